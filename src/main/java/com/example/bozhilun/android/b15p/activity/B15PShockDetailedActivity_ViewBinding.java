/*
 * Connects a B15PShockDetailedActivity to the widgets of its layout and routes their clicks. The
 * constructor looks up each id inside a source view, writes the matching views into the activity's
 * fields, and gives seven views a debounced listener that forwards to the activity's single
 * onViewClicked, which must tell the clicks apart by the view it receives. unbind may run only
 * once; it nulls those fields and removes every listener it added.
 */
package com.example.bozhilun.android.b15p.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class B15PShockDetailedActivity_ViewBinding implements Unbinder {
  /**
   * Used as the unbind guard: null means the bindings are already cleared.
   */
  private B15PShockDetailedActivity target;

  /**
   * These views are kept here only so unbind can detach their listeners; the back, save and
   * time-line views are not stored in any activity field.
   */
  private View textStartShockTimeView;
  private View textStopShockTimeView;
  private View textDataTimeView;
  private View textTimersTimeView;
  private View imageBackView;
  private View btnSaveView;
  private View textShockTimeLineView;

  /**
   * Searches the window's decor view, so it can find the layout only after the activity has set
   * its content view; before that, the first required lookup throws.
   */
  public B15PShockDetailedActivity_ViewBinding(B15PShockDetailedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public B15PShockDetailedActivity_ViewBinding(final B15PShockDetailedActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // absent or the view is of another type, so a layout edit that drops or retypes a widget fails
    // here at bind time.
    target.barTitles = Utils.findRequiredViewAsType(source, R.id.bar_titles, "field 'barTitles'", TextView.class);
    target.textShockTime = Utils.findRequiredViewAsType(source, R.id.text_shock_time, "field 'textShockTime'", TextView.class);
    View view;
    // A view that is both a field and a click target is looked up once as a plain View and then
    // cast, so the same reference serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.text_start_shock_time, "field 'textStartShockTime' and method 'onViewClicked'");
    target.textStartShockTime = Utils.castView(view, R.id.text_start_shock_time, "field 'textStartShockTime'", TextView.class);
    textStartShockTimeView = view;
    // The debouncing listener drops clicks that arrive before the main thread re-enables clicking,
    // so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_stop_shock_time, "field 'textStopShockTime' and method 'onViewClicked'");
    target.textStopShockTime = Utils.castView(view, R.id.text_stop_shock_time, "field 'textStopShockTime'", TextView.class);
    textStopShockTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four layouts are bound as fields only; they get no click listener here.
    target.tixingjiange = Utils.findRequiredViewAsType(source, R.id.tixingjiange, "field 'tixingjiange'", LinearLayout.class);
    target.kaishijieshu = Utils.findRequiredViewAsType(source, R.id.kaishijieshu, "field 'kaishijieshu'", LinearLayout.class);
    target.riqi = Utils.findRequiredViewAsType(source, R.id.riqi, "field 'riqi'", LinearLayout.class);
    target.shijian = Utils.findRequiredViewAsType(source, R.id.shijian, "field 'shijian'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.text_data_time, "field 'textDataTime' and method 'onViewClicked'");
    target.textDataTime = Utils.castView(view, R.id.text_data_time, "field 'textDataTime'", TextView.class);
    textDataTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_timers_time, "field 'textTimersTime' and method 'onViewClicked'");
    target.textTimersTime = Utils.castView(view, R.id.text_timers_time, "field 'textTimersTime'", TextView.class);
    textTimersTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the click is wired for this view, and the description names just the method for the
    // error message if the id is missing.
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onViewClicked'");
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_shock_time_line, "method 'onViewClicked'");
    textShockTimeLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    B15PShockDetailedActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are touched, so the guard above still trips on a later call even if
    // a step below throws.
    this.target = null;

    target.barTitles = null;
    target.textShockTime = null;
    target.textStartShockTime = null;
    target.textStopShockTime = null;
    target.tixingjiange = null;
    target.kaishijieshu = null;
    target.riqi = null;
    target.shijian = null;
    target.textDataTime = null;
    target.textTimersTime = null;

    // Each anonymous listener captures the final target, so removing it drops the view's reference
    // to the activity; nulling the local field then leaves this binding holding no views.
    textStartShockTimeView.setOnClickListener(null);
    textStartShockTimeView = null;
    textStopShockTimeView.setOnClickListener(null);
    textStopShockTimeView = null;
    textDataTimeView.setOnClickListener(null);
    textDataTimeView = null;
    textTimersTimeView.setOnClickListener(null);
    textTimersTimeView = null;
    imageBackView.setOnClickListener(null);
    imageBackView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    textShockTimeLineView.setOnClickListener(null);
    textShockTimeLineView = null;
  }
}
