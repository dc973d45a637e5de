/*
 * One shared okhttp client sends JSON POST requests asynchronously. Each reply is reported through
 * HttpResult on the main thread, so callbacks may update views directly.
 */
package com.example.bozhilun.android.util;

import android.os.Handler;
import android.os.Looper;

import com.example.bozhilun.android.commdbserver.SyncDbUrls;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts JSON with okhttp and hands the reply body (null on failure) to the main thread.
 */
public class OkHttpTool {

    public interface HttpResult {
        void onResult(String result);
    }

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static OkHttpTool instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Synchronized so that two threads calling it first at the same moment still share one
     * instance and one client.
     */
    public static synchronized OkHttpTool getInstance() {
        if (instance == null) instance = new OkHttpTool();
        return instance;
    }

    public void doRequest(String url, String json, Object tag, final HttpResult httpResult) {
        // The url passes through SyncDbUrls.toServer before use. The tag is attached to the
        // request so the call can be found by it in okhttp.
        Request request = new Request.Builder().url(SyncDbUrls.toServer(url)).tag(tag)
                .post(RequestBody.create(JSON, json)).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(httpResult, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status and a missing body both become null, the same as a network
                // failure. The response is closed once the body has been read.
                String body = response.isSuccessful() && response.body() != null ? response.body().string() : null;
                response.close();
                deliver(httpResult, body);
            }
        });
    }

    private void deliver(final HttpResult httpResult, final String result) {
        if (httpResult != null) handler.post(() -> httpResult.onResult(result));
    }
}
