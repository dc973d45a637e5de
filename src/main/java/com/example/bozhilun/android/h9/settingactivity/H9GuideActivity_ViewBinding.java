/*
 * Connects the guide screen's title text to the activity and sends back-image clicks to the
 * activity's no-argument onViewClicked. By default the views are looked up under the window's
 * decor view. unbind clears the field and the listener, and it may run only once.
 */
package com.example.bozhilun.android.h9.settingactivity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class H9GuideActivity_ViewBinding implements Unbinder {
    private H9GuideActivity target;

    private View view7f090501;

    public H9GuideActivity_ViewBinding(H9GuideActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public H9GuideActivity_ViewBinding(final H9GuideActivity target, View source) {
        this.target = target;

        View view;
        target.barTitles = Utils.findRequiredViewAsType(source, R.id.bar_titles, "field 'barTitles'", TextView.class);
        // No field receives the back image. It is kept only in view7f090501 so unbind can detach
        // its listener.
        view = Utils.findRequiredView(source, R.id.image_back, "method 'onViewClicked'");
        view7f090501 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Unlike the alarm screen, this handler takes no view, because it has only one
                // click source.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        H9GuideActivity target = this.target;
        // Calling unbind a second time throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.barTitles = null;

        // Detaching the listener drops the view's link to the activity through the anonymous
        // listener.
        view7f090501.setOnClickListener(null);
        view7f090501 = null;
    }
}
