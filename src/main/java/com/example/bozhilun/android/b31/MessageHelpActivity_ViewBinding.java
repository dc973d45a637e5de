/*
 * Wires the message-help activity's layout to that activity: it finds each required view by id,
 * stores it in the activity's field, and routes clicks on the clickable ones to the activity's
 * single onClick method. The constructor does all lookups and listener setup in one pass, and
 * unbind later reverses that work, so the two must be called in that order and unbind only once.
 * Each clickable view is also kept in a private field here, because unbind needs it to detach the
 * listener after the activity's own field has been nulled.
 */
package com.example.bozhilun.android.b31;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class MessageHelpActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity from construction until unbind; unbind uses null here as its "already
     * cleared" marker, so a second call throws instead of silently doing nothing.
     */
    private MessageHelpActivity target;

    /**
     * Kept only so unbind can remove the click listeners. The activity's fields are nulled first,
     * so these are the remaining references to the clickable views.
     */
    private View commentB30BackImgView;
    private View helpNotificationView;
    private View helpContPermissionView;
    private View helpPhonePermissionView;
    private View helpCallLogPermissionView;
    private View helpContPermission2View;
    private View helpSMSPermissionView;

    /**
     * Searches the whole window from its decor view, so the activity's content view must already
     * be set, or every required lookup fails.
     */
    public MessageHelpActivity_ViewBinding(MessageHelpActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if its id is missing from source, and the quoted description names the
     * field and method in that error. A failure partway leaves the earlier fields of the activity
     * already assigned.
     */
    public MessageHelpActivity_ViewBinding(final MessageHelpActivity target, View source) {
        this.target = target;

        View view;
        // Finding and casting are split so the same untyped view can be both stored in the
        // activity and kept here for the listener. castView throws if the layout view is not an
        // ImageView.
        view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
        target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
        commentB30BackImgView = view;
        // ButterKnife's debouncing listener drops a click that arrives before the main thread
        // re-enables it, and that enable flag is shared across all such listeners, so a quick
        // double tap on two of these views fires onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Every clickable view here calls the same onClick, which gets the clicked view
                // itself and must tell the sources apart from it.
                target.onClick(clicked);
            }
        });
        // The title is only looked up and typed, with no listener, so it has no private field and
        // unbind only nulls it on the activity.
        target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.helpNotificationTv, "field 'helpNotificationTv' and method 'onClick'");
        target.helpNotificationTv = Utils.castView(view, R.id.helpNotificationTv, "field 'helpNotificationTv'", TextView.class);
        helpNotificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.helpContPermissionTv, "field 'helpContPermissionTv' and method 'onClick'");
        target.helpContPermissionTv = Utils.castView(view, R.id.helpContPermissionTv, "field 'helpContPermissionTv'", TextView.class);
        helpContPermissionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.helpPhonePermissionTv, "field 'helpPhonePermissionTv' and method 'onClick'");
        target.helpPhonePermissionTv = Utils.castView(view, R.id.helpPhonePermissionTv, "field 'helpPhonePermissionTv'", TextView.class);
        helpPhonePermissionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.helpCallLogPermissionTv, "field 'helpCallLogPermissionTv' and method 'onClick'");
        target.helpCallLogPermissionTv = Utils.castView(view, R.id.helpCallLogPermissionTv, "field 'helpCallLogPermissionTv'", TextView.class);
        helpCallLogPermissionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.helpContPermission2Tv, "field 'helpContPermission2Tv' and method 'onClick'");
        target.helpContPermission2Tv = Utils.castView(view, R.id.helpContPermission2Tv, "field 'helpContPermission2Tv'", TextView.class);
        helpContPermission2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.helpSMSPermissionTv, "field 'helpSMSPermissionTv' and method 'onClick'");
        target.helpSMSPermissionTv = Utils.castView(view, R.id.helpSMSPermissionTv, "field 'helpSMSPermissionTv'", TextView.class);
        helpSMSPermissionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local and cleared before anything else, so a second call hits the exception
        // even if this one later fails.
        MessageHelpActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commentB30BackImg = null;
        target.commentB30TitleTv = null;
        target.helpNotificationTv = null;
        target.helpContPermissionTv = null;
        target.helpPhonePermissionTv = null;
        target.helpCallLogPermissionTv = null;
        target.helpContPermission2Tv = null;
        target.helpSMSPermissionTv = null;

        // Removing each listener drops the anonymous listener's captured reference to the
        // activity, so a view that outlives the activity does not keep it reachable.
        commentB30BackImgView.setOnClickListener(null);
        commentB30BackImgView = null;
        helpNotificationView.setOnClickListener(null);
        helpNotificationView = null;
        helpContPermissionView.setOnClickListener(null);
        helpContPermissionView = null;
        helpPhonePermissionView.setOnClickListener(null);
        helpPhonePermissionView = null;
        helpCallLogPermissionView.setOnClickListener(null);
        helpCallLogPermissionView = null;
        helpContPermission2View.setOnClickListener(null);
        helpContPermission2View = null;
        helpSMSPermissionView.setOnClickListener(null);
        helpSMSPermissionView = null;
    }
}
