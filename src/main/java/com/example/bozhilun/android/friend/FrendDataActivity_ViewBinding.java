/*
 * Binds the views of a FrendDataActivity layout to that activity's fields using ButterKnife, and
 * routes clicks on nine views to its single onViewClicked(View) handler. The constructor looks
 * each view up by id in a source view, assigns it to the matching target field, and for clickable
 * views also keeps its own reference to the view. unbind() undoes both steps and may run only once
 * per binding, because a second call throws. Views are found by id at construction time, so the
 * layout must already be inflated and attached when the constructor runs.
 */
package com.example.bozhilun.android.friend;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class FrendDataActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind() sets it to null, and that null then serves as
   * the marker that the bindings were already cleared.
   */
  private FrendDataActivity target;

  /**
   * Each of these nine fields holds a view that received a click listener, so unbind() can detach
   * it. The step, sleep and heart rows are stored only here, since the activity has no fields for
   * them.
   */
  private View relaBpView;
  private View commentB30BackImgView;
  private View commentB30ShareImgView;
  private View friendSpo2LinView;
  private View friendHrvLinView;
  private View friendWomenLinView;
  private View relaStepView;
  private View relaSleepView;
  private View relaHeartView;

  /**
   * Uses the window's decor view as the search root, so every id in the content layout can be
   * found. If setContentView has not run yet, the lookups throw.
   */
  public FrendDataActivity_ViewBinding(FrendDataActivity target) {
    this(target, target.getWindow().getDecorView())
    ;
  }

  public FrendDataActivity_ViewBinding(final FrendDataActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, with the quoted description in its
    // message, when the id is absent. A view of the wrong class fails the cast, so layout and
    // field types must stay in step.
    target.frendStepNumber = Utils.findRequiredViewAsType(source, R.id.frend_step_number, "field 'frendStepNumber'", TextView.class);
    target.frendStepDis = Utils.findRequiredViewAsType(source, R.id.frend_step_dis, "field 'frendStepDis'", TextView.class);
    target.frendStepKcl = Utils.findRequiredViewAsType(source, R.id.frend_step_kcl, "field 'frendStepKcl'", TextView.class);
    target.frendSleeDeep = Utils.findRequiredViewAsType(source, R.id.frend_slee_deep, "field 'frendSleeDeep'", TextView.class);
    target.frendSleepShallow = Utils.findRequiredViewAsType(source, R.id.frend_sleep_shallow, "field 'frendSleepShallow'", TextView.class);
    target.frendSleepTime = Utils.findRequiredViewAsType(source, R.id.frend_sleep_time, "field 'frendSleepTime'", TextView.class);
    target.frendHrartMax = Utils.findRequiredViewAsType(source, R.id.frend_hrart_max, "field 'frendHrartMax'", TextView.class);
    target.frendHeartMin = Utils.findRequiredViewAsType(source, R.id.frend_heart_min, "field 'frendHeartMin'", TextView.class);
    target.frendHreatAverage = Utils.findRequiredViewAsType(source, R.id.frend_hreat_average, "field 'frendHreatAverage'", TextView.class);
    // One local is reused for every view that needs both a field and a listener.
    View view;
    // Finding and casting are split here because the raw view is also kept in relaBpView and given
    // a listener.
    view = Utils.findRequiredView(source, R.id.rela_bp, "field 'rela_bp' and method 'onViewClicked'");
    target.rela_bp = Utils.castView(view, R.id.rela_bp, "field 'rela_bp'", RelativeLayout.class);
    relaBpView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been released on the main thread. The effect is shared across all such listeners, so a rapid
    // tap on two rows fires only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls the same handler with the clicked view, so
        // onViewClicked has to branch on the view's id to tell the rows apart.
        target.onViewClicked(v);
      }
    });
    target.frendBpMax = Utils.findRequiredViewAsType(source, R.id.frend_bp_max, "field 'frendBpMax'", TextView.class);
    target.frendBpMin = Utils.findRequiredViewAsType(source, R.id.frend_bp_min, "field 'frendBpMin'", TextView.class);
    target.frendBpAverage = Utils.findRequiredViewAsType(source, R.id.frend_bp_average, "field 'frendBpAverage'", TextView.class);
    target.spo2MaxTv = Utils.findRequiredViewAsType(source, R.id.spo2MaxTv, "field 'spo2MaxTv'", TextView.class);
    target.spo2MinTv = Utils.findRequiredViewAsType(source, R.id.spo2MinTv, "field 'spo2MinTv'", TextView.class);
    target.spo2AvgTv = Utils.findRequiredViewAsType(source, R.id.spo2AvgTv, "field 'spo2AvgTv'", TextView.class);
    target.friendHomeHrvSourceTv = Utils.findRequiredViewAsType(source, R.id.friendHomeHrvSourceTv, "field 'friendHomeHrvSourceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onViewClicked'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    commentB30BackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commentB30ShareImg, "field 'commentB30ShareImg' and method 'onViewClicked'");
    target.commentB30ShareImg = Utils.castView(view, R.id.commentB30ShareImg, "field 'commentB30ShareImg'", ImageView.class);
    commentB30ShareImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.friendSpo2Lin, "field 'friendSpo2Lin' and method 'onViewClicked'");
    target.friendSpo2Lin = Utils.castView(view, R.id.friendSpo2Lin, "field 'friendSpo2Lin'", RelativeLayout.class);
    friendSpo2LinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.friendHrvLin, "field 'friendHrvLin' and method 'onViewClicked'");
    target.friendHrvLin = Utils.castView(view, R.id.friendHrvLin, "field 'friendHrvLin'", RelativeLayout.class);
    friendHrvLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.friendWomenLin, "field 'friendWomenLin' and method 'onViewClicked'");
    target.friendWomenLin = Utils.castView(view, R.id.friendWomenLin, "field 'friendWomenLin'", RelativeLayout.class);
    friendWomenLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.friendHomeWomenStatusTv = Utils.findRequiredViewAsType(source, R.id.friendHomeWomenStatusTv, "field 'friendHomeWomenStatusTv'", TextView.class);
    // This row is bound for clicks only. Its description names just the method, and its only
    // reference is relaStepView.
    view = Utils.findRequiredView(source, R.id.rela_step, "method 'onViewClicked'");
    relaStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_sleep, "method 'onViewClicked'");
    relaSleepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_heart, "method 'onViewClicked'");
    relaHeartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before any work, so a repeated call
    // fails fast at the check below.
    FrendDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields releases the views. Any activity code that reads them after unbind()
    // gets null.
    target.frendStepNumber = null;
    target.frendStepDis = null;
    target.frendStepKcl = null;
    target.frendSleeDeep = null;
    target.frendSleepShallow = null;
    target.frendSleepTime = null;
    target.frendHrartMax = null;
    target.frendHeartMin = null;
    target.frendHreatAverage = null;
    target.rela_bp = null;
    target.frendBpMax = null;
    target.frendBpMin = null;
    target.frendBpAverage = null;
    target.spo2MaxTv = null;
    target.spo2MinTv = null;
    target.spo2AvgTv = null;
    target.friendHomeHrvSourceTv = null;
    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.commentB30ShareImg = null;
    target.friendSpo2Lin = null;
    target.friendHrvLin = null;
    target.friendWomenLin = null;
    target.friendHomeWomenStatusTv = null;

    // Removing each listener drops the anonymous classes that capture target, so a late click
    // cannot reach onViewClicked on an unbound activity. These nulls are safe only because the
    // constructor always assigned all nine views.
    relaBpView.setOnClickListener(null);
    relaBpView = null;
    commentB30BackImgView.setOnClickListener(null);
    commentB30BackImgView = null;
    commentB30ShareImgView.setOnClickListener(null);
    commentB30ShareImgView = null;
    friendSpo2LinView.setOnClickListener(null);
    friendSpo2LinView = null;
    friendHrvLinView.setOnClickListener(null);
    friendHrvLinView = null;
    friendWomenLinView.setOnClickListener(null);
    friendWomenLinView = null;
    relaStepView.setOnClickListener(null);
    relaStepView = null;
    relaSleepView.setOnClickListener(null);
    relaSleepView = null;
    relaHeartView.setOnClickListener(null);
    relaHeartView = null;
  }
}
