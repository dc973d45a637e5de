/*
 * Turns stored pedometer, sleep, heart-rate and blood-pressure rows into fixed-size chart series
 * and summaries, and writes single heart-rate and blood-pressure readings back to storage. Each
 * reader builds a fresh DAO and queries one account's rows for a date window worked out from a
 * yyyy-MM-dd anchor. It then lays the rows into an array it has pre-filled: 24 hour slots, 31 day
 * slots (the seven-day series is the last seven of those), or 12 month slots. Numeric fields
 * travel as strings and are summed through parseIntOrZero, so null or empty values count as zero.
 * getSportSummary then reports zeros, but the other readers return null when the account argument
 * is null or the query yields no rows. The sleep readers work out time per sleep state from the
 * gaps between consecutive record start times.
 */
package com.evdeno.comm.utils;

import com.evdeno.tjdmain.database.BloodPressureDao;
import com.evdeno.tjdmain.database.HeartRateDao;
import com.evdeno.tjdmain.database.PedoDailyDao;
import com.evdeno.tjdmain.database.PedoHistoryDao;
import com.evdeno.tjdmain.database.SleepDailyDao;
import com.evdeno.tjdmain.database.SleepHistoryDao;
import com.evdeno.tjdmain.devices.BtDevStore;
import com.evdeno.tjdmain.icentre.ModelHolder;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Holds only static helpers and keeps no state of its own. The only shared state it touches is the
 * ModelHolder heart-rate and blood-pressure records, which the two save methods may fill and
 * reuse.
 */
public class StatsDataUtils {

    /**
     * Buckets one day's pedometer history into 24 hour slots, keyed by the hour of each row's
     * endTime. The query spans dateStr 00:00:00 to 23:59:59, so dateStr must be plain yyyy-MM-dd
     * text. Several rows in one hour add their numeric fields into the same slot. The other fields
     * keep the values of the last row that fell in that hour.
     */
    public static ModelHolder.StepRecord [] getHourlySportData(String AdministratorTelNum, String dateStr) {
        PedoHistoryDao sdb = new PedoHistoryDao();
        ModelHolder.StepRecord[] rtnVal = null;
        List<ModelHolder.SportSummaryRecord> stepList = null;



        // When the account is null no query runs, stepList stays null, and the method returns
        // null.
        if(AdministratorTelNum!=null){
            stepList = sdb.queryHistoryByDateRange(AdministratorTelNum , dateStr + " 00:00:00", dateStr + " 23:59:59");
        }

        if(stepList!=null && stepList.size()>0){
            // All 24 slots are created before filling, so an hour with no rows still has a blank
            // record rather than null. Each running sum below also starts from a blank field,
            // which parseIntOrZero reads as 0.
            rtnVal = new ModelHolder.StepRecord[24];
            for (int i = 0; i < 24; i++) {
                rtnVal[i] = new ModelHolder.StepRecord();
            }

            for(int k=0; k<stepList.size();k++) {
                // An endTime whose hour part is "07" yields Time "07"; Integer.valueOf then gives
                // 7 and the row lands in rtnVal[7].
                String Time = TimeUtils.convertFormat(stepList.get(k).endTime , "yyyy-MM-dd HH:mm:ss", "HH");
                int currentHour = Integer.valueOf(Time);
                if(currentHour >= 0 && currentHour < 24)
                {
                    rtnVal[currentHour].mAE_DevCode = stepList.get(k).startTime ;
                    rtnVal[currentHour].mDate = stepList.get(k).sportType ;
                    rtnVal[currentHour].mTime = Time ;
                    // Each sum reads the slot's current string, adds the row's value and stores
                    // the result back as a string. For example, a slot holding "120" plus a row
                    // value of "80" becomes "200". A non-numeric value makes parseIntOrZero throw.
                    rtnVal[currentHour].mDistance = String.valueOf(parseIntOrZero(rtnVal[currentHour].mDistance) + parseIntOrZero(stepList.get(k).steps)) ;
                    rtnVal[currentHour].mStep = String.valueOf(parseIntOrZero(rtnVal[currentHour].mStep) + parseIntOrZero(stepList.get(k).distance)) ;
                    rtnVal[currentHour].mCalorie = String.valueOf(parseIntOrZero(rtnVal[currentHour].mCalorie) + parseIntOrZero(stepList.get(k).calories)) ;
                }
            }
        }

        return rtnVal;
    }

    /**
     * Returns the seven days ending at dateStr, one StepRecord per day. It queries the 31 days
     * from dateStr minus 30 through dateStr and lays them into a 31-day grid the same way
     * getMonthlySportData does. It then keeps only grid entries 24 to 30.
     */
    public static ModelHolder.StepRecord [] getWeeklySportData(String AdministratorTelNum, String dateStr) {
        PedoDailyDao sdb = new PedoDailyDao();
        ModelHolder.StepRecord[] rtnVal = null;
        List<ModelHolder.StepRecord> stepList = null;


        if(AdministratorTelNum!=null){
            // addDays with -30 gives the first day of the 31-day window; the query's upper bound
            // is dateStr itself.
            String startDate = TimeUtils.addDays(dateStr ,"yyyy-MM-dd" , -30);
            stepList = sdb.queryDailyByDateRange(AdministratorTelNum , startDate, dateStr, 0);
        }

        ModelHolder.StepRecord[] MonthRcd = null;
        if(stepList!=null && stepList.size()>0){
            // Slot i carries the date dateStr plus (i - 30) days, so slot 30 is dateStr and slot
            // 24 is six days earlier.
            MonthRcd = new ModelHolder.StepRecord[31];
            for (int i = 0; i < 31; i++) {
                MonthRcd[i] = new ModelHolder.StepRecord();
                MonthRcd[i].mDate = TimeUtils.addDays( dateStr ,"yyyy-MM-dd" , i - 30);
            }

            // Each row replaces the whole slot whose date text matches exactly, and nothing is
            // summed. If two rows share a date, the later one in the list wins. Rows whose date is
            // not in the grid are dropped.
            for (int OrgIndex = 0; OrgIndex < stepList.size(); OrgIndex++) {
                for (int DstIndex = 0; DstIndex < 31; DstIndex++) {
                    if (MonthRcd[DstIndex].mDate.equals(stepList.get(OrgIndex).mDate)) {
                        MonthRcd[DstIndex] = stepList.get(OrgIndex);
                    }
                }
            }
        }

        //只是要最近一周的30天数据而已
        if(stepList!=null && stepList.size()>0){
            rtnVal = new ModelHolder.StepRecord[7];
            int WeekRcdIndex = 0;
            // Copies grid slots 24 to 30 into week indexes 0 to 6, oldest day first. The week
            // array refers to the same objects as the grid, either DAO rows or placeholders that
            // have only mDate set.
            for(int i=24; i<31; i++,WeekRcdIndex++){
                rtnVal[WeekRcdIndex] = MonthRcd[i];
            }
        }


        return rtnVal;
    }

