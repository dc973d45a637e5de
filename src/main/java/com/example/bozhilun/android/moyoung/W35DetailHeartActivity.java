/*
 * Shows one day's heart-rate record for the saved device as a chart, a time-stamped list and max,
 * min and average values. findW35Heart reads the stored JSON for the selected day and posts it to
 * the handler. The handler parses it in showHeartChart, which averages the samples three at a time
 * and fills the three shared lists that feed the chart, the adapter and the statistics. The date
 * arrows and the date picker change currDay and run the same lookup again.
 */
package com.example.bozhilun.android.moyoung;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.bozhilun.android.CommUmUtils;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.b30view.B30CusHeartView;
import com.example.bozhilun.android.b30.bean.B30HalfHourDao;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.h8.utils.DateTimeUtils;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.moyoung.adapter.W35HeartAdapter;
import com.example.bozhilun.android.view.DateSelectDialogView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * w35心率详情
 */
public class W35DetailHeartActivity extends WatchBaseActivity {

    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;
    @BindView(R.id.commArrowDate)
    TextView commArrowDate;
    @BindView(R.id.commArrowRight)
    ImageView commArrowRight;
    @BindView(R.id.w35HeartDetailView)
    B30CusHeartView w35HeartDetailView;
    @BindView(R.id.w35HeartRecyclerView)
    RecyclerView w35HeartRecyclerView;
    @BindView(R.id.detailHeartMaxTv)
    TextView detailHeartMaxTv;
    @BindView(R.id.detailHeartMinTv)
    TextView detailHeartMinTv;
    @BindView(R.id.detailHeartAvgTv)
    TextView detailHeartAvgTv;

