/*
 * Wraps two server calls made through ApiHttpClient: downloading a file from a network path to a
 * local destination, and fetching the UI themes that fit a device. getThemeInfo turns the device's
 * reported dial shape, bin protocol type and per-packet length, plus device and app identifiers,
 * into GET query parameters and parses the JSON reply into a list with Gson.
 */
package com.evmero.protocol.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evmero.protocol.http.ApiHttpClient;
import com.evmero.protocol.listener.oad.OnDownLoadListener;
import com.evmero.protocol.model.TUiTheme;
import com.evmero.protocol.model.datas.UIDataServer;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UiServerHttpUtil {


    public UiServerHttpUtil() {
    }

    /**
     * A failed download throws its IOException to the caller; the listener then hears no onFinish.
     */
    public void downloadFile(String netPath, String desPath, OnDownLoadListener downLoadListener) throws IOException {
        VPLogger.i("下载服务器文件");
        ApiHttpClient apiHttpClient = new ApiHttpClient(false);
        apiHttpClient.downloadFile(netPath, desPath, downLoadListener);

    }

    /**
     * 获取UI库信息
     *
     * @param dataServer    手环传递的请求格式
     * @param deviceNumber  设备型号
     * @param deviceVersion 设备硬件版本
     * @param appType       1 iOS 2 Android 3 web/h5
     * @return 主题列表
     */
    public List<TUiTheme> getThemeInfo(UIDataServer dataServer, String deviceNumber, String deviceVersion, String appType, String apiVersion) {
        int deviceAialShape = dataServer.getDeviceAialShape();//表盘形状
        int binDataType = dataServer.getBinDataType();
        int dataCanSendLength = dataServer.getDataCanSendLength();//每包数据包固定长度

        Map<String, String> para = new HashMap<>();
        // Numeric fields are sent as decimal strings; apiVersion travels under the key appVersion.
        para.put("dialShape", deviceAialShape + "");
        para.put("binProtocol", binDataType + "");
        para.put("maxLength", dataCanSendLength + "");
        para.put("deviceNumber", deviceNumber);
        para.put("deviceVersion", deviceVersion);
        para.put("appType", appType);
        para.put("appVersion", apiVersion);
        String stringJson = new ApiHttpClient().sendGet("system/getthemes", para);
        // The TypeToken gives Gson the generic List<TUiTheme> type, which a plain class literal
        // cannot carry.
        List<TUiTheme> data = new Gson().fromJson(stringJson, new TypeToken<List<TUiTheme>>() {
        }.getType());
        return data;
    }

}
