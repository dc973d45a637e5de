/*
 * Records one GPS track at a time in static fields. Reset prepares the records and counters,
 * StartTrack stamps the id, name and start time, and each UpdateTrackHis adds a point and
 * recomputes the totals. The Save methods write records through new DAO objects. Reset must run
 * before the other methods, since they dereference mTrackInfo, mVtUpMTick and tempTrackHistory
 * without null checks.
 */
package com.evdeno.tjdmain.icentre;

import com.evdeno.comm.utils.TimeUtils;
import com.evdeno.tjdmain.database.TrackHistoryDao;
import com.evdeno.tjdmain.database.TrackInfoDao;
import com.evdeno.tjdmain.devices.BtDevStore;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

public class TrackRecorder {

    public static ModelHolder.TrackInfoRecord mTrackInfo;
    public static ModelHolder.TrackHistoryRecord mUsrTrackHis;
    public static TimeUtils.VtUpMTick mVtUpMTick;
    /**
     * Latest signal level, taken from each point or from SetSignalLevel.
     */
    public static int mSignelLevl;
    /**
     * Set to 1 by StartTrack and back to 0 by Reset or FinishTrack.
     */
    public static int mSportSt;
    /**
     * The latest point that UpdateTrackTemp took without adding it to the track; set up by Reset.
     */
    public static ModelHolder.TrackHistoryRecord tempTrackHistory;


    public static float totalDistance;
    public static float totalHeight;
    /**
     * A float rather than an int, so the average-height division is floating point and mTotalPoint
     * prints like "3.0".
     */
    public static float pointCount;

    /**
     * Reuses ModelHolder's shared records when they exist and only resets their totals, so ids,
     * names and times from an earlier track remain until StartTrack replaces them.
     */
    public static void Reset(){
        if (ModelHolder.trackInfoRecord == null) {
            mTrackInfo = new ModelHolder.TrackInfoRecord();
        } else {
            mTrackInfo = ModelHolder.trackInfoRecord;
        }

        if (ModelHolder.trackHistoryRecord == null) {
            mUsrTrackHis = new ModelHolder.TrackHistoryRecord();
        } else {
            mUsrTrackHis = ModelHolder.trackHistoryRecord;
        }

        // StartTrack reads startTick from this fresh object, and UpdateTrackInfo advances it.
        mVtUpMTick = new TimeUtils.VtUpMTick();
        tempTrackHistory = new ModelHolder.TrackHistoryRecord();

        mTrackInfo.reset();
        mUsrTrackHis.reset();

        totalDistance=0;
        totalHeight=0;
        pointCount = 0;
        mSignelLevl = 0;
        mSportSt = 0;

    }


    public static void StartTrack(String trackName) {
        String deviceAddr = BtDevStore.getConnectedBleAddress();
        // With no connected BLE address, the previous device code is kept.
        if (deviceAddr != null) {
            mTrackInfo.mAE_DevCode = deviceAddr;
        }
        // For example, a startTick of 123456789 gives id "ID123456789" and, without a name,
        // "testLine_xx789" from the last three digits.
        mTrackInfo.mTrackID = "ID" + mVtUpMTick.startTick;
        if(trackName == null){
            mTrackInfo.mTrackName = "testLine_xx" + (mVtUpMTick.startTick % 1000L);
        }else{
            mTrackInfo.mTrackName = trackName;
        }

        // Formatted with the default time zone and locale.
        mTrackInfo.mTrStartTim = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Long.valueOf(mVtUpMTick.startTick));

