/*
 * Binds the views of B30SleepDetailActivity's layout to the activity's fields and sends clicks
 * from five views to its onViewClicked handler, then undoes all of it in unbind. The constructor
 * finds each view by id under a root view and casts it to the field's type. It keeps its own
 * references to the clickable views so their listeners can be removed later. unbind can run only
 * once after construction, because a second call throws.
 */
package com.example.bozhilun.android.b30;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.b30view.B30CusSleepView;
import com.example.bozhilun.android.view.CusScheduleView;

public class B30SleepDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets this to null, which is how a repeated unbind
     * is detected.
     */
    private B30SleepDetailActivity target;
    /**
     * The five clickable views are held here, apart from the activity's fields, so unbind can
     * detach their listeners. The arrow views have no activity field at all.
     */
    private View commentB30BackImgView;
    private View commentB30ShareImgView;
    private View commArrowDateView;
    private View commArrowLeftView;
    private View commArrowRightView;

    /**
     * Uses the window's decor view as the search root, so any id in the activity's content can be
     * found. The content view must already be set or the lookups fail.
     */
    public B30SleepDetailActivity_ViewBinding(B30SleepDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: a missing id makes ButterKnife throw, and the quoted description
     * names the field or method in that error.
     */
    public B30SleepDetailActivity_ViewBinding(final B30SleepDetailActivity target, View source) {
        this.target = target;

        target.startSleepTimeTv = Utils.findRequiredViewAsType(source, R.id.startSleepTimeTv, "field 'startSleepTimeTv'", TextView.class);
        target.endSleepTimeTv = Utils.findRequiredViewAsType(source, R.id.endSleepTimeTv, "field 'endSleepTimeTv'", TextView.class);
        target.sleepScheduleView = Utils.findRequiredViewAsType(source, R.id.sleepScheduleView, "field 'sleepScheduleView'", CusScheduleView.class);
        target.sleepPercentTv = Utils.findRequiredViewAsType(source, R.id.sleepPercentTv, "field 'sleepPercentTv'", TextView.class);
        target.sleepDetailAllTv = Utils.findRequiredViewAsType(source, R.id.sleepDetailAllTv, "field 'sleepDetailAllTv'", TextView.class);
        target.sleepDetailGoalTv = Utils.findRequiredViewAsType(source, R.id.sleepDetailGoalTv, "field 'sleepDetailGoalTv'", TextView.class);
        target.commDateLin = Utils.findRequiredViewAsType(source, R.id.commDateLin, "field 'commDateLin'", LinearLayout.class);
        // Reused for each clickable view, because it needs both a cast into a field and a listener
        // on the raw view.
        View view;
        // For views that are both a field and a click target, the raw view is found first, then
        // cast into the field. The uncast view is kept for listener cleanup.
        view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onViewClicked'");
        target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
        this.commentB30BackImgView = view;
        // The debouncing listener drops a click that arrives while an earlier one is still
        // pending, so a fast double tap calls onViewClicked once. The handler gets the clicked
        // view, so it can tell the sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.commentB30ShareImg, "field 'commentB30ShareImg' and method 'onViewClicked'");
        target.commentB30ShareImg = Utils.castView(view, R.id.commentB30ShareImg, "field 'commentB30ShareImg'", ImageView.class);
        this.commentB30ShareImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.detailSleepQuitRatingBar = Utils.findRequiredViewAsType(source, R.id.detailSleepQuitRatingBar, "field 'detailSleepQuitRatingBar'", RatingBar.class);
        target.detailCusSleepView = Utils.findRequiredViewAsType(source, R.id.detailCusSleepView, "field 'detailCusSleepView'", B30CusSleepView.class);
        target.detailAllSleepTv = Utils.findRequiredViewAsType(source, R.id.detailAllSleepTv, "field 'detailAllSleepTv'", TextView.class);
        target.detailAwakeNumTv = Utils.findRequiredViewAsType(source, R.id.detailAwakeNumTv, "field 'detailAwakeNumTv'", TextView.class);
        target.detailStartSleepTv = Utils.findRequiredViewAsType(source, R.id.detailStartSleepTv, "field 'detailStartSleepTv'", TextView.class);
        target.detailAwakeTimeTv = Utils.findRequiredViewAsType(source, R.id.detailAwakeTimeTv, "field 'detailAwakeTimeTv'", TextView.class);
        target.detailDeepTv = Utils.findRequiredViewAsType(source, R.id.detailDeepTv, "field 'detailDeepTv'", TextView.class);
        target.detailHightSleepTv = Utils.findRequiredViewAsType(source, R.id.detailHightSleepTv, "field 'detailHightSleepTv'", TextView.class);
        // The id is commArrowDate but the field is sleepCurrDateTv, so the field name does not
        // match the layout id.
        view = Utils.findRequiredView(source, R.id.commArrowDate, "field 'sleepCurrDateTv' and method 'onViewClicked'");
        target.sleepCurrDateTv = Utils.castView(view, R.id.commArrowDate, "field 'sleepCurrDateTv'", TextView.class);
        this.commArrowDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.sleepSeekBar = Utils.findRequiredViewAsType(source, R.id.sleepSeekBar, "field 'sleepSeekBar'", SeekBar.class);
        // The left and right arrows are only click targets. They are stored here for cleanup but
        // never assigned to the activity.
        view = Utils.findRequiredView(source, R.id.commArrowLeft, "method 'onViewClicked'");
        this.commArrowLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.commArrowRight, "method 'onViewClicked'");
        this.commArrowRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads the target into a local before clearing the field, so the rest of the method can
        // still reach the activity.
        B30SleepDetailActivity target = this.target;
        // A null target means unbind already ran, so the method throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's view fields stops it from holding views after unbind. Any later
        // use of these fields in the activity will hit null.
        target.startSleepTimeTv = null;
        target.endSleepTimeTv = null;
        target.sleepScheduleView = null;
        target.sleepPercentTv = null;
        target.sleepDetailAllTv = null;
        target.sleepDetailGoalTv = null;
        target.commDateLin = null;
        target.commentB30BackImg = null;
        target.commentB30TitleTv = null;
        target.commentB30ShareImg = null;
        target.detailSleepQuitRatingBar = null;
        target.detailCusSleepView = null;
        target.detailAllSleepTv = null;
        target.detailAwakeNumTv = null;
        target.detailStartSleepTv = null;
        target.detailAwakeTimeTv = null;
        target.detailDeepTv = null;
        target.detailHightSleepTv = null;
        target.sleepCurrDateTv = null;
        target.sleepSeekBar = null;

        // Each listener is removed before its reference is dropped. Otherwise the view would keep
        // holding the anonymous listener, which captures the activity.
        this.commentB30BackImgView.setOnClickListener(null);
        this.commentB30BackImgView = null;
        this.commentB30ShareImgView.setOnClickListener(null);
        this.commentB30ShareImgView = null;
        this.commArrowDateView.setOnClickListener(null);
        this.commArrowDateView = null;
        this.commArrowLeftView.setOnClickListener(null);
        this.commArrowLeftView = null;
        this.commArrowRightView.setOnClickListener(null);
        this.commArrowRightView = null;
    }
}
