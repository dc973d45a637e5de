/*
 * Fetches stored heart-rate records from the watch one at a time and collects them in the shared
 * list held by GlobalDataManager. BaseIndexCommand carries the requested index and time values and
 * supplies resultCount and isNeedChangeTime, and each reply passes through its parser first. A
 * seven-byte reply is one record, while a shorter non-empty reply is the total. The return code
 * tells the caller whether to keep looping, refetch the indexes in the shared resend list, refetch
 * everything, or stop.
 */
package com.sdk.bluetooth.protocol.command.data;

import android.util.Log;

import com.sdk.bluetooth.bean.HeartData;
import com.sdk.bluetooth.manage.GlobalDataManager;
import com.sdk.bluetooth.protocol.command.base.BaseIndexCommand;
import com.sdk.bluetooth.protocol.command.base.CommandConstant;
import com.sdk.bluetooth.utils.BaseUtil;
import com.sdk.bluetooth.utils.BluetoothLogger;
import com.sdk.bluetooth.utils.DateUtil;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * 手机 -- 表 获取心率数据
 * 表 -- 手机
 */
public class GetHeartData extends BaseIndexCommand {
    private static final String TAG = "GetHeartData";
    /**
     * Once any record arrives this stays false for the life of this object, so a later total reply
     * no longer wipes the list.
     */
    private boolean needClearList = true;//判断是否清空历史心率数据列表，需重置
    /**
     * 0 means a full sequential fetch; any other value is the single index requested.
     */
    private int getIndex = 0;

    /**
     * @param getIndex       需要第几条数据
     */
    public GetHeartData(CommandResultCallback resultCallback, int getIndex, long currentTime, int currentPreTime) {
        super(resultCallback, CommandConstant.COMMANDCODE_GET_HEART_DATA, getIndex, currentTime, currentPreTime);
        this.getIndex = getIndex;
    }

    @Override
    public int parse80BytesArray(int len, byte[] data) {
        // The base parser runs on every reply, before the length checks below.
        super.parse80BytesArray(len, data);
        Log.i("查询到心率", len + "");
        int error = 0;

        if (len == 7) {
            Log.i("查询到心率", "查询到心率");
            needClearList = false;
            // id + time_stamp + 心率值
            int id = (int) BaseUtil.bytesToLong(data, 0, 1); //获取第几条数据
            long time_stamp = BaseUtil.bytesToLong(data, 2, 5); //设备的时间戳
            int heartRate = (int) BaseUtil.bytesToLong(data, 6, 6); //心率值;
            long local_time_stamp = 0L;
            // The converted local time feeds only the log line below.
            if (isNeedChangeTime) {
                local_time_stamp = DateUtil.getLocalTimeStamp(time_stamp);
            } else {
                local_time_stamp = time_stamp;
            }
            BluetoothLogger.i(TAG, "查询返回 : 心率数据" +
                    "(索引值:" + id + " 设备时间搓(" + time_stamp + "),本地时间=" + DateUtil.dateToSec(DateUtil.timeStampToDate(local_time_stamp * 1000)) +
                    " 心率:" + heartRate);


            // Index 1 of a full fetch (getIndex 0) starts a new pass, so the shared list is
            // replaced to avoid keeping records from an earlier run; a by-index fetch keeps it.
            if (GlobalDataManager.getInstance().getHeartDatas() == null || GlobalDataManager.getInstance().getHeartDatas().size() == 0 ||
                    (id == 1 && getIndex == 0)) {
                GlobalDataManager.getInstance().setHeartDatas(new LinkedList<HeartData>());
            }
            HeartData heartData = new HeartData();
            heartData.id = id;
            heartData.time_stamp = time_stamp;
            heartData.local_time_stamp = time_stamp;
            heartData.heartRate_value = heartRate;

            // Records are appended in arrival order, so a repeated index is stored again and
            // counts toward the size check below.
            GlobalDataManager.getInstance().getHeartDatas().add(heartData);

            // A non-empty resend list means this reply answers a by-index refetch. remove(Integer)
            // deletes by value, not by position, and once the list is empty the fetch ends with 0;
            // otherwise control falls through to 3.
            if (GlobalDataManager.getInstance().getIndexsResendCommand() != null
                    && GlobalDataManager.getInstance().getIndexsResendCommand().size() != 0) {

                BluetoothLogger.i(TAG, "心率:这条是根据索引号获取的,索引号为:" + id);
                GlobalDataManager.getInstance().getIndexsResendCommand().remove(Integer.valueOf(id));
                if (GlobalDataManager.getInstance().getIndexsResendCommand().size() == 0) {
                    //所有数据已获取
                    return error;
                }
            } else {
                // At the last expected index, the received count is compared with the total.
                // Example: with resultCount 20 and 18 records held, retryCount is 2, so the two
                // missing indexes go into a new resend list and 4 is returned. With 12 records
                // held, retryCount is 8, which exceeds 5, so 5 is returned for a full refetch.
                if (id == resultCount) {
                    Log.i(TAG, id + "------>>>>>>> " + " steps 2.." + resultCount);
                    if (GlobalDataManager.getInstance().getHeartDatas().size() != resultCount) {
                        BluetoothLogger.i(TAG, "运动:存在数据丢失," + "共" + resultCount + "条数据 " +
                                "接收到的数量是" + GlobalDataManager.getInstance().getHeartDatas().size());
                        int retryCount = resultCount - GlobalDataManager.getInstance().getHeartDatas().size();
                        if (retryCount > 5) {
                            //触发重新获取所有数据
                            return 5;
                        }
                        ArrayList<Integer> ids = new ArrayList<>();
                        GlobalDataManager.getInstance().setIndexsResendCommand(new LinkedList<Integer>());
                        for (HeartData stepData : GlobalDataManager.getInstance().getHeartDatas()) {
                            ids.add(stepData.id);
                        }
                        // The loop checks every index from 1 through resultCount inclusive, and
                        // ids.contains is a linear search.
                        for (int i = 1; i < resultCount + 1; i++) {
                            if (!ids.contains(i)) {
                                GlobalDataManager.getInstance().getIndexsResendCommand().addLast(i);
                            }
                        }
                        //触发根据索引号获取数据
                        return 4;

                    } else {
                        BluetoothLogger.i(TAG, "获取完所有心率数据!!!");
                        //所有数据已经获取完成
                        return error;
                    }
                } else if (getIndex != 0 && getIndex == id) {
                    BluetoothLogger.i(TAG, "获取完索引号" + getIndex + "的数据!!!");
                    //根据索引号获取数据完成
                    return error;
                }

            }
            error = 3;  //触发开始 循环获取数据,总数为传输的id
        } else {
            // A non-empty reply of any other length is taken as the total. It resets the list only
            // while this object has parsed no record, and returns 0.
            if (len >= 1) {
                //此时为总数
                if (needClearList) {
                    GlobalDataManager.getInstance().setHeartDatas(new LinkedList<HeartData>());
                }
            } else {
                error = -1;
            }
        }

        return error;
    }
}
