/*
 * Static file helpers: copying an asset into a file, placing dial files under the app's private
 * files folder, reading a whole file into memory, and decoding an image at a reduced size.
 * copyAssetsFile combines the first two, so a dial asset ends up at getDialFilePath(name), in a
 * folder created on first use.
 */
package com.example.bozhilun.android.h8.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.example.bozhilun.android.MyApp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers: assets to files, file bytes, scaled bitmap decoding, the dial files' folder.
 */
public class FileOperUtils {

    /** Copies the asset to the destination file; false when it can't. */
    public static boolean copyFromAssetsToSdcard(String assetName, String dest, Context context) {
        // try-with-resources closes both streams even when the copy fails partway; a partly
        // written file can remain after false is returned.
        try (InputStream in = context.getAssets().open(assetName); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Where the dial file of that name is kept: the app's files folder, "dial". */
    public static String getDialFilePath(String fileName) {
        File dir = new File(MyApp.getContext().getFilesDir(), "dial");
        if (!dir.exists()) dir.mkdirs();
        return new File(dir, fileName).getAbsolutePath();
    }

    /** Copies the asset of that name to its dial file path. */
    public static boolean copyAssetsFile(String fileName) {
        return copyFromAssetsToSdcard(fileName, getDialFilePath(fileName), MyApp.getContext());
    }

    /** The file's bytes; empty when it can't be read. */
    public static byte[] FileToByte(File file) {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        } catch (Exception e) {
            // An empty array, never null, also comes back for a missing file, so callers must test
            // the length.
            return new byte[0];
        }
    }

    /** The image scaled to width x height; null when the file can't be decoded. */
    public static Bitmap compressBySize(String path, int width, int height) {
        if (path == null) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode fills only outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // The final scale ignores aspect ratio: the 1000x750 decode from that example becomes
        // exactly 500x500.
        return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
