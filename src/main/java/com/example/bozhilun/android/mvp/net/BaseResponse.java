/*
 * Generic reply wrapper that a JSON parser fills. It has no setters, and data takes the type
 * argument, such as a bean or a list. toString shows all three fields, the payload through its own
 * toString.
 */
package com.example.bozhilun.android.mvp.net;

/**
 * A server reply: its result code (200 is success), message and payload.
 */
public class BaseResponse<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BaseResponse{code=" + code + ", msg='" + msg + "', data=" + data + "}";
    }
}
