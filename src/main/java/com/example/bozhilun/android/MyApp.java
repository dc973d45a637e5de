package com.example.bozhilun.android;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.crrepa.ble.CRPBleClient;
import com.melroRen.tjdmain.L4M;
import com.melrenia.zhbraceletsdk.service.ZhBraceletService;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's Application: hands out the app context and keeps the live activities.
 */
public class MyApp extends Application {

    private static MyApp instance;

    /** Set when the search screen has just connected a B15P watch. */
    public static boolean b15pIsFirstConntent;

    private final List<Activity> activityList = new ArrayList<>();

    private CRPBleClient mBleClient;

    public static MyApp getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    /** The veep (B30/B31/B36) watch layer. */
    public com.evmero.protocol.VPOperateManager getVpOperateManager() {
        return com.evmero.protocol.VPOperateManager.getMangerInstance(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        com.kongzue.dialogx.DialogX.init(this);
        // the AMap location client starts only once the app has recorded that its privacy terms were shown and agreed to
        com.amap.api.location.AMapLocationClient.updatePrivacyShow(this, true, true);
        com.amap.api.location.AMapLocationClient.updatePrivacyAgree(this, true);
        com.sdk.bluetooth.app.BluetoothApplicationContext.getInstance().init(this);
        LitePal.initialize(this);
        com.github.tamir7.contacts.Contacts.initialize(this);
        L4M.InitData(this);
        startZhouHaiService();
        startBzlService();
        startW37ConnStatusService();
        bindService(new Intent(this, com.example.bozhilun.android.b30.service.B30ConnStateService.class), b30Connection, Context.BIND_AUTO_CREATE);
        startService(new Intent(this, com.example.bozhilun.android.moyoung.W35ConnectStatusService.class));
        startH8BleService();
    }

    /** Starts and binds the H8 watch's link service. */
    public void startH8BleService() {
        Intent intent = new Intent(this, com.example.bozhilun.android.h8.bleus.H8BleService.class);
        startService(intent);
        bindService(intent, h8BleManagerInstance().connection, Context.BIND_AUTO_CREATE);
    }

    /** Hands out the bound H8 link service. */
    public com.example.bozhilun.android.h8.bleus.H8BleManagerInstance h8BleManagerInstance() {
        return com.example.bozhilun.android.h8.bleus.H8BleManagerInstance.getH8BleManagerInstance();
    }

    private ZhBraceletService zhBraceletService;

    private final ServiceConnection zhConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (service instanceof ZhBraceletService.ZhBinder) {
                zhBraceletService = ((ZhBraceletService.ZhBinder) service).getService();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            zhBraceletService = null;
        }
    };

    /** Starts and binds the W30/W37 bracelet service. */
    public void startZhouHaiService() {
        Intent intent = new Intent(this, ZhBraceletService.class);
        startService(intent);
        bindService(intent, zhConnection, Context.BIND_AUTO_CREATE);
    }

    /** The bound bracelet service, or null until it is bound. */
    public ZhBraceletService getZhBraceletService() {
        return zhBraceletService;
    }

    private com.example.bozhilun.android.l890.BzlService bzlService;

