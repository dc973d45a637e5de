/*
 * Encodes and decodes the messages exchanged with a Bluetooth watch, which come in two kinds.
 * Codes starting with "X" travel as text lines of the form "$LHBT TJD_APP TJD_Dev ... #". Codes of
 * the form "XX@YY" travel as hex frames: an "AB" prefix, a length byte, a command byte, an
 * optional sub byte, the payload and a checksum. The static block fills commandHandlers and
 * commandTable so that a caller can look up a code and call getRequest to obtain what to send,
 * then onData with the reply or "TimerOut". Parsed replies fill the shared ModelHolder records,
 * which are saved through the DAOs or handed to the DataCallback depending on saveMode.
 * UiUpdateRegistry then tells the pages to refresh, and currentCode records which code the last
 * binary frame answered.
 */
package com.evdeno.tjdmain.devices.btv1;

import android.content.res.Configuration;

import com.evdeno.comm.utils.TimeUtils;
import com.evdeno.tjdmain.database.BloodPressureDao;
import com.evdeno.tjdmain.database.DeviceListDao;
import com.evdeno.tjdmain.database.HeartRateDao;
import com.evdeno.tjdmain.database.PedoDailyDao;
import com.evdeno.tjdmain.database.PedoHistoryDao;
import com.evdeno.tjdmain.database.SleepDailyDao;
import com.evdeno.tjdmain.database.SleepHistoryDao;
import com.evdeno.tjdmain.database.SportParaDao;
import com.evdeno.tjdmain.database.UserInfoDao;
import com.evdeno.tjdmain.devices.UiUpdateRegistry;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.TimeZone;

public class BtV1Protocol {

    /**
     * The X-prefixed strings are keys for the text commands. The "XX@YY" strings below them are
     * keys for binary frames: the first half is the command byte in hex and the second half is the
     * sub byte, the same shape that parseResponseCode and handleResponse produce.
     */
    public static String linkCommand = "X1,LINK";
    public static String psGetCommand = "X0,PS,GET";
    public static String getInfoCommand = "X0,GET,0";
    public static String getDataCommand = "X0,GET,1";
    public static String getPedoCommand = "X0,GET,2";
    public static String getSleepCommand = "X0,GET,3";
    public static String getHeartRateCommand = "X0,GET,4";
    public static String setDateTimeCommand = "X1,PRSET,DATETIME";
    public static String setLangCommand = "X1,PRSET,LANG";
    public static String allCommand = "ALL@FF";
    public static String ack00 = "00@00";
    public static String ack01 = "01@00";
    public static String ack02 = "02@00";
    public static String ack02Alt = "02@01";
    public static String ack03 = "03@00";
    public static String ack04 = "04@00";
    public static String ack04Alt = "04@01";
    public static String ack05 = "05@00";
    public static String ack05Alt = "05@01";
    public static String ack06 = "06@00";
    public static String ack06Alt = "06@01";
    public static String ack07 = "07@00";
    /**
     * Holds the same string as ack07, so both names refer to one entry in each map.
     */
    public static String cmdUiGet = ack07;
    public static String ack07Alt = "07@01";
    public static String ack08 = "08@00";
    public static String ack08Alt = "08@01";
    public static String ack09 = "09@00";
    public static String cmdFindPhone = "0A@00";
    public static String cmdRemindOn = "0B@00";
    public static String cmdRemindOff = "0B@01";
    public static String cmdSitRemind = "0C@00";
    public static String cmdSitRemindOff = "0C@01";
    public static String cmdDrinkRemindOff = "0D@01";
    public static String cmdDrinkRemind = "0D@00";
    public static String cmdRawData = "0E@00";
    /**
     * Has the same value as cmdRawData, so registering it in the static block adds the "0E@00" key
     * once for both names.
     */
    public static String cmdRawDataAlt = "0E@00";
    public static String cmdAlarmOn = "0F@01";
    public static String cmdAlarmOff = "0F@02";
    public static String cmdLiveMeasure = "10@01";
    public static String cmdHeartHistory = "11@01";
    public static String cmdBloodPressHistory = "11@02";
    public static String cmdPedoDay = "12@00";
    public static String cmdPedoTimeHistory = "13@00";
    public static String cmdSleepDay = "14@00";
    public static String cmdSportInfo15 = "15@00";
    /**
     * All three names alias "15@00". They share the single table entry registered under
     * cmdSportInfo15, and handleResponse reports that code for sleep-stage history frames.
     */
    public static String cmdSleepTimeHistory = cmdSportInfo15;
    public static String cmdHealthHistory = cmdSportInfo15;
    public static String cmdSleepTime = cmdSportInfo15;
    public static String cmdSportInfo16 = "16@00";
    public static String cmdSportInfo17 = "17@00";
    public static String cmdSetting18A = "18@01";

    public static String cmdSetting18B = "18@02";
    public static String cmdSetting18C = "18@03";
    public static String cmdSetting19 = "19@00";
    public static String cmdEvent80 = "80@00";
    public static String cmdDefault = "Default@00";

    /**
     * Set by handleResponse to the code of the last binary frame it decoded. It is cleared to ""
     * at the start of both encodeCommand and handleResponse, so a frame with an unrecognised
     * command byte leaves it empty.
     */
    public static String currentCode = "";
    public static int modeLink = 1;
    public static int modeSync = 2;
    public static int modeRequest = 3;
    /**
     * Maps each code string to the object that builds its request and parses its reply. Every
     * "XX@YY" code registered here shares the DefaultHandler behaviour.
     */
    private static HashMap<String, CommandHandler> commandHandlers = new HashMap();
    /**
     * Maps the same code strings to CommandEntry objects that carry the handler plus timeout and
     * retry settings. findCommand matches against these keys.
     */
    private static HashMap<String, CommandEntry> commandTable = new HashMap();

    private static DeviceListDao deviceInfoDao;
    private static UserInfoDao userInfoDao;
    private static SportParaDao deviceNameDao;
    private static PedoDailyDao pedoDayDao;
    private static SleepDailyDao sleepDayDao;
    private static HeartRateDao heartHistoryDao;
    private static BloodPressureDao bpHistoryDao;
    private static PedoHistoryDao pedoTimeDao;
    private static SleepHistoryDao sleepTimeDao;
    // 0: save to the local database; otherwise the data is handed to the listener
    static int saveMode = 0;

    /**
     * Receives decoded records only when saveMode is not 0. notifySaveEvent does nothing while
     * this is null.
     */
    static DataCallback listener;

    /**
     * Written by setProgress while a multi-frame history is arriving. Both fields go back to 0
     * once the frame whose index equals the total has been handled.
     */
    public static int progressCurrent = 0;
    public static int progressTotal = 0;

    public static int pendingCount = 0;

    /**
     * Handles the "X0,PS,GET" text exchange. The reply's fields update ModelHolder.versionRecord
     * and the current user's profile, and both are then saved.
     */
    public static class UserInfoHandler implements CommandHandler {
        @Override
        public void onData(int param, String cmd, String data) {
            if(data.equals("TimerOut")) {
                return;
            }

            // The fields are separated by "|". Index 0 is the step goal, and indices 1 and 2 are
            // stored on the profile. A reply with fewer than three fields throws
            // ArrayIndexOutOfBoundsException.
            String[] infoItems = data.split("X0,PS,GET,")[1].replace("#", "").split("\\|");
            // ModelHolder.versionRecord is written without a null check, so it must already exist
            // before a reply arrives.
            com.evdeno.tjdmain.icentre.ModelHolder.versionRecord.devAddress = com.evdeno.tjdmain.devices.BtDevStore.getConnectedBleAddress();
            com.evdeno.tjdmain.icentre.ModelHolder.versionRecord.goalStep = infoItems[0];
            String accountId = com.evdeno.tjdmain.icentre.UserInfo2.getUserId();
            // Looks up the profile stored for the signed-in user. If there is none, a new one
            // keyed by the same user id is created, so the save below inserts it rather than
            // failing.
            com.evdeno.tjdmain.icentre.ModelHolder.ProfileRecord userRecord = userInfoDao.queryByUserId(accountId);
            if (userRecord == null) {
                userRecord = new com.evdeno.tjdmain.icentre.ModelHolder.ProfileRecord();
                userRecord.profileId = com.evdeno.tjdmain.icentre.UserInfo2.getUserId();
            }
            userRecord.phone = infoItems[1];
            userRecord.avatar = infoItems[2];
            com.evdeno.tjdmain.icentre.ModelHolder.profileRecord = userRecord;
            // The profile is saved first and the version record second. Both are saved only after
            // every field has been assigned, so a parse failure above leaves the stored data
            // untouched.
            userInfoDao.save(com.evdeno.tjdmain.icentre.ModelHolder.profileRecord);
            deviceNameDao.save(com.evdeno.tjdmain.icentre.ModelHolder.versionRecord);
        }

        @Override
        public String[] getRequest(int param, String cmd, String data) {
            // The request is a fixed text line. The "#" ends the command, and the reply is
            // expected to echo "X0,PS,GET," ahead of its fields.
            return new String[]{"$LHBT TJD_APP TJD_Dev 0 9 X0,PS,GET#"};
        }
    }

    /**
     * Handles "X0,GET,0". It fills the settings record with the connected device's address and
     * name plus the first value of the reply, then saves it through deviceInfoDao.
     */
    public static class DeviceInfoHandler implements CommandHandler {
        @Override
        public void onData(int param, String cmd, String data) {
            if(data.equals("TimerOut")) {
                return;
            }

            // Only the first comma-separated value is kept, as the device type.
            String[] payload = data.split("X0,GET,0,")[1].replace("#", "").split(",");
            com.evdeno.tjdmain.icentre.ModelHolder.SettingsRecord deviceRecord = com.evdeno.tjdmain.icentre.ModelHolder.settingsRecord;
            // Reuses the shared settings record when one exists, so its other fields are kept. A
            // new record made here is saved but not stored back into ModelHolder.
            if(com.evdeno.tjdmain.icentre.ModelHolder.settingsRecord == null) {
                deviceRecord = new com.evdeno.tjdmain.icentre.ModelHolder.SettingsRecord();
            }

            deviceRecord.devAddress = com.evdeno.tjdmain.devices.BtDevStore.getConnectedBleAddress();
            deviceRecord.devCode = com.evdeno.tjdmain.devices.BtDevStore.getConnectedBleAddress();
            deviceRecord.devName = com.evdeno.tjdmain.devices.BtDevStore.getConnectedBleName();
            deviceRecord.devType = payload[0];
            deviceInfoDao.saveDevice(deviceRecord);
        }

        @Override
        public String[] getRequest(int param, String cmd, String data) {
            return new String[]{"$LHBT TJD_APP TJD_Dev 0 8 X0,GET,0#"};
        }
    }

