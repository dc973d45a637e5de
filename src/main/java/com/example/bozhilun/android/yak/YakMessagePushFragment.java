/*
 * Lets the user choose which app, SMS and call alerts are forwarded to the connected watch,
 * keeping each choice as a boolean in SharedPreferences. Creating the view wires a listener to
 * every switch, requests the phone and SMS permissions, and fills the switches. For a device that
 * passes WatchUtils.isL890 they come from stored preferences; otherwise YakBleOperateManager
 * reports the device's current status, which is first written back to preferences. A user tap
 * writes one key, shows a loading dialog and posts message 136. About 200 ms later the handler
 * closes the dialog and setSocailMsg sends the full set, so the preferences are the state shared
 * by the load, tap and send paths.
 */
package com.example.bozhilun.android.yak;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b31.MessageHelpActivity;
import com.example.bozhilun.android.h8.LazyFragment;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.yak.bean.AppAlertStatusBean;
import com.example.bozhilun.android.yak.interfaces.YakAppAlertStatusListener;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

public class YakMessagePushFragment extends LazyFragment {

    /**
     * Created in onCreateView and released in onDestroyView; after unbind the bound view fields
     * can no longer be relied on.
     */
    private Unbinder unbinder;
    /**
     * Set in onAttach and read directly by setSocailMsg and the phone-permission toast; other
     * callers go through getmContext.
     */
    private Context mContext;

    /**
     * Root of the inflated layout, kept so ButterKnife can bind the fields below against it.
     */
    private View pushMsgView;

    @BindView(R.id.newSearchTitleTv)
    TextView newSearchTitleTv;
    /**
     * Made visible in initViews; tapping it opens MessageHelpActivity through onViewClicked.
     */
    @BindView(R.id.newSearchRightImg1)
    ImageView newSearchRightImg1;
    //facebook
    @BindView(R.id.b30FacebookTogg)
    ToggleButton b30FacebookTogg;
    //skypeTogg
    @BindView(R.id.b30SkypeTogg)
    ToggleButton b30SkypeTogg;
    //whatsapp
    @BindView(R.id.b30WhatsAppTogg)
    ToggleButton b30WhatsAppTogg;
    //Twitter
    @BindView(R.id.b30TwitterTogg)
    ToggleButton b30TwitterTogg;
    //Linkedtogg
    @BindView(R.id.b30LinkedTogg)
    ToggleButton b30LinkedTogg;
    //linetogg
    @BindView(R.id.b30LineTogg)
    ToggleButton b30LineTogg;
    //wechattogg
    @BindView(R.id.b30WechatTogg)
    ToggleButton b30WechatTogg;
    //QQ
    @BindView(R.id.b30QQTogg)
    ToggleButton b30QQTogg;
    //Messagetogg
    @BindView(R.id.b30MessageTogg)
    ToggleButton b30MessageTogg;
    //phonetogg
    @BindView(R.id.b30PhoneTogg)
    ToggleButton b30PhoneTogg;
    //Instagramtogg
    @BindView(R.id.b30InstagramTogg)
    ToggleButton b30InstagramTogg;
    //Gmailtogg
    @BindView(R.id.b30GmailTogg)
    ToggleButton b30GmailTogg;
    /**
     * Its state is stored under the "isSnapchart" key, both here and in setSocailMsg.
     */
    @BindView(R.id.b30SnapchartTogg)
    ToggleButton b30SnapchartTogg;
    //Othertogg
    @BindView(R.id.b30OhterTogg)
    ToggleButton b30OhterTogg;
    /**
     * Shown only when WatchUtils.isZh is true in onResume, where it reports whether notification
     * listener access is on.
     */
    @BindView(R.id.tv_notice_state)
    TextView mTvNoticeState;

