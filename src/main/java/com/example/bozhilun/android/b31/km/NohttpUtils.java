/*
 * Keeps one lazily created instance holding one NoHttp request queue, so every request made
 * through it shares that queue. Each method builds a request for the url as rewritten by
 * SyncDbUrls.toServer, marks it with "what" as its cancel sign and queues it under the same
 * "what". cancleHttpPost later uses that value to cancel it.
 */
package com.example.bozhilun.android.b31.km;

import com.example.bozhilun.android.commdbserver.SyncDbUrls;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.RequestQueue;

import org.json.JSONObject;

import java.util.Map;

/**
 * The app's NoHttp requests: a JSON body posted for a JSON object, or a GET with parameters for
 * the reply text. "what" names a request and cancels it.
 */
public class NohttpUtils {

    private static NohttpUtils noHttpUtils;
    private final RequestQueue requestQueue = NoHttp.newRequestQueue();

    /**
     * Synchronized so two threads calling it for the first time still get the same instance.
     */
    public static synchronized NohttpUtils getNoHttpUtils() {
        if (noHttpUtils == null) noHttpUtils = new NohttpUtils();
        return noHttpUtils;
    }

    public void getModelRequestJSONObject(int what, String url, String json, OnResponseListener<JSONObject> listener) {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(SyncDbUrls.toServer(url), RequestMethod.POST);
        request.setDefineRequestBodyForJson(json);
        request.setCancelSign(what);
        requestQueue.add(what, request, listener);
    }

    public void getModelRequestString(int what, String url, Map<String, String> params, OnResponseListener<String> listener) {
        Request<String> request = NoHttp.createStringRequest(SyncDbUrls.toServer(url), RequestMethod.GET);
        // For this GET the params travel as query parameters.
        request.add(params);
        request.setCancelSign(what);
        requestQueue.add(what, request, listener);
    }

    public void cancleHttpPost(int what) {
        // Cancels every request whose sign equals what, so requests that share a what are
        // cancelled together.
        requestQueue.cancelBySign(what);
    }
}
