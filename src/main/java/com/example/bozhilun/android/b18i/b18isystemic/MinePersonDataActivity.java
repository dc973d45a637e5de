/*
 * Shows the personal-data layout; its only click handler finishes the activity from the back
 * image.
 */
package com.example.bozhilun.android.b18i.b18isystemic;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;

public class MinePersonDataActivity extends WatchBaseActivity {

    TextView barTitles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_person_data);
        // ButterKnife binding runs after setContentView, since the views must already be inflated
        // for binding to find them.
        ButterKnife.bind(this);
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
        }
    }
}
