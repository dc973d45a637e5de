/*
 * Connects ManualActivity's three view fields and its back-image click to views found under a root
 * view, and undoes that in unbind. The single-argument constructor uses the window's decor view as
 * the root, so the content view must already be set. Each lookup requires the view to exist, and
 * the description string names the field for the error raised when it is missing.
 */
package com.example.bozhilun.android.b31.manual;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class ManualActivity_ViewBinding implements Unbinder {
    private ManualActivity target;

    /**
     * Kept so that unbind can detach the click listener from the back image.
     */
    private View view7f09030a;

    public ManualActivity_ViewBinding(ManualActivity target) {
        // Delegates with the decor view so lookups search the whole window hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    public ManualActivity_ViewBinding(final ManualActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
        target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
        view7f09030a = view;
        // ButterKnife's debouncing listener drops rapid repeat taps, so a double tap calls finish
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
        target.manualViewPager = Utils.findRequiredViewAsType(source, R.id.manualViewPager, "field 'manualViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ManualActivity target = this.target;
        // Unbinding is allowed once; a second call throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commentB30BackImg = null;
        target.commentB30TitleTv = null;
        target.manualViewPager = null;

        // Removing the listener stops the view from keeping a reference to the activity through
        // the anonymous listener after unbinding.
        view7f09030a.setOnClickListener(null);
        view7f09030a = null;
    }
}
