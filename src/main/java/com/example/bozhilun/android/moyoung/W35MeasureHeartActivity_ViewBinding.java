/*
 * Connects W35MeasureHeartActivity's annotated view fields to the views of its layout, casting
 * each view to its declared type. Taps on the back image and the start button go to the activity's
 * onClick, which tells them apart by view id. The binding keeps the target and both clickable
 * views so that unbind can null every field it filled and detach the two listeners. unbind works
 * once, and a second call throws.
 */
package com.example.bozhilun.android.moyoung;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.b30view.W35HeartScheduleView;

public class W35MeasureHeartActivity_ViewBinding implements Unbinder {
  private W35MeasureHeartActivity target;

  private View commentB30BackImgView;
  private View w35MeaureHeartStartBtnView;

  /**
   * Looks up views under the window's decor view, so setContentView must run first; the activity's
   * onCreate calls ButterKnife.bind right after it.
   */
  public W35MeasureHeartActivity_ViewBinding(W35MeasureHeartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public W35MeasureHeartActivity_ViewBinding(final W35MeasureHeartActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes findRequiredView or castView throw, with this
    // description in the message.
    view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
    target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
    commentB30BackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.w35MeaureHeartStartBtn, "field 'w35MeaureHeartStartBtn' and method 'onClick'");
    target.w35MeaureHeartStartBtn = Utils.castView(view, R.id.w35MeaureHeartStartBtn, "field 'w35MeaureHeartStartBtn'", ImageView.class);
    w35MeaureHeartStartBtnView = view;
    // This is the same debouncing forwarder as the back image's, and both taps land in one onClick
    // switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.w35cirImg = Utils.findRequiredViewAsType(source, R.id.w35cirImg, "field 'w35cirImg'", ImageView.class);
    target.w35ScaleLin = Utils.findRequiredViewAsType(source, R.id.w35ScaleLin, "field 'w35ScaleLin'", LinearLayout.class);
    target.w35MeaureHeartValueTv = Utils.findRequiredViewAsType(source, R.id.w35MeaureHeartValueTv, "field 'w35MeaureHeartValueTv'", TextView.class);
    target.w35HeartScheduleView = Utils.findRequiredViewAsType(source, R.id.w35HeartScheduleView, "field 'w35HeartScheduleView'", W35HeartScheduleView.class);
    target.w35ManualHeartStatusTv = Utils.findRequiredViewAsType(source, R.id.w35ManualHeartStatusTv, "field 'w35ManualHeartStatusTv'", TextView.class);
    target.w35ManualHeartRy = Utils.findRequiredViewAsType(source, R.id.w35ManualHeartRy, "field 'w35ManualHeartRy'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    W35MeasureHeartActivity target = this.target;
    // target is nulled below, so this check turns a repeated unbind into an exception instead of a
    // null dereference on the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentB30BackImg = null;
    target.commentB30TitleTv = null;
    target.w35MeaureHeartStartBtn = null;
    target.w35cirImg = null;
    target.w35ScaleLin = null;
    target.w35MeaureHeartValueTv = null;
    target.w35HeartScheduleView = null;
    target.w35ManualHeartStatusTv = null;
    target.w35ManualHeartRy = null;

    commentB30BackImgView.setOnClickListener(null);
    commentB30BackImgView = null;
    w35MeaureHeartStartBtnView.setOnClickListener(null);
    w35MeaureHeartStartBtnView = null;
  }
}
