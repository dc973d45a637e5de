/*
 * Shows a blood pressure calibration dialog with a high-value picker and a low-value picker and
 * reports the chosen pair through CalibrationValueListener. onCreate sets the layout, then
 * initViews finds the views and wires the two text buttons, and initData fills the pickers.
 * initData then seeds highBload and lowBload by calling onSelected with each picker's current
 * position. The confirm button passes both numbers to the listener and closes the dialog, while
 * the cancel button only closes it.
 */
package com.example.bozhilun.android.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.view.ScrollPickerView;
import com.example.bozhilun.android.b30.view.StringScrollPicker;

import java.util.ArrayList;
import java.util.List;

public class CalibrationBpView extends AlertDialog implements View.OnClickListener,
        ScrollPickerView.OnSelectedListener {
    /**
     * These fields are assigned in initViews through findViewById.
     */
    @BindView(R.id.calibHightBloadView)
    StringScrollPicker calibHightBloadView;
    @BindView(R.id.calibLowBloadView)
    StringScrollPicker calibLowBloadView;
    @BindView(R.id.calibrationSureTv)
    TextView calibrationSureTv;
    @BindView(R.id.calibrationCancleTv)
    TextView calibrationCancleTv;
    private List<String> hightBloadList;
    private List<String> lowBloadList;
    /**
     * The values the pickers show; both start at each picker's first entry.
     */
    private int highBload = 0, lowBload = 0;
    private CalibrationValueListener calibrationValueListener;

    public void setCalibrationValueListener(CalibrationValueListener calibrationValueListener) {
        this.calibrationValueListener = calibrationValueListener;
    }

    public CalibrationBpView(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calibration_bp_view_layout);
        // initViews must run before initData, because initData uses the picker fields it assigns.
        initViews();
        initData();
    }

    private void initData() {
        hightBloadList = new ArrayList<>();
        lowBloadList = new ArrayList<>();
        // The i+1 step makes the high list "81" to "210" (130 entries) and the low list "47" to
        // "180" (134 entries); position p maps to 81+p and 47+p.
        for (int i = 80; i <= 209; i++) {
            hightBloadList.add("" + (i + 1));
        }
        for (int i = 46; i <= 179; i++) {
            lowBloadList.add("" + (i + 1));
        }
        /*高压*/
        calibHightBloadView.setData(hightBloadList);
        /*低压*/
        calibLowBloadView.setData(lowBloadList);
        calibHightBloadView.setOnSelectedListener(this);
        calibLowBloadView.setOnSelectedListener(this);
        // Calling onSelected by hand with each current position makes the fields match what is
        // shown even if the user confirms without scrolling; for example, position 0 gives 81 and
        // 47.
        onSelected(calibHightBloadView, calibHightBloadView.getSelectedPosition());
        onSelected(calibLowBloadView, calibLowBloadView.getSelectedPosition());
    }

    private void initViews() {
        calibHightBloadView = (StringScrollPicker) findViewById(R.id.calibHightBloadView);
        calibLowBloadView = (StringScrollPicker) findViewById(R.id.calibLowBloadView);
        calibrationSureTv = (TextView) findViewById(R.id.calibrationSureTv);
        calibrationCancleTv = (TextView) findViewById(R.id.calibrationCancleTv);
        calibrationSureTv.setOnClickListener(this);
        calibrationCancleTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.calibrationCancleTv:
                cancel();
                break;
            case R.id.calibrationSureTv:
                // The values are delivered before the dialog closes; with no listener set,
                // confirming just closes it.
                if (calibrationValueListener != null) {
                    calibrationValueListener.calibrationValue(highBload, lowBload);
                }
                cancel();
                break;
        }
    }

    @Override
    public void onSelected(ScrollPickerView scrollPickerView, int position) {
        // One method serves both pickers, so the view id picks the list; the position must lie
        // inside that list's range.
        switch (scrollPickerView.getId()) {
            case R.id.calibHightBloadView:
                highBload = Integer.parseInt(hightBloadList.get(position));
                break;
            case R.id.calibLowBloadView:
                lowBload = Integer.parseInt(lowBloadList.get(position));
                break;
        }
    }

    /**
     * Receives the confirmed pair as whole numbers, high value first.
     */
    public interface CalibrationValueListener {
        void calibrationValue(int hightBload, int lowBload);
    }
}
