/*
 * Binds the views of the poster-sharing screen to fields of a SharePosterActivity and sends clicks
 * on two of them to its onViewClicked method, using ButterKnife's lookup helpers. The constructor
 * resolves every view from a root view and throws if an id is missing or has the wrong type.
 * unbind must then be called exactly once to null those fields and detach the listeners.
 */
package com.example.bozhilun.android.h9.settingactivity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class SharePosterActivity_ViewBinding implements Unbinder {
  private SharePosterActivity target;

  /**
   * These two references exist so unbind can remove the click listeners; the activity has no field
   * for the back image at all.
   */
  private View btnShapePosterView;
  private View imageBackView;

  public SharePosterActivity_ViewBinding(SharePosterActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public SharePosterActivity_ViewBinding(final SharePosterActivity target, View source) {
    this.target = target;

    target.shapePoster = Utils.findRequiredViewAsType(source, R.id.shape_poster, "field 'shapePoster'", ViewPager.class);
    target.posterLiner = Utils.findRequiredViewAsType(source, R.id.poster_liner, "field 'posterLiner'", LinearLayout.class);
    target.lineSharpePoster = Utils.findRequiredViewAsType(source, R.id.line_sharpe_poster, "field 'lineSharpePoster'", LinearLayout.class);
    target.recImageLogo = Utils.findRequiredViewAsType(source, R.id.rec_image_logo, "field 'recImageLogo'", RelativeLayout.class);
    target.posterImage = Utils.findRequiredViewAsType(source, R.id.poster_image, "field 'posterImage'", ImageView.class);
    target.posterName = Utils.findRequiredViewAsType(source, R.id.poster_name, "field 'posterName'", TextView.class);
    target.posterTimer = Utils.findRequiredViewAsType(source, R.id.poster_timer, "field 'posterTimer'", TextView.class);
    target.posterStep = Utils.findRequiredViewAsType(source, R.id.poster_step, "field 'posterStep'", TextView.class);
    target.posterMain = Utils.findRequiredViewAsType(source, R.id.poster_main, "field 'posterMain'", LinearLayout.class);
    View view;
    // One lookup serves both the field and the listener, which is why the error description names
    // both.
    view = Utils.findRequiredView(source, R.id.btn_shape_poster, "field 'btnShapePoster' and method 'onViewClicked'");
    target.btnShapePoster = Utils.castView(view, R.id.btn_shape_poster, "field 'btnShapePoster'", Button.class);
    btnShapePosterView = view;
    // Both listeners call the same onViewClicked, so that method must tell the button and the back
    // image apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.relaLayoutTitle = Utils.findRequiredViewAsType(source, R.id.rela_layout_title, "field 'relaLayoutTitle'", Toolbar.class);
    target.barTitles = Utils.findRequiredViewAsType(source, R.id.bar_titles, "field 'barTitles'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onViewClicked'");
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SharePosterActivity target = this.target;
    // A second unbind call lands here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shapePoster = null;
    target.posterLiner = null;
    target.lineSharpePoster = null;
    target.recImageLogo = null;
    target.posterImage = null;
    target.posterName = null;
    target.posterTimer = null;
    target.posterStep = null;
    target.posterMain = null;
    target.btnShapePoster = null;
    target.relaLayoutTitle = null;
    target.barTitles = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listener classes.
    btnShapePosterView.setOnClickListener(null);
    btnShapePosterView = null;
    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
