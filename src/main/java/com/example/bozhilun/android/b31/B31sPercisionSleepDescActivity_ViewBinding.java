/*
 * Binds six views of B31sPercisionSleepDescActivity's layout into its fields, routes clicks on the
 * back image to its no-argument onClick, and clears those references on unbind. It follows the
 * same lookup, listener and one-time unbind pattern as the switch screen's binding, with only a
 * single clickable view.
 */
package com.example.bozhilun.android.b31;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class B31sPercisionSleepDescActivity_ViewBinding implements Unbinder {
    private B31sPercisionSleepDescActivity target;

    private View view7f09030a;

    public B31sPercisionSleepDescActivity_ViewBinding(B31sPercisionSleepDescActivity target) {
        // Searches the decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public B31sPercisionSleepDescActivity_ViewBinding(final B31sPercisionSleepDescActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
        target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
        // Held for unbind, which detaches its listener after the target field has been nulled.
        view7f09030a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // No view is passed because onClick takes none, and this is the only view wired to
                // it.
                target.onClick();
            }
        });
        target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
        target.percisionSleepDescRangeTv = Utils.findRequiredViewAsType(source, R.id.percisionSleepDescRangeTv, "field 'percisionSleepDescRangeTv'", TextView.class);
        target.percisionSleepDescValueTv = Utils.findRequiredViewAsType(source, R.id.percisionSleepDescValueTv, "field 'percisionSleepDescValueTv'", TextView.class);
        target.percisionSleepDescStatusTv = Utils.findRequiredViewAsType(source, R.id.percisionSleepDescStatusTv, "field 'percisionSleepDescStatusTv'", TextView.class);
        target.percisionSleepDescTv = Utils.findRequiredViewAsType(source, R.id.percisionSleepDescTv, "field 'percisionSleepDescTv'", TextView.class);
    }

    @Override
    public void unbind() {
        B31sPercisionSleepDescActivity target = this.target;
        // A second unbind fails here, since the first call cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commentB30BackImg = null;
        target.commentB30TitleTv = null;
        target.percisionSleepDescRangeTv = null;
        target.percisionSleepDescValueTv = null;
        target.percisionSleepDescStatusTv = null;
        target.percisionSleepDescTv = null;

        // Removing the listener releases the anonymous listener's hold on the target activity.
        view7f09030a.setOnClickListener(null);
        view7f09030a = null;
    }
}
