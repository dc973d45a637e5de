/*
 * Hashes a file in 8 KB reads, so a large file is never held in memory whole.
 */
package com.evmero.protocol.util;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class Md5Util {

    /** Lower-case hex MD5 of the file, "" when it can't be read. */
    public static String getFileMd5(String path) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                md.update(buf, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                // %02x pads each byte, so the result is always 32 characters.
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any exception, including a missing file, becomes an empty result, so callers must
            // treat an empty string as failure.
            return "";
        }
    }
}
