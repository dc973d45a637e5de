/*
 * Looks up the friends list, title, search box and find button under a source view into the
 * fragment's fields, and sends find-button clicks to onViewClicked. unbind clears those fields and
 * the listener, and may run only once.
 */
package com.example.bozhilun.android.friend;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class W30SFrendensFragment_ViewBinding implements Unbinder {
  private W30SFrendensFragment target;

  private View frendFindOk;

  public W30SFrendensFragment_ViewBinding(final W30SFrendensFragment target, View source) {
    this.target = target;

    View view;
    target.w30sListView = Utils.findRequiredViewAsType(source, R.id.w30s_listView, "field 'w30sListView'", ListView.class);
    target.barTitles = Utils.findRequiredViewAsType(source, R.id.bar_titles, "field 'barTitles'", TextView.class);
    target.editSeach = Utils.findRequiredViewAsType(source, R.id.edit_seach, "field 'editSeach'", EditText.class);
    // The find button is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.frend_find_ok, "field 'frendFindOk' and method 'onViewClicked'");
    target.frendFindOk = Utils.castView(view, R.id.frend_find_ok, "field 'frendFindOk'", TextView.class);
    // A separate reference is kept because unbind nulls the fragment's field before detaching the
    // listener.
    frendFindOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    W30SFrendensFragment target = this.target;
    // Nulling target marks the bindings cleared, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.w30sListView = null;
    target.barTitles = null;
    target.editSeach = null;
    target.frendFindOk = null;

    // Detaching the listener drops the handler's reference to the fragment.
    frendFindOk.setOnClickListener(null);
    frendFindOk = null;
  }
}
