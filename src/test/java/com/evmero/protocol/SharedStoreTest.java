/*
 * Robolectric tests that write watch-reported settings through the protocol layer's save helpers
 * and read them back through its getters or through raw shared-preference keys. Each test starts
 * from preferences emptied in setUp. Text alarms for every watch sit together under the one
 * "textAlarm" key. The tests check that an alarm is matched by watch address and alarm id, that a
 * store which cannot be parsed is left as it was, and that an alarm without an address is dropped.
 */
package com.evmero.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.evmero.protocol.model.datas.FunctionDeviceSupportData;
import com.evmero.protocol.model.enums.EFunctionStatus;
import com.evmero.protocol.model.settings.CustomSettingData;
import com.evmero.protocol.model.settings.TextAlarm2Setting;
import com.evmero.protocol.shareprence.SpUtil;
import com.evmero.protocol.shareprence.VpSpGetUtil;
import com.evmero.protocol.shareprence.VpSpSaveUtil;
import com.evmero.protocol.util.TextAlarmSp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** Feature flags and text alarms over the protocol layer's shared preferences. */
@RunWith(RobolectricTestRunner.class)
public class SharedStoreTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Cleared before every test, since all tests share one application context and a leftover
        // "textAlarm" entry would change the list sizes asserted below.
        SpUtil.clear(context);
    }

    @Test
    public void featureListIsSavedAndReadBack() {
        FunctionDeviceSupportData fd = new FunctionDeviceSupportData();
        fd.setTextAlarm(EFunctionStatus.SUPPORT);
        fd.setBp(EFunctionStatus.UNSUPPORT);
        fd.setSportmodelday(3);
        fd.setTemptureType(2);
        // saveDeviceFuctionA7 turns the feature record into stored flags, which the VpSpGetUtil
        // getters below read back.
        VpSpSaveUtil.getVpSpVariInstance(context).saveDeviceFuctionA7(fd);

        VpSpGetUtil get = VpSpGetUtil.getVpSpVariInstance(context);
        assertTrue(get.isSupportTextAlarm());
        assertFalse(get.isSupportBp());
        // Drink was never set on fd, and the test expects it to read as unsupported.
        assertFalse(get.isSupportDrink());
        // Only a temperature type of 2 was given, and the test expects that to count as
        // temperature support.
        assertTrue(get.isSupportReadTempture());
        assertEquals(3, get.getSportModelDay());
    }

    @Test
    public void switchesAreSavedOnOrOffAsTheWatchReportsThem() {
        CustomSettingData cs = new CustomSettingData();
        cs.setAutoHeartDetect(EFunctionStatus.SUPPORT_OPEN);
        cs.setFindPhoneUi(EFunctionStatus.SUPPORT_CLOSE);
        VpSpSaveUtil.getVpSpVariInstance(context).saveDeviceFuctionB8(cs);
        // SUPPORT_OPEN is expected to be stored as true under is_open_fivemiute_heart.
        assertTrue(SpUtil.getBoolean(context, "is_open_fivemiute_heart", false));
        // The default here is true, so a false result proves that SUPPORT_CLOSE was written as
        // false rather than left unset.
        assertFalse(SpUtil.getBoolean(context, "is_open_find_phone_ui", true));
    }

    @Test
    public void aStoreThatDoesNotParseIsKeptWhenAnAlarmIsSavedOrDeleted() {
        String stored = "[{\"BluetoothAddress\":\"AA:BB\"}]"; // an entry without its MAFlag
        // Written straight under the raw key, so TextAlarmSp finds JSON it cannot turn back into a
        // full alarm.
        SpUtil.saveString(context, "textAlarm", stored);
        TextAlarmSp sp = TextAlarmSp.getInstance(context);
        sp.saveTextAlarmOne(alarm("AA:BB", 2, "walk"));
        sp.deleteAlarmId("AA:BB", 1);
        // Neither the save nor the delete may replace the stored string with a list rebuilt from
        // scratch.
        assertEquals(stored, SpUtil.getString(context, "textAlarm", ""));
    }

    @Test
    public void textAlarmsRoundTripPerWatch() {
        TextAlarmSp sp = TextAlarmSp.getInstance(context);
        // Two alarms for AA:BB and one for CC:DD go into one shared store, in this order.
        sp.saveTextAlarmList(Arrays.asList(alarm("AA:BB", 1, "wake"), alarm("AA:BB", 2, "run"), alarm("CC:DD", 1, "other")));
        // Same address and id 2 as an existing alarm, so it replaces that entry in the second slot
        // instead of adding a third.
        sp.saveTextAlarmOne(alarm("AA:BB", 2, "walk"));

        List<TextAlarm2Setting> list = sp.getTextAlarmSetting("AA:BB");
        assertEquals(2, list.size());
        assertEquals("walk", list.get(1).getContent());
        assertEquals("0100001", list.get(1).getRepeatStatus());
        // The repeat string 0100001, read as a binary number, is 32 + 1 = 33.
        assertEquals(33, list.get(1).getRepeatIntStatus());
        // The flag joins address and alarm id: "AA:BB" + "-" + 2.
        assertEquals("AA:BB-2", list.get(1).getMAFlag());

        sp.deleteAlarmId("AA:BB", 1);
        // Deleting id 1 for AA:BB removes only that watch's alarm, and CC:DD keeps its own alarm
        // with id 1.
        assertEquals(1, sp.getTextAlarmSetting("AA:BB").size());
        assertEquals(1, sp.getTextAlarmSetting("CC:DD").size());

        // a setting without a watch address is not kept and takes nothing away
        sp.saveTextAlarmOne(alarm("", 3, "lost"));
        assertEquals(1, sp.getTextAlarmSetting("AA:BB").size());
        assertEquals(1, sp.getTextAlarmSetting("CC:DD").size());
    }

    /**
     * Every alarm gets the same repeat string 0100001 and is switched on, so tests vary only the
     * watch address, the id and the text.
     */
    private TextAlarm2Setting alarm(String mac, int id, String content) {
        TextAlarm2Setting a = new TextAlarm2Setting();
        a.setBluetoothAddress(mac);
        a.setAlarmId(id);
        a.setContent(content);
        a.setRepeatStatus("0100001");
        a.setOpen(true);
        return a;
    }
}
