/*
 * Runs a firmware update for the connected band from a firmware package bundled in the app's
 * assets. When the view is built, it sets up the widgets, asks the device for its name and
 * version, and prepares the update. To prepare, it copies the asset into app storage on a
 * background thread, registers a broadcast receiver and creates an OtaManager for the saved device
 * address. The update button offers an update only when the device reports a version below
 * ASSET_DEVICE_VERSION and the saved device name matches. Confirming loads the copied file into
 * the manager and starts the transfer. The manager's callbacks drive a progress dialog, which is
 * closed by the all-finished callback, an error or a reconnect broadcast.
 */
package com.example.bozhilun.android.yak;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.example.bozhilun.android.h8.LazyFragment;
import com.example.bozhilun.android.h8.utils.FileOperUtils;
import com.example.bozhilun.android.util.SpHelper;
import com.example.bozhilun.android.yak.interfaces.OnYakVersionListener;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import fota.bluetooth.BleOtaManager;
import fota.bluetooth.OtaError;
import fota.bluetooth.OtaManager;
import fota.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * 设备固件升级
 */
public class YAKOtaFragment1 extends LazyFragment implements View.OnClickListener, OtaManager.EventListener {

    /**
     * Threshold compared with the device's parsed version; an update is offered only when the
     * device reports a lower number.
     */
    float ASSET_DEVICE_VERSION = 1.14f;
    /**
     * Used both as the source name inside assets and as the file name under dest, so the copy and
     * the later read point at the same file.
     */
    String CURRENT_VERSION_ASSERT_NAME = "YW03_V1.14_0329.fot";

    private final static String TAG = YAKOtaFragment1.class.getSimpleName();

    private View otaView;
    private ImageView commBackImg;
    private TextView titleTv;
    private TextView deviceNameTv,versionTv,lastVersionTv;
    private Button updateBtn;

    private BluetoothAdapter bluetoothAdapter;
    private OtaManager otaManager;

    /**
     * Created once in prepareOta and shown by onOtaStart; the broadcast receiver takes it being
     * visible to mean an update is under way.
     */
    private ProgressDialog dialog;
    // 待更新固件包的路径
    private String dest;

    /**
     * Set only by the version check; onClick ignores the update button while it is false,
     * including before the device has answered.
     */
    private boolean canOta = false;// 可以OTA

    public static YAKOtaFragment1 getInstance(){
        return new YAKOtaFragment1();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        otaView = inflater.inflate(R.layout.fragment_yak_ota_layout_1,container,false);
        initViews();
        getDeviceVersion();
        prepareOta();
        return otaView;
    }

    /**
     * Returns at once when no device is connected, leaving the placeholder text from initViews.
     * The parse strips V, v and underscores before Float.parseFloat: "V1.12" becomes 1.12, which
     * is below 1.14, so with the matching device name the button offers an update. A parse failure
     * falls back to 0.0, which is always below the threshold, so then only the name check decides.
     */
    private void getDeviceVersion(){
        if (MyCommandManager.DEVICENAME == null){
            return;
        }
        YakBleOperateManager.getInstance().getYakDeviceVersionData(new OnYakVersionListener() {
            @Override
            public void onVersionNameAdCode(String name, String adCode) {
                deviceNameTv.setText(getString(R.string.name)+": "+name);
                versionTv.setText(getString(R.string.app_firm_version)+": "+adCode);
                float version;
                try{
                    version = Float.parseFloat(adCode.trim().replace("V","")
                            .replace("v","").replace("_",""));
                }catch (Exception e){
                    e.printStackTrace();
                    Log.e("zdw","版本解析异常");
                    version = 0.0f;
                }
                // Made visible once a version has been received; its label then says whether an
                // update is available.
                updateBtn.setVisibility(View.VISIBLE);
                Log.i(TAG,"version: "+version +" ,assets version: "+ASSET_DEVICE_VERSION);
                if (ASSET_DEVICE_VERSION>version && "YAK YW03".equals(SpHelper.getTruthBleName())) {
                    canOta = true;
                    updateBtn.setText(getString(R.string.ota_device_start));
                } else {
                    canOta = false;
                    updateBtn.setText(getString(R.string.latest_version));
                }
            }
        });
    }

