/*
 * Binds the sleep detail screen's views to fields of B18SleepDetailActivity and sends clicks from
 * commentB30BackImg, sleepCurrDateLeft and sleepCurrDateRight to its onClick. The one-argument
 * constructor searches from the window's decor view. The two-argument constructor looks up each
 * required view, fills the typed fields, and keeps the three clickable views so unbind can detach
 * their listeners. unbind works once after construction, and a second call throws
 * IllegalStateException.
 */
package com.example.bozhilun.android.b16;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.friend.views.CusFriendSleepView;

public class B18SleepDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes this field the guard against a second unbind.
   */
  private B18SleepDetailActivity target;

  /**
   * Held only so unbind can remove the listener from commentB30BackImg.
   */
  private View view2131296437;

  private View view2131298162;

  private View view2131298163;

  public B18SleepDetailActivity_ViewBinding(B18SleepDetailActivity target) {
    // The search starts at the decor view, so the activity's content view must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public B18SleepDetailActivity_ViewBinding(final B18SleepDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView are used separately here because one view fills a field and
    // also receives a listener. If the id is missing from the layout, the quoted description
    // appears in the error.
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    view2131296437 = view;
    // All three listeners call the same target.onClick, so onClick has to tell the sources apart
    // by the view it is given, for example by its id. The debouncing listener drops a repeat tap
    // that arrives before the previous click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    target.cusFriendSleepView = Utils.findRequiredViewAsType(source, R.id.cusFriendSleepView, "field 'cusFriendSleepView'", CusFriendSleepView.class);
    target.friendSleepSeekBar = Utils.findRequiredViewAsType(source, R.id.friendSleepSeekBar, "field 'friendSleepSeekBar'", SeekBar.class);
    target.friendStartSleepTv = Utils.findRequiredViewAsType(source, R.id.friendStartSleepTv, "field 'friendStartSleepTv'", TextView.class);
    target.friendEndSleepTv = Utils.findRequiredViewAsType(source, R.id.friendEndSleepTv, "field 'friendEndSleepTv'", TextView.class);
    target.detailAllSleepTv = Utils.findRequiredViewAsType(source, R.id.detailAllSleepTv, "field 'detailAllSleepTv'", TextView.class);
    target.detailAwakeNumTv = Utils.findRequiredViewAsType(source, R.id.detailAwakeNumTv, "field 'detailAwakeNumTv'", TextView.class);
    target.detailStartSleepTv = Utils.findRequiredViewAsType(source, R.id.detailStartSleepTv, "field 'detailStartSleepTv'", TextView.class);
    target.detailAwakeTimeTv = Utils.findRequiredViewAsType(source, R.id.detailAwakeTimeTv, "field 'detailAwakeTimeTv'", TextView.class);
    target.detailDeepTv = Utils.findRequiredViewAsType(source, R.id.detailDeepTv, "field 'detailDeepTv'", TextView.class);
    target.detailHightSleepTv = Utils.findRequiredViewAsType(source, R.id.detailHightSleepTv, "field 'detailHightSleepTv'", TextView.class);
    target.sleepCurrDateTv = Utils.findRequiredViewAsType(source, R.id.sleepCurrDateTv, "field 'sleepCurrDateTv'", TextView.class);
    // sleepCurrDateLeft has no field on target and only gets a listener. The view is kept here so
    // that unbind can reach it.
    view = Utils.findRequiredView(source, R.id.sleepCurrDateLeft, "method 'onClick'");
    view2131298162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sleepCurrDateRight, "method 'onClick'");
    view2131298163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    B18SleepDetailActivity target = this.target;
    // Throws if unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that any later call hits the guard above.
    this.target = null;

    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.cusFriendSleepView = null;
    target.friendSleepSeekBar = null;
    target.friendStartSleepTv = null;
    target.friendEndSleepTv = null;
    target.detailAllSleepTv = null;
    target.detailAwakeNumTv = null;
    target.detailStartSleepTv = null;
    target.detailAwakeTimeTv = null;
    target.detailDeepTv = null;
    target.detailHightSleepTv = null;
    target.sleepCurrDateTv = null;

    // Removing the listeners drops the anonymous listeners' captured target. Otherwise the views
    // would keep the activity reachable.
    view2131296437.setOnClickListener(null);
    view2131296437 = null;
    view2131298162.setOnClickListener(null);
    view2131298162 = null;
    view2131298163.setOnClickListener(null);
    view2131298163 = null;
  }
}
