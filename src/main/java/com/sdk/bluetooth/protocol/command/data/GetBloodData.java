/*
 * Fetches stored blood-pressure records from the watch one at a time and collects them in the
 * shared list held by GlobalDataManager. BaseIndexCommand carries the requested index and time
 * values and supplies resultCount and isNeedChangeTime, and each reply passes through its parser
 * first. An eight-byte reply is one record, while a shorter non-empty reply is the total. The
 * return code tells the caller whether to keep looping, refetch the indexes in the shared resend
 * list, refetch everything, or stop.
 */
package com.sdk.bluetooth.protocol.command.data;

import android.util.Log;

import com.sdk.bluetooth.bean.BloodData;
import com.sdk.bluetooth.manage.GlobalDataManager;
import com.sdk.bluetooth.protocol.command.base.BaseIndexCommand;
import com.sdk.bluetooth.protocol.command.base.CommandConstant;
import com.sdk.bluetooth.utils.BaseUtil;
import com.sdk.bluetooth.utils.BluetoothLogger;
import com.sdk.bluetooth.utils.DateUtil;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * 手机 -- 表 获取血压数据
 * 表 -- 手机
 */
public class GetBloodData extends BaseIndexCommand {
    private static final String TAG = "GetBloodData";
    /**
     * Once any record arrives this stays false for the life of this object, so a later total reply
     * no longer wipes the list.
     */
    private boolean needClearList = true;//判断是否清空血压数据列表，需重置
    /**
     * 0 means a full sequential fetch; any other value is the single index requested.
     */
    private int getIndex = 0;

    /**
     * @param getIndex       需要第几条数据
     */
    public GetBloodData(CommandResultCallback resultCallback, int getIndex, long currentTime, int currentPreTime) {
        super(resultCallback, CommandConstant.COMMANDCODE_GET_BLOOD_DATA, getIndex, currentTime, currentPreTime);
        this.getIndex = getIndex;
    }

    @Override
    public int parse80BytesArray(int len, byte[] data) {
        // The base parser runs on every reply, before the length checks below.
        super.parse80BytesArray(len, data);
        Log.i("查询到血压", len + "");
        int error = 0;

        if (len == 8) {
            Log.i("查询到血压", "查询到血压");
            needClearList = false;
            // Record layout, with inclusive ranges: bytes 0-1 are the index, 2-5 the device
            // timestamp, 6 the high pressure and 7 the low pressure.
            int id = (int) BaseUtil.bytesToLong(data, 0, 1);  //索引
            long time_stamp = BaseUtil.bytesToLong(data, 2, 5); //时间戳
            int bigValue = (int) BaseUtil.bytesToLong(data, 6, 6);//高压
            int minValue = (int) BaseUtil.bytesToLong(data, 7, 7);//低压
            long local_time_stamp = 0L;
            // The converted local time feeds only the log line; the stored record keeps the device
            // timestamp.
            if (isNeedChangeTime) {
                local_time_stamp = DateUtil.getLocalTimeStamp(time_stamp);
            } else {
                local_time_stamp = time_stamp;
            }
            BluetoothLogger.i(TAG, "查询返回 : 血压数据" +
                    "(索引值:" + id + " 设备时间搓(" + time_stamp + "),本地时间=" + DateUtil.dateToSec(DateUtil.timeStampToDate(local_time_stamp * 1000)) +
                    " 高压:" + bigValue + " 低压:" + minValue);


            // Index 1 of a full fetch (getIndex 0) starts a new pass, so the shared list is
            // replaced to avoid keeping records from an earlier run; a by-index fetch keeps it.
            if (GlobalDataManager.getInstance().getBloodDatas() == null || GlobalDataManager.getInstance().getBloodDatas().size() == 0
                    || (id == 1 && getIndex == 0)) {
                GlobalDataManager.getInstance().setBloodDatas(new LinkedList<BloodData>());
            }

            BloodData bloodData = new BloodData();
            bloodData.id = id;
            bloodData.time_stamp = time_stamp;
            bloodData.bigValue = bigValue;
            bloodData.minValue = minValue;
            // Records are appended in arrival order, so a repeated index is stored again and
            // counts toward the size check below.
            GlobalDataManager.getInstance().getBloodDatas().add(bloodData);

            // A non-empty resend list means this reply answers a by-index refetch. remove(Integer)
            // deletes by value, not by position, and once the list is empty the fetch ends with 0;
            // otherwise control falls through to 3.
            if (GlobalDataManager.getInstance().getIndexsResendCommand() != null
                    && GlobalDataManager.getInstance().getIndexsResendCommand().size() != 0) {
                BluetoothLogger.i(TAG, "血压:这条是根据索引号获取的,索引号为:" + id);
                GlobalDataManager.getInstance().getIndexsResendCommand().remove(Integer.valueOf(id));
                if (GlobalDataManager.getInstance().getIndexsResendCommand().size() == 0) {
                    //所有数据已获取
                    return error;
                }
            } else {
                // At the last expected index, the received count is compared with the total.
                // Example: with resultCount 10 and 7 records held, retryCount is 3, so the indexes
                // missing from 1 to 10 go into a new resend list and 4 is returned. With only 4
                // records held, retryCount is 6, which exceeds 5, so 5 is returned.
                if (id == resultCount) {
                    Log.i(TAG, id + "------>>>>>>> " + " steps 2.." + resultCount);
                    if (GlobalDataManager.getInstance().getBloodDatas().size() != resultCount) {
                        BluetoothLogger.i(TAG, "运动:存在数据丢失," + "共" + resultCount + "条数据 " +
                                "接收到的数量是" + GlobalDataManager.getInstance().getBloodDatas().size());
                        int retryCount = resultCount - GlobalDataManager.getInstance().getBloodDatas().size();
                        if (retryCount > 5) {
                            //触发重新获取所有数据
                            return 5;
                        }
                        ArrayList<Integer> ids = new ArrayList<>();
                        GlobalDataManager.getInstance().setIndexsResendCommand(new LinkedList<Integer>());
                        for (BloodData stepData : GlobalDataManager.getInstance().getBloodDatas()) {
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
                        BluetoothLogger.i(TAG, "获取完所有血压数据!!!");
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
                    GlobalDataManager.getInstance().setBloodDatas(new LinkedList<BloodData>());
                }
            } else {
                error = -1;
            }
        }

        return error;
    }
}
