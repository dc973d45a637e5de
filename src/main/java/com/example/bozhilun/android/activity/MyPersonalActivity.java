/*
 * Fills each row from the stored profile in show(), which runs at start and again after every
 * save, so the screen reflects what is stored. Row clicks open a wheel, a date dialog or another
 * screen. Their choices come back through lambdas or onActivityResult and end in save(), which
 * rewrites one key of the stored JSON. The avatar is kept separately under "personalAvatar", and
 * the unit text is refreshed in onResume.
 */
package com.example.bozhilun.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import com.example.bozhilun.android.bean.UserInfoBean;
import com.example.bozhilun.android.util.PrefRows;
import com.example.bozhilun.android.view.DateSelectDialogView;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;
import com.example.bozhilun.android.h9.settingactivity.IsUnitActivity;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.b31.B31SwitchActivity;
import com.flipboard.bottomsheet.BottomSheetLayout;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The user's profile as the login stored it, which the watch syncs send (UserInfoBean.PROFILE_KEY);
 * the sex, height, weight and birthday rows pick a new value and keep it there, as the nickname
 * row does through its editor; the avatar row picks a picture and keeps its address to show it again.
 */
public class MyPersonalActivity extends WatchBaseActivity {

    /**
     * Request codes that tell onActivityResult which launched screen is answering.
     */
    private static final int PICK_AVATAR = 1;
    private static final int EDIT_NICKNAME = 2;

