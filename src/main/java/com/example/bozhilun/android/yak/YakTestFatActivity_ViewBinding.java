/*
 * Binds the fat measurement screen's title and result texts to YakTestFatActivity and sends clicks
 * on the back image and measure button to its onClick. Neither clickable view is an activity
 * field, so the binding keeps both itself in order to detach their listeners in unbind, which
 * throws if called a second time.
 */
package com.example.bozhilun.android.yak;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;

public class YakTestFatActivity_ViewBinding implements Unbinder {
    private YakTestFatActivity target;

    private View commentB30BackImgView;

    private View btnMeasureView;

    public YakTestFatActivity_ViewBinding(YakTestFatActivity target) {
        // Searches from the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public YakTestFatActivity_ViewBinding(final YakTestFatActivity target, View source) {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'titleTv'", TextView.class);
        target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
        // The lookup throws if the id is missing under source.
        View view = Utils.findRequiredView(source, R.id.commentB30BackImg, "method 'onClick'");
        commentB30BackImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_measure, "method 'onClick'");
        btnMeasureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        YakTestFatActivity target = this.target;
        // A cleared target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.mTvResult = null;

        // These listener references exist only here, so they are cleared after the activity
        // fields.
        commentB30BackImgView.setOnClickListener(null);
        commentB30BackImgView = null;
        btnMeasureView.setOnClickListener(null);
        btnMeasureView = null;
    }
}
