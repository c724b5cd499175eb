/*
 * Main tabbed screen that holds home, learn and mine fragments in one container and switches
 * between them with three bottom layouts. initView2 registers on the event bus, builds and loads
 * all three fragments, shows home, loads remote config, checks for updates and handles any
 * open-live extras in the launch intent. onNewIntent handles later intents the same way. onResume
 * refreshes login-based state: a school preference flag, the school's language and the
 * book-teacher flag. That flag is copied into ShowLiveActivityBase.isDebugMode, also before the
 * live check that an event-bus message starts.
 */
package com.beldavex.live.now.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.base.ShowLiveActivityBase;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.bean.ConfigBean;
import com.beldavex.live.bean.MyBean.MessageBean;
import com.beldavex.live.bean.UserBean;
import com.beldavex.live.bean.bean_eventbus.Event;
import com.beldavex.live.now.base.BaseOpenLiveActivity1;
import com.beldavex.live.widget.TypefaceTextView;

import app.classtype.HomeFragment2;

import app.data.LanguageSwitcher;

import app.net.callback.BaseResultCallback;

import learn.LearnCoursesFragment;

import mine.MineFragment;

import net.NetRequest;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


import presenter.RenewCoursePresenter;

import app.util.EventBusUtils;
import app.util.ClassJumper;
import app.util.Logger;
import app.util.PrefsUtils;
import app.util.UiUtils;
import app.util.UmengHelper;
import app.util.UpdateChecker;

public class MainActivity extends BaseOpenLiveActivity1 implements View.OnClickListener {
    public HomeFragment2 homeFragment;
    public LearnCoursesFragment learnFragment;
    public MineFragment mineFragment;
    public LinearLayout layoutHome;
    public LinearLayout layoutLearn;
    public LinearLayout layoutMine;

    public TypefaceTextView tvHome;
    public TypefaceTextView tvLearn;
    public TypefaceTextView tvAccount;

    public static final String TAG = "MainActivity";
    public static final String KEY_SCHOOL_LOGO_URL = "school_logo_url";
    public static final String KEY_SCHOOL_IS_PLATFORM = "school_is_platform";
    public static final String KEY_SCHOOL_LIST = "school_list";
    public static final String KEY_NO_LOGIN = "no_login";

