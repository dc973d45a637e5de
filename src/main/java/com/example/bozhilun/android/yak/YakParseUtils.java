/*
 * Decodes byte frames received from the device into beans or boolean states. Each method first
 * checks the array length and selected fixed bytes, and returns null or false on any mismatch, so
 * callers must read those results as "not this frame". analysisSupportFunData chooses one of two
 * capability-table layouts by byte 4. The newer layout is decoded in groups of bytes, and each
 * group is read only when the frame is long enough to hold it. The other methods read fixed
 * positions for step totals, long-sit settings, blood pressure and sugar thresholds, and on/off
 * states.
 */
package com.example.bozhilun.android.yak;

import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.yak.bean.YakBpSugarMaxAndMinBean;
import com.example.bozhilun.android.yak.bean.YakFunSupportBean;
import com.example.bozhilun.android.yak.bean.YakLongSitBean;
import com.example.bozhilun.android.yak.bean.YakStepNumberBean;

public class YakParseUtils {


    /**
     * 根据返回的功能标志位，判断设备支持的功能
     *
     * @param datas
     */
    public static YakFunSupportBean analysisSupportFunData(byte[] datas) {
        // Ten bytes are required because the old layout reads up to index 9; a shorter array
        // returns null before any index is read.
        if (datas.length < 10) return null;
        if (datas[0] != (byte) 0xDE) return null;
        if (datas[1] != 0x02 || datas[2] != 0x01) return null;
        // Byte 4 picks the layout: 0x13 or 0x0d go to parseNewFunction, and any other value goes
        // to parseOldFunction. Both private parsers are reached only through this method, so each
        // sees arrays of at least ten bytes.
        if (datas[4] != 0x13 && datas[4] != 0x0d) {//老版本的功能列表
            return parseOldFunction(datas);
        }
        //新版本的功能
        return parseNewFunction(datas);
    }

    //老版本功能表解析
    private static YakFunSupportBean parseOldFunction(byte[] datas) {
        // Flags come from bytes 6, 7 and 9, and byte 8 is not read. Each byte becomes a character
        // array through WatchUtils.byteToBit, and each flag is true when its character equals "1".
        YakFunSupportBean funSupportBean = new YakFunSupportBean();
        //按位判断时从每个字节的最后一位开始
        byte b1 = datas[6];
        byte b2 = datas[7];
        byte b3 = datas[9];
        String strB1 = WatchUtils.byteToBit(b1);
        String strB2 = WatchUtils.byteToBit(b2);
        String strB3 = WatchUtils.byteToBit(b3);
        char[] arr1 = strB1.toCharArray();
        char[] arr2 = strB2.toCharArray();
        char[] arr3 = strB3.toCharArray();
        // Masked so device types of 128 and above stay positive: 0xA0 gives 160 rather than -96.
        int deviceType = datas[5] & 0xFF;//设备类型
        funSupportBean.setDeviceType(deviceType);
        // Byte 6 is read at every index from 7 down to 0, eight flags in all, so byteToBit must
        // return at least eight characters.
        funSupportBean.setSupportHeartData(String.valueOf(arr1[7]).equals("1"));//是否支持心率数据
        funSupportBean.setSupportStepsData(String.valueOf(arr1[6]).equals("1"));//是否支持计步数据
        funSupportBean.setSupportOxygenData(String.valueOf(arr1[5]).equals("1"));//血氧数据
        funSupportBean.setSupportBloodData(String.valueOf(arr1[4]).equals("1"));//血压数据
        funSupportBean.setSupportTempData(String.valueOf(arr1[3]).equals("1"));//体温数据
        funSupportBean.setSupportSleepData(String.valueOf(arr1[2]).equals("1"));//睡眠数据
        funSupportBean.setAlarmSet(String.valueOf(arr1[1]).equals("1"));//闹钟设置
        funSupportBean.setSedentarySet(String.valueOf(arr1[0]).equals("1"));//久坐设置

        // Byte 7 supplies seven flags from index 7 down to 1; index 0 is not used.
        funSupportBean.setAllDayHeartSwitch(String.valueOf(arr2[7]).equals("1"));//全天心率测量开关设置
        funSupportBean.setNoDisturbSet(String.valueOf(arr2[6]).equals("1"));//勿扰设置
        funSupportBean.setBrightTimeSet(String.valueOf(arr2[5]).equals("1"));//亮屏时间设置
        funSupportBean.setHeartWarnSwitch(String.valueOf(arr2[4]).equals("1"));//心率预警开关
        funSupportBean.setThemeSet(String.valueOf(arr2[3]).equals("1"));//主题设置
        funSupportBean.setQuickViewSwitch(String.valueOf(arr2[2]).equals("1"));//快捷视图
        funSupportBean.setBrightnessSet(String.valueOf(arr2[1]).equals("1"));//亮度设置

        // Only index 6 of byte 9 is used.
        funSupportBean.setNightOxygenSwitch(String.valueOf(arr3[6]).equals("1"));//夜间连续测血氧开关

        return funSupportBean;
    }


