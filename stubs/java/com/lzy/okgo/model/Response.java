// Stand-in for OkGo 3.x result wrapper (com.lzy.okgo.model.Response): the converted body or the failure.
package com.lzy.okgo.model;

import okhttp3.Call;

public final class Response<T> {

    private T body;
    private Throwable throwable;
    private okhttp3.Response rawResponse;
    private Call rawCall;

    public static <T> Response<T> success(T body, Call call, okhttp3.Response raw) {
        Response<T> r = new Response<>();
        r.body = body;
        r.rawCall = call;
        r.rawResponse = raw;
        return r;
    }

    public static <T> Response<T> error(Call call, okhttp3.Response raw, Throwable t) {
        Response<T> r = new Response<>();
        r.rawCall = call;
        r.rawResponse = raw;
        r.throwable = t;
        return r;
    }

    public T body() {
        return body;
    }

    /** The HTTP status, or -1 when no response arrived. */
    public int code() {
        return rawResponse == null ? -1 : rawResponse.code();
    }

    public Throwable getException() {
        return throwable;
    }

    public Call getRawCall() {
        return rawCall;
    }
}
