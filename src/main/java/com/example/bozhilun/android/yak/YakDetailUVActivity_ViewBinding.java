/*
 * Connects a YakDetailUVActivity to its layout. The constructor looks up five views by id and
 * stores them in the activity's fields. It sends clicks on the back image, the date label and both
 * arrows to the activity's onClick through debouncing listeners. The four clickable views are also
 * kept in this object's own fields so that unbind can detach their listeners later. unbind works
 * once per binding: it clears the activity's view fields and listeners, then rejects any repeat
 * call.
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

public class YakDetailUVActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and that null is how a second unbind is
     * detected.
     */
    private YakDetailUVActivity target;

    /**
     * These clickable views are held only so that unbind can remove their listeners. The two arrow
     * views have no field on the activity, so this is the only reference to them.
     */
    private View view2131296309;
    private View view2131296316;
    private View view2131296317;
    private View view2131296295;

    public YakDetailUVActivity_ViewBinding(YakDetailUVActivity target) {
        // Searches from the window's decor view, so the activity's content view must be set before
        // this runs. Otherwise the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public YakDetailUVActivity_ViewBinding(final YakDetailUVActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout. The description string
        // names the field and the method, so the error says what was being bound.
        view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
        target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
        view2131296309 = view;
        // The debouncing listener ignores repeat clicks that arrive before the previous click has
        // been handled on the main thread. A quick double tap therefore reaches onClick once.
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
        // The arrows are wired only to onClick. The view is found but never cast or stored on the
        // activity.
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
        YakDetailUVActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so the check above throws on any later call.
        this.target = null;

        target.commentB30BackImg = null;
        target.commentB30TitleTv = null;
        target.commArrowDate = null;
        target.w35HeartDetailView = null;
        target.w35HeartRecyclerView = null;

        // Removing the listeners drops the anonymous listeners, which capture the activity, so the
        // views stop referring to it.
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
