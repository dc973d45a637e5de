/*
 * Registers Bluetooth V1 protocol commands for setting the device language and for pulling GPS
 * tracks, and turns the device's track replies into stored records. Building the singleton runs
 * Init_Default, which pairs each command name with a handler: getRequest builds the outgoing text
 * and onData parses the reply. Gps1Handler takes one track summary per reply, saves tracks not yet
 * stored through TrackRecorder, and keeps their IDs in static fields. Gps2Handler takes one track
 * point per reply, saves it, and on the last packet calls TrackRecorder.GetTrackInfo for that
 * track. The static TrackID_Test links the two, because a GPS2 request with no cookie asks for the
 * track ID from the latest GPS1 reply.
 */
package com.melroRen.tjdmain.ctrls;

import android.util.Log;

import com.evdeno.tjdmain.devices.btv1.BtV1Protocol;
import com.evdeno.tjdmain.devices.btv2.BTManager;
import com.evdeno.tjdmain.icentre.ModelHolder;
import com.evdeno.tjdmain.icentre.TrackRecorder;
import com.melroRen.tjdmain.contr.L4Command;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

/**
 * Handler state lives in static fields, so every instance and every handler class shares the same
 * track counters, ID list and test track ID.
 */
public class BtPPEx_Ctr {
    private static final String TAG = "BtPPEx_Ctr";

    /**
     * Lazily created singleton that getInstance and getMe both fill, and creating it is what
     * registers the commands with BtV1Protocol.
     */
    public static BtPPEx_Ctr me_Ins=null;

    /** 存储轨迹ID的数组 */
    static String TrackIDS[];
    /** 存储轨迹总数 */
    static int TracTotal;
    /** 当前轨迹序号 */
    static int TracIndex;
    /** 保存测试轨迹ID */
    static String TrackID_Test;

    //创建单例
    BtPPEx_Ctr()
    {
        // Registration happens inside the constructor, so it runs whenever an instance is built;
        // the accessors build one only while me_Ins is null.
        Init_Default();
    }

    public static BtPPEx_Ctr getInstance()
    {
        if (me_Ins==null)
        {
            me_Ins=new BtPPEx_Ctr();
        }
        return me_Ins;
    }

    /**
     * Same lazy creation as getInstance on the same field, so both accessors return the same
     * object.
     */
    public static BtPPEx_Ctr getMe()
    {
        if (me_Ins==null)
        {
            me_Ins=new BtPPEx_Ctr();
        }
        return me_Ins;
    }
    //#######################################
    private void Init_Default()
    {
        // 事先注册给设备所发送的命令
        /** 获取手表轨迹信息列表：用以获取第一包轨迹信息，让设备端开始依次传送所有轨迹信息 */
        BtV1Protocol.CommandEntry CmdGet_GPS1 = new BtV1Protocol.CommandEntry(0, "X1,GPS1",
                0, 3000, new Gps1Handler());
        // Each entry is stored under the same string it is built with; the GPS1 and GPS2 names
        // also match the markers the handlers search for in replies.
        BtV1Protocol.putCommand("X1,GPS1", CmdGet_GPS1);

        //获取历史轨迹信息
        BtV1Protocol.CommandEntry CmdGet_GPS2 = new BtV1Protocol.CommandEntry(0, "X1,GPS2",
                0, 3000, new Gps2Handler());
        BtV1Protocol.putCommand("X1,GPS2", CmdGet_GPS2);
        //--------------------------------------//
        BtV1Protocol.CommandEntry CMD1Set = new BtV1Protocol.CommandEntry(0,
                "Language0", 0,
                3000, new Language0Cmd());
        // Ten language entries follow, Language0 to Language9, and each handler differs only in
        // the two-digit code it passes to L4Command.SynLanguage, which matches the digit in its
        // name.
        BtV1Protocol.putCommand("Language0", CMD1Set);

        BtV1Protocol.CommandEntry CMD2Set = new BtV1Protocol.CommandEntry(0,
                "Language1", 0,
                3000, new Language1Cmd());
        BtV1Protocol.putCommand("Language1", CMD2Set);

        BtV1Protocol.CommandEntry CMD3Set = new BtV1Protocol.CommandEntry(0,
                "Language2", 0,
                3000, new Language2Cmd());
        BtV1Protocol.putCommand("Language2", CMD3Set);

        BtV1Protocol.CommandEntry CMD4Set = new BtV1Protocol.CommandEntry(0,
                "Language3", 0,
                3000, new Language3Cmd());
        BtV1Protocol.putCommand("Language3", CMD4Set);

        BtV1Protocol.CommandEntry CMD5Set = new BtV1Protocol.CommandEntry(0,
                "Language4", 0,
                3000, new Language4Cmd());
        BtV1Protocol.putCommand("Language4", CMD5Set);

        BtV1Protocol.CommandEntry CMD6Set = new BtV1Protocol.CommandEntry(0,
                "Language5", 0,
                3000, new Language5Cmd());
        BtV1Protocol.putCommand("Language5", CMD6Set);
        BtV1Protocol.CommandEntry CMD7Set = new BtV1Protocol.CommandEntry(0,
                "Language6", 0,
                3000, new Language6Cmd());
        BtV1Protocol.putCommand("Language6", CMD7Set);

        BtV1Protocol.CommandEntry CMD8Set = new BtV1Protocol.CommandEntry(0,
                "Language7", 0,
                3000, new Language7Cmd());
        BtV1Protocol.putCommand("Language7", CMD8Set);
        BtV1Protocol.CommandEntry CMD9Set = new BtV1Protocol.CommandEntry(0,
                "Language8", 0,
                3000, new Language8Cmd());
        BtV1Protocol.putCommand("Language8", CMD9Set);

        BtV1Protocol.CommandEntry CMD10Set = new BtV1Protocol.CommandEntry(0,
                "Language9", 0,
                3000, new Language9Cmd());

        BtV1Protocol.putCommand("Language9", CMD10Set);

    }
    //#######################################
    public static class Language1Cmd implements BtV1Protocol.CommandHandler
    {

