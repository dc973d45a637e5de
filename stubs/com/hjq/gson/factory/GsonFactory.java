// Stand-in for com.hjq.gson.factory (not served): hands out one shared Gson (the served gson library).
package com.hjq.gson.factory;

import com.google.gson.Gson;

public final class GsonFactory {
    private static volatile Gson gson;

    private GsonFactory() {
    }

    public static Gson getSingletonGson() {
        if (gson == null) {
            synchronized (GsonFactory.class) {
                // This is a plain Gson without the library's fault-tolerant type adapters, so JSON
                // whose value types don't match the fields throws here.
                if (gson == null) gson = new Gson();
            }
        }
        return gson;
    }
}
