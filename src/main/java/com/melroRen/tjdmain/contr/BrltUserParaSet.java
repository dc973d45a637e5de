/*
 * Holds a user's height, age, weight and gender as unchecked ints.
 */
package com.melroRen.tjdmain.contr;

/**
 * 手环用户参数设置类  ;
 */

public class BrltUserParaSet {
	/** 手环用户参数设置类（数据） */
	public static class UserParaSetData{
		public int mHeight;
		public int mAge;
		public int mWeight;
		public int mGender;
	}
}
