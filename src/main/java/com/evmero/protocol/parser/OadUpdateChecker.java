/*
 * Checks a server for newer device firmware, downloads it into an app-specific "vpsdk" directory,
 * verifies it by MD5 and then starts device discovery. checkUpdate builds the query parameters
 * from OadSetting and runs fetchVersion on a new thread. fetchVersion picks a server, parses the
 * JSON reply into an OadFileBean and compares versions. It then either reuses a local file that
 * already verifies or calls downloadFile, whose finish callback runs verifyLocalFile. The static
 * oadFileDir is shared by all instances and is set in checkUpdate before localFileExists or
 * isInsideDir read it.
 */
package com.evmero.protocol.parser;

import android.content.Context;

import com.evmero.protocol.http.ApiHttpClient;
import com.evmero.protocol.listener.oad.OnDownLoadListener;
import com.evmero.protocol.listener.oad.OnGetOadVersionListener;
import com.evmero.protocol.listener.oad.OnUpdateCheckListener;
import com.evmero.protocol.model.OadFileBean;
import com.evmero.protocol.model.settings.OadSetting;
import com.evmero.protocol.util.Md5Util;
import com.evmero.protocol.util.VPLogger;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * OAD/硬件升级检查器
 */

public class OadUpdateChecker {

    /**
     * Set only by the first constructor and may be null; it receives download progress, failure
     * codes and the verified file path, and when it is null fetchVersion stops after reporting
     * version info.
     */
    OnUpdateCheckListener updateListener;
    OnGetOadVersionListener versionListener;
    OadSetting oadSetting;
    private Context mContext;
    /**
     * Static, so every instance shares it and the most recent checkUpdate decides its value; it
     * ends with a separator so file names can be appended directly.
     */
    public static String oadFileDir = "";


    public OadUpdateChecker(Context context, OadSetting oadSetting, OnUpdateCheckListener updateCheckListener) {
        this.mContext = context;
        this.oadSetting = oadSetting;
        this.updateListener = updateCheckListener;
    }

    /**
     * With only a version listener, a check reports the server version and whether it is newer,
     * but never downloads or verifies.
     */
    public OadUpdateChecker(Context context, OadSetting oadSetting, OnGetOadVersionListener versionListener) {
        this.mContext = context;
        this.oadSetting = oadSetting;
        this.versionListener = versionListener;
    }

