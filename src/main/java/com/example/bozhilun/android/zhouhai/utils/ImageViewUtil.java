/*
 * Works out where a bitmap actually appears inside a view under center-inside scaling, returned as
 * a Rect in view coordinates. Both public overloads pass their sizes to one private helper, which
 * first picks a scale and then centres the scaled image.
 */
package com.example.bozhilun.android.zhouhai.utils;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

public class ImageViewUtil {


    /**
     * A side that already fits gets an infinite scale so it can never be the smaller one; if both
     * sides fit, the bitmap keeps its size. Example: a 200x100 bitmap in a 100x100 view gives
     * widthScale 0.5 and heightScale infinity, so scale is 0.5, the scaled size is 100x50, dy is
     * 25, and the result is Rect(0, 25, 100, 75).
     */
    private static Rect getBitmapRectCenterInsideHelper(int bitmapWidth, int bitmapHeight,
                                                        int viewWidth, int viewHeight) {

        double widthScale;
        double heightScale;
        if (viewWidth < bitmapWidth) {
            widthScale = (viewWidth + 0.0) / bitmapWidth;
        } else {
            widthScale = Double.POSITIVE_INFINITY;
        }
        if (viewHeight < bitmapHeight) {
            heightScale = (viewHeight + 0.0) / bitmapHeight;
        } else {
            heightScale = Double.POSITIVE_INFINITY;
        }

        double scale;
        double widthAfterScale;
        double heightAfterScale;
        // Using the smaller scale makes the image fit on both sides, and the side that limited it
        // fills the view exactly.
        if (widthScale == Double.POSITIVE_INFINITY
                && heightScale == Double.POSITIVE_INFINITY) {
            scale = 1.0;
            widthAfterScale = bitmapWidth;
            heightAfterScale = bitmapHeight;
        } else if (widthScale <= heightScale) {
            scale = widthScale;
            widthAfterScale = viewWidth;
            heightAfterScale = bitmapHeight * scale;
        } else {
            scale = heightScale;
            widthAfterScale = bitmapWidth * scale;
            heightAfterScale = viewHeight;
        }

        int dx = 0;
        int dy = 0;
        // The side that matches the view needs no offset; if neither side matches (the image is
        // smaller than the view), both axes are centred.
        if (widthAfterScale == viewWidth) {
            dy = (int) Math.round((viewHeight - heightAfterScale) / 2.0);
        } else if (heightAfterScale == viewHeight) {
            dx = (int) Math.round((viewWidth - widthAfterScale) / 2.0);
        } else {
            dx = (int) Math.round((viewWidth - widthAfterScale) / 2.0);
            dy = (int) Math.round((viewHeight - heightAfterScale) / 2.0);
        }

        int top = dy;
        int left = dx;
        // Scaled sizes are rounded up, so the right and bottom edges can lie up to one pixel
        // beyond the exact scaled size.
        int bottom = (int) Math.ceil(heightAfterScale) + dy;
        int right = (int) Math.ceil(widthAfterScale) + dx;
        return new Rect(left, top, right, bottom);
    }

    /**
     * 当imageview scaleType=centerinside时,获取图片真实显示的区域
     *
     * @param bitmap
     * @param view
     * @return
     */
    public static Rect getBitmapRectCenterInside(Bitmap bitmap, View view) {
        // Uses the view's current size, which is zero before layout; in that case both scales are
        // 0 and the result is an empty rect at the origin.
        return getBitmapRectCenterInsideHelper(bitmap.getWidth(), bitmap.getHeight(),
                view.getWidth(), view.getHeight());
    }

    /**
     * 当imageview scaleType=centerinside时,获取图片真实显示的区域。
     *
     * @param bitmapWidth
     * @param bitmapHeight
     * @param viewWidth
     * @param viewHeight
     * @return
     */
    public static Rect getBitmapRectCenterInside(int bitmapWidth, int bitmapHeight,
                                                 int viewWidth, int viewHeight) {
        return getBitmapRectCenterInsideHelper(bitmapWidth, bitmapHeight, viewWidth, viewHeight);
    }
}
