/*
 * Connects the widgets of HeartRateActivity's layout to that activity's fields and sends taps on
 * five views to its single onClick method. The constructor finds each view by id under a root view
 * and stores it in the activity. For each clickable view it also keeps a private reference, so
 * that unbind can detach the listener later. unbind undoes all of this once: it nulls the
 * activity's fields, removes the listeners, and drops the activity reference.
 */
package com.example.bozhilun.android.b18i.b18isystemic;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class HeartRateActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private HeartRateActivity target;

  /**
   * Clickable views are held here, apart from the activity's fields, because unbind nulls those
   * fields before it detaches the listeners.
   */
  private View minHeartView;

  private View maxHeartView;

  private View heartAutoView;

  private View statHeartView;

  private View imageBackView;

  public HeartRateActivity_ViewBinding(HeartRateActivity target) {
    // Uses the window's decor view as the search root, so this must run after the content view is
    // set, or every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public HeartRateActivity_ViewBinding(final HeartRateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, with this description in the message, if the
    // id is missing from the layout. The found view is then cast to a TextView and hooked to
    // onClick.
    view = Utils.findRequiredView(source, R.id.min_heart, "field 'minHeart' and method 'onClick'");
    target.minHeart = Utils.castView(view, R.id.min_heart, "field 'minHeart'", TextView.class);
    minHeartView = view;
    // The debouncing listener drops a rapid second tap, so one quick double tap does not reach
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same onClick, so the activity must tell the views apart by
        // v's id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.max_heart, "field 'maxHeart' and method 'onClick'");
    target.maxHeart = Utils.castView(view, R.id.max_heart, "field 'maxHeart'", TextView.class);
    maxHeartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.switchHeartIndicate = Utils.findRequiredViewAsType(source, R.id.switch_heart_Indicate, "field 'switchHeartIndicate'", Switch.class);
    target.lineXl = Utils.findRequiredViewAsType(source, R.id.line_xl, "field 'lineXl'", LinearLayout.class);
    // viewXl is stored as a plain View, so no cast is needed.
    target.viewXl = Utils.findRequiredView(source, R.id.view_xl, "field 'viewXl'");
    target.barTitles = Utils.findRequiredViewAsType(source, R.id.bar_titles, "field 'barTitles'", TextView.class);
    target.switchHeart = Utils.findRequiredViewAsType(source, R.id.switch_heart, "field 'switchHeart'", Switch.class);
    view = Utils.findRequiredView(source, R.id.heart_Auto, "field 'heartAuto' and method 'onClick'");
    target.heartAuto = Utils.castView(view, R.id.heart_Auto, "field 'heartAuto'", TextView.class);
    heartAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stat_hearts, "field 'statHeart' and method 'onClick'");
    target.statHeart = Utils.castView(view, R.id.stat_hearts, "field 'statHeart'", Button.class);
    statHeartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back image is only wired for clicks. The activity gets no field for it, so imageBackView
    // is the only reference.
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onClick'");
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HeartRateActivity target = this.target;
    // A second call fails fast instead of clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields without a click handler, such as lineXl and viewXl, only need their reference
    // dropped. Clickable views also lose their listener below.
    target.minHeart = null;
    target.maxHeart = null;
    target.switchHeartIndicate = null;
    target.lineXl = null;
    target.viewXl = null;
    target.barTitles = null;
    target.switchHeart = null;
    target.heartAuto = null;
    target.statHeart = null;

    minHeartView.setOnClickListener(null);
    minHeartView = null;
    maxHeartView.setOnClickListener(null);
    maxHeartView = null;
    heartAutoView.setOnClickListener(null);
    heartAutoView = null;
    statHeartView.setOnClickListener(null);
    statHeartView = null;
    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
