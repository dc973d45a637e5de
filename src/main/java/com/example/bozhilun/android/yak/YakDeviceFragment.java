/*
 * Device settings screen for a connected watch. It shows the stored step goal, the 12/24-hour
 * format, the distance unit and the watch language. It hides rows the model does not support, and
 * sends each tap to a sub-screen, a dialog or a BLE command. Two command paths run side by side:
 * names that WatchUtils.isL890 accepts go through MyApp's getBzlService(), and all others go
 * through the YakBleOperateManager singleton. State is shared with other screens through
 * SharedPreferences keys such as "b30Goal", "is24Hour", "isSystem", "mylanya" and "mylanmac".
 * onCreateView must bind views, then run initView and then initData, because later handlers depend
 * on the listener and the goal list those two set up.
 */
package com.example.bozhilun.android.yak;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.aigestudio.wheelpicker.widgets.ProfessionPick;
import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.activity.SearchDeviceActivity;
import com.example.bozhilun.android.bleutil.DeviceType;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.h8.LazyFragment;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.l890.listener.ResetWatchListener;
import com.example.bozhilun.android.util.SpHelper;
import com.example.bozhilun.android.yak.bean.YakFunSupportBean;
import com.example.bozhilun.android.zhouhai.ble.WriteBackDataListener;
import com.example.bozhilun.android.zhouhai.carema.W30sCameraActivity;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Settings fragment hosted in a container that also holds yakDeviceFrameLayout, where fragment
 * sub-screens replace this one on the back stack.
 */
public class YakDeviceFragment extends LazyFragment {
    /**
     * ButterKnife fills these view fields in onCreateView, and unbind in onDestroyView sets them
     * back to null, so async callbacks must check them before use.
     */
    @BindView(R.id.commentB30BackImg)
    ImageView commBackImg;
    @BindView(R.id.commentB30TitleTv)
    TextView titleTv;
    @BindView(R.id.b18DeviceUnitRel)
    RelativeLayout b18DeviceUnitRel;
    @BindView(R.id.xWatchDeviceUnitTv)
    TextView xWatchDeviceUnitTv;
    @BindView(R.id.yakDeviceSportGoalTv)
    TextView yakDeviceSportGoalTv;
    @BindView(R.id.yakTimeRadioGroup)
    RadioGroup yakTimeRadioGroup;
    @BindView(R.id.yakTime12Rb)
    RadioButton yakTime12Rb;
    @BindView(R.id.yakTime24Rb)
    RadioButton yakTime24Rb;
    @BindView(R.id.yakDeviceSportLanguageTv)
    TextView yakDeviceSportLanguageTv;
    /**
     * Root of the inflated layout. It is used to find and hide rows that have no bound field, and
     * as the handler that posts the delayed dialog close after an L890 reset.
     */
    private View deviceView;
    private AlertDialog.Builder alertDialog;
    /**
     * Shared BLE command manager for non-L890 watches, set once in onCreate; later methods use it
     * without a null check.
     */
    private YakBleOperateManager yakBleOperateManager;
    private AlertDialog.Builder unitBuilder;
    private Unbinder unbinder;
    /**
     * Rebuilt on every click in onClick, and committed only by the cases that swap in a fragment.
     */
    private FragmentTransaction fragmentTransaction;

