/*
 * Binds six views of the blood measurement layout to YakTestBloodActivity fields and sends clicks
 * on the measure button and back image to its onClick. Each found view is cast to its field's
 * type. The two clickable views are also kept here, so unbind can clear their listeners after the
 * activity fields are nulled. Calling unbind twice throws.
 */
package com.example.bozhilun.android.yak;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.example.bozhilun.android.R;

public class YakTestBloodActivity_ViewBinding implements Unbinder {
    private YakTestBloodActivity target;

    private View btnMeasureView;

    private View commentB30BackImgView;

    public YakTestBloodActivity_ViewBinding(YakTestBloodActivity target) {
        // Searches from the window's decor view, so the activity's content view must be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public YakTestBloodActivity_ViewBinding(final YakTestBloodActivity target, View source) {
        this.target = target;
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'titleTv'", TextView.class);
        target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
        target.mTvResult2 = Utils.findRequiredViewAsType(source, R.id.tv_result2, "field 'mTvResult2'", TextView.class);
        // btn_measure is both a field and a click target, so one lookup serves both; the cast
        // fails if the view is not an ImageButton.
        View view = Utils.findRequiredView(source, R.id.btn_measure, "field 'btnMesure' and method 'onClick'");
        target.btnMesure = Utils.castView(view, R.id.btn_measure, "field 'btnMesure'", ImageButton.class);
        btnMeasureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_view, "field 'lottieAnimationView'", LottieAnimationView.class);
        target.imgDashView = Utils.findRequiredViewAsType(source, R.id.img_dash_view, "field 'imgDashView'", ImageView.class);
        // The back image gets only a click binding and no activity field.
        view = Utils.findRequiredView(source, R.id.commentB30BackImg, "method 'onClick'");
        commentB30BackImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        YakTestBloodActivity target = this.target;
        // A cleared target means unbind already ran, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.mTvResult = null;
        target.mTvResult2 = null;
        target.btnMesure = null;
        target.lottieAnimationView = null;
        target.imgDashView = null;

        // Listeners are detached through the binding's own references, since the activity fields
        // are already null.
        btnMeasureView.setOnClickListener(null);
        btnMeasureView = null;
        commentB30BackImgView.setOnClickListener(null);
        commentB30BackImgView = null;
    }
}
