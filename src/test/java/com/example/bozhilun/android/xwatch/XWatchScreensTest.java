package com.example.bozhilun.android.xwatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TextView;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.xwatch.fragment.XWatchAlarmFragment;
import com.example.bozhilun.android.xwatch.fragment.XWatchUpdateAlarmFragment;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class XWatchScreensTest {

    private static void click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeDeviceTabOpensTheDeviceSettings() {
        XWatchHomeActivity home = Robolectric.setupActivity(XWatchHomeActivity.class);
        click(home, R.id.x_watch_tab_my);
        assertEquals(XWatchDeviceActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deviceRowsOpenAlarmsAndSetTheUnit() {
        XWatchDeviceActivity device = Robolectric.setupActivity(XWatchDeviceActivity.class);
        click(device, R.id.b18DeviceUnitRel);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(dialog).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse((boolean) SharedPreferencesUtils.getParam(MyApp.getContext(), "isSystem", true));
        assertEquals(device.getString(R.string.xwatch_unit_mi),
                ((TextView) device.findViewById(R.id.xWatchDeviceUnitTv)).getText().toString());

        click(device, R.id.xWatchDeviceAlarmRel);
        assertTrue(device.getSupportFragmentManager().findFragmentById(R.id.xWatchDeviceFrameLayout) instanceof XWatchAlarmFragment);
        click(device, R.id.xWatchAlarmItem2);
        assertTrue(device.getSupportFragmentManager().findFragmentById(R.id.xWatchDeviceFrameLayout) instanceof XWatchUpdateAlarmFragment);
        click(device, R.id.watch_edit_topCancleImg);
        assertTrue(device.getSupportFragmentManager().findFragmentById(R.id.xWatchDeviceFrameLayout) instanceof XWatchAlarmFragment);
    }
}
