/*
 * Lets the user view and change the watch's turn-wrist screen setting: an on/off switch and a
 * start and end time. On opening, the current values are queried through W35OperateManager and
 * shown when its callbacks arrive. Times are picked with a two-level ProvincePick, with hours as
 * the first level and minutes as the second, and written as "hour:minute" text. Saving parses that
 * text back into four numbers and sends them, with the switch state, through setQuickData, then
 * leaves the page.
 */
package com.example.bozhilun.android.moyoung.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aigestudio.wheelpicker.widgets.ProvincePick;
import com.crrepa.ble.conn.bean.CRPPeriodTimeInfo;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.h8.LazyFragment;
import com.example.bozhilun.android.h8.utils.DateTimeUtils;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.moyoung.W35OperateManager;
import com.example.bozhilun.android.moyoung.view.W35QuickListener;
import com.example.bozhilun.android.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.lang.StringUtils;

/**
 * <p>
 * 翻腕亮屏的设置
 * </p>
 */
public class W35TrunWristFragment extends LazyFragment {
    Unbinder unbinder;
    View w35TrunView;
    /**
     * Captured in onCreate and used both for the back button and after saving.
     */
    FragmentManager fragmentManager;

    //画面回退
    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    //标题
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;
    //开始时间
    @BindView(R.id.w35TrunWristStartTv)
    TextView w35TrunWristStartTv;
    //结束时间
    @BindView(R.id.w35TrunWristendTv)
    TextView w35TrunWristendTv;
    //翻腕亮屏的开关
    @BindView(R.id.w35turnWristToggleBtn)
    ToggleButton w35turnWristToggleBtn;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = getParentFragmentManager();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        w35TrunView = inflater.inflate(R.layout.fragment_w35_trun_wrist_layout, container, false);
        unbinder = ButterKnife.bind(this, w35TrunView);
        initViews();
        initData();
        // The query is asynchronous; the switch and times keep their layout defaults until the
        // watch answers.
        readTrunWristData();
        return w35TrunView;
    }

    private void readTrunWristData() {
        // Callbacks may run off the main thread, so view updates are posted. The null checks cover
        // views that were cleared by unbind after the page was left.
        W35OperateManager.getInstance(getActivity()).queryQuickViewData(new W35QuickListener() {
            @Override
            public void quickSwitchStatus(boolean isOpen) {
                Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (w35turnWristToggleBtn == null) return;
                        w35turnWristToggleBtn.setChecked(isOpen);
                    }
                });
            }

            @Override
            public void quickListener(CRPPeriodTimeInfo quickCallback) {
                Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (w35TrunWristStartTv == null || w35TrunWristendTv == null) return;
                        w35TrunWristStartTv.setText(DateTimeUtils.formatStrDate(quickCallback.getStartHour(),quickCallback.getStartMinute()));
                        // An end time of 24:00 cannot be picked on the 00–23 hour wheel, so it is
                        // shown as 23:59.
                        if (quickCallback.getEndHour()==24&&quickCallback.getEndMinute()==0){
                            quickCallback.setEndHour(23);
                            quickCallback.setEndMinute(59);
                        }

                        // Any other hour above 23 is capped; for example, 25:10 would show as
                        // 23:10.
                        int endHour = Math.min(23, quickCallback.getEndHour());
                        w35TrunWristendTv.setText(DateTimeUtils.formatStrDate(endHour,quickCallback.getEndMinute()));

                    }
                });
            }
        });
    }

 /**
  * Picker data: hours "00" to "23" for the first level, and for each hour the minutes "00" to
  * "59".
  */
 private ArrayList<String> hourList;
    private ArrayList<String> minuteList;
    private HashMap<String, ArrayList<String>> minuteMapList;
    private void initData(){
        hourList = new ArrayList<>();
        minuteList =  new ArrayList<>();
        minuteMapList= new HashMap<>();

        // Numbers below 10 get a leading zero, so 5 becomes "05".
        for (int i = 0; i < 60; i++) {
            if (i < 10)//单位数前补0
                minuteList.add("0" + i);
            else
                minuteList.add("" + i);
        }

        for (int i = 0; i < 24; i++) {
            if (i< 10) {
                hourList.add("0" + i);
                // All 24 hours map to the same minuteList instance, so every hour offers the same
                // 60 minutes.
                minuteMapList.put("0" + i, minuteList);
            }
            else {
                hourList.add("" + i);
                minuteMapList.put("" + i, minuteList);
            }
        }
    }



    private void initViews() {
        commentB30BackImg.setVisibility(View.VISIBLE);
        commentB30TitleTv.setText(getResources().getString(R.string.string_turning_wrist_screen));
        // The listener reacts only to user presses, so the setChecked call from the watch query
        // does not pass through it.
        w35turnWristToggleBtn.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    @OnClick({R.id.commentB30BackImg, R.id.w35WristStartRel, R.id.w35WristEndRel,R.id.w35TrunWristSaveBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                if (fragmentManager != null) {
                    fragmentManager.popBackStack();
                }
                break;
            case R.id.w35WristStartRel:   //起始时间
                chooseDate(0);
                break;
            case R.id.w35WristEndRel:     //结束时间
                chooseDate(1);
                break;
            case R.id.w35TrunWristSaveBtn:  //保存数据并且设置给手表

                setTrunWristData();
                break;

        }
    }

    /**
     * 设置翻腕数据
     */
    private void setTrunWristData() {
        // The times are read back from the text views, so they must still hold "hour:minute" text
        // as written by the picker or the query.
        String strtTime = w35TrunWristStartTv.getText().toString();
        String endTime = w35TrunWristendTv.getText().toString();
        if (WatchUtils.isEmpty(strtTime) || WatchUtils.isEmpty(endTime)) return;

        // Each side of the first colon is trimmed and parsed; for example, "07:30" gives 7 and 30.
        // A side that is not a number makes parseInt throw.
        int startHour = Integer.parseInt(StringUtils.substringBefore(strtTime, ":").trim());
        int startMinutes = Integer.parseInt(StringUtils.substringAfter(strtTime, ":").trim());
        int endHour = Integer.parseInt(StringUtils.substringBefore(endTime, ":").trim());
        int endMinutes = Integer.parseInt(StringUtils.substringAfter(endTime, ":").trim());

        boolean isCheck = w35turnWristToggleBtn.isChecked();
        W35OperateManager.getInstance(getActivity()).setQuickData(isCheck, startHour, startMinutes, endHour, endMinutes);
        // The toast and the back navigation happen right after the call, without waiting for any
        // reply from the watch.
        ToastUtil.showToast(getActivity(),"设置成功");
        if (fragmentManager != null) {
            fragmentManager.popBackStack();
        }
    }

    /**
     * 选择时间
     */
    private void chooseDate(final int code) {
        // The province and city levels of ProvincePick are used as hour and minute.
        ProvincePick provincePop = new ProvincePick.Builder(getActivity(), new ProvincePick.OnProCityPickedListener() {
            @Override
            public void onProCityPickCompleted(String province, String city, String district) {
                // The picked hour and minute are joined with a colon; for example, "08" and "05"
                // give "08:05", which setTrunWristData parses back to 8 and 5.
                if (code==0) w35TrunWristStartTv.setText(province+":"+city);
                else w35TrunWristendTv.setText(province+":"+city);
            }
        }).textConfirm(getResources().getString(R.string.confirm)) //text of confirm button
                .textCancel(getResources().getString(R.string.cancle)) //text of cancel button
                .btnTextSize(16) // button text size
                .viewTextSize(25) // pick view text size
                .colorCancel(Color.parseColor("#999999")) //color of cancel button
                .colorConfirm(Color.parseColor("#009900"))  //color of confirm button
                .setProvinceList(hourList) //hours
                .setCityList(minuteMapList) // minutes for each hour
                .build();

        provincePop.showPopWin((Activity) getContext());
    }


  private CompoundButton.OnCheckedChangeListener  onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Changes not caused by a touch, such as setChecked from the watch query, are ignored
            // here.
            if (!buttonView.isPressed())return;
           switch (buttonView.getId()){
               case R.id.w35turnWristToggleBtn:
                   w35turnWristToggleBtn.setChecked(isChecked);
                   break;
           }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, which the null checks in the query callbacks rely on once the
        // page is gone.
        unbinder.unbind();
    }

}
