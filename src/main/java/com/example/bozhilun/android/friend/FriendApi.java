/*
 * Wraps the friend endpoints of the app's server. post builds a JSON body that always carries the
 * stored user id, sends it with OkHttpTool to SyncDbUrls.friendUrl(name) and hands the "data" of a
 * code-200 reply to a Reply. day is post for one day of one user. The value, showSleep and rows
 * helpers turn that day's JSON into texts and lists, giving "--" or an empty list wherever a part
 * is absent, so the screens need no null checks.
 */
package com.example.bozhilun.android.friend;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.R;
import com.example.bozhilun.android.commdbserver.SyncDbUrls;
import com.example.bozhilun.android.util.OkHttpTool;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The friends endpoints of the app's server (their paths and fields are listed in AppServer),
 * asked for the signed-in user ("userId" of the sign-in).
 */
public class FriendApi {

    /** The reply's data (a JSONObject, a JSONArray or null), on the main thread. */
    public interface Reply {
        void on(Object data);
    }

    /** Posts {userId, key: value...} to friend/NAME; a failure is shown as a toast and not handed on. */
    public static void post(final Context context, String name, final Reply reply, Object... keyValues) {
        JSONObject body = new JSONObject();
        try {
            body.put("userId", SharedPreferencesUtils.readObject(MyApp.getContext(), "userId"));
            // keyValues is read in pairs of key and value; with an odd count the last key is
            // dropped, so ("day", d, "x") sends only day. A key that is not a String fails the
            // cast.
            for (int i = 0; i + 1 < keyValues.length; i += 2) body.put((String) keyValues[i], keyValues[i + 1]);
        } catch (Exception e) {
            // A failed put or cast reaches the caller as an IllegalArgumentException before any
            // request is made.
            throw new IllegalArgumentException(e);
        }
        OkHttpTool.getInstance().doRequest(SyncDbUrls.friendUrl(name), body.toString(), name, result -> {
            JSONObject answer = null;
            try {
                answer = new JSONObject(result);
            } catch (Exception e) {
                // no reply or not JSON: the network failed
            }
            // Only a reply that parses as JSON with "code" 200 counts as success. Its "data" may
            // be an object, an array or absent, and a null Reply ignores it.
            if (answer != null && answer.optInt("code") == 200) {
                if (reply != null) reply.on(answer.opt("data"));
            } else {
                // Any other reply shows its "msg", and an unparsable one shows the network error
                // text. The Reply is not called in either case, so screens keep what they already
                // showed.
                Toast.makeText(context, answer == null ? context.getString(R.string.friend_network_error) : answer.optString("msg"), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** The intent extra with the friend's user id, and the one with the name shown. */
    public static final String FRIEND_ID = "friendId", FRIEND_NAME = "friendName";

    /** The day of a friend (or of the user) as the server shows it: less what the friend does not share. */
    public static void day(Context context, String friendId, String day, Reply reply) {
        // Sends friendId and day alongside the userId that post always adds.
        post(context, "day", reply, "friendId", friendId, "day", day);
    }

    /** The value of a part of the day ("heart": {max...}), or "--" when it is not there. */
    public static String value(JSONObject day, String part, String key) {
        JSONObject values = day == null ? null : day.optJSONObject(part);
        // With {"heart": {"max": 120}}, value(day, "heart", "max") is "120", while "min", or any
        // key under "sleep", gives "--"; optString turns numbers into text.
        return values == null || !values.has(key) ? "--" : values.optString(key);
    }

    /** The night of the day: total, deep, light, asleep at, woke at and times awake, each "--" when not shared. */
    public static void showSleep(JSONObject day, TextView total, TextView deep, TextView shallow, TextView start, TextView wake, TextView wakeCount) {
        String[] keys = {"total", "deep", "shallow", "sleeptime", "waketime", "wakecount"};
        TextView[] views = {total, deep, shallow, start, wake, wakeCount};
        // keys and views are parallel arrays, so the i-th key fills the i-th text.
        for (int i = 0; i < keys.length; i++) views[i].setText(value(day, "sleep", keys[i]));
    }

    /** A value of the day itself ("steps"), or "--". */
    public static String value(JSONObject day, String key) {
        return day == null || !day.has(key) ? "--" : day.optString(key);
    }

    /** The rows of a list of the day ("stepRows", "heartRows": [{time: value}...]) as the detail lists take them; none when not there. */
    public static List<Map<String, Integer>> rows(JSONObject day, String key) {
        JSONArray rows = day == null ? null : day.optJSONArray(key);
        // Gson turns [{"08:00": 72}] into a list of one map. A key that is missing or not an array
        // gives a new empty list.
        return rows == null ? new ArrayList<>() : new Gson().fromJson(rows.toString(), new TypeToken<List<Map<String, Integer>>>() {}.getType());
    }
}
