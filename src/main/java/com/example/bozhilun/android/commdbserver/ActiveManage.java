/*
 * Holds one lazily created instance. It posts the user id, watch name and MAC as JSON to the
 * updateUserMac URL through OkHttpTool, and handles no reply here.
 */
package com.example.bozhilun.android.commdbserver;

import android.content.Context;

import com.example.bozhilun.android.util.OkHttpTool;
import com.google.gson.Gson;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Tells the server which watch the user has bound.
 */
public class ActiveManage {

    private static ActiveManage activeManage;

    /**
     * synchronized, so first calls made at the same time still create only one instance.
     */
    public static synchronized ActiveManage getActiveManage() {
        if (activeManage == null) activeManage = new ActiveManage();
        return activeManage;
    }

    /** Binds the watch (name, MAC) to the logged-in user; nothing is sent before a login. */
    public void updateUserMac(Context context, String name, String mac) {
        String userId = (String) SharedPreferencesUtils.readObject(context, "userId");
        // A missing MAC also stops the request, while a null name does not.
        if (userId == null || mac == null) return;
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("mac", mac);
        map.put("name", name);
        OkHttpTool.getInstance().doRequest(SyncDbUrls.updateUserMacUrl(), new Gson().toJson(map), "updateUserMac", null);
    }
}
