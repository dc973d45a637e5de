/*
 * Translates between app-level command keys and the band's two wire formats, then stores what the
 * band reports. Keys shaped "XX@YY" go through GenericHandler, which calls buildOutgoing to make a
 * hex frame with a length byte and checksum, and handleIncoming to decode the band's hex reply.
 * Keys shaped "X0,..." or "X1,..." have their own handlers, which send fixed text requests and
 * parse comma- and pipe-separated text replies. Decoded readings go to the DAO stores and the
 * shared ModelHolder records, and listeners are notified once a batch completes. The static
 * initializer fills both lookup tables and the stores before any lookup runs.
 */
package com.evdeno.tjdmain.devices.btv0;

import com.evdeno.comm.utils.ByteUtils;
import com.evdeno.comm.utils.StatsDataUtils;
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
import com.evdeno.tjdmain.icentre.AppContext;
import com.evdeno.tjdmain.icentre.ModelHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;
import java.util.TimeZone;

/**
 * Command tables, frame building and reply parsing for the band protocol.
 */
public class BandProtocol {
    /**
     * Binary command keys have the form "<command byte in hex>@<sub code>". buildOutgoing splits
     * them on '@', uses the first part to choose the frame and the second to choose a variant.
     * handleIncoming stores one of these keys in lastReply to report which reply kind it decoded.
     */
    public static String smartAlertOffCmd       = "0A@00";
    public static String smartAlertOnCmd        = "0B@00";
    public static String cmd0B01                = "0B@01";
    public static String sedentaryOffCmd        = "0C@00";
    public static String sedentaryOnCmd         = "0C@01";
    public static String autoHrOnCmd            = "0D@01";
    public static String autoHrOffCmd           = "0D@00";
    public static String settingCmd0E           = "0E@00";
    public static String settingCmdAlt          = "0E@00";
    public static String goalStepCmdOn          = "0F@01";
    public static String goalStepCmdOff         = "0F@02";
    public static String measureResultCmd       = "10@01";
    public static String heartRateRecordCmd     = "11@01";
    public static String bloodPressRecordCmd    = "11@02";
    public static String stepSummaryCmd         = "12@00";
    public static String stepDetailCmd          = "13@00";
    public static String sleepSummaryCmd        = "14@00";
    public static String sleepDetailCmd         = "15@00";
    public static String spareCmd22             = "16@00";
    public static String spareCmd23             = "17@00";
    public static String deviceInfoCmd80        = "80@00";
    /**
     * Its prefix "Default" makes buildOutgoing return the caller's text unchanged instead of
     * building a frame.
     */
    public static String defaultCmd             = "Default@00";

    /**
     * State values 1 to 3 for a command's progress; they differ from the 0 that CommandEntry.reset
     * puts in state.
     */
    public static int stateIdle = 1;
    public static int stateWait = 2;
    public static int stateDone = 3;

    /**
     * Text command keys, each mapped to its own handler below. findEntry matches by substring, so
     * a reply such as "...X0,GET,2,...#" resolves to the getCmd2 entry.
     */
    public static String linkCmd        = "X1,LINK";
    public static String profileGetCmd  = "X0,PS,GET";
    public static String deviceInfoGetCmd = "X0,GET,0";
    public static String getCmd1 = "X0,GET,1";
    public static String getCmd2 = "X0,GET,2";
    public static String getCmd3 = "X0,GET,3";
    public static String getCmd4 = "X0,GET,4";
    public static String setDateTimeCmd = "X1,PRSET,DATETIME";
    public static String setLangCmd = "X1,PRSET,LANG";
    /**
     * Its prefix "ALL" matches no branch in buildOutgoing, so a request for this key comes back as
     * a one-element array holding null.
     */
    public static String allCmd         = "ALL@FF";
    public static String ackCmd00 = "00@00";
    public static String cmd01 = "01@00";
    public static String cmd02 = "02@00";
    public static String cmd0201 = "02@01";
    public static String cmd03 = "03@00";
    public static String cmd04 = "04@00";
    public static String cmd0401 = "04@01";
    public static String cmd05 = "05@00";
    public static String cmd0501 = "05@01";
    public static String cmd06 = "06@00";
    public static String cmd0601 = "06@01";
    public static String cmd07 = "07@00";
    public static String cmd0701 = "07@01";
    public static String cmd08 = "08@00";
    public static String cmd0801 = "08@01";
    public static String cmd09 = "09@00";
    /**
     * Key to handler. Every binary key gets its own GenericHandler instance; these instances hold
     * no state, so any of them behaves the same.
     */
    private static HashMap<String, CmdHandler> handlers = new HashMap<>();
    /**
     * Key to the CommandEntry template for that command. Each template has id 0, flag 0, a 3000 ms
     * timeout, and the handler registered under the same key.
     */
    private static HashMap<String, CommandEntry> entries = new HashMap<>();
    /**
     * The stores are created once in the static initializer and shared by every handler and by
     * handleIncoming.
     */
    private static DeviceListDao profileStore;
    private static UserInfoDao deviceInfoStore;
    private static SportParaDao watchProfileStore;
    private static PedoDailyDao stepStore;
    private static SleepDailyDao sleepStore;
    private static HeartRateDao heartRateStore;
    private static BloodPressureDao bloodPressStore;
    private static PedoHistoryDao stepDetailStore;
    private static SleepHistoryDao sleepDetailStore;
    /**
     * handleIncoming sets this to the key of the reply kind it decoded, and buildOutgoing clears
     * it to "". It stays "" when the command id matches no branch. A "TimerOut" input returns
     * before the clear, so the previous value survives.
     */
    public static String lastReply;
    /**
     * Position and total of a multi-record transfer (heart rate, blood pressure, step detail and
     * sleep detail records). Both drop back to 0 when the last record arrives.
     */
    public static int syncCurrent;
    public static int syncTotal;
    public static int syncRetry;
    private static String pendingText;

