package com.yanzhenjie.nohttp;

import com.yanzhenjie.nohttp.rest.JsonObjectRequest;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.StringRequest;

/**
 * Stand-in for NoHttp (not served): makes request queues and requests.
 */
public class NoHttp {

    /**
     * Needs no setup here; the library needs NoHttp.initialize first.
     */
    public static RequestQueue newRequestQueue() {
        return new RequestQueue();
    }

    public static StringRequest createStringRequest(String url, RequestMethod method) {
        return new StringRequest(url, method);
    }

    public static JsonObjectRequest createJsonObjectRequest(String url, RequestMethod method) {
        return new JsonObjectRequest(url, method);
    }
}
