/*
 * Shows one day's sleep record. It picks a starting day from the clock, looks up a stored JSON
 * sleep record for the saved device key and that day, draws the body-movement series as a line
 * chart and fills the summary text views. onCreate binds the views and calls initViews, which sets
 * up the chart, installs the point-selection listener and runs the first findSleepData. The arrow
 * buttons move currDay through changeDayData, which runs findSleepData again. Each query either
 * fills the chart and labels or falls back to showNoData. timeList, set on each successful query,
 * supplies the time label for a tapped chart point.
 */
package com.example.bozhilun.android.yak;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.bean.B30HalfHourDao;
import com.example.bozhilun.android.h8.utils.DateTimeUtils;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.moyoung.bean.W35SleepBean;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.gson.Gson;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 阿克睡眠
 */
public class YakW23ADetailSleepActivity extends AppCompatActivity {
    private final String TAG=YakW23ADetailSleepActivity.class.getSimpleName();

    @BindView(R.id.chart1)
    LineChart lineChart;
    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;
    @BindView(R.id.commArrowDate)
    TextView commArrowDate;
    @BindView(R.id.w23ADetailAllSleepTv)
    TextView w23ADetailAllSleepTv;
    @BindView(R.id.w23ADetailAwakeNumTv)
    TextView w23ADetailAwakeNumTv;
    @BindView(R.id.w23ADetailStartSleepTv)
    TextView w23ADetailStartSleepTv;
    @BindView(R.id.w23ADetailAwakeTimeTv)
    TextView w23ADetailAwakeTimeTv;
    @BindView(R.id.w23ADetailDeepTv)
    TextView w23ADetailDeepTv;
    @BindView(R.id.w23ADetailHightSleepTv)
    TextView w23ADetailHightSleepTv;
    @BindView(R.id.w23AStartSleepTimeTv)
    TextView w23AStartSleepTimeTv;
    @BindView(R.id.w23AEndSleepTimeTv)
    TextView w23AEndSleepTimeTv;
    @BindView(R.id.lin_no_data)
    LinearLayoutCompat linearNoData;
    @BindView(R.id.teValue)
    AppCompatTextView teValue;
    @BindView(R.id.teTime)
    AppCompatTextView teTime;
    @BindView(R.id.card_select)
    CardView cardSelect;
    /**
     * Time labels from the last loaded record, read by chart x position in the selection listener;
     * null until a record has loaded.
     */
    private List<String> timeList;

