/*
 * Runs a manual heart-rate measurement on a connected W35 device and keeps the day's results in a
 * local LitePal table, shown in a list sorted by measure time in descending order. A tap on the
 * start button checks the connection. startOrEndMeaure then toggles isStart, starts the pulsing
 * and rotating animations and registers a listener that posts messages to handler. In handler,
 * what 0 shows a running value, what 1 ends the run and saves the final value, and what 2 reloads
 * the list. findSaveHeart reads rows for the stored MAC address and today's date, once at creation
 * and again after each save.
 */
package com.example.bozhilun.android.moyoung;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.adapter.MeasureHeartAdapter;
import com.example.bozhilun.android.b30.b30view.W35HeartScheduleView;
import com.example.bozhilun.android.b30.bean.MeasureHeartBean;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.moyoung.view.W35OnceMeasureHeartListener;
import com.example.bozhilun.android.util.ToastUtil;
import com.example.bozhilun.android.zhouhai.adapters.CommonRecyclerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.litepal.LitePal;

/**
 * W35手动测量心率界面
 */
public class W35MeasureHeartActivity extends WatchBaseActivity implements CommonRecyclerAdapter.OnItemListener {

    private static final String TAG = "W35MeasureHeartActivity";

    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;
    @BindView(R.id.w35MeaureHeartStartBtn)
    ImageView w35MeaureHeartStartBtn;
    @BindView(R.id.w35cirImg)
    ImageView w35cirImg;

    /**
     * True from a started measurement until stopMeasure runs; it decides whether the button starts
     * or stops a run.
     */
    private boolean isStart = false;

