package com.example.bozhilun.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.melroRen.tjdmain.L4M;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's Application: hands out the app context and keeps the live activities.
 */
public class MyApp extends Application {

    private static MyApp instance;

    /** Set when the search screen has just connected a B15P watch. */
    public static boolean b15pIsFirstConntent;

    private final List<Activity> activityList = new ArrayList<>();

    public static MyApp getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        L4M.InitData(this);
    }

    public void addActivity(Activity activity) {
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /** Finishes every live activity. */
    public void removeALLActivity() {
        for (Activity activity : new ArrayList<>(activityList)) {
            activity.finish();
        }
        activityList.clear();
    }
}
