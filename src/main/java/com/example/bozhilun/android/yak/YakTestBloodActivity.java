/*
 * Lets the user start and stop a single blood measurement on a connected watch and shows its two
 * results. A measure click toggles measureState: starting clears both result texts, plays the
 * Lottie animation and passes a result callback to YakBleOperateManager, while stopping sends
 * false with no callback. The callback, the back image, the back key and onDestroy all read
 * measureState to decide whether the device must be told to stop. The progress dialog and its
 * 40-second timeout share timeoutRunnable, which closeProgressDialog cancels. onResume adds or
 * removes a log view printer to follow the app's log flag.
 */
package com.example.bozhilun.android.yak;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.util.ToastUtil;

import org.hl.hllog.HlLogManager;
import org.hl.hllog.printer.HlViewPrinter;

public class YakTestBloodActivity extends WatchBaseActivity {

    @BindView(R.id.commentB30TitleTv)
    TextView titleTv;
    @BindView(R.id.tv_result)
    TextView mTvResult;
    @BindView(R.id.tv_result2)
    TextView mTvResult2;
    @BindView(R.id.btn_measure)
    ImageButton btnMesure;
    @BindView(R.id.lottie_view)
    LottieAnimationView lottieAnimationView;
    @BindView(R.id.img_dash_view)
    ImageView imgDashView;


    /**
     * True from the moment a start is sent until the result callback arrives or the user stops;
     * leaving the screen sends a stop only while it is true.
     */
    private boolean measureState = false;

    /**
     * Non-null exactly while a printer from this screen is registered with HlLogManager.
     */
    private HlViewPrinter hlViewPrinter;

    private ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yak_test_blood);
        ButterKnife.bind(this);

        findViewById(R.id.commentB30BackImg).setVisibility(View.VISIBLE);
        titleTv.setText(getResources().getText(R.string.setting_single_measure_blood));

        // The dial picture is static; pausing the Lottie view keeps it idle until a measurement
        // starts.
        Glide.with(this).asDrawable().load(R.drawable.blood_pressure_pro).into(imgDashView);
        lottieAnimationView.pauseAnimation();
    }


    /**
     * Time in ms of the last accepted measure click; 0 lets the first click through.
     */
    private long lastClick = 0;
    /**
     * Set by showProgressDialog and removed from mTvResult's queue by closeProgressDialog.
     */
    private Runnable timeoutRunnable;

    @OnClick({R.id.commentB30BackImg, R.id.btn_measure})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commentB30BackImg:
                backPage();
                break;
            case R.id.btn_measure:
                // Example: clicks at 5000 and 5600 ms differ by 600, so the second is ignored;
                // lastClick changes only on accepted clicks, so a click at 6100 ms (1100 after
                // 5000) is accepted.
                if (System.currentTimeMillis() - lastClick < 1000) {
                    return;
                }
                lastClick = System.currentTimeMillis();
                // A null DEVICENAME is treated as no connected device; the toast is shown and
                // measureState is left unchanged.
                if (MyCommandManager.DEVICENAME == null) {
                    Toast.makeText(YakTestBloodActivity.this, getString(R.string.string_not_coon), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (measureState) {
                    // Stopping passes a null callback, so no result comes back; the button and
                    // animation are reset here instead.
                    YakBleOperateManager.getInstance().setSingleMeasureBlood1(false, null);

                    btnMesure.setSelected(false);
                    measureState = false;
                    lottieAnimationView.pauseAnimation();
                    lottieAnimationView.setVisibility(View.INVISIBLE);
                } else {
                    measureState = true;

                    mTvResult.setText("--");
                    mTvResult2.setText("--");
                    btnMesure.setSelected(true);
                    lottieAnimationView.playAnimation();
                    lottieAnimationView.setVisibility(View.VISIBLE);
                    // The callback shows getResult and getResult2 as text and clears measureState,
                    // so the next click starts a new measurement.
                    YakBleOperateManager.getInstance().setSingleMeasureBlood1(true, result -> {
                        measureState = false;
                        btnMesure.setSelected(false);
                        mTvResult.setText(String.valueOf(result.getResult()));
                        mTvResult2.setText(String.valueOf(result.getResult2()));

                        lottieAnimationView.pauseAnimation();
                        lottieAnimationView.setVisibility(View.INVISIBLE);
                    });
                }
                break;
        }
    }

    private void backPage() {
        // While measuring, leaving needs confirmation: confirm sends the stop and finishes, cancel
        // only closes the dialog and the measurement keeps running.
        if (measureState) {
            new AlertDialog.Builder(YakTestBloodActivity.this)
                    .setTitle(getString(R.string.prompt))
                    .setMessage(getString(R.string.measure_show_stop))
                    .setPositiveButton(getString(R.string.confirm), (dialog, which) -> {
                        dialog.dismiss();

                        YakBleOperateManager.getInstance().setSingleMeasureBlood1(false, null);
                        finish();
                    }).setNegativeButton(getString(R.string.cancle), (dialog, which) -> {
                dialog.dismiss();
            }).show();
        } else {
            finish();
        }
    }


    private void showProgressDialog() {
        // The dialog is created once and reused on later calls.
        if (null == progressDialog) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setCancelable(false);
        if (!progressDialog.isShowing()) {
            progressDialog.setMessage(getString(R.string.string_manual_img));
            progressDialog.show();
        }

        // Each call replaces timeoutRunnable; when it fires it closes the dialog, clears
        // measureState and shows the failure toast.
        timeoutRunnable = () -> {
            closeProgressDialog();

            measureState = false;
            ToastUtil.showShort(YakTestBloodActivity.this, getString(R.string.measure_fail));
        };
        // Posted on mTvResult so it runs on that view's main-thread queue after 40 * 1000 = 40000
        // ms.
        mTvResult.postDelayed(timeoutRunnable, 40 * 1000);
    }

    /**
     * 关闭弹框
     */
    private void closeProgressDialog() {
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Removes the pending 40 s timeout, so it cannot fire after a close.
        mTvResult.removeCallbacks(timeoutRunnable);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Acts only when the log flag changed since the last resume: a printer is created and
        // added when the flag turned on, removed and released when it turned off.
        if (MyApp.getInstance().isEnableShowLog && hlViewPrinter == null) {
            hlViewPrinter = new HlViewPrinter(this);
            HlLogManager.getInstance().addPrinter(hlViewPrinter);
        } else if (!MyApp.getInstance().isEnableShowLog && hlViewPrinter != null) {
            HlLogManager.getInstance().removePrinter(hlViewPrinter);
            hlViewPrinter.release();
            hlViewPrinter = null;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Sends the stop command if a measurement is still running when the screen is destroyed.
        if (measureState) {
            YakBleOperateManager.getInstance().setSingleMeasureBlood1(false, null);

        }
        // Dismisses the dialog if shown and removes the pending timeout.
        closeProgressDialog();
        if (MyApp.getInstance().isEnableShowLog && hlViewPrinter != null) {
            HlLogManager.getInstance().removePrinter(hlViewPrinter);
            hlViewPrinter = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through the same confirmation as the back image.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            backPage();
        }
        return false;
    }
}
