/*
 * Reads the whole file into memory, then decides by its first two bytes. A pack is split into one
 * byte array per table entry; anything else becomes one image. Each array is wrapped in the header
 * class chosen by headerVersion (1, 2, or any other value for V3), parsed, and then checked
 * against the primary IC type. Every failure surfaces as a DfuException with ERROR_LOAD, except
 * the IC check, which uses ERROR_IC_MISMATCH.
 */
package com.realsil.sdk.dfu.loader;

import com.realsil.sdk.dfu.DfuException;
import com.realsil.sdk.dfu.image.DfuParams;
import com.realsil.sdk.dfu.image.ImageHeaderBase;
import com.realsil.sdk.dfu.imagefile.ImageHeaderV1;
import com.realsil.sdk.dfu.imagefile.ImageHeaderV2;
import com.realsil.sdk.dfu.imagefile.ImageHeaderV3;
import com.realsil.sdk.dfu.model.ImageSet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a firmware file: either one image (12-byte header and payload) or a pack, which starts
 * with the signature 0x55AA and an image count (2 bytes LE each), then per image its offset and
 * length in the file (4 bytes LE each). File location 1 reads the path from the app's assets, any
 * other a file on disk. With the IC check on, every image must be for the primary IC type.
 */
public class ImageLoader {
    public static final int PACK_SIGNATURE = 0x55AA;

    protected static ImageSet load(DfuParams params, boolean fromAssets, int headerVersion) throws DfuException {
        byte[] file = readFile(params, fromAssets);
        ImageSet set = new ImageSet();
        // A file under 4 bytes, or one that does not start with the bytes AA 55, is taken as a
        // single image.
        if (file.length >= 4 && u16(file, 0) == PACK_SIGNATURE) {
            int count = u16(file, 2);
            for (int i = 0; i < count; i++) {
                int entry = 4 + i * 8;
                // Each entry is 8 bytes after the 4-byte head, so entry 2 sits at bytes 20 to 27.
                if (entry + 8 > file.length) {
                    throw new DfuException("pack table truncated", DfuException.ERROR_LOAD);
                }
                // Two little-endian halves form 32 bits; a value of 0x80000000 or more turns
                // negative and is rejected below.
                int offset = u16(file, entry) | (u16(file, entry + 2) << 16);
                int length = u16(file, entry + 4) | (u16(file, entry + 6) << 16);
                // Comparing offset with file.length minus length avoids overflowing offset plus
                // length. In a 1000-byte file, offset 900 with length 200 fails because 900 > 800.
                if (offset < 0 || length < 0 || offset > file.length - length) {
                    throw new DfuException("pack entry " + i + " out of the file", DfuException.ERROR_LOAD);
                }
                byte[] image = new byte[length];
                System.arraycopy(file, offset, image, 0, length);
                // The hint is the entry's length minus the 12-byte header, so a 1036-byte entry
                // gives 1024.
                set.images.add(header(params, image, headerVersion, length - ImageHeaderBase.HEADER_SIZE));
            }
        } else {
            // A single image gets hint 0, so parseHeader does not override imageSize.
            set.images.add(header(params, file, headerVersion, 0));
        }
        return set;
    }

    private static ImageHeaderBase header(DfuParams params, byte[] image, int version, int sizeHint) throws DfuException {
        ImageHeaderBase header;
        try {
            InputStream in = new ByteArrayInputStream(image);
            header = version == 1 ? new ImageHeaderV1(in) : version == 2 ? new ImageHeaderV2(in) : new ImageHeaderV3(in);
            // Negative hints, which come from entries shorter than the header, become 0.
            header.sizeHint = Math.max(sizeHint, 0);
            header.parseHeader();
        } catch (IOException e) {
            throw new DfuException(e.getMessage(), DfuException.ERROR_LOAD);
        }
        // The check runs after parsing because the IC type comes from the decoded header.
        if (params.isIcCheckEnabled() && header.getIcType() != params.getPrimaryIcType()) {
            throw new DfuException("image for IC type " + header.getIcType(), DfuException.ERROR_IC_MISMATCH);
        }
        return header;
    }

    private static byte[] readFile(DfuParams params, boolean fromAssets) throws DfuException {
        String path = params.getFilePath();
        if (path == null) {
            throw new DfuException("no firmware file", DfuException.ERROR_LOAD);
        }
        // try-with-resources closes the stream on both success and failure.
        try (InputStream in = fromAssets ? params.getContext().getAssets().open(path) : new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads until the end of the stream; the whole file stays in memory.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new DfuException("can't read " + path + ": " + e.getMessage(), DfuException.ERROR_LOAD);
        }
    }

    private static int u16(byte[] b, int i) {
        // Little-endian: the bytes 34 12 give 0x1234.
        return (b[i] & 0xFF) | ((b[i + 1] & 0xFF) << 8);
    }
}
