package com.example.bozhilun.android.bzlmaps;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import butterknife.ButterKnife;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;

public class HellpEditActivity extends WatchBaseActivity {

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hellp_edit);
        ButterKnife.bind(this);
    }

    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_content:
                break;
            case R.id.car_person_one:
                break;
            case R.id.car_person_two:
                break;
            case R.id.car_person_three:
                break;
            case R.id.sosContPermissionTv:
                break;
            case R.id.sosPhonePermissionTv:
                break;
            case R.id.sosCallLogPermissionTv:
                break;
            case R.id.sosContPermission2Tv:
                break;
            case R.id.sosSMSPermissionTv:
                break;
            case R.id.btn_helps:
                break;
            case R.id.image_one:
                break;
            case R.id.image_two:
                break;
            case R.id.image_three:
                break;
        }
    }
}
