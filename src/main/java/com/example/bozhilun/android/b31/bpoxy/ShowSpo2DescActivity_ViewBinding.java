/*
 * Binds three views from the activity's layout to its fields and wires a click handler on the back
 * image, then undoes both on unbind. The constructor looks up each view by id under the given
 * source view and fails if one is missing. unbind clears the fields and the listener, and calling
 * it a second time throws.
 */
package com.example.bozhilun.android.b31.bpoxy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.view.CustomerWebView;

public class ShowSpo2DescActivity_ViewBinding implements Unbinder {
  private ShowSpo2DescActivity target;

  private View commentB30BackImgView;

  public ShowSpo2DescActivity_ViewBinding(ShowSpo2DescActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public ShowSpo2DescActivity_ViewBinding(final ShowSpo2DescActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    // Kept so that unbind can still detach the listener after the target's field is cleared.
    commentB30BackImgView = view;
    // ButterKnife's debouncing listener forwards the click to target.onClick().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    target.showSpo2DescWebView = Utils.findRequiredViewAsType(source, R.id.showSpo2DescWebView, "field 'showSpo2DescWebView'", CustomerWebView.class);
  }

  @Override
  public void unbind() {
    ShowSpo2DescActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.showSpo2DescWebView = null;

    // Detaching the listener drops the view's reference to the target held through the anonymous
    // listener.
    commentB30BackImgView.setOnClickListener(null);
    commentB30BackImgView = null;
  }
}
