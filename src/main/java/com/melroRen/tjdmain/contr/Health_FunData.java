/*
 * Gathers one device's health and track history for a date into a FunData bundle, and writes sync
 * flags back through the data-access objects. GetFun puts the latest day records into ModelHolder
 * and loads range and recent lists into this class's static fields; the copy helpers then turn
 * each static list into a list of the matching subclass on FunData. Those statics are shared
 * across calls, and TrackInfo must run before TrackInfoHis because it rebuilds AE_His. The update
 * methods rewrap subclass lists as base-type lists for the DAO calls.
 */
package com.melroRen.tjdmain.contr;

import android.text.TextUtils;

import com.evdeno.comm.utils.TimeUtils;
import com.evdeno.tjdmain.database.BloodPressureDao;
import com.evdeno.tjdmain.database.HeartRateDao;
import com.evdeno.tjdmain.database.PedoDailyDao;
import com.evdeno.tjdmain.database.SleepDailyDao;
import com.evdeno.tjdmain.database.TrackHistoryDao;
import com.evdeno.tjdmain.database.TrackInfoDao;
import com.evdeno.tjdmain.icentre.ModelHolder;

import java.util.ArrayList;
import java.util.List;

public class Health_FunData {
	private static final String TAG = "Health_FunData";

	/**
	 * Each list is null, not empty, when its source has no rows or GetFun got a null address.
	 */
	public static class FunData{
		public List<StepsDiz> mStepDiz = null;
		public List<SleepDiz> mSleepDiz = null;
		public List<HrtDiz> mHrtDiz = null;
		public List<BldPrsDiz> mBldPrsDiz = null;
		public List<TrackInfoDiz> mTrackInfoDiz = null; 
		public List<TrackInfoHisDiz> mTrackInfoHisDiz = null;
	}
	/**
	 * These subclasses add no members; they let FunData lists be handed back to the update
	 * methods, which pass them to the DAOs as their base record type.
	 */
	public static class StepsDiz extends ModelHolder.StepRecord{}
	public static class SleepDiz extends ModelHolder.SleepRecord{}
	public static class HrtDiz extends ModelHolder.HeartRateRecord{}
	public static class BldPrsDiz extends ModelHolder.BloodPressureRecord{}
	public static class TrackInfoDiz extends ModelHolder.TrackInfoRecord {}
	public static class TrackInfoHisDiz extends ModelHolder.TrackHistoryRecord{}
	
	/**
	 * One DAO per record kind, created with the class and used by every method here.
	 */
	public static TrackInfoDao TrackInfoDO = new TrackInfoDao();
	public static TrackHistoryDao TrackHisDO = new TrackHistoryDao();
	public static PedoDailyDao mAE_PedoDDO = new PedoDailyDao();
	public static SleepDailyDao mAE_SlpDDO = new SleepDailyDao();
	public static HeartRateDao mAE_HrtDDO = new HeartRateDao();
	public static BloodPressureDao mAE_BldPrsDDO = new BloodPressureDao();
	/**
	 * These hold the results of the last GetFun queries. The copy helpers read them, so they carry
	 * state between calls and are replaced on each GetFun call with a non-null address.
	 */
	public static List<ModelHolder.StepRecord> AE_PedoDDatLi = null;
	public static List<ModelHolder.SleepRecord> AE_SlpDDatLi = null;
	public static List<ModelHolder.HeartRateRecord> AE_HrtDDatLi = null;
	public static List<ModelHolder.BloodPressureRecord> AE_BldPrsDDatLi = null;
	public static List<ModelHolder.TrackInfoRecord> AE_Info = null;
	public static List<ModelHolder.TrackHistoryRecord> AE_His = null;
	
	/** 获取轨迹历史数据（手环） */
	public static List<TrackInfoHisDiz> inList(String MCode){
		// This local AE_His hides the static field, so the method leaves GetFun's state untouched;
		// the DAO result must be non-null because size() is called on it.
		List<ModelHolder.TrackHistoryRecord> AE_His = TrackHisDO.queryTrackHistory(MCode);
		// Each row is copied field by field into a new subclass object, in query order.
		List<TrackInfoHisDiz> mTrackInfoHisDiz = new ArrayList<TrackInfoHisDiz>();
			for (int i = 0; i < AE_His.size(); i++) {
				TrackInfoHisDiz miA = new TrackInfoHisDiz();
				ModelHolder.TrackHistoryRecord HistoryData = AE_His.get(i);
				miA.mTrackID = HistoryData.mTrackID;
				miA.mStarNum = HistoryData.mStarNum;
				miA.mRcdTime = HistoryData.mRcdTime;
				miA.mSpeed = HistoryData.mSpeed;
				miA.mLon = HistoryData.mLon;
				miA.mLat = HistoryData.mLat;
				miA.mHeight = HistoryData.mHeight;
				miA.mAngle = HistoryData.mAngle;
				miA.mAE_DevCode = HistoryData.mAE_DevCode;
				miA.miID= HistoryData.miID;
				miA.mSynSerFlg= HistoryData.mSynSerFlg;
				mTrackInfoHisDiz.add(miA);
			}
		return mTrackInfoHisDiz;
	}

