package com.example.bozhilun.android.b31.manual;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.bozhilun.android.R;

/** Manual heart-rate page (the watch layer has no manual heart detection call). */
public class ManualHeartFragment extends Fragment {

    public static ManualHeartFragment getInstance() {
        return new ManualHeartFragment();
    }

    private TextView manualValueTv;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manual_measure_layout, container, false);
        ((TextView) view.findViewById(R.id.manualTitleTv)).setText(R.string.b31_heart);
        manualValueTv = view.findViewById(R.id.manualValueTv);
        view.findViewById(R.id.manualStartBtn).setVisibility(View.GONE);
        return view;
    }
}