    static {
        // Handlers must be registered before the entries below, because each CommandEntry takes
        // its handler from getHandler at construction. If the two blocks were swapped, every entry
        // would hold a null handler.
        handlers.put(linkCmd, new LinkHandler());
        handlers.put(profileGetCmd, new ProfileHandler());
        handlers.put(deviceInfoGetCmd, new DeviceInfoHandler());
        handlers.put(getCmd1, new TodayStatsHandler());
        handlers.put(getCmd2, new StepDetailHandler());
        handlers.put(getCmd3, new SleepDetailHandler());
        handlers.put(getCmd4, new HeartRateHandler());
        handlers.put(setDateTimeCmd, new DateTimeHandler());
        handlers.put(setLangCmd, new LangHandler());
        handlers.put(allCmd, new GenericHandler());
        handlers.put(ackCmd00, new GenericHandler());
        handlers.put(cmd01, new GenericHandler());
        handlers.put(cmd02, new GenericHandler());
        handlers.put(cmd0201, new GenericHandler());
        handlers.put(cmd03, new GenericHandler());
        handlers.put(cmd04, new GenericHandler());
        handlers.put(cmd0401, new GenericHandler());
        handlers.put(cmd05, new GenericHandler());
        handlers.put(cmd0501, new GenericHandler());
        handlers.put(cmd06, new GenericHandler());
        handlers.put(cmd0601, new GenericHandler());
        handlers.put(cmd07, new GenericHandler());
        handlers.put(cmd0701, new GenericHandler());
        handlers.put(cmd08, new GenericHandler());
        handlers.put(cmd0801, new GenericHandler());
        handlers.put(cmd09, new GenericHandler());
        handlers.put(smartAlertOnCmd, new GenericHandler());
        handlers.put(cmd0B01, new GenericHandler());
        handlers.put(sedentaryOffCmd, new GenericHandler());
        handlers.put(sedentaryOnCmd, new GenericHandler());
        handlers.put(autoHrOnCmd, new GenericHandler());
        handlers.put(autoHrOffCmd, new GenericHandler());
        handlers.put(settingCmdAlt, new GenericHandler());
        handlers.put(goalStepCmdOn, new GenericHandler());
        handlers.put(goalStepCmdOff, new GenericHandler());
        handlers.put(heartRateRecordCmd, new GenericHandler());
        handlers.put(bloodPressRecordCmd, new GenericHandler());
        handlers.put(stepSummaryCmd, new GenericHandler());
        handlers.put(stepDetailCmd, new GenericHandler());
        handlers.put(sleepSummaryCmd, new GenericHandler());
        handlers.put(sleepDetailCmd, new GenericHandler());
        handlers.put(spareCmd22, new GenericHandler());
        handlers.put(spareCmd23, new GenericHandler());
        handlers.put(deviceInfoCmd80, new GenericHandler());
        // Keys that never reach either table, such as measureResultCmd, smartAlertOffCmd and
        // defaultCmd, have no handler. getHandler returns null for them and findEntry never yields
        // an entry for them.
        entries.put(linkCmd,
                new CommandEntry(0, linkCmd, 0, 3000, getHandler(linkCmd)));
        entries.put(profileGetCmd, new CommandEntry(0, profileGetCmd, 0, 3000, getHandler(profileGetCmd)));
        entries.put(deviceInfoGetCmd, new CommandEntry(0, deviceInfoGetCmd, 0, 3000, getHandler(deviceInfoGetCmd)));
        entries.put(getCmd1, new CommandEntry(0, getCmd1, 0, 3000, getHandler(getCmd1)));
        entries.put(getCmd2, new CommandEntry(0, getCmd2, 0, 3000, getHandler(getCmd2)));
        entries.put(getCmd3, new CommandEntry(0, getCmd3, 0, 3000, getHandler(getCmd3)));
        entries.put(getCmd4, new CommandEntry(0, getCmd4, 0, 3000, getHandler(getCmd4)));
        entries.put(setDateTimeCmd, new CommandEntry(0, setDateTimeCmd, 0, 3000, getHandler(setDateTimeCmd)));
        entries.put(setLangCmd, new CommandEntry(0, setLangCmd, 0, 3000, getHandler(setLangCmd)));
        entries.put(allCmd, new CommandEntry(0, allCmd, 0, 3000, getHandler(allCmd)));
        entries.put(ackCmd00, new CommandEntry(0, ackCmd00, 0, 3000, getHandler(ackCmd00)));
        entries.put(cmd01, new CommandEntry(0, cmd01, 0, 3000, getHandler(cmd01)));
        entries.put(cmd02, new CommandEntry(0, cmd02, 0, 3000, getHandler(cmd02)));
        entries.put(cmd0201, new CommandEntry(0, cmd0201, 0, 3000, getHandler(cmd0201)));
        entries.put(cmd03, new CommandEntry(0, cmd03, 0, 3000, getHandler(cmd03)));
        entries.put(cmd04, new CommandEntry(0, cmd04, 0, 3000, getHandler(cmd04)));
        entries.put(cmd0401, new CommandEntry(0, cmd0401, 0, 3000, getHandler(cmd0401)));
        entries.put(cmd05, new CommandEntry(0, cmd05, 0, 3000, getHandler(cmd05)));
        entries.put(cmd0501, new CommandEntry(0, cmd0501, 0, 3000, getHandler(cmd0501)));
        entries.put(cmd06, new CommandEntry(0, cmd06, 0, 3000, getHandler(cmd06)));
        entries.put(cmd0601, new CommandEntry(0, cmd0601, 0, 3000, getHandler(cmd0601)));
        entries.put(cmd07, new CommandEntry(0, cmd07, 0, 3000, getHandler(cmd07)));
        entries.put(cmd0701, new CommandEntry(0, cmd0701, 0, 3000, getHandler(cmd0701)));
        entries.put(cmd08, new CommandEntry(0, cmd08, 0, 3000, getHandler(cmd08)));
        entries.put(cmd0801, new CommandEntry(0, cmd0801, 0, 3000, getHandler(cmd0801)));
        entries.put(cmd09, new CommandEntry(0, cmd09, 0, 3000, getHandler(cmd09)));
        entries.put(smartAlertOnCmd, new CommandEntry(0, smartAlertOnCmd, 0, 3000, getHandler(smartAlertOnCmd)));
        entries.put(cmd0B01, new CommandEntry(0, cmd0B01, 0, 3000, getHandler(cmd0B01)));
        entries.put(sedentaryOffCmd, new CommandEntry(0, sedentaryOffCmd, 0, 3000, getHandler(sedentaryOffCmd)));
        entries.put(sedentaryOnCmd, new CommandEntry(0, sedentaryOnCmd, 0, 3000, getHandler(sedentaryOnCmd)));
        entries.put(autoHrOnCmd, new CommandEntry(0, autoHrOnCmd, 0, 3000, getHandler(autoHrOnCmd)));
        entries.put(autoHrOffCmd, new CommandEntry(0, autoHrOffCmd, 0, 3000, getHandler(autoHrOffCmd)));
        entries.put(settingCmdAlt, new CommandEntry(0, settingCmdAlt, 0, 3000, getHandler(settingCmdAlt)));
        entries.put(goalStepCmdOn, new CommandEntry(0, goalStepCmdOn, 0, 3000, getHandler(goalStepCmdOn)));
        entries.put(goalStepCmdOff, new CommandEntry(0, goalStepCmdOff, 0, 3000, getHandler(goalStepCmdOff)));
        entries.put(heartRateRecordCmd, new CommandEntry(0, heartRateRecordCmd, 0, 3000, getHandler(heartRateRecordCmd)));
        entries.put(bloodPressRecordCmd, new CommandEntry(0, bloodPressRecordCmd, 0, 3000, getHandler(bloodPressRecordCmd)));
        entries.put(stepSummaryCmd, new CommandEntry(0, stepSummaryCmd, 0, 3000, getHandler(stepSummaryCmd)));
        entries.put(stepDetailCmd, new CommandEntry(0, stepDetailCmd, 0, 3000, getHandler(stepDetailCmd)));
        entries.put(sleepSummaryCmd, new CommandEntry(0, sleepSummaryCmd, 0, 3000, getHandler(sleepSummaryCmd)));
        entries.put(sleepDetailCmd, new CommandEntry(0, sleepDetailCmd, 0, 3000, getHandler(sleepDetailCmd)));
        entries.put(spareCmd22, new CommandEntry(0, spareCmd22, 0, 3000, getHandler(spareCmd22)));
        entries.put(spareCmd23, new CommandEntry(0, spareCmd23, 0, 3000, getHandler(spareCmd23)));
        entries.put(deviceInfoCmd80, new CommandEntry(0, deviceInfoCmd80, 0, 3000, getHandler(deviceInfoCmd80)));
        // A single instance of each DAO, shared by all decode paths in this class.
        profileStore = new DeviceListDao();
        deviceInfoStore = new UserInfoDao();
        watchProfileStore = new SportParaDao();
        stepStore = new PedoDailyDao();
        sleepStore = new SleepDailyDao();
        heartRateStore = new HeartRateDao();
        bloodPressStore = new BloodPressureDao();
        stepDetailStore = new PedoHistoryDao();
        sleepDetailStore = new SleepHistoryDao();
        // Transfer counters start at zero and the reply text starts empty, so the first sync
        // reports 0 of 0.
        lastReply = "";
        syncCurrent = 0;
        syncTotal = 0;
        syncRetry = 0;
        pendingText = "";
    }

    /**
     * Returns the handler registered under key, or null for an unregistered or null key;
     * HashMap.get accepts null.
     */
    public static CmdHandler getHandler(String key) {
        CmdHandler handler = handlers.get(key);
        if (handler == null) {
            return null;
        }
        return handler;
    }

    /**
     * Walks the entry keys and returns the entry for the first key found anywhere inside text, or
     * null if none occurs. HashMap iteration order is not defined, so when text contains more than
     * one key the result depends on which key the iteration meets first. text must be non-null.
     */
    public static CommandEntry findEntry(String text) {
        for (String key : commandKeys()) {
            if (text.contains(key)) {
                CommandEntry entry = entries.get(key);
                if (entry != null) {
                    return entry;
                }
                return null;
            }
        }
        return null;
    }