    //取自  本月的步数概要
    public static ModelHolder.StepRecord [] getMonthlySportData(String AdministratorTelNum, String dateStr) {
        PedoDailyDao sdb = new PedoDailyDao();
        ModelHolder.StepRecord[] rtnVal = null;
        List<ModelHolder.StepRecord> stepList = null;


        if(AdministratorTelNum!=null){
            String startDate = TimeUtils.addDays(dateStr ,"yyyy-MM-dd" , -30);
            stepList = sdb.queryDailyByDateRange(AdministratorTelNum , startDate, dateStr, 0);
        }

        if(stepList!=null && stepList.size()>0){
            rtnVal = new ModelHolder.StepRecord[31];
            for (int i = 0; i < 31; i++) {
                rtnVal[i] = new ModelHolder.StepRecord();
                // The placeholder dates come from addDays, so stored mDate values must use the
                // same yyyy-MM-dd text to be matched.
                rtnVal[i].mDate = TimeUtils.addDays( dateStr ,"yyyy-MM-dd" , i - 30);
            }

            for (int OrgIndex = 0; OrgIndex < stepList.size(); OrgIndex++) {
                for (int DstIndex = 0; DstIndex < 31; DstIndex++) {
                    // String equality on mDate means a row stored in any other date format never
                    // matches, and that day shows as an empty placeholder.
                    if (rtnVal[DstIndex].mDate.equals(stepList.get(OrgIndex).mDate)) {
                        rtnVal[DstIndex] = stepList.get(OrgIndex);
                    }
                }
            }
        }
        return rtnVal;
    }

    /**
     * Produces 12 monthly totals ending with the month of dateStr. The query runs from the first
     * day of the month 11 months before dateStr up to dateStr, so the last month is counted only
     * up to the anchor day. Each daily row is added into the slot whose yyyy-MM key matches the
     * row's month.
     */
    public static ModelHolder.StepRecord [] getYearlySportData(String AdministratorTelNum, String dateStr) {
        PedoDailyDao sdb = new PedoDailyDao();
        ModelHolder.StepRecord[] rtnVal = null;
        List<ModelHolder.StepRecord> stepList = null;


        if(AdministratorTelNum!=null){
            String PrevDateStr = TimeUtils.addMonths(dateStr ,"yyyy-MM-dd" , -11);
            String PrevMonthStr = TimeUtils.convertFormat(PrevDateStr , "yyyy-MM-dd" , "yyyy-MM");
            // For an anchor in month M, addMonths with -11 lands in month M-11 and convertFormat
            // trims it to yyyy-MM. Appending "-01" then gives that month's first day as the query
            // start.
            PrevMonthStr += "-01";

            stepList = sdb.queryDailyByDateRange(AdministratorTelNum , PrevMonthStr, dateStr, 0);

        }

        if(stepList!=null && stepList.size()>0){
            rtnVal = new ModelHolder.StepRecord[12];
            for (int i = 0; i < 12; i++) {
                // Slot i is keyed by the yyyy-MM of dateStr shifted by i - 11 months, so slot 11
                // is the anchor month and slot 0 the earliest.
                String PrevDateOfMonth = TimeUtils.addMonths(dateStr ,"yyyy-MM-dd" , i - 11);
                String MonthDateStr = TimeUtils.convertFormat(PrevDateOfMonth , "yyyy-MM-dd" , "yyyy-MM");

                rtnVal[i] = new ModelHolder.StepRecord();
                rtnVal[i].mDate = MonthDateStr;
            }

            //累计求和
            for (int k = 0; k < stepList.size(); k++) {
                String PrevDateStr = stepList.get(k).mDate ;
                // Reduces the row's yyyy-MM-dd date to yyyy-MM so it can be compared with the slot
                // keys.
                String PrevMonthStr = TimeUtils.convertFormat(PrevDateStr , "yyyy-MM-dd" , "yyyy-MM");

                for (int j = 0; j < 12; j++) {
                    if (rtnVal[j].mDate.equals(PrevMonthStr)) {
                        // Identity and time fields are simply overwritten, so after the loop they
                        // hold the values of the last row in that month.
                        rtnVal[j].mAE_DevCode = stepList.get(k).mAE_DevCode ;
                        rtnVal[j].mDateTime = stepList.get(k).mDateTime ;
                        rtnVal[j].mDate = stepList.get(k).mDate ;
                        rtnVal[j].mTime = stepList.get(k).mTime ;
                        rtnVal[j].mDistance = String.valueOf(parseIntOrZero(rtnVal[j].mDistance) + parseIntOrZero(stepList.get(k).mDistance)) ;
                        // Month totals are running sums of the daily strings. For example, days of
                        // 4000, 6000 and 5000 steps leave "15000" in mStep.
                        rtnVal[j].mStep = String.valueOf(parseIntOrZero(rtnVal[j].mStep) + parseIntOrZero(stepList.get(k).mStep)) ;
                        rtnVal[j].mCalorie = String.valueOf(parseIntOrZero(rtnVal[j].mCalorie) + parseIntOrZero(stepList.get(k).mCalorie)) ;
                        // Restores the month key after the row's full date was copied in. Without
                        // it, the next row from the same month would fail the equals test and be
                        // left out of the sum.
                        rtnVal[j].mDate = PrevMonthStr;
                    }
                }
            }


        }

        return rtnVal;
    }

    // 平均每天步数、最大每天步数和距离(公里)，用"@@@"连接
    public static String getSportSummary(String AdministratorTelNum) {
        PedoDailyDao sdb = new PedoDailyDao();
        String rtnVal = "";
        ModelHolder.StepRecord pedoPdo = new ModelHolder.StepRecord();
        List<ModelHolder.StepRecord> stepList = null;


        int totalSteps = 0;
        int totalDistance = 0;
        int averagePerDaySteps = 0;
        int maxPerDaySteps = 0;
        if(AdministratorTelNum!=null){
            // queryDailyByDevice takes only the account, so the summary covers all stored days
            // rather than a window.
            stepList = sdb.queryDailyByDevice(AdministratorTelNum);
        }
        if(stepList!=null && stepList.size()>0){
            for(int k=0; k<stepList.size();k++) {
                pedoPdo.mAE_DevCode = stepList.get(k).mAE_DevCode ;
                pedoPdo.mDateTime = stepList.get(k).mDateTime ;
                pedoPdo.mDate = stepList.get(k).mDate ;
                pedoPdo.mTime = stepList.get(k).mTime ;

                // Distance is only totalled; the per-day maximum is tracked for steps alone.
                totalDistance +=  parseIntOrZero(stepList.get(k).mDistance);

                int tmpVal = parseIntOrZero(stepList.get(k).mStep);
                totalSteps +=  tmpVal ;
                if(tmpVal>maxPerDaySteps)maxPerDaySteps = tmpVal;
            }

            // Integer division truncates toward zero. The size check above guarantees the divisor
            // is at least 1.
            averagePerDaySteps = totalSteps / stepList.size();
        }

        DecimalFormat DisForm = new DecimalFormat("0.0");
        // The summed distance is divided by 10 and then by 1000, then formatted with one decimal.
        // A total of 123456 becomes 12.3456 and prints as "12.3". With no rows every part stays
        // zero, giving "0@@@0@@@0.0".
        String DisStr = DisForm.format((((float)totalDistance)/10)/1000f) ;
        rtnVal = averagePerDaySteps + "@@@"+ maxPerDaySteps + "@@@"  + DisStr ;



        return rtnVal;
    }

