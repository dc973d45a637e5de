/*
 * Fills each view field of YakContactActivity from a root view by resource id, and clears them all
 * again on unbind. Every lookup is required, so a layout lacking one of these ids fails during
 * binding instead of later. unbind may run only once: it clears the target reference first, and a
 * second call throws IllegalStateException.
 */
package com.example.bozhilun.android.yak;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.widget.progressBar.SimpleProgressBar;
import com.hjq.shape.view.ShapeButton;

public class YakContactActivity_ViewBinding implements Unbinder {
  private YakContactActivity target;

  /**
   * Binds against the window's decor view, which holds the layout from setContentView, so the
   * content view must already be set.
   */
  public YakContactActivity_ViewBinding(YakContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YakContactActivity_ViewBinding(YakContactActivity target, View source) {
    this.target = target;

    target.commentB30BackImg = Utils.findRequiredViewAsType(source, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    target.saveText = Utils.findRequiredViewAsType(source, R.id.save_text, "field 'saveText'", TextView.class);
    target.btnSet = Utils.findRequiredViewAsType(source, R.id.btn_set, "field 'btnSet'", ShapeButton.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    // lineIvAdd is a plain View field, so it is looked up without a type check.
    target.lineIvAdd = Utils.findRequiredView(source, R.id.line_iv_add, "field 'lineIvAdd'");
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.btnAddComm = Utils.findRequiredViewAsType(source, R.id.btn_add_comm, "field 'btnAddComm'", ShapeButton.class);
    target.flProgress = Utils.findRequiredViewAsType(source, R.id.fl_progress, "field 'flProgress'", FrameLayout.class);
    target.spbBar = Utils.findRequiredViewAsType(source, R.id.spb_bar, "field 'spbBar'", SimpleProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    YakContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity stops holding its views after unbinding.
    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.saveText = null;
    target.btnSet = null;
    target.ivAdd = null;
    target.lineIvAdd = null;
    target.ivEmpty = null;
    target.btnAddComm = null;
    target.flProgress = null;
    target.spbBar = null;
    target.recyclerView = null;
  }
}
