/*
 * Mutable settings read by the loaders and controllers; the public fields and the getters expose
 * the same values.
 */
package com.realsil.sdk.dfu.model;

/** Settings of one DFU run on a controller. */
public class DfuConfig {
    public String filePath;
    public int fileLocation;
    /**
     * The IC check is on by default, so images must match IC type 3 unless these fields are
     * changed.
     */
    public int primaryIcType = 3;
    public int primaryBudRole = 1;
    public boolean icCheckEnabled = true;
    public int imageOffset;
    /**
     * Connection attempts default to a timeout of 130 and 2 retries.
     */
    public int connectTimeout = 130;
    public int connectRetries = 2;

    public String getFilePath() {
        return filePath;
    }

    public int getFileLocation() {
        return fileLocation;
    }

    public int getPrimaryIcType() {
        return primaryIcType;
    }

    public int getPrimaryBudRole() {
        return primaryBudRole;
    }

    public boolean isIcCheckEnabled() {
        return icCheckEnabled;
    }

    public int getImageOffset() {
        return imageOffset;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getConnectRetries() {
        return connectRetries;
    }
}
