/*
 * Composes a dial by copying the background into a mutable ARGB_8888 bitmap and drawing the effect
 * on it at (x, y). It then writes that composite after the template bytes at two bytes per pixel,
 * row by row from the top left. buildThemeBytes always builds the preview first, so both outputs
 * show the same pixels.
 */
package com.melrenia.zhbraceletsdk.service.theme;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * A custom dial: the background with the effect (time) image drawn at (x, y), as a preview and as
 * the dial file (the template bytes, then the pixels as RGB565).
 */
public class ThemeImageBuilder {

    public static Bitmap buildPreviewBitmap(byte[] template, int type, int x, int y, Bitmap background, Bitmap effect) {
        Bitmap preview = background.copy(Bitmap.Config.ARGB_8888, true);
        if (effect != null) {
            new Canvas(preview).drawBitmap(effect, x, y, null);
        }
        return preview;
    }

    /** Pixels high byte first when highFirst, else low byte first. */
    public static byte[] buildThemeBytes(boolean highFirst, byte[] template, int type, int x, int y, Bitmap background, Bitmap effect) {
        Bitmap preview = buildPreviewBitmap(template, type, x, y, background, effect);
        int width = preview.getWidth();
        int height = preview.getHeight();
        int[] pixels = new int[width * height];
        preview.getPixels(pixels, 0, width, 0, 0, width, height);
        // Output is the template plus two bytes per pixel: a 240x240 dial adds 115200 bytes.
        byte[] out = new byte[template.length + pixels.length * 2];
        System.arraycopy(template, 0, out, 0, template.length);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // Keeps the top 5 red, 6 green and 5 blue bits and drops alpha: 0xFFFFFFFF gives
            // 0xFFFF, and 0xFFFF0000 gives 0xF800.
            int rgb565 = ((p >> 8) & 0xF800) | ((p >> 5) & 0x07E0) | ((p >> 3) & 0x001F);
            out[template.length + 2 * i] = (byte) (highFirst ? rgb565 >> 8 : rgb565);
            out[template.length + 2 * i + 1] = (byte) (highFirst ? rgb565 : rgb565 >> 8);
        }
        return out;
    }
}
