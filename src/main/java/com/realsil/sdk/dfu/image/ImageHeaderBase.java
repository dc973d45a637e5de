/*
 * Wraps the image's stream. parseHeader pulls the first 12 bytes into headerBytes for a subclass
 * to decode into the fields. After that, every read, readBlock and close goes straight to the
 * wrapped stream, so the payload starts where the header ended. Callers must set sizeHint before
 * parseHeader, because only then is it copied into imageSize.
 */
package com.realsil.sdk.dfu.image;

import java.io.IOException;
import java.io.InputStream;

/**
 * One firmware image: its 12-byte header, parsed by the subclass for its header version, then
 * the payload, read through this stream.
 */
public abstract class ImageHeaderBase extends InputStream {
    public static final int HEADER_SIZE = 12;

    private final InputStream in;
    protected byte[] headerBytes;
    /** Bytes of the image taken by the header. */
    protected int headerOffset;
    /** 0 for a header that carries all its fields. */
    public int headerType;
    /** Payload size known from outside the header (a pack's table); 0 when none. */
    public int sizeHint;
    public boolean skipImageId;

    protected int icType;
    protected int otaFlag;
    protected int secureVersion;
    protected int flashAddress;
    protected int imageId;
    protected int imageVersion;
    protected int crc16;
    protected int imageSize;

    public ImageHeaderBase(InputStream is) throws IOException {
        // A null stream fails here at construction rather than at the first read.
        if (is == null) {
            throw new IOException("no image stream");
        }
        this.in = is;
    }

    /** Reads the header bytes; subclasses then decode them. */
    public void parseHeader() throws IOException {
        byte[] header = new byte[HEADER_SIZE];
        // A stream shorter than 12 bytes fails with an IOException.
        if (readFully(header, HEADER_SIZE) < HEADER_SIZE) {
            throw new IOException("truncated image header");
        }
        headerBytes = header;
        headerOffset = HEADER_SIZE;
        // A pack entry of 1036 bytes has sizeHint 1024, which overrides imageSize; with a hint of
        // 0, imageSize is left alone.
        if (sizeHint > 0) {
            imageSize = sizeHint;
        }
    }

    /**
     * Loops because one read may return fewer bytes than asked. It returns the count read, which
     * is short only when the stream ends.
     */
    private int readFully(byte[] buffer, int length) throws IOException {
        int total = 0;
        while (total < length) {
            int n = in.read(buffer, total, length - total);
            if (n < 0) {
                break;
            }
            total += n;
        }
        return total;
    }

    /** Reads up to max payload bytes (at most the buffer's length), fewer only at the end. */
    public int readBlock(byte[] buffer, int max) throws IOException {
        // Capped at the buffer's length, so a max of 8192 with a 4096-byte buffer reads at most
        // 4096 bytes.
        return readFully(buffer, Math.min(max, buffer.length));
    }

    @Override
    public int read() throws IOException {
        return in.read();
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        return in.read(b, off, len);
    }

    @Override
    public void close() throws IOException {
        in.close();
    }

    /** Payload size in bytes. */
    public int getSize() {
        return imageSize;
    }

    public int getImageId() {
        return imageId;
    }

    public int getImageVersion() {
        return imageVersion;
    }

    public int getFlashAddress() {
        return flashAddress;
    }

    public int getIcType() {
        return icType;
    }

    public int getOtaFlag() {
        return otaFlag;
    }

    public int getCrc16() {
        return crc16;
    }
}
