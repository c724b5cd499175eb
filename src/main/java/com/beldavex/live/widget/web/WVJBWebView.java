/*
 * Runs a two-way JSON message bridge between app code and the page in this WebView. The script in
 * BRIDGE_JS is evaluated when each page finishes. It defines registerHandler and callHandler for
 * the page and sends messages back through the WVJBInterface object, whose notice posts them to
 * the main thread for handleMessage. App-side callHandler builds a message, stores any callback
 * under a new id, and queues the message in startupMessages until the bridge is injected; after
 * that, messages are evaluated directly. A response carries a responseId that selects and removes
 * the stored callback, and the app's own WebViewClient is wrapped so injection still happens.
 */
package com.beldavex.live.widget.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * WebView with a JavaScript bridge. The page gets window.WebViewJavascriptBridge with
 * registerHandler(name, fn(data, respond)) and callHandler(name, data, fn(response)); the app side
 * registers handlers with registerHandler and calls the page's handlers with callHandler.
 * Messages are JSON {handlerName, data, callbackId, responseId, responseData}; data reach the app
 * as text (objects as their JSON text). Calls made before the page has loaded wait until it has.
 */
public class WVJBWebView extends WebView {

    public interface ResponseCallback<T> {
        void onResult(T result);
    }

    public interface MessageHandler<T, R> {
        void handle(T data, ResponseCallback<R> callback);
    }

    public interface TouchEventListener {
        boolean onTouchEvent(ViewParent parent, MotionEvent event);
    }

    private static final String INTERFACE_NAME = "WVJBInterface";

    /**
     * Does nothing if the bridge already exists on the page. Page callbacks are kept under ids
     * js_1, js_2 and so on. An incoming message with a responseId completes and deletes one of
     * them; any other message calls the named page handler with a responder, which does nothing
     * when no callbackId was sent. The script ends by dispatching a WebViewJavascriptBridgeReady
     * event with the bridge attached.
     */
    private static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var handlers={},callbacks={},uid=0;"
            + "function send(m){window." + INTERFACE_NAME + ".notice(JSON.stringify(m));}"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(n,h){handlers[n]=h;},"
            + "callHandler:function(n,d,c){if(typeof d=='function'){c=d;d=null;}"
            + "var m={handlerName:n,data:d};if(c){var id='js_'+(++uid);callbacks[id]=c;m.callbackId=id;}send(m);},"
            + "_handleMessageFromNative:function(t){var m=JSON.parse(t);"
            + "if(m.responseId){var c=callbacks[m.responseId];if(c){c(m.responseData);delete callbacks[m.responseId];}return;}"
            + "var r=m.callbackId?function(d){send({responseId:m.callbackId,responseData:d});}:function(){};"
            + "var h=handlers[m.handlerName];if(h){h(m.data,r);}}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "e.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(e);"
            + "})();";

    /**
     * Handlers by name; a later registration under the same name replaces the earlier one.
     */
    private final Map<String, MessageHandler> messageHandlers = new HashMap<>();
    /**
     * Callbacks waiting for a page response, keyed by the callbackId sent. Each is removed when
     * its response arrives; one whose response never comes stays here.
     */
    private final Map<String, ResponseCallback> responseCallbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Non-null while no bridge is on the page, so messages collect here in order. injectBridge
     * flushes them and sets this to null, and each onPageStarted makes it a queue again.
     */
    private List<String> startupMessages = new ArrayList<>();
    /**
     * Counter for callback ids, used only on the main thread because callHandler moves there
     * first.
     */
    private long uniqueId = 0;
    private WebViewClient userClient;

    public WVJBWebView(Context context) {
        super(context);
        init();
    }

