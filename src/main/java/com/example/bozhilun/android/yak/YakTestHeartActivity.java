/*
 * Runs a single heart-rate measurement screen. The measure button starts or stops a measurement
 * through YakBleOperateManager, and the result callback writes the value into the result text and
 * resets the button and animation. The measureState flag is shared by onClick, backPage and
 * onDestroy, so leaving during a measurement sends a stop request, setSingleMeasureHeart(false,
 * null), first. Accepted measure presses are spaced at least five seconds apart through lastClick.
 * onResume attaches or detaches an on-screen log printer to match the app-wide isEnableShowLog
 * switch.
 */
package com.example.bozhilun.android.yak;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.util.ToastUtil;

import org.hl.hllog.HlLogManager;
import org.hl.hllog.printer.HlViewPrinter;

/**
 * Describe:单次测量心率
 */
public class YakTestHeartActivity extends WatchBaseActivity {

    @BindView(R.id.tv_result)
    TextView mTvResult;

    @BindView(R.id.btn_measure)
    ImageButton btnMesure;

    @BindView(R.id.lottie_view)
    LottieAnimationView lottieAnimationView;

    @BindView(R.id.commentB30TitleTv)
    TextView titleTv;

    private ProgressDialog progressDialog;

    //是否在测量中
    private boolean measureState = false;

    /**
     * Time in milliseconds of the last accepted measure press; it starts at 0, so the first press
     * always passes the five-second check.
     */
    private long lastClick = 0;
    /**
     * Holds the task posted by showProgressDialog, so closeProgressDialog can remove that same
     * instance from mTvResult's queue.
     */
    private Runnable timeoutRunnable;

    /**
     * Non-null only while this screen's printer is registered with HlLogManager; onResume and
     * onDestroy use the null check so they do not add or remove it twice.
     */
    private HlViewPrinter hlViewPrinter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yak_test_heart);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout; titleTv is still null before this line.
        ButterKnife.bind(this);
        // Shows the shared title bar's back image; its click goes through onClick to backPage.
        findViewById(R.id.commentB30BackImg).setVisibility(View.VISIBLE);
        titleTv.setText(getResources().getText(R.string.setting_single_measure_heart));
    }

    @OnClick({R.id.commentB30BackImg, R.id.btn_measure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                backPage();
                break;
            case R.id.btn_measure:
                // A press within 5000 ms of the last accepted one is ignored. For example, with
                // lastClick 10000 and now 13000, the difference is 3000 < 5000, so nothing
                // happens. This applies to stopping as well as starting.
                if (System.currentTimeMillis() - lastClick < 5000) {
                    return;
                }

                // The time is stored before the connection check, so a press refused for no device
                // still starts a new five-second window.
                lastClick = System.currentTimeMillis();

                // A null DEVICENAME is treated as no connected device; the press ends here with a
                // toast.
                if (MyCommandManager.DEVICENAME == null) {
                    Toast.makeText(this, getString(R.string.string_not_coon),Toast.LENGTH_SHORT).show();
                    return;
                }
                // A second accepted press while running sends the stop request with no callback
                // and resets the button and animation; the result text keeps whatever it showed.
                if (measureState) {
                    YakBleOperateManager.getInstance().setSingleMeasureHeart(false, null);
                    btnMesure.setSelected(false);
                    measureState = false;
                    lottieAnimationView.pauseAnimation();
                    lottieAnimationView.setVisibility(View.GONE);
                } else {
                    // The selected button and the playing animation mark a running measurement,
                    // and "--" replaces any earlier value until the callback delivers a new one.
                    lottieAnimationView.setVisibility(View.VISIBLE);
                    btnMesure.setSelected(true);
                    measureState = true;
                    mTvResult.setText("--");
                    lottieAnimationView.playAnimation();
                    // The callback clears measureState, unselects the button and hides the
                    // animation, then shows result.getResult() as plain text.
                    YakBleOperateManager.getInstance().setSingleMeasureHeart(true, result -> {
                        measureState = false;
                        btnMesure.setSelected(false);
                        lottieAnimationView.setVisibility(View.GONE);
                        mTvResult.setText(String.valueOf(result.getResult()));
                    });
                }
                break;
        }
    }


    /**
     * Shared by the title-bar back image and the back key. With no measurement running, it
     * finishes at once. Otherwise a dialog asks first: Confirm sends the stop request before
     * finish, and Cancel only closes the dialog and leaves the measurement running.
     */
    private void backPage() {
        if (measureState) {
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.prompt))
                    .setMessage(getString(R.string.measure_show_stop))
                    .setPositiveButton(getString(R.string.confirm), (dialog, which) -> {
                        dialog.dismiss();
                        YakBleOperateManager.getInstance().setSingleMeasureHeart(false, null);
                        finish();
                    })
                    .setNegativeButton(getString(R.string.cancle), (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .show();
        } else {
            finish();
        }
    }

    //显示进度框
    private void showProgressDialog() {
        // The dialog is created once and reused; later calls only show it again if it is hidden.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setCancelable(false);
        if (!progressDialog.isShowing()) {
            progressDialog.setMessage(getString(R.string.string_manual_img));
            progressDialog.show();
        }
        //40秒为超时时间
        timeoutRunnable = () -> {
            closeProgressDialog();
            measureState = false;
            ToastUtil.showShort(YakTestHeartActivity.this, getString(R.string.measure_fail));
        };
        // Each call posts a new 40000 ms task on mTvResult and overwrites timeoutRunnable, so
        // closeProgressDialog can remove only the most recent one.
        mTvResult.postDelayed(timeoutRunnable, 40000);

    }

    /**
     * Works when the dialog was never created or is already hidden, since both cases are checked
     * before dismiss.
     */
    private void closeProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Removes the pending 40-second timeout, so it cannot fire after a result or after
        // leaving the page.
        mTvResult.removeCallbacks(timeoutRunnable);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // This check runs on every resume, so the printer follows the current flag. It is added
        // when logging is on and none is attached. The else-branch removes and releases it when
        // logging was switched off while the screen was away.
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
        // A measurement still running when the screen is destroyed gets the same stop request as
        // the stop press and the back confirm.
        if (measureState) {
            YakBleOperateManager.getInstance().setSingleMeasureHeart(false, null);
        }
        closeProgressDialog();
        // Here the printer is only removed and dropped, and only while logging is still enabled.
        if (MyApp.getInstance().isEnableShowLog && hlViewPrinter != null) {
            HlLogManager.getInstance().removePrinter(hlViewPrinter);
            hlViewPrinter = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key uses the same confirm flow as the title-bar back image.
            case KeyEvent.KEYCODE_BACK:
                backPage();
                break;
        }
        // Every key, including back, returns false, and super.onKeyDown is not called.
        return false;
    }
}
