/*
 * Connects the alarm-clock screen's views to fields of the activity and sends clicks on the
 * new-reminder button and the back image to the activity's onViewClicked. The two-argument
 * constructor looks up each view by id under the given root, and Butter Knife throws if a required
 * view is missing. The clicked views are kept in fields so that unbind can later detach their
 * listeners and drop every reference. unbind may run only once; a second call throws.
 */
package com.example.bozhilun.android.h9.settingactivity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class H9AlarmClockActivity_ViewBinding implements Unbinder {
    private H9AlarmClockActivity target;

    private View view7f090256;
    private View view7f090501;

    /**
     * The lookups search the window's decor view, so the activity's layout must already be in
     * place when this runs.
     */
    public H9AlarmClockActivity_ViewBinding(H9AlarmClockActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public H9AlarmClockActivity_ViewBinding(final H9AlarmClockActivity target, View source) {
        this.target = target;

        View view;
        target.barTitles = Utils.findRequiredViewAsType(source, R.id.bar_titles, "field 'barTitles'", TextView.class);
        target.promptLayoutText = Utils.findRequiredViewAsType(source, R.id.prompt_layout_text, "field 'promptLayoutText'", LinearLayout.class);
        target.listAlarm = Utils.findRequiredViewAsType(source, R.id.list_alarm, "field 'listAlarm'", ListView.class);
        // The button is both a field and a click source. It is fetched once as a plain View, then
        // cast for the field, and kept in view7f090256 for unbind.
        view = Utils.findRequiredView(source, R.id.btn_new_remind, "field 'btnNewRemind' and method 'onViewClicked'");
        target.btnNewRemind = Utils.castView(view, R.id.btn_new_remind, "field 'btnNewRemind'", Button.class);
        view7f090256 = view;
        // Butter Knife's debouncing listener ignores rapid repeat clicks. Both listeners pass the
        // clicked view, so the handler can tell the two sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back image has no field. It is kept only in view7f090501 so its listener can be
        // removed later.
        view = Utils.findRequiredView(source, R.id.image_back, "method 'onViewClicked'");
        view7f090501 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        H9AlarmClockActivity target = this.target;
        // target is cleared before the fields, so a repeated unbind fails here instead of nulling
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.barTitles = null;
        target.promptLayoutText = null;
        target.listAlarm = null;
        target.btnNewRemind = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which
        // reference the activity.
        view7f090256.setOnClickListener(null);
        view7f090256 = null;
        view7f090501.setOnClickListener(null);
        view7f090501 = null;
    }
}
