/*
 * Binds views from a layout into fields of H9HeartHistoryListActivity and sends clicks on the
 * bar_mores text and the back image to its onViewClicked. The constructor finds each required view
 * and casts it to its field type. It keeps the two clicked views so that unbind can detach their
 * listeners. unbind clears the fields and listeners, and a second call throws.
 */
package com.example.bozhilun.android.h9;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class H9HeartHistoryListActivity_ViewBinding implements Unbinder {
  private H9HeartHistoryListActivity target;

  private View view7f0901d9;

  private View view7f090501;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set or the
   * required lookups fail.
   */
  public H9HeartHistoryListActivity_ViewBinding(H9HeartHistoryListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public H9HeartHistoryListActivity_ViewBinding(final H9HeartHistoryListActivity target,
      View source) {
    this.target = target;

    View view;
    target.h9HeartHistoryLV = Utils.findRequiredViewAsType(source, R.id.h9HeartHistoryLV, "field 'h9HeartHistoryLV'", ListView.class);
    target.barTitles = Utils.findRequiredViewAsType(source, R.id.bar_titles, "field 'barTitles'", TextView.class);
    target.swipeRefreshList = Utils.findRequiredViewAsType(source, R.id.swipe_refreshList, "field 'swipeRefreshList'", SwipeRefreshLayout.class);
    // The view is looked up once and reused, both for the typed field and as the stored reference
    // needed later for listener removal.
    view = Utils.findRequiredView(source, R.id.bar_mores, "field 'barMores' and method 'onViewClicked'");
    target.barMores = Utils.castView(view, R.id.bar_mores, "field 'barMores'", TextView.class);
    view7f0901d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back image has no field, so this stored reference is the only handle unbind has to clear
    // its listener.
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onViewClicked'");
    view7f090501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    H9HeartHistoryListActivity target = this.target;
    // The first call nulls target, so any later call lands here instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.h9HeartHistoryLV = null;
    target.barTitles = null;
    target.swipeRefreshList = null;
    target.barMores = null;

    // The anonymous listeners capture the activity, so clearing them stops the views from keeping
    // it reachable.
    view7f0901d9.setOnClickListener(null);
    view7f0901d9 = null;
    view7f090501.setOnClickListener(null);
    view7f090501 = null;
  }
}
