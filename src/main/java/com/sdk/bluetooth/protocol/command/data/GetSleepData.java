/*
 * Parses sleep records that the device returns for an indexed sleep-data request and collects them
 * in the shared GlobalDataManager list. Each 7-byte reply becomes one SleepData. Its timestamp is
 * converted to local time when the base command's isNeedChangeTime flag is set. The same global
 * resend-index list serves both a full transfer and a follow-up fetch of missing indexes. The
 * integer result tells the caller whether the transfer finished, needs a resend, or should keep
 * waiting.
 */
package com.sdk.bluetooth.protocol.command.data;

import com.sdk.bluetooth.bean.SleepData;
import com.sdk.bluetooth.manage.GlobalDataManager;
import com.sdk.bluetooth.protocol.command.base.BaseIndexCommand;
import com.sdk.bluetooth.protocol.command.base.CommandConstant;
import com.sdk.bluetooth.utils.BaseUtil;
import com.sdk.bluetooth.utils.BluetoothLogger;
import com.sdk.bluetooth.utils.DateUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 获得睡眠数据类
 */
public class GetSleepData extends BaseIndexCommand {

	/**
	 * 日志 TAG
	 */
	private String TAG = this.getClass().getSimpleName();

	/**
	 * 0 means a full transfer of all records; a nonzero value is the single index being fetched,
	 * which the parser treats as the last record expected.
	 */
	private int getIndex = 0;

	public GetSleepData(CommandResultCallback commandResultCallback, int getIndex, long getIndexTime, int resultCount) {
		super(commandResultCallback, CommandConstant.COMMANDCODE_GET_SLEEPDATA, getIndex, getIndexTime, resultCount);
		this.getIndex = getIndex;
	}

	/**
	 * Result codes: 0 when the transfer or index fetch is complete, 3 for any other stored record,
	 * 4 when a resend list was built, 5 when too many records are missing, and -1 for empty
	 * content.
	 */
	@Override
	public int parse80BytesArray(int contentLen, byte[] content) {
		super.parse80BytesArray(contentLen, content);
		int code = 0;
		if (contentLen == 7) {
			// Only exactly 7-byte content is parsed: id, then a device timestamp in seconds, then
			// the type in the last byte.
			int sleep_id = (int) BaseUtil.bytesToLong(content, 0, 1);
			long sleep_time_stamp = BaseUtil.bytesToLong(content, 2, 5);
			byte sleep_type = content[6];
			long sleep_loaclTime_stamp = 0;
			if (isNeedChangeTime) {
				sleep_loaclTime_stamp = DateUtil.getLocalTimeStamp(sleep_time_stamp);
			} else {
				sleep_loaclTime_stamp = sleep_time_stamp;
			}
			BluetoothLogger.i(TAG, "查询返回 : 睡眠数据(索引号:" + sleep_id + " 设备时间撮(" + sleep_time_stamp + "),本地时间="
					+ DateUtil.dateToSec(DateUtil.timeStampToDate(sleep_loaclTime_stamp * 1000)) + " 类型:" + sleep_type + ")");
			// Index 1 of a full transfer (getIndex 0) starts a new transfer, so the list and any
			// pending resend indexes are reset before this record is stored; a by-index fetch keeps them.
			if (GlobalDataManager.getInstance().getSleepDatas() == null || GlobalDataManager.getInstance().getSleepDatas().size() == 0
					|| (sleep_id == 1 && this.getIndex == 0)) {
				GlobalDataManager.getInstance().setSleepDatas(new LinkedList<>());
				GlobalDataManager.getInstance().setIndexsResendCommand(null);
			}
			SleepData sleepData = new SleepData();
			sleepData.sleep_id = sleep_id;
			sleepData.sleep_time_stamp = sleep_time_stamp;
			sleepData.sleep_local_time_stamp = sleep_loaclTime_stamp;
			sleepData.sleep_type = sleep_type;
			GlobalDataManager.getInstance().getSleepDatas().add(sleepData);
			// A non-empty resend list means this record answers a fetch of a missing index; the
			// transfer completes once every listed index has arrived.
			if (GlobalDataManager.getInstance().getIndexsResendCommand() != null
					&& GlobalDataManager.getInstance().getIndexsResendCommand().size() != 0) {
				BluetoothLogger.i(TAG, "睡眠:这条是根据索引号获取的,索引号为:" + sleep_id);
				GlobalDataManager.getInstance().getIndexsResendCommand().remove(Integer.valueOf(sleep_id));
				if (GlobalDataManager.getInstance().getIndexsResendCommand().size() == 0) {
					return code;
				}
			} else {
                if (sleep_id == resultCount) {
                    if (GlobalDataManager.getInstance().getSleepDatas().size() == resultCount) {
                        BluetoothLogger.i(TAG, "获取完所有睡眠数据!!!");
                        return code;
                    } else {
                        BluetoothLogger.i(TAG, "睡眠:存在数据丢失,共" + resultCount + "条数据" + " 接收到的数量是" + GlobalDataManager.getInstance().getSleepDatas().size());
                        // For example, with resultCount 10 and only 3 records held, 7 are missing,
                        // so the method gives up with 5 instead of listing resends.
                        if (resultCount - GlobalDataManager.getInstance().getSleepDatas().size() > 5) {
                            return 5;
                        }
                        List<Integer> resultIndexs = new ArrayList<>();
                        GlobalDataManager.getInstance().setIndexsResendCommand(new LinkedList<>());
                        for (SleepData sleep_data : GlobalDataManager.getInstance().getSleepDatas()) {
                            resultIndexs.add(sleep_data.sleep_id);
                        }
                        // With resultCount 10 and stored ids 1-10 except 3 and 7, the resend list
                        // becomes [3, 7].
                        for (int i = 1; i < resultCount + 1; i++) {
                            if (!resultIndexs.contains(i)) {
                                GlobalDataManager.getInstance().getIndexsResendCommand().addLast(i);
                            }
                        }
                        return 4;
                    }
                } else {
                    if (this.getIndex != 0) {
                        if (this.getIndex == sleep_id) {
                            BluetoothLogger.i(TAG, "获取完索引号" + getIndex + "的数据!!!");
                            return code;
                        }
                    }
                }
            }
            return 3;
		} else if (contentLen < 1) {
			return -1;
		}
		return code;
	}
}
