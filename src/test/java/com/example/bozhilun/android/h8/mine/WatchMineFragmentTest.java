/*
 * Hosts the account fragment in a bare FragmentActivity and checks what its header shows and where
 * its rows lead. With a saved user, the header shows the phone and "ID: " plus the user id, and
 * each row click starts one screen. With no saved user, the name line reads the sign-in text and
 * opens the last-login screen. Started activities are read from the host's shadow rather than
 * launched.
 */
package com.example.bozhilun.android.h8.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.activity.ComputeBMIActivity;
import com.example.bozhilun.android.activity.HelpCenterActivity;
import com.example.bozhilun.android.activity.MyPersonalActivity;
import com.example.bozhilun.android.activity.login.LastLoginActivity;
import com.example.bozhilun.android.b30.B30SysSettingActivity;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WatchMineFragmentTest {

    @Test
    public void showsTheSignedInUserAndEachRowOpensItsScreen() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Saved before the fragment is added, since the header is read straight after commitNow
        // with no idling.
        SharedPreferencesUtils.saveObject(host, "userInfo", "{\"userid\":\"7\",\"phone\":\"13800000000\"}");
        WatchMineFragment mine = new WatchMineFragment();
        // commitNow runs the transaction synchronously, so the fragment's view exists on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        View view = mine.getView();
        assertEquals("13800000000", ((TextView) view.findViewById(R.id.mineUserNameTv)).getText().toString());
        assertEquals("ID: 7", ((TextView) view.findViewById(R.id.mineUserIdTv)).getText().toString());

        int[] rows = {R.id.minePersonalRow, R.id.mineSettingRow, R.id.mineHelpRow, R.id.mineBmiRow};
        // Runs parallel to rows: the click on rows[i] must start screens[i].
        Class<?>[] screens = {MyPersonalActivity.class, B30SysSettingActivity.class, HelpCenterActivity.class, ComputeBMIActivity.class};
        for (int i = 0; i < rows.length; i++) {
            view.findViewById(rows[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // screen its own click started.
            assertEquals(screens[i].getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void signedOutTheAccountRowOpensTheSignIn() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WatchMineFragment mine = new WatchMineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        TextView account = mine.getView().findViewById(R.id.mineUserNameTv);
        assertEquals(host.getString(R.string.string_sign_in), account.getText().toString());
        // There is no idle here, so the sign-in screen must be started within the click itself.
        account.performClick();
        assertEquals(LastLoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
