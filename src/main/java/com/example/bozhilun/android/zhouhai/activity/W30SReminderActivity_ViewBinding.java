/*
 * Binds the reminder screen's views to fields of a W30SReminderActivity and routes clicks from
 * four views to its onViewClicked method, under ButterKnife's Unbinder contract. The constructor
 * finds each view by id under a source view. It stores eleven toggle buttons, a text view, a
 * relative layout and an image view into the activity, and attaches debouncing click listeners to
 * four views whose references are kept here. unbind reverses all of this once; a second call
 * throws.
 */
package com.example.bozhilun.android.zhouhai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class W30SReminderActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity's fields; it is set to null on unbind, which is what the
   * double-unbind check tests.
   */
  private W30SReminderActivity target;

  /**
   * Views carrying listeners are held here because two of them are never stored in the activity,
   * so unbind needs these references to detach their listeners.
   */
  private View msgOpenAccessView;
  private View newSearchRightImgView;
  private View msgOpenNitView;
  private View titleLeftView;

  public W30SReminderActivity_ViewBinding(W30SReminderActivity target) {
    // Searches from the window's decor view, so every id must already be in the activity's content
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public W30SReminderActivity_ViewBinding(final W30SReminderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a ToggleButton, quoting
    // the given description in the message.
    target.switchSkype = Utils.findRequiredViewAsType(source, R.id.switch_Skype, "field 'switchSkype'", ToggleButton.class);
    target.switchWhatsApp = Utils.findRequiredViewAsType(source, R.id.switch_WhatsApp, "field 'switchWhatsApp'", ToggleButton.class);
    target.switchFacebook = Utils.findRequiredViewAsType(source, R.id.switch_Facebook, "field 'switchFacebook'", ToggleButton.class);
    target.switchLinkendIn = Utils.findRequiredViewAsType(source, R.id.switch_LinkendIn, "field 'switchLinkendIn'", ToggleButton.class);
    target.switchTwitter = Utils.findRequiredViewAsType(source, R.id.switch_Twitter, "field 'switchTwitter'", ToggleButton.class);
    target.switchViber = Utils.findRequiredViewAsType(source, R.id.switch_Viber, "field 'switchViber'", ToggleButton.class);
    target.switchLINE = Utils.findRequiredViewAsType(source, R.id.switch_LINE, "field 'switchLINE'", ToggleButton.class);
    target.switchWeChat = Utils.findRequiredViewAsType(source, R.id.switch_WeChat, "field 'switchWeChat'", ToggleButton.class);
    target.switchQQ = Utils.findRequiredViewAsType(source, R.id.switch_QQ, "field 'switchQQ'", ToggleButton.class);
    target.switchMsg = Utils.findRequiredViewAsType(source, R.id.switch_Msg, "field 'switchMsg'", ToggleButton.class);
    target.switchPhone = Utils.findRequiredViewAsType(source, R.id.switch_Phone, "field 'switchPhone'", ToggleButton.class);
    // This view is both stored in a field and given a click handler, hence the description naming
    // both the field and the method.
    view = Utils.findRequiredView(source, R.id.watch_msgOpenAccessBtn, "field 'watch_msgOpenAccessBtn' and method 'onViewClicked'");
    target.watch_msgOpenAccessBtn = Utils.castView(view, R.id.watch_msgOpenAccessBtn, "field 'watch_msgOpenAccessBtn'", RelativeLayout.class);
    msgOpenAccessView = view;
    // All four listeners call the same onViewClicked, so the activity must tell the source apart
    // by the view's id; DebouncingOnClickListener drops a click that arrives while another is
    // still being dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.newSearchTitleTv = Utils.findRequiredViewAsType(source, R.id.newSearchTitleTv, "field 'newSearchTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.newSearchRightImg1, "field 'newSearchRightImg1' and method 'onViewClicked'");
    target.newSearchRightImg1 = Utils.castView(view, R.id.newSearchRightImg1, "field 'newSearchRightImg1'", ImageView.class);
    newSearchRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only wired for clicks; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.watch_msgOpenNitBtn, "method 'onViewClicked'");
    msgOpenNitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newSearchTitleLeft, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    W30SReminderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind hits the exception above.
    this.target = null;

    target.switchSkype = null;
    target.switchWhatsApp = null;
    target.switchFacebook = null;
    target.switchLinkendIn = null;
    target.switchTwitter = null;
    target.switchViber = null;
    target.switchLINE = null;
    target.switchWeChat = null;
    target.switchQQ = null;
    target.switchMsg = null;
    target.switchPhone = null;
    target.watch_msgOpenAccessBtn = null;
    target.newSearchTitleTv = null;
    target.newSearchRightImg1 = null;

    // Removing the listeners drops the anonymous listeners' references to the activity, so the
    // views no longer keep it reachable.
    msgOpenAccessView.setOnClickListener(null);
    msgOpenAccessView = null;
    newSearchRightImgView.setOnClickListener(null);
    newSearchRightImgView = null;
    msgOpenNitView.setOnClickListener(null);
    msgOpenNitView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
