/*
 * A plain mutable record of one plan entry; every number starts at zero and the title starts
 * empty.
 */
package com.melroRen.tjdmain.contr;

/**
 * 计划参数设置类
 * @hide
 */
public class BracltPlan {
	/** 计划参数设置类（数据） */
	public static class PlanSetData{
		public int mYear = 0;
		public int mMonth = 0;
		public int mDay = 0;
		public int mHour = 0;
		public int mMinute = 0;
		public int mRepeat = 0;
		public int mIndex = 0;
		public int mEm = 0;
		public String mTitle = "";
	}
}
