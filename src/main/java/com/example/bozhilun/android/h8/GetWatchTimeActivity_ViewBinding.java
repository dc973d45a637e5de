/*
 * Binds the title, toolbar, three time text views and a search button of a GetWatchTimeActivity to
 * its fields, and routes button clicks to its onViewClicked method. The constructor looks each
 * view up by id under the source view and fails if any is missing. unbind then clears those fields
 * and the listener, and may run only once.
 */
package com.example.bozhilun.android.h8;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class GetWatchTimeActivity_ViewBinding implements Unbinder {
  private GetWatchTimeActivity target;

  private View searchWatchBtnView;

  public GetWatchTimeActivity_ViewBinding(GetWatchTimeActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public GetWatchTimeActivity_ViewBinding(final GetWatchTimeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.showWatchTimeTv = Utils.findRequiredViewAsType(source, R.id.showWatchTimeTv, "field 'showWatchTimeTv'", TextView.class);
    target.showAnalysisTimeTv = Utils.findRequiredViewAsType(source, R.id.showAnalysisTimeTv, "field 'showAnalysisTimeTv'", TextView.class);
    target.showSysTimeTv = Utils.findRequiredViewAsType(source, R.id.showSysTimeTv, "field 'showSysTimeTv'", TextView.class);
    // Kept as a plain View so the cast can name the field on failure, and so unbind can remove the
    // listener later.
    view = Utils.findRequiredView(source, R.id.searchWatchBtn, "field 'searchWatchBtn' and method 'onViewClicked'");
    target.searchWatchBtn = Utils.castView(view, R.id.searchWatchBtn, "field 'searchWatchBtn'", Button.class);
    searchWatchBtnView = view;
    // The debouncing listener ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GetWatchTimeActivity target = this.target;
    // A second call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.showWatchTimeTv = null;
    target.showAnalysisTimeTv = null;
    target.showSysTimeTv = null;
    target.searchWatchBtn = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    searchWatchBtnView.setOnClickListener(null);
    searchWatchBtnView = null;
  }
}