        @Override
        public String[] getRequest(int flag, String name, String cookie)
        {

            // The one-element array holds the whole request text for code "01"; the flag, name and
            // cookie arguments are ignored.
            String RequestStr = L4Command.SynLanguage("01");
            String[] RequestStrs = new String[1];
            RequestStrs[0] = RequestStr;


            return RequestStrs;
        }

        /**
         * Replies to the language commands are ignored.
         */
        @Override
        public void onData(int status, String name, String value)
        {
        }


    }
    /**
     * Same as Language1Cmd, with code "02".
     */
    public static class Language2Cmd implements BtV1Protocol.CommandHandler
    {

        @Override
        public String[] getRequest(int flag, String name, String cookie)
        {

            String RequestStr = L4Command.SynLanguage("02");
            String[] RequestStrs = new String[1];
            RequestStrs[0] = RequestStr;


            return RequestStrs;
        }

        @Override
        public void onData(int status, String name, String value)
        {
        }


    }
    /**
     * Same as Language1Cmd, with code "03".
     */
    public static class Language3Cmd implements BtV1Protocol.CommandHandler
    {

        @Override
        public String[] getRequest(int flag, String name, String cookie)
        {

            String RequestStr = L4Command.SynLanguage("03");
            String[] RequestStrs = new String[1];
            RequestStrs[0] = RequestStr;


            return RequestStrs;
        }

        @Override
        public void onData(int status, String name, String value)
        {
        }


    }
    /**
     * Same as Language1Cmd, with code "04".
     */
    public static class Language4Cmd implements BtV1Protocol.CommandHandler
    {

        @Override
        public String[] getRequest(int flag, String name, String cookie)
        {

            String RequestStr = L4Command.SynLanguage("04");
            String[] RequestStrs = new String[1];
            RequestStrs[0] = RequestStr;


            return RequestStrs;
        }

        @Override
        public void onData(int status, String name, String value)
        {
        }


    }
    /**
     * Same as Language1Cmd, with code "05".
     */
    public static class Language5Cmd implements BtV1Protocol.CommandHandler
    {

        @Override
        public String[] getRequest(int flag, String name, String cookie)
        {

            String RequestStr = L4Command.SynLanguage("05");
            String[] RequestStrs = new String[1];
            RequestStrs[0] = RequestStr;


            return RequestStrs;
        }

        @Override
        public void onData(int status, String name, String value)
        {
        }


    }
    /**
     * Same as Language1Cmd, with code "06".
     */
    public static class Language6Cmd implements BtV1Protocol.CommandHandler
    {

