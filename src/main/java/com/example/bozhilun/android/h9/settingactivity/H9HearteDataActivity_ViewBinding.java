/*
 * Finds the activity's list, title, image and two clickable views by resource id, stores them in
 * the activity's fields, and sends clicks on the back image and the more text to the activity's
 * onViewClicked. All lookups happen once in the constructor. unbind later clears the same fields
 * and listeners, so it may run only once, after construction.
 */
package com.example.bozhilun.android.h9.settingactivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class H9HearteDataActivity_ViewBinding implements Unbinder {
  private H9HearteDataActivity target;

  private View barMoresView;

  private View imageBackView;

  public H9HearteDataActivity_ViewBinding(H9HearteDataActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public H9HearteDataActivity_ViewBinding(final H9HearteDataActivity target, View source) {
    this.target = target;

    target.heartedataList = Utils.findRequiredViewAsType(source, R.id.heartedata_list, "field 'heartedataList'", ListView.class);
    target.barTitles = Utils.findRequiredViewAsType(source, R.id.bar_titles, "field 'barTitles'", TextView.class);
    target.imageDataType = Utils.findRequiredViewAsType(source, R.id.image_data_type, "field 'imageDataType'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bar_mores, "field 'barMores' and method 'onViewClicked'");
    target.barMores = Utils.castView(view, R.id.bar_mores, "field 'barMores'", TextView.class);
    barMoresView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onViewClicked'");
    // The activity has no field for the back image, so this reference is the only way unbind can
    // remove its listener.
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
    H9HearteDataActivity target = this.target;
    // A second call throws here instead of using the already-cleared view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.heartedataList = null;
    target.barTitles = null;
    target.imageDataType = null;
    target.barMores = null;

    barMoresView.setOnClickListener(null);
    barMoresView = null;
    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
