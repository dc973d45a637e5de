package com.example.bozhilun.android.friend;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;

/**
 * Shows the user's QR code for friends to scan.
 */
public class ErCodeActity extends WatchBaseActivity {

    @BindView(R.id.image_er)
    ImageView imageEr;
    @BindView(R.id.bar_titles)
    TextView barTitles;
    @BindView(R.id.toolbar_normal)
    Toolbar mNormalToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_er_code_actity_layout);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
    }
}
