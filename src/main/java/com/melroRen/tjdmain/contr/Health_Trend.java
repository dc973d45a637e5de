/*
 * Builds chart-ready health trend data for one device over a day, week, month or year, drawing
 * step, sleep, heart-rate and blood-pressure records from StatsDataUtils through thin static
 * wrappers. GetTrendData picks the wrapper set by page type and sets the shared
 * ModelHolder.settingsRecord for the device. It then turns each record series into parallel x-axis
 * label and y-value lists inside a Health_TrendPageData. Step records pass through two loops: the
 * first derives distance and energy with DisEnergy, writes them back into the records and chooses
 * display units, and the second scales every point by those units. Many y values are stored times
 * ten so one decimal place survives as an integer, and empty series are padded to a fixed slot
 * count per page type.
 */
package com.melroRen.tjdmain.contr;

import com.evdeno.comm.utils.StatsDataUtils;
import com.evdeno.comm.utils.TimeUtils;
import com.evdeno.tjdmain.database.DeviceListDao;
import com.evdeno.tjdmain.devices.btv2.BTManager;
import com.evdeno.tjdmain.icentre.ModelHolder;
import com.melroRen.tjdmain.L4M;
import com.melroRen.tjdmain.ctrls.DisEnergy;

import java.util.ArrayList;
import java.util.List;

/**
 * Every field is static, so the instance carries no state of its own; the singleton and the static
 * methods reach the same data.
 */
public class Health_Trend {

    private final static String TAG = "Health_Trend";

    /**
     * Created eagerly when the class loads and never reassigned, so getIntance always returns this
     * same object.
     */
    private static Health_Trend intance = new Health_Trend();

    /**
     * One shared, publicly reassignable DAO used by every GetTrendData call to look up the device
     * record by its address.
     */
    public static DeviceListDao mDevListInfoDO = new DeviceListDao();

    /**
     * Private, so the object in intance is the only one.
     */
    private Health_Trend() {
    }

    public static Health_Trend getIntance() {
        return intance;
    }

    // ==================== 以下方法内部委托给StatsDataUtils ====================

    /**
     * 获取单日的分时计步数据 - 委托给StatsDataUtils
     */
    public static ModelHolder.StepRecord[] StepSt_DayHour(String mac, String dayForHour) {
        // Each wrapper passes mac and the date key straight through and returns the StatsDataUtils
        // result unchanged; GetTrendData treats a null or empty result as no data.
        return StatsDataUtils.getHourlySportData(mac, dayForHour);
    }

    /**
     * 获取单日的睡眠数据 - 委托给StatsDataUtils
     */
    public static ModelHolder.SleepRecord SleepSt_DayHour(String mac, String dayForHour) {
        // Returns one record rather than an array, because the day page shows sleep as a single
        // sober, light and deep split rather than as a series.
        return StatsDataUtils.getDailySleepData(mac, dayForHour);
    }

    /**
     * 获取单日的分时心率数据 - 委托给StatsDataUtils
     */
    public static ModelHolder.HeartRateRecord[] Heart_DayHour(String mac, String dayForHour) {
        return StatsDataUtils.getHourlyHeartRateData(mac, dayForHour);
    }

    /**
     * 获取单日的分时血压数据 - 委托给StatsDataUtils
     */
    public static ModelHolder.BloodPressureRecord[] BldPrs_DayHour(String mac, String dayForHour) {
        return StatsDataUtils.getHourlyBloodPressureData(mac, dayForHour);
    }

    /**
     * 获取一周的分日计步数据 - 委托给StatsDataUtils
     */
    public static ModelHolder.StepRecord[] StepSt_DayofWeek(String mac, String weekOfYear) {
        // GetTrendData passes the same converted date key it uses for the day page here, despite
        // the parameter name.
        return StatsDataUtils.getWeeklySportData(mac, weekOfYear);
    }

    /**
     * 获取一周的分日睡眠数据 - 委托给StatsDataUtils
     */
    public static ModelHolder.SleepRecord[] SleepSt_DayofWeek(String mac, String weekForDay) {
        return StatsDataUtils.getWeeklySleepData(mac, weekForDay);
    }

    /**
     * 获取一周的分日心率数据 - 委托给StatsDataUtils
     */
    public static ModelHolder.HeartRateRecord[] Heart_DayofWeek(String mac, String weekOfYear) {
        return StatsDataUtils.getWeeklyHeartRateData(mac, weekOfYear);
    }

