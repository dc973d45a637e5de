/*
 * A ButterKnife binder for YakDetailHeartActivity. It fills the activity's view fields from a root
 * view and sends clicks on the back image, date label and both arrows to onClick. Each clickable
 * view is also kept in a field of its own, so unbind can remove its listener later. unbind clears
 * every field it set on the activity, and it may run only once per binder.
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

public class YakDetailHeartActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private YakDetailHeartActivity target;

  /**
   * Clickable views are kept here only so unbind can detach their listeners.
   */
  private View view2131297034;

  private View view2131297022;

  private View view2131297024;

  private View view2131297023;

  public YakDetailHeartActivity_ViewBinding(YakDetailHeartActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set, or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public YakDetailHeartActivity_ViewBinding(final YakDetailHeartActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout lacks this id; castView then checks that the view
    // really is an ImageView before it is stored.
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    view2131297034 = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks and forwards the rest to the
    // activity's shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    // The date label is both a field and a click source, so it gets a listener as well.
    view = Utils.findRequiredView(source, R.id.commArrowDate, "field 'commArrowDate' and method 'onClick'");
    target.commArrowDate = Utils.castView(view, R.id.commArrowDate, "field 'commArrowDate'", TextView.class);
    view2131297022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commArrowRight, "field 'commArrowRight' and method 'onClick'");
    target.commArrowRight = Utils.castView(view, R.id.commArrowRight, "field 'commArrowRight'", ImageView.class);
    view2131297024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are only stored, with no click handling; findRequiredViewAsType both finds the
    // view and checks its type.
    target.w35HeartDetailView = Utils.findRequiredViewAsType(source, R.id.w35HeartDetailView, "field 'w35HeartDetailView'", B30CusHeartView.class);
    target.w35HeartRecyclerView = Utils.findRequiredViewAsType(source, R.id.w35HeartRecyclerView, "field 'w35HeartRecyclerView'", RecyclerView.class);
    target.detailHeartMaxTv = Utils.findRequiredViewAsType(source, R.id.detailHeartMaxTv, "field 'detailHeartMaxTv'", TextView.class);
    target.detailHeartMinTv = Utils.findRequiredViewAsType(source, R.id.detailHeartMinTv, "field 'detailHeartMinTv'", TextView.class);
    target.detailHeartAvgTv = Utils.findRequiredViewAsType(source, R.id.detailHeartAvgTv, "field 'detailHeartAvgTv'", TextView.class);
    // The left arrow has no field on the activity; only its listener is attached, and the view is
    // kept here so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.commArrowLeft, "method 'onClick'");
    view2131297023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YakDetailHeartActivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields keeps the activity from reaching views after unbinding.
    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.commArrowDate = null;
    target.commArrowRight = null;
    target.w35HeartDetailView = null;
    target.w35HeartRecyclerView = null;
    target.detailHeartMaxTv = null;
    target.detailHeartMinTv = null;
    target.detailHeartAvgTv = null;

    // Removing each listener drops the anonymous listener's reference to the activity.
    view2131297034.setOnClickListener(null);
    view2131297034 = null;
    view2131297022.setOnClickListener(null);
    view2131297022 = null;
    view2131297024.setOnClickListener(null);
    view2131297024 = null;
    view2131297023.setOnClickListener(null);
    view2131297023 = null;
  }
}