    /**
     * Returns a fresh fragment each call, not a cached instance.
     */
    public static YakDeviceFragment getInstance() {
        return new YakDeviceFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so initView can read support data from the manager.
        if (null == yakBleOperateManager)
            yakBleOperateManager = YakBleOperateManager.getInstance();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        deviceView = inflater.inflate(R.layout.fragment_yak_device_layout, container, false);
        // Binding must happen before initView and initData, since both write to bound views.
        unbinder = ButterKnife.bind(this, deviceView);
        // initView attaches timeCheckListener before initData checks a radio button. Because of
        // that order, restoring the saved format also fires the listener, which saves "is24Hour"
        // again and resends the time format to the watch.
        initView();
        initData();
        return deviceView;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The cast needs the stored value to be an Integer; setYakGoalStep stores it with
        // Integer.valueOf for this reason. If the key has never been set, 8000 is shown.
        int b30Goal = (int) SharedPreferencesUtils.getParam(getActivity(), "b30Goal", 8000);
        //显示默认的目标步数
        yakDeviceSportGoalTv.setText(b30Goal + "");
        //显示时间格式的单选按钮
        boolean is24Hour = (boolean) SharedPreferencesUtils.getParam(getActivity(), "is24Hour", true);
        // setChecked on a button inside the RadioGroup triggers the group's
        // OnCheckedChangeListener, so this line also sends the format command.
        if (is24Hour) {
            yakTime24Rb.setChecked(true);
        } else {
            yakTime12Rb.setChecked(true);
        }

        // Only non-L890 watches are asked for their language; on L890 the language label keeps its
        // layout text.
        if (!WatchUtils.isL890(MyApp.getInstance().getConnectedDeviceName())) {
            //读取手表设置的语言
            YakBleOperateManager.getInstance().readYakLanguageType(new WriteBackDataListener() {
                // The reply arrives on the main thread, and may come after the view is gone.
                @Override
                public void backWriteData(byte[] datas) {
                    // After onDestroyView, ButterKnife's unbind has nulled this field, so a null
                    // here means the view is gone.
                    if (yakDeviceSportLanguageTv == null) return;
                    // The language code is byte 5 of the reply, so the reply must be at least six
                    // bytes. Code 0 maps to simplified Chinese, 1 to English and 2 to the Hong
                    // Kong label. Any other code, such as 3, falls back to the Chinese string set
                    // here.
                    String langu = getString(R.string.string_alarm_ch);
                    if (datas[5] == 0) {
                        langu = getString(R.string.string_alarm_ch);
                    } else if (datas[5] == 1) {
                        langu = getString(R.string.string_alarm_en);
                    } else if (datas[5] == 2) {
                        langu = getString(R.string.string_alarm_ch_hk);
                    }
                    //显示语言
                    yakDeviceSportLanguageTv.setText(langu);
                }
            });
        }

        // Builds the step-goal picker items from 1000 to 64000 in steps of 1000, which is 64
        // strings. setYakGoalStep hands this list to the picker, so it must exist before the goal
        // row can be tapped.
        sportGoalList = new ArrayList<>();
        int startGoal = 1000;
        for (int i = startGoal; i <= 64000; i += 1000) {
            sportGoalList.add(i + "");
        }
    }

