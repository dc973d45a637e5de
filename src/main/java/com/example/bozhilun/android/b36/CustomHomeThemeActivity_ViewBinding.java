/*
 * Binds a CustomHomeThemeActivity's bottom sheet and preview image fields to views looked up by
 * id, and sends taps on the choose-picture button to the activity's onClick. The one-argument
 * constructor searches from the activity's window decor view, and unbind clears every field and
 * the listener.
 */
package com.example.bozhilun.android.b36;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.flipboard.bottomsheet.BottomSheetLayout;

public class CustomHomeThemeActivity_ViewBinding implements Unbinder {
  private CustomHomeThemeActivity target;

  private View cusThemeChoosePicBtn;

  public CustomHomeThemeActivity_ViewBinding(CustomHomeThemeActivity target) {
    // The decor view is the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CustomHomeThemeActivity_ViewBinding(final CustomHomeThemeActivity target, View source) {
    this.target = target;

    View view;
    target.cusThemeBottom = Utils.findRequiredViewAsType(source, R.id.cusThemeBottom, "field 'cusThemeBottom'", BottomSheetLayout.class);
    target.showCustomImgView = Utils.findRequiredViewAsType(source, R.id.showCustomImgView, "field 'showCustomImgView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cusThemeChoosePicBtn, "method 'onClick'");
    cusThemeChoosePicBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    CustomHomeThemeActivity target = this.target;
    // A second unbind call throws here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cusThemeBottom = null;
    target.showCustomImgView = null;

    // Removing the listener drops the anonymous listener's hold on the activity.
    cusThemeChoosePicBtn.setOnClickListener(null);
    cusThemeChoosePicBtn = null;
  }
}
