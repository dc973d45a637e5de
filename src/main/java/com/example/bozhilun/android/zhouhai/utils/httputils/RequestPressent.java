/*
 * Hands the URL to NohttpUtils with an empty parameter map and forwards each stage of the reply to
 * the attached RequestView. The loading dialog opens on start and closes on finish, with success
 * or failure reported in between.
 */
package com.example.bozhilun.android.zhouhai.utils.httputils;

import android.content.Context;

import com.example.bozhilun.android.b31.km.NohttpUtils;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;

/**
 * Fetches a JSON document for the attached screen and reports the load state and the reply.
 */
public class RequestPressent {

    /**
     * May be null before attach or after attach(null). Every callback checks it, so replies that
     * arrive with no view are dropped.
     */
    private RequestView requestView;

    public void attach(RequestView requestView) {
        this.requestView = requestView;
    }

    public void getRequestJSONObject(final int what, String url, Context context, final int id) {
        NohttpUtils.getNoHttpUtils().getModelRequestString(what, url, new HashMap<>(), new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
                if (requestView != null) requestView.showLoadDialog(what);
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                if (requestView != null) requestView.successData(what, response.get(), id);
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                if (requestView == null) return;
                Exception e = response.getException();
                // A failure without an exception gets one built from the response code, for
                // example "HTTP 404", so failedData never receives null.
                requestView.failedData(what, e != null ? e : new Exception("HTTP " + response.responseCode()));
            }

            @Override
            public void onFinish(int what) {
                if (requestView != null) requestView.closeLoadDialog(what);
            }
        });
    }
}