	/** 获取轨迹信息（手环） */
	public static List<TrackInfoDiz> userInList(String MCode){
		// Same pattern as inList for track summaries: the local AE_Info hides the static one, and
		// more fields (averages, totals, point count) are copied than TrackInfo copies.
		List<ModelHolder.TrackInfoRecord> AE_Info = TrackInfoDO.queryTrackInfosByDevice(MCode);
		List<TrackInfoDiz> mTrackInfoDiz = new ArrayList<TrackInfoDiz>();
			for (int i = 0; i < AE_Info.size(); i++) {
				TrackInfoDiz miA = new TrackInfoDiz();
				ModelHolder.TrackInfoRecord InfoData = AE_Info.get(i);
				miA.mTrackID = InfoData.mTrackID;
				miA.mTrStartTim = InfoData.mTrStartTim;
				miA.mTrEndTim = InfoData.mTrEndTim;
				miA.mTrackName = InfoData.mTrackName;
				miA.mAE_DevCode = InfoData.mAE_DevCode;
				miA.mAvrgHeight = InfoData.mAvrgHeight;
				miA.mAvrgSpeed = InfoData.mAvrgSpeed;
				miA.miID = InfoData.miID;
				miA.mSumDist = InfoData.mSumDist;
				miA.mSumEnergy = InfoData.mSumEnergy;
				miA.mSumStep = InfoData.mSumStep;
				miA.mSumTime = InfoData.mSumTime;
				miA.mTotalPoint = InfoData.mTotalPoint;
				miA.mSynSerFlg = InfoData.mSynSerFlg;
				mTrackInfoDiz.add(miA);
			}
		return mTrackInfoDiz;
	}
	
	/** 获取历史数据（手环） */
	public static FunData GetFun(String mc, String date){
		// A null address returns a FunData whose lists are all null and leaves the statics from
		// the previous call in place.
		FunData mFunData = new FunData();
		if (mc != null) {
			//获取当天最新的数据
			ModelHolder.stepRecord = mAE_PedoDDO.queryLatestDailyByDate(mc, date);
			ModelHolder.sleepRecord = mAE_SlpDDO.findLatestDailyByDate(mc, date);
			ModelHolder.heartRateRecord = mAE_HrtDDO.getLatestRecordOnDate(mc, date);
			ModelHolder.bloodPressureRecord = mAE_BldPrsDDO.getLatestRecordOnDate(mc, date);
			
			// Both ranges start 30 days before date and end at date.
			String Sleep_date = TimeUtils.offsetDate(date, "yyyy-MM-dd", -30);
			String Pedo_date = TimeUtils.offsetDate(date, "yyyy-MM-dd", -30);
			AE_PedoDDatLi = mAE_PedoDDO.queryDailyByDateRange(mc, Pedo_date, date, 0);
			AE_SlpDDatLi = mAE_SlpDDO.queryDailyRange(mc, Sleep_date, date, 0);
			// Heart-rate and blood-pressure lists take the 10 most recent records for the device,
			// with no date bound.
			AE_HrtDDatLi = mAE_HrtDDO.getRecentRecords(mc, 10);
			AE_BldPrsDDatLi = mAE_BldPrsDDO.getRecentRecords(mc, 10);
			
			// Tracks recorded on date; their history points are fetched later inside TrackInfo,
			// one query per track.
			AE_Info = TrackInfoDO.queryTrackInfosByDate(mc, date);
			TrackInfoDiz tia = new TrackInfoDiz();
			if (!TextUtils.isEmpty(tia.mTrackID)) {
				AE_His = TrackHisDO.queryTrackHistory(tia.mTrackID);
			}

			// TrackInfo clears and refills AE_His, and TrackInfoHis then reads it, so these two
			// calls must stay in this order.
			Steps(mFunData);
			Sleep(mFunData);
			Hrt(mFunData);
			BldPrs(mFunData);
			TrackInfo(mFunData);
			TrackInfoHis(mFunData);
		}
		return mFunData;
	}
		
