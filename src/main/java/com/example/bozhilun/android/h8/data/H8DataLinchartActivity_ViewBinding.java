/*
 * Connects an H8DataLinchartActivity to its layout in the way ButterKnife does. The constructor
 * looks up each required view by id under a root view and stores it in the activity's fields. It
 * also gives the week, month and year text views debounced click listeners that all call the
 * activity's onViewClicked. Those three views are kept in this object so that unbind can later
 * detach their listeners. unbind clears every field it set and may run only once per binding.
 */
package com.example.bozhilun.android.h8.data;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

import lecho.lib.hellocharts.view.ColumnChartView;

public class H8DataLinchartActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which lets a second unbind call be detected.
     */
    private H8DataLinchartActivity target;

    /**
     * The three clickable views, held only so unbind can remove their listeners.
     */
    private View view7f090773;
    private View view7f090770;
    private View view7f090774;

    /**
     * Uses the window's decor view as the root, so ids are searched across the whole activity
     * window.
     */
    public H8DataLinchartActivity_ViewBinding(H8DataLinchartActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired lookup throws if the id is missing under source or the view has the wrong
     * type, so binding fails at once rather than leaving a null field.
     */
    public H8DataLinchartActivity_ViewBinding(final H8DataLinchartActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Reused for the three clickable views: each is stored in the activity field and in its
        // own holder before the next lookup overwrites this local.
        View view;
        view = Utils.findRequiredView(source, R.id.newH8DataWeekTv, "field 'newH8DataWeekTv' and method 'onViewClicked'");
        target.newH8DataWeekTv = Utils.castView(view, R.id.newH8DataWeekTv, "field 'newH8DataWeekTv'", TextView.class);
        view7f090773 = view;
        // Debounced so that rapid repeated taps do not each trigger onViewClicked; the view passed
        // in lets the activity tell which tab was tapped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.newH8DataMonthTv, "field 'newH8DataMonthTv' and method 'onViewClicked'");
        target.newH8DataMonthTv = Utils.castView(view, R.id.newH8DataMonthTv, "field 'newH8DataMonthTv'", TextView.class);
        view7f090770 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.newH8DataYearTv, "field 'newH8DataYearTv' and method 'onViewClicked'");
        target.newH8DataYearTv = Utils.castView(view, R.id.newH8DataYearTv, "field 'newH8DataYearTv'", TextView.class);
        view7f090774 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These remaining views are display-only and get no listeners, so unbind needs no holder
        // for them.
        target.newH8DataStepShowTv = Utils.findRequiredViewAsType(source, R.id.newH8DataStepShowTv, "field 'newH8DataStepShowTv'", TextView.class);
        target.newH8DataStepChartView = Utils.findRequiredViewAsType(source, R.id.newH8DataStepChartView, "field 'newH8DataStepChartView'", ColumnChartView.class);
        target.xTv11 = Utils.findRequiredViewAsType(source, R.id.xTv11, "field 'xTv11'", TextView.class);
        target.xTv22 = Utils.findRequiredViewAsType(source, R.id.xTv22, "field 'xTv22'", TextView.class);
        target.xTv33 = Utils.findRequiredViewAsType(source, R.id.xTv33, "field 'xTv33'", TextView.class);
        target.xTv44 = Utils.findRequiredViewAsType(source, R.id.xTv44, "field 'xTv44'", TextView.class);
        target.xTv55 = Utils.findRequiredViewAsType(source, R.id.xTv55, "field 'xTv55'", TextView.class);
        target.xTv66 = Utils.findRequiredViewAsType(source, R.id.xTv66, "field 'xTv66'", TextView.class);
        target.xTv77 = Utils.findRequiredViewAsType(source, R.id.xTv77, "field 'xTv77'", TextView.class);
    }

    @Override
    public void unbind() {
        H8DataLinchartActivity target = this.target;
        // A second call finds target already null and throws instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.toolbar = null;
        target.newH8DataWeekTv = null;
        target.newH8DataMonthTv = null;
        target.newH8DataYearTv = null;
        target.newH8DataStepShowTv = null;
        target.newH8DataStepChartView = null;
        target.xTv11 = null;
        target.xTv22 = null;
        target.xTv33 = null;
        target.xTv44 = null;
        target.xTv55 = null;
        target.xTv66 = null;
        target.xTv77 = null;

        // Removing the listeners drops their references to the activity before the holders are
        // released.
        view7f090773.setOnClickListener(null);
        view7f090773 = null;
        view7f090770.setOnClickListener(null);
        view7f090770 = null;
        view7f090774.setOnClickListener(null);
        view7f090774 = null;
    }
}
