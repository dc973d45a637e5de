/*
 * Declares an empty class with no fields or methods, so it carries no data.
 */
package com.example.bozhilun.android.yak.bean;

public class YakDetailBloodBean {
}
