/*
 * Mirrors the watch's switches onto toggle buttons and writes each change back. onCreate disables
 * every toggle and asks the watch for its custom settings and its wear detection. The answers
 * reach settingListener and wearListener, which keep the settings object and call show() to set
 * and enable each toggle. A toggle change edits that kept object and sends it whole, and the
 * watch's answer returns through the same listener, refreshing every toggle. Two static helpers
 * read and set the watch's skin level for another page.
 */
package com.example.bozhilun.android.b31;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.evmero.protocol.VPOperateManager;
import com.evmero.protocol.listener.data.ICheckWearDataListener;
import com.evmero.protocol.listener.data.ICustomSettingDataListener;
import com.evmero.protocol.model.datas.CheckWearData;
import com.evmero.protocol.model.enums.EFunctionStatus;
import com.evmero.protocol.model.settings.CustomSettingData;
import com.evmero.protocol.shareprence.SpUtil;
import com.evmero.protocol.shareprence.SputilVari;
import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.bzlmaps.HellpEditActivity;
import com.example.bozhilun.android.util.PrefRows;
import com.example.bozhilun.android.util.ToastUtil;

import butterknife.ButterKnife;

/**
 * The B31 watch's switches, read from the watch when the page opens: the custom settings (automatic
 * heart rate, blood pressure and SpO2 watch, stopwatch, disconnect alert, 24-hour clock, SOS, find
 * phone, HRV for the science sleep) and the wear detection. A switch can be changed once the watch
 * has answered; each change is written to the watch, and rows the watch does not support are hidden.
 */
public class B31SwitchActivity extends WatchBaseActivity implements CompoundButton.OnCheckedChangeListener {

    ImageView commentB30BackImg;
    TextView commentB30TitleTv;
    ToggleButton b31CheckWearToggleBtn;
    ToggleButton b31AutoHeartToggleBtn;
    ToggleButton b30AutoBloadToggleBtn;
    ToggleButton b31AutoBPOxyToggbleBtn;
    ToggleButton b31SecondToggleBtn;
    ToggleButton b31SwitchDisAlertTogg;
    RelativeLayout deviceDisconnAlertRel;
    ToggleButton b30SwitchTimeTypeTogg;
    ToggleButton b30SwitchHlepSos;
    ToggleButton b30SwitchFindPhoneToggleBtn;
    RelativeLayout help_sos;
    RelativeLayout rel_xueya;
    RelativeLayout rel_miaobiao;
    View view_miaobiao;
    RelativeLayout rel_findePhone;
    View view_findePhone;
    RelativeLayout checkWearRelLayout;
    RelativeLayout spo2SwitchRely;
    ToggleButton b31ScienceToggleBtn;
    RelativeLayout b31sScienceRel;

    /**
     * The last full settings object the watch sent; each change edits it and sends it back. It is
     * null until the first answer.
     */
    private CustomSettingData setting;
    /**
     * The custom-setting toggles, kept together so onCreate can disable them all until the watch
     * answers.
     */
    private ToggleButton[] settingToggles;

    private final ICustomSettingDataListener settingListener = new ICustomSettingDataListener() {
        @Override
        public void OnSettingDataChange(CustomSettingData data) {
            setting = data;
            // Each call also passes the rows to hide when the watch reports the function
            // unsupported; the heart-rate toggle passes itself as its row.
            show(b31AutoHeartToggleBtn, data.getAutoHeartDetect(), b31AutoHeartToggleBtn);
            show(b30AutoBloadToggleBtn, data.getAutoBpDetect(), rel_xueya);
            show(b31AutoBPOxyToggbleBtn, data.getLowSpo2hRemain(), spo2SwitchRely);
            show(b31SecondToggleBtn, data.getSecondsWatch(), rel_miaobiao, view_miaobiao);
            show(b31SwitchDisAlertTogg, data.getDisconnectRemind(), deviceDisconnAlertRel);
            show(b30SwitchHlepSos, data.getSOS(), help_sos);
            show(b30SwitchFindPhoneToggleBtn, data.getFindPhoneUi(), rel_findePhone, view_findePhone);
            show(b31ScienceToggleBtn, data.getAutoHrv(), b31sScienceRel);
            // The 24-hour clock is a plain boolean, mapped to open or closed, so this switch never
            // hides a row.
            show(b30SwitchTimeTypeTogg, data.is24Hour() ? EFunctionStatus.SUPPORT_OPEN : EFunctionStatus.SUPPORT_CLOSE);
        }
    };

    private final ICheckWearDataListener wearListener = new ICheckWearDataListener() {
        @Override
        public void onCheckWearDataChange(CheckWearData data) {
            show(b31CheckWearToggleBtn, data.isOpen() ? EFunctionStatus.SUPPORT_OPEN : EFunctionStatus.SUPPORT_CLOSE);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b31_switch_layout);
        ButterKnife.bind(this);
        commentB30BackImg.setVisibility(View.VISIBLE);
        commentB30TitleTv.setText(R.string.b31_switch);
        settingToggles = new ToggleButton[]{b31AutoHeartToggleBtn, b30AutoBloadToggleBtn, b31AutoBPOxyToggbleBtn,
                b31SecondToggleBtn, b31SwitchDisAlertTogg, b30SwitchTimeTypeTogg, b30SwitchHlepSos,
                b30SwitchFindPhoneToggleBtn, b31ScienceToggleBtn};
        // Disabled until the watch answers, because a tap before that would reach onCheckedChanged
        // while setting is still null.
        for (ToggleButton t : settingToggles) t.setEnabled(false);
        b31CheckWearToggleBtn.setEnabled(false);
        VPOperateManager vpm = MyApp.getInstance().getVpOperateManager();
        // Both reads run without waiting on each other; whichever answers first enables its own
        // toggles.
        vpm.readCustomSetting(null, settingListener);
        vpm.readCheckWear(null, wearListener);
    }

