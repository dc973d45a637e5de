/*
 * Subclasses supply the title and the start and stop calls, while this class owns the view and the
 * measuring flag. Each tap made with a watch connected flips the flag and calls startDetect or
 * stopDetect to match, and subclass listeners report readings through showValue. Leaving the view
 * stops a running detection, so the watch is not left measuring.
 */
package com.example.bozhilun.android.b31.manual;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.bleutil.MyCommandManager;

/**
 * A manual page whose button starts or stops one of the watch's detections and shows its value;
 * without a connected watch the button only says so.
 */
public abstract class ManualMeasureFragment extends Fragment {

    private TextView manualValueTv;
    /**
     * True between a startDetect and its matching stopDetect.
     */
    private boolean measuring;

    /** The page title. */
    protected abstract int titleRes();

    protected abstract void startDetect();

    protected abstract void stopDetect();

    /** Shows a detected value; values of 0 or less are not shown. */
    protected void showValue(int value, String text) {
        // The null check covers readings that arrive before onCreateView has set the text view.
        if (value > 0 && manualValueTv != null) {
            manualValueTv.setText(text);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manual_measure_layout, container, false);
        ((TextView) view.findViewById(R.id.manualTitleTv)).setText(titleRes());
        manualValueTv = view.findViewById(R.id.manualValueTv);
        view.findViewById(R.id.manualStartBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a connected address the tap only shows a toast and the flag is not
                // flipped.
                if (MyCommandManager.ADDRESS == null) {
                    Toast.makeText(getContext(), R.string.string_not_coon, Toast.LENGTH_SHORT).show();
                    return;
                }
                measuring = !measuring;
                if (measuring) {
                    // The measuring text stays until the first positive reading replaces it;
                    // stopping leaves the last text in place.
                    manualValueTv.setText(R.string.b31_measuring);
                    startDetect();
                } else {
                    stopDetect();
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        // Stops only a running detection, so stopDetect is never called twice for one start.
        if (measuring) {
            measuring = false;
            stopDetect();
        }
        super.onDestroyView();
    }
}
