/*
 * Looks up the views of W35AlarmFragment's inflated layout, stores them in the fragment's fields
 * and routes clicks on the back image to the fragment's no-argument onClick. unbind undoes both
 * and may run only once per binding.
 */
package com.example.bozhilun.android.moyoung.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class W35AlarmFragment_ViewBinding implements Unbinder {
    private W35AlarmFragment target;
    private View commentB30BackImgView;

    public W35AlarmFragment_ViewBinding(W35AlarmFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
        target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
        // Held here so unbind can still detach the listener after the fragment's own field has
        // been cleared.
        commentB30BackImgView = view;
        // Clicks go through ButterKnife's debouncing listener, so a quick double tap runs onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.commentB30TitleTv = Utils
            .findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
        target.w35AlarmRecyclerView = Utils
            .findRequiredViewAsType(source, R.id.w35AlarmRecyclerView, "field 'w35AlarmRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        W35AlarmFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any second unbind call hit the check above and throw.
        this.target = null;

        target.commentB30BackImg = null;
        target.commentB30TitleTv = null;
        target.w35AlarmRecyclerView = null;

        commentB30BackImgView.setOnClickListener(null);
        commentB30BackImgView = null;
    }
}
