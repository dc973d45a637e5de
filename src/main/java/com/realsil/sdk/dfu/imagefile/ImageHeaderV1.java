/*
 * Decodes an image header as a little-endian record of chip type, OTA flag, image id, version,
 * CRC16 and size. It works on the first 12 bytes of headerBytes and on the headerType, sizeHint
 * and skipImageId fields, and it reads them only after the base parseHeader has run.
 */
package com.realsil.sdk.dfu.imagefile;

import com.realsil.sdk.dfu.image.ImageHeaderBase;
import com.realsil.sdk.logging.Logger2;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Locale;

public class ImageHeaderV1 extends ImageHeaderBase {
    public ImageHeaderV1(InputStream is) throws IOException {
        super(is);
    }

    @Override
    public void parseHeader() throws IOException {
        super.parseHeader();

        // Relative reads walk the fixed layout: byte 0 chip type, byte 1 OTA flag, bytes 2-3 image
        // id, bytes 4-5 version, bytes 6-7 CRC16 and bytes 8-11 size.
        ByteBuffer header = ByteBuffer.wrap(headerBytes, 0x00, 12);
        header.order(ByteOrder.LITTLE_ENDIAN);
        if (headerType == 0) {
            icType = header.get();
            otaFlag = header.get();
            // Masking gives an unsigned 16-bit value. For example, bytes 0x34 0x12 give 0x1234
            // rather than a sign-extended int.
            imageId = (header.getShort() & 0xFFFF);
            imageVersion = (header.getShort() & 0xFFFF);
            crc16 = header.getShort();
            // A positive sizeHint keeps the size already set and leaves bytes 8-11 unread.
            if (sizeHint <= 0) {
                imageSize = header.getInt();
            }
        } else {
            icType = header.get();
            otaFlag = header.get();
            if (!skipImageId) {
                imageId = (header.getShort() & 0xFFFF);
            }
            // Version bytes are read and dropped so that the CRC still comes from bytes 6-7. In
            // this branch imageVersion and imageSize are left as they were.
            header.getShort();
            crc16 = header.getShort();
            header.getInt();
        }

        Logger2.info(String.format(Locale.US, "binHeader: " +
                        "icType=0x%02X, otaFlag=0x%02X, imageId=0x%04X, imageVersion=0x%08X, crc16=0x%04X, imageSize=0x%08X(%d)",
                icType,
                otaFlag,
                imageId,
                imageVersion,
                crc16,
                imageSize
                , imageSize
        ));
    }
}
