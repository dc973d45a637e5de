/*
 * Binds SleepGoalActivity's views to its fields and routes their clicks to its single onClick
 * method, following ButterKnife's Unbinder contract. The constructor looks up each required view
 * in the source hierarchy and assigns it to the activity. It gives four views debouncing listeners
 * and keeps a reference to each of them here. unbind must be called once afterward: it nulls the
 * activity's view fields and detaches those listeners.
 */
package com.example.bozhilun.android.b18i.b18isystemic;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class SleepGoalActivity_ViewBinding implements Unbinder {

    private SleepGoalActivity target;

    private View view2131624340;
    private View view2131625402;
    private View view2131297537;
    private View view2131297548;


    /**
     * Binds against the window's decor view, so the lookups succeed only once the activity's
     * layout is in that window.
     */
    public SleepGoalActivity_ViewBinding(SleepGoalActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SleepGoalActivity_ViewBinding(SleepGoalActivity target, View source) {

        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description string goes into that
        // error; this view serves as both field and click target.
        view = Utils.findRequiredView(source, R.id.sleep_text, "field 'sleepText' and method 'onClick'");
        target.sleepText = Utils.castView(view, R.id.sleep_text, "field 'sleepText'", TextView.class);
        view2131624340 = view;
        // The debouncing listener drops clicks that come too soon after a previous one, so rapid
        // taps reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sleep_text2, "field 'sleepText2' and method 'onClick'");
        target.sleepText2 = Utils.castView(view, R.id.sleep_text2, "field 'sleepText2'", TextView.class);
        view2131625402 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.barTitles = Utils.findRequiredViewAsType(source, R.id.bar_titles, "field 'barTitles'", TextView.class);
        target.autoSleep  = Utils.findRequiredViewAsType(source,R.id.auto_Sleep,"field 'autoSleep'",Switch.class);
        target.manualSleep  = Utils.findRequiredViewAsType(source,R.id.manual_Sleep,"field 'manualSleep'",Switch.class);
        // This view and image_right are click targets only, not activity fields, so this class
        // holds their only reference for detaching.
        view = Utils.findRequiredView(source, R.id.image_back, "method 'onClick'");
        view2131297537 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.image_right, "method 'onClick'");
        view2131297548 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {

        SleepGoalActivity background = this.target;
        if (background == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing target first makes any second unbind fail at the check above.
        this.target = null;

        background.sleepText = null;
        background.sleepText2 = null;
        background.barTitles = null;
        background.autoSleep = null;
        background.manualSleep = null;

        // Each anonymous listener captures the activity, so removing the listeners stops the views
        // from keeping it reachable.
        view2131624340.setOnClickListener(null);
        this.view2131624340 = null;
        view2131625402.setOnClickListener(null);
        this.view2131625402 = null;
        view2131297537.setOnClickListener(null);
        this.view2131297537 = null;
        view2131297548.setOnClickListener(null);
        this.view2131297548 = null;

    }


}
