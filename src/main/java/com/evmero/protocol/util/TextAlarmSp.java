/*
 * Keeps text alarm settings for Bluetooth devices as one JSON array string, stored through SpUtil
 * under the key "textAlarm" with the application context captured by the first getInstance call.
 * Every public write loads the whole string, parses it, edits the array and writes the whole
 * string back. Each entry is a JSON object with an MAFlag of the form address-alarmId; upsert and
 * single delete match on MAFlag, while the per-device read and the bulk delete match on the
 * BluetoothAddress field. JSON errors are caught and printed in the public methods.
 */
package com.evmero.protocol.util;

import android.content.Context;
import android.text.TextUtils;

import com.evmero.protocol.model.settings.TextAlarm2Setting;
import com.evmero.protocol.shareprence.SpUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TextAlarmSp {
    /**
     * Volatile, so the double-checked null test in getInstance sees a fully built object.
     */
    private static volatile TextAlarmSp instance;
    /**
     * Application context from the first caller; later calls to getInstance ignore their context
     * argument.
     */
    private static Context mContext;


    /**
     * @param context Context
     * @return TextAlarmSp
     * @Title: getInstance
     * @Description: 获取该类的实例对象
     */
    public static TextAlarmSp getInstance(Context context) {
        if (instance == null) {
            synchronized (TextAlarmSp.class) {
                if (instance == null) {
                    instance = new TextAlarmSp();
                    mContext = context.getApplicationContext();

                }
            }
        }
        return instance;
    }

    /**
     * json array方式
     */


    /**
     * @Title: saveTextAlarmList
     * @Description: 保存文本提醒列表
     */
    public void saveTextAlarmList(List<TextAlarm2Setting> textAlarmSetting) {
        // A null or empty list returns without writing, so it never clears stored alarms;
        // clearTextAlarm does that.
        if (textAlarmSetting == null || textAlarmSetting.isEmpty()) {
            return;
        }
        // Each element runs a full load, parse and save cycle, so n settings read and write the
        // stored string n times, and a later element with the same address and id overwrites an
        // earlier one.
        for (TextAlarm2Setting setting : textAlarmSetting) {
            saveTextAlarmOne(setting);
        }
    }

    public void saveTextAlarmOne(TextAlarm2Setting setting) {
        String jsonString = loadAlarmsJson();
        String json = null;
        try {
            json = upsertAlarm(jsonString, setting);
            // When parsing throws, the stored string is left untouched. A null setting, or one
            // without an address, leaves it as it is.
            saveAlarmsJson(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @return List<TextAlarm2Setting>
     * @Title: getTextAlarmSetting
     * @Description: 得到文本提醒设置
     */

    public List<TextAlarm2Setting> getTextAlarmSetting(String mac) {
        String jsonString = loadAlarmsJson();
        List<TextAlarm2Setting> settings = null;
        try {
            settings = filterAlarmsByAddress(jsonString, mac);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // settings stays null only when parsing threw, for example when a matching entry lacks a
        // key that parseAlarm reads; the caller then gets an unmodifiable empty list, while a
        // successful read returns a new ArrayList.
        if (settings == null) {
            return Collections.emptyList();
        }
        return settings;
    }

    /**
     * @Title: deleteAlarmId
     * @Description: 根据时钟id，删除该时钟
     */
    public void deleteAlarmId(String mac, int id) {
        String jsonString = loadAlarmsJson();
        String json = null;
        try {
            // With nothing stored, removeAlarm returns "", which is saved back as "".
            json = removeAlarm(jsonString, mac, id);
            // As in saveTextAlarmOne, a parse failure leaves the stored string untouched.
            saveAlarmsJson(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void deleteAllAlarmMac(String mac) {
        String jsonString = loadAlarmsJson();
        try {
            // As in deleteAlarmId, a parse failure leaves the stored string untouched.
            saveAlarmsJson(removeAlarmsByAddress(jsonString, mac));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void clearTextAlarm() {
        // Every read path treats the empty string as no alarms at all.
        SpUtil.saveString(mContext, "textAlarm", "");
    }

    /** json array方式核心方法 */

    private void saveAlarmsJson(String json) {
        // Null and empty both become the empty string, the same value clearTextAlarm writes.
        SpUtil.saveString(mContext, "textAlarm", TextUtils.isEmpty(json) ? "" : json);
    }

    private String upsertAlarm(String jsonString, TextAlarm2Setting setting)
            throws JSONException {
        if (setting == null || TextUtils.isEmpty(setting.getBluetoothAddress())) {
            return jsonString;
        }
        // With nothing stored yet, the new alarm becomes the only element of a fresh array and no
        // search is needed.
        if (TextUtils.isEmpty(jsonString)) {
            JSONArray global = new JSONArray();
            JSONObject textJson = fillAlarmJson(setting, null);
            global.put(textJson);
            return global.toString();
        }
        // Match key: address AA:BB and id 3 give "AA:BB-3"; fillAlarmJson writes the same form, so
        // stored and searched keys agree.
        String MAFlag = setting.getBluetoothAddress() + "-" + setting.getAlarmId();
        JSONArray global = new JSONArray(jsonString);
        boolean isExist = false;
        JSONObject textJson = null;
        int index = 0;
        for (; index < global.length(); index++) {
            JSONObject key = (JSONObject) global.get(index);
            // getString throws JSONException when an entry lacks MAFlag, which aborts the whole
            // upsert before anything is saved; the loop stops at the first match.
            if (key.getString("MAFlag").equals(MAFlag)) {
                isExist = true;
                break;
            }
        }
        if (isExist) {
            // index still points at the match because the loop broke there; the found object is
            // refilled in place, so the array already holds the change without a put.
            JSONObject key = (JSONObject) global.get(index);
            textJson = fillAlarmJson(setting, key);
        } else {
            textJson = fillAlarmJson(setting, null);
            global.put(textJson);
        }
        return global.toString();
    }

    private String removeAlarm(String jsonString, String mac, int alarmId)
            throws JSONException {
        if (TextUtils.isEmpty(jsonString)) {
            return "";
        }
        String MAFlag = mac + "-" + alarmId;
        JSONArray global = new JSONArray(jsonString);
        boolean isExist = false;
        int index = 0;
        for (; index < global.length(); index++) {
            JSONObject key = (JSONObject) global.get(index);
            if (key.getString("MAFlag").equals(MAFlag)) {
                isExist = true;
                break;
            }
        }
        // Only the first entry with this MAFlag is removed; when none matches, the unchanged array
        // is still returned and rewritten.
        if (isExist) {
            global.remove(index);
        }
        return global.toString();
    }

    private String removeAlarmsByAddress(String jsonString, String mac)
            throws JSONException {
        if (TextUtils.isEmpty(jsonString)) {
            return "";
        }
        JSONArray global = new JSONArray(jsonString);
        JSONArray newGlobal = new JSONArray();
        for (int i = 0; i < global.length(); i++) {
            JSONObject key = (JSONObject) global.get(i);
            // Matching entries are left out of the new array, so every alarm of the device is
            // dropped; a null mac equals no address and keeps all entries.
            if (!key.getString("BluetoothAddress").equals(mac)) {
                newGlobal.put(key);
            }
        }
        return newGlobal.toString();
    }

    private JSONObject fillAlarmJson(TextAlarm2Setting setting, JSONObject textJson)
            throws JSONException {
        if (textJson == null) {
            textJson = new JSONObject();
        }
        // Every key written here must match a key parseAlarm reads, because parseAlarm uses the
        // strict getters that throw on a missing key.
        textJson.put("MAFlag", setting.getBluetoothAddress() + "-"
                + setting.getAlarmId());
        textJson.put("BluetoothAddress", setting.getBluetoothAddress());
        textJson.put("alarmId", setting.getAlarmId());
        textJson.put("alarmHour", setting.getAlarmHour());
        textJson.put("alarmMinute", setting.getAlarmMinute());
        textJson.put("repeatStatus", setting.getRepeatStatus());
        textJson.put("scene", setting.getScene());
        textJson.put("unRepeatDate", setting.getUnRepeatDate());
        textJson.put("isOpen", setting.isOpen());
        textJson.put("content", setting.getContent());
        return textJson;
    }

    private TextAlarm2Setting parseAlarm(JSONObject json)
            throws JSONException {
        TextAlarm2Setting alarm = new TextAlarm2Setting();
        // Each getter throws JSONException on a missing or mistyped key, so one bad entry for the
        // requested address makes getTextAlarmSetting return an empty list.
        alarm.setBluetoothAddress(json.getString("BluetoothAddress"));
        alarm.setMAFlag(json.getString("MAFlag"));
        alarm.setAlarmId(json.getInt("alarmId"));
        alarm.setAlarmHour(json.getInt("alarmHour"));
        alarm.setAlarmMinute(json.getInt("alarmMinute"));
        alarm.setRepeatStatus(json.getString("repeatStatus"));
        alarm.setScene(json.getInt("scene"));
        alarm.setUnRepeatDate(json.getString("unRepeatDate"));
        alarm.setOpen(json.getBoolean("isOpen"));
        alarm.setContent(json.getString("content"));
        return alarm;
    }

    private String loadAlarmsJson() {
        return SpUtil.getString(mContext, "textAlarm", "");
    }

    private List<TextAlarm2Setting> filterAlarmsByAddress(String jsonString, String address)
            throws JSONException {
        List<TextAlarm2Setting> alarms = new ArrayList<>();
        if (TextUtils.isEmpty(jsonString)) {
            return alarms;
        }
        JSONArray global = new JSONArray(jsonString);
        for (int i = 0; i < global.length(); i++) {
            JSONObject key = (JSONObject) global.get(i);
            // address must not be null since equals is called on it; only BluetoothAddress is
            // compared, so every alarm id of the device is returned in stored order.
            if (address.equals(key.getString("BluetoothAddress"))) {
                alarms.add(parseAlarm(key));
            }
        }
        return alarms;
    }

}