	/**
	 * In Java generics a List<StepsDiz> is not a List<StepRecord>, so the elements are moved into
	 * a base-typed list; the same objects are passed on, not cloned. lst must not be null, and an
	 * empty lst sends an empty list to the DAO.
	 */
	public static void PedoDDO_UpdateList_SynSerFlg(List<StepsDiz> lst) {
		List<ModelHolder.StepRecord> mList = new ArrayList<ModelHolder.StepRecord>();
		for (int i = 0; i < lst.size(); i++) {
			StepsDiz mtmp = lst.get(i);
			mList.add(mtmp);
		}
		mAE_PedoDDO.updateDailyList(mList);
	}
	
	/**
	 * Same rewrapping as for steps, then the sleep DAO's daily list update.
	 */
	public static void Sleep_UpdateList_SynSerFlg(List<SleepDiz> lst) {
		List<ModelHolder.SleepRecord> mList = new ArrayList<ModelHolder.SleepRecord>();
		for (int i = 0; i < lst.size(); i++) {
			SleepDiz mtmp = lst.get(i);
			mList.add(mtmp);
		}
		mAE_SlpDDO.updateDailyList(mList);
	}

	/**
	 * Heart-rate records go to updateRecordsSynced rather than a daily list update.
	 */
	public static void Hrt_UpdateList_SynSerFlg(List<HrtDiz> lst) {
		List<ModelHolder.HeartRateRecord> mList = new ArrayList<ModelHolder.HeartRateRecord>();
		for (int i = 0; i < lst.size(); i++) {
			HrtDiz mtmp = lst.get(i);
			mList.add(mtmp);
		}
		mAE_HrtDDO.updateRecordsSynced(mList);
	}

	/**
	 * Blood-pressure records are rewrapped the same way and passed to updateRecordsSynced.
	 */
	public static void BldPrs_UpdateList_SynSerFlg(List<BldPrsDiz> lst) {
		List<ModelHolder.BloodPressureRecord> mList = new ArrayList<ModelHolder.BloodPressureRecord>();
		for (int i = 0; i < lst.size(); i++) {
			BldPrsDiz mtmp = lst.get(i);
			mList.add(mtmp);
		}
		mAE_BldPrsDDO.updateRecordsSynced(mList);
	}

