/*
 * Binds FriendActivity's layout views to its fields and wires one click handler, looking every
 * view up by resource id under a root view. The constructor fills the activity's fields and
 * attaches a debounced listener to the "mine" row, which calls the activity's onClick. unbind
 * reverses this by nulling the same fields and detaching the listener, and may run only once per
 * binding.
 */
package com.example.bozhilun.android.friend;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class FriendActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so it doubles as the marker that bindings were already cleared.
     */
    private FriendActivity target;

    /**
     * Kept only so unbind can detach the click listener from the row it was attached to.
     */
    private View view7f09075e;

    public FriendActivity_ViewBinding(FriendActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public FriendActivity_ViewBinding(final FriendActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception naming the field if the id is absent or the
        // view has a different type.
        target.mNormalToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_normal, "field 'mNormalToolbar'", Toolbar.class);
        target.recyclerViewFrend = Utils.findRequiredViewAsType(source, R.id.recycler_frend, "field 'recyclerViewFrend'", RecyclerView.class);
        target.recyclerViewUnFrend = Utils.findRequiredViewAsType(source, R.id.recycler_unfrend, "field 'recyclerViewUnFrend'", RecyclerView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.m_tablayout, "field 'mTabLayout'", TabLayout.class);
        target.myFriendPositionTv = Utils.findRequiredViewAsType(source, R.id.myFriendPositionTv, "field 'myFriendPositionTv'", TextView.class);
        target.myFriendMineHeadImg = Utils.findRequiredViewAsType(source, R.id.myFriendMineHeadImg, "field 'myFriendMineHeadImg'", CircleImageView.class);
        target.myFriendMineNameTv = Utils.findRequiredViewAsType(source, R.id.myFriendMineNameTv, "field 'myFriendMineNameTv'", TextView.class);
        target.myFriendMineStepTv = Utils.findRequiredViewAsType(source, R.id.myFriendMineStepTv, "field 'myFriendMineStepTv'", TextView.class);
        target.myFriendMinZanImg = Utils.findRequiredViewAsType(source, R.id.myFriendMinZanImg, "field 'myFriendMinZanImg'", ImageView.class);
        target.myFriendMineZanCountTv = Utils.findRequiredViewAsType(source, R.id.myFriendMineZanCountTv, "field 'myFriendMineZanCountTv'", TextView.class);
        // Looked up once as a plain View because it both fills a field and receives the click
        // listener.
        view = Utils.findRequiredView(source, R.id.myFriendMineLin, "field 'myFriendMineLin' and method 'onClick'");
        target.myFriendMineLin = Utils.castView(view, R.id.myFriendMineLin, "field 'myFriendMineLin'", LinearLayout.class);
        view7f09075e = view;
        // Debouncing filters rapid repeated taps so onClick is not fired several times in one
        // burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        FriendActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a second unbind call hits the exception above.
        this.target = null;

        target.mNormalToolbar = null;
        target.recyclerViewFrend = null;
        target.recyclerViewUnFrend = null;
        target.mTabLayout = null;
        target.myFriendPositionTv = null;
        target.myFriendMineHeadImg = null;
        target.myFriendMineNameTv = null;
        target.myFriendMineStepTv = null;
        target.myFriendMinZanImg = null;
        target.myFriendMineZanCountTv = null;
        target.myFriendMineLin = null;

        // Detaching the listener drops the anonymous class's reference to the activity held by the
        // view.
        view7f09075e.setOnClickListener(null);
        view7f09075e = null;
    }
}
