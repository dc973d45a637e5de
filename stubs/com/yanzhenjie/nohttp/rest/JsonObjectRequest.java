package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.RequestMethod;

import org.json.JSONObject;

/**
 * Stand-in for NoHttp (not served): a request whose result is the reply as a JSON object.
 */
public class JsonObjectRequest extends Request<JSONObject> {

    public JsonObjectRequest(String url, RequestMethod method) {
        super(url, method);
    }

    @Override
    public JSONObject parseResponse(String body) throws Exception {
        return new JSONObject(body);
    }
}
