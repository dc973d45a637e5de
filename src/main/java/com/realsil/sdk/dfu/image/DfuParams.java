/*
 * Holds the settings for one firmware update run: context, IC type, file location, path and
 * suffix, file indicator, protocol type, four check switches, whether errors found during OTA are
 * ignored, and the primary bud role. Callers fill a DfuParams.Builder, whose field initializers
 * supply the defaults, then call build(), which passes every value to the long constructor in one
 * fixed order. All fields stay public and mutable after construction. The getters return them as
 * stored, except getSuffix(), which falls back to "BIN" when the suffix is null or empty.
 */
package com.realsil.sdk.dfu.image;

import android.content.Context;
import android.text.TextUtils;

import com.realsil.sdk.dfu.protocol.ProtocolType;

public class DfuParams {

    public Context context;
    public int primaryIcType;
    /**
     * 文件来源
     */
    public int fileLocation;
    /**
     * mFilePath
     */
    public String filePath;
    /**
     * 需要支持的后缀格式
     */
    public String suffix = "BIN";
    public int fileIndicator;
    public ProtocolType protocolType;
    public boolean versionCheckEnabled;
    public boolean icCheckEnabled;
    public boolean bankCheckEnabled;
    public boolean sectionSizeCheckEnabled;
    /**
     * ota 过程中检测到错误，是否忽略
     */
    public boolean ignoreException;
    public int primaryBudRole;

    /**
     * Parameter order must match the argument order in Builder.build(). Neighbours often share a
     * type (four booleans in a row, several ints), so a swap still compiles and silently mixes up
     * settings.
     */
    public DfuParams(Context context,
                     int primaryIcType,
                     int fileLocation,
                     String filePath,
                     String suffix,
                     int fileIndicator,
                     ProtocolType protocolType,
                     boolean versionCheckEnabled,
                     boolean icCheckEnabled,
                     boolean bankCheckEnabled,
                     boolean isSectionSizeCheckEnabled,
                     boolean ignoreException,
                     int primaryBudRole) {
        this.context = context;
        this.primaryIcType = primaryIcType;
        this.fileLocation = fileLocation;
        this.filePath = filePath;
        // Overwrites the "BIN" field initializer, so a Builder left without setSuffix stores null
        // here; getSuffix() covers that case.
        this.suffix = suffix;
        this.fileIndicator = fileIndicator;
        this.protocolType = protocolType;
        this.versionCheckEnabled = versionCheckEnabled;
        this.icCheckEnabled = icCheckEnabled;
        this.bankCheckEnabled = bankCheckEnabled;
        this.sectionSizeCheckEnabled = isSectionSizeCheckEnabled;
        this.ignoreException = ignoreException;
        this.primaryBudRole = primaryBudRole;
    }

    public Context getContext() {
        return context;
    }

    public int getFileIndicator() {
        return fileIndicator;
    }

