/*
 * Rounds a decimal string half up: "1.005" at two places gives 1.01; non-numeric text throws
 * NumberFormatException.
 */
package com.evmero.protocol.util;

import java.math.BigDecimal;

public class NumberFormatUtil {

    public static float roundToFloat(String value, int places) {
        return new BigDecimal(value).setScale(places, BigDecimal.ROUND_HALF_UP).floatValue();
    }
}