    /**
     * Handles "X0,GET,1", the daily summary. Each comma-separated item is one "|"-separated record
     * whose first field selects steps, sleep or heart rate. Each record is saved, the device gets
     * an "X0,RET,1" acknowledgement, and only the pages whose data changed are refreshed.
     */
    public static class DailyDataHandler implements CommandHandler {
        @Override
        public void onData(int param, String cmd, String data) {
            if(data.equals("TimerOut")) {
                return;
            }

            int pedoUpdated = 0;
            int sleepUpdated = 0;
            int heartUpdated = 0;

            // A reply that still contains "X0,GET,1#" carries no items. Parsing is skipped, but
            // the acknowledgement and the refresh of the Today page below still happen.
            if(!data.contains("X0,GET,1#")) {
                // The split marker has no trailing comma, so the text after it starts with ",".
                // The first element of the comma split is therefore an empty string. Its fields[0]
                // is "", which matches none of the type codes, so that element is skipped.
                String[] dailyItems = data.split("X0,GET,1")[1].replace("#", "").split(",");
                for(int i = 0; i < dailyItems.length; ++i) {
                    String[] fields = dailyItems[i].split("\\|");
                    // fields[0] selects the record type: 0 steps, 1 sleep, 3 heart rate
                    if(fields[0].equals("0")) {
                        com.evdeno.tjdmain.icentre.ModelHolder.StepRecord pedoDay = com.evdeno.tjdmain.icentre.ModelHolder.stepRecord;
                        // When the shared record exists it is overwritten in place and saved, so
                        // later items in the same reply overwrite the fields again before their
                        // own save. A new record made here is not put back into ModelHolder.
                        if(com.evdeno.tjdmain.icentre.ModelHolder.stepRecord == null) {
                            pedoDay = new com.evdeno.tjdmain.icentre.ModelHolder.StepRecord();
                        }
                        pedoDay.mAE_DevCode = com.evdeno.tjdmain.devices.BtDevStore.getConnectedBleAddress();
                        pedoDay.mDateTime = TimeUtils.normalizeDate(fields[1]);
                        pedoDay.mDate = TimeUtils.normalizeDate(fields[1].split(" ")[0]);
                        pedoDay.mStep = fields[2];
                        pedoDay.mDistance = fields[3];
                        pedoDay.mCalorie = fields[4];
                        pedoDayDao.saveDaily(pedoDay);
                        pedoUpdated = 1;
                    } else if(fields[0].equals("1")) {
                        com.evdeno.tjdmain.icentre.ModelHolder.SleepRecord sleepDay = com.evdeno.tjdmain.icentre.ModelHolder.sleepRecord;
                        if(com.evdeno.tjdmain.icentre.ModelHolder.sleepRecord == null) {
                            sleepDay = new com.evdeno.tjdmain.icentre.ModelHolder.SleepRecord();
                        }
                        sleepDay.mAE_DevCode = com.evdeno.tjdmain.devices.BtDevStore.getConnectedBleAddress();
                        sleepDay.mStartTime = TimeUtils.normalizeDateTime(fields[1]);
                        sleepDay.mDate = TimeUtils.normalizeDate(fields[1].split(" ")[0]);
                        // fields[1] must hold a date and a time separated by a space. Without the
                        // space, index 1 of the split throws ArrayIndexOutOfBoundsException and
                        // the rest of the reply is lost.
                        sleepDay.mTime = fields[1].split(" ")[1];
                        sleepDay.mAllTimLen = fields[2];
                        sleepDay.mTurnNum = fields[3];
                        sleepDay.mSlpLevel = fields[4];
                        sleepDayDao.saveDaily(sleepDay);
                        sleepUpdated = 1;
                    } else if(fields[0].equals("3")) {
                        com.evdeno.tjdmain.icentre.ModelHolder.HeartRateRecord heartHistory = com.evdeno.tjdmain.icentre.ModelHolder.heartRateRecord;
                        if(com.evdeno.tjdmain.icentre.ModelHolder.heartRateRecord == null) {
                            heartHistory = new com.evdeno.tjdmain.icentre.ModelHolder.HeartRateRecord();
                        }
                        heartHistory.mAE_DevCode = com.evdeno.tjdmain.devices.BtDevStore.getConnectedBleAddress();
                        heartHistory.mMsrTime = TimeUtils.normalizeDateTime(fields[1]);
                        heartHistory.mDate = TimeUtils.normalizeDate(fields[1].split(" ")[0]);
                        heartHistory.mTime = fields[1].split(" ")[1];
                        heartHistory.mHrtRate = fields[2];
                        heartHistoryDao.saveRecord(heartHistory);
                        heartUpdated = 1;
                    }
                }
            }

            // The acknowledgement is sent whether the reply held items or not.
            BtLinkController.transmit(1,"",new String[]{"$LHBT TJD_APP TJD_Dev 0 8 X0,RET,1#"});
            UiUpdateRegistry.dispatchToListener("Ui_PageData_Today", 1, "");
            // The listener codes pair with the data kinds throughout this file: 1 with steps, 2
            // with sleep, 3 with heart rate and 4 with blood pressure.
            if(pedoUpdated != 0) {
                UiUpdateRegistry.dispatchToListener("Ui_PageData_Pedo", 1, "");
                UiUpdateRegistry.dispatchToAllListeners(1, "");
            }
            if(sleepUpdated != 0) {
                UiUpdateRegistry.dispatchToListener("Ui_PageData_Sleep", 1, "");
                UiUpdateRegistry.dispatchToAllListeners(2, "");
            }
            if(heartUpdated != 0) {
                UiUpdateRegistry.dispatchToListener("Ui_PageData_Heartrate", 1, "");
                UiUpdateRegistry.dispatchToAllListeners(3, "");
            }
        }

        @Override
        public String[] getRequest(int param, String cmd, String data) {
            return new String[]{"$LHBT TJD_APP TJD_Dev 0 8 X0,GET,1#"};
        }
    }

    /**
     * Handles "X0,GET,2". Each comma-separated item is split on "|" into a timestamp and three
     * numbers and saved as a history record. The handler then acknowledges with "X0,RET,2" and
     * refreshes the step pages.
     */
    public static class PedoHandler implements CommandHandler {
        @Override
        public void onData(int param, String cmd, String data) {
            if(data.equals("TimerOut")) {
                return;
            }

            // For example "…X0,GET,2#" carries no items and goes straight to the acknowledgement.
            // "…X0,GET,2,<time>|a|b|c#" gives one item whose four fields are read below.
            if(!data.contains("X0,GET,2#")) {
                String[] pedoItems = data.split("X0,GET,2,")[1].replace("#", "").split(",");
                for(int i = 0; i < pedoItems.length; ++i) {
                    String[] fields = pedoItems[i].split("\\|");
                    com.evdeno.tjdmain.icentre.ModelHolder.SportSummaryRecord pedoTime = com.evdeno.tjdmain.icentre.ModelHolder.sportSummaryRecord;
                    if(com.evdeno.tjdmain.icentre.ModelHolder.sportSummaryRecord == null) {
                        pedoTime = new com.evdeno.tjdmain.icentre.ModelHolder.SportSummaryRecord();
                    }
                    pedoTime.startTime = com.evdeno.tjdmain.devices.BtDevStore.getConnectedBleAddress();
                    pedoTime.endTime = TimeUtils.normalizeDateTime(fields[0]);
                    pedoTime.sportType = TimeUtils.normalizeDate(fields[0].split(" ")[0]);
                    pedoTime.duration = fields[0].split(" ")[1];
                    pedoTime.distance = fields[1];
                    pedoTime.steps = fields[2];
                    pedoTime.calories = fields[3];
                    pedoTimeDao.saveHistory(pedoTime);
                }
            }

            // The acknowledgement and refresh run for both empty and filled replies. A reply that
            // is neither "TimerOut" nor contains the marker throws at the split above before
            // reaching this point.
            BtLinkController.transmit(1,"",new String[]{"$LHBT TJD_APP TJD_Dev 0 8 X0,RET,2#"});
            UiUpdateRegistry.dispatchToListener("Ui_PageData_Pedo", 1, "");
            UiUpdateRegistry.dispatchToAllListeners(1, "");
        }

        @Override
        public String[] getRequest(int param, String cmd, String data) {
            return new String[]{"$LHBT TJD_APP TJD_Dev 0 8 X0,GET,2#"};
        }
    }

    /**
     * Handles "X0,GET,3". Each item gives a timestamp and two values that are saved through
     * sleepTimeDao. The handler then acknowledges with "X0,RET,3" and refreshes the sleep pages.
     */
    public static class SleepHandler implements CommandHandler {
        @Override
        public void onData(int param, String cmd, String data) {
            if(data.equals("TimerOut")) {
                return;
            }

            if(!data.contains("X0,GET,3#")) {
                String[] sleepItems = data.split("X0,GET,3,")[1].replace("#", "").split(",");
                for(int i = 0; i < sleepItems.length; ++i) {
                    String[] fields = sleepItems[i].split("\\|");
                    com.evdeno.tjdmain.icentre.ModelHolder.SportRecord sleepTime = com.evdeno.tjdmain.icentre.ModelHolder.sportRecord;
                    if(com.evdeno.tjdmain.icentre.ModelHolder.sportRecord == null) {
                        sleepTime = new com.evdeno.tjdmain.icentre.ModelHolder.SportRecord();
                    }
                    sleepTime.deviceCode = com.evdeno.tjdmain.devices.BtDevStore.getConnectedBleAddress();
                    sleepTime.startTime = TimeUtils.normalizeDateTime(fields[0]);
                    sleepTime.endTime = TimeUtils.normalizeDate(fields[0].split(" ")[0]);
                    sleepTime.duration = fields[0].split(" ")[1];
                    sleepTime.steps = fields[1];
                    sleepTime.distance = fields[2];

                    sleepTimeDao.saveHistory(sleepTime);
                }
            }


            BtLinkController.transmit(1,"",new String[]{"$LHBT TJD_APP TJD_Dev 0 8 X0,RET,3#"});
            UiUpdateRegistry.dispatchToListener("Ui_PageData_Sleep", 1, "");
            UiUpdateRegistry.dispatchToAllListeners(2, "");
        }

        @Override
        public String[] getRequest(int param, String cmd, String data) {
            return new String[]{"$LHBT TJD_APP TJD_Dev 0 8 X0,GET,3#"};
        }
    }

