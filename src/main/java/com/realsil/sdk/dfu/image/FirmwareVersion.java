/*
 * Turns a raw 32-bit image version into four numbers and a display string, choosing the bit layout
 * from a format code. The value constructor runs formatVersion(), which derives major, minor,
 * revision, build and formattedVersion from otaVersion, imageVersion and format. The Parcel
 * constructor instead restores all eight fields exactly as writeToParcel wrote them. The nested
 * Builder gathers the three inputs, optionally taking the format from VersionUtils helpers. Fields
 * are public, so after an input changes, formatVersion() must be called again for the derived
 * fields to match.
 */
package com.realsil.sdk.dfu.image;

import android.os.Parcel;
import android.os.Parcelable;

import com.realsil.sdk.dfu.utils.VersionUtils;

import java.util.Locale;

public class FirmwareVersion implements Parcelable {

    public int otaVersion;
    public int imageVersion;
    public int format;
    public int major;//digit0
    public int minor;//digit1
    public int revision;//digit2
    public int build;//digit3
    /**
     * Set by formatVersion() to either dotted "a.b.c.d" or the plain decimal imageVersion.
     */
    public String formattedVersion;

    public static final Creator<FirmwareVersion> CREATOR = new Creator<FirmwareVersion>() {
        @Override
        public FirmwareVersion createFromParcel(Parcel source) {
            return new FirmwareVersion(source);
        }

        @Override
        public FirmwareVersion[] newArray(int size) {
            return new FirmwareVersion[size];
        }
    };

    public FirmwareVersion(int otaVersion, int imageVersion, int format) {
        this.otaVersion = otaVersion;
        this.imageVersion = imageVersion;
        this.format = format;
        formatVersion();
    }

    /**
     * Reads in the exact order writeToParcel writes: three input ints, four part ints, then the
     * string. formatVersion() is not run, so the derived values come back as they were sent.
     */
    public FirmwareVersion(Parcel in) {
        this.otaVersion = in.readInt();
        this.imageVersion = in.readInt();
        this.format = in.readInt();
        this.major = in.readInt();
        this.minor = in.readInt();
        this.revision = in.readInt();
        this.build = in.readInt();
        this.formattedVersion = in.readString();
    }

    /**
     * format digit0, digit1, digit2, digit3 according to the version format
     */
    public final void formatVersion() {
        // Every branch decodes only when otaVersion is positive. With otaVersion 0 or below, or a
        // format other than 1, 2, 3, 5 or 6, major takes the whole imageVersion, the other parts
        // are 0, and the string is the signed decimal, so -1 gives "-1". The method is final, so a
        // subclass cannot change what the constructor runs.
        String s;
        // Format 1 takes bytes from lowest to highest: 0x04030201 gives 1.2.3.4.
        if (format == 1) {
            if (otaVersion > 0) {
                this.major = imageVersion & 0xFF;
                this.minor = imageVersion >> 8 & 0xFF;
                this.revision = imageVersion >> 16 & 0xFF;
                this.build = imageVersion >> 24 & 0xFF;
                s = String.format(
                        Locale.US,
                        "%d.%d.%d.%d",
                        major,
                        minor,
                        revision,
                        build);
            } else {
                this.major = (imageVersion);
                this.minor = 0;
                this.revision = 0;
                this.build = 0;
                s = String.valueOf(imageVersion);
            }
        } else if (format == 2) {
            // Format 2 reverses that order, highest byte first: 0x01020304 gives 1.2.3.4.
            if (otaVersion > 0) {
                this.major = imageVersion >> 24 & 0xFF;
                this.minor = imageVersion >> 16 & 0xFF;
                this.revision = imageVersion >> 8 & 0xFF;
                this.build = imageVersion >> 0 & 0xFF;
                s = String.format(
                        Locale.US,
                        "%d.%d.%d.%d",
                        major,
                        minor,
                        revision,
                        build);
            } else {
                this.major = (imageVersion);
                this.minor = 0;
                this.revision = 0;
                this.build = 0;
                s = String.valueOf(imageVersion);
            }
        } else if (format == 3) {
            // Format 3 packs unequal fields: bits 0-3, 4-11, 12-26 and 27-31. For example,
            // 0x20003021 splits into 1, 2, 3 (from 0x3000>>12) and 4 (from 0x20000000>>27), giving
            // 1.2.3.4. The masks clear the sign bits that >> copies in.
            if (otaVersion > 0) {
                this.major = imageVersion >> 0 & 0x0F;
                this.minor = imageVersion >> 4 & 0xFF;
                this.revision = imageVersion >> 12 & 0x7FFF;
                this.build = imageVersion >> 27 & 0x1F;
                s = String.format(
                        Locale.US,
                        "%d.%d.%d.%d",
                        major,
                        minor,
                        revision,
                        build);
            } else {
                this.major = (imageVersion);
                this.minor = 0;
                this.revision = 0;
                this.build = 0;
                s = String.valueOf(imageVersion);
            }
        } else if (format == 5) {
            // Format 5 uses bits 0-3, 4-11, 12-20 and 21-31, so build holds the top 11 bits, sign
            // bit included, yet stays non-negative after the mask. For example, 0x00803021 gives
            // 1.2.3.4.
            if (otaVersion > 0) {
                this.major = imageVersion >> 0 & 0x0F;
                this.minor = imageVersion >> 4 & 0xFF;
                this.revision = imageVersion >> 12 & 0x01FF;//512
                this.build = imageVersion >> 21 & 0x07FF;//2048
                s = String.format(
                        Locale.US,
                        "%d.%d.%d.%d",
                        major,
                        minor,
                        revision,
                        build);
            } else {
                this.major = (imageVersion);
                this.minor = 0;
                this.revision = 0;
                this.build = 0;
                s = String.valueOf(imageVersion);
            }
        } else if (format == 6) {
            if (otaVersion > 0) {
                this.major = 0;
                this.minor = 0;
                this.revision = imageVersion >> 8 & 0xFF;
                this.build = imageVersion >> 0 & 0xFF;
                s = String.format(
                        Locale.US,
                        "%d.%d.%d.%d",
                        major,
                        minor,
                        revision,
                        build);
            } else {
                this.major = (imageVersion);
                this.minor = 0;
                this.revision = 0;
                this.build = 0;
                s = String.valueOf(imageVersion);
            }
        } else {//default format
            this.major = (imageVersion);
            this.minor = 0;
            this.revision = 0;
            this.build = 0;
            s = String.valueOf(imageVersion);
        }
        this.formattedVersion = s;
    }

