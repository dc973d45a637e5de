/*
 * Delegates to TimeUtil.isValidDate and returns its result unchanged.
 */
package com.evmero.protocol.util;

public class DateValidator {

    public static boolean isValid(String date) {
        return TimeUtil.isValidDate(date);
    }
}
