/*
 * Binds the alarm editor's title, time picker and seven day checkboxes to its fields. It also
 * wires both toolbar images to its onClick(View) through debounced listeners. unbind() nulls the
 * fields, removes both listeners and can run only once; a second call throws because the target
 * reference is already cleared.
 */
package com.example.bozhilun.android.moyoung.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class UpdateW35AlarmFragment_ViewBinding implements Unbinder {
    private UpdateW35AlarmFragment target;

    /**
     * The two clickable views are kept so unbind() can detach their listeners.
     */
    private View view7f090501;

    private View view7f09050c;

    /**
     * An id absent from source, or a view of the wrong class, makes the find call throw with the
     * quoted description in the message.
     */
    public UpdateW35AlarmFragment_ViewBinding(final UpdateW35AlarmFragment target, View source) {
        this.target = target;

        View view;
        target.barTitles = Utils.findRequiredViewAsType(source, R.id.bar_titles, "field 'barTitles'", TextView.class);
        target.timerSet = Utils.findRequiredViewAsType(source, R.id.timer_set, "field 'timerSet'", TimePicker.class);
        target.checkboxDay = Utils.findRequiredViewAsType(source, R.id.checkbox_day, "field 'checkboxDay'", CheckBox.class);
        target.checkboxOne = Utils.findRequiredViewAsType(source, R.id.checkbox_one, "field 'checkboxOne'", CheckBox.class);
        target.checkboxTwo = Utils.findRequiredViewAsType(source, R.id.checkbox_two, "field 'checkboxTwo'", CheckBox.class);
        target.checkboxThree = Utils.findRequiredViewAsType(source, R.id.checkbox_three, "field 'checkboxThree'", CheckBox.class);
        target.checkboxFour = Utils.findRequiredViewAsType(source, R.id.checkbox_four, "field 'checkboxFour'", CheckBox.class);
        target.checkboxFive = Utils.findRequiredViewAsType(source, R.id.checkbox_five, "field 'checkboxFive'", CheckBox.class);
        target.checkboxSix = Utils.findRequiredViewAsType(source, R.id.checkbox_six, "field 'checkboxSix'", CheckBox.class);
        // Both listeners pass the tapped view along, so the fragment's switch on its id decides
        // between going back and saving.
        view = Utils.findRequiredView(source, R.id.image_back, "method 'onClick'");
        view7f090501 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.image_right, "method 'onClick'");
        view7f09050c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UpdateW35AlarmFragment target = this.target;
        // Clearing target first means a repeated unbind() fails here instead of touching the
        // fields.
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

        // Clearing the listeners releases the anonymous classes that captured target, so the views
        // stop holding the fragment.
        view7f090501.setOnClickListener(null);
        view7f090501 = null;
        view7f09050c.setOnClickListener(null);
        view7f09050c = null;
    }
}