        @Override
        public String[] getRequest(int flag, String name, String cookie)
        {

            String RequestStr = L4Command.SynLanguage("06");
            String[] RequestStrs = new String[1];
            RequestStrs[0] = RequestStr;


            return RequestStrs;
        }

        @Override
        public void onData(int status, String name, String value)
        {
        }


    }
    /**
     * Same as Language1Cmd, with code "07".
     */
    public static class Language7Cmd implements BtV1Protocol.CommandHandler
    {

        @Override
        public String[] getRequest(int flag, String name, String cookie)
        {

            String RequestStr = L4Command.SynLanguage("07");
            String[] RequestStrs = new String[1];
            RequestStrs[0] = RequestStr;


            return RequestStrs;
        }

        @Override
        public void onData(int status, String name, String value)
        {
        }


    }
    /**
     * Same as Language1Cmd, with code "08".
     */
    public static class Language8Cmd implements BtV1Protocol.CommandHandler
    {

        @Override
        public String[] getRequest(int flag, String name, String cookie)
        {

            String RequestStr = L4Command.SynLanguage("08");
            String[] RequestStrs = new String[1];
            RequestStrs[0] = RequestStr;


            return RequestStrs;
        }

        @Override
        public void onData(int status, String name, String value)
        {
        }


    }
    /**
     * Same as Language1Cmd, with code "09".
     */
    public static class Language9Cmd implements BtV1Protocol.CommandHandler
    {

        @Override
        public String[] getRequest(int flag, String name, String cookie)
        {

            String RequestStr = L4Command.SynLanguage("09");
            String[] RequestStrs = new String[1];
            RequestStrs[0] = RequestStr;


            return RequestStrs;
        }

        @Override
        public void onData(int status, String name, String value)
        {
        }


    }
    /**
     * Same as Language1Cmd, with code "00"; it is the first language entry Init_Default registers.
     */
    public static class Language0Cmd implements BtV1Protocol.CommandHandler
    {

        @Override
        public String[] getRequest(int flag, String name, String cookie)
        {

            String RequestStr = L4Command.SynLanguage("00");
            String[] RequestStrs = new String[1];
            RequestStrs[0] = RequestStr;


            return RequestStrs;
        }

        @Override
        public void onData(int status, String name, String value)
        {
        }


    }

    /**
     * Each reply carries one point of one track, tagged with its packet index and the track's
     * packet total.
     */
    public static class Gps2Handler implements BtV1Protocol.CommandHandler {

