/*
 * Shows and edits the watch's drink-water reminder. On view creation it binds the views, builds
 * the picker lists and asks W35OperateManager for the current settings. The callback result goes
 * through a Handler that fills the toggle, start-time, count and interval views. The pickers write
 * their choices straight into those text views, so the views are the only store of the values
 * being edited. Save parses the views back into hour, minute, count and period, sends them to the
 * device and pops the back stack.
 */
package com.example.bozhilun.android.moyoung.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aigestudio.wheelpicker.widgets.ProfessionPick;
import com.aigestudio.wheelpicker.widgets.ProvincePick;
import com.crrepa.ble.conn.bean.CRPDrinkWaterPeriodInfo;
import com.crrepa.ble.conn.callback.CRPDeviceDrinkWaterPeriodCallback;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.h8.LazyFragment;
import com.example.bozhilun.android.h8.utils.DateTimeUtils;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.moyoung.W35OperateManager;
import com.example.bozhilun.android.util.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.lang.StringUtils;

/**
 * 喝水提醒
 */

public class W35DrinkWaterFragment extends LazyFragment {

    private static final String TAG = "W35DrinkWaterFragment";

    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;

    @BindView(R.id.w35DringToggleBtn)
    ToggleButton w35DringToggleBtn;
    @BindView(R.id.showW35StartTv)
    TextView showW35StartTv;
    @BindView(R.id.showW35DrinkTimesTv)
    TextView showW35DrinkTimesTv;
    @BindView(R.id.w35DrinkIntervalTv)
    TextView w35DrinkIntervalTv;


    Unbinder unbinder;
    FragmentManager fragmentManager;

