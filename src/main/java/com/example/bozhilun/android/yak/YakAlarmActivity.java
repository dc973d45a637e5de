/*
 * Shows the alarms stored on the connected watch and lets the user add, edit, delete and switch
 * them on or off. The connected device name picks one of two paths for each operation. L890
 * devices go through the app's BzlService with YakAlarmBean2 objects; the others go through
 * YakBleOperateManager for reading, and changes are sent that way only for YAK23A. Results arrive
 * on callbacks and are posted to the UI thread, where updateList refills the list the adapter was
 * built with. Adding and editing happen in YakUpdateAlarmActivity, which is started for a result,
 * and the list is then read again from the device.
 */
package com.example.bozhilun.android.yak;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.l890.bean.YakAlarmBean2;
import com.example.bozhilun.android.l890.listener.YakReadAlarmListener;
import com.example.bozhilun.android.yak.adapter.YakAlarmAdapter;
import com.example.bozhilun.android.yak.bean.YakAlarmBean;
import com.example.bozhilun.android.yak.interfaces.OnYakAlarmReadListener;
import com.example.bozhilun.android.yak.interfaces.YakAlarmCheckListener;
import com.example.bozhilun.android.zhouhai.adapters.CommonRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class YakAlarmActivity extends WatchBaseActivity implements CommonRecyclerAdapter.OnItemListener,
        YakAlarmCheckListener {
    private static final String TAG = "YakAlarmActivity";

    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;
    @BindView(R.id.yakAlarmShowRecyclerView)
    RecyclerView yakAlarmShowRecyclerView;
    
    @BindView(R.id.yakAddAlarmBtn)
    Button yakAddAlarmBtn;

    private YakAlarmAdapter yakAlarmAdapter;
    /**
     * Created once in initViews and handed to the adapter, so updates clear and refill it instead
     * of assigning a new list.
     */
    private List<YakAlarmBean> yakAlarmBeanList;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yak_alarm_layout);
        ButterKnife.bind(this);
        initViews();
        readDeviceAlarm();
    }

    /**
     * L890 alarms are copied field by field into YakAlarmBean, with the bean's alarm count stored
     * as the alarm type, so the adapter only handles one bean class. A null result from either
     * path leaves the list as it was.
     */
    private void readDeviceAlarm(){
        if (WatchUtils.isL890(MyApp.getInstance().getConnectedDeviceName())){
            MyApp.getInstance().getBzlService().readYakAlarmData(new YakReadAlarmListener() {
                @Override
                public void onResult(List<YakAlarmBean2> yakAlarmBeans) {
                    if (yakAlarmBeans != null){
                        List<YakAlarmBean> alarmBeanList = new ArrayList<>();
                        for (int i = 0; i < yakAlarmBeans.size(); i++) {
                            YakAlarmBean alarmBean = new YakAlarmBean();
                            alarmBean.setId(yakAlarmBeans.get(i).getId());
                            alarmBean.setAlarmType(yakAlarmBeans.get(i).getAlarmCount());
                            alarmBean.setHour(yakAlarmBeans.get(i).getHour());
                            alarmBean.setMinute(yakAlarmBeans.get(i).getMinute());
                            alarmBean.setOpen(yakAlarmBeans.get(i).isOpen());
                            alarmBean.setOpenMonday(yakAlarmBeans.get(i).isOpenMonday());
                            alarmBean.setOpenTuesday(yakAlarmBeans.get(i).isOpenTuesday());
                            alarmBean.setOpenWednesday(yakAlarmBeans.get(i).isOpenWednesday());
                            alarmBean.setOpenThursday(yakAlarmBeans.get(i).isOpenThursday());
                            alarmBean.setOpenFriday(yakAlarmBeans.get(i).isOpenFriday());
                            alarmBean.setOpenSaturday(yakAlarmBeans.get(i).isOpenSaturday());
                            alarmBean.setOpenSunday(yakAlarmBeans.get(i).isOpenSunday());
                            alarmBeanList.add(alarmBean);
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateList(alarmBeanList);
                            }
                        });

                    }
                }
            });
        }else {
            YakBleOperateManager.getInstance().getYakAlarmData(new OnYakAlarmReadListener() {
                @Override
                public void readAllAlarmData(List<YakAlarmBean> yakAlarmBeanList) {
                    if (yakAlarmBeanList != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateList(yakAlarmBeanList);
                            }
                        });
                    }
                }
            });
        }
    }


    private void updateList(List<YakAlarmBean> alarmBeans){
        // Hides the add button once more than seven alarms are listed: with 8 it is gone, with 7
        // it still shows.
        yakAddAlarmBtn.setVisibility(alarmBeans.size()>7?View.GONE:View.VISIBLE);
        this.yakAlarmBeanList.clear();
        this.yakAlarmBeanList.addAll(alarmBeans);
        this.yakAlarmAdapter.notifyDataSetChanged();
    }


    private void initViews(){
        commentB30BackImg.setVisibility(View.VISIBLE);
        commentB30TitleTv.setText(getResources().getString(R.string.alarm_clock));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        yakAlarmShowRecyclerView.setLayoutManager(linearLayoutManager);

        yakAlarmBeanList = new ArrayList<>();
        // The cast holds because the list was just created as an ArrayList.
        yakAlarmAdapter = new YakAlarmAdapter(this,(ArrayList<YakAlarmBean>) yakAlarmBeanList,
                R.layout.item_b18_alarm_layout);
        yakAlarmShowRecyclerView.setAdapter(yakAlarmAdapter);
        yakAlarmAdapter.setmOnItemListener(this);
        yakAlarmAdapter.setYakAlarmCheckListener(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG,"-----onActivityResult="+requestCode+"-="+resultCode);
        // Reloads when the edit screen returns result code 0 for request 1. The list is emptied
        // first, so old rows are not shown while the device answers.
        if (requestCode == 1 && resultCode == 0){
            yakAlarmBeanList.clear();
            yakAlarmAdapter.notifyDataSetChanged();
            readDeviceAlarm();
        }
    }

    @OnClick({R.id.commentB30BackImg,R.id.yakAddAlarmBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                finish();
                break;
            
            case R.id.yakAddAlarmBtn:
                // A new alarm gets the current list size as its id; with 3 alarms listed, it gets
                // id 3.
                startToUpdateAlarm(yakAlarmBeanList.size(),0);
                break;
        }

    }


    /**
     * Type 0 means a new alarm and passes only the id. Type 1 edits the alarm at position and also
     * passes the list size and the bean. The bean goes both in a nested bundle under alarmData and
     * as top-level extras.
     */
    private void startToUpdateAlarm(int position,int type){
        Intent updateAlarmIntent = new Intent(this,YakUpdateAlarmActivity.class);
        updateAlarmIntent.putExtra("type",type);
        if (type == 0){
            updateAlarmIntent.putExtra("alarmId",position);
        }else {
            Bundle updateAlarmBundle = new Bundle();
            updateAlarmIntent.putExtra("alarmId",position);
            updateAlarmIntent.putExtra("alarmCount",yakAlarmBeanList.size());
            updateAlarmBundle.putSerializable("alarm",yakAlarmBeanList.get(position));
            updateAlarmIntent.putExtra("alarmData",updateAlarmBundle);
            updateAlarmIntent.putExtras(updateAlarmBundle);
        }
        // Request code 1 is the value onActivityResult checks before reloading.
        startActivityForResult(updateAlarmIntent,1);
    }




    @Override
    public void onItemClickListener(View view, int position) {
        startToUpdateAlarm(position,1);
    }

    @Override
    public void onLongClickListener(View view, int position) {
        deleteAlarm(position);
    }

    AlertDialog.Builder builder;
    /**
     * The bean is fetched when the prompt is built, so confirming deletes the alarm that was
     * long-pressed. For L890 the reload starts straight after the delete call without waiting for
     * a result; for YAK23A it waits for the delete callback. For any other device, confirming does
     * nothing.
     */
    private void deleteAlarm(int position){
        YakAlarmBean alarmBean = yakAlarmBeanList.get(position);
        builder = new AlertDialog.Builder(this)
                .setTitle(R.string.deleda)
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    //删除闹钟
                    if (WatchUtils.isL890(MyApp.getInstance().getConnectedDeviceName())){
                        // The constructor takes the weekday flags from Sunday down to Monday, the
                        // reverse of the getter order used in readDeviceAlarm, and its fourth
                        // argument is passed as 0.
                        YakAlarmBean2 alarmBean2 = new YakAlarmBean2(alarmBean.getId(),alarmBean.getAlarmType(),alarmBean.isOpen(),0,
                                alarmBean.getHour(),alarmBean.getMinute(),alarmBean.isOpenSunday(),alarmBean.isOpenSaturday(),alarmBean.isOpenFriday(),
                                alarmBean.isOpenThursday(),alarmBean.isOpenWednesday(),alarmBean.isOpenTuesday(),alarmBean.isOpenMonday());
                        MyApp.getInstance().getBzlService().deleteYakAlarmData(alarmBean2);
                        readDeviceAlarm();
                    }else if(WatchUtils.isYAK23A(MyApp.getInstance().getConnectedDeviceName())){
                        YakBleOperateManager.getInstance().deleteYakAlarm(alarmBean, isSuccess -> readDeviceAlarm());
                    }




                })
                .setNegativeButton(R.string.cancle, null);
        builder.show();
    }




    @Override
    public void checkListener(int p, boolean isChecked) {
        //isComputingLayout = true)时，recyclerview不处理对RecyclerView的更改请求
        if (yakAlarmShowRecyclerView.isComputingLayout()){
            return;
        }
        updateAlarm(p,isChecked);
    }


    private void updateAlarm(int position,boolean isOpen){
        //位置超出列表范围时，不更新数据
        if (position > yakAlarmBeanList.size()-1){
            return;
        }
        YakAlarmBean alarmBean = yakAlarmBeanList.get(position);
        // The listed bean is changed in place, so the row keeps its new state without a reload.
        alarmBean.setOpen(isOpen);
        if (WatchUtils.isL890(MyApp.getInstance().getConnectedDeviceName())){
            YakAlarmBean2 alarmBean2 = new YakAlarmBean2(alarmBean.getId(),alarmBean.getAlarmType(),alarmBean.isOpen(),0,
                    alarmBean.getHour(),alarmBean.getMinute(),alarmBean.isOpenSunday(),alarmBean.isOpenSaturday(),alarmBean.isOpenFriday(),
                    alarmBean.isOpenThursday(),alarmBean.isOpenWednesday(),alarmBean.isOpenTuesday(),alarmBean.isOpenMonday());
            MyApp.getInstance().getBzlService().updateYakAlarmData(alarmBean2);
        }else if (WatchUtils.isYAK23A(MyApp.getInstance().getConnectedDeviceName())){
            // YAK23A changes go through the add call with the existing bean, and its result is
            // only logged.
            YakBleOperateManager.getInstance().yakAddAlarmData(alarmBean,
                    isSuccess -> Log.i(TAG,"isOperateSuccess: "+isSuccess));
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
