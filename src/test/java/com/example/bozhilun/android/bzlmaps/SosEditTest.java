/*
 * Exercises HellpEditActivity, the SOS settings screen, against the PhoneContacts provider from
 * YakContactActivityTest. The tests pick contacts into three cards and clear one, ask for the SMS
 * permission through AndPermission's bridge activity, and edit the SOS message and send it as a
 * text. What one screen instance stores, such as the picked contacts and the message, is checked
 * by opening a second instance. So that state must survive in storage, not only in the views.
 */
package com.example.bozhilun.android.bzlmaps;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.widget.EditText;
import android.widget.TextView;


import com.example.bozhilun.android.R;
import com.example.bozhilun.android.yak.AddContactActivity;
import com.example.bozhilun.android.yak.YakContactActivityTest;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;
import com.yanzhenjie.permission.bridge.BridgeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The SOS settings that the B31 switch page's SOS row opens: contacts, message, permissions, the help button. */
@RunWith(RobolectricTestRunner.class)
public class SosEditTest {
    /**
     * The application's shadow holds the granted permissions and records started activities for
     * every test here.
     */
    private Application app;

    @Before
    public void contacts() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(YakContactActivityTest.PhoneContacts.class, ContactsContract.AUTHORITY);
    }

    private static void until(BooleanSupplier done) throws InterruptedException {
        // Polls at most 250 times, about 5 s of real time. Each round sleeps 20 ms so work on
        // other threads can progress, then runs 10 ms of main-looper time. On timeout it returns
        // quietly and leaves the caller's assertion to fail.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    private static HellpEditActivity open() {
        // Each call builds a fresh instance, so what a second one shows must come from saved
        // state.
        return Robolectric.buildActivity(HellpEditActivity.class, new Intent(RuntimeEnvironment.getApplication(), HellpEditActivity.class)).setup().get();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps a contact card and, in the picker it opens, the named rows, then confirms. */
    private static void pick(HellpEditActivity sos, int card, String... names) throws Exception {
        click(sos, card);
        // peekNextStartedActivityForResult, unlike the get form, leaves the request in the queue;
        // it is only checked here.
        assertEquals(AddContactActivity.class.getName(), shadowOf(sos).peekNextStartedActivityForResult().intent.getComponent().getClassName());
        YakContactActivityTest.pick(sos, names);
    }

    @Test
    public void pickedContactsAreKeptAndRemoved() throws Exception {
        HellpEditActivity sos = open();
        pick(sos, R.id.car_person_one, "Ann");
        pick(sos, R.id.car_person_two, "Bob");
        pick(sos, R.id.car_person_three); // confirmed with no one picked: the card stays empty
        assertEquals("Ann", text(sos, R.id.text_user_name_one));
        assertEquals("123456", text(sos, R.id.text_user_phone_one));
        assertEquals("Bob", text(sos, R.id.text_user_name_two));
        assertEquals("", text(sos, R.id.text_user_name_three));
        // image_one clears the first card.
        click(sos, R.id.image_one);
        assertEquals("", text(sos, R.id.text_user_name_one));

        // A second instance reads the saved contacts: card one stays cleared, card two keeps Bob
        // and 789, and card three never had anyone.
        HellpEditActivity again = open();
        assertEquals("", text(again, R.id.text_user_name_one));
        assertEquals("", text(again, R.id.text_user_phone_one));
        assertEquals("Bob", text(again, R.id.text_user_name_two));
        assertEquals("789", text(again, R.id.text_user_phone_two));
        assertEquals("", text(again, R.id.text_user_phone_three));
    }

    @Test
    public void aPermissionRowAsksForItsPermissionAndShowsIt() throws Exception {
        HellpEditActivity sos = open();
        String sms = sos.getString(R.string.bzlmaps_sos_sms);
        // The row text is the permission-state format filled with the SMS name and the not-allowed
        // word.
        assertEquals(sos.getString(R.string.bzlmaps_sos_permission_state, sms, sos.getString(R.string.bzlmaps_sos_not_allowed)),
                text(sos, R.id.sosSMSPermissionTv));
        click(sos, R.id.sosSMSPermissionTv);
        // The request goes through an activity that may start later, so the wait lasts until one
        // shows in the application's record of started activities.
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        // AndPermission's bridge asks the system; the user allows.
        BridgeActivity asker = Robolectric.buildActivity(BridgeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(asker).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.SEND_SMS}, asked.requestedPermissions);
        // The permission is granted before the result is delivered, so a later check of SEND_SMS
        // agrees with the PERMISSION_GRANTED passed in.
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS);
        asker.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        String allowed = sos.getString(R.string.bzlmaps_sos_permission_state, sms, sos.getString(R.string.bzlmaps_sos_allowed));
        // The row may change only some time after the result arrives, hence the wait before the
        // final check.
        until(() -> text(sos, R.id.sosSMSPermissionTv).equals(allowed));
        assertEquals(allowed, text(sos, R.id.sosSMSPermissionTv));
    }

    @Test
    public void theMessageIsEditedAndHelpTextsItToTheContacts() throws Exception {
        HellpEditActivity sos = open();
        click(sos, R.id.btn_helps); // no contact yet: nothing to send
        // With no contact saved, the help button only shows a toast; assertNull shows that no
        // confirmation dialog opened.
        assertEquals(sos.getString(R.string.bzlmaps_sos_no_contact), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        assertEquals(sos.getString(R.string.bzlmaps_sos_message), text(sos, R.id.text_content));
        click(sos, R.id.text_content);
        AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(edit).getView()).setText("Fell at home, come quickly");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Fell at home, come quickly", text(sos, R.id.text_content));

        // One contact is written straight into the preferences under sos_name_2 and sos_phone_2,
        // bypassing the picker. SEND_SMS is granted so sending is not held back.
        SharedPreferencesUtils.setParam(app, "sos_name_2", "Bob");
        SharedPreferencesUtils.setParam(app, "sos_phone_2", "789");
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS);
        HellpEditActivity again = open();
        // The edited message must carry over into a new instance.
        assertEquals("Fell at home, come quickly", text(again, R.id.text_content));
        click(again, R.id.btn_helps);
        Dialog ask = ShadowDialog.getLatestDialog();
        // Confirming the dialog sends the text; ShadowSmsManager records the last message's
        // destination and body.
        ask.findViewById(R.id.submit).performClick();
        ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
        // Sending may finish later, so the wait polls until a message is recorded.
        until(() -> sms.getLastSentTextMessageParams() != null);
        assertEquals("789", sms.getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("Fell at home, come quickly", sms.getLastSentTextMessageParams().getText());
        assertEquals(again.getString(R.string.bzlmaps_sos_sent), ShadowToast.getTextOfLatestToast());
    }
}
