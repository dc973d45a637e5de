/*
 * Binds the screen-style activity's back image, title text and list view to its fields and
 * attaches no click handlers. Both constructors look up views under the source root, and a missing
 * id or wrong type throws.
 */
package com.example.bozhilun.android.b30;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class B30ScreenStyleActivity_ViewBinding implements Unbinder {
  private B30ScreenStyleActivity target;

  public B30ScreenStyleActivity_ViewBinding(B30ScreenStyleActivity target) {
    // Uses the decor view as the root, so this needs the activity's layout to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public B30ScreenStyleActivity_ViewBinding(B30ScreenStyleActivity target, View source) {
    this.target = target;

    target.commentB30BackImg = Utils.findRequiredViewAsType(source, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    target.deviceStyleListView = Utils.findRequiredViewAsType(source, R.id.deviceStyleListView, "field 'deviceStyleListView'", ListView.class);
  }

  @Override
  public void unbind() {
    B30ScreenStyleActivity target = this.target;
    // A second unbind call throws, because the first call sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.deviceStyleListView = null;
  }
}
