/*
 * Mutable bean: a new instance has state 0, volume 0 and a null title until the setters run.
 */
package com.melrenia.zhbraceletsdk.bean;

/**
 * What the phone plays: state (0 pause, 1 play), volume (0..10000) and title.
 */
public class MusicInfo {
    /**
     * Any int is accepted; values other than 0 and 1 are not rejected here.
     */
    private int playState;
    /**
     * Not clamped, so a value outside the range is kept as given.
     */
    private int volumeLevel;
    private String musicName;

    public int getPlayState() {
        return playState;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }

    public int getVolumeLevel() {
        return volumeLevel;
    }

    public void setVolumeLevel(int volumeLevel) {
        this.volumeLevel = volumeLevel;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }
}
