/*
 * Binds the title, the history list and the data-type text from the layout with ButterKnife. The
 * code here adds no rows and sets no text.
 */
package com.example.bozhilun.android.activity.wylactivity;

import android.os.Bundle;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.BaseActivity;
import com.example.bozhilun.android.coverflow.ListViewForScrollView;

/**
 * List of the recorded rides and runs.
 */
public class SportsHistoryActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.listview_history)
    ListViewForScrollView mylistview;
    @BindView(R.id.data_type_text)
    TextView data_type_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sports_history_layout);
        // bind looks the views up in the layout set on the line above, so these two calls must
        // stay in this order.
        ButterKnife.bind(this);
    }

}
