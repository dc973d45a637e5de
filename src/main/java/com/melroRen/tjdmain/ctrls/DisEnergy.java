/*
 * Converts a step count into distance and calorie figures from the user's height and weight, and
 * formats them in metric or imperial units. Calculate_Distance_energy reads the profile from
 * UserInfo2 and computes through getDistanceWithStep and getCalorieWithSteps, which share the
 * height-to-stride table. It stores raw and formatted results in static fields that the get_ and
 * Calc_ methods read afterwards, so it must run before them. getDistance and getKcal compute on
 * their own but also overwrite distance_raw or calorie_raw. Each of the three methods that parse
 * profile strings also switches the process default locale to US.
 */
package com.melroRen.tjdmain.ctrls;

import android.text.TextUtils;

import com.evdeno.tjdmain.icentre.UserInfo2;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * 说明：步数 距离 卡路里 和步幅的相关计算函数集合
 */
public class DisEnergy {
    /**
     * Whole metres from the last computation, kept as a Float; getDistance also overwrites it.
     */
    private static Float distance_raw = 0.0f;            //单位米  原始数据保留   1.234
    /**
     * Calories from the last computation; getKcal also overwrites it.
     */
    private static Float calorie_raw = 0.0f;             //单位卡  原始数据保留   23.456
    /**
     * Set only by Calculate_Distance_energy and empty until then, yet Calc_Distance_change parses
     * it as a number.
     */
    private static String Str_distance_m = "";            //单位米  文本数据保留   1234.5
    private static String Str_calorie_cal = "";             //单位卡  文本数据保留   1.2345
    /**
     * Set only by Calculate_Distance_energy, so it reads 0 until that runs.
     */
    private static int unit_flg = 0;                    //单位设置 0 英制  1 公制
    /**
     * Set by Calc_Distance_change: "0" metres, "1" kilometres, "2" feet, "3" miles.
     */
    private static String Str_change_unit ="";               //单位切换

    //根据身高返回步幅，单位厘米
    public static int getStepLegthWithHeight(int height) {
        // The two tables are parallel, so the height in cm at index i maps to the stride in cm at
        // index i.
        int[] Steplength_55L = { 50, 60, 70, 80, 90, 100, 110, 120, 130, 140, 150, 160, 170, 180, 190 };
        int[] Steplength_40S = { 20, 22, 25,  29,  33,  37,  40,  44,  48,  51,  55,  59,  62,  66,  70 };
        int i, StepLength;

        //修正身高到50 --- 190之间
        if (height < Steplength_55L[0])
            height = Steplength_55L[0];
        else if (height > Steplength_55L[Steplength_55L.length - 1])
            height = Steplength_55L[Steplength_55L.length - 1];
        else if (height % 10 != 0)
            height = ((height / 10) + 1) * 10;

        // After clamping to 50..190 and rounding up to a multiple of ten, the loop always finds a
        // match, e.g. 165 becomes 170 and gives a stride of 62.
        for (i = 0; i < Steplength_55L.length; i++) {
            if (height == Steplength_55L[i]) {
                break;
            }
        }
        StepLength = Steplength_40S[i];

        return StepLength;
    }


    //根据步数 返回距离，单位米，根据身高确定步幅，有50cm-190cm的步幅范围
    public static int  getDistanceWithStep( int steps, int heightCm )
    {
        int StepLegInt;  //步幅，单位：cm
        int DistanceInt; //移动的距离，单位：米

        StepLegInt   = getStepLegthWithHeight( heightCm );
        // Steps times stride gives centimetres.
        DistanceInt  = ( steps * StepLegInt );

        /*四舍五入*/
        if( ( DistanceInt / 10 ) % 10 > 4 )
            DistanceInt += 100;

        // Rounds to the nearest metre on the tens-of-cm digit: 1055 steps at stride 62 give 65410
        // cm and so 654 m, while 65460 cm gets 100 added first and gives 655 m.
        DistanceInt /= 100;

        return DistanceInt;
    }

    //根据步数、身高、体重返回卡路里，单位卡
    public static int getCalorieWithSteps(int steps /*步数*/, int heightCm, int weightKg) {
        int CaloriesInt = 0; //卡路里，单位：卡
        int DistanceInt;     //距离，单位：米

        DistanceInt = getDistanceWithStep(steps, heightCm);    //根据步数算得移动的距离，单位米

        /*移动每米消耗的卡路里数量*/
        CaloriesInt = DistanceInt * weightKg * 6;

			/*根据精度四舍五入*/
        if (CaloriesInt % 10 > 4)
            CaloriesInt += 10;

        // Metres times kg times 6 gives tenths of a calorie, rounded on the last digit: 654 m at
        // 60 kg gives 235440, returned as 23544.
        CaloriesInt /= 10;

        return CaloriesInt;
    }


