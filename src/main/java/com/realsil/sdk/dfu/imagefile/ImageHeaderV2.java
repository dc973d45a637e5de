/*
 * Decodes a header in which all fields are 16-bit little-endian: flash address, image id, version,
 * CRC16 and a size counted in 4-byte words. The OTA flag comes from byte 10. The chip type is
 * always set to 3 rather than read, and getSize turns the word count into a byte count.
 */
package com.realsil.sdk.dfu.imagefile;

import com.realsil.sdk.dfu.image.ImageHeaderBase;
import com.realsil.sdk.logging.Logger2;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Locale;

public class ImageHeaderV2 extends ImageHeaderBase {
    public ImageHeaderV2(InputStream is) throws IOException {
        super(is);
    }

    @Override
    public void parseHeader() throws IOException {
        super.parseHeader();

        ByteBuffer header = ByteBuffer.wrap(headerBytes, 0x00, 12);
        header.order(ByteOrder.LITTLE_ENDIAN);
        // This format carries no chip type field, so every header parsed here reports 3.
        icType = 3;
        flashAddress = header.getShort() & 0xffff;
        imageId = header.getShort() & 0xffff;
        imageVersion = header.getShort() & 0xffff;
        crc16 = header.getShort();
        imageSize = header.getShort() & 0xffff;  // in units of 4 bytes

        // Absolute indexing reads byte 10 directly, independent of the buffer position after the
        // five 16-bit reads.
        otaFlag = headerBytes[10];
        byte crtOTAVer = headerBytes[11];
        Logger2.debug(String.format(Locale.US, "flashAddr=0x%04X, imageId=0x%04X, imageVersion=0x%08X(%d), crc16=0x%04X, imageSize=0x%04X(%d), otaFlag=0x%02X",
                flashAddress, imageId, imageVersion, imageVersion, crc16, imageSize, imageSize, otaFlag));

    }

    @Override
    public int getSize() {
        // Converts words to bytes and subtracts headerOffset. For example, imageSize 0x0100 gives
        // 1024 bytes, and with headerOffset 12 the result is 1012.
        return imageSize * 4 - headerOffset;
    }
}
