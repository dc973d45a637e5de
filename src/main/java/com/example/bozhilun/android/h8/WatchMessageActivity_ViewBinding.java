/*
 * Wires views from a WatchMessageActivity layout into that activity's fields, and sends clicks on
 * six of those views to its single onViewClicked handler. The constructor finds each view by
 * resource id under a root view, casts it to the field's type and stores it on the target. Each
 * clickable view is also kept in a private field of this binder. Later, unbind clears every field
 * on the target and then uses those saved references to detach the listeners, so it must follow
 * construction and may run only once.
 */
package com.example.bozhilun.android.h8;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class WatchMessageActivity_ViewBinding implements Unbinder {
    private WatchMessageActivity target;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set or
     * every required lookup fails.
     */
    public WatchMessageActivity_ViewBinding(WatchMessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup here is required: the Utils helpers throw if an id is missing or the view has
     * the wrong type, and the quoted string only names the field or method in that error.
     */
    public WatchMessageActivity_ViewBinding(final WatchMessageActivity target, View source) {
        this.target = target;

        target.watchMessageJiangeTv = Utils.findRequiredViewAsType(source, R.id.watch_message_jiangeTv, "field 'watchMessageJiangeTv'", TextView.class);
        View view;
        // Fetched once as a plain View so that one instance can be cast for the field, saved for
        // unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.watch_message_jiangeLin, "field 'watchMessageJiangeLin' and method 'onViewClicked'");
        target.watchMessageJiangeLin = Utils.castView(view, R.id.watch_message_jiangeLin, "field 'watchMessageJiangeLin'", LinearLayout.class);
        // Saved on the binder as well as the target because unbind nulls the target's field before
        // it removes listeners.
        jiangeLinView = view;
        // Uses ButterKnife's debouncing listener, which ignores a further click on any such
        // listener until the current one has been dispatched, so a quick double tap calls the
        // handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six listeners pass the clicked view to the same method, so the activity
                // tells the controls apart by that view.
                target.onViewClicked(p0);
            }
        });
        target.watchmWechatSwitch = Utils.findRequiredViewAsType(source, R.id.watchmWechatSwitch, "field 'watchmWechatSwitch'", ToggleButton.class);
        target.watchmsgSwitch = Utils.findRequiredViewAsType(source, R.id.watchmsgSwitch, "field 'watchmsgSwitch'", ToggleButton.class);
        target.watchmQQSwitch = Utils.findRequiredViewAsType(source, R.id.watchmQQSwitch, "field 'watchmQQSwitch'", ToggleButton.class);
        target.watchViberSwitch = Utils.findRequiredViewAsType(source, R.id.watchViberSwitch, "field 'watchViberSwitch'", ToggleButton.class);
        target.watchTwitterSwitch = Utils.findRequiredViewAsType(source, R.id.watchTwitterSwitch, "field 'watchTwitterSwitch'", ToggleButton.class);
        target.watchFacebookSwitch = Utils.findRequiredViewAsType(source, R.id.watchFacebookSwitch, "field 'watchFacebookSwitch'", ToggleButton.class);
        target.watchWhatsappSwitch = Utils.findRequiredViewAsType(source, R.id.watchWhatsappSwitch, "field 'watchWhatsappSwitch'", ToggleButton.class);
        target.watchInstagramSwitch = Utils.findRequiredViewAsType(source, R.id.watchInstagramSwitch, "field 'watchInstagramSwitch'", ToggleButton.class);
        View view1;
        view1 = Utils.findRequiredView(source, R.id.newShearchImg, "field 'newShearchImg' and method 'onViewClicked'");
        target.newShearchImg = Utils.castView(view1, R.id.newShearchImg, "field 'newShearchImg'", ImageView.class);
        newShearchImgView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.newSearchTitleTv = Utils.findRequiredViewAsType(source, R.id.newSearchTitleTv, "field 'newSearchTitleTv'", TextView.class);
        View view2;
        view2 = Utils.findRequiredView(source, R.id.newSearchRightImg1, "field 'newSearchRightImg1' and method 'onViewClicked'");
        target.newSearchRightImg1 = Utils.castView(view2, R.id.newSearchRightImg1, "field 'newSearchRightImg1'", ImageView.class);
        newSearchRightImg1View = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view3;
        // Only a click listener is bound here, with no field on the target, but the view must
        // still exist in the layout.
        view3 = Utils.findRequiredView(source, R.id.watch_msgOpenNitBtn, "method 'onViewClicked'");
        msgOpenNitBtnView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view4;
        view4 = Utils.findRequiredView(source, R.id.watch_msgOpenAccessBtn, "method 'onViewClicked'");
        msgOpenAccessBtnView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view5;
        view5 = Utils.findRequiredView(source, R.id.watchMsgExplainTv, "method 'onViewClicked'");
        watchMsgExplainTvView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field cleared before any other work, so a second
        // call fails the null check instead of clearing the bindings twice.
        WatchMessageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.watchMessageJiangeTv = null;
        target.watchMessageJiangeLin = null;
        target.watchmWechatSwitch = null;
        target.watchmsgSwitch = null;
        target.watchmQQSwitch = null;
        target.watchViberSwitch = null;
        target.watchTwitterSwitch = null;
        target.watchFacebookSwitch = null;
        target.watchWhatsappSwitch = null;
        target.watchInstagramSwitch = null;
        target.newShearchImg = null;
        target.newSearchTitleTv = null;
        target.newSearchRightImg1 = null;

        // Removing each listener drops the views' references to the activity, which the anonymous
        // listeners capture through target.
        jiangeLinView.setOnClickListener(null);
        jiangeLinView = null;
        newShearchImgView.setOnClickListener(null);
        newShearchImgView = null;
        newSearchRightImg1View.setOnClickListener(null);
        newSearchRightImg1View = null;
        msgOpenNitBtnView.setOnClickListener(null);
        msgOpenNitBtnView = null;
        msgOpenAccessBtnView.setOnClickListener(null);
        msgOpenAccessBtnView = null;
        watchMsgExplainTvView.setOnClickListener(null);
        watchMsgExplainTvView = null;
    }

    /**
     * These six references serve only unbind, which sets each of them back to null.
     */
    private View jiangeLinView;
    private View newShearchImgView;
    private View newSearchRightImg1View;
    private View msgOpenNitBtnView;
    private View msgOpenAccessBtnView;
    private View watchMsgExplainTvView;
}
