/*
 * Connects an ECG detection screen's views to its activity's fields and click handler using
 * ButterKnife helpers. The constructor looks up each view by resource id, casts it to its declared
 * type and stores it on the activity. Five of the views get a debounced click listener, and all
 * five forward to the activity's single onClick method. The clicked views are also kept in private
 * fields, so that unbind can later detach their listeners and drop every reference, once and after
 * binding.
 */
package com.example.bozhilun.android.b31.ecg;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.view.CusScheduleView;

public class EcgDetectActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private EcgDetectActivity target;

  private View view7f09030a;

  private View view7f090361;

  private View view7f090362;

  private View view7f09035d;

  private View view7f09035e;

  /**
   * Uses the window's decor view as the search root, so every bound id must exist somewhere in the
   * activity's inflated content.
   */
  public EcgDetectActivity_ViewBinding(EcgDetectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EcgDetectActivity_ViewBinding(final EcgDetectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException quoting this description if the id is
    // absent, so a removed or renamed view fails at bind time instead of causing a null later.
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    view7f09030a = view;
    // Each listener captures the final target, so the activity stays referenced until unbind
    // clears the listener; onClick must tell the five views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.detectEcgImgView, "field 'detectEcgImgView' and method 'onClick'");
    target.detectEcgImgView = Utils.castView(view, R.id.detectEcgImgView, "field 'detectEcgImgView'", ImageView.class);
    view7f090361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Combines lookup and cast for views that need no listener; a view of the wrong class also
    // fails immediately at bind time.
    target.ecgDetectScheduleView = Utils.findRequiredViewAsType(source, R.id.ecgDetectScheduleView, "field 'ecgDetectScheduleView'", CusScheduleView.class);
    target.showEcgDetectStatusTv = Utils.findRequiredViewAsType(source, R.id.showEcgDetectStatusTv, "field 'showEcgDetectStatusTv'", TextView.class);
    target.detectEcgHeartTv = Utils.findRequiredViewAsType(source, R.id.detectEcgHeartTv, "field 'detectEcgHeartTv'", TextView.class);
    target.detectEcgQtTv = Utils.findRequiredViewAsType(source, R.id.detectEcgQtTv, "field 'detectEcgQtTv'", TextView.class);
    target.detectEcgHrvTv = Utils.findRequiredViewAsType(source, R.id.detectEcgHrvTv, "field 'detectEcgHrvTv'", TextView.class);
    target.showDetectCompleteLayout = Utils.findRequiredViewAsType(source, R.id.showDetectCompleteLayout, "field 'showDetectCompleteLayout'", LinearLayout.class);
    target.showDetectLayout = Utils.findRequiredViewAsType(source, R.id.showDetectLayout, "field 'showDetectLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.detectEcgPlayImgView, "field 'detectEcgPlayImgView' and method 'onClick'");
    target.detectEcgPlayImgView = Utils.castView(view, R.id.detectEcgPlayImgView, "field 'detectEcgPlayImgView'", ImageView.class);
    view7f090362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The delete and detail buttons get listeners but no activity field, so the description names
    // only the method and these private fields are their only references.
    view = Utils.findRequiredView(source, R.id.detectEcgDeleteBtn, "method 'onClick'");
    view7f09035d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.detectEcgDetailBtn, "method 'onClick'");
    view7f09035e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    EcgDetectActivity target = this.target;
    // A second call fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.detectEcgImgView = null;
    target.ecgDetectScheduleView = null;
    target.showEcgDetectStatusTv = null;
    target.detectEcgHeartTv = null;
    target.detectEcgQtTv = null;
    target.detectEcgHrvTv = null;
    target.showDetectCompleteLayout = null;
    target.showDetectLayout = null;
    target.detectEcgPlayImgView = null;

    // Removing each listener drops the anonymous objects that hold the activity, so the stored
    // views no longer reference it through them.
    view7f09030a.setOnClickListener(null);
    view7f09030a = null;
    view7f090361.setOnClickListener(null);
    view7f090361 = null;
    view7f090362.setOnClickListener(null);
    view7f090362 = null;
    view7f09035d.setOnClickListener(null);
    view7f09035d = null;
    view7f09035e.setOnClickListener(null);
    view7f09035e = null;
  }
}
