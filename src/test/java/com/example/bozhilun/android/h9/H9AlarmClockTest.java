/*
 * Robolectric test of the H9 alarm screens. The list starts the editor for a result, the editor
 * saves the picked time and day, and that result goes back to the list, which then shows one
 * formatted row. Robolectric does not pass results between activities by itself, so the test takes
 * the editor's result code and intent and hands them to the list.
 */
package com.example.bozhilun.android.h9;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TimePicker;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.h9.settingactivity.EditAddAlarmActivity;
import com.example.bozhilun.android.h9.settingactivity.H9AlarmClockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The H9 alarm list and its editor. */
@RunWith(RobolectricTestRunner.class)
public class H9AlarmClockTest {

    @Test
    public void anAlarmSetInTheEditorIsListed() {
        H9AlarmClockActivity list = Robolectric.setupActivity(H9AlarmClockActivity.class);
        list.findViewById(R.id.btn_new_remind).performClick();
        // The new-alarm button must open the editor with startActivityForResult, or this call
        // finds no started activity.
        ShadowActivity.IntentForResult open = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(EditAddAlarmActivity.class.getName(), open.intent.getComponent().getClassName());

        // The editor is built from the same intent the list sent, so any extras the list added
        // reach it.
        EditAddAlarmActivity edit = Robolectric.buildActivity(EditAddAlarmActivity.class, open.intent).setup().get();
        ((TimePicker) edit.findViewById(R.id.timer_set)).setHour(7);
        ((TimePicker) edit.findViewById(R.id.timer_set)).setMinute(30);
        ((CheckBox) edit.findViewById(R.id.checkbox_one)).setChecked(true); // Monday
        // image_right is the editor's save action, and it sets the result read below.
        edit.findViewById(R.id.image_right).performClick();
        // Runs what the save posted to the main looper before the result is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The request intent is passed back so the list can match the result to the request it
        // made.
        shadowOf(list).receiveResult(open.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());

        ListView alarms = list.findViewById(R.id.list_alarm);
        assertEquals(1, alarms.getCount());
        // Two-digit hour and minute, two spaces, then the short name of the one ticked day.
        assertEquals("07:30  Mon", alarms.getItemAtPosition(0));
    }
}
