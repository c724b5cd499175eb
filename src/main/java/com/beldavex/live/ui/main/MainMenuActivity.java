/*
 * Menu screen that shows login, account and logout rows according to login state, plus a list of
 * schools to choose from. On each resume it reloads the login flag and the user, adjusts which
 * rows are visible, then refills schoolList. Guests get a local two-row list built from
 * App.school; logged-in users get the list from a server request. Choosing a school either closes
 * the menu at once or, when a logged-in user picks a school other than the adapter's selected id,
 * sends a switch request, copies the school into the stored user and then closes. Every path that
 * closes after a pick first posts OPEN_SCHOOL_TAG on the event bus.
 */
package com.beldavex.live.ui.main;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.adapter.MySchoolAdapter;
import com.beldavex.live.base.BaseOpenLiveActivity;
import com.beldavex.live.bean.MyBean.MessageBean;
import com.beldavex.live.bean.SchoolListBean;
import com.beldavex.live.bean.UserBean;
import com.beldavex.live.bean.bean_eventbus.Event;
import com.beldavex.live.widget.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.NetRequest;

import app.net.callback.BaseResultCallback;
import app.util.EventBusUtils;
import app.util.ClassJumper;
import app.util.LoginUtils;
import app.util.Logger;
import app.util.ToastUtils;
import app.util.UiUtils;

import org.json.JSONArray;

import androidx.core.content.ContextCompat;

public class MainMenuActivity extends BaseOpenLiveActivity implements BaseQuickAdapter.OnItemClickListener {
    public static final String TAG = "MainMenuActivity";
    /**
     * Refreshed in onResume from UiUtils.isLogin(). fetchSchools checks
     * App.getInstance().isLoggedIn() instead.
     */
    public boolean isLoggedIn;
    public UserBean user;

    /**
     * This list is passed to schoolAdapter, and the code changes it in place and then notifies the
     * adapter, so it must keep being the same list object.
     */
    public List<SchoolListBean> schoolList = new ArrayList<>();
    public MySchoolAdapter schoolAdapter;
    /**
     * Used as the first row when a school is already set. setupRecyclerView replaces it with a
     * filled-in bean.
     */
    public SchoolListBean allCoursesBean = new SchoolListBean();
    public SchoolListBean selectSchoolBean = new SchoolListBean();

    @BindView(R.id.iv_menu_login)
    public ImageView mLoginImage;
    @BindView(R.id.rl_menu_login)
    public RelativeLayout mLoginLayout;
    @BindView(R.id.tv_menu_login)
    public TextView mLogin;
    @BindView(R.id.rl_menu_me)
    public RelativeLayout mUserLayout;
    @BindView(R.id.tv_menu_me)
    public TextView menu;
    @BindView(R.id.rv_main_scroll)
    public MyRecyclerView mRvMainScroll;
    @BindView(R.id.rl_menu_school)
    public RelativeLayout mRlMenSchool;
    @BindView(R.id.rl_menu_out)
    public RelativeLayout mRlMenOut;

    /**
     * A logged-in teacher sees the login row relabelled as opening a class; a logged-in student
     * has the row hidden; a guest sees it as the login entry.
     */
    private void initView() {
        if (isLoggedIn) {
            setLoggedInVisibility(true);
            if (user.isTeacher()) {
                // The visibility is checked before it is set, so an unchanged view is not set
                // again.
                if(!UiUtils.isViewVisible(mLoginLayout)) mLoginLayout.setVisibility(View.VISIBLE);
                mLogin.setText(getString(R.string.open_class));
                mLoginImage.setImageDrawable(ContextCompat.getDrawable(MainMenuActivity.this, R.drawable.home_go_live_menu));
            } else {
                if (UiUtils.isViewVisible(mLoginLayout)) mLoginLayout.setVisibility(View.GONE);
            }
        } else {
            setLoggedInVisibility(false);
            if (!UiUtils.isViewVisible(mLoginLayout)) mLoginLayout.setVisibility(View.VISIBLE);
            mLogin.setText(getString(R.string.login));
            mLoginImage.setImageDrawable(ContextCompat.getDrawable(MainMenuActivity.this, R.drawable.menu_login));
        }
    }

