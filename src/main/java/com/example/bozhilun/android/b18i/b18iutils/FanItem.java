package com.example.bozhilun.android.b18i.b18iutils;

/**
 * One item of the B18i fan menu, handed to OnFanItemClickListener; nothing reads its members yet.
 */
public class FanItem {
}
