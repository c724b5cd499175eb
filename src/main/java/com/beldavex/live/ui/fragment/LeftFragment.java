/*
 * Shows a web page from App.APP_RECOMMEND_URL in a side panel and intercepts link navigation: any
 * URL containing "http" is opened in a LeftPopupWindow instead of the web view. The popup is
 * created on first use, reused afterwards and destroyed with the fragment. The close button posts
 * CLOSE_LEFT on the default EventBus, and visible follows the fragment's support visibility
 * callbacks.
 */
package com.beldavex.live.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.bean.MyBean.MessageBean;
import com.beldavex.live.ui.live.classInfo.LeftPopupWindow;
import com.beldavex.live.widget.MyWebViewForHome;

import app.mvp.BaseFragment;

import org.greenrobot.eventbus.EventBus;

import app.util.Logger;
import app.util.UiUtils;

import app.widget.SimpleWebViewClient;

public class LeftFragment extends BaseFragment {
    public static final String LOG_TAG = "LeftFragment";
    @BindView(R.id.web_home_left)
    public MyWebViewForHome mLeftWebView;
    public boolean visible = false;
    public LeftPopupWindow mLeftPopupWindow;
    /**
     * Stays 0 until initData2 sets it to 200; showPopup passes it to loadWebPage.
     */
    public int mPopupMovedis = 0;
    /**
     * Starts at 1 and is incremented on each initData2 call.
     */
    public int loadCount = 1;
    public boolean loading = false;

    public static LeftFragment newInstance() {

        Bundle args = new Bundle();

        LeftFragment fragment = new LeftFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_left;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        visible = true;
    }

    @Override
    public void initData2() {
        loadCount++;
        mPopupMovedis = 200;
        mLeftWebView.releaseContent();
        String leftUrl = App.APP_RECOMMEND_URL;
        mLeftWebView.loadUrl(leftUrl);
        // Of the two overrides, only the String one acts below Lollipop and only the
        // WebResourceRequest one acts from Lollipop on, so each navigation is handled once.
        // Returning true cancels the load in this web view; false lets it go ahead.
        mLeftWebView.setWebViewClient(new SimpleWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.logMessage(getClass().getName() + "==", "shouldOverrideUrlLoading old");
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    // "https" also contains "http", so every http or https link goes to the popup,
                    // while other schemes load normally.
                    boolean isUrl = !TextUtils.isEmpty(url) && (url.contains("http") || url.contains("https"));
                    if (!isUrl) {
                        return false;
                    }
                    showPopup(url);
                    return true;
                }
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Logger.logMessage(getClass().getName() + "==", "shouldOverrideUrlLoading new");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    String url = request.getUrl().toString();
                    boolean isUrl = !TextUtils.isEmpty(url) && (url.contains("http") || url.contains("https"));
                    if (!isUrl) {
                        return false;
                    }
                    showPopup(url);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UiUtils.destroyWebView(mLeftWebView);
        if (mLeftPopupWindow != null) {
            mLeftPopupWindow.onDestroy();
            mLeftPopupWindow = null;
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        visible = false;
    }

    /**
     * Creates the popup only once; each call loads the URL with the user's uid and the offset,
     * then shows the popup.
     */
    public final void showPopup(String url) {
        if (mLeftPopupWindow == null) {
            mLeftPopupWindow = new LeftPopupWindow(activity);
        }

        mLeftPopupWindow.loadWebPage(App.getInstance().getUid(), url, mPopupMovedis);
        mLeftPopupWindow.showPopupWindow();
    }

    @OnClick({R.id.iv_left_close})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_left_close) {
            EventBus.getDefault().post(MessageBean.CLOSE_LEFT);
        }
    }
}
