/*
 * Checks that MyApp is the application Robolectric starts and that it finishes every open
 * WatchBaseActivity on request. It also checks that the AMap location client can be built in that
 * application, and that the base activity's loading dialog opens and closes.
 */
package com.example.bozhilun.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;

import com.example.bozhilun.android.base.WatchBaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void myAppIsTheApplicationAndFinishesEveryLiveScreen() {
        assertSame(RuntimeEnvironment.getApplication(), MyApp.getInstance());
        assertSame(MyApp.getInstance(), MyApp.getContext());

        WatchBaseActivity first = Robolectric.buildActivity(WatchBaseActivity.class).setup().get();
        WatchBaseActivity second = Robolectric.buildActivity(WatchBaseActivity.class).setup().get();
        // Both activities are still live here; removeALLActivity must finish each of them, not
        // just the latest.
        MyApp.getInstance().removeALLActivity();
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
    }

    /** The AMap location client refuses to be made until the app has recorded its privacy calls. */
    @Test
    public void theLocationClientCanBeMade() throws Exception {
        // Passes as long as the constructor does not throw; onDestroy releases the client right
        // away.
        new com.amap.api.location.AMapLocationClient(MyApp.getInstance()).onDestroy();
    }

    @Test
    public void loadingDialogShowsAndCloses() {
        WatchBaseActivity activity = Robolectric.buildActivity(WatchBaseActivity.class).setup().get();
        activity.showLoadingDialog("wait");
        // The dialog is taken from Robolectric's record of the newest shown dialog, so the cast
        // relies on showLoadingDialog creating a ProgressDialog.
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        activity.closeLoadingDialog();
        assertFalse(dialog.isShowing());
    }
}
