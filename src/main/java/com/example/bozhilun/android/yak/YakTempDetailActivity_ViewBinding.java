/*
 * Binds views from a YakTempDetailActivity layout to the activity's fields and sends clicks on
 * four views to the activity's onClick, then reverses this in unbind. The constructor looks up
 * each view by id under a root view and casts it where the field has a specific type. It keeps its
 * own reference to each clickable view so unbind can detach the listener after the activity fields
 * are nulled. unbind works once; a second call throws because target is cleared first.
 */
package com.example.bozhilun.android.yak;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.github.mikephil.charting.charts.LineChart;

public class YakTempDetailActivity_ViewBinding implements Unbinder {
    private YakTempDetailActivity target;

    private View commArrowDateView;

    private View commentB30BackImgView;

    private View commArrowLeftView;

    private View commArrowRightView;

    public YakTempDetailActivity_ViewBinding(YakTempDetailActivity target) {
        // The one-argument form searches from the window's decor view, so the activity's content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public YakTempDetailActivity_ViewBinding(final YakTempDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not under source; the description string names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.commArrowDate, "field 'stepCurrDateTv' and method 'onClick'");
        target.stepCurrDateTv = Utils.castView(view, R.id.commArrowDate, "field 'stepCurrDateTv'", TextView.class);
        // Held here as well as in the activity field so unbind can still reach the view to remove
        // its listener.
        commArrowDateView = view;
        // Butter Knife's debouncing listener ignores a click that comes in before the previous one
        // has been handled, then forwards to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.yakTempRecyclerView = Utils.findRequiredViewAsType(source, R.id.yakTempRecyclerView, "field 'yakTempRecyclerView'", RecyclerView.class);
        target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
        target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
        commentB30BackImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.yakTempLinChart = Utils.findRequiredViewAsType(source, R.id.yakTempLinChart, "field 'yakTempLinChart'", LineChart.class);
        // commArrowLeft has no activity field, only a click binding, so this binding holds the
        // only reference to it.
        view = Utils.findRequiredView(source, R.id.commArrowLeft, "method 'onClick'");
        commArrowLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.commArrowRight, "method 'onClick'");
        commArrowRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        YakTempDetailActivity target = this.target;
        // Clearing target first makes any later call fail here instead of touching views a second
        // time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stepCurrDateTv = null;
        target.yakTempRecyclerView = null;
        target.commentB30TitleTv = null;
        target.commentB30BackImg = null;
        target.yakTempLinChart = null;

        // Listeners are removed through the binding's own copies, since the activity fields were
        // nulled just above.
        commArrowDateView.setOnClickListener(null);
        commArrowDateView = null;
        commentB30BackImgView.setOnClickListener(null);
        commentB30BackImgView = null;
        commArrowLeftView.setOnClickListener(null);
        commArrowLeftView = null;
        commArrowRightView.setOnClickListener(null);
        commArrowRightView = null;
    }
}