    /**
     * This is the live key-set view of the entries map, so removing a key through it also removes
     * that entry.
     */
    public static Set<String> commandKeys() {
        return entries.keySet();
    }

    /**
     * Produces a text frame of fixed header fields, then "X1,PRSET,DATETIME,", the local time
     * formatted as "yyyyMMdd HHmmss", a comma, the zone offset text and a closing '#'. Both the
     * time and the zone come from the device defaults at the moment of the call.
     */
    private static String buildDateTimeReq() {
        StringBuilder message = new StringBuilder();
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMdd HHmmss");
        TimeZone timeZone = TimeZone.getDefault();
        // A short display name such as "GMT+08:00" is cut at the colon to "GMT+08", and the
        // branches below reduce it to "08"; "GMT-08:00" keeps its sign as "-08".
        String zoneName = timeZone.getDisplayName(false, TimeZone.SHORT).split(":")[0];
        // A short name with no "+" and no "GMT", for example a lettered zone abbreviation, passes
        // both branches unchanged and is sent as is.
        if (zoneName.contains("+")) {
            zoneName = zoneName.replace("GMT+", "");
        } else {
            zoneName = zoneName.replace("GMT", "");
        }
        // The count 34 is part of the constant header; it is not recomputed from the zone text
        // appended after it.
        message.append("$LHBT TJD_APP TJD_Dev 0 34 X1,PRSET,DATETIME,");
        message.append(timeFormat.format(new Date()));
        message.append(",");
        message.append(zoneName);
        message.append("#");
        return message.toString();
    }

    /**
     * Appends Locale.toString() of the app's current configuration, for example "en_US", giving
     * "...X1,PRSET,LANG,en_US#".
     */
    private static String buildLangReq() {
        StringBuilder message = new StringBuilder();
        message.append("$LHBT TJD_APP TJD_Dev 0 19 X1,PRSET,LANG,");
        message.append(AppContext.getApplication().getResources().getConfiguration().locale.toString());
        message.append("#");
        return message.toString();
    }

    /**
     * Builds a hex frame laid out as prefix, length byte, command, optional sub byte, payload,
     * checksum. The length counts every byte, including itself and the checksum. For example,
     * prefix "AB", command "12", no sub and a 2-byte payload give 3+2+1 = 6, so the frame is
     * "AB0612" plus four payload digits plus one checksum byte. The checksum is computed by
     * ByteUtils.checksum over every byte before it.
     */
    private static String buildFrameBytes(String prefix, String command, String subCommand, byte[] data) {
        String frame;
        if (subCommand.equals("")) {
            // "%02X" writes two uppercase hex digits only while the total stays at 255 or below. A
            // larger total prints three digits and moves every field after it.
            frame = prefix + String.format("%02X", 3 + data.length + 1) + command + ByteUtils.bytesToHex(data);
        } else {
            frame = prefix + String.format("%02X", 4 + data.length + 1) + command + subCommand + ByteUtils.bytesToHex(data);
        }
        byte[] bytes = ByteUtils.hexToBytes(frame.toCharArray());
        return frame + ByteUtils.byteToHex(ByteUtils.checksum(bytes, bytes.length));
    }

    /**
     * Same layout as buildFrameBytes, but the payload arrives as hex text and its byte count is
     * data.length()/2, so an odd digit count rounds down. For example, "AB", "0E", "" and "0102"
     * give length 3+2+1 = 6 and the frame "AB060E0102" plus a checksum byte.
     */
    private static String buildFrameText(String prefix, String command, String subCommand, String data) {
        String frame;
        if (subCommand.equals("")) {
            frame = prefix + String.format("%02X", 3 + (data.length() / 2) + 1) + command + data;
        } else {
            frame = prefix + String.format("%02X", 4 + (data.length() / 2) + 1) + command + subCommand + data;
        }
        byte[] bytes = ByteUtils.hexToBytes(frame.toCharArray());
        return frame + ByteUtils.byteToHex(ByteUtils.checksum(bytes, bytes.length));
    }

    /**
     * Decodes the hex parts, writes the array's own length into byte 1, and replaces the last byte
     * with the checksum of every byte before it. Whatever the caller passes at index 1 and in the
     * final element is therefore overwritten. For example, {"AB","00","0F","01","00"} becomes AB
     * 05 0F 01 followed by the checksum of those four bytes. The array needs at least two parts,
     * and the length must fit in one byte.
     */
    private static String buildSignedFrame(String[] parts) {
        byte[] bytes = ByteUtils.hexArrayToBytes(parts);
        bytes[1] = (byte) bytes.length;
        byte value = ByteUtils.checksum(Arrays.copyOf(bytes, bytes.length - 1), bytes.length - 1);
        bytes[bytes.length - 1] = value;
        return ByteUtils.bytesToHex(bytes);
    }

    /**
     * Publishes transfer progress through the public static fields; the decode paths call this
     * once per record and again with 0, 0 after the final record.
     */
    private static void setSyncCounters(int current, int total) {
        syncCurrent = current;
        syncTotal = total;
    }

