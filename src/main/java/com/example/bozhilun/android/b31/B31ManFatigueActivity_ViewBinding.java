/*
 * Wires a B31ManFatigueActivity's fields to views in its layout and sends clicks on the back,
 * share and fab views to the activity's single onClick. The constructor must run after the
 * activity's content view is set, because each lookup throws if its id is missing or the view has
 * another type. The three clickable views are kept in fields so that unbind can detach their
 * listeners. unbind clears everything once, and a second call throws.
 */
package com.example.bozhilun.android.b31;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.b30view.CustomCircleProgressBar;

public class B31ManFatigueActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so null marks a binding that is already released.
   */
  private B31ManFatigueActivity target;

  private View view7f09030a;

  private View view7f09030b;

  private View view7f09016f;

  /**
   * Searches the window's decor view, which covers the activity's whole view tree.
   */
  public B31ManFatigueActivity_ViewBinding(B31ManFatigueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public B31ManFatigueActivity_ViewBinding(final B31ManFatigueActivity target, View source) {
    this.target = target;

    View view;
    // Takes the untyped view first and casts it in a second step because the same view is also
    // stored and given a listener; findRequiredViewAsType would return only the cast field.
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    view7f09030a = view;
    // The debouncing listener filters out rapid repeat clicks before it forwards the clicked view,
    // so one quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commentB30ShareImg, "field 'commentB30ShareImg' and method 'onClick'");
    target.commentB30ShareImg = Utils.castView(view, R.id.commentB30ShareImg, "field 'commentB30ShareImg'", ImageView.class);
    view7f09030b = view;
    // Shares onClick with the back image, so the activity has to tell the sources apart by the
    // view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.b31MeaureFaitProgressView = Utils.findRequiredViewAsType(source, R.id.b31MeaureFaitProgressView, "field 'b31MeaureFaitProgressView'", CustomCircleProgressBar.class);
    target.b31FaitImg = Utils.findRequiredViewAsType(source, R.id.b31FaitImg, "field 'b31FaitImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.b31FatigueFab, "field 'b31FatigueFab' and method 'onClick'");
    target.b31FatigueFab = Utils.castView(view, R.id.b31FatigueFab, "field 'b31FatigueFab'", ImageView.class);
    view7f09016f = view;
    // Third view routed to the same onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.b31FaitNoManLin = Utils.findRequiredViewAsType(source, R.id.b31FaitNoManLin, "field 'b31FaitNoManLin'", LinearLayout.class);
    target.b31FaitManLin = Utils.findRequiredViewAsType(source, R.id.b31FaitManLin, "field 'b31FaitManLin'", LinearLayout.class);
    target.fatiCurrTv = Utils.findRequiredViewAsType(source, R.id.fatiCurrTv, "field 'fatiCurrTv'", TextView.class);
    target.showFaitResultImg = Utils.findRequiredViewAsType(source, R.id.showFaitResultImg, "field 'showFaitResultImg'", ImageView.class);
    target.showFaitResultTv = Utils.findRequiredViewAsType(source, R.id.showFaitResultTv, "field 'showFaitResultTv'", TextView.class);
    target.manFatigueListView = Utils.findRequiredViewAsType(source, R.id.manFatigueListView, "field 'manFatigueListView'", ListView.class);
    target.showFaitSuggestTv = Utils.findRequiredViewAsType(source, R.id.showFaitSuggestTv, "field 'showFaitSuggestTv'", TextView.class);
  }

  @Override
  public void unbind() {
    B31ManFatigueActivity target = this.target;
    // Fails fast on a repeated unbind instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's view references so it holds none of the layout after release.
    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.commentB30ShareImg = null;
    target.b31MeaureFaitProgressView = null;
    target.b31FaitImg = null;
    target.b31FatigueFab = null;
    target.b31FaitNoManLin = null;
    target.b31FaitManLin = null;
    target.fatiCurrTv = null;
    target.showFaitResultImg = null;
    target.showFaitResultTv = null;
    target.manFatigueListView = null;
    target.showFaitSuggestTv = null;

    // Each anonymous listener captures the target, so removing them keeps a view that outlives
    // this binding from holding the activity in memory.
    view7f09030a.setOnClickListener(null);
    view7f09030a = null;
    view7f09030b.setOnClickListener(null);
    view7f09030b = null;
    view7f09016f.setOnClickListener(null);
    view7f09016f = null;
  }
}
