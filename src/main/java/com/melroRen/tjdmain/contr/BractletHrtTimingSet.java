package com.melroRen.tjdmain.contr;

/**
 * 心率定时测量设置类
 */
public class BractletHrtTimingSet {
	/** 心率定时测量设置类（数据）*/
	public static class HrtTimingSetData{
		/** 心率定时测量开关 */
		public boolean mSw_timingHrt = false;
		/** 心率定时测量间隔时间 ：单位分钟*/
		public int timingHrt = 0;
	}
}
