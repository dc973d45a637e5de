/*
 * Runs the watch home screen. onCreate fills a list of three pages, puts them in a pager that does
 * not swipe, and maps bottom-bar tab ids to page indices 0, 1 and 2. Each onStart checks
 * fine-location permission, asks for it if absent, and then starts auto-connection for the YAK
 * device type when no device name is recorded. Back, menu and home keys send the task to the
 * background. Pausing schedules a process kill thirty minutes later unless the app is then in the
 * foreground, and resuming cancels it.
 */
package com.example.bozhilun.android.yak;

import android.Manifest;
import android.app.ActivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.adpter.FragmentAdapter;
import com.example.bozhilun.android.b30.b30run.ChildGPSFragment;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.bleutil.AutoConnManager;
import com.example.bozhilun.android.bleutil.DeviceType;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.h8.mine.WatchMineFragment;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.l890.view.L890RecordFragment;
import com.example.bozhilun.android.widget.NoScrollViewPager;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabSelectListener;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

/**
 *  手表的主页
 */
public class YakHomeActivity extends WatchBaseActivity{

    private final String TAG=YakHomeActivity.class.getSimpleName();
    @BindView(R.id.b11NoScrollViewPager)
    NoScrollViewPager b11NoScrollViewPager;
    @BindView(R.id.b11HomeBottomBar)
    BottomBar b11HomeBottomBar;

    /**
     * Page order is the contract with the tab switch below: index 0 is the record page, 1 the GPS
     * page and 2 the mine page.
     */
    private List<Fragment> b11ListFragment;
    FragmentStatePagerAdapter fragmentPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b11_home);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // initViews runs only from onCreate, so the list starts empty and ends with exactly three
        // pages.
        if(b11ListFragment == null){ b11ListFragment = new ArrayList<>(); }
        // The first page depends on the connected watch: an L890 name, or a protocol type name of
        // "yak_second", selects L890RecordFragment, and otherwise YakRecordFragment is used.
        if(WatchUtils.isL890(MyApp.getInstance().getConnectedDeviceName())
                || "yak_second".equals(MyApp.getInstance().getDeviceTypeNameByProtocol())) {
            b11ListFragment.add(new L890RecordFragment());
        }else{
            b11ListFragment.add(new YakRecordFragment());
        }
        b11ListFragment.add(new ChildGPSFragment());
        b11ListFragment.add(new WatchMineFragment());
        fragmentPagerAdapter = new FragmentAdapter(getSupportFragmentManager(), b11ListFragment);
        if(b11NoScrollViewPager!=null) {
            b11NoScrollViewPager.setAdapter(fragmentPagerAdapter);
            // A limit of 4 exceeds the three pages, so every page stays created once the pager is
            // set up.
            b11NoScrollViewPager.setOffscreenPageLimit(4);
        }
        // Unlike the pager, the bottom bar is used without a null check, so ButterKnife.bind in
        // onCreate must have filled it.
        b11HomeBottomBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(int itemId) {
                // The false argument switches pages without animation, and a tab id not listed
                // here leaves the page unchanged.
                switch (itemId){
                    case R.id.x_watch_tab_home:
                        b11NoScrollViewPager.setCurrentItem(0,false);
                        break;
                    case R.id.x_watch_table_sport:
                        b11NoScrollViewPager.setCurrentItem(1,false);
                        break;
                    case R.id.x_watch_tab_my:
                        b11NoScrollViewPager.setCurrentItem(2,false);
                        break;
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the visible state, so a denied permission is asked for again
        // next time.
        isAutoConnYak();
    }

    /**
     * 是否自动连接手表
     *  1: 申请权限
     *  2：自动连接手表
     */
    private void isAutoConnYak(){
        boolean isPermission = AndPermission.hasPermissions(this, Manifest.permission.
                ACCESS_FINE_LOCATION);
        // Without the permission, connection waits for the user's answer; granting leads to the
        // same doAutoConn call as the already-granted branch.
        if(!isPermission){
            Log.e("zdw", "YakHomeActivity--reconnectDevice--requestPermissions");
            AndPermission.with(this)
                    .runtime()
                    .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> data) {
                            doAutoConn();
                        }
                    })
                    .onDenied(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> data) {
                            // On denial the user only sees a short toast, and no connection is
                            // attempted.
                            Toast.makeText(YakHomeActivity.this,getString(R.string.string_local_permiss_not_on),Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }).start();
        }else{
            Log.e("zdw", "YakHomeActivity--reconnectDevice");
            doAutoConn();
        }
    }

    private void doAutoConn(){
        // Auto-connection starts only while MyCommandManager.DEVICENAME is null, so repeated
        // onStart calls do not start it again once that name is set.
        if(MyCommandManager.DEVICENAME == null){
            AutoConnManager
                    .getInstance()
                    .startAutoConn(DeviceType.YAK);
        }
    }

    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
        super.onBackPressed();
    }


    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The check happens when the runnable fires, not when it is posted. If the app is in the
     * foreground at that moment it returns without doing anything; otherwise it logs with a stack
     * trace and kills its own process.
     */
    private Runnable appExitRunnable = () -> {
        if (isForeground()) return;
        Log.e(TAG, "app auto exist ", new Exception("应用后台自动退出。"));
        android.os.Process.killProcess(android.os.Process.myPid());
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the screen within the delay cancels the pending exit.
        handler.removeCallbacks(appExitRunnable);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i(TAG, "onPause: ");
        // Removing first keeps at most one exit pending. The delay is 1000 * 60 * 30 = 1,800,000
        // ms, thirty minutes after the latest pause.
        handler.removeCallbacks(appExitRunnable);
        handler.postDelayed(appExitRunnable, 1000 * 60 * 30);
    }

    /**
     * Returns true only when a process entry with this app's package name reports
     * IMPORTANCE_FOREGROUND; a null process list counts as not in the foreground.
     */
    private boolean isForeground() {
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.equals(getPackageName()) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is tested through the event, while menu and home use keyCode. All three
        // move the task back, and every key, handled or not, still goes on to the default
        // handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            moveTaskToBack(true);
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            moveTaskToBack(true);
        }

        return super.onKeyDown(keyCode, event);
    }
}
