/*
 * Shows a screen of on/off switches for message alerts, one per app or category, each backed by a
 * boolean entry in SharedPreferences. onCreateView inflates the layout, binds the views, attaches
 * one shared listener to the toggles and then loads each toggle's stored value. The listener
 * ignores changes not made by a finger press, so loading stored values after the listener is
 * attached does not write anything back. A press on a toggle stores its new state under a fixed
 * key. The message and phone toggles also start a runtime request for phone-state, contacts and
 * call-log access, and a call-log denial on the phone toggle opens a dialog that leads to the
 * app's permission settings. Header buttons pop the back stack or open a help screen, and a third
 * button opens the system notification-listener settings.
 */
package com.example.bozhilun.android.moyoung.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b31.MessageHelpActivity;
import com.example.bozhilun.android.h8.LazyFragment;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

/**
 * 消息提醒
 */

public class W35MsgAlertFragment extends LazyFragment {

    /**
     * Root view inflated in onCreateView and returned as the fragment's view.
     */
    View w35MsgView;
    /**
     * Handle returned by ButterKnife.bind. unbind in onDestroyView nulls the bound fields, so
     * those fields are only usable between the two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.newShearchImg)
    ImageView newShearchImg;
    @BindView(R.id.newSearchRightImg1)
    ImageView newSearchRightImg1;
    @BindView(R.id.newSearchTitleTv)
    TextView newSearchTitleTv;
    @BindView(R.id.b30SkypeTogg)
    ToggleButton b30SkypeTogg;
    @BindView(R.id.b30WhatsAppTogg)
    ToggleButton b30WhatsAppTogg;
    @BindView(R.id.b30FacebookTogg)
    ToggleButton b30FacebookTogg;
    @BindView(R.id.b30LinkedTogg)
    ToggleButton b30LinkedTogg;
    @BindView(R.id.b30TwitterTogg)
    ToggleButton b30TwitterTogg;
    @BindView(R.id.b30ViberTogg)
    ToggleButton b30ViberTogg;
    @BindView(R.id.b30LineTogg)
    ToggleButton b30LineTogg;
    @BindView(R.id.b30SnapchartTogg)
    ToggleButton b30SnapchartTogg;
    @BindView(R.id.b30InstagramTogg)
    ToggleButton b30InstagramTogg;
    @BindView(R.id.b30GmailTogg)
    ToggleButton b30GmailTogg;
    @BindView(R.id.google_gmail)
    LinearLayout googleGmail;
    @BindView(R.id.b30WechatTogg)
    ToggleButton b30WechatTogg;
    @BindView(R.id.b30QQTogg)
    ToggleButton b30QQTogg;
    @BindView(R.id.b30MessageTogg)
    ToggleButton b30MessageTogg;
    @BindView(R.id.b30PhoneTogg)
    ToggleButton b30PhoneTogg;
    @BindView(R.id.b30OhterTogg)
    ToggleButton b30OhterTogg;

    /**
     * Builder from the most recent showPermissDialog call; each call replaces it.
     */
    private AlertDialog.Builder alertDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        w35MsgView = inflater.inflate(R.layout.fragment_w35_message_remind_layout,container,false);
        // Binding must come before initViews and initStatus, because both dereference the
        // annotated view fields.
        unbinder = ButterKnife.bind(this,w35MsgView);
        initViews();
        initStatus();
        return w35MsgView;
    }
    //状态初始化
    private void initStatus() {
        Context mContext;
        // Falls back to the application context when the fragment is not attached, so the
        // preference reads below still have a Context.
        if (getActivity() == null){
            mContext = MyApp.getInstance().getApplicationContext();
        } else {
            mContext = getActivity();
        }
        // false is passed as the default, so a key that was never written shows its switch off.
        // Each key must match the one written in onCheckedChangeListener exactly; the Twitter
        // toggle, for example, is read and written under "isDisturb".
        boolean isSkype = (boolean) SharedPreferencesUtils.getParam(mContext,"isSkype",false);
        boolean isWhatsApp = (boolean) SharedPreferencesUtils.getParam(mContext,"isWhatsApp",false);
        boolean isFacebook = (boolean) SharedPreferencesUtils.getParam(mContext,"isFacebook",false);
        boolean isLinkendln = (boolean) SharedPreferencesUtils.getParam(mContext,"isLinkendln",false);
        boolean isDisturb = (boolean) SharedPreferencesUtils.getParam(mContext,"isDisturb",false);
        boolean isLINE = (boolean) SharedPreferencesUtils.getParam(mContext,"isLINE",false);
        boolean isWechart = (boolean) SharedPreferencesUtils.getParam(mContext,"isWechart",false);
        boolean isQQ = (boolean) SharedPreferencesUtils.getParam(mContext,"isQQ",false);
        boolean isMsm = (boolean) SharedPreferencesUtils.getParam(mContext,"isMsm",false);
        boolean isPhone = (boolean) SharedPreferencesUtils.getParam(mContext,"isPhone",false);
        boolean isInstagram = (boolean) SharedPreferencesUtils.getParam(mContext,"isInstagram",false);
        boolean isGmail = (boolean) SharedPreferencesUtils.getParam(mContext,"isGmail",false);
        boolean isOhter = (boolean) SharedPreferencesUtils.getParam(mContext,"isOhter",false);
        boolean isSnapchart = (boolean) SharedPreferencesUtils.getParam(mContext,"isSnapchart",false);
          //Skype
        b30SkypeTogg.setChecked(isSkype);
          // WhatsApp
        b30WhatsAppTogg.setChecked(isWhatsApp);
          //Facebook
        b30FacebookTogg.setChecked(isFacebook);
        //Linkedln
        b30LinkedTogg.setChecked(isLinkendln);
        //Dlsturb
        b30TwitterTogg.setChecked(isDisturb);
        //Line
         b30LineTogg.setChecked(isLINE);
        //Wechart
         b30WechatTogg.setChecked(isWechart);
          //QQ
        b30QQTogg.setChecked(isQQ);
          // Msm
        b30MessageTogg.setChecked(isMsm);
          // isPhone
        b30PhoneTogg.setChecked(isPhone);
            //Instagram
         b30InstagramTogg.setChecked(isInstagram);
          // Gmail
        b30GmailTogg.setChecked(isGmail);
        //isOhter
         b30OhterTogg.setChecked(isOhter);
        //Snapchart
        b30SnapchartTogg.setChecked(isSnapchart);

    }
    /**
     * All listed toggles share one listener, which tells them apart by view id. The title is set
     * from a string resource. The right-hand header image is made visible because onClick uses it
     * to open the help screen.
     */
    private void initViews() {

        newSearchTitleTv.setText(getResources().getString(R.string.Messagealert));
        newSearchRightImg1.setVisibility(View.VISIBLE);
        //Skype
        b30SkypeTogg.setOnCheckedChangeListener(onCheckedChangeListener);
        // WhatsApp
        b30WhatsAppTogg.setOnCheckedChangeListener(onCheckedChangeListener);
         //Facebook
        b30FacebookTogg.setOnCheckedChangeListener(onCheckedChangeListener);
       //Linkedln
        b30LinkedTogg.setOnCheckedChangeListener(onCheckedChangeListener);
        //Dlsturb
        b30TwitterTogg.setOnCheckedChangeListener(onCheckedChangeListener);
         //Line
        b30LineTogg.setOnCheckedChangeListener(onCheckedChangeListener);
        //微信
        b30WechatTogg.setOnCheckedChangeListener(onCheckedChangeListener);
          //QQ
        b30QQTogg.setOnCheckedChangeListener(onCheckedChangeListener);
        // 短信
        b30MessageTogg.setOnCheckedChangeListener(onCheckedChangeListener);
        // 电话
        b30PhoneTogg.setOnCheckedChangeListener(onCheckedChangeListener);
        //instagram
        b30InstagramTogg.setOnCheckedChangeListener(onCheckedChangeListener);
        //Gmail
        b30GmailTogg.setOnCheckedChangeListener(onCheckedChangeListener);
       //Snapchart
        b30SnapchartTogg.setOnCheckedChangeListener(onCheckedChangeListener);
         //其它
         b30OhterTogg.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    /**
     * Receives the three clicks that the binding class routes here. It dispatches on view id, and
     * each case ends with break.
     */
    @OnClick({R.id.newShearchImg, R.id.newSearchRightImg1,R.id.msgOpenNitBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.newShearchImg:
                // Back arrow: pops the parent fragment manager's back stack, which normally
                // removes this screen.
                getParentFragmentManager().popBackStack();
                break;
            case R.id.newSearchRightImg1:
                startActivity(new Intent(getActivity(), MessageHelpActivity.class));
                break;
            case R.id.msgOpenNitBtn:
                try {
                    // Opens the system screen where notification-listener access is granted. The
                    // try catches the exception thrown when no activity handles the action, and
                    // that error is only logged. 1001 is the same request code used for the
                    // permission settings page.
                    startActivityForResult(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"),1001);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Persists each toggle's new state under that toggle's own preference key, chosen by the
     * switch on the view id.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            // isPressed is true only while the user is touching the button. Calls to setChecked
            // from initStatus therefore return here without writing preferences.
            if (!compoundButton.isPressed()) return;
            Context mContext;
            // Same attached-or-detached fallback as initStatus, here using getContext.
            if (getContext() == null){
                mContext = MyApp.getInstance().getApplicationContext();
            } else {
                mContext = getContext();
            }
            switch (compoundButton.getId()) {
                case R.id.b30SkypeTogg:
                    // The button already holds b, so CompoundButton.setChecked returns without
                    // firing this listener again. The same holds for the matching call in every
                    // case below.
                    b30SkypeTogg.setChecked(b);
                    SharedPreferencesUtils.setParam(mContext, "isSkype", b);
                    break;

                case R.id.b30WhatsAppTogg:
                    b30WhatsAppTogg.setChecked(b);
                    SharedPreferencesUtils.setParam(mContext, "isWhatsApp", b);
                    break;

                case R.id.b30FacebookTogg:
                    b30FacebookTogg.setChecked(b);
                    SharedPreferencesUtils.setParam(mContext, "isFacebook", b);
                    break;

                case R.id.b30LinkedTogg:

                    b30LinkedTogg.setChecked(b);
                    SharedPreferencesUtils.setParam(mContext, "isLinkendln", b);
                    break;

                case R.id.b30TwitterTogg:
                    b30TwitterTogg.setChecked(b);
                    // The Twitter toggle is stored under "isDisturb", the same key initStatus
                    // reads for it.
                    SharedPreferencesUtils.setParam(mContext, "isDisturb", b);
                    break;

                case R.id.b30LineTogg:
                    b30LineTogg.setChecked(b);
                    SharedPreferencesUtils.setParam(mContext, "isLINE", b);
                    break;

                case R.id.b30WechatTogg:
                    b30WechatTogg.setChecked(b);
                    SharedPreferencesUtils.setParam(mContext, "isWechart", b);
                    break;

                case R.id.b30QQTogg:
                    b30QQTogg.setChecked(b);
                    SharedPreferencesUtils.setParam(mContext, "isQQ", b);
                    break;

                case R.id.b30MessageTogg:
                    // Type 0 requests the permissions but never leads to the denial dialog. The
                    // preference is written at once, before the user answers the prompt, so the
                    // stored state does not depend on the grant.
                    requestPermiss(0);
                    b30MessageTogg.setChecked(b);
                    SharedPreferencesUtils.setParam(mContext, "isMsm", b);
                    break;
                case R.id.b30PhoneTogg:
                    // Type 1 lets a call-log denial open the settings dialog. The state is stored
                    // both as "isPhone", which initStatus reads back, and as "isCallPhone", which
                    // nothing in this class reads.
                    requestPermiss(1);
                    b30PhoneTogg.setChecked(b);
                    SharedPreferencesUtils.setParam(mContext, "isPhone", b);
                    SharedPreferencesUtils.setParam(mContext, "isCallPhone", b);
                    break;
                case R.id.b30InstagramTogg:
                    b30InstagramTogg.setChecked(b);
                    SharedPreferencesUtils.setParam(mContext, "isInstagram", b);
                    break;

                case R.id.b30GmailTogg:
                    b30GmailTogg.setChecked(b);
                    SharedPreferencesUtils.setParam(mContext, "isGmail", b);
                    break;

                case R.id.b30OhterTogg:
                    b30OhterTogg.setChecked(b);
                    SharedPreferencesUtils.setParam(mContext, "isOhter", b);
                    break;
                case R.id.b30SnapchartTogg:
                    b30SnapchartTogg.setChecked(b);
                    SharedPreferencesUtils.setParam(mContext, "isSnapchart", b);
                    break;

            }
        }
    };

    /**
     * 请求权限
     * @param type 1 表示来电提醒，拒绝通话记录权限时弹出提示
     */
    private void requestPermiss(int type) {
        try {
            String[] permsion;
            // ANSWER_PHONE_CALLS was added in API 26 (Android O), so it is requested only on those
            // versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                 permsion = new String[]{Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_CONTACTS,
                        Manifest.permission.READ_CALL_LOG,
                        Manifest.permission.ANSWER_PHONE_CALLS};
            } else {
                permsion = new String[]{Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_CONTACTS,
                        Manifest.permission.READ_CALL_LOG};
            }

            // The result comes back asynchronously through callbacks. Only a denial action is
            // registered, so a grant leaves this screen unchanged.
            AndPermission.with(this)
                    .runtime()
                    .permission(permsion)
                    .onDenied(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> data) {
                            // Asked once the user has answered the prompt. Only READ_CALL_LOG is
                            // checked; a denial of any other permission in the list never shows
                            // the dialog.
                            if (type == 1 && data.contains(Manifest.permission.READ_CALL_LOG)) {
                                showPermissDialog();
                            }
                        }
                    })
                    .start();

        } catch (Exception e) {
            // Any exception while building or starting the request is only logged; the toggle
            // keeps the state already stored.
            e.printStackTrace();
        }

    }

    /**
     * 拒绝权限后弹出的dialog
     */
    private void showPermissDialog() {
        // Uses getActivity and getResources, so it needs the fragment to still be attached when
        // the denial callback arrives.
        alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle(getResources().getString(R.string.prompt))
                .setMessage("权限已拒绝,此功能可能无法使用,是否手动打开权限?")
                .setNegativeButton(getResources().getString(R.string.cancle), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Closes the dialog, then opens the app's permission settings page through
                        // AndPermission with request code 1001, the same code msgOpenNitBtn uses.
                        dialog.dismiss();
                        //跳转到设置，让用户手动开启功能
                        AndPermission.with(W35MsgAlertFragment.this.getActivity())
                                .runtime()
                                .setting()
                                .start(1001);
                    }
                });
        alertDialog.create().show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView. The view fields stay null until the next
        // onCreateView binds them again.
        unbinder.unbind();
    }
}
