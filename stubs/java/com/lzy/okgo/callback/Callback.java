// Stand-in for OkGo 3.x callback contract (com.lzy.okgo.callback.Callback); every method runs on the main thread except convertResponse.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.Request;

public interface Callback<T> {

    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    void uploadProgress(Progress progress);

    void downloadProgress(Progress progress);

    /** Runs on the network thread and turns the raw response into T. */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
