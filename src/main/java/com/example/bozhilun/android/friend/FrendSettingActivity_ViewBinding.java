/*
 * Attaches a friend settings screen's title text, toolbar and three toggle buttons (step, sleep,
 * heart) to fields on the activity, and clears them on unbind. Views are looked up by id under one
 * root and cast to each field's type.
 */
package com.example.bozhilun.android.friend;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class FrendSettingActivity_ViewBinding implements Unbinder {
  private FrendSettingActivity target;

  public FrendSettingActivity_ViewBinding(FrendSettingActivity target) {
    // The decor view serves as the root, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public FrendSettingActivity_ViewBinding(FrendSettingActivity target, View source) {
    this.target = target;

    target.barTitles = Utils.findRequiredViewAsType(source, R.id.bar_titles, "field 'barTitles'", TextView.class);
    target.toolbarNormal = Utils.findRequiredViewAsType(source, R.id.toolbar_normal, "field 'toolbarNormal'", Toolbar.class);
    // If any of the three toggle ids is missing or is not a ToggleButton, the lookup throws
    // IllegalStateException.
    target.switchStep = Utils.findRequiredViewAsType(source, R.id.switch_step, "field 'switchStep'", ToggleButton.class);
    target.switchSleep = Utils.findRequiredViewAsType(source, R.id.switch_sleep, "field 'switchSleep'", ToggleButton.class);
    target.switchHeart = Utils.findRequiredViewAsType(source, R.id.switch_heart, "field 'switchHeart'", ToggleButton.class);
  }

  @Override
  public void unbind() {
    FrendSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means any later unbind call throws at the check above.
    this.target = null;

    target.barTitles = null;
    target.toolbarNormal = null;
    target.switchStep = null;
    target.switchSleep = null;
    target.switchHeart = null;
  }
}
