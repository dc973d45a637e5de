/*
 * Binds the views of the friend heart-rate screen into the activity's fields and sends clicks on
 * four of them to one shared handler, onViewClicked. The constructor looks up each view by id
 * under the given source view, casts it to the type of its field, and attaches a listener where a
 * click is handled. unbind reverses this by clearing the fields and detaching the listeners. The
 * activity must therefore be laid out before the constructor runs, and unbind can succeed only
 * once per instance.
 */
package com.example.bozhilun.android.friend;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.b30view.B30CusHeartView;

public class FrendHeartActivity_ViewBinding implements Unbinder {
  private FrendHeartActivity target;

  /**
   * Kept only so unbind can detach the listeners; the two arrows have no activity field, so these
   * are their only references.
   */
  private View commentB30BackImgView;
  private View commentB30ShareImgView;
  private View commArrowLeftView;
  private View commArrowRightView;

  public FrendHeartActivity_ViewBinding(FrendHeartActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public FrendHeartActivity_ViewBinding(final FrendHeartActivity target, View source) {
    this.target = target;

    View view;
    target.detailHeartMaxTv = Utils.findRequiredViewAsType(source, R.id.detailHeartMaxTv, "field 'detailHeartMaxTv'", TextView.class);
    target.detailHeartMinTv = Utils.findRequiredViewAsType(source, R.id.detailHeartMinTv, "field 'detailHeartMinTv'", TextView.class);
    target.detailHeartAvgTv = Utils.findRequiredViewAsType(source, R.id.detailHeartAvgTv, "field 'detailHeartAvgTv'", TextView.class);
    // Throws if the layout lacks this id; the description string names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onViewClicked'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    commentB30BackImgView = view;
    // The debouncing listener drops a repeated click that arrives before the earlier one has been
    // handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four clickable views share this one handler, which tells them apart by the clicked
        // view passed in.
        target.onViewClicked(clicked);
      }
    });
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commentB30ShareImg, "field 'commentB30ShareImg' and method 'onViewClicked'");
    target.commentB30ShareImg = Utils.castView(view, R.id.commentB30ShareImg, "field 'commentB30ShareImg'", ImageView.class);
    commentB30ShareImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.b30HeartDetailView = Utils.findRequiredViewAsType(source, R.id.b30HeartDetailView, "field 'b30HeartDetailView'", B30CusHeartView.class);
    target.b30HeartDetailRecyclerView = Utils.findRequiredViewAsType(source, R.id.b30HeartDetailRecyclerView, "field 'b30HeartDetailRecyclerView'", RecyclerView.class);
    // The field is filled from the commArrowDate id, not from an id matching its own name.
    target.rateCurrdateTv = Utils.findRequiredViewAsType(source, R.id.commArrowDate, "field 'rateCurrdateTv'", TextView.class);
    // Bound for its click only, so no cast is done and no activity field is set.
    view = Utils.findRequiredView(source, R.id.commArrowLeft, "method 'onViewClicked'");
    commArrowLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.commArrowRight, "method 'onViewClicked'");
    commArrowRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FrendHeartActivity target = this.target;
    // A second unbind, or one after the first has cleared the target, fails here instead of
    // running on null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailHeartMaxTv = null;
    target.detailHeartMinTv = null;
    target.detailHeartAvgTv = null;
    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.commentB30ShareImg = null;
    target.b30HeartDetailView = null;
    target.b30HeartDetailRecyclerView = null;
    target.rateCurrdateTv = null;

    // Detaching the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    commentB30BackImgView.setOnClickListener(null);
    commentB30BackImgView = null;
    commentB30ShareImgView.setOnClickListener(null);
    commentB30ShareImgView = null;
    commArrowLeftView.setOnClickListener(null);
    commArrowLeftView = null;
    commArrowRightView.setOnClickListener(null);
    commArrowRightView = null;
  }
}
