/*
 * Binds views from the fragment's layout to its fields and sends taps on the back image to the
 * fragment's onClick. The constructor must run before unbind, which clears those fields and the
 * listener and can run only once.
 */
package com.example.bozhilun.android.b16.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class B18DeviceAlarmFragment_ViewBinding implements Unbinder {
    private B18DeviceAlarmFragment target;
    /**
     * Kept so unbind can remove the click listener after the fragment's own field is set to null.
     */
    private View backImgView;

    public B18DeviceAlarmFragment_ViewBinding(final B18DeviceAlarmFragment target, View source) {
        this.target = target;

        View view;
        // Throws if source lacks this id; the message names the field and method for that error.
        view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
        target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
        backImgView = view;
        // Forwards each accepted click to target.onClick; rapid repeat clicks are ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
        target.b18AlarmListView = Utils.findRequiredViewAsType(source, R.id.b18AlarmListView, "field 'b18AlarmListView'", ListView.class);
    }

    @Override
    public void unbind() {
        B18DeviceAlarmFragment target = this.target;
        // A second unbind throws here, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commentB30BackImg = null;
        target.commentB30TitleTv = null;
        target.b18AlarmListView = null;

        // The listener holds the fragment, so removing it stops the view from keeping the fragment
        // reachable.
        backImgView.setOnClickListener(null);
        backImgView = null;
    }
}
