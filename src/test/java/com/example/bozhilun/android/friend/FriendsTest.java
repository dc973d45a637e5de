/*
 * Plays several users of one phone against AppServer. Each sign-in through the login page replaces
 * the stored "userId", so the W37 home, the friend pages and the uploads act as whoever signed in
 * last. Tests switch users by signing in again and drive the pages by clicks. They check both the
 * screens and AppServer's own record of requests, friendships, likes, uploaded days and sharing.
 * The helpers read list rows as they would show and poll with until, because answers may arrive
 * later.
 */
package com.example.bozhilun.android.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.provider.ContactsContract;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.widgets.PickerPlay;
import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.activity.MyPersonalActivity;
import com.example.bozhilun.android.activity.login.LastLoginActivity;
import com.example.bozhilun.android.activity.login.LastLoginActivityTest;
import com.example.bozhilun.android.b30.bean.B30HalfHourDao;
import com.example.bozhilun.android.b30.service.FriendsUploadServices;
import com.example.bozhilun.android.b30.women.WomenDetailActivity;
import com.example.bozhilun.android.b31.B31HomeTest;
import com.example.bozhilun.android.commdbserver.CommDBManager;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.example.bozhilun.android.yak.YakContactActivityTest;
import com.example.bozhilun.android.zhouhai.ZhouhaiScreensTest;
import com.example.bozhilun.android.zhouhai.ble.W37HomeActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.roughike.bottombar.BottomBar;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;
import com.velmenix.bluetooth.WatchPlay;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import appserver.AppServer;

import java.time.LocalDate;