    /**
     * 获取服务器文件
     */
    private void downloadFile(String url, final String targetFile, final String md5) {
        VPLogger.i("下载服务器文件");
        ApiHttpClient httpClient = new ApiHttpClient(false);
        try {
            // Only a completed download leads to verification; progress values are passed through
            // unchanged.
            httpClient.downloadFile(url, targetFile, new OnDownLoadListener() {
                @Override
                public void onFinish() {
                    VPLogger.i("下载完成");
                    verifyLocalFile(targetFile, md5);
                }

                @Override
                public void onProgress(float progress) {

                    if (updateListener != null) {
                        updateListener.onDownLoadOadFile(progress);
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            // Even after an IO failure the target is verified, so the listener still gets 15 for a
            // missing file, 16 for a bad one, or success if a valid file is already present.
            verifyLocalFile(targetFile, md5);
        }
    }

    /**
     * 从服务器获取版本信息
     */
    private void fetchVersion(String version, Map<String, String> paramMap, boolean isDebug, String serviceUrl) {
        oadFileDir = mContext.getExternalFilesDir(null) + File.separator + "vpsdk" + File.separator;
        ApiHttpClient httpClient;
        // Server priority: the test server when debug is on, then a caller-supplied host with
        // "/api/" appended, otherwise the default server.
        if (isDebug) {//优先选择测试服务器
            httpClient = new ApiHttpClient(true);
        } else if (serviceUrl != null && serviceUrl.length() > 0 && !serviceUrl.equals("")) {//用户自己设置
            httpClient = new ApiHttpClient(serviceUrl + "/api/");
        } else {
            httpClient = new ApiHttpClient();
        }

        String jsonStr = httpClient.sendGet("Version/GetVersionForSport", paramMap);
        VPLogger.i("jsonStr:" + jsonStr);
        // On bad JSON this yields an empty bean, which fails isBeanValid and is reported as code
        // 13.
        OadFileBean oadFileBeen = parseVersionJson(jsonStr);

        //判断是否可以更新
        if (isBeanValid(oadFileBeen)) {//是否有网络版本
            boolean isNetVersionNewer = isNetVersionNewer(version, oadFileBeen.getDeviceVersion());

            if (updateListener != null) {
                // The device number string is turned into an int by getInterValue, so "12" gives
                // 12 and an unparseable value gives 0.
                updateListener.onNetVersionInfo(getInterValue(oadFileBeen.getDeviceNumber()), oadFileBeen.getDeviceVersion(), oadFileBeen.getDes());
            }
            if (versionListener != null) {
                versionListener.onNetOadInfo(getInterValue(oadFileBeen.getDeviceNumber()), oadFileBeen.getDeviceVersion(), oadFileBeen.getDes(), isNetVersionNewer);
            }

            // Code 14 means the server version is not newer; with no update listener there is
            // nobody to report download results to, so the flow ends here.
            if (!isNetVersionNewer || updateListener == null) {
                if (updateListener != null) {
                    updateListener.onCheckFail(14);
                }
                return;
            }

            String downUrl = oadFileBeen.getDownUrl();
            String postfix = getFileExtension(downUrl);
            // For device number "12", version "1.3.0" and a URL ending ".bin", this gives
            // oadFileDir + "12_1.3.0.bin".
            String saveFile = oadFileDir + oadFileBeen.getDeviceNumber() + "_" + oadFileBeen.getDeviceVersion() + "." + postfix;
            VPLogger.i("保存路径：" + saveFile);
            // Number, version and extension all come from the server reply, so a resolved path
            // outside oadFileDir is refused with code 13 rather than written.
            if (!isInsideDir(saveFile, oadFileDir)) {
                VPLogger.i("保存路径不在文件目录内");
                updateListener.onCheckFail(13);
                return;
            }
            String serviceFileMD5 = oadFileBeen.getMd5();
            // Short-circuit order: an existing file with a matching MD5 goes on to
            // verifyLocalFile, which reports success and starts the device finder; a missing or
            // mismatched file is downloaded again without a 15 or 16 being reported first.
            boolean isVerifyOK = localFileExists(saveFile) && checkMd5(saveFile, serviceFileMD5) && verifyLocalFile(saveFile, serviceFileMD5);
            if (!isVerifyOK) {
                downloadFile(downUrl, saveFile, serviceFileMD5);
            }
        } else {
            VPLogger.i("服务器无最新版本");
            if (updateListener != null) {
                updateListener.onCheckFail(13);
            }
            if (versionListener != null) {
                // With no usable server data, the version listener gets the locally configured
                // number and version, flagged as not newer.
                versionListener.onNetOadInfo(oadSetting.getDeviceNumber(), oadSetting.getDeviceVersion(), "", false);
            }
        }
    }

    /**
     * All five fields must be non-null and non-empty; the description is not checked and may be
     * empty.
     */
    private boolean isBeanValid(OadFileBean oadFileBean) {
        boolean isBeanValid = true;
        if (!isNotNull(oadFileBean.getDeviceNumber()) ||
                !isNotNull(oadFileBean.getDownUrl()) ||
                !isNotNull(oadFileBean.getDeviceVersion()) ||
                !isNotNull(oadFileBean.getSize()) ||
                !isNotNull(oadFileBean.getMd5())) {
            isBeanValid = false;
        }
        return isBeanValid;
    }

    /**
     * localVersion小于netVersion  true
     * 网络版本大于本地版本，需要升级
     */
    private boolean isNetVersionNewer(String localVersion, String netVersion) {
        boolean isVersionNew = false;
        int localVersionInt = versionToInt(localVersion);
        int netVersionInt = versionToInt(netVersion);

        // Strictly greater, so an equal version means no update.
        if (netVersionInt > localVersionInt) {
            isVersionNew = true;
            VPLogger.i("网络版本大于本地版本，需要更新");
        } else {
            VPLogger.i("网络版本小等于本地版本，不需要更新");
        }

        VPLogger.i("localVersion=" + localVersionInt + ",netVersion=" + netVersionInt + ",isVersionNew=" + isVersionNew);
        return isVersionNew;
    }

    private boolean checkMd5(String localFile, String netFileMd5) {

        // Both digests are lowercased, so the comparison ignores hex letter case.
        String localFileMd5 = Md5Util.getFileMd5(localFile).toLowerCase();
        String netMd5str = netFileMd5.toLowerCase();

        if (!localFileMd5.equals(netMd5str)) {
            VPLogger.i("本地文件MD5不一致");
            return false;
        }
        VPLogger.i("本地文件MD5一致");
        return true;
    }

    /**
     * 本地文件校验
     */
    private boolean verifyLocalFile(final String localFile, String md5) {
        VPLogger.i("校验文件");
        //是否存在
        boolean result = true;
        // Failure codes: 15 when the file is missing, 16 when its MD5 does not match; on success
        // the listener gets the file path.
        boolean isLocalFileExit = localFileExists(localFile);
        if (!isLocalFileExit) {
            result = false;

            if (updateListener != null) {
                updateListener.onCheckFail(15);
            }

        } else {//存在，校验md5
            //md5 校验
            boolean isMd5OK = checkMd5(localFile, md5);
            if (isMd5OK) {
                VPLogger.i("校验文件无误");
                result = true;
                if (updateListener != null) {
                    updateListener.onCheckSuccess(localFile);
                }

                //开始去找设备
                OadDeviceFinder oadDeviceFinder = new OadDeviceFinder(mContext, this.oadSetting, updateListener);
                oadDeviceFinder.start();

            } else {//md5 不一致
                if (updateListener != null) {
                    updateListener.onCheckFail(16);
                }
                result = false;
            }
        }

        return result && isLocalFileExit;
    }

    private boolean isNotNull(String str) {
        return str != null && !str.equals("");
    }

    private boolean isInsideDir(String filePath, String dirPath) {
        try {
            // The trailing separator stops a sibling directory that shares the prefix, such as
            // "vpsdk2", from counting as inside "vpsdk".
            String dir = new File(dirPath).getCanonicalPath() + File.separator;
            return new File(filePath).getCanonicalPath().startsWith(dir);
        } catch (IOException e) {
            return false;
        }
    }

    private int getInterValue(String str) {
        int intValue = 0;
        if (isNotNull(str)) {
            try {
                // Parsing as float and then casting truncates, so "12.7" gives 12; any parse error
                // leaves 0.
                intValue = (int) Float.valueOf(str).floatValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return intValue;
    }

    /**
     * 获取URL后缀
     */
    private String getFileExtension(String fileUrl) {
        String extension = "zip";
        if (fileUrl != null && fileUrl.length() > 0) {
            // The text after the last dot is taken, so ".../fw/a.bin" gives "bin"; a URL with no
            // dot keeps the default "zip".
            String[] split = fileUrl.split("\\.");
            if (split != null && split.length > 1) {
                extension = split[split.length - 1];
            }
        }
        return extension;
    }


    /**
     * 解析返回的json
     */
    private OadFileBean parseVersionJson(String result) {

        OadFileBean bean = new OadFileBean();

        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(result);
            // Expects a "Version3" object with six string fields; if any one is missing, the
            // exception fires before any setter runs, so the bean stays empty.
            JSONObject versionJsonObject = jsonObj.getJSONObject("Version3");

            String typeId = versionJsonObject.getString("DeviceType");
            String version = versionJsonObject.getString("NewVersion");
            String md5 = versionJsonObject.getString("NewMD5");
            String url = versionJsonObject.getString("NewUrl");
            String size = versionJsonObject.getString("NewSize");
            String desc = versionJsonObject.getString("Des");

            bean.setDeviceNumber(typeId);
            bean.setDeviceVersion(version);
            bean.setMd5(md5);
            bean.setDownUrl(url);
            bean.setSize(size);
            bean.setDes(desc);

            VPLogger.i(bean.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * 把版本字符串转为int: each part in three digits, so that "1.3.0" (1003000) sorts above
     * "1.2.10" (1002010)
     */
    private int versionToInt(String version) {
        // Each part is padded to three digits and the pieces are joined, so "1.2.10" becomes
        // "001002010" and then 1002010, while "1.3.0" becomes 1003000.
        String[] split = version.split("\\.");
        String versionTrans = "";
        for (int i = 0; i < split.length; i++) {
            versionTrans += String.format(Locale.US, "%03d", getInterValue(split[i]));
        }
        int versionTransInt = getInterValue(versionTrans);
        return versionTransInt;
    }

    /**
     * 查询是否有文件
     */
    private boolean localFileExists(String filePath) {
        boolean fileExit = true;
        // Creates the download directory as a side effect when it is missing, so a later download
        // has somewhere to write.
        File file = new File(oadFileDir);
        if (!file.exists()) {
            file.mkdir();
        }
        File file1 = new File(filePath);
        if (!file1.exists()) {
            fileExit = false;
            VPLogger.i("本地文件不存在文件");
        } else {
            VPLogger.i("本地文件存在文件");
        }
        return fileExit;
    }

    /**
     * 入口函数。目前开启外部线程去做，检测完之后有检测结果回调通知
     */
    public void checkUpdate() {
        oadFileDir = mContext.getExternalFilesDir(null) + File.separator + "vpsdk" + File.separator;
        //检查并更新本地固件
        //1.获取版本号
        final Map<String, String> paramMap = new HashMap<>();
        // These query parameters go to the version endpoint along with the device type number and
        // test version from the settings.
        paramMap.put("type", "android");
        paramMap.put("devicetype", String.valueOf(this.oadSetting.getDeviceNumber()));
        paramMap.put("testVersion", this.oadSetting.getDeviceTestVersion());
        // sendGet returns its reply directly, so the request runs off the caller's thread;
        // checkUpdate returns at once and results arrive only through the listeners.
        new Thread(new Runnable() {
            @Override
            public void run() {

                fetchVersion(oadSetting.getDeviceVersion(), paramMap, oadSetting.isDebug(), oadSetting.getHostUrl());

            }
        }).start();

    }


}