    /**
     * 获取一周的分日血压数据 - 委托给StatsDataUtils
     */
    public static ModelHolder.BloodPressureRecord[] BldPrs_DayofWeek(String mac, String weekForDay) {
        return StatsDataUtils.getWeeklyBloodPressureData(mac, weekForDay);
    }

    /**
     * 获取一个月的分日计步数据 - 委托给StatsDataUtils
     */
    public static ModelHolder.StepRecord[] StepSt_DayofMonth(String mac, String yearForMonth) {
        // Also receives the plain date key from GetTrendData.
        return StatsDataUtils.getMonthlySportData(mac, yearForMonth);
    }

    /**
     * 获取一个月的分日睡眠数据 - 委托给StatsDataUtils
     */
    public static ModelHolder.SleepRecord[] SleepSt_DayofMonth(String mac, String monthForDay) {
        return StatsDataUtils.getMonthlySleepData(mac, monthForDay);
    }

    /**
     * 获取一个月的分日心率数据 - 委托给StatsDataUtils
     */
    public static ModelHolder.HeartRateRecord[] Heart_DayofMonth(String mac, String yearForMonth) {
        return StatsDataUtils.getMonthlyHeartRateData(mac, yearForMonth);
    }

    /**
     * 获取一个月的分日血压数据 - 委托给StatsDataUtils
     */
    public static ModelHolder.BloodPressureRecord[] BldPrs_DayofMonth(String mac, String yearForMonth) {
        return StatsDataUtils.getMonthlyBloodPressureData(mac, yearForMonth);
    }

    /**
     * 获取一年的分月计步数据 - 委托给StatsDataUtils
     */
    public static ModelHolder.StepRecord[] StepSt_MonthofYear(String mac, String yearForMonth) {
        // Also receives the plain date key from GetTrendData; the result holds one record per
        // month.
        return StatsDataUtils.getYearlySportData(mac, yearForMonth);
    }

    /**
     * 获取一年的分月睡眠数据 - 委托给StatsDataUtils
     */
    public static ModelHolder.SleepRecord[] SleepSt_MonthofYear(String mac, String yearForMonth) {
        return StatsDataUtils.getYearlySleepData(mac, yearForMonth);
    }

    /**
     * 获取一年的分月心率数据 - 委托给StatsDataUtils
     */
    public static ModelHolder.HeartRateRecord[] Heart_MonthofYear(String mac, String yearForMonth) {
        return StatsDataUtils.getYearlyHeartRateData(mac, yearForMonth);
    }

    /**
     * 获取一年的分月血压数据 - 委托给StatsDataUtils
     */
    public static ModelHolder.BloodPressureRecord[] BldPrs_MonthofYear(String mac, String yearForMonth) {
        return StatsDataUtils.getYearlyBloodPressureData(mac, yearForMonth);
    }



    /**
     * ======================== GetTrendData（四个页面的数据集合）========================
     */

