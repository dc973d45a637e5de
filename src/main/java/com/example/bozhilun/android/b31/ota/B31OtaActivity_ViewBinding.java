/*
 * Binds the OTA screen's back icon, title text and OTA button to the activity's fields. Both the
 * icon and the button send clicks to one onClick(View) method, which gets the clicked view so it
 * can tell them apart. unbind clears the fields, removes both listeners and can run only once.
 */
package com.example.bozhilun.android.b31.ota;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class B31OtaActivity_ViewBinding implements Unbinder {
  private B31OtaActivity target;

  private View commentB30BackImgView;

  private View b31OtaBtnView;

  public B31OtaActivity_ViewBinding(B31OtaActivity target) {
    // Searches from the window's decor view, so this constructor only works after the activity has
    // set its content view.
    this(target, target.getWindow().getDecorView());
  }

  public B31OtaActivity_ViewBinding(final B31OtaActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    // Holds the back icon so unbind can detach its listener.
    commentB30BackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, because this shared handler receives clicks from both the
        // icon and the button.
        target.onClick(p0);
      }
    });
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    // Reuses the same local variable for the button lookup. A missing b31OtaBtn id throws during
    // binding.
    view = Utils.findRequiredView(source, R.id.b31OtaBtn, "field 'b31OtaBtn' and method 'onClick'");
    target.b31OtaBtn = Utils.castView(view, R.id.b31OtaBtn, "field 'b31OtaBtn'", Button.class);
    b31OtaBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    B31OtaActivity target = this.target;
    // A second unbind call throws here, because target is already null from the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.b31OtaBtn = null;

    commentB30BackImgView.setOnClickListener(null);
    commentB30BackImgView = null;
    // Detaches the button listener and drops the saved view, so neither keeps the activity
    // reachable after unbinding.
    b31OtaBtnView.setOnClickListener(null);
    b31OtaBtnView = null;
  }
}
