/*
 * Tests for reading firmware image files: the three header formats, a pack that holds two V3
 * images, loads rejected for a short header or another chip's image, and version text in each
 * format. Images are built byte by byte, written to a temporary file in the app cache, and loaded
 * through DfuParams, which carry the file path and the target chip type.
 */
package com.realsil.sdk.dfu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.realsil.sdk.dfu.image.DfuParams;
import com.realsil.sdk.dfu.image.FirmwareVersion;
import com.realsil.sdk.dfu.image.ImageHeaderBase;
import com.realsil.sdk.dfu.imagefile.ImageFileLoader;
import com.realsil.sdk.dfu.imagefile.ImageHeaderV1;
import com.realsil.sdk.dfu.imagefile.ImageHeaderV2;
import com.realsil.sdk.dfu.imagefile.ImageHeaderV3;
import com.realsil.sdk.dfu.protocol.ProtocolType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImageFileLoaderTest {

    /**
     * Keeps the low 8 bits of each int, so 0xCD becomes the byte 0xCD (-51 as a Java byte).
     */
    private static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            b[i] = (byte) values[i];
        }
        return b;
    }

    /** A V3 image: IC type, secure version, 2 spare bytes, id, crc, payload size, payload. */
    private static byte[] v3Image(int icType, int id, int... payload) {
        // Layout, 12 header bytes: IC type; 7; two zeros; the ID in little-endian order; CRC
        // 0x1234 as 34 12; the payload length as a 4-byte little-endian value with only its low
        // byte set, so the payload must stay under 256 bytes.
        byte[] image = new byte[12 + payload.length];
        System.arraycopy(bytes(icType, 7, 0, 0, id, id >> 8, 0x34, 0x12, payload.length, 0, 0, 0), 0, image, 0, 12);
        System.arraycopy(bytes(payload), 0, image, 12, payload.length);
        return image;
    }

    private static String write(byte[] content) throws Exception {
        // A new temporary file is made each call, so tests never share one image file.
        File file = File.createTempFile("firmware", ".bin", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        return file.getPath();
    }

    private static DfuParams params(String path, int chipType) {
        ProtocolType type = new ProtocolType(0);
        type.chipType = chipType;
        // The primary IC type is always 0x11, whatever chip type is passed.
        return new DfuParams.Builder().setFilePath(path).setProtocolType(type).setPrimaryIcType(0x11).build();
    }

    @Test
    public void headersOfTheThreeVersionsAreParsed() throws Exception {
        ImageHeaderBase v1 = new ImageHeaderV1(new ByteArrayInputStream(
                bytes(0x10, 1, 0x91, 0x27, 0x05, 0x01, 0xCD, 0xAB, 3, 0, 0, 0, 9, 8, 7)));
        v1.parseHeader();
        assertEquals(0x10, v1.getIcType());
        assertEquals(0x2791, v1.getImageId());
        assertEquals(0x0105, v1.getImageVersion());
        assertEquals(3, v1.getSize());
        byte[] payload = new byte[8];
        // Eight bytes are asked for, but only the 3 payload bytes are returned, so a read stops at
        // the image size.
        assertEquals(3, v1.readBlock(payload, 8));
        assertEquals(9, payload[0]);

        ImageHeaderBase v2 = new ImageHeaderV2(new ByteArrayInputStream(
                bytes(0x00, 0x08, 0x92, 0x27, 2, 0, 0, 0, 0x00, 0x01, 1, 0)));
        v2.parseHeader();
        assertEquals(3, v2.getIcType());
        // The first two bytes, 00 08, read little-endian as flash address 0x0800.
        assertEquals(0x0800, v2.getFlashAddress());
        assertEquals(0x2792, v2.getImageId());
        assertEquals(1024 - 12, v2.getSize());

        ImageHeaderBase v3 = new ImageHeaderV3(new ByteArrayInputStream(v3Image(0x11, 0x2793, 1, 2)));
        v3.parseHeader();
        assertEquals(0x11, v3.getIcType());
        assertEquals(0x2793, v3.getImageId());
        assertEquals(0x1234, v3.getCrc16());
        // For V3, the size is the payload length from bytes 8–11, here 2.
        assertEquals(2, v3.getSize());
    }

    @Test
    public void aTwoImagePackLoadsByChipType() throws Exception {
        byte[] first = v3Image(0x11, 0x2793, 1, 2, 3);
        byte[] second = v3Image(0x11, 0x2794, 4);
        // Pack layout: AA 55, the image count 2, then an offset and a length for each image as
        // 4-byte little-endian values. The first image starts at 20 (4 + 16) and is 15 bytes long
        // (12 + 3); the second starts at 35 and is 13 bytes long.
        byte[] pack = new byte[4 + 16 + first.length + second.length];
        System.arraycopy(bytes(0xAA, 0x55, 2, 0, 20, 0, 0, 0, first.length, 0, 0, 0,
                20 + first.length, 0, 0, 0, second.length, 0, 0, 0), 0, pack, 0, 20);
        System.arraycopy(first, 0, pack, 20, first.length);
        System.arraycopy(second, 0, pack, 20 + first.length, second.length);

        // Images come back in pack order, each limited to its own span of the file.
        List<ImageHeaderBase> images = ImageFileLoader.loadImageList(params(write(pack), 0x11));
        assertEquals(2, images.size());
        assertEquals(0x2793, images.get(0).getImageId());
        assertEquals(3, images.get(0).getSize());
        assertEquals(0x2794, images.get(1).getImageId());
        byte[] payload = new byte[1];
        images.get(1).readBlock(payload, 1);
        // Reading the second image yields its own payload byte 4, not the bytes of the first
        // image.
        assertArrayEquals(bytes(4), payload);
    }

    @Test
    public void truncatedHeaderAndForeignChipAreRejected() throws Exception {
        // A file of only 8 bytes is shorter than the 12-byte header.
        assertLoadFails(params(write(bytes(0x11, 0, 0x93, 0x27, 0, 0, 0, 0)), 0x11), DfuException.ERROR_LOAD);
        // An image built for IC 0x12 is rejected when the target chip type is 0x11.
        assertLoadFails(params(write(v3Image(0x12, 0x2793, 1)), 0x11), DfuException.ERROR_IC_MISMATCH);
    }

    private static void assertLoadFails(DfuParams params, int code) {
        try {
            ImageFileLoader.loadImageList(params);
            // fail throws an AssertionError, not a DfuException, so a load that succeeds escapes
            // the catch and fails the test.
            fail("loaded");
        } catch (DfuException e) {
            assertEquals(code, e.getErrCode());
        }
    }

    @Test
    public void versionsDecodeByFormat() {
        // The builder is reused, so the format chosen last (2) still applies when the OTA version
        // changes to 0.
        FirmwareVersion.Builder builder = new FirmwareVersion.Builder().setOtaVersion(1).setImageVersion(0x04030201);
        assertEquals("1.2.3.4", builder.setFormat(1).build().getFormattedVersion());
        assertEquals("4.3.2.1", builder.setFormat(2).build().getFormattedVersion());
        // With OTA version 0, the raw value is printed in decimal: 0x04030201 is 67305985.
        assertEquals("67305985", builder.setOtaVersion(0).build().getFormattedVersion());
    }
}