    //取自  当天22:00-第二天12:00的数据
    public static ModelHolder.SleepRecord getDailySleepData(String AdministratorTelNum, String dateStr) {
        SleepHistoryDao sdb = new SleepHistoryDao();
        ModelHolder.SleepRecord rtnVal = null;
        List<ModelHolder.SportRecord> sportRcds = null;

        if(AdministratorTelNum!=null){
            // offsetDate moves one day forward so that the window crosses midnight, from 22:00 on
            // dateStr to 12:00 on the following day.
            String TmpDateStr = TimeUtils.offsetDate(dateStr ,"yyyy-MM-dd" , 1);
            sportRcds = sdb.queryHistoryRange(AdministratorTelNum , dateStr +" 22:00:00", TmpDateStr+" 12:00:00");
        }
        if(sportRcds!=null && sportRcds.size()>1){
            rtnVal = new ModelHolder.SleepRecord();
            for(int j=0; j<sportRcds.size();j++){
                // Logs every record's start time and state code; this does not affect the result.
                Logger2.d("StatsDataUtils" , "sleep rcd=" + sportRcds.get(j).startTime + " mSlpMode =" + sportRcds.get(j).distance);
            }


            int TmpTimeLen;
            int SoberTimeLen = 0;
            int LightTimeLen = 0;
            int DeepTimeLen = 0;


            int i=0;
            // Stops one short of the end because record i needs record i+1 as its end time, so the
            // last record only closes the previous span. For example, 22:30 in state "1", 23:30 in
            // state "2" and 01:00 in state "0" give 3600 s of light sleep and 5400 s of deep
            // sleep. The final "0" adds nothing.
            while(i < ( sportRcds.size() - 1 ))
            {
                String  TmpStartTime = sportRcds.get(i).startTime ;
                String TmpEndTime = sportRcds.get(i+1).startTime ;

                // The state code is read from the distance field: "0" adds to SoberTimeLen, "1" to
                // LightTimeLen and "2" to DeepTimeLen. Any other code is skipped, and its span is
                // counted nowhere.
                if(sportRcds.get(i).distance.equals("0")){
                    // getIntervalMillis gives the milliseconds between the two timestamps, and
                    // dividing by 1000 keeps whole seconds.
                    TmpTimeLen = (int)(TimeUtils.getIntervalMillis(TmpStartTime , TmpEndTime) / (long)1000);
                    SoberTimeLen += TmpTimeLen ;
                }
                else if(sportRcds.get(i).distance.equals("1")){
                    TmpTimeLen = (int)(TimeUtils.getIntervalMillis(TmpStartTime , TmpEndTime) / (long)1000);
                    LightTimeLen += TmpTimeLen ;
                }
                else if(sportRcds.get(i).distance.equals("2")){
                    TmpTimeLen = (int)(TimeUtils.getIntervalMillis(TmpStartTime , TmpEndTime) / (long)1000);
                    DeepTimeLen += TmpTimeLen ;
                }

                i++;
            }



            DecimalFormat timeForm = new DecimalFormat("0.0");
            // Seconds are divided by 3600 and printed with one decimal, so 5400 s becomes "1.5".
            rtnVal.mSoberTimLen =  timeForm.format(((float)SoberTimeLen)/3600f);
            rtnVal.mLightTimLen = timeForm.format(((float)LightTimeLen)/3600f);
            rtnVal.mDeepTimLen = timeForm.format(((float)DeepTimeLen)/3600f);

            // The date comes from the first record in the window. If sleep started after midnight,
            // that can be the day after dateStr.
            rtnVal.mDate = TimeUtils.convertFormat(sportRcds.get(0).startTime , "yyyy-MM-dd HH:mm:ss" , "yyyy-MM-dd");
        }

        return rtnVal;
    }
    /**
     * Applies the same span rule as getDailySleepData, but the window runs from StartTime on
     * dateStr to EndTime on the next day, and durations stay in whole seconds. The lead-in from
     * StartTime to the first record is credited to the first record's state. It also fills
     * mAllTimLen, the start date and time, and a quality level. Unlike the daily version, it
     * returns a result for a single record.
     */
    public static ModelHolder.SleepRecord getSleepData(String AdministratorTelNum, String dateStr , String StartTime ,String EndTime ) {
        SleepHistoryDao sdb = new SleepHistoryDao();
        ModelHolder.SleepRecord rtnVal = null;
        List<ModelHolder.SportRecord> sportRcds = null;

        if(AdministratorTelNum!=null){
            String TmpDateStr = TimeUtils.offsetDate(dateStr ,"yyyy-MM-dd" , 1);
            // StartTime and EndTime must be HH:mm:ss, so that the joined strings match the
            // yyyy-MM-dd HH:mm:ss form of the record times. EndTime is always read on the day
            // after dateStr.
            sportRcds = sdb.queryHistoryRange(AdministratorTelNum , dateStr +" "+ StartTime, TmpDateStr+" "+ EndTime);
        }
        if(sportRcds!=null){
            if(sportRcds.size()>1){
                rtnVal = new ModelHolder.SleepRecord();
                for(int j=0; j<sportRcds.size();j++){
                    Logger2.d("StatsDataUtils" , "sleep rcd=" + sportRcds.get(j).startTime + " mSlpMode =" + sportRcds.get(j).distance);
                }


                int TmpTimeLen;
                int SoberTimeLen = 0;
                int LightTimeLen = 0;
                int DeepTimeLen = 0;


                int i=0;
                while(i < ( sportRcds.size() - 1 ))
                {
                    String  TmpStartTime = sportRcds.get(i).startTime ;
                    String TmpEndTime = sportRcds.get(i+1).startTime ;

                    if(sportRcds.get(i).distance.equals("0")){
                        //第一个元素时，开始时间也参与计算
                        if(i==0){
                            String TmpStartDateTime = dateStr + " " + StartTime;
                            TmpTimeLen = (int)(TimeUtils.getIntervalMillis(TmpStartDateTime , TmpStartTime) / (long)1000);
                            SoberTimeLen += TmpTimeLen ;
                        }
                        TmpTimeLen = (int)(TimeUtils.getIntervalMillis(TmpStartTime , TmpEndTime) / (long)1000);
                        SoberTimeLen += TmpTimeLen ;
                    }
                    else if(sportRcds.get(i).distance.equals("1")){
                        //第一个元素时，开始时间也参与计算
                        if(i==0){
                            String TmpStartDateTime = dateStr + " " + StartTime;
                            TmpTimeLen = (int)(TimeUtils.getIntervalMillis(TmpStartDateTime , TmpStartTime) / (long)1000);
                            LightTimeLen += TmpTimeLen ;
                        }
                        TmpTimeLen = (int)(TimeUtils.getIntervalMillis(TmpStartTime , TmpEndTime) / (long)1000);
                        LightTimeLen += TmpTimeLen ;
                    }
                    else if(sportRcds.get(i).distance.equals("2")){
                        //第一个元素时，开始时间也参与计算
                        if(i==0){
                            String TmpStartDateTime = dateStr + " " + StartTime;
                            TmpTimeLen = (int)(TimeUtils.getIntervalMillis(TmpStartDateTime , TmpStartTime) / (long)1000);
                            DeepTimeLen += TmpTimeLen ;
                        }
                        TmpTimeLen = (int)(TimeUtils.getIntervalMillis(TmpStartTime , TmpEndTime) / (long)1000);
                        DeepTimeLen += TmpTimeLen ;
                    }

                    i++;
                }

                // These three values are whole seconds as plain integer strings, unlike the hour
                // strings in getDailySleepData.
                rtnVal.mSoberTimLen =  String.valueOf(SoberTimeLen) ;
                rtnVal.mLightTimLen = String.valueOf(LightTimeLen) ;
                rtnVal.mDeepTimLen = String.valueOf(DeepTimeLen) ;
                rtnVal.mStartTime = sportRcds.get(0).startTime ;
                rtnVal.mDate = TimeUtils.convertFormat(sportRcds.get(0).startTime , "yyyy-MM-dd HH:mm:ss" , "yyyy-MM-dd");
                rtnVal.mTime = TimeUtils.convertFormat(sportRcds.get(0).startTime , "yyyy-MM-dd HH:mm:ss" , "HH:mm:ss");
                // Total sleep counts only light and deep seconds; sober time is left out.
                int nAllTimeLen = LightTimeLen +   DeepTimeLen;
                rtnVal.mAllTimLen = String.valueOf(nAllTimeLen);
                // mTurnNum is fixed at "0". mSlpLevel gets a placeholder that the grading after
                // these branches always overwrites.
                rtnVal.mTurnNum = "0";
                rtnVal.mSlpLevel = "0";
            }
            else if(sportRcds.size()==1){
                rtnVal = new ModelHolder.SleepRecord();
                int TmpTimeLen;
                int SoberTimeLen = 0;
                int LightTimeLen = 0;
                int DeepTimeLen = 0;
                String TmpStartDateTime = dateStr + " " + StartTime;
                String TmpStartTime = sportRcds.get(0).startTime ;
                if(sportRcds.get(0).distance.equals("0")){
                    TmpTimeLen = (int)(TimeUtils.getIntervalMillis(TmpStartDateTime , TmpStartTime) / (long)1000);
                    SoberTimeLen += TmpTimeLen ;
                }
                else if(sportRcds.get(0).distance.equals("1")){
                    TmpTimeLen = (int)(TimeUtils.getIntervalMillis(TmpStartDateTime , TmpStartTime) / (long)1000);
                    LightTimeLen += TmpTimeLen ;
                }
                else if(sportRcds.get(0).distance.equals("2")){
                    TmpTimeLen = (int)(TimeUtils.getIntervalMillis(TmpStartDateTime , TmpStartTime) / (long)1000);
                    DeepTimeLen += TmpTimeLen ;
                }

                rtnVal.mSoberTimLen =  String.valueOf(SoberTimeLen) ;
                rtnVal.mLightTimLen = String.valueOf(LightTimeLen) ;
                rtnVal.mDeepTimLen = String.valueOf(DeepTimeLen) ;
                rtnVal.mStartTime = sportRcds.get(0).startTime ;
                rtnVal.mDate = TimeUtils.convertFormat(sportRcds.get(0).startTime , "yyyy-MM-dd HH:mm:ss" , "yyyy-MM-dd");
                rtnVal.mTime = TimeUtils.convertFormat(sportRcds.get(0).startTime , "yyyy-MM-dd HH:mm:ss" , "HH:mm:ss");
                int nAllTimeLen = LightTimeLen +   DeepTimeLen;
                rtnVal.mAllTimLen = String.valueOf(nAllTimeLen);
                rtnVal.mTurnNum = "0";
                rtnVal.mSlpLevel = "0";
            }
        }
        // rtnVal is non-null only when the list held at least one record, so get(0) has an element
        // here.
        if(rtnVal!=null){
            rtnVal.mAE_DevCode = sportRcds.get(0).deviceCode ;
            // Both branches above wrote mAllTimLen as a plain integer string, so this parse always
            // gets digits.
            int nAllTimeLen = Integer.valueOf(rtnVal.mAllTimLen);
            // Grading by total sleep seconds: under 7200 (2 h) gives "0", and 7200 to 21599 gives
            // "1". From 21600 (6 h) the level is "2" only if deep sleep reaches 14400 s (4 h),
            // otherwise "1". For example, 10000 s light plus 15000 s deep gives 25000 in total and
            // level "2".
            if(nAllTimeLen<(2*60*60)){
                rtnVal.mSlpLevel = "0";
            }
            else if(nAllTimeLen>=  (2*60*60) && nAllTimeLen<(6*60*60)){
                rtnVal.mSlpLevel = "1";
            }
            else if(nAllTimeLen>=  (6*60*60) ){
                int nDeepSlpTimeLen = Integer.valueOf(rtnVal.mDeepTimLen);
                if(nDeepSlpTimeLen>=  (4*60*60) ){
                    rtnVal.mSlpLevel = "2";
                }
                else{
                    rtnVal.mSlpLevel = "1";
                }
            }
        }

        return rtnVal;
    }

