/*
 * Robolectric tests that drive the app's HTTP helpers against a local AppServer. The server is
 * started fresh before each test and stopped after it. Replies arrive asynchronously, so each test
 * polls with await until a condition holds, then checks what was recorded. The tests cover login
 * through NohttpUtils, including cancelling a queued request, and a sleep upload that marks its
 * database row uploaded. They also cover RequestPressent reporting a failure once the server has
 * been stopped.
 */
package com.example.bozhilun.android.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.b31.km.NohttpUtils;
import com.example.bozhilun.android.commdbserver.ActiveManage;
import com.example.bozhilun.android.commdbserver.CommDBManager;
import com.example.bozhilun.android.commdbserver.CommSleepDb;
import com.example.bozhilun.android.commdbserver.UploadSleepHelper;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.zhouhai.utils.httputils.RequestPressent;
import com.example.bozhilun.android.zhouhai.utils.httputils.RequestView;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import appserver.AppServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HttpJobsTest {

    /**
     * One device address shared by the MAC upload and the sleep rows, so the server lookups in the
     * assertions can use the same key.
     */
    private static final String MAC = "AA:BB:CC:DD:EE:FF";
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        // Every test begins with a running server; the last test restarts it before returning, so
        // stopServer always has a live server to stop.
        server = AppServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Polls up to 250 times with a 20 ms sleep between tries, about five seconds in all. Each pass
     * drains the main looper, so callbacks posted there can run. The condition is checked before
     * the first sleep, so an already-true condition costs no wait. The final assertTrue fails the
     * test if the condition never became true.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    /**
     * Records each listener callback in order as a string: "start" plus what, the reply JSON text,
     * "failed", or "finish" plus what. The tests then assert on that sequence.
     */
    private static OnResponseListener<JSONObject> collect(List<String> events) {
        return new OnResponseListener<JSONObject>() {
            public void onStart(int what) {
                events.add("start" + what);
            }

            public void onSucceed(int what, Response<JSONObject> response) {
                events.add(response.get().toString());
            }

            public void onFailed(int what, Response<JSONObject> response) {
                events.add("failed");
            }

            public void onFinish(int what) {
                events.add("finish" + what);
            }
        };
    }

    @Test
    public void loginThroughNohttpGivesTheUserAndRefusesAnEmptyPhone() throws Exception {
        List<String> events = new ArrayList<>();
        NohttpUtils http = NohttpUtils.getNoHttpUtils();
        String url = "https://api.watch.example/user/submitLogin";
        // Request 5 is queued and then cancelled at once. The later checks that the first event is
        // start0 and that there are exactly three events show that nothing from request 5 was
        // delivered.
        http.getModelRequestJSONObject(5, url, "{\"phone\":\"13800000000\"}", collect(events));
        http.cancleHttpPost(5);
        http.getModelRequestJSONObject(0, url, "{\"phone\":\"13800000000\",\"code\":\"110\",\"loginType\":\"1\"}", collect(events));
        // Once finish0 is seen, the events are start0, the reply JSON and finish0, in that order.
        await(() -> events.contains("finish0"));
        assertEquals("start0", events.get(0));
        JSONObject reply = new JSONObject(events.get(1));
        assertEquals(200, reply.getInt("code"));
        // The returned user id is kept to check, at the end, that the MAC was recorded for this
        // user.
        String userId = reply.getJSONObject("data").getString("userid");
        assertEquals("1990-01-01", reply.getJSONObject("data").getString("birthday"));
        assertEquals(3, events.size());

        events.clear();
        // An empty phone still arrives through onSucceed, with the refusal carried as code 401
        // inside the JSON body rather than as a failed request.
        http.getModelRequestJSONObject(1, url, "{\"phone\":\"\",\"code\":\"110\"}", collect(events));
        await(() -> events.contains("finish1"));
        assertEquals(401, new JSONObject(events.get(1)).getInt("code"));

        // The user id is saved before updateUserMac runs. The await then requires the server to
        // report MAC for exactly that id.
        SharedPreferencesUtils.saveObject(MyApp.getContext(), "userId", userId);
        ActiveManage.getActiveManage().updateUserMac(MyApp.getContext(), "W37", MAC);
        await(() -> MAC.equals(server.macOf(userId)));
    }

    @Test
    public void sleepUploadSendsTheDayAndMarksTheRowsUploaded() throws Exception {
        SharedPreferencesUtils.saveObject(MyApp.getContext(), "userId", "7");
        String day = WatchUtils.obtainFormatDate(2);
        // The 450 and "06:40" arguments are the values the server's stored row must echo as
        // sleeplen and waketime.
        CommDBManager.getCommDBManager().saveCommSleepDbData("W30", MAC, day, 200, 250, 10, 450, "23:00", "06:40", 2);
        UploadSleepHelper.findSleepUpload(MAC, "7", day);
        // Waits until the first row returned for this MAC, user and day is flagged as uploaded.
        await(() -> CommDBManager.getCommDBManager().findCommSleepForUpload(MAC, "7", day).get(0).isUpload());
        // The server keys stored sleep rows as user id, MAC and day joined by slashes.
        JSONObject row = server.sleeps().get("7/" + MAC + "/" + day);
        assertEquals("450", row.getString("sleeplen"));
        assertEquals("06:40", row.getString("waketime"));
        // After the upload the query still returns the row, and exactly one, so uploading adds no
        // second copy.
        List<CommSleepDb> again = CommDBManager.getCommDBManager().findCommSleepForUpload(MAC, "7", day);
        assertEquals(1, again.size());
    }

    @Test
    public void requestPresenterReportsAFailureWhenTheServerIsGone() throws Exception {
        // The address is taken while the server is running; stopping it afterwards guarantees that
        // the request fails.
        String url = server.url() + "/theme/moy/moy_w35.json";
        server.stop();
        List<String> events = new ArrayList<>();
        RequestPressent pressent = new RequestPressent();
        pressent.attach(new RequestView() {
            public void showLoadDialog(int what) {
                events.add("show");
            }

            public void closeLoadDialog(int what) {
                events.add("close");
            }

            public void successData(int what, Object object, int id) {
                events.add("data");
            }

            public void failedData(int what, Throwable e) {
                events.add("failed");
            }
        });
        pressent.getRequestJSONObject(0, url, MyApp.getContext(), 0);
        await(() -> events.contains("close"));
        // The view must see show, failed and close in that order, and never data.
        assertEquals("[show, failed, close]", events.toString());
        // Restarted so that the @After stop has a running server.
        server = AppServer.start();
    }
}
