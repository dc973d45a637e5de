/*
 * Puts a NewW30sFirmwareUpgrade screen's title, progress text, progress bar, container and start
 * button into its fields, and sends clicks on the start button and the back image to
 * onViewClicked. The back image gets no field, so only this binding keeps its view, for unbind.
 * unbind nulls the fields, detaches both listeners and throws if called twice.
 */
package com.example.bozhilun.android.zhouhai.ota;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class NewW30sFirmwareUpgrade_ViewBinding implements Unbinder {
  private NewW30sFirmwareUpgrade target;

  private View btnStartUpView;

  private View imageBackView;

  public NewW30sFirmwareUpgrade_ViewBinding(NewW30sFirmwareUpgrade target) {
    // With no view given, lookups start at the window's decor view, which needs the content view
    // already set.
    this(target, target.getWindow().getDecorView());
  }

  public NewW30sFirmwareUpgrade_ViewBinding(final NewW30sFirmwareUpgrade target, View source) {
    this.target = target;

    View view;
    target.barTitles = Utils.findRequiredViewAsType(source, R.id.bar_titles, "field 'barTitles'", TextView.class);
    target.progressNumber = Utils.findRequiredViewAsType(source, R.id.progress_number, "field 'progressNumber'", TextView.class);
    target.up_prooss = Utils.findRequiredViewAsType(source, R.id.up_prooss, "field 'up_prooss'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_start_up, "field 'btnStartUp' and method 'onViewClicked'");
    target.btnStartUp = Utils.castView(view, R.id.btn_start_up, "field 'btnStartUp'", Button.class);
    btnStartUpView = view;
    // Both click handlers pass the clicked view, so onViewClicked has to branch on its id to tell
    // the start button from the back image.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.proBar = Utils.findRequiredViewAsType(source, R.id.progressBar_upgrade, "field 'proBar'", ProgressBar.class);
    // The description names only the method, so a missing id's error points at onViewClicked
    // rather than a field.
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onViewClicked'");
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
    NewW30sFirmwareUpgrade target = this.target;
    // A null target means unbind already ran; failing here keeps a repeat call from using the
    // listener views nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barTitles = null;
    target.progressNumber = null;
    target.up_prooss = null;
    target.btnStartUp = null;
    target.proBar = null;

    btnStartUpView.setOnClickListener(null);
    btnStartUpView = null;
    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
