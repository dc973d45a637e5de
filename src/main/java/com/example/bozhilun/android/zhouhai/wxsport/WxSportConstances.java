/*
 * Declares an empty class with no fields or methods.
 */
package com.example.bozhilun.android.zhouhai.wxsport;

public class WxSportConstances {
}
