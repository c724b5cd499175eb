/*
 * Shows a menu screen whose rows and school logo depend on whether a user is logged in, and turns
 * taps into screen jumps or EventBus messages before closing itself. initView2 reads the school
 * logo URL, platform flag and school list from the launching intent and draws the logo. onResume
 * re-reads the login state and the user each time the screen returns, and shows or hides the rows
 * to match. isDefaultSchool, set while drawing the logo or after a school change, decides which
 * messages a logo tap posts. The school popup is built on first use and torn down in onDestroy.
 */
package com.beldavex.live.ui.main;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.base.BaseOpenLiveActivity;
import com.beldavex.live.bean.MyBean.ListCooperationSchoolBean;
import com.beldavex.live.bean.MyBean.MessageBean;
import com.beldavex.live.bean.SchoolListBean;
import com.beldavex.live.bean.UserBean;
import com.beldavex.live.bean.bean_eventbus.Event;
import com.beldavex.live.ui.live.classInfo.SchoolMenuPopupWindow;
import com.beldavex.live.widget.LoadUrlImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

import app.net.callback.BaseResultCallback;
import net.NetRequest;
import app.util.EventBusUtils;
import app.util.ClassJumper;
import app.util.LoginUtils;
import app.util.Logger;
import app.util.PrefsUtils;
import app.util.UiUtils;
import androidx.core.content.ContextCompat;

/**
 * 我的首页/菜单首页
 */

public class MenuActivity extends BaseOpenLiveActivity {

    @BindView(R.id.liv_q_menu_school)
    public LoadUrlImageView mLoadUrlImageView;


    @BindView(R.id.tv_q_menu_toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.pb_q_menu)
    public ProgressBar mProgressBar;//加载学校列表

    @BindView(R.id.iv_q_menu_login)
    public ImageView mLoginImage;
    @BindView(R.id.tv_q_menu_login)
    public TextView mLogin;

    @BindView(R.id.rl_q_menu_login)
    public RelativeLayout mLoginLayout;//登陆按钮的根背景
    @BindView(R.id.rl_q_menu_account)
    public RelativeLayout mAccountLayout;//账号按钮的根背景
    @BindView(R.id.rl_q_menu_open_course)
    public RelativeLayout mOpenCourseLayout;//我的课程按钮的根背景
    @BindView(R.id.rl_q_menu_open_class)
    public RelativeLayout mOpenClassLayout;//开课按钮的根背景
    @BindView(R.id.rl_q_menu_message)
    public RelativeLayout mMessageLayout;//消息中心按钮的根背景
    @BindView(R.id.rl_q_log_out)
    public RelativeLayout mLogOutLayout;//退出按钮根背景
    @BindView(R.id.rl_q_menu_select_school)
    public RelativeLayout rl_select_school;//选择学校按钮的根背景
    @BindView(R.id.tv_version_code)
    public TextView tv_version_code;//版本号

    //学校列表/选中的学校
    public ListCooperationSchoolBean schoolList;

    /**
     * Both are overwritten in initView2 with intent extras, which are null when the extra is
     * absent; updateSchoolLogo treats a null or empty schoolIsPlatform like the default school.
     */
    public String schoolLogoUrl = "";    //学校图标
    public String schoolIsPlatform = ""; //学校类型（平台或者非平台）

    /**
     * Refreshed in onResume; read by the account and open-class clicks.
     */
    public boolean loggedIn;//是否登陆的标志

    /**
     * True when the default logo is shown; a logo tap then posts OPEN_BOTTOM_TAG and TAG_JUMP
     * instead of OPEN_SCHOOL_TAG.
     */
    public boolean isDefaultSchool;//是否为默认学校

    public SchoolMenuPopupWindow schoolPopup;//显示学校列表
    public UserBean user;//用户信息

