/*
 * Shows a paired device's stored step, heart-rate, sleep and blood-pressure history for a week,
 * month or year range chosen by three tabs. setClearStyle marks the chosen tab and calls
 * findDataForDB, which queries CommDBManager for each record type between a start and end date and
 * hands each non-empty list to an analysis method. Each analysis method sorts its records by date
 * string on a new thread, fills shared field lists with one point per record (or one average per
 * month in year mode), then posts a message code 1 to 4. The main-thread handler reads those
 * fields only after its message arrives and draws the step view, heart chart, sleep chart or
 * blood-pressure view.
 */
package com.example.bozhilun.android.commdbserver;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.b30view.B30BloadDataView;
import com.example.bozhilun.android.b30.b30view.CustomerScrollView;
import com.example.bozhilun.android.h8.LazyFragment;
import com.example.bozhilun.android.h8.data.BarXFormartValue;
import com.example.bozhilun.android.h8.data.ValueFormatter;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.view.MpChartMarkView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.Gson;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

/**
 * 判断各种数据
 */

public class CommDataFragment extends LazyFragment {

    private static final String TAG = "CommDataFragment";
    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;

    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;

    @BindView(R.id.b30DataWeekTv)
    TextView b30DataWeekTv;

    @BindView(R.id.b30DataMonthTv)
    TextView b30DataMonthTv;

    @BindView(R.id.b30DataYearTv)
    TextView b30DataYearTv;

    private Gson gson =new Gson();

    Unbinder unbinder;

    @BindView(R.id.customerStepView)
    CustomerScrollView customerStepView;

    @BindView(R.id.heartLinChart)
    LineChart heartLinChart;

    @BindView(R.id.sleepLinChart)
    LineChart sleepLinChart;

    @BindView(R.id.b30BloadChartLin)
    RelativeLayout b30BloadChartLin;

    @BindView(R.id.bloodDataValueTv)
    TextView bloodDataValueTv;
    @BindView(R.id.charBloadView)
    B30BloadDataView charBloadView;

    /**
     * X-axis labels for the blood-pressure view, index-aligned with the chart's points; at least
     * seven long after mendTime pads it.
     */
    private ArrayList<String> bloodDateList = new ArrayList<>();
    /**
     * Scratch label list: the full month-mode dates or sorted year-mode month keys, before
     * mendTime thins them into bloodDateList.
     */
    private ArrayList<String> tempBloodDateList = new ArrayList<>();
    /**
     * One SparseIntArray per point, each holding a single pair whose key is the number after "-"
     * and whose value is the number before it.
     */
    private List<SparseIntArray> bloodList = new ArrayList<>();
    /**
     * Day count of the selected range (7, 30 or 365), written by setClearStyle.
     */
    private int SectectCode=7;


