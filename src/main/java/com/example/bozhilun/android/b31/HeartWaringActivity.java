/*
 * Edits the watch's heart-rate warning. The page reads the current setting on open. A dialog puts
 * new high and low limits into the page's fields only, and the button sends them together with the
 * toggle's state. One listener handles the answer to both the read and the write, storing the
 * limits the watch reports.
 */
package com.example.bozhilun.android.b31;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.evmero.protocol.listener.data.IHeartWaringDataListener;
import com.evmero.protocol.model.datas.HeartWaringData;
import com.evmero.protocol.model.enums.EOprateStauts;
import com.evmero.protocol.model.settings.HeartWaringSetting;
import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;

import butterknife.ButterKnife;

/**
 * The watch's heart-rate warning: read when the page opens; the row asks for the high and low
 * limits, the button writes them with the on/off switch to the watch.
 */
public class HeartWaringActivity extends WatchBaseActivity {

    ImageView commentB30BackImg;
    TextView commentB30TitleTv;
    TextView heartWaringValueTv;
    ToggleButton heartWaringToggleBtn;

    /**
     * Null until the watch answers or the dialog is confirmed; both are always set together, so
     * checking high is enough.
     */
    private Integer high, low;

    private final IHeartWaringDataListener listener = new IHeartWaringDataListener() {
        @Override
        public void onHeartWaringDataChange(HeartWaringData data) {
            // A failed read or write leaves the page's limits and toggle as they were and only
            // shows the failure toast.
            if (data.getStatus() != EOprateStauts.OPRATE_SUCCESS) {
                Toast.makeText(HeartWaringActivity.this, R.string.b31_setting_failed, Toast.LENGTH_SHORT).show();
                return;
            }
            high = data.getHeartHigh();
            low = data.getHeartLow();
            heartWaringToggleBtn.setChecked(data.isOpen());
            showLimits();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heart_waring_layout);
        ButterKnife.bind(this);
        commentB30BackImg.setVisibility(View.VISIBLE);
        commentB30TitleTv.setText(R.string.b31_heart_waring);
        showLimits();
        MyApp.getInstance().getVpOperateManager().readHeartWarning(null, listener);
    }

    private void showLimits() {
        // Low is shown first: low 50 and high 120 give "50 - 120".
        heartWaringValueTv.setText(high == null ? "--" : low + " - " + high);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                finish();
                break;
            case R.id.heartWaringRel:
                askLimits();
                break;
            case R.id.heartWaringBtn:
                // Nothing is sent until limits are known, either from the watch or from the
                // dialog.
                if (high == null) {
                    Toast.makeText(this, R.string.b31_heart_waring_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The toggle is read at send time, so flipping it alone changes nothing on the
                // watch until this button is pressed.
                MyApp.getInstance().getVpOperateManager().settingHeartWarning(null, listener,
                        new HeartWaringSetting(high, low, heartWaringToggleBtn.isChecked()));
                break;
        }
    }

    private void askLimits() {
        final EditText highEt = number(R.string.b31_heart_waring_high, high);
        final EditText lowEt = number(R.string.b31_heart_waring_low, low);
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        box.addView(highEt);
        box.addView(lowEt);
        new AlertDialog.Builder(this).setTitle(R.string.b31_heart_waring).setView(box)
                .setNegativeButton(R.string.cancle, null)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String h = highEt.getText().toString().trim(), l = lowEt.getText().toString().trim();
                        // Both fields are needed; an empty one keeps the previous limits.
                        if (h.isEmpty() || l.isEmpty()) {
                            Toast.makeText(HeartWaringActivity.this, R.string.b31_heart_waring_empty, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Only the page's values change here; the watch gets them when the button
                        // is pressed.
                        high = Integer.parseInt(h);
                        low = Integer.parseInt(l);
                        showLimits();
                    }
                }).show();
    }

    private EditText number(int hint, Integer value) {
        EditText et = new EditText(this);
        et.setInputType(InputType.TYPE_CLASS_NUMBER);
        et.setHint(hint);
        // Prefills the current limit so editing starts from it; with no limit the hint shows.
        if (value != null) et.setText(String.valueOf(value));
        return et;
    }
}