    /**
     * Handles "X0,GET,4". Items of type 0 or 1 update the current heart-rate value held in
     * ModelHolder. Items of type 3 are timed measurements saved through heartHistoryDao, as in
     * DailyDataHandler.
     */
    public static class HeartRateHandler implements CommandHandler {
        @Override
        public void onData(int param, String cmd, String data) {
            if(data.equals("TimerOut")) {
                return;
            }
            if(!data.contains("X0,GET,4#")) {
                String[] heartItems = data.split("X0,GET,4,")[1].replace("#", "").split(",");
                for (int i = 0; i < heartItems.length; i++ ) {
                    String[] fields = heartItems[i].split("\\|");
                    // Types 0 and 1 are handled identically. Unlike the other branches, a new
                    // record created here is stored back into ModelHolder.heartRateRecord, so the
                    // value stays visible to later readers.
                    if(fields[0].equals("0")) {
                        if (com.evdeno.tjdmain.icentre.ModelHolder.heartRateRecord == null) {
                            com.evdeno.tjdmain.icentre.ModelHolder.heartRateRecord = new com.evdeno.tjdmain.icentre.ModelHolder.HeartRateRecord();
                        }
                        com.evdeno.tjdmain.icentre.ModelHolder.heartRateRecord.mHrtRate = fields[1];
                        // Integer.parseInt throws NumberFormatException for a non-numeric field. A
                        // reading of 0 updates the in-memory value but is not passed to
                        // StatsDataUtils.
                        if(Integer.parseInt(fields[1]) != 0) {
                            com.evdeno.comm.utils.StatsDataUtils.saveHeartRate(fields[1]);
                        }
                    }else if(fields[0].equals("1")) {
                        if (com.evdeno.tjdmain.icentre.ModelHolder.heartRateRecord == null) {
                            com.evdeno.tjdmain.icentre.ModelHolder.heartRateRecord = new com.evdeno.tjdmain.icentre.ModelHolder.HeartRateRecord();
                        }
                        com.evdeno.tjdmain.icentre.ModelHolder.heartRateRecord.mHrtRate = fields[1];
                        if(Integer.parseInt(fields[1]) != 0) {
                            com.evdeno.comm.utils.StatsDataUtils.saveHeartRate(fields[1]);
                        }
                    }else if(fields[0].equals("3")) {
                        // The same handling as type 3 in DailyDataHandler: the shared record, if
                        // present, is overwritten and saved, and fields[1] must contain a space
                        // between its date and time.
                        com.evdeno.tjdmain.icentre.ModelHolder.HeartRateRecord heartHistory = com.evdeno.tjdmain.icentre.ModelHolder.heartRateRecord;
                        if(com.evdeno.tjdmain.icentre.ModelHolder.heartRateRecord == null) {
                            heartHistory = new com.evdeno.tjdmain.icentre.ModelHolder.HeartRateRecord();
                        }
                        heartHistory.mAE_DevCode = com.evdeno.tjdmain.devices.BtDevStore.getConnectedBleAddress();
                        heartHistory.mMsrTime = TimeUtils.normalizeDateTime(fields[1]);
                        heartHistory.mDate = TimeUtils.normalizeDate(fields[1].split(" ")[0]);
                        heartHistory.mTime = fields[1].split(" ")[1];
                        heartHistory.mHrtRate = fields[2];
                        heartHistoryDao.saveRecord(heartHistory);
                    }
                }
            }

            // The Today page is refreshed here as well, because it shows the latest heart rate.
            BtLinkController.transmit(1,"",new String[]{"$LHBT TJD_APP TJD_Dev 0 8 X0,RET,4#"});
            UiUpdateRegistry.dispatchToListener("Ui_PageData_Heartrate", 1, "");
            UiUpdateRegistry.dispatchToListener("Ui_PageData_Today", 1, "");
            UiUpdateRegistry.dispatchToAllListeners(3, "");
        }

        @Override
        public String[] getRequest(int param, String cmd, String data) {
            return new String[]{"$LHBT TJD_APP TJD_Dev 0 8 X0,GET,4#"};
        }
    }

    /**
     * Sends the phone's local date, time and zone through buildDateTimeMessage. Its onData is
     * empty, so the watch's reply and any "TimerOut" are both ignored.
     */
    public static class DateTimeHandler implements CommandHandler {
        @Override
        public void onData(int param, String cmd, String data) {
        }

        @Override
        public String[] getRequest(int param, String cmd, String data) {
            return new String[]{buildDateTimeMessage()};
        }
    }

    /**
     * Sends the app's current locale through buildLangMessage. Like DateTimeHandler, it ignores
     * whatever comes back.
     */
    public static class LanguageHandler implements CommandHandler {
        @Override
        public void onData(int param, String cmd, String data) {
        }

        @Override
        public String[] getRequest(int param, String cmd, String data) {
            return new String[]{buildLangMessage()};
        }
    }

    /**
     * Shared by every "XX@YY" code. It forwards requests to encodeCommand and replies to
     * handleResponse, so the cmd argument must be the code string for the "@" split in
     * encodeCommand to work.
     */
    public static class DefaultHandler implements CommandHandler {
        @Override
        public void onData(int param, String cmd, String data) {
            if(data.equals("TimerOut")) {
                return;
            }
            BtV1Protocol.handleResponse(cmd, data);
        }

        @Override
        public String[] getRequest(int param, String cmd, String data) {
            return BtV1Protocol.encodeCommand(cmd, data);
        }
    }

    /**
     * Marks the link as established when the "X1,LINK" handshake is answered. A "TimerOut" leaves
     * the BtLinkController state unchanged.
     */
    public static class LinkHandler implements CommandHandler {
        @Override
        public void onData(int param, String cmd, String data) {
            if(data.equals("TimerOut")) {
                return;
            }
            BtLinkController.linkUp = 1;
            BtLinkController.linkState = 3;
            // Only a value of 0 is raised to 1. Any other value already held by resetPending is
            // left as it is. handleResponse applies the same three updates for a binary command-00
            // frame.
            if(BtLinkController.resetPending == 0) {
                BtLinkController.resetPending = 1;
            }
        }

        @Override
        public String[] getRequest(int param, String cmd, String data) {
            return new String[]{"$LHBT TJD_APP TJD_Dev 0 7 X1,LINK#"};
        }
    }

    /**
     * Returns the table entry whose key occurs anywhere inside code, or null when no key does. A
     * full frame string can therefore be passed as well as a bare key.
     */
    public static com.evdeno.tjdmain.devices.btv1.BtV1Protocol.CommandEntry findCommand(String code) {
        com.evdeno.tjdmain.devices.btv1.BtV1Protocol.CommandEntry ret = null;
        for (String key : com.evdeno.tjdmain.devices.btv1.BtV1Protocol.getCommandKeys()) {
            // HashMap iteration order is unspecified. If code contains more than one key, which
            // entry is returned is not fixed.
            if (code.contains(key)) {
                ret = commandTable.get(key);
                break;
            }
        }
        if (ret != null)
            return ret;
        return ret;
    }

    /**
     * Exact-match lookup. It returns null for codes that were never registered, such as "10@01",
     * which handleResponse reports for live measurements.
     */
    public static CommandHandler getHandler(String cmd) {
        CommandHandler handler = commandHandlers.get(cmd);
        return handler == null ? null : handler;
    }

    /**
     * Replaces any entry already stored under the same key.
     */
    public static void putCommand(String cmd, CommandEntry entry) {
        commandTable.put(cmd, entry);
    }

    /**
     * The returned set is the map's live key view, so entries added through putCommand appear in
     * it at once.
     */
    public static Set<String> getCommandKeys() {
        return commandTable.keySet();
    }

    /**
     * Builds the set-date-time message as local "yyyyMMdd HHmmss" plus the zone hour. A display
     * name of "GMT+08:00" gives "08" and "GMT-05:00" gives "-05": only a zone west of UTC carries
     * a sign, as any name without "+" only has "GMT" removed.
     */
    private static String buildDateTimeMessage() {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd HHmmss");
        String currDate = fmt.format(new Date());
        TimeZone tz = TimeZone.getDefault();
        String gmt = tz.getDisplayName(false, 0).split(":")[0];
        if(gmt.contains("+")) {
            gmt = gmt.replace("GMT+", "");
        } else {
            gmt = gmt.replace("GMT", "");
        }
        return "$LHBT TJD_APP TJD_Dev 0 34 X1,PRSET,DATETIME," + currDate + "," + gmt + "#";
    }

    /**
     * Locale.toString joins language and country with an underscore, for example "en_US". That
     * string is sent as it is after "LANG,".
     */
    private static String buildLangMessage() {
        Configuration cfg = com.evdeno.tjdmain.icentre.AppContext.getApplication().getResources().getConfiguration();
        String lang = cfg.locale.toString();
        return "$LHBT TJD_APP TJD_Dev 0 19 X1,PRSET,LANG," + lang + "#";
    }

    /**
     * Builds a frame from raw payload bytes. It matches buildFrameHex, except that the length
     * comes from the byte count instead of half the hex length.
     */
    private static String buildFrame(String prefix, String cmd, String param, byte[] payload) {
        String body;
        if(param.equals("")) {
            // The added 3 covers the prefix, length and command bytes, and the added 1 covers the
            // checksum. With a two-byte payload and no param the length byte is 06.
            body = prefix + String.format("%02X", payload.length + 3 + 1) + cmd + com.evdeno.comm.utils.ByteUtils.bytesToHex(payload);
        } else {
            body = prefix + String.format("%02X", payload.length + 4 + 1) + cmd + param + com.evdeno.comm.utils.ByteUtils.bytesToHex(payload);
        }

        // The checksum is computed over every byte of the body, prefix and length included, and
        // appended as two hex characters.
        byte[] packet = com.evdeno.comm.utils.ByteUtils.hexCharsToBytes(body.toCharArray());
        String sum = com.evdeno.comm.utils.ByteUtils.byteToHex(com.evdeno.comm.utils.ByteUtils.checksum(packet, packet.length));
        return body + sum;
    }

    /**
     * Public entry point for building a single frame. It passes straight through to buildFrameHex.
     */
    public static String buildCommand(String prefix, String cmd, String param, String payload) {
        return buildFrameHex(prefix, cmd, param, payload);
    }

    /**
     * The payload is a hex string of whole bytes, so its length must be even. The length byte
     * always equals the size of the finished frame. For prefix "AB", cmd "12", no param and
     * payload "0102", the length is 2+3+1=6. The body "AB06120102" is five bytes, and the checksum
     * makes six.
     */
    private static String buildFrameHex(String prefix, String cmd, String param, String payload) {
        String lenHex;
        String body;
        if(param.equals("")) {
            lenHex = String.format("%02X", payload.length() / 2 + 3 + 1);
            body = prefix + lenHex + cmd + payload;
        } else {
            // With a param the frame carries one more byte, so the length is one higher: the same
            // payload with param "01" gives 07.
            lenHex = String.format("%02X", payload.length() / 2 + 4 + 1);
            body = prefix + lenHex + cmd + param + payload;
        }

        byte[] packet = com.evdeno.comm.utils.ByteUtils.hexCharsToBytes(body.toCharArray());
        String sum = com.evdeno.comm.utils.ByteUtils.byteToHex(com.evdeno.comm.utils.ByteUtils.checksum(packet, packet.length));
        return body + sum;
    }