    //新版本功能表解析
    private static YakFunSupportBean parseNewFunction(byte[] datas) {
        YakFunSupportBean funSupportBean = new YakFunSupportBean();

        // Bytes 5 and 6 are expanded to bit arrays and laid end to end, with byte 5's bits at 0–7
        // and byte 6's at 8–15. Flags are then taken from the top index downward. So steps come
        // from the last entry of byte 6, and UV comes from index 6 of byte 5.
        byte[] bytes1 = new byte[16];
        byte[] byte5 = WatchUtils.byteToBitArr(datas[5]);
        System.arraycopy(byte5, 0, bytes1, 0, 8);
        byte[] byte6 = WatchUtils.byteToBitArr(datas[6]);
        System.arraycopy(byte6, 0, bytes1, 8, 8);
        //Steps,Sleep,Heart,Oxygen,Bloodpressure,BodyTemp,Blood Sugar,Moisture,Body Fat,UV
        funSupportBean.setSupportStepsData(bytes1[15] == 1);//计步功能
        funSupportBean.setSupportSleepData(bytes1[14] == 1);//睡眠功能
        funSupportBean.setSupportHeartData(bytes1[13] == 1);//心率功能
        funSupportBean.setSupportOxygenData(bytes1[12] == 1);//血氧功能
        funSupportBean.setSupportBloodData(bytes1[11] == 1);//血压功能
        funSupportBean.setSupportTempData(bytes1[10] == 1);//体温功能
        funSupportBean.setSupportSugarData(bytes1[9] == 1);//血糖功能
        funSupportBean.setSupportWaterData(bytes1[8] == 1);//水分功能

        funSupportBean.setSupportBodyFatData(bytes1[7] == 1);//体脂功能
        funSupportBean.setSupportUVData(bytes1[6] == 1);//紫外线功能

        //如果数组没有第9个字节，那么后面的设备功能统一不支持
        if (datas.length < 9) return funSupportBean;

        // Bytes 7 and 8 form the second 16-entry array in the same way: language is bytes2[15],
        // the last entry of byte 8, and weather is bytes2[5], index 5 of byte 7.
        byte[] bytes2 = new byte[16];
        byte[] byte7 = WatchUtils.byteToBitArr(datas[7]);
        System.arraycopy(byte7, 0, bytes2, 0, 8);
        byte[] byte8 = WatchUtils.byteToBitArr(datas[8]);
        System.arraycopy(byte8, 0, bytes2, 8, 8);

        //Language,Theme,Alarm,Sedentary,DND,TextMsg,AutoBright,DialBright,GoalSet,Female,Weather
        funSupportBean.setLanguageSet(bytes2[15] == 1);//语言
        funSupportBean.setThemeSet(bytes2[14] == 1);//主题
        funSupportBean.setAlarmSet(bytes2[13] == 1);//闹钟
        funSupportBean.setSedentarySet(bytes2[12] == 1);//久坐
        funSupportBean.setNoDisturbSet(bytes2[11] == 1);//勿扰
        funSupportBean.setMsgAlertSet(bytes2[10] == 1);//短信提醒
        funSupportBean.setBrightTimeSet(bytes2[9] == 1);//亮屏时间
        funSupportBean.setBrightnessSet(bytes2[8] == 1);//表盘亮度
        funSupportBean.setSportGoalSet(bytes2[7] == 1);//运动目标
        funSupportBean.setFemaleSet(bytes2[6] == 1);//女性生理
        funSupportBean.setWeatherSet(bytes2[5] == 1);//天气


        // Each later group is read only when every byte it covers exists: bytes 9–11 need a length
        // of 12, bytes 12–13 need 14, and bytes 14–16 need 17. A shorter frame returns the bean at
        // that point, and the setters for all later groups are simply not called.
        if (datas.length < 12) return funSupportBean;

        // Three bytes give 24 entries, and thirteen flags are read from index 23 down to 11; the
        // lower entries are ignored.
        byte[] bytes3 = new byte[24];
        byte[] byte9 = WatchUtils.byteToBitArr(datas[9]);
        System.arraycopy(byte9, 0, bytes3, 0, 8);
        byte[] byte10 = WatchUtils.byteToBitArr(datas[10]);
        System.arraycopy(byte10, 0, bytes3, 8, 8);
        byte[] byte11 = WatchUtils.byteToBitArr(datas[11]);
        System.arraycopy(byte11, 0, bytes3, 16, 8);
        //QuickView,Shake,PeriodSleep,HR ALL,Oxygen all,Blood all
        //Temp All,Sugar ALL,Moisture ALL,Body fat all,UV all, HR alert, Blood alert
        funSupportBean.setQuickViewSwitch(bytes3[23] == 1);//quick view
        funSupportBean.setShakeSwitch(bytes3[22] == 1);// shake
        funSupportBean.setPeriodSleepSwitch(bytes3[21] == 1);//period sleep
        funSupportBean.setAllDayHeartSwitch(bytes3[20] == 1);//全天心率
        funSupportBean.setNightOxygenSwitch(bytes3[19] == 1);//block oxygen
        funSupportBean.setAllDayBloodSwitch(bytes3[18] == 1);//all day blood
        funSupportBean.setAllDayTempSwitch(bytes3[17] == 1);//all day temp
        funSupportBean.setAllDaySugarSwitch(bytes3[16] == 1);//all day sugar
        funSupportBean.setAllDayWaterSwitch(bytes3[15] == 1);//all day water
        funSupportBean.setAllDayBodyFatSwitch(bytes3[14] == 1);//all day bodyfat
        funSupportBean.setAllDayUVSwitch(bytes3[13] == 1);//all day uv
        funSupportBean.setHeartWarnSwitch(bytes3[12] == 1);//heart warning
        funSupportBean.setBloodWarnSwitch(bytes3[11] == 1);//blood warning
        if (datas.length < 14) return funSupportBean;

        // Eleven single-measure and control flags are read from index 15 down to 5.
        byte[] bytes4 = new byte[16];
        byte[] byte12 = WatchUtils.byteToBitArr(datas[12]);
        System.arraycopy(byte12, 0, bytes4, 0, 8);
        byte[] byte13 = WatchUtils.byteToBitArr(datas[13]);
        System.arraycopy(byte13, 0, bytes4, 8, 8);

        //Single heart rate measure,oxygen,
        //Blood pressure,temperature,sport control,music control,
        //find watch,UV,Body Fat,Moisture Measure,Sugar Measure
        funSupportBean.setSingleMeasureHeart(bytes4[15] == 1);
        funSupportBean.setSingleMeasureOxygen(bytes4[14] == 1);
        funSupportBean.setSingleMeasureBlood(bytes4[13] == 1);
        funSupportBean.setSingleMeasureTemp(bytes4[12] == 1);
        funSupportBean.setSportControl(bytes4[11] == 1);
        funSupportBean.setMusicControl(bytes4[10] == 1);
        funSupportBean.setFindWatchControl(bytes4[9] == 1);
        funSupportBean.setSingleMeasureUV(bytes4[8] == 1);
        funSupportBean.setSingleMeasureBodyFat(bytes4[7] == 1);
        funSupportBean.setSingleMeasureWater(bytes4[6] == 1);
        funSupportBean.setSingleMeasureSugar(bytes4[5] == 1);

        if (datas.length < 17) return funSupportBean;

        // Twelve flags are read from index 23 down to 12; entries 0–11 are not read.
        byte[] bytes5 = new byte[24];
        byte[] byte14 = WatchUtils.byteToBitArr(datas[14]);
        System.arraycopy(byte14, 0, bytes5, 0, 8);
        byte[] byte15 = WatchUtils.byteToBitArr(datas[15]);
        System.arraycopy(byte15, 0, bytes5, 8, 8);
        byte[] byte16 = WatchUtils.byteToBitArr(datas[16]);
        System.arraycopy(byte16, 0, bytes5, 16, 8);

        //TakePhoto,FindPhone,Telephone,Contact,
        //Wearing type,Obstetrics,Upgrade,
        //Low power mode,PPG, body fat warning,moisture waring,UV warning
        funSupportBean.setTakePhoto(bytes5[23] == 1);
        funSupportBean.setFindPhone(bytes5[22] == 1);
        funSupportBean.setTelephone(bytes5[21] == 1);
        funSupportBean.setContact(bytes5[20] == 1);
        funSupportBean.setWearType(bytes5[19] == 1);
        funSupportBean.setObstetrics(bytes5[18] == 1);
        funSupportBean.setOtaFunction(bytes5[17] == 1);
        funSupportBean.setLowPowerMode(bytes5[16] == 1);
        funSupportBean.setPpgData(bytes5[15] == 1);

        funSupportBean.setBodyFatWarnSwitch(bytes5[14] == 1);
        funSupportBean.setWaterWarnSwitch(bytes5[13] == 1);
        funSupportBean.setUvWarnSwitch(bytes5[12] == 1);

        return funSupportBean;
    }

