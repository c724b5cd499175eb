/*
 * Hosts a web page on top of SimpleActivity. The layout and toolbar are fixed here. The back arrow
 * and the hardware back key step back through page history before leaving. A progress strip's
 * width follows load progress, and each page title replaces the toolbar title. Subclasses
 * implement onRefresh, which the toolbar refresh item runs.
 */
package com.beldavex.live.base.mvpbase;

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
import com.beldavex.live.widget.MyWebViewForHome;

import app.util.UiUtils;

public abstract class BaseWebViewActivity extends SimpleActivity {

    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;
    @BindView(R.id.tool_bar)
    public Toolbar mToolBar;
    @BindView(R.id.webView)
    public MyWebViewForHome mWebView;

    @BindView(R.id.tv_progress)
    public TextView mTvProgress;


    @Override
    public void onDestroy() {
        // The web view is torn down before super.onDestroy because the parent's onDestroy unbinds
        // views, which nulls mWebView.
        UiUtils.destroyWebView(mWebView);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first walks web history; default handling runs only when no history is
        // left.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_basewebview;
    }

    @Override
    public void initView2()
    {
        // The empty title leaves the toolbar blank until onReceivedTitle supplies the page title.
        initToolbar(mToolBar, mToolbarTitle, "", true);

        mToolBar.inflateMenu(R.menu.menu_activity_webview);
        mToolBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener()
        {
            @Override
            public boolean onMenuItemClick(MenuItem item)
            {
                if (item.getItemId() == R.id.action_refresh)
                {
                    onRefresh();
                }
                // Returning true consumes every menu click, including items other than refresh.
                return true;
            }
        });
        // Replaces the listener initToolbar installed, so the arrow goes back in web history
        // before falling back to onBackPressedSupport.
        mToolBar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mWebView.canGoBack())
                {
                    mWebView.goBack();
                }
                else
                {
                    onBackPressedSupport();
                }
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient()
        {

            @Override
            public void onProgressChanged(WebView view, int progress)
            {
                super.onProgressChanged(view, progress);
                // Views may already be unbound when a late callback arrives, so a null view ends
                // the update.
                if (mTvProgress == null)
                {
                    return;
                }
                if (progress == 100)
                {
                    mTvProgress.setVisibility(View.GONE);
                }
                else
                {
                    mTvProgress.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams layoutParams = mTvProgress.getLayoutParams();
                    // The width scales with screen width: at 1080 px and progress 40, 1080 * 40 /
                    // 100 = 432 px. Multiplying before dividing keeps precision in integer math.
                    layoutParams.width = App.getInstance().getApplicationContext().getResources().getDisplayMetrics().widthPixels * progress / 100;
                    mTvProgress.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title)
            {
                super.onReceivedTitle(view, title);
                if (mToolbarTitle != null)
                {
                    mToolbarTitle.setText(title);
                }
            }
        });
    }

    public abstract void onRefresh();
}
