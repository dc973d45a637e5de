/*
 * Estimates distance and calories from a step count and height, and always rounds through
 * getPositionDouble.
 */
package com.evmero.protocol.util;

import java.math.BigDecimal;

/** Distance and calories the phone computes from a step count and the wearer's height (cm). */
public class SportUtil {

    public static double getPositionDouble(double value, int places) {
        // Double.toString keeps the short decimal form, so 2.675 rounds to 2.68 instead of being
        // rounded from its binary value just below 2.675.
        return new BigDecimal(Double.toString(value)).setScale(places, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /** Kilometres, with a stride of 0.415 of the height; three places. */
    public static double getDistance3(int step, double height) {
        // 10000 steps at 170 cm gives 7.055 km.
        return getPositionDouble(step * height * 0.415 / 100000.0, 3);
    }

    /** Kilocalories from the distance; the newer calculation counts a longer running stride. */
    public static double getKcal(int step, double height, int places, boolean newCalc) {
        double km = step * height * (newCalc ? 0.45 : 0.415) / 100000.0;
        // Calories are 60 per kilometre: 10000 steps at 170 cm give 423.3 with the old stride or
        // 459.0 with the new one.
        return getPositionDouble(km * 60.0, places);
    }

    public static double getKcal1(int step, double height, boolean newCalc) {
        return getKcal(step, height, 1, newCalc);
    }
}