    /**
     * 抓取计步数据
     *
     * @param datas
     */
    public static YakStepNumberBean analysisCountStepData(byte[] datas) {
        // Needs 12 bytes because the highest index read is 11. Only byte 2 is checked here; byte 0
        // is not.
        if (datas.length < 12) return null;
        if (datas[2] != 0x03) return null;
        // Zero bytes pad each field to the four bytes getIntFromBytes takes, so the step count is
        // built from bytes 5–7 and calories and distance from two bytes each.
        int step = WatchUtils.getIntFromBytes((byte) 0, datas[5], datas[6], datas[7]);
        // Calories come from bytes 10 and 11, and distance from bytes 8 and 9.
        int Kcal = WatchUtils.getIntFromBytes((byte) 0, (byte) 0, datas[10], datas[11]);
        int km = WatchUtils.getIntFromBytes((byte) 0, (byte) 0, datas[8], datas[9]);
        return new YakStepNumberBean(step, Kcal, km);
    }


    public static YakLongSitBean analysisLongSitData(byte[] datas) {
        // Thirteen bytes cover the interval bytes at 11 and 12. Bytes 0 and 2 must match, byte 1
        // is not checked, and any mismatch falls through to null.
        if (datas.length < 13) return null;
        if (datas[0] == (byte) 0xDE &&
                datas[2] == (byte) 0x08){
            boolean isLongSitOpen = datas[5] == 0x01;
            // Hour and minute bytes are masked to the range 0–255, so they never come out
            // negative.
            int sitBeginHH      = datas[6] & 0xff;
            int sitBeginMM      = datas[7] & 0xff;
            int sitEndHH        = datas[8] & 0xff;
            int sitEndMM        = datas[9] & 0xff;
            boolean isLogSleep  = datas[10] == 0x01;
            byte[] data = new byte[]{datas[11],datas[12]};
            // The interval is built from bytes 11 and 12 only, through WatchUtils.bytesToInt3.
            int interval = WatchUtils.bytesToInt3(data);
            return new YakLongSitBean(isLongSitOpen,sitBeginHH,sitBeginMM,sitEndHH,sitEndMM,isLogSleep,interval);
        }
        return null;
    }