    /**
     * Builds the outgoing frame for a binary key. The part before '@' picks the command byte. For
     * most commands a second part of "01" sends text as a hex payload, and any other value sends a
     * fixed request frame. The result is always a one-element array. A key without '@' that
     * reaches a branch reading the sub part throws ArrayIndexOutOfBoundsException.
     */
    public static String[] buildOutgoing(String key, String text) {
        String dispGstr = null;
        String[] cmdKey = key.split("@");
        lastReply = "";
        if (cmdKey[0].equals("00")) {
        		// The length byte written here is overwritten by buildSignedFrame with the actual
        		// byte count, 4.
        		dispGstr = buildSignedFrame(new String[]{"AB", "04", "00", "00"});
        } else if (cmdKey[0].equals("01")) {
        	// For command "01" no frame is produced; the caller gets an array whose only element
        	// is null.
        	return new String[]{null};
        } else if (cmdKey[0].equals("02")) {
            // Only the exact sub "01" selects the "01" variant; "00", "FF" or any other value
            // builds sub byte 00.
            if (cmdKey[1].equals("01")) {
                dispGstr = buildFrameText("AB", "02", "01", text);
            } else {
                dispGstr = buildFrameText("AB", "02", "00", text);
            }
        } else if (cmdKey[0].equals("03")) {
                dispGstr = buildSignedFrame(new String[]{"AB", "00", "03", "00"});
        } else if (cmdKey[0].equals("04")) {
            if (cmdKey[1].equals("01")) {
                // For "04@01" the text argument is ignored. The payload is the current time,
                // written in the pattern "yyyy-M-d HH:mm:ss" and converted to hex text by
                // TimeUtils.encodeTime.
                dispGstr = buildFrameText("AB", "04", "01",
                        TimeUtils.encodeTime(TimeUtils.getCurrentTime("yyyy-M-d HH:mm:ss"), "yyyy-M-d HH:mm:ss"));
            } else {
                dispGstr = buildSignedFrame(new String[]{"AB", "00", "04", "00", "00"});
            }
        } else if (cmdKey[0].equals("05")) {
            if (cmdKey[1].equals("01")) {
                dispGstr = buildFrameText("AB", "05", "01", text);
            } else {
                dispGstr = buildSignedFrame(new String[]{"AB", "00", "05", "00", "00"});
            }
        } else if (cmdKey[0].equals(cmd06.split("@")[0])) {
            if (cmdKey[1].equals("01")) {
                dispGstr = buildFrameText("AB", "06", "01", text);
            } else {
                dispGstr = buildSignedFrame(new String[]{"AB", "00", "06", "00", "00"});
            }
        } else if (cmdKey[0].equals(cmd07.split("@")[0])) {
            if (cmdKey[1].equals("01")) {
                dispGstr = buildFrameText("AB", "07", "01", text);
            } else {
                dispGstr = buildSignedFrame(new String[]{"AB", "00", "07", "00", "00"});
            }
        } else if (cmdKey[0].equals(cmd08.split("@")[0])) {
            if (cmdKey[1].equals("01")) {
                dispGstr = buildFrameText("AB", "08", "01", text);
            } else {
                dispGstr = buildSignedFrame(new String[]{"AB", "00", "08", "00", "00"});
            }
        } else if (cmdKey[0].equals(cmd09.split("@")[0])) {
            dispGstr = buildSignedFrame(new String[]{"AB", "00", "09", "00"});
        } else if (cmdKey[0].equals(smartAlertOnCmd.split("@")[0])) {
            if (cmdKey[1].equals("01")) {
                dispGstr = buildFrameText("AB", "0B", "01", text);
            } else {
                dispGstr = buildSignedFrame(new String[]{"AB", "00", "0B", "00", "00"});
            }
        } else if (cmdKey[0].equals(sedentaryOffCmd.split("@")[0])) {
            if (cmdKey[1].equals("01")) {
                dispGstr = buildFrameText("AB", "0C", "01", text);
            } else {
                dispGstr = buildSignedFrame(new String[]{"AB", "00", "0C", "00", "00"});
            }
        } else if (cmdKey[0].equals(autoHrOnCmd.split("@")[0])) {
            if (cmdKey[1].equals("01")) {
                dispGstr = buildFrameText("AB", "0D", "01", text);
            } else {
                dispGstr = buildSignedFrame(new String[]{"AB", "00", "0D", "00", "00"});
            }
        } else if (cmdKey[0].equals(settingCmdAlt.split("@")[0])) {
            // Both "0E" keys land here and send text as the payload with no sub byte, whatever
            // follows the '@'.
            dispGstr = buildFrameText("AB", "0E", "", text);
        } else if (cmdKey[0].equals(goalStepCmdOn.split("@")[0])) {
            // The key's sub part becomes the frame's sub byte: "01" sends 01 and anything else
            // sends 02.
            if (cmdKey[1].equals("01")) {
                dispGstr = buildSignedFrame(new String[]{"AB", "00", "0F", "01", "00"});
            } else {
                dispGstr = buildSignedFrame(new String[]{"AB", "00", "0F", "02", "00"});
            }
        } else if (cmdKey[0].equals(heartRateRecordCmd.split("@")[0])) {
            // Sub "01" sends request 11 01, and any other sub sends 11 02; these match
            // heartRateRecordCmd and bloodPressRecordCmd.
            if (cmdKey[1].equals("01")) {
                dispGstr = buildSignedFrame(new String[]{"AB", "00", "11", "01", "00"});
            } else {
                dispGstr = buildSignedFrame(new String[]{"AB", "00", "11", "02", "00"});
            }
        } else if (cmdKey[0].equals(stepSummaryCmd.split("@")[0])) {
            // Commands 12 to 17 and 80 carry text as the payload directly after the command byte,
            // with no sub byte.
            dispGstr = buildFrameText("AB", "12", "", text);
        } else if (cmdKey[0].equals(stepDetailCmd.split("@")[0])) {
            dispGstr = buildFrameText("AB", "13", "", text);
        } else if (cmdKey[0].equals(sleepSummaryCmd.split("@")[0])) {
            dispGstr = buildFrameText("AB", "14", "", text);
        } else if (cmdKey[0].equals(sleepDetailCmd.split("@")[0])) {
            dispGstr = buildFrameText("AB", "15", "", text);
        } else if (cmdKey[0].equals(spareCmd22.split("@")[0])) {
            dispGstr = buildFrameText("AB", "16", "", text);
        } else if (cmdKey[0].equals(spareCmd23.split("@")[0])) {
            dispGstr = buildFrameText("AB", "17", "", text);
        } else if (cmdKey[0].equals(deviceInfoCmd80.split("@")[0])) {
            dispGstr = buildFrameText("AB", "80", "", text);
        } else if (cmdKey[0].equals(defaultCmd.split("@")[0])) {
            // the default key passes the given text through unchanged
            dispGstr = text;
        }
        // Keys whose prefix has no branch, such as "0A", "10" or "ALL", leave dispGstr null, and
        // the array carries that null.
        return new String[]{dispGstr};
    }

