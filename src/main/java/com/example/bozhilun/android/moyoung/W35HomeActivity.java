/*
 * Main screen for the band. A pager that does not swipe holds the home, GPS and mine fragments,
 * and the bottom bar switches between them by tab id. On each onStart it checks the fine-location
 * permission through AndPermission. Once the permission is held, it starts auto-connect for the
 * MOY device type, unless W35OperateManager already reports a connection. The back, menu and home
 * keys send the task to the background.
 */
package com.example.bozhilun.android.moyoung;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.bozhilun.android.CommUmUtils;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.adpter.FragmentAdapter;
import com.example.bozhilun.android.b30.b30run.ChildGPSFragment;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.bleutil.AutoConnManager;
import com.example.bozhilun.android.bleutil.DeviceType;
import com.example.bozhilun.android.h8.mine.WatchMineFragment;
import com.example.bozhilun.android.moyoung.fragment.NewW35HomeFragment;
import com.example.bozhilun.android.widget.NoScrollViewPager;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabSelectListener;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

/**
 * 手环的主页面
 */
public class W35HomeActivity extends WatchBaseActivity {

    @BindView(R.id.w35View_pager)
    NoScrollViewPager w35ViewPager;
    @BindView(R.id.b31BottomBar)
    BottomBar b31BottomBar;

    /**
     * The order here sets the pager indices the tab listener uses: 0 home, 1 GPS, 2 mine.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_w35_home_layout);
        ButterKnife.bind(this);

        initViews();
        CommUmUtils.getInstance().umIntoPageEvent(this, W35HomeActivity.class.getName());
    }

    private void initViews() {
        // The home fragment comes from getInstance, while the GPS and mine fragments are created
        // new.
        fragmentList.add(NewW35HomeFragment.getInstance());
        fragmentList.add(new ChildGPSFragment());
        fragmentList.add(new WatchMineFragment());
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList);
        if (w35ViewPager != null) {
            w35ViewPager.setAdapter(adapter);
            w35ViewPager.setCurrentItem(4);
        }
        // Each tab id maps to a page index, and passing false switches pages without the slide
        // animation. Any other id leaves the page unchanged.
        b31BottomBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(int i) {
                switch (i) {
                    case R.id.b30_tab_home://主页
                        w35ViewPager.setCurrentItem(0, false);
                        break;
                    case R.id.b30_tab_set://设置
                        w35ViewPager.setCurrentItem(1, false);
                        break;
                    case R.id.b30_tab_my://我的
                        w35ViewPager.setCurrentItem(2, false);
                        break;
                }

            }
        });
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the activity becomes visible, so the connection check repeats on every
        // return to the foreground.
        autoConnW35();
    }

    private void autoConnW35(){
        // Without fine location, the permission is requested first and connecting waits for the
        // grant. A denial only shows a toast and does not connect.
        if (!AndPermission.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            Log.e("zdw", "W35HomeActivity--reconnectDevice--requestPermissions");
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
                            Toast.makeText(W35HomeActivity.this, getString(R.string.string_local_permiss_not_on), Toast.LENGTH_SHORT).show();
                        }
                    })
                    .start();
        } else {
            Log.e("zdw", "W35HomeActivity--reconnectDevice");
            doAutoConn();
        }
    }

    private void doAutoConn(){
        // Auto-connect is skipped while a W35 connection is reported, so repeated onStart calls
        // start nothing while connected.
        if (!W35OperateManager.getInstance(W35HomeActivity.this).isConnW35()) {
            AutoConnManager.getInstance().startAutoConn(DeviceType.MOY);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 0, autoConnW35 runs again if the permission is still not granted, which
        // repeats the runtime request.
        if (requestCode == 0) {
            if (!isHasLocalPermiss()) {
                autoConnW35();
            }
        }
    }

    /**
     * Returns true when fine location is not granted.
     */
    private boolean isHasLocalPermiss() {
        int locationPermiss = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        return locationPermiss != PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onBackPressed() {
        // The task goes to the background before the default back handling runs.
        moveTaskToBack(true);
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
