/*
 * Turns a picked image URI into a file path. File URIs and URIs without a scheme give their path
 * directly; all others are looked up through the content resolver.
 */
package com.example.bozhilun.android.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Image file helpers.
 */
public class ImageTool {

    /** The file path behind a file or media content URI, or null. */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) return null;
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) return uri.getPath();
        String path = null;
        // The query asks only for the media DATA column, so column 0 is the path. An empty result,
        // a null cursor or a failed query leaves the path null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) path = cursor.getString(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }
}
