/*
 * Looks up the settings screen's back image, title, row LinearLayouts and three plain Views by
 * resource id and stores each in the matching field of the settings activity. No click listeners
 * are attached, so the binding keeps only the activity, and unbind just nulls those fields. Call
 * unbind only once; a second call throws.
 */
package com.example.bozhilun.android.b18i.b18isystemic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class B18ISettingActivity_ViewBinding implements Unbinder {
  private B18ISettingActivity target;

  /**
   * Resolves views from the window's decor view, which is only filled once the activity has set
   * its content view.
   */
  public B18ISettingActivity_ViewBinding(B18ISettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public B18ISettingActivity_ViewBinding(B18ISettingActivity target, View source) {
    this.target = target;

    // Every lookup here is required, so the layout must contain each id, including the blood, unit
    // and adjust rows; a missing or wrongly typed view throws with the quoted field name in its
    // message.
    target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", ImageView.class);
    target.barTitles = Utils.findRequiredViewAsType(source, R.id.bar_titles, "field 'barTitles'", TextView.class);
    target.setNotifi = Utils.findRequiredViewAsType(source, R.id.set_notifi, "field 'setNotifi'", LinearLayout.class);
    target.setHeart = Utils.findRequiredViewAsType(source, R.id.set_heart, "field 'setHeart'", LinearLayout.class);
    target.setShock = Utils.findRequiredViewAsType(source, R.id.set_shock, "field 'setShock'", LinearLayout.class);
    target.setClock = Utils.findRequiredViewAsType(source, R.id.set_clock, "field 'setClock'", LinearLayout.class);
    target.setTimeType = Utils.findRequiredViewAsType(source, R.id.set_timeType, "field 'setTimeType'", LinearLayout.class);
    target.setSettings = Utils.findRequiredViewAsType(source, R.id.set_settings, "field 'setSettings'", LinearLayout.class);
    target.setBlood = Utils.findRequiredViewAsType(source, R.id.set_blood, "field 'setBlood'", LinearLayout.class);
    // findRequiredView does no cast because bloodView, unitView and adjustView are plain View
    // fields.
    target.bloodView = Utils.findRequiredView(source, R.id.blood_view, "field 'bloodView'");
    target.setUnit = Utils.findRequiredViewAsType(source, R.id.set_unit, "field 'setUnit'", LinearLayout.class);
    target.unitView = Utils.findRequiredView(source, R.id.unit_view, "field 'unitView'");
    target.setAdjust = Utils.findRequiredViewAsType(source, R.id.set_adjust, "field 'setAdjust'", LinearLayout.class);
    target.adjustView = Utils.findRequiredView(source, R.id.adjust_view, "field 'adjustView'");
    target.targetSetting = Utils.findRequiredViewAsType(source, R.id.targetSetting, "field 'targetSetting'", LinearLayout.class);
    target.setUnbind = Utils.findRequiredViewAsType(source, R.id.set_unbind, "field 'setUnbind'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Nulling the field before clearing makes a repeated unbind throw rather than run a second
    // time.
    B18ISettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields are cleared here; no listeners were set, so nothing else needs detaching.
    target.imageBack = null;
    target.barTitles = null;
    target.setNotifi = null;
    target.setHeart = null;
    target.setShock = null;
    target.setClock = null;
    target.setTimeType = null;
    target.setSettings = null;
    target.setBlood = null;
    target.bloodView = null;
    target.setUnit = null;
    target.unitView = null;
    target.setAdjust = null;
    target.adjustView = null;
    target.targetSetting = null;
    target.setUnbind = null;
  }
}
