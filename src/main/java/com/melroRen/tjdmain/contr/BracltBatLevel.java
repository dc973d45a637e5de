package com.melroRen.tjdmain.contr;

/**
 * 获取手环电量等级数据类
 */
public class BracltBatLevel {
	/** 获取手环电量等级数据类（数据） */
	public static class BatLevel{
		/** 电量等级 */
		public int batlevel = 0;
	}
}
