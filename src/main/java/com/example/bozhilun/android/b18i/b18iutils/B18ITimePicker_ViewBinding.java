/*
 * Looks up the picker, title and seven checkbox views of a B18ITimePicker inside a root view and
 * stores them in its fields, and sends taps on the back and right images to its onClick. Each
 * lookup fails with an exception when its id is absent from the root. unbind reverses all of it
 * exactly once.
 */
package com.example.bozhilun.android.b18i.b18iutils;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class B18ITimePicker_ViewBinding implements Unbinder {
  private B18ITimePicker target;

  /**
   * Both clickable views are kept only so unbind can detach their listeners later.
   */
  private View view7f090501;

  private View view7f09050c;

  public B18ITimePicker_ViewBinding(B18ITimePicker target) {
    // Uses the window's decor view as the root, so the picker's content must already be set before
    // this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public B18ITimePicker_ViewBinding(final B18ITimePicker target, View source) {
    this.target = target;

    View view;
    target.timerSet = Utils.findRequiredViewAsType(source, R.id.timer_set, "field 'timerSet'", TimePicker.class);
    target.barTitles = Utils.findRequiredViewAsType(source, R.id.bar_titles, "field 'barTitles'", TextView.class);
    target.checkboxDay = Utils.findRequiredViewAsType(source, R.id.checkbox_day, "field 'checkboxDay'", CheckBox.class);
    target.checkboxOne = Utils.findRequiredViewAsType(source, R.id.checkbox_one, "field 'checkboxOne'", CheckBox.class);
    target.checkboxTwo = Utils.findRequiredViewAsType(source, R.id.checkbox_two, "field 'checkboxTwo'", CheckBox.class);
    target.checkboxThree = Utils.findRequiredViewAsType(source, R.id.checkbox_three, "field 'checkboxThree'", CheckBox.class);
    target.checkboxFour = Utils.findRequiredViewAsType(source, R.id.checkbox_four, "field 'checkboxFour'", CheckBox.class);
    target.checkboxFive = Utils.findRequiredViewAsType(source, R.id.checkbox_five, "field 'checkboxFive'", CheckBox.class);
    target.checkboxSix = Utils.findRequiredViewAsType(source, R.id.checkbox_six, "field 'checkboxSix'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onClick'");
    view7f090501 = view;
    // The debouncing listener drops rapid repeat taps, so onClick runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_right, "method 'onClick'");
    view7f09050c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    B18ITimePicker target = this.target;
    // A cleared target marks a finished unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timerSet = null;
    target.barTitles = null;
    target.checkboxDay = null;
    target.checkboxOne = null;
    target.checkboxTwo = null;
    target.checkboxThree = null;
    target.checkboxFour = null;
    target.checkboxFive = null;
    target.checkboxSix = null;

    // Removing the listeners drops the anonymous classes' hold on the target as well as the view
    // references.
    view7f090501.setOnClickListener(null);
    view7f090501 = null;
    view7f09050c.setOnClickListener(null);
    view7f09050c = null;
  }
}