    /**
     * Option lists for the pickers, filled once by initData: hours "00" to "24", minutes "00" to
     * "59", each hour mapped to its minutes, and "1" to "240".
     */
    private ArrayList<String> hourList;
    private ArrayList<String> minuteList;
    private HashMap<String, ArrayList<String>> minuteMapList;
    private ArrayList<String> longTimeLit;
    /**
     * Root view inflated in onCreateView and returned to the framework.
     */
    View drinkView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken here so that both the back button and save can pop this fragment off the parent's
        // back stack.
        fragmentManager = getParentFragmentManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        drinkView = inflater.inflate(R.layout.fragment_w35_drink_remind, container, false);
        unbinder = ButterKnife.bind(this, drinkView);
        // initData must run before any picker opens, because the pickers read the lists it builds.
        initViews();
        initData();
        //读取喝水提醒数据
        readDrinkData();
        return drinkView;
    }

    private void readDrinkData() {
        // The reply is not applied to the views here. It is handed to the handler so the view
        // updates run on the handler's thread.
        W35OperateManager.getInstance(getActivity()).queryDrinkData(new CRPDeviceDrinkWaterPeriodCallback() {
            @Override
            public void onDrinkWaterPeriod(CRPDrinkWaterPeriodInfo crpDrinkWaterPeriodInfo) {
                Log.e(TAG, "-------crpDrinkWaterPeriodInfo=" + new Gson().toJson(crpDrinkWaterPeriodInfo));
                // obtainMessage takes a message from the pool. handleMessage ignores what and
                // casts obj to CRPDrinkWaterPeriodInfo, so only this info object may be sent to
                // the handler.
                Message message = handler.obtainMessage();
                message.obj = crpDrinkWaterPeriodInfo;
                message.what = 0;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Runs on the thread that created the fragment, so the views can be updated here. It skips
     * the update when the views are no longer bound when the message arrives.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // After onDestroyView the unbinder sets the bound fields to null, so a reply that
            // arrives late returns here without touching the views.
            if (w35DringToggleBtn == null) {
                return;
            }
            CRPDrinkWaterPeriodInfo crpDrinkWaterPeriodInfo = (CRPDrinkWaterPeriodInfo) msg.obj;
            w35DringToggleBtn.setChecked(crpDrinkWaterPeriodInfo.isEnable());
            // setDrinkData later splits this text at the first ':' into hour and minute, so
            // whatever is shown must keep that hour:minute form.
            String formatStartTime = DateTimeUtils.formatStrDate(crpDrinkWaterPeriodInfo.getStartHour(),
                    crpDrinkWaterPeriodInfo.getStartMinute());

            showW35StartTv.setText(formatStartTime);

            // Count and period are shown as bare integers so that save can read them back with
            // Integer.parseInt.
            showW35DrinkTimesTv.setText(crpDrinkWaterPeriodInfo.getCount() + "");

            w35DrinkIntervalTv.setText(crpDrinkWaterPeriodInfo.getPeriod() + "");

        }
    };


    private void initViews() {
        commentB30TitleTv.setText("喝水提醒");
        commentB30BackImg.setVisibility(View.VISIBLE);
        w35DringToggleBtn.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    private void initData() {
        hourList = new ArrayList<>();
        minuteList = new ArrayList<>();
        minuteMapList = new HashMap<>();
        longTimeLit = new ArrayList<>();
        // Minutes below ten get a leading zero, so 5 becomes "05" and 12 stays "12".
        for (int minut = 0; minut < 60; minut++) {
            if (minut < 10) {
                minuteList.add("0" + minut);
            } else {
                minuteList.add("" + minut);
            }
        }
        // The loop runs up to and including 24, giving 25 hour entries, "00" through "24".
        for (int hour = 0; hour <= 24; hour++) {
            if (hour < 10) {
                hourList.add("0" + hour);
                // Every hour maps to the same minuteList instance, so each hour offers the same 60
                // minute choices.
                minuteMapList.put("0" + hour, minuteList);
            } else {
                hourList.add("" + hour);
                minuteMapList.put("" + hour, minuteList);
            }
        }

        // Choices 1 to 240 for the interval picker.
        for (int i = 1; i <= 240; i++) {
            longTimeLit.add("" + i);
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and detaches the click listeners. The handler's null check
        // relies on this.
        unbinder.unbind();
    }

    @OnClick({R.id.commentB30BackImg, R.id.w35DrinkStartTimeRel, R.id.w35DrinkTimesRel, R.id.w35DrinkIntervalRel, R.id.b30LongSitSaveBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                if (fragmentManager != null) {
                    fragmentManager.popBackStack();
                }
                break;
            case R.id.w35DrinkStartTimeRel:
                //选择起始时间
                chooseDate();
                break;
            case R.id.w35DrinkTimesRel:
                //选择次数
                chooseLongTime(0);
                break;
            case R.id.w35DrinkIntervalRel:
                //选择间隔
                chooseLongTime(1);
                break;
            case R.id.b30LongSitSaveBtn:
                //保存
                setDrinkData();
                break;
        }
    }

    /**
     * 设置喝水数据
     */
    private void setDrinkData() {
        String startTime = showW35StartTv.getText().toString();
        String dringTimesStr = showW35DrinkTimesTv.getText().toString();
        String dringIntervalStr = w35DrinkIntervalTv.getText().toString();
        // If any field is empty, nothing is sent and the screen stays open.
        if (WatchUtils.isEmpty(startTime) || WatchUtils.isEmpty(dringTimesStr)
                || WatchUtils.isEmpty(dringIntervalStr))
            return;
        // The text must contain ':'. For example, "08:30" gives startHour 8 and startMinute 30,
        // since leading zeros parse away. Without a ':', the part after it is empty and parseInt
        // throws NumberFormatException.
        int startHour = Integer.parseInt(StringUtils.substringBefore(startTime, ":").trim());
        int startMinute = Integer.parseInt(StringUtils.substringAfter(startTime, ":").trim());
        int count = Integer.parseInt(dringTimesStr.trim());
        // Unlike the count, the interval text is not trimmed before parsing.
        int period = Integer.parseInt(dringIntervalStr);
        // The toggle state is read only at save time, so flipping it alone sends nothing to the
        // device.
        boolean onoff = w35DringToggleBtn.isChecked();
        W35OperateManager.getInstance(getActivity())
                .setDrinkRemind(onoff, startHour, startMinute, count, period);
        // The toast and the pop happen right after the call is issued, without waiting for any
        // reply from the device.
        ToastUtil.showToast(getActivity(), "设置成功");

        if (fragmentManager != null) {
            fragmentManager.popBackStack();
        }
    }

    private void chooseDate() {
        // Two-column picker: the first column is the hours and the second the minutes of the
        // chosen hour. Picking "07" and "45" writes "07:45". The third value from the callback is
        // ignored.
        ProvincePick provincePick = new ProvincePick.Builder(getActivity(), new ProvincePick.OnProCityPickedListener() {
            @Override
            public void onProCityPickCompleted(String province, String city, String couny) {
                showW35StartTv.setText(province + ":" + city);
            }
        })
                .textConfirm(getResources().getString(R.string.confirm))
                .textCancel(getResources().getString(R.string.cancle))
                .btnTextSize(16)
                .viewTextSize(25)
                .colorCancel(Color.parseColor("#999999"))
                .colorConfirm(Color.parseColor("#009900"))
                .setProvinceList(hourList)//设置选择列表
                .setCityList(minuteMapList)//设置联动列表
                .build();
        provincePick.showPopWin(getActivity()); //弹出选择器
    }

    private void chooseLongTime(final int code) {
        // Single-column picker. code chooses both the option list and which text view receives the
        // picked value.
        ProfessionPick professionPick = new ProfessionPick.Builder(getActivity(), new ProfessionPick.OnProCityPickedListener() {
            @Override
            public void onProCityPickCompleted(String date) {
                if (code == 0) {
                    showW35DrinkTimesTv.setText(date + "");
                } else {
                    w35DrinkIntervalTv.setText(date + "");
                }
            }
        })
                .textConfirm(getResources().getString(R.string.confirm))
                .textCancel(getResources().getString(R.string.cancle))
                .btnTextSize(16)
                .viewTextSize(25)
                .colorCancel(Color.parseColor("#999999"))
                .colorConfirm(Color.parseColor("#009900"))
                .setProvinceList(code == 0 ? minuteList : longTimeLit)//设置选择列表
                .dateChose("30")
                .build();
        professionPick.showPopWin(getActivity());
    }


    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener =
            new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Only a change the user makes by pressing is handled. setChecked calls, such
                    // as the one from the device reply, come back here unpressed and are ignored.
                    if (!compoundButton.isPressed()) {
                        return;
                    }
                    switch (compoundButton.getId()) {
                        case R.id.w35DringToggleBtn:
                            // Sets the toggle to the state it already has. The new state reaches
                            // the device only when the user saves.
                            w35DringToggleBtn.setChecked(b);
                            break;
                    }
                }
            };


}