    /**
     * The last hex entry is only a slot for the checksum. Byte 1 is overwritten with the total
     * length. For {"AB","00","03","00"}, byte 1 becomes 04 and the final 00 is replaced by the
     * checksum of the first three bytes.
     */
    private static String buildPacket(String[] header) {
        byte[] packet = com.evdeno.comm.utils.ByteUtils.hexArrayToBytes(header);
        packet[1] = (byte)packet.length;
        // The checksum excludes its own slot: it covers length−1 bytes taken from a copy of the
        // packet.
        byte sum = com.evdeno.comm.utils.ByteUtils.checksum(Arrays.copyOf(packet, packet.length - 1), packet.length - 1);
        packet[packet.length - 1] = sum;
        return com.evdeno.comm.utils.ByteUtils.bytesToHex(packet);
    }

    // Splits the hex payload into 24-character chunks, each prefixed with the chunk count and its 1-based index
    public static String[] splitFrames(String prefix, String cmd, String param, String payload) {
        ArrayList<String> frames = new ArrayList();
        // A chunk of 24 hex characters holds 12 bytes. A 60-character payload yields two full
        // chunks and a 12-character remainder, so three frames, each starting with "03" and its
        // own index "01", "02" or "03".
        byte capacity = 24;
        boolean hasRemainder = payload.length() > payload.length() / capacity * capacity;
        for (int i = 0; i < payload.length() / capacity; i++) {
            frames.add(payload.substring(i * capacity, (i + 1) * capacity));
        }
        // An empty payload yields no chunks and returns an empty array, so nothing would be sent.
        if (hasRemainder) {
            frames.add(payload.substring((payload.length() / capacity) * capacity));
        }
        String[] result = new String[frames.size()];
        for (int i = 0; i < frames.size(); i++) {
            // The count and index are cast to byte and keep only their low 8 bits, so a payload
            // split into 256 chunks would report a count of 00.
            String indices = com.evdeno.comm.utils.ByteUtils.byteToHex((byte) frames.size())
                    + com.evdeno.comm.utils.ByteUtils.byteToHex((byte) (i + 1));
            result[i] = buildFrameHex(prefix, cmd, param, indices + (String) frames.get(i));
        }
        return result;
    }

    /**
     * The same chunking as splitFrames, but extraPrefix is inserted after the count and index in
     * every frame. The frame length therefore grows by extraPrefix's size, while the chunk size
     * stays 24 hex characters.
     */
    public static String[] splitFramesWithPrefix(String prefix, String cmd, String param, String extraPrefix, String payload) {
        ArrayList<String> frames = new ArrayList();
        byte capacity = 24;
        boolean hasRemainder = payload.length() > payload.length() / capacity * capacity;
        for (int i = 0; i < payload.length() / capacity; i++) {
            frames.add(payload.substring(i * capacity, (i + 1) * capacity));
        }
        if (hasRemainder) {
            frames.add(payload.substring((payload.length() / capacity) * capacity));
        }
        String[] result = new String[frames.size()];
        for (int i = 0; i < frames.size(); i++) {
            String indices = com.evdeno.comm.utils.ByteUtils.byteToHex((byte) frames.size())
                    + com.evdeno.comm.utils.ByteUtils.byteToHex((byte) (i + 1));
            result[i] = buildFrameHex(prefix, cmd, param, indices + extraPrefix + (String) frames.get(i));
        }
        return result;
    }

    /**
     * Called with a history frame's index and total. handleResponse calls it again with 0,0 once
     * the last frame of a run has been handled.
     */
    private static void setProgress(int current, int total) {
        progressCurrent = current;
        progressTotal = total;
    }


    public static void setListener(DataCallback ls) {
        listener = ls;
    }

    private static String lastHeaderCode = "";

    /**
     * Both arguments are ignored. It returns whatever handleResponse or encodeCommand last left in
     * currentCode.
     */
    public static String getCurrentCode(String cmdKey, String cmdData) {
        return currentCode;
    }

    /**
     * For type 1, bytes 2 and 3 of the hex frame, the command and sub bytes, are turned into the
     * same "XX@YY" shape as the keys above, and cached. Any other type returns the cached value
     * from an earlier call. The frame must be at least four bytes long.
     */
    public static String parseResponseCode(int type, String cmdKey, String data) {
        if(type == 1) {
            byte[] bytes = com.evdeno.comm.utils.ByteUtils.hexCharsToBytes(data.toCharArray());
            byte compare = bytes[2];
            byte subCompare = bytes[3];
            lastHeaderCode = com.evdeno.comm.utils.ByteUtils.byteToHex(compare) + "@" + com.evdeno.comm.utils.ByteUtils.byteToHex(subCompare);
        }
        return lastHeaderCode;
    }


    static {
        // Handlers are registered before the table entries below because each CommandEntry takes
        // its handler from getHandler. Reversing the two blocks would leave every entry's handler
        // null.
        commandHandlers.put(linkCommand, new LinkHandler());
        commandHandlers.put(psGetCommand, new UserInfoHandler());
        commandHandlers.put(getInfoCommand, new DeviceInfoHandler());
        commandHandlers.put(getDataCommand, new DailyDataHandler());
        commandHandlers.put(getPedoCommand, new PedoHandler());
        commandHandlers.put(getSleepCommand, new SleepHandler());
        commandHandlers.put(getHeartRateCommand, new HeartRateHandler());
        commandHandlers.put(setDateTimeCommand, new DateTimeHandler());
        commandHandlers.put(setLangCommand, new LanguageHandler());
        commandHandlers.put(allCommand, new DefaultHandler());
        commandHandlers.put(ack00, new DefaultHandler());
        commandHandlers.put(ack01, new DefaultHandler());
        commandHandlers.put(ack02, new DefaultHandler());
        commandHandlers.put(ack02Alt, new DefaultHandler());
        commandHandlers.put(ack03, new DefaultHandler());
        commandHandlers.put(ack04, new DefaultHandler());
        commandHandlers.put(ack04Alt, new DefaultHandler());
        commandHandlers.put(ack05, new DefaultHandler());
        commandHandlers.put(ack05Alt, new DefaultHandler());
        commandHandlers.put(ack06, new DefaultHandler());
        commandHandlers.put(ack06Alt, new DefaultHandler());
        commandHandlers.put(ack07, new DefaultHandler());
        commandHandlers.put(ack07Alt, new DefaultHandler());
        commandHandlers.put(ack08, new DefaultHandler());
        commandHandlers.put(ack08Alt, new DefaultHandler());
        commandHandlers.put(ack09, new DefaultHandler());
        commandHandlers.put(cmdRemindOn, new DefaultHandler());
        commandHandlers.put(cmdRemindOff, new DefaultHandler());
        commandHandlers.put(cmdSitRemind, new DefaultHandler());
        commandHandlers.put(cmdSitRemindOff, new DefaultHandler());
        commandHandlers.put(cmdDrinkRemindOff, new DefaultHandler());
        commandHandlers.put(cmdDrinkRemind, new DefaultHandler());
        commandHandlers.put(cmdRawDataAlt, new DefaultHandler());
        commandHandlers.put(cmdAlarmOn, new DefaultHandler());
        commandHandlers.put(cmdAlarmOff, new DefaultHandler());
        commandHandlers.put(cmdHeartHistory, new DefaultHandler());
        commandHandlers.put(cmdBloodPressHistory, new DefaultHandler());
        commandHandlers.put(cmdPedoDay, new DefaultHandler());
        commandHandlers.put(cmdPedoTimeHistory, new DefaultHandler());
        commandHandlers.put(cmdSleepDay, new DefaultHandler());
        commandHandlers.put(cmdSportInfo15, new DefaultHandler());
        commandHandlers.put(cmdSportInfo16, new DefaultHandler());
        commandHandlers.put(cmdSportInfo17, new DefaultHandler());
        commandHandlers.put(cmdEvent80, new DefaultHandler());

        // Every entry is created with type 0, maxRetry 0 and a 3000 ms timeout. Re-putting a key
        // replaces its entry.
        commandTable.put(linkCommand, new CommandEntry(0,linkCommand, 0,3000, getHandler(linkCommand)));
        commandTable.put(psGetCommand, new CommandEntry(0,psGetCommand, 0,3000, getHandler(psGetCommand)));
        commandTable.put(getInfoCommand, new CommandEntry(0,getInfoCommand, 0,3000, getHandler(getInfoCommand)));
        commandTable.put(getDataCommand, new CommandEntry(0,getDataCommand, 0,3000, getHandler(getDataCommand)));
        commandTable.put(getPedoCommand, new CommandEntry(0,getPedoCommand, 0,3000, getHandler(getPedoCommand)));
        commandTable.put(getSleepCommand, new CommandEntry(0,getSleepCommand, 0,3000, getHandler(getSleepCommand)));
        commandTable.put(getHeartRateCommand, new CommandEntry(0,getHeartRateCommand, 0,3000, getHandler(getHeartRateCommand)));
        commandTable.put(setDateTimeCommand, new CommandEntry(0,setDateTimeCommand, 0,3000, getHandler(setDateTimeCommand)));
        commandTable.put(setLangCommand, new CommandEntry(0,setLangCommand, 0,3000, getHandler(setLangCommand)));
        commandTable.put(allCommand, new CommandEntry(0,allCommand, 0,3000, getHandler(allCommand)));
        commandTable.put(ack00, new CommandEntry(0,ack00, 0,3000, getHandler(ack00)));
        commandTable.put(ack01, new CommandEntry(0,ack01, 0,3000, getHandler(ack01)));
        commandTable.put(ack02, new CommandEntry(0,ack02, 0,3000, getHandler(ack02)));
        commandTable.put(ack02Alt, new CommandEntry(0,ack02Alt, 0,3000, getHandler(ack02Alt)));
        commandTable.put(ack03, new CommandEntry(0,ack03, 0,3000, getHandler(ack03)));
        commandTable.put(ack04, new CommandEntry(0,ack04, 0,3000, getHandler(ack04)));
        commandTable.put(ack04Alt, new CommandEntry(0,ack04Alt, 0,3000, getHandler(ack04Alt)));
        commandTable.put(ack05, new CommandEntry(0,ack05, 0,3000, getHandler(ack05)));
        commandTable.put(ack05Alt, new CommandEntry(0,ack05Alt, 0,3000, getHandler(ack05Alt)));
        commandTable.put(ack06, new CommandEntry(0,ack06, 0,3000, getHandler(ack06)));
        commandTable.put(ack06Alt, new CommandEntry(0,ack06Alt, 0,3000, getHandler(ack06Alt)));
        commandTable.put(ack07, new CommandEntry(0,ack07, 0,3000, getHandler(ack07)));
        commandTable.put(ack07Alt, new CommandEntry(0,ack07Alt, 0,3000, getHandler(ack07Alt)));
        commandTable.put(ack08, new CommandEntry(0,ack08, 0,3000, getHandler(ack08)));
        commandTable.put(ack08Alt, new CommandEntry(0,ack08Alt, 0,3000, getHandler(ack08Alt)));
        commandTable.put(ack09, new CommandEntry(0,ack09, 0,3000, getHandler(ack09)));
        commandTable.put(cmdRemindOn, new CommandEntry(0,cmdRemindOn, 0,3000, getHandler(cmdRemindOn)));
        commandTable.put(cmdRemindOff, new CommandEntry(0,cmdRemindOff, 0,3000, getHandler(cmdRemindOff)));
        commandTable.put(cmdSitRemind, new CommandEntry(0,cmdSitRemind, 0,3000, getHandler(cmdSitRemind)));
        commandTable.put(cmdSitRemindOff, new CommandEntry(0,cmdSitRemindOff, 0,3000, getHandler(cmdSitRemindOff)));
        commandTable.put(cmdDrinkRemindOff, new CommandEntry(0,cmdDrinkRemindOff, 0,3000, getHandler(cmdDrinkRemindOff)));
        commandTable.put(cmdDrinkRemind, new CommandEntry(0,cmdDrinkRemind, 0,3000, getHandler(cmdDrinkRemind)));
        commandTable.put(cmdRawDataAlt, new CommandEntry(0,cmdRawDataAlt, 0,3000, getHandler(cmdRawDataAlt)));
        commandTable.put(cmdAlarmOn, new CommandEntry(0,cmdAlarmOn, 0,3000, getHandler(cmdAlarmOn)));
        commandTable.put(cmdAlarmOff, new CommandEntry(0,cmdAlarmOff, 0,3000, getHandler(cmdAlarmOff)));
        commandTable.put(cmdHeartHistory, new CommandEntry(0,cmdHeartHistory, 0,3000, getHandler(cmdHeartHistory)));
        commandTable.put(cmdBloodPressHistory, new CommandEntry(0,cmdBloodPressHistory, 0,3000, getHandler(cmdBloodPressHistory)));
        commandTable.put(cmdPedoDay, new CommandEntry(0,cmdPedoDay, 0,3000, getHandler(cmdPedoDay)));
        commandTable.put(cmdPedoTimeHistory, new CommandEntry(0,cmdPedoTimeHistory, 0,3000, getHandler(cmdPedoTimeHistory)));
        commandTable.put(cmdSleepDay, new CommandEntry(0,cmdSleepDay, 0,3000, getHandler(cmdSleepDay)));
        commandTable.put(cmdSportInfo15, new CommandEntry(0,cmdSportInfo15, 0,3000, getHandler(cmdSportInfo15)));
        commandTable.put(cmdSportInfo16, new CommandEntry(0,cmdSportInfo16, 0,3000, getHandler(cmdSportInfo16)));
        commandTable.put(cmdSportInfo17, new CommandEntry(0,cmdSportInfo17, 0,3000, getHandler(cmdSportInfo17)));
        commandTable.put(cmdEvent80, new CommandEntry(0,cmdEvent80, 0,3000, getHandler(cmdEvent80)));

        // The DAOs are created in the static block. Handlers can only run after class
        // initialisation has finished, so the fields are set before any onData uses them.
        deviceInfoDao = new DeviceListDao();
        userInfoDao = new UserInfoDao();
        deviceNameDao = new SportParaDao();
        pedoDayDao = new PedoDailyDao();
        sleepDayDao = new SleepDailyDao();
        heartHistoryDao = new HeartRateDao();
        bpHistoryDao = new BloodPressureDao();
        pedoTimeDao = new PedoHistoryDao();
        sleepTimeDao = new SleepHistoryDao();
    }