    /**
     * Uses the same 31-day grid and last-seven-days slice as getWeeklySportData, applied to daily
     * sleep summaries. A later row for the same date replaces an earlier one.
     */
    public static ModelHolder.SleepRecord [] getWeeklySleepData(String AdministratorTelNum, String dateStr) {
        SleepDailyDao sdb = new SleepDailyDao();
        ModelHolder.SleepRecord[] rtnVal = null;
        List<ModelHolder.SleepRecord> stepList = null;


        if(AdministratorTelNum!=null){
            String startDate = TimeUtils.addDays(dateStr ,"yyyy-MM-dd" , -30);
            stepList = sdb.queryDailyRange(AdministratorTelNum , startDate, dateStr, 0);
        }

        ModelHolder.SleepRecord[] MonthRcd = null;
        if(stepList!=null && stepList.size()>0){
            MonthRcd = new ModelHolder.SleepRecord[31];
            for (int i = 0; i < 31; i++) {
                MonthRcd[i] = new ModelHolder.SleepRecord();
                MonthRcd[i].mDate = TimeUtils.addDays( dateStr ,"yyyy-MM-dd" , i - 30);
            }

            for (int k = 0; k < stepList.size(); k++) {
                for (int i = 0; i < 31; i++) {
                    if (MonthRcd[i].mDate.equals(stepList.get(k).mDate)) {
                        MonthRcd[i] = stepList.get(k);
                    }
                }
            }
        }

        //只是要最近一周的30天数据而已
        if(stepList!=null && stepList.size()>0){
            // Index 0 holds dateStr minus 6 days and index 6 holds dateStr.
            rtnVal = new ModelHolder.SleepRecord[7];
            int WeekRcdIndex = 0;
            for(int i=24; i<31; i++,WeekRcdIndex++){
                rtnVal[WeekRcdIndex] = MonthRcd[i];
            }
        }


        return rtnVal;
    }

