/*
 * Builds the user-profile payload sent to the watch: gender, height in centimetres, weight in
 * kilograms and age. It reads the saved strings from UserInfo2 and converts imperial or metric
 * entries to metric. It substitutes defaults for anything that is unset. Each value is narrowed to
 * one byte and converted with ByteUtils.byteToHex, and the results are concatenated in that fixed
 * order.
 */
package com.evdeno.tjdmain.devices.btv1;

import android.text.TextUtils;

import com.evdeno.comm.utils.ByteUtils;
import com.evdeno.comm.utils.TimeUtils;
import com.evdeno.tjdmain.icentre.UserInfo2;

public class DeviceInfoEncoder {

    public static String encodeDeviceInfo(){
        // 获取用户设置的数据
        String gender = UserInfo2.getGender();
        String accountSetting = UserInfo2.getUnit();
        String height=UserInfo2.getHeight();
        int height_value;
        String weight=UserInfo2.getWeight();
        int weight_value;
        String birthday = UserInfo2.getBirthday();

        // 性别
        int gender_value = 0;
        // An empty gender encodes as 0; any other non-numeric text makes parseInt throw
        // NumberFormatException, which reaches the caller.
        if(!TextUtils.isEmpty(gender)){
            gender_value = Integer.parseInt(gender);
        }

        // 身体数据
        if(TextUtils.isEmpty(accountSetting)){//当还没设置过的时候

            // No unit saved yet, so every body value is a default; weight here is 59, while the
            // branches below fall back to 60.
            height_value = 165 ;
            weight_value = 59;
        }else {
            // Example: height "5'7\"ft-in" loses its suffix, giving "5'7", which splits into ft=5
            // and in=7; 7*2.54 + 5*30.48 = 170.18, truncated to 170. Weight "150LB" gives
            // 150*0.454 = 68.1, truncated to 68.
            if(accountSetting.equals("IN LB")){

                double height_in = 0.0 ,height_ft = 0.0 ;
                if(!TextUtils.isEmpty(height)){
                    height = height.replace("\"ft-in", "");
                    String[] height_in_ft_Array = height.split("'");
                    height_in = Integer.valueOf(height_in_ft_Array[1]);
                    height_ft = Integer.valueOf(height_in_ft_Array[0]);
                    height_value = (int) (height_in * 2.54 + height_ft * 0.3048 * 100);
                }else {
                    height_value = 165;
                }

                if(!TextUtils.isEmpty(weight)){
                    double weight_lb = Integer.valueOf(weight.replace("LB", ""));
                    weight_value = (int) (weight_lb * 0.454);
                }else {
                    weight_value = 60;
                }

            }else {
                if(!TextUtils.isEmpty(height)){

                    // Any unit other than "IN LB" takes the number to be everything before the
                    // last two characters, so "170cm" gives 170.
                    height_value = Integer.parseInt(height.substring(0,height.length()-2));

                }else {
                    height_value = 165;
                }

                if(!TextUtils.isEmpty(weight)){
                    weight_value = Integer.parseInt(weight.substring(0,weight.length()-2));
                }else {
                    weight_value = 60;
                }
            }

        }

        // 出生日期, 计算年龄
        int age;
        // A birthday equal to today's date is treated as unset. Otherwise age is only the
        // difference in years, e.g. born 1990-12-31 counts as a full year older on 1 January.
        if(TextUtils.isEmpty(birthday) || birthday.equals(TimeUtils.formatNow("yyyy-MM-dd"))){
            age = 26;
        }else {
            String current_year = TimeUtils.formatNow("yyyy");
            int birth_year = Integer.parseInt(birthday.substring(0,4));

            age = Integer.parseInt(current_year) - birth_year;

        }

        // The (byte) cast keeps the low 8 bits, so a height of 170 is sent as the bit pattern 0xAA
        // and any value above 255 wraps around.
        return ByteUtils.byteToHex((byte)gender_value)+ByteUtils.byteToHex((byte)height_value)+ ByteUtils.byteToHex((byte)weight_value)+ ByteUtils.byteToHex((byte)age);
    }
}
