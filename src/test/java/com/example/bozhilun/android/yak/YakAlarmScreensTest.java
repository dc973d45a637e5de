/*
 * Robolectric tests of the YAK alarm list and alarm editor, run against a simulated YakWatch
 * reached through the Bluetooth shadows. Before each test the watch is picked on the launcher and
 * connected, and its record of written frames is cleared. Each test then drives the screens and
 * checks both the frames the watch received and its stored alarms. The list starts the editor for
 * a result. The edit helper runs that editor to its save and hands a result back, after which the
 * list reads the alarms from the watch again.
 */
package com.example.bozhilun.android.yak;

import static com.example.bozhilun.android.yak.YakWatch.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.activity.SearchDeviceActivity;
import com.example.bozhilun.android.activity.SearchDeviceActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The alarm list and the alarm editor against a YAK watch (a W23-A) played through the Bluetooth shadows. */
@RunWith(RobolectricTestRunner.class)
public class YakAlarmScreensTest {
    /**
     * The simulated watch; it records written frames in written and keeps its alarms keyed by id.
     */
    YakWatch watch;

    @Before public void connect() throws Exception {
        watch = new YakWatch();
        pick(watch);
        // Cleared after connecting so that only frames written by the test itself are asserted on.
        watch.written.clear();
    }

    /** A W23-A, paired with the phone, picked on the launcher and connected; the launcher. */
    static SearchDeviceActivity pick(YakWatch watch) {
        SearchDeviceActivity search = SearchDeviceActivityTest.open();
        // The advertised device is given a bonded state through its shadow before it is picked.
        shadowOf(SearchDeviceActivityTest.advertise(YakWatch.MAC, "YAK W23-A", -50, 0, 0)).setBondState(BluetoothDevice.BOND_BONDED);
        SearchDeviceActivityTest.pick(search, "YAK W23-A");
        // Completes the connection from the watch's side.
        watch.accept();
        return search;
    }

    @After public void forget() {
        YakWatch.forget();
    }

    static byte[] alarmFrame(int... payload) {
        // Wraps an alarm payload in a full frame through YakWatch.frame, so tests compare whole
        // written frames.
        return YakWatch.frame(1, 7, payload);
    }

    static RecyclerView list(Activity a) {
        RecyclerView list = a.findViewById(R.id.yakAlarmShowRecyclerView);
        // Measuring and laying out the RecyclerView makes it create its child views; without this
        // getChildAt would have nothing to return.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    static String row(Activity a, int position, int id) {
        return ((TextView) list(a).getChildAt(position).findViewById(id)).getText().toString();
    }

    /** The editor that the list started, run to its save; the list then reads the alarms again. */
    YakUpdateAlarmActivity edit(YakAlarmActivity alarms, int hour, int minute, int... days) {
        // The editor is built from the exact intent the list started for a result.
        Intent started = shadowOf(alarms).getNextStartedActivityForResult().intent;
        YakUpdateAlarmActivity editor = Robolectric.buildActivity(YakUpdateAlarmActivity.class, started).setup().get();
        TimePicker time = editor.findViewById(R.id.yakAlarmTimePicker);
        time.setHour(hour);
        time.setMinute(minute);
        // Days are given as check box ids.
        for (int day : days) ((CheckBox) editor.findViewById(day)).setChecked(true);
        editor.findViewById(R.id.yakAlarmSaveBtn).performClick();
        idle(20);
        assertTrue(editor.isFinishing());
        // The list receives a canceled result; the assertions that follow show it reloads the
        // alarms from the watch regardless.
        shadowOf(alarms).receiveResult(started, Activity.RESULT_CANCELED, null);
        idle(20);
        return editor;
    }