    /**
     * Returns all 31 daily sleep slots, from dateStr minus 30 days to dateStr. Days without a
     * stored summary keep a placeholder that has only mDate set.
     */
    public static ModelHolder.SleepRecord [] getMonthlySleepData(String AdministratorTelNum, String dateStr) {
        SleepDailyDao sdb = new SleepDailyDao();
        ModelHolder.SleepRecord[] rtnVal = null;
        List<ModelHolder.SleepRecord> stepList = null;


        if(AdministratorTelNum!=null){
            String startDate = TimeUtils.addDays(dateStr ,"yyyy-MM-dd" , -30);
            stepList = sdb.queryDailyRange(AdministratorTelNum , startDate, dateStr, 0);
        }

        if(stepList!=null && stepList.size()>0){
            rtnVal = new ModelHolder.SleepRecord[31];
            for (int i = 0; i < 31; i++) {
                rtnVal[i] = new ModelHolder.SleepRecord();
                rtnVal[i].mDate = TimeUtils.addDays( dateStr ,"yyyy-MM-dd" , i - 30);
            }

            for (int OrgIndex = 0; OrgIndex < stepList.size(); OrgIndex++) {
                for (int DstIndex = 0; DstIndex < 31; DstIndex++) {
                    if (rtnVal[DstIndex].mDate.equals(stepList.get(OrgIndex).mDate)) {
                        rtnVal[DstIndex] = stepList.get(OrgIndex);
                    }
                }
            }
        }
        return rtnVal;
    }

    /**
     * Builds twelve monthly slots the same way as getYearlySportData. Only mAllTimLen is summed;
     * the other copied fields keep the values of the last matching row.
     */
    public static ModelHolder.SleepRecord [] getYearlySleepData(String AdministratorTelNum, String dateStr) {
        SleepDailyDao sdb = new SleepDailyDao();
        ModelHolder.SleepRecord[] rtnVal = null;
        List<ModelHolder.SleepRecord> stepList = null;


        if(AdministratorTelNum!=null){
            String PrevDateStr = TimeUtils.addMonths(dateStr ,"yyyy-MM-dd" , -11);
            String PrevMonthStr = TimeUtils.convertFormat(PrevDateStr , "yyyy-MM-dd" , "yyyy-MM");
            PrevMonthStr += "-01";

            stepList = sdb.queryDailyRange(AdministratorTelNum , PrevMonthStr, dateStr, 0);

        }

        if(stepList!=null && stepList.size()>0){
            rtnVal = new ModelHolder.SleepRecord[12];
            for (int i = 0; i < 12; i++) {
                String PrevDateOfMonth = TimeUtils.addMonths(dateStr ,"yyyy-MM-dd" , i - 11);
                String MonthDateStr = TimeUtils.convertFormat(PrevDateOfMonth , "yyyy-MM-dd" , "yyyy-MM");

                rtnVal[i] = new ModelHolder.SleepRecord();
                rtnVal[i].mDate = MonthDateStr;
            }

            //累计求和
            for (int k = 0; k < stepList.size(); k++) {
                String PrevDateStr = stepList.get(k).mDate ;
                String PrevMonthStr = TimeUtils.convertFormat(PrevDateStr , "yyyy-MM-dd" , "yyyy-MM");

                for (int j = 0; j < 12; j++) {
                    if (rtnVal[j].mDate.equals(PrevMonthStr)) {
                        rtnVal[j].mAE_DevCode = stepList.get(k).mAE_DevCode ;
                        rtnVal[j].mDate = stepList.get(k).mDate ;
                        rtnVal[j].mTime = stepList.get(k).mTime ;
                        rtnVal[j].mStartTime = stepList.get(k).mStartTime ;

                        // For example, two days holding "25000" and "20000" leave "45000" in that
                        // month's slot.
                        rtnVal[j].mAllTimLen = String.valueOf(parseIntOrZero(rtnVal[j].mAllTimLen) + parseIntOrZero(stepList.get(k).mAllTimLen)) ;

                        // Resets the slot key to yyyy-MM after the day's date was copied in, so
                        // later rows of the same month still match.
                        rtnVal[j].mDate = PrevMonthStr;
                    }
                }
            }


        }

        return rtnVal;
    }

    /**
     * Groups one day's heart-rate measurements into 24 hour slots by the hour of mMsrTime.
     * mHrtRate becomes the sum of all readings in that hour, not their mean; for example, readings
     * of 70 and 80 taken in hour 9 give "150" in slot 9. The other fields hold the last reading's
     * values.
     */
    public static ModelHolder.HeartRateRecord [] getHourlyHeartRateData(String AdministratorTelNum, String dateStr) {
        HeartRateDao sdb = new HeartRateDao();
        ModelHolder.HeartRateRecord[] rtnVal = null;
        List<ModelHolder.HeartRateRecord> heartRateList = null;



        if(AdministratorTelNum!=null){
            heartRateList = sdb.getRecordsByMsrTimeRange(AdministratorTelNum, dateStr + " 00:00:00", dateStr + " 23:59:59");
        }

        if(heartRateList!=null && heartRateList.size()>0){
            rtnVal = new ModelHolder.HeartRateRecord[24];
            for (int i = 0; i < 24; i++) {
                rtnVal[i] = new ModelHolder.HeartRateRecord();
            }

            for(int k=0; k<heartRateList.size();k++) {
                String Time = TimeUtils.convertFormat(heartRateList.get(k).mMsrTime , "yyyy-MM-dd HH:mm:ss", "HH");
                int currentHour = Integer.valueOf(Time);
                if(currentHour >= 0 && currentHour < 24)
                {
                    rtnVal[currentHour].mAE_DevCode = heartRateList.get(k).mAE_DevCode ;
                    rtnVal[currentHour].mMsrTime = heartRateList.get(k).mMsrTime ;
                    rtnVal[currentHour].mDate = heartRateList.get(k).mDate ;
                    // mTime holds only the two-digit hour string, not a full time.
                    rtnVal[currentHour].mTime = Time ;
                    rtnVal[currentHour].mMsrType = heartRateList.get(k).mMsrType ;
                    rtnVal[currentHour].mHrtRate = String.valueOf(parseIntOrZero(rtnVal[currentHour].mHrtRate) + parseIntOrZero(heartRateList.get(k).mHrtRate)) ;
                }
            }
        }

        return rtnVal;
    }

