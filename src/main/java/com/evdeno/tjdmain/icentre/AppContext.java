/*
 * Holds a process-wide Context and Application in static fields. Other classes reach the
 * Application through getApplication, which returns null until setApplication has been called.
 */
package com.evdeno.tjdmain.icentre;

import android.app.Application;
import android.content.Context;

public class AppContext {
    private static Context appContext;
    private static Application application;

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void setApplication(Application application) {
        AppContext.application = application;
    }

    public static Application getApplication() {
        return application;
    }
}
