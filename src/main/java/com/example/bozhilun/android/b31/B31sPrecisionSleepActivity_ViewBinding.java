/*
 * Connects the precision sleep screen's views to the activity. Each required id is looked up in a
 * view tree, checked for its class and stored in a field of the activity. Nine views get click
 * listeners, and all of them forward to the activity's single onClick(View). The constructor must
 * run once the layout is in place and before the activity reads those fields. unbind() is the
 * matching teardown: it clears the same fields and listeners, and it may be called only once.
 */
package com.example.bozhilun.android.b31;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.b30view.B30CusSleepView;

public class B31sPrecisionSleepActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set by the constructor and nulled by unbind(), so
   * null here means the bindings have already been cleared.
   */
  private B31sPrecisionSleepActivity target;

  /**
   * Clickable views kept only so unbind() can remove their listeners. Eight of the nine (the six
   * sleep rows and the two arrows) have no matching field on the activity, so these references are
   * the only handle kept for them.
   */
  private View commentB30BackImgView;
  private View sleepLengthConLinView;
  private View sleepAwakeConLinView;
  private View sleepInsomniaConLinView;
  private View sleepEayConLinView;
  private View sleepDeepConLinView;
  private View sleepLowConLinView;
  private View commArrowLeftView;
  private View commArrowRightView;

  /**
   * Binds against the window's decor view, so every id is searched across the whole window.
   * Calling this before the content layout is set makes the first lookup fail, because the views
   * are not yet in the tree.
   */
  public B31sPrecisionSleepActivity_ViewBinding(B31sPrecisionSleepActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does the work for both constructors; source is the root searched for each id. A missing id, or
   * a view of the wrong class, makes the ButterKnife helpers throw IllegalStateException. The
   * exception names the field or method from the description string, and fields assigned before
   * that point stay set.
   */
  public B31sPrecisionSleepActivity_ViewBinding(final B31sPrecisionSleepActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view, so the same instance can be both cast into a field and given
    // a listener.
    View view;
    // The back image is looked up once and used twice: it is cast to ImageView for the activity's
    // field and given a click listener, hence the combined description.
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    commentB30BackImgView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap reaches onClick once. Every listener here passes the tapped
    // view, which is the only argument onClick gets to tell the nine sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    target.b31sDetailCusSleepView = Utils.findRequiredViewAsType(source, R.id.b31sDetailCusSleepView, "field 'b31sDetailCusSleepView'", B30CusSleepView.class);
    target.b31sSleepSeekBar = Utils.findRequiredViewAsType(source, R.id.b31sSleepSeekBar, "field 'b31sSleepSeekBar'", SeekBar.class);
    // The field and the layout id have different names here (sleepCurrDateTv and commArrowDate).
    // Renaming or removing commArrowDate in the layout needs this line changed too, or the lookup
    // throws.
    target.sleepCurrDateTv = Utils.findRequiredViewAsType(source, R.id.commArrowDate, "field 'sleepCurrDateTv'", TextView.class);
    target.b31sStartSleepTimeTv = Utils.findRequiredViewAsType(source, R.id.b31sStartSleepTimeTv, "field 'b31sStartSleepTimeTv'", TextView.class);
    target.b31sEndSleepTimeTv = Utils.findRequiredViewAsType(source, R.id.b31sEndSleepTimeTv, "field 'b31sEndSleepTimeTv'", TextView.class);
    target.b31sDetailAllSleepTv = Utils.findRequiredViewAsType(source, R.id.b31sDetailAllSleepTv, "field 'b31sDetailAllSleepTv'", TextView.class);
    target.b31sDetailAwakeTimesTv = Utils.findRequiredViewAsType(source, R.id.b31sDetailAwakeTimesTv, "field 'b31sDetailAwakeTimesTv'", TextView.class);
    target.detailInsomniaSleepTv = Utils.findRequiredViewAsType(source, R.id.detailInsomniaSleepTv, "field 'detailInsomniaSleepTv'", TextView.class);
    target.detailAwakeHeightTv = Utils.findRequiredViewAsType(source, R.id.detailAwakeHeightTv, "field 'detailAwakeHeightTv'", TextView.class);
    target.b31sDetailDeepTv = Utils.findRequiredViewAsType(source, R.id.b31sDetailDeepTv, "field 'b31sDetailDeepTv'", TextView.class);
    target.b31sSleepLengthResultTv = Utils.findRequiredViewAsType(source, R.id.b31sSleepLengthResultTv, "field 'b31sSleepLengthResultTv'", TextView.class);
    target.b31sDetailHightSleepTv = Utils.findRequiredViewAsType(source, R.id.b31sDetailHightSleepTv, "field 'b31sDetailHightSleepTv'", TextView.class);
    target.b31sAwakeNumbersTv = Utils.findRequiredViewAsType(source, R.id.b31sAwakeNumbersTv, "field 'b31sAwakeNumbersTv'", TextView.class);
    target.b31sSleepInEfficiencyScoreTv = Utils.findRequiredViewAsType(source, R.id.b31sSleepInEfficiencyScoreTv, "field 'b31sSleepInEfficiencyScoreTv'", TextView.class);
    target.b31sSleepEffectivenessTv = Utils.findRequiredViewAsType(source, R.id.b31sSleepEffectivenessTv, "field 'b31sSleepEffectivenessTv'", TextView.class);
    // The title bar is checked against the androidx Toolbar class, so the layout must use that
    // class; a platform Toolbar there fails the type check.
    target.commB31TitleLayout = Utils.findRequiredViewAsType(source, R.id.commB31TitleLayout, "field 'commB31TitleLayout'", Toolbar.class);
    // Checked against AppCompatRatingBar, so the layout element must be that class or a subclass
    // of it.
    target.b31sPercisionSleepQualityRatingBar = Utils.findRequiredViewAsType(source, R.id.b31sPercisionSleepQualityRatingBar, "field 'b31sPercisionSleepQualityRatingBar'", AppCompatRatingBar.class);
    target.b31sAwawkPercentTv = Utils.findRequiredViewAsType(source, R.id.b31sAwawkPercentTv, "field 'b31sAwawkPercentTv'", TextView.class);
    target.b31sSleepAwakeResultTv = Utils.findRequiredViewAsType(source, R.id.b31sSleepAwakeResultTv, "field 'b31sSleepAwakeResultTv'", TextView.class);
    target.b31sSleepInsomniaPercentTv = Utils.findRequiredViewAsType(source, R.id.b31sSleepInsomniaPercentTv, "field 'b31sSleepInsomniaPercentTv'", TextView.class);
    target.b31sSleepInsomniaResultTv = Utils.findRequiredViewAsType(source, R.id.b31sSleepInsomniaResultTv, "field 'b31sSleepInsomniaResultTv'", TextView.class);
    target.b31sSleepEayPercentTv = Utils.findRequiredViewAsType(source, R.id.b31sSleepEayPercentTv, "field 'b31sSleepEayPercentTv'", TextView.class);
    target.b31sSleepEayResultTv = Utils.findRequiredViewAsType(source, R.id.b31sSleepEayResultTv, "field 'b31sSleepEayResultTv'", TextView.class);
    target.b31sSleepDeepPercentTv = Utils.findRequiredViewAsType(source, R.id.b31sSleepDeepPercentTv, "field 'b31sSleepDeepPercentTv'", TextView.class);
    target.b31sSleepDeepResultTv = Utils.findRequiredViewAsType(source, R.id.b31sSleepDeepResultTv, "field 'b31sSleepDeepResultTv'", TextView.class);
    target.b31sSleepLowPercentTv = Utils.findRequiredViewAsType(source, R.id.b31sSleepLowPercentTv, "field 'b31sSleepLowPercentTv'", TextView.class);
    target.b31sSleepLowResultTv = Utils.findRequiredViewAsType(source, R.id.b31sSleepLowResultTv, "field 'b31sSleepLowResultTv'", TextView.class);
    target.commDateLin = Utils.findRequiredViewAsType(source, R.id.commDateLin, "field 'commDateLin'", LinearLayout.class);
    // From here on, views are looked up only for clicks. sleepLengthConLin, the five rows after it
    // and the two date arrows are not stored on the activity, and their descriptions mention only
    // the method.
    view = Utils.findRequiredView(source, R.id.sleepLengthConLin, "method 'onClick'");
    sleepLengthConLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sleepAwakeConLin, "method 'onClick'");
    sleepAwakeConLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sleepInsomniaConLin, "method 'onClick'");
    sleepInsomniaConLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sleepEayConLin, "method 'onClick'");
    sleepEayConLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sleepDeepConLin, "method 'onClick'");
    sleepDeepConLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sleepLowConLin, "method 'onClick'");
    sleepLowConLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The left and right date arrows share the same onClick as the sleep rows and the back image.
    view = Utils.findRequiredView(source, R.id.commArrowLeft, "method 'onClick'");
    commArrowLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commArrowRight, "method 'onClick'");
    commArrowRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Releases the bindings: the activity's 30 view fields are set to null and all nine listeners
   * are removed, so the views no longer reference the activity through their listeners.
   */
  @Override
  public void unbind() {
    B31sPrecisionSleepActivity target = this.target;
    // A second call, or any call after the bindings were cleared, throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields; the local copy is used for the rest of the method.
    this.target = null;

    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.b31sDetailCusSleepView = null;
    target.b31sSleepSeekBar = null;
    target.sleepCurrDateTv = null;
    target.b31sStartSleepTimeTv = null;
    target.b31sEndSleepTimeTv = null;
    target.b31sDetailAllSleepTv = null;
    target.b31sDetailAwakeTimesTv = null;
    target.detailInsomniaSleepTv = null;
    target.detailAwakeHeightTv = null;
    target.b31sDetailDeepTv = null;
    target.b31sSleepLengthResultTv = null;
    target.b31sDetailHightSleepTv = null;
    target.b31sAwakeNumbersTv = null;
    target.b31sSleepInEfficiencyScoreTv = null;
    target.b31sSleepEffectivenessTv = null;
    target.commB31TitleLayout = null;
    target.b31sPercisionSleepQualityRatingBar = null;
    target.b31sAwawkPercentTv = null;
    target.b31sSleepAwakeResultTv = null;
    target.b31sSleepInsomniaPercentTv = null;
    target.b31sSleepInsomniaResultTv = null;
    target.b31sSleepEayPercentTv = null;
    target.b31sSleepEayResultTv = null;
    target.b31sSleepDeepPercentTv = null;
    target.b31sSleepDeepResultTv = null;
    target.b31sSleepLowPercentTv = null;
    target.b31sSleepLowResultTv = null;
    target.commDateLin = null;

    // Each listener is removed before its stored reference is dropped, so a tap on a view that
    // outlives this binding no longer reaches the activity.
    commentB30BackImgView.setOnClickListener(null);
    commentB30BackImgView = null;
    sleepLengthConLinView.setOnClickListener(null);
    sleepLengthConLinView = null;
    sleepAwakeConLinView.setOnClickListener(null);
    sleepAwakeConLinView = null;
    sleepInsomniaConLinView.setOnClickListener(null);
    sleepInsomniaConLinView = null;
    sleepEayConLinView.setOnClickListener(null);
    sleepEayConLinView = null;
    sleepDeepConLinView.setOnClickListener(null);
    sleepDeepConLinView = null;
    sleepLowConLinView.setOnClickListener(null);
    sleepLowConLinView = null;
    commArrowLeftView.setOnClickListener(null);
    commArrowLeftView = null;
    commArrowRightView.setOnClickListener(null);
    commArrowRightView = null;
  }
}
