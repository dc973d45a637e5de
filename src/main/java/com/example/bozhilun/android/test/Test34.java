/*
 * Builds and prints a time-sync byte frame from the current clock. It then prints a two-byte
 * low-first split and the byte lengths of a character before and after URL encoding.
 */
package com.example.bozhilun.android.test;

import com.example.bozhilun.android.h8.utils.WatchUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Calendar;

public class Test34 {

    public static void main(String[] args){

        syncB11Time();

    }


    /** 同步手表时间 */
    public static void syncB11Time() {
        Calendar sysCalendar = Calendar.getInstance();
        int currYear = sysCalendar.get(Calendar.YEAR);
        // Calendar months are zero-based, so one is added to give 1 to 12.
        int currMonth = sysCalendar.get(Calendar.MONTH)+1;
        int currDay = sysCalendar.get(Calendar.DAY_OF_MONTH);
        int currHour = sysCalendar.get(Calendar.HOUR_OF_DAY);
        int currMinute = sysCalendar.get(Calendar.MINUTE);
        int currSecond = sysCalendar.get(Calendar.SECOND);

        byte signByte = WatchUtils.bitToByte("10000110");
        System.out.println("---signByte=" + (signByte & 0xFF) + "-=" + signByte);

        // The sum is computed as an int, and the cast keeps only its low 8 bits, so the checksum
        // wraps modulo 256.
        byte sumByte = (byte) (0x9d+0x02+0x07+0x20+0x20+(byte)currMonth+(byte)currDay+(byte)currHour+(byte)currMinute+(byte)currSecond+(byte)signByte);

        // Frame order is header byte, checksum, sign byte, four fixed bytes, then month, day,
        // hour, minute and second.
        byte []sendTimeByteS = new byte[]{
                (byte) 0x9d,
                sumByte,
                signByte,
                0x02,
                0x07,
                 0x20,
                 0x20,
                (byte)currMonth,
                (byte)currDay,
                (byte)currHour,
                (byte)currMinute,
                (byte)currSecond,
        };
        System.out.println("-------time=" + Arrays.toString(sendTimeByteS));

        int a = 164;

        System.out.println("----b2=" + a);

        byte[] stepByte = chaiFenDataIntTo2Byte(60);
                System.out.println("----bbbb=" + Arrays.toString(stepByte));


        String str = "一";
        try {
            String encode = URLEncoder.encode(str, "UTF-8");
            // getBytes() uses the platform default charset, while encoding turns each UTF-8 byte
            // into a three-character %XX escape.
            System.out.println("----长度=" + str.getBytes().length + "\n" + encode.getBytes().length);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


    }


    // 拆分为两个字节，低位在前
    public static byte[] chaiFenDataIntTo2Byte(int i) {
        // For example, 300 gives [44, 1], since 300 = 1*256 + 44; bits above the second byte are
        // dropped.
        byte[] targets = new byte[2];
        targets[0] = (byte) (i);
        targets[1] = (byte) (i>> 8);
        return targets;
    }
}
