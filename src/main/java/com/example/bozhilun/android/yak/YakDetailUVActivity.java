/*
 * Shows one day's UV readings for the connected watch as a curve in B30CusHeartView and as a list
 * of rows pairing a time label with a value. initViews creates ytList and a YakUVAdapter around it
 * before findData runs. findData loads the "yak_detail_uv" record from B30HalfHourDao, parses it
 * with Gson and refills ytList in place. The arrows move currDay through changeDayData and reload,
 * and the back image finishes the screen.
 */
package com.example.bozhilun.android.yak;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.example.bozhilun.android.yak.bean.YakDetailUVBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class YakDetailUVActivity extends WatchBaseActivity {


    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;

    @BindView(R.id.w35HeartDetailView)
    B30CusHeartView w35HeartDetailView;
    @BindView(R.id.commArrowDate)
    TextView commArrowDate;
    @BindView(R.id.w35HeartRecyclerView)
    RecyclerView w35HeartRecyclerView;

    /**
     * The values shown in the list; YakUVAdapter keeps this same list, so it is only cleared and
     * refilled, never reassigned.
     */
    List<Integer> ytList;
    private YakUVAdapter w35HeartAdapter;
    private String currDay = WatchUtils.getCurrentDate();
    /**
     * Fixed-size list over WatchUtils.timeStr; the adapter labels row n with its nth entry.
     */
    private List<String> xList = Arrays.asList(WatchUtils.timeStr);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_w35_detail_uv_layout);
        ButterKnife.bind(this);

        initViews();
        // currDay also starts at the current date, so the first load and the starting point for
        // the arrows agree.
        findData(WatchUtils.getCurrentDate());
    }

    /**
     * Loads the stored UV values for day into the curve view and the list. A null lookup or an
     * empty value list counts as no data; other failures are logged by the catch and leave the previous values on
     * screen.
     */
    private void findData(String day) {
        try {
            commArrowDate.setText(day);
            String mac = MyApp.getInstance().getMacAddress();
            if (WatchUtils.isEmpty(mac)) {
                showEmptyData();
                return;
            }
            String heartStr = B30HalfHourDao.getInstance().findOriginData(mac, day, "yak_detail_uv");
            if (heartStr == null) {
                showEmptyData();
                return;
            }
            YakDetailUVBean heartBean = new Gson().fromJson(heartStr, YakDetailUVBean.class);
            List<Integer> valueList = heartBean.getValueList();
            if (valueList == null || valueList.isEmpty()) {
                showEmptyData();
                return;
            }
            Log.e("TAG","------水分集合大小="+valueList);
            // The list is non-empty here, which Collections.max requires; readings 0, 3 and 7 give
            // 7, and that maximum is passed to the curve before the values themselves.
            int maxHeartValue = Collections.max(valueList);
            w35HeartDetailView.setMaxHeartValue(maxHeartValue);
            w35HeartDetailView.setRateDataList(valueList);

            // Refilled in place so that the adapter, which holds this same list, sees the new
            // values after the notify.
            ytList.clear();
            ytList.addAll(valueList);
            w35HeartAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the list and notifies the adapter, re-applies the two view flags that initViews
     * sets, and gives the curve a fresh empty list so no points from the previous day remain. The
     * date label keeps the requested day, because findData sets it first.
     */
    private void showEmptyData() {
        ytList.clear();
        w35HeartAdapter.notifyDataSetChanged();

        w35HeartDetailView.setCanvasBeanLin(true);
        w35HeartDetailView.setW35Heart(true);
        List<Integer> valueList = new ArrayList<>();
        w35HeartDetailView.setRateDataList(valueList);
    }


    private void initViews() {
        commentB30BackImg.setVisibility(View.VISIBLE);
        commentB30TitleTv.setText(getResources().getString(R.string.uv_title));


        ytList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Item sizes are measured each time instead of being reused from a cache.
        linearLayoutManager.setMeasurementCacheEnabled(false);
        w35HeartRecyclerView.setLayoutManager(linearLayoutManager);
        w35HeartRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        w35HeartAdapter = new YakUVAdapter(ytList);
        w35HeartRecyclerView.setAdapter(w35HeartAdapter);

        w35HeartDetailView.setRadioStroke(1.5f);

        w35HeartDetailView.setCanvasBeanLin(true);
        w35HeartDetailView.setW35Heart(true);

    }

    @OnClick({R.id.commentB30BackImg, R.id.commArrowLeft, R.id.commArrowRight,R.id.commArrowDate})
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
     * obtainAroundDate gives the neighbouring day, with true passed from the left arrow and false
     * from the right. An unchanged or empty result is ignored; otherwise currDay is updated and
     * the data reloaded.
     */
    private void changeDayData(boolean off) {
        String strDate = WatchUtils.obtainAroundDate(currDay, off);
        if (!strDate.equals(currDay)) {
            if (strDate.isEmpty()) return;
            currDay = strDate;
            findData(strDate);
        }
    }

    /**
     * Adapter over the UV value list, held by reference. The row count follows that list, and each
     * row's label comes from xList at the same position.
     */
    private class YakUVAdapter extends RecyclerView.Adapter<YakUVAdapter.YakHtViewHolder>{

        private List<Integer> yaHtBeanList;
        public YakUVAdapter(List<Integer> yaHtBeanList1){
            this.yaHtBeanList = yaHtBeanList1;
        }


        @NonNull
        @Override
        public YakHtViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(YakDetailUVActivity.this).inflate(R.layout.yak_detail_uv_item,parent,false);
            return new YakHtViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull YakHtViewHolder holder, int position) {
            // A position outside xList falls back to 0 for both the label and the value, so with
            // more values than labels the extra rows repeat the first row.
            if ((position > xList.size() - 1) || (position < 0)) {
                position = 0;
            }
            holder.tv_time.setText(xList.get(position));
            // A reading of 0 shows as "--" and any other value as its number, so 0 gives "--" and
            // 5 gives "5".
            holder.tv_value.setText(yaHtBeanList.get(position) == 0 ? "--" : ( "" +yaHtBeanList.get(position)));

        }

        @Override
        public int getItemCount() {
            // Sized by the value list, not by xList.
            return yaHtBeanList.size();
        }

        class YakHtViewHolder extends RecyclerView.ViewHolder{

            TextView tv_time,tv_value;

            public YakHtViewHolder(@NonNull View itemView) {
                super(itemView);
                tv_time = itemView.findViewById(R.id.tv_time);
                tv_value = itemView.findViewById(R.id.tv_value);
            }
        }
    }
}
