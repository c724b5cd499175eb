// Stand-in for OkGo 3.x logging interceptor (com.lzy.okgo.interceptor.HttpLoggingInterceptor): logs requests
// and responses to java.util.logging at the chosen level and detail.
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

public class HttpLoggingInterceptor implements Interceptor {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Only NONE and BODY exist in this stub, unlike OkGo's Level, which also has BASIC and HEADERS
     * for logging the request line alone or with its headers.
     */
    public enum Level {
        NONE,
        BODY
    }

    private volatile Level printLevel = Level.NONE;
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;
    private final Logger logger;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        if (level == null) {
            throw new NullPointerException("printLevel == null. Use Level.NONE instead.");
        }
        printLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    private void log(String message) {
        logger.log(colorLevel, message);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Level level = printLevel;
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        boolean headers = level == Level.BODY;
        boolean body = headers;

        log("--> " + request.method() + ' ' + request.url());
        if (headers) {
            logHeaders(request.headers());
            RequestBody rb = request.body();
            if (body && rb != null && isText(rb.contentType())) {
                Buffer buffer = new Buffer();
                rb.writeTo(buffer);
                log("\tbody:" + buffer.readString(charset(rb.contentType())));
            }
            log("--> END " + request.method());
        }

        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            log("<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        log("<-- " + response.code() + ' ' + response.message() + ' ' + response.request().url() + " (" + tookMs + "ms)");
        if (headers) {
            logHeaders(response.headers());
            ResponseBody rb = response.body();
            if (body && rb != null && isText(rb.contentType())) {
                log("\tbody:" + response.peekBody(Long.MAX_VALUE).string());
            }
            log("<-- END HTTP");
        }
        return response;
    }

    private void logHeaders(Headers h) {
        for (int i = 0, n = h.size(); i < n; i++) {
            log("\t" + h.name(i) + ": " + h.value(i));
        }
    }

    private static Charset charset(MediaType type) {
        Charset c = type != null ? type.charset(UTF8) : UTF8;
        return c == null ? UTF8 : c;
    }

    private static boolean isText(MediaType type) {
        if (type == null) {
            return false;
        }
        if ("text".equals(type.type())) {
            return true;
        }
        String sub = type.subtype().toLowerCase();
        return sub.contains("x-www-form-urlencoded") || sub.contains("json") || sub.contains("xml") || sub.contains("html");
    }
}
