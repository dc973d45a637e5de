/*
 * Binds the turn-wrist settings fragment's views. The constructor looks up each required view in
 * the inflated layout and stores five of them in the fragment's fields. It sends clicks on the
 * back image, the start row, the end row and the save button to the fragment's single onClick. The
 * four clickable views are also kept here so unbind can detach their listeners, and unbind undoes
 * the constructor exactly once.
 */
package com.example.bozhilun.android.moyoung.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class W35TrunWristFragment_ViewBinding implements Unbinder {

    /**
     * The fragment being bound; unbind sets it to null, and that is how a second unbind call is
     * detected.
     */
    private W35TrunWristFragment target;

    /**
     * Held only so unbind can remove the click listener attached below; the other three View
     * fields serve the same purpose.
     */
    private View view2131297034;

    private View view2131299456;

    private View view2131299455;

    private View view2131299447;

    public W35TrunWristFragment_ViewBinding(final W35TrunWristFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description string names the field
        // and method in the message, so a layout without this view fails at bind time instead of
        // later.
        view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
        target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
        view2131297034 = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been
        // dispatched, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
        target.w35turnWristToggleBtn = Utils.findRequiredViewAsType(source, R.id.w35turnWristToggleBtn, "field 'w35turnWristToggleBtn'", ToggleButton.class);
        target.w35TrunWristStartTv = Utils.findRequiredViewAsType(source, R.id.w35TrunWristStartTv, "field 'w35TrunWristStartTv'", TextView.class);
        target.w35TrunWristendTv = Utils.findRequiredViewAsType(source, R.id.w35TrunWristendTv, "field 'w35TrunWristendTv'", TextView.class);
        // The two rows and the save button get only a listener, not a fragment field; onClick
        // tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.w35WristStartRel, "method 'onClick'");
        view2131299456 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.w35WristEndRel, "method 'onClick'");
        view2131299455 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.w35TrunWristSaveBtn, "method 'onClick'");
        view2131299447 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        W35TrunWristFragment target = this.target;
        // A repeated unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commentB30BackImg = null;
        target.commentB30TitleTv = null;
        target.w35turnWristToggleBtn = null;
        target.w35TrunWristStartTv = null;
        target.w35TrunWristendTv = null;

        // Clearing the listeners stops the views from holding the fragment through the anonymous
        // listeners after unbinding.
        view2131297034.setOnClickListener(null);
        view2131297034 = null;
        view2131299456.setOnClickListener(null);
        view2131299456 = null;
        view2131299455.setOnClickListener(null);
        view2131299455 = null;
        view2131299447.setOnClickListener(null);
        view2131299447 = null;
    }
}