    /**
     * Day currently shown, in the string form WatchUtils produces; the arrow buttons step from
     * this value.
     */
    private String currDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yak_w23_adetail_sleep);
        // Binding must come before initViews, because initViews uses the bound views right away.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews(){
        commentB30BackImg.setVisibility(View.VISIBLE);

        ViewPortHandler viewPortHandler = new ViewPortHandler();
        // The right-axis renderer is given its own fresh ViewPortHandler, YAxis and Transformer
        // instead of the chart's, so it draws from those objects rather than from the chart's
        // right axis.
        lineChart.setRendererRightYAxis(new YAxisRenderer(viewPortHandler,new YAxis(),new Transformer(viewPortHandler)));

        // Zoom is turned off on both axes, so the chart always shows the whole series.
        lineChart.setScaleYEnabled(false);
        lineChart.setScaleXEnabled(false);
        lineChart.setDrawGridBackground(false);
        // An empty description replaces the library's default description text.
        Description description = new Description();
        description.setText("");
        lineChart.setDescription(description);

        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                Log.i(TAG, "onValueSelected: "+h.getY()+" ,"+h.getX());
                // Tapping a point shows the card with that point's value and its time label.
                cardSelect.setVisibility(View.VISIBLE);
                teValue.setText(String.format(getResources().getString(R.string.body_value), e.getY()));
                // Entries are created with x equal to their list index, so the cast x picks the
                // matching label; this relies on timeList having at least as many items as the
                // chart data.
                teTime.setText(String.format(getResources().getString(R.string.body_value_time),timeList.get((int)e.getX())));
            }

            @Override
            public void onNothingSelected() {
                Log.i(TAG, "onNothingSelected: ");
            }
        });

        commentB30TitleTv.setText(getResources().getString(R.string.sleep));

        Date date=new Date();
        // A local hour above 21 (22:00 or later) opens the next date instead of today; for
        // example, 22:10 gives hour 22 and the next date, while 21:59 gives hour 21 and today.
        int hour=date.getHours();
        if(hour>21){
            currDay = WatchUtils.getNextDate();
        }else{
            currDay = WatchUtils.getCurrentDate();
        }

        // First query; later queries come only from the arrow buttons.
        findSleepData(currDay);

    }


    /**
     * 设置值
     * @param chartList
     */
    private void setChartData(List<Integer> chartList){
        ArrayList<Entry> yValues = new ArrayList<>();
        for (int i=0;i<chartList.size();i++){
            // Each value becomes an entry at x = i, so index 0 is the first sample. The icon
            // attached here is not drawn, because setDrawIcons(false) is set on the new dataset.
            Entry entry = new Entry(i, chartList.get(i), getResources().getDrawable(R.drawable.fade_red,null));
            yValues.add(entry);
        }

        // When a dataset already exists, only its values are swapped and the data and chart are
        // told to recompute. The styling below is applied once, when the first dataset is created.
        if ( lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            set1.setValues(yValues);
            set1.notifyDataSetChanged();
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(yValues,getResources().getString(R.string.body_data_note));
            // The styling uses a dashed gray line with small solid black points.
            set1.setDrawIcons(false);
            // draw dashed line
            set1.enableDashedLine(10f, 5f, 0f);
            // gray line, black points
            set1.setColor(Color.GRAY);
            set1.setCircleColor(Color.BLACK);
            // line thickness and point size
            set1.setLineWidth(1f);
            set1.setCircleRadius(1.5f);
            // draw points as solid circles
            set1.setDrawCircleHole(false);
            // customize legend entry
            set1.setFormLineWidth(1f);
            // The legend form uses the same 10/5 dash pattern as the line, so it matches the drawn
            // series.
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(15.f);
            // text size of values
            set1.setValueTextSize(9f);
            // draw selection line as dashed
            set1.enableDashedHighlightLine(10f, 5f, 0f);
            // set the filled area
            set1.setDrawFilled(true);

            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    // The fill reaches down to the left axis minimum, so the shaded area covers
                    // everything between the line and the bottom of the chart.
                    return lineChart.getAxisLeft().getAxisMinimum();
                }
            });

            // set color of filled area
            if (Utils.getSDKInt() >= 18) {
                // drawables only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_red);
                // On API 18 and later, the area under the line is filled with the fade_red
                // drawable; on older APIs a plain black fill is used.
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.BLACK);
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(set1); // add the data sets

            // create a data object with the data sets
            LineData data = new LineData(dataSets);
            // set data
            lineChart.setData(data);
            // invalidate forces a redraw with the new data, and the no-data layout is hidden after
            // it.
            lineChart.invalidate();
            linearNoData.setVisibility(View.GONE);
        }
    }

    /**
     * 查询
     * @param currday
     */
    private void findSleepData(String currday){
        // The date label is set before any lookup, so it shows the requested day even when no
        // record is found.
        commArrowDate.setText(currday);

        // The saved device key under "mylanmac" is part of the lookup key; with no saved key,
        // nothing can be queried.
        String lastDayAndMac = (String) SharedPreferencesUtils.readObject(this,"mylanmac");
        if(lastDayAndMac == null){
            showNoData();
            return;
        }
        // The record is stored per device key, day and the "w35_detail_sleep" type, as a JSON
        // string; a null result means no record for that day.
        String mJsonStr = B30HalfHourDao.getInstance().findOriginData(lastDayAndMac,currday,"w35_detail_sleep");
        if(mJsonStr == null){
            showNoData();
            return;
        }
        Gson gson = new Gson();
        // Gson maps the JSON onto W35SleepBean. The body-move list becomes the chart series, and
        // the time list becomes the labels for tapped points.
        W35SleepBean w35SleepBean = gson.fromJson(mJsonStr, W35SleepBean.class);
        List<Integer> bodyMoveData = w35SleepBean.getBodyMoveData();
        timeList = w35SleepBean.getSleepTimeList();
        setChartData(bodyMoveData);

        //睡眠开始时间
        String startTime = "00:00";
        // A start value of 0 is treated as not set and left as "00:00". A formatted "24:00" is
        // also shown as "00:00".
        if(w35SleepBean.getStartSleepTime() != 0){
            startTime = DateTimeUtils.minuteToDateFormat(w35SleepBean.getStartSleepTime());
            if(startTime.equals("24:00")){
                startTime="00:00";
            }
        }
        //睡眠结束时间
        String endTime = "00:00";
        // The end time follows the same rules as the start time: 0 stays "00:00", and "24:00" is
        // shown as "00:00".
        if(w35SleepBean.getEndSleepTime() != 0){
            endTime = DateTimeUtils.minuteToDateFormat(w35SleepBean.getEndSleepTime());
            if(endTime.equals("24:00")){
                endTime="00:00";
            }
        }

        // Total, awake, deep and light durations are all formatted by DateTimeUtils.hourAndMine.
        int totalTime = w35SleepBean.getTotalTime();
        w23ADetailAllSleepTv.setText(DateTimeUtils.hourAndMine(totalTime));
        // A sober time of -1 is shown as "00:00" instead of being passed to the formatter.
        if(w35SleepBean.getSoberTime()==-1){
            w23ADetailAwakeNumTv.setText("00:00");
        }else{
            w23ADetailAwakeNumTv.setText(DateTimeUtils.hourAndMine(w35SleepBean.getSoberTime()));
        }

        w23ADetailStartSleepTv.setText(startTime);
        if(w35SleepBean.getStartSleepTime()==0){
            w23AStartSleepTimeTv.setText(startTime);
            w23AEndSleepTimeTv.setText(endTime);
        }else{
            w23AStartSleepTimeTv.setText("22:00");
            w23AEndSleepTimeTv.setText("10:00");
        }
        // The end time shown in the summary uses the same normalized value as above.
        w23ADetailAwakeTimeTv.setText(endTime);

        w23ADetailDeepTv.setText(DateTimeUtils.hourAndMine(w35SleepBean.getRestfulTime()));
        // The light-sleep value goes into the view named w23ADetailHightSleepTv.
        w23ADetailHightSleepTv.setText(DateTimeUtils.hourAndMine(w35SleepBean.getLightTime()));
    }

    /**
     * Resets the screen to its empty state: the no-data layout is shown, the chart is cleared and
     * every summary field reads "--".
     */
    private void showNoData(){
        linearNoData.setVisibility(View.VISIBLE);
        // Any exception from clearing the chart is printed and ignored, so the labels below are
        // still reset.
        try{
            lineChart.clearValues();
        }catch (Exception e){

            e.printStackTrace();
        }

        // The chart is told its data changed after clearing, so its internal state matches the
        // empty data.
        lineChart.notifyDataSetChanged();

        w23ADetailAllSleepTv.setText("--");
        w23ADetailAwakeNumTv.setText("--");
        w23ADetailStartSleepTv.setText("--");
        w23ADetailAwakeTimeTv.setText("--");
        w23ADetailDeepTv.setText("--");
        w23ADetailHightSleepTv.setText("--");
        w23AStartSleepTimeTv.setText("--");
        w23AEndSleepTimeTv.setText("--");
    }

    /**
     * Shared handler for the back image and both arrows. Back closes the activity; left passes
     * true (previous) and right passes false to changeDayData.
     */
    @OnClick({R.id.commentB30BackImg, R.id.commArrowLeft, R.id.commArrowRight})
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

    private void changeDayData(boolean isPrev){
        // When WatchUtils returns the same day or an empty string, the method returns without
        // touching currDay or reloading. Otherwise the new day is stored and queried.
        String newDay = WatchUtils.obtainAroundDate(currDay,isPrev);
        if(newDay.equals(currDay)||newDay.isEmpty()){
            return;
        }
        currDay = newDay;
        //重新查询
        findSleepData(currDay);
    }
}
