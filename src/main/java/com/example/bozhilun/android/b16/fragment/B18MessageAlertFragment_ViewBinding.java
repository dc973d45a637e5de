/*
 * Binds the B18MessageAlertFragment layout to the fragment: two title-bar views and a send button
 * route clicks to its onClick method, and fifteen ToggleButtons are stored as fields with no
 * listeners. The constructor runs every lookup at once, so each id must exist under source or
 * construction fails. unbind must be called exactly once; it nulls all eighteen view fields,
 * detaches the three click listeners and throws if called again.
 */
package com.example.bozhilun.android.b16.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class B18MessageAlertFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; a null here means the bindings have already been
   * cleared.
   */
  private B18MessageAlertFragment target;

  /**
   * These three fields keep the views that were given click listeners, so unbind can detach them.
   */
  private View view7f090784;

  private View view7f090785;

  private View view7f090743;

  public B18MessageAlertFragment_ViewBinding(final B18MessageAlertFragment target, View source) {
    this.target = target;

    View view;
    // The right image is both stored on the fragment and made clickable, so it is looked up once
    // and cast from that same reference.
    view = Utils.findRequiredView(source, R.id.newSearchRightImg1, "field 'newSearchRightImg1' and method 'onClick'");
    target.newSearchRightImg1 = Utils.castView(view, R.id.newSearchRightImg1, "field 'newSearchRightImg1'", ImageView.class);
    view7f090784 = view;
    // Clicks are debounced and passed to the fragment's single onClick method, which has to tell
    // the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newSearchTitleLeft, "field 'newSearchTitleLeft' and method 'onClick'");
    target.newSearchTitleLeft = Utils.castView(view, R.id.newSearchTitleLeft, "field 'newSearchTitleLeft'", FrameLayout.class);
    view7f090785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.newSearchTitleTv = Utils.findRequiredViewAsType(source, R.id.newSearchTitleTv, "field 'newSearchTitleTv'", TextView.class);
    // Each of these toggles is stored on the fragment with no listener attached here, so unbind
    // only needs to null it.
    target.b30SkypeTogg = Utils.findRequiredViewAsType(source, R.id.b30SkypeTogg, "field 'b30SkypeTogg'", ToggleButton.class);
    target.b30WhatsAppTogg = Utils.findRequiredViewAsType(source, R.id.b30WhatsAppTogg, "field 'b30WhatsAppTogg'", ToggleButton.class);
    target.b30FacebookTogg = Utils.findRequiredViewAsType(source, R.id.b30FacebookTogg, "field 'b30FacebookTogg'", ToggleButton.class);
    target.b30LinkedTogg = Utils.findRequiredViewAsType(source, R.id.b30LinkedTogg, "field 'b30LinkedTogg'", ToggleButton.class);
    target.b30TwitterTogg = Utils.findRequiredViewAsType(source, R.id.b30TwitterTogg, "field 'b30TwitterTogg'", ToggleButton.class);
    target.b30ViberTogg = Utils.findRequiredViewAsType(source, R.id.b30ViberTogg, "field 'b30ViberTogg'", ToggleButton.class);
    target.b30LineTogg = Utils.findRequiredViewAsType(source, R.id.b30LineTogg, "field 'b30LineTogg'", ToggleButton.class);
    target.b30SnapchartTogg = Utils.findRequiredViewAsType(source, R.id.b30SnapchartTogg, "field 'b30SnapchartTogg'", ToggleButton.class);
    target.b30InstagramTogg = Utils.findRequiredViewAsType(source, R.id.b30InstagramTogg, "field 'b30InstagramTogg'", ToggleButton.class);
    target.b30GmailTogg = Utils.findRequiredViewAsType(source, R.id.b30GmailTogg, "field 'b30GmailTogg'", ToggleButton.class);
    target.b30WechatTogg = Utils.findRequiredViewAsType(source, R.id.b30WechatTogg, "field 'b30WechatTogg'", ToggleButton.class);
    target.b30QQTogg = Utils.findRequiredViewAsType(source, R.id.b30QQTogg, "field 'b30QQTogg'", ToggleButton.class);
    target.b30MessageTogg = Utils.findRequiredViewAsType(source, R.id.b30MessageTogg, "field 'b30MessageTogg'", ToggleButton.class);
    target.b30PhoneTogg = Utils.findRequiredViewAsType(source, R.id.b30PhoneTogg, "field 'b30PhoneTogg'", ToggleButton.class);
    target.b30OhterTogg = Utils.findRequiredViewAsType(source, R.id.b30OhterTogg, "field 'b30OhterTogg'", ToggleButton.class);
    // msgOpenNitBtn is bound for its click alone; it has no fragment field, so it is neither cast
    // nor nulled later.
    view = Utils.findRequiredView(source, R.id.msgOpenNitBtn, "method 'onClick'");
    view7f090743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    B18MessageAlertFragment target = this.target;
    // A second unbind finds target already null and throws, so callers must pair each binding with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from holding a view hierarchy that has been torn
    // down.
    target.newSearchRightImg1 = null;
    target.newSearchTitleLeft = null;
    target.newSearchTitleTv = null;
    target.b30SkypeTogg = null;
    target.b30WhatsAppTogg = null;
    target.b30FacebookTogg = null;
    target.b30LinkedTogg = null;
    target.b30TwitterTogg = null;
    target.b30ViberTogg = null;
    target.b30LineTogg = null;
    target.b30SnapchartTogg = null;
    target.b30InstagramTogg = null;
    target.b30GmailTogg = null;
    target.b30WechatTogg = null;
    target.b30QQTogg = null;
    target.b30MessageTogg = null;
    target.b30PhoneTogg = null;
    target.b30OhterTogg = null;

    // Removing each listener breaks the link from the view back to the fragment, and then the
    // saved view reference is dropped.
    view7f090784.setOnClickListener(null);
    view7f090784 = null;
    view7f090785.setOnClickListener(null);
    view7f090785 = null;
    view7f090743.setOnClickListener(null);
    view7f090743 = null;
  }
}
