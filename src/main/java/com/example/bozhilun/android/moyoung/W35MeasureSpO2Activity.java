/*
 * Runs a manual blood-oxygen measurement on a connected W35 device and lists the day's stored
 * results, sorted by measure time in descending order. A tap on the measure button checks the
 * connection. startOrEndMeasure then either starts the progress animation and registers a
 * listener, or stops the run through stopMeasure. The listener posts the reading to handler as
 * what 0, which stops the run, shows the value with a percent sign and saves it. Saving posts what
 * 1, which reloads the list from the LitePal table for the stored MAC address and today's date.
 */
package com.example.bozhilun.android.moyoung;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.adapter.MeasureSpo2Adapter;
import com.example.bozhilun.android.b30.b30view.CustomCircleProgressBar;
import com.example.bozhilun.android.b30.bean.MeasureSpo2Bean;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.moyoung.view.W35MeasureSpo2Listener;
import com.example.bozhilun.android.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.litepal.LitePal;

/**
 * W35手动测量血氧界面
 */
public class W35MeasureSpO2Activity extends WatchBaseActivity implements MeasureSpo2Adapter.MeasureItemLongClickListener {

    private static final String TAG = "W35MeasureSpO2Activity";

    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;
    @BindView(R.id.w35MeaureSpo2ProgressView)
    CustomCircleProgressBar w35MeaureSpo2ProgressView;
    @BindView(R.id.w35MeaureSpo2Btn)
    ImageView w35MeaureSpo2Btn;
    @BindView(R.id.w35ManualSpo2Ry)
    RecyclerView w35ManualSpo2Ry;


    /**
     * True while a measurement runs; the button toggles on this flag.
     */
    private boolean isStart = false;
    /**
     * The adapter holds this list as its data, so the list is changed in place and the adapter is
     * then notified.
     */
    private List<MeasureSpo2Bean> list;
    private MeasureSpo2Adapter measureSpo2Adapter;

    /**
     * The Handler is bound to the thread that creates the activity, so the listener's reading
     * reaches the views through messages on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // Removes other readings still queued, so they are not stopped and saved a second
                // time.
                handler.removeMessages(0);
                // stopMeasure also tells the device manager to stop, so a result always ends the
                // run.
                stopMeasure();
                int spo2Value = (Integer) msg.obj;
                // For example, a reading of 97 is shown as 97%.
                w35MeaureSpo2ProgressView.setTmpTxt("" + spo2Value + "%");
                saveMeasureSpo2(spo2Value);
            }
            if (msg.what == 1) {
                findSavedSpo2Data(WatchUtils.getCurrentDate());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_w35_measure_spo2_layout);
        ButterKnife.bind(this);
        initViews();
        //查询存储过的数据
        findSavedSpo2Data(WatchUtils.getCurrentDate());
    }

    private void initViews() {
        commentB30BackImg.setVisibility(View.VISIBLE);
        commentB30TitleTv.setText(getResources().getString(R.string.spo2_test));
        // The progress scale runs from 0 to 100, and the ring's text starts as null.
        w35MeaureSpo2ProgressView.setMaxProgress(100);
        w35MeaureSpo2ProgressView.setTmpTxt(null);
        w35ManualSpo2Ry.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        w35ManualSpo2Ry.setLayoutManager(linearLayoutManager);
        list = new ArrayList<>();
        measureSpo2Adapter = new MeasureSpo2Adapter(list, this);
        w35ManualSpo2Ry.setAdapter(measureSpo2Adapter);
        // Long clicks on rows come back to positionClick, which does nothing.
        measureSpo2Adapter.setMeasureItemLongClickListener(this);
    }

    @Override
    public void positionClick(int p) {

    }

    @OnClick({R.id.commentB30BackImg, R.id.w35MeaureSpo2Btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                finish();
                break;
            case R.id.w35MeaureSpo2Btn:
                // Without a connection, only a toast appears and isStart stays as it was.
                if (!W35OperateManager.getInstance(this).isConnW35()) {
                    ToastUtil.showToast(this, getResources().getString(R.string.string_not_coon));
                } else {
                    startOrEndMeasure();
                }
                break;
        }
    }

    /**
     * 查询存过的血氧数据
     *
     * @param currDate
     */
    private void findSavedSpo2Data(final String currDate) {
        try {
            // The list is emptied first, before the MAC address check and the query.
            list.clear();
            String macStr = MyApp.getInstance().getMacAddress();
            if (WatchUtils.isEmpty(macStr)) return;
            // Rows must match both the stored MAC address and the given date.
            final List<MeasureSpo2Bean> spo2BeanList = LitePal.where("macStr = ? and measureDate = ?", macStr, currDate)
                    .find(MeasureSpo2Bean.class);
            if (null == spo2BeanList || spo2BeanList.isEmpty()) return;
            list.addAll(spo2BeanList);
            // Sorts in descending order of the measureTime strings, comparing o2 to o1.
            Collections.sort(list, new Comparator<MeasureSpo2Bean>() {
                @Override
                public int compare(MeasureSpo2Bean o1, MeasureSpo2Bean o2) {
                    return o2.getMeasureTime().compareTo(o1.getMeasureTime());
                }
            });
            measureSpo2Adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 存储血氧数据
     *
     * @param spo2Value
     */
    private void saveMeasureSpo2(int spo2Value) {
        // Every reading, including 0, is saved with a % suffix, the MAC address, today's date and
        // the current time text.
        try {
            MeasureSpo2Bean bean = new MeasureSpo2Bean();
            bean.setSpo2Value(spo2Value + "%");
            bean.setMeasureDate(WatchUtils.getCurrentDate());
            bean.setMacStr(MyApp.getInstance().getMacAddress());
            bean.setMeasureTime(WatchUtils.getCurrentDate1());
            bean.save();
            // The reload is posted as what 1 rather than called directly, so it runs after the
            // current what 0 message finishes.
            handler.sendEmptyMessage(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始|停止 测量
     */
    private void startOrEndMeasure() {
        if (!isStart) {
            isStart = true;
            // Clears the ring text and asks the bar to run to full progress with a 9000 schedule
            // duration before the listener is registered.
            w35MeaureSpo2Btn.setImageResource(R.drawable.detect_bp_pause);
            w35MeaureSpo2ProgressView.setTmpTxt(null);
            w35MeaureSpo2ProgressView.setScheduleDuring(9000);
            w35MeaureSpo2ProgressView.setProgress(100);
            W35OperateManager.getInstance(this).startMeasureSpo2(new W35MeasureSpo2Listener() {
                @Override
                public void measureSpo2Value(int spo2Value) {
                    Message message = handler.obtainMessage();
                    message.what = 0;
                    message.obj = spo2Value;
                    handler.sendMessage(message);
                }
            });
        } else {
            stopMeasure();
        }
    }

    /**
     * 停止测量
     */
    private void stopMeasure() {
        // Resets the flag and the button image, stops the bar's animation and asks the manager to
        // stop SpO2 measuring. This happens both on a user stop and after a reading arrives.
        isStart = false;
        w35MeaureSpo2Btn.setImageResource(R.drawable.detect_bp_start);
        w35MeaureSpo2ProgressView.stopAnim();
        W35OperateManager.getInstance(this).stopMeasureSpo2();
    }

}
