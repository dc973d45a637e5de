/*
 * Exception that carries a numeric code next to its message, so callers can tell a load failure
 * from an IC mismatch without parsing text.
 */
package com.realsil.sdk.dfu;

/** A failed DFU step with its error code. */
public class DfuException extends Exception {
    /** The firmware file or one of its images can't be read. */
    public static final int ERROR_LOAD = 4097;
    /** An image is for another chip than the primary one. */
    public static final int ERROR_IC_MISMATCH = 4098;

    private final int errCode;

    public DfuException(String message, int errCode) {
        super(message);
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