    @BindView(R.id.mine_logo_iv_personal)
    CircleImageView mineLogoIv;
    @BindView(R.id.nickname_tv)
    TextView nicknameTv;
    @BindView(R.id.sex_tv)
    TextView sexTv;
    @BindView(R.id.height_tv)
    TextView heightTv;
    @BindView(R.id.weight_tv)
    TextView weightTv;
    @BindView(R.id.birthday_tv)
    TextView birthdayTv;
    @BindView(R.id.bottomsheet)
    BottomSheetLayout bottomSheetLayout;
    @BindView(R.id.personal_avatar_relayout)
    RelativeLayout personalAvatarRelayout;
    @BindView(R.id.nickname_relayout_personal)
    LinearLayoutCompat nicknameRelayoutPersonal;
    @BindView(R.id.sex_relayout)
    RelativeLayout sexRelayout;
    @BindView(R.id.height_relayout)
    RelativeLayout heightRelayout;
    @BindView(R.id.weight_relayout)
    RelativeLayout weightRelayout;
    @BindView(R.id.birthday_relayout)
    RelativeLayout birthdayRelayout;
    @BindView(R.id.personal_UnitLin)
    RelativeLayout personalUnitLin;
    @BindView(R.id.defaultSkinColorImg)
    ImageView defaultSkinColorImg;
    @BindView(R.id.skinColorRel)
    RelativeLayout skinColorRel;
    @BindView(R.id.personalH8UnitTv)
    TextView personalH8UnitTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_personal_layout);
        ButterKnife.bind(this);
        String avatar = (String) SharedPreferencesUtils.getParam(this, "personalAvatar", "");
        // An empty value means no avatar has been picked yet, so the layout's default image stays.
        if (!avatar.isEmpty()) mineLogoIv.setImageURI(Uri.parse(avatar));
        B31SwitchActivity.showSkinLevel(defaultSkinColorImg);
        show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_AVATAR && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The document picker offers a persistable grant. Taking it keeps read access after a
            // restart, which onCreate needs in order to load the stored address again.
            if ((data.getFlags() & Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION) != 0) {
                getContentResolver().takePersistableUriPermission(data.getData(), Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            // Stored as the URI's string form, which onCreate parses back.
            SharedPreferencesUtils.setParam(this, "personalAvatar", data.getData().toString());
            mineLogoIv.setImageURI(data.getData());
        } else if (requestCode == EDIT_NICKNAME && resultCode == RESULT_OK && data != null) {
            // The nickname screen answers RESULT_OK only with a non-empty name; it is kept under
            // the profile key "nickName".
            save("nickName", data.getStringExtra("nickname"));
        }
    }

    private void show() {
        UserInfoBean user = UserInfoBean.read(this);
        nicknameTv.setText(user.getNickName());
        sexTv.setText(sexName(user));
        heightTv.setText(user.getHeight());
        weightTv.setText(user.getWeight());
        birthdayTv.setText(user.getBirthday());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so a unit picked in IsUnitActivity appears without
        // reloading.
        PrefRows.showUnit(personalH8UnitTv);
    }

    /** The profile's sex as shown. */
    public static int sexName(UserInfoBean user) {
        // Only the exact codes "F" and "M" map to a sex; any other value, null included, shows the
        // no-data text. Calling equals on the literal avoids a NullPointerException.
        return "F".equals(user.getSex()) ? R.string.string_female : "M".equals(user.getSex()) ? R.string.string_male : R.string.nodata;
    }

    /** Keeps one field of the stored profile, the others as they are. */
    private void save(String field, String value) {
        Object stored = SharedPreferencesUtils.readObject(this, UserInfoBean.PROFILE_KEY);
        try {
            // A missing profile starts from an empty object. A stored value that is not a JSON
            // object throws JSONException, and then nothing is written.
            JSONObject profile = new JSONObject(stored == null ? "{}" : stored.toString());
            // put returns the same object, so the whole profile is written back with only the one
            // key changed.
            SharedPreferencesUtils.saveObject(this, UserInfoBean.PROFILE_KEY, profile.put(field, value).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even after a failed parse, redrawing every row from whatever is stored.
        show();
    }

    /** The number in a shown value such as "170 cm". */
    private static String number(TextView shown) {
        // Keeps digits only: "170 cm" gives "170", which preselects the wheel.
        return shown.getText().toString().replaceAll("[^0-9]", "");
    }

    @OnClick({R.id.personal_avatar_relayout, R.id.nickname_relayout_personal, R.id.sex_relayout, R.id.height_relayout, R.id.weight_relayout, R.id.birthday_relayout, R.id.personal_UnitLin, R.id.skinColorRel, R.id.persionQrcodeRel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.personal_avatar_relayout:
                startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*"), PICK_AVATAR);
                break;
            case R.id.nickname_relayout_personal:
                startActivityForResult(new Intent(this, ModifyNickNameActivity.class), EDIT_NICKNAME);
                break;
            case R.id.sex_relayout:
                final List<String> sexes = Arrays.asList(getString(R.string.string_male), getString(R.string.string_female));
                // Index 1 is the female label, so picking it saves "F"; any other pick saves "M".
                // The currently shown label preselects the wheel.
                PrefRows.wheel(this, sexes, sexTv.getText().toString(), value -> save("sex", sexes.indexOf(value) == 1 ? "F" : "M"));
                break;
            case R.id.height_relayout:
                // Saved with its unit, as in "170 cm", the same form that computeBmi strips back
                // to a number.
                PrefRows.wheel(this, PrefRows.numbers(100, 220, 1), number(heightTv), value -> save("height", value + " cm"));
                break;
            case R.id.weight_relayout:
                PrefRows.wheel(this, PrefRows.numbers(20, 200, 1), number(weightTv), value -> save("weight", value + " kg"));
                break;
            case R.id.birthday_relayout:
                DateSelectDialogView dialog = new DateSelectDialogView(this);
                // The listener itself closes the dialog after saving; the date string is stored
                // exactly as the dialog delivers it.
                dialog.setOnDateSelectListener(date -> {
                    save("birthday", date);
                    dialog.dismiss();
                });
                dialog.show();
                break;
            case R.id.personal_UnitLin:
                startActivity(IsUnitActivity.class);
                break;
            case R.id.skinColorRel:
                B31SwitchActivity.pickSkinLevel(this, defaultSkinColorImg);
                break;
            case R.id.persionQrcodeRel:
                startActivity(com.example.bozhilun.android.friend.ErCodeActity.class);
                break;
        }
    }

}
