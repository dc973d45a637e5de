/*
 * Connects an EcgResultActivity to its inflated layout: the constructor looks up each required
 * view by id, stores typed references in the activity's fields, and attaches debounced click
 * listeners that all forward to the activity's single onClick. The six clickable views are also
 * kept in this object's own fields so that unbind can detach their listeners. unbind clears the
 * activity's fields and the stored views, and a second call throws.
 */
package com.example.bozhilun.android.b31.ecg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.view.CusScheduleView;

public class EcgResultActivity_ViewBinding implements Unbinder {
  private EcgResultActivity target;

  /**
   * Held only so unbind can remove the click listener later; the activity gets its own typed
   * reference to the same view.
   */
  private View commentB30BackImgView;

  private View ecgResultPlayImgView;

  private View ecgResultReportTvView;

  private View ecgResultHeartLayoutView;

  private View ecgResultQTLayoutView;

  private View ecgResultHRVLayoutView;

  public EcgResultActivity_ViewBinding(EcgResultActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public EcgResultActivity_ViewBinding(final EcgResultActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the error raised when this id is missing from source;
    // it names both the field and the method so the failure says why the view is required.
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    commentB30BackImgView = view;
    // The debouncing listener drops a click that arrives before the previous one has been posted
    // back, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same method, so the activity must tell the clicks apart by
        // the id of v.
        target.onClick(v);
      }
    });
    // These views have no click handler, so only the typed lookup is needed and nothing is kept
    // here for unbind.
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    target.ecgResultFrequencyTv = Utils.findRequiredViewAsType(source, R.id.ecgResultFrequencyTv, "field 'ecgResultFrequencyTv'", TextView.class);
    target.ecgResultSpeedTv = Utils.findRequiredViewAsType(source, R.id.ecgResultSpeedTv, "field 'ecgResultSpeedTv'", TextView.class);
    target.ecgResultGainTv = Utils.findRequiredViewAsType(source, R.id.ecgResultGainTv, "field 'ecgResultGainTv'", TextView.class);
    target.ecgResultReportHeartTv = Utils.findRequiredViewAsType(source, R.id.ecgResultReportHeartTv, "field 'ecgResultReportHeartTv'", TextView.class);
    target.ecgResultReportQTTv = Utils.findRequiredViewAsType(source, R.id.ecgResultReportQTTv, "field 'ecgResultReportQTTv'", TextView.class);
    target.ecgResultReportHRVTv = Utils.findRequiredViewAsType(source, R.id.ecgResultReportHRVTv, "field 'ecgResultReportHRVTv'", TextView.class);
    target.ecgResultDescTv = Utils.findRequiredViewAsType(source, R.id.ecgResultDescTv, "field 'ecgResultDescTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ecgResultPlayImg, "field 'ecgResultPlayImg' and method 'onClick'");
    target.ecgResultPlayImg = Utils.castView(view, R.id.ecgResultPlayImg, "field 'ecgResultPlayImg'", ImageView.class);
    ecgResultPlayImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The class argument is checked during the lookup, so a layout whose id holds a different view
    // class fails here instead of assigning a wrong type.
    target.ecgHeartResultView = Utils.findRequiredViewAsType(source, R.id.ecgHeartResultView, "field 'ecgHeartResultView'", EcgHeartRealthView.class);
    target.ecgResultScheduleView = Utils.findRequiredViewAsType(source, R.id.ecgResultScheduleView, "field 'ecgResultScheduleView'", CusScheduleView.class);
    // Bound for its click only: no activity field receives this view, so the stored reference is
    // the only handle unbind has on it.
    view = Utils.findRequiredView(source, R.id.ecgResultReportTv, "method 'onClick'");
    ecgResultReportTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ecgResultHeartLayout, "method 'onClick'");
    ecgResultHeartLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ecgResultQTLayout, "method 'onClick'");
    ecgResultQTLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ecgResultHRVLayout, "method 'onClick'");
    ecgResultHRVLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    EcgResultActivity target = this.target;
    // Guards against a second unbind; target is nulled right after, so any later call reaches this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.ecgResultFrequencyTv = null;
    target.ecgResultSpeedTv = null;
    target.ecgResultGainTv = null;
    target.ecgResultReportHeartTv = null;
    target.ecgResultReportQTTv = null;
    target.ecgResultReportHRVTv = null;
    target.ecgResultDescTv = null;
    target.ecgResultPlayImg = null;
    target.ecgHeartResultView = null;
    target.ecgResultScheduleView = null;

    // Removing each listener drops the anonymous class that captures target, so the views stop
    // keeping the activity reachable.
    commentB30BackImgView.setOnClickListener(null);
    commentB30BackImgView = null;
    ecgResultPlayImgView.setOnClickListener(null);
    ecgResultPlayImgView = null;
    ecgResultReportTvView.setOnClickListener(null);
    ecgResultReportTvView = null;
    ecgResultHeartLayoutView.setOnClickListener(null);
    ecgResultHeartLayoutView = null;
    ecgResultQTLayoutView.setOnClickListener(null);
    ecgResultQTLayoutView = null;
    ecgResultHRVLayoutView.setOnClickListener(null);
    ecgResultHRVLayoutView = null;
  }
}
