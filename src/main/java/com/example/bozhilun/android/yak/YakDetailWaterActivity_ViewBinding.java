/*
 * Connects a YakDetailWaterActivity to its layout. The constructor finds the back image, the
 * title, the date label, the chart and the list by id, and assigns them to the activity's fields.
 * It also routes clicks on the back image, the date label and the two arrows to the activity's
 * onClick. Each clickable view is stored here as well, so that unbind can clear its listener.
 * unbind must follow a binding and may run only once; it nulls the activity's fields, detaches the
 * listeners and throws if called again.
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
import com.example.bozhilun.android.b30.b30view.B30CusHeartView;

public class YakDetailWaterActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value here marks the bindings as already released.
     */
    private YakDetailWaterActivity target;

    /**
     * References kept only for listener removal in unbind. The arrow views are not otherwise
     * reachable from the activity.
     */
    private View view2131296309;
    private View view2131296317;
    private View view2131296316;
    private View view2131296295;

    public YakDetailWaterActivity_ViewBinding(YakDetailWaterActivity target) {
        // The decor view is the search root, so setContentView has to come first or the required
        // lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public YakDetailWaterActivity_ViewBinding(final YakDetailWaterActivity target, View source) {
        this.target = target;

        View view;
        // Throws when the id is absent from the layout, with the description text naming the field
        // and method involved.
        view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
        target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
        view2131296309 = view;
        // Repeat clicks that arrive before the previous one has been handled on the main thread
        // are dropped, so a rapid double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.commArrowDate, "field 'commArrowDate' and method 'onClick'");
        target.commArrowDate = Utils.castView(view, R.id.commArrowDate, "field 'commArrowDate'", TextView.class);
        view2131296317 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.w35HeartDetailView = Utils.findRequiredViewAsType(source, R.id.w35HeartDetailView, "field 'w35HeartDetailView'", B30CusHeartView.class);
        target.w35HeartRecyclerView = Utils.findRequiredViewAsType(source, R.id.w35HeartRecyclerView, "field 'w35HeartRecyclerView'", RecyclerView.class);
        // Only a click target, so the view is found but not cast or assigned to the activity.
        view = Utils.findRequiredView(source, R.id.commArrowLeft, "method 'onClick'");
        view2131296316 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.commArrowRight, "method 'onClick'");
        view2131296295 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        YakDetailWaterActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the rest makes any later call hit the exception above.
        this.target = null;

        target.commentB30BackImg = null;
        target.commentB30TitleTv = null;
        target.commArrowDate = null;
        target.w35HeartDetailView = null;
        target.w35HeartRecyclerView = null;

        // The anonymous listeners capture the activity, so removing them stops the views from
        // referring to it.
        view2131296309.setOnClickListener(null);
        view2131296309 = null;
        view2131296317.setOnClickListener(null);
        view2131296317 = null;
        view2131296316.setOnClickListener(null);
        view2131296316 = null;
        view2131296295.setOnClickListener(null);
        view2131296295 = null;
    }
}
