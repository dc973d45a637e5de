/*
 * Shows one day's blood-oxygen readings for the bound watch as a curve and as a list that pairs
 * each reading with a time label. initViews picks the label set by whether YakBleOperateManager
 * reports a P9 device. findDdbData then loads the stored "yak_detail_spo2" JSON for a date, parses
 * it with Gson, and rebuilds resultList, which the adapter reads directly. The arrow buttons step
 * currDay through changeDayData and reload through findDdbData.
 */
package com.example.bozhilun.android.yak;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.b30view.B30CusHeartView;
import com.example.bozhilun.android.b30.bean.B30HalfHourDao;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.yak.bean.YakSpo2Bean;
import com.example.bozhilun.android.zhouhai.adapters.CommonRecyclerAdapter;
import com.example.bozhilun.android.zhouhai.adapters.MyViewHolder;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class YakDetailSpo2Activity extends WatchBaseActivity {

    @BindView(R.id.commArrowDate)
    TextView stepCurrDateTv;
    @BindView(R.id.yakSpo2RecyclerView)
    RecyclerView yakSpo2RecyclerView;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;
    private YakSpo2Adapter yakSpo2Adapter;
    /**
     * Rows shared with yakSpo2Adapter; each load clears and refills this same list, so the adapter
     * always sees the current day.
     */
    private List<BloodValueBean> resultList = new ArrayList<>();
    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.yakSpo2HeartView)
    B30CusHeartView yakSpo2HeartView;

    /**
     * The day being shown and stepped by the arrows; it starts at today, matching the first load.
     */
    private String currDay = WatchUtils.getCurrentDate();
    /**
     * Time labels by position: label i names reading i of the day's list.
     */
    private List<String> timeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yak_detail_spo2_layout);
        ButterKnife.bind(this);
        initViews();
        findDdbData(WatchUtils.getCurrentDate());
    }

    private void initViews() {
        commentB30TitleTv.setText(getResources().getString(R.string.vpspo2h_spo2h));
        commentB30BackImg.setVisibility(View.VISIBLE);
        LinearLayoutManager iLayoutManager = new LinearLayoutManager(this);
        iLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        yakSpo2RecyclerView.setLayoutManager(iLayoutManager);
        DividerItemDecoration iDividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        yakSpo2RecyclerView.addItemDecoration(iDividerItemDecoration);
        yakSpo2Adapter = new YakSpo2Adapter(this, resultList, R.layout.item_show_spo2_detail_layout);
        yakSpo2RecyclerView.setAdapter(yakSpo2Adapter);

        // The label table depends on the connected device type, so the number and spacing of time
        // labels can differ between devices.
        if (YakBleOperateManager.getInstance().isP9Device()){
            timeList
            = Arrays.asList(WatchUtils.hourTimeStr_30_7);
        }else {
            timeList
            = Arrays.asList(WatchUtils.hourTimeStr);
        }

    }
    @OnClick({R.id.commArrowLeft, R.id.commArrowRight, R.id.commentB30BackImg,R.id.commArrowDate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                finish();
                break;
            case R.id.commArrowLeft:
                changeDayData(true);
                break;
            case R.id.commArrowRight:
                changeDayData(false);
                break;
        }
    }

    /**
     * isPreDay true goes back one day. An unchanged or empty neighbouring date leaves currDay as
     * it is and skips the reload.
     */
    private void changeDayData(boolean isPreDay) {
        String date = WatchUtils.obtainAroundDate(currDay, isPreDay);
        if (date.equals(currDay))
            return;
        if (date.isEmpty())
            return;
        currDay = date;
        findDdbData(currDay);
    }

    /**
     * Clears the rows first, then sets the date label. If no device address is stored, it returns
     * at once. A null record means no data, so the adapter is told the list is now empty and the
     * curve gets an empty list with a white no-data colour. Exceptions are caught and printed.
     */
    private void findDdbData(String dataTime) {
        resultList.clear();
        try {
            stepCurrDateTv.setText(dataTime);
            String macAddress = MyApp.getInstance().getMacAddress();
            if (WatchUtils.isEmpty(macAddress))
                return;
            String sportsDetail = B30HalfHourDao.getInstance().findOriginData(macAddress, dataTime, "yak_detail_spo2");
            if (sportsDetail == null) {
                yakSpo2Adapter.notifyDataSetChanged();
                yakSpo2HeartView.setNoDataColor(Color.WHITE);
                yakSpo2HeartView.setRateDataList(new ArrayList<Integer>());
                return;
            }

            YakSpo2Bean y1 = new Gson().fromJson(sportsDetail, YakSpo2Bean.class);
            List<Integer> spoList = y1.getSpo2List();
            // Pairs labels and readings by index and stops at the shorter list, e.g. 48 labels and
            // 30 readings give 30 rows. Readings beyond the last label still reach the curve but
            // get no row.
            for (int i = 0; i < timeList.size(); i++) {
                if (i < spoList.size())
                    resultList.add(new BloodValueBean(timeList.get(i), spoList.get(i)));
            }

            yakSpo2Adapter.notifyDataSetChanged();
            yakSpo2HeartView.setW35Heart(true);
            yakSpo2HeartView.setCanvasBeanLin(true);
            // Drawing settings are applied on each successful load, before the data is handed
            // over.
            yakSpo2HeartView.setRadioStroke(5f);
            // An empty list has no maximum, so the scale is kept and the curve is emptied.
            if (!spoList.isEmpty())
                yakSpo2HeartView.setMaxHeartValue(Collections.max(spoList));
            yakSpo2HeartView.setRateDataList(spoList);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * One list row: the time label and its blood-oxygen reading.
     */
    class BloodValueBean {
        public String date;
        public int bloodValue;

        public BloodValueBean(String date, int bloodValue) {
            this.date = date;
            this.bloodValue = bloodValue;
        }
    }

    class YakSpo2Adapter extends CommonRecyclerAdapter<BloodValueBean> {

        public YakSpo2Adapter(Context context, List<BloodValueBean> datas, int id) {
            super(context, datas, id);
        }

        @Override
        public void convert(MyViewHolder holder, BloodValueBean bloodValueBean) {
            holder.setText(R.id.itemSpo2timeTv, bloodValueBean.date);
            holder.setText(R.id.itemSpo2RightTv, bloodValueBean.bloodValue + "%");
        }
    }

}
