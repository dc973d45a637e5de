/*
 * Connects a W35HomeFragment to its inflated layout. The constructor looks up each required view
 * by id and stores seventeen of them in the fragment's fields. It also attaches a debouncing click
 * listener to nine views, and every one of them forwards to the fragment's single onClick. Views
 * that carry a listener are also kept in this object's own fields so unbind can detach them later.
 * unbind may run once after the constructor; it nulls the fragment's view fields and the listener
 * views, so the fragment must not read those fields afterwards.
 */
package com.example.bozhilun.android.moyoung.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.b30view.B30CusHeartView;
import com.example.bozhilun.android.b30.b30view.CusW35SleepView;
import com.github.mikephil.charting.charts.BarChart;
import com.littlejie.circleprogress.circleprogress.WaveProgress;

public class W35HomeFragment_ViewBinding implements Unbinder {
    /**
     * This is the fragment whose fields are filled. unbind sets it to null, and that null is how a
     * second unbind is detected.
     */
    private W35HomeFragment target;

    /**
     * Each of these nine fields holds a view that got a click listener, kept only so unbind can
     * remove that listener. The fragment itself has fields for just the first two of them.
     */
    private View b30TopDateView;
    private View batteryWatchRecordShareImgView;
    private View homeB31ManHeartImgView;
    private View homeB31ManBpImgView;
    private View homeFastLinView;
    private View w35SleepCardView;
    private View homeB31ManBloadOxImgView;
    private View w35HeartCardView;
    private View w35StepCardView;

    /**
     * source is the root of the inflated layout. Each findRequired call throws
     * IllegalStateException, naming the quoted field or method, when the id is missing. The typed
     * calls also throw when the view has another class, so a layout without one of these ids fails
     * here instead of leaving a null field.
     */
    public W35HomeFragment_ViewBinding(final W35HomeFragment target, View source) {
        this.target = target;

        View view;
        target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
        target.b30connectStateTv = Utils.findRequiredViewAsType(source, R.id.b30connectStateTv, "field 'b30connectStateTv'", TextView.class);
        target.batteryTopImg = Utils.findRequiredViewAsType(source, R.id.batteryTopImg, "field 'batteryTopImg'", ImageView.class);
        target.batteryPowerTv = Utils.findRequiredViewAsType(source, R.id.batteryPowerTv, "field 'batteryPowerTv'", TextView.class);
        // This view is both stored in a field and clickable. It is looked up once as a plain View,
        // cast for the field, and kept for unbind.
        view = Utils.findRequiredView(source, R.id.b30_top_dateTv, "field 'b30TopDateTv' and method 'onClick'");
        target.b30TopDateTv = Utils.castView(view, R.id.b30_top_dateTv, "field 'b30TopDateTv'", TextView.class);
        b30TopDateView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
        // onClick once. The fragment tells the nine sources apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.battery_watchRecordShareImg, "field 'batteryWatchRecordShareImg' and method 'onClick'");
        target.batteryWatchRecordShareImg = Utils.castView(view, R.id.battery_watchRecordShareImg, "field 'batteryWatchRecordShareImg'", ImageView.class);
        batteryWatchRecordShareImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.watchRecordTitleLin = Utils.findRequiredViewAsType(source, R.id.watch_record_titleLin, "field 'watchRecordTitleLin'", LinearLayout.class);
        target.commProgressBar = Utils.findRequiredViewAsType(source, R.id.commProgressBar, "field 'commProgressBar'", WaveProgress.class);
        target.commGoalStepTv = Utils.findRequiredViewAsType(source, R.id.commGoalStepTv, "field 'commGoalStepTv'", TextView.class);
        target.homeFastStatusTv = Utils.findRequiredViewAsType(source, R.id.homeFastStatusTv, "field 'homeFastStatusTv'", TextView.class);
        target.b30HomeHeartChart = Utils.findRequiredViewAsType(source, R.id.b30HomeHeartChart, "field 'b30HomeHeartChart'", B30CusHeartView.class);
        target.lastTimeTv = Utils.findRequiredViewAsType(source, R.id.lastTimeTv, "field 'lastTimeTv'", TextView.class);
        target.b30HeartValueTv = Utils.findRequiredViewAsType(source, R.id.b30HeartValueTv, "field 'b30HeartValueTv'", TextView.class);
        target.cusW35SleepView = Utils.findRequiredViewAsType(source, R.id.w35CusSleepView, "field 'cusW35SleepView'", CusW35SleepView.class);
        target.w35StartEndTimeTv = Utils.findRequiredViewAsType(source, R.id.w35StartEndTimeTv, "field 'w35StartEndTimeTv'", TextView.class);
        target.b30BarChart = Utils.findRequiredViewAsType(source, R.id.b30BarChart, "field 'b30BarChart'", BarChart.class);
        target.b30SportMaxNumTv = Utils.findRequiredViewAsType(source, R.id.b30SportMaxNumTv, "field 'b30SportMaxNumTv'", TextView.class);
        // From here on the views are clickable only. No fragment field receives them, so this
        // object's field is the only reference kept for unbind.
        view = Utils.findRequiredView(source, R.id.homeB31ManHeartImg, "method 'onClick'");
        homeB31ManHeartImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.homeB31ManBpImg, "method 'onClick'");
        homeB31ManBpImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.homeFastLin, "method 'onClick'");
        homeFastLinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.w35SleepCardView, "method 'onClick'");
        w35SleepCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.homeB31ManBloadOxImg, "method 'onClick'");
        homeB31ManBloadOxImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.w35HeartCardView, "method 'onClick'");
        w35HeartCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.w35StepCardView, "method 'onClick'");
        w35StepCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        W35HomeFragment target = this.target;
        // Clearing target before anything else makes any second call throw here, before it touches
        // the view fields that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Any fragment code that runs after unbind sees null in each of these fields.
        target.ivTop = null;
        target.b30connectStateTv = null;
        target.batteryTopImg = null;
        target.batteryPowerTv = null;
        target.b30TopDateTv = null;
        target.batteryWatchRecordShareImg = null;
        target.watchRecordTitleLin = null;
        target.commProgressBar = null;
        target.commGoalStepTv = null;
        target.homeFastStatusTv = null;
        target.b30HomeHeartChart = null;
        target.lastTimeTv = null;
        target.b30HeartValueTv = null;
        target.cusW35SleepView = null;
        target.w35StartEndTimeTv = null;
        target.b30BarChart = null;
        target.b30SportMaxNumTv = null;

        // Each listener is removed before the reference is dropped, so the views no longer hold
        // listeners that point back at the fragment.
        b30TopDateView.setOnClickListener(null);
        b30TopDateView = null;
        batteryWatchRecordShareImgView.setOnClickListener(null);
        batteryWatchRecordShareImgView = null;
        homeB31ManHeartImgView.setOnClickListener(null);
        homeB31ManHeartImgView = null;
        homeB31ManBpImgView.setOnClickListener(null);
        homeB31ManBpImgView = null;
        homeFastLinView.setOnClickListener(null);
        homeFastLinView = null;
        w35SleepCardView.setOnClickListener(null);
        w35SleepCardView = null;
        homeB31ManBloadOxImgView.setOnClickListener(null);
        homeB31ManBloadOxImgView = null;
        w35HeartCardView.setOnClickListener(null);
        w35HeartCardView = null;
        w35StepCardView.setOnClickListener(null);
        w35StepCardView = null;
    }
}
