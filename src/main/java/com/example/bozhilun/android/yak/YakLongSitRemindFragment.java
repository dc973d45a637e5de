/*
 * Lets the user view and edit a sedentary (long-sit) reminder, made up of an on/off toggle, a
 * start and an end time, and a repeat interval in minutes. onCreateView binds the views, builds
 * the picker lists, then asks YakBleOperateManager for the stored values, which are written into
 * the three TextViews and the toggle. Those TextViews act as the shared state: the pickers read
 * them for their initial selection and write the chosen value back, and setLongSitDown parses them
 * again before sending. A successful write shows a toast and pops this fragment off the back
 * stack.
 */
package com.example.bozhilun.android.yak;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.aigestudio.wheelpicker.widgets.ProfessionPick;
import com.aigestudio.wheelpicker.widgets.ProvincePick;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.h8.LazyFragment;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.util.ToastUtil;
import com.example.bozhilun.android.yak.bean.YakLongSitBean;
import com.example.bozhilun.android.yak.interfaces.OnLongSitListener;
import com.example.bozhilun.android.yak.interfaces.OnYakIsSuccessListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.apache.commons.lang.StringUtils;

public class YakLongSitRemindFragment extends LazyFragment implements View.OnClickListener {

    /**
     * Log tag, cut to 23 characters to fit Android's older limit on tag length.
     */
    private static final String TAG = "YakLongSitRemindFragmen";

    private View longView;

    private ImageView backImg;
    private TextView titleTv;
    private RelativeLayout startLayout, endLayout, intervalLayout;
    private TextView startTv, endTv, intervalTv;
    private Button remindBtn;
    private ToggleButton statusTogBtn;

    /**
     * Hour labels "08" through "18", eleven entries, used as the first wheel of the time picker.
     */
    private ArrayList<String> hourList;//小时集合
    /**
     * Minute labels "00" through "59", two digits each.
     */
    private ArrayList<String> minuteList;//分钟集合
    /**
     * Maps each hour label to its minute labels; every key shares the same minuteList instance.
     */
    private HashMap<String, ArrayList<String>> minuteMapList;

    /**
     * Interval choices as strings "30" through "240", 211 entries.
     */
    ArrayList<String> longTimeLit;

    public static YakLongSitRemindFragment getInstance() {
        return new YakLongSitRemindFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must be inflated before initViews runs, because initViews looks every widget
        // up on longView.
        longView = inflater.inflate(R.layout.activity_zh_device_remind_layout, container, false);
        // Views are bound first, so initData can touch backImg and titleTv and the readData
        // callback can fill the TextViews.
        initViews();
        initData();
        readData();
        return longView;
    }

    //读取久坐提醒数据
    private void readData() {
        // The callback formats and displays the stored settings and returns early on a null bean,
        // leaving the TextViews as they were.
        YakBleOperateManager.getInstance().readYakLongSitData(new OnLongSitListener() {
            @Override
            public void longSitData(YakLongSitBean bean) {
                Log.e(TAG, "----久坐=" + bean);
                if (bean == null) return;
                int startHour, startMinute, endHour, endMinute;

                // hours outside 1..18 fall back to 8
                startHour = bean.getStartHour() == 0 || bean.getStartHour() > 18 ? 8 : bean.getStartHour();
                startMinute = bean.getStartMinute();

                endHour = bean.getEndHour() == 0 || bean.getEndHour() > 18 ? 8 : bean.getEndHour();
                endMinute = bean.getEndMinute();


                String startHourStr;
                String startMinuteStr;
                String endHourStr;
                String endMinuteStr;

                // Pads to two digits so the text always has the form "HH:MM"; for example 8
                // becomes "08". setLongSitDown and chooseStartEndDate split on ":" and parse this
                // form.
                startHourStr = startHour < 10 ? "0" + startHour : startHour + "";
                startMinuteStr = startMinute < 10 ? "0" + startMinute : startMinute + "";

                endMinuteStr = endMinute < 10 ? "0" + endMinute : endMinute + "";
                endHourStr = endHour < 10 ? "0" + endHour : endHour + "";

                // This programmatic setChecked is not a press, so onCheckedChangeListener ignores
                // it.
                statusTogBtn.setChecked(bean.isOpen());
                startTv.setText(startHourStr + ":" + startMinuteStr);
                endTv.setText(endHourStr + ":" + endMinuteStr);

                // A stored interval of 0 is shown as 30, the lowest value in longTimeLit. The
                // "min" suffix is stripped again when the text is parsed.
                int interval = bean.getInterval();
                if (interval == 0) interval = 30;
                intervalTv.setText(interval+"min");
            }
        });

    }

