/*
 * Binds the OTA screen's layout views to fields on the activity and routes clicks on the back
 * image and the start button to the activity's onClick. The constructor fills the fields and
 * attaches listeners, keeping each clickable view so unbind can later null every field and detach
 * both listeners. Any id missing from the layout makes binding throw.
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

public class NewW37OTAActivity_ViewBinding implements Unbinder {
  private NewW37OTAActivity target;

  private View view7f090097;

  private View view7f090337;

  public NewW37OTAActivity_ViewBinding(NewW37OTAActivity target) {
    // Binding against the window's decor view makes lookups cover the whole activity layout, so
    // the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public NewW37OTAActivity_ViewBinding(final NewW37OTAActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error message.
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    // The view is held here only so unbind can remove its listener.
    view7f090097 = view;
    // DebouncingOnClickListener ignores clicks that follow too closely, so a quick double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    target.progressNumberTv = Utils.findRequiredViewAsType(source, R.id.progressNumberTv, "field 'progressNumberTv'", TextView.class);
    target.otaProgressBar = Utils.findRequiredViewAsType(source, R.id.otaProgressBar, "field 'otaProgressBar'", ProgressBar.class);
    target.upProoss = Utils.findRequiredViewAsType(source, R.id.up_prooss, "field 'upProoss'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.otaStartBtn, "field 'otaStartBtn' and method 'onClick'");
    target.otaStartBtn = Utils.castView(view, R.id.otaStartBtn, "field 'otaStartBtn'", Button.class);
    view7f090337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewW37OTAActivity target = this.target;
    // The target is nulled on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.progressNumberTv = null;
    target.otaProgressBar = null;
    target.upProoss = null;
    target.otaStartBtn = null;

    // Removing listeners drops the anonymous listeners' references to the activity.
    view7f090097.setOnClickListener(null);
    view7f090097 = null;
    view7f090337.setOnClickListener(null);
    view7f090337 = null;
  }
}
