package com.melroRen.tjdmain.contr;

/**
 * 手环饮水提醒参数设置类
 * @hide
 */
public class BractletDrinkSet {
	/** 手环饮水提醒参数设置类（数据） */
	public static class DrinkSetData{
		/** 总时间：(hour*60＋minute) */
	 	public int allminutes = 0;
		/** 小时：0-23 */
	 	public int hour = 0;
		/** 分钟：0-59 */
	 	public int minute = 0;
	}
}