/**
 * The friends jobs of two (or three) users on this phone, each signed in in turn as on their own
 * phones, from the W37 home's tabs, against AppServer.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {
    /**
     * Phone numbers of the three users, and the watch mac under which uploads are stored.
     */
    static final String A = "13800000001", B = "13900000002", C = "13700000003", MAC = "00:11:22:33:44:52";
    final MyApp app = MyApp.getInstance();
    /**
     * today is fixed when the test instance is built; uploads and server queries all use it.
     */
    final String today = WatchUtils.getCurrentDate();
    AppServer server;

    /**
     * A fresh AppServer for each test, so accounts, requests and friendships never carry over.
     */
    @Before public void server() throws Exception {
        server = AppServer.start();
    }

    @After public void stop() {
        server.stop();
    }

    /** Signs in with this phone's number on the sign-in page; the user's id. */
    public static String signIn(String phone) throws Exception {
        // READ_PHONE_STATE is granted first so the sign-in page finds it allowed.
        shadowOf(MyApp.getInstance()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LastLoginActivityTest steps = new LastLoginActivityTest();
        LastLoginActivity page = steps.open(phone);
        steps.click(page, R.id.lastLoginOncePhoneLoginBtn);
        // Returns only once the page finishes, so the id read next is the one this sign-in stored,
        // replacing any earlier user's.
        WatchPlay.until(page::isFinishing);
        return (String) SharedPreferencesUtils.readObject(MyApp.getInstance(), "userId");
    }

    /** The W37 home on a tab (1 friends, 2 mine). */
    static W37HomeActivity home(int tab) {
        // Each call builds a new home, which reads the currently signed-in user's data; the idle
        // lets the tab switch settle.
        W37HomeActivity home = Robolectric.buildActivity(W37HomeActivity.class).setup().get();
        ((BottomBar) home.findViewById(R.id.h18i_bottomBar)).selectTabAtPosition(tab);
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** The page that clicking v opens, with the intent it was given. */
    static <T extends Activity> T opens(Activity from, View v, Class<T> page) {
        // The started intent is taken off the queue, and the class check catches a click that
        // opened some other page. Building from that intent hands its extras to the new page.
        ZhouhaiScreensTest.click(v);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /** Row i of a list or recycler view as it shows (null when it has fewer rows). */
    public static View row(View list, int i) {
        // For a ListView the adapter builds the row afresh with no recycled view, so it reflects
        // current data without a layout pass. An index at or past getCount() gives null.
        if (list instanceof ListView) {
            ListView l = (ListView) list;
            return i < l.getAdapter().getCount() ? l.getAdapter().getView(i, null, l) : null;
        }
        RecyclerView r = (RecyclerView) list;
        // A RecyclerView binds holders only during layout, so it is measured and laid out at 720
        // by 2000 px first. A position beyond the data, or not laid out in that area, gives null.
        r.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 720, 2000);
        RecyclerView.ViewHolder holder = r.findViewHolderForAdapterPosition(i);
        return holder == null ? null : holder.itemView;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The rows of a detail page's list (item_w35_detail_row): "time value" each. */
    public static java.util.List<String> detailRows(View list) {
        java.util.List<String> rows = new java.util.ArrayList<>();
        // Reads from row 0 until row returns null, the next index always being the count read so
        // far. Each entry joins time and value with a space, as in "07:30 66 bpm".
        for (View row; (row = row(list, rows.size())) != null; )
            rows.add(text(row, R.id.itemW35DetailTimeTv) + " " + text(row, R.id.itemW35DetailValueTv));
        return rows;
    }

    static String rowText(View list, int i) {
        // null when the row is not there yet, so callers can poll on it.
        View row = row(list, i);
        return row == null ? null : text(row, R.id.friendRowTv);
    }

    /**
     * Like BooleanSupplier, but allowed to throw, so checks can call server or view code directly.
     */
    interface Check {
        boolean ok() throws Exception;
    }

    /** Waits (idling the main looper) until the check holds, then asserts it. */
    static void until(Check check) throws Exception {
        // A check that throws, say rowText returning null before endsWith, counts as not yet true
        // instead of ending the wait.
        WatchPlay.until(() -> {
            try {
                return check.ok();
            } catch (Exception e) {
                return false;
            }
        });
        // Checking once more after the wait turns a timeout into a failure, with the check's own
        // exception if it throws.
        assertTrue(check.ok());
    }

    @Test public void aUserFindsAnotherAsksAndTheOtherAcceptsOrRefuses() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(YakContactActivityTest.PhoneContacts.class, ContactsContract.AUTHORITY);
        // B and C sign in first so their accounts and ids exist; A signs in last and is the
        // current user.
        String b = signIn(B), c = signIn(C), a = signIn(A);
        W37HomeActivity home = home(1);
        ((EditText) home.findViewById(R.id.edit_seach)).setText(B);
        // With B's number in the search box, the find button opens the add page, which shows the
        // result card once the server answers.
        AddNewFriendActivity add = opens(home, home.findViewById(R.id.frend_find_ok), AddNewFriendActivity.class);
        until(() -> add.findViewById(R.id.find_frend_item).getVisibility() == View.VISIBLE);
        assertEquals(B, text(add, R.id.user_names));
        ZhouhaiScreensTest.click(add.findViewById(R.id.btn_find));
        // btn_find sends A's request, which the server keeps as waiting until B answers.
        until(() -> "waiting".equals(server.requestState(a, b)));

        // a contact's number that nobody signed in with
        W37HomeActivity mine = home(2);
        AddNewFriendActivity none = opens(mine, mine.findViewById(R.id.findFriends), AddNewFriendActivity.class);
        View contacts = none.findViewById(R.id.frend_list_phone);
        // Row 1 of the phone contacts is Bob with 789, two spaces between name and number; nobody
        // signed in with 789.
        until(() -> "Bob  789".equals(rowText(contacts, 1)));
        ZhouhaiScreensTest.click(row(contacts, 1));
        EditText number = none.findViewById(R.id.edit_seach);
        assertEquals("789", number.getText().toString());
        // Tapping the contact copies its number into the search box. No account has 789, so the
        // box gets the not-found error and no result card shows.
        until(() -> number.getError() != null);
        assertEquals(app.getString(R.string.friend_not_found), number.getError().toString());
        assertEquals(View.GONE, none.findViewById(R.id.find_frend_item).getVisibility());

        // C signs in and asks B the same way, so B has two waiting requests.
        signIn(C);
        mine = home(2);
        AddNewFriendActivity cAsks = opens(mine, mine.findViewById(R.id.findFriends), AddNewFriendActivity.class);
        ((EditText) cAsks.findViewById(R.id.edit_seach)).setText(B);
        ZhouhaiScreensTest.click(cAsks.findViewById(R.id.frend_find_ok));
        until(() -> cAsks.findViewById(R.id.find_frend_item).getVisibility() == View.VISIBLE);
        ZhouhaiScreensTest.click(cAsks.findViewById(R.id.btn_find));
        until(() -> "waiting".equals(server.requestState(c, b)));

        // B sees both on the friends page's requests tab and answers them
        signIn(B);
        mine = home(2);
        FriendActivity friends = opens(mine, mine.findViewById(R.id.card_frend), FriendActivity.class);
        TabLayout tabs = friends.findViewById(R.id.m_tablayout);
        // Tab 1 of the friends page lists incoming requests; a second row means both arrived, and
        // A's comes first.
        tabs.getTabAt(1).select();
        View asking = friends.findViewById(R.id.recycler_unfrend);
        until(() -> row(asking, 1) != null);
        assertEquals(A, rowText(asking, 0));
        NewFriendApplyActivity apply = opens(friends, row(asking, 0), NewFriendApplyActivity.class);
        View received = apply.findViewById(R.id.friendApplyRecyclerView);
        until(() -> row(received, 1) != null);
        // Action 1 accepts a request; the server must then hold the friendship in both directions.
        ZhouhaiScreensTest.click(row(received, 0).findViewById(R.id.friendRowAction1)); // accept A
        until(() -> server.areFriends(a, b) && server.areFriends(b, a));
        until(() -> rowText(received, 0).endsWith(app.getString(R.string.friend_accepted)));
        // Action 2 refuses C. The server marks the request refused with no friendship, and the row
        // reads C, three spaces and the refused word. The accept action is hidden.
        ZhouhaiScreensTest.click(row(received, 1).findViewById(R.id.friendRowAction2)); // refuse C
        until(() -> "refused".equals(server.requestState(c, b)));
        assertFalse(server.areFriends(c, b));
        until(() -> (C + "   " + app.getString(R.string.friend_refused)).equals(rowText(received, 1)));
        assertEquals(View.GONE, row(received, 1).findViewById(R.id.friendRowAction1).getVisibility());

        // A's own requests show the answer
        signIn(A);
        mine = home(2);
        FriendActivity aFriends = opens(mine, mine.findViewById(R.id.card_frend), FriendActivity.class);
        Toolbar bar = aFriends.findViewById(R.id.toolbar_normal);
        // The requests item is found by the R.string.friend_requests value. Triggering it starts
        // NewFriendApplyActivity, built here from that intent.
        bar.getMenu().performIdentifierAction(R.string.friend_requests, 0);
        NewFriendApplyActivity own = Robolectric.buildActivity(NewFriendApplyActivity.class, shadowOf(aFriends).getNextStartedActivity()).setup().get();
        View sent = own.findViewById(R.id.friendMyApplyRecordRecyclerView);
        // A's sent list shows B as accepted.
        until(() -> (B + "   " + app.getString(R.string.friend_accepted)).equals(rowText(sent, 0)));
    }

    /** a and b (signed in last) become friends through the app's client; the pages are the first test's. */
    void befriend(String aPhone, String bPhone) throws Exception {
        // b signs in first so both have ids, and a, now current, applies through FriendApi. Then b
        // signs in again and accepts, and stays signed in when this returns.
        String b = signIn(bPhone), a = signIn(aPhone);
        FriendApi.post(app, "apply", null, "friendId", b);
        until(() -> server.requestState(a, b) != null);
        signIn(bPhone);
        FriendApi.post(app, "answer", null, "friendId", a, "accept", true);
        until(() -> server.areFriends(a, b));
    }

    /** The signed-in user's app uploads the day the watch gave (the steps through CommDBManager). */
    JSONObject upload(int steps) throws Exception {
        String me = (String) SharedPreferencesUtils.readObject(app, "userId");
        SharedPreferencesUtils.saveObject(app, "mylanmac", MAC);
        CommDBManager.getCommDBManager().saveCommCountStepDate("W37", MAC, today, steps);
        // The service is created and started by hand. The wait holds until the server's copy of
        // this user's day has the saved step count.
        Robolectric.buildService(FriendsUploadServices.class).create().startCommand(0, 1);
        until(() -> server.friendDay(me, today) != null && server.friendDay(me, today).optInt("steps") == steps);
        return server.friendDay(me, today);
    }

    @Test public void friendsAreRankedByTheirUploadedStepsAndLiked() throws Exception {
        // befriend leaves B signed in, so B's id is read and B's 8000 steps are uploaded before A
        // signs in and uploads 5000.
        befriend(A, B);
        String b = (String) SharedPreferencesUtils.readObject(app, "userId");
        upload(8000);
        String a = signIn(A);
        upload(5000);

        W37HomeActivity home = home(1);
        ListView ranking = home.findViewById(R.id.w30s_listView);
        until(() -> row(ranking, 1) != null);
        // Rows run from most steps down, each with rank, number, steps and like count.
        assertEquals("1. " + B + " · 8000 steps · ♥ 0", rowText(ranking, 0));
        assertEquals("2. " + A + " · 5000 steps · ♥ 0", rowText(ranking, 1));
        // A's own row hides the like action.
        assertEquals(View.GONE, row(ranking, 1).findViewById(R.id.friendRowAction1).getVisibility());
        ZhouhaiScreensTest.click(row(ranking, 0).findViewById(R.id.friendRowAction1)); // like B
        // Liking B is recorded on the server for today. The row then shows one like and hides the
        // button, so it cannot send a second like.
        until(() -> server.liked(a, b, today));
        until(() -> rowText(ranking, 0).endsWith("♥ 1"));
        assertEquals(View.GONE, row(ranking, 0).findViewById(R.id.friendRowAction1).getVisibility());

        signIn(B);
        W37HomeActivity mine = home(2);
        FriendActivity friends = opens(mine, mine.findViewById(R.id.card_frend), FriendActivity.class);
        until(() -> "8000".equals(text(friends, R.id.myFriendMineStepTv)));
        // On B's page B ranks first with 8000 steps and A's one like; the friend list shows A
        // ranked second.
        assertEquals("1", text(friends, R.id.myFriendPositionTv));
        assertEquals("1", text(friends, R.id.myFriendMineZanCountTv));
        assertEquals("2. " + A + " · 5000 steps · ♥ 0", rowText(friends.findViewById(R.id.recycler_frend), 0));
        // The like-count row opens the list of who liked B, with A first.
        FrendLoveMineActivity fans = opens(friends, friends.findViewById(R.id.myFriendMineLin), FrendLoveMineActivity.class);
        until(() -> A.equals(rowText(fans.findViewById(R.id.rec_list_loveme), 0)));
    }

    /** A's view of B's day from the friends tab. */
    FrendDataActivity openBsDay() throws Exception {
        W37HomeActivity home = home(1);
        ListView ranking = home.findViewById(R.id.w30s_listView);
        // B tops the ranking with 8000 steps, so the wait is for row 0 to hold B's number before
        // it is opened.
        until(() -> rowText(ranking, 0) != null && rowText(ranking, 0).contains(B));
        FrendDataActivity day = opens(home, row(ranking, 0), FrendDataActivity.class);
        until(() -> "8000".equals(text(day, R.id.frend_step_number)));
        return day;
    }

    @Test public void aFriendsDayShowsWhatIsSharedAndHidingSleepHidesIt() throws Exception {
        befriend(A, B);
        String b = (String) SharedPreferencesUtils.readObject(app, "userId");
        CommDBManager db = CommDBManager.getCommDBManager();
        // B's sleep, heart and blood summaries for today are saved locally before the upload, so
        // they go along with it.
        db.saveCommSleepDbData("W37", MAC, today, 120, 330, 0, 450, "23:00", "06:30", 2);
        db.saveCommHeartData("W37", MAC, today, 90, 60, 72);
        db.saveCommBloodData(MAC, today, 121, 79);
        // the hours and half hours as the W37 sync keeps them
        JSONArray hours = new JSONArray().put(new JSONObject().put("stepDate", "08:00").put("stepValue", "3000"))
                .put(new JSONObject().put("stepDate", "09:00").put("stepValue", "5000"));
        B30HalfHourDao.getInstance().saveW30SportData(today, MAC, "sport", new JSONObject().put("countSteps", "8000").put("countDiscance", "5.6")
                .put("countKcal", "338").put("stepDetail", hours.toString()).toString());
        JSONArray halfHours = new JSONArray().put(new JSONObject().put("time", "07:00").put("value", 0))
                .put(new JSONObject().put("time", "07:30").put("value", 66)).put(new JSONObject().put("time", "08:00").put("value", 91));
        B30HalfHourDao.getInstance().saveW30HeartDetail(today, MAC, "rate", new JSONObject().put(today, halfHours.toString()).toString());
        // The server's copy of the day keeps the sleep total of 450 and the distance that A's
        // pages show below.
        JSONObject kept = upload(8000);
        assertEquals(450, kept.getJSONObject("sleep").getInt("total"));
        assertEquals(5.644, kept.getDouble("distance"), 0); // 170 cm, as the sign-in gave

        signIn(A);
        FrendDataActivity day = openBsDay();
        assertEquals("5.644", text(day, R.id.frend_step_dis));
        assertEquals("338.6", text(day, R.id.frend_step_kcl));
        assertEquals("450", text(day, R.id.frend_sleep_time));
        assertEquals("90", text(day, R.id.frend_hrart_max));
        assertEquals("121/79", text(day, R.id.frend_bp_average));
        FrendSleepActivity sleep = opens(day, day.findViewById(R.id.rela_sleep), FrendSleepActivity.class);
        until(() -> "450".equals(text(sleep, R.id.detailAllSleepTv)));
        assertEquals("23:00", text(sleep, R.id.detailStartSleepTv));
        RatingBar stars = sleep.findViewById(R.id.detailSleepQuitRatingBar);
        assertEquals(2.5f, stars.getRating(), 0f); // 120 of 450 minutes deep: 2.67 stars, in half stars
        FrendHeartActivity heart = opens(day, day.findViewById(R.id.rela_heart), FrendHeartActivity.class);
        until(() -> "72".equals(text(heart, R.id.detailHeartAvgTv)));
        // The 07:00 half hour holds 0 and is left out; only the two nonzero half hours are listed.
        assertEquals("[07:30 66 bpm, 08:00 91 bpm]", detailRows(heart.findViewById(R.id.b30HeartDetailRecyclerView)).toString());
        java.util.List<?> slots = org.robolectric.util.ReflectionHelpers.getField(heart.findViewById(R.id.b30HeartDetailView), "rateDataList");
        // Half-hour slots count from midnight as hour times two, plus one for :30: 07:30 is 15 and
        // 08:00 is 16.
        assertEquals("[66, 91]", slots.subList(15, 17).toString()); // the chart's 07:30 and 08:00 half hours
        NewFriendBpActivity bp = opens(day, day.findViewById(R.id.rela_bp), NewFriendBpActivity.class);
        until(() -> "121/79 mmHg".equals(rowText(bp.findViewById(R.id.friendDetailBloadRecyclerView), 0)));
        FrendStepActivity step = opens(day, day.findViewById(R.id.rela_step), FrendStepActivity.class);
        until(() -> "8000".equals(text(step, R.id.countStepTv)));
        assertEquals("[08:00 3000, 09:00 5000]", detailRows(step.findViewById(R.id.b30StepDetailRecyclerView)).toString());
        // The bar chart's top is the larger hourly value, 5000.
        assertEquals(5000f, ((com.github.mikephil.charting.charts.BarChart) step.findViewById(R.id.b30BarChart)).getData().getYMax(), 0f);
        ZhouhaiScreensTest.click(step.findViewById(R.id.commArrowLeft)); // nothing uploaded the day before
        // For a day without data the total reads "--" and the list is empty.
        until(() -> "--".equals(text(step, R.id.countStepTv)));
        assertEquals("[]", detailRows(step.findViewById(R.id.b30StepDetailRecyclerView)).toString());

        // B stops sharing sleep
        signIn(B);
        W37HomeActivity mine = home(2);
        FriendActivity friends = opens(mine, mine.findViewById(R.id.card_frend), FriendActivity.class);
        ((Toolbar) friends.findViewById(R.id.toolbar_normal)).getMenu().performIdentifierAction(R.string.friend_sharing, 0);
        FrendSettingActivity sharing = Robolectric.buildActivity(FrendSettingActivity.class, shadowOf(friends).getNextStartedActivity()).setup().get();
        android.widget.ToggleButton sleepSwitch = sharing.findViewById(R.id.switch_sleep);
        // Sleep sharing starts on; one tap turns it off on the server, while step sharing stays
        // on.
        until(sleepSwitch::isChecked);
        ZhouhaiScreensTest.click(sleepSwitch);
        until(() -> !server.sharing(b).getBoolean("sleep"));
        assertTrue(server.sharing(b).getBoolean("step"));

        signIn(A);
        FrendDataActivity again = openBsDay();
        // With sleep hidden, the day page shows "--" for sleep but still shows the heart maximum.
        assertEquals("--", text(again, R.id.frend_sleep_time));
        assertEquals("90", text(again, R.id.frend_hrart_max));
        FrendSleepActivity noSleep = opens(again, again.findViewById(R.id.rela_sleep), FrendSleepActivity.class);
        until(() -> "--".equals(text(noSleep, R.id.detailAllSleepTv))); // the no-data text shows before the answer too
        assertEquals(View.VISIBLE, noSleep.findViewById(R.id.text_sleep_nodata).getVisibility());
        // Hidden sleep leaves the rating empty too.
        assertEquals(0f, ((RatingBar) noSleep.findViewById(R.id.detailSleepQuitRatingBar)).getRating(), 0f);
    }

    @Test @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aFriendsCyclePageShowsTheStateOfTheDayPicked() throws Exception {
        befriend(A, B);
        WomenDetailActivity women = Robolectric.setupActivity(WomenDetailActivity.class);
        women.findViewById(R.id.b36JingqiSaveBtn).performClick(); // a 5-day period from today, every 28 days
        upload(8000);

        signIn(A);
        FrendDataActivity day = openBsDay();
        // Today lies in the period saved above, so the status shows the period.
        assertEquals(app.getString(R.string.women_period), text(day, R.id.friendHomeWomenStatusTv));
        FriendWomenActivity cycle = opens(day, day.findViewById(R.id.friendWomenLin), FriendWomenActivity.class);
        until(() -> app.getString(R.string.women_period).equals(text(cycle, R.id.friendWomenShowWomenStateTv)));
        assertEquals(today, text(cycle, R.id.friendWomenShowChooseDateTv));
        ZhouhaiScreensTest.click(cycle.findViewById(R.id.friendWomenCurrDateLeft)); // the previous cycle's last day
        // One day back from today is the cycle state safe.
        assertEquals(WatchUtils.obtainAroundDate(today, true), text(cycle, R.id.friendWomenShowChooseDateTv));
        assertEquals(app.getString(R.string.friend_women_safe), text(cycle, R.id.friendWomenShowWomenStateTv));
        // the shown month's last week is on the screen, and a day there is picked with a tap
        LocalDate shownDay = LocalDate.now().minusDays(1), picked = shownDay.withDayOfMonth(shownDay.lengthOfMonth()
                - (shownDay.getDayOfMonth() == shownDay.lengthOfMonth() ? 7 : 0));
        View month = shownMonth(cycle.findViewById(R.id.friendWomenCalendarView));
        Rect cell = new Rect(), shown = new Rect();
        // getBoundsForDay is not public on the month view, so reflection calls it to find where
        // the picked day's cell is drawn.
        java.lang.reflect.Method bounds = month.getClass().getDeclaredMethod("getBoundsForDay", int.class, Rect.class);
        bounds.setAccessible(true);
        bounds.invoke(month, picked.getDayOfMonth(), cell);
        // The cell must lie inside the on-screen part of the month view, or the tap below would
        // miss it.
        assertTrue(month.getLocalVisibleRect(shown) && shown.contains(cell));
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            month.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, cell.centerX(), cell.centerY(), 0));
        assertEquals(picked.toString(), text(cycle, R.id.friendWomenShowChooseDateTv));
        assertEquals(">", ((TextView) B31HomeTest.reached(cycle.findViewById(R.id.friendWomenCurrDateRight))).getText().toString());
        // The left arrow then moves the choice one day back from the picked day.
        ZhouhaiScreensTest.click(B31HomeTest.reached(cycle.findViewById(R.id.friendWomenCurrDateLeft)));
        assertEquals(picked.minusDays(1).toString(), text(cycle, R.id.friendWomenShowChooseDateTv));
        assertEquals("<", text(cycle, R.id.friendWomenCurrDateLeft));
    }

    /** The month page of a calendar that is on the screen. */
    static View shownMonth(View calendar) {
        // Searches depth-first. A SimpleMonthView counts only if some part of it is visible on
        // screen, so a month page held off screen is passed over; null when none is found.
        if (calendar.getClass().getSimpleName().equals("SimpleMonthView") && calendar.getGlobalVisibleRect(new Rect())) return calendar;
        for (int i = 0; calendar instanceof ViewGroup && i < ((ViewGroup) calendar).getChildCount(); i++) {
            View month = shownMonth(((ViewGroup) calendar).getChildAt(i));
            if (month != null) return month;
        }
        return null;
    }

    @Test public void personalPagesQrCodeHoldsTheUsersNumber() throws Exception {
        signIn(A);
        MyPersonalActivity personal = Robolectric.buildActivity(MyPersonalActivity.class).setup().get();
        // The personal page opens the QR page for the signed-in user.
        ErCodeActity qr = opens(personal, personal.findViewById(R.id.persionQrcodeRel), ErCodeActity.class);
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.image_er)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // The QR image's pixels are read back and decoded with ZXing, which must yield A's phone
        // number.
        BinaryBitmap read = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)));
        assertEquals(A, new QRCodeReader().decode(read).getText());
    }

    @Test public void qrCodePageOfAProfileWithoutANumberOpensWithoutACode() {
        MyPersonalActivity personal = Robolectric.buildActivity(MyPersonalActivity.class).setup().get();
        ZhouhaiScreensTest.click(personal.findViewById(R.id.height_relayout));
        PickerPlay.pick("175"); // kept in the profile, which has no number before a sign-in
        ErCodeActity qr = opens(personal, personal.findViewById(R.id.persionQrcodeRel), ErCodeActity.class);
        // With no number in the profile, the QR image view has no drawable at all.
        assertNull(((ImageView) qr.findViewById(R.id.image_er)).getDrawable());
    }
}
