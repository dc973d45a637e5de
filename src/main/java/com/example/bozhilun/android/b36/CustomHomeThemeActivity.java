/*
 * Shows and replaces a custom background image for the home screen. On open it loads the stored
 * image address when one was saved; onClick asks the system document picker for an image, and the
 * chosen address is saved as a string and shown at once. PICK_IMAGE ties the picker's result back
 * to this request.
 */
package com.example.bozhilun.android.b36;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import butterknife.ButterKnife;

/**
 * The home screen's own background picture: picks an image and keeps its address.
 */
public class CustomHomeThemeActivity extends WatchBaseActivity {

    private static final int PICK_IMAGE = 1;

    BottomSheetLayout cusThemeBottom;
    ImageView showCustomImgView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_home_theme_layout);
        ButterKnife.bind(this);
        String saved = (String) SharedPreferencesUtils.getParam(this, "b36HomeTheme", "");
        if (!saved.isEmpty()) showCustomImgView.setImageURI(Uri.parse(saved));
    }

    public void onClick() {
        // The openable category limits the picker to documents whose content can be opened as a
        // stream.
        startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*"), PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // Read permission is made persistable only when the picker offered that option, so the
            // saved address can still be opened after the app restarts.
            if ((data.getFlags() & Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION) != 0) {
                getContentResolver().takePersistableUriPermission(data.getData(), Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            SharedPreferencesUtils.setParam(this, "b36HomeTheme", data.getData().toString());
            showCustomImgView.setImageURI(data.getData());
        }
    }
}
