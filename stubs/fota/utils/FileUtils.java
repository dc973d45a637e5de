// Stands in for the vendor OTA SDK's file helper (fota.utils), which can't be had.
package fota.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileUtils {
    private FileUtils() {
    }

    /** The whole file's bytes; IOException when it is missing or unreadable. */
    public static byte[] readFile(String path) throws IOException {
        File file = new File(path);
        byte[] out = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int off = 0;
            while (off < out.length) {
                int n = in.read(out, off, out.length - off);
                if (n < 0) break;
                off += n;
            }
        }
        return out;
    }
}
