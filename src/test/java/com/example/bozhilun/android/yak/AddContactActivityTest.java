/*
 * Checks that AddContactActivity, started with one preselected contact as JSON, shows the count on
 * its confirm button. Confirming must return that contact as JSON with RESULT_OK and finish the
 * activity.
 */
package com.example.bozhilun.android.yak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.yak.bean.QuickContactBean;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AddContactActivityTest {

    @Test
    public void confirmHandsBackTheChosenContacts() {
        // READ_CONTACTS is granted before the activity is built, so setup runs with the permission
        // already present.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // The preselected list is passed as Gson JSON under "contacts", holding a single contact
        // Ann with number 123.
        Intent start = new Intent().putExtra("contacts",
                new Gson().toJson(Collections.singletonList(new QuickContactBean(0, null, "Ann", "123", null))));
        AddContactActivity a = Robolectric.buildActivity(AddContactActivity.class, start).setup().get();
        TitleBar bar = a.findViewById(R.id.title_bar);
        // The confirm label is choose_contact_confirm formatted with the count of chosen contacts,
        // here 1.
        assertEquals(a.getString(R.string.choose_contact_confirm, 1), bar.getRightView().getText().toString());
        bar.getRightView().performClick();
        ShadowActivity shadow = shadowOf(a);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The result JSON under "resultList" must contain the number as a quoted string.
        assertTrue(shadow.getResultIntent().getStringExtra("resultList").contains("\"123\""));
        assertTrue(a.isFinishing());
    }
}
