/*
 * Puts the views of a NewW30OTAActivity layout into the activity's fields and sends clicks on the
 * back image and the start button to its onClick. Every lookup is required, so the constructor
 * fails if an id is missing under the source view. unbind first nulls those fields, then detaches
 * the two listeners.
 */
package com.example.bozhilun.android.zhouhai.ota;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class NewW30OTAActivity_ViewBinding implements Unbinder {
  private NewW30OTAActivity target;

  private View backImgView;

  private View otaStartBtnView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  public NewW30OTAActivity_ViewBinding(NewW30OTAActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewW30OTAActivity_ViewBinding(final NewW30OTAActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    backImgView = view;
    // The listener drops rapid repeat clicks; passing the clicked view lets onClick tell the two
    // buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    target.progressNumberTv = Utils.findRequiredViewAsType(source, R.id.progressNumberTv, "field 'progressNumberTv'", TextView.class);
    target.otaProgressBar = Utils.findRequiredViewAsType(source, R.id.otaProgressBar, "field 'otaProgressBar'", ProgressBar.class);
    target.upProoss = Utils.findRequiredViewAsType(source, R.id.up_prooss, "field 'upProoss'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.otaStartBtn, "field 'otaStartBtn' and method 'onClick'");
    target.otaStartBtn = Utils.castView(view, R.id.otaStartBtn, "field 'otaStartBtn'", Button.class);
    otaStartBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local lets the field be nulled at once, so a second unbind call fails at
    // the check above.
    NewW30OTAActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.progressNumberTv = null;
    target.otaProgressBar = null;
    target.upProoss = null;
    target.otaStartBtn = null;

    // The listener views are kept in their own fields because the activity's fields were just
    // nulled; detaching drops the anonymous listeners' hold on the activity.
    backImgView.setOnClickListener(null);
    backImgView = null;
    otaStartBtnView.setOnClickListener(null);
    otaStartBtnView = null;
  }
}
