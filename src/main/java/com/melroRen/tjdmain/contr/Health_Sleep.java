/*
 * Builds the sleep page for one day. It reads the device record and the stored daily sleep record,
 * obtains a summary from StatsDataUtils.getSleepData, and saves that summary as the daily record
 * when there is one. It also copies history rows from the day's AM time to the next day's PM time.
 * Durations become hour strings and zero-padded minute strings, and fixed defaults fill the page
 * when there is no summary or its total is 0. Results also land in shared static fields of
 * ModelHolder, BaseContents and this class.
 */
package com.melroRen.tjdmain.contr;

import android.text.TextUtils;

import com.evdeno.comm.utils.StatsDataUtils;
import com.evdeno.comm.utils.TimeUtils;
import com.evdeno.tjdmain.database.DeviceListDao;
import com.evdeno.tjdmain.database.SleepDailyDao;
import com.evdeno.tjdmain.database.SleepHistoryDao;
import com.evdeno.tjdmain.icentre.ModelHolder;
import com.melroRen.tjdmain.BaseContents;

import java.util.ArrayList;
import java.util.List;

/** 
* @功能描述: 睡眠信息
*/

public class Health_Sleep  {
	 private static final String TAG = "Health_Sleep";
	 
	 
	 public static DeviceListDao mDevListInfoDO  = new DeviceListDao();
	 public static SleepDailyDao mAE_SlpDDO     = new SleepDailyDao();              //睡眠日数据
	 public static SleepHistoryDao mAE_SlpTHisDO   = new SleepHistoryDao();           //睡眠历史数据
	 /**
	  * Most recent sleep summary from StatsDataUtils.getSleepData. It is static; a call with a
	  * null DevAddr clears it.
	  */
	 public static ModelHolder.SleepRecord tempAE_SlpDDat     = null;
	 
	

	/**
	 * Single instance created when the class loads. The constructor is private, so getIntance is
	 * the only way to reach it, while GetSleep_Data itself is static.
	 */
	private static Health_Sleep  intance = new Health_Sleep();

	private Health_Sleep() {

	}

	public static Health_Sleep getIntance() {
		return intance;
	}
	
 	/**
 	 * One history row for the sleep page, filled from a ModelHolder.SportRecord returned by the
 	 * history query.
 	 */
 	public static class  TimeSlpDiz {
        public String   mDate;          //开始睡眠时间
        public String   mRcdTime;       //记录时间
        public String   mTime;          //睡眠时间
        public String   mSlpLevel;      //睡眠质量(1-5)
        public String   mSlpMode;       //睡眠类型(1清醒2浅睡３深睡)
        public String   mTurnNum;       //翻身数量
		  
	}
	
 	/**
 	 * Sober, Light and Deep hold the durations as stored, and sum holds their truncated total. The
 	 * hour and minute strings give the same durations in whole minutes.
 	 */
 	public static class  HealthSleepData {
 		public  float    Sober  = 0;
 		public  float    Light  = 0;
 		public  float    Deep   = 0;
 		public  int      sum     =0;
 		public   String  awakeHour;        //清醒时间时
 		public   String  awakeMinute;          //清醒时间分
 		public   String  lightHour;        //浅睡时间时
 		public   String  lightMinute;          //浅睡时间分
 		public   String  deepHour;         //深睡时间时
 		public   String  deepMinute;           //深睡时间分
 		public   String  sumHour;          //总共时间时
 		public   String  sumMinute;            //总共时间分
 		public   String  sleelLevel;           //睡眠质量
     	public   List<TimeSlpDiz> mTimeSlpDiz;        //睡眠数据集合
 	}
 	
