/*
 * Binds the views of a B18LongSitFragment layout to the fragment's fields and sends clicks on five
 * of them to the fragment's one onClick method, using ButterKnife's Utils lookups. The constructor
 * does every lookup at once, so each id must be present under source or construction fails before
 * the fragment gets any view. Each click goes through a DebouncingOnClickListener, which forwards
 * it to onClick. unbind may run only once: it nulls the fragment's view fields and detaches every
 * listener it set, and a second call throws.
 */
package com.example.bozhilun.android.b16.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class B18LongSitFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  private B18LongSitFragment target;

  /**
   * Only views given a click listener are kept in these fields, so that unbind can detach those
   * listeners later.
   */
  private View view7f09030a;

  private View view7f0900cd;

  private View view7f090119;

  private View view7f0900ce;

  private View view7f0900cc;

  public B18LongSitFragment_ViewBinding(final B18LongSitFragment target, View source) {
    this.target = target;

    View view;
    // view is reused for each clickable view: it is looked up first, then cast and stored, and the
    // same reference gets the listener.
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    view7f09030a = view;
    // The listener calls the shared onClick with the clicked view, so onClick must tell the five
    // sources apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that only display or toggle are fetched and cast in one call, with no listener and no
    // saved reference.
    target.showB18LongSitStartTv = Utils.findRequiredViewAsType(source, R.id.showB18LongSitStartTv, "field 'showB18LongSitStartTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.b18LongSitStartRel, "field 'b18LongSitStartRel' and method 'onClick'");
    target.b18LongSitStartRel = Utils.castView(view, R.id.b18LongSitStartRel, "field 'b18LongSitStartRel'", RelativeLayout.class);
    view7f0900cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.showB30LongSitEndTv = Utils.findRequiredViewAsType(source, R.id.showB30LongSitEndTv, "field 'showB30LongSitEndTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.b30LongSitEndRel, "field 'b30LongSitEndRel' and method 'onClick'");
    target.b30LongSitEndRel = Utils.castView(view, R.id.b30LongSitEndRel, "field 'b30LongSitEndRel'", RelativeLayout.class);
    view7f090119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.show18LongSitTv = Utils.findRequiredViewAsType(source, R.id.show18LongSitTv, "field 'show18LongSitTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.b18LongSitTimeRel, "field 'b18LongSitTimeRel' and method 'onClick'");
    target.b18LongSitTimeRel = Utils.castView(view, R.id.b18LongSitTimeRel, "field 'b18LongSitTimeRel'", RelativeLayout.class);
    view7f0900ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.b18LongSitToggleBtn = Utils.findRequiredViewAsType(source, R.id.b18LongSitToggleBtn, "field 'b18LongSitToggleBtn'", ToggleButton.class);
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    // The save button has a click handler but no fragment field, so it is found without being cast
    // and is stored only for unbinding.
    view = Utils.findRequiredView(source, R.id.b18LongSitSaveBtn, "method 'onClick'");
    view7f0900cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    B18LongSitFragment target = this.target;
    // Reading and nulling target first makes unbind single-use; a second call throws
    // IllegalStateException instead of clearing already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentB30BackImg = null;
    target.showB18LongSitStartTv = null;
    target.b18LongSitStartRel = null;
    target.showB30LongSitEndTv = null;
    target.b30LongSitEndRel = null;
    target.show18LongSitTv = null;
    target.b18LongSitTimeRel = null;
    target.b18LongSitToggleBtn = null;
    target.commentB30TitleTv = null;

    // Setting each listener to null drops the anonymous listener's reference to the fragment, so
    // the views no longer keep it reachable.
    view7f09030a.setOnClickListener(null);
    view7f09030a = null;
    view7f0900cd.setOnClickListener(null);
    view7f0900cd = null;
    view7f090119.setOnClickListener(null);
    view7f090119 = null;
    view7f0900ce.setOnClickListener(null);
    view7f0900ce = null;
    view7f0900cc.setOnClickListener(null);
    view7f0900cc = null;
  }
}
