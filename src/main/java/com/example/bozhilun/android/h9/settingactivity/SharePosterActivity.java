/*
 * Shows the share-poster page. Its share button hands the name, time and step texts to the system
 * share sheet as plain text, and the back arrow closes the page. Of the bound views, only
 * barTitles and the three poster texts are read or written in this code.
 */
package com.example.bozhilun.android.h9.settingactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;
import android.content.Intent;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;

/**
 * Share poster of the day: name, time and steps.
 */
public class SharePosterActivity extends WatchBaseActivity {

    @BindView(R.id.shape_poster)
    ViewPager shapePoster;
    @BindView(R.id.poster_liner)
    LinearLayout posterLiner;
    @BindView(R.id.line_sharpe_poster)
    LinearLayout lineSharpePoster;
    @BindView(R.id.rec_image_logo)
    RelativeLayout recImageLogo;
    @BindView(R.id.poster_image)
    ImageView posterImage;
    @BindView(R.id.poster_name)
    TextView posterName;
    @BindView(R.id.poster_timer)
    TextView posterTimer;
    @BindView(R.id.poster_step)
    TextView posterStep;
    @BindView(R.id.poster_main)
    LinearLayout posterMain;
    @BindView(R.id.btn_shape_poster)
    Button btnShapePoster;
    @BindView(R.id.rela_layout_title)
    Toolbar relaLayoutTitle;
    @BindView(R.id.bar_titles)
    TextView barTitles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_poster_layout);
        ButterKnife.bind(this);
        barTitles.setText(R.string.string_share);
    }

    @OnClick({R.id.btn_shape_poster, R.id.image_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_shape_poster:
                // The three texts are joined by single spaces in the order name, time, steps: "A",
                // "08:30" and "5000" give "A 08:30 5000". Empty texts still leave their separating
                // spaces.
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, posterName.getText() + " " + posterTimer.getText() + " " + posterStep.getText());
                // Wrapping the intent in createChooser always shows the app picker, titled with
                // the share string, instead of going straight to a default target.
                startActivity(Intent.createChooser(share, getString(R.string.string_share)));
                break;
            case R.id.image_back:
                finish();
                break;
        }
    }

}
