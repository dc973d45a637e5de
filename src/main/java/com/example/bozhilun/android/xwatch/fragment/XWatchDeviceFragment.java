/*
 * Device settings page for the XWatch family. onCreateView shows the step goal, sleep goal and
 * unit from saved preferences. onClick routes each row by id: it edits a value in place through
 * PrefRows, opens a sub-page into the activity frame through open, starts another activity, or
 * unbinds. The keys b30Goal and b30SleepGoal are read here and passed to the pickers, so a rename
 * must change both places.
 */
package com.example.bozhilun.android.xwatch.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;
import butterknife.ButterKnife;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.h8.LazyFragment;
import com.example.bozhilun.android.util.PrefRows;
import com.example.bozhilun.android.zhouhai.wxsport.WXSportActivity;
import android.content.Intent;

public class XWatchDeviceFragment extends LazyFragment {

    ImageView commentB30BackImg;
    TextView commentB30TitleTv;
    TextView xWatchDeviceSportGoalTv;
    TextView xWatchDeviceSleepGoalTv;
    TextView xWatchDeviceUnitTv;
    RelativeLayout xWatchDeviceSleepRel;
    RelativeLayout b18DeviceUnitRel;
    RelativeLayout sWatchFindWatchRel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_xwatch_device, container, false);
        ButterKnife.bind(this, view);
        commentB30TitleTv.setText(R.string.xwatch_tab_device);
        // 8000 is shown when no step goal has been saved yet.
        xWatchDeviceSportGoalTv.setText(String.valueOf(SharedPreferencesUtils.getParam(getActivity(), "b30Goal", 8000)));
        // 8 is shown when no sleep goal has been saved yet.
        xWatchDeviceSleepGoalTv.setText(String.valueOf(SharedPreferencesUtils.getParam(getActivity(), "b30SleepGoal", 8)));
        // The unit text is filled by PrefRows, the same helper that pickUnit uses to change it
        // later.
        PrefRows.showUnit(xWatchDeviceUnitTv);
        return view;
    }

    /** Opens a settings page over this one in the device activity; back returns here. */
    private void open(Fragment fragment) {
        // replace swaps out whatever sits in that frame, and addToBackStack lets back restore it.
        // That is why the sub-pages can call onBackPressed to come back here.
        getParentFragmentManager().beginTransaction().replace(R.id.xWatchDeviceFrameLayout, fragment)
                .addToBackStack(null).commit();
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                getActivity().onBackPressed();
                break;
            case R.id.xWatchDeviceSleepRel:
                // Passes the same key and text view that onCreateView uses, so a picked value is
                // saved where this page reads it.
                PrefRows.pickNumber(getActivity(), "b30SleepGoal", 4, 12, 1, xWatchDeviceSleepGoalTv);
                break;
            case R.id.b18DeviceUnitRel:
                PrefRows.pickUnit(getActivity(), xWatchDeviceUnitTv);
                break;
            case R.id.sWatchFindWatchRel:
                // the XWatch find-watch command is not in this app (README)
                break;
            case R.id.xWatchDeviceSportRel:
                // The same pattern as the sleep row, using the step goal key and its own text
                // view.
                PrefRows.pickNumber(getActivity(), "b30Goal", 1000, 64000, 1000, xWatchDeviceSportGoalTv);
                break;
            case R.id.xWatchDeviceMsgRel:
                open(new XWatchMsgAlertFragment());
                break;
            case R.id.xWatchDeviceAlarmRel:
                // Only a device name exactly equal to SWatch gets the single-alarm page. Any other
                // name, null included, gets the three-alarm page.
                open("SWatch".equals(MyApp.getInstance().getConnectedDeviceName()) ? new SWatchAlarmFragment() : new XWatchAlarmFragment());
                break;
            case R.id.xWatchDeviceunBindRel:
                // Both saved values are blanked and the static device name is cleared before
                // removeALLActivity, so they are already empty when the screens close.
                SharedPreferencesUtils.saveObject(MyApp.getContext(), "mylanya", "");
                SharedPreferencesUtils.saveObject(MyApp.getContext(), "mylanmac", "");
                MyCommandManager.DEVICENAME = null;
                MyApp.getInstance().removeALLActivity();
                break;
            case R.id.xWatchDevicePhotoRel:
                // the XWatch camera-shutter command is not in this app (README)
                break;
            case R.id.xWatchWxSportRel:
                // Started as its own activity rather than through open, so it does not join this
                // fragment's back stack.
                startActivity(new Intent(getActivity(), WXSportActivity.class));
                break;
        }
    }
}
