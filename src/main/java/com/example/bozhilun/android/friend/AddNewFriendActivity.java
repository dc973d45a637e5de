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
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Finds a friend to add by phone number.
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

    private void initViews() {
    }

    @OnClick({R.id.frend_find_ok, R.id.btn_find})
    public void onViewClicked(View view) {
    }
}
