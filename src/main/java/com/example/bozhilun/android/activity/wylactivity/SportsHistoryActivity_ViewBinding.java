/*
 * Binds SportsHistoryActivity's title text, history list and data-type text to its layout views by
 * id, and nulls those fields again on unbind. No listeners are attached, so unbind only clears
 * fields before handing over to the base binding.
 */
package com.example.bozhilun.android.activity.wylactivity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.BaseActivity_ViewBinding;
import com.example.bozhilun.android.coverflow.ListViewForScrollView;

public class SportsHistoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SportsHistoryActivity target;

  public SportsHistoryActivity_ViewBinding(SportsHistoryActivity target) {
    // Uses the decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SportsHistoryActivity_ViewBinding(SportsHistoryActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if a view id is missing or the view has the wrong type.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.mylistview = Utils.findRequiredViewAsType(source, R.id.listview_history, "field 'mylistview'", ListViewForScrollView.class);
    target.data_type_text = Utils.findRequiredViewAsType(source, R.id.data_type_text, "field 'data_type_text'", TextView.class);
  }

  @Override
  public void unbind() {
    SportsHistoryActivity target = this.target;
    // Rejects a second unbind, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mylistview = null;
    target.data_type_text = null;

    super.unbind();
  }
}
