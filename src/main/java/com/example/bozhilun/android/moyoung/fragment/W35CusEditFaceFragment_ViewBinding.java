/*
 * Connects W35CusEditFaceFragment to its inflated layout: each required view is looked up by id,
 * cast and stored in the fragment, and seven views get a listener that forwards the clicked view
 * to the fragment's onClick(View). Three row layouts are wired for clicks only and have no
 * fragment field, so only this binding holds them. unbind clears the fragment's ten fields,
 * detaches the seven listeners and may run only once.
 */
package com.example.bozhilun.android.moyoung.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class W35CusEditFaceFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets it to null, which marks the binding as cleared.
     */
    private W35CusEditFaceFragment target;
    /**
     * Each of these seven views carries a click listener and is kept so unbind can remove it.
     */
    private View commentB30BackImgView;
    private View saveTextView;
    private View w35EditFaceSelectTvView;
    private View w35EditResetTvView;
    private View w35EditFaceTimeLinView;
    private View w35EditFaceTimeTopLinView;
    private View w35EditFaceTimeBottomLinView;

    /**
     * ButterKnife's Utils lookups throw if an id is missing from source or has the wrong type, and
     * the description string names the field or method in that error.
     */
    public W35CusEditFaceFragment_ViewBinding(final W35CusEditFaceFragment target, View source) {
        this.target = target;

        View view;
        target.w35EditFaceTimeTv = Utils.findRequiredViewAsType(source, R.id.w35EditFaceTimeTv, "field 'w35EditFaceTimeTv'", TextView.class);
        target.w35EditFaceTimeTopTv = Utils.findRequiredViewAsType(source, R.id.w35EditFaceTimeTopTv, "field 'w35EditFaceTimeTopTv'", TextView.class);
        target.w35EditFaceTimeBottomTv = Utils.findRequiredViewAsType(source, R.id.w35EditFaceTimeBottomTv, "field 'w35EditFaceTimeBottomTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
        target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
        commentB30BackImgView = view;
        // Every listener passes the clicked view through, and the fragment's switch on its id
        // decides what happens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.save_text, "field 'saveText' and method 'onClick'");
        target.saveText = Utils.castView(view, R.id.save_text, "field 'saveText'", TextView.class);
        saveTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.commB31TitleLayout = Utils.findRequiredViewAsType(source, R.id.commB31TitleLayout, "field 'commB31TitleLayout'", Toolbar.class);
        target.w35EditFacePreviewImg = Utils.findRequiredViewAsType(source, R.id.w35EditFacePreviewImg, "field 'w35EditFacePreviewImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.w35EditFaceSelectTv, "field 'w35EditFaceSelectTv' and method 'onClick'");
        target.w35EditFaceSelectTv = Utils.castView(view, R.id.w35EditFaceSelectTv, "field 'w35EditFaceSelectTv'", TextView.class);
        w35EditFaceSelectTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.w35EditResetTv, "field 'w35EditResetTv' and method 'onClick'");
        target.w35EditResetTv = Utils.castView(view, R.id.w35EditResetTv, "field 'w35EditResetTv'", TextView.class);
        w35EditResetTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This row is needed only for its click, so the view is found but no fragment field is
        // assigned.
        view = Utils.findRequiredView(source, R.id.w35EditFaceTimeLin, "method 'onClick'");
        w35EditFaceTimeLinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.w35EditFaceTimeTopLin, "method 'onClick'");
        w35EditFaceTimeTopLinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.w35EditFaceTimeBottomLin, "method 'onClick'");
        w35EditFaceTimeBottomLinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        W35CusEditFaceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the rest means a repeated unbind throws at the check above instead
        // of touching cleared fields.
        this.target = null;

        // Clearing the fragment's references lets the destroyed view hierarchy be released while
        // the fragment stays alive.
        target.w35EditFaceTimeTv = null;
        target.w35EditFaceTimeTopTv = null;
        target.w35EditFaceTimeBottomTv = null;
        target.commentB30BackImg = null;
        target.commentB30TitleTv = null;
        target.saveText = null;
        target.commB31TitleLayout = null;
        target.w35EditFacePreviewImg = null;
        target.w35EditFaceSelectTv = null;
        target.w35EditResetTv = null;

        // Listeners are removed through the stored views because the three row layouts have no
        // fragment field to reach them through.
        commentB30BackImgView.setOnClickListener(null);
        commentB30BackImgView = null;
        saveTextView.setOnClickListener(null);
        saveTextView = null;
        w35EditFaceSelectTvView.setOnClickListener(null);
        w35EditFaceSelectTvView = null;
        w35EditResetTvView.setOnClickListener(null);
        w35EditResetTvView = null;
        w35EditFaceTimeLinView.setOnClickListener(null);
        w35EditFaceTimeLinView = null;
        w35EditFaceTimeTopLinView.setOnClickListener(null);
        w35EditFaceTimeTopLinView = null;
        w35EditFaceTimeBottomLinView.setOnClickListener(null);
        w35EditFaceTimeBottomLinView = null;
    }
}
