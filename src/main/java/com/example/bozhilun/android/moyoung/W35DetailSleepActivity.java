/*
 * Shows one day's band sleep record. onCreate picks the day, then findSleepData reads the saved
 * JSON for the stored mac and that day, parses it into a W35SleepBean, and fills the summary text
 * views, the CusW35SleepView chart and the scrub SeekBar. If any step comes up empty (no mac, no
 * stored row, null details or empty details), the page falls back to showNoData plus an empty
 * chart with total 0. The arrow buttons move currDay by one day through changeDayData and reload
 * along the same path. showSeekBarView turns SeekBar progress into a clock time drawn on the
 * chart.
 */
package com.example.bozhilun.android.moyoung;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.bozhilun.android.CommUmUtils;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.b30view.CusW35SleepView;
import com.example.bozhilun.android.b30.bean.B30HalfHourDao;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.h8.utils.DateTimeUtils;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.moyoung.bean.W35SleepBean;
import com.google.gson.Gson;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 手环睡眠详情
 */
public class W35DetailSleepActivity extends WatchBaseActivity {

    private static final String TAG = "W35DetailSleepActivity";

    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;
    @BindView(R.id.commArrowDate)
    TextView commArrowDate;
    @BindView(R.id.w35DetailSleepQuitRatingBar)
    RatingBar w35DetailSleepQuitRatingBar;
    @BindView(R.id.w35DetailSleepView)
    CusW35SleepView w35DetailSleepView;
    @BindView(R.id.sleepSeekBar)
    SeekBar sleepSeekBar;
    @BindView(R.id.commDateLin)
    LinearLayout commDateLin;

    @BindView(R.id.w35DetailAllSleepTv)
    TextView w35DetailAllSleepTv;
    @BindView(R.id.w35DetailAwakeNumTv)
    TextView w35DetailAwakeNumTv;
    @BindView(R.id.w35DetailStartSleepTv)
    TextView w35DetailStartSleepTv;
    @BindView(R.id.w35DetailAwakeTimeTv)
    TextView w35DetailAwakeTimeTv;
    @BindView(R.id.w35DetailDeepTv)
    TextView w35DetailDeepTv;
    @BindView(R.id.w35DetailHightSleepTv)
    TextView w35DetailHightSleepTv;
    @BindView(R.id.w35StartSleepTimeTv)
    TextView w35StartSleepTimeTv;
    @BindView(R.id.w35EndSleepTimeTv)
    TextView w35EndSleepTimeTv;

