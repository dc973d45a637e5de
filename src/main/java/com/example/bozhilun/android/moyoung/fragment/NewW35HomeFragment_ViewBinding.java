/*
 * Binds the home fragment's views to its fields and sends one click to it. The constructor looks
 * up each required view by id in the source view, casts it to the field's type and assigns it to
 * the target. It also puts a debounced click listener on the status layout that calls
 * target.onClick(). unbind() reverses this by nulling every field and removing the listener. It
 * can run only once, because it clears the target reference and throws on a second call.
 */
package com.example.bozhilun.android.moyoung.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.view.BatteryView;
import com.littlejie.circleprogress.circleprogress.CircleProgress;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class NewW35HomeFragment_ViewBinding implements Unbinder {
    private NewW35HomeFragment target;

    /**
     * Holds the view that got the click listener, so unbind() can remove the listener again.
     */
    private View view7f090794;

    /**
     * Each findRequiredView call throws if the id is absent from source; the AsType form also
     * throws if the view is not of the given class. So the layout must contain every one of these
     * ids, and the quoted string names the field or method in that error message.
     */
    public NewW35HomeFragment_ViewBinding(final NewW35HomeFragment target, View source) {
        this.target = target;

        View view;
        target.newUIHomeConnStatusImg = Utils.findRequiredViewAsType(source, R.id.newUIHomeConnStatusImg, "field 'newUIHomeConnStatusImg'", ImageView.class);
        target.newUIHomeConnStatusTv = Utils.findRequiredViewAsType(source, R.id.newUIHomeConnStatusTv, "field 'newUIHomeConnStatusTv'", TextView.class);
        target.newUIHomeDateTv = Utils.findRequiredViewAsType(source, R.id.newUIHomeDateTv, "field 'newUIHomeDateTv'", TextView.class);
        target.newUIHomeSyncTv = Utils.findRequiredViewAsType(source, R.id.newUIHomeSyncTv, "field 'newUIHomeSyncTv'", TextView.class);
        target.newUIProgressBar = Utils.findRequiredViewAsType(source, R.id.newUIProgressBar, "field 'newUIProgressBar'", ProgressBar.class);
        target.flNewUIHomeMenu = Utils.findRequiredView(source, R.id.fl_new_ui_home_menu, "field 'flNewUIHomeMenu'");
        target.newUIRefreshHeader = Utils.findRequiredViewAsType(source, R.id.newUIRefreshHeader, "field 'newUIRefreshHeader'", ClassicsHeader.class);
        target.newUiHomeBatteryView = Utils.findRequiredViewAsType(source, R.id.newUiHomeBatteryView, "field 'newUiHomeBatteryView'", BatteryView.class);
        target.newCurrStepCircleView = Utils.findRequiredViewAsType(source, R.id.newCurrStepCircleView, "field 'newCurrStepCircleView'", CircleProgress.class);
        target.newUIHomeCurrDisTv = Utils.findRequiredViewAsType(source, R.id.newUIHomeCurrDisTv, "field 'newUIHomeCurrDisTv'", TextView.class);
        target.newUIHomeCurrKcalTv = Utils.findRequiredViewAsType(source, R.id.newUIHomeCurrKcalTv, "field 'newUIHomeCurrKcalTv'", TextView.class);
        target.newUIRecyclerView = Utils.findRequiredViewAsType(source, R.id.newUIRecyclerView, "field 'newUIRecyclerView'", RecyclerView.class);
        target.newUIHomeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.newUIHomeRefreshLayout, "field 'newUIHomeRefreshLayout'", SmartRefreshLayout.class);
        target.manualRecyclerView = Utils.findRequiredViewAsType(source, R.id.manualRecyclerView, "field 'recyclerView'", RecyclerView.class);
        // The status layout is kept in view7f090794. Its DebouncingOnClickListener ignores further
        // taps until it re-enables itself on the main thread, so a quick burst of taps calls
        // target.onClick() once.
        view = Utils.findRequiredView(source, R.id.newUIStatusLy, "method 'onClick'");
        view7f090794 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        NewW35HomeFragment target = this.target;
        // A second unbind() finds target already null and throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.newUIHomeConnStatusImg = null;
        target.newUIHomeConnStatusTv = null;
        target.newUIHomeDateTv = null;
        target.newUIHomeSyncTv = null;
        target.newUIProgressBar = null;
        target.flNewUIHomeMenu = null;
        target.newUIRefreshHeader = null;
        target.newUiHomeBatteryView = null;
        target.newCurrStepCircleView = null;
        target.newUIHomeCurrDisTv = null;
        target.newUIHomeCurrKcalTv = null;
        target.newUIRecyclerView = null;
        target.newUIHomeRefreshLayout = null;
        target.manualRecyclerView = null;

        // Removing the listener drops the anonymous class that captured target, so the view no
        // longer holds the fragment.
        view7f090794.setOnClickListener(null);
        view7f090794 = null;
    }
}
