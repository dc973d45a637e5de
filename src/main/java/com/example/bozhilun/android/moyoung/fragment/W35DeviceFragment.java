/*
 * Menu fragment that wires the back button and six rows to one click handler. Each row builds its
 * page and swaps it into the activity's frame, adding a back stack entry.
 */
package com.example.bozhilun.android.moyoung.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.h8.LazyFragment;

/**
 * The W35 device settings menu that W35DeviceActivity shows first: each row opens its settings
 * page in the activity's frame (back returns here), back closes the activity.
 */
public class W35DeviceFragment extends LazyFragment implements View.OnClickListener {

    public static W35DeviceFragment getInstance() {
        return new W35DeviceFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_w35_device_layout, container, false);
        // Every id here must exist in the layout; otherwise findViewById returns null and the
        // setOnClickListener call fails.
        for (int id : new int[]{R.id.commentB30BackImg, R.id.w35DeviceAlarmTv, R.id.w35DeviceMsgAlertTv,
                R.id.w35DeviceWeatherTv, R.id.w35DeviceTurnWristTv, R.id.w35DeviceDrinkTv, R.id.w35DeviceFaceTv}) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.commentB30BackImg) {
            requireActivity().finish();
            return;
        }
        // Only the ids registered in onCreateView reach this point, so the final else branch is
        // the face row.
        Fragment page;
        if (id == R.id.w35DeviceAlarmTv) page = new W35AlarmFragment();
        else if (id == R.id.w35DeviceMsgAlertTv) page = new W35MsgAlertFragment();
        else if (id == R.id.w35DeviceWeatherTv) page = WeatherFragment.getInstance();
        else if (id == R.id.w35DeviceTurnWristTv) page = new W35TrunWristFragment();
        else if (id == R.id.w35DeviceDrinkTv) page = new W35DrinkWaterFragment();
        else page = W35ManagerFaceFragment.getInstance();
        // The parent manager is the one holding this fragment, so the page fills
        // w35DeviceFrameLayout. The back stack entry lets the back key pop the page and show this
        // menu again.
        getParentFragmentManager().beginTransaction().addToBackStack(null)
                .replace(R.id.w35DeviceFrameLayout, page).commit();
    }
}
