/*
 * Binds an ErCodeActity's image, title text and toolbar fields to views found by id, throwing if
 * any is missing or of the wrong type. No listeners are set, so unbind only nulls the three
 * fields.
 */
package com.example.bozhilun.android.friend;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class ErCodeActity_ViewBinding implements Unbinder {
    private ErCodeActity target;

    public ErCodeActity_ViewBinding(ErCodeActity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ErCodeActity_ViewBinding(ErCodeActity target, View source) {
        this.target = target;

        target.imageEr = Utils.findRequiredViewAsType(source, R.id.image_er, "field 'imageEr'", ImageView.class);
        target.barTitles = Utils.findRequiredViewAsType(source, R.id.bar_titles, "field 'barTitles'", TextView.class);
        target.mNormalToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_normal, "field 'mNormalToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        ErCodeActity target = this.target;
        // Because target is nulled just below, a repeated unbind throws here rather than touching
        // the activity twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageEr = null;
        target.barTitles = null;
        target.mNormalToolbar = null;
    }
}