    /**
     * Decodes one hex reply frame. Byte 2 holds the command id, and byte 3 usually holds a sub or
     * status code. The id selects a branch that may store data or notify listeners, then sets
     * lastReply to the key for that command. A frame shorter than three bytes throws.
     */
    public static void handleIncoming(String key, String text) {
        if (text.equals("TimerOut")) {
            return;
        }
        lastReply = "";
        byte[] bytes = ByteUtils.hexToBytes(text.toCharArray());
        // Java bytes are signed, so a command byte of 0x80 reads as -128, which the final branch
        // tests for. Ids 24 to 127 and every other negative value match no branch, and lastReply
        // stays "".
        byte cmdId = bytes[2];
        // Id 0 confirms the link. It raises the same link flags as LinkHandler, moves sysStep from
        // 0 to 1 but leaves any later step alone, and saves the payload as the connected device's
        // type.
        if (cmdId == 0) {
            DevBt_Mgr.btState.datLinkOk = 1;
            DevBt_Mgr.btState.datLinkStep = 3;
            if (DevBt_Mgr.btState.sysStep == 0) {
                DevBt_Mgr.btState.sysStep = 1;
            }
            // Drops the first three bytes (6 hex characters) and the trailing checksum byte (2
            // characters). What remains is the payload that gets stored as the device type.
            String payload = text.substring(6, text.length() - 2);
            // The shared ModelHolder record is reused when one exists. Otherwise a new record is
            // filled and saved but not assigned back to ModelHolder.
            ModelHolder.SettingsRecord settingsRecord;
            if (ModelHolder.settingsRecord == null) {
                settingsRecord = new ModelHolder.SettingsRecord();
            } else {
                settingsRecord = ModelHolder.settingsRecord;
            }
            settingsRecord.devAddress = DevBt_Mgr.connInfo.getConnectedAddress();
            settingsRecord.devCode = DevBt_Mgr.connInfo.getConnectedAddress();
            settingsRecord.devName = DevBt_Mgr.connInfo.getConnectedName();
            settingsRecord.devType = payload;
            DevBt_Mgr.btState.extraFlag = 1;
            profileStore.saveDevice(settingsRecord);
            lastReply = ackCmd00;
        } else if (cmdId == 1) {
            lastReply = cmd01;
        } else if (cmdId == 2) {
            // For ids 2, 4, 5, 7 and 8, a status byte of 0 reports the "@00" key and any other
            // value reports "@01"; status 0x03, for example, gives the "@01" key.
            if (bytes[3] == 0) {
                lastReply = cmd02;
            } else {
                lastReply = cmd0201;
            }
        } else if (cmdId == 3) {
            lastReply = cmd03;
        } else if (cmdId == 4) {
            if (bytes[3] == 0) {
                lastReply = cmd04;
            } else {
                lastReply = cmd0401;
            }
        } else if (cmdId == 5) {
            if (bytes[3] == 0) {
                lastReply = cmd05;
            } else {
            	lastReply = cmd0501;
            }
        } else if (cmdId == 6) {
            // Masking with 0xFF reads bytes 4 to 6 as 0 to 255, so 0xC8 is stored as "200" rather
            // than "-56". ModelHolder.profileRecord must already exist, because it is written
            // without a null check.
            if (bytes[3] == 0) {
                ModelHolder.profileRecord.gender = "defualt";
                ModelHolder.profileRecord.email = String.valueOf(bytes[4] & 0xFF);
                ModelHolder.profileRecord.phone = String.valueOf(bytes[5] & 0xFF);
                ModelHolder.profileRecord.avatar = String.valueOf(bytes[6] & 0xFF);
                deviceInfoStore.save(ModelHolder.profileRecord);
                lastReply = cmd06;
            } else {
                lastReply = cmd0601;
            }
        } else if (cmdId == 7) {
            if (bytes[3] == 0) {
                lastReply = cmd07;
            } else {
                lastReply = cmd0701;
            }
        } else if (cmdId == 8) {
            if (bytes[3] == 0) {
                lastReply = cmd08;
            } else {
                lastReply = cmd0801;
            }
        } else if (cmdId == 9) {
            lastReply = cmd09;
        } else if (cmdId == 10) {
            // Id 10 asks the UI to ring the phone and answers with the "0A@00" key, which has no
            // table entry of its own.
            DevBt_Mgr.getInstance().sendUiExtra("ToUi_d1", "FindPhone_Ring");
            lastReply = smartAlertOffCmd;
        } else if (cmdId == 11) {
            if (bytes[3] == 0) {
                lastReply = smartAlertOnCmd;
            } else {
                lastReply = cmd0B01;
            }
        } else if (cmdId == 12) {
            // Ids 12 and 13 both map status 0 to the "@00" key and any other value to the "@01"
            // key.
            if (bytes[3] == 0) {
            	lastReply = sedentaryOffCmd;
            } else {
                lastReply = sedentaryOnCmd;
            }
        } else if (cmdId == 13) {
            if (bytes[3] == 0) {
                lastReply = autoHrOffCmd;
            } else {
                lastReply = autoHrOnCmd;
            }
        } else if (cmdId == 14) {
            lastReply = settingCmd0E;
        } else if (cmdId == 15) {
            // Unlike the ids above, this test is against 1: a status of 1 gives the "0F@01" key,
            // and 0, 2 or any other value gives "0F@02".
            if (bytes[3] == 1) {
            	lastReply = goalStepCmdOn;
            } else {
                lastReply = goalStepCmdOff;
            }
        } else if (cmdId == 16) {
            // Status 1 carries a heart rate reading in byte 4. Any other status carries blood
            // pressure in bytes 4 and 5. Both paths report measureResultCmd.
            if (bytes[3] == 1) {
                // The measured value is converted with toUnsigned, as in the record branches, so
                // readings above 127 stay positive.
                StatsDataUtils.saveHeartRate(String.valueOf(ByteUtils.toUnsigned(bytes[4])));
                DevBt_Mgr.getInstance().notifyListener("HealthSubFrmt_Heartrate",1,"");
            } else {
                StatsDataUtils.saveBloodPressure(String.valueOf(ByteUtils.toUnsigned(bytes[4])), String.valueOf(ByteUtils.toUnsigned(bytes[5])));
                DevBt_Mgr.getInstance().notifyListener("HealthSubFrmt_Bloodpress",1,"");
            }
            lastReply = measureResultCmd;
        } else if (cmdId == 17) {
            // Record layout: byte 4 is the record number, byte 5 the total, bytes 6 to 11 are year
            // offset, month, day, hour, minute and second, and byte 12 onward hold the values.
            // Status 1 is heart rate; any other status is blood pressure.
            if (bytes[3] == 1) {
                ModelHolder.HeartRateRecord heartRateRecord;
                if (ModelHolder.heartRateRecord == null) {
                    heartRateRecord = new ModelHolder.HeartRateRecord();
                } else {
                    heartRateRecord = ModelHolder.heartRateRecord;
                }
                // Index and total are signed single bytes. The end test compares the raw bytes, so
                // it still fires for values above 127. Record 3 of 5 leaves the counters at 3 and
                // 5. Record 5 of 5 sets them, resets them to 0, 0 and notifies the listener once.
                byte count = bytes[4];
                byte totl = bytes[5];
                // The year byte is an offset added to 2000 and is read signed, so a year byte
                // above 127 yields a year before 2000.
                String mTime = TimeUtils.formatDateTime(
                        bytes[6] + 2000, bytes[7], bytes[8], bytes[9], bytes[10], bytes[11],
                        "yyyy-MM-dd HH:mm:ss");
                heartRateRecord.mAE_DevCode = DevBt_Mgr.connInfo.getConnectedAddress();
                heartRateRecord.mMsrTime = mTime;
                // The formatted time is split at its single space into a date part and a time
                // part.
                heartRateRecord.mDate = mTime.split(" ")[0];
                heartRateRecord.mTime = mTime.split(" ")[1];
                heartRateRecord.mHrtRate = String.valueOf(ByteUtils.toUnsigned(bytes[12]));
                heartRateStore.saveRecord(heartRateRecord);
                setSyncCounters(count, totl);
                if (count == totl) {
                    setSyncCounters(0, 0);
                    DevBt_Mgr.getInstance().notifyListener("HealthSubFrmt_Heartrate",1,"");
                }
                lastReply = heartRateRecordCmd;
            } else {
                ModelHolder.BloodPressureRecord bloodPressureRecord;
                if (ModelHolder.bloodPressureRecord == null) {
                    bloodPressureRecord = new ModelHolder.BloodPressureRecord();
                } else {
                    bloodPressureRecord = ModelHolder.bloodPressureRecord;
                }
                byte count = bytes[4];
                byte totl = bytes[5];
                String mTime = TimeUtils.formatDateTime(
                        bytes[6] + 2000, bytes[7], bytes[8], bytes[9], bytes[10], bytes[11],
                        "yyyy-MM-dd HH:mm:ss");
                bloodPressureRecord.mAE_DevCode = DevBt_Mgr.connInfo.getConnectedAddress();
                bloodPressureRecord.mMsrTime = mTime;
                bloodPressureRecord.mDate = mTime.split(" ")[0];
                // Byte 12 is stored as the high pressure and byte 13 as the low one, both read
                // unsigned.
                bloodPressureRecord.mHPress = String.valueOf(ByteUtils.toUnsigned(bytes[12]));
                bloodPressureRecord.mLPress = String.valueOf(ByteUtils.toUnsigned(bytes[13]));
                bloodPressStore.saveRecord(bloodPressureRecord);
                setSyncCounters(count, totl);
                if (count == totl) {
                    setSyncCounters(0, 0);
                    DevBt_Mgr.getInstance().notifyListener("HealthSubFrmt_Bloodpress",1,"");
                }
                lastReply = bloodPressRecordCmd;
            }
        } else if (cmdId == 18) {
            // Id 18 is one day's step summary. Bytes 4 to 6 give the date, with the time set to
            // 00:00:00. Then come three four-byte values, each combined by ByteUtils.bytesToInt:
            // steps, distance and calories.
            ModelHolder.StepRecord stepRecord;
            if (ModelHolder.stepRecord == null) {
                stepRecord = new ModelHolder.StepRecord();
            } else {
                stepRecord = ModelHolder.stepRecord;
            }
            String mDateTime = TimeUtils.formatDateTime(
                    bytes[4] + 2000, bytes[5], bytes[6], 0, 0, 0,
                    "yyyy-MM-dd HH:mm:ss");
            stepRecord.mAE_DevCode = DevBt_Mgr.connInfo.getConnectedAddress();
            stepRecord.mDateTime = mDateTime;
            stepRecord.mDate = mDateTime.split(" ")[0];
            stepRecord.mStep = String.valueOf(
                    ByteUtils.bytesToInt(bytes[7], bytes[8], bytes[9], bytes[10]));
            stepRecord.mDistance = String.valueOf(
                    ByteUtils.bytesToInt(bytes[11], bytes[12], bytes[13], bytes[14]) * 10);
            stepRecord.mCalorie = String.valueOf(
                    ByteUtils.bytesToInt(bytes[15], bytes[16], bytes[17], bytes[18]) / 100);
            stepStore.saveDaily(stepRecord);
            DevBt_Mgr.getInstance().notifyListener("HealthSubFrmt_TodaySt",1,"");
            DevBt_Mgr.getInstance().notifyListener("HealthSubFrmt_StepCnt",1,"");
            lastReply = stepSummaryCmd;
        } else if (cmdId == 19) {
            // Id 19 is one step-detail record. Bytes 4 and 5 are its number and the total, bytes 6
            // to 10 give a timestamp with seconds fixed at 0, and bytes 11 to 16 hold three
            // two-byte values.
            ModelHolder.SportSummaryRecord sportSummaryRecord;
            if (ModelHolder.sportSummaryRecord == null) {
                sportSummaryRecord = new ModelHolder.SportSummaryRecord();
            } else {
                sportSummaryRecord = ModelHolder.sportSummaryRecord;
            }
            byte count = bytes[4];
            byte totl = bytes[5];
            String endTime = TimeUtils.formatDateTime(bytes[6] + 2000, bytes[7], bytes[8], bytes[9], bytes[10], 0, "yyyy-MM-dd HH:mm:ss");
            // The record fields receive, in this order, the connected address, the full timestamp,
            // its date part and its time part; StepDetailHandler fills them in the same order from
            // text replies.
            sportSummaryRecord.startTime = DevBt_Mgr.connInfo.getConnectedAddress();
            sportSummaryRecord.endTime = endTime;
            sportSummaryRecord.sportType = endTime.split(" ")[0];
            sportSummaryRecord.duration = endTime.split(" ")[1];
            // Passing zero for the two high bytes turns each pair into a value between 0 and
            // 65535.
            sportSummaryRecord.distance = String.valueOf(ByteUtils.bytesToInt((byte) 0, (byte) 0, bytes[11], bytes[12]));
            sportSummaryRecord.steps = String.valueOf(ByteUtils.bytesToInt((byte) 0, (byte) 0, bytes[13], bytes[14]));
            sportSummaryRecord.calories = String.valueOf(ByteUtils.bytesToInt((byte) 0, (byte) 0, bytes[15], bytes[16]));
            stepDetailStore.saveHistory(sportSummaryRecord);
            setSyncCounters(count, totl);
            if (count == totl) {
                setSyncCounters(0, 0);
                DevBt_Mgr.getInstance().notifyListener("HealthSubFrmt_StepCnt",1,"");
            }
            lastReply = stepDetailCmd;
        } else if (cmdId == 20) {
            // Id 20 is one day's sleep summary: a date in bytes 4 to 6 and a two-byte length in
            // bytes 7 and 8.
            ModelHolder.SleepRecord sleepRecord;
            if (ModelHolder.sleepRecord == null) {
                sleepRecord = new ModelHolder.SleepRecord();
            } else {
                sleepRecord = ModelHolder.sleepRecord;
            }
            String mTime = TimeUtils.formatDateTime(bytes[4] + 2000, bytes[5], bytes[6], 0, 0, 0, "yyyy-MM-dd HH:mm:ss");
            sleepRecord.mAE_DevCode = DevBt_Mgr.connInfo.getConnectedAddress();
            sleepRecord.mStartTime = mTime;
            sleepRecord.mDate = mTime.split(" ")[0];
            sleepRecord.mTime = mTime.split(" ")[1];
            // The two-byte length is multiplied by 60, so 450 is stored as "27000". Turn count and
            // sleep level are not in this frame and are set to "0".
            sleepRecord.mAllTimLen = String.valueOf(ByteUtils.bytesToInt((byte) 0, (byte) 0, bytes[7], bytes[8]) * 60);
            sleepRecord.mTurnNum = "0";
            sleepRecord.mSlpLevel = "0";
            sleepStore.saveDaily(sleepRecord);
            DevBt_Mgr.getInstance().notifyListener("HealthSubFrmt_TodaySt",1,"");
            lastReply = sleepSummaryCmd;
        } else if (cmdId == 21) {
            // Id 21 is one sleep-detail record. Unlike ids 17 and 19, its number and total are
            // two-byte values, in bytes 4 to 7. The timestamp is in bytes 8 to 12 and a level byte
            // is at 13.
            ModelHolder.SportRecord sportRecord;
            if (ModelHolder.sportRecord == null) {
                sportRecord = new ModelHolder.SportRecord();
            } else {
                sportRecord = ModelHolder.sportRecord;
            }
            int count = ByteUtils.bytesToInt((byte) 0, (byte) 0, bytes[4], bytes[5]);
            int totl = ByteUtils.bytesToInt((byte) 0, (byte) 0, bytes[6], bytes[7]);
            String startTime = TimeUtils.formatDateTime(bytes[8] + 2000, bytes[9], bytes[10], bytes[11], bytes[12], 0, "yyyy-MM-dd HH:mm:ss");
            sportRecord.deviceCode = DevBt_Mgr.connInfo.getConnectedAddress();
            sportRecord.startTime = startTime;
            sportRecord.endTime = startTime.split(" ")[0];
            sportRecord.duration = startTime.split(" ")[1];
            sportRecord.steps = "0";
            // Level bytes 1 to 3 are stored as 0 to 2, so 3 becomes "2". Zero, negative values and
            // anything from 4 upward all become "0".
            if (bytes[13] <= 0 || bytes[13] >= 4) {
            	sportRecord.distance = String.valueOf(0);
            } else {
            	sportRecord.distance = String.valueOf(bytes[13] - 1);
            }
            sleepDetailStore.saveHistory(sportRecord);
            // Here the counters are ints built from two bytes, so transfers with more than 255
            // records are counted exactly.
            setSyncCounters(count, totl);
            if (count == totl) {
                setSyncCounters(0, 0);
                DevBt_Mgr.getInstance().notifyListener("HealthSubFrmt_Sleep",1,"");
            }
            lastReply = sleepDetailCmd;
        } else if (cmdId == 22) {
            lastReply = spareCmd22;
        } else if (cmdId == 23) {
            lastReply = spareCmd23;
        } else if (cmdId == -128) {
            lastReply = deviceInfoCmd80;
        }
    }

