/*
 * Binds MinePersonDataActivity's title text to its barTitles field and forwards taps on the back
 * image to the activity's onClick. unbind undoes both and may be called only once.
 */
package com.example.bozhilun.android.b18i.b18isystemic;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class MinePersonDataActivity_ViewBinding implements Unbinder {
  private MinePersonDataActivity target;

  private View imageBackView;

  public MinePersonDataActivity_ViewBinding(MinePersonDataActivity target) {
    // Searches the window's decor view, which holds the layout only after the content view has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  public MinePersonDataActivity_ViewBinding(final MinePersonDataActivity target, View source) {
    this.target = target;

    View view;
    target.barTitles = Utils.findRequiredViewAsType(source, R.id.bar_titles, "field 'barTitles'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onClick'");
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MinePersonDataActivity target = this.target;
    // A second unbind finds target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barTitles = null;

    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