    /**
     * 获取趋势页面的数据
     * @param mac
     * @param refereshCurDate
     * @param refereshPageType 0: Day, 1: Week, 2: Month, 3: Year
     * @return
     */
    public static Health_TrendPageData GetTrendData(String mac, String refereshCurDate, int refereshPageType) {
        // Date key from TimeUtils.toDateKey; the same key goes to every day, week, month and year
        // fetcher.
        String refereshCurDateEd;
        // 前一天的日期
        String refereshCurDateYesterdayEd;

        // 步数
        ModelHolder.StepRecord[] StepSt;
        // 睡眠
        ModelHolder.SleepRecord SleepSt = null;
        // Only one of SleepSt and SleepStArray is filled: the single record on the day page, the
        // array on the other pages.
        ModelHolder.SleepRecord[] SleepStArray = null;
        // 心率
        ModelHolder.HeartRateRecord[] HeartSt;
        // 血压
        ModelHolder.BloodPressureRecord[] BloodPressureSt;

        // 分时、分天、分月、分年
        int timeCont;

        // The result's lists are created by its constructor, and the locals below alias them, so
        // adding to a local fills the returned object. Before any fetch, the date is converted to
        // a key and ModelHolder.settingsRecord is replaced with this device's record, which
        // overwrites that global for every other reader.
        Health_TrendPageData mTrendPageData = new Health_TrendPageData();

        // 转换日期格式
        refereshCurDateEd = TimeUtils.toDateKey(refereshCurDate);

        // 1.数据来源
        ModelHolder.settingsRecord = mDevListInfoDO.findDeviceByAddr(mac);

        // 采集计步数据
        // 1.今天 0-23的计步
        if (refereshPageType == 0) {
            // 获取前一天的日期
            refereshCurDateYesterdayEd = TimeUtils.toDateKey(TimeUtils.offsetDate(refereshCurDate, "yyyy-M-d", -1 ));

            // The day page fetches hourly steps, heart rate and pressure for the given date, but
            // sleep for the previous date, found by offsetting refereshCurDate, read as yyyy-M-d,
            // by -1.
            StepSt = Health_Trend.StepSt_DayHour(mac, refereshCurDateEd);

            // 睡眠数据取前一天的
            SleepSt = Health_Trend.SleepSt_DayHour(mac, refereshCurDateYesterdayEd);

            // 采集心率数据
            HeartSt = Health_Trend.Heart_DayHour(mac, refereshCurDateEd);

            // 采集血压数据
            BloodPressureSt = Health_Trend.BldPrs_DayHour(mac, refereshCurDateEd);

            // The slot counts are used only to pad series that came back null or empty, so each
            // chart still has one entry per hour, weekday, day of month or month.
            timeCont = 24;
        }
        // 2.分周
        else if (refereshPageType == 1) {
            StepSt = Health_Trend.StepSt_DayofWeek(mac, refereshCurDateEd);

            SleepSt = null;
            SleepStArray = Health_Trend.SleepSt_DayofWeek(mac, refereshCurDateEd);

            HeartSt = Health_Trend.Heart_DayofWeek(mac, refereshCurDateEd);

            BloodPressureSt = Health_Trend.BldPrs_DayofWeek(mac, refereshCurDateEd);

            timeCont = 7;
        }
        // 3.分月
        else if (refereshPageType == 2) {
            StepSt = Health_Trend.StepSt_DayofMonth(mac, refereshCurDateEd);

            SleepSt = null;
            SleepStArray = Health_Trend.SleepSt_DayofMonth(mac, refereshCurDateEd);

            HeartSt = Health_Trend.Heart_DayofMonth(mac, refereshCurDateEd);

            BloodPressureSt = Health_Trend.BldPrs_DayofMonth(mac, refereshCurDateEd);

            // A fixed 31, whatever the real length of the month.
            timeCont = 31;
        }
        // 4.分年
        else if (refereshPageType == 3){
            StepSt = Health_Trend.StepSt_MonthofYear(mac, refereshCurDateEd);

            SleepSt = null;
            SleepStArray = Health_Trend.SleepSt_MonthofYear(mac, refereshCurDateEd);

            HeartSt = Health_Trend.Heart_MonthofYear(mac, refereshCurDateEd);

            BloodPressureSt = Health_Trend.BldPrs_MonthofYear(mac, refereshCurDateEd);

            timeCont = 12;
        } else {
            // Any other page type fetches nothing and sets timeCont to 0, so every series ends
            // empty and the unit strings stay null.
            StepSt = null;
            SleepStArray = null;
            HeartSt = null;
            BloodPressureSt = null;
            timeCont = 0;
        }

        // 获取计步的x轴的内容
        // List,存放时间 由于X轴时间是一样的，所以这里只考虑 步数的x
        List<String> xData;
        // 存放步数
        List<Integer> YValue_step;
        // 当步数 > 100,000 才使用单位 K
        mTrendPageData.YValue_step_unit_flg = 0;

        // 里程
        List<Integer> YValue_Distance;
        // 当里程 > 1000,0才使用单位KM, 使用1000来代替,方便显示
        mTrendPageData.YValue_Distance_unit_flg = 0;

        // 卡路里
        List<Integer> YValue_energy;
        // 当能量 > 1,0000才使用单位KKCal, 使用1000来代替,方便显示
        mTrendPageData.YValue_energy_unit_flg = 0;

        // 深睡眠
        float Deep;
        // 浅睡眠
        float Light;
        // 清醒
        float Sober;

        // 睡眠数据
        List<String> xData_sleep;
        List<Integer> YValue_sleep;

        xData_sleep = mTrendPageData.xData_sleep;
        YValue_sleep = mTrendPageData.YValue_sleep;

        // 采集时间
        float mSoberTimLen;
        float mLightTimLen;
        float mDeepTimLen;
        // 表示总的睡眠时间 = 清醒 + 浅睡 + 深睡
        int allpart = 0;

        // 心率数据
        List<String> xData_heart;
        List<Integer> YValue_heart;
        // 血压数据
        List<String> xData_bloodpress;
        List<Integer> YValue_bloodpress;

        // 用来计算 Step,里程,能量的最大值(默认值10)
        int maxSetp = 0, maxDistance = 0, maxenergy = 0, maxSleep = 0, maxHeart = 0, maxbloodpress = 0;

        // 存放数据的列表
        xData = mTrendPageData.xData_step;
        YValue_step = mTrendPageData.YValue_step;
        YValue_Distance = mTrendPageData.YValue_Distance;
        YValue_energy = mTrendPageData.YValue_energy;

        Sober = 0;
        Light = 0;
        Deep = 0;

        xData_heart = mTrendPageData.xData_heart;
        YValue_heart = mTrendPageData.YValue_heart;

        xData_bloodpress = mTrendPageData.xData_bloodpress;
        YValue_bloodpress = mTrendPageData.YValue_bloodpress;

        // -----------------------------计步数据-----------------------------
        // 当记步的时候不为空 和 数组的长度大于0
        if (StepSt != null && StepSt.length > 0) {// 如果说步数不为空
            // 计算每一行的卡路和里程
            for(int i = 0 ; i < StepSt.length ; i++){
                // 先获取一行记录，计算他的卡路和和里程
                int mValueForStep = StatsDataUtils.parseIntOrZero(StepSt[i].mStep);//步数
                // The two getters below take no input and read what this call stored, so they are
                // read right after the calculation for this record and before the next one.
                DisEnergy.Calculate_Distance_energy(String.valueOf(mValueForStep));

                // 获取里程(m) 获取热量(Kcal)
                String _Calc_Distance_m = DisEnergy.get_Calc_Distance_m();//里程
                String _Calc_energy_kcal = DisEnergy.get_Calc_energy_kcal();//能量

                // 将字符串中的逗号换成点
                _Calc_Distance_m = _Calc_Distance_m.replace(",", ".");// 米
                // Commas become dots, so a result formatted with a decimal comma still parses as a
                // float.
                _Calc_energy_kcal = _Calc_energy_kcal.replace(",", ".");// 千卡

                // Truncated to whole meters, e.g. 3512.8 becomes 3512.
                Integer Distance = (int) StatsDataUtils.parseFloatOrZero(_Calc_Distance_m);// 格式化数据
                // kcal times 1000, truncated, e.g. 123.4567 kcal gives 123456.
                Integer energy = (int) (StatsDataUtils.parseFloatOrZero(_Calc_energy_kcal) * 1000);// 千卡转成卡

                // 设置回去，如果有需要可以拿出来用
                StepSt[i].mDistance = String.valueOf(Distance);// 米
                // This writes into the arrays StatsDataUtils returned; the second loop reads
                // distance and calorie back from these strings rather than recalculating them.
                StepSt[i].mCalorie = String.valueOf(energy);// 卡

                // ======== 设置步数的单位
                if (mValueForStep > 100000)
                    mTrendPageData.YValue_step_unit_flg = 1;

                // ======== 设置里程的单位
                if (BTManager.getInstance().getConnectionState() == 1){
                    // Flags are only raised in this loop, never lowered, so one record over a
                    // threshold switches the unit for the whole series. In connection state 1, a
                    // distance over 1000 m raises the distance flag, while the energy flag needs
                    // energy / 1000000 above 1000 in integer division, i.e. at least
                    // 1,001,000,000.
                    if ((Distance) > 1000)
                        mTrendPageData.YValue_Distance_unit_flg = 1;

                    // ======== 设置能量的单位
                    if ((energy / 1000000) > 1000)
                        mTrendPageData.YValue_energy_unit_flg = 1;
                }else {
                    // In any other connection state, values are divided by ten in integer
                    // arithmetic first: Distance 10010 gives 1001 and raises the flag, while 10009
                    // gives 1000 and does not. Energy uses the same test.
                    if ((Distance / 10) > 1000)
                        mTrendPageData.YValue_Distance_unit_flg = 1;

                    // ======== 设置能量的单位
                    if ((energy / 10) > 1000)
                        mTrendPageData.YValue_energy_unit_flg = 1;
                }

            }
        }
        // Second pass, run after every flag is final so all points of a series share one unit; the
        // unit strings are reassigned on each iteration but always get the same value.
        if (StepSt != null && StepSt.length > 0) {// 如果说步数不为空
            for (int i = 0; i < StepSt.length; i++) {
                // X轴
                if (refereshPageType == 0) {
                    // 这边是一个小时的显示
                    xData.add(StatsDataUtils.defaultIfEmpty(StepSt[i].mTime, ""));
                } else {
                    // Day pages label by the record's time, other pages by its date; a null or
                    // empty label becomes an empty string.
                    xData.add(StatsDataUtils.defaultIfEmpty(StepSt[i].mDate, ""));
                }

                // Y轴
                int mValueForStep = StatsDataUtils.parseIntOrZero(StepSt[i].mStep);//步数
                // Parses back the strings written in the first pass.
                int Distance = StatsDataUtils.parseIntOrZero(StepSt[i].mDistance);//距离
                int energy = StatsDataUtils.parseIntOrZero(StepSt[i].mCalorie);//卡路里

                // 获取距离的单位
                String mUnit = L4M.GetUser_Unit();

                // 步数
                if (mTrendPageData.YValue_step_unit_flg == 1) {// 当步数大于100000步,改为千步
                    // 乘以10保留一位小数，再转成千步
                    mValueForStep = (mValueForStep * 10) / 1000;
                    // Stored in tenths of a thousand steps: 123456 steps gives 1234560 / 1000 =
                    // 1234, shown as 123.4 K.
                    mTrendPageData.stepUnit = ("(KStep)");
                } else {
                    mTrendPageData.stepUnit = ("(Step)");
                }
                YValue_step.add(mValueForStep);
                // 计算步数的最大值
                if (mValueForStep > maxSetp)
                    maxSetp = mValueForStep;

                // The connection state is read again for each record; the scaling below mirrors
                // the threshold choice made in the first pass.
                if (BTManager.getInstance().getConnectionState() == 1){
                    double loufue = (double) Distance;
                    // Flag 1 in connection state 1: meters become tenths of a mile or tenths of a
                    // km, so 5000 m gives round(5 × 0.6213712 × 10) = 31 for miles, or 50 for km.
                    if (mTrendPageData.YValue_Distance_unit_flg == 1) {
                        // 切换公英制
                        if (mUnit.equals("IN LB")) {
                            mTrendPageData.mileageUnit = ("(Mile)");
                            // 英制换算，计算时乘以10
                            loufue = (double) ((Math.round(loufue / 1000 * 0.6213712 * 10)));
                        } else {
                            // 米转成公里 * 10
                            loufue = (double) (Math.round(loufue / 1000 * 10));
                            mTrendPageData.mileageUnit = ("(KM)");
                        }
                    } else {
                        // 切换公英制
                        if (mUnit.equals("IN LB")) {
                            // Below the threshold, imperial users get tenths of feet: 100 m gives
                            // round(100 × 3.2808399 × 10) = 3281. The flag becomes 2, which still
                            // fails the == 1 test, so later records stay on this branch.
                            mTrendPageData.mileageUnit = ("(FT)");
                            // 英制换算，计算时乘以10
                            loufue = (double) ((Math.round(loufue * 3.2808399 * 10)));
                            // 英尺时标记为2
                            mTrendPageData.YValue_Distance_unit_flg = 2;
                        } else {
                            // Metric below the threshold keeps whole meters, not tenths.
                            mTrendPageData.mileageUnit = ("(M)");
                        }
                    }
                    // 展示里程
                    YValue_Distance.add((int) loufue);
                    if (((int) loufue) > maxDistance)
                        maxDistance = (int) loufue;

                    // 能量：卡路里----------------
                    // 先转成千卡,显示的时候再 * 10
                    loufue = (double) (energy / 1000);
                    // Calories are integer-divided by 1000 into whole kcal, e.g. 25400 gives 25.
                    // With the flag set this becomes tenths of a thousand kcal; otherwise it
                    // becomes tenths of kcal, so 25 gives 250.
                    if (mTrendPageData.YValue_energy_unit_flg == 1) {// 大卡
                        loufue = (double) (Math.round(loufue / 1000 * 10));
                        mTrendPageData.calopieUnit = "(KKCal)";
                    } else {// 千卡
                        loufue = Math.round(loufue * 10);//千卡转成100cal
                        mTrendPageData.calopieUnit = "(KCal)";
                    }
                    YValue_energy.add(((int) loufue));
                    // 计算卡路里最大值
                    if (((int) loufue) > maxenergy)
                        maxenergy = (int) loufue;
                } else {
                    // In the other connection state, distance is divided by ten in integer
                    // arithmetic before any conversion, e.g. 12345 gives 1234. The branches then
                    // match the ones above, so with the flag set and metric units 1234 becomes
                    // round(12.34) = 12.
                    double loufue = (double) (Distance / 10);
                    int loufueInt;
                    if (mTrendPageData.YValue_Distance_unit_flg == 1) {
                        // 切换公英制
                        if (mUnit.equals("IN LB")) {
                            mTrendPageData.mileageUnit = ("(Mile)");
                            // 英制换算，计算时乘以10
                            loufueInt = (int) ((Math.round(loufue / 1000 * 0.6213712 * 10)));
                        } else {
                            // 米转成公里 * 10
                            loufueInt = (int) (Math.round(loufue / 1000 * 10));
                            mTrendPageData.mileageUnit = ("(KM)");
                        }
                    } else {
                        // 切换公英制
                        if (mUnit.equals("IN LB")) {
                            mTrendPageData.mileageUnit = ("(FT)");
                            // 英制换算，计算时乘以10
                            loufueInt = (int) ((Math.round(loufue * 3.2808399 * 10)));
                            // 英尺时标记为2
                            mTrendPageData.YValue_Distance_unit_flg = 2;
                        } else {
                            // Metric below the threshold takes Distance / 10 directly, the same
                            // integer already held in loufue.
                            loufueInt=Distance/10;
                            mTrendPageData.mileageUnit = ("(M)");
                        }
                    }
                    // 展示里程
                    YValue_Distance.add(loufueInt);
                    if (((int) loufueInt) > maxDistance)
                        maxDistance = (int) loufueInt;

                    // 能量：卡路里----------------
                    // 能量除以10
                    loufue = (double) (energy / 10);
                    // Energy is also integer-divided by ten first, e.g. 25400 gives 2540, then
                    // scaled by the flag as above; without the flag, 2540 becomes 25400.
                    if (mTrendPageData.YValue_energy_unit_flg == 1) {// 大卡
                        loufue = (double) (Math.round(loufue / 1000 * 10));
                        mTrendPageData.calopieUnit = "(KKCal)";
                    } else {// 千卡
                        loufue = Math.round(loufue * 10);//千卡转成100cal
                        mTrendPageData.calopieUnit = "(KCal)";
                    }
                    YValue_energy.add(((int) loufue));
                    // 计算卡路里最大值
                    if (((int) loufue) > maxenergy)
                        maxenergy = (int) loufue;
                }
            }
        } else {
            // With no step records, each step series gets timeCont empty labels and zeros, and the
            // unit strings are never set on this path, so they stay null.
            for (int i = 0; i < timeCont; i++) {
                xData.add("");
                YValue_step.add(0);
                YValue_Distance.add(0);
                YValue_energy.add(0);
            }
        }

        // -----------------------------计步数据---end--------------------------

        // -----------------------------睡眠数据-----------------------------

        if (refereshPageType == 0) {
            // Day page: SleepSt is the previous day's record. Each phase length is parsed with
            // commas turned into dots, then multiplied by ten, and sum adds the truncated parts:
            // 1.25, 2.5 and 3.0 give 12.5, 25 and 30, so the sum is 12 + 25 + 30 = 67.
            if (SleepSt != null) {// 如果说睡眠不为空
                // 清醒
                mSoberTimLen = StatsDataUtils.parseFloatOrZero(SleepSt.mSoberTimLen.replace(",", "."));
                // 浅睡
                mLightTimLen = StatsDataUtils.parseFloatOrZero(SleepSt.mLightTimLen.replace(",", "."));
                // 深睡
                mDeepTimLen = StatsDataUtils.parseFloatOrZero(SleepSt.mDeepTimLen.replace(",", "."));

                Sober = mSoberTimLen * 10;// *10 保留一位小数
                Light = mLightTimLen * 10;
                Deep = mDeepTimLen * 10;

                allpart = (int) Sober + (int) Light + (int) Deep;
            } else {
                // 设置默认值
                Sober = 10;
                // With no record the split defaults to Sober 10, Light 0 and Deep 0, so sum is 10
                // rather than 0.
                Light = 0;
                Deep = 0;

                allpart = (int) Sober + (int) Light + (int) Deep;
            }

            // 表示页面分时值
            for (int i = 0; i < timeCont; i++) {
                // The day page has no sleep series, so the sleep chart always gets 24 placeholder
                // slots.
                xData_sleep.add("");
                YValue_sleep.add(0);
            }
        } else {
            if (SleepStArray != null && SleepStArray.length > 0) {// 如果说睡眠不为空
                for (int i = 0; i < SleepStArray.length; i++) {
                    xData_sleep.add(StatsDataUtils.defaultIfEmpty(SleepStArray[i].mDate, ""));
                    double allTimLe = (float) StatsDataUtils.parseIntOrZero(SleepStArray[i].mAllTimLen);
                    // 秒转成小时 * 10
                    allTimLe = (allTimLe / 3600.0) * 10;

                    // Seconds become tenths of hours, truncated: 27000 s is 7.5 h, stored as 75.
                    YValue_sleep.add((int) allTimLe);
                    // 计算睡眠的最大值
                    if (allTimLe > maxSleep)
                        maxSleep = (int) allTimLe;
                }
            } else {
                for (int i = 0; i < timeCont; i++) {
                    xData_sleep.add("");
                    YValue_sleep.add(0);
                }
            }

            // 设置默认值
            Sober = 10;
            // Week, month and year pages always report the default 10/0/0 split, whatever the
            // records hold.
            Light = 0;
            Deep = 0;

            allpart = (int) Sober + (int) Light + (int) Deep;
        }

        // Copied out at the end because these locals are primitives, unlike the aliased lists.
        mTrendPageData.Sober = Sober;
        mTrendPageData.Light = Light;
        mTrendPageData.Deep = Deep;
        mTrendPageData.sum = allpart;

        // -----------------------------睡眠数据end-----------------------------

        // -----------------------------心率数据-----------------------------
        if (HeartSt != null && HeartSt.length > 0) {
            for (int i = 0; i < HeartSt.length; i++) {
                // X轴
                if (refereshPageType == 0) {
                    xData_heart.add(StatsDataUtils.defaultIfEmpty(HeartSt[i].mTime, ""));
                } else {
                    xData_heart.add(StatsDataUtils.defaultIfEmpty(HeartSt[i].mDate, ""));
                }
                // Y轴
                int heart = StatsDataUtils.parseIntOrZero(HeartSt[i].mHrtRate);

                // Each record adds one label and one value, so the heart x and y lists keep the
                // same length.
                YValue_heart.add(heart);
                // 计算心率的最大值
                if (heart > maxHeart)
                    maxHeart = heart;
            }
        } else {
            for (int i = 0; i < timeCont; i++) {
                xData_heart.add("");
                YValue_heart.add(0);
            }
        }
        // -----------------------------心率数据end-----------------------------

        // -----------------------------血压数据-----------------------------
        if (BloodPressureSt != null && BloodPressureSt.length > 0) {
            for (int i = 0; i < BloodPressureSt.length; i++) {
                // X轴
                if (refereshPageType == 0) {
                    xData_bloodpress.add(StatsDataUtils.defaultIfEmpty(BloodPressureSt[i].mTime, ""));
                } else {
                    xData_bloodpress.add(StatsDataUtils.defaultIfEmpty(BloodPressureSt[i].mDate, ""));
                }
                // Y轴 这里只添加高压
                int bloodpress = StatsDataUtils.parseIntOrZero(BloodPressureSt[i].mHPress);

                // Only the high reading, mHPress, is charted.
                YValue_bloodpress.add(bloodpress);
                // 计算血压的最大值
                if (bloodpress > maxbloodpress)
                    maxbloodpress = bloodpress;
            }

        } else {
            // Padding keeps the pressure chart at timeCont slots when there is no data.
            for (int i = 0; i < timeCont; i++) {
                xData_bloodpress.add("");
                YValue_bloodpress.add(0);
            }
        }
        // -----------------------------血压数据end-----------------------------

        // 设置最大值
        mTrendPageData.maxSetp = maxSetp == 0 ? 10 : maxSetp;
        // A series whose maximum stays 0 gets 10, which gives the chart a non-zero scale. Because
        // the maxima start at 0, negative values never become the maximum.
        mTrendPageData.maxDistance = maxDistance == 0 ? 10 : maxDistance;
        mTrendPageData.maxenergy = maxenergy == 0 ? 10 : maxenergy;
        mTrendPageData.maxSleep = maxSleep == 0 ? 10 : maxSleep;
        mTrendPageData.maxHeart = maxHeart == 0 ? 10 : maxHeart;
        mTrendPageData.maxbloodpress = maxbloodpress == 0 ? 10 : maxbloodpress;

        // The step, distance and energy lists always have equal length, because each record or
        // padding slot adds to all three.
        return mTrendPageData;
    }

