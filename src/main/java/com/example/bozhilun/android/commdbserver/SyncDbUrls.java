/*
 * Builds every server endpoint from one base address, and passes each through toServer so that a
 * single system property can redirect all requests.
 */
package com.example.bozhilun.android.commdbserver;

/**
 * The app server's addresses. The system property "watch.server" (e.g. "http://127.0.0.1:8080")
 * points every request of the HTTP helpers at another server: it replaces the scheme and host of
 * the URL and keeps its path.
 */
public class SyncDbUrls {

    private static final String BASE_URL = "https://api.watch.example/";

    public static String uploadSleepUrl() {
        return toServer(BASE_URL + "data/uploadSleep");
    }

    public static String uploadDetailSleepUrl() {
        return toServer(BASE_URL + "data/uploadDetailSleep");
    }

    public static String uploadSpo2Url() {
        return toServer(BASE_URL + "data/uploadSpo2");
    }

    public static String uploadHrvUrl() {
        return toServer(BASE_URL + "data/uploadHrv");
    }

    public static String updateUserMacUrl() {
        return toServer(BASE_URL + "user/updateUserMac");
    }

    /** A friends endpoint (AppServer lists them). */
    public static String friendUrl(String name) {
        return toServer(BASE_URL + "friend/" + name);
    }

    /** The URL with the configured server in place of its own, or as it is when none is set. */
    public static String toServer(String url) {
        String server = System.getProperty("watch.server");
        if (server == null || server.isEmpty() || url == null) return url;
        int hostStart = url.indexOf("://");
        int pathStart = hostStart < 0 ? -1 : url.indexOf('/', hostStart + 3);
        String path = pathStart < 0 ? "/" : url.substring(pathStart);
        // A trailing slash is stripped from the server because the path always starts with one;
        // without this the result would have "//".
        return (server.endsWith("/") ? server.substring(0, server.length() - 1) : server) + path;
    }
}