    /**
     * Turns a decoded record into a "type" string plus a comma-joined summary and passes both to
     * the listener. value and second become the current and total arguments of ProgressData. For a
     * heart-history record the data reads as "<mMsrTime>,<mHrtRate>".
     */
    protected static void notifySaveEvent(String key, int value, int second, Object object, Object extra) {
        String type = "";
        String recog = "";
        // With no listener set, the record is dropped silently, even when saveMode asked for it to
        // be forwarded instead of saved.
        if(listener != null) {
            switch (key) {
                case "SAVEEXT_HEART_HISTORY":
                    com.evdeno.tjdmain.icentre.ModelHolder.HeartRateRecord record = (com.evdeno.tjdmain.icentre.ModelHolder.HeartRateRecord) object;
                    recog = "";
                    recog += record.mMsrTime + ",";
                    recog += record.mHrtRate;
                    type = "HEART_HISTORY";
                    break;
                case "SAVEEXT_HEART_NOW":
                    String data = (String)object;
                    recog = "";
                    recog += data;
                    type = "HEART_NOW";
                    break;
                case "SAVEEXT_PEDO_DAY":
                    com.evdeno.tjdmain.icentre.ModelHolder.StepRecord pedoday = (com.evdeno.tjdmain.icentre.ModelHolder.StepRecord) object;
                    recog = "";
                    recog += pedoday.mDate + ",";
                    recog += pedoday.mStep;
                    type = "PEDO_DAY";
                    break;
                case "SAVEEXT_PEDO_TIME_HISTORY":
                    com.evdeno.tjdmain.icentre.ModelHolder.SportSummaryRecord pedoHistory = (com.evdeno.tjdmain.icentre.ModelHolder.SportSummaryRecord) object;
                    recog = "";
                    recog += pedoHistory.endTime + ",";
                    recog += pedoHistory.distance;
                    type = "PEDO_TIME_HISTORY";
                    break;
                case "SAVEEXT_SLEEP_DAY":
                    com.evdeno.tjdmain.icentre.ModelHolder.SleepRecord sleepDay = (com.evdeno.tjdmain.icentre.ModelHolder.SleepRecord) object;
                    recog = "";
                    recog += sleepDay.mDate + ",";
                    recog += sleepDay.mAllTimLen;
                    type = "SLEEP_DAY";
                    break;
                case "SAVEEXT_BLDPRESS_NOW":
                    String high = (String) object;
                    Object low = extra;
                    recog = "";
                    recog += high + ",";
                    recog += low;
                    type = "BLDPRESS_NOW";
                    break;
                case "SAVEEXT_BLDPRESS_HISTORY":
                    com.evdeno.tjdmain.icentre.ModelHolder.BloodPressureRecord pressRecord = (com.evdeno.tjdmain.icentre.ModelHolder.BloodPressureRecord) object;
                    recog = "";
                    recog += pressRecord.mMsrTime + ",";
                    recog += pressRecord.mHPress + ",";
                    recog += pressRecord.mLPress;
                    type = "BLDPRESS_HISTORY";
                    break;
                case "SAVEEXT_SLEEP_TIME_HISTORY":
                    com.evdeno.tjdmain.icentre.ModelHolder.SportRecord sleepRecord = (com.evdeno.tjdmain.icentre.ModelHolder.SportRecord) object;
                    recog = "";
                    recog += sleepRecord.startTime + ",";
                    recog += sleepRecord.distance;
                    type = "SLEEP_TIME_HISTORY";
                    break;
            }
            // A key with no case above leaves type empty, so neither callback runs. DoData is
            // always called before ProgressData.
            if (!type.equals("")) {
                listener.DoData(0, type, recog);
                listener.ProgressData(0, value, second, type, recog);
            }
        }
    }

    /**
     * Implemented by the receiver set through setListener. DoData gets each record's type and
     * summary, and ProgressData the same with the frame index and total.
     */
    public static interface DataCallback {
        void DoData(int code, String type, String data);

        void ProgressData(int code, int current, int total, String type, String data);
    }

    /**
     * A list of ItemRecord values with index, total and flags counters. reset clears the counters
     * but leaves the list itself unchanged.
     */
    static class ItemBuffer {
        ArrayList<ItemRecord> items = new ArrayList();
        public int index = 0;
        public int total = 0;
        public int flags = 0;

        public ItemBuffer() {
        }

        public void reset() {
            index = 0;
            total = 0;
            flags = 0;
        }
    }

    /**
     * A labelled span from start to end with a string value and a kind. Both constructors go
     * through reset, so kind is 0 unless set afterwards.
     */
    static class ItemRecord {
        public String label = "";
        public int start = 0;
        public int end = 0;
        public int kind = 0;
        public String value = "";

        public ItemRecord() {
            reset();
        }

        public ItemRecord(String lb, int st, int ed, String v) {
            reset();
            label = lb;
            start = st;
            end = ed;
            value = v;
        }

        private void reset() {
            label = "";
            start = 0;
            end = 0;
            kind = 0;
            value = "";
        }
    }

    /**
     * Callback for reporting position out of count for a command code.
     */
    public static interface ProgressListener {
        void Pro(int position, int count, String cmd);
    }

    /**
     * One implementation exists per command. The caller receives the strings to send from
     * getRequest and hands the reply, or "TimerOut" on timeout, to onData.
     */
    public static interface CommandHandler {
        void onData(int param, String cmd, String data);

        String[] getRequest(int param, String cmd, String data);
    }

    /**
     * Per-command settings stored in commandTable: the code, the handler, the timeout and retry
     * limit, plus counters and a payload that the static block leaves at their defaults.
     */
    public static class CommandEntry {
        public int type = 0;
        public String code = "";
        public int counter = 0;
        public int maxRetry = 0;
        public int flags = 0;
        public int timeoutMs = 0;
        public int pending = 0;
        public int progress = 0;
        public CommandHandler handler = null;
        public String payload = "";

        public CommandEntry() {
            reset();
        }

        public CommandEntry(int type, String code, int maxRetry, int timeoutMs, CommandHandler handler) {
            reset();
            this.type = type;
            this.code = code;
            this.maxRetry = maxRetry;
            this.timeoutMs = timeoutMs;
            this.handler = handler;
        }

        private void reset() {
            type = 0;
            code = "";
            counter = 0;
            maxRetry = 0;
            flags = 0;
            timeoutMs = 0;
            pending = 0;
            progress = 0;
            handler = null;
            payload = "";
        }

        /**
         * Copies every field from src except pending. Because reset runs first, pending always
         * ends as 0 in the copy.
         */
        public void copyFrom(CommandEntry src) {
            reset();
            type = src.type;
            code = src.code;
            counter = src.counter;
            maxRetry = src.maxRetry;
            flags = src.flags;
            timeoutMs = src.timeoutMs;
            progress = src.progress;
            handler = src.handler;
            payload = src.payload;
        }
    }

