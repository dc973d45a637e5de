/*
 * Binds the home activity's pager and bottom bar by id and clears both fields on unbind, which may
 * be called only once.
 */
package com.example.bozhilun.android.yak;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.widget.NoScrollViewPager;
import com.roughike.bottombar.BottomBar;

public class YakHomeActivity_ViewBinding implements Unbinder {

    private YakHomeActivity target;

    public YakHomeActivity_ViewBinding(YakHomeActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public YakHomeActivity_ViewBinding(YakHomeActivity target, View source) {
        this.target = target;

        target.b11NoScrollViewPager = Utils.findRequiredViewAsType(source, R.id.b11NoScrollViewPager, "field 'b11NoScrollViewPager'", NoScrollViewPager.class);
        target.b11HomeBottomBar = Utils.findRequiredViewAsType(source, R.id.b11HomeBottomBar, "field 'b11HomeBottomBar'", BottomBar.class);
    }

    @Override
    public void unbind() {
        YakHomeActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.b11NoScrollViewPager = null;
        target.b11HomeBottomBar = null;
    }
}
