/*
 * Screen-style picker: a single-choice list of three styles whose checked row comes from the
 * "b30ScreenStyle" preference, and each tap saves the new position at once.
 */
package com.example.bozhilun.android.b30;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import butterknife.ButterKnife;

/**
 * Picks the watch's main-screen style; the choice is kept in the preferences.
 */
public class B30ScreenStyleActivity extends WatchBaseActivity {

    ImageView commentB30BackImg;
    TextView commentB30TitleTv;
    ListView deviceStyleListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b30_screen_style_layout);
        ButterKnife.bind(this);
        commentB30TitleTv.setText(R.string.string_default_style);
        // The labels read 1 to 3 but the stored value is the 0-based row, so picking "2" stores 1.
        String[] styles = {"1", "2", "3"};
        deviceStyleListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        deviceStyleListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, styles));
        // With nothing saved the default 0 checks the first row; the stored value must stay below
        // 3 to match a row.
        deviceStyleListView.setItemChecked((int) SharedPreferencesUtils.getParam(this, "b30ScreenStyle", 0), true);
        deviceStyleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Saved on every tap, with no confirm step; the back button just closes.
                SharedPreferencesUtils.setParam(B30ScreenStyleActivity.this, "b30ScreenStyle", position);
            }
        });
        commentB30BackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