    public int getBuild() {
        return build;
    }

    public int getFormat() {
        return format;
    }

    public String getFormattedVersion() {
        return formattedVersion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getImageVersion() {
        return imageVersion;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public int getOtaVersion() {
        return otaVersion;
    }

    public int getRevision() {
        return revision;
    }

    @Override
    public String toString() {
        return String.format(Locale.US,
                "otaVersion=[%d], imageVersion=[%08X], format=[%d]\n" +
                        "formatedVersion=(%d.%d.%d.%d)->[%s]",
                otaVersion, imageVersion, format,
                major, minor, revision, build,
                formattedVersion);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must equal the read order in the Parcel constructor; changing one without
        // the other shifts every later field.
        dest.writeInt(this.otaVersion);
        dest.writeInt(this.imageVersion);
        dest.writeInt(this.format);
        dest.writeInt(this.major);
        dest.writeInt(this.minor);
        dest.writeInt(this.revision);
        dest.writeInt(this.build);
        dest.writeString(this.formattedVersion);
    }

    /**
     * Inputs start at 0, so a Builder with no setters builds version 0 in the plain form. The four
     * format setters each overwrite format, so the last one called decides it.
     */
    public static final class Builder {
        /**
         * OTA version
         */
        public int otaVersion;
        /**
         * image version
         */
        public int imageVersion;
        /**
         * image version format
         */
        public int format;

        public Builder() {
        }

        public Builder setFormat(int format) {
            this.format = format;
            return this;
        }

        public Builder setFormatFromCode(int code) {
            this.format = VersionUtils.getFormatFromCode(code);
            return this;
        }

        public Builder setFormatFromVersions(int currentVersion, int compareVersion) {
            this.format = VersionUtils.getFormatFromVersions(currentVersion, compareVersion);
            return this;
        }

        public Builder setFormatFromPair(int vendorId, int productId) {
            this.format = VersionUtils.getFormatFromPair(vendorId, productId);
            return this;
        }

        public Builder setImageVersion(int imageVersion) {
            this.imageVersion = imageVersion;
            return this;
        }

        public Builder setOtaVersion(int otaVersion) {
            this.otaVersion = otaVersion;
            return this;
        }

        /**
         * Goes through the value constructor, so the result already holds the parts and string.
         */
        public FirmwareVersion build() {
            return new FirmwareVersion(this.otaVersion, this.imageVersion,
                    this.format);
        }
    }
}
