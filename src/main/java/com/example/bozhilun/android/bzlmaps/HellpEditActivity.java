/*
 * onCreate fills the three contact slots and the message from preferences. onResume redraws the
 * permission rows, so a change made in the system settings shows when the user returns. Slot i (0
 * to 2) maps to the preference keys with suffix i + 1, and it is also the picker's request code,
 * which tells onActivityResult where to store the chosen contact. Preferences are the only state:
 * every change writes them first and then redraws the views from them. Sending asks for
 * confirmation with a dialog, then requests SEND_SMS, and texts only once that permission is
 * granted.
 */
package com.example.bozhilun.android.bzlmaps;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import butterknife.ButterKnife;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.yak.AddContactActivity;
import com.example.bozhilun.android.yak.bean.ContactUIBean;
import com.example.bozhilun.android.yak.bean.QuickContactBean;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

/**
 * The SOS settings: up to three SOS contacts, picked from the phone's contacts and kept in the
 * app's preferences (name and number under "sos_name_N" / "sos_phone_N", N 1 to 3), the SOS
 * message ("sos_message"), the permissions an SOS needs, and the help button, which texts the
 * message to the kept contacts.
 */
public class HellpEditActivity extends WatchBaseActivity {

    private static final String SOS_NAME = "sos_name_";
    private static final String SOS_PHONE = "sos_phone_";
    private static final String SOS_MESSAGE = "sos_message";

    TextView tvTitle;
    Toolbar toolbar;
    TextView textContent;
    TextView textOne;
    TextView textTwo;
    TextView textThee;
    TextView textNameOne;
    TextView textNameTwo;
    TextView textNameThee;
    CardView carPersonOne;
    CardView carPersonTwo;
    CardView carPersonThree;
    TextView sosContPermissionTv;
    TextView sosPhonePermissionTv;
    TextView sosCallLogPermissionTv;
    TextView sosContPermission2Tv;
    TextView sosSMSPermissionTv;

