/*
 * A ButterKnife binder for YakDetailSpo2Activity. It looks up the activity's views under a root
 * view, stores them in its fields, and routes clicks on the date label, back image and both arrows
 * to onClick. The four click sources are kept here so unbind can remove their listeners. unbind
 * then clears the fields and refuses a second call.
 */
package com.example.bozhilun.android.yak;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.b30view.B30CusHeartView;

public class YakDetailSpo2Activity_ViewBinding implements Unbinder {
  private YakDetailSpo2Activity target;

  /**
   * Kept only for unbind; the two arrows exist here but have no fields on the activity.
   */
  private View view2131297022;

  private View view2131297034;

  private View view2131297023;

  private View view2131297024;

  public YakDetailSpo2Activity_ViewBinding(YakDetailSpo2Activity target) {
    // Binds against the window's decor view, which holds the layout only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public YakDetailSpo2Activity_ViewBinding(final YakDetailSpo2Activity target, View source) {
    this.target = target;

    View view;
    // The date label is stored in the activity's stepCurrDateTv field, and clicks on it are
    // forwarded too.
    view = Utils.findRequiredView(source, R.id.commArrowDate, "field 'stepCurrDateTv' and method 'onClick'");
    target.stepCurrDateTv = Utils.castView(view, R.id.commArrowDate, "field 'stepCurrDateTv'", TextView.class);
    view2131297022 = view;
    // Debounced so bursts of taps are filtered before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.yakSpo2RecyclerView = Utils.findRequiredViewAsType(source, R.id.yakSpo2RecyclerView, "field 'yakSpo2RecyclerView'", RecyclerView.class);
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    view2131297034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The curve view is only looked up and type-checked; it has no click handling.
    target.yakSpo2HeartView = Utils.findRequiredViewAsType(source, R.id.yakSpo2HeartView, "field 'yakSpo2HeartView'", B30CusHeartView.class);
    // The arrow buttons are found only so they can take listeners; lookup fails if the layout
    // lacks them.
    view = Utils.findRequiredView(source, R.id.commArrowLeft, "method 'onClick'");
    view2131297023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commArrowRight, "method 'onClick'");
    view2131297024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YakDetailSpo2Activity target = this.target;
    // Unbinding twice throws, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field so the activity holds no views after unbinding.
    target.stepCurrDateTv = null;
    target.yakSpo2RecyclerView = null;
    target.commentB30TitleTv = null;
    target.commentB30BackImg = null;
    target.yakSpo2HeartView = null;

    // Detaching listeners drops their references to the activity.
    view2131297022.setOnClickListener(null);
    view2131297022 = null;
    view2131297034.setOnClickListener(null);
    view2131297034 = null;
    view2131297023.setOnClickListener(null);
    view2131297023 = null;
    view2131297024.setOnClickListener(null);
    view2131297024 = null;
  }
}