    /**
     * Builds the guest list locally. With App.school null or its school id empty, the list becomes
     * [courses, select school] and is selectable. With App.school holding id "x", it becomes
     * [allCoursesBean, App.school] and is not selectable.
     */
    public final void loadSchoolList() {
        SchoolListBean school = App.school;
        if (!UiUtils.isViewVisible(mRlMenSchool)) mRlMenSchool.setVisibility(View.VISIBLE);
        if (school == null || TextUtils.isEmpty(school.school)) {
            if (!schoolList.isEmpty()) {
                schoolList.clear();
                schoolAdapter.notifyDataSetChanged();
            }
            schoolAdapter.setSelectable(true);//设置单选为true
            schoolList.add(createCoursesBean());
            schoolList.add(createSelectSchoolBean());
            schoolAdapter.notifyDataSetChanged();
        } else {
            if (!schoolList.isEmpty()) {
                schoolList.clear();
            }
            schoolAdapter.setSelectable(false);//设置单选为false
            schoolList.add(allCoursesBean);
            schoolList.add(school);
            schoolAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The school id is empty in both locally built rows. onItemClick tells the select-school row
     * apart by its name, not by its id.
     */
    public final SchoolListBean createCoursesBean() {
        SchoolListBean bean = new SchoolListBean();
        bean.name = UiUtils.getString(R.string.abc_courses);
        bean.name_en = UiUtils.getString(R.string.abc_courses);
        bean.school = "";
        return bean;
    }


    public final SchoolListBean createSelectSchoolBean() {
        SchoolListBean bean = new SchoolListBean();
        bean.name = UiUtils.getString(R.string.select_school);
        bean.name_en = UiUtils.getString(R.string.select_school);
        bean.school = "";
        return bean;
    }

    /**
     * Runs from initView2, before the first onResume. fetchSchools depends on schoolAdapter
     * existing.
     */
    public void setupRecyclerView() {
        mRvMainScroll.setLayoutManager(new LinearLayoutManager(activity));
        schoolAdapter = new MySchoolAdapter(schoolList);
        mRvMainScroll.setAdapter(schoolAdapter);
        schoolAdapter.setOnItemClickListener(this);

        allCoursesBean = new SchoolListBean();
        allCoursesBean.name = UiUtils.getString(R.string.abc_courses);
        allCoursesBean.name_en = UiUtils.getString(R.string.abc_courses);
        allCoursesBean.school = "";

    }

    public final void fetchSchools() {
        if (!UiUtils.isViewVisible(mRlMenSchool)) mRlMenSchool.setVisibility(View.VISIBLE);

        // Guests never hit the network here; the list comes only from App.school.
        if (!App.getInstance().isLoggedIn()) {
            loadSchoolList();
        } else {

            showProgressDialog(UiUtils.getString(R.string.brvah_loading), false);
            NetRequest.getInstance().ignoreResponse(App.getInstance().getUid(), App.getInstance().getToken(), activity, new BaseResultCallback(activity) {
                @Override
                public void onSuccess(JSONArray jsonArray) {
                    super.onSuccess(jsonArray);
                    dismissProgressDialog();
                    Logger.logMessage(getClass().getName() + "==", "getClassLiveInfo:" + jsonArray);
                    try {
                        // The list is cleared before parsing, so a failed parse leaves it empty.
                        // The catch block then shows that empty list and hides the section.
                        if (!schoolList.isEmpty()) schoolList.clear();

                        // The first element of the reply is expected to be a JSON array of
                        // schools. A missing element or malformed JSON ends in the catch block.
                        List<SchoolListBean> mSchoolList = gson.fromJson(jsonArray.get(0).toString(),
                                new TypeToken<List<SchoolListBean>>() {
                                }.getType());
                        schoolAdapter.setSelectable(false);//设置单选为false
                        int mSize = mSchoolList.size();
                        // Example: a reply with one entry whose school id is empty gives that
                        // entry plus a select-school row, selectable. An empty reply gives the two
                        // local rows. Any other reply is shown as received and is not selectable.
                        if (mSize > 0) {
                            SchoolListBean mBean = mSchoolList.get(0);
                            if (mSize == 1 && TextUtils.isEmpty(mBean.school)) {
                                schoolAdapter.setSelectable(true);//设置单选为true
                                mSchoolList.add(createSelectSchoolBean());
                            }
                        } else {
                            schoolAdapter.setSelectable(true);//设置单选为true
                            mSchoolList.add(createCoursesBean());
                            mSchoolList.add(createSelectSchoolBean());
                        }
                        if (!UiUtils.isViewVisible(mRlMenSchool)) mRlMenSchool.setVisibility(View.VISIBLE);

                        Logger.logMessage(getClass().getName() + "==", "mSizemSizemSizemSize= 333");
                        schoolList.addAll(mSchoolList);
                        schoolAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                        schoolAdapter.notifyDataSetChanged();
                        mRlMenSchool.setVisibility(View.GONE);
                    }


                }

                @Override
                public void onError(int errorCode, String result1, String message) {
                    super.onError(errorCode, result1, message);
                    // Both server errors and connection failures hide the whole school section and
                    // close the progress dialog.
                    mRlMenSchool.setVisibility(View.GONE);
                    dismissProgressDialog();
                }

                @Override
                public void onConnectionFailed(String message) {
                    super.onConnectionFailed(message);
                    mRlMenSchool.setVisibility(View.GONE);
                    dismissProgressDialog();
                }
            });
        }
    }

    /**
     * Shows or hides the account row and the logout row together.
     */
    public final void setLoggedInVisibility(boolean visibility) {
        if (visibility) {
            if (!UiUtils.isViewVisible(mUserLayout)) mUserLayout.setVisibility(View.VISIBLE);
            if (!UiUtils.isViewVisible(mRlMenOut)) mRlMenOut.setVisibility(View.VISIBLE);
        } else {
            if (UiUtils.isViewVisible(mUserLayout)) mUserLayout.setVisibility(View.GONE);
            if (UiUtils.isViewVisible(mRlMenOut)) mRlMenOut.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.iv_user_back, R.id.iv_user_back_q, R.id.rl_menu_login, R.id.rl_menu_me, R.id.rl_menu_out
            , R.id.rl_menu_help, R.id.rl_menu_guide})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_user_back:
            case R.id.iv_user_back_q:
                finish();
                break;
            case R.id.rl_menu_help:
                ClassJumper.openWebShow(activity, App.APP_HELP_URL, getString(R.string.main_menu_help), false, false);
                break;
            case R.id.rl_menu_me:
                if (isLoggedIn) {
                    ClassJumper.openUserInfo(this);
                } else {
                    ClassJumper.openLogin(this);
                }
                break;
            case R.id.rl_menu_out:
                // Logs out, posts the event that closes the visitor login, then closes the menu.
                LoginUtils.logoutToLogin(activity);
                EventBusUtils.post(new Event.closeVisitorLogin());
                finish();
                break;
            case R.id.rl_menu_login:
                if (isLoggedIn) {
                    // For a logged-in user the login row is visible only to teachers, which is why
                    // this branch leads to the live check.
                    checkTeacherCanLive();
                } else {
                    ClassJumper.openLogin(this);
                }
                break;
        }
    }

