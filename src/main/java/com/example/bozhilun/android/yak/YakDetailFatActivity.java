/*
 * Shows one day of stored body-fat values for the connected device, as a chart and as a
 * time-labelled list. onCreate binds the views and sets up the list and chart in initViews, then
 * loads today. The arrows move currDay and reload through findData. findData reads that day's
 * stored JSON and parses a YakDetailFatBean. It feeds the bean's value list to the chart, scaled
 * to its largest value, and to ytList, which the inner adapter shows against labels taken from
 * xList. Absent data falls back to showEmptyData.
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
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.yak.bean.YakDetailFatBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 体脂
 */

public class YakDetailFatActivity extends WatchBaseActivity {

    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;
    @BindView(R.id.commArrowDate)
    TextView commArrowDate;
    @BindView(R.id.w35HeartDetailView)
    B30CusHeartView w35HeartDetailView;
    @BindView(R.id.w35HeartRecyclerView)
    RecyclerView w35HeartRecyclerView;

    /**
     * Shared with YakFatAdapter by reference. Updates clear and refill it in place before
     * notifying the adapter.
     */
    List<Integer> ytList;
    private YakFatAdapter w35HeartAdapter;

    /**
     * The day the arrows step from. It starts at today, matching the load in onCreate.
     */
    private String currDay = WatchUtils.getCurrentDate();

    /**
     * Row labels, read by list position in onBindViewHolder.
     */
    private List<String> xList = Arrays.asList(WatchUtils.timeStr);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_w35_detail_fat_layout);
        ButterKnife.bind(this);

        initViews();

        // initViews must run first, because findData and showEmptyData use ytList and the adapter
        // it creates.
        findData(WatchUtils.getCurrentDate());
    }

    private void findData(String day){
        // Any exception thrown during the load, including one from parsing, is printed, and the
        // list and chart stay as they were.
        try {

        commArrowDate.setText(day);

        String currMac = MyApp.getInstance().getMacAddress();

        if (WatchUtils.isEmpty(currMac)){
            showEmptyData();
            return;
        }

        // Looked up by device address, day and the "yak_detail_body_fat" type. A null result means
        // nothing is stored for that day.
        String originData = B30HalfHourDao.getInstance()
                .findOriginData(currMac, day, "yak_detail_body_fat");
        if (originData == null){
            showEmptyData();
            return;
        }

        YakDetailFatBean yakHtBeanList = new Gson()
                .fromJson(originData, YakDetailFatBean.class);

        List<Integer> valueListHtBean = yakHtBeanList.getValueList();
        // A missing or empty value list is shown as an empty day, since Collections.max on an
        // empty list throws.
        if (valueListHtBean == null || valueListHtBean.isEmpty()) {
            showEmptyData();
            return;
        }

            Log.e("TAG", "------体脂集合="+valueListHtBean);

        // The chart's maximum is set before its data. For example, values [0, 18, 22] give a
        // maximum of 22.
        w35HeartDetailView.setMaxHeartValue(Collections.max(valueListHtBean));
        w35HeartDetailView.setRateDataList(valueListHtBean);
        ytList.clear();
        ytList.addAll(valueListHtBean);
        w35HeartAdapter.notifyDataSetChanged();

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void showEmptyData(){
        ytList.clear();
        w35HeartAdapter.notifyDataSetChanged();

        // Re-applies the same two chart flags set in initViews, then hands the chart an empty
        // list.
        w35HeartDetailView.setCanvasBeanLin(true);
        w35HeartDetailView.setW35Heart(true);
        w35HeartDetailView.setRateDataList(new ArrayList<>());
    }

    private void initViews() {
        commentB30BackImg.setVisibility(View.VISIBLE);
        commentB30TitleTv.setText(getResources().getString(R.string.body_fat));
        ytList = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // Items are remeasured on every layout pass instead of reusing cached measurements.
        linearLayoutManager.setMeasurementCacheEnabled(false);
        w35HeartRecyclerView.setLayoutManager(linearLayoutManager);
        w35HeartRecyclerView.addItemDecoration(new DividerItemDecoration(YakDetailFatActivity.this, DividerItemDecoration.VERTICAL));
        w35HeartAdapter = new YakFatAdapter(ytList);
        w35HeartRecyclerView.setAdapter(w35HeartAdapter);

        // The stroke and flags are set once here; showEmptyData sets the two flags again whenever
        // a day has no data.
        w35HeartDetailView.setRadioStroke(1.5f);
        w35HeartDetailView.setCanvasBeanLin(true);
        w35HeartDetailView.setW35Heart(true);

    }

    @OnClick({R.id.commentB30BackImg,R.id.commArrowLeft, R.id.commArrowDate,R.id.commArrowRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                finish();
                break;
            case R.id.commArrowLeft:
                changeDayData(true);
                break;
            case R.id.commArrowDate:
                break;
            case R.id.commArrowRight:
                changeDayData(false);
                break;
        }
    }

    /**
     * last is true for the left arrow and false for the right. When obtainAroundDate returns an
     * empty or unchanged date, the screen stays as it is.
     */
    private void changeDayData(boolean last){
        String newDay = WatchUtils.obtainAroundDate(currDay, last);
        if (newDay.equals(currDay) || newDay.isEmpty()){
            return;
        }
        currDay = newDay;

        findData(newDay);
    }

    /**
     * Lists one row per value in the shared list. Row i pairs label i from xList with value i.
     */
    private class YakFatAdapter extends RecyclerView.Adapter<YakFatAdapter.YakHtViewHolder> {

        private List<Integer> yaHtBeanList;

        public YakFatAdapter(List<Integer> yaHtBeanList) {
            this.yaHtBeanList = yaHtBeanList;
        }

        @Override
        public YakHtViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            View view = LayoutInflater.from(YakDetailFatActivity.this)
                    .inflate(R.layout.yak_detail_fat_item, viewGroup, false);

            return new YakHtViewHolder(view);

        }

        @Override
        public void onBindViewHolder( YakHtViewHolder holder, int position) {

            int localPosition;
            // A position outside xList's range falls back to index 0 for both the label and the
            // value. So a value list longer than xList shows the first row again instead of
            // throwing on the label lookup.
            if (position > xList.size() -1 || position < 0) {
                localPosition = 0;
            } else {
                localPosition = position;
            }
            holder.tv_time.setText(xList.get(localPosition));
            // A zero shows as "--" and any other value as a percentage. For example, 18 gives "18
            // %".
            holder.tv_value.setText(yaHtBeanList.get(localPosition) == 0 ? "--" : String.valueOf(yaHtBeanList.get(localPosition)) + " %");
        }



        @Override
        public int getItemCount() {
            return yaHtBeanList.size();
        }

        class YakHtViewHolder extends RecyclerView.ViewHolder {

            TextView tv_time;
            TextView tv_value;

            public YakHtViewHolder(View itemView) {
                super(itemView);
                tv_time = itemView.findViewById(R.id.tv_time);
                tv_value = itemView.findViewById(R.id.tv_value);
            }
        }
    }
}