        @Override
        public void onData(int flag, String name, String value) {
            // A null reply, or one without the X1,GPS2, marker, is ignored; only the text after
            // the first marker is parsed.
            if (null != value) {
                if (value.contains("X1,GPS2,")) {
                    String[] TrackInfoStr = value.split("X1,GPS2,");
                    String[] TrackInfoStr2 = null;

                    if (TrackInfoStr.length < 2) {
                        return;
                    }
                    TrackInfoStr2 = TrackInfoStr[1].split("\\,");
                    // Nine comma fields are required: track ID, packet index, packet total, time
                    // in seconds, longitude and latitude scaled by 1,000,000, then speed in km/h,
                    // altitude and direction scaled by 10, with one extra trailing character on
                    // the last field.
                    if (TrackInfoStr2.length < 9 || TrackInfoStr2[8].isEmpty()) {
                        return;
                    }

                    Log.e(TAG, "gps2:" + TrackInfoStr2[0]);    // 该轨迹ID
                    Log.e(TAG, "gps2:" + TrackInfoStr2[1]);    // 该包轨迹序号
                    Log.e(TAG, "gps2:" + TrackInfoStr2[2]);    // 该包轨迹总数
                    Log.e(TAG, "gps2:" + TrackInfoStr2[3]);    // 数据点采集时刻
                    Log.e(TAG, "gps2:" + TrackInfoStr2[4]);    // 经度
                    Log.e(TAG, "gps2:" + TrackInfoStr2[5]);    // 纬度
                    Log.e(TAG, "gps2:" + TrackInfoStr2[6]);    // 速度：km/h
                    Log.e(TAG, "gps2:" + TrackInfoStr2[7]);    // 海拔
                    Log.e(TAG, "gps2:" + TrackInfoStr2[8].substring(0, TrackInfoStr2[8].length()-1));    // 运动方向:需要去掉数据包最后一个字符


                    ModelHolder.TrackHistoryRecord TrackHis = new ModelHolder.TrackHistoryRecord();

                    // Nothing is saved unless a device address is stored, and each record is
                    // tagged with that address.
                    String deviceCode = BTManager.getSavedAddress();

                    if (deviceCode != null) {

                        String TrackID, RcdTime;
                        String lon, lat;
                        String mTotalPacket = null, mPacketIndex = null;
                        int SpeedInt, HeightInt, AngleInt;

                        TrackHis.mAE_DevCode = deviceCode;

                        mPacketIndex = TrackInfoStr2[1];
                        mTotalPacket = TrackInfoStr2[2];

                        // 轨迹ID
                        TrackID = TrackInfoStr2[0];    // 该轨迹ID

                        // 记录时间：秒转化为时间
                        RcdTime = TrackInfoStr2[3];

                        // Any field here that is not a plain integer throws NumberFormatException
                        // out of onData, so the point is not saved.
                        long time_temp = Long.parseLong(RcdTime);
                        // The seconds are multiplied by 1000 to give the milliseconds
                        // SimpleDateFormat expects, and the result is formatted in the default
                        // time zone.
                        RcdTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time_temp * 1000);    // 之后的时间都需要 *1000

                        // 经度
                        lon = TrackInfoStr2[4];
                        long llon = Long.parseLong(lon);
                        double dl1 = llon;
                        // Example: "1234567" becomes 1.234567, shown with six decimals when
                        // formatted below.
                        dl1 = dl1 / 1000000;

                        // 纬度
                        lat = TrackInfoStr2[5];
                        long llat = Long.parseLong(lat);
                        double dl2 = llat;
                        dl2 = dl2 / 1000000;

                        // 速度：km/h
                        SpeedInt = Integer.parseInt(TrackInfoStr2[6]);
                        double dl4 = (float) SpeedInt;
                        // Speed, altitude and direction are all sent in tenths: speed "25" gives
                        // 2.5, shown as "2.50", and altitude "120" gives "12.0".
                        dl4 = dl4 / 10;

                        // 海拔
                        HeightInt = Integer.parseInt(TrackInfoStr2[7]);
                        double dl5 = (float) HeightInt;
                        dl5 = dl5 / 10;
                        // 运动方向:需要去掉数据包最后一个字符

                        String AngleDeg = TrackInfoStr2[8].substring(0, TrackInfoStr2[8].length()-1);    // 去掉最后一个字符

                        // Direction "366#" loses its last character, giving 366 and so 36.6; a
                        // one-character field leaves an empty string and parseInt throws.
                        AngleInt = Integer.parseInt(AngleDeg);
                        double dl6 = (float) AngleInt;
                        dl6 = dl6 / 10;


                        DecimalFormat myformatdll = new DecimalFormat("0.000000");
                        DecimalFormat myformatdd = new DecimalFormat("0.00");
                        DecimalFormat myformatd = new DecimalFormat("0.0");
                        DecimalFormat myformati = new DecimalFormat("0");
                        //最终写入数据库的字符串
                        TrackHis.mTrackID = TrackID;
                        TrackHis.mRcdTime = RcdTime;
                        TrackHis.mLon = myformatdll.format(dl1);
                        TrackHis.mLat = myformatdll.format(dl2);
                        TrackHis.mSpeed = myformatdd.format(dl4);
                        TrackHis.mHeight = myformatd.format(dl5);
                        TrackHis.mAngle = myformatd.format(dl6);

                        // Index and total are parsed here, before the save, so bad values in them
                        // also stop the point from being stored.
                        int packetIndex = Integer.parseInt(mPacketIndex);
                        int totalPacket = Integer.parseInt(mTotalPacket);
                        // Every point is saved as it arrives, before the last-packet check.
                        TrackRecorder.SaveTrackHis(TrackHis);
                        // 最后一包收到后读取该轨迹信息
                        if(packetIndex >0 && packetIndex == totalPacket){
                            // Runs only when the index is positive and equals the total, e.g.
                            // packet 5 of 5; the returned record is not used here.
                            TrackRecorder.GetTrackInfo(TrackHis.mAE_DevCode, TrackHis.mTrackID);
                        }
                    }

                }
            }

        }

