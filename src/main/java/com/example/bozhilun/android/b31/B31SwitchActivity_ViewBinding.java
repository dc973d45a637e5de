/*
 * Binds the views of B31SwitchActivity's layout into that activity's fields, wires two of them to
 * its onViewClicked handler, and undoes all of it on unbind. The constructor looks up every view
 * by resource id under the given root and stores it straight into a field of the target, so those
 * fields must be reachable from this package. The back image and the help_sos row are also kept in
 * this object's own view fields, because unbind needs them to detach the click listeners after the
 * target's fields are already cleared. unbind may run only once per binding, and a second call
 * throws.
 */
package com.example.bozhilun.android.b31;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class B31SwitchActivity_ViewBinding implements Unbinder {
    private B31SwitchActivity target;

    private View view7f09030a;
    private View view7f09049d;

    public B31SwitchActivity_ViewBinding(B31SwitchActivity target) {
        // Uses the window's decor view as the search root, so this constructor only works once the
        // activity's content view has been set; before that, the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public B31SwitchActivity_ViewBinding(final B31SwitchActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws IllegalStateException if the id is absent under source, and the
        // description string is what the error message names, here both the field and the click
        // method.
        view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onViewClicked'");
        target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
        // Kept here rather than read back from the target, since unbind nulls the target field
        // before removing this listener.
        view7f09030a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on so onViewClicked can tell this back image from
                // help_sos, which routes to the same method; the debouncing listener drops rapid
                // repeat clicks before they reach it.
                target.onViewClicked(p0);
            }
        });
        // Each of these lookups also casts to the given type and fails, naming the field, if the
        // view found has another type.
        target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
        target.b31CheckWearToggleBtn = Utils.findRequiredViewAsType(source, R.id.b31CheckWearToggleBtn, "field 'b31CheckWearToggleBtn'", ToggleButton.class);
        target.b31AutoHeartToggleBtn = Utils.findRequiredViewAsType(source, R.id.b31AutoHeartToggleBtn, "field 'b31AutoHeartToggleBtn'", ToggleButton.class);
        target.b30AutoBloadToggleBtn = Utils.findRequiredViewAsType(source, R.id.b30AutoBloadToggleBtn, "field 'b30AutoBloadToggleBtn'", ToggleButton.class);
        target.b31AutoBPOxyToggbleBtn = Utils.findRequiredViewAsType(source, R.id.b31AutoBPOxyToggbleBtn, "field 'b31AutoBPOxyToggbleBtn'", ToggleButton.class);
        target.b31SecondToggleBtn = Utils.findRequiredViewAsType(source, R.id.b31SecondToggleBtn, "field 'b31SecondToggleBtn'", ToggleButton.class);
        target.b31SwitchDisAlertTogg = Utils.findRequiredViewAsType(source, R.id.b31SwitchDisAlertTogg, "field 'b31SwitchDisAlertTogg'", ToggleButton.class);
        target.deviceDisconnAlertRel = Utils.findRequiredViewAsType(source, R.id.deviceDisconnAlertRel, "field 'deviceDisconnAlertRel'", RelativeLayout.class);
        target.b30SwitchTimeTypeTogg = Utils.findRequiredViewAsType(source, R.id.b30SwitchTimeTypeTogg, "field 'b30SwitchTimeTypeTogg'", ToggleButton.class);
        target.b30SwitchHlepSos = Utils.findRequiredViewAsType(source, R.id.b30SwitchHlepSos, "field 'b30SwitchHlepSos'", ToggleButton.class);
        target.b30SwitchFindPhoneToggleBtn = Utils.findRequiredViewAsType(source, R.id.b30SwitchFindPhoneToggleBtn, "field 'b30SwitchFindPhoneToggleBtn'", ToggleButton.class);
        view = Utils.findRequiredView(source, R.id.help_sos, "field 'help_sos' and method 'onViewClicked'");
        target.help_sos = Utils.castView(view, R.id.help_sos, "field 'help_sos'", RelativeLayout.class);
        view7f09049d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rel_xueya = Utils.findRequiredViewAsType(source, R.id.rel_xueya, "field 'rel_xueya'", RelativeLayout.class);
        target.rel_miaobiao = Utils.findRequiredViewAsType(source, R.id.rel_miaobiao, "field 'rel_miaobiao'", RelativeLayout.class);
        // No type is given here, so the field receives the found View without a cast.
        target.view_miaobiao = Utils.findRequiredView(source, R.id.view_miaobiao, "field 'view_miaobiao'");
        target.rel_findePhone = Utils.findRequiredViewAsType(source, R.id.rel_findePhone, "field 'rel_findePhone'", RelativeLayout.class);
        target.view_findePhone = Utils.findRequiredView(source, R.id.view_findePhone, "field 'view_findePhone'");
        target.checkWearRelLayout = Utils.findRequiredViewAsType(source, R.id.checkWearRelLayout, "field 'checkWearRelLayout'", RelativeLayout.class);
        target.spo2SwitchRely = Utils.findRequiredViewAsType(source, R.id.spo2SwitchRely, "field 'spo2SwitchRely'", RelativeLayout.class);
        target.b31ScienceToggleBtn = Utils.findRequiredViewAsType(source, R.id.b31ScienceToggleBtn, "field 'b31ScienceToggleBtn'", ToggleButton.class);
        target.b31sScienceRel = Utils.findRequiredViewAsType(source, R.id.b31sScienceRel, "field 'b31sScienceRel'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        B31SwitchActivity target = this.target;
        // Reading and then clearing the target reference means a second call fails here with a
        // clear message.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field stops the activity from holding on to its views after unbinding.
        target.commentB30BackImg = null;
        target.commentB30TitleTv = null;
        target.b31CheckWearToggleBtn = null;
        target.b31AutoHeartToggleBtn = null;
        target.b30AutoBloadToggleBtn = null;
        target.b31AutoBPOxyToggbleBtn = null;
        target.b31SecondToggleBtn = null;
        target.b31SwitchDisAlertTogg = null;
        target.deviceDisconnAlertRel = null;
        target.b30SwitchTimeTypeTogg = null;
        target.b30SwitchHlepSos = null;
        target.b30SwitchFindPhoneToggleBtn = null;
        target.help_sos = null;
        target.rel_xueya = null;
        target.rel_miaobiao = null;
        target.view_miaobiao = null;
        target.rel_findePhone = null;
        target.view_findePhone = null;
        target.checkWearRelLayout = null;
        target.spo2SwitchRely = null;
        target.b31ScienceToggleBtn = null;
        target.b31sScienceRel = null;

        // Removing the listeners also drops the anonymous listeners, which hold a reference to the
        // target activity.
        view7f09030a.setOnClickListener(null);
        view7f09030a = null;
        view7f09049d.setOnClickListener(null);
        view7f09049d = null;
    }
}