    /**
     * Reuses the 31-day grid. When several readings share a date, the slot ends up holding the
     * last of those readings, and its mHrtRate is set to the running sum for that date. The last
     * seven slots are returned.
     */
    public static ModelHolder.HeartRateRecord [] getWeeklyHeartRateData(String AdministratorTelNum, String dateStr) {
        HeartRateDao sdb = new HeartRateDao();
        ModelHolder.HeartRateRecord[] rtnVal = null;
        List<ModelHolder.HeartRateRecord> heartRateList = null;


        if(AdministratorTelNum!=null){
            String startDate = TimeUtils.addDays(dateStr ,"yyyy-MM-dd" , -30);
            heartRateList = sdb.getRecordsByDateRange(AdministratorTelNum , startDate, dateStr, 0);
        }

        ModelHolder.HeartRateRecord[] MonthRcd = null;
        if(heartRateList!=null && heartRateList.size()>0){
            MonthRcd = new ModelHolder.HeartRateRecord[31];
            for (int i = 0; i < 31; i++) {
                MonthRcd[i] = new ModelHolder.HeartRateRecord();
                MonthRcd[i].mDate = TimeUtils.addDays( dateStr ,"yyyy-MM-dd" , i - 30);
            }

            for (int OrgIndex = 0; OrgIndex < heartRateList.size(); OrgIndex++) {
                for (int DstIndex = 0; DstIndex < 31; DstIndex++) {
                    if (MonthRcd[DstIndex].mDate.equals(heartRateList.get(OrgIndex).mDate)) {
                        // The previous sum is saved before the slot is overwritten. A placeholder
                        // has a null mHrtRate, which parseIntOrZero reads as 0. For example,
                        // readings of 70 then 80 on one day leave the second reading in the slot
                        // with mHrtRate "150".
                        String mHrtRate = MonthRcd[DstIndex].mHrtRate;
                        // The slot now refers to the list's own record object, so the next line
                        // rewrites that record's mHrtRate.
                        MonthRcd[DstIndex] = heartRateList.get(OrgIndex);
                        MonthRcd[DstIndex].mHrtRate = String.valueOf(parseIntOrZero(mHrtRate) + parseIntOrZero(heartRateList.get(OrgIndex).mHrtRate)) ;
                    }
                }
            }
        }

        //只是要最近一周的30天数据而已
        if(heartRateList!=null && heartRateList.size()>0){
            rtnVal = new ModelHolder.HeartRateRecord[7];
            int WeekRcdIndex = 0;
            for(int i=24; i<31; i++,WeekRcdIndex++){
                rtnVal[WeekRcdIndex] = MonthRcd[i];
            }
        }


        return rtnVal;
    }

    /**
     * Returns all 31 daily slots, with mHrtRate summed per date by the same replace-and-carry
     * steps as the weekly version.
     */
    public static ModelHolder.HeartRateRecord [] getMonthlyHeartRateData(String AdministratorTelNum, String dateStr) {
        HeartRateDao sdb = new HeartRateDao();
        ModelHolder.HeartRateRecord[] rtnVal = null;
        List<ModelHolder.HeartRateRecord> heartRateList = null;


        if(AdministratorTelNum!=null){
            String startDate = TimeUtils.addDays(dateStr ,"yyyy-MM-dd" , -30);
            heartRateList = sdb.getRecordsByDateRange(AdministratorTelNum , startDate, dateStr, 0);
        }

        if(heartRateList!=null && heartRateList.size()>0){
            rtnVal = new ModelHolder.HeartRateRecord[31];
            for (int i = 0; i < 31; i++) {
                rtnVal[i] = new ModelHolder.HeartRateRecord();
                rtnVal[i].mDate = TimeUtils.addDays( dateStr ,"yyyy-MM-dd" , i - 30);
            }

            for (int OrgIndex = 0; OrgIndex < heartRateList.size(); OrgIndex++) {
                for (int DstIndex = 0; DstIndex < 31; DstIndex++) {
                    if (rtnVal[DstIndex].mDate.equals(heartRateList.get(OrgIndex).mDate)) {
                        // Read before replacement; reading it afterwards would pick up the new
                        // reading's own value and count it twice.
                        String mHrtRate = rtnVal[DstIndex].mHrtRate;
                        rtnVal[DstIndex] = heartRateList.get(OrgIndex);
                        rtnVal[DstIndex].mHrtRate = String.valueOf(parseIntOrZero(mHrtRate) + parseIntOrZero(heartRateList.get(OrgIndex).mHrtRate)) ;
                    }
                }
            }
        }
        return rtnVal;
    }

    /**
     * Builds twelve monthly slots over the same range as getYearlySportData. Each matching reading
     * replaces the slot, receives the month's running mHrtRate sum, and has its mDate overwritten
     * with the yyyy-MM key.
     */
    public static ModelHolder.HeartRateRecord [] getYearlyHeartRateData(String AdministratorTelNum, String dateStr) {
        HeartRateDao sdb = new HeartRateDao();
        ModelHolder.HeartRateRecord[] rtnVal = null;
        List<ModelHolder.HeartRateRecord> heartRateList = null;


        if(AdministratorTelNum!=null){
            String PrevDateStr = TimeUtils.addMonths(dateStr ,"yyyy-MM-dd" , -11);
            String PrevMonthStr = TimeUtils.convertFormat(PrevDateStr , "yyyy-MM-dd" , "yyyy-MM");
            PrevMonthStr += "-01";

            heartRateList = sdb.getRecordsByDateRange(AdministratorTelNum, PrevMonthStr, dateStr, 0);

        }

        if(heartRateList!=null && heartRateList.size()>0){
            rtnVal = new ModelHolder.HeartRateRecord[12];
            for (int i = 0; i < 12; i++) {
                String PrevDateOfMonth = TimeUtils.addMonths(dateStr ,"yyyy-MM-dd" , i - 11);
                String MonthDateStr = TimeUtils.convertFormat(PrevDateOfMonth , "yyyy-MM-dd" , "yyyy-MM");

                rtnVal[i] = new ModelHolder.HeartRateRecord();
                rtnVal[i].mDate = MonthDateStr;
            }

            for (int k = 0; k < heartRateList.size(); k++) {
                String PrevDateStr = heartRateList.get(k).mDate ;
                String PrevMonthStr = TimeUtils.convertFormat(PrevDateStr , "yyyy-MM-dd" , "yyyy-MM");

                for (int j = 0; j < 12; j++) {
                    if (rtnVal[j].mDate.equals(PrevMonthStr)) {
                        String mHrtRate = rtnVal[j].mHrtRate;
                        rtnVal[j] = heartRateList.get(k);
                        rtnVal[j].mHrtRate = String.valueOf(parseIntOrZero(mHrtRate) + parseIntOrZero(heartRateList.get(k).mHrtRate)) ;
                        // Writing the month key onto the reading keeps the slot matchable for the
                        // next reading from that month.
                        rtnVal[j].mDate = PrevMonthStr;
                    }
                }
            }


        }

        return rtnVal;
    }

