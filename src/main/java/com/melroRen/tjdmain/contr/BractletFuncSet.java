/*
 * Holds a wristband's main feature switches as booleans beside byte-array forms; nothing here
 * converts between them, so whoever fills one must keep the other matching.
 */
package com.melroRen.tjdmain.contr;

/**
 * 手环主功能参数设置类  ;
 */
public class BractletFuncSet {
	/** 手环主功能参数设置类（数据） */
	public static class FuncSetData{
		/** 管理包标志位（true:有管理包；false:没有管理包。） */
		public boolean mSW_manage = false;
		/** 久坐提醒（true:开启；false:关闭。） */
		public boolean mSW_sed = false;
		/** 饮水提醒（true:开启；false:关闭。） */
		public boolean mSW_drink = false;
		/** 遥控拍照（true:开启；false:关闭。） */
		public boolean mSW_camera = false;
		/** 防丢器（true:开启；false:关闭。） */
		public boolean mSW_antilost = false;
		
		/** 手环主功能参数toByte数组 */
		public byte[] bits0 = null;
	 	public byte[] bits1 = null;
	 	/** 整合后的toByte */
	 	public byte[] bitsAll = null;
	}
	
}
