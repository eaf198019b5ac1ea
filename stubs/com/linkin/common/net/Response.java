// Stand-in for the com.linkin.common SDK (private, not served by any registry): Response (loopj-style bean response).
package com.linkin.common.net;

/**
 * HTTP status of a finished request and its body parsed to T (null when the status was not
 * a success or the body was empty).
 */
public class Response<T> {
    private final int code;
    private final T body;

    Response(int code, T body) {
        this.code = code;
        this.body = body;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    public int code() {
        return code;
    }

    public T body() {
        return body;
    }
}
