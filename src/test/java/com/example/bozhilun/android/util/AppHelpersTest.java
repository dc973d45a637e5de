/*
 * Robolectric tests of the SpHelper preference accessors and of DateTimeUtils conversions on fixed
 * inputs, including the fallback results for malformed text.
 */
package com.example.bozhilun.android.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.example.bozhilun.android.h8.utils.DateTimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AppHelpersTest {

    @Test
    public void spHelperKeepsSupportBytesAndDefaults() {
        // A fresh Robolectric app has no stored support bytes, so the getter returns null, while
        // the device id falls back to a built-in default.
        assertNull(SpHelper.getSupportFunction());
        assertEquals("ab4c6d7efg3e24f", SpHelper.getDeviceId());
        // Includes zero, 0x7F and two negative byte values, to show the whole byte range survives
        // the round trip.
        byte[] support = {0x00, (byte) 0xA5, 0x7F, (byte) 0xFF};
        SpHelper.putSupportFunction(support);
        assertArrayEquals(support, SpHelper.getSupportFunction());
        SpHelper.putTruthBleName("YAK W23-A");
        assertEquals("YAK W23-A", SpHelper.getTruthBleName());
    }

    @Test
    public void dateTimeUtilsOnKnownInputs() {
        Calendar now = Calendar.getInstance();
        assertEquals(now.get(Calendar.YEAR), DateTimeUtils.getCurrYear());
        assertEquals(now.get(Calendar.MONTH) + 1, DateTimeUtils.getCurrMonth());
        assertEquals(now.get(Calendar.DAY_OF_MONTH), DateTimeUtils.getCurrDay());
        assertEquals(3, DateTimeUtils.getCurrMonth("2024-03-05"));
        // Text that cannot be parsed as a date yields 0 rather than throwing.
        assertEquals(0, DateTimeUtils.getCurrMonth("bad"));
        // 8 × 60 + 30 = 510 minutes; text without a colon yields 0.
        assertEquals(510, DateTimeUtils.dateToMinute("08:30"));
        assertEquals(0, DateTimeUtils.dateToMinute("0830"));
        // Hours are not wrapped at 24: 1500 minutes is 25 hours.
        assertEquals("25:00", DateTimeUtils.minuteToDateFormat(1500));
        // 125 minutes is 2 hours 5 minutes, with both parts padded to two digits.
        assertEquals("02H05m", DateTimeUtils.hourAndMine(125));
    }
}