 	 /**
     * @description： 获取睡眠数据
 	 *。 @param  DevAddr：设备MAC, DateStr：日期(yyyy-MM-dd格式）, AM：当日开始时间, PM：次日结束时间
     * @cose:   数据集合初始化
     *          获取当前日期：dataStr_SportSleep
     *          本地数据库中获取最新日睡眠数据记录
     *          本地数据库中获取当日AM到次日PM的睡眠历史记录
     */
    public static HealthSleepData GetSleep_Data(String DevAddr,String DateStr,String AM,String PM) {
 	   HealthSleepData  mData =  new HealthSleepData ( );

       String dataStr_SportSleep    = TimeUtils.normalizeDate(DateStr);

       // The normalized date is also stored in the shared BaseContents.dataStr_Sleep.
       BaseContents.dataStr_Sleep = dataStr_SportSleep;	
       tempAE_SlpDDat = null;
       if (DevAddr != null ) {
           //获取手环的类型
           ModelHolder.settingsRecord  =  mDevListInfoDO.findDeviceByAddr(DevAddr);
           //获取手机当前记录的睡眠数据
           ModelHolder.sleepRecord =  mAE_SlpDDO.findLatestDailyByDate(DevAddr,dataStr_SportSleep);
           //从统计数据中生成睡眠数据
           tempAE_SlpDDat = StatsDataUtils.getSleepData( DevAddr, dataStr_SportSleep,AM,PM);
           //获取历史数据
           String  startTime = dataStr_SportSleep+" "+AM; //当日开始时间
           // With AM "20:00" and PM "10:00", the history range runs from 20:00 on the given day to
           // 10:00 on the next day.
           String  endTime   = TimeUtils.addDays(dataStr_SportSleep, "yyyy-MM-dd",1);
           endTime  += " "+PM;
           //到数据库里面获取历史数据SportRecord
           List<ModelHolder.SportRecord> cAE_SlpTHisDats = mAE_SlpTHisDO.queryHistoryRange(DevAddr, startTime, endTime);
           //保存到数据库城中
           ModelHolder.SleepRecord   AE_SlpDDat     =  null;
           AE_SlpDDat = tempAE_SlpDDat;
           // A summary that is present replaces ModelHolder.sleepRecord and is written back
           // through saveDaily; without one, the stored record found above stays in ModelHolder.
           if (AE_SlpDDat != null) {
                ModelHolder.sleepRecord = AE_SlpDDat;
                mAE_SlpDDO.saveDaily(ModelHolder.sleepRecord);
          }
           List<TimeSlpDiz> Store_TimeSlpDiz = null;
           if ((cAE_SlpTHisDats != null) && (cAE_SlpTHisDats.size() > 0))  {
               Store_TimeSlpDiz = new ArrayList<TimeSlpDiz>();
               for (int i=0;i< cAE_SlpTHisDats.size();i++)   {
            	   TimeSlpDiz   mTimeSlpDiz  = new TimeSlpDiz();
                 ModelHolder.SportRecord  cAE_SlpTHisDat = cAE_SlpTHisDats.get(i);
                 // Mapping used for each row: endTime to mDate, startTime to mRcdTime, duration to
                 // mTime, calories to mSlpLevel, distance to mSlpMode and steps to mTurnNum.
                 mTimeSlpDiz.mDate        = cAE_SlpTHisDat.endTime;
                 mTimeSlpDiz.mRcdTime     = cAE_SlpTHisDat.startTime;
                 mTimeSlpDiz.mTime        = cAE_SlpTHisDat.duration;
                 mTimeSlpDiz.mSlpLevel    = cAE_SlpTHisDat.calories;
                 mTimeSlpDiz.mSlpMode     = cAE_SlpTHisDat.distance;
                 mTimeSlpDiz.mTurnNum     = cAE_SlpTHisDat.steps;
                 
                 Store_TimeSlpDiz.add(mTimeSlpDiz);
               }
           }
           mData.mTimeSlpDiz = Store_TimeSlpDiz;
       }

       //填入当前数据睡眠质量
       if (ModelHolder.sleepRecord != null) {
           // A record with an empty mAllTimLen leaves sleelLevel null here, and no record at all
           // gives "3".
           if (!TextUtils.isEmpty(ModelHolder.sleepRecord.mAllTimLen)) {
               mData.sleelLevel = ModelHolder.sleepRecord.mSlpLevel;
           }
       } else {
    	   mData.sleelLevel = "3";
       }

       //填入睡眠数据
       if ( tempAE_SlpDDat != null) {
    	    int totalSober = 0;
    	    // Durations are treated as seconds: dividing by 60 gives minutes, then /60 and %60
    	    // split hours and minutes, so 5400 gives 90 minutes, that is 1 hour and 30 minutes.
    	    // Integer.parseInt throws NumberFormatException on text that is not a whole number.
    	    totalSober = Integer.parseInt(tempAE_SlpDDat.mSoberTimLen);
    	    totalSober /= 60;
    	    int soberHour = 0;
    	    int soberMinute = 0;
    	    soberHour = totalSober / 60;
    	    soberMinute = totalSober % 60;
    	    int totalLight = 0;
    	    totalLight = Integer.parseInt(tempAE_SlpDDat.mLightTimLen);
    	    totalLight /= 60;
    	    int lightHour = 0;
    	    int lightMinute = 0;
    	    lightHour = totalLight / 60;
    	    lightMinute = totalLight % 60;
    	    int totalDeep = 0;
    	    totalDeep = Integer.parseInt(tempAE_SlpDDat.mDeepTimLen);
    	    totalDeep /= 60;
    	    int deepHour = 0;
    	    int deepMinute = 0;
    	    deepHour = totalDeep / 60;
    	    deepMinute = totalDeep % 60;
    	    int totalSleep = 0;
    	    int sleepHour = 0;
    	    int sleepMinute = 0;
    	    // The total counts light and deep sleep only, so 200 light and 60 deep minutes give 4
    	    // hours 20 minutes; sober time is left out.
    	    totalSleep = totalLight + totalDeep;
    	    sleepHour = totalSleep / 60;
    	    sleepMinute = totalSleep % 60;

    	    mData.awakeHour = String.valueOf(soberHour);
    	    // Minutes under 10 get a leading zero, so 5 becomes "05" and 0 becomes "00"; hours are
    	    // not padded.
    	    if (soberMinute < 10)
    	        mData.awakeMinute = "0" + String.valueOf(soberMinute);
    	    else
    	        mData.awakeMinute = String.valueOf(soberMinute);
    	   
    	    mData.lightHour = String.valueOf(lightHour);
    	    if (lightMinute < 10)
    	        mData.lightMinute = "0" + String.valueOf(lightMinute);
    	    else
    	        mData.lightMinute = String.valueOf(lightMinute);
    	   
    	    mData.deepHour = String.valueOf(deepHour);
    	    if (deepMinute < 10)
    	        mData.deepMinute = "0" + String.valueOf(deepMinute);
    	    else
    	        mData.deepMinute = String.valueOf(deepMinute);

    	    mData.sumHour = String.valueOf(sleepHour);
    	    if (sleepMinute < 10)
    	        mData.sumMinute = "0" + String.valueOf(sleepMinute);
    	    else
    	        mData.sumMinute = String.valueOf(sleepMinute);

    	    // These keep the stored values rather than the minute figures, and sum adds their
    	    // parts after each is truncated to int.
    	    mData.Sober = StatsDataUtils.parseFloatOrZero(tempAE_SlpDDat.mSoberTimLen);
    	    mData.Light = StatsDataUtils.parseFloatOrZero(tempAE_SlpDDat.mLightTimLen);
    	    mData.Deep = StatsDataUtils.parseFloatOrZero(tempAE_SlpDDat.mDeepTimLen);
    	    mData.sum = (int)mData.Sober + (int)mData.Light + (int)mData.Deep;

    	    // A non-null tempAE_SlpDDat means the DevAddr branch ran and put that summary into
    	    // ModelHolder.sleepRecord, so its level overrides the one chosen above.
    	    mData.sleelLevel = ModelHolder.sleepRecord.mSlpLevel;
       } else {
    	    // Without a summary every duration string is "0" and the level is "3".
    	    mData.awakeHour = "0"; //清醒时长小时
    	    mData.awakeMinute = "0";
    	    mData.lightHour = "0";
    	    mData.lightMinute = "0";
    	    mData.deepHour = "0";
    	    mData.deepMinute = "0";
    	    mData.sumHour = "0";
    	    mData.sumMinute = "0";
    	    mData.sleelLevel = "3";

    	    // Sober 10 with no light or deep sleep gives a non-zero sum of 10, all of it sober.
    	    mData.Sober = 10; //清醒
    	    mData.Light = 0; //浅睡
    	    mData.Deep = 0; //深睡
    	    mData.sum = (int)mData.Sober + (int)mData.Light + (int)mData.Deep;
       }

       // The same fallback applies when the summary's values truncate to a total of 0.
       if (mData.sum == 0) {
    	    mData.Sober = 10; //清醒
    	    mData.Light = 0; //浅睡
    	    mData.Deep = 0; //深睡
    	    mData.sum = (int)mData.Sober + (int)mData.Light + (int)mData.Deep;
       }

       return mData;
    }
}
