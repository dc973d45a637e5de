/*
 * Connects the views of a HellpEditActivity layout to that activity's fields and sends clicks on
 * thirteen views to its single onViewClicked method. The constructor looks up each view in the
 * source hierarchy and stores it in the target's matching field where one exists. It also keeps
 * its own reference to each clickable view so that the listener can be removed later. The shorter
 * constructor binds against the window's decor view, so the layout must already be in the window.
 * unbind must be called once after binding: it clears the target's fields, detaches every listener
 * and drops the held views.
 */
package com.example.bozhilun.android.bzlmaps;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class HellpEditActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private HellpEditActivity target;

  /**
   * One holder per clickable view, used only so that unbind can clear that view's listener. For
   * btn_helps and the three images, these holders are the only references, since the target has no
   * field for them.
   */
  private View view7f090ac2;

  private View view7f0902be;

  private View view7f0909c4;

  private View view7f0909c5;

  private View view7f090252;

  private View view7f09050a;

  private View view7f090510;

  private View view7f09050f;

  private View view7f0902bf;

  private View view7f0902c0;

  private View view7f0909c2;

  private View view7f0909c3;

  private View view7f0909c6;

  /**
   * Uses the window's decor view as the search root, so it only works after the activity's layout
   * has been inflated into its window; otherwise the required lookups fail.
   */
  public HellpEditActivity_ViewBinding(HellpEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id throws IllegalStateException, and the quoted
   * description in the message names the field or method. castView throws if the view found is not
   * of the expected type. Lookups run in order, so a failure leaves the fields bound before it
   * already set.
   */
  public HellpEditActivity_ViewBinding(final HellpEditActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Views that are both a field and a click target are first found untyped and then cast, so the
    // same View can be stored in the target and in this object's holder.
    view = Utils.findRequiredView(source, R.id.text_content, "field 'textContent' and method 'onViewClicked'");
    target.textContent = Utils.castView(view, R.id.text_content, "field 'textContent'", TextView.class);
    view7f090ac2 = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so a quick double tap reaches onViewClicked once. Every clickable view shares that handler,
    // so it must tell them apart by the View passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The phone and name text views are display-only here and get no listener.
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_user_phone_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_user_phone_two, "field 'textTwo'", TextView.class);
    target.textThee = Utils.findRequiredViewAsType(source, R.id.text_user_phone_three, "field 'textThee'", TextView.class);
    target.textNameOne = Utils.findRequiredViewAsType(source, R.id.text_user_name_one, "field 'textNameOne'", TextView.class);
    target.textNameTwo = Utils.findRequiredViewAsType(source, R.id.text_user_name_two, "field 'textNameTwo'", TextView.class);
    target.textNameThee = Utils.findRequiredViewAsType(source, R.id.text_user_name_three, "field 'textNameThee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.car_person_one, "field 'carPersonOne' and method 'onViewClicked'");
    target.carPersonOne = Utils.castView(view, R.id.car_person_one, "field 'carPersonOne'", CardView.class);
    view7f0902be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // carPersonTwo is held in view7f0902c0 and carPersonThree in view7f0902bf, which does not
    // follow the order of the declarations. unbind pairs them the same way, so any edit must
    // change both places together.
    view = Utils.findRequiredView(source, R.id.car_person_two, "field 'carPersonTwo' and method 'onViewClicked'");
    target.carPersonTwo = Utils.castView(view, R.id.car_person_two, "field 'carPersonTwo'", CardView.class);
    view7f0902c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_person_three, "field 'carPersonThree' and method 'onViewClicked'");
    target.carPersonThree = Utils.castView(view, R.id.car_person_three, "field 'carPersonThree'", CardView.class);
    view7f0902bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sosContPermissionTv, "field 'sosContPermissionTv' and method 'onViewClicked'");
    target.sosContPermissionTv = Utils.castView(view, R.id.sosContPermissionTv, "field 'sosContPermissionTv'", TextView.class);
    view7f0909c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sosPhonePermissionTv, "field 'sosPhonePermissionTv' and method 'onViewClicked'");
    target.sosPhonePermissionTv = Utils.castView(view, R.id.sosPhonePermissionTv, "field 'sosPhonePermissionTv'", TextView.class);
    view7f0909c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sosCallLogPermissionTv, "field 'sosCallLogPermissionTv' and method 'onViewClicked'");
    target.sosCallLogPermissionTv = Utils.castView(view, R.id.sosCallLogPermissionTv, "field 'sosCallLogPermissionTv'", TextView.class);
    view7f0909c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sosContPermission2Tv, "field 'sosContPermission2Tv' and method 'onViewClicked'");
    target.sosContPermission2Tv = Utils.castView(view, R.id.sosContPermission2Tv, "field 'sosContPermission2Tv'", TextView.class);
    view7f0909c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sosSMSPermissionTv, "field 'sosSMSPermissionTv' and method 'onViewClicked'");
    target.sosSMSPermissionTv = Utils.castView(view, R.id.sosSMSPermissionTv, "field 'sosSMSPermissionTv'", TextView.class);
    view7f0909c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on, views are bound only for clicks: the description names just the method, and
    // the target gets no field for them.
    view = Utils.findRequiredView(source, R.id.btn_helps, "method 'onViewClicked'");
    view7f090252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_one, "method 'onViewClicked'");
    view7f09050a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_two, "method 'onViewClicked'");
    view7f090510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_three, "method 'onViewClicked'");
    view7f09050f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local and sets the field to null before any clearing. A second call then
    // hits the null check and throws, rather than calling methods on holders that are already
    // null.
    HellpEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views so they no longer point at the old
    // layout.
    target.tvTitle = null;
    target.toolbar = null;
    target.textContent = null;
    target.textOne = null;
    target.textTwo = null;
    target.textThee = null;
    target.textNameOne = null;
    target.textNameTwo = null;
    target.textNameThee = null;
    target.carPersonOne = null;
    target.carPersonTwo = null;
    target.carPersonThree = null;
    target.sosContPermissionTv = null;
    target.sosPhonePermissionTv = null;
    target.sosCallLogPermissionTv = null;
    target.sosContPermission2Tv = null;
    target.sosSMSPermissionTv = null;

    // Each listener is removed before its holder is cleared. The anonymous listeners capture
    // target, so a listener left attached would keep the activity reachable from its view.
    view7f090ac2.setOnClickListener(null);
    view7f090ac2 = null;
    view7f0902be.setOnClickListener(null);
    view7f0902be = null;
    view7f0902c0.setOnClickListener(null);
    view7f0902c0 = null;
    view7f0902bf.setOnClickListener(null);
    view7f0902bf = null;
    view7f0909c4.setOnClickListener(null);
    view7f0909c4 = null;
    view7f0909c5.setOnClickListener(null);
    view7f0909c5 = null;
    view7f0909c2.setOnClickListener(null);
    view7f0909c2 = null;
    view7f0909c3.setOnClickListener(null);
    view7f0909c3 = null;
    view7f0909c6.setOnClickListener(null);
    view7f0909c6 = null;
    view7f090252.setOnClickListener(null);
    view7f090252 = null;
    view7f09050a.setOnClickListener(null);
    view7f09050a = null;
    view7f090510.setOnClickListener(null);
    view7f090510 = null;
    view7f09050f.setOnClickListener(null);
    view7f09050f = null;
  }
}
