/*
 * Searches for a user by phone number and sends that user a friend request. The number can be
 * typed, passed in as an intent extra, or picked from the phone's contacts, which are read on a
 * background thread and shown as tappable rows. Each search hides the previous result and stores
 * the server's answer in found. The add button then uses found's user id, so it works only after a
 * search that matched someone.
 */
package com.example.bozhilun.android.friend;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import android.widget.Toast;
import org.json.JSONObject;
import android.Manifest;
import com.github.tamir7.contacts.Contact;
import com.github.tamir7.contacts.Contacts;
import com.github.tamir7.contacts.PhoneNumber;
import com.yanzhenjie.permission.AndPermission;
import java.util.ArrayList;
import java.util.List;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Finds a user by phone number, typed or picked from the phone's contacts (the found row), and
 * asks to be friends (btn_find).
 */
public class AddNewFriendActivity extends WatchBaseActivity {

    @BindView(R.id.bar_titles)
    TextView barTitles;
    @BindView(R.id.edit_seach)
    EditText editSeach;
    @BindView(R.id.frend_find_ok)
    TextView frendFindOk;
    @BindView(R.id.toolbar_normal)
    Toolbar mNormalToolbar;
    @BindView(R.id.imahe_list_heard)
    CircleImageView imaheListHeard;
    @BindView(R.id.user_names)
    TextView userNames;
    @BindView(R.id.frend_sex)
    TextView frendSex;
    @BindView(R.id.frend_birthday)
    TextView frendBirthday;
    @BindView(R.id.find_frend_item)
    LinearLayout findFrendItem;
    @BindView(R.id.btn_find)
    Button btnAdd;
    @BindView(R.id.frend_list_phone)
    ListView frendListPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_friend_layout);
        ButterKnife.bind(this);
        initViews();
    }

    /** The intent extra with a number to search at once. */
    public static final String PHONE = "phone";

    /** The user found, or null. */
    private JSONObject found;

    /**
     * The adapter backing the contact list; it is attached before any rows exist, and show fills
     * it later.
     */
    private final FriendRows contacts = new FriendRows();

    private void initViews() {
        // the phone's contacts: a tap searches the number
        frendListPhone.setAdapter(contacts.asList());
        // Contacts are read only once READ_CONTACTS is granted, either already or through the
        // runtime request. If it is refused, the list stays empty.
        if (AndPermission.hasPermissions(this, Manifest.permission.READ_CONTACTS)) showContacts();
        else AndPermission.with(this).runtime().permission(Manifest.permission.READ_CONTACTS).onGranted(data -> showContacts()).start();
        // The result row starts hidden and appears only when a search returns a user.
        findFrendItem.setVisibility(View.GONE);
        String phone = getIntent().getStringExtra(PHONE);
        // With a number in the extra, the search runs at once without a tap.
        if (!WatchUtils.isEmpty(phone)) {
            editSeach.setText(phone);
            search();
        }
    }

    private void showContacts() {
        // The contact query runs off the main thread, and the finished list is handed back through
        // runOnUiThread.
        new Thread(() -> {
            final List<FriendRows.Row> rows = new ArrayList<>();
            for (Contact contact : Contacts.getQuery().hasPhoneNumber().find()) {
                for (PhoneNumber number : contact.getPhoneNumbers()) {
                    // Keeps only digits and '+', so "(012) 345-67" becomes "01234567", the form
                    // put in the search box. A contact with two numbers gives two rows.
                    final String digits = number.getNumber().replaceAll("[^0-9+]", "");
                    rows.add(new FriendRows.Row(contact.getDisplayName() + "  " + number.getNumber(), () -> {
                        editSeach.setText(digits);
                        search();
                    }));
                }
            }
            // The adapter is changed only on the UI thread, after the whole list has been built.
            runOnUiThread(() -> contacts.show(rows));
        }).start();
    }

    /** Shows the user with the number typed, or that none has it. */
    private void search() {
        // The old result is hidden before the request, so a failed search does not leave the
        // previous user on screen.
        findFrendItem.setVisibility(View.GONE);
        FriendApi.post(this, "search", data -> {
            // The answer replaces found; null means no match, and the add button then does
            // nothing.
            found = (JSONObject) data;
            if (found == null) {
                editSeach.setError(getString(R.string.friend_not_found));
                return;
            }
            userNames.setText(found.optString("phone"));
            // Only "F" shows female; any other value, including a missing one, shows male.
            frendSex.setText("F".equals(found.optString("sex")) ? R.string.string_female : R.string.string_male);
            frendBirthday.setText(found.optString("birthday"));
            findFrendItem.setVisibility(View.VISIBLE);
        }, "phone", editSeach.getText().toString().trim());
    }

    @OnClick({R.id.frend_find_ok, R.id.btn_find})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.frend_find_ok:
                search();
                break;
            case R.id.btn_find:
                // A tap before any successful search is ignored.
                if (found == null) return;
                FriendApi.post(this, "apply", data -> {
                    Toast.makeText(this, R.string.friend_asked, Toast.LENGTH_SHORT).show();
                    finish();
                }, "friendId", found.optString("userid"));
                break;
        }
    }
}
