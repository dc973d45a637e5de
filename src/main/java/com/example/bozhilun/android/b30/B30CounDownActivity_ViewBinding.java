/*
 * Connects views from a B30CounDownActivity layout to the activity's fields and sends clicks on
 * three of them to the activity's onClick. The constructor looks up each required view in the
 * source view and casts it to the field's type. It keeps the three clickable views so unbind can
 * detach their listeners. Call unbind only once: it clears the activity's fields and listeners,
 * and a second call throws.
 */
package com.example.bozhilun.android.b30;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class B30CounDownActivity_ViewBinding implements Unbinder {
  private B30CounDownActivity target;

  private View view7f09030a;

  private View view7f090a0f;

  private View view7f0907af;

  public B30CounDownActivity_ViewBinding(B30CounDownActivity target) {
    // With no source given, lookups search the activity window's decor view, so the content view
    // must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public B30CounDownActivity_ViewBinding(final B30CounDownActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    // Kept so unbind can remove this listener; the other two clickable views are kept the same
    // way.
    view7f09030a = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These four views get no listener; findRequiredViewAsType both finds and casts them.
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    target.showCounDownTv = Utils.findRequiredViewAsType(source, R.id.showCounDownTv, "field 'showCounDownTv'", TextView.class);
    target.showScreentViewTogg = Utils.findRequiredViewAsType(source, R.id.showScreentViewTogg, "field 'showScreentViewTogg'", ToggleButton.class);
    target.oftenDateTv = Utils.findRequiredViewAsType(source, R.id.oftenDateTv, "field 'oftenDateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.startCounDownBtn, "field 'startCounDownBtn' and method 'onClick'");
    target.startCounDownBtn = Utils.castView(view, R.id.startCounDownBtn, "field 'startCounDownBtn'", Button.class);
    view7f090a0f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.oftenDateRel, "field 'oftenDateRel' and method 'onClick'");
    target.oftenDateRel = Utils.castView(view, R.id.oftenDateRel, "field 'oftenDateRel'", RelativeLayout.class);
    view7f0907af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    B30CounDownActivity target = this.target;
    // The target also marks whether bindings are live: nulling it below makes any second unbind
    // throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.showCounDownTv = null;
    target.showScreentViewTogg = null;
    target.oftenDateTv = null;
    target.startCounDownBtn = null;
    target.oftenDateRel = null;

    // Listeners are removed before the references are dropped, so the views stop calling back into
    // the activity.
    view7f09030a.setOnClickListener(null);
    view7f09030a = null;
    view7f090a0f.setOnClickListener(null);
    view7f090a0f = null;
    view7f0907af.setOnClickListener(null);
    view7f0907af = null;
  }
}
