/*
 * Callback interface through which bracelet data reaches the app, with one method per kind of
 * data: motion, sleep, heart readings, device status, and heart rate with blood pressure results.
 * A final method signals that a response has finished. Implementers receive the SDK's bean objects
 * directly and must handle all six methods.
 */
package com.example.bozhilun.android.zhouhai.ble;

import com.melrenia.zhbraceletsdk.bean.DeviceInfo;
import com.melrenia.zhbraceletsdk.bean.HeartInfo;
import com.melrenia.zhbraceletsdk.bean.MotionInfo;
import com.melrenia.zhbraceletsdk.bean.SleepInfo;
import com.melrenia.zhbraceletsdk.bean.WoHeartInfo;

public interface ZHAllDeviceDataListener {

    /**
     * 接收到新的走路、运动、睡眠的返回消息时调用
     * 数据返回
     */
    void ZHDeviceSportBack(MotionInfo sportBack);

    /**
     * 接收到新的走路、运动、睡眠的返回消息时调用
     * 睡眠信息数据返回
     */
    void ZHDeviceSleepBack(SleepInfo sleepBack);

    /**
     * 接收到新的心率数据返回消息时调用
     * 数据返回
     */
    void ZHDeviceHeartBack(WoHeartInfo heart);

    /**
     * 接收到新的设备状态返回消息时调用
     * 设备状态返回
     */
    void ZHDeviceInfoBack(DeviceInfo deviceInfo);

    /**
     * 接收到心率血压数据返回消息时调用
     */
    void ZHDeviceDetectBack(HeartInfo heartinfo);

    /**
     * 接收到一个通讯响应消息时调用，表示一个响应完毕
     */
    void ZHDeviceResponseComplete();

}
