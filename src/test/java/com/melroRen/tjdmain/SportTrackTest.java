/*
 * Drives a watch that speaks the text protocol ($LHBT … #) through its link handshake and a GPS
 * track sync. After five ticks, the app sends a LINK heartbeat. Once the watch answers, a GPS1
 * query fetches track summaries into the track-info table and a GPS2 query fetches one track's
 * points into the track-history table.
 */
package com.melroRen.tjdmain;

import static org.junit.Assert.assertEquals;

import com.evdeno.tjdmain.database.TrackHistoryDao;
import com.evdeno.tjdmain.database.TrackInfoDao;
import com.evdeno.tjdmain.icentre.ModelHolder;
import com.melroRen.tjdmain.contr.Sport_Track;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SportTrackTest {

    @Test
    public void textWatchHandsOverItsGpsTracks() {
        B15pWatch watch = new B15pWatch(true);
        watch.connect();
        // Right after connecting, the link flag reads 2 and the remote type reads 0 for this kind
        // of watch.
        assertEquals(2, L4M.Get_Connect_flag());
        assertEquals(0, L4M.GetRemoteType());
        // The LINK heartbeat is written only after five ticks.
        for (int i = 0; i < 5; i++) {
            watch.tick();
        }
        assertEquals("$LHBT TJD_APP TJD_Dev 0 7 X1,LINK#", watch.written());
        // The sync calls below are made only after the watch has echoed LINK.
        watch.reply("$LHBT TJD_Dev TJD_APP 0 7 X1,LINK#");

        assertEquals(0, Sport_Track.SynchGpsInfo());
        assertEquals("$LHBT TJD_APP TJD_Dev 0 19 X1,GPS1#", watch.written());
        watch.reply("$LHBT TJD_Dev TJD_APP 0 60 X1,GPS1,1,1,ID77,Run,1700000000,1700003600,2;,2345,366#");
        ModelHolder.TrackInfoRecord info = new TrackInfoDao().queryTrackInfo(B15pWatch.MAC, "ID77");
        // Raw 2345 is stored as "2.35" (divided by 1000, two decimals) and raw energy 366 as
        // "36.60" (divided by 10).
        assertEquals("2.35", info.mSumDist);
        assertEquals("36.60", info.mSumEnergy);

        assertEquals(0, Sport_Track.SynchGpsHisData("ID77"));
        assertEquals("$LHBT TJD_APP TJD_Dev 0 19 X1,GPS2,ID77#", watch.written());
        watch.reply("$LHBT TJD_Dev TJD_APP 0 60 X1,GPS2,ID77,1,2,1700000060,113876293,22543210,366,125,900#");
        ModelHolder.TrackHistoryRecord point = new TrackHistoryDao().queryTrackHistory("ID77").get(0);
        // Raw 113876293 becomes 113.876293 (divided by 10^6), and raw speed 366 becomes "36.60",
        // scaled like the track energy.
        assertEquals("113.876293", point.mLon);
        assertEquals("36.60", point.mSpeed);
    }
}
