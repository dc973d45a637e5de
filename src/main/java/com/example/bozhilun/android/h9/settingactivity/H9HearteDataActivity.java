/*
 * Inflates the H9 heart-rate data page and binds its views. In this code its only behaviour is
 * closing the page, which both the title bar's more button and the back arrow do.
 */
package com.example.bozhilun.android.h9.settingactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;

/**
 * Heart rate data of the H9 watch.
 */
public class H9HearteDataActivity extends WatchBaseActivity {

    @BindView(R.id.heartedata_list)
    ListView heartedataList;
    @BindView(R.id.bar_titles)
    TextView barTitles;
    @BindView(R.id.image_data_type)
    ImageView imageDataType;
    @BindView(R.id.bar_mores)
    TextView barMores;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h9_hearte_data_layout);
        ButterKnife.bind(this);
    }

    /**
     * ButterKnife routes clicks on both ids to this one method, and the switch tells them apart by
     * view id; each branch ends in finish().
     */
    @OnClick({R.id.bar_mores, R.id.image_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_mores:
                finish();
                break;
            case R.id.image_back:
                finish();
                break;
        }
    }

}
