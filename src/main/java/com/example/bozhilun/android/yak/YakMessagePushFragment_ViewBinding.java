/*
 * Connects the message-push screen's layout to YakMessagePushFragment. The constructor finds each
 * required view in source, casts it, and stores it in the matching field of the fragment. It also
 * attaches click listeners to three views, and each listener forwards the clicked view to
 * target.onViewClicked. The three clicked views are also kept here so that unbind can detach their
 * listeners. unbind reverses everything: it clears the fragment's fields, removes the listeners
 * and drops its own references. It may run only once per instance.
 */
package com.example.bozhilun.android.yak;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class YakMessagePushFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It is set to null on unbind, and that null is what marks the bindings as
   * cleared.
   */
  private YakMessagePushFragment target;

  /**
   * Kept only so unbind can remove the click listener it added.
   */
  private View newSearchRightImg1View;
  private View msgOpenNitBtnView;
  private View newSearchTitleLeftView;

  public YakMessagePushFragment_ViewBinding(final YakMessagePushFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with a message naming the field if the id is missing from source or the
    // view has another type.
    target.b30SkypeTogg = Utils.findRequiredViewAsType(source, R.id.b30SkypeTogg, "field 'b30SkypeTogg'", ToggleButton.class);
    target.b30WhatsAppTogg = Utils.findRequiredViewAsType(source, R.id.b30WhatsAppTogg, "field 'b30WhatsAppTogg'", ToggleButton.class);
    target.b30FacebookTogg = Utils.findRequiredViewAsType(source, R.id.b30FacebookTogg, "field 'b30FacebookTogg'", ToggleButton.class);
    target.b30LinkedTogg = Utils.findRequiredViewAsType(source, R.id.b30LinkedTogg, "field 'b30LinkedTogg'", ToggleButton.class);
    target.b30TwitterTogg = Utils.findRequiredViewAsType(source, R.id.b30TwitterTogg, "field 'b30TwitterTogg'", ToggleButton.class);
    target.b30LineTogg = Utils.findRequiredViewAsType(source, R.id.b30LineTogg, "field 'b30LineTogg'", ToggleButton.class);
    target.b30WechatTogg = Utils.findRequiredViewAsType(source, R.id.b30WechatTogg, "field 'b30WechatTogg'", ToggleButton.class);
    target.b30QQTogg = Utils.findRequiredViewAsType(source, R.id.b30QQTogg, "field 'b30QQTogg'", ToggleButton.class);
    target.b30MessageTogg = Utils.findRequiredViewAsType(source, R.id.b30MessageTogg, "field 'b30MessageTogg'", ToggleButton.class);
    target.b30PhoneTogg = Utils.findRequiredViewAsType(source, R.id.b30PhoneTogg, "field 'b30PhoneTogg'", ToggleButton.class);
    target.newSearchTitleTv = Utils.findRequiredViewAsType(source, R.id.newSearchTitleTv, "field 'newSearchTitleTv'", TextView.class);
    target.mTvNoticeState = Utils.findRequiredViewAsType(source, R.id.tv_notice_state, "field 'mTvNoticeState'", TextView.class);
    target.b30InstagramTogg = Utils.findRequiredViewAsType(source, R.id.b30InstagramTogg, "field 'b30InstagramTogg'", ToggleButton.class);
    target.b30GmailTogg = Utils.findRequiredViewAsType(source, R.id.b30GmailTogg, "field 'b30GmailTogg'", ToggleButton.class);
    target.b30SnapchartTogg = Utils.findRequiredViewAsType(source, R.id.b30SnapchartTogg, "field 'b30SnapchartTogg'", ToggleButton.class);
    target.b30OhterTogg = Utils.findRequiredViewAsType(source, R.id.b30OhterTogg, "field 'b30OhterTogg'", ToggleButton.class);
    // newSearchRightImg1 is both stored on the target and used as a click source. It is looked up
    // once as a plain View and then cast.
    view = Utils.findRequiredView(source, R.id.newSearchRightImg1, "field 'newSearchRightImg1' and method 'onViewClicked'");
    target.newSearchRightImg1 = Utils.castView(view, R.id.newSearchRightImg1, "field 'newSearchRightImg1'", ImageView.class);
    newSearchRightImg1View = view;
    // DebouncingOnClickListener filters out repeated quick clicks before forwarding; all three
    // listeners send to the same onViewClicked, which tells the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // msgOpenNitBtn is only a click source; no field in the fragment receives it.
    view = Utils.findRequiredView(source, R.id.msgOpenNitBtn, "method 'onViewClicked'");
    msgOpenNitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newSearchTitleLeft, "method 'onViewClicked'");
    newSearchTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YakMessagePushFragment target = this.target;
    // A second call throws because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.b30SkypeTogg = null;
    target.b30WhatsAppTogg = null;
    target.b30FacebookTogg = null;
    target.b30LinkedTogg = null;
    target.b30TwitterTogg = null;
    target.b30LineTogg = null;
    target.b30WechatTogg = null;
    target.b30QQTogg = null;
    target.b30MessageTogg = null;
    target.b30PhoneTogg = null;
    target.newSearchTitleTv = null;
    target.mTvNoticeState = null;
    target.b30InstagramTogg = null;
    target.b30GmailTogg = null;
    target.b30SnapchartTogg = null;
    target.b30OhterTogg = null;
    target.newSearchRightImg1 = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment.
    newSearchRightImg1View.setOnClickListener(null);
    newSearchRightImg1View = null;
    msgOpenNitBtnView.setOnClickListener(null);
    msgOpenNitBtnView = null;
    newSearchTitleLeftView.setOnClickListener(null);
    newSearchTitleLeftView = null;
  }
}
