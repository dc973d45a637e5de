/*
 * Shows one day of stored water readings for the current device. A chart view draws the values,
 * and a vertical list shows each value next to a time label. findData uses the saved MAC address
 * to read the day's raw JSON from B30HalfHourDao. It parses the JSON with Gson and pushes the
 * values into the chart and into ytList, which backs the adapter; when there is no data, both are
 * reset to empty. The arrow buttons step currDay one day back or forward and reload. initViews
 * must run before findData, because findData and showEmptyData both use the list and the adapter
 * that initViews creates.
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
import com.example.bozhilun.android.yak.bean.YakDetailWaterBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class YakDetailWaterActivity extends WatchBaseActivity {

    @BindView(R.id.w35HeartDetailView)
    B30CusHeartView w35HeartDetailView;
    @BindView(R.id.w35HeartRecyclerView)
    RecyclerView w35HeartRecyclerView;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;
    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.commArrowDate)
    TextView commArrowDate;

    private YakWaterAdapter w35HeartAdapter;
    /**
     * The adapter reads this exact list instance. Changing it and then calling
     * notifyDataSetChanged refreshes the rows.
     */
    List<Integer> ytList;
    /**
     * The day on screen, in the format WatchUtils.getCurrentDate returns. changeDayData moves it
     * and passes it to findData.
     */
    private String currDay = WatchUtils.getCurrentDate();
    /**
     * Time labels for the rows; row i shows element i.
     */
    private List<String> xList = Arrays.asList(WatchUtils.timeStr);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_w35_detail_water_layout);
        ButterKnife.bind(this);

        initViews();
        findData(WatchUtils.getCurrentDate());
    }

    private void findData(String day){
        // Any exception, such as malformed JSON thrown by Gson, is only printed. Apart from the
        // date label set first, the views keep what they showed before.
        try {
            commArrowDate.setText(day);
            String macAddress = MyApp.getInstance().getMacAddress();
            // Without a bound device there is no key for the lookup, so the day is shown as empty.
            if (WatchUtils.isEmpty(macAddress)){
                showEmptyData();
                return;
            }
            // The stored record is keyed by MAC address, day and the type string.
            String queryById = B30HalfHourDao.getInstance().findOriginData(macAddress, day, "yak_detail_water");
            if (queryById == null) {
                showEmptyData();
                return;
            }
            YakDetailWaterBean w35DetailWaterBean = new Gson().fromJson(queryById, YakDetailWaterBean.class);
            List<Integer> valueList = w35DetailWaterBean.getValueList();
            // Gson leaves a missing JSON field null, so a record without the list is treated as
            // empty and goes to the empty path.
            if (valueList == null) valueList = new ArrayList<>();
            Log.e("TAG", "------水分集合大小="+valueList);
            if (valueList.isEmpty()) {
                showEmptyData();
                return;
            }
            // The chart's scale comes from the largest reading; for example, values [0, 40, 65]
            // give a maximum of 65. Collections.max throws on an empty list, but the check above
            // has already returned in that case.
            w35HeartDetailView.setMaxHeartValue(Collections.max(valueList));
            w35HeartDetailView.setRateDataList(valueList);
            // The list is cleared and refilled in place, not replaced, because the adapter holds
            // this same instance.
            ytList.clear();
            ytList.addAll(valueList);
            w35HeartAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showEmptyData() {
        ytList.clear();
        w35HeartAdapter.notifyDataSetChanged();
        // Resets the chart to the same flags initViews sets, then gives it an empty data list.
        w35HeartDetailView.setCanvasBeanLin(true);
        w35HeartDetailView.setW35Heart(true);
        List<Integer> heartList = new ArrayList<>();
        w35HeartDetailView.setRateDataList(heartList);
    }

    private void initViews() {
        commentB30BackImg.setVisibility(View.VISIBLE);
        commentB30TitleTv.setText(getResources().getString(R.string.water));
        ytList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        linearLayoutManager.setMeasurementCacheEnabled(false);
        w35HeartRecyclerView.setLayoutManager(linearLayoutManager);
        w35HeartRecyclerView.addItemDecoration(new DividerItemDecoration(this, RecyclerView.VERTICAL));

        w35HeartAdapter = new YakWaterAdapter(ytList);
        w35HeartRecyclerView.setAdapter(w35HeartAdapter);
        w35HeartDetailView.setRadioStroke(1.5f);
        w35HeartDetailView.setCanvasBeanLin(true);
        w35HeartDetailView.setW35Heart(true);
    }

    @OnClick({R.id.commentB30BackImg, R.id.commArrowDate, R.id.commArrowRight, R.id.commArrowLeft})
    public void onClick(View view) {
        // The date label is bound to this method too, but it falls to default and does nothing.
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                finish();
                break;
            case R.id.commArrowLeft:
                // true asks for the day before currDay; false asks for the day after.
                changeDayData(true);
                break;
            case R.id.commArrowRight:
                changeDayData(false);
                break;
            default:
                break;
        }
    }

    private void changeDayData(boolean isLastDay) {
        String aroundData = WatchUtils.obtainAroundDate(currDay, isLastDay);
        // If obtainAroundDate returns the same day or an empty string, currDay stays as it is and
        // nothing reloads.
        if (aroundData.equals(currDay) || aroundData.isEmpty())
            return;
        currDay = aroundData;
        findData(currDay);

    }

    private class YakWaterAdapter extends RecyclerView.Adapter<YakWaterAdapter.YakHtViewHolder> {

        private List<Integer> yaHtBeanList;

        public YakWaterAdapter(List<Integer> yaHtBeanList) {
            this.yaHtBeanList = yaHtBeanList;
        }

        @Override
        public YakHtViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
            View view = LayoutInflater.from(YakDetailWaterActivity.this).inflate(R.layout.yak_detail_water_item, parent, false);
            return new YakWaterAdapter.YakHtViewHolder(view);
        }

        @Override
        public void onBindViewHolder(YakHtViewHolder holder, int position) {
            // A position outside xList is replaced by 0 before both lookups. If there are more
            // values than time labels, the extra rows repeat the first label and the first value.
            if (position > xList.size() - 1 || position < 0) position = 0;
            holder.tv_time.setText(xList.get(position));
            // A reading of 0 shows as "--". Any other reading gets a percent sign, so 42 shows as
            // "42 %".
            holder.tv_value.setText(yaHtBeanList.get(position) == 0 ? "--" : yaHtBeanList.get(position) + " %");
        }

        @Override
        public int getItemCount() {
            // The row count follows the value list, not xList.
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
