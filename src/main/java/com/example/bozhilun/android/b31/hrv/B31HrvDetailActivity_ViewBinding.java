/*
 * Finds the widgets of one screen in a root view, stores them in sixteen fields of the activity,
 * and sends clicks from fifteen widgets to the activity's single onClick(View). The constructor
 * must run after the activity's layout is in place, since every lookup is required and fails if
 * the id is absent. The target field and the viewXXX fields are shared state between the
 * constructor and unbind: unbind uses them to null the activity's fields and remove every
 * listener, and it can run only once.
 */
package com.example.bozhilun.android.b31.hrv;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.github.mikephil.charting.charts.LineChart;
import com.evmero.protocol.view.LorenzChartView;

/**
 * Implements Unbinder, so its owner calls unbind when the activity's views should be released.
 */
public class B31HrvDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the bindings are cleared, and a second
   * unbind then throws.
   */
  private B31HrvDetailActivity target;

  /**
   * Each viewXXX field holds a widget that got a click listener, kept only so unbind can remove
   * that listener; widgets bound purely as fields have no such holder.
   */
  private View view7f0a033b;

  private View view7f0a03ac;

  private View view7f0a07e2;

  private View view7f0a07aa;

  /**
   * These holders belong to widgets that are never stored in the activity, so this binding is the
   * only place here that keeps them.
   */
  private View view2131297439;

  private View view2131297440;

  private View view2131297428;

  private View view2131297429;

  private View view2131297430;

  private View view2131297431;

  private View view2131297432;

  private View view2131297433;

  private View view2131297434;

  private View view2131297435;

  private View view2131297436;

  /**
   * Searches the whole window from its decor view, so setContentView must already have run or the
   * first required lookup throws IllegalStateException.
   */
  public B31HrvDetailActivity_ViewBinding(B31HrvDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a widget of another class throws
   * IllegalStateException quoting the description string, so the layout and these field types must
   * stay in step.
   */
  public B31HrvDetailActivity_ViewBinding(final B31HrvDetailActivity target, View source) {
    this.target = target;

    // Reused as scratch for each widget that needs a listener as well as, or instead of, a field.
    View view;
    target.hrvReferMarkviewImg = Utils.findRequiredViewAsType(source, R.id.hrvReferMarkviewImg, "field 'hrvReferMarkviewImg'", ImageView.class);
    target.lorenzListDescripe = Utils.findRequiredViewAsType(source, R.id.lorenz_list_descripe, "field 'lorenzListDescripe'", ListView.class);
    target.hrvDetailHeartSocreTv = Utils.findRequiredViewAsType(source, R.id.hrvDetailHeartSocreTv, "field 'hrvDetailHeartSocreTv'", TextView.class);
    target.hrvReferBackImg = Utils.findRequiredViewAsType(source, R.id.hrvReferBackImg, "field 'hrvReferBackImg'", ImageView.class);
    target.hrvNoLeroDescTv = Utils.findRequiredViewAsType(source, R.id.hrvNoLeroDescTv, "field 'hrvNoLeroDescTv'", TextView.class);
    target.lorezChartView = Utils.findRequiredViewAsType(source, R.id.lorezChartView, "field 'lorezChartView'", LorenzChartView.class);
    // For a widget that is both a field and a click source, it is found once, cast into the field,
    // kept in its holder for unbind, then given the listener.
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    view7f0a033b = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so a quick double tap reaches
    // onClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passing the clicked view lets the one shared onClick tell its fifteen sources apart by
        // id.
        target.onClick(clickedView);
      }
    });
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    target.b31HrvDetailTopChart = Utils.findRequiredViewAsType(source, R.id.b31HrvDetailTopChart, "field 'b31HrvDetailTopChart'", LineChart.class);
    view = Utils.findRequiredView(source, R.id.commArrowDate, "field 'commArrowDate' and method 'onClick'");
    target.commArrowDate = Utils.castView(view, R.id.commArrowDate, "field 'commArrowDate'", TextView.class);
    view7f0a03ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.hrvDataRrecyclerView = Utils.findRequiredViewAsType(source, R.id.hrvDataRrecyclerView, "field 'hrvDataRrecyclerView'", RecyclerView.class);
    target.hrvLerozenLin = Utils.findRequiredViewAsType(source, R.id.hrvLerozenLin, "field 'hrvLerozenLin'", LinearLayout.class);
    target.hrvListDataConLy = Utils.findRequiredViewAsType(source, R.id.hrvListDataConLy, "field 'hrvListDataConLy'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.herLerzeoTv, "field 'herLerzeoTv' and method 'onClick'");
    target.herLerzeoTv = Utils.castView(view, R.id.herLerzeoTv, "field 'herLerzeoTv'", TextView.class);
    view7f0a07e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.herDataTv, "field 'herDataTv' and method 'onClick'");
    target.herDataTv = Utils.castView(view, R.id.herDataTv, "field 'herDataTv'", TextView.class);
    view7f0a07aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The field name differs from the layout id: relaLayoutTitle is filled from commB31TitleLayout
    // and must be a Toolbar.
    target.relaLayoutTitle = Utils.findRequiredViewAsType(source, R.id.commB31TitleLayout, "field 'relaLayoutTitle'", Toolbar.class);
    // The description names only the method, so the left and right arrows are found and listened
    // to but not stored in the activity.
    view = Utils.findRequiredView(source, R.id.commArrowLeft, "method 'onClick'");
    view2131297439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.commArrowRight, "method 'onClick'");
    view2131297440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // hrvType1 through hrvType9 all feed the same handler; adding a tenth needs a new lookup,
    // holder and unbind lines like these.
    view = Utils.findRequiredView(source, R.id.hrvType1, "method 'onClick'");
    view2131297428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.hrvType2, "method 'onClick'");
    view2131297429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.hrvType3, "method 'onClick'");
    view2131297430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.hrvType4, "method 'onClick'");
    view2131297431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.hrvType5, "method 'onClick'");
    view2131297432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.hrvType6, "method 'onClick'");
    view2131297433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.hrvType7, "method 'onClick'");
    view2131297434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.hrvType8, "method 'onClick'");
    view2131297435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.hrvType9, "method 'onClick'");
    view2131297436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so this.target can be cleared before the activity's fields are nulled.
    B31HrvDetailActivity target = this.target;
    // Guards against a second unbind; the view holders below are already null by then and would
    // fail anyway.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here the activity's widget fields are null, so activity code that runs after unbind
    // must not touch them.
    target.hrvReferMarkviewImg = null;
    target.lorenzListDescripe = null;
    target.hrvDetailHeartSocreTv = null;
    target.hrvReferBackImg = null;
    target.hrvNoLeroDescTv = null;
    target.lorezChartView = null;
    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.b31HrvDetailTopChart = null;
    target.commArrowDate = null;
    target.hrvDataRrecyclerView = null;
    target.hrvLerozenLin = null;
    target.hrvListDataConLy = null;
    target.herLerzeoTv = null;
    target.herDataTv = null;
    target.relaLayoutTitle = null;

    // Each listener captures the final target parameter, so detaching it stops the widget from
    // keeping the activity reachable; the holder is then nulled.
    view7f0a033b.setOnClickListener(null);
    view7f0a033b = null;
    view7f0a03ac.setOnClickListener(null);
    view7f0a03ac = null;
    view7f0a07e2.setOnClickListener(null);
    view7f0a07e2 = null;
    view7f0a07aa.setOnClickListener(null);
    view7f0a07aa = null;
    view2131297439.setOnClickListener(null);
    view2131297439 = null;
    view2131297440.setOnClickListener(null);
    view2131297440 = null;
    view2131297428.setOnClickListener(null);
    view2131297428 = null;
    view2131297429.setOnClickListener(null);
    view2131297429 = null;
    view2131297430.setOnClickListener(null);
    view2131297430 = null;
    view2131297431.setOnClickListener(null);
    view2131297431 = null;
    view2131297432.setOnClickListener(null);
    view2131297432 = null;
    view2131297433.setOnClickListener(null);
    view2131297433 = null;
    view2131297434.setOnClickListener(null);
    view2131297434 = null;
    view2131297435.setOnClickListener(null);
    view2131297435 = null;
    view2131297436.setOnClickListener(null);
    view2131297436 = null;
  }
}
