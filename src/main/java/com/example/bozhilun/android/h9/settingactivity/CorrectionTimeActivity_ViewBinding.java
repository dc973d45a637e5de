/*
 * Connects a CorrectionTimeActivity to its layout. The constructor looks up each required view by
 * resource id, casts it, and stores it in the activity's fields. It also attaches debounced click
 * listeners, and every one of them calls the activity's single onViewClicked(View), so that
 * handler must tell the views apart by the argument. Views that receive listeners are also kept in
 * this object's own fields, so that unbind() can detach them later. unbind() works only once; a
 * second call throws IllegalStateException.
 */
package com.example.bozhilun.android.h9.settingactivity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.h9.utils.H9CorrectionTimeView_Change;

public class CorrectionTimeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); null here means the bindings have already been
   * released.
   */
  private CorrectionTimeActivity target;

  private View view2131297926;

  private View view2131297925;

  private View view2131299101;

  private View view2131299123;

  private View view2131297911;

  private View view2131298499;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or every required lookup fails.
   */
  public CorrectionTimeActivity_ViewBinding(CorrectionTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CorrectionTimeActivity_ViewBinding(final CorrectionTimeActivity target, View source) {
    this.target = target;

    View view;
    target.barTitles = Utils.findRequiredViewAsType(source, R.id.bar_titles, "field 'barTitles'", TextView.class);
    // The description names both the field and the method, so the error raised for a missing view
    // says which binding needed it.
    view = Utils.findRequiredView(source, R.id.btn_ishour, "field 'btnIshour' and method 'onViewClicked'");
    target.btnIshour = Utils.castView(view, R.id.btn_ishour, "field 'btnIshour'", Button.class);
    view2131297926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ismin, "field 'btnIsmin' and method 'onViewClicked'");
    target.btnIsmin = Utils.castView(view, R.id.btn_ismin, "field 'btnIsmin'", Button.class);
    view2131297925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnReduce and btnPlus are only assigned; this binding attaches no click listener to either
    // of them.
    target.btnReduce = Utils.findRequiredViewAsType(source, R.id.btn_reduce, "field 'btnReduce'", Button.class);
    target.btnPlus = Utils.findRequiredViewAsType(source, R.id.btn_plus, "field 'btnPlus'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onViewClicked'");
    target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
    view2131297911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textGuide, "field 'textGuide' and method 'onViewClicked'");
    target.textGuide = Utils.castView(view, R.id.textGuide, "field 'textGuide'", TextView.class);
    view2131299101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.h9CorrectionView = Utils.findRequiredViewAsType(source, R.id.h9_correction_view, "field 'h9CorrectionView'", H9CorrectionTimeView_Change.class);
    // image_back and return_zero have no activity field; this object's own field is the only
    // reference that lets unbind() remove their listeners.
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onViewClicked'");
    view2131299123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.return_zero, "method 'onViewClicked'");
    view2131298499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CorrectionTimeActivity target = this.target;
    // Calling unbind() twice reaches this check and fails instead of silently nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released, so any later unbind() call hits the guard above.
    this.target = null;

    target.barTitles = null;
    target.btnIshour = null;
    target.btnIsmin = null;
    target.btnReduce = null;
    target.btnPlus = null;
    target.btnComplete = null;
    target.textGuide = null;
    target.h9CorrectionView = null;

    // Each anonymous listener captures the final target, so removing the listeners stops these
    // views from keeping the activity reachable after unbind.
    view2131297926.setOnClickListener(null);
    view2131297926 = null;
    view2131297925.setOnClickListener(null);
    view2131297925 = null;
    view2131297911.setOnClickListener(null);
    view2131297911 = null;
    view2131299101.setOnClickListener(null);
    view2131299101 = null;
    view2131299123.setOnClickListener(null);
    view2131299123 = null;
    view2131298499.setOnClickListener(null);
    view2131298499 = null;
  }
}
