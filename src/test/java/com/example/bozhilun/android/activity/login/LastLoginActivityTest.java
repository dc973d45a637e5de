/*
 * Exercises the sign-in screen and the settings sign-out with Robolectric, against a local
 * AppServer that is started before every test and stopped after it. The open helper fakes the SIM
 * number the telephony service reports before it builds the screen. Both click and open drain the
 * main looper so that posted work runs. assertSignedIn waits for the screen to finish, then checks
 * the started activity and the stored user. Sign-out is checked from the other side: the stored
 * user data goes, and the sign-in screen is the next one started.
 */
package com.example.bozhilun.android.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.TextView;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.activity.SearchDeviceActivity;
import com.example.bozhilun.android.b30.B30SysSettingActivity;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;
import com.velmenix.bluetooth.WatchPlay;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;

/** The sign-in page against AppServer (with this phone's number, with another number), and the sign-out that leads to it. */
@RunWith(RobolectricTestRunner.class)
public class LastLoginActivityTest {
    final MyApp app = MyApp.getInstance();
    AppServer server;

    /**
     * READ_PHONE_STATE is granted so that the screen may read the line-one number set in open.
     */
    @Before public void server() throws Exception {
        server = AppServer.start();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After public void stop() {
        server.stop();
    }

    /**
     * An empty line1 stands for a phone with no number, which the second test uses for the no-SIM
     * path.
     */
    public LastLoginActivity open(String line1) {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number(line1);
        LastLoginActivity login = Robolectric.buildActivity(LastLoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    public void click(LastLoginActivity login, int id) {
        login.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void assertSignedIn(LastLoginActivity login, String phone) throws Exception {
        // Sign-in finishes asynchronously, so this polls until the screen is finishing instead of
        // asserting right after the click.
        WatchPlay.until(login::isFinishing);
        assertEquals(SearchDeviceActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Both tests expect userId "1" whichever number signs in, and the stored user info JSON
        // must carry the phone that was used.
        assertEquals("1", SharedPreferencesUtils.readObject(app, "userId"));
        assertTrue(SharedPreferencesUtils.readObject(app, "saveuserinfodata").toString().contains("\"phone\":\"" + phone + "\""));
    }

    @Test public void signsInWithThisPhonesNumberAndOpensTheSearch() throws Exception {
        LastLoginActivity login = open("13800000001");
        assertEquals("13800000001", ((TextView) login.findViewById(R.id.lastLoginPhoneNumberShowTv)).getText().toString());
        click(login, R.id.lastLoginOncePhoneLoginBtn);
        assertSignedIn(login, "13800000001");
    }

    @Test public void withoutANumberItSaysSoAndAnotherNumberSignsIn() throws Exception {
        LastLoginActivity login = open("");
        click(login, R.id.lastLoginOncePhoneLoginBtn);
        // With no number, the one-tap button shows the no-SIM toast instead of signing in.
        assertEquals("未检测到SIM卡！", ShadowToast.getTextOfLatestToast());

        click(login, R.id.lastLoginPhoneOtherBtn);
        click(login, R.id.lastLoginOtherLoginBtn);
        // The empty-phone toast can arrive after the click returns, so this waits for it before
        // asserting.
        WatchPlay.until(() -> "phone is empty".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("phone is empty", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.lastLoginOtherPhoneEdit)).setText("13900000002");
        ((EditText) login.findViewById(R.id.lastLoginOtherCodeEdit)).setText("1234");
        click(login, R.id.lastLoginOtherLoginBtn);
        assertSignedIn(login, "13900000002");
    }

    @Test public void signingOutForgetsTheUserAndOpensTheSignIn() {
        // Stored first, so that the null reads at the end prove sign-out removed them.
        SharedPreferencesUtils.saveObject(app, "userId", "1");
        SharedPreferencesUtils.saveObject(app, "userInfo", "{\"userid\":\"1\"}");
        B30SysSettingActivity settings = Robolectric.setupActivity(B30SysSettingActivity.class);
        settings.findViewById(R.id.commExit_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.isFinishing());
        assertEquals(LastLoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertNull(SharedPreferencesUtils.readObject(app, "userId"));
        assertNull(SharedPreferencesUtils.readObject(app, "userInfo"));
    }
}
