/*
 * Connects the fragment's annotated fields and its click handler to views in the inflated layout.
 * The constructor looks up each required id in the source view, casts it to the field's type and
 * assigns it directly into the fragment. It routes clicks on the back image, the help image and
 * msgOpenNitBtn to the fragment's onClick. unbind undoes this: it nulls every bound field and
 * detaches the three click listeners, and it can run only once per binding.
 */
package com.example.bozhilun.android.moyoung.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class W35MsgAlertFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private W35MsgAlertFragment target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View newShearchImgView;

  private View newSearchRightImg1View;

  private View msgOpenNitBtnView;

  public W35MsgAlertFragment_ViewBinding(final W35MsgAlertFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description when the id is missing from the layout. A
    // layout without one of these ids therefore fails at bind time rather than later with a null
    // field.
    view = Utils.findRequiredView(source, R.id.newShearchImg, "field 'newShearchImg' and method 'onClick'");
    target.newShearchImg = Utils.castView(view, R.id.newShearchImg, "field 'newShearchImg'", ImageView.class);
    newShearchImgView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, which
    // forwards the view to the fragment's single onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newSearchRightImg1, "field 'newSearchRightImg1' and method 'onClick'");
    target.newSearchRightImg1 = Utils.castView(view, R.id.newSearchRightImg1, "field 'newSearchRightImg1'", ImageView.class);
    newSearchRightImg1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType combines lookup and cast. A view of the wrong class fails here, and
    // the message names the field.
    target.newSearchTitleTv = Utils.findRequiredViewAsType(source, R.id.newSearchTitleTv, "field 'newSearchTitleTv'", TextView.class);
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
    target.googleGmail = Utils.findRequiredViewAsType(source, R.id.google_gmail, "field 'googleGmail'", LinearLayout.class);
    target.b30WechatTogg = Utils.findRequiredViewAsType(source, R.id.b30WechatTogg, "field 'b30WechatTogg'", ToggleButton.class);
    target.b30QQTogg = Utils.findRequiredViewAsType(source, R.id.b30QQTogg, "field 'b30QQTogg'", ToggleButton.class);
    target.b30MessageTogg = Utils.findRequiredViewAsType(source, R.id.b30MessageTogg, "field 'b30MessageTogg'", ToggleButton.class);
    target.b30PhoneTogg = Utils.findRequiredViewAsType(source, R.id.b30PhoneTogg, "field 'b30PhoneTogg'", ToggleButton.class);
    target.b30OhterTogg = Utils.findRequiredViewAsType(source, R.id.b30OhterTogg, "field 'b30OhterTogg'", ToggleButton.class);
    // msgOpenNitBtn has no field in the fragment. Only its click listener is set, and the view is
    // kept so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.msgOpenNitBtn, "method 'onClick'");
    msgOpenNitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    W35MsgAlertFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newShearchImg = null;
    target.newSearchRightImg1 = null;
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
    target.googleGmail = null;
    target.b30WechatTogg = null;
    target.b30QQTogg = null;
    target.b30MessageTogg = null;
    target.b30PhoneTogg = null;
    target.b30OhterTogg = null;

    // Clearing the listeners stops these views from holding the fragment through the anonymous
    // click handlers once the fields are released.
    newShearchImgView.setOnClickListener(null);
    newShearchImgView = null;
    newSearchRightImg1View.setOnClickListener(null);
    newSearchRightImg1View = null;
    msgOpenNitBtnView.setOnClickListener(null);
    msgOpenNitBtnView = null;
  }
}
