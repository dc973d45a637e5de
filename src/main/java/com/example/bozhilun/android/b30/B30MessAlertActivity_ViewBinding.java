/*
 * Binds a B30MessAlertActivity's views: fifteen toggle buttons, a title text, a layout, a plain
 * view and an image go into its fields, and three views forward clicks to its onViewClicked
 * handler. The constructor finds each required view by id under a root view, checks its type and
 * attaches debouncing listeners. unbind nulls all nineteen fields and detaches those three
 * listeners. Binding must follow setting the content view, and unbind may be called only once.
 */
package com.example.bozhilun.android.b30;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class B30MessAlertActivity_ViewBinding implements Unbinder {

  /**
   * Nulled by unbind; a null here means the bindings were already cleared.
   */
  private B30MessAlertActivity target;

  /**
   * Only the three clickable views are retained, so that unbind can detach their listeners.
   */
  private View viewNewSearchRightImg1;

  private View viewNewSearchTitleLeft;

  private View viewMsgOpenNitBtn;

  /**
   * Resolves views under the window's decor view, so the content view must be set first; a missing
   * id makes the required lookup throw.
   */
  public B30MessAlertActivity_ViewBinding(B30MessAlertActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public B30MessAlertActivity_ViewBinding(final B30MessAlertActivity target, View source) {
    this.target = target;

    View view;
    // The toggles are bound as fields only. No listener is set on them here, so their state
    // changes are not routed through this class.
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
    target.b30InstagramTogg = Utils.findRequiredViewAsType(source, R.id.b30InstagramTogg, "field 'b30InstagramTogg'", ToggleButton.class);
    target.b30GmailTogg = Utils.findRequiredViewAsType(source, R.id.b30GmailTogg, "field 'b30GmailTogg'", ToggleButton.class);
    target.b30SnapchartTogg = Utils.findRequiredViewAsType(source, R.id.b30SnapchartTogg, "field 'b30SnapchartTogg'", ToggleButton.class);
    target.b30OhterTogg = Utils.findRequiredViewAsType(source, R.id.b30OhterTogg, "field 'b30OhterTogg'", ToggleButton.class);
    target.b30PoliceTogg = Utils.findRequiredViewAsType(source, R.id.b30PoliceTogg, "field 'b30PoliceTogg'", ToggleButton.class);
    // Cast to LinearLayout, so a layout with a different view type for this id fails the type
    // check at bind time.
    target.google_gmail = Utils.findRequiredViewAsType(source, R.id.google_gmail, "field 'google_gmail'", LinearLayout.class);
    // Bound with findRequiredView and no cast, so any View type is accepted for this id.
    target.google_gmail_line = Utils.findRequiredView(source, R.id.google_gmail_line, "field 'google_gmail_line'");
    // This view is both a field and a click source, so it is looked up once, cast for the field,
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.newSearchRightImg1, "field 'newSearchRightImg1' and method 'onViewClicked'");
    target.newSearchRightImg1 = Utils.castView(view, R.id.newSearchRightImg1, "field 'newSearchRightImg1'", ImageView.class);
    viewNewSearchRightImg1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Shared handler for all three clickable views; the clicked view is passed in so the
        // activity can tell them apart by id.
        target.onViewClicked(v);
      }
    });
    // Bound for its click only; the target gets no field for this view.
    view = Utils.findRequiredView(source, R.id.newSearchTitleLeft, "method 'onViewClicked'");
    viewNewSearchTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.msgOpenNitBtn, "method 'onViewClicked'");
    viewMsgOpenNitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * A second unbind throws IllegalStateException; the local copy lets this.target be nulled before
   * the target's fields are cleared.
   */
  @Override
  public void unbind() {
    B30MessAlertActivity target = this.target;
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
    target.b30InstagramTogg = null;
    target.b30GmailTogg = null;
    target.b30SnapchartTogg = null;
    target.b30OhterTogg = null;
    target.b30PoliceTogg = null;
    target.google_gmail = null;
    target.google_gmail_line = null;
    target.newSearchRightImg1 = null;

    // Detaching the listeners releases the anonymous classes holding target, so these views stop
    // referencing the activity.
    viewNewSearchRightImg1.setOnClickListener(null);
    viewNewSearchRightImg1 = null;
    viewNewSearchTitleLeft.setOnClickListener(null);
    viewNewSearchTitleLeft = null;
    viewMsgOpenNitBtn.setOnClickListener(null);
    viewMsgOpenNitBtn = null;
  }
}
