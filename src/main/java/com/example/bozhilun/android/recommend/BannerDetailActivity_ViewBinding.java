/*
 * Connects a BannerDetailActivity to its layout. The constructor looks up four views by id, stores
 * them in the activity's fields and wires the back image's click to the activity's onClick. unbind
 * clears those fields and the listener. The binding keeps the target and the clicked view so that
 * unbind can undo exactly what the constructor set.
 */
package com.example.bozhilun.android.recommend;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.view.CustomerWebView;

public class BannerDetailActivity_ViewBinding implements Unbinder {
    private BannerDetailActivity target;

    private View view7f09030a;

    /**
     * Searches from the window's decor view, so the activity's content must already be set before
     * this runs.
     */
    public BannerDetailActivity_ViewBinding(BannerDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BannerDetailActivity_ViewBinding(final BannerDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
        target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
        view7f09030a = view;
        // The debouncing listener suppresses repeated clicks that arrive in quick succession, so
        // rapid taps on back reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
        target.bannWebView = Utils.findRequiredViewAsType(source, R.id.bannWebView, "field 'bannWebView'", CustomerWebView.class);
        target.wbProgressBar = Utils.findRequiredViewAsType(source, R.id.wbProgressBar, "field 'wbProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        BannerDetailActivity target = this.target;
        // A second unbind finds target null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commentB30BackImg = null;
        target.commentB30TitleTv = null;
        target.bannWebView = null;
        target.wbProgressBar = null;

        // Clearing the listener drops the anonymous class's reference to the activity, so the view
        // no longer keeps the activity reachable.
        view7f09030a.setOnClickListener(null);
        view7f09030a = null;

    }
}
