/*
 * Call this at the start of each test, before anything reads preferences or the database; it
 * returns the current Application with default user data and empty tables.
 */
package com.evdeno.tjdmain;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evdeno.tjdmain.database.DatabaseHelper;
import com.evdeno.tjdmain.devices.btv2.BTManager;
import com.evdeno.tjdmain.icentre.ICC_APPData;
import com.evdeno.tjdmain.icentre.UserInfo2;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The stack's preferences and database singletons outlive the Application that Robolectric builds
 * for each test: this drops the preferences singleton so the current app backs it, redoes the user
 * defaults that MyApp's start-up wrote into the old one, and empties the tables of the one database.
 */
public final class TjdTest {

    public static Application fresh() {
        ReflectionHelpers.setStaticField(ICC_APPData.class, "instance", null);
        // ticks are driven by the tests, not by the manager's one-second thread
        BTManager.threadStarted = true;
        Application app = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = DatabaseHelper.getInstance(app).getWritableDatabase();
        // Lists the app's own tables, skipping SQLite's internal ones and android_metadata, the
        // locale table Android adds.
        Cursor tables = db.rawQuery("select name from sqlite_master where type = 'table' and name not like 'sqlite%' and name <> 'android_metadata'", null);
        while (tables.moveToNext()) {
            // Only rows are deleted and the schema stays, so the helper needs no re-creation.
            db.delete(tables.getString(0), null, null);
        }
        tables.close();
        // Runs after the reset so the defaults go into the preferences of the current app.
        UserInfo2.initDefaultInfo(app);
        return app;
    }
}
