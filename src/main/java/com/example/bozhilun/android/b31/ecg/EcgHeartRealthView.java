package com.example.bozhilun.android.b31.ecg;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The heart-health area of the ECG result screen; its layout gives it size and colour. */
public class EcgHeartRealthView extends View {

    public EcgHeartRealthView(Context context) {
        super(context);
    }

    public EcgHeartRealthView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
