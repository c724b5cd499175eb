/*
 * Shows a school's web page inside a FrameLayout and keeps that page in step with the chosen
 * school. Each onResume reloads the stored user and calls freshWebView. freshWebView picks the URL
 * from the logged-in user's school or, when logged out, from App.school, and builds a new
 * MyWebViewForHome only when that URL differs from currentUrl. chooseSchool records a new choice,
 * in memory when logged out or through a network request when logged in, then posts CHANGE_SCHOOL
 * and a sticky ChangeType on the default EventBus. The fragment subscribes in initData2 and
 * unsubscribes in onDestroy; while subscribed it answers HomeCloseBean back requests.
 */
package com.beldavex.live.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.bean.MyBean.HomeCloseBean;
import com.beldavex.live.bean.MyBean.MessageBean;
import com.beldavex.live.bean.SchoolListBean;
import com.beldavex.live.bean.UserBean;
import com.beldavex.live.bean.bean_eventbus.Event;
import com.beldavex.live.widget.MyWebViewForHome;

import app.adapter.SchoolAdapter;
import app.mvp.BaseFragment;
import app.net.callback.BaseResultCallback;
import app.util.Logger;
import app.util.ToastUtils;
import app.util.UiUtils;

import net.NetRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

public class CooperationFragment extends BaseFragment {

    @BindView(R.id.web_home_right)
    FrameLayout mWebViewLayout;
    private UserBean user;
    private MyWebViewForHome webView;
    /**
     * True once a school is known. onHomeCloseEvent reads it to decide whether a back request
     * hides the page or is passed on.
     */
    private boolean hasSchool;
    /**
     * URL loaded in the current web view, or empty when there is none. freshWebView compares
     * against it, so a resume with an unchanged school keeps the page instead of reloading it.
     */
    private String currentUrl = "";
    private SchoolAdapter presenter;
    private boolean webAttached;


    public static CooperationFragment newInstance() {
        Bundle bundle = new Bundle();
        CooperationFragment cooperationFragment = new CooperationFragment();
        cooperationFragment.setArguments(bundle);
        return cooperationFragment;
    }

