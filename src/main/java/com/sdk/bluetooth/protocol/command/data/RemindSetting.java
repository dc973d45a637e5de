/*
 * Builds reminder commands and parses reminder records sent back by the device. The constructors
 * fill a content payload for setting, deleting or querying reminders. The first payload byte is
 * the operation code: 0 add, 1 modify, 2 delete one, 3 delete all. The indexed constructor pairs
 * with parse80BytesArray, which turns each returned record into a RemindData in the shared
 * GlobalDataManager list. In that mode it also rebuilds the global list of indexes still missing.
 */
package com.sdk.bluetooth.protocol.command.data;

import com.sdk.bluetooth.bean.RemindData;
import com.sdk.bluetooth.manage.GlobalDataManager;
import com.sdk.bluetooth.protocol.command.base.BaseIndexCommand;
import com.sdk.bluetooth.protocol.command.base.CommandConstant;
import com.sdk.bluetooth.utils.BaseUtil;
import com.sdk.bluetooth.utils.BluetoothLogger;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 提醒设置类
 */
public class RemindSetting extends BaseIndexCommand {

	/**
	 * 日志 TAG
	 */
	private static final String TAG = RemindSetting.class.getSimpleName();

	/**
	 * Holds the operation code of a set command, exposed by getOpeartion. It stays 0 for the query
	 * and indexed constructors.
	 */
	private byte opeartion;

	/**
	 * A value above 0 turns on missing-index tracking during parsing, and the record with this id
	 * ends the fetch.
	 */
	private int getIndex=0;

	// 全部删除
	public RemindSetting(CommandResultCallback commandResultCallback) {
		// The payload is a single byte, operation 3, so the device deletes every reminder.
		super(commandResultCallback, CommandConstant.COMMANDCODE_REMIND_SETTING, CommandConstant.ACTION_SET);
		int content_len=1;
		byte[] content_len_bytes=BaseUtil.intToByteArray(content_len,2);
		byte[] content = new byte[content_len];
		content[0]=3;
		BluetoothLogger.i(TAG, "设置 : 准备设置(全部删除)!!!");
		super.setContentLen(content_len_bytes);
		super.setContent(content);
	}

	public RemindSetting(CommandResultCallback commandResultCallback, byte opeartion, byte type, byte hour, byte min,
                         byte cycle, byte action) {
		super(commandResultCallback, CommandConstant.COMMANDCODE_REMIND_SETTING, CommandConstant.ACTION_SET);
		int content_len = 6;
		byte[] content_len_bytes = BaseUtil.intToByteArray(content_len, 2);
		byte[] content = new byte[content_len];
		this.opeartion = opeartion;
		content[0] = opeartion;// 操作(0:新增 1:修改 2:单删除 3:全删除)
		content[1] = type;// 具体类型
		content[2] = hour;// 时 24
		content[3] = min;// 分 60
		content[4] = cycle;// freq_block
		content[5] = action;// freq_action
		super.setContentLen(content_len_bytes);
		super.setContent(content);
	}

	// 查询
	public RemindSetting(CommandResultCallback commandResultCallback,int getIndex) {
		super(commandResultCallback, CommandConstant.COMMANDCODE_REMIND_SETTING, CommandConstant.ACTION_CHECK);
		this.getIndex =getIndex;
		int content_len=1;
		byte[] content = new byte[content_len];
		byte[] content_len_bytes=BaseUtil.intToByteArray(content_len,2);
		content[0]=0;
		super.setContentLen(content_len_bytes);
		super.setContent(content);
	}

	// 设置(新增,修改,单条删除,全部删除)
	public RemindSetting(CommandResultCallback commandResultCallback, int len,byte opeartion, byte type, byte hour, byte min,
                         byte cycle, byte action,byte[] content,byte lock_start_1,byte lock_start_2,byte lock_end_1,byte lock_end_2,byte lock_action) {
		super(commandResultCallback, CommandConstant.COMMANDCODE_REMIND_SETTING, CommandConstant.ACTION_SET);
		// The caller supplies the total length. For operations other than 3 it must be at least 6.
		// For modify it must be at least 11, and it must also cover any custom text copied in.
		// Otherwise the fixed-offset writes go past the array.
		int content_len = len;
		byte[] content_len_bytes = BaseUtil.intToByteArray(content_len, 2);
		byte[] content_all = new byte[content_len];
		this.opeartion = opeartion;
		if(opeartion==3){
			content_all[0] = opeartion;// 操作(0:新增 1:修改 2:单删除 3:全删除)
			BluetoothLogger.i(TAG, "设置 : 准备设置(全部删除)!!!");
		}else{
			content_all[0] = opeartion;// 操作(0:新增 1:修改 2:单删除 3:全删除)
			content_all[1] = type;// 具体类型
			content_all[2] = hour;// 时 24
			content_all[3] = min;// 分 60
			content_all[4] = cycle;// freq_block
			content_all[5] = action;// freq_action
			switch (opeartion) {
				case 0:
					// For an add, custom text follows straight after the 6 fixed bytes.
					if(type==CommandConstant.REMINDTYPE_CUSTOM&&content!=null){
						System.arraycopy(content, 0, content_all, 6, content.length);
					}
					BluetoothLogger.i(TAG, "设置 : 准备设置(新增)!!!");
					break;
				case 1:
					// For a modify, five lock bytes sit at offsets 6-10, so custom text starts at
					// offset 11.
					content_all[6] = lock_start_1;
					content_all[7] = lock_start_2;
					content_all[8] = lock_end_1;
					content_all[9] = lock_end_2;
					content_all[10] = lock_action;
					if(type==CommandConstant.REMINDTYPE_CUSTOM&&content!=null){
						System.arraycopy(content, 0, content_all, 11, content.length);
					}
					BluetoothLogger.i(TAG, "设置 : 准备设置(修改)!!!");
					break;
				case 2:
					BluetoothLogger.i(TAG, "设置 : 准备设置(单条删除)!!!");
					break;
			}
		}
		super.setContentLen(content_len_bytes);
		super.setContent(content_all);
	}

