/*
 * Web page screen whose content is chosen by the int extra web_type: 0 loads a fixed about page, 1
 * a school page, 2 a caller-given URL under a caller-given title, and 3 a caller-given URL with a
 * share button. initView2 reads the extras, installs a WebChromeClient that drives the progress
 * bar and, for type 3, the toolbar title, then loads the page and wires sharing. The toolbar's
 * back arrow walks back through web history before it leaves the screen. onDestroy hands the
 * WebView to UiUtils.destroyWebView before the activity is torn down.
 */
package com.beldavex.live.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.bean.SchoolListBean;
import com.beldavex.live.bean.UserBean;
import com.beldavex.live.widget.MyWebViewForHome;

import app.nav.ShareUtils;
import app.net.callback.BaseResultCallback;
import app.util.UiUtils;
import logger.Logger;
import net.NetRequest;

import org.json.JSONArray;
import org.json.JSONException;

public class AboutActivity extends SimpleActivity {
    public static final String TAG;
    public static final int RESULT_LIMIT = 200;
    public static final String FIXED_CODE = "700";
    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;
    @BindView(R.id.tool_bar)
    public Toolbar mToolBar;
    @BindView(R.id.webView)
    public MyWebViewForHome mWebView;
    @BindView(R.id.tv_progress)
    public TextView mTvProgress;
    @BindView(R.id.iv_share)
    public ImageView mIvShare;
    @BindView(R.id.view_space)
    public View mViewSpace;
    public static String EXTRA_WEB_TYPE = "web_type";
    public static String EXTRA_WEB_TITLE = "web_title";
    public static String EXTRA_WEB_URL = "web_url";
    /**
     * No initializer, so TYPE_ABOUT is 0, the same default getIntExtra uses; an intent without
     * web_type therefore opens the about page.
     */
    public static int TYPE_ABOUT;
    public static int TYPE_SCHOOL = 1;
    public static int TYPE_URL = 2;
    public static int TYPE_SHARE = 3;

    static {
        TAG = "AboutActivity";
    }

    public int webType = 0;
    public String url;
    public String title;
    public String shareContent = "";
    /**
     * The share click appends "&id=" and the user id; this gives a valid query only because the
     * base URL already carries a "?" part.
     */
    public String shareUrl = "https://www.company.example/share/register?shareRes=true";//软件分享地址

    /**
     * Logged-in users get App.SCHOOL_URL plus their stored school id, titled with their school
     * name. Guests get App.school's url, but only when that entry has a non-empty school name. In
     * either branch the page may not load, yet the toolbar is still set, with an empty title for
     * guests.
     */
    public final void loadSchoolPage() {
        String schoolName = "";
        if (UiUtils.isLogin()) {
            UserBean bean = App.getInstance().loadUser();
            String users_school = bean.getUsers_school();
            schoolName = bean.getSchool_name();
            if (!TextUtils.isEmpty(users_school)) {
                String loadUrl = App.SCHOOL_URL + users_school;
                mWebView.loadUrl(loadUrl);
            }
        } else {
            SchoolListBean school = App.school;
            if (school != null && !TextUtils.isEmpty(school.school)) {
                String loadUrl = App.school.url;
                mWebView.loadUrl(loadUrl);
            }
        }
        initToolbar(mToolBar, mToolbarTitle, schoolName, true);
    }

    /**
     * Asks the server for the about page and expects a JSONArray whose first element is the URL
     * string. It then installs its own WebChromeClient, replacing the one from initView2, before
     * loading that URL.
     */
    public final void loadAboutPage() {
        NetRequest.getInstance().getAboutUs(activity, new BaseResultCallback(activity) {
            @Override
            public void onSuccess(JSONArray obj) {
                super.onSuccess(obj);
                mWebView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        super.onProgressChanged(view, newProgress);
                        if (mTvProgress == null) {
                            return;
                        }
                        if (newProgress == 100) {
                            mTvProgress.setVisibility(View.GONE);
                        } else {
                            mTvProgress.setVisibility(View.VISIBLE);
                            ViewGroup.LayoutParams params = mTvProgress.getLayoutParams();
                            // Scales the bar to the load percentage of screen width; at 45% on a
                            // 1080px screen the width is 45*1080/100 = 486px. Multiplying before
                            // dividing keeps the integer result from collapsing to 0.
                            params.width = newProgress * App.getInstance().getApplicationContext()
                                    .getResources().getDisplayMetrics().widthPixels / 100;
                            mTvProgress.setLayoutParams(params);
                        }
                    }

                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                    }

                });
                try {
                    // An empty array makes get(0) throw JSONException, which is printed, and
                    // nothing loads.
                    mWebView.loadUrl((String) obj.get(0));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_basewebview;
    }

    @Override
    public void onDestroy() {
        UiUtils.destroyWebView(mWebView);
        super.onDestroy();
    }

    @Override
    public void initView2() {
        // Missing extras give type 0 and null title and URL.
        webType = getIntent().getIntExtra(EXTRA_WEB_TYPE, 0);
        title = getIntent().getStringExtra(EXTRA_WEB_TITLE);
        url = getIntent().getStringExtra(EXTRA_WEB_URL);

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
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The field may be null once the bindings are cleared, while the WebView can still
                // report progress.
                if (mTvProgress == null) {
                    return;
                }
                if (newProgress == 100) {
                    mTvProgress.setVisibility(View.GONE);
                } else {
                    mTvProgress.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams params = mTvProgress.getLayoutParams();
                    params.width = newProgress * App.getInstance().getApplicationContext()
                            .getResources().getDisplayMetrics().widthPixels / 100;
                    mTvProgress.setLayoutParams(params);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // This works out to webType == TYPE_SHARE, so only share pages take their title
                // from the loaded page. Type 2 keeps the title from the extra, and type 0 keeps
                // the string resource.
                if ((webType != TYPE_URL) && (TYPE_SHARE == webType)) {
                    initToolbar(mToolBar, mToolbarTitle, title, true);
                }
            }

        });

        if (webType == TYPE_ABOUT) {
            initToolbar(mToolBar, mToolbarTitle, UiUtils.getString(R.string.about_title), true);
            String aboutUrl = "https://www.company.example/index.php?m=AppAbout&a=pc";
            mWebView.loadUrl(aboutUrl);
        } else if (webType == TYPE_SCHOOL) {
            loadSchoolPage();
        } else if (webType == TYPE_URL) {
            initToolbar(mToolBar, mToolbarTitle, title, true);
            Logger.debug(TAG + "mLoadUrl--" + url);
            mWebView.loadUrl(url);
        } else if (TYPE_SHARE == webType) {
            // Share text joins the user's nickname with the app name.
            shareContent = App.getInstance().loadUser().getUser_nicename() +
                    "向你推荐了" + getString(R.string.app_name) + ", 邀你一起不间断互动学习";
            mWebView.loadUrl(url);
            // The share listener is set for every type, but the icon is made visible only here.
            mIvShare.setVisibility(View.VISIBLE);
        }
        mIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With uid 42 the shared link ends "shareRes=true&id=42".
                ShareUtils.showShareWithType(AboutActivity.this, mViewSpace, null, shareUrl + "&id=" + App.getInstance().getUid(), shareContent, 0);
            }
        });
    }
}
