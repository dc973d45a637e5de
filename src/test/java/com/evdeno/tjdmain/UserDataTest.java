/*
 * Tests for the app's key-value settings and user profile. ICC_APPData holds global keys and keys
 * scoped to a user. UserInfo2 writes locale-dependent defaults when the profile is first read, and
 * DeviceInfoEncoder turns that profile into a hex string. Every test starts from TjdTest.fresh(),
 * so the defaults are written anew each time.
 */
package com.evdeno.tjdmain;

import static org.junit.Assert.assertEquals;

import com.evdeno.tjdmain.devices.btv1.DeviceInfoEncoder;
import com.evdeno.tjdmain.icentre.ICC_APPData;
import com.evdeno.tjdmain.icentre.UserInfo2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class UserDataTest {

    @Before
    public void setUp() {
        TjdTest.fresh();
    }

    @Test
    public void appDataKeepsGlobalAndPerUserValues() {
        ICC_APPData data = ICC_APPData.GetInstance();
        // Unknown keys read as an empty string or 0, not null.
        assertEquals("", data.getStringData("missing"));
        assertEquals(0, data.getIntData("missing"));
        data.setIntData("n", 7);
        data.setDbString("myInfo_unit", "A", "CM KG");
        assertEquals(7, data.getIntData("n"));
        assertEquals("CM KG", data.getDbString("myInfo_unit", "A"));
        // A value stored for user "A" is not visible under user "B".
        assertEquals("", data.getDbString("myInfo_unit", "B"));
    }

    @Test
    public void firstRunWritesImperialDefaultsOutsideChina() {
        assertEquals("0000000000", UserInfo2.getUserId());
        assertEquals("IN LB", UserInfo2.getUnit());
        assertEquals("5'7\"ft-in", UserInfo2.getHeight());
        assertEquals("132LB", UserInfo2.getWeight());
        UserInfo2.setUserId("42");
        // The new user id has no unit stored, so the first-run defaults belong only to the
        // starting user.
        assertEquals("", UserInfo2.getUnit());
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void firstRunWritesMetricDefaultsInChina() {
        assertEquals("CM KG", UserInfo2.getUnit());
        assertEquals("170CM", UserInfo2.getHeight());
    }

    @Test
    public void deviceInfoPacksGenderHeightWeightAndAge() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        UserInfo2.setGender("1");
        UserInfo2.setBirthday("1990-05-01");
        // Age is the current year minus 1990 as two uppercase hex digits; in 2024 that is 34,
        // giving "22".
        String age = String.format("%02X", year - 1990);
        // imperial 5'7" and 132 lb: 170 cm, 59 kg
        assertEquals("01AA3B" + age, DeviceInfoEncoder.encodeDeviceInfo());

        // Metric values go in unchanged after the gender byte 01: 180 becomes B4 and 75 becomes
        // 4B.
        UserInfo2.setUnit("CM KG");
        UserInfo2.setHeight("180CM");
        UserInfo2.setWeight("75KG");
        assertEquals("01B44B" + age, DeviceInfoEncoder.encodeDeviceInfo());
    }
}
