/*
 * WebView built on WVJBWebView that puts a wrapping client under every setWebViewClient call. The
 * wrapper passes each callback it overrides to the given client. On page finish, it first injects
 * scripts that fit images or videos to the view width when the matching flag is on. releaseContent
 * applies its settings to the view's WebSettings. Touches go to an optional listener, along with
 * the parent, before the normal handling.
 */
package com.beldavex.live.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.beldavex.live.widget.web.WVJBWebView;

/**
 * The app's bridged WebView. releaseContent() opens the settings pages need (JavaScript, DOM
 * storage, media without a gesture, passive mixed content); setAutoImgSize / setAutoVideoSize fit
 * pictures / videos to the view's width once a page has loaded; a TouchEventListener sees each
 * touch with the view's parent first.
 */
public class MyWebViewForHome extends WVJBWebView {

    /**
     * The script sets max-width 100% and auto height on every img element. It runs as a
     * javascript: URL in the current page.
     */
    private static final String FIT_IMG_JS = "javascript:(function(){var s=document.getElementsByTagName('img');"
            + "for(var i=0;i<s.length;i++){s[i].style.maxWidth='100%';s[i].style.height='auto';}})()";
    /**
     * The same approach for video elements, but with width 100%, so videos are stretched as well
     * as shrunk.
     */
    private static final String FIT_VIDEO_JS = "javascript:(function(){var s=document.getElementsByTagName('video');"
            + "for(var i=0;i<s.length;i++){s[i].style.width='100%';s[i].style.height='auto';}})()";

    private boolean autoImgSize;
    private boolean autoVideoSize;
    private TouchEventListener touchEventListener;

    public MyWebViewForHome(Context context) {
        super(context);
        // A wrapper is installed at construction, so the size fixes apply even if the app never
        // sets a client.
        initClient();
    }

    public MyWebViewForHome(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClient();
    }

    public MyWebViewForHome(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initClient();
    }

    private void initClient() {
        setWebViewClient(new WebViewClient());
    }

    /**
     * Wraps the app's client so the size fixes run after each page has loaded.
     */
    @Override
    public void setWebViewClient(final WebViewClient client) {
        // Each client passed here, including the default one from the constructors, is wrapped. A
        // null client gives a wrapper whose callbacks fall back to default handling.
        super.setWebViewClient(new FittingClient(client));
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void releaseContent() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Compatibility mode lets an https page load some http content, such as images, while
        // other mixed content stays blocked.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDefaultTextEncodingName("utf-8");
        setHorizontalScrollBarEnabled(false);
    }

    public void setAutoImgSize(boolean autoImgSize) {
        this.autoImgSize = autoImgSize;
    }

    public void setAutoVideoSize(boolean autoVideoSize) {
        this.autoVideoSize = autoVideoSize;
    }

    /**
     * True when the page is taller than the view, so it can scroll.
     */
    public boolean isScrollable() {
        // getContentHeight is in CSS pixels, so it is scaled before the comparison. For example,
        // 1000 at scale 2.0 is 2000px, which scrolls in a 1500px view.
        return getContentHeight() * getScale() > getHeight();
    }

    public void setOnTouchEventListener(TouchEventListener listener) {
        this.touchEventListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The listener sees the event before WebView handles it and cannot stop it. Nothing is
        // sent while the view has no parent.
        if (touchEventListener != null && getParent() != null) {
            touchEventListener.onTouchEvent(getParent(), event);
        }
        return super.onTouchEvent(event);
    }

    private void fitContent() {
        if (autoImgSize) {
            // Both scripts can run for the same page; each one touches only its own element type.
            loadUrl(FIT_IMG_JS);
        }
        if (autoVideoSize) {
            loadUrl(FIT_VIDEO_JS);
        }
    }

    /**
     * Only the overridden callbacks reach the wrapped client. Other WebViewClient callbacks run
     * the base behaviour.
     */
    private class FittingClient extends WebViewClient {
        private final WebViewClient client;

        FittingClient(WebViewClient client) {
            this.client = client;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // With no wrapped client, false lets the WebView load the URL itself.
            return client != null && client.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, android.webkit.WebResourceRequest request) {
            return client != null && client.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
            if (client != null) {
                client.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The fixes are injected before the wrapped client's onPageFinished runs.
            fitContent();
            if (client != null) {
                client.onPageFinished(view, url);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (client != null) {
                client.onReceivedError(view, errorCode, description, failingUrl);
            }
        }

        @Override
        public void onReceivedError(WebView view, android.webkit.WebResourceRequest request, android.webkit.WebResourceError error) {
            if (client != null) {
                client.onReceivedError(view, request, error);
            } else {
                // Without a client, the base WebViewClient handling applies.
                super.onReceivedError(view, request, error);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, android.webkit.SslErrorHandler handler, android.net.http.SslError error) {
            if (client != null) {
                client.onReceivedSslError(view, handler, error);
            } else {
                // The base handling for SSL errors cancels the load.
                super.onReceivedSslError(view, handler, error);
            }
        }
    }
}
