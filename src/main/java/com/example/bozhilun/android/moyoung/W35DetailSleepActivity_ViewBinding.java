/*
 * Connects W35DetailSleepActivity to its layout. The constructor finds each view by id, casts it
 * and stores it in the activity's matching field, then attaches debounced click listeners to the
 * back image and both date arrows, all of which call target.onClick. unbind undoes this by
 * clearing every field and listener, and it may run only once. The one-argument constructor reads
 * the window's decor view, so it only works after setContentView has set the layout.
 */
package com.example.bozhilun.android.moyoung;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.b30view.CusW35SleepView;

public class W35DetailSleepActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private W35DetailSleepActivity target;

  /**
   * Kept only so unbind can remove the click listeners; the two arrows have no field in the
   * activity.
   */
  private View commentB30BackImgView;
  private View commArrowLeftView;
  private View commArrowRightView;

  public W35DetailSleepActivity_ViewBinding(W35DetailSleepActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public W35DetailSleepActivity_ViewBinding(final W35DetailSleepActivity target, View source) {
    this.target = target;

    View view;
    // The back image is both a field and a click target, so it is looked up once and used for
    // both. The description text names the field and method in the error raised when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    commentB30BackImgView = view;
    // ButterKnife's debouncing listener passes a click on to doClick and suppresses repeats that
    // follow it right away.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each findRequiredViewAsType lookup throws if the id is missing or the view is of another
    // class, so the layout must contain every one of these views.
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    target.commArrowDate = Utils.findRequiredViewAsType(source, R.id.commArrowDate, "field 'commArrowDate'", TextView.class);
    target.w35DetailSleepQuitRatingBar = Utils.findRequiredViewAsType(source, R.id.w35DetailSleepQuitRatingBar, "field 'w35DetailSleepQuitRatingBar'", RatingBar.class);
    target.w35DetailSleepView = Utils.findRequiredViewAsType(source, R.id.w35DetailSleepView, "field 'w35DetailSleepView'", CusW35SleepView.class);
    target.sleepSeekBar = Utils.findRequiredViewAsType(source, R.id.sleepSeekBar, "field 'sleepSeekBar'", SeekBar.class);
    target.commDateLin = Utils.findRequiredViewAsType(source, R.id.commDateLin, "field 'commDateLin'", LinearLayout.class);
    target.w35DetailAllSleepTv = Utils.findRequiredViewAsType(source, R.id.w35DetailAllSleepTv, "field 'w35DetailAllSleepTv'", TextView.class);
    target.w35DetailAwakeNumTv = Utils.findRequiredViewAsType(source, R.id.w35DetailAwakeNumTv, "field 'w35DetailAwakeNumTv'", TextView.class);
    target.w35DetailStartSleepTv = Utils.findRequiredViewAsType(source, R.id.w35DetailStartSleepTv, "field 'w35DetailStartSleepTv'", TextView.class);
    target.w35DetailAwakeTimeTv = Utils.findRequiredViewAsType(source, R.id.w35DetailAwakeTimeTv, "field 'w35DetailAwakeTimeTv'", TextView.class);
    target.w35DetailDeepTv = Utils.findRequiredViewAsType(source, R.id.w35DetailDeepTv, "field 'w35DetailDeepTv'", TextView.class);
    target.w35DetailHightSleepTv = Utils.findRequiredViewAsType(source, R.id.w35DetailHightSleepTv, "field 'w35DetailHightSleepTv'", TextView.class);
    target.w35StartSleepTimeTv = Utils.findRequiredViewAsType(source, R.id.w35StartSleepTimeTv, "field 'w35StartSleepTimeTv'", TextView.class);
    target.w35EndSleepTimeTv = Utils.findRequiredViewAsType(source, R.id.w35EndSleepTimeTv, "field 'w35EndSleepTimeTv'", TextView.class);
    // The arrows are needed only for click handling, so they are looked up without a cast.
    view = Utils.findRequiredView(source, R.id.commArrowLeft, "method 'onClick'");
    commArrowLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commArrowRight, "method 'onClick'");
    commArrowRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    W35DetailSleepActivity target = this.target;
    // A second call throws instead of working on an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.commArrowDate = null;
    target.w35DetailSleepQuitRatingBar = null;
    target.w35DetailSleepView = null;
    target.sleepSeekBar = null;
    target.commDateLin = null;
    target.w35DetailAllSleepTv = null;
    target.w35DetailAwakeNumTv = null;
    target.w35DetailStartSleepTv = null;
    target.w35DetailAwakeTimeTv = null;
    target.w35DetailDeepTv = null;
    target.w35DetailHightSleepTv = null;
    target.w35StartSleepTimeTv = null;
    target.w35EndSleepTimeTv = null;

    // Removing the listeners drops the references the views hold back to the activity.
    commentB30BackImgView.setOnClickListener(null);
    commentB30BackImgView = null;
    commArrowLeftView.setOnClickListener(null);
    commArrowLeftView = null;
    commArrowRightView.setOnClickListener(null);
    commArrowRightView = null;
  }
}