    void freshWebView() {
        //已登录
        if (UiUtils.isLogin()) {
            user = App.getInstance().loadUser();
            String school = user.getUsers_school();
            // An empty school clears currentUrl, so the next non-empty school always differs and
            // gets a fresh page. The container's visibility and the existing web view are left as
            // they are.
            if (TextUtils.isEmpty(school)) {//没有选择学校
                hasSchool = false;
                currentUrl = "";
            } else {
                showWebLayout();
                hasSchool = true;
                // For example, a stored school 12 gives SCHOOL_URL followed by 12. The next resume
                // builds the same string, so the page is kept.
                String url = App.SCHOOL_URL + school;
                if (!currentUrl.equals(url)) {
                    currentUrl = url;
                    if (webView != null) {
                        // The old view is removed from the container before it is destroyed, so
                        // the container never holds a destroyed web view.
                        mWebViewLayout.removeAllViews();
                        UiUtils.destroyWebView(webView);
                        webView = null;
                    }
                    webView = new MyWebViewForHome(activity);
                    webView.loadUrl(url);
                    mWebViewLayout.addView(webView);
                }
            }
        } else {
            // When logged out and App.school is null, nothing changes: hasSchool and currentUrl
            // keep their previous values.
            if (App.school != null) {
                if (TextUtils.isEmpty(App.school.school)) {//没有选择学校
                    hasSchool = false;
                    currentUrl = "";
                } else {
                    showWebLayout();
                    hasSchool = true;
                    // Unlike the logged-in branch, this branch takes the URL whole from the saved
                    // SchoolListBean instead of building it from the school value.
                    String url = App.school.url;
                    if (!currentUrl.equals(url)) {
                        currentUrl = url;
                        if (webView != null) {
                            mWebViewLayout.removeAllViews();
                            UiUtils.destroyWebView(webView);
                            webView = null;
                        }
                        webView = new MyWebViewForHome(activity);
                        webView.loadUrl(url);
                        mWebViewLayout.addView(webView);
                    }
                }
            }
            Logger.logMessage(getClass().getName() + "显示web==", currentUrl);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeCloseEvent(HomeCloseBean bean) {
        // A back request while no school is set and the page is showing only hides the page. In
        // every other case the request is forwarded as CLOSE_RIGHT on the default bus for other
        // subscribers.
        if (MessageBean.CLOSE_RIGHT_BACK.equals(bean.getEventDo())) {
            if (!hasSchool && mWebViewLayout.getVisibility() == View.VISIBLE) {
                hideWebLayout();
            } else {
                EventBus.getDefault().post(MessageBean.CLOSE_RIGHT);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSchoolEvent(String event) {
        Logger.logMessage("合作院校 event==", event);
        if (MessageBean.OPEN_SCHOOL_RIGHT.equals(event)) {
            Logger.logMessage(getClass().getName() + "==", "数据更新 onEvent ");
        }
    }

    private void chooseSchool(final String school, final String url, final String logo, final String name, final String name_en) {
        // When logged out, the choice lives only in memory. The bean is put in App.school before
        // its fields are set, which works because App.school and the local variable refer to the
        // same object.
        if (!UiUtils.isLogin()) {
            showWebLayout();
            SchoolListBean schoolListBean = new SchoolListBean();
            App.school = schoolListBean;
            schoolListBean.logo = logo;
            schoolListBean.name = name;
            schoolListBean.name_en = name_en;
            schoolListBean.school = school;
            schoolListBean.url = url;
            hasSchool = true;
            EventBus.getDefault().post(MessageBean.CHANGE_SCHOOL);
            // The ChangeType is posted sticky, so subscribers that register later still receive
            // the latest school.
            EventBus.getDefault().postSticky(new Event.ChangeType(school));
            if (webView != null) {
                mWebViewLayout.removeAllViews();
                UiUtils.destroyWebView(webView);
            }
            webView = new MyWebViewForHome(activity);
            webView.loadUrl(url);
            mWebViewLayout.addView(webView);
        } else {
            showProgress(UiUtils.getString(R.string.brvah_loading), false);
            // When logged in, the choice is sent to the server first. The page, the stored user
            // and hasSchool change only in onSuccess, while an error or a failed connection just
            // closes the progress dialog.
            NetRequest.getInstance().ignoreSecondResponse(App.getInstance().getUid(), App.getInstance().getToken(), school, context, new BaseResultCallback(context) {
                @Override
                public void onSuccess(JSONArray res) {
                    super.onSuccess(res);
                    dismissProgress();
                    showWebLayout();
                    if (webView != null) {
                        mWebViewLayout.removeAllViews();
                        UiUtils.destroyWebView(webView);
                    }
                    webView = new MyWebViewForHome(activity);
                    webView.loadUrl(url);
                    mWebViewLayout.addView(webView);
                    UserBean userBean = App.getInstance().loadUser();
                    userBean.setSchool_logo(logo);
                    userBean.setSchool_name(name);
                    userBean.setSchool_name_en(name_en);
                    Logger.logMessage(getClass().getName() + "==", "name = " + name);
                    // Saving users_school is what makes the next freshWebView build its URL from
                    // this school.
                    userBean.setUsers_school(school);
                    App.getInstance().updateUser(userBean);
                    hasSchool = true;
                    EventBus.getDefault().post(MessageBean.CHANGE_SCHOOL);
                    EventBus.getDefault().postSticky(new Event.ChangeType(school));
                    ToastUtils.showShortText(UiUtils.getString(R.string.welcome_to) + name);
                }

                @Override
                public void onError(int errCode, String message, String res) {
                    super.onError(errCode, message, res);
                    dismissProgress();
                }

                @Override
                public void onConnectionFailed(String error) {
                    super.onConnectionFailed(error);
                    dismissProgress();
                }
            });
        }
    }

    /**
     * 显示
     */
    private void showWebLayout() {
        if (!UiUtils.isViewVisible(mWebViewLayout)) {
            mWebViewLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏
     */
    private void hideWebLayout() {
        if (UiUtils.isViewVisible(mWebViewLayout)) {
            mWebViewLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        // The layout must hold the web_home_right container that CooperationFragment_ViewBinding
        // looks up.
        return R.layout.fragment_cooperation;
    }

    @Override
    public void initData2() {
        // EventBus throws when an object registers twice, so the check lets this method run more
        // than once without error.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.logMessage(getClass().getName() + "==", "数据更新 onResume");
        // The user is reloaded on every resume, so a school changed elsewhere shows up here.
        this.user = App.getInstance().loadUser();
        freshWebView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view has an empty container, so the next resume must add the page again.
        currentUrl = "";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData2; after this the fragment receives no more
        // events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (webView != null) {
            UiUtils.destroyWebView(webView);
        }
        if (mWebViewLayout != null) {
            mWebViewLayout.removeAllViews();
            mWebViewLayout = null;
        }
        webAttached = false;
    }

}
