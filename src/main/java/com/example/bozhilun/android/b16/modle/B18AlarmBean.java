package com.example.bozhilun.android.b16.modle;

/**
 * One watch alarm, handed to the XWatch alarm listeners; nothing reads its members yet.
 */
public class B18AlarmBean {
}
