/*
 * Binds YakTestTempActivity's title and result text views and routes clicks on the back image and
 * the measure button to its onClick. unbind clears those fields and listeners, and it may run only
 * once.
 */
package com.example.bozhilun.android.yak;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class YakTestTempActivity_ViewBinding implements Unbinder
{
    private YakTestTempActivity target;
    private View view2131297034;
    private View view2131296853;

    public YakTestTempActivity_ViewBinding(YakTestTempActivity target) {
        // Without an explicit source view, lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public YakTestTempActivity_ViewBinding(YakTestTempActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife's findRequired lookups throw an exception naming the field or method when
        // the id is missing from the layout or the view has the wrong type.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'titleTv'", TextView.class);
        target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
        view = Utils.findRequiredView(source, R.id.commentB30BackImg, "method 'onClick'");
        // Each view that gets a listener is kept in a field so unbind can detach that listener
        // later.
        view2131297034 = view;
        // ButterKnife's debouncing listener drops a click that arrives before the previous click's
        // re-enable has run on the main thread; this works separately from the activity's
        // one-second throttle.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_measure, "method 'onClick'");
        view2131296853 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        YakTestTempActivity target = this.target;
        // A null target means unbind has already run, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleTv = null;
        target.mTvResult = null;

        // With the listeners removed, clicks after unbinding no longer reach the activity.
        view2131297034.setOnClickListener(null);
        view2131297034 = null;
        view2131296853.setOnClickListener(null);
        view2131296853 = null;
    }
}