    private final ServiceConnection bzlConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (service instanceof com.example.bozhilun.android.l890.BzlService.LocalBinder) {
                bzlService = ((com.example.bozhilun.android.l890.BzlService.LocalBinder) service).getService();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            bzlService = null;
        }
    };

    /** Binds the L890/YAK watch service. */
    public void startBzlService() {
        bindService(new Intent(this, com.example.bozhilun.android.l890.BzlService.class), bzlConnection, Context.BIND_AUTO_CREATE);
    }

    /** The bound L890/YAK watch service, or null until it is bound. */
    public com.example.bozhilun.android.l890.BzlService getBzlService() {
        return bzlService;
    }

    private com.selvabex.tourism.greendao.gen.DaoSession daoSession;

    /**
     * The greenDAO session (the GPS sports and their points), opened on first use. A later schema
     * version adds its new tables and keeps the stored ones.
     */
    public synchronized com.selvabex.tourism.greendao.gen.DaoSession getDaoSession() {
        if (daoSession == null) {
            daoSession = new com.selvabex.tourism.greendao.gen.DaoMaster(
                    new com.selvabex.tourism.greendao.gen.DaoMaster.OpenHelper(this, "greendao.db") {
                        @Override
                        public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
                            com.selvabex.tourism.greendao.gen.DaoMaster.createAllTables(db, true);
                        }
                    }.getWritableDb()).newSession();
        }
        return daoSession;
    }

    /** The W35 SDK client, made on first use. */
    public synchronized CRPBleClient getmBleClient() {
        if (mBleClient == null) mBleClient = new CRPBleClient(this);
        return mBleClient;
    }

    /** Shows the on-screen log printers of the test screens when set. */
    public boolean isEnableShowLog;

    private String macAddress;
    private String deviceTypeName;
    private String deviceTypeNameByProtocol;
    private com.example.bozhilun.android.b31.ecg.bean.EcgSourceBean ecgSourceBean;
    private com.example.bozhilun.android.moyoung.bean.W35ThemeBean w35ThemeBean;

    /** MAC of the watch connected now, or null. */
    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    /** Bluetooth name of the watch connected now (the one at getMacAddress()), or null. */
    public String getConnectedDeviceName() {
        if (macAddress == null) return null;
        return android.bluetooth.BluetoothAdapter.getDefaultAdapter().getRemoteDevice(macAddress).getName();
    }

    /** Family of the connected watch: "veep", "zhouhai", "moy", "yak", ... */
    public String getDeviceTypeName() {
        return deviceTypeName;
    }

    public void setDeviceTypeName(String deviceTypeName) {
        this.deviceTypeName = deviceTypeName;
    }

    /** Protocol of a YAK watch: "yak_one" or "yak_second". */
    public String getDeviceTypeNameByProtocol() {
        return deviceTypeNameByProtocol;
    }

    public void setDeviceTypeNameByProtocol(String deviceTypeNameByProtocol) {
        this.deviceTypeNameByProtocol = deviceTypeNameByProtocol;
    }

    public com.example.bozhilun.android.b31.ecg.bean.EcgSourceBean getEcgSourceBean() {
        return ecgSourceBean;
    }

    public void setEcgSourceBean(com.example.bozhilun.android.b31.ecg.bean.EcgSourceBean ecgSourceBean) {
        this.ecgSourceBean = ecgSourceBean;
    }

    public com.example.bozhilun.android.moyoung.bean.W35ThemeBean getW35ThemeBean() {
        return w35ThemeBean;
    }

    public void setW35ThemeBean(com.example.bozhilun.android.moyoung.bean.W35ThemeBean w35ThemeBean) {
        this.w35ThemeBean = w35ThemeBean;
    }

    public void addActivity(Activity activity) {
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /** Finishes every live activity. */
    public void removeALLActivity() {
        for (Activity activity : new ArrayList<>(activityList)) {
            activity.finish();
        }
        activityList.clear();
    }
    private com.example.bozhilun.android.zhouhai.ble.W37BleOperateManager w37BleOperateManager;
    private com.example.bozhilun.android.zhouhai.ble.W37ConnStatusService w37ConnStatusService;

    private final ServiceConnection w37Connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (service instanceof com.example.bozhilun.android.zhouhai.ble.W37ConnStatusService.W37Binder) {
                w37ConnStatusService = ((com.example.bozhilun.android.zhouhai.ble.W37ConnStatusService.W37Binder) service).getService();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            w37ConnStatusService = null;
        }
    };

    /** Binds the service that keeps the YAK/XWatch link. */
    public void startW37ConnStatusService() {
        bindService(new Intent(this, com.example.bozhilun.android.zhouhai.ble.W37ConnStatusService.class), w37Connection, Context.BIND_AUTO_CREATE);
    }

    /** The bound YAK/XWatch link service, or null until it is bound. */
    public com.example.bozhilun.android.zhouhai.ble.W37ConnStatusService getW37ConnStatusService() {
        return w37ConnStatusService;
    }

    /** The BluetoothKit link of the YAK/XWatch watches, made on first use. */
    public synchronized com.example.bozhilun.android.zhouhai.ble.W37BleOperateManager getW37BleOperateManager() {
        if (w37BleOperateManager == null) w37BleOperateManager = new com.example.bozhilun.android.zhouhai.ble.W37BleOperateManager(this);
        return w37BleOperateManager;
    }

    private com.example.bozhilun.android.b30.service.B30ConnStateService b30ConnStateService;

    private final ServiceConnection b30Connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (service instanceof com.example.bozhilun.android.b30.service.B30ConnStateService.B30Binder) {
                b30ConnStateService = ((com.example.bozhilun.android.b30.service.B30ConnStateService.B30Binder) service).getService();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            b30ConnStateService = null;
        }
    };

    /** The bound veep (B30/B31/B36) connection service, or null until it is bound. */
    public com.example.bozhilun.android.b30.service.B30ConnStateService getB30ConnStateService() {
        return b30ConnStateService;
    }
}
