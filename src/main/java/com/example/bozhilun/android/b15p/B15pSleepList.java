/*
 * Converts a watch sleep record into the stage list the bars draw, one entry per recorded segment,
 * in order.
 */
package com.example.bozhilun.android.b15p;

import com.melroRen.tjdmain.contr.Health_Sleep;

import java.util.ArrayList;
import java.util.List;

/**
 * The night's stages for the sleep bars: the watch writes 0 awake, 1 light, 2 deep; the bars
 * take 0 deep, 1 light, 2 awake.
 */
public class B15pSleepList {

    public static List<Integer> of(Health_Sleep.HealthSleepData night) {
        List<Integer> list = new ArrayList<>();
        // A record with no segments gives an empty list; the record itself must not be null.
        if (night.mTimeSlpDiz != null) {
            for (Health_Sleep.TimeSlpDiz d : night.mTimeSlpDiz) {
                // Subtracting from 2 swaps the ends and keeps light: 0 gives 2, 1 gives 1, 2 gives
                // 0. A mode that is not a number throws NumberFormatException.
                list.add(2 - Integer.parseInt(d.mSlpMode));
            }
        }
        return list;
    }
}