    /**
     * Maps an "XX@YY" code to one outgoing frame. The part before "@" picks the command and the
     * part after usually picks between a data frame built from data and a short query packet. The
     * result is always a one-element array, whose element is null for "01", for unknown codes and
     * for unmatched "18" sub codes.
     */
    public static String[] encodeCommand(String type, String data) {
        String[] array = type.split("@");
        String result = null;

        currentCode = "";

        // buildPacket overwrites the second entry with the real length and the last with the
        // checksum, so the "04" here serves only as a slot.
        if (array[0].equals("00")) {
            result = buildPacket(new String[]{"AB", "04", "00", "00"});
        } else if(array[0].equals("01")) {
            // No frame is built for command 01, so the returned array holds a single null.
            result = null;
        } else if(array[0].equals("02")) {
            if(array[1].equals("01")) {
                result =  buildFrameHex("AB","02","01",data);
            } else {
                result = buildFrameHex("AB","02","00",data);
            }
        } else if(array[0].equals("03")) {
            result = buildPacket(new String[]{"AB", "00", "03", "00"});
        } else if(array[0].equals("04")) {
            if(array[1].equals("01")) {
                // Sub code 01 sends the phone's current time, converted by TimeUtils.timeToHex, as
                // a frame with param 01. Any other sub code sends a four-byte query.
                result = buildCommand("AB","04","01",com.evdeno.comm.utils.TimeUtils.timeToHex(com.evdeno.comm.utils.TimeUtils.getCurrentTime("yyyy-M-d HH:mm:ss"),"yyyy-M-d HH:mm:ss"));
            } else {
                result = buildPacket(new String[]{"AB", "00", "04", "00", "00"});
            }
        } else if(array[0].equals("05")) {
            // Branches on array[1], so the code must contain "@". A string without it throws
            // ArrayIndexOutOfBoundsException here and in every other branch that reads the sub
            // code.
            if(array[1].equals("01")) {
                result = buildFrameHex("AB","05","01",data);
            } else {
                result = buildPacket(new String[]{"AB", "00", "05", "00", "00"});
            }
        } else if(array[0].equals(com.evdeno.tjdmain.devices.btv1.BtV1Protocol.ack06.split("@")[0])) {
            if(array[1].equals("01")) {
                // The literal "SetDefaultData" is a request for the payload from
                // DeviceInfoEncoder. Any other data is sent as hex as it is given.
                if(data.equals("SetDefaultData")) {
                    result = buildFrameHex("AB", "06", "01", com.evdeno.tjdmain.devices.btv1.DeviceInfoEncoder.encodeDeviceInfo());
                } else {
                    result = buildFrameHex("AB", "06", "01", data);
                }
            } else {
                result = buildPacket(new String[]{"AB", "00", "06", "00", "00"});
            }
        } else if(array[0].equals(com.evdeno.tjdmain.devices.btv1.BtV1Protocol.ack07.split("@")[0])) {
            if(array[1].equals("01")) {
                result = buildFrameHex("AB","07","01",data);
            } else {
                result = buildPacket(new String[]{"AB", "00", "07", "00", "00"});
            }
        } else if(array[0].equals(com.evdeno.tjdmain.devices.btv1.BtV1Protocol.ack08.split("@")[0])) {
            if(array[1].equals("01")) {
                result = buildFrameHex("AB","08","01",data);
            } else {
                result = buildPacket(new String[]{"AB", "00", "08", "00", "00"});
            }
        } else if(array[0].equals(com.evdeno.tjdmain.devices.btv1.BtV1Protocol.ack09.split("@")[0])) {
            result = buildPacket(new String[]{"AB", "00", "09", "00"});
        } else if(array[0].equals(com.evdeno.tjdmain.devices.btv1.BtV1Protocol.cmdRemindOn.split("@")[0])) {
            if(array[1].equals("01")) {
                result = buildFrameHex("AB","0B","01",data);
            } else {
                result = buildPacket(new String[]{"AB", "00", "0B", "00", "00"});
            }
        } else if(array[0].equals(com.evdeno.tjdmain.devices.btv1.BtV1Protocol.cmdSitRemind.split("@")[0])) {
            if(array[1].equals("01")) {
                result = buildFrameHex("AB","0C","01",data);
            } else {
                result = buildPacket(new String[]{"AB", "00", "0C", "00", "00"});
            }
        } else if(array[0].equals(com.evdeno.tjdmain.devices.btv1.BtV1Protocol.cmdDrinkRemindOff.split("@")[0])) {
            if(array[1].equals("01")) {
                result = buildFrameHex("AB","0D","01",data);
            } else {
                result = buildPacket(new String[]{"AB", "00", "0D", "00", "00"});
            }
        } else if(array[0].equals(com.evdeno.tjdmain.devices.btv1.BtV1Protocol.cmdRawDataAlt.split("@")[0])) {
            // Commands 0E and 12 to 17 take no param byte, so their length counts one byte fewer
            // than those with a sub code.
            result = buildFrameHex("AB","0E","",data);
        } else if(array[0].equals(com.evdeno.tjdmain.devices.btv1.BtV1Protocol.cmdAlarmOn.split("@")[0])) {
            if(array[1].equals("01")) {
                result = buildPacket(new String[]{"AB", "00", "0F", "01", "00"});
            } else {
                result = buildPacket(new String[]{"AB", "00", "0F", "02", "00"});
            }
        } else if(array[0].equals(com.evdeno.tjdmain.devices.btv1.BtV1Protocol.cmdHeartHistory.split("@")[0])) {
            if(array[1].equals("01")) {
                result = buildPacket(new String[]{"AB", "00", "11", "01", "00"});
            } else {
                result = buildPacket(new String[]{"AB", "00", "11", "02", "00"});
            }
        } else if(array[0].equals(com.evdeno.tjdmain.devices.btv1.BtV1Protocol.cmdPedoDay.split("@")[0])) {
            result = buildFrameHex("AB","12","",data);
        } else if(array[0].equals(com.evdeno.tjdmain.devices.btv1.BtV1Protocol.cmdPedoTimeHistory.split("@")[0])) {
            result = buildFrameHex("AB","13","",data);
        } else if(array[0].equals(com.evdeno.tjdmain.devices.btv1.BtV1Protocol.cmdSleepDay.split("@")[0])) {
            result = buildFrameHex("AB","14","",data);
        } else if(array[0].equals(com.evdeno.tjdmain.devices.btv1.BtV1Protocol.cmdSportInfo15.split("@")[0])) {
            result = buildFrameHex("AB","15","",data);
        } else if(array[0].equals(com.evdeno.tjdmain.devices.btv1.BtV1Protocol.cmdSportInfo16.split("@")[0])) {
            result = buildFrameHex("AB","16","",data);
        } else if(array[0].equals(com.evdeno.tjdmain.devices.btv1.BtV1Protocol.cmdSportInfo17.split("@")[0])) {
            result = buildFrameHex("AB","17","",data);
        } else if(array[0].equals(com.evdeno.tjdmain.devices.btv1.BtV1Protocol.cmdSetting18A.split("@")[0])) {
            if(array[1].equals("01")) {
                result = buildFrameHex("AB","18","01","");
            } else if(array[1].equals("02")) {
                result = buildPacket((new String[]{"AB", "00", "18", "02", "00"}));
            } else if(array[1].equals("03")) {
                result = buildFrameHex("AB","18","03",data);
            }
        } else if(array[0].equals(com.evdeno.tjdmain.devices.btv1.BtV1Protocol.cmdEvent80.split("@")[0])) {
            result = buildFrameHex("AB","80","",data);
        } else if(array[0].equals(com.evdeno.tjdmain.devices.btv1.BtV1Protocol.cmdDefault.split("@")[0])) {
            // the data is sent unchanged
            result = data;
        }

        // A non-null element is a complete hex frame for a single command. Large payloads are
        // split by splitFrames instead of this method.
        return new String[]{ result };

    }