    /**
     * 说明：步数换算距离和卡路里
     * @param input_str
     */
    public static int Calculate_Distance_energy(String input_str){
        String mUnit = UserInfo2.getUnit();
        String UsrHeight = UserInfo2.getHeight();
        String UsrWeight = UserInfo2.getWeight();
        int heightInt = 0, weigInt = 0;
        // Steps must be a decimal integer string, or NumberFormatException is thrown.
        int steps = Integer.parseInt(input_str);
        String language = Locale.getDefault().getLanguage();
        // The language is read before this switch, so the "ar" check below sees the locale in
        // force on entry; the switch changes the default for the whole process.
        Locale.setDefault(Locale.US); //返回一个包含了美国本地化信息的Locale对象

        // Built after the switch, so it formats with US symbols and a dot as the decimal point.
        DecimalFormat myformat = new DecimalFormat("0.0");

        // Only the exact unit string "IN LB" selects imperial; any other value takes the metric
        // branch.
        if(mUnit.equals("IN LB"))    // 从设备端获取的最新格式
        {
            // 英制
            if (!TextUtils.isEmpty(UsrHeight))
            {
                UsrHeight = UsrHeight.replace("\"ft-in", "");
                String height[] = UsrHeight.split("'");
                // Feet and inches to cm, truncated: 5'7"ft-in gives 5 × 30.48 + 7 × 2.54 = 170.18,
                // so 170.
                heightInt = (int) (Integer.valueOf(height[0]) * 0.3048 * 100 + Integer.valueOf(height[1]) * 2.54);
            } else {
                // Missing values fall back to 170 cm and 59 kg, and the metric branch uses the
                // same fallbacks.
                heightInt = 170;
            }
            if (!TextUtils.isEmpty(UsrWeight))
            {
                // Pounds to kg, truncated: "150LB" gives 68.1, so 68.
                weigInt = (int) (Integer.valueOf(UsrWeight.replace("LB", "")) * 0.454);
            } else {
                weigInt = 59;
            }

            unit_flg = 0;

        }
        else       // 公制
        {
            if (!TextUtils.isEmpty(UsrHeight))
            {
                // The last two characters are dropped before parsing, e.g. "170cm" gives 170; the
                // weight below is handled the same way.
                heightInt = Integer.parseInt(UsrHeight.substring(0, UsrHeight.length() - 2));
            } else
                heightInt = 170;

            if (!TextUtils.isEmpty(UsrWeight))
            {
                weigInt = Integer.parseInt(UsrWeight.substring(0, UsrWeight.length() - 2));
            } else
                weigInt = 59;

            unit_flg = 1;

        }

        int Calories_tmp = getCalorieWithSteps(steps, heightInt, weigInt);    // 卡路里
        // Both results are whole numbers, converted to Float by way of their string form.
        distance_raw = Float.parseFloat(String.valueOf(getDistanceWithStep(steps, heightInt)));    // 移动距离
        calorie_raw = Float.parseFloat(String.valueOf(Calories_tmp));

        if (language.equals("ar"))
        {
            // For Arabic the values are printed with %s, e.g. 654.0, instead of the one-decimal
            // pattern.
            Str_distance_m = String.format(Locale.getDefault(), "%s", distance_raw);
            Str_calorie_cal = String.format(Locale.getDefault(), "%s", calorie_raw);

        } else {
            // 移动距离
            Str_distance_m = myformat.format(distance_raw);
            // 卡路里
            Str_calorie_cal = myformat.format(calorie_raw);
        }

       return unit_flg;
    }


    //获取是英制还是公制
    public static int get_Calc_unit(){
        return  unit_flg;
    }

    //获取卡的能量
    public static String get_Calc_energy_cal(){
       return  Str_calorie_cal;
    }

    //获取千卡的能量
    public static String get_Calc_energy_kcal(){
        DecimalFormat myformat = new DecimalFormat("0.0");
        // Calories to kilocalories: 23544 gives "23.5".
        String kcal = myformat.format((float)calorie_raw / 1000);
       return  kcal;
    }

    //获取米制的距离
    public static String get_Calc_Distance_m(){
        return  Str_distance_m;
    }

    //获取公制或者英制的单位距离 单位米制转英制
    public static String get_Calc_Distance(){
        String return_Distance;
        DecimalFormat myformat = new DecimalFormat("0.00");
        if(unit_flg == 0){
            // Imperial distance is shown in feet: 654 m gives 2145.67.
            return_Distance =myformat.format(distance_raw * 3.28083990);
        }
        else  return_Distance =Str_distance_m;
        return   return_Distance;
    }

