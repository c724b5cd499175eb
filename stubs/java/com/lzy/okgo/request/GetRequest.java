// Stand-in for OkGo 3.x GET request (com.lzy.okgo.request.GetRequest): params go into the query string.
package com.lzy.okgo.request;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.utils.HttpUtils;

public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest(Callback<T> callback) {
        url = HttpUtils.createUrlFromParams(baseUrl, params.urlParamsMap);
        return new okhttp3.Request.Builder().url(url).get().tag(tag).build();
    }
}
