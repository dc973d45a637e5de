/*
 * The home page shows today's steps, battery, connection state, hourly step chart, night, BMI,
 * goal and the women card. It draws the charts from the connection manager's stored records
 * through the step and sleep pages' static drawing methods, so the home page and those pages draw
 * alike. It redraws when it becomes visible and on every reply from the watch; a type-1 reply also
 * updates the step wave and the battery. Cards open the detail activities or the BMI sub-screen,
 * or switch to the device tab.
 */
package com.example.bozhilun.android.b16.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import butterknife.ButterKnife;
import com.example.bozhilun.android.b16.B18BleConnManager;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;
import com.example.bozhilun.android.activity.ComputeBMIActivity;
import com.example.bozhilun.android.b30.women.WomenDetailActivity;
import com.example.bozhilun.android.bean.UserInfoBean;
import com.roughike.bottombar.BottomBar;
import com.velmenix.bluetooth.command.OnResponseListener;
import org.json.JSONException;
import org.json.JSONObject;
import com.example.bozhilun.android.b16.B18StepDetailActivity;
import com.example.bozhilun.android.b16.B18SleepDetailActivity;
import com.example.bozhilun.android.b16.B18HomeActivity;
import android.content.Intent;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import java.util.List;
import java.util.Map;
import com.example.bozhilun.android.b30.b30view.CusStepDetailView;
import com.example.bozhilun.android.friend.views.CusFriendSleepView;
import com.example.bozhilun.android.h8.LazyFragment;
import com.example.bozhilun.android.view.BatteryView;
import com.github.mikephil.charting.charts.LineChart;
import com.littlejie.circleprogress.circleprogress.WaveProgress;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class B18HomeFragment extends LazyFragment {

    WaveProgress b18ProgressBar;
    TextView homeBatteryStatusTv;
    ImageView homeTypeImg;
    BatteryView homeBatteryView;
    TextView batteryDateTv;
    TextView homeFastStatusTv;
    TextView b18GoalStepTv;
    CusStepDetailView cusStepDView;
    TextView b30SportMaxNumTv;
    TextView b16BmiStatusTv;
    CusFriendSleepView cusFriendSleepView;
    TextView w30StartEndTimeTv;
    SmartRefreshLayout b18HomeSwipeRefreshLayout;
    TextView status1Tv;
    TextView status2Tv;
    TextView status3Tv;
    ImageView homeB36StatusLin;
    ImageView b36WomenPrivacyImg;
    LineChart b16BmiLinChart;
    LinearLayout b36WomenLin;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_b18_home, container, false);
        ButterKnife.bind(this, view);
        // Drawn once before the listener is registered, so replies only refresh a page that is
        // already filled.
        showGoalAndBmi();
        showDay();
        B18BleConnManager.getB18BleConnManager().addResponseListener(responseListener);
        return view;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // The bound views are null until onCreateView runs, so a visibility change before that is
        // skipped. Rereading the goal here picks up changes made on the device page.
        if (isVisible && b18GoalStepTv != null) {
            showGoalAndBmi();
            showDay();
        }
    }

    /** Today as the watch sent it (the detail pages' hourly steps and night), the link's state and the women card. */
    private void showDay() {
        String today = WatchUtils.getCurrentDate();
        batteryDateTv.setText(today);
        // The connection state is read only when the page is drawn.
        homeFastStatusTv.setText(B18BleConnManager.getB18BleConnManager().isConnected() ? R.string.connted : R.string.disconnted);
        List<Map<String, Integer>> hours = B18StepDetailActivity.drawHours(cusStepDView, today);
        int steps = 0;
        // Each hour map holds one entry, its steps: hours of 120, 0 and 340 give 460.
        for (Map<String, Integer> hour : hours) steps += hour.values().iterator().next();
        // No hours, whether the record is missing or has no entries, shows "--".
        b30SportMaxNumTv.setText(hours.isEmpty() ? "--" : String.valueOf(steps));
        // Same chart and start-end text as the sleep page, with "--" when there is no record.
        w30StartEndTimeTv.setText(B18SleepDetailActivity.drawNight(cusFriendSleepView, today));
        WomenDetailActivity.showStatus(status1Tv, status2Tv, status3Tv);
    }

    /** The step goal and the profile's BMI, as the device page and the personal page keep them. */
    private void showGoalAndBmi() {
        // Default 8000 when unset; the device page writes this key.
        goal = (int) SharedPreferencesUtils.getParam(getActivity(), "b30Goal", 8000);
        b18GoalStepTv.setText(String.valueOf(goal));
        // The step wave from type-1 replies is drawn against the goal as its maximum.
        b18ProgressBar.setMaxValue(goal);
        UserInfoBean user = UserInfoBean.read(getActivity());
        b16BmiStatusTv.setText(ComputeBMIActivity.computeBmi(String.valueOf(user.getHeight()), String.valueOf(user.getWeight())));
    }

    private int goal;

    /** The watch's basic info (type 1) shows steps and battery, every reply the day again; replies come on the SDK's thread. */
    private final OnResponseListener responseListener = new OnResponseListener() {
        @Override
        public void onResponse(String key) {
            JSONObject data;
            try {
                JSONObject reply = new JSONObject(key);
                // Other reply types leave data null, but the day below is still redrawn, only
                // without the steps and battery.
                data = reply.optInt("type") == 1 ? reply.optJSONObject("data") : null;
            } catch (JSONException e) {
                // Text that isn't JSON is dropped with no redraw.
                return;
            }
            View view = getView();
            // Null once the view is gone, so a late reply touches nothing.
            if (view != null) {
                // Posted to the UI thread because the reply arrives on the SDK's thread.
                view.post(() -> {
                    if (data != null) {
                        b18ProgressBar.setValue(data.optInt("steps"));
                        homeBatteryView.setPower(data.optInt("battery"));
                        homeBatteryStatusTv.setText(data.optInt("battery") + "%");
                    }
                    // Every parsed reply redraws today from the stored records, whatever its type.
                    if (b18GoalStepTv != null) showDay();
                });
            }
        }
    };

    @Override
    public void onDestroyView() {
        // Removed before super, pairing the registration in onCreateView.
        B18BleConnManager.getB18BleConnManager().removeResponseListener(responseListener);
        super.onDestroyView();
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.b36WomenPrivacyImg:
                // Each tap toggles the women card's content between shown and gone.
                b36WomenLin.setVisibility(b36WomenLin.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.homeFastLin:
                ((BottomBar) getActivity().findViewById(R.id.b18HomeBottomBar)).selectTabWithId(R.id.b16_tab_device);
                break;
            case R.id.b18StepCardView:
                startActivity(new Intent(getActivity(), B18StepDetailActivity.class));
                break;
            case R.id.b18HomeSleepLin:
                startActivity(new Intent(getActivity(), B18SleepDetailActivity.class));
                break;
            case R.id.b18WomenCardView:
                startActivity(new Intent(getActivity(), WomenDetailActivity.class));
                break;
            case R.id.b18BmiCardView:
                ((B18HomeActivity) getActivity()).showSubScreen(new B16BmiShowFragment());
                break;
        }
    }
}
