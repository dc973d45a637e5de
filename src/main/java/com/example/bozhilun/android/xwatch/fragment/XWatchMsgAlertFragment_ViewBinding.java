/*
 * Binds views of the message-alert layout to fields of XWatchMsgAlertFragment and sends clicks on
 * three views to its single onClick method. The constructor looks up each view by id under the
 * given source view and stores it on the target. It keeps the three clickable views in its own
 * fields so that unbind can later detach their listeners. unbind clears the target's fields and
 * those listeners, and a second call throws because target is already null.
 */
package com.example.bozhilun.android.xwatch.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class XWatchMsgAlertFragment_ViewBinding implements Unbinder {
  private XWatchMsgAlertFragment target;

  /**
   * Held only so unbind can remove this view's listener; the next two fields serve the same role
   * for the other clickable views.
   */
  private View view7f0b0256;

  private View view7f0b0232;

  private View view7f0b0231;

  public XWatchMsgAlertFragment_ViewBinding(final XWatchMsgAlertFragment target, View source) {
    this.target = target;

    View view;
    target.newSearchTitleTv = Utils.findRequiredViewAsType(source, R.id.newSearchTitleTv, "field 'newSearchTitleTv'", TextView.class);
    // Found without a type first because this view both fills a target field and gets a click
    // listener; castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.newSearchRightImg1, "field 'newSearchRightImg1' and method 'onClick'");
    target.newSearchRightImg1 = Utils.castView(view, R.id.newSearchRightImg1, "field 'newSearchRightImg1'", ImageView.class);
    view7f0b0256 = view;
    // Each debouncing listener forwards the clicked view to the target's shared onClick, so that
    // method must tell the views apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Each of these eight toggle lookups throws if its id is absent or the view has another type,
    // so the layout must contain all of them.
    target.xWatchSkypeTogg = Utils.findRequiredViewAsType(source, R.id.xWatchSkypeTogg, "field 'xWatchSkypeTogg'", ToggleButton.class);
    target.xWatchWhatsAppTogg = Utils.findRequiredViewAsType(source, R.id.xWatchWhatsAppTogg, "field 'xWatchWhatsAppTogg'", ToggleButton.class);
    target.xWatchFacebookTogg = Utils.findRequiredViewAsType(source, R.id.xWatchFacebookTogg, "field 'xWatchFacebookTogg'", ToggleButton.class);
    target.xWatchTwitterTogg = Utils.findRequiredViewAsType(source, R.id.xWatchTwitterTogg, "field 'xWatchTwitterTogg'", ToggleButton.class);
    target.xWatchWechatTogg = Utils.findRequiredViewAsType(source, R.id.xWatchWechatTogg, "field 'xWatchWechatTogg'", ToggleButton.class);
    target.xWatchQQTogg = Utils.findRequiredViewAsType(source, R.id.xWatchQQTogg, "field 'xWatchQQTogg'", ToggleButton.class);
    target.xWatchMessageTogg = Utils.findRequiredViewAsType(source, R.id.xWatchMessageTogg, "field 'xWatchMessageTogg'", ToggleButton.class);
    target.xWatchPhoneTogg = Utils.findRequiredViewAsType(source, R.id.xWatchPhoneTogg, "field 'xWatchPhoneTogg'", ToggleButton.class);
    // A click-only view with no field on the target; the reference is kept here only for unbind.
    view = Utils.findRequiredView(source, R.id.newSearchTitleLeft, "method 'onClick'");
    view7f0b0232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.xWatchMsgOpenNitBtn, "method 'onClick'");
    view7f0b0231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    XWatchMsgAlertFragment target = this.target;
    // Because target is nulled right after this check, a second unbind fails here and does not
    // touch the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the fragment from holding views of a layout it no longer shows.
    target.newSearchTitleTv = null;
    target.newSearchRightImg1 = null;
    target.xWatchSkypeTogg = null;
    target.xWatchWhatsAppTogg = null;
    target.xWatchFacebookTogg = null;
    target.xWatchTwitterTogg = null;
    target.xWatchWechatTogg = null;
    target.xWatchQQTogg = null;
    target.xWatchMessageTogg = null;
    target.xWatchPhoneTogg = null;

    // The anonymous listeners capture target, so removing them drops those references along with
    // the view handles.
    view7f0b0256.setOnClickListener(null);
    view7f0b0256 = null;
    view7f0b0232.setOnClickListener(null);
    view7f0b0232 = null;
    view7f0b0231.setOnClickListener(null);
    view7f0b0231 = null;
  }
}
