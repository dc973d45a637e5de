/*
 * Lists the H9 alarms kept in the app's preferences and appends one each time the alarm editor
 * returns a result. show() reads the keys "h9_alarm0", "h9_alarm1" and so on until the first one
 * with nothing saved, and shows each as its time and days. onActivityResult turns the editor's
 * Sunday-first days into KeptAlarm's Monday-first order and saves the alarm under the next free
 * index before showing the list again. The add button opens the editor; back finishes the screen.
 */
package com.example.bozhilun.android.h9.settingactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.util.KeptAlarm;
import java.util.ArrayList;
import java.util.List;

/**
 * The H9 watch's alarms, kept in the app as "h9_alarm0", "h9_alarm1", ...; the button adds one.
 */
public class H9AlarmClockActivity extends WatchBaseActivity {

    @BindView(R.id.bar_titles)
    TextView barTitles;
    @BindView(R.id.prompt_layout_text)
    LinearLayout promptLayoutText;
    @BindView(R.id.list_alarm)
    ListView listAlarm;
    @BindView(R.id.btn_new_remind)
    Button btnNewRemind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h9_alarm_clock_layout);
        ButterKnife.bind(this);
        barTitles.setText(R.string.string_alarm);
        // show() must run after ButterKnife.bind, because it fills listAlarm.
        show();
    }

    private static final String KEY = "h9_alarm";

    private void show() {
        List<String> rows = new ArrayList<>();
        // The next key is built from the number of rows read so far, so reading stops at the first
        // index with nothing saved; an alarm kept after a gap would not be shown.
        for (KeptAlarm a; (a = KeptAlarm.read(this, KEY + rows.size())) != null; ) {
            rows.add(a.time() + "  " + a.dayText(this));
        }
        listAlarm.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    /** The editor hands back the new alarm, its days Sunday first; it is kept after the others. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result that carries data saves anything.
        if (resultCode != RESULT_OK || data == null) return;
        boolean[] sundayFirst = data.getBooleanArrayExtra("repeat"), days = new boolean[7];
        // Rotates Sunday-first into Monday-first, e.g. i=0 (Monday) takes sundayFirst[1] and i=6
        // (Sunday) takes sundayFirst[0].
        for (int i = 0; i < 7; i++) days[i] = sundayFirst[(i + 1) % 7];
        // The row count equals the number of alarms kept, since show() reads them without gaps, so
        // three kept alarms put the new one under "h9_alarm3". New alarms are saved switched on,
        // and a missing hour or minute is 0.
        new KeptAlarm(data.getIntExtra("hour", 0), data.getIntExtra("minute", 0), true, days).save(this, KEY + listAlarm.getCount());
        show();
    }

    @OnClick({R.id.btn_new_remind, R.id.image_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_new_remind:
                // onActivityResult does not check the request code 0.
                startActivityForResult(new Intent(this, EditAddAlarmActivity.class), 0);
                break;
            case R.id.image_back:
                finish();
                break;
        }
    }

}