    /**
     * Callback carrying transfer progress (current of total) and a reason string.
     */
    public interface SyncListener {
        void onSyncResult(int current, int total, String reason);
    }

    /**
     * Contract for a command. buildRequest returns the strings to send, and handleReply consumes
     * the band's answer. A timeout reaches handleReply as the text "TimerOut", which the handlers
     * here ignore.
     */
    public interface CmdHandler {
        void handleReply(int spno, String cmd, String message);
        String[] buildRequest(int spno, String cmd, String data);
    }

    /**
     * A per-command record carrying the key, its handler, the timeout, counters and a payload. The
     * static tables hold one template per key.
     */
    public static class CommandEntry {
        public String key;
        public int id;
        public int flag;
        public int retryCount;
        public int retryLimit;
        public int state;
        public int sentCount;
        public int timeoutMs;
        public CmdHandler handler;
        public String payload;

        public CommandEntry() {
            reset();
        }

        /**
         * The retry argument is stored in flag, not in retryCount or retryLimit, and both of those
         * stay 0. The static initializer passes index 0, retry 0 and a duration of 3000.
         */
        public CommandEntry(int index, String cmd, int retry, int duration, CmdHandler getCmdHandler) {
            reset();
            this.id = index;
            this.key = cmd;
            this.flag = retry;
            this.timeoutMs = duration;
            this.handler = getCmdHandler;
        }

        /**
         * Both constructors call this first so that every field starts from a known value: zeros,
         * empty strings and a null handler.
         */
        private void reset() {
            this.id = 0;
            this.key = "";
            this.state = 0;
            this.flag = 0;
            this.sentCount = 0;
            this.timeoutMs = 0;
            this.retryCount = 0;
            this.retryLimit = 0;
            this.handler = null;
            this.payload = "";
        }

        /**
         * Copies every field except retryCount, which reset leaves at 0. The handler and payload
         * references are shared with other, not duplicated.
         */
        public void copyFrom(CommandEntry other) {
            reset();
            this.id = other.id;
            this.key = other.key;
            this.state = other.state;
            this.flag = other.flag;
            this.sentCount = other.sentCount;
            this.timeoutMs = other.timeoutMs;
            this.retryLimit = other.retryLimit;
            this.handler = other.handler;
            this.payload = other.payload;
        }
    }

    /**
     * Describes a slice of text by its start and length, plus an int value; the constructors leave
     * value at 0.
     */
    static class Sample {
        public String text;
        public int start;
        public int length;
        public int value;

        public Sample() {
            reset();
        }

        public Sample(String text, int start, int length) {
            reset();
            this.text = text;
            this.start = start;
            this.length = length;
        }