    /**
     * Kept in a field so that the switch request's success handler reads the tapped school when
     * the reply arrives. A second tap before the reply replaces it.
     */
    public SchoolListBean clickedSchool;//  点击了学校列表bean

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        clickedSchool = schoolList.get(position);
        String schoolN = clickedSchool.name;
        if (!App.getInstance().isLoggedIn()) {
            if (position == 0) {
                // Position 0 is the courses row in every locally built list. Clearing App.school
                // makes the next guest list show no chosen school.
                App.school = null;//游客下点击了所有课程
            }
            // The select-school row is recognised by comparing its name with the localized string,
            // because its school id is empty.
            if (!getString(R.string.select_school).equals(schoolN)) {
                if (schoolAdapter.getSelectedId().equals(clickedSchool.school)) {

                } else {
                    schoolAdapter.notifyDataSetChanged();
                }

                EventBusUtils.post(MessageBean.OPEN_SCHOOL_TAG);
                finish();
            } else {
                EventBusUtils.post(MessageBean.OPEN_SCHOOL_TAG);
                finish();
            }
        } else {
            if (!getString(R.string.select_school).equals(schoolN)) {
                // Picking the school already selected in the adapter skips the request and closes
                // right away.
                if (schoolAdapter.getSelectedId().equals(clickedSchool.school)) {
                    EventBusUtils.post(MessageBean.OPEN_SCHOOL_TAG);
                    finish();
                } else {
                    //网络请求设置用户切换学校
                    showProgressDialog(UiUtils.getString(R.string.brvah_loading), false);
                    // The id sent is that of the row at the tapped position, which is the same
                    // object as clickedSchool.
                    NetRequest.getInstance().ignoreSecondResponse(App.getInstance().getUid(), App.getInstance().getToken(), schoolList.get(position).school, activity, new BaseResultCallback(activity) {
                        @Override
                        public void onSuccess(JSONArray jsonArray) {
                            super.onSuccess(jsonArray);
                            dismissProgressDialog();

                            //同步user信息
                            final UserBean bean = App.getInstance().loadUser();
                            bean.setSchool_logo(MainMenuActivity.this.clickedSchool.logo);
                            bean.setSchool_name(MainMenuActivity.this.clickedSchool.name);
                            bean.setSchool_name_en(MainMenuActivity.this.clickedSchool.name_en);
                            bean.setUsers_school(MainMenuActivity.this.clickedSchool.school);
                            App.getInstance().updateUser(bean);

                            ToastUtils.showShortText(UiUtils.getString(R.string.welcome_to) + MainMenuActivity.this.clickedSchool.name);
                            schoolAdapter.notifyDataSetChanged();
                            EventBusUtils.post(MessageBean.OPEN_SCHOOL_TAG);
                            finish();
                        }

                        @Override
                        public void onError(int errorCode, String result1, String message) {
                            super.onError(errorCode, result1, message);
                            // On failure only the dialog closes; the menu stays open and no event
                            // is posted.
                            dismissProgressDialog();
                        }

                        @Override
                        public void onConnectionFailed(String message) {
                            super.onConnectionFailed(message);
                            dismissProgressDialog();
                        }
                    });

                }

            } else {
                EventBusUtils.post(MessageBean.OPEN_SCHOOL_TAG);
                finish();
            }
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means returning from the login or user info screens shows the
        // new state.
        isLoggedIn = UiUtils.isLogin();
        user = App.getInstance().loadUser();
        initView();

        // The school list is rebuilt on every resume, including a new request for logged-in users.
        fetchSchools();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_menu;
    }

    @Override
    public void initView2() {
        setupRecyclerView();
    }

}