    private void initViews(){
        commBackImg = otaView.findViewById(R.id.commentB30BackImg);
        titleTv = otaView.findViewById(R.id.commentB30TitleTv);
        deviceNameTv = otaView.findViewById(R.id.yakOtaNameTv);
        versionTv = otaView.findViewById(R.id.yakOtaVersionTv);
        lastVersionTv = otaView.findViewById(R.id.yakOtaLastVersionTv);
        updateBtn = otaView.findViewById(R.id.yakOtaBtn);
        titleTv.setText(getResources().getString(R.string.string_firmware_update));
        commBackImg.setVisibility(View.VISIBLE);
        updateBtn.setOnClickListener(this);
        commBackImg.setOnClickListener(this);

        //--------------------初始化默认数据----------
        deviceNameTv.setText(getString(R.string.name)+": --");
        versionTv.setText(getString(R.string.app_firm_version)+": --");
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.commentB30BackImg:
                getParentFragmentManager().popBackStack();
                break;
            // Needs both a positive version check and a connected device before asking for
            // confirmation; the transfer itself is started from the dialog's confirm handler.
            case R.id.yakOtaBtn:
                if (!canOta) {
                    return;
                }
                if (MyCommandManager.DEVICENAME == null){
                    Toast.makeText(getContext(), getString(R.string.string_not_coon), Toast.LENGTH_SHORT).show();
                    return;
                }
                showTipDialog(1, getString(R.string.ota_device_confirm));
                break;

        }
    }

    /**********************************手环ota部分***********************************/

    private void prepareOta() {

        // Not cancelable, so a back press does not close it during the transfer; onOtaAllFinish
        // makes it cancelable again.
        dialog = new ProgressDialog(getContext());
        dialog.setCancelable(false);
        dest = getContext().getFilesDir() + File.separator + "upgradeFile";
        // The asset copy is disk I/O, so it runs on its own thread instead of the main thread.
        new Thread(() -> copyFile()).start();

        //註冊廣播监听类
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.example.bozhilun.android.w30s.ble.w37.disconnected");
        intentFilter.addAction("com.example.bozhilun.android.yak.connected");
        intentFilter.addAction("com.example.bozhilun.android.yak.disconnect");
        // Paired with unregisterReceiver in onDestroyView.
        getContext().registerReceiver(broadcastReceiver, intentFilter);

        final BluetoothManager bluetoothManager =
                (BluetoothManager) getContext().getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        // The OTA manager is bound to the device whose address was saved in shared preferences,
        // not to the one MyCommandManager names.
        String deviceAddr = (String) SharedPreferencesUtils.readObject(MyApp.getContext(), "mylanmac");
        BluetoothDevice tmpBle = bluetoothAdapter.getRemoteDevice(deviceAddr);

        otaManager = new BleOtaManager(getContext(), tmpBle, this);
        // init runs when the screen is created; onOtaReady only logs, so the button does not wait
        // for it.
        otaManager.init();
    }

    /**
     * Creates the upgradeFile directory and an empty target file if they are missing, then fills
     * the file from the asset of the same name.
     */
    private void copyFile() {
        File dir = new File(dest);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String dest1 = this.dest + File.separator + CURRENT_VERSION_ASSERT_NAME;
        File file = new File(dest1);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        FileOperUtils.copyFromAssetsToSdcard(CURRENT_VERSION_ASSERT_NAME, dest1, getContext());
    }

    /**
     * Flag 1 is the update confirmation: it gets a cancel button, and its confirm handler loads
     * the file and starts the transfer. Any other flag, as used for the finish and failure
     * notices, shows only a confirm button that just closes the dialog.
     */
    private void showTipDialog(int flag, String msg) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.prompt))
                .setMessage(msg)
                .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (flag == 1) {
                            // The data and firmware version are set on the manager first, and
                            // startOTA is called only after them.
                            readOtaFile(dest + File.separator + CURRENT_VERSION_ASSERT_NAME);
                            otaManager.startOTA();
                        }
                    }
                });
        if (flag == 1) {
            builder.setNegativeButton(getString(R.string.cancle), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        builder.create().show();
    }

    /**
     * Reads the whole file into memory and passes it to the manager. A read error is only logged,
     * and the firmware version is set to 0xFFFF in both cases.
     */
    private void readOtaFile(String filename) {
        byte[] head;
        try {
            head = FileUtils.readFile(filename);
            otaManager.setOtaData(head);
        } catch (IOException e) {
            Log.e(TAG, "升级文件读取出错", e);
        }
        otaManager.setOtaFirmwareVersion(0xFFFF);
    }

    @Override
    public void onDestroyView() {
        // getContext is checked before unregistering because it returns null once the fragment is
        // detached.
        otaManager.release();
        super.onDestroyView();

        if (getContext() != null) {
            getContext().unregisterReceiver(broadcastReceiver);
        }
    }

    @Override
    public void onOtaReady() {
        Log.i(TAG, "onOtaReady");
    }

    @Override
    public void onOtaStart() {
        Log.i(TAG, "onOtaStart");
        dialog.setCancelable(false);
        dialog.show();
        dialog.setMessage("0%");
        dialog.setProgress(0);
    }

    @Override
    public void onOtaProgress(int progress) {
        Log.i(TAG, "onOtaProgress：" + progress);

        // Skips repeated values, so two reports of 42 update the dialog only once.
        if (progress != dialog.getProgress()) {
            dialog.setMessage(progress + "%");
            dialog.setProgress(progress);
        }
    }

    @Override
    public void onOtaStop() {
        Log.i(TAG, "onOtaStop");
    }

    @Override
    public void onOtaOneFinish() {
        Log.i(TAG, "onOtaOneFinish");
    }

    @Override
    public void onOtaAllFinish() {
        Log.i(TAG, "onOtaAllFinish");
        // Made cancelable so the finished dialog can be closed by hand before the delayed
        // dismissal.
        dialog.setCancelable(true);
        dialog.setMessage(getString(R.string.ota_device_ota_success));

        // Leaves the success message up for 3 seconds before closing the dialog and leaving this
        // screen, unless the user has left it already.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                if (isAdded()) getParentFragmentManager().popBackStack();
            }
        }, 3000L);
    }

    @Override
    public void onOtaPause() {
        Log.i(TAG, "onOtaPause");
    }

    @Override
    public void onOtaContinue() {
        Log.i(TAG, "onOtaContinue");
    }

    @Override
    public void onOtaError(OtaError error) {
        Log.i(TAG, "onOtaError:" + error.toString());
        // Reported whether the transfer had started (progress dialog up) or was refused at the
        // start, e.g. for an empty firmware file.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        // Flag 2 gives a notice with only a confirm button, so a failure never restarts the
        // transfer by itself.
        showTipDialog(2, getString(R.string.ota_device_ota_fail));
    }

    @Override
    public void onTWSDisconnected() {
        Log.i(TAG, "onTWSDisconnected");
    }

    @Override
    public void onReceiveVersion(int version) {
        String versionStr = String.format(Locale.getDefault(), "版本号：%d.%d.%d.%d",
                (version >> 12) & 0xF,
                (version >> 8) & 0xF,
                (version >> 4) & 0xF,
                (version) & 0xF);
        Log.d(TAG, "获取到固件版本号：" + versionStr);


    }

    @Override
    public void onReceiveIsTWS(boolean b) {
        Log.i(TAG, "onReceiveIsTWS:" + b);
    }

    @Override
    public void onReceiveTWSConnected(boolean b) {
        Log.i(TAG, "onReceiveTWSConnected:" + b);
    }

    @Override
    public void onReceiveChannel(boolean leftHand) {
        Log.i(TAG, "onReceiveChannel" + leftHand);
    }


    private YakConstant yakConstant = new YakConstant();

    /**
     * Handles the app's connect and disconnect broadcasts registered in prepareOta.
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            final String action = intent.getAction();
            if (action == null) return;

            Log.e(TAG,"----action="+action);
            // A reconnect while the progress dialog is up ends the update on this screen. The
            // dialog is closed, a finish notice is shown, the button is turned off, and the
            // version is read again to refresh the labels. Reconnects at other times are ignored.
            if (action.equals("com.example.bozhilun.android.yak.connected")){
                //收到设备重新连接的广播后结束progressbar。
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    showTipDialog(2, getString(R.string.ota_device_ota_finish));
                    canOta = false;
                    updateBtn.setText(getString(R.string.latest_version));
                    getDeviceVersion();
                }
            }

            // Disconnects are only logged; the progress dialog stays open until a reconnect,
            // finish or error closes it.
            if (action.equals("com.example.bozhilun.android.w30s.ble.w37.disconnected")
                    ||action.equals("com.example.bozhilun.android.yak.disconnect")){
                Log.d(TAG, "onDisconnect");
            }
        }
    };

}