    private void initData() {
        backImg.setVisibility(View.VISIBLE);
        titleTv.setText(getResources().getString(R.string.string_sedentary_setting));

        hourList = new ArrayList<>();
        minuteList = new ArrayList<>();
        minuteMapList = new HashMap<>();
        longTimeLit = new ArrayList<>();

        // Interval options run from 30 to 240 inclusive, one minute apart.
        for (int i = 30; i <= 240; i++) {
            longTimeLit.add(i+"");
        }

        for (int minute = 0; minute < 60; minute++) {
            if(minute==0){
                minuteList.add("00");
            }else if(minute<10){
                minuteList.add("0"+minute);
            }else {
                minuteList.add(""+minute);
            }
        }
        // Builds hour labels 8 to 18. Hours below 10 get a leading zero, so the keys match the
        // "HH" text that chooseStartEndDate puts in defaultCity.
        for (int i = 8; i <= 18; i++) {
            if (i < 10) {
                hourList.add("0" + i + "");
                minuteMapList.put("0" + i, minuteList);
            } else {
                hourList.add(i + "");
                minuteMapList.put(i + "", minuteList);
            }
        }
    }

    private void initViews() {
        titleTv = longView.findViewById(R.id.commentB30TitleTv);
        backImg = longView.findViewById(R.id.commentB30BackImg);

        startLayout = longView.findViewById(R.id.zhRemindStartTimeLayout);
        endLayout = longView.findViewById(R.id.zhRemindEndLayout);
        intervalLayout = longView.findViewById(R.id.zhRemindIntervalLayout);

        startTv = longView.findViewById(R.id.zhRemindStartTv);
        endTv = longView.findViewById(R.id.zhRemindEndTimeTv);
        intervalTv = longView.findViewById(R.id.zhRemindIntervalTv);

        remindBtn = longView.findViewById(R.id.zhRemindBtn);
        statusTogBtn = longView.findViewById(R.id.remindStatusToggleBtn);


        // One click handler serves all four clickable views and dispatches on the view id in
        // onClick.
        backImg.setOnClickListener(this);
        startLayout.setOnClickListener(this);
        endLayout.setOnClickListener(this);
        intervalLayout.setOnClickListener(this);
        remindBtn.setOnClickListener(this);
        statusTogBtn.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Only presses by the user pass this check, so state changes made in code, such as the
            // one in readData, are skipped.
            if (!buttonView.isPressed()) return;
            statusTogBtn.setChecked(isChecked);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commentB30BackImg:
                getParentFragmentManager().popBackStack();
                break;
            // The confirm button parses the current texts and sends them to the device.
            case R.id.zhRemindBtn:
                setLongSitDown();
                break;
            case R.id.zhRemindStartTimeLayout:
                // A code of 0 edits the start time and 1 the end time; the picker callback uses
                // the same code to choose which TextView to update.
                chooseStartEndDate(0);
                break;
            case R.id.zhRemindEndLayout:
                chooseStartEndDate(1);
                break;
            case R.id.zhRemindIntervalLayout:
                chooseLongTime();
                break;
        }
    }

    //设置久坐
    private void setLongSitDown() {
        String startTime = startTv.getText().toString();
        String endTime = endTv.getText().toString();
        String intervalTime = intervalTv.getText().toString();


        // Nothing is sent while any field is empty. A non-numeric part in a non-empty field would
        // make parseInt throw.
        if (WatchUtils.isEmpty(startTime) || WatchUtils.isEmpty(endTime) || WatchUtils.isEmpty(intervalTime))
            return;
        // Splits "HH:MM" around the colon; for example "08:30" gives hour 8 and minute 30.
        int startHour = Integer.parseInt(StringUtils.substringBefore(startTime, ":"));
        int startMinute = Integer.parseInt(StringUtils.substringAfter(startTime, ":"));

        int endHour = Integer.parseInt(StringUtils.substringBefore(endTime, ":"));
        int endMinute = Integer.parseInt(StringUtils.substringAfter(endTime, ":"));

        // Drops the "min" suffix; for example "45min" gives 45.
        int interval = Integer.parseInt(StringUtils.substringBefore(intervalTime, "min"));

        // Both calendars start from the same Date and only hour and minute are changed. Seconds
        // and milliseconds therefore match, and only the chosen times decide the comparison.
        Date date = new Date();

        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(date);
        startCalendar.set(Calendar.HOUR_OF_DAY, startHour);
        startCalendar.set(Calendar.MINUTE, startMinute);

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(date);
        endCalendar.set(Calendar.HOUR_OF_DAY, endHour);
        endCalendar.set(Calendar.MINUTE, endMinute);

        // compareTo returns -1, 0 or 1, so "< 1" rejects an end time that is equal to or earlier
        // than the start. For example 18:00 to 08:00 gives -1, and 08:00 to 08:00 gives 0; both
        // show the error toast.
        if (endCalendar.compareTo(startCalendar) < 1) {
            Toast.makeText(getContext(), getString(R.string.start_time_end_time_error_tip), Toast.LENGTH_SHORT).show();
            return;
        }

        // Sends the toggle state, both times and the interval; the boolean after the end minute is
        // always passed as true. On a failed write nothing happens and the fragment stays open.
        YakBleOperateManager.getInstance().setYakLongSitData(statusTogBtn.isChecked(), startHour, startMinute, endHour, endMinute, true
                , interval, new OnYakIsSuccessListener() {
                    @Override
                    public void isOperateSuccess(boolean isSuccess) {
                        if (isSuccess) {
                            ToastUtil.showToast(getActivity(),getResources().getString(R.string.settings_success));
                            getParentFragmentManager().popBackStack();
                        }
                    }
                });
    }

    //选择时间
    private void chooseStartEndDate(final int code) {

        String startTime = startTv.getText().toString();
        String endTime = endTv.getText().toString();
        // Initial wheel selection in "HH-MM" form. It stays "08-00" when the targeted TextView is
        // empty.
        String defaultCity = "08-00";
        if (code == 0 && !WatchUtils.isEmpty(startTime)) {
            int startHour = Integer.parseInt(StringUtils.substringBefore(startTime, ":"));
            // Uses the same fallback rule as readData, so the preselected hour is always one of
            // the hourList keys.
            startHour = startHour == 0 || startHour > 18 ? 8 : startHour;
            int startMinute = Integer.parseInt(StringUtils.substringAfter(startTime, ":"));

            // For example "09:05" gives "09-05", so the picker opens on hour "09" and minute "05".
            defaultCity = (startHour < 10 ? "0" + startHour : startHour) + "-" + (startMinute < 10 ? ("0" + startMinute) : startMinute);

        } else if (code == 1 && !WatchUtils.isEmpty(endTime)) {
            int endHour = Integer.parseInt(StringUtils.substringBefore(endTime, ":"));
            endHour = endHour == 0 || endHour > 18 ? 8 : endHour;
            int endMinute = Integer.parseInt(StringUtils.substringAfter(endTime, ":"));

            defaultCity = (endHour < 10 ? "0" + endHour : endHour) + "-" + (endMinute < 10 ? ("0" + endMinute) : endMinute);
        }


        ProvincePick picker = new ProvincePick.Builder(getActivity() , new ProvincePick.OnProCityPickedListener() {
            @Override
            public void onProCityPickCompleted(String first, String last, String three) {

                if (code == 0) {
                    // first is the chosen hour label and last the minute label, both already two
                    // digits, which keeps the "HH:MM" form that setLongSitDown parses.
                    startTv.setText(first+":"+last);
                } else if (code == 1) {
                    endTv.setText(first+":"+last);
                }
            }
        })
                .textConfirm(getResources().getString(R.string.confirm)) //text of confirm button
                .textCancel(getResources().getString(R.string.cancle)) //text of cancel button
                .btnTextSize(16) // button text size
                .viewTextSize(25) // pick view text size
                .colorCancel(Color.parseColor("#999999")) //color of cancel button
                .colorConfirm(Color.parseColor("#009900"))//color of confirm button
                .setProvinceList(hourList) // hour list
                .setCityList(minuteMapList) // minutes for each hour
                .dateChose(defaultCity)  // date chose when init popwindow
                .build();
        picker.showPopWin(getActivity());

    }

    //选择间隔时间
    private void chooseLongTime() {

        // Current interval text, used to preselect the wheel.
        String timeStr = intervalTv.getText().toString();

        ProfessionPick professionPick = new ProfessionPick.Builder(getActivity(), new ProfessionPick.OnProCityPickedListener() {
            @Override
            public void onProCityPickCompleted(String province) {
                // Appends "min" back, keeping the form that setLongSitDown strips.
                intervalTv.setText(province+"min");
            }
        })
                .textConfirm(getResources().getString(R.string.confirm)) //text of confirm button
                .textCancel(getResources().getString(R.string.cancle)) //text of cancel button
                .btnTextSize(16) // button text size
                .viewTextSize(25) // pick view text size
                .colorCancel(Color.parseColor("#999999")) //color of cancel button
                .colorConfirm(Color.parseColor("#009900"))//color of confirm button
                .setProvinceList(longTimeLit) // interval list in minutes
                .dateChose(WatchUtils.isEmpty(timeStr) || timeStr.equals("0min") ? "30" : timeStr.replace("min",""))  // date chose when init popwindow
                .build();
        professionPick.showPopWin(getActivity());


    }

}
