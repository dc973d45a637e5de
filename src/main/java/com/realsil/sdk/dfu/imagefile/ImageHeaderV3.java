/*
 * Decodes an image header laid out as chip type, secure version, two unused bytes, image id, CRC16
 * and a 32-bit size, all little-endian within the first 12 bytes of headerBytes. headerType
 * selects a full parse or a partial one. In the partial parse the secure version and size are left
 * untouched, and so is the image id when skipImageId is set. otaFlag and imageVersion are never
 * assigned here.
 */
package com.realsil.sdk.dfu.imagefile;

import com.realsil.sdk.dfu.image.ImageHeaderBase;
import com.realsil.sdk.logging.Logger2;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Locale;

public class ImageHeaderV3 extends ImageHeaderBase {
    public ImageHeaderV3(InputStream is) throws IOException {
        super(is);
    }


    @Override
    public void parseHeader() throws IOException {
        super.parseHeader();
        ByteBuffer header = ByteBuffer.wrap(headerBytes, 0x00, 12);
        header.order(ByteOrder.LITTLE_ENDIAN);

        // Byte 0 is the chip type, byte 1 the secure version, bytes 4-5 the image id, bytes 6-7
        // CRC16 and bytes 8-11 the size. The size is read only when sizeHint is not positive.
        if (headerType == 0) {
            icType = header.get();
            secureVersion = header.get();
            // Skips bytes 2-3 so that the next read lands on the image id.
            header.getShort();
            imageId = (header.getShort() & 0xFFFF);
            crc16 = header.getShort();
            if (sizeHint <= 0) {
                imageSize = header.getInt();
            }
        } else {
            icType = header.get();
            // Discarded reads keep the position in step with the full layout, so the CRC is still
            // taken from bytes 6-7.
            header.get();
            header.getShort();
            if (!skipImageId) {
                imageId = (header.getShort() & 0xFFFF);
            }
            crc16 = header.getShort();
            header.getInt();
        }

        Logger2.debug(String.format(Locale.US, "icType=0x%02x, secure_version=0x%02x, otaFlag=0x%02x, imageId=0x%04x, " +
                        "imageVersion=0x%08X, crc16=0x%04x, imageSize=0x%08X(%d)",
                icType,
                secureVersion,
                otaFlag,
                imageId,
                imageVersion,
                crc16,
                imageSize,
                imageSize));
    }
}
