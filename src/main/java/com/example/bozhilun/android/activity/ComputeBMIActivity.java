/*
 * Shows the height and weight fields. On the compute button it writes the result of computeBmi
 * into the result text, and the back arrow closes the screen.
 */
package com.example.bozhilun.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;

/**
 * Works out the body mass index from the height (cm) and weight (kg) typed in.
 */
public class ComputeBMIActivity extends WatchBaseActivity {

    @BindView(R.id.commentB30BackImg)
    ImageView commentB30BackImg;
    @BindView(R.id.commentB30TitleTv)
    TextView commentB30TitleTv;
    @BindView(R.id.bmiHeightEdit)
    EditText bmiHeightEdit;
    @BindView(R.id.bmiWeightEdit)
    EditText bmiWeightEdit;
    @BindView(R.id.computeBmiResult)
    TextView computeBmiResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compute_bmi_layout);
        ButterKnife.bind(this);
        commentB30TitleTv.setText(R.string.string_compute_bmi);
    }

    @OnClick({R.id.commentB30BackImg, R.id.computeBmiBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                finish();
                break;
            case R.id.computeBmiBtn:
                computeBmiResult.setText(computeBmi(bmiHeightEdit.getText().toString(), bmiWeightEdit.getText().toString()));
                break;
        }
    }


    /**
     * BMI with one decimal, or empty when a value is missing or not positive; a unit after the
     * number ("170 cm", "60 kg", as the stored profile holds them) is left aside.
     */
    public static String computeBmi(String heightCm, String weightKg) {
        try {
            // Everything but digits and dots is stripped, so "170 cm" becomes 170, which is then
            // turned into 1.70 m.
            double h = Double.parseDouble(heightCm.replaceAll("[^0-9.]", "")) / 100;
            double w = Double.parseDouble(weightKg.replaceAll("[^0-9.]", ""));
            // Zero for either value gives an empty result instead of a division by zero or a BMI
            // of 0.
            if (h <= 0 || w <= 0) return "";
            // For 170 cm and 60 kg: 60 / (1.7 × 1.7) = 20.76, shown as "20.8". Locale.US keeps the
            // decimal separator a dot.
            return String.format(java.util.Locale.US, "%.1f", w / (h * h));
        } catch (NumberFormatException e) {
            // An empty field leaves "" after stripping, and a value with two dots such as "1.7.0"
            // is no number; both end here with "".
            return "";
        }
    }
}
