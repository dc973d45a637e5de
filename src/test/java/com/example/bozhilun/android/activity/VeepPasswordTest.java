/*
 * Runs the search screen against a simulated Veep watch through two refused passwords and an
 * accepted one, using the open, advertise, pick and opened helpers from SearchDeviceActivityTest.
 * watch.last() is the latest frame the app wrote, and watch.send pushes a reply through
 * watch.notify; after each reply the test checks the dialog, the toast, the stored address and the
 * next activity.
 */
package com.example.bozhilun.android.activity;

import static com.example.bozhilun.android.activity.SearchDeviceActivityTest.advertise;
import static com.example.bozhilun.android.activity.SearchDeviceActivityTest.open;
import static com.example.bozhilun.android.activity.SearchDeviceActivityTest.opened;
import static com.example.bozhilun.android.activity.SearchDeviceActivityTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;

import com.evmero.protocol.VeepWatch;
import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b31.B31HomeActivity;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.view.CusInputDialogView;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** A veep watch picked on the launcher that refuses the password it is sent. */
@RunWith(RobolectricTestRunner.class)
public class VeepPasswordTest {

    /** The password dialog's confirm, with the text typed in. */
    private static void typePassword(String pwd) {
        // Finds the fields by position: child 1 of the dialog layout is the EditText and child 2
        // is a row whose second child confirms, so a reordered layout breaks this helper.
        ViewGroup root = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) root.getChildAt(1)).setText(pwd);
        ((ViewGroup) root.getChildAt(2)).getChildAt(1).performClick();
        // Lets the click's queued work run, so the new frame is written before the caller reads
        // it.
        VeepWatch.idle();
    }

    @Test public void refusedPasswordIsAskedForAndTheOneTypedConnects() throws Exception {
        VeepWatch watch = new VeepWatch();
        // Cleared so that the later null check shows the refusals left no address.
        MyCommandManager.ADDRESS = null;
        SearchDeviceActivity search = open();
        advertise(VeepWatch.MAC, "B31", -50, 0xF8, 0xF8);
        pick(search, "B31");
        watch.accept();
        assertEquals("[-95, 48, 48, 48, 48]", Arrays.toString(watch.last())); // 0xA1 "0000"
        watch.send(watch.notify, 0xA1, 0); // refused
        assertFalse(search.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof CusInputDialogView && ShadowDialog.getLatestDialog().isShowing());
        typePassword("1111");
        // 49 is the code of '1', and -95 is 0xA1 as a signed byte.
        assertEquals("[-95, 49, 49, 49, 49]", Arrays.toString(watch.last()));
        watch.send(watch.notify, 0xA1, 0);
        assertEquals(search.getString(R.string.miamacuo), ShadowToast.getTextOfLatestToast());
        assertNull(MyCommandManager.ADDRESS);
        // After the second refusal the screen stays open, so another password can be typed.
        assertFalse(search.isFinishing());
        typePassword("2468");
        watch.send(watch.notify, 0xA1, 1, 0x31, 0, 1, 2, 0, 0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(B31HomeActivity.class.getName(), opened(search));
        assertEquals("2468", SharedPreferencesUtils.getParam(MyApp.getContext(), "b30pwd", ""));
    }
}
