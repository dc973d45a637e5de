package com.example.bozhilun.android.b16;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.ButterKnife;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.b30view.CusStepDetailView;
import com.example.bozhilun.android.base.WatchBaseActivity;

public class B18StepDetailActivity extends WatchBaseActivity {

    ImageView commentB30BackImg;
    TextView commentB30TitleTv;
    TextView stepCurrDateTv;
    CusStepDetailView cusStepDView;
    ConstraintLayout cusStepViewLin;
    RelativeLayout b18ChartTopRel;
    RecyclerView b18StepRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b18_step_detail);
        ButterKnife.bind(this);
        stepCurrDateTv.setText(WatchUtils.getCurrentDate());
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                finish();
                break;
            case R.id.stepCurrDateLeft:
            case R.id.stepCurrDateRight:
                stepCurrDateTv.setText(WatchUtils.obtainAroundDate(stepCurrDateTv.getText().toString(), view.getId() == R.id.stepCurrDateLeft));
                break;
        }
    }
}
