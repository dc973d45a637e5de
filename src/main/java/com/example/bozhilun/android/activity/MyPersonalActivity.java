package com.example.bozhilun.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import com.example.bozhilun.android.bean.UserInfoBean;
import com.google.gson.Gson;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;
import com.example.bozhilun.android.h9.settingactivity.IsUnitActivity;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.flipboard.bottomsheet.BottomSheetLayout;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The user's profile as the login stored it; the nickname row opens its editor.
 */
public class MyPersonalActivity extends WatchBaseActivity {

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
        Object info = SharedPreferencesUtils.readObject(this, "userInfo");
        if (info != null) {
            UserInfoBean user = new Gson().fromJson(info.toString(), UserInfoBean.class);
            sexTv.setText(user.getSex());
            heightTv.setText(user.getHeight());
            weightTv.setText(user.getWeight());
            birthdayTv.setText(user.getBirthday());
        }
    }

    @OnClick({R.id.personal_avatar_relayout, R.id.nickname_relayout_personal, R.id.sex_relayout, R.id.height_relayout, R.id.weight_relayout, R.id.birthday_relayout, R.id.personal_UnitLin, R.id.skinColorRel, R.id.persionQrcodeRel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.personal_avatar_relayout:
                break;
            case R.id.nickname_relayout_personal:
                startActivity(ModifyNickNameActivity.class);
                break;
            case R.id.sex_relayout:
                break;
            case R.id.height_relayout:
                break;
            case R.id.weight_relayout:
                break;
            case R.id.birthday_relayout:
                break;
            case R.id.personal_UnitLin:
                startActivity(IsUnitActivity.class);
                break;
            case R.id.skinColorRel:
                break;
            case R.id.persionQrcodeRel:
                break;
        }
    }

}