    /**
     * These views are indexed by slot (names, phones) or by PERMISSIONS index (permissionRows).
     * They are filled in onCreate after binding and are null before then.
     */
    private TextView[] names, phones, permissionRows;
    /**
     * PERMISSIONS, PERMISSION_NAMES and permissionRows are parallel by index, and onViewClicked
     * refers to PERMISSIONS by fixed position. Adding or reordering a permission means changing
     * all four together.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CONTACTS, Manifest.permission.SEND_SMS};
    private static final int[] PERMISSION_NAMES = {R.string.bzlmaps_sos_contacts, R.string.bzlmaps_sos_phone,
            R.string.bzlmaps_sos_call_log, R.string.bzlmaps_sos_contacts_write, R.string.bzlmaps_sos_sms};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hellp_edit);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.bzlmaps_sos_title);
        names = new TextView[]{textNameOne, textNameTwo, textNameThee};
        phones = new TextView[]{textOne, textTwo, textThee};
        permissionRows = new TextView[]{sosContPermissionTv, sosPhonePermissionTv, sosCallLogPermissionTv,
                sosContPermission2Tv, sosSMSPermissionTv};
        // The loop bound of three matches the three entries of names and phones.
        for (int i = 0; i < 3; i++) showContact(i);
        textContent.setText(message());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecked on every resume, so a permission granted or revoked outside the app shows as
        // soon as the user comes back.
        showPermissions();
    }

    /**
     * Maps each clicked view either to its slot (0 to 2) or to its index in PERMISSIONS. Ids that
     * are not listed fall through and do nothing.
     */
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_content:
                editMessage();
                break;
            case R.id.car_person_one:
                pickContact(0);
                break;
            case R.id.car_person_two:
                pickContact(1);
                break;
            case R.id.car_person_three:
                pickContact(2);
                break;
            case R.id.sosContPermissionTv:
                // A null follow-up means the request only redraws the rows.
                requestPermission(PERMISSIONS[0], null);
                break;
            case R.id.sosPhonePermissionTv:
                requestPermission(PERMISSIONS[1], null);
                break;
            case R.id.sosCallLogPermissionTv:
                requestPermission(PERMISSIONS[2], null);
                break;
            case R.id.sosContPermission2Tv:
                requestPermission(PERMISSIONS[3], null);
                break;
            case R.id.sosSMSPermissionTv:
                requestPermission(PERMISSIONS[4], null);
                break;
            case R.id.btn_helps:
                askAndSend();
                break;
            case R.id.image_one:
                removeContact(0);
                break;
            case R.id.image_two:
                removeContact(1);
                break;
            case R.id.image_three:
                removeContact(2);
                break;
        }
    }

    /**
     * Reads key plus the one-based slot number: slot 0 with SOS_PHONE reads "sos_phone_1". A
     * missing key gives the empty string, which every caller treats as an empty slot.
     */
    private String kept(String key, int slot) {
        return (String) SharedPreferencesUtils.getParam(this, key + (slot + 1), "");
    }

    private void showContact(int slot) {
        names[slot].setText(kept(SOS_NAME, slot));
        phones[slot].setText(kept(SOS_PHONE, slot));
    }

    private String message() {
        // The text from resources applies only until editMessage saves one.
        return (String) SharedPreferencesUtils.getParam(this, SOS_MESSAGE, getString(R.string.bzlmaps_sos_message));
    }

    private void showPermissions() {
        for (int i = 0; i < PERMISSIONS.length; i++) {
            // Each row is the permission's label plus the allowed or not-allowed text, put through
            // the bzlmaps_sos_permission_state format. It is checked again on every call.
            permissionRows[i].setText(getString(R.string.bzlmaps_sos_permission_state, getString(PERMISSION_NAMES[i]),
                    getString(AndPermission.hasPermissions(this, PERMISSIONS[i]) ? R.string.bzlmaps_sos_allowed : R.string.bzlmaps_sos_not_allowed)));
        }
    }

    /** Asks for the permission through AndPermission, shows the rows again and runs granted once it is given. */
    private void requestPermission(String permission, Runnable granted) {
        // Both outcomes redraw the rows, but only a grant runs the follow-up. A denial therefore
        // sends nothing.
        AndPermission.with(this).runtime().permission(permission).onGranted(permissions -> {
            showPermissions();
            if (granted != null) granted.run();
        }).onDenied(permissions -> showPermissions()).start();
    }

    /** The contact picker in its single-choice form (type 3), without the numbers the other slots hold. */
    private void pickContact(int slot) {
        // current gets this slot's own kept contact (at most one), and others gets the other
        // filled slots, each tagged with its slot index. Slots with no number are skipped.
        List<QuickContactBean> current = new ArrayList<>();
        List<QuickContactBean> others = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            if (TextUtils.isEmpty(kept(SOS_PHONE, i))) continue;
            (i == slot ? current : others).add(new QuickContactBean(i, null, kept(SOS_NAME, i), kept(SOS_PHONE, i), null));
        }
        Intent intent = new Intent(this, AddContactActivity.class);
        intent.putExtra("contacts", GsonFactory.getSingletonGson().toJson(current));
        intent.putExtra("type", 3);
        intent.putExtra("otherList", GsonFactory.getSingletonGson().toJson(others));
        // The slot becomes the request code, and onActivityResult checks it is 0 to 2 before
        // storing.
        startActivityForResult(intent, slot);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancels, missing data and any request code that is not one of the three slots.
        if (resultCode != RESULT_OK || data == null || requestCode < 0 || requestCode > 2) return;
        List<ContactUIBean> picked = GsonFactory.getSingletonGson().fromJson(data.getStringExtra("resultList"),
                new TypeToken<List<ContactUIBean>>() {
                }.getType());
        // Only the first picked contact is kept, and only if it has a number. Its name is stored
        // as given, even when empty.
        if (picked == null || picked.isEmpty() || TextUtils.isEmpty(picked.get(0).getPhoneNum())) return;
        SharedPreferencesUtils.setParam(this, SOS_NAME + (requestCode + 1), picked.get(0).getName());
        SharedPreferencesUtils.setParam(this, SOS_PHONE + (requestCode + 1), picked.get(0).getPhoneNum());
        // Redraws just the slot that changed.
        showContact(requestCode);
    }

    private void removeContact(int slot) {
        // Empty strings are enough to clear a slot, because kept returns them and pickContact and
        // askAndSend skip slots with an empty number.
        SharedPreferencesUtils.setParam(this, SOS_NAME + (slot + 1), "");
        SharedPreferencesUtils.setParam(this, SOS_PHONE + (slot + 1), "");
        showContact(slot);
    }

    private void editMessage() {
        final EditText et = new EditText(this);
        et.setText(message());
        new AlertDialog.Builder(this).setTitle(R.string.bzlmaps_sos_message_title).setView(et)
                .setNegativeButton(R.string.cancle, null)
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    String text = et.getText().toString().trim();
                    // A blank entry closes the dialog without saving, so the stored message never
                    // becomes empty.
                    if (TextUtils.isEmpty(text)) return;
                    SharedPreferencesUtils.setParam(this, SOS_MESSAGE, text);
                    textContent.setText(text);
                }).show();
    }

    /** Asks first, then texts the SOS message to each kept contact once SMS may be sent. */
    private void askAndSend() {
        // Numbers are gathered before asking, so the count in the question matches the texts sent.
        // Two slots with the same number each get a text.
        final List<String> numbers = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            if (!TextUtils.isEmpty(kept(SOS_PHONE, i))) numbers.add(kept(SOS_PHONE, i));
        }
        if (numbers.isEmpty()) {
            Toast.makeText(this, R.string.bzlmaps_sos_no_contact, Toast.LENGTH_SHORT).show();
            return;
        }
        new CommomDialog(this, 0, getString(R.string.bzlmaps_sos_send_ask, numbers.size()), (dialog, confirm) -> {
            // Only a confirming answer goes on; the dialog is closed before the permission request
            // starts.
            if (!confirm) return;
            dialog.dismiss();
            requestPermission(Manifest.permission.SEND_SMS, () -> {
                SmsManager sms = SmsManager.getDefault();
                // The message is read at send time, not when the button was pressed.
                String text = message();
                // calculateLength's first element is the number of SMS parts the text needs. A
                // text needing more than one part is split and sent as one multipart message per
                // number; otherwise a single text goes out.
                ArrayList<String> parts = SmsMessage.calculateLength(text, false)[0] > 1 ? sms.divideMessage(text) : null;
                for (String number : numbers) {
                    // The null sent and delivery intents mean no outcome comes back, so the toast
                    // below reports only that the texts were handed to SmsManager.
                    if (parts != null) sms.sendMultipartTextMessage(number, null, parts, null, null);
                    else sms.sendTextMessage(number, null, text, null, null);
                }
                Toast.makeText(this, R.string.bzlmaps_sos_sent, Toast.LENGTH_SHORT).show();
            });
        }).setTitle(getString(R.string.b31_switch_sos)).show();
    }
}
