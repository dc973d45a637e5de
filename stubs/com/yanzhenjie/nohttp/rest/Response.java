package com.yanzhenjie.nohttp.rest;

/**
 * Stand-in for NoHttp (not served): the result of a request.
 */
public interface Response<T> {

    /** The parsed body, or null when there was none or it could not be parsed. */
    T get();

    /** The HTTP status, or -1 when no reply came. */
    int responseCode();

    boolean isSucceed();

    Exception getException();
}
