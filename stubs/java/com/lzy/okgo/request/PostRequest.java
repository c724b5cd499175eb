// Stand-in for OkGo 3.x POST request (com.lzy.okgo.request.PostRequest): a form body, or multipart when files
// are present; with isSpliceUrl(true) the text params are also appended to the URL. Reports upload progress.
package com.lzy.okgo.request;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.utils.HttpUtils;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class PostRequest<T> extends Request<T, PostRequest<T>> {

    private boolean isSpliceUrl;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> isSpliceUrl(boolean isSpliceUrl) {
        this.isSpliceUrl = isSpliceUrl;
        return this;
    }

    @Override
    protected okhttp3.Request generateRequest(Callback<T> callback) {
        url = isSpliceUrl ? HttpUtils.createUrlFromParams(baseUrl, params.urlParamsMap) : baseUrl;
        // Always asks for a non-multipart body, so the body is multipart only when files are
        // present. OkGo's PostRequest passes the caller's isMultipart flag instead.
        RequestBody body = HttpUtils.generateMultipartRequestBody(params, false);
        return new okhttp3.Request.Builder().url(url).post(new ProgressBody<>(body, callback)).tag(tag).build();
    }

    /** Counts the bytes written and reports them to the callback's uploadProgress on the main thread. */
    static final class ProgressBody<T> extends RequestBody {
        private final RequestBody delegate;
        private final Callback<T> callback;

        ProgressBody(RequestBody delegate, Callback<T> callback) {
            this.delegate = delegate;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            final Progress progress = new Progress();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;
                long lastReport;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= 300 || written == total) {
                        lastReport = now;
                        progress.update(written, total);
                        final Progress snapshot = new Progress();
                        snapshot.currentSize = progress.currentSize;
                        snapshot.totalSize = progress.totalSize;
                        snapshot.fraction = progress.fraction;
                        snapshot.speed = progress.speed;
                        HttpUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.uploadProgress(snapshot);
                            }
                        });
                    }
                }
            });
            delegate.writeTo(counting);
            counting.flush();
        }
    }
}
