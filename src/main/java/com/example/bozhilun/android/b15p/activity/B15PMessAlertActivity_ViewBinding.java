/*
 * Looks up the views of the message-alert screen, stores them on the activity's fields, and routes
 * clicks on three views to the activity's single onViewClicked handler. The constructor must run
 * once the layout is in place. After that, unbind reverses every step: it nulls the fields and
 * detaches the listeners, and it can succeed only once.
 */
package com.example.bozhilun.android.b15p.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class B15PMessAlertActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind uses it being null to detect a second
   * call.
   */
  private B15PMessAlertActivity target;

  /**
   * Kept only so unbind can remove the click listener from newSearchTitleLeft, which has no field
   * on the activity.
   */
  private View view7f090785;

  private View view7f090784;

  private View view7f090743;

  /**
   * Uses the window's decor view as the search root, so every id below must already exist in the
   * activity's content, meaning setContentView must come first.
   */
  public B15PMessAlertActivity_ViewBinding(B15PMessAlertActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public B15PMessAlertActivity_ViewBinding(final B15PMessAlertActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted description names the field in that error.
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
    target.google_gmail = Utils.findRequiredViewAsType(source, R.id.google_gmail, "field 'google_gmail'", LinearLayout.class);
    // Bound as a plain View with no cast, so any view type is accepted for this id.
    target.google_gmail_line = Utils.findRequiredView(source, R.id.google_gmail_line, "field 'google_gmail_line'");
    // Found once and then cast, so the same instance serves both as the field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.newSearchRightImg1, "field 'newSearchRightImg1' and method 'onViewClicked'");
    target.newSearchRightImg1 = Utils.castView(view, R.id.newSearchRightImg1, "field 'newSearchRightImg1'", ImageView.class);
    view7f090784 = view;
    // The debouncing listener drops rapid repeat clicks; the anonymous class captures target, so
    // this view now references the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same handler with the clicked view, so onViewClicked must
        // tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    // No field is assigned; the stored reference is the only handle kept for this view.
    view = Utils.findRequiredView(source, R.id.newSearchTitleLeft, "method 'onViewClicked'");
    view7f090785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.msgOpenNitBtn, "method 'onViewClicked'");
    view7f090743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    B15PMessAlertActivity target = this.target;
    // A second unbind fails here, before anything is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later unbind hits the check above.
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
    target.google_gmail = null;
    target.google_gmail_line = null;
    target.newSearchRightImg1 = null;

    // Removing the listeners drops the views' references to the activity held through the captured
    // target.
    view7f090784.setOnClickListener(null);
    view7f090784 = null;
    view7f090785.setOnClickListener(null);
    view7f090785 = null;
    view7f090743.setOnClickListener(null);
    view7f090743 = null;
  }
}
