/*
 * Screen for the H9 heart-rate history. It inflates its layout and binds the title, list, refresh
 * layout and more-button through ButterKnife. Either header button closes it.
 */
package com.example.bozhilun.android.h9;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;

/**
 * History list of the heart rates the H9 watch measured.
 */
public class H9HeartHistoryListActivity extends WatchBaseActivity {

    @BindView(R.id.h9HeartHistoryLV)
    ListView h9HeartHistoryLV;
    @BindView(R.id.bar_titles)
    TextView barTitles;
    @BindView(R.id.swipe_refreshList)
    SwipeRefreshLayout swipeRefreshList;
    @BindView(R.id.bar_mores)
    TextView barMores;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h9_heart_history_list_layout);
        // Binding must follow setContentView, since ButterKnife looks the IDs up in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.bar_mores, R.id.image_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The more-button and the back arrow both just finish the activity.
            case R.id.bar_mores:
                finish();
                break;
            case R.id.image_back:
                finish();
                break;
        }
    }

}
