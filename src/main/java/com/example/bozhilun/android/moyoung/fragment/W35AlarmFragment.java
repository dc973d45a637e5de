/*
 * Shows the watch's alarms in a list and lets the user switch one on or off, or open it for
 * editing. On resume, and 2 seconds after an alarm broadcast, it queries the device through
 * W35OperateManager. The result is posted to the handler as message 0, which refills the list
 * shared with W35AlarmAdapter. Tapping a row stores that alarm on W35DeviceActivity and adds
 * UpdateW35AlarmFragment, which reads the alarm back from there. Toggling a row's switch resends
 * that alarm with the new enabled flag.
 */
package com.example.bozhilun.android.moyoung.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.crrepa.ble.conn.bean.CRPAlarmClockInfo;
import com.crrepa.ble.conn.callback.CRPDeviceAlarmClockCallback;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.h8.LazyFragment;
import com.example.bozhilun.android.moyoung.W35DeviceActivity;
import com.example.bozhilun.android.moyoung.W35OperateManager;
import com.example.bozhilun.android.moyoung.adapter.W35AlarmAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 手表闹钟
 */
public class W35AlarmFragment extends LazyFragment implements
        W35AlarmAdapter.OnW35AlarmItemClickListener, W35AlarmAdapter.OnW35ItemCheckListener {
    private static final String TAG = "W35AlarmFragment";
    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;
    @BindView(R.id.w35AlarmRecyclerView)
    RecyclerView w35AlarmRecyclerView;
    View alarmView;
    Unbinder unbinder;
    private W35AlarmAdapter w35AlarmAdapter;
    /**
     * Backing list shared with W35AlarmAdapter. The handler clears and refills this same instance,
     * so the adapter sees the new rows, and adapter positions index into it.
     */
    private List<CRPAlarmClockInfo> list;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    /**
     * Message 0 carries a freshly queried alarm list and replaces the rows; message 1 starts a new
     * query. The no-argument Handler binds to the looper of the thread that creates the fragment,
     * so the rows change there and not on whatever thread the query callback uses.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                List<CRPAlarmClockInfo> listData = (List<CRPAlarmClockInfo>) msg.obj;
                list.clear();
                list.addAll(listData);
                w35AlarmAdapter.notifyDataSetChanged();
            }
            if (msg.what == 1) {
                getAlarmData();
            }
        }
    };

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) return;
            if (action.equals("com.example.bozhilun.android.w35.alarm")) {
                // The new query is delayed by 2000 ms, and each broadcast received in that time
                // queues its own query.
                handler.sendEmptyMessageDelayed(1, 2000);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragmentManager = getParentFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        // The receiver is registered once, in onCreate, and unregistered in onDestroyView.
        getActivity().registerReceiver(broadcastReceiver,
                new IntentFilter("com.example.bozhilun.android.w35.alarm"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        alarmView = inflater.inflate(R.layout.fragment_w35_alarm_layout, container, false);
        unbinder = ButterKnife.bind(this, alarmView);
        initViews();
        return alarmView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reads the alarms from the device again, so the list reflects the watch and
        // not a cached copy.
        getAlarmData();
    }

    /**
     * 获取闹钟数据
     */
    private void getAlarmData() {
        // The query's result is not used here. It is passed to the handler as message 0, so the
        // list and the adapter are updated on the handler's thread.
        W35OperateManager.getInstance(getActivity())
                .queryAlarm(new CRPDeviceAlarmClockCallback() {
                    @Override
                    public void onAlarmClock(List<CRPAlarmClockInfo> list) {
                        Log.e(TAG, "-----闹钟=" + new Gson().toJson(list));
                        Message msg = handler.obtainMessage();
                        msg.what = 0;
                        msg.obj = list;
                        handler.sendMessage(msg);
                    }
                });
    }

    private void initViews() {
        commentB30BackImg.setVisibility(View.VISIBLE);
        commentB30TitleTv.setText(getResources().getString(R.string.alarm_clock));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        w35AlarmRecyclerView.setLayoutManager(linearLayoutManager);
        list = new ArrayList<>();
        w35AlarmAdapter = new W35AlarmAdapter(list, getActivity());
        w35AlarmRecyclerView.setAdapter(w35AlarmAdapter);
        w35AlarmAdapter.setOnW35AlarmItemClickListener(this);
        w35AlarmAdapter.setOnW35ItemCheckListener(this);
    }

    @OnClick(R.id.commentB30BackImg)
    public void onClick() {
        if (null != fragmentManager) {
            fragmentManager.popBackStack();
        }
    }

    @Override
    public void onItemClick(int pos) { //闹钟条目点击事件
        W35DeviceActivity activity = (W35DeviceActivity) getActivity();
        if (activity != null) {
            // The chosen alarm goes through the activity because UpdateW35AlarmFragment reads it
            // from there in initData(). The editor is added on top of this fragment with a
            // back-stack entry, so popping that entry shows this list again.
            activity.setCrpAlarmClockInfo(list.get(pos));
        }
        FragmentManager fragmentManager = getParentFragmentManager();
        fragmentManager.beginTransaction()
                .addToBackStack(null)
                .add(R.id.w35DeviceFrameLayout, UpdateW35AlarmFragment.getInstance(), "updateW35AlarmFragment")
                .commit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings first. The catch absorbs the IllegalArgumentException that
        // unregisterReceiver throws when the receiver is no longer registered.
        unbinder.unbind();
        try {
            if (broadcastReceiver != null) {
                getActivity().unregisterReceiver(broadcastReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemCheck(int pos, boolean ischeck) { //开关状态
        // The toggle resends the row's stored id, time and repeat mode and changes only the
        // enabled flag; the CRPAlarmClockInfo in the list is not updated here.
        CRPAlarmClockInfo clockInfo = list.get(pos);
        if (clockInfo == null) return;
        W35OperateManager.getInstance(getActivity())
                .setAlarmData(clockInfo.getId(), clockInfo.getHour(), clockInfo.getMinute(),
                        clockInfo.getRepeatMode(), ischeck);
    }
}