    /**
     * One averaged value per complete group of three samples, zeros included, so position matches
     * time; fed to the chart and used for the maximum.
     */
    private List<Integer> resultHeartList;
    /**
     * Backing list owned by the adapter. It is cleared and refilled in place and never replaced,
     * so the adapter keeps seeing the same instance.
     */
    private List<Map<String, Integer>> showLinList;
    private W35HeartAdapter w35HeartAdapter;
    /**
     * Only non-zero group averages; the minimum and the average come from these, so empty slots do
     * not pull them down.
     */
    private List<Integer> avgList = new ArrayList<>();
    private SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.CHINA);
    /**
     * The day being shown; the arrows and the picker change it, and every lookup uses it.
     */
    private String currDay = WatchUtils.getCurrentDate();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_w35_detail_heart_layout);
        ButterKnife.bind(this);
        initViews();
        // initViews must run first, because the lookup and showEmptyData use the lists and adapter
        // it creates.
        findW35Heart(currDay);
        CommUmUtils.getInstance().umIntoPageEvent(this, W35DetailHeartActivity.class.getName());

    }

    /**
     * Loads the stored record for one day. A missing MAC or a missing record shows the empty
     * state; otherwise the JSON goes to the handler for parsing.
     */
    private void findW35Heart(String day) {
        try {
            commArrowDate.setText(day);
            String mac = (String) SharedPreferencesUtils.readObject(W35DetailHeartActivity.this, "mylanmac");
            // Only null counts as no device here; a MAC that is present but empty still goes on to
            // the database lookup.
            if (null == mac) {
                showEmptyData();
                return;
            }
            showLoadingDialog("loading...");
            // Queries by device MAC, day and the "w35_detail_heart" key; null means nothing was
            // stored for that day.
            String findB30Desc = B30HalfHourDao.getInstance().findOriginData(mac, day, "w35_detail_heart");
            if (null == findB30Desc) {
                closeLoadingDialog();
                showEmptyData();
                return;
            }

            // Parsing happens in the handler as message 0, not inline, so the chart is built in a
            // later pass of the main loop, after the loading dialog has been shown.
            Message message = handler.obtainMessage();
            message.what = 0;
            message.obj = findB30Desc;
            handler.sendMessage(message);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets every display to the no-data state, giving the chart an empty list so the previous
     * day's line is not left on screen.
     */
    private void showEmptyData() {
        showLinList.clear();
        w35HeartAdapter.notifyDataSetChanged();
        detailHeartMaxTv.setText("--");
        detailHeartMinTv.setText("--");
        detailHeartAvgTv.setText("--");
        w35HeartDetailView.setCanvasBeanLin(true);
        w35HeartDetailView.setW35Heart(true);
        w35HeartDetailView.setRateDataList(new ArrayList<Integer>());
    }

    /**
     * Expects JSON holding the sample array under "measureData" or "heartRateList" and an int
     * "timeInterval". If both array keys exist, "heartRateList" wins because it is read second. A
     * missing "timeInterval" throws JSONException, which is caught, so nothing is displayed.
     */
    private void showHeartChart(String findB30Desc) {
        try {
            String heartData = null;
            int perMinute = 0;
            long startTimes = 0;
            long startMeasureTime = 0;
            int totalHeart = 0;
            JSONObject jsonObject = new JSONObject(findB30Desc);
            if (jsonObject.has("measureData"))
                heartData = jsonObject.getString("measureData");
            if (jsonObject.has("heartRateList"))
                heartData = jsonObject.getString("heartRateList");
            perMinute = jsonObject.getInt("timeInterval");
            if (jsonObject.has("startTime")) {
                startTimes = jsonObject.getLong("startTime");
            }
            if (jsonObject.has("startMeasureTime"))
                startMeasureTime = jsonObject.getLong("startMeasureTime");

            Gson gson = new Gson();
            Type type = new TypeToken<List<Integer>>() {
            }.getType();
            List<Integer> dataList = gson.fromJson(heartData, type);
            if (dataList.size() > 289) {
                dataList = dataList.subList(0, 288);
            }
            // All three shared lists are cleared before they are refilled, so switching days never
            // mixes samples from two days.
            avgList.clear();
            resultHeartList.clear();
            showLinList.clear();
            List<Integer> rateList = new ArrayList<>();
            // Average each group of three samples, ignoring zero readings
            for (int i = 0; i < dataList.size(); ) {
                rateList.clear();
                // A final group with fewer than three samples is skipped: ten samples give three
                // averages and the tenth sample is dropped.
                if ((i + 3) <= dataList.size()) {
                    int h1 = dataList.get(i);
                    int h2 = dataList.get(i + 1);
                    int h3 = dataList.get(i + 2);
                    if (h1 != 0)
                        rateList.add(h1);
                    if (h2 != 0)
                        rateList.add(h2);
                    if (h3 != 0)
                        rateList.add(h3);
                    int perAvg;
                    if (rateList.size() == 0) {
                        perAvg = 0;
                    } else {
                        // Zeros add nothing to the sum, so dividing by the count of non-zero
                        // readings averages only the real values: 70, 0 and 80 give 150 / 2 = 75.
                        perAvg = (h1 + h2 + h3) / rateList.size();
                    }
                    // Every group adds an entry here, even an all-zero one, but only non-zero
                    // averages reach the list rows, avgList and the total.
                    resultHeartList.add(perAvg);
                    if (perAvg != 0) {
                        Map<String, Integer> map = new HashMap<>();
                        // The row label comes from the group's first index times five minutes, so
                        // the group starting at index 6 is labelled with minute 30.
                        map.put(DateTimeUtils.minuteToDateFormat(i * 5), perAvg);
                        showLinList.add(map);
                        avgList.add(perAvg);
                        totalHeart = totalHeart + perAvg;
                    }
                }
                i = i + 3;
            }
            closeLoadingDialog();
            // The adapter refresh is posted as message 1 rather than called directly, so the list
            // redraws after this method returns.
            handler.sendEmptyMessage(1);

            w35HeartDetailView.setW35Heart(true);
            // Collections.max throws on an empty list; when no complete group exists, that
            // exception lands in the catch block and the values below are not updated.
            w35HeartDetailView.setMaxHeartValue(Collections.max(resultHeartList));
            w35HeartDetailView.setCanvasBeanLin(true);
            w35HeartDetailView.setRateDataList(resultHeartList);

            // The maximum is taken over all groups, while the minimum ignores zero groups. With
            // averages 0, 75 and 90, the values shown are max 90, min 75 and average 165 / 2 = 82
            // (integer division).
            detailHeartMaxTv.setText(resultHeartList.isEmpty() ? "--" : "" + Collections.max(resultHeartList));
            detailHeartMinTv.setText(avgList.isEmpty() ? "--" : "" + Collections.min(avgList));
            detailHeartAvgTv.setText(totalHeart == 0 || avgList.size() == 0 ? "--" : "" + totalHeart / avgList.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Message 0 carries the raw JSON string to parse; message 1 only refreshes the list after
     * showHeartChart has refilled showLinList.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                w35HeartAdapter.notifyDataSetChanged();
            }
            if (msg.what == 0) {
                String findB30Desc = (String) msg.obj;
                showHeartChart(findB30Desc);
            }
        }
    };

    /**
     * Creates resultHeartList and showLinList before the adapter, because the adapter is given
     * showLinList and must share that same instance.
     */
    private void initViews() {
        commentB30BackImg.setVisibility(View.VISIBLE);
        commentB30TitleTv.setText(getResources().getString(R.string.heart_rate));

        resultHeartList = new ArrayList<>();
        showLinList = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        linearLayoutManager.setMeasurementCacheEnabled(false);

        w35HeartRecyclerView.setLayoutManager(linearLayoutManager);
        w35HeartRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        w35HeartAdapter = new W35HeartAdapter(this, showLinList);
        w35HeartRecyclerView.setAdapter(w35HeartAdapter);
    }

    @OnClick({R.id.commentB30BackImg, R.id.commArrowLeft, R.id.commArrowRight, R.id.commArrowDate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:  //返回
                finish();
                break;
            case R.id.commArrowLeft: //前一天
                changeDayData(true);
                break;
            case R.id.commArrowDate: //选择日期
                chooseDate();
                break;
            case R.id.commArrowRight: //后一天
                changeDayData(false);
                break;
        }
    }

    private DateSelectDialogView dateSelectDialogView;

    /**
     * 选择日期
     */
    private void chooseDate() {
        // A new dialog is created on every tap; choosing a date closes it and reloads the data for
        // that day.
        dateSelectDialogView = new DateSelectDialogView(this);
        dateSelectDialogView.show();
        dateSelectDialogView.setOnDateSelectListener(new DateSelectDialogView.OnDateSelectListener() {
            @Override
            public void selectDateStr(String s) {
                dateSelectDialogView.dismiss();
                currDay = s;
                findW35Heart(currDay);
            }
        });
    }

    /**
     * 改变日期
     * isLeft:true  前一天       isLeft:false 后一天
     */
    private void changeDayData(boolean isLeft) {
        // The date is given by WatchUtils.obtainAroundDate; if it is empty or the same as currDay,
        // such as when there is no later day to move to, no reload happens.
        String date = WatchUtils.obtainAroundDate(currDay, isLeft);
        if (date.equals(currDay) || date.isEmpty()) return;
        currDay = date;
        findW35Heart(currDay);
    }


}
