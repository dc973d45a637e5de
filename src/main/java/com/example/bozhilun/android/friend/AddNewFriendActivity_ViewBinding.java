/*
 * Binds an AddNewFriendActivity's fields to views looked up by id under a source view, and routes
 * clicks on the views behind frend_find_ok and btn_find to the activity's onViewClicked. Each
 * lookup is required and throws when the view is missing or has the wrong type, with the quoted
 * field description in the message. unbind reverses the binding: it nulls every bound field and
 * detaches both click listeners. It may run only once per binding.
 */
package com.example.bozhilun.android.friend;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AddNewFriendActivity_ViewBinding implements Unbinder {
    private AddNewFriendActivity target;
    private View view7f090408;
    private View view7f09024f;

    public AddNewFriendActivity_ViewBinding(AddNewFriendActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public AddNewFriendActivity_ViewBinding(final AddNewFriendActivity target, View source) {
        this.target = target;

        View view;
        target.barTitles = Utils.findRequiredViewAsType(source, R.id.bar_titles, "field 'barTitles'", TextView.class);
        target.editSeach = Utils.findRequiredViewAsType(source, R.id.edit_seach, "field 'editSeach'", EditText.class);
        // The description names both the field and the handler, so a failed lookup reports both
        // uses of this id.
        view = Utils.findRequiredView(source, R.id.frend_find_ok, "field 'frendFindOk' and method 'onViewClicked'");
        target.frendFindOk = Utils.castView(view, R.id.frend_find_ok, "field 'frendFindOk'", TextView.class);
        // Kept only so unbind can remove this listener later.
        view7f090408 = view;
        // Both clickable views share one handler, which must tell them apart by the clicked view
        // passed in; the debouncing listener drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mNormalToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_normal, "field 'mNormalToolbar'", Toolbar.class);
        target.imaheListHeard = Utils.findRequiredViewAsType(source, R.id.imahe_list_heard, "field 'imaheListHeard'", CircleImageView.class);
        target.userNames = Utils.findRequiredViewAsType(source, R.id.user_names, "field 'userNames'", TextView.class);
        target.frendSex = Utils.findRequiredViewAsType(source, R.id.frend_sex, "field 'frendSex'", TextView.class);
        target.frendBirthday = Utils.findRequiredViewAsType(source, R.id.frend_birthday, "field 'frendBirthday'", TextView.class);
        target.findFrendItem = Utils.findRequiredViewAsType(source, R.id.find_frend_item, "field 'findFrendItem'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_find, "field 'btnAdd' and method 'onViewClicked'");
        target.btnAdd = Utils.castView(view, R.id.btn_find, "field 'btnAdd'", Button.class);
        // Held for the same reason as the first clickable view: unbind detaches its listener.
        view7f09024f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.frendListPhone = Utils.findRequiredViewAsType(source, R.id.frend_list_phone, "field 'frendListPhone'", ListView.class);
    }

    @Override
    public void unbind() {
        AddNewFriendActivity target = this.target;
        // target is cleared right after this check, so any second unbind call fails here instead
        // of nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.barTitles = null;
        target.editSeach = null;
        target.frendFindOk = null;
        target.mNormalToolbar = null;
        target.imaheListHeard = null;
        target.userNames = null;
        target.frendSex = null;
        target.frendBirthday = null;
        target.findFrendItem = null;
        target.btnAdd = null;
        target.frendListPhone = null;

        // Removing the listeners drops the anonymous classes, which hold a reference to the
        // activity through target.
        view7f090408.setOnClickListener(null);
        view7f090408 = null;
        view7f09024f.setOnClickListener(null);
        view7f09024f = null;
    }
}
