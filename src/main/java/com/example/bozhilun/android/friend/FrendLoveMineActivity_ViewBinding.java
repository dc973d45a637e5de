/*
 * Looks up the title text, toolbar and list of the friend love screen and stores them in the
 * activity's fields; unbind clears those fields again. No click handlers are attached, so only the
 * target needs to be remembered.
 */
package com.example.bozhilun.android.friend;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class FrendLoveMineActivity_ViewBinding implements Unbinder {
  private FrendLoveMineActivity target;

  public FrendLoveMineActivity_ViewBinding(FrendLoveMineActivity target) {
    // Searches from the decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FrendLoveMineActivity_ViewBinding(FrendLoveMineActivity target, View source) {
    this.target = target;

    target.barTitles = Utils.findRequiredViewAsType(source, R.id.bar_titles, "field 'barTitles'", TextView.class);
    target.toolbarNormal = Utils.findRequiredViewAsType(source, R.id.toolbar_normal, "field 'toolbarNormal'", Toolbar.class);
    target.recListLoveme = Utils.findRequiredViewAsType(source, R.id.rec_list_loveme, "field 'recListLoveme'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FrendLoveMineActivity target = this.target;
    // Guards against a second unbind; the target is cleared before the fields so a repeat call is
    // detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barTitles = null;
    target.toolbarNormal = null;
    target.recListLoveme = null;
  }
}
