/*
 * Runs a single body-fat measurement on the connected watch and shows the percentage. A measure
 * click, when nothing is running, sets measureState, shows a non-cancelable progress dialog with a
 * 40-second timeout and asks YakBleOperateManager to start with a callback. The callback and the
 * timeout both clear measureState and close the dialog; the callback then turns status 1, 2 and 3
 * into finish, fail and stop messages. The back image asks for confirmation while measuring and
 * sends a stop before finishing, and onDestroy sends the same stop. onResume keeps a log view
 * printer in step with the app's log flag.
 */
package com.example.bozhilun.android.yak;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.base.WatchBaseActivity;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.util.ToastUtil;

import org.hl.hllog.HlLogManager;
import org.hl.hllog.printer.HlViewPrinter;

public class YakTestFatActivity extends WatchBaseActivity {

    @BindView(R.id.commentB30TitleTv)
    TextView titleTv;
    @BindView(R.id.tv_result)
    TextView mTvResult;

    /**
     * True from a start until the callback or the timeout; it blocks new starts and decides
     * whether leaving sends a stop.
     */
    private boolean measureState = false;

    private HlViewPrinter hlViewPrinter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yak_test_fat);
        ButterKnife.bind(this);

        findViewById(R.id.commentB30BackImg).setVisibility(View.VISIBLE);
        titleTv.setText(getResources().getText(R.string.setting_single_measure_fat));
    }


    private ProgressDialog progressDialog;

    private long lastClick = 0;
    private Runnable timeoutRunnable;

    @OnClick({R.id.commentB30BackImg, R.id.btn_measure})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commentB30BackImg:
                // While measuring, confirm sends the stop and finishes; cancel closes the dialog
                // and the measurement goes on.
                if (measureState) {
                    new AlertDialog.Builder(YakTestFatActivity.this)
                            .setTitle(getString(R.string.prompt))
                            .setMessage(getString(R.string.measure_show_stop))
                            .setPositiveButton(getString(R.string.confirm), (dialog, which) -> {
                                dialog.dismiss();

                                YakBleOperateManager.getInstance().setSingleMeasureFat(false, null);

                                finish();
                            }).setNegativeButton(getString(R.string.cancle), (dialog, which) -> {
                        dialog.dismiss();
                    }).show();
                } else {
                    finish();
                }
                break;
            case R.id.btn_measure:
                // Example: clicks at 2000 and 2800 ms differ by 800, so the second is ignored;
                // only accepted clicks update lastClick.
                if (System.currentTimeMillis() - lastClick < 1000) {
                    return;
                }
                lastClick = System.currentTimeMillis();

                if (MyCommandManager.DEVICENAME == null) {
                    Toast.makeText(YakTestFatActivity.this, getString(R.string.string_not_coon), Toast.LENGTH_SHORT).show();
                    return;
                }
                // While a measurement runs, further measure clicks do nothing; this button has no
                // stop path.
                if (!measureState) {
                    measureState = true;

                    showProgressDialog();
                    mTvResult.setText("-- %");

                    // A status other than 1, 2 or 3 still clears the state and the dialog but
                    // shows no toast.
                    YakBleOperateManager.getInstance().setSingleMeasureFat(true, result -> {
                        measureState = false;

                        closeProgressDialog();

                        if (result.getStatus() == 1) {
                            ToastUtil.showShort(YakTestFatActivity.this, getString(R.string.measure_finish));
                            // The result is joined with " %", so a result of 23 shows as "23 %".
                            mTvResult.setText(result.getResult() + " %");
                        } else if (result.getStatus() == 2) {
                            ToastUtil.showShort(YakTestFatActivity.this, getString(R.string.measure_fail));
                        } else if (result.getStatus() == 3) {
                            ToastUtil.showShort(YakTestFatActivity.this, getString(R.string.measure_stop));
                        }
                    });
                }
                break;
        }
    }


    private void showProgressDialog() {
        // The dialog is created once and reused; setCancelable(false) keeps the back key from
        // dismissing it.
        if (null == progressDialog) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setCancelable(false);
        if (!progressDialog.isShowing()) {
            progressDialog.setMessage(getString(R.string.string_manual_img));
            progressDialog.show();
        }

        // Fires only if no callback closed the dialog first: it closes the dialog, clears
        // measureState and shows the failure toast.
        timeoutRunnable = () -> {
            closeProgressDialog();

            measureState = false;
            ToastUtil.showShort(YakTestFatActivity.this, getString(R.string.measure_fail));
        };
        // 40 * 1000 = 40000 ms, posted on mTvResult's main-thread queue.
        mTvResult.postDelayed(timeoutRunnable, 40 * 1000);
    }

    /**
     * 关闭弹框
     */
    private void closeProgressDialog() {
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cancels the scheduled timeout.
        mTvResult.removeCallbacks(timeoutRunnable);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Acts only when the log flag changed since the last resume: a printer is added when the
        // flag turned on, removed and released when it turned off.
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
            YakBleOperateManager.getInstance().setSingleMeasureFat(false, null);
        }
        // Also removes a pending timeout so it cannot act on a destroyed screen.
        closeProgressDialog();
        if (MyApp.getInstance().isEnableShowLog && hlViewPrinter != null) {
            HlLogManager.getInstance().removePrinter(hlViewPrinter);
            hlViewPrinter = null;
        }
    }


}
