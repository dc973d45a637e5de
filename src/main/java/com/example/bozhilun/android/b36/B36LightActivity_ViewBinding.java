/*
 * Finds five required views in a B36LightActivity's layout and stores them in the activity's
 * fields, then sets those fields back to null on unbind. The one-argument constructor searches the
 * window's decor view, while the two-argument one accepts any root view. Construct the binding
 * before calling unbind, and call unbind only once per instance.
 */
package com.example.bozhilun.android.b36;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class B36LightActivity_ViewBinding implements Unbinder {
  private B36LightActivity target;

  public B36LightActivity_ViewBinding(B36LightActivity target) {
    // The content view must already be set, because each required lookup under the decor view
    // fails if its id is absent.
    this(target, target.getWindow().getDecorView());
  }

  public B36LightActivity_ViewBinding(B36LightActivity target, View source) {
    this.target = target;

    target.commentB30BackImg = Utils.findRequiredViewAsType(source, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    target.privateBloadToggleBtn = Utils.findRequiredViewAsType(source, R.id.privateBloadToggleBtn, "field 'privateBloadToggleBtn'", ToggleButton.class);
    target.b36LightSeekBar = Utils.findRequiredViewAsType(source, R.id.b36LightSeekBar, "field 'b36LightSeekBar'", SeekBar.class);
    target.b36IsAutoLin = Utils.findRequiredViewAsType(source, R.id.b36IsAutoLin, "field 'b36IsAutoLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    B36LightActivity target = this.target;
    // The first call sets target to null, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.privateBloadToggleBtn = null;
    target.b36LightSeekBar = null;
    target.b36IsAutoLin = null;
  }
}
