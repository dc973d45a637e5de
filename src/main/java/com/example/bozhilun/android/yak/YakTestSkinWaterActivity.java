/*
 * Runs a single skin-moisture measurement. An accepted measure press marks the measurement as
 * running, shows a modal progress dialog with a 40-second timeout, and sends the start request.
 * The callback's status chooses the toast and whether a percentage is shown. The measureState
 * flag, the dialog and timeoutRunnable are shared: the callback, the timeout and onDestroy all end
 * a measurement through closeProgressDialog. Back handling sits inline in onClick, and there is no
 * onKeyDown override.
 */
package com.example.bozhilun.android.yak;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.util.ToastUtil;

import org.hl.hllog.HlLogManager;
import org.hl.hllog.printer.HlViewPrinter;

/**
 * Describe:单次测量皮肤水分
 */
public class YakTestSkinWaterActivity extends AppCompatActivity {

    @BindView(R.id.tv_result)
    TextView mTvResult;

    @BindView(R.id.commentB30TitleTv)
    TextView titleTv;

    private ProgressDialog progressDialog;

    //是否在测量中
    private boolean measureState = false;

    /**
     * Time in milliseconds of the last accepted measure press; the initial 0 lets the first press
     * through.
     */
    private long lastClick = 0;

    /**
     * Non-null only while this screen's printer is registered with HlLogManager.
     */
    private HlViewPrinter hlViewPrinter;

    /**
     * The pending timeout task; closeProgressDialog removes it from mTvResult once a result or
     * destroy ends the wait.
     */
    private Runnable timeoutRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yak_test_skin_water);
        // Must follow setContentView, since the bound views come from the inflated layout.
        ButterKnife.bind(this);
        findViewById(R.id.commentB30BackImg).setVisibility(View.VISIBLE);
        titleTv.setText(getResources().getText(R.string.setting_single_measure_water));
    }

    @OnClick({R.id.commentB30BackImg, R.id.btn_measure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commentB30BackImg:
                // If a measurement is running, a dialog asks first: Confirm sends the stop request
                // and finishes, Cancel only closes the dialog.
                if (measureState) {
                    new AlertDialog.Builder(this)
                            .setTitle(getString(R.string.prompt))
                            .setMessage(getString(R.string.measure_show_stop))
                            .setPositiveButton(getString(R.string.confirm), (dialog, which) -> {
                                dialog.dismiss();
                                YakBleOperateManager.getInstance().setSingleMeasureWater(false, null);
                                finish();
                            })
                            .setNegativeButton(getString(R.string.cancle), (dialog, which) -> {
                                dialog.dismiss();
                            })
                            .show();
                } else {
                    finish();
                }
                break;
            case R.id.btn_measure:
                // Presses closer than 5000 ms to the last accepted one are dropped; lastClick is
                // set before the device check, so a refused press also restarts the window.
                if (System.currentTimeMillis() - lastClick < 5000) {
                    return;
                }
                lastClick = System.currentTimeMillis();

                if (MyCommandManager.DEVICENAME == null) {
                    Toast.makeText(this, getString(R.string.string_not_coon), Toast.LENGTH_SHORT).show();
                    return;
                }
                // No stop branch exists here: a press while a measurement runs does nothing.
                if (!measureState) {
                    measureState = true;
                    // The dialog and its timeout start before the request, so the timeout covers a
                    // callback that never arrives.
                    showProgressDialog();
                    mTvResult.setText("-- %");

                    // closeProgressDialog runs first for every status, so the pending timeout is
                    // removed. Status 1 shows the value with " %"; 2 and 3 show only a toast; any
                    // other value just closes the dialog. For example, a result at 12 s removes
                    // the timeout due at 40 s.
                    YakBleOperateManager.getInstance().setSingleMeasureWater(true, result -> {
                        measureState = false;
                        closeProgressDialog();
                        if (result.getStatus() == 1){
                            ToastUtil.showShort(YakTestSkinWaterActivity.this,getString(R.string.measure_finish));
                            mTvResult.setText(result.getResult() + " %");
                        }else if (result.getStatus() == 2){
                            ToastUtil.showShort(YakTestSkinWaterActivity.this, getString(R.string.measure_fail));
                        }else if (result.getStatus() == 3){
                            ToastUtil.showShort(YakTestSkinWaterActivity.this, getString(R.string.measure_stop));
                        }

                    });
                }
                break;
        }
    }



    //显示进度框
    private void showProgressDialog() {
        // The dialog is built once and reused; it is not cancelable, so the back key cannot
        // dismiss it.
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
            ToastUtil.showShort(YakTestSkinWaterActivity.this, getString(R.string.measure_fail));
        };
        // The task fires 40000 ms after the start unless closeProgressDialog removes it first; it
        // then closes the dialog, clears measureState and shows a failure toast.
        mTvResult.postDelayed(timeoutRunnable, 40000);

    }

    /**
     * Works whether the dialog was never created or is already hidden, since both cases are
     * checked before dismiss.
     */
    private void closeProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Removes the pending timeout from the view, so a late
        // timeout cannot override a result.
        mTvResult.removeCallbacks(timeoutRunnable);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Each resume brings the printer in line with the flag: it is attached when logging is on,
        // and detached and released when logging is off.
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
        // A measurement still running at destroy gets the stop request before the dialog and
        // timeout are cleared.
        if (measureState) {
            YakBleOperateManager.getInstance().setSingleMeasureWater(false, null);
        }
        closeProgressDialog();
        // Removes and drops the printer only while logging is still enabled.
        if (MyApp.getInstance().isEnableShowLog && hlViewPrinter != null) {
            HlLogManager.getInstance().removePrinter(hlViewPrinter);
            hlViewPrinter = null;
        }
    }
}