    /**
     * Groups readings by hour as getHourlyHeartRateData does, but keeps two running sums: one for
     * mHPress and one for mLPress.
     */
    public static ModelHolder.BloodPressureRecord [] getHourlyBloodPressureData(String AdministratorTelNum, String dateStr) {
        BloodPressureDao sdb = new BloodPressureDao();
        ModelHolder.BloodPressureRecord[] rtnVal = null;
        List<ModelHolder.BloodPressureRecord> bloodPressureList = null;



        if(AdministratorTelNum!=null){
            bloodPressureList = sdb.getRecordsByMsrTimeRange(AdministratorTelNum, dateStr + " 00:00:00", dateStr + " 23:59:59");
        }

        if(bloodPressureList!=null && bloodPressureList.size()>0){
            rtnVal = new ModelHolder.BloodPressureRecord[24];
            for (int i = 0; i < 24; i++) {
                rtnVal[i] = new ModelHolder.BloodPressureRecord();
            }

            for(int k=0; k<bloodPressureList.size();k++) {
                String Time = TimeUtils.convertFormat(bloodPressureList.get(k).mMsrTime , "yyyy-MM-dd HH:mm:ss", "HH");
                int currentHour = Integer.valueOf(Time);
                if(currentHour >= 0 && currentHour < 24)
                {
                    rtnVal[currentHour].mAE_DevCode = bloodPressureList.get(k).mAE_DevCode ;
                    rtnVal[currentHour].mMsrTime = bloodPressureList.get(k).mMsrTime ;
                    rtnVal[currentHour].mDate = bloodPressureList.get(k).mDate ;
                    rtnVal[currentHour].mTime = Time ;
                    // For example, readings of 120/80 and 130/85 in one hour leave "250" and "165"
                    // in that slot.
                    rtnVal[currentHour].mHPress = String.valueOf(parseIntOrZero(rtnVal[currentHour].mHPress) + parseIntOrZero(bloodPressureList.get(k).mHPress)) ;
                    rtnVal[currentHour].mLPress = String.valueOf(parseIntOrZero(rtnVal[currentHour].mLPress) + parseIntOrZero(bloodPressureList.get(k).mLPress)) ;
                }
            }
        }

        return rtnVal;
    }

    /**
     * Builds the 31-day grid with per-date sums of both pressures, then returns the last seven
     * slots, oldest first.
     */
    public static ModelHolder.BloodPressureRecord [] getWeeklyBloodPressureData(String AdministratorTelNum, String dateStr) {
        BloodPressureDao sdb = new BloodPressureDao();
        ModelHolder.BloodPressureRecord[] rtnVal = null;
        List<ModelHolder.BloodPressureRecord> bloodPressureList = null;


        if(AdministratorTelNum!=null){
            String startDate = TimeUtils.addDays(dateStr ,"yyyy-MM-dd" , -30);
            bloodPressureList = sdb.getRecordsByDateRange(AdministratorTelNum , startDate, dateStr, 0);
        }

        ModelHolder.BloodPressureRecord[] MonthRcd = null;
        if(bloodPressureList!=null && bloodPressureList.size()>0){
            MonthRcd = new ModelHolder.BloodPressureRecord[31];
            for (int i = 0; i < 31; i++) {
                MonthRcd[i] = new ModelHolder.BloodPressureRecord();
                MonthRcd[i].mDate = TimeUtils.addDays( dateStr ,"yyyy-MM-dd" , i - 30);
            }

            for (int OrgIndex = 0; OrgIndex < bloodPressureList.size(); OrgIndex++) {
                for (int DstIndex = 0; DstIndex < 31; DstIndex++) {
                    if (MonthRcd[DstIndex].mDate.equals(bloodPressureList.get(OrgIndex).mDate)) {
                        // Both old sums are captured before the slot is replaced. Read afterwards,
                        // they would be the new record's own values, and each would be counted
                        // twice.
                        String mHPress = MonthRcd[DstIndex].mHPress;
                        String mLPress = MonthRcd[DstIndex].mLPress;
                        MonthRcd[DstIndex] = bloodPressureList.get(OrgIndex);
                        MonthRcd[DstIndex].mHPress = String.valueOf(parseIntOrZero(mHPress) + parseIntOrZero(bloodPressureList.get(OrgIndex).mHPress)) ;
                        MonthRcd[DstIndex].mLPress = String.valueOf(parseIntOrZero(mLPress) + parseIntOrZero(bloodPressureList.get(OrgIndex).mLPress)) ;
                    }
                }
            }
        }

        //只是要最近一周的30天数据而已
        if(bloodPressureList!=null && bloodPressureList.size()>0){
            rtnVal = new ModelHolder.BloodPressureRecord[7];
            int WeekRcdIndex = 0;
            for(int i=24; i<31; i++,WeekRcdIndex++){
                rtnVal[WeekRcdIndex] = MonthRcd[i];
            }
        }


        return rtnVal;
    }

    /**
     * Returns all 31 daily slots from dateStr minus 30 days to dateStr, with both pressures summed
     * per date.
     */
    public static ModelHolder.BloodPressureRecord [] getMonthlyBloodPressureData(String AdministratorTelNum, String dateStr) {
        BloodPressureDao sdb = new BloodPressureDao();
        ModelHolder.BloodPressureRecord[] rtnVal = null;
        List<ModelHolder.BloodPressureRecord> bloodPressureList = null;


        if(AdministratorTelNum!=null){
            String startDate = TimeUtils.addDays(dateStr ,"yyyy-MM-dd" , -30);
            bloodPressureList = sdb.getRecordsByDateRange(AdministratorTelNum , startDate, dateStr, 0);
        }

        if(bloodPressureList!=null && bloodPressureList.size()>0){
            rtnVal = new ModelHolder.BloodPressureRecord[31];
            for (int i = 0; i < 31; i++) {
                rtnVal[i] = new ModelHolder.BloodPressureRecord();
                rtnVal[i].mDate = TimeUtils.addDays( dateStr ,"yyyy-MM-dd" , i - 30);
            }

            for (int OrgIndex = 0; OrgIndex < bloodPressureList.size(); OrgIndex++) {
                for (int DstIndex = 0; DstIndex < 31; DstIndex++) {
                    if (rtnVal[DstIndex].mDate.equals(bloodPressureList.get(OrgIndex).mDate)) {
                        String mHPress = rtnVal[DstIndex].mHPress;
                        String mLPress = rtnVal[DstIndex].mLPress;
                        rtnVal[DstIndex] = bloodPressureList.get(OrgIndex);
                        rtnVal[DstIndex].mHPress = String.valueOf(parseIntOrZero(mHPress) + parseIntOrZero(bloodPressureList.get(OrgIndex).mHPress)) ;
                        rtnVal[DstIndex].mLPress = String.valueOf(parseIntOrZero(mLPress) + parseIntOrZero(bloodPressureList.get(OrgIndex).mLPress)) ;
                    }
                }
            }
        }
        return rtnVal;
    }

