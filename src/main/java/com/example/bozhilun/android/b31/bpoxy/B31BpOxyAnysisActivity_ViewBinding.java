/*
 * Connects the blood-oxygen analysis screen's layout to its activity: it looks up the result
 * labels, list, toggle and layouts by id and assigns them to the activity's fields, and it
 * attaches one shared click handler to the header buttons, date arrows, topic labels and block
 * views. All click listeners forward to the activity's onClick with the clicked view, so that
 * method tells the sources apart by the view it receives. Construction binds everything at once;
 * unbind must follow exactly once, nulling the activity's fields and detaching every listener held
 * here. Some clickable views have no field in the activity and exist only in this binding.
 */
package com.example.bozhilun.android.b31.bpoxy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.view.CusWrapListView;

public class B31BpOxyAnysisActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; null means the bindings were already cleared and a
     * second unbind throws.
     */
    private B31BpOxyAnysisActivity target;

    /**
     * One reference per clickable view, twenty in all, kept so unbind can detach each listener.
     * The arrows, topic labels and block views among them have no field in the activity, so this
     * is their only reference.
     */
    private View commentB30BackImgView;
    private View spo2AnalyMoreView;
    private View commentB30ShareImgView;
    private View commArrowDateView;
    private View commArrowLeftView;
    private View commArrowRightView;
    private View spo2OsahsTvView;
    private View spo2BreathStopTvView;
    private View spo2Spo2TvView;
    private View spo2BreathRateTvView;
    private View spo2LowO2TvView;
    private View spo2HeartLoadTvView;
    private View spo2SleepActiTvView;
    private View spo2LowO2ActivityTvView;
    private View spo2CommTvView;
    private View blockSpo2hView;
    private View blockHeartView;
    private View blockSleepView;
    private View blockBreathView;
    private View blockLowspo2hView;

    /**
     * Uses the window's decor view as the search root, which works only once the activity's
     * content view has been set.
     */
    public B31BpOxyAnysisActivity_ViewBinding(B31BpOxyAnysisActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run in a fixed order and stop at the first missing or mistyped id with an exception
     * naming the field, leaving any earlier assignments on the activity in place.
     */
    public B31BpOxyAnysisActivity_ViewBinding(final B31BpOxyAnysisActivity target, View source) {
        this.target = target;

        View view;
        // This first run only assigns display views to the activity, with no listeners and no
        // private copies. Each throws if the id is absent or the view is not a TextView.
        target.spo2AveValueTv = Utils.findRequiredViewAsType(source, R.id.spo2AveValueTv, "field 'spo2AveValueTv'", TextView.class);
        target.spo2HighestTv = Utils.findRequiredViewAsType(source, R.id.spo2HighestTv, "field 'spo2HighestTv'", TextView.class);
        target.spo2BreathRateAvgTv = Utils.findRequiredViewAsType(source, R.id.spo2BreathRateAvgTv, "field 'spo2BreathRateAvgTv'", TextView.class);
        target.spo2BreathRateHighestTv = Utils.findRequiredViewAsType(source, R.id.spo2BreathRateHighestTv, "field 'spo2BreathRateHighestTv'", TextView.class);
        target.lowO2AveTv = Utils.findRequiredViewAsType(source, R.id.lowO2AveTv, "field 'lowO2AveTv'", TextView.class);
        target.lowO2HighestTv = Utils.findRequiredViewAsType(source, R.id.lowO2HighestTv, "field 'lowO2HighestTv'", TextView.class);
        target.spo2HeartLoadAvgTv = Utils.findRequiredViewAsType(source, R.id.spo2HeartLoadAvgTv, "field 'spo2HeartLoadAvgTv'", TextView.class);
        target.spo2HeartLoadHighestTv = Utils.findRequiredViewAsType(source, R.id.spo2HeartLoadHighestTv, "field 'spo2HeartLoadHighestTv'", TextView.class);
        target.spo2SleepAvgTv = Utils.findRequiredViewAsType(source, R.id.spo2SleepAvgTv, "field 'spo2SleepAvgTv'", TextView.class);
        target.spo2SleepHighestTv = Utils.findRequiredViewAsType(source, R.id.spo2SleepHighestTv, "field 'spo2SleepHighestTv'", TextView.class);
        // Typed to the project's list view class, so the layout must use that class for this id,
        // not a plain ListView, or the cast check fails.
        target.spo2BreathStopListView = Utils.findRequiredViewAsType(source, R.id.spo2BreathStopListView, "field 'spo2BreathStopListView'", CusWrapListView.class);
        target.osahsStatusTv = Utils.findRequiredViewAsType(source, R.id.osahsStatusTv, "field 'osahsStatusTv'", TextView.class);
        target.tmpClierTv = Utils.findRequiredViewAsType(source, R.id.tmpClierTv, "field 'tmpClierTv'", TextView.class);
        target.tmpMuilTv = Utils.findRequiredViewAsType(source, R.id.tmpMuilTv, "field 'tmpMuilTv'", TextView.class);
        target.tmpMulmulTv = Utils.findRequiredViewAsType(source, R.id.tmpMulmulTv, "field 'tmpMulmulTv'", TextView.class);
        // The toggle is bound without any listener here, so any reaction to its checked state must
        // be set up by the activity itself.
        target.spo2DetectToggle = Utils.findRequiredViewAsType(source, R.id.spo2DetectToggle, "field 'spo2DetectToggle'", ToggleButton.class);
        // Views that are both a field and a click source are first found untyped, then cast and
        // stored, and the same view object is kept for unbind.
        view = Utils.findRequiredView(source, R.id.commentB30BackImg, "field 'commentB30BackImg' and method 'onClick'");
        target.commentB30BackImg = Utils.castView(view, R.id.commentB30BackImg, "field 'commentB30BackImg'", ImageView.class);
        commentB30BackImgView = view;
        // Debounced: a click is ignored until the main thread re-enables the shared flag, so a
        // second click on any of these views in the same frame is lost.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.commentB30TitleTv = Utils.findRequiredViewAsType(source, R.id.commentB30TitleTv, "field 'commentB30TitleTv'", TextView.class);
        // The "more" label is clickable and also kept as a field, so the activity can change its
        // text as well as react to it.
        view = Utils.findRequiredView(source, R.id.spo2AnalyMoreTv, "field 'spo2AnalyMoreTv' and method 'onClick'");
        target.spo2AnalyMoreTv = Utils.castView(view, R.id.spo2AnalyMoreTv, "field 'spo2AnalyMoreTv'", TextView.class);
        spo2AnalyMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The three layouts are only stored on the activity; they receive no clicks from this
        // binding.
        target.spo2AnalyMoreLin = Utils.findRequiredViewAsType(source, R.id.spo2AnalyMoreLin, "field 'spo2AnalyMoreLin'", LinearLayout.class);
        target.spo2AnalyResultLin = Utils.findRequiredViewAsType(source, R.id.spo2AnalyResultLin, "field 'spo2AnalyResultLin'", LinearLayout.class);
        target.spo2ChartListLayout = Utils.findRequiredViewAsType(source, R.id.spo2ChartListLayout, "field 'spo2ChartListLayout'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.commentB30ShareImg, "field 'commentB30ShareImg' and method 'onClick'");
        target.commentB30ShareImg = Utils.castView(view, R.id.commentB30ShareImg, "field 'commentB30ShareImg'", ImageView.class);
        commentB30ShareImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The date label is both a field and a click source, like the back and share images above.
        view = Utils.findRequiredView(source, R.id.commArrowDate, "field 'commArrowDate' and method 'onClick'");
        target.commArrowDate = Utils.castView(view, R.id.commArrowDate, "field 'commArrowDate'", TextView.class);
        commArrowDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The description names only the method, so this view is looked up and given a listener
        // but never stored in the activity; only the private field keeps it.
        view = Utils.findRequiredView(source, R.id.commArrowLeft, "method 'onClick'");
        commArrowLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.commArrowRight, "method 'onClick'");
        commArrowRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // From here the topic labels are bound the same method-only way, each forwarding to the
        // same onClick as the header controls.
        view = Utils.findRequiredView(source, R.id.spo2OsahsTv, "method 'onClick'");
        spo2OsahsTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.spo2BreathStopTv, "method 'onClick'");
        spo2BreathStopTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.spo2Spo2Tv, "method 'onClick'");
        spo2Spo2TvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.spo2BreathRateTv, "method 'onClick'");
        spo2BreathRateTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.spo2LowO2Tv, "method 'onClick'");
        spo2LowO2TvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.spo2HeartLoadTv, "method 'onClick'");
        spo2HeartLoadTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.spo2SleepActiTv, "method 'onClick'");
        spo2SleepActiTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.spo2LowO2ActivityTv, "method 'onClick'");
        spo2LowO2ActivityTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.spo2CommTv, "method 'onClick'");
        spo2CommTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The block views use underscore-style ids but go through the same path: required lookup,
        // private field, shared onClick.
        view = Utils.findRequiredView(source, R.id.block_spo2h, "method 'onClick'");
        blockSpo2hView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.block_heart, "method 'onClick'");
        blockHeartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.block_sleep, "method 'onClick'");
        blockSleepView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.block_breath, "method 'onClick'");
        blockBreathView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Last binding; if it throws, every listener above is already attached but no unbind is
        // possible without this object.
        view = Utils.findRequiredView(source, R.id.block_lowspo2h, "method 'onClick'");
        blockLowspo2hView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // Taken into a local and cleared first, so the check above it protects against double
        // unbind even if a later step throws.
        B31BpOxyAnysisActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only views stored on the activity are nulled here, so the method-only views such as the
        // arrows are not touched in this block.
        target.spo2AveValueTv = null;
        target.spo2HighestTv = null;
        target.spo2BreathRateAvgTv = null;
        target.spo2BreathRateHighestTv = null;
        target.lowO2AveTv = null;
        target.lowO2HighestTv = null;
        target.spo2HeartLoadAvgTv = null;
        target.spo2HeartLoadHighestTv = null;
        target.spo2SleepAvgTv = null;
        target.spo2SleepHighestTv = null;
        target.spo2BreathStopListView = null;
        target.osahsStatusTv = null;
        target.tmpClierTv = null;
        target.tmpMuilTv = null;
        target.tmpMulmulTv = null;
        target.spo2DetectToggle = null;
        target.commentB30BackImg = null;
        target.commentB30TitleTv = null;
        target.spo2AnalyMoreTv = null;
        target.spo2AnalyMoreLin = null;
        target.spo2AnalyResultLin = null;
        target.spo2ChartListLayout = null;
        target.commentB30ShareImg = null;
        target.commArrowDate = null;

        // Detaching each listener removes the anonymous listener's captured reference to the
        // activity; without this a view outliving the activity would keep it reachable.
        commentB30BackImgView.setOnClickListener(null);
        commentB30BackImgView = null;
        spo2AnalyMoreView.setOnClickListener(null);
        spo2AnalyMoreView = null;
        commentB30ShareImgView.setOnClickListener(null);
        commentB30ShareImgView = null;
        commArrowDateView.setOnClickListener(null);
        commArrowDateView = null;
        // The method-only views are reached only through these private fields, so this is the only
        // place their listeners are removed.
        commArrowLeftView.setOnClickListener(null);
        commArrowLeftView = null;
        commArrowRightView.setOnClickListener(null);
        commArrowRightView = null;
        spo2OsahsTvView.setOnClickListener(null);
        spo2OsahsTvView = null;
        spo2BreathStopTvView.setOnClickListener(null);
        spo2BreathStopTvView = null;
        spo2Spo2TvView.setOnClickListener(null);
        spo2Spo2TvView = null;
        spo2BreathRateTvView.setOnClickListener(null);
        spo2BreathRateTvView = null;
        spo2LowO2TvView.setOnClickListener(null);
        spo2LowO2TvView = null;
        spo2HeartLoadTvView.setOnClickListener(null);
        spo2HeartLoadTvView = null;
        spo2SleepActiTvView.setOnClickListener(null);
        spo2SleepActiTvView = null;
        spo2LowO2ActivityTvView.setOnClickListener(null);
        spo2LowO2ActivityTvView = null;
        spo2CommTvView.setOnClickListener(null);
        spo2CommTvView = null;
        blockSpo2hView.setOnClickListener(null);
        blockSpo2hView = null;
        blockHeartView.setOnClickListener(null);
        blockHeartView = null;
        blockSleepView.setOnClickListener(null);
        blockSleepView = null;
        blockBreathView.setOnClickListener(null);
        blockBreathView = null;
        blockLowspo2hView.setOnClickListener(null);
        // After this all private view fields are null, and unbind cannot run again because the
        // target check throws first.
        blockLowspo2hView = null;
    }
}
