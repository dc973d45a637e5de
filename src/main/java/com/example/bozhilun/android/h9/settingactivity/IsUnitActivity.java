package com.example.bozhilun.android.h9.settingactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;

/**
 * TODO
 */
public class IsUnitActivity extends WatchBaseActivity {

    @BindView(R.id.bar_titles)
    TextView barTitles;
    @BindView(R.id.text_unit)
    TextView textUnit;
    @BindView(R.id.switch_unit)
    Switch switchUnit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_is_unit_layout);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.image_back})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                break;
        }
    }

}
