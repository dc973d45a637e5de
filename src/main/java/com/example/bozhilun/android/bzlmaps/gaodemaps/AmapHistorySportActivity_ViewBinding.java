/*
 * Binds the history-sport screen's views to fields of the activity and routes the back image's
 * click to its onClick, then undoes all of it in unbind. The constructor finds each view by id
 * under the given root and casts it to the field's type. unbind nulls every field and detaches the
 * listener, so it must run after construction and only once.
 */
package com.example.bozhilun.android.bzlmaps.gaodemaps;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.example.bozhilun.android.R;

public class AmapHistorySportActivity_ViewBinding implements Unbinder {
    private AmapHistorySportActivity target;

    /**
     * Kept apart from the target's own field so unbind can still detach the click listener after
     * the activity's fields are cleared.
     */
    private View commentB30BackImgView;

    public AmapHistorySportActivity_ViewBinding(AmapHistorySportActivity target) {
        // Searches from the window's decor view, so the activity's content must already be set, or
        // the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public AmapHistorySportActivity_ViewBinding(final AmapHistorySportActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
        target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
        commentB30BackImgView = view;
        // The debouncing listener filters repeated clicks that arrive in quick succession, so a
        // rapid double tap on the back image does not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick();
            }
        });
        target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
        target.amapMapView = Utils.findRequiredViewAsType(source, R.id.amapMapView, "field 'amapMapView'", MapView.class);
        target.amapSportStartBtn = Utils.findRequiredViewAsType(source, R.id.amapSportStartBtn, "field 'amapSportStartBtn'", Button.class);
        target.mapSportCountDisTv = Utils.findRequiredViewAsType(source, R.id.mapSportCountDisTv, "field 'mapSportCountDisTv'", TextView.class);
        target.mapSportAvgSpeedTv = Utils.findRequiredViewAsType(source, R.id.mapSportAvgSpeedTv, "field 'mapSportAvgSpeedTv'", TextView.class);
        target.mapSportSpeeddTv = Utils.findRequiredViewAsType(source, R.id.mapSportSpeeddTv, "field 'mapSportSpeeddTv'", TextView.class);
        target.mapSportCountTimeTv = Utils.findRequiredViewAsType(source, R.id.mapSportCountTimeTv, "field 'mapSportCountTimeTv'", TextView.class);
        target.mapSportKcalTv = Utils.findRequiredViewAsType(source, R.id.mapSportKcalTv, "field 'mapSportKcalTv'", TextView.class);
        target.linSpeed = Utils.findRequiredViewAsType(source, R.id.lin_speed, "field 'linSpeed'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AmapHistorySportActivity target = this.target;
        // Nulling target below marks the binding as cleared, so a second unbind reaches this check
        // and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commentB30BackImg = null;
        target.commentB30TitleTv = null;
        target.amapMapView = null;
        target.amapSportStartBtn = null;
        target.mapSportCountDisTv = null;
        target.mapSportAvgSpeedTv = null;
        target.mapSportSpeeddTv = null;
        target.mapSportCountTimeTv = null;
        target.mapSportKcalTv = null;
        target.linSpeed = null;

        // Removing the listener drops the anonymous class's captured reference to the activity,
        // which the view would otherwise keep alive.
        commentB30BackImgView.setOnClickListener(null);
        commentB30BackImgView = null;
    }
}