    /**
     * 表示各个项的UI展示
     *
     */
    public static class Health_TrendPageData {

        // ---------------------------------计步数据---------------------------------
        public String stepUnit;
        public String mileageUnit;
        /**
         * The distance flag ends as 0 for meters, 1 for km or miles, or 2 once feet are used; the
         * step and energy flags are 0 or 1.
         */
        public String calopieUnit;

        // List,存放时间 由于X轴时间是一样的，所以这里只考虑 步数的x
        public ArrayList<String> xData_step;
        // 存放步数
        public ArrayList<Integer> YValue_step;
        // 当步数 > 100,000 才使用单位 K
        public int YValue_step_unit_flg;

        // 里程
        public ArrayList<Integer> YValue_Distance;
        // 当里程 > 1000,0才使用单位KM, 使用1000来代替,方便显示
        public int YValue_Distance_unit_flg;

        // 能量
        public ArrayList<Integer> YValue_energy;
        // 当能量 > 1,0000才使用单位KKCal, 使用1000来代替,方便显示
        public int YValue_energy_unit_flg;

        // 用来计算 Step,里程,能量的最大值(默认值10) 的柱状高度
        public int maxSetp, maxDistance, maxenergy;

        // ---------------------------------计步数据end---------------------------------

        // 睡觉相关的值
        // 深睡眠
        public float Deep;
        // 浅睡眠
        public float Light;
        // 清醒
        public float Sober;