    public int getFileLocation() {
        return fileLocation;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getSuffix() {
        // TextUtils.isEmpty treats both null and "" as empty, so either yields "BIN". Any other
        // value, such as "zip", is returned unchanged, with no case conversion.
        if (TextUtils.isEmpty(suffix)) {
            return "BIN";
        }
        return suffix;
    }

    public ProtocolType getProtocolType() {
        return protocolType;
    }

    public int getPrimaryIcType() {
        return primaryIcType;
    }

    public boolean isBankCheckEnabled() {
        return bankCheckEnabled;
    }

    public boolean isIcCheckEnabled() {
        return icCheckEnabled;
    }

    public boolean isSectionSizeCheckEnabled() {
        return sectionSizeCheckEnabled;
    }

    public boolean isVersionCheckEnabled() {
        return versionCheckEnabled;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // A null protocolType is printed as 0x0000 instead of throwing.
        if (protocolType != null) {
            stringBuilder.append(String.format("protocolType=0x%04X", protocolType.type));
        } else {
            stringBuilder.append(String.format("protocolType=0x%04X", 0));
        }

        stringBuilder.append(String.format("\nmPrimaryIcType=0x%02X", primaryIcType));
        // Reads the suffix field directly, so a null suffix prints as "null" here even though
        // getSuffix() would give "BIN". With the Builder default fileIndicator of -1, %08X prints
        // FFFFFFFF.
        stringBuilder.append(String.format("\nmFileLocation=0x%02X, mFileIndicator=0x%08X, mFilePath=%s, suffix=%s",
                fileLocation, fileIndicator, filePath, suffix));
        stringBuilder.append(String.format("\nversionCheckEnabled=%b, icCheckEnabled=%b, bankCheckEnabled=%b, " +
                        "isSectionSizeCheckEnabled=%b,ignoreException=%b",
                versionCheckEnabled, icCheckEnabled, bankCheckEnabled, sectionSizeCheckEnabled, ignoreException));
        stringBuilder.append(String.format("\nprimaryBudRole=0x%02X", primaryBudRole));
        return stringBuilder.toString();
    }

    /**
     * Each setter returns this for chaining and overwrites only its own field, so the last call
     * for a field wins. build() copies the current values and may be called again to produce
     * further, separate instances.
     */
    public static class Builder {
        public Context context;
        /**
         * These initializers become the DfuParams values when no setter is called: IC type 3, file
         * location 0, file indicator -1, IC and bank checks on, version and section-size checks
         * off, errors not ignored, bud role 1.
         */
        public int primaryIcType = 3;
        public int fileLocation = 0;
        public String filePath;
        /**
         * 需要支持的还有后缀格式
         */
        public String suffix;
        public int fileIndicator = -1;
        /**
         * protocol type of DFU
         */
        public ProtocolType protocolType;
        public boolean versionCheckEnabled = false;
        public boolean sectionSizeCheckEnabled = false;
        public boolean icCheckEnabled = true;

        public boolean bankCheckEnabled = true;
        /**
         * ota 过程中检测到错误，是否忽略
         */
        public boolean ignoreException = false;
        public int primaryBudRole = 1;

        public Builder() {
        }

        public Builder setPrimaryIcType(int primaryIcType) {
            this.primaryIcType = primaryIcType;
            return this;
        }

        /**
         * @param context AppContext
         */
        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setProtocolType(ProtocolType protocolType) {
            this.protocolType = protocolType;
            return this;
        }

        public Builder setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder setBankCheckEnabled(boolean bankCheckEnabled) {
            this.bankCheckEnabled = bankCheckEnabled;
            return this;
        }

        /**
         * Does no null checks or validation, so a missing context, file path or protocol type
         * reaches the DfuParams unchanged.
         */
        public DfuParams build() {
            return new DfuParams(context, primaryIcType, fileLocation, filePath, suffix,
                    fileIndicator, protocolType,
                    versionCheckEnabled, icCheckEnabled, bankCheckEnabled,
                    sectionSizeCheckEnabled, ignoreException, primaryBudRole);
        }

        public Builder setPrimaryBudRole(int primaryBudRole) {
            this.primaryBudRole = primaryBudRole;
            return this;
        }

        public Builder setSuffix(String suffix) {
            this.suffix = suffix;
            return this;
        }

        public Builder setIcCheckEnabled(boolean icCheckEnabled) {
            this.icCheckEnabled = icCheckEnabled;
            return this;
        }

        public Builder setFileIndicator(int fileIndicator) {
            this.fileIndicator = fileIndicator;
            return this;
        }

        public Builder setIgnoreException(boolean ignoreException) {
            this.ignoreException = ignoreException;
            return this;
        }

        public Builder setFileLocation(int fileLocation) {
            this.fileLocation = fileLocation;
            return this;
        }

        public Builder setSectionSizeCheckEnabled(boolean sectionSizeCheckEnable) {
            this.sectionSizeCheckEnabled = sectionSizeCheckEnable;
            return this;
        }

        public Builder setVersionCheckEnabled(boolean versionCheckEnabled) {
            this.versionCheckEnabled = versionCheckEnabled;
            return this;
        }
    }
}
