package org.litepal.tablemanager;

import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

/**
 * Stand-in for LitePal's Connector: opens (and creates) the database.
 */
public class Connector {

    public static SQLiteDatabase getDatabase() {
        return LitePal.getDatabase();
    }
}
