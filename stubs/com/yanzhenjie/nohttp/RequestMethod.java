package com.yanzhenjie.nohttp;

/**
 * Stand-in for NoHttp (not served): the HTTP methods.
 */
public enum RequestMethod {
    /**
     * Only two here; the library also has PUT, DELETE and others.
     */
    GET, POST
}
