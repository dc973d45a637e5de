/*
 * Common base for the app's activities: each registers with MyApp on create and unregisters on
 * destroy. Each also owns at most one loading dialog, created lazily and reused with a new
 * message.
 */
package com.example.bozhilun.android.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.bozhilun.android.MyApp;

/**
 * Base of the app's screens: registers with MyApp and shows one loading dialog at a time.
 */
public class WatchBaseActivity extends AppCompatActivity {

    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed before the activity goes away so that no dialog window outlives it.
        closeLoadingDialog();
        MyApp.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void showLoadingDialog(String msg) {
        // A finishing activity shows no dialog.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(true);
        }
        loadingDialog.setMessage(msg);
        // Calling again while the dialog is showing only updates its message.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void closeLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
