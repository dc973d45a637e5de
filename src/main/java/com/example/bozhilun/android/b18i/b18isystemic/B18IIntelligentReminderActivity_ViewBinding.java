/*
 * Looks up the reminder screen's switches, social-apps row, title text and two clickable
 * RelativeLayouts by resource id inside a view tree and stores each in the matching field of the
 * activity. It also routes taps on both RelativeLayouts to the activity's single onViewClicked
 * handler. The binding keeps the activity and the two clickable views so that unbind can null
 * every field and detach both listeners. Call unbind only once, after construction; a second call
 * throws.
 */
package com.example.bozhilun.android.b18i.b18isystemic;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class B18IIntelligentReminderActivity_ViewBinding implements Unbinder {
  private B18IIntelligentReminderActivity target;

  private View watchMsgOpenNitBtnView;
  private View watchMsgOpenAccessBtnView;

  /**
   * Uses the window's decor view as the lookup root, so the activity must already have set its
   * content view or the required lookups below fail.
   */
  public B18IIntelligentReminderActivity_ViewBinding(B18IIntelligentReminderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public B18IIntelligentReminderActivity_ViewBinding(final B18IIntelligentReminderActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the tree or the view is not of the
    // given class; the quoted text names the field and goes into that error message.
    target.switchLose = Utils.findRequiredViewAsType(source, R.id.switch_Lose, "field 'switchLose'", Switch.class);
    target.switchPhone = Utils.findRequiredViewAsType(source, R.id.switch_phone, "field 'switchPhone'", Switch.class);
    target.switchMessge = Utils.findRequiredViewAsType(source, R.id.switch_messge, "field 'switchMessge'", Switch.class);
    target.switchMissPhone = Utils.findRequiredViewAsType(source, R.id.switch_missPhone, "field 'switchMissPhone'", Switch.class);
    target.switchEmail = Utils.findRequiredViewAsType(source, R.id.switch_email, "field 'switchEmail'", Switch.class);
    target.switchCocial = Utils.findRequiredViewAsType(source, R.id.switch_social, "field 'switchCocial'", Switch.class);
    target.switchQQ = Utils.findRequiredViewAsType(source, R.id.switch_QQ, "field 'switchQQ'", Switch.class);
    target.switchWechat = Utils.findRequiredViewAsType(source, R.id.switch_Wechat, "field 'switchWechat'", Switch.class);
    target.switchFacebook = Utils.findRequiredViewAsType(source, R.id.switch_Facebook, "field 'switchFacebook'", Switch.class);
    target.switchTwittter = Utils.findRequiredViewAsType(source, R.id.switch_Twittter, "field 'switchTwittter'", Switch.class);
    target.switchLinkedin = Utils.findRequiredViewAsType(source, R.id.switch_Linkedin, "field 'switchLinkedin'", Switch.class);
    target.linerSocial = Utils.findRequiredViewAsType(source, R.id.liner_social, "field 'linerSocial'", LinearLayout.class);
    target.switchCalendar = Utils.findRequiredViewAsType(source, R.id.switch_calendar, "field 'switchCalendar'", Switch.class);
    target.barTitles = Utils.findRequiredViewAsType(source, R.id.bar_titles, "field 'barTitles'", TextView.class);
    // The button is first fetched as a plain View so the same reference can be cast into the field
    // and also kept in watchMsgOpenNitBtnView for listener removal in unbind.
    view = Utils.findRequiredView(source, R.id.watch_msgOpenNitBtn, "field 'watchMsgOpenNitBtn' and method 'onViewClicked'");
    target.watchMsgOpenNitBtn = Utils.castView(view, R.id.watch_msgOpenNitBtn, "field 'watchMsgOpenNitBtn'", RelativeLayout.class);
    watchMsgOpenNitBtnView = view;
    // DebouncingOnClickListener ignores taps that come too soon after a previous one, so a quick
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Both buttons call the same handler, which gets the tapped view and so can tell them apart,
    // for example by its id.
    view = Utils.findRequiredView(source, R.id.watch_msgOpenAccessBtn, "field 'watchMsgOpenAccessBtn' and method 'onViewClicked'");
    target.watchMsgOpenAccessBtn = Utils.castView(view, R.id.watch_msgOpenAccessBtn, "field 'watchMsgOpenAccessBtn'", RelativeLayout.class);
    watchMsgOpenAccessBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Taking a local copy and nulling the field first means a repeated unbind finds null and
    // throws instead of clearing twice.
    B18IIntelligentReminderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchLose = null;
    target.switchPhone = null;
    target.switchMessge = null;
    target.switchMissPhone = null;
    target.switchEmail = null;
    target.switchCocial = null;
    target.switchQQ = null;
    target.switchWechat = null;
    target.switchFacebook = null;
    target.switchTwittter = null;
    target.switchLinkedin = null;
    target.linerSocial = null;
    target.switchCalendar = null;
    target.barTitles = null;
    target.watchMsgOpenNitBtn = null;
    target.watchMsgOpenAccessBtn = null;

    // The anonymous listeners capture the activity, so removing them from the kept views stops
    // those views from holding the activity after unbind.
    watchMsgOpenNitBtnView.setOnClickListener(null);
    watchMsgOpenNitBtnView = null;
    watchMsgOpenAccessBtnView.setOnClickListener(null);
    watchMsgOpenAccessBtnView = null;
  }
}
