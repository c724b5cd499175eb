/*
 * Loads the "url" entry of the intent's "URL_INFO" bundle into the web view inherited from
 * BaseWebViewActivity, and loads it again on each refresh.
 */
package com.beldavex.live.ui;

import android.os.Bundle;

import com.beldavex.live.base.mvpbase.BaseWebViewActivity;

public class WebViewActivity extends BaseWebViewActivity {
    public static final String TAG = "WebViewActivity";
    public String url;

    @Override
    public void onRefresh() {
        mWebView.loadUrl(url);
    }

    @Override
    public void initView2() {
        super.initView2();
        Bundle urlBundleInfo = getIntent().getBundleExtra("URL_INFO");
        url = urlBundleInfo.getString("url");
        onRefresh();
    }

}
