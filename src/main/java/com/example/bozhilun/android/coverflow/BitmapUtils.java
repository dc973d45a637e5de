/*
 * Builds a mirrored, fading reflection of the bottom part of a bitmap. One createBitmap call crops
 * the bottom slice and flips it vertically. A gradient drawn over it then fades it from partly
 * opaque at the top to transparent at the bottom. Any failure returns null rather than throwing.
 */
package com.example.bozhilun.android.coverflow;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

public class BitmapUtils {
        public static Bitmap createReflectedBitmap(Bitmap bitmap, float percentage) {
            if (bitmap == null) {
                return null;
            }

            int srcW = bitmap.getWidth();
            int srcH = bitmap.getHeight();
            int newW = bitmap.getWidth();
            int reflectH = 0;
            // A percentage of 0 picks one third of the height, so a height of 300 gives a
            // 100-pixel reflection. Otherwise the height is scaled, so 300 * 0.25 gives 75.
            if (percentage == 0) {
                reflectH = srcH / 3;
            } else {
                reflectH = (int) (srcH * percentage);
            }


            if (srcW == 0 || srcH == 0) {
                return null;
            }
            // 定义矩阵对象
            Matrix matrix = new Matrix();
            // 垂直翻转
            matrix.preScale(1, -1);

            // 将矩阵应用到原图底部，返回一个宽度不变，高度为倒影高度的倒影图片
            Bitmap reflectionImage = null;
            try {
                // This copies rows srcH - reflectH through srcH, and the -1 vertical scale makes
                // the last source row the first row of the result. A percentage above 1, or a
                // reflection height of 0, makes createBitmap throw, and the catch turns that into
                // null.
                reflectionImage = Bitmap.createBitmap(
                        bitmap,
                        0,
                        srcH - reflectH,
                        newW,
                        reflectH,
                        matrix,
                        false);
                if (reflectionImage == null) {
                    return null;
                }

                // 将倒影图片初始化到画板
                Canvas canvas = new Canvas(reflectionImage);

                // 初始化画笔
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                // 创建线性渐变LinearGradient对象
                LinearGradient shader = new LinearGradient(
                        0, 0, 0, reflectionImage.getHeight(),
                        0x70ffffff, 0x00ffffff, Shader.TileMode.MIRROR);
                // With DST_IN the reflection's pixels are kept but their alpha is multiplied by
                // the gradient's alpha, which runs from 0x70 at the top to 0 at the bottom.
                paint.setShader(shader);
                // 用渐变的透明度遮罩倒影图片
                paint.setXfermode(new PorterDuffXfermode(
                        PorterDuff.Mode.DST_IN));
                // 画布画出反转图片大小区域，然后把渐变效果加到其中，就出现了图片的倒影效果
                canvas.drawRect(0, 0, newW, reflectionImage.getHeight(), paint);


            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

            return reflectionImage;
        }
}
