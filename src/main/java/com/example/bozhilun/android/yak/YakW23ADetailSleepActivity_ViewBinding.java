/*
 * ButterKnife view binding for the sleep detail activity. The constructor finds each required view
 * in the given root, stores it in the activity's fields and gives the back image and both arrows
 * debouncing click listeners that call the activity's onClick. unbind reverses this by clearing
 * the fields and detaching the listeners, and a second call throws.
 */
package com.example.bozhilun.android.yak;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.github.mikephil.charting.charts.LineChart;

public class YakW23ADetailSleepActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and unbind uses that to detect a repeated call.
   */
  private YakW23ADetailSleepActivity target;

  /**
   * Keeps the back image view so unbind can remove its click listener.
   */
  private View view7f09030a;

  /**
   * Keeps the left arrow view, which has no field in the activity, only so unbind can remove its
   * listener.
   */
  private View view7f0902ff;

  /**
   * Keeps the right arrow view for the same reason as the left arrow.
   */
  private View view7f090300;

  @UiThread
  public YakW23ADetailSleepActivity_ViewBinding(YakW23ADetailSleepActivity target) {
    // Without an explicit root, the window's decor view is searched, so every view in the
    // activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YakW23ADetailSleepActivity_ViewBinding(final YakW23ADetailSleepActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, so the
    // layout must contain each of these views.
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'lineChart'", LineChart.class);
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    target.commArrowDate = Utils.findRequiredViewAsType(source, R.id.commArrowDate, "field 'commArrowDate'", TextView.class);
    target.w23ADetailAllSleepTv = Utils.findRequiredViewAsType(source, R.id.w23ADetailAllSleepTv, "field 'w23ADetailAllSleepTv'", TextView.class);
    target.w23ADetailAwakeNumTv = Utils.findRequiredViewAsType(source, R.id.w23ADetailAwakeNumTv, "field 'w23ADetailAwakeNumTv'", TextView.class);
    target.w23ADetailStartSleepTv = Utils.findRequiredViewAsType(source, R.id.w23ADetailStartSleepTv, "field 'w23ADetailStartSleepTv'", TextView.class);
    target.w23ADetailAwakeTimeTv = Utils.findRequiredViewAsType(source, R.id.w23ADetailAwakeTimeTv, "field 'w23ADetailAwakeTimeTv'", TextView.class);
    target.w23ADetailDeepTv = Utils.findRequiredViewAsType(source, R.id.w23ADetailDeepTv, "field 'w23ADetailDeepTv'", TextView.class);
    target.w23ADetailHightSleepTv = Utils.findRequiredViewAsType(source, R.id.w23ADetailHightSleepTv, "field 'w23ADetailHightSleepTv'", TextView.class);
    target.w23AStartSleepTimeTv = Utils.findRequiredViewAsType(source, R.id.w23AStartSleepTimeTv, "field 'w23AStartSleepTimeTv'", TextView.class);
    target.w23AEndSleepTimeTv = Utils.findRequiredViewAsType(source, R.id.w23AEndSleepTimeTv, "field 'w23AEndSleepTimeTv'", TextView.class);
    target.linearNoData = Utils.findRequiredViewAsType(source, R.id.lin_no_data, "field 'linearNoData'", LinearLayoutCompat.class);
    target.teValue = Utils.findRequiredViewAsType(source, R.id.teValue, "field 'teValue'", AppCompatTextView.class);
    target.teTime = Utils.findRequiredViewAsType(source, R.id.teTime, "field 'teTime'", AppCompatTextView.class);
    target.cardSelect = Utils.findRequiredViewAsType(source, R.id.card_select, "field 'cardSelect'", CardView.class);
    // The back image is looked up once as a plain view, then cast for the field and also given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    view7f09030a = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding the view to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The arrows are needed only for clicks, so they are not cast or stored in the activity.
    view = Utils.findRequiredView(source, R.id.commArrowLeft, "method 'onClick'");
    view7f0902ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commArrowRight, "method 'onClick'");
    view7f090300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YakW23ADetailSleepActivity target = this.target;
    // Clearing target first makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineChart = null;
    target.commentB30TitleTv = null;
    target.commArrowDate = null;
    target.w23ADetailAllSleepTv = null;
    target.w23ADetailAwakeNumTv = null;
    target.w23ADetailStartSleepTv = null;
    target.w23ADetailAwakeTimeTv = null;
    target.w23ADetailDeepTv = null;
    target.w23ADetailHightSleepTv = null;
    target.w23AStartSleepTimeTv = null;
    target.w23AEndSleepTimeTv = null;
    target.linearNoData = null;
    target.teValue = null;
    target.teTime = null;
    target.cardSelect = null;
    target.commentB30BackImg = null;

    // Removing the listeners stops the views from holding callbacks that point back to the
    // activity.
    view7f09030a.setOnClickListener(null);
    view7f09030a = null;
    view7f0902ff.setOnClickListener(null);
    view7f0902ff = null;
    view7f090300.setOnClickListener(null);
    view7f090300 = null;
  }
}
