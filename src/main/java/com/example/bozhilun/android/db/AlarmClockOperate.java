/*
 * Singleton wrapper around LitePal for the AlarmClock table. It opens the database once, on first
 * use, and then updates, lists and deletes alarm rows. A full update copies every alarm field into
 * ContentValues and writes them to the row matching the model's id, while a second overload
 * changes only the on/off switch.
 */
package com.example.bozhilun.android.db;

import android.content.ContentValues;

import com.example.bozhilun.android.event.AlarmClock;

import java.util.List;

import org.litepal.LitePal;
import org.litepal.tablemanager.Connector;

public class AlarmClockOperate {
    private AlarmClockOperate() {
        // Opens or creates the LitePal database here, so its tables exist before any query runs.
        Connector.getDatabase();
    }

    private static AlarmClockOperate mAlarmClockDBOperate;

    /**
     * synchronized stops two threads from each building an instance on the first call.
     */
    public synchronized static AlarmClockOperate getInstance() {
        if (mAlarmClockDBOperate == null)
            mAlarmClockDBOperate = new AlarmClockOperate();
        return mAlarmClockDBOperate;
    }

    /**
     * 仅检查实体是否为空，不写入数据库
     */
    public boolean saveAlarmClock(AlarmClock model) {
        if (model != null) {
            return true;
        }
        return false;
    }

    /**
     * 根据指定id修改数据
     *
     * @param model : 实体对象
     */
    public void updateAlarmClock(AlarmClock model) {
        if (model != null) {
            // Only the row whose id equals model.getId() is written, and if no row has that id
            // nothing changes.
            LitePal.update(AlarmClock.class, setContentValues(model), model.getId());
        }
    }

    public void updateAlarmClock(boolean onOff, Long id) {
        ContentValues values = new ContentValues();
        values.put("onOff", onOff);
        // Only the onOff column changes, and the other stored settings of that alarm stay as they
        // are.
        LitePal.update(AlarmClock.class, values, id);
    }

    /**
     * 查询全部数据
     *
     * @return : list
     */
    public List<AlarmClock> loadAlarmClocks() {
        // Rows come back sorted by hour and then by minute, so 7:05 comes before 7:30 and both
        // come before 8:00.
        return LitePal.order("hour,minute asc").find(AlarmClock.class);
    }

    /**
     * 删除指定实体对应的数据
     */
    public void deleteAlarmClock(AlarmClock model) {
        if (model != null) {
            model.delete();
        }
    }

    /**
     * 设置put键值对
     */
    private ContentValues setContentValues(AlarmClock model) {
        // Each key must match an AlarmClock column name, because LitePal writes these values to
        // the columns of the same name.
        ContentValues values = new ContentValues();
        values.put("hour", model.getHour());
        values.put("minute", model.getMinute());
        values.put("repeat", model.getRepeat());
        values.put("weeks", model.getWeeks());
        values.put("tag", model.getTag());
        values.put("ringName", model.getRingName());
        values.put("ringUrl", model.getRingUrl());
        values.put("ringPager", model.getRingPager());
        values.put("volume", model.getVolume());
        values.put("vibrate", model.isVibrate());
        values.put("nap", model.isNap());
        values.put("napInterval", model.getNapInterval());
        values.put("napTimes", model.getNapTimes());
        values.put("weaPrompt", model.isWeaPrompt());
        values.put("onOff", model.isOnOff());
        return values;
    }
}
