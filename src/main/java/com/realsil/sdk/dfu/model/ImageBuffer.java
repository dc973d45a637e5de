/*
 * Progress record that the controller fills and passes to ThreadCallback. setImageInfo replaces
 * all four placement values at once, while index, count and progress are set one by one.
 */
package com.realsil.sdk.dfu.model;

/** Where an upload stands: which image of how many, its place in flash, and bytes sent. */
public class ImageBuffer {
    /**
     * Fixed chunk size reported by getBufferSize; nothing here changes it.
     */
    private static final int BUFFER_SIZE = 4096;

    private int imageIndex;
    private int imageCount;
    private int flashAddress;
    private int icType;
    private int imageSize;
    private int imageOffset;
    /**
     * Holds whatever the caller sets; no range is enforced.
     */
    private int progress;

    public int getBufferSize() {
        return BUFFER_SIZE;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }

    public int getImageIndex() {
        return imageIndex;
    }

    public void setImageIndex(int imageIndex) {
        this.imageIndex = imageIndex;
    }

    public int getImageCount() {
        return imageCount;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public void setImageInfo(int flashAddress, int icType, int imageSize, int imageOffset) {
        this.flashAddress = flashAddress;
        this.icType = icType;
        this.imageSize = imageSize;
        this.imageOffset = imageOffset;
    }
}
