/*
 * Shows one day of stored blood pressure readings for the connected device, as a list and as a
 * chart. onCreate binds the views and builds the list adapter and chart buffer in initViews, then
 * loads today. The arrow buttons move currDay back or forward and reload through findBpData.
 * findBpData reads that day's stored JSON for the current device address, parses it into
 * YakBloodBean records, refills the list shared with YakBpAdapter and rebuilds the chart's point
 * list. A missing address, a missing record or a null parse result goes to showEmpty, which clears
 * both views.
 */
package com.example.bozhilun.android.yak;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.b30view.CusB30CusBloadView;
import com.example.bozhilun.android.b30.bean.B30HalfHourDao;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.h8.utils.DateTimeUtils;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.yak.adapter.YakBpAdapter;
import com.example.bozhilun.android.yak.bean.YakBloodBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 血压
 */

public class YakDetailBloodActivity extends WatchBaseActivity {

    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;
    @BindView(R.id.commentB30ShareImg)
    ImageView commentB30ShareImg;
    @BindView(R.id.b30DetailLowestBloadTv)
    TextView b30DetailLowestBloadTv;
    @BindView(R.id.b30DetailHeightBloadTv)
    TextView b30DetailHeightBloadTv;
    @BindView(R.id.b30DetailLowestBloadDateTv)
    TextView b30DetailLowestBloadDateTv;
    @BindView(R.id.b30DetailHeightBloadDateTv)
    TextView b30DetailHeightBloadDateTv;
    @BindView(R.id.b30DetailBloadRecyclerView)
    RecyclerView b30DetailBloadRecyclerView;
    /**
     * Date label between the arrows; findBpData writes the shown day into it on every load.
     */
    @BindView(R.id.commArrowDate)
    TextView bloadCurrDateTv;
    @BindView(R.id.bloodTxtLayout)
    LinearLayout bloodTxtLayout;
    @BindView(R.id.cusB30BpView)
    CusB30CusBloadView cusB30BpView;

    /**
     * The adapter holds this same list object, passed to it in initViews. It is only ever cleared
     * and refilled, never reassigned, so the adapter keeps seeing the current data.
     */
    private List<YakBloodBean> bloodBeanList;

    /**
     * The day the arrows step from. It starts at today to match the first load in onCreate.
     */
    private  String currDay = WatchUtils.getCurrentDate();

    private YakBpAdapter yakBpAdapter;

    /**
     * Chart points, one single-entry map per reading: formatted time mapped to a map of low value
     * to high value. It is rebuilt from empty on every load.
     */
    private List<Map<String, Map<Integer, Integer>>> cusResultMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b30_bload_detail);
        // Must follow setContentView so the bound views exist, and must come before initViews,
        // which uses them.
        ButterKnife.bind(this);

        initViews();

        // initViews must run first, because findBpData uses cusResultMap, bloodBeanList and the
        // adapter it creates and would throw on null otherwise.
        findBpData(WatchUtils.getCurrentDate());
    }

    private void findBpData(String day){

        // Cleared before any early return, so a previous day's points never carry into the next
        // chart.
        cusResultMap.clear();

        bloadCurrDateTv.setText(day);

        String currMac = MyApp.getInstance().getMacAddress();

        if (WatchUtils.isEmpty(currMac)){
            showEmpty();
            return;
        }

        // Records are looked up by device address, day and the "yak_detail_blood" type. A null
        // result means nothing is stored for that day.
        String originData = B30HalfHourDao.getInstance()
                .findOriginData(currMac, day, "yak_detail_blood");

        if (originData == null){
            showEmpty();
            return;
        }


        // A record holding the JSON text "null" or an empty string yields a null list, shown as an
        // empty day.
        List<YakBloodBean> yakBeanBloodBeanList = new Gson()
                .fromJson(originData, new TypeToken<List<YakBloodBean>>(){}.getType());

        if (yakBeanBloodBeanList == null){
            showEmpty();
            return;
        }

        // Clearing and refilling keeps the list reference the adapter holds, so
        // notifyDataSetChanged shows the new rows.
        bloodBeanList.clear();
        bloodBeanList.addAll(yakBeanBloodBeanList);

        yakBpAdapter.notifyDataSetChanged();


        for (YakBloodBean yakBloodBean : yakBeanBloodBeanList) {
            Map<Integer,Integer> idMap = new ArrayMap<>();
            // For example, a reading with low 80 and high 120 becomes {80=120}, stored under the
            // string that DateTimeUtils.minuteToDateFormat gives for its time value.
            idMap.put(yakBloodBean.getLowBp(), yakBloodBean.getHeightBp());

            Map<String, Map<Integer, Integer>> integerMap = new HashMap<>();
            integerMap.put(DateTimeUtils.minuteToDateFormat(yakBloodBean.getTimeValue()), idMap);

            cusResultMap.add(integerMap);

        }

        // The chart's x size is set to the number of readings before the points are handed over.
        cusB30BpView.setxVSize(yakBeanBloodBeanList.size());
        cusB30BpView.setResultMapData(cusResultMap);
    }

    private void showEmpty(){
        bloodBeanList.clear();
        yakBpAdapter.notifyDataSetChanged();

        // The chart gets a new empty list, so no points remain drawn.
        cusB30BpView.setResultMapData(new ArrayList<Map<String, Map<Integer, Integer>>>());
    }

    private void initViews() {
        commentB30BackImg.setVisibility(View.VISIBLE);
        commentB30TitleTv.setText(getResources().getString(R.string.bloodpressure));

        bloodTxtLayout.setVisibility(View.GONE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        b30DetailBloadRecyclerView.setLayoutManager(linearLayoutManager);
        b30DetailBloadRecyclerView.addItemDecoration(new DividerItemDecoration(YakDetailBloodActivity.this, DividerItemDecoration.VERTICAL));
        bloodBeanList = new ArrayList<>();
        // The cast holds because bloodBeanList was just created as an ArrayList.
        yakBpAdapter = new YakBpAdapter(YakDetailBloodActivity.this, (ArrayList<YakBloodBean>) bloodBeanList,R.layout.item_b30_step_detail_layout);
        b30DetailBloadRecyclerView.setAdapter(yakBpAdapter);

        cusResultMap = new ArrayList<>();

    }



    @OnClick({R.id.commentB30BackImg, R.id.commArrowDate,R.id.commArrowLeft,R.id.commArrowRight})
    public void onViewClicked(View view) {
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
            case R.id.commArrowDate:
                break;
        }
    }

    /**
     * last is true for the left arrow and false for the right. When obtainAroundDate returns an
     * empty or unchanged date, currDay and the screen stay as they are.
     */
    private void changeDayData(boolean last){
        String newDay = WatchUtils.obtainAroundDate(currDay, last);
        if (newDay.equals(currDay) || newDay.isEmpty()){
            return;
        }
        currDay = newDay;

        findBpData(newDay);
    }

}