    /**
     * Builds twelve monthly slots over the same range as getYearlySportData. The latest matching
     * reading replaces each slot and carries the month's summed pressures.
     */
    public static ModelHolder.BloodPressureRecord [] getYearlyBloodPressureData(String AdministratorTelNum, String dateStr) {
        BloodPressureDao sdb = new BloodPressureDao();
        ModelHolder.BloodPressureRecord[] rtnVal = null;
        List<ModelHolder.BloodPressureRecord> bloodPressureList = null;


        if(AdministratorTelNum!=null){
            String PrevDateStr = TimeUtils.addMonths(dateStr ,"yyyy-MM-dd" , -11);
            String PrevMonthStr = TimeUtils.convertFormat(PrevDateStr , "yyyy-MM-dd" , "yyyy-MM");
            PrevMonthStr += "-01";

            bloodPressureList = sdb.getRecordsByDateRange(AdministratorTelNum, PrevMonthStr, dateStr, 0);

        }

        if(bloodPressureList!=null && bloodPressureList.size()>0){
            rtnVal = new ModelHolder.BloodPressureRecord[12];
            for (int i = 0; i < 12; i++) {
                String PrevDateOfMonth = TimeUtils.addMonths(dateStr ,"yyyy-MM-dd" , i - 11);
                String MonthDateStr = TimeUtils.convertFormat(PrevDateOfMonth , "yyyy-MM-dd" , "yyyy-MM");

                rtnVal[i] = new ModelHolder.BloodPressureRecord();
                rtnVal[i].mDate = MonthDateStr;
            }

            for (int k = 0; k < bloodPressureList.size(); k++) {
                String PrevDateStr = bloodPressureList.get(k).mDate ;
                String PrevMonthStr = TimeUtils.convertFormat(PrevDateStr , "yyyy-MM-dd" , "yyyy-MM");

                for (int j = 0; j < 12; j++) {
                    if (rtnVal[j].mDate.equals(PrevMonthStr)) {
                        String mHPress = rtnVal[j].mHPress;
                        String mLPress = rtnVal[j].mLPress;
                        rtnVal[j] = bloodPressureList.get(k);
                        rtnVal[j].mHPress = String.valueOf(parseIntOrZero(mHPress) + parseIntOrZero(bloodPressureList.get(k).mHPress)) ;
                        rtnVal[j].mLPress = String.valueOf(parseIntOrZero(mLPress) + parseIntOrZero(bloodPressureList.get(k).mLPress)) ;
                        // The month key is written back so that later readings of the same month
                        // still pass the equals test.
                        rtnVal[j].mDate = PrevMonthStr;
                    }
                }
            }


        }

        return rtnVal;
    }

    /**
     * Stores one heart-rate reading, stamped with the current time and with the address returned
     * by BtDevStore.getConnectedBleAddress. When ModelHolder.heartRateRecord is set, that shared
     * object itself is filled and saved, so its earlier field values are replaced. Otherwise a new
     * record is used and ModelHolder is left unchanged.
     */
    public static void saveHeartRate(String pMeasureValue){

        ModelHolder.HeartRateRecord heartRateRecordTmp =  null;
        if(ModelHolder.heartRateRecord == null ){
            heartRateRecordTmp = new ModelHolder.HeartRateRecord() ;
        }
        else{
            heartRateRecordTmp = ModelHolder.heartRateRecord;
        }


        heartRateRecordTmp.mAE_DevCode = BtDevStore.getConnectedBleAddress();
        // The three timestamp formats match those the readers parse: full date-time for hourly
        // grouping, and date alone for the daily grids.
        heartRateRecordTmp.mMsrTime = TimeUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss") ;
        heartRateRecordTmp.mDate = TimeUtils.getCurrentTime("yyyy-MM-dd");
        heartRateRecordTmp.mTime = TimeUtils.getCurrentTime("HH:mm:ss") ;
        // The value is stored as given. The readers later parse it with parseIntOrZero, so it must
        // be an integer string, empty or null.
        heartRateRecordTmp.mHrtRate = pMeasureValue;

        HeartRateDao heartRateDao = new HeartRateDao();
        heartRateDao.saveRecord(heartRateRecordTmp);
    }

    /**
     * Stores one blood-pressure reading in the same way as saveHeartRate. It reuses
     * ModelHolder.bloodPressureRecord when that is set, and stamps mMsrTime and mDate with the
     * current time.
     */
    public static void saveBloodPressure(String pHPressValue , String pLPressValue){

        ModelHolder.BloodPressureRecord bloodPressureRecordTmp =  null;
        if(ModelHolder.bloodPressureRecord == null ){
            bloodPressureRecordTmp = new ModelHolder.BloodPressureRecord() ;
        }
        else{
            bloodPressureRecordTmp = ModelHolder.bloodPressureRecord;
        }


        bloodPressureRecordTmp.mAE_DevCode = BtDevStore.getConnectedBleAddress();
        bloodPressureRecordTmp.mMsrTime = TimeUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss") ;
        bloodPressureRecordTmp.mDate = TimeUtils.getCurrentTime("yyyy-MM-dd");

        // Both pressures must be integer strings, empty or null for the readers' parseIntOrZero
        // sums to work.
        bloodPressureRecordTmp.mHPress = pHPressValue  ;
        bloodPressureRecordTmp.mLPress = pLPressValue  ;


        BloodPressureDao bloodPressureDao = new BloodPressureDao();
        bloodPressureDao.saveRecord(bloodPressureRecordTmp);
    }




    // 把数据库里的String变为int型，如果数据库里是空或者null,就给0
    public static int parseIntOrZero(String pVal) {
        int intVal = 0;
        if(pVal == null || pVal.isEmpty()){
            intVal = 0;
        }
        else{
            intVal = Integer.valueOf(pVal) ;
        }
        return intVal;
    }

    // 把数据库里的String变为float型，如果数据库里是空或者null,就给0
    public static float parseFloatOrZero(String pVal) {
        float  floatRtn = 0f;
        if(pVal == null || pVal.isEmpty()){
            floatRtn = 0f;
        }
        else{
            floatRtn = Float.valueOf(pVal) ;
        }
        return floatRtn;
    }

    // 如果数据库里是空或者null,就返回默认值
    public static String defaultIfEmpty(String pVal, String pDefault) {
        String strReturn = pDefault;
        if (pVal == null || pVal.isEmpty()) {
            strReturn = pDefault;
        } else {
            strReturn = pVal;
        }
        return strReturn;
    }

}
