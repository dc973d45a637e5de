package com.evdeno.tjdmain;

import android.app.Application;

import com.evdeno.tjdmain.database.DatabaseHelper;
import com.evdeno.tjdmain.icentre.ICC_APPData;
import com.evdeno.tjdmain.icentre.UserInfo2;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The stack's preferences and database singletons outlive the Application that Robolectric builds
 * for each test; this drops them so the current test's app backs them, and redoes the user
 * defaults that MyApp's start-up wrote into the old ones.
 */
public final class TjdTest {

    public static Application fresh() {
        ReflectionHelpers.setStaticField(ICC_APPData.class, "instance", null);
        ReflectionHelpers.setStaticField(DatabaseHelper.class, "instance", null);
        Application app = RuntimeEnvironment.getApplication();
        UserInfo2.initDefaultInfo(app);
        return app;
    }
}