    /**
     * Decodes one binary reply, given as a hex string, according to its command byte, bytes[2],
     * and often its sub byte, bytes[3]. It stores or forwards the decoded values, refreshes the
     * matching pages and sets currentCode to the code it answered. The type argument is not read.
     */
    public static void handleResponse(String type, String data) {
        if(data.equals("TimerOut")) {
            return;
        }

        currentCode = "";

        // Fewer than three bytes throws ArrayIndexOutOfBoundsException. Most branches also read
        // fixed offsets past byte 3, so a short frame fails there instead.
        byte[] bytes = com.evdeno.comm.utils.ByteUtils.hexCharsToBytes(data.toCharArray());
        byte compare = bytes[2];
        // Command 00 carries the device description, and receiving it also marks the link as up in
        // the same way as LinkHandler.
        if(compare == 0) {
            BtLinkController.linkUp = 1;
            BtLinkController.linkState = 3;
            if(BtLinkController.resetPending == 0) {
                BtLinkController.resetPending = 1;
            }
            // Drops the first six hex characters, which are the prefix, length and command bytes,
            // and the last two, the checksum. What remains is the description payload.
            String payload = data.substring(6, data.length() - 2);
            com.evdeno.tjdmain.icentre.ModelHolder.SettingsRecord settingsRecord = com.evdeno.tjdmain.icentre.ModelHolder.settingsRecord;
            if(com.evdeno.tjdmain.icentre.ModelHolder.settingsRecord == null) {
                settingsRecord = new com.evdeno.tjdmain.icentre.ModelHolder.SettingsRecord();
            }
            settingsRecord.devAddress = com.evdeno.tjdmain.devices.BtDevStore.getConnectedBleAddress();
            settingsRecord.devCode = com.evdeno.tjdmain.devices.BtDevStore.getConnectedBleAddress();
            settingsRecord.devName = com.evdeno.tjdmain.devices.BtDevStore.getConnectedBleName();
            settingsRecord.devType = payload;
            // The payload must be at least 24 hex characters or substring throws. Characters 0–4
            // become the support code, 4–8 the reserve code, 8–16 the device type, and 16–20 and
            // 20–24 the two version numbers.
            String supportValue = payload.substring(0, 4);
            String reserveValue = payload.substring(4, 8);
            String devTypeMax = payload.substring(8, 16);
            String swVerMajorValue = payload.substring(16, 20);
            String swVerMinorValue = payload.substring(20, 24);
            String vendorValue = "";
            // This check runs after 24 characters have already been read, so vendorValue is set
            // from character 24 onward and is "" when nothing follows.
            if(payload.length() > 12) {
                vendorValue = payload.substring(24);
            }
            com.evdeno.tjdmain.devices.BtDevStore.setDevInfoFlag("SynOk");
            com.evdeno.tjdmain.devices.BtDevStore.setDevInfoCode(payload);
            // The support bytes are stored as a decimal string made from their integer value, not
            // as hex.
            com.evdeno.tjdmain.devices.BtDevStore.setSupportCode(com.evdeno.comm.utils.ByteUtils.bytesToInt(com.evdeno.comm.utils.ByteUtils.hexToBytes(supportValue))+"");
            com.evdeno.tjdmain.devices.BtDevStore.setDevTypeReserveCode(reserveValue);
            com.evdeno.tjdmain.devices.BtDevStore.setDevTypeClass("1");
            com.evdeno.tjdmain.devices.BtDevStore.setDevTypeCode(devTypeMax);
            com.evdeno.tjdmain.devices.BtDevStore.setDevIdCode(settingsRecord.devAddress);
            // Each version field's two bytes are converted separately with hexToInt and joined
            // with ".". The characters at 16–20 go to the hardware version and those at 20–24 to
            // the software version.
            com.evdeno.tjdmain.devices.BtDevStore.setHwVerCode(com.evdeno.comm.utils.ByteUtils.hexToInt(swVerMajorValue.substring(0,2))+"."+com.evdeno.comm.utils.ByteUtils.hexToInt(swVerMajorValue.substring(2)));
            com.evdeno.tjdmain.devices.BtDevStore.setSwVerCode(com.evdeno.comm.utils.ByteUtils.hexToInt(swVerMinorValue.substring(0,2))+"."+com.evdeno.comm.utils.ByteUtils.hexToInt(swVerMinorValue.substring(2)));
            com.evdeno.tjdmain.devices.BtDevStore.setVendorCode(vendorValue);
            deviceInfoDao.saveDevice(settingsRecord);
            currentCode = ack00;
        } else if (compare == 1) {
            currentCode = ack01;
        } else if(compare == 2) {
            // For these commands the sub byte tells the two reply forms apart: 0 maps to the "@00"
            // code and anything else to the "@01" code.
            if(bytes[3] == 0) {
                currentCode = ack02;
            } else {
                currentCode = ack02Alt;
            }
        } else if(compare == 3) {
            currentCode = ack03;
        } else if(compare == 4) {
            if(bytes[3] == 0) {
                currentCode = ack04;
            } else {
                currentCode = ack04Alt;
            }
        } else if(compare == 5) {
            if(bytes[3] == 0) {
                currentCode = ack05;
            } else {
                currentCode = ack05Alt;
            }
        } else if(compare == 6) { // user info
            if(bytes[3] == 0) {
                com.evdeno.tjdmain.icentre.ModelHolder.ProfileRecord userRecord = userInfoDao.queryByUserId(com.evdeno.tjdmain.icentre.UserInfo2.getUserId());
                if (userRecord == null) {
                    userRecord = new com.evdeno.tjdmain.icentre.ModelHolder.ProfileRecord();
                    userRecord.profileId = com.evdeno.tjdmain.icentre.UserInfo2.getUserId();
                }
                // bytes are signed in Java, so "& 255" gives values from 0 to 255. A byte of 0xB4
                // reads as −76 and becomes "180".
                userRecord.email = String.valueOf(bytes[4] & 255);
                userRecord.phone = String.valueOf(bytes[5] & 255);
                userRecord.avatar = String.valueOf(bytes[6] & 255);
                com.evdeno.tjdmain.icentre.ModelHolder.profileRecord = userRecord;

                // This is the same split used for all decoded data below: with saveMode 0 the
                // record is written locally, otherwise it goes only to the listener.
                if(saveMode == 0) {
                    userInfoDao.save(com.evdeno.tjdmain.icentre.ModelHolder.profileRecord);
                } else {
                    notifySaveEvent("SAVEEXT_USRINFO", 0, 0, com.evdeno.tjdmain.icentre.ModelHolder.profileRecord, null);
                }

                currentCode = ack06;
            } else {
                currentCode = ack06Alt;
            }
        } else if(compare == 7) {
            if(bytes[3] == 0) {
                currentCode = ack07;
            } else {
                currentCode = ack07Alt;
            }
        } else if(compare == 8) {
            if(bytes[3] == 0) {
                currentCode = ack08;
            } else {
                currentCode = ack08Alt;
            }
        } else if(compare == 9) {
            currentCode = ack09;
        } else if(compare == 10) {          //FindPhone
            // A find-phone request from the watch is passed to the UI as a broadcast. Nothing is
            // stored.
            com.evdeno.tjdmain.icentre.BroadcastSender.sendToUiWithKey("ToUi_d0","FindPhone_Ring");
            currentCode = cmdFindPhone;
        } else if(compare == 11) {
            if(bytes[3] == 0) {
                currentCode = cmdRemindOn;
            } else {
                currentCode = cmdRemindOff;
            }
        } else if(compare == 12) {
            if(bytes[3] == 0) {
                currentCode = cmdSitRemind;
            } else {
                currentCode = cmdSitRemindOff;
            }
        } else if(compare == 13) {
            if(bytes[3] == 0) {
                currentCode = cmdDrinkRemind;
            } else {
                currentCode = cmdDrinkRemindOff;
            }
        } else if(compare == 14) {
            currentCode = cmdRawData;
        } else if(compare == 15) {
            // Sub byte 1 maps to the "0F@01" code. Every other value, not only 2, maps to "0F@02".
            if(bytes[3] == 1) {
                currentCode = cmdAlarmOn;
            } else {
                currentCode = cmdAlarmOff;
            }
        } else if(compare == 16) {
            // Sub byte 1 is a heart-rate reading in byte 4. Any other value is read as blood
            // pressure, with bytes 4 and 5 as the two values.
            if(bytes[3] == 1) {
                if(saveMode == 0) {
                    com.evdeno.comm.utils.StatsDataUtils.saveHeartRate(String.valueOf(com.evdeno.comm.utils.ByteUtils.unsignedByte(bytes[4])));
                } else {
                    notifySaveEvent("SAVEEXT_HEART_NOW", 0, 0, String.valueOf(com.evdeno.comm.utils.ByteUtils.unsignedByte(bytes[4])), null);
                }
                UiUpdateRegistry.dispatchToListener("Ui_PageData_Heartrate", 1, "");
                UiUpdateRegistry.dispatchToListener("Ui_PageData_Today", 1, "");
                UiUpdateRegistry.dispatchToAllListeners(3, "");
            } else {
                if(saveMode == 0) {
                    com.evdeno.comm.utils.StatsDataUtils.saveBloodPressure(String.valueOf(com.evdeno.comm.utils.ByteUtils.unsignedByte(bytes[4])),
                            String.valueOf(com.evdeno.comm.utils.ByteUtils.unsignedByte(bytes[5])));
                } else {
                    notifySaveEvent("SAVEEXT_BLDPRESS_NOW", 0, 0, String.valueOf(com.evdeno.comm.utils.ByteUtils.unsignedByte(bytes[4])),
                            String.valueOf(com.evdeno.comm.utils.ByteUtils.unsignedByte(bytes[5])));
                }
                UiUpdateRegistry.dispatchToListener("Ui_PageData_Bloodpress", 1, "");
                UiUpdateRegistry.dispatchToListener("Ui_PageData_Today", 1, "");
                UiUpdateRegistry.dispatchToAllListeners(4, "");
            }

            currentCode = cmdLiveMeasure;
        } else if(compare == 17) {
            if(bytes[3] == 1) {
                com.evdeno.tjdmain.icentre.ModelHolder.HeartRateRecord heartHistory;
                if (com.evdeno.tjdmain.icentre.ModelHolder.heartRateRecord == null) {
                    heartHistory = new com.evdeno.tjdmain.icentre.ModelHolder.HeartRateRecord();
                } else {
                    heartHistory = com.evdeno.tjdmain.icentre.ModelHolder.heartRateRecord;
                }
                // Bytes 4 and 5 are this frame's index and the total count. They stay signed
                // bytes, so a count above 127 arrives negative.
                byte fisrtValue = bytes[4];
                byte lastValue = bytes[5];
                // Bytes 6 to 11 are year minus 2000, month, day, hour, minute and second. The year
                // byte 24, for example, becomes 2024.
                String msrTime = com.evdeno.comm.utils.TimeUtils.formatDateTime((bytes[6]) + 2000, bytes[7],
                        bytes[8], bytes[9],
                        bytes[10], bytes[11], "yyyy-MM-dd HH:mm:ss");
                heartHistory.mAE_DevCode = com.evdeno.tjdmain.devices.BtDevStore.getConnectedBleAddress();
                heartHistory.mMsrTime = msrTime;
                heartHistory.mDate = msrTime.split(" ")[0];
                heartHistory.mTime = msrTime.split(" ")[1];
                heartHistory.mHrtRate = String.valueOf(com.evdeno.comm.utils.ByteUtils.unsignedByte(bytes[12]));

                if(saveMode == 0) {
                    heartHistoryDao.saveRecord(heartHistory);
                } else {
                    notifySaveEvent("SAVEEXT_HEART_HISTORY", fisrtValue, lastValue, heartHistory, null);
                }

                setProgress(fisrtValue, lastValue);
                // The pages are refreshed only when the index reaches the total. For five records,
                // frames 1/5 to 4/5 only update progress, and frame 5/5 resets it and refreshes
                // once.
                if(fisrtValue == lastValue) {
                    setProgress(0,0);
                    UiUpdateRegistry.dispatchToListener("Ui_PageData_Heartrate", 1, "");
                    UiUpdateRegistry.dispatchToListener("Ui_PageData_Today", 1, "");
                    UiUpdateRegistry.dispatchToAllListeners(3, "");
                }

                currentCode = cmdHeartHistory;
            } else {
                com.evdeno.tjdmain.icentre.ModelHolder.BloodPressureRecord bpHistory;
                if (com.evdeno.tjdmain.icentre.ModelHolder.bloodPressureRecord == null) {
                    bpHistory = new com.evdeno.tjdmain.icentre.ModelHolder.BloodPressureRecord();
                } else {
                    bpHistory = com.evdeno.tjdmain.icentre.ModelHolder.bloodPressureRecord;
                }
                // The blood-pressure history uses the same index, total and time layout as heart
                // rate, with the two pressure values in bytes 12 and 13.
                byte fisrtValue = bytes[4];
                byte lastValue = bytes[5];
                String msrTime = com.evdeno.comm.utils.TimeUtils.formatDateTime((bytes[6]) + 2000, bytes[7],
                        bytes[8], bytes[9],
                        bytes[10], bytes[11], "yyyy-MM-dd HH:mm:ss");
                bpHistory.mAE_DevCode = com.evdeno.tjdmain.devices.BtDevStore.getConnectedBleAddress();
                bpHistory.mMsrTime = msrTime;
                bpHistory.mDate = msrTime.split(" ")[0];
                bpHistory.mHPress = String.valueOf(com.evdeno.comm.utils.ByteUtils.unsignedByte(bytes[12]));
                bpHistory.mLPress = String.valueOf(com.evdeno.comm.utils.ByteUtils.unsignedByte(bytes[13]));

                if(saveMode == 0) {
                    bpHistoryDao.saveRecord(bpHistory);
                } else {
                    notifySaveEvent("SAVEEXT_BLDPRESS_HISTORY", fisrtValue, lastValue, bpHistory, null);
                }

                setProgress(fisrtValue, lastValue);
                if(fisrtValue == lastValue) {
                    setProgress(0,0);
                    UiUpdateRegistry.dispatchToListener("Ui_PageData_Bloodpress", 1, "");
                    UiUpdateRegistry.dispatchToListener("Ui_PageData_Today", 1, "");
                    UiUpdateRegistry.dispatchToAllListeners(4, "");
                }

                currentCode = cmdBloodPressHistory;
            }
        } else if(compare == 18) {
            com.evdeno.tjdmain.icentre.ModelHolder.StepRecord pedoDay;
            if (com.evdeno.tjdmain.icentre.ModelHolder.stepRecord == null) {
                pedoDay = new com.evdeno.tjdmain.icentre.ModelHolder.StepRecord();
            } else {
                pedoDay = com.evdeno.tjdmain.icentre.ModelHolder.stepRecord;
            }
            // A daily step total carries only a date in bytes 4–6, so the time part is formatted
            // from zeros.
            String msrTime = com.evdeno.comm.utils.TimeUtils.formatDateTime((bytes[4]) + 2000, bytes[5],
                    bytes[6], 0,
                    0, 0, "yyyy-MM-dd HH:mm:ss");
            pedoDay.mAE_DevCode = com.evdeno.tjdmain.devices.BtDevStore.getConnectedBleAddress();
            pedoDay.mDateTime = msrTime;
            pedoDay.mDate = msrTime.split(" ")[0];
            pedoDay.mStep = String.valueOf(com.evdeno.comm.utils.ByteUtils.combineBytes(bytes[7], bytes[8], bytes[9], bytes[10]));
            // Distance is scaled up by 10 and calories are divided by 100 using integer division.
            // A raw 12345 gives 123450 for distance and 123 for calories.
            pedoDay.mDistance = String.valueOf(com.evdeno.comm.utils.ByteUtils.combineBytes(bytes[11], bytes[12], bytes[13], bytes[14]) * 10);
            pedoDay.mCalorie = String.valueOf(com.evdeno.comm.utils.ByteUtils.combineBytes(bytes[15], bytes[16], bytes[17], bytes[18]) / 100);

            if(saveMode == 0) {
                pedoDayDao.saveDaily(pedoDay);
            } else {
                notifySaveEvent("SAVEEXT_PEDO_DAY", 0, 0, pedoDay, null);
            }

            UiUpdateRegistry.dispatchToListener("Ui_PageData_Pedo", 1, "");
            UiUpdateRegistry.dispatchToListener("Ui_PageData_Today", 1, "");
            UiUpdateRegistry.dispatchToAllListeners(1, "");
            currentCode = cmdPedoDay;
        } else if (compare == 19) {
            com.evdeno.tjdmain.icentre.ModelHolder.SportSummaryRecord pedoHistory;
            if (com.evdeno.tjdmain.icentre.ModelHolder.sportSummaryRecord == null) {
                pedoHistory = new com.evdeno.tjdmain.icentre.ModelHolder.SportSummaryRecord();
            } else {
                pedoHistory = com.evdeno.tjdmain.icentre.ModelHolder.sportSummaryRecord;
            }
            byte firstData = bytes[4];
            byte lastData = bytes[5];
            String msrTime = com.evdeno.comm.utils.TimeUtils.formatDateTime((bytes[6]) + 2000, bytes[7],
                    bytes[8], bytes[9],
                    bytes[10], 0, "yyyy-MM-dd HH:mm:ss");

            pedoHistory.startTime = com.evdeno.tjdmain.devices.BtDevStore.getConnectedBleAddress();
            pedoHistory.endTime = msrTime;
            pedoHistory.sportType = msrTime.split(" ")[0];
            pedoHistory.duration = msrTime.split(" ")[1];
            // Each of these values comes from two bytes, placed in the low half of combineBytes
            // with the upper two bytes set to zero.
            pedoHistory.distance = String.valueOf(com.evdeno.comm.utils.ByteUtils.combineBytes((byte) 0, (byte) 0, bytes[11], bytes[12]));
            pedoHistory.steps = String.valueOf(com.evdeno.comm.utils.ByteUtils.combineBytes((byte) 0, (byte) 0, bytes[13], bytes[14]));
            pedoHistory.calories = String.valueOf(com.evdeno.comm.utils.ByteUtils.combineBytes((byte) 0, (byte) 0, bytes[15], bytes[16]));

            // Byte 9 is the hour. A record with an hour of 24 or more is not saved locally. It
            // still goes to the listener when saveMode is not 0, and it is logged either way.
            byte hh = bytes[9];
            if(hh < 24) {
                if(saveMode == 0) {
                    pedoTimeDao.saveHistory(pedoHistory);
                } else {
                    notifySaveEvent("SAVEEXT_PEDO_TIME_HISTORY", firstData, lastData, pedoHistory, null);
                }
                com.evdeno.comm.utils.Logger2.log("BtPP_CH", "@" + cmdPedoTimeHistory + " hh=" + hh);
            } else {
                if(saveMode != 0) {
                    notifySaveEvent("SAVEEXT_PEDO_TIME_HISTORY", firstData, lastData, pedoHistory, null);
                }
                com.evdeno.comm.utils.Logger2.log("BtPP_CH", "@" + cmdPedoTimeHistory + " over hh=" + hh);
            }

            // Progress is updated even for a record that was dropped, so the final frame still
            // triggers the refresh.
            setProgress(firstData, lastData);
            if(firstData == lastData) {
                setProgress(0,0);
                UiUpdateRegistry.dispatchToListener("Ui_PageData_Pedo", 1, "");
                UiUpdateRegistry.dispatchToListener("Ui_PageData_Today", 1, "");
                UiUpdateRegistry.dispatchToAllListeners(1, "");
            }
            currentCode = cmdPedoTimeHistory;
        } else if(compare == 20) {
            com.evdeno.tjdmain.icentre.ModelHolder.SleepRecord sleepDay;
            if (com.evdeno.tjdmain.icentre.ModelHolder.sleepRecord == null) {
                sleepDay = new com.evdeno.tjdmain.icentre.ModelHolder.SleepRecord();
            } else {
                sleepDay = com.evdeno.tjdmain.icentre.ModelHolder.sleepRecord;
            }
            String msrTime = com.evdeno.comm.utils.TimeUtils.formatDateTime((bytes[4]) + 2000, bytes[5],
                    bytes[6], 0,
                    0, 0, "yyyy-MM-dd HH:mm:ss");
            sleepDay.mAE_DevCode = com.evdeno.tjdmain.devices.BtDevStore.getConnectedBleAddress();
            sleepDay.mStartTime = msrTime;
            sleepDay.mDate = msrTime.split(" ")[0];
            sleepDay.mTime = msrTime.split(" ")[1];
            // The two-byte value is multiplied by 60 before storage. A raw 450 becomes 27000.
            sleepDay.mAllTimLen = String.valueOf(com.evdeno.comm.utils.ByteUtils.combineBytes((byte) 0, (byte) 0, bytes[7], bytes[8]) * 60);
            sleepDay.mTurnNum = "0";
            sleepDay.mSlpLevel = "0";

            if(saveMode == 0) {
                sleepDayDao.saveDaily(sleepDay);
            } else {
                notifySaveEvent("SAVEEXT_SLEEP_DAY", 0, 0, sleepDay, null);
            }

            UiUpdateRegistry.dispatchToListener("Ui_PageData_Sleep", 1, "");
            UiUpdateRegistry.dispatchToListener("Ui_PageData_Today", 1, "");
            UiUpdateRegistry.dispatchToAllListeners(2, "");
            currentCode = cmdSleepDay;
        } else if(compare == 21) {
            com.evdeno.tjdmain.icentre.ModelHolder.SportRecord sleepHistory;
            if(com.evdeno.tjdmain.icentre.ModelHolder.sportRecord == null) {
                sleepHistory = new com.evdeno.tjdmain.icentre.ModelHolder.SportRecord();
            } else {
                sleepHistory = com.evdeno.tjdmain.icentre.ModelHolder.sportRecord;
            }

            // Here the index and total are two-byte values held in an int, so unlike command 11
            // they are not limited to the signed byte range.
            int fisrtValue = com.evdeno.comm.utils.ByteUtils.combineBytes((byte) 0, (byte) 0, bytes[4], bytes[5]);
            int lastValue = com.evdeno.comm.utils.ByteUtils.combineBytes((byte) 0, (byte) 0, bytes[6], bytes[7]);
            String msrTime = com.evdeno.comm.utils.TimeUtils.formatDateTime((bytes[8]) + 2000, bytes[9],
                    bytes[10], bytes[11],
                    bytes[12], 0, "yyyy-MM-dd HH:mm:ss");

            sleepHistory.deviceCode = com.evdeno.tjdmain.devices.BtDevStore.getConnectedBleAddress();
            sleepHistory.startTime = msrTime;
            sleepHistory.endTime = msrTime.split(" ")[0];
            sleepHistory.duration = msrTime.split(" ")[1];
            sleepHistory.steps = "0";

            // Byte 13 values 1, 2 and 3 are stored as 0, 1 and 2. Zero, negative values and
            // anything above 3 are stored as 0.
            if (bytes[13] > 0 && bytes[13] < 4) {
                sleepHistory.distance = String.valueOf(bytes[13] - 1);
            } else {
                sleepHistory.distance = String.valueOf(0);
            }

            if(saveMode == 0) {
                sleepTimeDao.saveHistory(sleepHistory);
            } else {
                notifySaveEvent("SAVEEXT_SLEEP_TIME_HISTORY", fisrtValue, lastValue, sleepHistory, null);
            }

            setProgress(fisrtValue, lastValue);
            if(fisrtValue == lastValue) {
                setProgress(0,0);
                UiUpdateRegistry.dispatchToListener("Ui_PageData_Sleep", 1, "");
                UiUpdateRegistry.dispatchToListener("Ui_PageData_Today", 1, "");
                UiUpdateRegistry.dispatchToAllListeners(2, "");
            }
            currentCode = cmdSportInfo15;
        } else if(compare == 22) {
            currentCode = cmdSportInfo16;
        } else if(compare == 23) {
            currentCode = cmdSportInfo17;
        } else if(compare == 24) {
            // A sub byte other than 1, 2 or 3 leaves currentCode at the "" set at the top.
            if(bytes[3] == 1) {
                currentCode = cmdSetting18A;
            } else if(bytes[3] == 2) {
                currentCode = cmdSetting18B;
            } else if(bytes[3] == 3) {
                currentCode = cmdSetting18C;
            }
        } else if(compare == 25) {
            currentCode = cmdSetting19;
        } else if((compare & 0xFF) == 128) {
            currentCode = cmdEvent80;
        }
    }

    /**
     * Mode 0 writes decoded binary replies to the local database. Any other value routes them only
     * to the listener through notifySaveEvent. The text-command handlers save directly without
     * checking this mode.
     */
    public static void setSaveMode(int mode) {
        saveMode = mode;
    }

}
