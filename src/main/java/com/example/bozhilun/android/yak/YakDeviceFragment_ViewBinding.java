/*
 * Connects a fragment to its layout. The constructor looks up each required view in the given
 * root, stores typed references in the fragment's fields, and attaches a click listener to
 * twenty-five views. Every one of those listeners forwards to the fragment's single onClick
 * method. The binding keeps its own reference to each clickable view, including views the fragment
 * never holds, so that unbind can later detach the listeners. unbind may run once only; afterwards
 * both the fragment's bound fields and the binding's view references are null.
 */
package com.example.bozhilun.android.yak;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

/**
 * Holds the fragment being bound plus one reference per clickable view, and unbind relies on the
 * constructor having set every one of them.
 */
public class YakDeviceFragment_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and cleared by unbind, so a null value marks the binding as already
     * released.
     */
    private YakDeviceFragment target;
    /**
     * Each of these twenty-five fields keeps a view that received a click listener, so unbind can
     * remove that listener even when the fragment has no field for the view.
     */
    private View commBackImgView;
    private View b18DeviceUnitRelView;
    private View yakDeviceMsgRelView;
    private View yakDeviceAlarmRelView;
    private View yakDeviceLongSitRelView;
    private View yakDeviceSportRelView;
    private View yakDevicePtoRelView;
    private View yakDeviceThemeRelView;
    private View yakDeviceFindWatchRelView;
    private View yakDisConnBtnView;
    private View yakDeviceOtaRelView;
    private View yakDeviceSwitchRelView;
    private View rlAutoView;
    private View rlWeatherView;
    private View rlContactView;
    private View yakDeviceLanguageRelView;
    private View yakDeviceBloodSugarRelView;
    private View setFactoryView;
    private View rlUvView;
    private View rlFatView;
    private View rlSkinWaterView;
    private View rlHeartView;
    private View rlOxygenView;
    private View rlBloodView;
    private View rlTempView;

    /**
     * Every lookup goes through ButterKnife's required-view helpers, which throw
     * IllegalStateException naming the description string when the id is absent from source. A
     * layout missing any of these ids therefore fails here rather than later inside the fragment.
     */
    public YakDeviceFragment_ViewBinding(YakDeviceFragment target, View source) {
        this.target = target;

        // The layout id differs from the field name: the title text comes from commentB30TitleTv.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'titleTv'", TextView.class);
        target.yakDeviceSportLanguageTv = Utils.findRequiredViewAsType(source, R.id.yakDeviceSportLanguageTv, "field 'yakDeviceSportLanguageTv'", TextView.class);
        // One local is reused for each clickable view, and it is copied into the matching field
        // before the next lookup overwrites it.
        View view;
        // The description names both the field and onClick because this view is needed as a typed
        // field and as a click source.
        view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commBackImg' and method 'onClick'");
        // castView checks the found view against ImageView and throws with the field description
        // on a mismatch.
        target.commBackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commBackImg'", ImageView.class);
        commBackImgView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier click from any
        // such listener is still being dispatched, so a double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Captures the constructor parameter rather than this.target, so the listener
                // never reads the field that unbind clears; unbind removes the listener itself
                // instead.
                target.onClick(v);
            }
        });
        target.yakDeviceSportGoalTv = Utils.findRequiredViewAsType(source, R.id.yakDeviceSportGoalTv, "field 'yakDeviceSportGoalTv'", TextView.class);
        // The radio group and its two buttons are bound only as fields, so any check-change
        // handling has to be set up by the fragment.
        target.yakTimeRadioGroup = Utils.findRequiredViewAsType(source, R.id.yakTimeRadioGroup, "field 'yakTimeRadioGroup'", RadioGroup.class);
        target.yakTime24Rb = Utils.findRequiredViewAsType(source, R.id.yakTime24Rb, "field 'yakTime24Rb'", RadioButton.class);
        target.yakTime12Rb = Utils.findRequiredViewAsType(source, R.id.yakTime12Rb, "field 'yakTime12Rb'", RadioButton.class);
        // Like the back image, this row is both a typed field and a click source.
        view = Utils.findRequiredView(source, R.id.b18DeviceUnitRel, "field 'b18DeviceUnitRel' and method 'onClick'");
        target.b18DeviceUnitRel = Utils.castView(view, R.id.b18DeviceUnitRel, "field 'b18DeviceUnitRel'", RelativeLayout.class);
        b18DeviceUnitRelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.xWatchDeviceUnitTv = Utils.findRequiredViewAsType(source, R.id.xWatchDeviceUnitTv, "field 'xWatchDeviceUnitTv'", TextView.class);

        // From here on, views are bound only for their click and the fragment gets no field for
        // them. The stored view, here yakDeviceMsgRelView, is therefore the only reference that
        // lets unbind detach the listener.
        view = Utils.findRequiredView(source, R.id.yakDeviceMsgRel, "method 'onClick'");
        yakDeviceMsgRelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.yakDeviceAlarmRel, "method 'onClick'");
        yakDeviceAlarmRelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.yakDeviceLongSitRel, "method 'onClick'");
        yakDeviceLongSitRelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.yakDeviceSportRel, "method 'onClick'");
        yakDeviceSportRelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.yakDevicePtoRel, "method 'onClick'");
        yakDevicePtoRelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.yakDeviceThemeRel, "method 'onClick'");
        yakDeviceThemeRelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.yakDeviceFindWatchRel, "method 'onClick'");
        yakDeviceFindWatchRelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // All remaining views share the same onClick, so the fragment must tell them apart by the
        // id of the view passed in.
        view = Utils.findRequiredView(source, R.id.yakDisConnBtn, "method 'onClick'");
        yakDisConnBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.yakDeviceOtaRel, "method 'onClick'");
        yakDeviceOtaRelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.yakDeviceSwitchRel, "method 'onClick'");
        yakDeviceSwitchRelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_auto, "method 'onClick'");
        rlAutoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_weather, "method 'onClick'");
        rlWeatherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_contact, "method 'onClick'");
        rlContactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.yakDeviceLanguageRel, "method 'onClick'");
        yakDeviceLanguageRelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.yakDeviceBloodSugarRel, "method 'onClick'");
        yakDeviceBloodSugarRelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.set_factory, "method 'onClick'");
        setFactoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_uv, "method 'onClick'");
        rlUvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_fat, "method 'onClick'");
        rlFatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_skin_water, "method 'onClick'");
        rlSkinWaterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_heart, "method 'onClick'");
        rlHeartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_oxygen, "method 'onClick'");
        rlOxygenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_blood, "method 'onClick'");
        rlBloodView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Last listener. Adding a clickable view needs a new field, a matching lookup in this
        // constructor and a matching clear in unbind.
        view = Utils.findRequiredView(source, R.id.rl_temp, "method 'onClick'");
        rlTempView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Releases the binding in two stages: first the fragment's typed fields, then each stored
     * clickable view's listener and reference.
     */
    @Override
    public void unbind() {
        YakDeviceFragment target = this.target;
        // A second call finds target null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so the check above rejects every later call.
        this.target = null;

        // Only the nine views bound as fields are cleared on the fragment; click-only views were
        // never assigned to it.
        target.titleTv = null;
        target.yakDeviceSportLanguageTv = null;
        target.commBackImg = null;
        target.yakDeviceSportGoalTv = null;
        target.yakTimeRadioGroup = null;
        target.yakTime24Rb = null;
        target.yakTime12Rb = null;
        target.b18DeviceUnitRel = null;
        target.xWatchDeviceUnitTv = null;

        // Setting the listener to null drops the anonymous listener, which holds the fragment,
        // before the view reference itself is dropped.
        commBackImgView.setOnClickListener(null);
        commBackImgView = null;
        b18DeviceUnitRelView.setOnClickListener(null);
        b18DeviceUnitRelView = null;
        yakDeviceMsgRelView.setOnClickListener(null);
        yakDeviceMsgRelView = null;
        yakDeviceAlarmRelView.setOnClickListener(null);
        yakDeviceAlarmRelView = null;
        yakDeviceLongSitRelView.setOnClickListener(null);
        yakDeviceLongSitRelView = null;
        yakDeviceSportRelView.setOnClickListener(null);
        yakDeviceSportRelView = null;
        yakDevicePtoRelView.setOnClickListener(null);
        yakDevicePtoRelView = null;
        yakDeviceThemeRelView.setOnClickListener(null);
        yakDeviceThemeRelView = null;
        yakDeviceFindWatchRelView.setOnClickListener(null);
        yakDeviceFindWatchRelView = null;
        yakDisConnBtnView.setOnClickListener(null);
        yakDisConnBtnView = null;
        yakDeviceOtaRelView.setOnClickListener(null);
        yakDeviceOtaRelView = null;
        yakDeviceSwitchRelView.setOnClickListener(null);
        yakDeviceSwitchRelView = null;
        rlAutoView.setOnClickListener(null);
        rlAutoView = null;
        rlWeatherView.setOnClickListener(null);
        rlWeatherView = null;
        rlContactView.setOnClickListener(null);
        rlContactView = null;
        yakDeviceLanguageRelView.setOnClickListener(null);
        yakDeviceLanguageRelView = null;
        yakDeviceBloodSugarRelView.setOnClickListener(null);
        yakDeviceBloodSugarRelView = null;
        setFactoryView.setOnClickListener(null);
        setFactoryView = null;
        rlUvView.setOnClickListener(null);
        rlUvView = null;
        rlFatView.setOnClickListener(null);
        rlFatView = null;
        rlSkinWaterView.setOnClickListener(null);
        rlSkinWaterView = null;
        rlHeartView.setOnClickListener(null);
        rlHeartView = null;
        rlOxygenView.setOnClickListener(null);
        rlOxygenView = null;
        rlBloodView.setOnClickListener(null);
        rlBloodView = null;
        // Each pair must match a view registered in the constructor, or that view keeps a listener
        // pointing at the fragment.
        rlTempView.setOnClickListener(null);
        rlTempView = null;
    }
}
