/*
 * Shows one day's heart-rate detail for the bound watch: the maximum, minimum and average figures,
 * a curve view, and a scrolling list of timed readings. onCreate binds the views, initViews builds
 * the list and curve, and then findHeartData loads today's stored "rate" record. The arrow buttons
 * move currDay one day at a time through changeDayData, which reloads through the same
 * findHeartData. Each record is JSON parsed with Gson, and its entries are copied into ytList, the
 * one list the adapter reads. For that reason the adapter must exist, which initViews ensures,
 * before any load runs.
 */
package com.example.bozhilun.android.yak;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.example.bozhilun.android.h8.utils.DateTimeUtils;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.yak.bean.YakDetailHeartBean;
import com.example.bozhilun.android.yak.bean.YakHeartBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class YakDetailHeartActivity extends WatchBaseActivity {

    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;
    @BindView(R.id.commArrowDate)
    TextView commArrowDate;
    @BindView(R.id.commArrowRight)
    ImageView commArrowRight;
    @BindView(R.id.detailHeartMaxTv)
    TextView detailHeartMaxTv;
    @BindView(R.id.detailHeartMinTv)
    TextView detailHeartMinTv;
    @BindView(R.id.detailHeartAvgTv)
    TextView detailHeartAvgTv;
    @BindView(R.id.w35HeartDetailView)
    B30CusHeartView w35HeartDetailView;
    @BindView(R.id.w35HeartRecyclerView)
    RecyclerView w35HeartRecyclerView;

    /**
     * Built once in initViews over ytList; later loads refill that same list and call
     * notifyDataSetChanged on this adapter.
     */
    private YakHeartAdapter w35HeartAdapter;

    /**
     * The day being shown and stepped by the arrows; it starts at today, the same day the first
     * load in onCreate uses.
     */
    private String currDay = WatchUtils.getCurrentDate();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_w35_detail_heart_layout);
        // Binding must come before initViews, because initViews and findHeartData use the
        // @BindView fields this fills.
        ButterKnife.bind(this);
        initViews();
        findHeartData(WatchUtils.getCurrentDate());
    }

    /**
     * Loads and shows the record for dateTime. With no stored device address or no stored record,
     * it shows placeholders instead. Any exception thrown while parsing or filling views is caught
     * and printed, so views already updated keep their new values.
     */
    private void findHeartData(String dateTime) {
        try {
            // The date label is set first, so it matches the chosen day even when the empty-data
            // path returns.
            commArrowDate.setText(dateTime);
            String macAddress = MyApp.getInstance().getMacAddress();
            if (WatchUtils.isEmpty(macAddress)) {
                showEmptyData();
                return;
            }
            // Looks up the raw record stored under key "rate" for this device and day; null means
            // nothing was saved for that pair.
            String todayDetail = B30HalfHourDao.getInstance().findOriginData(macAddress, dateTime, "rate");
            if (todayDetail == null) {
                showEmptyData();
                return;
            }
            YakDetailHeartBean bean = new Gson().fromJson(todayDetail, YakDetailHeartBean.class);
            // A value of 0 counts as no reading, so 0 shows as "--" rather than "0"; the same
            // holds for minimum and average.
            detailHeartMaxTv.setText(bean.getMaxHeartValue() == 0 ? "--" : String.valueOf(bean.getMaxHeartValue()));
            detailHeartMinTv.setText(bean.getMinHeartValue() == 0 ? "--" : String.valueOf(bean.getMinHeartValue()));
            detailHeartAvgTv.setText(bean.getAvgHeartValue() == 0 ? "--" : String.valueOf(bean.getAvgHeartValue()));

            List<Integer> heartValueList = bean.getHeartSourceList();
            Log.e("TAG", "------心率集合大小=" + heartValueList.size());
            //心率曲线图
            if (!heartValueList.isEmpty())
                w35HeartDetailView.setMaxHeartValue(Collections.max(heartValueList));
            // Collections.max throws on an empty list, so the scale above is set only when
            // readings exist; the list itself is still passed so an empty day clears the curve.
            w35HeartDetailView.setRateDataList(heartValueList);

            List<YakHeartBean> yakBeanList = bean.getHeartList();
            // The list is cleared and refilled in place because the adapter holds this exact
            // reference; assigning a new list to ytList would leave the adapter on the old rows.
            ytList.clear();
            ytList.addAll(yakBeanList);
            w35HeartAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets every figure to "--", empties the list, and gives the curve an empty data list with
     * the same drawing flags initViews sets.
     */
    private void showEmptyData() {
        detailHeartMaxTv.setText("--");
        detailHeartMinTv.setText("--");
        detailHeartAvgTv.setText("--");
        ytList.clear();
        w35HeartAdapter.notifyDataSetChanged();
        w35HeartDetailView.setCanvasBeanLin(true);
        w35HeartDetailView.setW35Heart(true);
        w35HeartDetailView.setRateDataList(new ArrayList<>());
    }

    private void initViews() {
        commentB30BackImg.setVisibility(View.VISIBLE);
        commentB30TitleTv.setText(getResources().getString(R.string.heart_rate));
        // Must be created before the adapter at the step below, since the adapter keeps this
        // reference rather than a copy.
        ytList = new ArrayList<>();
        LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(this);
        recyclerViewLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewLayoutManager.setMeasurementCacheEnabled(false);
        w35HeartRecyclerView.setLayoutManager(recyclerViewLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        w35HeartRecyclerView.addItemDecoration(dividerItemDecoration);
        w35HeartAdapter = new YakHeartAdapter(ytList);
        w35HeartRecyclerView.setAdapter(w35HeartAdapter);
        // Stroke width and the two flags here are reapplied by showEmptyData, so the curve draws
        // the same way after an empty day.
        w35HeartDetailView.setRadioStroke(1.5f);
        w35HeartDetailView.setCanvasBeanLin(true);
        w35HeartDetailView.setW35Heart(true);
    }

    /**
     * The back image closes the screen; the left arrow steps to the previous day and the right
     * arrow to the next.
     */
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
     * isPreDay true steps back one day, false steps forward. If the neighbouring date equals
     * currDay or comes back empty, nothing changes and nothing reloads; only a real change updates
     * currDay before reloading.
     */
    private void changeDayData(boolean isPreDay) {
        String date = WatchUtils.obtainAroundDate(currDay, isPreDay);
        if (date.equals(currDay))
            return;
        if (date.isEmpty())
            return;
        currDay = date;
        findHeartData(currDay);
    }

    /**
     * Turns minutes since midnight into "HH:mm" with zero padding, e.g. 75 gives hour 1 and minute
     * 15, so "01:15". Hours are not wrapped, so 1500 gives "25:00".
     */
    private String minuteToDateFormat(int time) {
        int hour = time / 60;
        int minute = time % 60;
        return (hour <= 9 ? "0" + hour : hour) + ":" + (minute <= 9 ? "0" + minute : minute);
    }

    /**
     * Row data shared with YakHeartAdapter; findHeartData and showEmptyData change it only in
     * place.
     */
    List<YakHeartBean> ytList;

    //心率适配器
    private class YakHeartAdapter extends RecyclerView.Adapter<YakHeartAdapter.YakHtViewHolder> {

        /**
         * Holds the caller's list itself, so changes made to ytList appear after the activity
         * notifies the adapter.
         */
        private List<YakHeartBean> yaHtBeanList;

        public YakHeartAdapter(List<YakHeartBean> list) {
            this.yaHtBeanList = list;
        }

        @Override
        public YakHtViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(YakDetailHeartActivity.this).inflate(R.layout.w30s_heartedata_item, parent, false);
            return new YakHtViewHolder(view);
        }

        @Override
        public void onBindViewHolder(YakHtViewHolder holder, int position) {
            // The time comes from DateTimeUtils formatting the entry's minute value; a heart value
            // of 0 shows as "--", and any other value shows as, e.g., "72 bpm".
            holder.hearte_time.setText(DateTimeUtils.minuteToDateFormat(yaHtBeanList.get(position).getTimeValue()));
            holder.hearte_value.setText(yaHtBeanList.get(position).getHeartValue() == 0 ? "--" : yaHtBeanList.get(position).getHeartValue() + " bpm");

        }

        @Override
        public int getItemCount() {
            return yaHtBeanList.size();
        }

        class YakHtViewHolder extends RecyclerView.ViewHolder {
            TextView hearte_time, hearte_value;

            public YakHtViewHolder(View itemView) {
                super(itemView);
                // Looked up once per holder, so rebinding a recycled row only sets text.
                hearte_time = (TextView) itemView.findViewById(R.id.hearte_time);
                hearte_value = (TextView) itemView.findViewById(R.id.hearte_value);
            }
        }
    }
}
