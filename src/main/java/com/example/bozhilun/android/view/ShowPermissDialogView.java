/*
 * Activity that builds a padded vertical layout in code with one help text and an OK button. It
 * keeps no state, and finishing is its only action.
 */
package com.example.bozhilun.android.view;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.bozhilun.android.R;

/**
 * The help page on the permissions the app needs (location for the scan, Bluetooth, notification
 * access, running in the background); OK closes it.
 */
public class ShowPermissDialogView extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 16 dp converted to pixels, used as padding on all four sides.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView text = new TextView(this);
        text.setText(R.string.permission_help);
        Button ok = new Button(this);
        ok.setText(R.string.confirm);
        // finish closes this screen and returns to whichever one started it.
        ok.setOnClickListener(v -> finish());
        root.addView(text);
        root.addView(ok);
        setContentView(root);
    }
}