        mSportSt = 1;
    }

    public static String GetTrackID_now() {

        if (mTrackInfo != null) {
            return mTrackInfo.mTrackID;
        }else{
            return null;
        }
    }

    /**
     * Recomputes the summary from the running totals and returns the elapsed time that
     * mVtUpMTick.update reports, in milliseconds.
     */
    public static long UpdateTrackInfo() {

        final DecimalFormat decimalFormat = new DecimalFormat("0.00");
        final DecimalFormat decimalFormat0 = new DecimalFormat("0.0");

        long elapsed = mVtUpMTick.update();

        mTrackInfo.mTrEndTim = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Long.valueOf(mVtUpMTick.endTick));

        mTrackInfo.mTotalPoint = pointCount+"";

        mTrackInfo.mSumDist = decimalFormat.format(totalDistance/1000);
        // elapsed/1000 is long integer division, so whole seconds are used: 1500 over 300999 ms is
        // 1500/300 = "5.00". Under 1000 ms the divisor is 0 and the float division gives infinity
        // or NaN rather than throwing.
        mTrackInfo.mAvrgSpeed = decimalFormat.format((totalDistance)/(elapsed/1000));
        // With no points yet this is 0/0, which is NaN.
        mTrackInfo.mAvrgHeight = decimalFormat0.format(totalHeight/pointCount);
        // Energy is taken as distance times 0.06, so 1500 gives "90.0".
        mTrackInfo.mSumEnergy = decimalFormat0.format(totalDistance*0.06);

        return elapsed;

    }

    /**
     * mTrackInfo is written only when this is called; updates alone do not persist anything.
     */
    public static void SaveTrackInfo(){
        TrackInfoDao trackInfoDao = new TrackInfoDao();
        if (mTrackInfo != null) {
            trackInfoDao.save(mTrackInfo);
        }

    }

    public static void SaveTrackInfo(ModelHolder.TrackInfoRecord record) {
        TrackInfoDao trackInfoDao = new TrackInfoDao();
        if (record != null) {
            trackInfoDao.save(record);
        }
    }

    public static ModelHolder.TrackInfoRecord GetTrackInfo(String deviceCode, String trackID) {
        TrackInfoDao trackInfoDao = new TrackInfoDao();
        return trackInfoDao.queryTrackInfo(deviceCode, trackID);
    }

    /**
     * Adds the point to the totals first, then fills mUsrTrackHis with the device code and track
     * id of the current track, then refreshes the summary. mUsrTrackHis is overwritten on every
     * call, so each point must be saved with SaveTrackHis before the next one arrives.
     */
    public static void UpdateTrackHis(String deviceCode, UserInfo2.TrackPoint usrPoint, float dist) {

        pointCount++;
        totalDistance+=dist;
        totalHeight+=usrPoint.altitude;

        final DecimalFormat decimalFormat = new DecimalFormat("0.000000");
        final DecimalFormat decimalFormat0 = new DecimalFormat("0.00");
        final DecimalFormat decimalFormat1 = new DecimalFormat("0.0");
        final DecimalFormat decimalFormat5 = new DecimalFormat("0");

        mUsrTrackHis.mAE_DevCode = mTrackInfo.mAE_DevCode;
        mUsrTrackHis.mTrackID = mTrackInfo.mTrackID;

        long timeStamp = System.currentTimeMillis();
        mUsrTrackHis.mRcdTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Long.valueOf(timeStamp));

        mUsrTrackHis.mLon = decimalFormat.format(usrPoint.longitude);
        mUsrTrackHis.mLat = decimalFormat.format(usrPoint.latitude);

        mUsrTrackHis.mSpeed = decimalFormat0.format(usrPoint.speed);
        mUsrTrackHis.mHeight = decimalFormat1.format(usrPoint.altitude);
        mUsrTrackHis.mAngle = decimalFormat1.format(usrPoint.angle);

        mUsrTrackHis.mStarNum = decimalFormat5.format(usrPoint.starNum);

        mSignelLevl = usrPoint.signalLevel;

        UpdateTrackInfo();

    }

    /**
     * Formats the point the same way as UpdateTrackHis but into tempTrackHistory. It leaves the
     * totals and the summary untouched, though it still updates the signal level.
     */
    public static void UpdateTrackTemp(String deviceCode, UserInfo2.TrackPoint usrPoint, float dist) {

        final DecimalFormat decimalFormat = new DecimalFormat("0.000000");
        final DecimalFormat decimalFormat0 = new DecimalFormat("0.00");
        final DecimalFormat decimalFormat1 = new DecimalFormat("0.0");
        final DecimalFormat decimalFormat5 = new DecimalFormat("0");

        tempTrackHistory.mAE_DevCode = mTrackInfo.mAE_DevCode;
        tempTrackHistory.mTrackID = mTrackInfo.mTrackID;

        long timeStamp = System.currentTimeMillis();
        tempTrackHistory.mRcdTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Long.valueOf(timeStamp));

        tempTrackHistory.mLon = decimalFormat.format(usrPoint.longitude);
        tempTrackHistory.mLat = decimalFormat.format(usrPoint.latitude);

        tempTrackHistory.mSpeed = decimalFormat0.format(usrPoint.speed);
        tempTrackHistory.mHeight = decimalFormat1.format(usrPoint.altitude);
        tempTrackHistory.mAngle = decimalFormat1.format(usrPoint.angle);

        tempTrackHistory.mStarNum = decimalFormat5.format(usrPoint.starNum);

        mSignelLevl = usrPoint.signalLevel;

    }


    public static void SaveTrackHis() {
        TrackHistoryDao trackHistoryDao = new TrackHistoryDao();
        if (mUsrTrackHis != null) {
            trackHistoryDao.save(mUsrTrackHis);
        }
    }

    public static void SaveTrackHis(ModelHolder.TrackHistoryRecord hisRec) {
        TrackHistoryDao trackHistoryDao = new TrackHistoryDao();
        if (hisRec != null) {
            trackHistoryDao.save(hisRec);
        }
    }

    /**
     * Only clears the running flag; nothing is computed or saved here.
     */
    public static void FinishTrack() {
        mSportSt = 0;
    }

    public static void SetSignalLevel(int level) {
        mSignelLevl = level;
    }

    /**
     * Turns a speed into pace text for 1000 distance units: v = 4 gives 250 s, which is "4'10\"".
     * Zero or negative speed gives "0'0\"".
     */
    public static String SpeedToKMSpeepT(float v) {
        float vv;
        if (v <= 0) {
            vv = 0;
        } else {
            vv = 1000 / v;
        }

        int minute = (int) (vv / 60);
        int second = (int) (vv % 60);

        return minute + "'" + second + "\"";
    }

}