    public WVJBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WVJBWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new BridgeInterface(), INTERFACE_NAME);
        // Calls the superclass directly, since the override below only stores the app's client.
        super.setWebViewClient(new BridgeClient());
    }

    /**
     * The client set here gets every callback; the bridge is injected when a page finishes.
     */
    @Override
    public void setWebViewClient(WebViewClient client) {
        userClient = client;
    }

    public void registerHandler(String handlerName, MessageHandler handler) {
        if (handlerName == null || handler == null) {
            return;
        }
        messageHandlers.put(handlerName, handler);
    }

    public void callHandler(String handlerName) {
        callHandler(handlerName, null, null);
    }

    public void callHandler(String handlerName, Object data) {
        callHandler(handlerName, data, null);
    }

    public <T> void callHandler(final String handlerName, final Object data, final ResponseCallback<T> callback) {
        // Re-runs the call on the main thread so that uniqueId, responseCallbacks and
        // startupMessages are only used there.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callHandler(handlerName, data, callback);
                }
            });
            return;
        }
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            if (data != null) {
                // Null data leave the key out, so the page handler receives undefined.
                message.put("data", data);
            }
            if (callback != null) {
                // Ids run java_cb_1, java_cb_2 and so on, distinct from the page's js_ ids.
                String callbackId = "java_cb_" + (++uniqueId);
                responseCallbacks.put(callbackId, callback);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        queueMessage(message.toString());
    }

    private void queueMessage(String json) {
        if (startupMessages != null) {
            startupMessages.add(json);
        } else {
            dispatchMessage(json);
        }
    }

    private void dispatchMessage(String json) {
        final String script = "window.WebViewJavascriptBridge&&window.WebViewJavascriptBridge._handleMessageFromNative("
                + JSONObject.quote(json) + ");";
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    evaluateJavascript(script, null);
                }
            });
        }
    }

    private void injectBridge() {
        evaluateJavascript(BRIDGE_JS, null);
        if (startupMessages != null) {
            // Setting startupMessages to null first makes later calls dispatch directly; the
            // pending messages go out in the order they were queued.
            List<String> pending = startupMessages;
            startupMessages = null;
            for (String json : pending) {
                dispatchMessage(json);
            }
        }
    }

    /**
     * Handles one message from the page: a response to an earlier callHandler, or a call of a
     * registered handler (answered when the handler calls back).
     */
    @SuppressWarnings("unchecked")
    void handleMessage(String text) {
        JSONObject message;
        try {
            message = new JSONObject(text);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // optString with a null fallback yields null when the key is absent, which tells a
        // response apart from a call.
        String responseId = message.optString("responseId", null);
        if (responseId != null) {
            ResponseCallback callback = responseCallbacks.remove(responseId);
            if (callback != null) {
                // Response data reach the callback as text: an object arrives as its JSON text,
                // and a JSON null as null.
                callback.onResult(asText(message.opt("responseData")));
            }
            return;
        }
        final String callbackId = message.optString("callbackId", null);
        ResponseCallback responder = new ResponseCallback<Object>() {
            @Override
            public void onResult(Object result) {
                // Without a callbackId the page wants no answer, so the result is dropped.
                if (callbackId == null) {
                    return;
                }
                JSONObject response = new JSONObject();
                try {
                    response.put("responseId", callbackId);
                    response.put("responseData", result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                dispatchMessage(response.toString());
            }
        };
        // An unknown handler name is ignored, and the page's callback, if it sent one, never
        // fires.
        MessageHandler handler = messageHandlers.get(message.optString("handlerName"));
        if (handler != null) {
            handler.handle(asText(message.opt("data")), responder);
        }
    }

    private static String asText(Object value) {
        // JSONObject.NULL is what a JSON null parses to, so both it and a missing value become
        // null.
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        return value.toString();
    }

    public class BridgeInterface {
        @JavascriptInterface
        public void notice(final String text) {
            // JavascriptInterface methods run on a WebView background thread, so the message is
            // handled on the main thread alongside all other bridge state.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleMessage(text);
                }
            });
        }
    }

    /**
     * Injects the bridge and passes every callback on to the client the app set.
     */
    private class BridgeClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return userClient != null && userClient.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return userClient != null && userClient.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // A new page has no bridge yet, so messages sent from now on wait until onPageFinished
            // injects it.
            if (startupMessages == null) {
                startupMessages = new ArrayList<>();
            }
            if (userClient != null) {
                userClient.onPageStarted(view, url, favicon);
            } else {
                super.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Injection comes before the app's onPageFinished, so calls made there go straight to
            // the page.
            injectBridge();
            if (userClient != null) {
                userClient.onPageFinished(view, url);
            } else {
                super.onPageFinished(view, url);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (userClient != null) {
                userClient.onReceivedError(view, errorCode, description, failingUrl);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (userClient != null) {
                userClient.onReceivedError(view, request, error);
            } else {
                super.onReceivedError(view, request, error);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (userClient != null) {
                userClient.onReceivedSslError(view, handler, error);
            } else {
                super.onReceivedSslError(view, handler, error);
            }
        }
    }
}
