// Stand-in for OkGo 3.x request base (com.lzy.okgo.request.Request): builds an OkHttp request and runs it
// asynchronously, retrying I/O failures and delivering every callback on the Android main thread.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    protected String url;
    protected String baseUrl;
    protected Object tag;
    protected final HttpParams params = new HttpParams();

    public Request(String url) {
        this.url = url;
        this.baseUrl = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    /** The OkHttp request for this call, built from url, params and tag. */
    protected abstract okhttp3.Request generateRequest(Callback<T> callback);

    public void execute(final Callback<T> callback) {
        final okhttp3.Request request = generateRequest(callback);
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onStart(Request.this);
            }
        });
        send(OkGo.getInstance().getOkHttpClient(), request, callback, OkGo.getInstance().getRetryCount());
    }

    private void send(final OkHttpClient client, final okhttp3.Request request, final Callback<T> callback, final int retriesLeft) {
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) {
                    return;
                }
                // Any IOException is retried here while retries remain, whereas OkGo retries a
                // failed call only when the failure is a SocketTimeoutException.
                if (retriesLeft > 0) {
                    send(client, request, callback, retriesLeft - 1);
                    return;
                }
                deliver(callback, Response.<T>error(call, null, e), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                if (call.isCanceled()) {
                    raw.close();
                    return;
                }
                // Every non-2xx status becomes an error in this stub, whereas OkGo sends only 404
                // and 5xx codes to onError and passes the other codes on to convertResponse.
                if (!raw.isSuccessful()) {
                    raw.close();
                    deliver(callback, Response.<T>error(call, raw, new IOException("HTTP " + raw.code() + " " + raw.message())), false);
                    return;
                }
                try {
                    T body = callback.convertResponse(raw);
                    deliver(callback, Response.success(body, call, raw), true);
                } catch (Throwable t) {
                    deliver(callback, Response.<T>error(call, raw, t), false);
                }
            }
        });
    }

    private void deliver(final Callback<T> callback, final Response<T> response, final boolean success) {
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Call call = response.getRawCall();
                if (call != null && call.isCanceled()) {
                    return;
                }
                if (success) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }
}
