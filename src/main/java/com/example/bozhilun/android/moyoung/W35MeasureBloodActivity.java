/*
 * Manual blood-pressure screen in which the measure button toggles a measurement on the connected
 * W35 through the W35OperateManager singleton while a circular progress view animates. The
 * manager's listener packs each reading into a "systolic/diastolic" string and posts it to a
 * Handler. The Handler shows the values, stops the measurement and saves a LitePal row keyed by
 * the device MAC and today's date. Saving posts a second message that reloads today's rows for
 * that MAC into the RecyclerView, newest first, and onCreate runs the same reload once at startup.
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
import com.example.bozhilun.android.b30.adapter.MeasureBloodAdapter;
import com.example.bozhilun.android.b30.b30view.CustomCircleProgressBar;
import com.example.bozhilun.android.b30.bean.MeasureBloodBean;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.moyoung.view.W35MeasureBloodListener;
import com.example.bozhilun.android.zhouhai.adapters.CommonRecyclerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.litepal.LitePal;

public class W35MeasureBloodActivity extends WatchBaseActivity implements CommonRecyclerAdapter.OnItemListener {
    private static final String TAG = "W35MeasureBloodActivity";
    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;
    @BindView(R.id.w35MeaureBloadProgressView)
    CustomCircleProgressBar w35MeaureBloadProgressView;
    @BindView(R.id.showW35BpValueTv)
    TextView showW35BpValueTv;
    @BindView(R.id.w35MeaureBloodBtn)
    ImageView w35MeaureBloodBtn;
    @BindView(R.id.w35ManualBpRy)
    RecyclerView w35ManualBpRy;

    /**
     * True from a start tap until either a second tap or an arriving reading. startOrEndMeasure
     * reads it to choose between starting and stopping.
     */
    private boolean isStart = false;

    private List<MeasureBloodBean> measureBloodBeanList;
    private MeasureBloodAdapter measureBloodAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_w35_measure_blood_layout);
        ButterKnife.bind(this);
        initViews();
        findSaveBpData(WatchUtils.getCurrentDate());
    }

    private void initViews() {
        commentB30BackImg.setVisibility(View.VISIBLE);
        commentB30TitleTv.setText(getResources().getString(R.string.blood_manual_test));
        w35MeaureBloadProgressView.setMaxProgress(100);
        w35MeaureBloadProgressView.setTmpTxt(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        w35ManualBpRy.setLayoutManager(linearLayoutManager);
        measureBloodBeanList = new ArrayList<>();
        // This is the list that findSaveBpData clears and refills before notifyDataSetChanged, so
        // it is never reassigned.
        measureBloodAdapter = new MeasureBloodAdapter(this, measureBloodBeanList, R.layout.item_measure_spo2_layout);
        w35ManualBpRy.setAdapter(measureBloodAdapter);
        measureBloodAdapter.setmOnItemListener(this);
    }

    /**
     * The no-argument Handler uses the Looper of the thread constructing the activity, which is
     * the main thread, so view updates from a measurement callback run there. Message code 0
     * carries a reading and code 1 asks for a reload.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                String bpValue = (String) msg.obj;
                if (WatchUtils.isEmpty(bpValue)) return;
                w35MeaureBloadProgressView.setTmpTxt(bpValue);
                // For a reading of 120 and 80 the string is "120/80". substringBefore gives "120"
                // and substringAfter gives "80"; both are shown, then parsed back to ints for
                // saving.
                String heightBp = StringUtils.substringBefore(bpValue, "/");
                String lowBp = StringUtils.substringAfter(bpValue, "/");
                showW35BpValueTv.setText(getResources().getString(R.string.string_systolic) + heightBp + " / " +
                        getResources().getString(R.string.string_diastolic) + lowBp);
                // A reading ends the measurement, so the button returns to its start image and
                // isStart to false without a second tap.
                stopMeasureBp();
                saveMeasureBpData(Integer.valueOf(heightBp), Integer.valueOf(lowBp));
            }
            if (msg.what == 1)
                findSaveBpData(WatchUtils.getCurrentDate());
        }
    };


    @OnClick({R.id.commentB30BackImg, R.id.w35MeaureBloodBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                finish();
                break;
            case R.id.w35MeaureBloodBtn:   //测量血压
                if (!W35OperateManager.getInstance(this).isConnW35()) {
                    showW35BpValueTv.setText(getResources().getString(R.string.string_not_coon));
                    return;
                }
                startOrEndMeasure();
                break;
        }
    }

    /**
     * 保存血压数据
     *
     * @param heightBp
     * @param lowBp
     */
    private void saveMeasureBpData(int heightBp, int lowBp) {
        String macStr = MyApp.getInstance().getMacAddress();
        // Without a stored MAC address, nothing is saved and no reload is posted.
        if (WatchUtils.isEmpty(macStr)) return;
        MeasureBloodBean measureBloodBean = new MeasureBloodBean();
        measureBloodBean.setHeightBp(heightBp);
        measureBloodBean.setLowBp(lowBp);
        measureBloodBean.setMacStr(macStr);
        measureBloodBean.setMeasureDate(WatchUtils.getCurrentDate());
        measureBloodBean.setMeasureTime(WatchUtils.getCurrentDate1());
        measureBloodBean.setPrivate(false);
        // Each reading is a new row, so repeated identical values are stored again rather than
        // merged.
        measureBloodBean.save();
        // The reload goes through the handler rather than a direct call, so it runs after the
        // current message has finished.
        handler.sendEmptyMessage(1);
    }

    /**
     * 查询bp数据
     *
     * @param currentDate
     */
    private void findSaveBpData(String currentDate) {
        try {
            String macStr = MyApp.getInstance().getMacAddress();
            if (WatchUtils.isEmpty(macStr)) return;
            // Only rows for the current device and the given date string are read. The date comes
            // from WatchUtils.getCurrentDate, the same value that saveMeasureBpData stores.
            List<MeasureBloodBean> list = LitePal.where("macStr = ? and measureDate = ?", macStr, currentDate)
                    .find(MeasureBloodBean.class);
            // An empty result returns before the clear, so whatever the list already showed stays
            // on screen.
            if (list == null || list.isEmpty()) return;
            measureBloodBeanList.clear();
            measureBloodBeanList.addAll(list);
            Collections.sort(measureBloodBeanList, new Comparator<MeasureBloodBean>() {
                @Override
                public int compare(MeasureBloodBean t1, MeasureBloodBean t2) {
                    // The arguments are reversed, so measureTime strings sort in descending text
                    // order, which puts the newest first when the time format orders lexically.
                    return t2.getMeasureTime().compareTo(t1.getMeasureTime());
                }
            });
            measureBloodAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始测量或者停止测量
     */
    private void startOrEndMeasure() {
        if (!isStart) {
            isStart = true;
            showW35BpValueTv.setText(getResources().getString(R.string.string_normal_wear));
            w35MeaureBloodBtn.setImageResource(R.drawable.detect_bp_pause);
            w35MeaureBloadProgressView.setTmpTxt(null);
            // The progress view gets a 20 000 ms duration (20 × 1000) and a target of 100, the
            // maximum set in initViews.
            w35MeaureBloadProgressView.setScheduleDuring(20 * 1000);
            w35MeaureBloadProgressView.setProgress(100);
            W35OperateManager.getInstance(this).startMeasureBlood(new W35MeasureBloodListener() {
                @Override
                public void measureBloodValue(int heightBp, int lowBp) {
                    // The callback only posts a message; all view changes and the database write
                    // happen in handleMessage.
                    Message message = handler.obtainMessage();
                    message.what = 0;
                    message.obj = heightBp + "/" + lowBp;
                    handler.sendMessage(message);
                }
            });
        } else {
            stopMeasureBp();
        }
    }


    /**
     * 停止测量
     */
    private void stopMeasureBp() {
        isStart = false;
        w35MeaureBloodBtn.setImageResource(R.drawable.detect_bp_start);
        W35OperateManager.getInstance(this).stopMeasureBlood();
        w35MeaureBloadProgressView.stopAnim();
    }

    @Override
    public void onItemClickListener(View view, int position) {

    }

    @Override
    public void onLongClickListener(View view, int position) {

    }
}
