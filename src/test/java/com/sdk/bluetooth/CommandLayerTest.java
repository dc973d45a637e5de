/*
 * Checks the watch SDK's command layer in three directions. Command objects build frames: start
 * flag, command code, action, a two-byte little-endian content length, the content, then the end
 * flag. parse80BytesArray decodes reply content into the GlobalVarManager and GlobalDataManager
 * singletons. PackRecevieHelper joins chunked notifications back into one frame. Parsers add to
 * the shared singletons, so the calls inside each test run in order, and tearDown empties both
 * singletons between tests.
 */
package com.sdk.bluetooth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sdk.bluetooth.bean.RemindData;
import com.sdk.bluetooth.manage.GlobalDataManager;
import com.sdk.bluetooth.manage.GlobalVarManager;
import com.sdk.bluetooth.protocol.PackRecevieHelper;
import com.sdk.bluetooth.protocol.PackageConstant;
import com.sdk.bluetooth.protocol.command.base.BaseResp;
import com.sdk.bluetooth.protocol.command.base.CommandConstant;
import com.sdk.bluetooth.protocol.command.count.AllDataCount;
import com.sdk.bluetooth.protocol.command.data.GetSleepData;
import com.sdk.bluetooth.protocol.command.data.RemindSetting;
import com.sdk.bluetooth.protocol.command.device.DeviceLight;
import com.sdk.bluetooth.protocol.command.device.DeviceVersion;
import com.sdk.bluetooth.protocol.command.expands.FinishCorroctionTime;
import com.sdk.bluetooth.protocol.command.setting.GoalsSetting;
import com.sdk.bluetooth.protocol.command.setting.SwitchSetting;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CommandLayerTest {
    /**
     * Every frame built or joined in these tests opens with S and closes with E.
     */
    private static final byte S = CommandConstant.FLAG_START, E = CommandConstant.FLAG_END;

    /**
     * Parsed records pile up in the two singletons. Without this reset, the sleep and reminder
     * lists from one test would change the sizes asserted in the next.
     */
    @After
    public void tearDown() {
        GlobalVarManager.getInstance().onDestory();
        GlobalDataManager.getInstance().onDestory();
    }

    @Test
    public void settingCommandsBuildFrames() {
        // Traced frame: code 0x10 and action 1, then length 4 as (4, 0), then the four content
        // bytes 1, 0x40, 0x1F, 1. The goal 8000 is 0x1F40, so it is written low byte first.
        assertArrayEquals(new byte[]{S, 0x10, 1, 4, 0, 1, 0x40, 0x1F, 1, E},
                new GoalsSetting(null, (byte) 1, 8000, (byte) 1).buildCommand());
        // "Hi" is plain ASCII, so it gives two bytes and the declared content length is 6 + 2 = 8.
        byte[] text = "Hi".getBytes();
        // The content is 0, 7, 8, 30, 0x7F, 1 followed by the text, which is eight bytes. The
        // custom reminder type goes out as 7, and the five trailing zero arguments add no bytes to
        // this frame.
        assertArrayEquals(new byte[]{S, 0x14, 1, 8, 0, 0, 7, 8, 30, 0x7F, 1, 'H', 'i', E},
                new RemindSetting(null, 6 + text.length, (byte) 0, CommandConstant.REMINDTYPE_CUSTOM, (byte) 8, (byte) 30,
                        (byte) 0x7F, (byte) 1, text, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0).buildCommand());
        // The year goes out low byte first; the seven-byte length field still leaves the content at 5.
        assertArrayEquals(new byte[]{S, (byte) 0xE9, 1, 7, 0, (byte) 0xE8, 7, 5, 6, 7, 8, 9, E},
                new FinishCorroctionTime(null, new byte[]{7, (byte) 0xE8}, (byte) 5, (byte) 6, (byte) 7, (byte) 8, (byte) 9).buildCommand());
        // The brightness query asks for the brightness, not the battery.
        assertEquals(CommandConstant.COMMANDCODE_SCREEN_BRIGHTNESS_SETTING, new DeviceLight(null).buildCommand()[1]);
    }

    @Test
    public void getRepliesFillTheGlobalValues() {
        // The reply content is a leading 1 and then the text. Only "1.2" is stored, so the first
        // byte is not part of the version. The return value 0 marks a complete reply.
        assertEquals(0, new DeviceVersion(null, DeviceVersion.DeviceSoftVersion).parse80BytesArray(4, new byte[]{1, '1', '.', '2'}));
        assertEquals("1.2", GlobalVarManager.getInstance().getSoftVersion());

        // The eight bytes are read as four little-endian 16-bit counts: (5,0) is 5, (3,0) is 3,
        // (0,1) is 256 and (2,0) is 2.
        assertEquals(0, new AllDataCount(null).parse80BytesArray(8, new byte[]{5, 0, 3, 0, 0, 1, 2, 0}));
        assertEquals(5, GlobalVarManager.getInstance().getSportCount());
        assertEquals(3, GlobalVarManager.getInstance().getSleepCount());
        assertEquals(256, GlobalVarManager.getInstance().getHeartRateCount());
        assertEquals(2, GlobalVarManager.getInstance().getBloodCount());
        // A reply one byte short of the eight the counts need is rejected with -1.
        assertEquals(-1, new AllDataCount(null).parse80BytesArray(7, new byte[7]));

        // Byte 2, bit 5 is KakaoTalk.
        assertEquals(0, new SwitchSetting(null).parse80BytesArray(3, new byte[]{0, 0, 0x20}));
        // The third byte 0x20 has only bit 5 set.
        assertTrue(GlobalVarManager.getInstance().isKakaoSwitch());
    }

    @Test
    public void sleepRecordsByIndexFindTheGap() {
        // Index 0 is this test's request for all records. The last argument matches the three
        // records the test plays.
        GetSleepData all = new GetSleepData(null, 0, 0L, 3);
        // A return of 3 means the record was stored and more are expected.
        assertEquals(3, all.parse80BytesArray(7, sleepRecord(1, 1000, 2)));
        // The last index arrives with index 2 missing: 4 asks for the resend of index 2.
        assertEquals(4, all.parse80BytesArray(7, sleepRecord(3, 3000, 1)));
        assertEquals(Arrays.asList(2), GlobalDataManager.getInstance().getIndexsResendCommand());
        // A request for index 2 alone takes the resent record, returns 0 and empties the resend
        // list.
        assertEquals(0, new GetSleepData(null, 2, 0L, 3).parse80BytesArray(7, sleepRecord(2, 2000, 1)));
        assertTrue(GlobalDataManager.getInstance().getIndexsResendCommand().isEmpty());
        assertEquals(3, GlobalDataManager.getInstance().getSleepDatas().size());
        // The resent record is appended after index 3, not sorted by index. Its stamp 2000
        // (0x07D0) travels as bytes 0xD0, 0x07 in sleepRecord.
        assertEquals(2000, GlobalDataManager.getInstance().getSleepDatas().getLast().sleep_time_stamp);
    }

    @Test
    public void sleepRecordOneResentByIndexKeepsTheOthers() {
        GetSleepData all = new GetSleepData(null, 0, 0L, 3);
        // Here index 1 is the gap: index 2 arrives first and is stored, and index 3 then asks for
        // a resend with 4.
        assertEquals(3, all.parse80BytesArray(7, sleepRecord(2, 2000, 1)));
        assertEquals(4, all.parse80BytesArray(7, sleepRecord(3, 3000, 1)));
        // Resending only index 1 keeps the two records already stored, which gives three in all.
        assertEquals(0, new GetSleepData(null, 1, 0L, 3).parse80BytesArray(7, sleepRecord(1, 1000, 2)));
        assertEquals(3, GlobalDataManager.getInstance().getSleepDatas().size());
    }

    @Test
    public void reminderReplyKeepsItsText() {
        RemindSetting query = new RemindSetting(null, 0);
        // The first reminder has six bytes and no text, and the return of 3 asks for more.
        assertEquals(3, query.parse80BytesArray(6, new byte[]{1, 2, 7, 15, (byte) 0x83, 1}));
        // The second reminder carries text after its six fixed bytes.
        assertEquals(3, query.parse80BytesArray(8, new byte[]{2, 7, 9, 0, 0, 1, 'G', 'o'}));
        RemindData first = GlobalDataManager.getInstance().getRemindDatas().getFirst();
        // Week byte 0x83 gives "0000011": bits 6 down to 0 are written from left to right, and bit
        // 7 is dropped.
        assertEquals("0000011", first.remind_week);
        assertNull(first.remind_text);
        assertEquals("Go", GlobalDataManager.getInstance().getRemindDatas().getLast().remind_text);
        // This six-byte reply, with 25 in its third byte, is rejected with -1.
        assertEquals(-1, query.parse80BytesArray(6, new byte[]{3, 2, 25, 0, 0, 1}));
    }

    @Test
    public void chunksAreJoinedIntoOneFrame() {
        // 26 bytes: five header bytes (start, code, action, length 20 as 20, 0), twenty content
        // bytes at 5 to 24, and the end flag at 25.
        byte[] frame = new byte[26];
        frame[0] = S;
        frame[1] = 0x23;
        frame[2] = CommandConstant.ACTION_CHECK_RESPONSE;
        frame[3] = 20;
        frame[25] = E;
        PackRecevieHelper helper = new PackRecevieHelper();
        // The first 20-byte chunk only starts a frame. The remaining 6 bytes, up to the end flag,
        // complete it, and the joined bytes equal the original frame.
        assertEquals(PackageConstant.RECEVIE_START, helper.handlePack(Arrays.copyOfRange(frame, 0, 20)).getStep());
        BaseResp resp = helper.handlePack(Arrays.copyOfRange(frame, 20, 26));
        assertEquals(PackageConstant.RECEVIE_END, resp.getStep());
        assertArrayEquals(frame, resp.getResp());
    }

    /**
     * Builds a seven-byte sleep record: index, 0, the time stamp as a little-endian 16-bit value,
     * two zeros, then the sleep type.
     */
    private static byte[] sleepRecord(int index, int time, int type) {
        return new byte[]{(byte) index, 0, (byte) time, (byte) (time >> 8), 0, 0, (byte) type};
    }
}
