/*
 * Binds the record fragment's views and two click handlers from a layout root, then releases them.
 * The constructor looks up each view by resource id, casts it to the expected widget type and
 * stores it in a field of the fragment. For two views it installs listeners that forward taps to
 * the fragment's onViewClicked. unbind must be called at most once after construction; it clears
 * every field it set and detaches both listeners.
 */
package com.example.bozhilun.android.h9.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.h9.utils.VerticalSwipeRefreshLayout;
import com.example.bozhilun.android.zhouhai.views.W30CusHeartView;
import com.example.bozhilun.android.zhouhai.views.W30S_SleepChart;
import com.littlejie.circleprogress.circleprogress.WaveProgress;

public class H9NewRecordFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind; a null value marks the bindings as already cleared,
     * which unbind checks before doing anything.
     */
    private H9NewRecordFragment target;

    /**
     * Keeps the two clickable views so that unbind can detach their listeners without looking them
     * up again.
     */
    private View view2131296344;
    private View view2131297138;

    /**
     * Requires that source contains every id used below with a matching widget type;
     * Utils.findRequiredViewAsType throws if a view is missing or of the wrong class, and the
     * quoted field name goes into that error message.
     */
    public H9NewRecordFragment_ViewBinding(final H9NewRecordFragment target, View source) {
        this.target = target;

        View view;
        target.shouhuanImg = Utils.findRequiredViewAsType(source, R.id.batteryshouhuanImg, "field 'shouhuanImg'", ImageView.class);
        target.watchConnectStateTv = Utils.findRequiredViewAsType(source, R.id.battery_watch_connectStateTv, "field 'watchConnectStateTv'", TextView.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", VerticalSwipeRefreshLayout.class);
        target.textStute = Utils.findRequiredViewAsType(source, R.id.text_stute, "field 'textStute'", TextView.class);
        target.watchRecordtopDateTv = Utils.findRequiredViewAsType(source, R.id.battery_watch_recordtop_dateTv, "field 'watchRecordtopDateTv'", TextView.class);
        target.batteryLayout = Utils.findRequiredViewAsType(source, R.id.batteryLayout, "field 'batteryLayout'", LinearLayout.class);
        target.watchTopBatteryImgView = Utils.findRequiredViewAsType(source, R.id.batteryTopView, "field 'watchTopBatteryImgView'",
                ImageView.class);
        target.batteryPowerTv = Utils.findRequiredViewAsType(source, R.id.batteryPowerTv, "field 'batteryPowerTv'", TextView.class);
        target.scroll_home = Utils.findRequiredViewAsType(source, R.id.scroll_home, "field 'scroll_home'", ScrollView.class);
        target.heartChart = Utils.findRequiredViewAsType(source, R.id.heart_chart, "field 'heartChart'", W30CusHeartView.class);
        target.w30S_sleepChart = Utils.findRequiredViewAsType(source, R.id.sleep_chart, "field 'w30S_sleepChart'", W30S_SleepChart.class);
        target.text_sleep_nodata = Utils.findRequiredViewAsType(source, R.id.text_sleep_nodata, "field 'text_sleep_nodata'", TextView.class);
        target.deepSleep = Utils.findRequiredViewAsType(source, R.id.deep_sleep, "field 'deepSleep'", TextView.class);
        target.shallowSleep = Utils.findRequiredViewAsType(source, R.id.shallow_sleep, "field 'shallowSleep'", TextView.class);
        target.awakeSleep = Utils.findRequiredViewAsType(source, R.id.awake_sleep, "field 'awakeSleep'", TextView.class);
        target.sleepIntoTime = Utils.findRequiredViewAsType(source, R.id.sleep_into_time, "field 'sleepIntoTime'", TextView.class);
        target.sleepOutTime = Utils.findRequiredViewAsType(source, R.id.sleep_out_time, "field 'sleepOutTime'", TextView.class);
        target.recordwaveProgressBar = Utils.findRequiredViewAsType(source, R.id.recordwave_progress_bar, "field 'recordwaveProgressBar'", WaveProgress.class);
        // The field names here are quoted as they stand in the fragment; the error string must
        // match them so a failed lookup names the right field.
        target.L38iCalT = Utils.findRequiredViewAsType(source, R.id.watch_recordKcalTv, "field 'L38iCalT'", TextView.class);
        target.L38iDisT = Utils.findRequiredViewAsType(source, R.id.watch_recordMileTv, "field 'L38iDisT'", TextView.class);
        target.textStepReach = Utils.findRequiredViewAsType(source, R.id.text_step_reach, "field 'textStepReach'", TextView.class);
        target.seekBarHeart = Utils.findRequiredViewAsType(source, R.id.seek_bar_my_heart, "field 'seekBarHeart'", SeekBar.class);
        target.frm_heard = Utils.findRequiredViewAsType(source, R.id.frm_heard, "field 'frm_heard'", RelativeLayout.class);
        target.heardValue = Utils.findRequiredViewAsType(source, R.id.heard_value, "field 'heardValue'", TextView.class);
        target.heartTimes = Utils.findRequiredViewAsType(source, R.id.heart_times, "field 'heartTimes'", TextView.class);
        target.maxHeart = Utils.findRequiredViewAsType(source, R.id.maxHeart_text_number, "field 'maxHeart'", TextView.class);
        target.autoHeart = Utils.findRequiredViewAsType(source, R.id.autoHeart_text_number, "field 'autoHeart'", TextView.class);
        target.minHeart = Utils.findRequiredViewAsType(source, R.id.zuidiHeart_text_number, "field 'minHeart'", TextView.class);
        target.seekBarSleep = Utils.findRequiredViewAsType(source, R.id.seek_bar_my_sleep, "field 'seekBarSleep'", SeekBar.class);
        target.textSleepType = Utils.findRequiredViewAsType(source, R.id.text_sleep_type, "field 'textSleepType'", TextView.class);
        target.textSleepStart = Utils.findRequiredViewAsType(source, R.id.text_sleep_start, "field 'textSleepStart'", TextView.class);
        target.textSleepLines = Utils.findRequiredViewAsType(source, R.id.text_sleep_lines, "field 'textSleepLines'", TextView.class);
        target.textSleepEnd = Utils.findRequiredViewAsType(source, R.id.text_sleep_end, "field 'textSleepEnd'", TextView.class);
        // Only a plain View is needed here, since the code just attaches a click listener and
        // never casts this view.
        view = Utils.findRequiredView(source, R.id.line_heart_datas, "method 'onViewClicked'");
        view2131296344 = view;
        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // handled, so a fast double tap calls onViewClicked once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Both clickable views forward to this same method, so the fragment must tell them
                // apart by the id of clickedView.
                target.onViewClicked(clickedView);
            }
        });
        // Same wiring as the previous view: the looked-up view is stored so unbind can detach its
        // listener later.
        view = Utils.findRequiredView(source, R.id.battery_watchRecordShareImg, "method 'onViewClicked'");
        view2131297138 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads the field into a local first so the field can be nulled before the fragment's view
        // fields are cleared.
        H9NewRecordFragment target = this.target;
        // A second call to unbind fails here instead of silently working on a null target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first means that, even if a later step throws, another unbind
        // call still sees the bindings as cleared.
        this.target = null;

        // Nulling each field releases the fragment's hold on views from a destroyed layout; code
        // in the fragment that reads these fields after unbind gets null and must check for it.
        target.shouhuanImg = null;
        target.watchConnectStateTv = null;
        target.swipeRefresh = null;
        target.textStute = null;
        target.watchRecordtopDateTv = null;
        target.batteryLayout = null;
        target.watchTopBatteryImgView = null;
        target.batteryPowerTv = null;
        target.scroll_home = null;
        target.heartChart = null;
        target.w30S_sleepChart = null;
        target.text_sleep_nodata = null;
        target.deepSleep = null;
        target.shallowSleep = null;
        target.awakeSleep = null;
        target.sleepIntoTime = null;
        target.sleepOutTime = null;
        target.recordwaveProgressBar = null;
        target.L38iCalT = null;
        target.L38iDisT = null;
        target.textStepReach = null;
        target.seekBarHeart = null;
        target.frm_heard = null;
        target.heardValue = null;
        target.heartTimes = null;
        target.maxHeart = null;
        target.autoHeart = null;
        target.minHeart = null;
        target.seekBarSleep = null;
        target.textSleepType = null;
        target.textSleepStart = null;
        target.textSleepLines = null;
        target.textSleepEnd = null;

        // The anonymous listeners capture target, so they are removed explicitly; otherwise the
        // views would keep a reference back to the fragment.
        view2131296344.setOnClickListener(null);
        view2131296344 = null;
        view2131297138.setOnClickListener(null);
        view2131297138 = null;
    }
}