        private void reset() {
            this.text = "";
            this.start = 0;
            this.length = 0;
            this.value = 0;
        }
    }

    /**
     * Transfer counters together with a list of samples.
     */
    static class SyncState {
        public int totalCount;
        public int sentCount;
        public int errorCount;
        ArrayList<Sample> samples = new ArrayList<>();

        public SyncState() {
            this.totalCount = 0;
            this.sentCount = 0;
            this.errorCount = 0;
        }

        /**
         * Only the three counters are cleared; samples added earlier stay in the list.
         */
        public void reset() {
            this.totalCount = 0;
            this.sentCount = 0;
            this.errorCount = 0;
        }
    }

    /**
     * Adapter for every binary key. Both methods forward to the static codec, and the spno
     * argument is ignored. handleReply drops timeouts before handleIncoming sees them.
     */
    public static class GenericHandler implements CmdHandler {
        @Override
        public void handleReply(int spno, String key, String payload) {
            if (payload.equals("TimerOut")) {
                return;
            }
            BandProtocol.handleIncoming(key, payload);
        }

        @Override
        public String[] buildRequest(int spno, String cmd, String message) {
            return BandProtocol.buildOutgoing(cmd, message);
        }
    }

    /**
     * The language request is rebuilt on each call, so it reflects the locale at that moment.
     * Replies to it are ignored.
     */
    public static class LangHandler implements CmdHandler {
        @Override
        public void handleReply(int spno, String key, String payload) {
        }

        @Override
        public String[] buildRequest(int spno, String cmd, String message) {
            return new String[]{buildLangReq()};
        }
    }

    /**
     * Each call stamps the request with the current local time and zone; replies are ignored.
     */
    public static class DateTimeHandler implements CmdHandler {
        @Override
        public void handleReply(int spno, String key, String payload) {
        }

        @Override
        public String[] buildRequest(int spno, String cmd, String message) {
            return new String[]{buildDateTimeReq()};
        }
    }

    /**
     * Parses "...X0,GET,4,<entry>,<entry>...#", where each entry is pipe-separated with its type
     * first. Types 0 and 1 put parts[1] into the shared heart rate record, creating it if needed.
     * Type 3 saves a timestamped reading, so "3|<date> <time>|72" stores "72". Other types are
     * skipped.
     */
    public static class HeartRateHandler implements CmdHandler {
        @Override
        public void handleReply(int spno, String key, String payload) {
            if (payload.equals("TimerOut")) {
                return;
            }
            // A bare "X0,GET,4#" means no records and skips parsing. A payload with neither form
            // has no element 1 after the split and throws.
            if (!payload.contains("X0,GET,4#")) {
                String[] tokens = payload.split("X0,GET,4,")[1].replace("#", "").split(",");
                for (int i = 0; i < tokens.length; i++) {
                    String[] parts = tokens[i].split("\\|");
                    if (parts[0].equals("0")) {
                        if (ModelHolder.heartRateRecord == null) {
                            ModelHolder.heartRateRecord = new ModelHolder.HeartRateRecord();
                        }
                        ModelHolder.heartRateRecord.mHrtRate = parts[1];
                    } else if (parts[0].equals("1")) {
                        if (ModelHolder.heartRateRecord == null) {
                            ModelHolder.heartRateRecord = new ModelHolder.HeartRateRecord();
                        }
                        ModelHolder.heartRateRecord.mHrtRate = parts[1];
                    } else if (parts[0].equals("3")) {
                        ModelHolder.HeartRateRecord record;
                        if (ModelHolder.heartRateRecord == null) {
                            record = new ModelHolder.HeartRateRecord();
                        } else {
                            record = ModelHolder.heartRateRecord;
                        }
                        record.mAE_DevCode = DevBt_Mgr.connInfo.getConnectedAddress();
                        record.mMsrTime = TimeUtils.normalizeDateTime(parts[1]);
                        record.mDate = TimeUtils.normalizeDate(parts[1].split(" ")[0]);
                        record.mTime = parts[1].split(" ")[1];
                        record.mHrtRate = parts[2];
                        heartRateStore.saveRecord(record);
                    }
                }
            }
            // Whether or not records were parsed, the band is acknowledged with "X0,RET,4". The
            // header number 8 equals the length of the body text before '#', as in the other fixed
            // requests here.
            DevBt_Mgr.getInstance().sendData(1, "", new String[]{"$LHBT TJD_APP TJD_Dev 0 8 X0,RET,4#"});
            DevBt_Mgr.getInstance().notifyListener("HealthSubFrmt_Heartrate",1,"");
        }

        @Override
        public String[] buildRequest(int spno, String cmd, String message) {
            return new String[]{"$LHBT TJD_APP TJD_Dev 0 8 X0,GET,4#"};
        }
    }

    /**
     * Each comma-separated entry is "<date time>|<value>|<value>". The record receives the
     * address, the normalized timestamp, the date part, the time part and the two values, in the
     * same field order as decode id 21.
     */
    public static class SleepDetailHandler implements CmdHandler {
        @Override
        public void handleReply(int spno, String key, String payload) {
            if (payload.equals("TimerOut")) {
                return;
            }
            if (!payload.contains("X0,GET,3#")) {
                String[] tokens = payload.split("X0,GET,3,")[1].replace("#", "").split(",");
                for (int i = 0; i < tokens.length; i++) {
                    String[] parts = tokens[i].split("\\|");
                    ModelHolder.SportRecord record;
                    // The shared ModelHolder.sportRecord, when present, is refilled and saved once
                    // per entry, so it ends up holding the last entry.
                    if (ModelHolder.sportRecord == null) {
                        record = new ModelHolder.SportRecord();
                    } else {
                        record = ModelHolder.sportRecord;
                    }
                    record.deviceCode = DevBt_Mgr.connInfo.getConnectedAddress();
                    record.startTime = TimeUtils.normalizeDateTime(parts[0]);
                    record.endTime = TimeUtils.normalizeDate(parts[0].split(" ")[0]);
                    record.duration = parts[0].split(" ")[1];
                    record.steps = parts[1];
                    record.distance = parts[2];
                    sleepDetailStore.saveHistory(record);
                }
            }
            // The "X0,RET,3" acknowledgement and the sleep notification go out after any reply
            // other than a timeout, including one with no records.
            DevBt_Mgr.getInstance().sendData(1, "", new String[]{"$LHBT TJD_APP TJD_Dev 0 8 X0,RET,3#"});
            DevBt_Mgr.getInstance().notifyListener("HealthSubFrmt_Sleep",1,"");
        }

        @Override
        public String[] buildRequest(int spno, String cmd, String message) {
            return new String[]{"$LHBT TJD_APP TJD_Dev 0 8 X0,GET,3#"};
        }
    }

    /**
     * Entries are "<date time>|<distance>|<steps>|<calories>". Each one is saved as a step-detail
     * record, with the same field order as decode id 19.
     */
    public static class StepDetailHandler implements CmdHandler {
        @Override
        public void handleReply(int i, String key, String payload) {
            if (payload.equals("TimerOut")) {
                return;
            }
            // An entry with fewer than four pipe fields throws at the first missing index, and the
            // entries before it have already been saved.
            if (!payload.contains("X0,GET,2#")) {
                String[] tokens = payload.split("X0,GET,2,")[1].replace("#", "").split(",");

                for(int j=0; j<tokens.length; j++){
                    String[] logInfo = tokens[j].split("\\|");
                    ModelHolder.SportSummaryRecord record;
                    if(ModelHolder.sportSummaryRecord == null){
                        record = new ModelHolder.SportSummaryRecord();
                    }else {
                        record = ModelHolder.sportSummaryRecord;
                    }
                    record.startTime = DevBt_Mgr.connInfo.getConnectedAddress();
                    record.endTime = TimeUtils.normalizeDateTime(logInfo[0]);
                    record.sportType = TimeUtils.normalizeDate(logInfo[0].split(" ")[0]);
                    record.duration = (logInfo[0].split(" ")[1]);
                    record.distance = (logInfo[1]);
                    record.steps = (logInfo[2]);
                    record.calories = (logInfo[3]);
                    stepDetailStore.saveHistory(record);
                }
            }
            DevBt_Mgr.getInstance().sendData(1, "", new String[]{"$LHBT TJD_APP TJD_Dev 0 8 X0,RET,2#"});
            DevBt_Mgr.getInstance().notifyListener("HealthSubFrmt_StepCnt",1,"");
        }

