/*
 * Carries three on/off switches for single files, single pack files and multi-pack files, each
 * true unless changed. They cross a Parcel as one byte apiece in a fixed order.
 */
package com.realsil.sdk.dfu.option;

import android.os.Parcel;
import android.os.Parcelable;

public class FileEnableOptions implements Parcelable {
    /**
     * single file enabled control
     */
    public boolean singleFileEnabled = true;
    /**
     * single pack file enabled control
     */
    public boolean singlePackFileEnabled = true;
    /**
     * multi-pack file enabled control
     */
    public boolean multiPackFileEnabled = true;

    public static final Creator<FileEnableOptions> CREATOR = new Creator<FileEnableOptions>() {
        @Override
        public FileEnableOptions createFromParcel(Parcel source) {
            return new FileEnableOptions(source);
        }

        @Override
        public FileEnableOptions[] newArray(int size) {
            return new FileEnableOptions[size];
        }
    };

    /**
     * The only constructor here reads from a Parcel, in writeToParcel's order. Any non-zero byte
     * counts as true, and the true field initializers are overwritten.
     */
    public FileEnableOptions(Parcel in) {
        this.singleFileEnabled = in.readByte() != 0;
        this.singlePackFileEnabled = in.readByte() != 0;
        this.multiPackFileEnabled = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 1 for true and 0 for false, in the field order the Parcel constructor reads.
        dest.writeByte(this.singleFileEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.singlePackFileEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.multiPackFileEnabled ? (byte) 1 : (byte) 0);
    }

    @Override
    public String toString() {
        // For the defaults this yields "singleFileEnabled=true, singlePackFileEnabled=true,
        // multiPackFileEnabled=true".
        StringBuilder builder = new StringBuilder();
        builder.append(String.format("singleFileEnabled=%b", singleFileEnabled));
        builder.append(String.format(", singlePackFileEnabled=%b", singlePackFileEnabled));
        builder.append(String.format(", multiPackFileEnabled=%b", multiPackFileEnabled));

        return builder.toString();
    }
}
