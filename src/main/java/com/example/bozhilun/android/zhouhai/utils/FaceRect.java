/*
 * Holds one detected face: bound and raw_bound rectangles, both created empty in the constructor,
 * point arrays that start as null, and a score. toString shows only bound.
 */
package com.example.bozhilun.android.zhouhai.utils;

import android.graphics.Point;
import android.graphics.Rect;

public class FaceRect {
    public Rect bound;

    public FaceRect() {
        this.bound = new Rect();
        this.raw_bound = new Rect();
    }

    public Point[] point;
    public float score;

    public Rect raw_bound;
    public Point[] raw_point;

    @Override
    public String toString() {
        return bound.toString();
    }

}
