/*
 * Connects a BabyTimeFragment to the views of its inflated layout, sends taps on five of them to
 * the fragment's onClick, and reverses all of it in unbind. The constructor looks up seven typed
 * views and stores them in the fragment's fields. It then finds five clickable views, keeps each
 * in its own field, and gives each a debouncing listener that forwards the tapped view to
 * target.onClick. unbind may run only once after construction: it drops the target, nulls those
 * fragment fields and detaches every listener.
 */
package com.example.bozhilun.android.b30.women;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class BabyTimeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so null here marks an already unbound instance.
   */
  private BabyTimeFragment target;

  /**
   * Held only so unbind can remove the listener set on this view; the next four fields serve the
   * same purpose.
   */
  private View view7f0901b2;

  private View view7f0901ab;

  private View view7f0901af;

  private View view7f0901ae;

  private View view7f0901b0;

  public BabyTimeFragment_ViewBinding(final BabyTimeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field in its message, if the id is missing from
    // source or the view has another type, so binding fails at once instead of leaving a null
    // field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.babySexTv = Utils.findRequiredViewAsType(source, R.id.babySexTv, "field 'babySexTv'", TextView.class);
    target.babyBirtyTv = Utils.findRequiredViewAsType(source, R.id.babyBirtyTv, "field 'babyBirtyTv'", TextView.class);
    target.babyJingqiLongTv = Utils.findRequiredViewAsType(source, R.id.babyJingqiLongTv, "field 'babyJingqiLongTv'", TextView.class);
    target.b36BabyInterTv = Utils.findRequiredViewAsType(source, R.id.b36BabyInterTv, "field 'b36BabyInterTv'", TextView.class);
    target.b36BabyJingqiAutoTogg = Utils.findRequiredViewAsType(source, R.id.b36BabyJingqiAutoTogg, "field 'b36BabyJingqiAutoTogg'", ToggleButton.class);
    // All five listeners call the same target.onClick, so the fragment must tell the clicked row
    // apart by the id of v; the debouncing base class suppresses rapid repeat clicks before they
    // reach it.
    view = Utils.findRequiredView(source, R.id.b36BabySexRel, "method 'onClick'");
    view7f0901b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.b36BabyBirtyRel, "method 'onClick'");
    view7f0901ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.b36BabyJingqiRel, "method 'onClick'");
    view7f0901af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.b36BabyJingqiIntervalRel, "method 'onClick'");
    view7f0901ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.b36BabyJingqiSaveBtn, "method 'onClick'");
    view7f0901b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BabyTimeFragment target = this.target;
    // A second unbind stops here instead of calling setOnClickListener on view fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.babySexTv = null;
    target.babyBirtyTv = null;
    target.babyJingqiLongTv = null;
    target.b36BabyInterTv = null;
    target.b36BabyJingqiAutoTogg = null;

    // Each anonymous listener captures target, so detaching them keeps these views from holding
    // the fragment after unbinding.
    view7f0901b2.setOnClickListener(null);
    view7f0901b2 = null;
    view7f0901ab.setOnClickListener(null);
    view7f0901ab = null;
    view7f0901af.setOnClickListener(null);
    view7f0901af = null;
    view7f0901ae.setOnClickListener(null);
    view7f0901ae = null;
    view7f0901b0.setOnClickListener(null);
    view7f0901b0 = null;
  }
}
