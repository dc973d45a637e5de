/*
 * Plain data records for steps, sleep, heart rate, blood pressure, sports, tracks, profile,
 * version and settings, plus one static shared instance of each that other code fills and reads.
 * Most values are held as formatted strings rather than numbers, next to int sync-flag fields.
 * initialize ignores its Context and only triggers two lookups.
 */
package com.evdeno.tjdmain.icentre;

import android.content.Context;

import com.evdeno.tjdmain.devices.btv2.BTManager;

public class ModelHolder {
    public static ProfileRecord profileRecord = new ProfileRecord();
    public static VersionRecord versionRecord = new VersionRecord();
    public static SettingsRecord settingsRecord = new SettingsRecord();
    public static StepRecord stepRecord = new StepRecord();
    public static SportSummaryRecord sportSummaryRecord = new SportSummaryRecord();
    public static SleepRecord sleepRecord = new SleepRecord();
    public static SportRecord sportRecord = new SportRecord();
    public static HeartRateRecord heartRateRecord = new HeartRateRecord();
    public static BloodPressureRecord bloodPressureRecord = new BloodPressureRecord();

    public static EmptyRecord emptyRecord = new EmptyRecord();

    /**
     * TrackRecorder.Reset adopts these two instances whenever they are non-null, so the live track
     * state is visible through ModelHolder as well.
     */
    public static TrackInfoRecord trackInfoRecord = new TrackInfoRecord();
    public static TrackHistoryRecord trackHistoryRecord = new TrackHistoryRecord();

    public static void initialize(Context context) {

        // Both results are discarded. getUserId also creates the ICC_APPData singleton as a side
        // effect.
        BTManager.getSavedAddress();
        UserInfo2.getUserId();

    }

    /**
     * Has no fields. A single shared instance is kept in emptyRecord.
     */
    public static class EmptyRecord {
    }


    public static class StepRecord {
        public int miID;
        public String mAE_DevCode;
        public String mDate;    //日期
        public String mTime;    //时间
        public String mStep; // 计步
        public String mDistance;
        public String mCalorie;
        public String mDateTime;
        public int mSynSerFlg;
    }

    public static class SportSummaryRecord {
        public String sportType;
        public String distance;
        public String duration;
        public String steps;
        public String calories;
        public String startTime;
        public String endTime;
        public int count;
    }

    public static class SportRecord {
        public int sessionCount;
        public String startTime;
        public String endTime;
        public String duration;
        public String calories;
        public String steps;
        public String distance;
        public String deviceCode;
    }


    public static class SleepRecord {
        public int miID;
        public String mAE_DevCode;
        public String mDate;    //日期
        public String mTime;    //时间
        public String mAllTimLen;
        public String mDeepTimLen;
        public String mLightTimLen;
        public String mSoberTimLen;
        public String mSlpLevel;
        public String mStartTime;
        public String mEndTime;
        public String mTurnNum; //翻身次数
        public int mSynSerFlg;
    }


    public static class HeartRateRecord {
        public int miID;
        public String mAE_DevCode;
        public String mDate;    //日期
        public String mTime;    //时间
        public String mHrtRate;
        public String mMsrType;
        public String mMsrTime;
        public int mSynSerFlg;
    }

    public static class BloodPressureRecord {
        public int miID;
        public String mAE_DevCode;
        public String mDate;    //日期
        public String mTime;    //时间
        public String mHPress;  //高压
        public String mLPress;  //低压
        public String mMsrTime; //测量时间
        public int mSynSerFlg;
    }

    //for DB, track
    public static class TrackInfoRecord {
        public int miID;
        public String mAE_DevCode;
        /**
         * Set by TrackRecorder.StartTrack to "ID" followed by the start tick.
         */
        public String mTrackID;
        public String mTrackName;
        /**
         * Written as "yyyy-MM-dd HH:mm:ss" text, like mTrEndTim.
         */
        public String mTrStartTim;
        public String mTrEndTim;
        public String mTotalPoint;
        /**
         * TrackRecorder writes totalDistance/1000 here with two decimals, so a total of 1500
         * becomes "1.50".
         */
        public String mSumDist;
        public String mAvrgSpeed;
        public String mAvrgHeight;
        public String mSumEnergy;
        public String mSumStep;
        public String mSumTime;
        public int mSynSerFlg;

        /**
         * Resets only the totals to zero text, in the same formats that
         * TrackRecorder.UpdateTrackInfo writes for distance, speed and energy. Device code, track
         * id, name and start/end times keep their previous values until StartTrack or an update
         * overwrites them.
         */
        public void reset() {
            mTotalPoint = "0";
            mSumDist = "0.00";
            mAvrgSpeed = "0.00";
            mAvrgHeight = "+0.0";
            mSumEnergy = "0.0";
            mSumStep = "0";
            mSumTime = "0";
        }
    }

    public static class TrackHistoryRecord {
        public int miID;
        public String mAE_DevCode;
        public String mTrackID;
        /**
         * Wall-clock time at which the point was taken, as "yyyy-MM-dd HH:mm:ss".
         */
        public String mRcdTime;
        /**
         * Longitude and latitude are stored with six decimals, so 113.9 becomes "113.900000".
         */
        public String mLon;
        public String mLat;
        public String mSpeed;
        public String mHeight;
        public String mAngle;
        public String mStarNum;
        public int mSynSerFlg;

        /**
         * Clears only speed, height, angle and satellite count. Position, record time, device code
         * and track id stay until the next UpdateTrackHis overwrites them.
         */
        public void reset() {
            mSpeed = "0.00";
            mHeight = "+0.0";
            mAngle = "0.0";
            mStarNum = "0";
        }
    }

    public static class ProfileRecord {
        public int level;
        public String profileId;
        public String name;
        public String gender;
        public String birthday;
        public String height;
        public String weight;
        public String unit;
        public String time;
        public String city;
        public String country;
        public String email;
        public String phone;
        public String avatar;
    }

    public static class VersionRecord {
        public String devAddress;
        public String goalStep;
        public int synFlag;
    }

    public static class SettingsRecord {
        public String userId;
        public String devType;
        public String devCode;
        public String devAddress;
        public int synFlag;
        public String devName;
    }



}