    /**
     * 解析用户设置的血压血糖的高低阈值
     * @param datas
     * @return
     */
    public static YakBpSugarMaxAndMinBean analysisBpSugarMaxAndMin (byte[] datas){
        // Index 8 holds the last threshold, hence the nine-byte minimum. Bytes 0, 1, 2 and 4 must
        // all match, or null is returned.
        if (datas.length < 9) return null;
        if (datas[0] == (byte)0xDE && datas[1] == 0x01 && datas[2] == 0x17 && datas[4] == 0x04){
            // The four thresholds are each one unsigned byte, so values of 128 or more stay
            // positive.
            return new YakBpSugarMaxAndMinBean(datas[5] & 0xFF,datas[6] & 0xFF,datas[7] & 0xFF,datas[8] & 0xFF);
        }
        return null;
    }

    /**
     * 检测勿扰模式接口返回的状态
     * @param datas
     * @return
     */
    public static boolean isOpenDNT(byte[] datas){
        // The length guard comes first, so && never reaches index 5 of a short array. isOpenDNT,
        // isOpenHeart, isOpenSwitchLight and isOpenNightBlood share this shape and differ only in
        // the byte 2 value. A false result means either switched off or a different frame.
        if (datas.length < 6) return false;
        return datas[0] == (byte) 0xDE &&
                datas[1] == 0x01 &&
                datas[2] == 0x10 &&
                datas[5] == 0x01;
    }