    public long lastBackTime = 0;
    public RenewCoursePresenter presenter;
    /**
     * Set from the user info response and false until that request succeeds, so a start-live event
     * that arrives earlier uses false.
     */
    public boolean isBookTeacher;
    /**
     * Becomes true at the end of initView2; while it is false, back presses go to the default
     * handling.
     */
    public boolean exitOnBack = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Runs on the main thread because it switches tabs. A false flag is ignored, and a logged-out
     * user is sent to login instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLearnFragmentEvent(Event.GoLearFgt event) {
        if (event.mGoToLearnFgt) {
            showLearnTab();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartLiveEvent(Event.GotoStartLive event) {
        if (event.goLive) {
            logger.Logger.debug("去开播");
            // Copied again here so the live check sees the latest flag.
            ShowLiveActivityBase.isDebugMode = isBookTeacher;
            checkTeacherCanLive();
        }
    }

    public final void checkUpdate() {
        UpdateChecker checker = new UpdateChecker(this, UpdateChecker.updateUrl);
        checker.check();
    }

    public final void loadConfig() {
        // Only the first element of the data array is parsed as the config. Parse failures and
        // request errors are ignored, which leaves the config already in App unchanged.
        NetRequest.getInstance().getConfig(MainActivity.this, new BaseResultCallback(MainActivity.this) {

            @Override
            public void onSuccess(JSONArray data) {
                super.onSuccess(data);
                try {
                    JSONObject jsonObject = data.getJSONObject(0);
                    ConfigBean configBean = SimpleActivity.gson.fromJson(jsonObject.toString(), ConfigBean.class);
                    App.getInstance().setConfig(configBean);
                } catch (JSONException e) {
                }
            }

            @Override
            public void onError(int code, String errMsg, String data) {

            }
        });
    }

    public final void loadBookTeacherInfo() {
        // Logged-out users skip the request, so isBookTeacher keeps its previous value.
        if (!App.getInstance().isLoggedIn()) {
            return;
        }
        NetRequest.getInstance().fetchUserInfo(App.getInstance().getUserIdSafe(), MainActivity.this, new BaseResultCallback(MainActivity.this) {

            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                try {
                    // Expects an "info" object with a boolean "is_book_teacher". A missing key
                    // throws JSONException, which is printed and leaves the flag unchanged.
                    JSONObject data = result.getJSONObject("info");
                    isBookTeacher = data.getBoolean("is_book_teacher");
                    ShowLiveActivityBase.isDebugMode = isBookTeacher;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String errMsg, String data) {

            }
        });
    }

    public final void loadSchoolInfo() {
        // A null school is passed as an empty string, and the result of the language load is
        // ignored.
        LanguageSwitcher.loadLanguage(this, App.getInstance().getUsersSchool() == null ? "" : App.getInstance()
                .getUsersSchool(), new LanguageSwitcher.LanguageCallback() {

            @Override
            public void onResult(boolean success) {

            }
        });
    }

    /**
     * Acts only when the user is logged in, method equals MessageBean.OPEN_LIVE, and classId and
     * topicId are both non-empty. SplashActivity fills these three extras from a deep link's query
     * parameters.
     */
    public final void handleOutsideIntent(Intent intent) {
        if (!App.getInstance().isLoggedIn()) {
            return;
        }
        String classId = intent.getStringExtra("classId");
        String topicId = intent.getStringExtra("topicId");
        String method = intent.getStringExtra("method");
        Logger.logObject(TAG, "initOutWebData:" + method);
        if (!MessageBean.OPEN_LIVE.equals(method)) {
            return;
        }
        if (TextUtils.isEmpty(classId) || TextUtils.isEmpty(topicId)) {
            return;
        }
        // The close event is posted first so that an open live screen is told to close before the
        // new class topic loads.
        EventBusUtils.post(new Event.closeLiveAndEvent());
        this.loadClassTopicLive(classId, topicId);
    }

    @Override
    public void onBackPressedSupport() {
        // Once setup has finished, back finishes this activity and exits the app instead of going
        // back through the fragments.
        if (exitOnBack) {
            this.finish();
            UiUtils.exitApp(true);
        } else {
            super.onBackPressedSupport();
        }
    }

    public final void showHomeTab() {
        // After initView2 all three fragments already exist, so these null checks normally just
        // lead to reselecting the tab.
        if (homeFragment == null) {
            homeFragment = new HomeFragment2();
        }
        selectTab(layoutHome);
        showHideFragment(homeFragment);
    }

    public final void showLearnTab() {
        if (!App.getInstance().isLoggedIn()) {
            ClassJumper.openLogin(this);
            return;
        }
        if (learnFragment == null) {
            learnFragment = new LearnCoursesFragment();
        }
        selectTab(layoutLearn);
        showHideFragment(learnFragment);
    }

    public final void showMineTab() {
        if (mineFragment == null) {
            mineFragment = new MineFragment();
        }
        selectTab(layoutMine);
        showHideFragment(mineFragment);
    }


    /**
     * The layout is matched by reference; any layout other than the three leaves the selection
     * unchanged.
     */
    public final void selectTab(LinearLayout selectedIndex) {
        if (selectedIndex == layoutHome) {
            layoutHome.setSelected(true);
            layoutLearn.setSelected(false);
            layoutMine.setSelected(false);
        } else if (selectedIndex == layoutLearn) {
            layoutHome.setSelected(false);
            layoutLearn.setSelected(true);
            layoutMine.setSelected(false);
        } else if (selectedIndex == layoutMine) {
            layoutHome.setSelected(false);
            layoutLearn.setSelected(false);
            layoutMine.setSelected(true);
        }
    }

    /**
     * The "isChangePlatfrom" preference is written as "0" when the user's school is empty or "-1",
     * and as "1" for any other school or when no user bean loads. For example, a school of "12"
     * writes "1".
     */
    public void refreshUserState() {
        if (UiUtils.isLogin()) {
            UserBean userBean = App.getInstance().loadUser();
            if (userBean != null) {
                String user_school = userBean.getUsers_school();
                if (TextUtils.isEmpty(user_school)) {
                    PrefsUtils.putValue(this, "isChangePlatfrom", "0");
                    logger.Logger.debug("切换学校0");
                } else {
                    if (user_school.equals("-1")) {
                        PrefsUtils.putValue(this, "isChangePlatfrom", "0");
                        logger.Logger.debug("切换学校1");
                    } else {
                        PrefsUtils.putValue(this, "isChangePlatfrom", "1");
                        logger.Logger.debug("切换学校0");
                    }
                }

            } else {
                PrefsUtils.putValue(this, "isChangePlatfrom", "1");
            }
            loadSchoolInfo();
        }
        // Called even when logged out; loadBookTeacherInfo then returns without a request.
        loadBookTeacherInfo();
    }


    @Override
    public void onClick(View v) {
        if (v == layoutHome) {
            showHomeTab();
            // The tracking calls run even when showLearnTab redirects to login.
            UmengHelper.trackEvent("event_home");
        } else if (v == layoutLearn) {
            showLearnTab();
            UmengHelper.trackEvent("event_study");
        } else if (v == layoutMine) {
            showMineTab();
            UmengHelper.trackEvent("event_me");
        }
    }

    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        if (!App.getInstance().isLoggedIn()) {
            ClassJumper.openLogin(this);
        } else {
            handleOutsideIntent(intent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void initView2() {
        Logger.logObject(TAG, "initDataAndEvent");
        // Registration is required for the two @Subscribe handlers to receive events.
        EventBusUtils.register(this);
        layoutHome = (LinearLayout) findViewById(R.id.ll_main_home);
        layoutLearn = (LinearLayout) findViewById(R.id.ll_main_learn);
        layoutMine = (LinearLayout) findViewById(R.id.ll_main_mine);

        tvHome = (TypefaceTextView) findViewById(R.id.tv_home);
        tvLearn = (TypefaceTextView) findViewById(R.id.tv_learn);
        tvAccount = (TypefaceTextView) findViewById(R.id.tv_account);

        layoutHome.setOnClickListener(this);
        layoutLearn.setOnClickListener(this);
        layoutMine.setOnClickListener(this);


        homeFragment = new HomeFragment2();
        learnFragment = new LearnCoursesFragment();
        mineFragment = new MineFragment();
        // All three fragments are loaded into the container at once, with index 0 shown first.
        // After that, showHideFragment only switches visibility and does not replace fragments.
        loadMultipleRootFragment(R.id.fl_main_content, 0, homeFragment, learnFragment, mineFragment);
        showHomeTab();
        onPageLoad();
        loadConfig();
        // Set last so that back exits the app only after the main screen is fully built.
        exitOnBack = true;


        // One typeface loaded from assets is shared by all three tab labels.
        Typeface fontFace = Typeface.createFromAsset(this
                .getAssets(), "fonts/yahei_bold.ttf");
        tvHome.setTypeface(fontFace);
        tvLearn.setTypeface(fontFace);
        tvAccount.setTypeface(fontFace);

        checkUpdate();


        //处理可能的外部链入参数
        handleOutsideIntent(getIntent());
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUserState();
    }
}