    //切换距离单位的显示 并保存显示的单位
    public static String Calc_Distance_change(){
        String return_Distance = "";
        String strDistance  = get_Calc_Distance_m();

        // A comma decimal separator becomes a dot so Float.valueOf can parse it; an empty string,
        // before any Calculate_Distance_energy call, throws NumberFormatException.
        strDistance = strDistance.replace(",",".");
        float fDistance = Float.valueOf(strDistance);
        if(unit_flg == 1){    // 米
            // The 1000 threshold is in metres in both branches; e.g. 1500 m shows as "1.50" km.
            if(fDistance >1000.0){
                DecimalFormat myformat = new DecimalFormat("0.00");
                 return_Distance = myformat.format(fDistance /1000);
                 Str_change_unit = "1";
            }
            else{
                DecimalFormat myformat = new DecimalFormat("0.0");
                return_Distance = myformat.format(fDistance);
                Str_change_unit = "0";
            }
        } else if(unit_flg == 0){       // 英尺
            if(fDistance >1000.0){
                DecimalFormat myformat = new DecimalFormat("0.00");
               // 1500 m gives 0.93 miles; at 1000 m or less the imperial branch shows feet with
               // unit code "2".
               return_Distance =myformat.format(fDistance /1000 *0.6213712);
               Str_change_unit = "3";
            }
            else{
                DecimalFormat myformat = new DecimalFormat("0.0");
                return_Distance =myformat.format(fDistance * 3.28083990);
                Str_change_unit = "2";
            }
        }
        return return_Distance;
    }
    //获取改变之后的单位名称 为了存储改变后的距离
    public static String get_Distance_change_unitStr(){
        return Str_change_unit;
    }


    /**
     * 说明：步数换算距离  单位 英里
     * @param input_str
     */
    public static String getDistance(String  input_str) {
        String return_Distance = "";    // 返回值

        String mUnit = UserInfo2.getUnit();
        String UsrHeight = UserInfo2.getHeight();

        // Only height matters here, with 170 cm as the fallback.
        int heightInt = 170;
        int steps = Integer.parseInt(input_str);

        Locale.getDefault().getLanguage();
        Locale.setDefault(Locale.US); //返回一个包含了美国本地化信息的Locale对象

        // Created after the default locale becomes US.
        DecimalFormat Format3 = new DecimalFormat("0.000");

        if (mUnit.equals("IN LB"))    // 从设备端获取的最新格式
        {
            // 英制
            if (!TextUtils.isEmpty(UsrHeight)) {
                UsrHeight = UsrHeight.replace("\"ft-in", "");
                String height[] = UsrHeight.split("'");
                heightInt = (int) (Integer.valueOf(height[0]) * 0.3048 * 100 + Integer.valueOf(height[1]) * 2.54);
            } else {
                heightInt = 170;
            }
        }
        else       // 公制
        {
            if (!TextUtils.isEmpty(UsrHeight))
                heightInt = Integer.parseInt(UsrHeight.substring(0, UsrHeight.length() - 2));
        }

        // 移动的距离换算为英里
        distance_raw = Float.parseFloat(String.valueOf(getDistanceWithStep(steps, heightInt)));
        // Metres to miles at 0.0006214 per metre: 654 m gives "0.406"; unit_flg and Str_distance_m
        // are left unchanged.
        return_Distance =Format3.format(distance_raw * 0.0006214);


        return  return_Distance;
    }

    public static String getKcal(String  input_str) {
        String return_Cal = "";    // 返回值
        String mUnit = UserInfo2.getUnit();
        String UsrHeight = UserInfo2.getHeight();
        String UsrWeight = UserInfo2.getWeight();
        // Same defaults and parsing as Calculate_Distance_energy, but unit_flg is not set.
        int heightInt = 170, weigInt = 59;
        int steps = Integer.parseInt(input_str);

        Locale.getDefault().getLanguage();
        Locale.setDefault(Locale.US); //返回一个包含了美国本地化信息的Locale对象

        DecimalFormat Format1 = new DecimalFormat("0.0");

        if (mUnit.equals("IN LB"))    // 从设备端获取的最新格式
        {
            // 英制
            if (!TextUtils.isEmpty(UsrHeight))
            {
                UsrHeight = UsrHeight.replace("\"ft-in", "");
                String height[] = UsrHeight.split("'");
                heightInt = (int) (Integer.valueOf(height[0]) * 0.3048 * 100 + Integer.valueOf(height[1]) * 2.54);
            } else {
                heightInt = 170;
            }

            if (!TextUtils.isEmpty(UsrWeight))
            {
                weigInt = (int) (Integer.valueOf(UsrWeight.replace("LB", "")) * 0.454);
            } else {
                weigInt = 59;
            }
        }
        else       // 公制
        {
            if (!TextUtils.isEmpty(UsrHeight))
                heightInt = Integer.parseInt(UsrHeight.substring(0, UsrHeight.length() - 2));
            if (!TextUtils.isEmpty(UsrWeight))
                weigInt = Integer.parseInt(UsrWeight.substring(0, UsrWeight.length() - 2));
        }



        int Calories_tmp = getCalorieWithSteps(steps, heightInt, weigInt);    // 卡路里
        calorie_raw = Float.parseFloat(String.valueOf(Calories_tmp));
        // Returns kilocalories with one decimal, e.g. 23544 gives "23.5", and leaves calorie_raw
        // updated for get_Calc_energy_kcal.
        return_Cal=Format1.format(calorie_raw / 1000);

        return return_Cal;
    }
}