    /**
     * 心率测量的状态返回
     * @param datas
     * @return
     */
    public static boolean isOpenHeart(byte[] datas){
        // Same shape as isOpenDNT, with byte 2 equal to 0x09.
        if (datas.length < 6) return false;
        return datas[0] == (byte) 0xDE &&
                datas[1] == 0x01 &&
                datas[2] == 0x09 &&
                datas[5] == 0x01;
    }

    /**
     * 手环亮屏设置状态
     * @param datas
     * @return
     */
    public static boolean isOpenSwitchLight(byte[] datas){
        // Same shape, with byte 2 equal to 0x06.
        if (datas.length < 6) return false;
        return datas[0] == (byte) 0xDE &&
                datas[1] == 0x01 &&
                datas[2] == 0x06 &&
                datas[5] == 0x01;
    }

    /**
     * 夜间血氧测量状态
     * @param datas
     * @return
     */
    public static boolean isOpenNightBlood(byte[] datas){
        // Same shape, with byte 2 equal to 0x18.
        if (datas.length < 6) return false;
        return datas[0] == (byte) 0xDE &&
                datas[1] == 0x01 &&
                datas[2] == 0x18 &&
                datas[5] == 0x01;
    }

    /**
     * 检测开关类设置与查询的返回：长度为8，第5、6个字节均为 0x01 时为开启
     * @param datas
     * @return
     */
    public static boolean parseAutoSwitch(byte[] datas){
        // No fixed byte is inspected, so any 8-byte frame whose bytes 4 and 5 are both 0x01 counts
        // as on. A 7- or 9-byte frame is false before any index is read.
        return datas.length == 8 && datas[4] == 0x01 && datas[5] == 0x01;
    }



    //解析预警设置情况
    public static boolean parseWarnStatus(byte[] datas){
        // Two frame shapes are accepted. One is 10 bytes with byte 4 equal to 0x03 and byte 2 one
        // of 0x30–0x33; the other is 12 bytes with byte 4 equal to 0x05 and byte 2 equal to 0x29.
        // A 10-byte frame with byte 2 0x31, byte 4 0x03 and byte 5 0x01 returns true, while the
        // same bytes in an 11-byte array return false.
        if (datas.length == 10 && datas[4] == 0x03){
            if (datas[2] == 0x30 || datas[2] == 0x31 || datas[2] == 0x32 || datas[2] == 0x33){
                return datas[5] == 0x01 ? true : false;
            }
        }
        if (datas.length == 12 && datas[4] == 0x05){
            if (datas[2] == 0x29){
                return datas[5] == 0x01 ? true : false;
            }
        }
        // Unrecognised frames and switched-off warnings both end here as false, so this result
        // alone cannot tell them apart.
        return false;
    }






}
