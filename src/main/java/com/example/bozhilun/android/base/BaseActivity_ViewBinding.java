/*
 * ButterKnife binding for BaseActivity that binds no views; it only holds the target, and a second
 * unbind throws because the target is already cleared.
 */
package com.example.bozhilun.android.base;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