	static void Steps(FunData mFunData){
		// Each source record becomes a new StepsDiz, so FunData never holds the static list's own
		// objects; a null or empty source gives a null list.
		List<StepsDiz> mStepDiz = null;
		if (null != AE_PedoDDatLi && AE_PedoDDatLi.size() > 0) {
			mStepDiz = new ArrayList<StepsDiz>();
			for (int i = 0; i < AE_PedoDDatLi.size(); i++) {
				StepsDiz miA = new StepsDiz();
				ModelHolder.StepRecord HistoryData = AE_PedoDDatLi.get(i);
				miA.mDateTime = HistoryData.mDateTime;
				miA.mDate = HistoryData.mDate;
				miA.mDistance = HistoryData.mDistance;
				miA.mCalorie = HistoryData.mCalorie;
				miA.mStep = HistoryData.mStep;
				miA.mSynSerFlg = HistoryData.mSynSerFlg;
				mStepDiz.add(miA);
			}
		}
		mFunData.mStepDiz = mStepDiz;
	}
	static void Sleep(FunData mFunData){
		// Copies each sleep record's window, level, light, deep and sober lengths, turn count and
		// sync flag into a new SleepDiz.
		List<SleepDiz> mSleepDiz = null;
		if (null != AE_SlpDDatLi && AE_SlpDDatLi.size() > 0) {
			mSleepDiz = new ArrayList<SleepDiz>();
			for (int i = 0; i < AE_SlpDDatLi.size(); i++) {
				SleepDiz miA = new SleepDiz();
				ModelHolder.SleepRecord HistoryData = AE_SlpDDatLi.get(i);
				miA.mDate = HistoryData.mDate;
				miA.mStartTime = HistoryData.mStartTime;
				miA.mEndTime = HistoryData.mEndTime;
				miA.mSlpLevel = HistoryData.mSlpLevel;
				miA.mLightTimLen = HistoryData.mLightTimLen;
				miA.mDeepTimLen = HistoryData.mDeepTimLen;
				miA.mTurnNum = HistoryData.mTurnNum;
				miA.mSynSerFlg = HistoryData.mSynSerFlg;
				miA.mSoberTimLen = HistoryData.mSoberTimLen;
				mSleepDiz.add(miA);
			}
		}
		mFunData.mSleepDiz = mSleepDiz;
	}
	static void Hrt(FunData mFunData){
		// Copies measurement time, type, rate and sync flag from each of the recent heart-rate
		// records.
		List<HrtDiz> mHrtDiz = null;
		if (null != AE_HrtDDatLi && AE_HrtDDatLi.size() > 0) {
			mHrtDiz = new ArrayList<HrtDiz>();
			for (int i = 0; i < AE_HrtDDatLi.size(); i++) {
				HrtDiz miA = new HrtDiz();
				ModelHolder.HeartRateRecord HistoryData = AE_HrtDDatLi.get(i);
				miA.mMsrTime = HistoryData.mMsrTime;
				miA.mMsrType = HistoryData.mMsrType;
				miA.mHrtRate = HistoryData.mHrtRate;
				miA.mSynSerFlg = HistoryData.mSynSerFlg;
				mHrtDiz.add(miA);
			}
		}
		mFunData.mHrtDiz = mHrtDiz;
	}
	static void BldPrs(FunData mFunData){
		// Copies measurement time, high and low pressure and sync flag from each recent
		// blood-pressure record.
		List<BldPrsDiz> mBldPrsDiz = null;
		if (null != AE_BldPrsDDatLi && AE_BldPrsDDatLi.size() > 0) {
			mBldPrsDiz = new ArrayList<BldPrsDiz>();
			for (int i = 0; i < AE_BldPrsDDatLi.size(); i++) {
				BldPrsDiz miA = new BldPrsDiz();
				ModelHolder.BloodPressureRecord HistoryData = AE_BldPrsDDatLi.get(i);
				miA.mMsrTime = HistoryData.mMsrTime;
				miA.mHPress = HistoryData.mHPress;
				miA.mLPress = HistoryData.mLPress;
				miA.mSynSerFlg = HistoryData.mSynSerFlg;
				mBldPrsDiz.add(miA);
			}
		}
		mFunData.mBldPrsDiz = mBldPrsDiz;
	}
	/**
	 * The AE_His static is rebuilt on each call and collects the history points of every track.
	 */
	static void TrackInfo(FunData mFunData){
		// Only ID, name, start and end times and sync flag are copied, fewer fields than
		// userInList copies.
		List<TrackInfoDiz> mTrackInfoDiz = null;
		// Cleared first, so a date with no tracks cannot leave points from an earlier call for
		// TrackInfoHis to read.
		AE_His = null;
		if (null != AE_Info && AE_Info.size() > 0) {
			mTrackInfoDiz = new ArrayList<TrackInfoDiz>();
			AE_His = new ArrayList<ModelHolder.TrackHistoryRecord>();
			for (int i = 0; i < AE_Info.size(); i++) {
				TrackInfoDiz miA = new TrackInfoDiz();
				ModelHolder.TrackInfoRecord InfoData = AE_Info.get(i);
				miA.mTrackID = InfoData.mTrackID;
				miA.mTrackName = InfoData.mTrackName;
				miA.mTrStartTim = InfoData.mTrStartTim;
				miA.mTrEndTim = InfoData.mTrEndTim;
				miA.mSynSerFlg = InfoData.mSynSerFlg;
				mTrackInfoDiz.add(miA);
				
				// One history query runs per track; with no tracks AE_His stays null.
				List<ModelHolder.TrackHistoryRecord> his = TrackHisDO.queryTrackHistory(miA.mTrackID);
				// A null history result for a track is skipped, so that track simply adds no
				// points.
				if (null != his) {
					AE_His.addAll(his);
				}
			}
		}
		mFunData.mTrackInfoDiz = mTrackInfoDiz;
	}
	/**
	 * Reads the AE_His set by TrackInfo, which holds the points of every track of this date.
	 */
	static void TrackInfoHis(FunData mFunData){
		// Device code and row ID are not copied here, unlike inList; the point order follows the
		// track order in AE_Info.
		List<TrackInfoHisDiz> mTrackInfoHisDiz = null;
		if (null != AE_His && AE_His.size() > 0) {
			mTrackInfoHisDiz = new ArrayList<TrackInfoHisDiz>();
			for (int i = 0; i < AE_His.size(); i++) {
				TrackInfoHisDiz miA = new TrackInfoHisDiz();
				ModelHolder.TrackHistoryRecord HistoryData = AE_His.get(i);
				miA.mTrackID = HistoryData.mTrackID;
				miA.mAngle = HistoryData.mAngle;
				miA.mHeight = HistoryData.mHeight;
				miA.mLat = HistoryData.mLat;
				miA.mLon = HistoryData.mLon;
				miA.mRcdTime = HistoryData.mRcdTime;
				miA.mSpeed = HistoryData.mSpeed;
				miA.mStarNum = HistoryData.mStarNum;
				miA.mSynSerFlg = HistoryData.mSynSerFlg;
				mTrackInfoHisDiz.add(miA);
			}
		}
		mFunData.mTrackInfoHisDiz = mTrackInfoHisDiz;
	}
}
