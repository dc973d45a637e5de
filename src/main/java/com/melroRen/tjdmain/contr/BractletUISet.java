package com.melroRen.tjdmain.contr;

/**
 * 手环功能按键显示参数设置类 ;
 * 手环功能按键数据
 */
public class BractletUISet {
	/** 手环功能按键显示参数设置类（数据） */
	public static class UISetData{
		/** 运动步数显示 */
		public boolean mSW_step = false;
		/** 里程显示 */
		public boolean mSW_dis = false;
		/** 卡路里显示 */
		public boolean mSW_kal = false;
		/** 心率检测显示  */
		public boolean mSW_hear = false;
		/** 手机拍照 */
		public boolean mSW_pree = false;
		/** 查找手机  */
		public boolean mSW_find = false;
		/** 物理按键功能使能 */
		public boolean mSW_shut = false;
		/** 查找手环  */
		public boolean mSW_mac = false;
		
		/** 手环功能按键显示参数的toByte数组 */
		public byte[] bits0 = null;
	 	/**
	 	 * The two byte arrays start as null; this class never builds bitsAll from them.
	 	 */
	 	public byte[] bits1 = null;
	 	/** 整合后的toByte */
	 	public byte[] bitsAll = null;
	}
	
}