    @Test public void anAlarmIsAddedThenEdited() {
        YakAlarmActivity alarms = Robolectric.buildActivity(YakAlarmActivity.class).setup().get();
        idle(20);
        assertEquals(0, list(alarms).getAdapter().getItemCount());
        alarms.findViewById(R.id.yakAddAlarmBtn).performClick();
        idle(20);
        edit(alarms, 7, 30, R.id.yakAlarmMonCb);
        // id 0, kind 1 (wake up), on, 07:30, Monday (0x02), interval 0
        assertArrayEquals(alarmFrame(0, 1, 1, 7, 30, 0x02, 0), watch.written.get(watch.written.size() - 2));
        assertEquals("07:30", row(alarms, 0, R.id.itemB18AlarmTimeTv));
        assertEquals("(Wake up)", row(alarms, 0, R.id.itemAlarType));
        assertEquals("Mon", row(alarms, 0, R.id.itemB18AlarmWeeksTv));

        list(alarms).getChildAt(0).performClick();
        edit(alarms, 8, 5, R.id.yakAlarmSatCb);
        assertEquals(1, watch.alarms.size()); // the same alarm written again: Monday and Saturday (0x03)
        // Day bytes are combined as flags: Monday 0x02 plus Saturday 0x01 gives 0x03, under the
        // same id 0.
        assertArrayEquals(new byte[] {0, 1, 1, 8, 5, 0x03, 0}, watch.alarms.get(0));
        assertEquals(1, list(alarms).getAdapter().getItemCount());
        assertEquals("08:05", row(alarms, 0, R.id.itemB18AlarmTimeTv));
        assertEquals("Mon Sat", row(alarms, 0, R.id.itemB18AlarmWeeksTv));
    }

    @Test public void theListSwitchesAnAlarmOffAndDeletesIt() {
        // Alarms are seeded straight into the watch: id 0 at 22:00 on all days (0x7F), and id 1 at
        // 12:00 with no day set.
        watch.alarms.put(0, new byte[] {0, 2, 1, 22, 0, 0x7F, 0});
        watch.alarms.put(1, new byte[] {1, 3, 1, 12, 0, 0, 0});
        YakAlarmActivity alarms = Robolectric.buildActivity(YakAlarmActivity.class).setup().get();
        idle(20);
        assertEquals(2, list(alarms).getAdapter().getItemCount());
        assertEquals("(Sleep)", row(alarms, 0, R.id.itemAlarType));
        // The row's switch rewrites alarm 0 with its third byte changed from 1 to 0.
        list(alarms).getChildAt(0).findViewById(R.id.itemB18AlarmSwitchToggle).performClick();
        idle(20);
        assertArrayEquals(alarmFrame(0, 2, 0, 22, 0, 0x7F, 0), watch.last());

        // A long click asks for confirmation; only the positive button deletes.
        list(alarms).getChildAt(1).performLongClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(20);
        // The delete write for id 1 carries 2 in its third byte; the list's read follows it.
        assertArrayEquals(alarmFrame(1, 3, 2, 12, 0, 0, 0), watch.written.get(watch.written.size() - 2)); // then the read
        assertEquals(1, list(alarms).getAdapter().getItemCount());
        assertEquals("22:00", row(alarms, 0, R.id.itemB18AlarmTimeTv));
    }

    @Test public void theEditorDeletesTheAlarmItWasGiven() {
        watch.alarms.put(0, new byte[] {0, 1, 1, 6, 45, 0x02, 0});
        YakAlarmActivity alarms = Robolectric.buildActivity(YakAlarmActivity.class).setup().get();
        idle(20);
        list(alarms).getChildAt(0).performClick();
        Intent started = shadowOf(alarms).getNextStartedActivityForResult().intent;
        // The editor opened from a row is prefilled from that alarm: hour 6 and Monday ticked.
        YakUpdateAlarmActivity editor = Robolectric.buildActivity(YakUpdateAlarmActivity.class, started).setup().get();
        assertEquals(6, (int) ((TimePicker) editor.findViewById(R.id.yakAlarmTimePicker)).getHour());
        assertTrue(((CheckBox) editor.findViewById(R.id.yakAlarmMonCb)).isChecked());
        editor.findViewById(R.id.yakAlarmDeleteBtn).performClick();
        idle(20);
        // Delete sends the given alarm with 2 in its third byte, and the watch then holds no
        // alarm.
        assertArrayEquals(alarmFrame(0, 1, 2, 6, 45, 0x02, 0), watch.last());
        assertTrue(editor.isFinishing());
        assertTrue(watch.alarms.isEmpty());
    }
}
