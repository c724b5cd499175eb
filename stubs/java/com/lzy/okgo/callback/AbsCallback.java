// Stand-in for OkGo 3.x base callback (com.lzy.okgo.callback.AbsCallback): optional hooks, failures are logged.
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.Request;

public abstract class AbsCallback<T> implements Callback<T> {

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        // Optional hook: nothing to prepare by default.
    }

    @Override
    public void onError(Response<T> response) {
        Throwable t = response.getException();
        Log.w("OkGo", "request failed, code " + response.code(), t);
    }

    @Override
    public void onFinish() {
        // Optional hook, called after onSuccess or onError.
    }

    @Override
    public void uploadProgress(Progress progress) {
        // Optional hook for request bodies.
    }

    @Override
    public void downloadProgress(Progress progress) {
        // Optional hook for response bodies.
    }
}
