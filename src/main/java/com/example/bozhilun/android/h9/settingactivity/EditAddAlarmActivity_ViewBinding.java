/*
 * Connects an EditAddAlarmActivity to its layout. The constructor assigns the title text, the time
 * picker, seven checkboxes, the radio group and the type image to the activity's fields. Only
 * image_back and image_right get debounced click listeners, and both route to the activity's
 * onViewClicked(View). unbind() nulls those fields and detaches both listeners, and it may run
 * only once.
 */
package com.example.bozhilun.android.h9.settingactivity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class EditAddAlarmActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind(); unbind() uses null to detect a repeated call.
   */
  private EditAddAlarmActivity target;

  private View view2131299114;

  private View view2131299126;

  /**
   * Looks views up under the window's decor view, so the activity must have set its content view
   * first.
   */
  public EditAddAlarmActivity_ViewBinding(EditAddAlarmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditAddAlarmActivity_ViewBinding(final EditAddAlarmActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing from the layout or has the wrong type, so
    // construction stops at the first bad view.
    target.barTitles = Utils.findRequiredViewAsType(source, R.id.bar_titles, "field 'barTitles'", TextView.class);
    target.timerSet = Utils.findRequiredViewAsType(source, R.id.timer_set, "field 'timerSet'", TimePicker.class);
    target.checkboxDay = Utils.findRequiredViewAsType(source, R.id.checkbox_day, "field 'checkboxDay'", CheckBox.class);
    target.checkboxOne = Utils.findRequiredViewAsType(source, R.id.checkbox_one, "field 'checkboxOne'", CheckBox.class);
    target.checkboxTwo = Utils.findRequiredViewAsType(source, R.id.checkbox_two, "field 'checkboxTwo'", CheckBox.class);
    target.checkboxThree = Utils.findRequiredViewAsType(source, R.id.checkbox_three, "field 'checkboxThree'", CheckBox.class);
    target.checkboxFour = Utils.findRequiredViewAsType(source, R.id.checkbox_four, "field 'checkboxFour'", CheckBox.class);
    target.checkboxFive = Utils.findRequiredViewAsType(source, R.id.checkbox_five, "field 'checkboxFive'", CheckBox.class);
    target.checkboxSix = Utils.findRequiredViewAsType(source, R.id.checkbox_six, "field 'checkboxSix'", CheckBox.class);
    target.radioGroupTime = Utils.findRequiredViewAsType(source, R.id.radioGroup_time, "field 'radioGroupTime'", RadioGroup.class);
    target.imgSleclteType = Utils.findRequiredViewAsType(source, R.id.img_sleclte_type, "field 'imgSleclteType'", ImageView.class);
    // image_back and image_right are bound only for clicks, so the activity receives no field for
    // either of them.
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onViewClicked'");
    view2131299114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_right, "method 'onViewClicked'");
    view2131299126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditAddAlarmActivity target = this.target;
    // Rejects a second unbind() rather than nulling the already-cleared references again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barTitles = null;
    target.timerSet = null;
    target.checkboxDay = null;
    target.checkboxOne = null;
    target.checkboxTwo = null;
    target.checkboxThree = null;
    target.checkboxFour = null;
    target.checkboxFive = null;
    target.checkboxSix = null;
    target.radioGroupTime = null;
    target.imgSleclteType = null;

    // Removes the listeners that hold the captured activity, then drops this object's view
    // references.
    view2131299114.setOnClickListener(null);
    view2131299114 = null;
    view2131299126.setOnClickListener(null);
    view2131299126 = null;
  }
}
