/*
 * Countdown for a send-code button: on each tick it disables the button and shows the whole
 * seconds left, and when it finishes it restores the label, background and clickability.
 */
package com.example.bozhilun.android.util;

import android.os.CountDownTimer;
import android.widget.Button;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;

public class TimerCount extends CountDownTimer {

    private Button bnt;

    public TimerCount(long millisInFuture, long countDownInterval,Button bnt) {
        super(millisInFuture, countDownInterval);
        this.bnt=bnt;
    }

    public TimerCount(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onFinish() {
        bnt.setTextSize(10);
        bnt.setText(R.string.send_code);
        bnt.setPadding(0,0,0,0);
        // Re-enables the button only after the countdown ends, undoing the setClickable(false)
        // applied on every tick.
        bnt.setClickable(true);
        bnt.setBackgroundDrawable(MyApp.getContext().getResources().getDrawable(R.drawable.blue_border_btn_selector));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        bnt.setClickable(false);
        // Integer division truncates, so 59500 ms remaining shows as "59S".
        bnt.setText(millisUntilFinished / 1000+"S");
        bnt.setTextSize(10);
        bnt.setPadding(0,0,0,0);
    }
}