    Animation animationRoate;
    @BindView(R.id.w35ScaleLin)
    LinearLayout w35ScaleLin;
    @BindView(R.id.w35MeaureHeartValueTv)
    TextView w35MeaureHeartValueTv;
    @BindView(R.id.w35HeartScheduleView)
    W35HeartScheduleView w35HeartScheduleView;
    @BindView(R.id.w35ManualHeartStatusTv)
    TextView w35ManualHeartStatusTv;
    @BindView(R.id.w35ManualHeartRy)
    RecyclerView w35ManualHeartRy;
    /**
     * This list backs the adapter, so it is cleared and refilled in place rather than replaced.
     */
    private List<MeasureHeartBean> measureHeartBeanList;
    private MeasureHeartAdapter measureHeartAdapter;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity. The
     * listener callbacks therefore reach the views by posting messages here instead of touching
     * them directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // Drops any what 0 messages still queued, so only the latest running value is
                // shown.
                handler.removeMessages(0);
                if (msg.obj == null) {
                    w35MeaureHeartValueTv.setText("0");
                    w35ManualHeartStatusTv.setText(getResources().getString(R.string.string_manual_failed));
                } else {
                    w35MeaureHeartValueTv.setText(msg.obj + "");
                }
            }
            // what 1 carries the final value. The UI is reset first, and then the value is shown,
            // drawn on the schedule view and saved.
            if (msg.what == 1) {
                stopMeasure();
                if (msg.obj == null) {
                    w35MeaureHeartValueTv.setText("0");
                    w35ManualHeartStatusTv.setText(getResources().getString(R.string.string_manual_failed));
                } else {
                    w35ManualHeartStatusTv.setText(getResources().getString(R.string.measurement_results) + ": " + msg.obj + "bpm");
                    w35MeaureHeartValueTv.setText(msg.obj + "");
                    w35HeartScheduleView.setHeartValue((Integer) msg.obj);
                    // saveMeasureHeart skips a value of 0; for any other value it saves a row and
                    // posts what 2, which reloads the list.
                    saveMeasureHeart((Integer) msg.obj);
                }
            }
            if (msg.what == 2) {
                findSaveHeart(WatchUtils.getCurrentDate());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because the bound views are looked up
        // inside it.
        setContentView(R.layout.activity_w35_measure_heart_layout);
        ButterKnife.bind(this);

        initViews();
        //查询存过的心率数据
        findSaveHeart(WatchUtils.getCurrentDate());
    }

    private void initViews() {
        commentB30BackImg.setVisibility(View.VISIBLE);
        commentB30TitleTv.setText(getResources().getString(R.string.heart_rate_test));
        w35ManualHeartRy.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        w35ManualHeartRy.setLayoutManager(linearLayoutManager);
        measureHeartBeanList = new ArrayList<>();
        // The adapter keeps this list, so the rows are refreshed by calling clear and addAll on it
        // and then notifyDataSetChanged.
        measureHeartAdapter = new MeasureHeartAdapter(this, measureHeartBeanList, R.layout.item_measure_spo2_layout);
        w35ManualHeartRy.setAdapter(measureHeartAdapter);
        measureHeartAdapter.setmOnItemListener(this);
    }

    /**
     * 查询本地是否存储过本地心率
     *
     * @param date
     */
    private void findSaveHeart(final String date) {
        // Rows must match both macStr and measureDate. If no MAC address is stored or no rows
        // match, the method returns early and leaves the current list and adapter untouched.
        try {
            String macStr = MyApp.getInstance().getMacAddress();
            if (WatchUtils.isEmpty(macStr)) return;
            final List<MeasureHeartBean> beanList = LitePal.where("macStr = ? and measureDate = ?", macStr, date).find(MeasureHeartBean.class);
            if (null == beanList || beanList.isEmpty()) return;
            measureHeartBeanList.clear();
            measureHeartBeanList.addAll(beanList);
            // Sorts by the measureTime text in descending string order, comparing o2 to o1, so the
            // greatest time string comes first.
            Collections.sort(measureHeartBeanList, new Comparator<MeasureHeartBean>() {
                @Override
                public int compare(MeasureHeartBean o1, MeasureHeartBean o2) {
                    return o2.getMeasureTime().compareTo(o1.getMeasureTime());
                }
            });
            measureHeartAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            // Any failure in the query or the sort is printed and swallowed, so the screen keeps
            // running without a refresh.
            e.printStackTrace();
        }
    }

    /**
     * 存储心率
     *
     * @param heartValue
     */
    private void saveMeasureHeart(int heartValue) {
        // A reading of 0 is not stored, so a run that ends at 0 adds no row. Any other reading is
        // saved with the MAC address, today's date, the current time text, and the value as a
        // string.
        if (0 == heartValue) return;
        MeasureHeartBean heartBean = new MeasureHeartBean();
        heartBean.setMacStr(MyApp.getInstance().getMacAddress());
        heartBean.setMeasureDate(WatchUtils.getCurrentDate());
        heartBean.setMeasureTime(WatchUtils.getCurrentDate1());
        heartBean.setHeartValue(heartValue + "");
        heartBean.save();
        // The reload is posted as what 2 rather than called directly, so it is queued behind the
        // message now being handled.
        handler.sendEmptyMessage(2);
    }

    @Override
    public void onItemClickListener(View v, int position) {

    }

    @Override
    public void onLongClickListener(View v, int position) {

    }

    @OnClick({R.id.commentB30BackImg, R.id.w35MeaureHeartStartBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                finish();
                break;
            case R.id.w35MeaureHeartStartBtn://测量心率
                // Without a connection to the device, only a toast is shown and isStart does not
                // change.
                if (!W35OperateManager.getInstance(this).isConnW35()) {
                    ToastUtil.showToast(this, getResources().getString(R.string.string_not_coon));
                } else {
                    startOrEndMeaure();
                }
                break;
        }
    }

    /**
     * 开始|停止 测量
     */
    private void startOrEndMeaure() {
        // Starting resets the value text to 0, swaps the button to the pause image, starts both
        // animations and registers the listener. Each listener callback only packs the value into
        // a message for handler.
        if (!isStart) {
            isStart = true;
            w35MeaureHeartValueTv.setText("0");
            w35MeaureHeartStartBtn.setImageResource(R.drawable.detect_heart_pause);
            startAllAnimat(w35ScaleLin, w35cirImg);

            w35ManualHeartStatusTv.setText(getResources().getString(R.string.string_manual_img));
            W35OperateManager.getInstance(this).startMeasureHeart(new W35OnceMeasureHeartListener() {
                @Override
                public void onMeasuring(int heartValue) {
                    Message message = handler.obtainMessage();
                    message.what = 0;
                    message.obj = heartValue;
                    handler.sendMessage(message);
                }

                @Override
                public void onMeasureComplete(int heartValue) {
                    //当测量完成
                    Message message = handler.obtainMessage();
                    message.what = 1;
                    message.obj = heartValue;
                    handler.sendMessage(message);
                }
            });
        } else {
            // A user stop resets the UI first and then asks the manager to stop the device
            // measurement. A completed run (what 1) only goes through stopMeasure and does not
            // call stopMeasureHeart.
            stopMeasure();
            W35OperateManager.getInstance(this).stopMeasureHeart();
        }
    }

    /**
     * 停止测量
     */
    private void stopMeasure() {
        // Resets only local state: the flag, the start image and both animations.
        isStart = false;
        w35MeaureHeartStartBtn.setImageResource(R.drawable.detect_heart_start);
        stopAllAnimat(w35ScaleLin, w35cirImg);
    }

    private void startAllAnimat(View v, View w) {
        startFlick(v);
        startAnimat(w);
    }

    /**
     * Either view may be null here; clearAnimation ends the infinite animations that
     * startAllAnimat started.
     */
    private void stopAllAnimat(View v, View w) {
        if (v != null) {
            v.clearAnimation();
        }
        if (w != null) {
            w.clearAnimation();
        }
    }

    /**
     * 開始閃爍
     */
    public static void startFlick(View view) {
        if (null == view) {
            return;
        }
        // Scales about the view's centre from 1.4 times its size down to 1.0.
        ScaleAnimation alphaAnimation = new ScaleAnimation(1.4f, 1.0f, 1.4f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        alphaAnimation.setDuration(3000);
        // Repeats forever and reverses each pass, so one shrink-and-grow cycle takes 2 x 3000 =
        // 6000 ms and runs until clearAnimation.
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(alphaAnimation);
    }

    private void startAnimat(View v) {
        if (v == null) return;
        // Rotates from 0 to 359 degrees about the view's centre. With the linear interpolator and
        // 3000 ms per pass, it turns at a steady rate of about 120 degrees per second.
        animationRoate = new RotateAnimation(0, 359,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        animationRoate.setInterpolator(lin);
        animationRoate.setDuration(3000);
        animationRoate.setRepeatCount(RotateAnimation.INFINITE);
        animationRoate.setFillAfter(true);
        v.startAnimation(animationRoate);
    }
}
