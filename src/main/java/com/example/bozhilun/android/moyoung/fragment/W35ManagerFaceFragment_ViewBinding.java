/*
 * Connects a W35ManagerFaceFragment to its inflated layout. The constructor fills the fragment's
 * four view fields by id and gives the back image and the more-faces text a debouncing click
 * listener that calls the fragment's onClick. unbind may run once; it clears those fields and
 * detaches both listeners.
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

public class W35ManagerFaceFragment_ViewBinding implements Unbinder {
    private W35ManagerFaceFragment target;

    /**
     * These are kept only so unbind can remove the click listeners from these two views.
     */
    private View commentB30BackImgView;
    private View w35MoreFaceTvView;

    public W35ManagerFaceFragment_ViewBinding(final W35ManagerFaceFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException naming the quoted field when the id is absent
        // or the view has another class, so a mismatched layout fails during binding.
        view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
        target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
        commentB30BackImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.w35MoreFaceTv, "field 'w35MoreFaceTv' and method 'onClick'");
        target.w35MoreFaceTv = Utils.castView(view, R.id.w35MoreFaceTv, "field 'w35MoreFaceTv'", TextView.class);
        w35MoreFaceTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.w35LocalFaceRecyclerView = Utils.findRequiredViewAsType(source, R.id.w35LocalFaceRecyclerView, "field 'w35LocalFaceRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        W35ManagerFaceFragment target = this.target;
        // target is cleared before the fields, so a second call stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commentB30BackImg = null;
        target.commentB30TitleTv = null;
        target.w35MoreFaceTv = null;
        target.w35LocalFaceRecyclerView = null;

        commentB30BackImgView.setOnClickListener(null);
        commentB30BackImgView = null;
        w35MoreFaceTvView.setOnClickListener(null);
        w35MoreFaceTvView = null;
    }
}
