/*
 * Runs the firmware update checker and the watch-face HTTP helper against a local AppServer, which
 * is started before each test and stopped after it, and seeds that server with firmware images and
 * themes. The firmware checks report through listeners, so the tests wait on latches for up to ten
 * seconds. Watch-face downloads are checked as soon as downloadFile returns, because the listener
 * has already been told by then.
 */
package com.evmero.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.evmero.protocol.http.ApiHttpClient;
import com.evmero.protocol.listener.oad.OnDownLoadListener;
import com.evmero.protocol.listener.oad.OnGetOadVersionListener;
import com.evmero.protocol.listener.oad.OnUpdateCheckListener;
import com.evmero.protocol.model.TUiTheme;
import com.evmero.protocol.model.datas.UIDataServer;
import com.evmero.protocol.model.enums.ECpuType;
import com.evmero.protocol.model.settings.OadSetting;
import com.evmero.protocol.parser.OadUpdateChecker;
import com.evmero.protocol.util.UiServerHttpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import appserver.AppServer;

/** Firmware check and download, and server watch faces, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        VPOperateManager.getMangerInstance(RuntimeEnvironment.getApplication());
        // The manager singleton is made first, and its static context is then pointed at the
        // Robolectric application.
        VPOperateManager.mContext = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private OadSetting setting() {
        // Device number 31 at version 1.0.5, with the host URL pointed at the local server so
        // every check goes there.
        OadSetting s = new OadSetting("D1:22:33:44:55:66", "1.0.5", "0", 31, false);
        s.setHostUrl(server.url());
        return s;
    }

    @Test
    public void firmwareCheckFindsTheNewerVersionThenDownloadsAndVerifiesIt() throws Exception {
        // A 3000-byte image whose bytes count up modulo 256; its length is checked after the
        // download.
        byte[] image = new byte[3000];
        for (int i = 0; i < image.length; i++) image[i] = (byte) i;
        server.addFirmware("31", "1.1.0", "fixes", image);

        final String[] info = new String[1];
        final CountDownLatch versionDone = new CountDownLatch(1);
        // With a version listener the checker only reports; 1.1.0 is newer than 1.0.5, so the
        // expected line is "31 1.1.0 fixes true".
        new OadUpdateChecker(RuntimeEnvironment.getApplication(), setting(), (OnGetOadVersionListener) (number, version, des, newer) -> {
            info[0] = number + " " + version + " " + des + " " + newer;
            versionDone.countDown();
        }).checkUpdate();
        assertTrue(versionDone.await(10, TimeUnit.SECONDS));
        assertEquals("31 1.1.0 fixes true", info[0]);

        final CountDownLatch checked = new CountDownLatch(1);
        // With an update listener the same check downloads the image, and onCheckSuccess gives the
        // saved path.
        new OadUpdateChecker(RuntimeEnvironment.getApplication(), setting(), new OnUpdateCheckListener() {
            public void onNetVersionInfo(int deviceNumber, String deviceVersion, String des) { }
            public void onDownLoadOadFile(float progress) { }
            public void onCheckSuccess(String file) {
                info[0] = file;
                checked.countDown();
            }
            public void onCheckFail(int endState) { }
            public void findOadDevice(String address, ECpuType cpu) { }
            public void unKnowCpu() { }
        }).checkUpdate();
        assertTrue(checked.await(10, TimeUnit.SECONDS));
        assertTrue(info[0], info[0].endsWith("31_1.1.0.bin"));
        // The saved file must be exactly as long as the image on the server.
        assertEquals(3000, new File(info[0]).length());
    }

    @Test
    public void serverWatchFacesListedForTheDialShapeAndDownloaded() throws Exception {
        server.addTheme(1, "round-blue", new byte[]{1, 2, 3, 4});
        server.addTheme(2, "square-red", new byte[]{5, 6});
        // The theme client reads this static base URL, so it is set to the local server's /api/
        // path.
        ApiHttpClient.baseUrl = server.url() + "/api/";
        UIDataServer dial = new UIDataServer(1, 2, 1, 0x1000, 0, 1, 0, 1, 1);
        List<TUiTheme> themes = new UiServerHttpUtil().getThemeInfo(dial, "31", "1.0.5", "2", "1");
        // Of the two themes on the server, only "round-blue" is expected back for this dial.
        assertEquals(1, themes.size());
        assertEquals("round-blue", themes.get(0).getName());

        File dest = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.bin");
        final boolean[] finished = new boolean[1];
        new UiServerHttpUtil().downloadFile(themes.get(0).getFileUrl(), dest.getPath(), new OnDownLoadListener() {
            public void onFinish() { finished[0] = true; }
            public void onProgress(float progress) { }
        });
        // downloadFile has already finished when it returns: onFinish was called and all 4 bytes
        // were written.
        assertTrue(finished[0]);
        assertEquals(4, Files.readAllBytes(dest.toPath()).length);

        finished[0] = false;
        try {
            // A path the server does not have must throw IOException without calling onFinish.
            new UiServerHttpUtil().downloadFile(server.url() + "/files/none", dest.getPath(), new OnDownLoadListener() {
                public void onFinish() { finished[0] = true; }
                public void onProgress(float progress) { }
            });
            fail("a file the server lacks is no download");
        } catch (IOException expected) {
            assertFalse(finished[0]);
        }
    }

    @Test
    public void firmwareWhoseMiddlePartIsHigherIsNewerThanALongerLastPart() throws Exception {
        server.addFirmware("31", "1.3.0", "fixes", new byte[10]);
        OadSetting s = setting();
        // Compared part by part as numbers, 1.3.0 is newer than 1.2.10: the middle parts 3 and 2
        // decide before the last parts 0 and 10 are reached.
        s.setDeviceVersion("1.2.10");
        final String[] info = new String[1];
        final CountDownLatch versionDone = new CountDownLatch(1);
        new OadUpdateChecker(RuntimeEnvironment.getApplication(), s, (OnGetOadVersionListener) (number, version, des, newer) -> {
            info[0] = version + " " + newer;
            versionDone.countDown();
        }).checkUpdate();
        assertTrue(versionDone.await(10, TimeUnit.SECONDS));
        assertEquals("1.3.0 true", info[0]);
    }
}
