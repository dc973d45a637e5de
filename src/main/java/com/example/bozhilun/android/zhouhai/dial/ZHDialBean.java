package com.example.bozhilun.android.zhouhai.dial;

/**
 * One dial row of the W30/W37 dial list.
 */
public class ZHDialBean {
}
