/*
 * Queries or sets one activity goal on the device and decodes a list of goals into
 * GlobalVarManager. The setting form packs a goal type, a two-byte value and a value-type flag.
 * The decoder walks the content in three-byte records, and a record's position rather than a type
 * byte decides which goal it fills.
 */
package com.sdk.bluetooth.protocol.command.setting;

import android.util.Log;

import com.sdk.bluetooth.manage.GlobalVarManager;
import com.sdk.bluetooth.protocol.command.base.BaseCommand;
import com.sdk.bluetooth.protocol.command.base.CommandConstant;
import com.sdk.bluetooth.utils.BaseUtil;

/**
 * 目标设置
 */
public class GoalsSetting extends BaseCommand {

	public GoalsSetting(CommandResultCallback callback) {
		super(callback, CommandConstant.COMMANDCODE_TARGET_SETTING,
				CommandConstant.ACTION_CHECK);

		// Query content is one zero byte, giving a length field of 1.
		byte[] content = new byte[1];

		content[0] = (byte) 0x00;

		this.setContentLen(BaseUtil.intToByteArray(content.length, 2));
		this.setContent(content);
	}

	// 设置目标
	/**
	 * @param targetType
	 *            类型，1->步数目标，2->活动卡路里目标（数值为0.01kcal），
	 *            3->距离目标（米），4->睡眠时间目标(分钟)，5->活动时长目标(分钟)
	 * @param value
	 *            目标数值
	 * @param valueType
	 *            数据类型，0：一般数据，1：推荐数据 2：系统默认值
	 */
	public GoalsSetting(CommandResultCallback callback, byte targetType,
			int value, byte valueType) {
		super(callback, CommandConstant.COMMANDCODE_TARGET_SETTING,
				CommandConstant.ACTION_SET);

		// The layout is the type at byte 0, the value in bytes 1-2 and the value type at byte 3,
		// so the value must fit in two bytes.
		byte[] content = new byte[4];
		byte[] tempShort = BaseUtil.intToByteArray(value, 2);
		content[0] = targetType;
		System.arraycopy(tempShort, 0, content, 1, 2);
		content[3] = valueType;

		this.setContentLen(BaseUtil.intToByteArray(content.length, 2));
		this.setContent(content);
	}

	@Override
	public int parse80BytesArray(int contentLen,
			byte[] content) {
		// Empty content and any length that is not a multiple of three, such as 14, return -1 with
		// no fields changed. A 15-byte reply yields five records.
		if (contentLen <= 0 || contentLen % 3 != 0) {
			return -1;
		}
		int length = contentLen / 3;
		for (int i = 0; i < length; i++) {
			int index = i * 3;
			// Each record is two value bytes followed by one flag byte. Record i starts at i*3, so
			// record 2 spans bytes 6-8.
			int value = (int) BaseUtil.bytesToLong(content,index, index + 1);
			int flag = content[index + 2] & 0xff;
			switch (i) {
			case 0:// 1->步数目标（数值以100步为单位）
				// Step goals arrive in units of 100 steps, so a raw value of 80 is stored as 8000.
				GlobalVarManager.getInstance().setStepGoalsValue(value*100);
				GlobalVarManager.getInstance().setStepGoalsFlag(flag);
				Log.i(TAG, "步数目标:" + GlobalVarManager.getInstance().getStepGoalsValue());
				break;
			case 1:// 2->活动卡路里目标（数值为0.01kcal）
				GlobalVarManager.getInstance().setCalorieGoalsValue(value);
				GlobalVarManager.getInstance().setCalorieGoalsFlag(flag);
				Log.i(TAG, "卡路里目标:" + GlobalVarManager.getInstance().getCalorieGoalsValue());
				break;
			case 2:// 3->距离目标（米）
				GlobalVarManager.getInstance().setDistanceGoalsValue(value);
				GlobalVarManager.getInstance().setDistanceGoalsFlag(flag);
				Log.i(TAG, "距离目标:" + GlobalVarManager.getInstance().getDistanceGoalsValue());
				break;
			case 3:// 4->睡眠时间目标(分钟)
				GlobalVarManager.getInstance().setSleepGoalsValue(value);
				GlobalVarManager.getInstance().setSleepGoalsFlag(flag);
				Log.i(TAG, "睡眠时间目标:" + GlobalVarManager.getInstance().getSleepGoalsValue());
				break;
			case 4:// 5->活动时长目标(分钟)
				GlobalVarManager.getInstance().setActiveTimeGoalsValue(value);
				GlobalVarManager.getInstance().setActiveTimeGoalsFlag(flag);
				Log.i(TAG, "活动时长目标:" + GlobalVarManager.getInstance().getActiveTimeGoalsValue());
				break;
			// Records past the fifth are read but dropped, and the method still returns 0.
			default:
				break;
			}
		}
		return 0;
	}
	
}