    private void initView() {
        titleTv.setText(getResources().getString(R.string.device));
        commBackImg.setVisibility(View.VISIBLE);
        // "isSystem" true means kilometres; it defaults to true, and showUnitDialog writes it.
        boolean isKm = (boolean) SharedPreferencesUtils.getParam(MyApp.getContext(), "isSystem", true);
        xWatchDeviceUnitTv.setText(isKm ? getResources().getString(R.string.setkm) : getResources().getString(R.string.setmi));
        // Attached here, before initData sets the checked button; see onCreateView for why the
        // order matters.
        yakTimeRadioGroup.setOnCheckedChangeListener(timeCheckListener);

        //判断是否支持某个功能 ，隐藏
        if (WatchUtils.isL890(MyApp.getInstance().getConnectedDeviceName())) {
            //隐藏久坐、主题和OTA设置
            deviceView.findViewById(R.id.yakDeviceLongSitRel).setVisibility(View.GONE);
            deviceView.findViewById(R.id.view_line_long_sit).setVisibility(View.GONE);
            // On L890 the ll_container block is also hidden, along with the long-sit, theme and
            // OTA divider rows.
            deviceView.findViewById(R.id.ll_container).setVisibility(View.GONE);
            deviceView.findViewById(R.id.yakDeviceThemeRel).setVisibility(View.GONE);
            deviceView.findViewById(R.id.view_line_theme).setVisibility(View.GONE);
            deviceView.findViewById(R.id.view_line_ota).setVisibility(View.GONE);

        }
        // Support filtering uses the name from SpHelper.getTruthBleName, not the connected device
        // name used by the L890 checks.
        if (WatchUtils.supportNewFunction(SpHelper.getTruthBleName())) {
            // When the manager holds no parsed support yet, the raw bytes cached by SpHelper are
            // parsed into it. If nothing is cached, the bean stays null and every row stays
            // visible.
            if (null == yakBleOperateManager.getYakSupport()) {
                byte[] support = SpHelper.getSupportFunction();
                if (null != support) yakBleOperateManager.parseSupportFunction(support);
            }
            YakFunSupportBean yakFunSupportBean = yakBleOperateManager.getYakSupport();
            Log.e("zdw", "deviceFragment---support--" + yakFunSupportBean);
            // Each block below hides a row and its divider when the bean says the function is
            // missing. A row the L890 branch already hid may be set to GONE again, which changes
            // nothing.
            if (null != yakFunSupportBean) {

                if (!yakFunSupportBean.isMsgAlertSet()) {//信息推送
                    deviceView.findViewById(R.id.yakDeviceMsgRel).setVisibility(View.GONE);
                    deviceView.findViewById(R.id.view_line_msg_alert).setVisibility(View.GONE);
                }//闹钟
                if (!yakFunSupportBean.isAlarmSet()) {
                    deviceView.findViewById(R.id.yakDeviceAlarmRel).setVisibility(View.GONE);
                    deviceView.findViewById(R.id.view_line_alarm).setVisibility(View.GONE);
                } //久坐
                if (!yakFunSupportBean.isSedentarySet()) {
                    deviceView.findViewById(R.id.yakDeviceLongSitRel).setVisibility(View.GONE);
                    deviceView.findViewById(R.id.view_line_long_sit).setVisibility(View.GONE);
                } //智能开关
                // The smart-switch row stays visible if any one of these nine switch flags is
                // supported, and is hidden only when all nine are false.
                if (!yakFunSupportBean.isNoDisturbSet() &&
                        !yakFunSupportBean.isQuickViewSwitch() &&
                        !yakFunSupportBean.isAllDayHeartSwitch() &&
                        !yakFunSupportBean.isNightOxygenSwitch() &&
                        !yakFunSupportBean.isAllDayBloodSwitch() &&
                        !yakFunSupportBean.isAllDayTempSwitch() &&
                        !yakFunSupportBean.isAllDayUVSwitch() &&
                        !yakFunSupportBean.isAllDayBodyFatSwitch() &&
                        !yakFunSupportBean.isAllDayWaterSwitch()) {
                    deviceView.findViewById(R.id.yakDeviceSwitchRel).setVisibility(View.GONE);
                    deviceView.findViewById(R.id.view_line_switch).setVisibility(View.GONE);
                } //自动
                // The auto row is hidden only when none of the five warning switches is supported.
                if (!yakFunSupportBean.isBloodWarnSwitch() &&
                        !yakFunSupportBean.isUvWarnSwitch() &&
                        !yakFunSupportBean.isBodyFatWarnSwitch()
                        && !yakFunSupportBean.isWaterWarnSwitch()
                        && !yakFunSupportBean.isHeartWarnSwitch()) {
                    deviceView.findViewById(R.id.rl_auto).setVisibility(View.GONE);
                    deviceView.findViewById(R.id.view_line_auto).setVisibility(View.GONE);
                } //天气
                if (!yakFunSupportBean.isWeatherSet()) {
                    deviceView.findViewById(R.id.rl_weather).setVisibility(View.GONE);
                    deviceView.findViewById(R.id.view_line_weather).setVisibility(View.GONE);
                } //运动目标
                if (!yakFunSupportBean.isSportGoalSet()) {
                    deviceView.findViewById(R.id.yakDeviceSportRel).setVisibility(View.GONE);
                    deviceView.findViewById(R.id.view_line_sport_goal).setVisibility(View.GONE);
                } //语言
                if (!yakFunSupportBean.isLanguageSet()) {
                    deviceView.findViewById(R.id.yakDeviceLanguageRel).setVisibility(View.GONE);
                    deviceView.findViewById(R.id.view_line_language).setVisibility(View.GONE);
                } //血糖
                if (!yakFunSupportBean.isSupportSugarData()) {
                    deviceView.findViewById(R.id.yakDeviceBloodSugarRel).setVisibility(View.GONE);
                    deviceView.findViewById(R.id.view_line_sugar).setVisibility(View.GONE);
                } //紫外线
                if (!yakFunSupportBean.isSingleMeasureUV()) {
                    deviceView.findViewById(R.id.rl_uv).setVisibility(View.GONE);
                    deviceView.findViewById(R.id.view_line_measure_uv).setVisibility(View.GONE);
                } //体脂
                if (!yakFunSupportBean.isSingleMeasureBodyFat()) {
                    deviceView.findViewById(R.id.rl_fat).setVisibility(View.GONE);
                    deviceView.findViewById(R.id.view_line_measure_fat).setVisibility(View.GONE);
                } //水分
                if (!yakFunSupportBean.isSingleMeasureWater()) {
                    deviceView.findViewById(R.id.rl_skin_water).setVisibility(View.GONE);
                    deviceView.findViewById(R.id.view_line_measure_water).setVisibility(View.GONE);
                } //血氧
                if (!yakFunSupportBean.isSingleMeasureOxygen()) {
                    deviceView.findViewById(R.id.rl_oxygen).setVisibility(View.GONE);
                    deviceView.findViewById(R.id.view_line_measure_oxygen).setVisibility(View.GONE);
                } //血压
                if (!yakFunSupportBean.isSingleMeasureBlood()) {
                    deviceView.findViewById(R.id.rl_blood).setVisibility(View.GONE);
                    deviceView.findViewById(R.id.view_line_measure_blood).setVisibility(View.GONE);
                } //心率
                if (!yakFunSupportBean.isSingleMeasureHeart()) {
                    deviceView.findViewById(R.id.rl_heart).setVisibility(View.GONE);
                    deviceView.findViewById(R.id.view_line_measure_heart).setVisibility(View.GONE);
                } //体温
                if (!yakFunSupportBean.isSingleMeasureTemp()) {
                    deviceView.findViewById(R.id.rl_temp).setVisibility(View.GONE);
                    deviceView.findViewById(R.id.view_line_measure_temp).setVisibility(View.GONE);
                } //拍照
                if (!yakFunSupportBean.isTakePhoto()) {
                    deviceView.findViewById(R.id.yakDevicePtoRel).setVisibility(View.GONE);
                    deviceView.findViewById(R.id.view_line_take_photo).setVisibility(View.GONE);
                } //主题
                if (!yakFunSupportBean.isThemeSet()) {
                    deviceView.findViewById(R.id.yakDeviceThemeRel).setVisibility(View.GONE);
                    deviceView.findViewById(R.id.view_line_theme).setVisibility(View.GONE);
                } //寻找手表
                if (!yakFunSupportBean.isFindWatchControl()) {
                    deviceView.findViewById(R.id.yakDeviceFindWatchRel).setVisibility(View.GONE);
                    deviceView.findViewById(R.id.view_line_find_watch).setVisibility(View.GONE);
                } //紧急联系人
                if (!yakFunSupportBean.isContact()) {
                    deviceView.findViewById(R.id.rl_contact).setVisibility(View.GONE);
                    deviceView.findViewById(R.id.view_line_contact).setVisibility(View.GONE);
                } // ota
                yakFunSupportBean.isOtaFunction();
            }
        }
    }

