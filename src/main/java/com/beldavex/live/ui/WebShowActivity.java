/*
 * Shows one web page whose address, titles and options come from the MessageBean.WEB_BUNDLE bundle
 * of the intent. initView2 sets up the toolbar, an optional refresh menu and a chrome client, then
 * loads the address. The web view stays hidden while it loads. The chrome client stretches
 * mTvProgress across the screen with the progress and shows the page 250 ms after progress reaches
 * 100. The refreshing and pageFinishing flags are shared by the menu handler and that delayed
 * task, so only one reload and one reveal are pending at a time.
 */
package com.beldavex.live.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.bean.MyBean.MessageBean;
import com.beldavex.live.widget.MyWebViewForHome;

import app.util.Logger;
import app.util.UiUtils;

public class WebShowActivity extends SimpleActivity {
    public static final String TAG = "WebShowActivity";
    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;
    @BindView(R.id.tool_bar)
    public Toolbar mToolBar;
    @BindView(R.id.webView)
    public MyWebViewForHome mWebView;
    @BindView(R.id.tv_progress)
    public TextView mTvProgress;
    public String url;
    /**
     * True from a menu refresh until the delayed reveal runs; refresh taps are ignored meanwhile.
     */
    public boolean refreshing;
    /**
     * True while a reveal task is queued, so repeated reports of 100 queue only one.
     */
    public boolean pageFinishing;
    /**
     * When true, titles reported by the page replace the text in mToolbarTitle.
     */
    public boolean useTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_basewebview;
    }

    @Override
    public void initView2() {
        Bundle urlBundleInfo = getIntent().getBundleExtra(MessageBean.WEB_BUNDLE);
        url = urlBundleInfo.getString(MessageBean.WEB_URL);
        boolean needRefresh = urlBundleInfo.getBoolean(MessageBean.WEB_REFRESH, false);
        useTitle = urlBundleInfo.getBoolean(MessageBean.WEB_USE_TITLE, false);
        String title = urlBundleInfo.getString(MessageBean.WEB_APP_TITLE);
        // Defaults to centered, which puts the title in mToolbarTitle in bold. Otherwise the
        // toolbar's own title and optional subtitle are shown in white, and the toolbar becomes
        // the action bar.
        boolean center = urlBundleInfo.getBoolean(MessageBean.WEB_APP_TITLE_CENTER, true);
        String subTitle = urlBundleInfo.getString(MessageBean.WEB_APP_SUB_TITLE);
        Logger.logObject(TAG, url);
        if (center) {
            mToolbarTitle.setText(title);
            UiUtils.setBold(mToolbarTitle, true);
        } else {
            mToolBar.setTitle(title);
            mToolBar.setTitleTextColor(Color.WHITE);
            if (!TextUtils.isEmpty(subTitle)) {
                mToolBar.setSubtitle(subTitle);
                mToolBar.setSubtitleTextColor(Color.WHITE);
            }
            setSupportActionBar(mToolBar);

        }
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
        // The refresh menu exists only when the bundle sets WEB_REFRESH.
        if (needRefresh) {
            mToolBar.inflateMenu(R.menu.menu_activity_webview);
            mToolBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    if (item.getItemId() == R.id.action_refresh) {
                        if (!refreshing) {
                            refreshing = true;
                            if (UiUtils.isViewVisible(mWebView)) {
                                // Hiding the page here means the progress handler shows it again
                                // once the new load reaches 100.
                                mWebView.setVisibility(View.INVISIBLE);
                            }
                            loadPage();
                        }
                    }
                    return true;
                }
            });
        }
        // This listener is set after the earlier one, so it is the one in effect. It goes back in
        // web history when it can and only leaves the screen when there is no history.
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    onBackPressedSupport();
                }
            }
        });
        // The page starts hidden, and the chrome client below makes it visible.
        if (UiUtils.isViewVisible(mWebView)) {
            mWebView.setVisibility(View.INVISIBLE);
        }
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Once mTvProgress is cleared there is no bar to update, so the page is simply
                // made visible.
                if (mTvProgress == null) {
                    if (!UiUtils.isViewVisible(mWebView)) {
                        mWebView.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                if (newProgress == 100) {
                    mTvProgress.setVisibility(View.GONE);
                    if (!pageFinishing) {
                        pageFinishing = true;
                        // The page is revealed 250 ms after completion. mWebView is checked for
                        // null because this task can run after that field is cleared, and the task
                        // resets both flags.
                        mWebView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Logger.logMessage(getClass().getName() + "==", "mWebViewmWebViewmWebViewmWebViewmWebView = 5s");
                                if (!UiUtils.isViewVisible(mWebView)) {
                                    if (mWebView != null) {
                                        mWebView.setVisibility(View.VISIBLE);
                                    }
                                }
                                pageFinishing = false;
                                refreshing = false;
                            }
                        }, 250);
                    }
                } else {
                    mTvProgress.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams layoutParams = mTvProgress.getLayoutParams();
                    // Width grows linearly with progress, and multiplying before dividing keeps
                    // integer precision. For example, 40 on a 1080-pixel-wide screen gives
                    // 40*1080/100 = 432 pixels, while dividing 40/100 first would give 0.
                    layoutParams.width = newProgress * (App.getInstance().getApplicationContext().getResources().getDisplayMetrics().widthPixels) / 100;
                    mTvProgress.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (useTitle) {
                    if (mToolbarTitle != null)
                        mToolbarTitle.setText(title);
                }
            }
        });
        loadPage();
    }

    public final void loadPage() {
        mWebView.loadUrl(url);
    }

    @Override
    public void onDestroy() {
        // The web view is torn down before the superclass's onDestroy runs.
        UiUtils.destroyWebView(mWebView);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same rule as the toolbar arrow: web history first,
        // then the normal back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