    @Override
    public void initView2() {
        // The extras must be read before updateSchoolLogo, which uses schoolIsPlatform and
        // schoolLogoUrl when a user is logged in.
        schoolLogoUrl = getIntent().getStringExtra("school_logo_url");
        schoolIsPlatform = getIntent().getStringExtra("school_is_platform");
        schoolList = (ListCooperationSchoolBean) getIntent().getSerializableExtra("school_list");

        updateSchoolLogo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_q_menu;
    }

    /**
     * 显示选择学校
     */
    public final void showSchoolPopup() {
        // The popup and its list are made once and reused, so the list it shows is the one read
        // from the intent in initView2; schoolList must be set by then.
        if (schoolPopup == null) {
            schoolPopup = new SchoolMenuPopupWindow(this);
            schoolPopup.setSchoolList(schoolList.getList());
        }
        // The listener is set again on every call, replacing the previous one.
        schoolPopup.setListener(new SchoolMenuPopupWindow.SchoolChangeListener() {
            @Override
            public void onSchoolChanged(boolean dataChanged) {
                String usersSchool;
                // The school id comes from App.school when logged out and from the saved user
                // school otherwise; an empty id and "0" both count as the default school. Example:
                // a logged-in user whose school is "12" gets OPEN_SCHOOL_TAG and isDefaultSchool
                // false.
                if (!UiUtils.isLogin()) {
                    usersSchool = App.school.school;
                } else {
                    usersSchool = App.getInstance().getUsersSchool();
                }
                if (!TextUtils.isEmpty(usersSchool)) {
                    if (usersSchool.equals("0")) {
                        EventBus.getDefault().post(MessageBean.OPEN_BOTTOM_TAG);
                        EventBus.getDefault().post(MessageBean.TAG_JUMP);
                        isDefaultSchool = true;
                    } else {
                        EventBusUtils.post(MessageBean.OPEN_SCHOOL_TAG);
                        isDefaultSchool = false;
                    }
                } else {
                    EventBus.getDefault().post(MessageBean.OPEN_BOTTOM_TAG);
                    EventBus.getDefault().post(MessageBean.TAG_JUMP);
                    isDefaultSchool = true;
                }
                // CHANGE_MENU is posted for every change, after the school-specific messages, and
                // the screen then closes.
                EventBus.getDefault().post(MessageBean.CHANGE_MENU);
                finish();
            }
        });
        schoolPopup.showPopupWindow(mToolbar);
    }

