package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.RequestMethod;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for NoHttp (not served): runs requests over HttpURLConnection on worker threads and
 * calls the listener back on the main thread. A cancelled request calls back no more.
 */
public class RequestQueue {

    private final ExecutorService executor = Executors.newFixedThreadPool(3, runnable -> {
        Thread thread = new Thread(runnable, "NoHttp");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<Request<?>> running = ConcurrentHashMap.newKeySet();

    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        running.add(request);
        post(request, () -> listener.onStart(what));
        executor.execute(() -> {
            Result<T> result = execute(request);
            post(request, () -> {
                if (result.isSucceed()) listener.onSucceed(what, result);
                else listener.onFailed(what, result);
                listener.onFinish(what);
                running.remove(request);
            });
        });
    }

    private void post(Request<?> request, Runnable runnable) {
        handler.post(() -> {
            if (running.contains(request)) runnable.run();
        });
    }

    public void cancelBySign(Object sign) {
        for (Request<?> request : running) {
            if (sign != null && sign.equals(request.getCancelSign())) running.remove(request);
        }
    }

    public void cancelAll() {
        running.clear();
    }

    private static <T> Result<T> execute(Request<T> request) {
        Result<T> result = new Result<>();
        try {
            String url = request.url();
            String query = query(request.getParams());
            boolean post = request.getRequestMethod() == RequestMethod.POST;
            if (!post && !query.isEmpty()) url += (url.contains("?") ? "&" : "?") + query;
            HttpURLConnection connection = (HttpURLConnection) new URL(ascii(url)).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod(request.getRequestMethod().name());
            if (post) {
                String body = request.getJsonBody() != null ? request.getJsonBody() : query;
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", request.getJsonBody() != null
                        ? "application/json; charset=utf-8" : "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes("UTF-8"));
                }
            }
            result.code = connection.getResponseCode();
            InputStream in = result.code < 400 ? connection.getInputStream() : connection.getErrorStream();
            String text = in == null ? null : read(in);
            connection.disconnect();
            if (text != null) result.body = request.parseResponse(text);
        } catch (Exception e) {
            result.exception = e;
        }
        return result;
    }

    /** The URL with each non-ASCII character percent-encoded as UTF-8, as HTTP clients send it. */
    private static String ascii(String url) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < url.length(); i = url.offsetByCodePoints(i, 1)) {
            int c = url.codePointAt(i);
            sb.append(c < 0x80 ? String.valueOf((char) c) : URLEncoder.encode(new String(Character.toChars(c)), "UTF-8"));
        }
        return sb.toString();
    }

    private static String query(Map<String, String> params) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    private static String read(InputStream in) throws Exception {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = input.read(buffer)) > 0; ) out.write(buffer, 0, n);
            // The reply is always decoded as UTF-8, whatever charset its Content-Type names,
            // unlike NoHttp, whose StringRequest decodes with the charset from that header.
            return out.toString("UTF-8");
        }
    }

    private static class Result<T> implements Response<T> {
        T body;
        int code = -1;
        Exception exception;

        @Override
        public T get() {
            return body;
        }

        @Override
        public int responseCode() {
            return code;
        }

        @Override
        public boolean isSucceed() {
            return exception == null && code >= 200 && code < 300;
        }

        @Override
        public Exception getException() {
            return exception;
        }
    }
}
