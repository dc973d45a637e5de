/*
 * Hosts the message-alert and long-sit fragments in a bare FragmentActivity against a connected
 * YakWatch. The device name is saved under mylanya before the host is built. show() adds a page on
 * the back stack and idles so that the page's read of the watch goes out. press() wraps the click
 * in a pressed state, and pick() drives the wheel pop-up that a row opens. Assertions check the
 * frames the watch received, the manager's read-back, and the back stack count that shows whether
 * a page closed itself.
 */
package com.example.bozhilun.android.yak;

import static com.example.bozhilun.android.yak.YakWatch.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.yak.bean.AppAlertStatusBean;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The message-alert and long-sit pages (hosted by the device page's frame there, by a plain activity here). */
@RunWith(RobolectricTestRunner.class)
public class YakReminderFragmentsTest {
    YakWatch watch;
    FragmentActivity host;

    @Before public void connect() throws Exception {
        watch = YakWatch.connected();
        SharedPreferencesUtils.saveObject(watch.app, "mylanya", "YAK W21");
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After public void forget() {
        YakWatch.forget();
    }

    void show(Fragment page) {
        // The page is put on the back stack so that the stack count shows whether it popped itself
        // after saving.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).addToBackStack(null).commit();
        idle(50);
    }

    /** A tap by the user (the pages act only on pressed switches). */
    void press(int id) {
        View v = host.findViewById(id);
        // The pages act only on pressed switches, so the pressed state is set around the click and
        // cleared afterwards.
        v.setPressed(true);
        v.performClick();
        v.setPressed(false);
    }

    String text(int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    @Test public void messageSwitchesShowTheWatchsFlagsAndATapWritesThemAll() {
        // Only WeChat is on in the flags written to the watch first, so they can be told apart
        // from the page's own write.
        AppAlertStatusBean kept = new AppAlertStatusBean();
        kept.setWeChatStatus(true);
        YakBleOperateManager.getInstance().setAppAlertStatus(kept);
        idle(20);
        // Cleared so that the first frame recorded afterwards is the page's own read.
        watch.written.clear();
        show(YakMessagePushFragment.getInstance());
        assertArrayEquals(new byte[] {(byte) 0xBE, 1, 0x11, 0, 0, 0x0E, 0x0D}, watch.written.get(0)); // the read
        assertTrue(((ToggleButton) host.findViewById(R.id.b30WechatTogg)).isChecked());
        assertFalse(((ToggleButton) host.findViewById(R.id.b30GmailTogg)).isChecked());

        press(R.id.b30GmailTogg);
        idle(300);
        // The write uses the same command byte as the read.
        assertEquals(0x11, watch.last()[2]);
        List<AppAlertStatusBean> got = new ArrayList<>();
        // Reading back shows that WeChat stayed on beside Gmail, so the tap rewrote every flag,
        // not just the one tapped.
        YakBleOperateManager.getInstance().getAppAlertStatus(got::add);
        idle(20);
        assertTrue(got.get(0).isWeChatStatus() && got.get(0).isGmailStatus());
        assertFalse(got.get(0).isPhoneStatus() || got.get(0).isSkypeStatus());
        // The Gmail switch is also stored locally under isGmail.
        assertEquals(true, SharedPreferencesUtils.getParam(watch.app, "isGmail", false));
    }

    /** Picks the given values on the wheels of the pop-up that the row opened, and confirms. */
    void pick(int row, String... values) {
        press(row);
        // In the pop-up's content, child 1 holds the wheels in order and child 0's second child is
        // the confirm control.
        ViewGroup root = (ViewGroup) shadowOf(watch.app).getLatestPopupWindow().getContentView();
        ViewGroup wheels = (ViewGroup) root.getChildAt(1);
        for (int i = 0; i < values.length; i++) {
            NumberPicker wheel = (NumberPicker) wheels.getChildAt(i);
            // Each wheel is set by the index of the displayed string, so the values must be
            // written exactly as shown, for example "08", not "8".
            wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf(values[i]));
        }
        ((ViewGroup) root.getChildAt(0)).getChildAt(1).performClick();
    }

    @Test public void longSitShowsTheWatchsReminderAndWritesTheEditedOne() {
        // The page reads these settings as on, from 09:30 to 18:00, every 300 min.
        watch.settings.put(0x08, new byte[] {1, 9, 30, 18, 0, 1, 0x01, 0x2C});
        show(YakLongSitRemindFragment.getInstance());
        assertEquals("09:30", text(R.id.zhRemindStartTv));
        assertEquals("18:00", text(R.id.zhRemindEndTimeTv));
        assertEquals("300min", text(R.id.zhRemindIntervalTv));
        assertTrue(((ToggleButton) host.findViewById(R.id.remindStatusToggleBtn)).isChecked());

        // This tap turns the reminder off, which the written frame shows in its first field after
        // the length.
        press(R.id.remindStatusToggleBtn);
        pick(R.id.zhRemindEndLayout, "17", "45");
        pick(R.id.zhRemindIntervalLayout, "60");
        press(R.id.zhRemindBtn);
        idle(20);
        // off, 09:30 to 17:45, all week, 60 minutes
        assertArrayEquals(new byte[] {(byte) 0xBE, 1, 8, 0, 8, 0, 9, 30, 17, 45, 1, 0, 60, 0x0E, 0x0D}, watch.last());
        assertEquals(host.getString(R.string.settings_success), ShadowToast.getTextOfLatestToast());
        // A successful save pops the page off the back stack.
        assertEquals(0, host.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test public void longSitRefusesAnEndBeforeTheStart() {
        watch.settings.put(0x08, new byte[] {1, 9, 30, 18, 0, 1, 0, 60});
        show(YakLongSitRemindFragment.getInstance());
        // An end of 08:15 comes before the 09:30 start.
        pick(R.id.zhRemindEndLayout, "08", "15");
        press(R.id.zhRemindBtn);
        idle(20);
        assertEquals(host.getString(R.string.start_time_end_time_error_tip), ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new byte[] {(byte) 0xBE, 1, 8, 0, 0, 0x0E, 0x0D}, watch.last()); // only the read went out
        // After the refusal the page stays open.
        assertEquals(1, host.getSupportFragmentManager().getBackStackEntryCount());
    }
}