    public final void showProgressBar() {
        // Checking visibility first means setVisibility runs only when the state actually changes;
        // hideProgressBar does the same in reverse.
        if (!UiUtils.isViewVisible(mProgressBar)) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    public final void hideProgressBar() {
        if (UiUtils.isViewVisible(mProgressBar)) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    public final void loadSelectedSchools() {
        showProgressBar();
        // Every callback path (success, error and connection failure) hides the progress bar shown
        // just above, so the spinner does not stay on after the request ends.
        NetRequest.getInstance().ignoreResponse(App.getInstance().getUid(), App.getInstance().getToken(), activity, new BaseResultCallback(activity) {
            @Override
            public void onSuccess(JSONArray data) {
                super.onSuccess(data);
                hideProgressBar();
                Logger.logMessage(getClass().getName() + "==", "获取选中的学校数据:" + data);
                try {
                    // The list is expected as a JSON string in the first element of the array; an
                    // empty array or unparsable text throws and ends in the catch below, which
                    // only logs.
                    String selectData = data.get(0).toString();
                    List<SchoolListBean> schoolBeans = gson.fromJson(selectData, new TypeToken<List<SchoolListBean>>() {
                    }.getType());
                    int selectSize = schoolBeans.size();
                } catch (Exception e) {
                    Logger.logMessage(getClass().getName() + "==", "获取选中的学校数据 异常e:" + e.toString());
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg, String errorData) {
                super.onError(errorCode, errorMsg, errorData);
                Logger.logMessage(getClass().getName() + "==", "获取选中的学校数据 onDataError:" + errorCode);
                hideProgressBar();
            }

            @Override
            public void onConnectionFailed(String msg) {
                super.onConnectionFailed(msg);
                Logger.logMessage(getClass().getName() + "==", "获取选中的学校数据 onNetFailing:" + msg);
                hideProgressBar();
            }
        });
    }

    public final void setLoginState(boolean isLogin) {
        // The two branches are mirror images: logged in shows the account, open class, log out,
        // course and message rows and hides login, while logged out does the opposite. Each view
        // is touched only when its visibility differs.
        if (isLogin) {
            //显示登陆相关
            if (!UiUtils.isViewVisible(mAccountLayout)) {
                mAccountLayout.setVisibility(View.VISIBLE);
            }
            if (!UiUtils.isViewVisible(mOpenClassLayout)) {
                mOpenClassLayout.setVisibility(View.VISIBLE);
            }
            if (!UiUtils.isViewVisible(mLogOutLayout)) {
                mLogOutLayout.setVisibility(View.VISIBLE);
            }
            if (UiUtils.isViewVisible(mLoginLayout)) {
                mLoginLayout.setVisibility(View.GONE);
            }
            if (!UiUtils.isViewVisible(mOpenCourseLayout)) {
                mOpenCourseLayout.setVisibility(View.VISIBLE);
            }
            if (!UiUtils.isViewVisible(mMessageLayout)) {
                mMessageLayout.setVisibility(View.VISIBLE);
            }

        } else {
            //隐藏登陆相关
            if (UiUtils.isViewVisible(mAccountLayout)) {
                mAccountLayout.setVisibility(View.GONE);
            }
            if (UiUtils.isViewVisible(mOpenClassLayout)) {
                mOpenClassLayout.setVisibility(View.GONE);
            }
            if (UiUtils.isViewVisible(mLogOutLayout)) {
                mLogOutLayout.setVisibility(View.GONE);
            }
            if (!UiUtils.isViewVisible(mLoginLayout)) {
                mLoginLayout.setVisibility(View.VISIBLE);
            }
            if (UiUtils.isViewVisible(mOpenCourseLayout)) {
                mOpenCourseLayout.setVisibility(View.GONE);
            }
            if (UiUtils.isViewVisible(mMessageLayout)) {
                mMessageLayout.setVisibility(View.GONE);
            }
        }
    }

    private void initView() {
        //登陆
        if (loggedIn) {
            setLoginState(true);

            // This runs after setLoginState(true), which has just shown the open-class row, so
            // students must have it hidden again here; moving the role check before setLoginState
            // would leave it visible for them.
            if (user.isTeacher()) {
                //老师
                if (!UiUtils.isViewVisible(mOpenClassLayout)) {
                    mOpenClassLayout.setVisibility(View.VISIBLE);
                }

            } else {
                //学生
                if (UiUtils.isViewVisible(mOpenClassLayout)) {
                    mOpenClassLayout.setVisibility(View.GONE);
                }
            }
        } else {//未登陆
            setLoginState(false);
        }
    }

    public final void updateSchoolLogo() {
        // When logged out, the logo comes from App.school: a missing App.school or a school id of
        // "0" shows the bundled default logo, and any other id loads App.school.logo.
        if (!App.getInstance().isLoggedIn()) {
            if (App.school != null) {
                if (!App.school.school.equals("0")) {
                    isDefaultSchool = false;
                    mLoadUrlImageView.setImageLoadUrl(App.school.logo);
                } else {
                    isDefaultSchool = true;
                    mLoadUrlImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.q_school_logo));
                }
            } else {
                isDefaultSchool = true;
                mLoadUrlImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.q_school_logo));
            }
        } else {
            // When logged in, the logo comes from the intent extras: a null or empty flag or "0"
            // shows the default logo, and other values load schoolLogoUrl.
            if (!TextUtils.isEmpty(schoolIsPlatform)) {
                if (!schoolIsPlatform.equals("0")) {
                    isDefaultSchool = false;
                    mLoadUrlImageView.setImageLoadUrl(schoolLogoUrl);
                } else {
                    isDefaultSchool = true;
                    mLoadUrlImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.q_school_logo));
                }
                //判断学校是否可切换0为不可切换，1为可切换
                String isChange = PrefsUtils.getStringWithDefault(this, "isChangePlatfrom", "1");
                // The preference defaults to "1", so the school selector stays visible unless "0"
                // was stored; any value other than "0" or "1" leaves its visibility unchanged.
                // Example: flag "2" with no stored preference loads the URL logo, sets
                // isDefaultSchool false and shows the selector.
                if (isChange.equals("0")) {
                    rl_select_school.setVisibility(View.GONE);
                } else if (isChange.equals("1")) {
                    rl_select_school.setVisibility(View.VISIBLE);
                }
            } else {
                //默认学校
                isDefaultSchool = true;
                rl_select_school.setVisibility(View.VISIBLE);
                mLoadUrlImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.q_school_logo));
            }
        }

        // The version label is set on every path, logged in or not.
        tv_version_code.setText("Version: " + UiUtils.getVersionName());
    }

    //======================================================================
    //                                      监听事件
    //======================================================================
    @OnClick({R.id.iv_q_back, R.id.iv_q_back_q, R.id.rl_q_log_out, R.id.rl_q_menu_account, R.id.rl_q_menu_help,
            R.id.rl_q_menu_select_school, R.id.liv_q_menu_school, R.id.rl_q_menu_open_course,
            R.id.rl_q_menu_login, R.id.rl_q_menu_message, R.id.rl_q_menu_open_class})
    public void onViewClicked(View v) {
        // Views are told apart by id, and the two back ids share one case that just closes the
        // screen.
        switch (v.getId()) {
            case R.id.iv_q_back:
            case R.id.iv_q_back_q:
                finish();
                break;
            //学校图标
            case R.id.liv_q_menu_school:
                // isDefaultSchool was last set by updateSchoolLogo or by a school change in the
                // popup.
                if (isDefaultSchool) {
                    //默认学校
                    EventBus.getDefault().post(MessageBean.OPEN_BOTTOM_TAG);
                    EventBus.getDefault().post(MessageBean.TAG_JUMP);
                } else {
                    EventBusUtils.post(MessageBean.OPEN_SCHOOL_TAG);
                }
                finish();
                break;
            case R.id.rl_q_menu_account://用户账号信息
                // loggedIn reflects the last onResume, so returning from the login screen
                // refreshes it before the next tap.
                if (loggedIn) {
                    ClassJumper.openUserInfo(this);
                } else {
                    ClassJumper.openLogin(this);
                }
                break;
            case R.id.rl_q_menu_select_school://筛选学校
                showSchoolPopup();
                break;
            case R.id.rl_q_menu_login://跳转到登陆
                ClassJumper.openLogin(this);
                break;
            case R.id.rl_q_menu_open_course:
                ClassJumper.openCourse(this);
                break;
            case R.id.rl_q_menu_open_class://开课
                // Only logged-in users reach checkTeacherCanLive; the row is also hidden when
                // logged out and for students.
                if (loggedIn) {
                    checkTeacherCanLive();
                }
                break;
            case R.id.rl_q_menu_help:
                ClassJumper.openWebShow(activity, App.APP_HELP_URL, getString(R.string.main_menu_help), false, false);
                break;
            case R.id.rl_q_menu_message:
                ClassJumper.openMessage(this);
                break;
            case R.id.rl_q_log_out://退出登陆
                LoginUtils.logoutToLogin(activity);
                EventBusUtils.post(new Event.closeVisitorLogin());
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Login state and user are re-read on every resume, not only at creation, so the rows
        // match the account after returning from another screen.
        loggedIn = UiUtils.isLogin();
        user = App.getInstance().loadUser();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A showing popup is dismissed before its own onDestroy runs, and the field is cleared so
        // no later call reuses it.
        if (schoolPopup != null) {
            if (schoolPopup.isShowing())
                schoolPopup.dismiss();
            schoolPopup.onDestroy();
            schoolPopup = null;
        }
    }
}
