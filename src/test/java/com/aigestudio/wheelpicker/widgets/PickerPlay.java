/*
 * Plays the user's side of the most recent pick pop-up: it selects a wheel value by its text,
 * presses confirm, and lets posted work run.
 */
package com.aigestudio.wheelpicker.widgets;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Test helper: the user turns the wheel of the pick pop-up that shows last and confirms. */
public class PickerPlay {

    public static void pick(String value) {
        PickPopWin popup = (PickPopWin) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        NumberPicker wheel = (NumberPicker) popup.wheels.getChildAt(0);
        // The list index is passed as the value, which matches only when the wheel's minimum value
        // is 0.
        wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf(value));
        ((ViewGroup) ((ViewGroup) popup.getContentView()).getChildAt(0)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
