/*
 * Runs a single temperature measurement on a connected watch and shows the reading. A tap on the
 * measure button sets measureState, opens a modal progress dialog with a 40-second timeout and
 * asks YakBleOperateManager to start. The device callback or the timeout, whichever comes first,
 * clears measureState and closes the dialog. Leaving while measureState is set sends the stop
 * request, either after the user confirms on the back button or in onDestroy.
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

public class YakTestTempActivity extends WatchBaseActivity
{
    @BindView(R.id.commentB30TitleTv)
    TextView titleTv;
    @BindView(R.id.tv_result)
    TextView mTvResult;
    /**
     * True from the moment a measurement starts until its result callback or the timeout arrives;
     * it blocks a second start and decides whether leaving must send the stop request.
     */
    private boolean measureState = false;
    private HlViewPrinter hlViewPrinter;
    private ProgressDialog progressDialog;
    /**
     * Time in ms of the last measure tap that passed the one-second throttle; the initial 0 lets
     * the very first tap through.
     */
    private long lastClick = 0L;
    /**
     * The timeout task posted most recently on mTvResult; kept so closeProgressDialog can remove
     * that same instance.
     */
    private Runnable timeoutRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yak_test_temp);
        ButterKnife.bind(this);
        findViewById(R.id.commentB30BackImg).setVisibility(View.VISIBLE);
        titleTv.setText(getResources().getText(R.string.setting_single_measure_temp));
    }

    @OnClick({R.id.commentB30BackImg, R.id.btn_measure})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.commentB30BackImg:
                // While measuring, leaving needs confirmation, and confirming sends the stop
                // request (false with no callback) before the screen finishes.
                if (measureState)
                {
                    new AlertDialog.Builder(this)
                            .setTitle(getString(R.string.prompt))
                            .setMessage(getString(R.string.measure_show_stop))
                            .setPositiveButton(getString(R.string.confirm), (dialog, which) ->
                            {
                                dialog.dismiss();
                                YakBleOperateManager.getInstance().setSingleMeasureTemp(false, null);
                                finish();
                            })
                            .setNegativeButton(getString(R.string.cancle), (dialog, which) -> dialog.dismiss())
                            .show();
                } else
                {
                    finish();
                }
                break;
            case R.id.btn_measure:
                // Throttles taps to one per second: with lastClick at 5000, a tap at 5600 is 600
                // ms later and returns here, while a tap at 6100 goes on.
                if (System.currentTimeMillis() - lastClick < 1000L)
                {
                    return;
                }
                // Set before the connection check, so a rejected tap also restarts the one-second
                // window.
                lastClick = System.currentTimeMillis();
                // A null device name is treated as no watch connected, and nothing is sent to the
                // device.
                if (MyCommandManager.DEVICENAME == null)
                {
                    Toast.makeText(this, getString(R.string.string_not_coon), Toast.LENGTH_SHORT).show();
                    return;
                }
                // A tap while a measurement is already running only refreshes lastClick.
                if (!measureState)
                {
                    measureState = true;
                    showProgressDialog();
                    // Clears the previous reading so an old value is not shown while waiting.
                    mTvResult.setText("--");
                    YakBleOperateManager.getInstance().setSingleMeasureTemp(true, result ->
                    {
                        // The callback resets state and closes the dialog, which also removes the
                        // pending timeout so it cannot report failure afterward.
                        measureState = false;
                        closeProgressDialog();
                        ToastUtil.showShort(this, getString(R.string.measure_finish));
                        // The reading is shown as returned, followed by the degree Celsius sign.
                        mTvResult.setText(result.getResult() + "℃");
                    });
                }
                break;
        }
    }

    private void showProgressDialog()
    {
        if (progressDialog == null)
        {
            progressDialog = new ProgressDialog(this);
            // Created once and reused across measurements.
            progressDialog.setCanceledOnTouchOutside(false);
        }
        // Not cancelable, so the back key cannot dismiss the dialog while the device is measuring.
        progressDialog.setCancelable(false);
        if (!progressDialog.isShowing())
        {
            progressDialog.setMessage(getString(R.string.string_manual_img));
            progressDialog.show();
        }
        // A new runnable is built for each measurement; if no result arrives within 40000 ms it
        // closes the dialog, clears measureState and reports failure.
        timeoutRunnable = () ->
        {
            closeProgressDialog();
            measureState = false;
            ToastUtil.showShort(this, getString(R.string.measure_fail));
        };
        mTvResult.postDelayed(timeoutRunnable, 40000);
    }

    /**
     * Removing the timeout callback from mTvResult cancels the 40 s timeout posted in
     * showProgressDialog.
     */
    private void closeProgressDialog()
    {
        if (progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
        mTvResult.removeCallbacks(timeoutRunnable);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Checked on every resume so the on-screen log printer follows the app's log flag: it is
        // attached when the flag is on, and removed and released when the flag has been turned
        // off.
        if (MyApp.getInstance().isEnableShowLog && hlViewPrinter == null)
        {
            hlViewPrinter = new HlViewPrinter(this);
            HlLogManager.getInstance().addPrinter(hlViewPrinter);
        } else if (!MyApp.getInstance().isEnableShowLog && hlViewPrinter != null)
        {
            HlLogManager.getInstance().removePrinter(hlViewPrinter);
            hlViewPrinter.release();
            hlViewPrinter = null;
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // A measurement still running at destruction is stopped on the device.
        if (measureState)
        {
            YakBleOperateManager.getInstance().setSingleMeasureTemp(false, null);
        }
        // Dismisses the dialog and cancels the pending timeout so it does not fire after the
        // activity is destroyed.
        closeProgressDialog();
        if (MyApp.getInstance().isEnableShowLog && hlViewPrinter != null)
        {
            HlLogManager.getInstance().removePrinter(hlViewPrinter);
            hlViewPrinter = null;
        }
    }
}
