/*
 * Connects YakAlarmActivity's fields to its layout and sends the back image and add button clicks
 * to its onClick. The constructor looks up each view by id, fails at once if one is missing, and
 * attaches one debouncing listener to both clickable views. unbind clears the fields and listeners
 * and may run only once.
 */
package com.example.bozhilun.android.yak;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

/**
 * Binds the alarm list's views and routes the back and add clicks to onClick.
 */
public class YakAlarmActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private YakAlarmActivity target;

  /**
   * Kept, like addView, so that unbind can remove the listener the constructor set.
   */
  private View backView;

  private View addView;

  public YakAlarmActivity_ViewBinding(YakAlarmActivity target) {
    // With no root given, the lookup starts from the activity window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public YakAlarmActivity_ViewBinding(final YakAlarmActivity target, View source) {
    this.target = target;
    // One listener serves both views. DebouncingOnClickListener drops a click that follows another
    // too closely, so a double tap reaches onClick once.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    // The last argument only names the field and method in the exception thrown when the id is
    // missing from the layout.
    backView = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
    target.commentB30BackImg = Utils.castView(backView, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    backView.setOnClickListener(click);
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    target.yakAlarmShowRecyclerView = Utils.findRequiredViewAsType(source, R.id.yakAlarmShowRecyclerView, "field 'yakAlarmShowRecyclerView'", RecyclerView.class);
    addView = Utils.findRequiredView(source, R.id.yakAddAlarmBtn, "field 'yakAddAlarmBtn' and method 'onClick'");
    target.yakAddAlarmBtn = Utils.castView(addView, R.id.yakAddAlarmBtn, "field 'yakAddAlarmBtn'", Button.class);
    addView.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    YakAlarmActivity target = this.target;
    // A second unbind fails here rather than touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.yakAlarmShowRecyclerView = null;
    target.yakAddAlarmBtn = null;

    // Removing the listeners drops the references that the views hold to this binding and its
    // target.
    backView.setOnClickListener(null);
    backView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