    /**
     * 时间监听
     */
    private RadioGroup.OnCheckedChangeListener timeCheckListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Any other checked id is ignored, so nothing is saved or sent for it.
            switch (checkedId) {
                case R.id.yakTime12Rb://12小时
                    SharedPreferencesUtils.setParam(getActivity(), "is24Hour", false);
                    // The route is chosen on each change from the currently connected name: L890
                    // goes through the app service, everything else through the Yak manager.
                    if (WatchUtils.isL890(MyApp.getInstance().getConnectedDeviceName())) {
                        MyApp.getInstance().getBzlService().setTimeFormat(false);
                    } else {
                        yakBleOperateManager.setYakTimeFormat(false);
                    }
                    break;
                case R.id.yakTime24Rb://24小时
                    Log.e("TAG", "------24小时");
                    SharedPreferencesUtils.setParam(getActivity(), "is24Hour", true);
                    if (WatchUtils.isL890(MyApp.getInstance().getConnectedDeviceName())) {
                        MyApp.getInstance().getBzlService().setTimeFormat(true);
                    } else {
                        yakBleOperateManager.setYakTimeFormat(true);
                    }
                    break;
            }
        }
    };

    @OnClick({R.id.b18DeviceUnitRel, R.id.commentB30BackImg, R.id.yakDeviceFindWatchRel, R.id.yakDeviceSportRel,
            R.id.yakDeviceLanguageRel, R.id.yakDeviceAlarmRel, R.id.yakDeviceMsgRel, R.id.yakDisConnBtn,
            R.id.rl_weather, R.id.set_factory, R.id.yakDeviceLongSitRel, R.id.yakDeviceBloodSugarRel,
            R.id.rl_blood, R.id.rl_oxygen, R.id.rl_heart, R.id.rl_temp, R.id.rl_skin_water, R.id.yakDeviceSwitchRel,
            R.id.rl_auto, R.id.yakDeviceOtaRel, R.id.yakDevicePtoRel, R.id.yakDeviceThemeRel, R.id.rl_contact,
            R.id.rl_fat, R.id.rl_uv})
    public void onClick(View view) {
        // Each click that opens a sub-screen commits this transaction, so every click begins one.
        fragmentTransaction = getParentFragmentManager().beginTransaction();
        // Cases that open an activity use startActivity, and the transaction goes uncommitted.
        // Cases that open a settings page replace yakDeviceFrameLayout and add to the back stack.
        // The rest send a command or open a dialog.
        switch (view.getId()) {
            case R.id.rl_uv:
                startActivity(new Intent(getContext(), YakTestUVActivity.class));
                break;
            case R.id.rl_fat:
                startActivity(new Intent(getContext(), YakTestFatActivity.class));
                break;
            case R.id.rl_contact:
                startActivity(new Intent(getActivity(), YakContactActivity.class));
                break;
            case R.id.yakDeviceThemeRel:
                // addToBackStack(null) means the back key pops the sub-page and brings this screen
                // back, rather than leaving the activity.
                fragmentTransaction.addToBackStack(null)
                        .replace(R.id.yakDeviceFrameLayout, YakCheckThemeFragment.getInstance())
                        .commit();
                break;
            case R.id.yakDevicePtoRel:
                // The camera screen opens only when camera permission is already granted.
                openTakePhotoStatus();
                break;
            case R.id.yakDeviceOtaRel:
                fragmentTransaction.addToBackStack(null)
                        .replace(R.id.yakDeviceFrameLayout, YAKOtaFragment1.getInstance())
                        .commit();
                break;
            case R.id.rl_auto:
                fragmentTransaction.addToBackStack(null)
                        .replace(R.id.yakDeviceFrameLayout, YakSwitchFragment2.getInstance())
                        .commit();
                break;
            case R.id.yakDeviceSwitchRel:
                fragmentTransaction.addToBackStack(null)
                        .replace(R.id.yakDeviceFrameLayout, YakSwitchFragment.getInstance())
                        .commit();
                break;
            case R.id.rl_skin_water:
                startActivity(new Intent(getContext(), YakTestSkinWaterActivity.class));
                break;
            case R.id.rl_temp:
                startActivity(new Intent(getContext(), YakTestTempActivity.class));
                break;
            case R.id.rl_heart:
                startActivity(new Intent(getContext(), YakTestHeartActivity.class));
                break;
            case R.id.rl_oxygen:
                startActivity(new Intent(getContext(), YakTestOxygenActivity.class));
                break;
            case R.id.rl_blood:
                startActivity(new Intent(getContext(), YakTestBloodActivity.class));
                break;
            case R.id.yakDeviceBloodSugarRel:
                startActivity(new Intent(getActivity(), YakBloodSugarActivity.class));
                break;
            case R.id.yakDeviceLongSitRel:
                fragmentTransaction.addToBackStack(null)
                        .replace(R.id.yakDeviceFrameLayout, YakLongSitRemindFragment.getInstance())
                        .commit();
                break;
            case R.id.yakDeviceFindWatchRel: //寻找手表
                // Find-watch is sent at once with no confirmation; there is no reply handling
                // here.
                if (WatchUtils.isL890(MyApp.getInstance().getConnectedDeviceName())) {
                    MyApp.getInstance().getBzlService().findWatch();
                } else {
                    yakBleOperateManager.setFindWatch();
                }
                break;
            case R.id.yakDeviceAlarmRel://闹钟
                startActivity(new Intent(getActivity(), YakAlarmActivity.class));
                break;
            case R.id.yakDeviceSportRel://运动目标
                setYakGoalStep();
                break;
            case R.id.yakDeviceMsgRel://信息提醒
                fragmentTransaction.addToBackStack(null)
                        .replace(R.id.yakDeviceFrameLayout, YakMessagePushFragment.getInstance())
                        .commit();
                break;
            case R.id.yakDeviceLanguageRel://设置语言
                setDeviceLanguage();
                break;
            case R.id.b18DeviceUnitRel://设置单位
                showUnitDialog();
                break;
            case R.id.set_factory://手表恢复出厂设置
                resetFactory();
                break;
            case R.id.commentB30BackImg://返回
                // Back closes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.yakDisConnBtn://断开手表
                disConnDevice();
                break;
            case R.id.rl_weather://天气
                startActivity(new Intent(getActivity(), YakWeatherActivity.class));
                break;
        }
    }

    /**
     * 恢复出厂设置
     */
    private void resetFactory() {
        // A confirmation dialog; the reset is sent only from the positive button.
        MaterialDialog.Builder dialgos = new MaterialDialog.Builder(getActivity())
                .title(R.string.prompt)
                .content(R.string.string_alarm_resume_factory)
                .positiveText(getResources().getString(R.string.confirm))
                .negativeText(getResources().getString(R.string.cancle))
                .onPositive((dialog, which) -> {
                    // The loading dialog stays up until the reset callback closes it.
                    showLoadingDialog(getResources().getString(R.string.dlog));
                    if (WatchUtils.isL890(MyApp.getInstance().getConnectedDeviceName())) {
                        // On L890 the result flag b is not read. The dialog closes two seconds
                        // after the callback, and the saved device keys are left as they are. The
                        // second argument passes whether the name counts as a new L890.
                        MyApp.getInstance().getBzlService().resetWatch(new ResetWatchListener() {
                            @Override
                            public void onResult(boolean b) {
                                deviceView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        closeLoadingDialog();
                                    }
                                }, 2000);
                            }
                        }, WatchUtils.isNewL890(MyApp.getInstance().getConnectedDeviceName()));
                    } else {
                        // On other watches, the reply clears the saved device name and MAC and the
                        // global DEVICENAME, then opens the search screen and closes every
                        // activity.
                        yakBleOperateManager.recyclerYakDevice(new WriteBackDataListener() {
                            @Override
                            public void backWriteData(byte[] datas) {
                                Log.e("zdw", "重置手表返回:" + Arrays.toString(datas));
                                // The reply can come from a BLE thread, so UI work and navigation
                                // are posted to the main thread; a reply after the page is gone
                                // is dropped.
                                if (getActivity() == null) return;
                                getActivity().runOnUiThread(() -> {
                                    closeLoadingDialog();
                                    // These are the same two keys disConnDevice clears.
                                    SharedPreferencesUtils.saveObject(MyApp.getInstance(), "mylanya", "");
                                    SharedPreferencesUtils.saveObject(MyApp.getInstance(), "mylanmac", "");
                                    MyCommandManager.DEVICENAME = null;
                                    // The cast requires the host to be YakDeviceActivity; any
                                    // other host throws ClassCastException here.
                                    YakDeviceActivity activity = (YakDeviceActivity) getActivity();
                                    // The search screen is started before removeALLActivity and
                                    // finish, so it is already on its way when the old activities
                                    // close.
                                    startActivity(new Intent(activity, SearchDeviceActivity.class));
                                    // Skips removeALLActivity and finish if the host is null or
                                    // already finishing.
                                    if (null != activity && !activity.isFinishing()) {
                                        MyApp.getInstance().removeALLActivity();
                                        activity.finish();
                                    }
                                });
                            }
                        });
                    }
                });
        dialgos.show();
    }


    /**
     * 选择显示公英制
     */
    private void showUnitDialog() {
        // Item index 0 is kilometres and 1 is miles. The choice is only saved locally and shown;
        // this method sends nothing to the watch.
        String[] uites = new String[]{getResources().getString(R.string.setkm), getResources().getString(R.string.setmi)};
        unitBuilder = new AlertDialog.Builder(getActivity());
        unitBuilder.setTitle(getResources().getString(R.string.select_running_mode))
                .setItems(uites, (dialog, which) -> {
                    dialog.dismiss();
                    // For example, tapping "miles" gives which = 1, so "isSystem" is saved as
                    // false and the label reads miles.
                    if (which == 0) {
                        xWatchDeviceUnitTv.setText(getResources().getString(R.string.setkm));
                        SharedPreferencesUtils.setParam(MyApp.getContext(), "isSystem", true);
                    } else {
                        xWatchDeviceUnitTv.setText(getResources().getString(R.string.setmi));
                        SharedPreferencesUtils.setParam(MyApp.getContext(), "isSystem", false);
                    }
                })
                .setNegativeButton(R.string.cancle, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * 打开拍照的状态
     */
    private void openTakePhotoStatus() {
        // Without camera permission, camera and storage permissions are requested with no result
        // callback, so the user must tap the row again after granting to reach the camera.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            AndPermission.with(this)
                    .runtime()
                    .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .start();
        } else {
            Intent intent = new Intent(getActivity(), W30sCameraActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 断开连接
     */
    private void disConnDevice() {
        // The positive button disconnects and returns to device search; cancel only closes the
        // dialog.
        alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle(getResources().getString(R.string.prompt))
                .setMessage(getResources().getString(R.string.string_devices_is_disconnected))
                .setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showLoadingDialog("loading...");
                        // The MAC is read before the next two lines overwrite it with an empty
                        // string, because the Yak disconnect needs it.
                        String lanyamac = (String) SharedPreferencesUtils.readObject(getActivity(), "mylanmac");
                        SharedPreferencesUtils.saveObject(getActivity(), "mylanya", "");
                        SharedPreferencesUtils.saveObject(getActivity(), "mylanmac", "");
                        if (WatchUtils.isL890(MyApp.getInstance().getConnectedDeviceName())) {
                            MyApp.getInstance().getBzlService().disConnectDevice();
                        } else {
                            // Non-L890 watches are disconnected by the MAC saved before clearing.
                            YakBleOperateManager.getInstance().disConnectBle(lanyamac);
                        }
                        // Resets the global device name and type so other screens see that no
                        // device is connected.
                        MyCommandManager.DEVICENAME = null;
                        MyCommandManager.deviceType = DeviceType.NOONE;
                        // The disconnect call is not awaited, so the loading dialog closes right
                        // after the command is issued.
                        closeLoadingDialog();
                        startActivity(new Intent(getActivity(), SearchDeviceActivity.class));
                        // Runs after startActivity, so the search screen is launched before the
                        // existing activities are removed.
                        MyApp.getInstance().removeALLActivity();
                    }
                }).setNegativeButton(getResources().getString(R.string.cancle), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        alertDialog.create().show();
    }

    /**
     * Filled by initData with the 64 goal strings; setYakGoalStep passes it to the picker.
     */
    ArrayList<String> sportGoalList;

    /**
     * 设置运动目标
     */
    private void setYakGoalStep() {
        //默认数据
        int b30Goal = (int) SharedPreferencesUtils.getParam(getActivity(), "b30Goal", 8000);
        // The wheel picker is given the stored goal as a string to preselect, and sportGoalList as
        // its items.
        ProfessionPick sportPicPopWin = new ProfessionPick.Builder(getActivity(),
                new ProfessionPick.OnProCityPickedListener() {
                    // The chosen string is shown, saved as an Integer so the int cast in initData
                    // keeps working, then sent to the watch. Items come from sportGoalList, so
                    // they parse as whole numbers.
                    @Override
                    public void onProCityPickCompleted(String province) {
                        //显示界面
                        yakDeviceSportGoalTv.setText(province);
                        //保存本地
                        SharedPreferencesUtils.setParam(getActivity(), "b30Goal", Integer.valueOf(province.trim()));
                        //调用底层，把目标传到手表 发送指令
                        yakBleOperateManager.setSportGoal(Integer.parseInt(province.trim()));
                    }
                })
                .textConfirm(getResources().getString(R.string.confirm))
                .textCancel(getResources().getString(R.string.cancle))
                .btnTextSize(16)
                .viewTextSize(25)
                .colorCancel(Color.parseColor("#999999"))
                .colorConfirm(Color.parseColor("#009900"))
                .setProvinceList(sportGoalList)
                .dateChose(String.valueOf(b30Goal))
                .build();
        // The popup is attached to the activity window, not to this fragment's view.
        sportPicPopWin.showPopWin(getActivity());

    }

    /**
     * Built anew each time setDeviceLanguage runs.
     */
    private AlertDialog.Builder languageAlert;
    /**
     * Default two labels. setDeviceLanguage may replace them, and the field keeps the last
     * replacement for later calls in the same fragment.
     */
    private String[] lanStr = new String[]{"简体中文", "英文"};

    /**
     * 设置语言
     */
    private void setDeviceLanguage() {
        //有3种语言
        String mBleName = MyApp.getInstance().getConnectedDeviceName();
        // Names that contain "b3", ignoring case and surrounding spaces, get three labels. This
        // test runs before the YAK23A test, so a name that matches both gets three. Any other name
        // keeps the current lanStr.
        if (!WatchUtils.isEmpty(mBleName) && mBleName.trim().toLowerCase().contains("b3")) {
            lanStr = new String[]{"简体中文", "英文", "繁体中文"};
        } else if (WatchUtils.isYAK23A(MyApp.getInstance().getConnectedDeviceName())) {
            lanStr = new String[]{getResources().getString(R.string.lan_zh),
                    getResources().getString(R.string.lan_en)};
        }

        languageAlert = new AlertDialog.Builder(getActivity())
                .setTitle(getResources().getString(R.string.string_language_setting))
                .setItems(lanStr, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The list index is sent as the language code, in the same 0/1/2 order
                        // that initData decodes from byte 5. For example, picking the third label
                        // sends 2. No reply listener is passed.
                        yakBleOperateManager.setYakLanguageNoBack(which);
                        // The label shown is the picked entry from the same array, so the text and
                        // the sent code stay in step.
                        yakDeviceSportLanguageTv.setText(lanStr[which]);
                    }
                }).setNegativeButton(getResources().getString(R.string.cancle), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        languageAlert.create().show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; the language reply checks for this before writing to its
        // text view.
        unbinder.unbind();
    }
}
