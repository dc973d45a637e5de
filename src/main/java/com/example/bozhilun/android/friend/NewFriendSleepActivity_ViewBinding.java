/*
 * Looks up the sleep screen's views under a root view, stores them in the activity's fields, and
 * sends clicks on the back image and the left and right date arrows to the activity's single
 * onClick. The constructor has to finish before the activity uses any of these fields. unbind
 * reverses both steps: it clears the fields and the three listeners. It works only once, since the
 * target reference is the sole marker of whether bindings are still live. If an id is missing from
 * the layout, or names a view of the wrong class, the lookup fails at once with a message naming
 * the field.
 */
package com.example.bozhilun.android.friend;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.friend.views.CusFriendSleepView;
import com.example.bozhilun.android.zhouhai.views.W30S_SleepChart;

public class NewFriendSleepActivity_ViewBinding implements Unbinder {

    /**
     * Kept so unbind can reach the fields to clear. Null means the bindings were already cleared.
     */
    private NewFriendSleepActivity target;
    /**
     * Clicked views are held here (back image, left arrow, right arrow) so unbind can detach their
     * listeners.
     */
    private View view;
    private View view2;
    private View view3;

    public NewFriendSleepActivity_ViewBinding(NewFriendSleepActivity target) {
        // Uses the window's decor view as the root, so any id in the activity's content resolves.
        // The content must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public NewFriendSleepActivity_ViewBinding(final NewFriendSleepActivity target, View source) {
        this.target = target;

        // The back image is both a field and a click target, so it is found once and then cast.
        View clickView = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
        target.commentB30BackImg = Utils.castView(clickView, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
        view = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three click targets share this handler, so onClick must tell them apart by
                // the clicked view's id.
                target.onClick(p0);
            }
        });

        target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
        target.detailCusSleepView = Utils.findRequiredViewAsType(source, R.id.detailCusSleepView, "field 'detailCusSleepView'", W30S_SleepChart.class);
        target.detailAllSleepTv = Utils.findRequiredViewAsType(source, R.id.detailAllSleepTv, "field 'detailAllSleepTv'", TextView.class);
        target.detailAwakeNumTv = Utils.findRequiredViewAsType(source, R.id.detailAwakeNumTv, "field 'detailAwakeNumTv'", TextView.class);
        target.detailStartSleepTv = Utils.findRequiredViewAsType(source, R.id.detailStartSleepTv, "field 'detailStartSleepTv'", TextView.class);
        target.detailAwakeTimeTv = Utils.findRequiredViewAsType(source, R.id.detailAwakeTimeTv, "field 'detailAwakeTimeTv'", TextView.class);
        target.detailDeepTv = Utils.findRequiredViewAsType(source, R.id.detailDeepTv, "field 'detailDeepTv'", TextView.class);
        target.detailHightSleepTv = Utils.findRequiredViewAsType(source, R.id.detailHightSleepTv, "field 'detailHightSleepTv'", TextView.class);
        // The field sleepCurrDateTv is filled from the id commArrowDate. Renaming either side must
        // keep this pairing.
        target.sleepCurrDateTv = Utils.findRequiredViewAsType(source, R.id.commArrowDate, "field 'sleepCurrDateTv'", TextView.class);
        target.cusFriendSleepView = Utils.findRequiredViewAsType(source, R.id.cusFriendSleepView, "field 'cusFriendSleepView'", CusFriendSleepView.class);
        target.friendSleepSeekBar = Utils.findRequiredViewAsType(source, R.id.friendSleepSeekBar, "field 'friendSleepSeekBar'", SeekBar.class);
        target.friendStartSleepTv = Utils.findRequiredViewAsType(source, R.id.friendStartSleepTv, "field 'friendStartSleepTv'", TextView.class);
        target.friendEndSleepTv = Utils.findRequiredViewAsType(source, R.id.friendEndSleepTv, "field 'friendEndSleepTv'", TextView.class);
        // The arrows get a listener but no field, so the activity sees them only as onClick's
        // argument.
        view2 = Utils.findRequiredView(source, R.id.commArrowLeft, "method 'onClick'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view3 = Utils.findRequiredView(source, R.id.commArrowRight, "method 'onClick'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NewFriendSleepActivity target = this.target;
        // A second unbind fails here instead of dereferencing views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commentB30BackImg = null;
        target.commentB30TitleTv = null;
        target.detailCusSleepView = null;
        target.detailAllSleepTv = null;
        target.detailAwakeNumTv = null;
        target.detailStartSleepTv = null;
        target.detailAwakeTimeTv = null;
        target.detailDeepTv = null;
        target.detailHightSleepTv = null;
        target.sleepCurrDateTv = null;
        target.cusFriendSleepView = null;
        target.friendSleepSeekBar = null;
        target.friendStartSleepTv = null;
        target.friendEndSleepTv = null;

        // Removing listeners stops the views from keeping the activity reachable through the
        // anonymous handlers.
        view.setOnClickListener(null);
        view = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
    }
}