        @Override
        public String[] getRequest(int flag, String name, String cookie) {

            String RequestStr = null;
            String[] RequestStrs = new String[1];

            // TrackID_Test is set by the last GPS1 reply and is used only when no cookie is given,
            // so such a GPS2 request asks for the most recently listed track.
            if ((cookie == null || cookie.isEmpty()) && TrackID_Test != null) {
               RequestStr = "$LHBT TJD_APP TJD_Dev 0 19 X1,GPS2," + TrackID_Test + "#";
            }
           else
            {
                // With a cookie, the cookie is the track ID; with a null cookie and no
                // TrackID_Test yet, string concatenation writes "null" into the request.
                RequestStr = "$LHBT TJD_APP TJD_Dev 0 19 X1,GPS2," + cookie + "#";
            }


            RequestStrs[0] = RequestStr;
            return RequestStrs;
        }
    }

    static long RedoTrackInfo(String AE_DevCode, String TrackID) {

        return 0;
    }

    //创建Gps1处理的命令对象
    public static class Gps1Handler implements BtV1Protocol.CommandHandler {

        /**
         * Each reply describes one track: total track count, this track's 1-based position, ID,
         * name, start and end seconds, valid point count, distance in metres and energy in tenths,
         * with the count and energy fields each ending in one extra character.
         */
        @Override
        public void onData(int flag, String name, String value) {

            Log.e(TAG, "UsrTrackInfo_inStr:" + value);
            if (null != value) {
                if (value.contains("X1,GPS1,")) {
                    String[] TrackInfoStr = value.split("X1,GPS1,");
                    String[] TrackInfoStr2 = null;

                    if (TrackInfoStr.length < 2) {
                        return;
                    }
                    TrackInfoStr2 = TrackInfoStr[1].split("\\,");
                    // Fields 6 and 8 must be non-empty because their last character is cut off
                    // below.
                    if (TrackInfoStr2.length < 9 || TrackInfoStr2[6].isEmpty() || TrackInfoStr2[8].isEmpty()) {
                        return;
                    }


                    Log.i(TAG, "gps1:"+TrackInfoStr2[0]); //当前轨迹总量
                    Log.i(TAG, "gps1:"+TrackInfoStr2[1]); //当前轨迹序号
                    Log.i(TAG, "gps1_ID:"+TrackInfoStr2[2]); //轨迹ID
                    Log.i(TAG, "gps1_Name:"+TrackInfoStr2[3]); //轨迹名称
                    Log.i(TAG, "gps1:"+TrackInfoStr2[4]); //轨迹开始时刻
                    Log.i(TAG, "gps1:"+TrackInfoStr2[5]); //轨迹结束时刻
                    Log.e(TAG, "gps1:" + TrackInfoStr2[6].substring(0, TrackInfoStr2[6].length()-1));  //轨迹包含有效数据量
                   // 去掉最后一个字符

                    ModelHolder.TrackInfoRecord TrackInfo = new ModelHolder.TrackInfoRecord();
                    // Recorded before the device-address check, so even unsaved entries change the
                    // track ID used by later GPS2 requests made without a cookie.
                    TrackID_Test = TrackInfoStr2[2];
                     String deviceCode = BTManager.getSavedAddress();
                    if (deviceCode != null) {

                        String TrackID, TrackName, UsrID;
                        String StartTime, EndTime, TotalPacket;
                        String SumDist, TotalEnergy;
                        TrackInfo.mAE_DevCode = deviceCode;

                         ModelHolder.TrackInfoRecord curr_track =null;
                        // A track already stored for this device ends processing here, so repeated
                        // listings are not saved twice and also leave TrackIDS and the counters
                        // unchanged.
                        curr_track =TrackRecorder.GetTrackInfo(TrackInfo.mAE_DevCode, TrackInfoStr2[2]);

                        if (curr_track != null) {

                            return;
                        }

                        // 轨迹名称：轨迹名称@NULL
                        TrackName = TrackInfoStr2[3] + "@" + "NULL";
                        // The device's name is stored with "@NULL" appended, e.g. "Run" becomes
                        // "Run@NULL".
                        TrackInfo.mTrackName = TrackName;

                        // 轨迹ID
                        TrackID = TrackInfoStr2[2];
                        TrackInfo.mTrackID = TrackID;

                        // 轨迹开始时刻
                        StartTime = TrackInfoStr2[4];
                         long  time_temp =Long.parseLong(StartTime);
                        // Same seconds-to-milliseconds conversion as in Gps2Handler, also used for
                        // the end time below.
                        StartTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time_temp * 1000);    // 之后的时间都需要 *1000

                        TrackInfo.mTrStartTim= StartTime;

                        // 轨迹结束时刻
                        EndTime = TrackInfoStr2[5];
                        time_temp =Long.parseLong(EndTime);
                        EndTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time_temp * 1000);    // 之后的时间都需要 *1000

                        TrackInfo.mTrEndTim= EndTime;

                        // 轨迹包含有效数据量    去掉最后一个字符
                        TotalPacket = TrackInfoStr2[6].substring(0, TrackInfoStr2[6].length()-1);
                        TrackInfo.mTotalPoint = TotalPacket;

                        // 轨迹总里程：单位米
                        SumDist = TrackInfoStr2[7];
                        int SumDist_int = Integer.parseInt(SumDist);
                        float dd1 = SumDist_int;
                        // Metres to kilometres: "1234" becomes 1.234, stored as "1.23".
                        dd1 = dd1 / 1000;
                        DecimalFormat myformatdd = new DecimalFormat("0.00");
                        SumDist = myformatdd.format(dd1);
                        TrackInfo.mSumDist = SumDist;

                        // 轨迹总消耗：单位：cal
                        TotalEnergy = TrackInfoStr2[8];
                        TotalEnergy = TotalEnergy.substring(0, TotalEnergy.length() - 1);    // 去掉最后一个字符
                        Log.e(TAG, "energy:" + TotalEnergy);
                        int TotalEnergy_int = Integer.parseInt(TotalEnergy);
                        float dll = TotalEnergy_int;
                        // The trailing character is already removed, so "366#" becomes 366, giving
                        // 36.6, stored as "36.60".
                        dll = dll / 10;

                        DecimalFormat myformat = new DecimalFormat("0.00");
                        TotalEnergy = myformat.format(dll);

                        TrackInfo.mSumEnergy = TotalEnergy;

                        // 最终写入数据库
                        TrackRecorder.SaveTrackInfo(TrackInfo);
                        // The counters and ID list change only after a new track has been saved.
                        TracTotal = Integer.parseInt(TrackInfoStr2[0]);
                        TracIndex = Integer.parseInt(TrackInfoStr2[1]);
                        if(TracIndex == 1 && TracTotal > 0){
                            // Position 1 starts a fresh ID array sized to the total, e.g. 3 tracks
                            // give 3 slots; later replies fill slot position-1.
                            TrackIDS = new String[TracTotal];
                        }
                        // The checks stop writes when no array exists yet, or when a later reply's
                        // position exceeds its total or the array length.
                        if(TrackIDS != null && TracIndex >= 1 && TracIndex <= TracTotal && TracIndex <= TrackIDS.length){
                            TrackIDS[TracIndex-1] = TrackInfoStr2[2];
                        }
                    }

                }
            }

        }

        @Override
        public String[] getRequest(int flag, String name, String cookie) {
            // The request text is fixed; flag, name and cookie are ignored.
            String RequestStr = "$LHBT TJD_APP TJD_Dev 0 19 X1,GPS1#";
            String[] RequestStrs = new String[1];
            RequestStrs[0] = RequestStr;
            return RequestStrs;
        }
    }
    //#######################################
    //############################for test purpose
    public static   void TestGPS1() {

        // Sends the X1,GPS1 name through BTManager's V1 packet call with an empty string and the
        // same 0 and 3000 values used at registration.
        BTManager.getInstance().sendV1Packet(0,
                0, "X1,GPS1",
                "",
                3000);
    }
    public static   void TestGPS2() {

        // Same call as TestGPS1 for the X1,GPS2 name.
        BTManager.getInstance().sendV1Packet(0,
                0, "X1,GPS2",
                "",
                3000);
    }



    public static   void savedbTest() {

        // Feeds a fixed sample reply straight into a new Gps1Handler without going through
        // Bluetooth.
        Gps1Handler hdr=new Gps1Handler();
        hdr.onData(0,"","$LHBT D A 0 66 X1,GPS2,1521270240,2,0,1521270312,113876293,22595869,2,0,366#");

    }

}