    /** Shows the watch's state of a switch; an unsupported one hides its rows. */
    private void show(ToggleButton toggle, EFunctionStatus status, View... rows) {
        // The listener is removed while the checked state is set, so showing the watch's answer is
        // not taken as a user change that sends the settings back again.
        toggle.setOnCheckedChangeListener(null);
        toggle.setChecked(status == EFunctionStatus.SUPPORT_OPEN);
        toggle.setOnCheckedChangeListener(this);
        toggle.setEnabled(true);
        // UNSUPPORT hides the rows; open and closed both show them, and only open checks the
        // toggle.
        for (View row : rows) row.setVisibility(status == EFunctionStatus.UNSUPPORT ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        VPOperateManager vpm = MyApp.getInstance().getVpOperateManager();
        if (button == b31CheckWearToggleBtn) {
            // Wear detection is its own command; its answer returns through wearListener, which
            // re-shows this toggle.
            vpm.settingCheckWear(null, wearListener, isChecked);
            return;
        }
        // Only setting toggles get here, and each one was enabled only after settingListener had
        // stored setting.
        EFunctionStatus status = isChecked ? EFunctionStatus.SUPPORT_OPEN : EFunctionStatus.SUPPORT_CLOSE;
        if (button == b31AutoHeartToggleBtn) setting.setAutoHeartDetect(status);
        else if (button == b30AutoBloadToggleBtn) setting.setAutoBpDetect(status);
        else if (button == b31AutoBPOxyToggbleBtn) setting.setLowSpo2hRemain(status);
        else if (button == b31SecondToggleBtn) setting.setSecondsWatch(status);
        else if (button == b31SwitchDisAlertTogg) setting.setDisconnectRemind(status);
        else if (button == b30SwitchTimeTypeTogg) setting.set24Hour(isChecked);
        else if (button == b30SwitchHlepSos) setting.setSOS(status);
        else if (button == b30SwitchFindPhoneToggleBtn) setting.setFindPhoneUi(status);
        else if (button == b31ScienceToggleBtn) setting.setAutoHrv(status);
        // The whole settings object is sent, carrying every other switch as last reported; the
        // answer refreshes all toggles through settingListener.
        vpm.changeCustomSetting(null, settingListener, setting);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                finish();
                break;
            case R.id.help_sos:
                startActivity(HellpEditActivity.class);
                break;
        }
    }

    /** The tones the personal page shows for the watch's skin levels 1 to 6 (a plain choice), light to dark. */
    private static final int[] SKIN_TONES = {0xFFF6DCC8, 0xFFE8B994, 0xFFCF9A6A, 0xFFA8714A, 0xFF7A4E2E, 0xFF4A2E1C};

    /** Shows, as its tone, the skin level that the veep watch reported last (count_skin_level). */
    public static void showSkinLevel(ImageView shown) {
        // Level 0, the default when none is stored, or any level above the table's size clears the
        // tint; level 3 tints with SKIN_TONES[2].
        int level = SpUtil.getInt(shown.getContext(), SputilVari.COUNT_SKIN_LEVEL, 0);
        if (level < 1 || level > SKIN_TONES.length) shown.clearColorFilter();
        else shown.setColorFilter(SKIN_TONES[level - 1]);
    }

    /**
     * Picks a skin level and writes it to the connected veep watch with its other custom settings
     * as the watch reports them (0xB8); the page shows the level the watch answers with.
     */
    public static void pickSkinLevel(final Activity activity, final ImageView shown) {
        final VPOperateManager vpm = MyApp.getInstance().getVpOperateManager();
        // A write goes ahead only when the manager holds the same address as the app's connected
        // watch; otherwise a not-connected toast shows and nothing is sent.
        if (vpm.getMac() == null || !vpm.getMac().equals(MyCommandManager.ADDRESS)) {
            ToastUtil.showShort(activity, activity.getString(R.string.string_not_coon));
            return;
        }
        int level = SpUtil.getInt(activity, SputilVari.COUNT_SKIN_LEVEL, 0);
        // A stored 0 preselects 1, so the wheel starts on a real level; a stored 4 preselects 4.
        PrefRows.wheel(activity, PrefRows.numbers(1, SKIN_TONES.length, 1), String.valueOf(Math.max(level, 1)), value ->
                vpm.readCustomSetting(null, data -> {
                    final int picked = Integer.parseInt(value);
                    data.setSkinLevel(picked);
                    vpm.changeCustomSetting(null, answer -> {
                        showSkinLevel(shown);
                        // The image is redrawn from the stored level either way; a mismatch
                        // between the answer's level and the picked one also shows the
                        // setting-failed toast.
                        if (answer.getSkinLevel() != picked) ToastUtil.showShort(activity, activity.getString(R.string.b31_setting_failed));
                    }, data);
                }));
    }
}
