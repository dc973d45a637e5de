/*
 * An empty common supertype, so content beans such as MeasureData can be handled under one type.
 */
package com.example.bozhilun.android.l890.bean;

public class BaseContentDataBean {
}