        /**
         * Sum of the truncated sober, light and deep values; 10 whenever the default split
         * applies.
         */
        public int sum;

        // ---------------------------------睡觉数据---------------------------------
        public ArrayList<String> xData_sleep;
        /**
         * Tenths of hours per entry on week, month and year pages, and 24 zeros on the day page.
         */
        public ArrayList<Integer> YValue_sleep;

        // 最大睡眠时长
        public int maxSleep;
        // ---------------------------------睡觉数据end---------------------------------

        // ---------------------------------心率数据---------------------------------
        public ArrayList<String> xData_heart;
        public ArrayList<Integer> YValue_heart;

        // 最大心率
        public int maxHeart;

        // ---------------------------------心率数据end---------------------------------

        // ---------------------------------血压数据---------------------------------
        public ArrayList<String> xData_bloodpress;
        /**
         * The high reading only, one value per record or padding slot.
         */
        public ArrayList<Integer> YValue_bloodpress;

        // 最大高压
        public int maxbloodpress;

        // ---------------------------------血压数据end---------------------------------

        public Health_TrendPageData() {
            // Every list starts empty and non-null, so GetTrendData can append through its
            // aliases; the unit strings stay null and the maxima stay 0 until GetTrendData sets
            // them.
            xData_step = new ArrayList<String>();
            YValue_step = new ArrayList<Integer>();
            YValue_Distance = new ArrayList<Integer>();
            YValue_energy = new ArrayList<Integer>();
            Sober = 0;
            Light = 0;
            Deep = 0;

            // 睡眠数据
            xData_sleep = new ArrayList<String>();
            YValue_sleep = new ArrayList<Integer>();

            // 心率
            xData_heart = new ArrayList<String>();
            YValue_heart = new ArrayList<Integer>();

            // 血压
            xData_bloodpress = new ArrayList<String>();
            YValue_bloodpress = new ArrayList<Integer>();
        }
    }

    /**
     * ======================== GetTrendData（四个页面的数据集合）========================end
     */

}
