/*
 * Count-down screen: the chosen length in minutes is kept in the "b30CountDown" preference and
 * shown as HH:MM:SS, and starting it runs a CountDownTimer whose ticks repaint the same display.
 * Only one timer exists at a time; starting again restarts from the full length, and the timer is
 * cancelled when the screen goes away.
 */
package com.example.bozhilun.android.b30;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import java.util.Locale;

import butterknife.ButterKnife;

/**
 * Count-down: pick a length, start it, and watch the time left.
 */
public class B30CounDownActivity extends WatchBaseActivity {

    ImageView commentB30BackImg;
    TextView commentB30TitleTv;
    TextView showCounDownTv;
    ToggleButton showScreentViewTogg;
    TextView oftenDateTv;
    Button startCounDownBtn;
    RelativeLayout oftenDateRel;

    /**
     * Length in whole minutes; read from preferences with a default of 1 and replaced by the
     * picker.
     */
    int minutes;
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b30_coun_down_layout);
        ButterKnife.bind(this);
        minutes = (int) SharedPreferencesUtils.getParam(this, "b30CountDown", 1);
        showScreentViewTogg.setChecked((boolean) SharedPreferencesUtils.getParam(this, "b30CountDownShow", false));
        show(minutes * 60);
    }

    private void show(long seconds) {
        oftenDateTv.setText(minutes + "");
        // Hours are not wrapped, so 60 minutes (3600 seconds) shows 01:00:00, and 3725 seconds
        // shows 01:02:05.
        showCounDownTv.setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commentB30BackImg:
                finish();
                break;
            case R.id.oftenDateRel:
                final String[] items = {"1", "5", "10", "30", "60"};
                new AlertDialog.Builder(this).setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The tapped index selects the string, which parses to 1, 5, 10, 30 or 60;
                        // it is saved and shown at once, even while a timer runs.
                        minutes = Integer.parseInt(items[which]);
                        SharedPreferencesUtils.setParam(B30CounDownActivity.this, "b30CountDown", minutes);
                        show(minutes * 60);
                    }
                }).show();
                break;
            case R.id.startCounDownBtn:
                // The screen-display switch is saved only here, when a count-down starts.
                SharedPreferencesUtils.setParam(this, "b30CountDownShow", showScreentViewTogg.isChecked());
                if (timer != null) timer.cancel();
                // The long literal keeps the product in long; ticks arrive once a second.
                timer = new CountDownTimer(minutes * 60000L, 1000) {
                    @Override
                    public void onTick(long left) {
                        // Integer division truncates, so 59,980 ms left shows as 00:00:59.
                        show(left / 1000);
                    }

                    @Override
                    public void onFinish() {
                        // The last tick may land above zero, so the finish explicitly shows
                        // 00:00:00.
                        show(0);
                    }
                }.start();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (timer != null) timer.cancel();
        super.onDestroy();
    }
}
