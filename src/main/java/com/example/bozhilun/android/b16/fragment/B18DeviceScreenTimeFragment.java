/*
 * Reads the kept screen-on time into its row when the view is created and lets the row's wheel
 * change it. Back pops this sub-screen and returns to the pages.
 */
package com.example.bozhilun.android.b16.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import butterknife.ButterKnife;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.h8.LazyFragment;
import com.example.bozhilun.android.util.PrefRows;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

/**
 * How long the watch's screen stays on, in seconds; the row picks it and keeps it in the
 * preferences (the B16 SDK has no screen command).
 */
public class B18DeviceScreenTimeFragment extends LazyFragment {

    ImageView commentB30BackImg;
    TextView commentB30TitleTv;
    TextView saveText;
    TextView b18ScreenTimeTv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_b18_device_screen_time, container, false);
        ButterKnife.bind(this, view);
        commentB30TitleTv.setText(R.string.b16_screen_time);
        // Default 5 seconds when unset.
        b18ScreenTimeTv.setText(SharedPreferencesUtils.getParam(getActivity(), "b18ScreenTime", 5) + "s");
        return view;
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                getActivity().onBackPressed();
                break;
            case R.id.b30LongSitStartRel:
                // Offers 5 to 30 in steps of 5 under the same key read above, and shows the pick
                // with "s".
                PrefRows.wheelNumber(getActivity(), "b18ScreenTime", 5, 30, 5, b18ScreenTimeTv, "s");
                break;
        }
    }
}