	public RemindSetting(CommandResultCallback commandResultCallback,int getIndex,long getIndexTime, int resultCount) {
		super(commandResultCallback, CommandConstant.COMMANDCODE_REMIND_SETTING,getIndex, getIndexTime, resultCount);
		this.getIndex=getIndex;
	}

	@Override
	public int parse80BytesArray(int contentLen, byte[] content) {
		int code;
		// Content shorter than 6 bytes returns -1 and adds nothing.
		if (contentLen >= 6) {
			int infoIndex = content[0] & 0xFF;// 索引值
			int type = content[1] & 0xFF;// 具体类型
			int hour = content[2] & 0xFF;// 时
			int min = content[3] & 0xFF;// 分
			int week = content[4];// 周期
			int isSetOk = content[5] & 0xFF; // 开关
			String remindContent="";
			// Any bytes after the sixth are decoded as UTF-8 reminder text. If decoding fails, the
			// text stays empty and remind_text is left unset.
			if(contentLen>6) {
				try {
					remindContent = new String(content, 6, contentLen - 6, "utf-8");// 解析文字
				} catch (Exception e) {
				}
			}
			// Index 1 marks the first record of a new listing, so the shared list is replaced
			// rather than appended to.
			if (GlobalDataManager.getInstance().getRemindDatas() == null ||
					GlobalDataManager.getInstance().getRemindDatas().size() == 0 || infoIndex == 1) {
				GlobalDataManager.getInstance().setRemindDatas(new LinkedList<>());
			}
			RemindData remindData = new RemindData();
			remindData.remind_id=infoIndex;
			remindData.remind_type= type;
			remindData.remind_time_hours= hour;
			remindData.remind_time_minutes = min;
			// content[4] was read without masking, but casting it back to byte restores the raw
			// bits. Dropping the first character of the binary string keeps the remaining seven.
			String remindWeek=BaseUtil.bytes2BinaryStr(new byte[]{(byte) week});
			remindWeek=remindWeek.substring(1, 8);
			remindData.remind_week=remindWeek;
			remindData.remind_set_ok=isSetOk;
			BluetoothLogger.i(TAG,"remindContent.len :"+remindContent.length());
			if(!remindContent.isEmpty())
			remindData.remind_text=remindContent;
			// The time is checked only after the object is built. A record that fails is discarded
			// before it reaches the shared list, and the method returns -1.
			if(hour > 24 || hour < 0 || min < 0 || min > 60){
				BluetoothLogger.i(TAG, "获取提醒数据异常!!");
				return -1;
			}
			GlobalDataManager.getInstance().getRemindDatas().add(remindData);
			BluetoothLogger.i(TAG,"提醒:索引值("+infoIndex+") "+"类型("+type+") "+"时("+hour+") "+"分("+min+") "+"周期("+remindData.remind_week+") "
					+"开关("+remindData.remind_set_ok+") "+"自定义内容("+remindContent+")");
			// The missing-index list is rebuilt from scratch after every record. For example, with
			// resultCount 4 and stored ids 1, 2 and 4, it becomes [3].
			if(getIndex>0) {
				List<Integer> resultIndexs = new ArrayList<>();
				GlobalDataManager.getInstance().setIndexsResendCommand(new LinkedList<>());
				for (RemindData remind_data : GlobalDataManager.getInstance().getRemindDatas()) {
					resultIndexs.add(remind_data.remind_id);
				}
				for (int i = 1; i < resultCount + 1; i++) {
					if (!resultIndexs.contains(i)) {
						GlobalDataManager.getInstance().getIndexsResendCommand().addLast(i);
					}
				}
                if (infoIndex== getIndex) {
					return 0;
                }
			}
			// Returns 3 for each other accepted record, and 0 when the record with the requested
			// index arrives.
			return 3;
		} else {
			code = -1;
		}
		return code;
	}

	/**
	 * Returns the operation code recorded by a set constructor.
	 */
	public byte getOpeartion() {
		return opeartion;
	}

}