    /**
     * Returns a fresh fragment on each call with no arguments; all state comes from preferences
     * and the device.
     */
    public static YakMessagePushFragment getInstance() {
        return new YakMessagePushFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so getmContext can return the host context once the fragment is attached.
        this.mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public Context getmContext() {
        // Falls back to the application context from MyApp when onAttach has not run, so
        // preference and permission calls still get a context.
        return mContext == null ? MyApp.getContext() : mContext;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        pushMsgView = inflater.inflate(R.layout.fragment_yak_message_push_layout, container, false);
        // Binding must happen before initViews and initStatus, since both use the bound switches
        // directly.
        unbinder = ButterKnife.bind(this, pushMsgView);
        // Listeners are attached before initStatus sets any state; the pressed check in the
        // listener keeps those setChecked calls from being sent back to the device.
        initViews();
        initStatus();
        return pushMsgView;
    }

    /**
     * Fills the switches from one of two sources, chosen by the name of the connected device.
     */
    private void initStatus() {
        Context context;
        // Uses the application context when the fragment has no host activity, so preference reads
        // still work.
        if (getActivity() == null) {
            context = MyApp.getInstance().getApplicationContext();
        } else {
            context = getActivity();
        }
        // The device name is read at call time; setSocailMsg repeats the same isL890 check when
        // sending, so both use the same path.
        String macAddre = MyApp.getInstance().getConnectedDeviceName();
        if (WatchUtils.isL890(macAddre)) {
            // An absent key reads as false, so on a first run every switch starts off.
            boolean isSkypeStatus = (boolean) SharedPreferencesUtils.getParam(context, "isSkype", false);
            boolean isWhatsAppStatus = (boolean) SharedPreferencesUtils.getParam(context, "isWhatsApp", false);
            boolean isFacebookStatus = (boolean) SharedPreferencesUtils.getParam(context, "isFacebook", false);
            boolean isLinkedInStatus = (boolean) SharedPreferencesUtils.getParam(context, "isLinkendln", false);
            // The twitter state is kept under "isDisturb"; initStatus, the listener and
            // setSocailMsg all use that same key.
            boolean isTwitterStatus = (boolean) SharedPreferencesUtils.getParam(context, "isDisturb", false);
            boolean isLineStatus = (boolean) SharedPreferencesUtils.getParam(context, "isLINE", false);
            boolean isWeChatStatus = (boolean) SharedPreferencesUtils.getParam(context, "isWechart", false);
            boolean isQqStatus = (boolean) SharedPreferencesUtils.getParam(context, "isQQ", false);
            boolean isSmsStatus = (boolean) SharedPreferencesUtils.getParam(context, "isMsm", false);
            boolean isPhoneStatus = (boolean) SharedPreferencesUtils.getParam(context, "isPhone", false);
            boolean isInstagramStatus = (boolean) SharedPreferencesUtils.getParam(context, "isInstagram", false);
            boolean isGmailStatus = (boolean) SharedPreferencesUtils.getParam(context, "isGmail", false);
            boolean isOtherStatus = (boolean) SharedPreferencesUtils.getParam(context, "isOhter", false);
            boolean isSnapchatStatus = (boolean) SharedPreferencesUtils.getParam(context, "isSnapchart", false);
            // These setChecked calls come from code rather than a tap, so the listener returns
            // early and nothing is sent back.
            b30SkypeTogg.setChecked(isSkypeStatus);
            b30WhatsAppTogg.setChecked(isWhatsAppStatus);
            b30FacebookTogg.setChecked(isFacebookStatus);
            b30LinkedTogg.setChecked(isLinkedInStatus);
            b30TwitterTogg.setChecked(isTwitterStatus);
            b30LineTogg.setChecked(isLineStatus);
            b30WechatTogg.setChecked(isWeChatStatus);
            b30QQTogg.setChecked(isQqStatus);
            b30MessageTogg.setChecked(isSmsStatus);
            b30PhoneTogg.setChecked(isPhoneStatus);
            b30InstagramTogg.setChecked(isInstagramStatus);
            b30GmailTogg.setChecked(isGmailStatus);
            b30OhterTogg.setChecked(isOtherStatus);
            b30SnapchartTogg.setChecked(isSnapchatStatus);
        } else {
            // Copied into a final local so the anonymous listener below can capture it.
            final Context alertContext = context;
            // The result arrives later, so the bound views may already be released by then; the
            // preferences are still saved and the switches are then skipped. The setChecked calls
            // here do not re-sync because the buttons are not pressed.
            YakBleOperateManager.getInstance().getAppAlertStatus(new YakAppAlertStatusListener() {
                @Override
                public void onResult(AppAlertStatusBean appAlertStatusBean) {
                    // Preferences are written before any view is touched, so a later setSocailMsg
                    // sends what the device reported even if the view is gone.
                    SharedPreferencesUtils.setParam(alertContext, "isSkype", appAlertStatusBean.isSkypeStatus());
                    SharedPreferencesUtils.setParam(alertContext, "isWhatsApp", appAlertStatusBean.isWhatsAppStatus());
                    SharedPreferencesUtils.setParam(alertContext, "isFacebook", appAlertStatusBean.isFacebookStatus());
                    SharedPreferencesUtils.setParam(alertContext, "isLinkendln", appAlertStatusBean.isLinkedInStatus());
                    SharedPreferencesUtils.setParam(alertContext, "isDisturb", appAlertStatusBean.isTwitterStatus());
                    SharedPreferencesUtils.setParam(alertContext, "isLINE", appAlertStatusBean.isLineStatus());
                    SharedPreferencesUtils.setParam(alertContext, "isWechart", appAlertStatusBean.isWeChatStatus());
                    SharedPreferencesUtils.setParam(alertContext, "isQQ", appAlertStatusBean.isQqStatus());
                    SharedPreferencesUtils.setParam(alertContext, "isMsm", appAlertStatusBean.isSmsStatus());
                    SharedPreferencesUtils.setParam(alertContext, "isPhone", appAlertStatusBean.isPhoneStatus());
                    SharedPreferencesUtils.setParam(alertContext, "isInstagram", appAlertStatusBean.isInstagramStatus());
                    SharedPreferencesUtils.setParam(alertContext, "isGmail", appAlertStatusBean.isGmailStatus());
                    SharedPreferencesUtils.setParam(alertContext, "isOhter", appAlertStatusBean.isOtherStatus());
                    SharedPreferencesUtils.setParam(alertContext, "isSnapchart", appAlertStatusBean.isSnapchatStatus());
                    // One switch is checked on behalf of all of them, because they are bound and
                    // unbound together.
                    if (b30SkypeTogg == null) {
                        return;
                    }
                    b30SkypeTogg.setChecked(appAlertStatusBean.isSkypeStatus());
                    b30WhatsAppTogg.setChecked(appAlertStatusBean.isWhatsAppStatus());
                    b30FacebookTogg.setChecked(appAlertStatusBean.isFacebookStatus());
                    b30LinkedTogg.setChecked(appAlertStatusBean.isLinkedInStatus());
                    b30TwitterTogg.setChecked(appAlertStatusBean.isTwitterStatus());
                    b30LineTogg.setChecked(appAlertStatusBean.isLineStatus());
                    b30WechatTogg.setChecked(appAlertStatusBean.isWeChatStatus());
                    b30QQTogg.setChecked(appAlertStatusBean.isQqStatus());
                    b30MessageTogg.setChecked(appAlertStatusBean.isSmsStatus());
                    b30PhoneTogg.setChecked(appAlertStatusBean.isPhoneStatus());
                    b30InstagramTogg.setChecked(appAlertStatusBean.isInstagramStatus());
                    b30GmailTogg.setChecked(appAlertStatusBean.isGmailStatus());
                    b30OhterTogg.setChecked(appAlertStatusBean.isOtherStatus());
                    b30SnapchartTogg.setChecked(appAlertStatusBean.isSnapchatStatus());
                }
            });
        }
    }


    /**
     * Shows the help icon, gives each of the fourteen switches its own listener instance, then
     * requests permissions.
     */
    private void initViews() {
        newSearchRightImg1.setVisibility(View.VISIBLE);
        // The listener holds no state and dispatches on the view id, so a separate instance per
        // switch behaves the same as a shared one.
        b30SkypeTogg.setOnCheckedChangeListener(new ToggCheckChanageListener());
        b30WhatsAppTogg.setOnCheckedChangeListener(new ToggCheckChanageListener());
        b30FacebookTogg.setOnCheckedChangeListener(new ToggCheckChanageListener());
        b30LinkedTogg.setOnCheckedChangeListener(new ToggCheckChanageListener());
        b30TwitterTogg.setOnCheckedChangeListener(new ToggCheckChanageListener());
        b30LineTogg.setOnCheckedChangeListener(new ToggCheckChanageListener());
        b30WechatTogg.setOnCheckedChangeListener(new ToggCheckChanageListener());
        b30QQTogg.setOnCheckedChangeListener(new ToggCheckChanageListener());
        b30MessageTogg.setOnCheckedChangeListener(new ToggCheckChanageListener());
        b30PhoneTogg.setOnCheckedChangeListener(new ToggCheckChanageListener());
        b30InstagramTogg.setOnCheckedChangeListener(new ToggCheckChanageListener());
        b30GmailTogg.setOnCheckedChangeListener(new ToggCheckChanageListener());
        b30SnapchartTogg.setOnCheckedChangeListener(new ToggCheckChanageListener());
        b30OhterTogg.setOnCheckedChangeListener(new ToggCheckChanageListener());
        // Runs on every view creation, so the permission prompt can appear each time the screen
        // opens.
        initPermission();
    }

    /**
     * Handles taps on every switch. Each case saves its key, then either sends at once through the
     * delayed message or, for SMS and phone, waits for permissions.
     */
    private class ToggCheckChanageListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(final CompoundButton buttonView, final boolean b) {
            // Only react to user taps, not programmatic setChecked calls
            if (!buttonView.isPressed()) {
                return;
            }
            // Ids come from the bound switches, so an id with no case is ignored.
            switch (buttonView.getId()) {
                // Example: turning the Skype switch on stores "isSkype"=true; 200 ms later the
                // handler calls setSocailMsg, which sends a bean with the Skype flag true and the
                // other thirteen flags read from preferences.
                case R.id.b30SkypeTogg:
                    SharedPreferencesUtils.setParam(getmContext(), "isSkype", b);
                    showLoadingDialog("setting...");
                    // Each tap posts its own message, so quick taps queue several sends, and each
                    // one sends the full current set.
                    handler.sendEmptyMessageDelayed(136, 200);
                    break;
                case R.id.b30WhatsAppTogg:
                    SharedPreferencesUtils.setParam(getmContext(), "isWhatsApp", b);
                    showLoadingDialog("setting...");
                    handler.sendEmptyMessageDelayed(136, 200);
                    break;
                case R.id.b30FacebookTogg:
                    SharedPreferencesUtils.setParam(getmContext(), "isFacebook", b);
                    showLoadingDialog("setting...");
                    handler.sendEmptyMessageDelayed(136, 200);
                    break;
                case R.id.b30LinkedTogg:
                    SharedPreferencesUtils.setParam(getmContext(), "isLinkendln", b);
                    showLoadingDialog("setting...");
                    handler.sendEmptyMessageDelayed(136, 200);
                    break;
                // The twitter switch writes "isDisturb", the key that initStatus and setSocailMsg
                // read for the twitter status.
                case R.id.b30TwitterTogg:
                    SharedPreferencesUtils.setParam(getmContext(), "isDisturb", b);
                    showLoadingDialog("setting...");
                    handler.sendEmptyMessageDelayed(136, 200);
                    break;
                case R.id.b30LineTogg:
                    SharedPreferencesUtils.setParam(getmContext(), "isLINE", b);
                    showLoadingDialog("setting...");
                    handler.sendEmptyMessageDelayed(136, 200);
                    break;
                case R.id.b30WechatTogg:
                    SharedPreferencesUtils.setParam(getmContext(), "isWechart", b);
                    showLoadingDialog("setting...");
                    handler.sendEmptyMessageDelayed(136, 200);
                    break;
                case R.id.b30QQTogg:
                    SharedPreferencesUtils.setParam(getmContext(), "isQQ", b);
                    showLoadingDialog("setting...");
                    handler.sendEmptyMessageDelayed(136, 200);
                    break;
                // SMS alerts need the SMS and contacts permissions before the device is told to
                // forward them.
                case R.id.b30MessageTogg:
                    String[] per = {"android.permission.RECEIVE_SMS", "android.permission.RECEIVE_MMS",
                            "android.permission.READ_SMS", "android.permission.SEND_SMS",
                            "android.permission.READ_CONTACTS"};
                    // Only turning the switch on asks for permissions; turning it off skips the
                    // request.
                    if (b && !AndPermission.hasPermissions(getmContext(), per)) {
                        requestPermiss(per, new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> data) {
                                // Runs only when the user grants the request. It turns the switch
                                // back on and triggers the send; a denial leaves the switch off
                                // with no send.
                                buttonView.setChecked(true);
                                showLoadingDialog("setting...");
                                handler.sendEmptyMessageDelayed(136, 200);
                            }
                        });
                        // Shows the switch as off while the permission request is pending.
                        buttonView.setChecked(false);
                    }
                    // The key stores the tapped value before the permission outcome is known.
                    SharedPreferencesUtils.setParam(getmContext(), "isMsm", b);
                    // Example: tapping on without permission sets "isMsm" true but sends nothing
                    // here, and the grant callback sends. Tapping off with the permissions held
                    // stores false and sends at once.
                    if (AndPermission.hasPermissions(getmContext(), per)) {
                        showLoadingDialog("setting...");
                        handler.sendEmptyMessageDelayed(136, 200);
                    }
                    break;
                case R.id.b30PhoneTogg:
                    String[] phonePer;
                    // ANSWER_PHONE_CALLS exists only from API 26, so older releases request the
                    // shorter list.
                    if (Build.VERSION.SDK_INT >= 26) {
                        phonePer = new String[]{"android.permission.CALL_PHONE",
                                "android.permission.READ_PHONE_STATE", "android.permission.READ_CONTACTS",
                                "android.permission.READ_CALL_LOG", "android.permission.ANSWER_PHONE_CALLS"};
                    } else {
                        phonePer = new String[]{"android.permission.CALL_PHONE",
                                "android.permission.READ_PHONE_STATE", "android.permission.READ_CONTACTS",
                                "android.permission.READ_CALL_LOG"};
                    }
                    if (b && !AndPermission.hasPermissions(getmContext(), phonePer)) {
                        // If the user has blocked these permissions for good, no dialog can
                        // appear, so the app settings screen is opened instead, with request code
                        // 100 and a toast.
                        if (AndPermission.hasAlwaysDeniedPermission(getmContext(), phonePer)) {
                            AndPermission.with(getActivity()).runtime().setting().start(100);
                            Toast.makeText(mContext, "请打开电话权限", Toast.LENGTH_SHORT).show();
                        } else {
                            requestPermiss(phonePer, new Action<List<String>>() {
                                @Override
                                public void onAction(List<String> data) {
                                    buttonView.setChecked(true);
                                    showLoadingDialog("setting...");
                                    handler.sendEmptyMessageDelayed(136, 200);
                                }
                            });
                        }
                        // Shown as off until the grant callback, if any, turns it back on.
                        buttonView.setChecked(false);
                    }
                    // The phone state is stored under "isPhone", which setSocailMsg reads, and is
                    // also stored under "isCallPhone".
                    SharedPreferencesUtils.setParam(getmContext(), "isPhone", b);
                    SharedPreferencesUtils.setParam(getmContext(), "isCallPhone", b);
                    // Sends only when every permission in phonePer is held; otherwise the send is
                    // left to the grant callback.
                    if (AndPermission.hasPermissions(getmContext(), phonePer)) {
                        showLoadingDialog("setting...");
                        handler.sendEmptyMessageDelayed(136, 200);
                    }
                    break;
                case R.id.b30InstagramTogg:
                    SharedPreferencesUtils.setParam(getmContext(), "isInstagram", b);
                    showLoadingDialog("setting...");
                    handler.sendEmptyMessageDelayed(136, 200);
                    break;
                case R.id.b30GmailTogg:
                    SharedPreferencesUtils.setParam(getmContext(), "isGmail", b);
                    showLoadingDialog("setting...");
                    handler.sendEmptyMessageDelayed(136, 200);
                    break;
                case R.id.b30OhterTogg:
                    SharedPreferencesUtils.setParam(getmContext(), "isOhter", b);
                    showLoadingDialog("setting...");
                    handler.sendEmptyMessageDelayed(136, 200);
                    break;
                case R.id.b30SnapchartTogg:
                    SharedPreferencesUtils.setParam(getmContext(), "isSnapchart", b);
                    showLoadingDialog("setting...");
                    handler.sendEmptyMessageDelayed(136, 200);
                    break;
            }
        }
    }

    /**
     * Requests the union of the SMS and phone permissions up front, with no grant action. Its only
     * effect here is on the later hasPermissions checks in the listener.
     */
    private void initPermission() {
        String[] per;
        // Matches the split in the phone case, adding ANSWER_PHONE_CALLS on API 26 and above.
        if (Build.VERSION.SDK_INT >= 26) {
            per = new String[]{"android.permission.CALL_PHONE", "android.permission.RECEIVE_SMS",
                    "android.permission.RECEIVE_MMS", "android.permission.READ_SMS", "android.permission.SEND_SMS",
                    "android.permission.READ_PHONE_STATE", "android.permission.READ_CONTACTS",
                    "android.permission.READ_CALL_LOG", "android.permission.ANSWER_PHONE_CALLS"};
        } else {
            per = new String[]{"android.permission.CALL_PHONE", "android.permission.RECEIVE_SMS",
                    "android.permission.RECEIVE_MMS", "android.permission.READ_SMS", "android.permission.SEND_SMS",
                    "android.permission.READ_PHONE_STATE", "android.permission.READ_CONTACTS",
                    "android.permission.READ_CALL_LOG"};
        }
        requestPermiss(per, null);
    }

    /**
     * Built with the looper of the thread that creates the fragment, which is where the delayed
     * messages from the listener arrive.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Message 136 is the one code posted by the listener and its grant callbacks. Other
            // codes are ignored.
            if (msg.what == 136) {
                closeLoadingDialog();
                // Sends the state after the delay, reading preferences rather than the views, so
                // it still works if the view was destroyed in the meantime.
                setSocailMsg();
            }
            // Returning false passes the message on to Handler.handleMessage, which does nothing
            // for a plain Handler.
            return false;
        }
    });

    /**
     * Runs a runtime permission request through AndPermission and invokes the action only when the
     * permissions are granted.
     */
    private void requestPermiss(String[] permiss, Action<List<String>> action) {
        AndPermission.with(getmContext())
                .runtime()
                .permission(permiss)
                .rationale(new Rationale<List<String>>() {
                    @Override
                    public void showRationale(Context context, List<String> data, RequestExecutor executor) {
                        // Continues the request at once, so no explanation is shown before the
                        // system dialog.
                        executor.execute();
                    }
                })
                .onGranted(action)
                .start();
    }

    /**
     * One handler covers the help icon, the back arrow and the button that opens notification
     * access settings.
     */
    @OnClick({R.id.newSearchRightImg1, R.id.newSearchTitleLeft, R.id.msgOpenNitBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.newSearchRightImg1:
                startActivity(new Intent(getmContext(), MessageHelpActivity.class));
                break;
            case R.id.newSearchTitleLeft:
                // Goes back by popping the parent fragment manager's back stack, which means this
                // fragment is expected to have been added there.
                getParentFragmentManager().popBackStack();
                break;
            case R.id.msgOpenNitBtn:
                try {
                    // Opens the system screen where the user grants this app notification listener
                    // access.
                    Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                    // Wrapped in try because startActivityForResult throws if no activity handles
                    // this action; the error is only logged.
                    startActivityForResult(intent, 1001);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        // Checking on every resume updates the label after the user comes back from the settings
        // screen.
        super.onResume();
        if (WatchUtils.isZh(getmContext())) {
            mTvNoticeState.setVisibility(View.VISIBLE);
            // Sets one of two fixed labels, depending on whether notification listener access is
            // enabled.
            mTvNoticeState.setText(notificationListenerEnable() ? "已打开" : "未打开");
        }
    }

    /**
     * 判断是否打开通知监听权限
     *
     * @return
     */
    private boolean notificationListenerEnable() {
        // Defaults to false, which is also the result when the secure setting is absent.
        boolean enable = false;
        String packageName = getmContext().getPackageName();
        // This secure setting lists the enabled notification listener components; null means none
        // are set.
        String enabledListeners = Settings.Secure.getString(getmContext().getContentResolver(), "enabled_notification_listeners");
        if (enabledListeners != null) {
            // A substring match against the package name decides the result.
            enable = enabledListeners.contains(packageName);
        }
        return enable;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; the pending device callback in initStatus checks for this before
        // touching them.
        unbinder.unbind();
    }

    /**
     * Reads all fourteen flags from preferences, with absent keys as false, and packs them into
     * one AppAlertStatusBean. Sending the full set means each tap resends every flag, not only the
     * one that changed.
     */
    private void setSocailMsg() {
        boolean skype = (boolean) SharedPreferencesUtils.getParam(mContext, "isSkype", false);
        boolean whatsApp = (boolean) SharedPreferencesUtils.getParam(mContext, "isWhatsApp", false);
        boolean facebook = (boolean) SharedPreferencesUtils.getParam(mContext, "isFacebook", false);
        boolean linkenIn = (boolean) SharedPreferencesUtils.getParam(mContext, "isLinkendln", false);
        boolean twitter = (boolean) SharedPreferencesUtils.getParam(mContext, "isDisturb", false);
        boolean line = (boolean) SharedPreferencesUtils.getParam(mContext, "isLINE", false);
        boolean weChart = (boolean) SharedPreferencesUtils.getParam(mContext, "isWechart", false);
        boolean qq = (boolean) SharedPreferencesUtils.getParam(mContext, "isQQ", false);
        boolean msm = (boolean) SharedPreferencesUtils.getParam(mContext, "isMsm", false);
        boolean phone = (boolean) SharedPreferencesUtils.getParam(mContext, "isPhone", false);
        boolean instagran = (boolean) SharedPreferencesUtils.getParam(mContext, "isInstagram", false);
        boolean gmail = (boolean) SharedPreferencesUtils.getParam(mContext, "isGmail", false);
        boolean snapchart = (boolean) SharedPreferencesUtils.getParam(mContext, "isSnapchart", false);
        boolean ohter = (boolean) SharedPreferencesUtils.getParam(mContext, "isOhter", false);

        AppAlertStatusBean alertStatusBean = new AppAlertStatusBean();
        alertStatusBean.setPhoneStatus(phone);
        alertStatusBean.setSmsStatus(msm);
        alertStatusBean.setWeChatStatus(weChart);
        alertStatusBean.setQqStatus(qq);
        alertStatusBean.setFacebookStatus(facebook);
        alertStatusBean.setTwitterStatus(twitter);
        alertStatusBean.setLinkedInStatus(linkenIn);
        alertStatusBean.setWhatsAppStatus(whatsApp);
        alertStatusBean.setLineStatus(line);
        alertStatusBean.setSkypeStatus(skype);
        alertStatusBean.setInstagramStatus(instagran);
        alertStatusBean.setGmailStatus(gmail);
        alertStatusBean.setSnapchatStatus(snapchart);
        alertStatusBean.setOtherStatus(ohter);
        // Logs the whole bean on each send, at error level.
        Log.e("app-YakMessagePush", "-------------socailMsgData=" + alertStatusBean.toString());
        String macAddr = MyApp.getInstance().getConnectedDeviceName();
        // The send path is chosen again from the current device name: the isL890 devices go
        // through the Bzl service from MyApp, and all others through YakBleOperateManager.
        if (WatchUtils.isL890(macAddr)) {
            MyApp.getInstance().getBzlService().setAppAlertStatus(alertStatusBean);
        } else {
            YakBleOperateManager.getInstance().setAppAlertStatus(alertStatusBean);
        }
    }
}
