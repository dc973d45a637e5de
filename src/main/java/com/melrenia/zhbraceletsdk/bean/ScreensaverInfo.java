/*
 * Describes the watch's screen and time area, set once through the constructor and read through
 * getters. Nothing checks that the time area fits inside the screen.
 */
package com.melrenia.zhbraceletsdk.bean;

/**
 * The watch's screen: size, time area size and shape.
 */
public class ScreensaverInfo {
    private int screenWidth;
    private int screenHeight;
    private int timeWidth;
    private int timeHeight;
    /**
     * A plain int code; this class gives its values no meaning and accepts any number.
     */
    private int screenShape;

    public ScreensaverInfo(int screenWidth, int screenHeight, int timeWidth, int timeHeight, int screenShape) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.timeWidth = timeWidth;
        this.timeHeight = timeHeight;
        this.screenShape = screenShape;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getTimeWidth() {
        return timeWidth;
    }

    public int getTimeHeight() {
        return timeHeight;
    }

    public int getScreenShape() {
        return screenShape;
    }
}
