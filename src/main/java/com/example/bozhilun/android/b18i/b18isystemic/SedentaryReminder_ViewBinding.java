/*
 * Binds the sedentary reminder screen's title, switch, back image and text to SedentaryReminder's
 * fields, and sends back-image taps to its onClick. The fields stay null until the constructor has
 * run. unbind clears the fields and the listener, and a second call throws.
 */
package com.example.bozhilun.android.b18i.b18isystemic;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class SedentaryReminder_ViewBinding implements Unbinder {
  private SedentaryReminder target;

  private View imageBackView;

  public SedentaryReminder_ViewBinding(SedentaryReminder target) {
    // The decor view is the lookup root, so the layout must already be set, or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public SedentaryReminder_ViewBinding(final SedentaryReminder target, View source) {
    this.target = target;

    View view;
    target.barTitles = Utils.findRequiredViewAsType(source, R.id.bar_titles, "field 'barTitles'", TextView.class);
    target.switchReminder = Utils.findRequiredViewAsType(source, R.id.switch_reminder, "field 'switchReminder'", Switch.class);
    // Here the back image is both stored in the activity and given a click handler, so it is found
    // once and then cast to an ImageView.
    view = Utils.findRequiredView(source, R.id.image_back, "field 'imageBack' and method 'onClick'");
    target.imageBack = Utils.castView(view, R.id.image_back, "field 'imageBack'", ImageView.class);
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.sedentaryText = Utils.findRequiredViewAsType(source, R.id.sedentary_text, "field 'sedentaryText'", TextView.class);
  }

  @Override
  public void unbind() {
    SedentaryReminder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barTitles = null;
    target.switchReminder = null;
    // imageBack is nulled here, but its listener is still removed below through imageBackView,
    // which refers to the same view.
    target.imageBack = null;
    target.sedentaryText = null;

    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