    /**
     * Date being shown, in the string form WatchUtils returns; it is set by onCreate and
     * changeDayData and is what findSleepData receives.
     */
    private String currDay;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_w35_sleep_detail_layout);
        ButterKnife.bind(this);
        // getHours returns 22 or 23 from 22:00 on, and then the next date is loaded; any earlier
        // hour loads today's date.
        int hours = new Date().getHours();
        if (hours > 21) {
            currDay = WatchUtils.getNextDate();
        } else {
            currDay = WatchUtils.getCurrentDate();
        }
        initViews();
        // Errors thrown while loading or parsing are only logged, so the labels keep whatever they
        // held before the failure.
        try {
            findSleepData(currDay);
        } catch (Exception e) {
            e.printStackTrace();
        }
        CommUmUtils.getInstance().umIntoPageEvent(this, W35DetailSleepActivity.class.getName());
    }

    private void findSleepData(String day)  {
        commArrowDate.setText(day);
        // Without a stored mac value there is no key for the lookup, so every label shows dashes
        // and the chart gets an empty list.
        String mac = (String) SharedPreferencesUtils.readObject(this, "mylanmac");
        if(mac == null){
            showNoData();
            w35DetailSleepView.setW35SleepBeanList(new ArrayList<>(),0);
            return;
        }
        // Raw JSON saved under the mac, the day and the w35_detail_sleep type, or null when
        // nothing was stored for that day.
        String sleepStrValue = B30HalfHourDao.getInstance().findOriginData(mac, day,"w35_detail_sleep");
        if(sleepStrValue == null){
            showNoData();
            w35DetailSleepView.setW35SleepBeanList(new ArrayList<>(),0);
            return;
        }
        W35SleepBean sleepGsonValue = new Gson().fromJson(sleepStrValue,W35SleepBean.class);
        if(sleepGsonValue.getDetails() == null){
            showNoData();
            w35DetailSleepView.setW35SleepBeanList(new ArrayList<>(),0);
            return;
        }

        List<W35SleepBean.DetailsBean> detailsBeanList = sleepGsonValue.getDetails();
        if(detailsBeanList.isEmpty()){
            showNoData();
            w35DetailSleepView.setW35SleepBeanList(new ArrayList<>(),0);
            return;
        }

        // Read before padding entries are inserted at index 0. It is the fallback start time and
        // also the zero point of the SeekBar.
        int firstSleepTime = detailsBeanList.get(0).getStartTime();

        String startSleepTimeStr;
        // A start of -1 shows dashes, -2 falls back to firstSleepTime, and any other value is
        // formatted as it is.
        if(sleepGsonValue.getStartSleepTime() == -1){
            startSleepTimeStr = "--";
        }else{
            startSleepTimeStr = DateTimeUtils.minuteToDateFormat((sleepGsonValue.getStartSleepTime() == -2)
                    ? firstSleepTime : sleepGsonValue.getStartSleepTime());
            // A formatted value of 24:00 is shown as 00:00.
            if(startSleepTimeStr.equals("24:00"))
                startSleepTimeStr = "00:00";
        }

        String endSleepTimeStr;
        if(sleepGsonValue.getEndSleepTime() == -1){
            endSleepTimeStr = "--";
        }else{
            // An end of -2 falls back to the end time of the last segment, read before the
            // trailing padding entry is appended.
            endSleepTimeStr = DateTimeUtils.minuteToDateFormat((sleepGsonValue.getEndSleepTime() == -2)
                    ? detailsBeanList.get(detailsBeanList.size() - 1).getEndTime() : sleepGsonValue.getEndSleepTime());
            if(endSleepTimeStr.equals("24:00"))
                endSleepTimeStr = "00:00";
        }
        int totalSleep = sleepGsonValue.getTotalTime();
        w35DetailAllSleepTv.setText(DateTimeUtils.hourAndMine(totalSleep));
        // A sober time of -1 shows dashes in the awake count; any other value is shown as a plain
        // number.
        if(sleepGsonValue.getSoberTime() == -1){
            w35DetailAwakeNumTv.setText("--");
        }else{
            w35DetailAwakeNumTv.setText(String.valueOf(sleepGsonValue.getSoberTime()));
        }
        w35DetailStartSleepTv.setText(startSleepTimeStr);

        // With the -2 start marker the chart's axis labels show the real start and end. Otherwise
        // they show fixed 22:00 and 10:00.
        if(sleepGsonValue.getStartSleepTime() == -2){
            w35StartSleepTimeTv.setText(startSleepTimeStr);
            w35EndSleepTimeTv.setText(endSleepTimeStr);
        }else{
            w35StartSleepTimeTv.setText("22:00");
            w35EndSleepTimeTv.setText("10:00");
        }
        w35DetailAwakeTimeTv.setText(endSleepTimeStr);

        w35DetailDeepTv.setText(DateTimeUtils.hourAndMine(sleepGsonValue.getRestfulTime()));
        w35DetailHightSleepTv.setText(DateTimeUtils.hourAndMine(sleepGsonValue.getLightTime()));

        // One padding entry is inserted at the front and one is appended. This changes the parsed
        // bean's own list, which is why the start, end and first times are all read beforehand.
        W35SleepBean.DetailsBean sleepBean = new W35SleepBean.DetailsBean(0,0,5,0);
        detailsBeanList.add(0,sleepBean);
        detailsBeanList.add(new W35SleepBean.DetailsBean(0,0,5,0));
        // For -2, the chart span is total time plus 10 and the SeekBar covers the total. Otherwise
        // sober time is added to both. Example: total 420 and sober 30 give a chart span of 460
        // and a SeekBar max of 450.
        if(sleepGsonValue.getStartSleepTime() == -2){
            w35DetailSleepView.setW35SleepBeanList(detailsBeanList,sleepGsonValue.getTotalTime() + 10);
            showSeekBarView(firstSleepTime,totalSleep);
        }else{
            w35DetailSleepView.setW35SleepBeanList(detailsBeanList,sleepGsonValue.getTotalTime() + sleepGsonValue.getSoberTime() + 10);
            showSeekBarView(firstSleepTime,totalSleep + sleepGsonValue.getSoberTime());
        }

    }

    /**
     * Prepares the scrub bar for one loaded day. It hides the chart's marker, sets the max to
     * allSleep and replaces any earlier listener, so each reload uses the new start and length.
     */
    private void showSeekBarView(final int firstSleepTime, final int allSleep){
        w35DetailSleepView.setSeekBarShow(false);
        sleepSeekBar.setMax(allSleep);
        sleepSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(progress == (allSleep + 1)){
                    return;
                }
                // Progress counts minutes after firstSleepTime, and the hour wraps once past 24.
                // Example: firstSleepTime 1380 and progress 90 give timeM 1470, hour 24 wrapped to
                // 0 and minute 30, so the label reads 00:30.
                int timeM = firstSleepTime + progress;
                double num =  Math.floor(timeM / 60);
                int minutesFloor = (int) num;
                if(minutesFloor >= 24){
                    minutesFloor = minutesFloor - 24;
                }
                int minutes = timeM % 60;
                // Hour and minute are each padded to two digits, with 0 written as 00.
                String exactTime = new StringBuilder().append((minutesFloor == 0 ? "00" : (minutesFloor < 10 ? "0" + minutesFloor : minutesFloor))).append(":")
                        .append((minutes == 0 ? "00" : (minutes < 10 ? "0" + minutes : minutes))).append("").toString();

                w35DetailSleepView.setTimeTxt(exactTime);
                w35DetailSleepView.setSeekBarSchdue(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Shows the chart's marker when a drag starts; the next showSeekBarView call hides
                // it again.
                w35DetailSleepView.setSeekBarShow(true, 0);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Sets every summary label to dashes; callers clear the chart themselves with an empty list.
     */
    private void showNoData(){
        w35DetailAllSleepTv.setText("--");
        w35DetailAwakeNumTv.setText("--");
        w35DetailStartSleepTv.setText("--");
        w35DetailAwakeTimeTv.setText("--");
        w35DetailDeepTv.setText("--");
        w35DetailHightSleepTv.setText("--");
        w35StartSleepTimeTv.setText("--");
        w35EndSleepTimeTv.setText("--");
    }


    /**
     * Shows the back button, sets the title and the date bar colour, and limits the rating bar to
     * one star with a max of 5.
     */
    private void initViews() {
        commentB30BackImg.setVisibility(View.VISIBLE);
        commentB30TitleTv.setText(getResources().getString(R.string.sleep));
        commDateLin.setBackgroundColor(Color.parseColor("#6174C0"));

        w35DetailSleepQuitRatingBar.setNumStars(1);
        w35DetailSleepQuitRatingBar.setMax(5);
    }

    @OnClick({R.id.commentB30BackImg, R.id.commArrowLeft, R.id.commArrowRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                finish();
                break;
            //昨天
            case R.id.commArrowLeft:
                changeDayData(true);
                break;
            //明天
            case R.id.commArrowRight:
                changeDayData(false);
                break;
        }
    }

    /**
     * 切换天数
     */
    private void changeDayData(boolean b) {
        // true steps to the previous day and false to the next. If obtainAroundDate returns the
        // same date or an empty string, currDay and the screen stay as they are.
        String dateString = WatchUtils.obtainAroundDate(currDay, b);
        if (dateString.equals(currDay)) return;
        if (dateString.isEmpty()) return;
        currDay = dateString;
        try {
            findSleepData(currDay);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
