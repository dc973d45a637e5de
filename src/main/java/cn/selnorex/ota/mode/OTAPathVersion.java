/*
 * Holds the firmware file paths and version numbers for six OTA parts: apollo, nordic, freeScale,
 * picture, touch panel and heart rate. The picture part keeps an array of paths that share one
 * version. isUpdate reports whether any part is ready to upgrade, toString builds a multi-line
 * report, and getVersion joins every version into a single string.
 */
package cn.selnorex.ota.mode;

import android.text.TextUtils;

/**
 * 用来保存OTA用到的固件路径和版本
 */

public class OTAPathVersion {
    public String apolloPath = "";
    public float apolloVersion;

    public String nordicPath = "";
    public float nordicVersion;


    public String freeScalePath = "";
    public float freeScaleVersion;

    /**
     * Every picture path shares pictureVersion; a null or empty array means no picture update.
     */
    public String[] picturePathArray = null;
    public float pictureVersion;

    public String touchPanelPath = "";
    public float touchPanelVersion;
    public String heartRatePath = "";
    public float heartRateVersion;

    public boolean isForce = false;

    /**
     * 获取是否需要OTA升级
     */
    public boolean isUpdate() {
        // A part counts only when its path is non-empty and its version is above zero, so a path
        // left at the default version 0 is ignored.
        if (!TextUtils.isEmpty(apolloPath) && apolloVersion > 0
                || !TextUtils.isEmpty(nordicPath) && nordicVersion > 0
                || picturePathArray != null && picturePathArray.length > 0 && pictureVersion > 0
                || !TextUtils.isEmpty(touchPanelPath) && touchPanelVersion > 0
                || !TextUtils.isEmpty(heartRatePath) && heartRateVersion > 0
                || !TextUtils.isEmpty(freeScalePath) && freeScaleVersion > 0) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        String strPath = "是否需要升级:" + isUpdate() + "\r\n";
        strPath += "OTA：ApolloPath(" + apolloPath + ") ApolloVersion(" + apolloVersion + ")\r\n";
        strPath += "OTA：NordicPath(" + nordicPath + ") NordicVersion(" + nordicVersion + ")\r\n";
        if (picturePathArray != null && picturePathArray.length > 0) {
            for (String path : picturePathArray) {
                // Writes one line per picture path, each repeating the shared version.
                strPath += "OTA：PicturePath(" + path + ") PictureVersion(" + pictureVersion + ")\r\n";
            }
        } else {
            // Prints 0.0 here even if pictureVersion was set, since there is no path.
            strPath += "OTA：PicturePath() PictureVersion(" + 0.0 + ")\r\n";
        }
        strPath += "OTA：TouchPanelPath(" + touchPanelPath + ") TouchPanelVersion(" + touchPanelVersion + ")\r\n";
        strPath += "OTA：HeartRatePath(" + heartRatePath + ") HeartRateVersion(" + heartRateVersion + ")\r\n";
        strPath += "OTA：FreeScalePath(" + freeScalePath + ") FreeScaleVersion(" + freeScaleVersion + ")";
        return strPath;
    }

    /**
     * 获取版本号
     */
    public String getVersion() {
        String version = "";
        // Versions are joined with no separator in the order nordic, apollo, picture, touch panel,
        // heart rate, freeScale; for example, nordic 1.2 with the rest at 0 gives
        // "1.20.00.00.00.00.0".
        version += nordicVersion + "";
        version += apolloVersion + "";
        version += pictureVersion + "";
        version += touchPanelVersion + "";
        version += heartRateVersion + "";
        version += freeScaleVersion + "";
        return version;
    }
}
