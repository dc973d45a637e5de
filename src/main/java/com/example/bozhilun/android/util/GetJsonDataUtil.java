/*
 * Two independent helpers: getJson reads a whole asset as one string, and writeTxtToFile appends
 * text to a file on storage.
 */
package com.example.bozhilun.android.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;

/**
 * Reads a JSON asset and appends text lines to a file.
 */
public class GetJsonDataUtil {

    /** The asset's text, or null when it can't be read. */
    public String getJson(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) sb.append(line);
            return sb.toString();
        } catch (Exception e) {
            // Any failure, such as a missing asset or a read error, gives null, so callers must
            // check the result before parsing.
            return null;
        }
    }

    /** Appends the text to filePath + fileName, creating the folder and file as needed. */
    public void writeTxtToFile(String content, String filePath, String fileName) {
        try {
            File dir = new File(filePath);
            if (!dir.exists()) dir.mkdirs();
            // The true flag opens the file in append mode, so repeated calls add to it. File(dir,
            // fileName) supplies the path separator.
            try (FileWriter writer = new FileWriter(new File(dir, fileName), true)) {
                writer.write(content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
