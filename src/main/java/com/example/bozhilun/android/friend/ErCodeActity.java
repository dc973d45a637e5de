/*
 * Reads the stored user profile, takes its phone number, encodes it as a 480 by 480 QR code, and
 * shows it as a bitmap.
 */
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
import com.example.bozhilun.android.bean.UserInfoBean;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;
import android.graphics.Bitmap;
import android.graphics.Color;
import org.json.JSONObject;

/**
 * Shows the user's QR code (the phone number that the friend search takes).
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
        Object profile = SharedPreferencesUtils.readObject(this, UserInfoBean.PROFILE_KEY);
        // With no stored profile, or no phone in it, the method returns and the image stays empty.
        if (profile == null) return;
        try {
            String phone = new JSONObject(profile.toString()).optString("phone");
            if (phone.isEmpty()) return;
            // The matrix is requested at 480 by 480, and the bitmap takes its size from the matrix
            // rather than assuming it.
            BitMatrix code = new QRCodeWriter().encode(phone, BarcodeFormat.QR_CODE, 480, 480);
            // RGB_565 has no alpha, which is enough for black and white and takes half the memory
            // of ARGB_8888.
            Bitmap shown = Bitmap.createBitmap(code.getWidth(), code.getHeight(), Bitmap.Config.RGB_565);
            for (int x = 0; x < code.getWidth(); x++) {
                // Copies module by module: a set bit becomes black, anything else white.
                for (int y = 0; y < code.getHeight(); y++) shown.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
            }
            imageEr.setImageBitmap(shown);
        } catch (WriterException | org.json.JSONException e) {
            e.printStackTrace();
        }
    }
}