        @Override
        public String[] buildRequest(int spno, String cmd, String message) {
            return new String[]{"$LHBT TJD_APP TJD_Dev 0 8 X0,GET,2#"};
        }
    }

    /**
     * Parses today's summary entries: type 0 is steps, type 1 is sleep and type 3 is a heart rate
     * reading; any other type is skipped. The reply is acknowledged with "X0,RET,1", and the heart
     * rate listener is notified only when at least one type 3 entry was present.
     */
    public static class TodayStatsHandler implements CmdHandler {
        @Override
        public void handleReply(int spno, String key, String payload) {
            if (payload.equals("TimerOut")) {
                return;
            }
            boolean hrReply = false;
            if (!payload.contains("X0,GET,1#")) {
                // This split has no trailing comma, so the text after the marker starts with ','
                // and the first token is "". That token splits to a single empty part, matches no
                // type and is skipped.
                String[] tokens = payload.split("X0,GET,1")[1].replace("#", "").split(",");
                for (int i = 0; i < tokens.length; i++) {
                    String[] parts = tokens[i].split("\\|");
                    if (parts[0].equals("0")) {
                        ModelHolder.StepRecord record;
                        if (ModelHolder.stepRecord == null) {
                            record = new ModelHolder.StepRecord();
                        } else {
                            record = ModelHolder.stepRecord;
                        }
                        record.mAE_DevCode = DevBt_Mgr.connInfo.getConnectedAddress();
                        record.mDateTime = TimeUtils.normalizeDate(parts[1]);
                        record.mDate = TimeUtils.normalizeDate(parts[1].split(" ")[0]);
                        record.mStep = parts[2];
                        record.mDistance = parts[3];
                        record.mCalorie = parts[4];
                        stepStore.saveDaily(record);
                    } else if (parts[0].equals("1")) {
                        ModelHolder.SleepRecord record;
                        if (ModelHolder.sleepRecord == null) {
                            record = new ModelHolder.SleepRecord();
                        } else {
                            record = ModelHolder.sleepRecord;
                        }
                        record.mAE_DevCode = DevBt_Mgr.connInfo.getConnectedAddress();
                        record.mStartTime = TimeUtils.normalizeDateTime(parts[1]);
                        record.mDate = TimeUtils.normalizeDate(parts[1].split(" ")[0]);
                        record.mTime = parts[1].split(" ")[1];
                        record.mAllTimLen = parts[2];
                        record.mTurnNum = parts[3];
                        record.mSlpLevel = parts[4];
                        sleepStore.saveDaily(record);
                    } else if (parts[0].equals("3")) {
                        ModelHolder.HeartRateRecord record;
                        if (ModelHolder.heartRateRecord == null) {
                            record = new ModelHolder.HeartRateRecord();
                        } else {
                            record = ModelHolder.heartRateRecord;
                        }
                        record.mAE_DevCode = DevBt_Mgr.connInfo.getConnectedAddress();
                        record.mMsrTime = TimeUtils.normalizeDateTime(parts[1]);
                        record.mDate = TimeUtils.normalizeDate(parts[1].split(" ")[0]);
                        record.mTime = parts[1].split(" ")[1];
                        record.mHrtRate = parts[2];
                        heartRateStore.saveRecord(record);
                        hrReply = true;
                    }
                }
            }
            DevBt_Mgr.getInstance().sendData(1, "", new String[]{"$LHBT TJD_APP TJD_Dev 0 8 X0,RET,1#"});
            DevBt_Mgr.getInstance().notifyListener("HealthSubFrmt_TodaySt",1,"");
            DevBt_Mgr.getInstance().notifyListener("HealthSubFrmt_StepCnt",1,"");
            if (hrReply) {
                DevBt_Mgr.getInstance().notifyListener("HealthSubFrmt_Heartrate",1,"");
            }
        }

        @Override
        public String[] buildRequest(int spno, String cmd, String message) {
            return new String[]{"$LHBT TJD_APP TJD_Dev 0 8 X0,GET,1#"};
        }
    }

    /**
     * Takes the first comma field after "X0,GET,0," as the device type and saves the device
     * record, as decode id 0 does, but without touching the link flags and without sending an
     * acknowledgement.
     */
    public static class DeviceInfoHandler implements CmdHandler {
        @Override
        public void handleReply(int spno, String cmd, String payload) {
            if (payload.equals("TimerOut")) {
                return;
            }
            String info = payload.split("X0,GET,0,")[1].replace("#", "").split(",")[0];
            ModelHolder.SettingsRecord settingsRecord;
            if (ModelHolder.settingsRecord == null) {
                settingsRecord = new ModelHolder.SettingsRecord();
            } else {
                settingsRecord = ModelHolder.settingsRecord;
            }
            settingsRecord.devAddress = DevBt_Mgr.connInfo.getConnectedAddress();
            settingsRecord.devCode = DevBt_Mgr.connInfo.getConnectedAddress();
            settingsRecord.devName = DevBt_Mgr.connInfo.getConnectedName();
            settingsRecord.devType = info;
            DevBt_Mgr.btState.extraFlag = 1;
            profileStore.saveDevice(settingsRecord);
        }

        @Override
        public String[] buildRequest(int spno, String cmd, String message) {
            return new String[]{"$LHBT TJD_APP TJD_Dev 0 8 X0,GET,0#"};
        }
    }

    /**
     * Reads three pipe-separated fields after "X0,PS,GET,": a name, a phone value and an avatar
     * value. It updates the shared settings, version and profile records and saves all three. The
     * three ModelHolder records must already exist, since they are written without null checks. A
     * reply with fewer than three fields throws before anything is saved.
     */
    public static class ProfileHandler implements CmdHandler {
        @Override
        public void handleReply(int spno, String cmd, String payload) {
            if (payload.equals("TimerOut")) {
                return;
            }
            String[] info = payload.split("X0,PS,GET,")[1].replace("#", "").split("\\|");
            ModelHolder.settingsRecord.devAddress = DevBt_Mgr.connInfo.getConnectedAddress();
            ModelHolder.settingsRecord.devName = DevBt_Mgr.connInfo.getConnectedName();
            ModelHolder.settingsRecord.devType = "smartwatch";
            ModelHolder.versionRecord.address = ModelHolder.settingsRecord.devAddress;
            ModelHolder.versionRecord.name = info[0];
            ModelHolder.profileRecord.gender = "defualt";
            ModelHolder.profileRecord.phone = info[1];
            ModelHolder.profileRecord.avatar = info[2];
            profileStore.saveDevice(ModelHolder.settingsRecord);
            deviceInfoStore.save(ModelHolder.profileRecord);
            watchProfileStore.save(ModelHolder.versionRecord);
        }

        @Override
        public String[] buildRequest(int spno, String cmd, String message) {
            return new String[]{"$LHBT TJD_APP TJD_Dev 0 9 X0,PS,GET#"};
        }
    }

    /**
     * Any reply other than a timeout counts as a link. It raises the same flags as decode id 0,
     * and sysStep moves from 0 to 1 only if it was still 0.
     */
    public static class LinkHandler implements CmdHandler {
        @Override
        public void handleReply(int spno, String payload, String text) {
            if (text.equals("TimerOut")) {
                return;
            }
            DevBt_Mgr.btState.datLinkOk = 1;
            DevBt_Mgr.btState.datLinkStep = 3;
            if (DevBt_Mgr.btState.sysStep == 0) {
            	DevBt_Mgr.btState.sysStep = 1;
            }
        }

        @Override
        public String[] buildRequest(int spno, String cmd, String message) {
            return new String[]{"$LHBT TJD_APP TJD_Dev 0 7 X1,LINK#"};
        }
    }
}
