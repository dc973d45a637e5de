/*
 * Turns app requests into device commands built by MessageHelper and sends each one through the
 * single write callback given to the constructor. Frames coming back from the device go into
 * handleCommand, which sends each result to a listener. Each request method first stores its
 * listener in a field and then writes the command, so a later reply finds that listener. There is
 * one field per kind of request, so a second request made before the reply arrives replaces the
 * first listener. Some incoming frames instead send a photo broadcast or play a find-phone sound
 * with vibration.
 */
package com.example.bozhilun.android.l890;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.util.Log;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.l890.bean.DeviceBatteryBean;
import com.example.bozhilun.android.l890.bean.YakAlarmBean2;
import com.example.bozhilun.android.l890.listener.BasicListener;
import com.example.bozhilun.android.l890.listener.DeviceBasicInfoListener;
import com.example.bozhilun.android.l890.listener.DeviceBatteryInfoListener;
import com.example.bozhilun.android.l890.listener.DeviceResponseListener;
import com.example.bozhilun.android.l890.listener.DeviceSportInfoListener;
import com.example.bozhilun.android.l890.listener.ResetWatchListener;
import com.example.bozhilun.android.l890.listener.ResponseListenerBean;
import com.example.bozhilun.android.l890.listener.YakReadAlarmListener;
import com.example.bozhilun.android.yak.bean.AppAlertStatusBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

class MessageManager {

    /**
     * Pending acknowledgement callbacks, each keyed by two type codes; handleResponseData matches
     * them against bytes 5 and 6 of a reply.
     */
    private List<ResponseListenerBean> responseListenerList = new ArrayList<>();

    private  final static String TAG = "MessageManager";
    
    /**
     * The only outlet for outgoing bytes; if it is null, writeDataToDevice drops every command
     * without any error.
     */
    private OnWriteDataListener mWriteDataListener;
    /**
     * Each of these holds at most one pending callback. The reset and alarm-read callbacks are
     * cleared after they fire; the sport callback and the battery callback on the 0xde path stay
     * set.
     */
    private DeviceBasicInfoListener basicInfoListener;
    private DeviceBatteryInfoListener batteryInfoListener;
    private BasicListener mBasicListener;
    private YakReadAlarmListener readAlarmListener;
    private ResetWatchListener resetWatchListener;
    private DeviceSportInfoListener sportInfoListener;

    MessageManager(OnWriteDataListener listener) {
        mWriteDataListener = listener;
    }

    /**
     * Called once per complete command array; sendAppAlertData calls it once for each packet.
     */
    interface OnWriteDataListener {
        void onWriteData(byte[] data);
    }
    
    void setBasicListener(BasicListener l) {
        mBasicListener = l;
    }

