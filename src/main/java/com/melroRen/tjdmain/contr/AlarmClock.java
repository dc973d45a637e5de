package com.melroRen.tjdmain.contr;

/**
 * 闹钟参数设置类 
 * @hide
 */
public class AlarmClock {
	/** 闹钟参数设置类(数据) */
	public static class AlarmClockData{
		/** 闹钟号 */
		public int clockId_int = 0;
		/** 闹钟开关 */
		public int clock_switch = 0;
		/** 闹钟间隔时间 */
		public int interval = 0;
		/** 闹钟小时 */
		public int hours = 0;
		/** 闹钟分钟 */
		public int minutes = 0;
		/** 闹钟星期 */
		public int week = 0;
		/** 闹钟星期数组 */
		public byte[] weeks = null;
	};
}
