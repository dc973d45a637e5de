package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.RequestMethod;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for NoHttp (not served): a request with its URL, method, parameters or JSON body, and
 * the parser of its reply.
 */
public abstract class Request<T> {

    private final String url;
    private final RequestMethod method;
    private final Map<String, String> params = new LinkedHashMap<>();
    private String jsonBody;
    private Object cancelSign;

    protected Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    public String url() {
        return url;
    }

    public RequestMethod getRequestMethod() {
        return method;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public String getJsonBody() {
        return jsonBody;
    }

    public Object getCancelSign() {
        return cancelSign;
    }

    public void add(String key, String value) {
        params.put(key, value);
    }

    public void add(Map<String, String> values) {
        params.putAll(values);
    }

    public void setDefineRequestBodyForJson(String json) {
        jsonBody = json;
    }

    public void setCancelSign(Object sign) {
        cancelSign = sign;
    }

    /** Turns the reply body into the result. */
    public abstract T parseResponse(String body) throws Exception;
}