    View commView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before initViews and initData, since both read bound fields.
        commView = inflater.inflate(R.layout.fragment_b30_data,container,false);
        unbinder = ButterKnife.bind(this,commView);
        initViews();
        // Runs the first query: initData ends with setClearStyle(0), the week range.
        initData();
        return commView;
    }

    private void initViews() {
        commentB30BackImg.setVisibility(View.VISIBLE);
        commentB30TitleTv.setText(getResources().getString(R.string.data));

        // The blood-pressure chart row is shown only when the "is_b31_bp" preference is true;
        // otherwise it is GONE.
        boolean isB31_BP = (boolean) SharedPreferencesUtils.getParam(getActivity(), "is_b31_bp", false);
        b30BloadChartLin.setVisibility(isB31_BP?View.VISIBLE:View.GONE);
    }

    private void initData() {
        // The chart lists are created here, before setClearStyle(0), because findDataForDB and the
        // workers call clear() on them and would fail on null.
        mValues = new ArrayList<>();
        xStepList = new ArrayList<>();
        heartValues = new ArrayList<>();
        heartXList = new ArrayList<>();
        sleepVlaues = new ArrayList<Float>();
        sleepXList = new ArrayList<>();
        sleepBarEntryList = new ArrayList<>();
        setClearStyle(0);
    }

    /**
     * 查询数据
     * @param selectCode 选着本周，还是本月 还是本年 0,1,2
     */
    private void findDataForDB(int selectCode) {
        // Step lists are cleared here on the main thread; heart, sleep and blood lists are cleared
        // later inside their own worker threads.
        mValues.clear();
        xStepList.clear();
        // Code 1 uses a 30-day start, code 2 a 365-day start and any other code, including 0, a
        // 7-day start.
        String endTime = WatchUtils.obtainFormatDate(1);
        String startTime;
        if (selectCode == 1) {
            startTime = WatchUtils.obtainFormatDate(30);
        } else if (selectCode == 2) {
            startTime = WatchUtils.obtainFormatDate(365);
        } else {
            startTime = WatchUtils.obtainFormatDate(7);
        }
        Log.e(TAG, "------startDay=" + startTime + "--endDay=" + endTime);

        String bleMac = WatchUtils.getSherpBleMac(getContext());
        // With no stored device address, heart and sleep charts are redrawn with empty lists and
        // no queries run; step and blood views are left unchanged.
        if (WatchUtils.isEmpty(bleMac)){
            showHeartChartView(new ArrayList<>(),new ArrayList<>());//展示心率
            showSleepChart(new ArrayList<>(), new ArrayList<>());
            return;
        }
        //步数查询
        List<CommDownloadDb> stepCountDb = CommDBManager.getCommDBManager().findCommDownloadDb(bleMac,
                "comm_step_type", startTime, endTime);
        Log.e("CommDataFragment","-----步数集合="+gson.toJson(stepCountDb));
        // An empty or null step result posts no message, so customerStepView keeps its previous
        // content.
        if (stepCountDb!=null && !stepCountDb.isEmpty()){//求步数集和
            analysisStepData(stepCountDb,selectCode);
        }

        //心率
        List<CommDownloadDb> heartCountDB = CommDBManager.getCommDBManager().findCommDownloadDb(bleMac,
                CommDBManager.COMM_TYPE_HEART, startTime, endTime);
        // Empty heart data is passed as empty lists so the heart chart takes its empty path
        // instead of waiting for a message.
        if (heartCountDB!=null && !heartCountDB.isEmpty()){
            analysisHeartData(heartCountDB,selectCode);
        }else{
            showHeartChartView(new ArrayList<>(),new ArrayList<>());//展示心率
        }

        //睡眠
        List<CommDownloadDb> sleepCountDB = CommDBManager.getCommDBManager().findCommDownloadDb(bleMac,
                CommDBManager.COMM_TYPE_SLEEP, startTime, endTime);
        if (sleepCountDB!= null && !sleepCountDB.isEmpty()){
            analysisSleepData(sleepCountDB,selectCode);
        }else{
            showSleepChart(new ArrayList<>(), new ArrayList<>());//展示睡眠质量
        }

        //血压
        List<CommDownloadDb> bloodDB = CommDBManager.getCommDBManager().findCommDownloadDb(bleMac,
                CommDBManager.COMM_TYPE_BLOOD, startTime, endTime);
        // Blood pressure has no empty branch; with no records the blood view is not updated.
        if (bloodDB!= null && !bloodDB.isEmpty()){
            analysisBloodData(bloodDB,selectCode);
        }
    }

    /**
     * 求血压数据
     * @param bloodDb
     */
    private void analysisBloodData(List<CommDownloadDb> bloodDb, final int selectCode) {
        // Work runs on a new thread; results reach the UI only through message 4, which hands the
        // view bloodList and bloodDateList.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // All three blood lists are rebuilt from scratch each run, so an earlier range's
                // points never mix with the new ones.
                tempBloodDateList.clear();
                bloodDateList.clear();
                bloodList.clear();

                // Sorting by date string keeps each month's records next to each other, which the
                // single running totals below depend on.
                Collections.sort(bloodDb, new Comparator<CommDownloadDb>() {
                    @Override
                    public int compare(CommDownloadDb commDownloadDb, CommDownloadDb t1) {
                        return commDownloadDb.getDateStr().compareTo(t1.getDateStr());
                    }
                });
                // bloodMaps holds per-month "sumA-sumB" strings and monthBlood the count of
                // records that added to them, keyed by month text.
                Map<String,String> bloodMaps = new HashMap<>();
                Map<String,Integer> monthBlood = new HashMap<>();

                // Running totals for the month being read; they are valid only because sorted
                // records arrive month by month.
                int siDiastolicTemp = 0;
                int siDiastolicTotal = 0;
                int siSystolicTotal = 0;

                for (CommDownloadDb bloodDB : bloodDb) {
                    String stepNumber = bloodDB.getStepNumber();
                    // stepNumber holds two numbers joined by "-"; a non-numeric part makes
                    // parseInt throw, ending this worker before message 4 is sent.
                    int siSystolic = Integer.parseInt(StringUtils.substringBefore(stepNumber,"-").trim());
                    int siDiastolic = Integer.parseInt(StringUtils.substringAfter(stepNumber,"-"));
                    String date = bloodDB.getDateStr();

                    if (selectCode == 2){//安月份分组
                        // Characters 2 to 7 of the date form the month key; for a yyyy-MM-dd
                        // string this keeps yy-MM, so keys sort by year then month.
                        String dateMonthTime = date.substring(2,7);
                        // A known key means the current month continues and a non-zero reading is
                        // added; a new key restarts the totals, at zero if its first reading is
                        // zero.
                        if (bloodMaps.get(dateMonthTime)!=null){
                            if (siSystolic!=0){
                                siDiastolicTemp +=1;
                                siDiastolicTotal += siSystolic;
                                siSystolicTotal += siDiastolic;
                            }
                        }else{
                            if (siSystolic!=0){//血压不为0
                                siDiastolicTemp = 1;
                                siDiastolicTotal = siSystolic;
                                siSystolicTotal = siDiastolic;
                            }else{
                                siDiastolicTemp = 0;
                                siDiastolicTotal = 0;
                                siSystolicTotal = 0;
                            }
                        }
                        // Overwrites the month's entry with the latest running totals after every
                        // record, so the last record of the month leaves the full sums.
                        bloodMaps.put(dateMonthTime,siDiastolicTotal+"-"+siSystolicTotal);
                        monthBlood.put(dateMonthTime,siDiastolicTemp);
                    }else{
                        // Week and month modes keep one point per record, labelled by the date
                        // text from index 5 onward.
                        SparseIntArray sparseIntArray = new SparseIntArray();
                        sparseIntArray.append(siDiastolic,siSystolic);
                        bloodList.add(sparseIntArray);
                        // Month-mode labels are collected first so mendTime can thin them; week
                        // labels go straight to bloodDateList.
                        if (selectCode == 1) { //月份
                            tempBloodDateList.add(date.substring(5,date.length()));
                        }else//周
                            bloodDateList.add(date.substring(5,date.length()));
                    }

                }

                if (selectCode == 1) { //月份
                    // Thins the month labels to about seven, e.g. 30 labels give step 30/7 = 4 and
                    // keep indices 0, 4, …, 28.
                    bloodDateList.addAll(mendTime(tempBloodDateList));
                }

                // Year mode turns each month's sums into one averaged point, ordered by the sorted
                // month keys.
                if (selectCode ==2){
                    //按月份走，控制在7个点
                    Set<Map.Entry<String,String>> entrySet = bloodMaps.entrySet();
                    for (Map.Entry<String,String> entry:entrySet){
                        tempBloodDateList.add(entry.getKey());
                    }
                    // HashMap key order is arbitrary, so keys are sorted by text to give
                    // chronological order.
                    Collections.sort(tempBloodDateList, new Comparator<String>() {
                        @Override
                        public int compare(String s, String t1) {
                            return s.compareTo(t1);
                        }
                    });
                    for (int i = 0; i < tempBloodDateList.size();i++){
                        SparseIntArray sparseIntArray = new SparseIntArray();
                        // The month's record count, as a float so the division below is floating
                        // point before truncation.
                        float avabloodTime = monthBlood.get(tempBloodDateList.get(i)).intValue();
                        String avaBloodStr = bloodMaps.get(tempBloodDateList.get(i));

                        int siSystolic = Integer.valueOf(StringUtils.substringBefore(avaBloodStr,"-"));
                        int siDiastolic = Integer.valueOf(StringUtils.substringAfter(avaBloodStr,"-"));

                        // Each average is truncated to int, e.g. sums 360 and 240 over 3 readings
                        // give 80 and 120.
                        int siDiastolicAve = (int) ((int)siDiastolic / avabloodTime);
                        int siSystolicAve = (int) ((int)siSystolic / avabloodTime);

                        sparseIntArray.append(siDiastolicAve,siSystolicAve);
                        bloodList.add(sparseIntArray);
                    }
                    bloodDateList.addAll(mendTime(tempBloodDateList));
                }

                // Message 4 makes the handler draw charBloadView from bloodList and bloodDateList.
                handler.sendEmptyMessage(4);
            }
        }).start();

    }

    /**
     * 求睡眠总和
     * @param sleepCountDB
     * @param selectCode
     */
    private void analysisSleepData(List<CommDownloadDb> sleepCountDB,final int selectCode) {
        // Mirrors the blood worker: sorts by date, builds per-day or per-month values, then posts
        // message 3.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The shared sleep lists are cleared on this worker thread, not by findDataForDB.
                sleepVlaues.clear();
                sleepXList.clear();

                Collections.sort(sleepCountDB, new Comparator<CommDownloadDb>() {
                    @Override
                    public int compare(CommDownloadDb commDownloadDb, CommDownloadDb t1) {
                        return commDownloadDb.getDateStr().compareTo(t1.getDateStr());
                    }
                });

                Map<String,Integer> sleepMaps = new HashMap<>();
                Map<String,Integer> monthSleepMaps = new HashMap<>();
                int avaSleepTime = 0;
                int avaSleppCount = 0;

                for (CommDownloadDb commDownloadDb:sleepCountDB){
                    String sleepStr = commDownloadDb.getStepNumber();

                    // Stored text must be an integer; it is held as float so the /60 below keeps
                    // fractions.
                    float sleepTotal = Integer.valueOf(sleepStr);
                    String sleepDate = commDownloadDb.getDateStr();

                    if (selectCode ==2){ //如果睡眠按月份走
                        // Same yy-MM grouping with one running total as the other analysis
                        // methods, relying on the date sort.
                        String dateMonthTime = sleepDate.substring(2,7);
                        if (sleepMaps.get(dateMonthTime)!=null){
                            if (sleepTotal!=0){
                                avaSleppCount +=1;
                                avaSleepTime += sleepTotal;
                            }
                        }else{
                            if (sleepTotal!=0){
                                avaSleepTime = (int) sleepTotal;
                                avaSleppCount = 1;
                            }else{
                                avaSleepTime = 0;
                                avaSleppCount = 0;
                            }
                        }
                        sleepMaps.put(dateMonthTime,avaSleepTime);
                        monthSleepMaps.put(dateMonthTime,avaSleppCount);
                    }else{
                        // Each day's value is divided by 60, e.g. 450 becomes 7.5.
                        sleepVlaues.add(sleepTotal / 60);
                        sleepXList.add(sleepDate.substring(5,sleepDate.length()));
                    }

                }

                if (selectCode ==2){
                    //按月份走，求每月平均值
                    Set<Map.Entry<String,Integer>> entrySet = sleepMaps.entrySet();
                    for (Map.Entry<String,Integer> entry:entrySet){
                        // Sleep labels in year mode are the trimmed month keys; the later lookups
                        // in sleepMaps use these same strings.
                        sleepXList.add(entry.getKey().trim());
                    }
                    Collections.sort(sleepXList, new Comparator<String>() {
                        @Override
                        public int compare(String s, String t1) {
                            return s.compareTo(t1);
                        }
                    });
                    for (int i = 0; i < sleepXList.size();i++){
                        // Number of non-zero records in this month; a month whose records are all
                        // zero has 0 here.
                        float avaSleepDate = monthSleepMaps.get(sleepXList.get(i)).intValue();
                        int sleepTotal = sleepMaps.get(sleepXList.get(i));

                        // The monthly total is integer-divided by 60 before averaging, e.g. 1500
                        // becomes 25, and 25 over 3 days gives about 8.33.
                        sleepTotal /=60;
                        // A zero count is raised to 1 so a month of zeros yields 0 instead of
                        // dividing by zero.
                        if (avaSleepDate == 0){
                            avaSleepDate = 1;
                        }
                        float sleepRs = sleepTotal / avaSleepDate;
                        sleepVlaues.add(sleepRs);
                    }
                }


                // Message 3 makes the handler call showSleepChart with sleepVlaues and sleepXList.
                handler.sendEmptyMessage(3);
            }
        }).start();
    }

    /**
     * 求心率总和
     * @param heartCountDB
     * @param selectCode
     */
    private void analysisHeartData(List<CommDownloadDb> heartCountDB,final int selectCode) {

        // Same pattern for heart rate: per-record values in week and month modes, integer monthly
        // averages in year mode, then message 2.
        new Thread(new Runnable() {
            @Override
            public void run() {
                heartValues.clear();
                heartXList.clear();

                Collections.sort(heartCountDB, new Comparator<CommDownloadDb>() {
                    @Override
                    public int compare(CommDownloadDb commDownloadDb, CommDownloadDb t1) {
                        return commDownloadDb.getDateStr().compareTo(t1.getDateStr());
                    }
                });
                Map<String,Integer> monthMaps = new HashMap<>();
                Map<String,Integer> monthHeart = new HashMap<>();
                int heartCt = 0;
                int monthHeartCount = 0;
                for (CommDownloadDb commDownloadDb:heartCountDB){
                    String stepString = commDownloadDb.getStepNumber();
                    // Non-numeric stored text makes Integer.valueOf throw and stops this worker
                    // before message 2.
                    int heartCount = Integer.valueOf(stepString);
                    String date = commDownloadDb.getDateStr();
                    if (selectCode == 2){ //计算平均值
                        String dateMonthTime = date.substring(2,7);
                        // Continuing month: add non-zero readings; new month: restart the running
                        // sum and count.
                        if (monthMaps.get(dateMonthTime)!=null){
                            if (heartCount!=0){
                                monthHeartCount +=1;
                                heartCt += heartCount;
                            }
                        }else{
                            if (heartCount!=0){
                                heartCt = heartCount;
                                monthHeartCount = 1;
                            }else{
                                heartCt = 0;
                                monthHeartCount = 0;
                            }
                        }
                        monthMaps.put(dateMonthTime,heartCt);
                        monthHeart.put(dateMonthTime,monthHeartCount);
                    }else{
                        heartValues.add(heartCount);
                        heartXList.add(date.substring(5,date.length()));
                    }
                }

                if (selectCode==2){
                    Set<Map.Entry<String,Integer>> entrySet = monthMaps.entrySet();
                    for (Map.Entry<String,Integer> entry:entrySet){
                        heartXList.add(entry.getKey().trim());
                    }

                    Collections.sort(heartXList, new Comparator<String>() {
                        @Override
                        public int compare(String s, String t1) {
                            return s.compareTo(t1);
                        }
                    });

                    for (int i = 0; i < heartXList.size(); i++){
                        int heartCount = monthHeart.get(heartXList.get(i));
                        int totalHeart = monthMaps.get(heartXList.get(i));
                        // Division guard: a month with only zero readings has count 0 and sum 0,
                        // which gives an average of 0.
                        heartCount = heartCount == 0 ? 1 : heartCount ;
                        // Integer division truncates, e.g. 215 over 3 readings gives 71.
                        int heartTotal = totalHeart / heartCount;
                        heartValues.add(heartTotal);
                    }


                }
                // Message 2 hands heartValues and heartXList to showHeartChartView on the main
                // thread.
                handler.sendEmptyMessage(2);
            }
        }).start();
    }


    /**
     * 求步数总和
     * @param stepCountDb
     */
    private void analysisStepData(List<CommDownloadDb> stepCountDb, final int selectCode) {
        // Called only with a non-empty list, so the handler's Collections.max(mValues) always has
        // at least one value.
        Log.e("CommDataFragment","-----------stepCountDb--------下载步数大小="+stepCountDb.size());
        // The step view's backing lists are cleared on the main thread before the worker starts
        // filling them.
        tmpCusList.clear();
        tmpCusMap.clear();
        mValues.clear();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The date sort makes each month's records contiguous for the running totals
                // below.
                Collections.sort(stepCountDb, new Comparator<CommDownloadDb>() {
                    @Override
                    public int compare(CommDownloadDb commDownloadDb, CommDownloadDb t1) {
                        return commDownloadDb.getDateStr().compareTo(t1.getDateStr());
                    }
                });
                Map<String,Integer> tempMaps = new HashMap<>();
                Map<String,Integer> monthStepMap = new HashMap<>();
                // Running totals for the current month; a new month key resets them.
                int stepTotal = 0;//总步数
                int monthStepCount = 0;//按月份来算平均值的，有多少步数的那天；
                for (CommDownloadDb commDownloadDb:stepCountDb){
                    String step = commDownloadDb.getStepNumber();
                    int stepCount = Integer.parseInt(step);
                    String dateStr = commDownloadDb.getDateStr();

                    // Year mode averages steps over the days of each month with non-zero steps;
                    // other modes keep one point per day.
                    if (selectCode ==2){ //如果步数按月份走
                        String dateMonthTime = dateStr.substring(2,7);//取年月
                        // Example: a month with records 0, 8000, 6000 gives total 0 and count 0,
                        // then 8000 and 1, then 14000 and 2, so its average is 7000.
                        if (tempMaps.get(dateMonthTime)!=null){//获取月份，总步数
                            if (stepCount!=0){
                                monthStepCount +=1;
                                stepTotal += stepCount;
                            }
                        }else{
                            if (stepCount!=0){
                                stepTotal = stepCount;
                                monthStepCount = 1;
                            }else{
                                stepTotal = 0;
                                monthStepCount = 0;
                            }
                        }
                        tempMaps.put(dateMonthTime,stepTotal);
                        monthStepMap.put(dateMonthTime,monthStepCount);
                    }else{
                        // mValues, xStepList and tmpCusMap grow in step, so index i in each
                        // describes the same day.
                        mValues.add(stepCount);

                        String  substrData = dateStr.substring(5,dateStr.length());
                        xStepList.add(substrData);
                        // tmpCusMap holds one single-entry map per day, label to step count, as
                        // passed to setSourceList.
                        tmpCusList.add(substrData);
                        Map<String,Integer> tmpMap = new HashMap<>();
                        tmpMap.put(substrData,stepCount);
                        tmpCusMap.add(tmpMap);
                    }

                }
                // In year mode the per-day branch never ran; the two lists are cleared again and
                // refilled with monthly averages.
                if (selectCode ==2){
                    //步数算平均值
                    tmpCusList.clear();
                    tmpCusMap.clear();
                    //如果步数按月份走，控制在7个点
                    Set<Map.Entry<String,Integer>> entrySet = tempMaps.entrySet();
                    for (Map.Entry<String,Integer> entry:entrySet){
                        // xStepList was cleared in findDataForDB, so after this loop it holds only
                        // month keys, sorted next by text.
                        xStepList.add(entry.getKey().trim());
                    }

                    //重新排序xStepList
                    Collections.sort(xStepList, new Comparator<String>() {
                        @Override
                        public int compare(String s, String t1) {
                            return s.compareTo(t1);
                        }
                    });

                    // Each month key is looked up in both maps; keys always come from tempMaps,
                    // and monthStepMap gets the same keys in the same step.
                    for (int i = 0; i < xStepList.size(); i++){
                        String xStr = xStepList.get(i);
                        int avaStepCount = monthStepMap.get(xStr);//月份总天数
                        int ToTalStepCount = tempMaps.get(xStr);//月份总步数

                        // Zero counts become 1 so a month of all-zero days averages to 0.
                        avaStepCount = avaStepCount == 0 ? 1 : avaStepCount;
                        int avaStep = ToTalStepCount / avaStepCount;
                        mValues.add(avaStep);

                        tmpCusList.add(xStr);
                        Map<String,Integer> tmpMap = new HashMap<>();
                        tmpMap.put(xStr,avaStep);
                        tmpCusMap.add(tmpMap);
                    }
                }
                // Message 1 makes the handler push mValues, xStepList and tmpCusMap into
                // customerStepView.
                handler.sendEmptyMessage(1);
            }
        }).start();


    }

    /**
     * Thins a label list by keeping every count-th entry, then pads with empty strings to at least
     * seven, e.g. 13 labels (divisor 6, step 2) give indices 0, 2, …, 12, i.e. seven labels.
     */
    private List<String> mendTime(List<String> tempTimeList) {
        int siDiastolicSize = tempTimeList.size();
        List<String> mendList = new ArrayList<>();
        // Thirteen entries use divisor 6 and any other size divisor 7; fewer than seven entries
        // (with 13 excluded) give count 0.
        int count = tempTimeList.size() / (siDiastolicSize == 13?6:7);
        if (count > 0){//按间隔抽取日期
            for (int i = 0; i < tempTimeList.size();i++){
                // The loop runs over the full size, but only indices below the size are kept, e.g.
                // 30 entries with step 4 keep 8 labels.
                int tempIndex = i * count;
                if (tempIndex < tempTimeList.size()){
                    mendList.add(tempTimeList.get(tempIndex));
                }
            }
        }else{
            // Short lists are kept whole, e.g. 5 labels stay 5 and then gain 2 empty strings.
            mendList.addAll(tempTimeList);
        }
        // Lists already seven or longer return unpadded.
        int antTempSize = (7-mendList.size());
        if (antTempSize < 1)return mendList;
        for (int i = 0; i< antTempSize;i++){
            mendList.add("");
        }
        return mendList;
    }

    /**
     * 心率，步数集合
     */
    private List<Integer> mValues,heartValues;
    /**
     * Week and month modes hold one label per record; year mode holds sorted month keys.
     */
    private List<String> xStepList;
    private List<String> heartXList;
    private List<String> sleepXList;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields are null, which is why the handler and setClearStyle check
        // views or the activity before using them.
        unbinder.unbind();
    }

    /**
     * The three range tabs pass codes 0, 1 and 2 to setClearStyle; the back image finishes the
     * host activity.
     */
    @OnClick({R.id.commentB30BackImg, R.id.b30DataWeekTv, R.id.b30DataMonthTv, R.id.b30DataYearTv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg: //返回
                getActivity().finish();
                break;
            case R.id.b30DataWeekTv://本周
                setClearStyle(0);
                break;
            case R.id.b30DataMonthTv://本月
                setClearStyle(1);
                break;
            case R.id.b30DataYearTv://本年
                setClearStyle(2);
                break;
        }
    }

    /**
     * 0本周，1，本月，2本年
     * @param studyCode
     */
    private void setClearStyle(int studyCode){
        // All three tabs are reset to the unselected look first, each null-checked because views
        // may already be unbound.
        if(b30DataWeekTv!=null) {
            b30DataWeekTv.setBackgroundResource(R.drawable.newh9data_selecte_text_shap);
            b30DataWeekTv.setTextColor(Color.parseColor("#333333"));
        }
        if(b30DataMonthTv!=null){
            b30DataMonthTv.setBackgroundResource(R.drawable.newh9data_selecte_text_shap);
            b30DataMonthTv.setTextColor(Color.parseColor("#333333"));
        }
        if(b30DataYearTv!=null){
            b30DataYearTv.setBackgroundResource(R.drawable.newh9data_selecte_text_shap);
            b30DataYearTv.setTextColor(Color.parseColor("#333333"));
        }
        // Leaves without highlighting or querying when the host activity is gone or finishing.
        if (getActivity() == null || getActivity().isFinishing()) {return;}
        switch (studyCode){
            case 0://本周
                b30DataWeekTv.setTextColor(getResources().getColor(R.color.white));
                b30DataWeekTv.setBackgroundResource(R.drawable.newh9data_unselecte_text_shap_one);
                break;
            case 1://本月
                b30DataMonthTv.setTextColor(getResources().getColor(R.color.white));
                b30DataMonthTv.setBackgroundResource(R.drawable.newh9data_unselecte_text_shap);
                break;
            case 2://本年
                b30DataYearTv.setTextColor(getResources().getColor(R.color.white));
                b30DataYearTv.setBackgroundResource(R.drawable.newh9data_unselecte_text_shap_two);
                break;
        }
        // Maps code 0, 1, 2 to 7, 30, 365 days; any other code stays 7.
        int tmpCode = 7;
        if (studyCode==1){
            tmpCode = 30;
        }else if (studyCode==2){
            tmpCode = 365;
        }
        SectectCode = tmpCode;
        Log.e(TAG,"===查询的天数== "+SectectCode);

        // Each tab press reruns every database query and redraws the charts for the new range.
        findDataForDB(studyCode);
    }

    /**
     * 显示睡眠质量
     * @param sleepVlaues
     * @param sleepXList
     */
    private List<Entry> sleepBarEntryList;
    @BindView(R.id.bpLinChart)
    LineChart bpLinChart;

    /**
     * Draws sleep values as a smooth white line; point i uses index i as its x value, matched to
     * label i of sleepXList.
     */
    private void showSleepChart(List<Float> sleepVlaues, List<String> sleepXList) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The entry list is a field reused across calls, so it is emptied before new points are
        // added.
        sleepBarEntryList.clear();

        sleepLinChart.setNoDataTextColor(Color.WHITE);
        // With no labels only invalidate() runs; no new data set is given to the chart.
        if (sleepXList.size()==0){
            sleepLinChart.invalidate();
            return;
        }

        for (int i = 0; i < sleepVlaues.size(); i++) {
            sleepBarEntryList.add(new Entry(i, sleepVlaues.get(i)));
        }
        Description description = sleepLinChart.getDescription();
        description.setEnabled(false);


        sleepLinChart.setPinchZoom(false);
        sleepLinChart.setScaleXEnabled(false);
        sleepLinChart.setScaleEnabled(false);
        sleepLinChart.setDragEnabled(false);

        YAxis rightX = sleepLinChart.getAxisRight();
        rightX.enableGridDashedLine(10.0F, 20.0F, 0.0F);
        rightX.setLabelCount(2, false);
        rightX.setGridLineWidth(0);
        rightX.setEnabled(false);


        YAxis leftX = sleepLinChart.getAxisLeft();
        leftX.setEnabled(true);
        leftX.setLabelCount(4);//设置Y轴标签数量
        leftX.setAxisLineColor(Color.WHITE);//设置Y轴线颜色
        leftX.setAxisLineWidth(0.001f);//设置Y轴线宽度
        leftX.setTextColor(Color.WHITE);


        // BarXFormartValue receives the chart and the label list; the x-axis uses it as its value
        // formatter.
        BarXFormartValue xValue = new BarXFormartValue(sleepLinChart, sleepXList);

        // The marker gets the same label list; the last argument is true here and false for the
        // heart chart.
        MpChartMarkView chartMarkView = new MpChartMarkView(getActivity(), R.layout.mpchart_mark_view_layout, sleepXList,true);


        XAxis xAxis = sleepLinChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setValueFormatter(xValue);
        xAxis.setEnabled(true);//设置x轴是否隐藏  true  显示
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置轴的位置  底部显示
        xAxis.setAxisLineColor(Color.WHITE);//设置X轴线颜色
        xAxis.setAxisLineWidth(2f);//设置X轴线宽度
        xAxis.setTextColor(Color.WHITE);


        Legend legend = sleepLinChart.getLegend();
        legend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);//设置对表的位置右侧-》右对齐
        legend.setForm(Legend.LegendForm.NONE);
        legend.setFormSize(15f);
        legend.setTextColor(Color.BLUE);
        legend.setEnabled(false);


        ValueFormatter valueFormatter = new ValueFormatter();
        LineDataSet lineDataSet = new LineDataSet(sleepBarEntryList, "");
        lineDataSet.setColor(Color.WHITE);
        lineDataSet.setCircleColor(Color.parseColor("#40e0d0"));
        lineDataSet.setDrawValues(false);
        lineDataSet.setValueTextColor(Color.WHITE);
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);//设置折线图样式
        lineDataSet.setLineWidth(1.8f);
        lineDataSet.setCircleRadius(-2f);//点的大小
        lineDataSet.setDrawCircles(false);
        lineDataSet.setValueFormatter(valueFormatter);

        sleepLinChart.setMarker(chartMarkView);

        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(lineDataSet);

        LineData lineData = new LineData(dataSets);

        sleepLinChart.setDrawGridBackground(false);
        sleepLinChart.setDrawGridBackground(false);
        sleepLinChart.setData(lineData);
        //动画
        sleepLinChart.isAnimationCacheEnabled();
        sleepLinChart.animateX(800);


    }




    /**
     * Entry list reused by the heart chart across calls; the parameter of showHeartChartView
     * shadows this name.
     */
    private List<Entry> heartList = new ArrayList<>();

    /**
     * heartList here is the parameter of integer values; this.heartList is the field of chart
     * entries built from them.
     */
    private void showHeartChartView(List<Integer> heartList, List<String> xStepList) {
        // Cleared first so entries from an earlier range do not remain in the data set.
        this.heartList.clear();
        heartLinChart.setNoDataTextColor(Color.WHITE);
        // An empty label list only redraws; findDataForDB uses this path for no device address or
        // no heart records.
        if (xStepList.isEmpty()) {
            heartLinChart.invalidate();
            return;
        }
        Description description = heartLinChart.getDescription();
        description.setEnabled(false);

        heartLinChart.setPinchZoom(false);
        heartLinChart.setScaleXEnabled(false);
        heartLinChart.setScaleEnabled(false);
        heartLinChart.setDragEnabled(false);

        YAxis rightX = heartLinChart.getAxisRight();
        rightX.enableGridDashedLine(10f, 20f, 0f);
        rightX.setLabelCount(2, false);
        rightX.setGridLineWidth(0);
        rightX.setEnabled(false);


        YAxis leftX = heartLinChart.getAxisLeft();
        leftX.setEnabled(true);
        leftX.setLabelCount(4);//设置Y轴标签数量
        leftX.setAxisLineColor(Color.WHITE);//设置Y轴线颜色
        leftX.setAxisLineWidth(0.001f);//设置Y轴线宽度
        leftX.setTextColor(Color.WHITE);


        BarXFormartValue xValue = new BarXFormartValue(heartLinChart, xStepList);

        MpChartMarkView chartMarkView = new MpChartMarkView(getActivity(), R.layout.mpchart_mark_view_layout, xStepList,false);


        XAxis xAxis = heartLinChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setValueFormatter(xValue);
        xAxis.setEnabled(true);//设置x轴是否隐藏  true  显示
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置轴的位置  底部显示
        xAxis.setAxisLineColor(Color.WHITE);//设置X轴线颜色
        xAxis.setAxisLineWidth(2f);//设置X轴线宽度
        xAxis.setTextColor(Color.WHITE);


        Legend legend = heartLinChart.getLegend();
        legend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);//设置对表的位置右侧-》右对齐
        legend.setForm(Legend.LegendForm.NONE);
        legend.setFormSize(15f);
        legend.setTextColor(Color.BLUE);
        legend.setEnabled(false);

        // Point i takes x = i, so value i lines up with label i in xStepList.
        for (int i = 0; i < heartList.size(); i++) {
            this.heartList.add(new Entry(i, heartList.get(i)));
        }
        ValueFormatter valueFormatter = new ValueFormatter();
        LineDataSet lineDataSet = new LineDataSet(this.heartList, "");
        lineDataSet.setColor(Color.WHITE);
        lineDataSet.setCircleColor(Color.parseColor("#40e0d0"));
        lineDataSet.setDrawValues(false);
        lineDataSet.setValueTextColor(Color.WHITE);
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);//设置折线图样式
        lineDataSet.setLineWidth(1.8f);
        lineDataSet.setCircleRadius(-2f);//点的大小
        lineDataSet.setDrawCircles(false);
        lineDataSet.setValueFormatter(valueFormatter);

        heartLinChart.setMarker(chartMarkView);

        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(lineDataSet);

        LineData lineData = new LineData(dataSets);

        heartLinChart.setDrawGridBackground(false);
        heartLinChart.setDrawGridBackground(false);
        heartLinChart.setData(lineData);
        //动画
        heartLinChart.isAnimationCacheEnabled();
        heartLinChart.animateX(800);

    }


    /**
     * Created on the thread that builds the fragment, so messages from the worker threads are
     * handled there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        Log.e(TAG,"-----tmpCusList="+tmpCusList.size());
                    }

                    // tmpCusList is never null; the customerStepView check covers views already
                    // unbound by onDestroyView.
                    if (tmpCusList==null || customerStepView==null)return;
                    // mValues is non-empty here because the step worker only starts with at least
                    // one record, and year mode yields at least one month.
                    customerStepView.setMaxValue(Collections.max(mValues));
                    customerStepView.setxValues(xStepList);
                    customerStepView.setSourceList(tmpCusMap);

                    break;
                case 2:
                    // Messages can arrive after the user leaves, so the activity state and the
                    // chart are both checked before drawing.
                    if (getActivity() == null || getActivity().isFinishing() || heartLinChart == null) {return;}
                    showHeartChartView(heartValues,heartXList);
                    break;
                case 3:
                    if (getActivity() == null || getActivity().isFinishing() || sleepLinChart == null) {return;}
                    showSleepChart(sleepVlaues, sleepXList);
                    break;

                case 4://显示测量血压
                    // Views may already be unbound when a late message arrives, so the activity is
                    // checked first, together with the view.
                    if (getActivity() == null || getActivity().isFinishing() || charBloadView == null) {return;}

                    Log.e(TAG,"bloodList "+bloodList.toString());
                    Log.e(TAG,"bloodDateList "+bloodDateList.toString());
                    charBloadView.updateView(bloodList,bloodDateList);
                    charBloadView.setScal(false);
                    break;
            }
        }
    };

    /**
     * Labels for the step view, filled alongside xStepList; it is read here only to log its size.
     */
    List<String> tmpCusList = new ArrayList<>();
    /**
     * One single-entry map per point (label to step count) given to
     * customerStepView.setSourceList.
     */
    List<Map<String,Integer>> tmpCusMap = new ArrayList<>();
    /**
     * Sleep values for the chart, per record or per-month average, all divided by 60; filled by
     * the sleep worker.
     */
    private List<Float> sleepVlaues;
}