    /**
     * Frames with first byte 0x9d are dispatched on byte 3; frames with first byte 0xde are
     * dispatched on byte 1 (group) and then byte 2. Any exception is caught and logged, including
     * an index error from a frame that is too short, so a malformed frame is just dropped.
     */
    void handleCommand(byte[] data) {
        try {
            // The cast is needed because data[0] is a signed byte: 0x9d read from the frame is
            // -99, while the int literal is 157 and would never match.
            if (data[0] == (byte) 0x9d) {
                switch (data[3]) {
                    // The photo broadcast is sent only when byte 6 is 1; any other value ignores
                    // the frame.
                    case (byte) 0x81:
                        if (data[6] == 0x01) {
                            // Sent app-wide through the application context; receivers registered
                            // for this action string handle it.
                            Intent takePhotoIntent = new Intent("com.example.bozhilun.android.yak_take_photo");
                            MyApp.getInstance().sendBroadcast(takePhotoIntent);
                        }
                        break;
                    case 0x09:  //设备重置
                        // Clearing the listener after it fires means a later reset frame with no
                        // new request calls nothing.
                        if (resetWatchListener != null) {
                            resetWatchListener.onResult(true);
                            resetWatchListener = null;
                        }
                        break;
                    case 0x27:  //设备电量
                        if (batteryInfoListener != null) {
                            // Byte 7 is passed straight to DeviceBatteryBean without going through
                            // MessageHelper.
                            batteryInfoListener.onResult(new DeviceBatteryBean(data[7]));
                            batteryInfoListener = null;
                        }
                        break;
                }
            } else if (data[0] == (byte) 0xde) {
                if (data[1] == 0x01) {
                    switch (data[2]) {
                        case 0x04: //获取手表电量
                            DeviceBatteryBean bean = MessageHelper.parseDeviceBattery(data);
                            // The listener is not cleared here, so later 0xde 01 04 frames keep
                            // reaching it until a new request replaces it.
                            if (batteryInfoListener != null) {
                                batteryInfoListener.onResult(bean);
                            }
                            break;
                        case 0x07:  //同步智能闹钟
                            // The frame is parsed twice, once for the null check and again for
                            // delivery. If the parse gives null, the listener stays registered for
                            // a later frame.
                            if (readAlarmListener != null && MessageHelper.parseAlarmData(data) != null) {
                                readAlarmListener.onResult(MessageHelper.parseAlarmData(data));
                                readAlarmListener = null;
                            }
                            break;
                        default:
                            break;
                    }
                } else if (data[1] == 0x02) {
                    switch (data[2]) {
                        case 0x03: //同步运动数据
                            // The listener stays set, so each further sport frame delivers a new
                            // parsed bean.
                            if (sportInfoListener != null) {
                                sportInfoListener.onResult(MessageHelper.parseTotalSportData(data));
                            }
                            break;
                        default:
                            break;
                    }
                } else if (data[1] == 0x03) {
                    switch (data[2]) {
                        case 0x02: //查找手机
                            findPhone();
                            break;
                        case 0x03: //拍照
                            Intent takePhotoIntent = new Intent("com.example.bozhilun.android.yak_take_photo");
                            MyApp.getInstance().sendBroadcast(takePhotoIntent);
                            break;
                        case 0x04: //恢复出厂设置
                            // This is the same pending reset listener as in the 0x9d/0x09 case, so
                            // whichever reply arrives first fires it, and only once.
                            if (resetWatchListener != null) {
                                resetWatchListener.onResult(true);
                                resetWatchListener = null;
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            Log.e(TAG,"命令解析异常----Exception=="+e.toString());
        }
    }
    
    /**
     * Only frames whose byte 2 is 0xff count as acknowledgements. Every matching entry is
     * notified, but only the last one matched is removed. For example, two entries keyed (1,2) and
     * a reply with bytes 5=1 and 6=2 notify both and leave the first in the list. The removal
     * happens after the loop because removing inside the for-each would throw
     * ConcurrentModificationException.
     */
    private void handleResponseData(byte[] data) {
        if (data[2] == (byte) 0xff) {
            ResponseListenerBean currentResponseBean = null;
            for (ResponseListenerBean bean:responseListenerList) {
                // The stored int types are compared with sign-extended bytes, so a type above 0x7f
                // must be stored as its negative byte value to match.
                if (bean.getFirstType() == data[5] && bean.getSecondType() == data[6]) {
                    // The callback gets true only when byte 7 equals 1.
                    bean.getListener().onResponse(data[7] == 0x01);
                    currentResponseBean = bean;
                }
            }

            if (currentResponseBean != null) {
                responseListenerList.remove(currentResponseBean);
            }
        }
    }

    /**
     * The listener is stored before the write so that an immediate reply already finds it; every
     * request method below uses the same order.
     */
    void getDeviceBasicInfo(DeviceBasicInfoListener basicInfoListener) {
        this.basicInfoListener = basicInfoListener;
        writeDataToDevice(MessageHelper.getDeviceBasicInfoCommand());
    }


    /**
     * Calendar.MONTH starts at zero, so one is added: a March calendar gives 2 and is sent as 3.
     * The flag chooses between two encodings of the same six fields.
     */
    void setTime(Calendar c,boolean isYakOrA2) {
        writeDataToDevice(isYakOrA2? MessageHelper.yakSetTime(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
                c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND)):MessageHelper.setTime(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
                c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND)));
    }

    public void setLanguage(boolean isEn) {
        writeDataToDevice(MessageHelper.setLanguage(isEn));
    }

    void syncData() {
        writeDataToDevice(MessageHelper.syncData());
    }

    public void getTimeFormat() {
        writeDataToDevice(MessageHelper.getTimeFormat());
    }

    public void setTimeFormat(boolean is12Hour) {
        writeDataToDevice(MessageHelper.setTimeFormat(is12Hour));
    }

    /**
     * Both command flavours report through the same field. On the 0x9d/0x27 path the listener is
     * cleared after one reply; on the 0xde/01/04 path it is kept.
     */
    void getDeviceBatteryInfo(DeviceBatteryInfoListener batteryInfoListener,boolean isYakOrA2) {
        this.batteryInfoListener = batteryInfoListener;
        writeDataToDevice(isYakOrA2?
                MessageHelper.yakGetBattery():MessageHelper.getDeviceBatteryCommand());
    }

	 /**
	  * The flag picks the builder; the yak/A2 branch passes a fixed 5 along with the enable flag.
	  */
	 void setSwitchLight(boolean enable,boolean isYakOrA2) {
        writeDataToDevice(isYakOrA2?MessageHelper.yakSetWrist(enable,5): MessageHelper.setSwitchLight(enable));
    }

    void setAllDayHeart(boolean enable) {
        writeDataToDevice(MessageHelper.setAllDayHeart(enable));
    }

    void setNoDisturb(boolean enable) {
        writeDataToDevice(MessageHelper.setNoDisturb(enable));
    }

    void findWatch() {
        writeDataToDevice(MessageHelper.findWatch());
    }

    /**
     * The listener fires once, on the first frame that parses to a non-null list, and is then
     * cleared.
     */
    void readYakAlarmData(YakReadAlarmListener listener) {
        this.readAlarmListener = listener;
        writeDataToDevice(MessageHelper.yakReadAlarm());
    }

    void addYakAlarmData(YakAlarmBean2 b) {
        writeDataToDevice(MessageHelper.yakAddAlarm(b));
    }

    void updateYakAlarmData(YakAlarmBean2 b) {
        writeDataToDevice(MessageHelper.yakUpdateAlarm(b));
    }

    void deleteYakAlarmData(YakAlarmBean2 b) {
        writeDataToDevice(MessageHelper.deleteAlarm(b));
    }

    /**
     * This always sends the yak step-count command, whatever the device type.
     */
    void getTotalSportData(DeviceSportInfoListener listener) {
        this.sportInfoListener = listener;
        writeDataToDevice(MessageHelper.yakGetCountSteps());
    }

    /**
     * Either reset reply path (0x9d/0x09 or 0xde/03/04) fires this listener once and clears it.
     */
    void resetWatch(ResetWatchListener listener,boolean isYakOrA2) {
        resetWatchListener = listener;
        writeDataToDevice(isYakOrA2 ? MessageHelper.recyclerYakDevice():MessageHelper.resetWatch());
    }

    /**
     * Open is sent as 0 and closed as 2.
     */
    void shakeToTakePhoto(boolean open) {
        writeDataToDevice(MessageHelper.shakeToTakePhoto((byte) (open ? 0 : 2)));
    }

    void setAppAlertStatus(AppAlertStatusBean bean) {
        writeDataToDevice(MessageHelper.setAppAlertStatus(bean));
    }

    /**
     * The builder returns the content already split into packets. They are written in order with a
     * 50 ms sleep after each, so the calling thread blocks about 200 ms for 4 packets. An
     * interrupt is only logged; the loop goes on to the next packet.
     */
    void sendAppAlertData(int command, String content) {
        byte[][] data = MessageHelper.sendAppAlertData(command, content);
        for (int i=0;i<data.length;i++) {
            writeDataToDevice(data[i]);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Synchronized so that writes from different threads in this class reach the callback one at a
     * time.
     */
    private synchronized void writeDataToDevice(byte[] data) {
        if (mWriteDataListener != null) {
            mWriteDataListener.onWriteData(data);
        }
    }

    /**
     * Prepares the raw sound resource synchronously at half volume, plays it once and starts
     * vibration if the phone has a vibrator. If prepare fails, the player is released and the
     * method returns with no sound and no vibration.
     */
    private void findPhone() {
        try {
            AssetFileDescriptor fileDescriptor = null;
            final Vibrator vibrator = (Vibrator) MyApp.getContext()
                    .getSystemService(Context.VIBRATOR_SERVICE);
            final MediaPlayer player = new MediaPlayer();
            fileDescriptor = MyApp.getContext().getResources().openRawResourceFd(R.raw.music);
            try {
                player.setDataSource(fileDescriptor.getFileDescriptor(),
                        fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                player.prepare();
            } catch (Exception e) {
                e.printStackTrace();
                player.release();
                return;
            } finally {
                // Runs on success and also on the early return, so the descriptor is closed in
                // both cases; the player has already taken the data source by then.
                fileDescriptor.close();
            }
            player.setVolume(0.5f, 0.5f);
            player.setLooping(false);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Each player releases itself when playback ends, since no reference to it is
                    // kept.
                    mp.release();
                }
            });
            player.start();
            if (vibrator.hasVibrator()) {
                // The pattern alternates off and on durations starting with off: 500 ms pause, 1 s
                // buzz, 500 ms pause, 1 s buzz. The -1 means it does not repeat.
                vibrator.vibrate(new long[]{500, 1000, 500, 1000}, -1);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
