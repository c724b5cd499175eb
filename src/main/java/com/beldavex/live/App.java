/*
 * Acts as the process-wide Application: onCreate stores itself in static fields, sets the service
 * addresses, and initializes the device info, the LitePal database, fonts, the logger and the OkGo
 * HTTP client. It then restores the login session from the stored UserBean row and registers
 * lifecycle callbacks. Session state (userId, token, loggedIn, currentUser) lives here and is
 * changed together by saveUser, clearUserData, resetSession and restoreLoginState. The public
 * static address strings are reassigned by applyServerConfig and restoreDefaultUrls, each ending
 * with useLessonsServer to point them at an override host. Activities are tracked twice: a set
 * filled by addActivity and removeActivity, and a creation-ordered list filled by the lifecycle
 * callbacks.
 */
package com.beldavex.live;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;

import com.ichinese.live.R;
import com.ksyun.media.streamer.util.device.DeviceInfoTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.DBCookieStore;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.mob.MobSDK;
import com.beldavex.live.base.BaseApplication;
import com.beldavex.live.bean.ConfigBean;
import com.beldavex.live.bean.SchoolListBean;
import com.beldavex.live.bean.UserBean;
import com.beldavex.live.now.widget.ClassicsHeader1;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;

import java.io.File;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

import org.litepal.LitePal;
import org.litepal.crud.DataSupport;

import app.data.AppConfig;
import cache.DiskCache;
import io.github.inflationx.viewpump.ViewPump;
import logger.DebugLogger;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.util.CompatUtils;
import app.util.ClassJumper;
import app.util.LocaleUtils;
import app.util.Logger;
import app.util.SettingsPrefs;
import app.util.StringUtils2;
import app.util.UiUtils;

/**
 * 应用程序Application
 * <p>
 * 平台的初始化会放在这里
 */

public class App extends BaseApplication {
    public static final String TAG = "BaseApplication";
    public static App instance;
    /**
     * Set to this application in onCreate; getContext returns null if called before then.
     */
    public static Context context;
    /**
     * Created in onCreate with Handler's no-argument constructor, so it posts to the looper of the
     * thread running onCreate, which for an Application is the main thread.
     */
    public static Handler mainHandler;
    //设用户token
    public String token;
    /**
     * "0" after clearUserData, the stored uid after saveUser or a successful restoreLoginState,
     * and null before either runs; getUserIdSafe turns null into "".
     */
    public String userId;
    public String userName;
    public String usersSchool;
    public String avatar;
    /**
     * Assigned only by restoreLoginState; saveUser leaves it unchanged.
     */
    public String coinCount;//金额
    /**
     * Every change is mirrored to UiUtils.setLogin; isLogin and isLoggedIn both return this value.
     */
    public boolean loggedIn = false;
    /**
     * Counts the openings of the legacy home's bottom menu in this process; starts at 1.
     */
    public static int firstOpenCount = 1;
    public ConfigBean configBean;
    /**
     * Stays null until the first addActivity, so each reader checks for null; unordered and kept
     * apart from activityStack.
     */
    public Set<Activity> activities;
    /**
     * Static cache of the stored user row, shared by every App reference; loadUser reuses it only
     * when its uid is longer than 10 characters.
     */
    public static UserBean currentUser;
    /**
     * Filled only by the callbacks from registerActivityCallbacks: appended on create and removed
     * on destroy, so it holds live activities in creation order.
     */
    public LinkedList<Activity> activityStack = new LinkedList<>();
    public static boolean flag;
    public static String username = "";
    public static String location = "";
    public static String extra = "";
    public static String quote = "'";
    public static String empty = "";
    public static int isTestServer = 1;

    public static SchoolListBean school;
    /**
     * These public static non-final strings are the ones useLessonsServer rewrites by reflection;
     * applyServerConfig and restoreDefaultUrls set most of them back to these same values first.
     */
    public static String API_BASE_URL = "https://www.lessons.example/api/public/";
    public static String TEST_URL = "https://www.lessons.example/index.php?a=test&m=Teacher&url=";// 老师试听链接
    public static String ALI_NOTIFY_URL = "https://www.lessons.example/Appapi/Pay/notify_ali";// 支付宝支付结果回调地址
    public static String CLASS_ALI_NOTIFY_URL = "https://www.lessons.example/Appapi/Pay/notify_class_ali";// 选课支付宝支付结果回调地址
    public static String COURSE_HOME_URL = "https://www.lessons.example/index.php?m=teacher&a=courseHome&classId=";// 课程主页地址
    public static String TEACHER_URL = "https://www.lessons.example/index.php?m=Teacher&a=index&uid=";// 老师主页地址
    public static String COURSE_HOME_BASE_URL = "https://www.lessons.example/index.php?m=teacher&a=courseHome&";
    public static String TEACHING_MATERIAL_URL = "https://www.lessons.example/index.php?m=Teacher&a=TeachingMaterial&url=";// 教学资料
    public static String APP_RECOMMEND_URL = "https://www.lessons.example/index.php?m=index&a=apprecommend";
    public static String APP_SHOW_URL = "https://www.lessons.example/personal/appshow";
    public static String APP_TRAITS_URL = "https://www.lessons.example/index.php?m=app&a=apptraits";
    public static String APP_STUDY_URL = "https://www.lessons.example/index.php?m=app&a=appstudy";
    public static String TEACHING_PROVIDE_URL = "https://www.lessons.example/index/teachingProvide.html";
    public static String TEACHER_IN_URL = "https://www.lessons.example/index/teacherIn.html";
    public static String APP_FEATURE_URL = "https://www.lessons.example/index/appfeature.html";
    public static String APP_FEATURE_ALT_URL = "https://www.lessons.example/index.php?m=index&a=appfeature";
    public static String APP_HELP_URL = "https://www.lessons.example/index.php?m=index&a=apphelp";
    public static String SCHOOL1_URL = "https://www.lessons.example/index.php?m=index&a=school1&id=";  // 推荐学校
    public static String SCHOOL_URL = "https://www.lessons.example/index.php?m=index&a=school&id=";  // 学校主页
    public static String SCHOOL_INDEX_URL = "https://www.lessons.example/index.php?m=School&a=index&id=";  // 学校首页
    public static String TEACHER_INDEX_URL = "https://www.lessons.example/index.php?m=Teacher&a=index&uid=";  // 老师首页
    public static String COURSE_INDEX_URL = "https://www.lessons.example/index.php?m=Personal&a=Course_index&id=";  // 课程首页
    public static String LANGUAGE_TYPE_URL = "https://www.lessons.example/api/user/languageType"; // 教授语言
    public static String USER_RELATION_LIST_URL = "https://www.lessons.example/api/user/relationList/v1"; // 关注/粉丝列表
    public static String SLIDE_INFO_URL = "https://www.lessons.example/api/slide/slideInfo"; // 轮播图
    public static String INTELLIGENT_REPLY_URL = "https://www.lessons.example/api/live/intelligent_reply/v1"; // 快捷回复
    public static String TEACHER_TYPE_URL = "https://www.lessons.example/api/User/teacher_type/v2"; // 教师分类
    /**
     * This address and those below are reassigned by neither applyServerConfig nor
     * restoreDefaultUrls; only useLessonsServer changes them.
     */
    public static String LIVE_RECORD_DETAIL_URL = "https://www.lessons.example/api/Live/liveRecordDetail/v2";
    public static String USERS_REWARD_URL = "https://www.lessons.example/api/user/users_reward/v2"; // 奖励账户
    public static String NOTIFY_PAYPAL_URL = "https://www.lessons.example/api/Payment/notifyPayPal/v1"; // paypal充值回调
    public static String TALK_BACK_URL = "https://www.lessons.example/api/book/talkBack/v1";
    public static String TALK_BACK_SCORE_URL = "https://www.lessons.example/api/user/talkBackScore/v1";
    public static String INVITE_URL = "https://www.lessons.example/index.php?m=Invite&a=index&uid=";// 邀请页，后接 uid、token、invite_code
    /**
     * Its host differs from the others, but useLessonsServer still swaps its scheme and host for
     * the override like any other http address.
     */
    public static String SEND_CODE_URL = "https://www.edu-platform.example/api/pad/sendCode/v1";// 设备激活的手机验证码

    static {
        // Sets the header and footer every SmartRefreshLayout is given by default, here the
        // primary colour on white and a footer drawable of size 20.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                //全局设置主题颜色
                layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);
                return new ClassicsHeader(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    static {
        // Static initializers run in source order, so these two setter calls come after the ones
        // above, with a white header colour and ClassicsHeader1.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.white, R.color.white);
                return new ClassicsHeader1(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                // Uses ic_loading as the progress drawable at size 50, with a finish duration of
                // 1.
                return new ClassicsFooter(context).setProgressDrawable(context.getResources().getDrawable(R.drawable.ic_loading)).setDrawableProgressSize(50).setFinishDuration(1);
            }
        });
    }

    /**
     * Hands back the field itself, not a copy, so changes made through the result change the
     * tracking list.
     */
    public static LinkedList getActivityStack(App app) {
        return app.activityStack;
    }

    /**
     * Stores isTest under is_test_server in the global settings, reassigns the addresses through
     * SLIDE_INFO_URL, then runs useLessonsServer so an override host is applied to the fresh
     * values.
     */
    public static void applyServerConfig(boolean isTest) {
        // 初始化服务器地址
        API_BASE_URL = "https://www.lessons.example/api/public/";
        TEST_URL = "https://www.lessons.example/index.php?a=test&m=Teacher&url=";
        ALI_NOTIFY_URL = "https://www.lessons.example/Appapi/Pay/notify_ali";
        CLASS_ALI_NOTIFY_URL = "https://www.lessons.example/Appapi/Pay/notify_class_ali";
        COURSE_HOME_URL = "https://www.lessons.example/index.php?m=teacher&a=courseHome&classId=";
        TEACHER_URL = "https://www.lessons.example/index.php?m=Teacher&a=index&uid=";
        COURSE_HOME_BASE_URL = "https://www.lessons.example/index.php?m=teacher&a=courseHome&";
        TEACHING_MATERIAL_URL = "https://www.lessons.example/index.php?m=Teacher&a=TeachingMaterial&url=";
        APP_RECOMMEND_URL = "https://www.lessons.example/index.php?m=index&a=apprecommend";
        APP_SHOW_URL = "https://www.lessons.example/personal/appshow";
        APP_TRAITS_URL = "https://www.lessons.example/index.php?m=app&a=apptraits";
        APP_STUDY_URL = "https://www.lessons.example/index.php?m=app&a=appstudy";
        TEACHING_PROVIDE_URL = "https://www.lessons.example/index/teachingProvide.html";
        TEACHER_IN_URL = "https://www.lessons.example/index/teacherIn.html";
        APP_FEATURE_URL = "https://www.lessons.example/index/appfeature.html";
        APP_FEATURE_ALT_URL = "https://www.lessons.example/index.php?m=index&a=appfeature";
        APP_HELP_URL = "https://www.lessons.example/index.php?m=index&a=apphelp";
        SCHOOL1_URL = "https://www.lessons.example/index.php?m=index&a=school1&id=";  // 推荐学校
        SCHOOL_URL = "https://www.lessons.example/index.php?m=index&a=school&id=";  // 学校主页
        SCHOOL_INDEX_URL = "https://www.lessons.example/index.php?m=School&a=index&id=";  // 学校首页
        TEACHER_INDEX_URL = "https://www.lessons.example/index.php?m=Teacher&a=index&uid=";  // 老师首页
        COURSE_INDEX_URL = "https://www.lessons.example/index.php?m=Personal&a=Course_index&id=";  // 课程首页
        LANGUAGE_TYPE_URL = "https://www.lessons.example/api/user/languageType"; // 教授语言
        USER_RELATION_LIST_URL = "https://www.lessons.example/api/user/relationList/v1"; // 关注/粉丝列表
        SLIDE_INFO_URL = "https://www.lessons.example/api/slide/slideInfo"; // 轮播图
        SettingsPrefs.putBooleanGlobal("is_test_server", isTest);
        useLessonsServer();
    }

    public static Context getContext() {
        return context;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static synchronized App getInstance() {
        return instance;
    }

    /**
     * Defaults to false when night_mode_switch has never been stored.
     */
    public static boolean isNightMode() {
        return getSharedPreferences().getBoolean("night_mode_switch", false);
    }



    /**
     * Drafts are keyed per user by appending the uid: with uid "0" the key is KEY_NOTE_DRAFT0, and
     * a null uid gives KEY_NOTE_DRAFTnull through string concatenation; returns "" when nothing is
     * stored.
     */
    public static String getNoteDraft() {
        return getSharedPreferences().getString("KEY_NOTE_DRAFT" + getInstance().getUid(), "");
    }

    /**
     * Same per-uid keying as getNoteDraft, with the KEY_TWEET_DRAFT prefix.
     */
    public static String getTweetDraft() {
        return getSharedPreferences().getString("KEY_TWEET_DRAFT" + getInstance().getUid(), "");
    }

    /**
     * Defaults to true, so it stays true until setFirstStart(false) has stored otherwise.
     */
    public static boolean isFirstStart() {
        return getSharedPreferences().getBoolean("KEY_FRIST_START", true);
    }

    public static boolean isSdkAtLeast(int api) {
        return Build.VERSION.SDK_INT >= api;
    }

    public static void setFirstStart(boolean isFirst) {
        putBoolean("KEY_FRIST_START", isFirst);
    }

    public static void setNightMode(boolean isNight) {
        putBoolean("night_mode_switch", isNight);
    }

    /**
     * Writes under the uid current at call time, so a draft saved by one account is not read back
     * under another.
     */
    public static void setNoteDraft(String string) {
        putString("KEY_NOTE_DRAFT" + getInstance().getUid(), string);
    }

    public static void setTweetDraft(String string) {
        putString("KEY_TWEET_DRAFT" + getInstance().getUid(), string);
    }

    /**
     * 恢复默认的服务器地址
     */
    public final void restoreDefaultUrls() {
        SettingsPrefs.getBooleanGlobal("is_test_server");
        // Each address here is reset before useLessonsServer runs, so its rewrite starts from the
        // default host; APP_FEATURE_ALT_URL and the addresses from LANGUAGE_TYPE_URL on are not
        // reset.
        API_BASE_URL = "https://www.lessons.example/api/public/";
        TEST_URL = "https://www.lessons.example/index.php?a=test&m=Teacher&url=";
        ALI_NOTIFY_URL = "https://www.lessons.example/Appapi/Pay/notify_ali";
        CLASS_ALI_NOTIFY_URL = "https://www.lessons.example/Appapi/Pay/notify_class_ali";
        COURSE_HOME_URL = "https://www.lessons.example/index.php?m=teacher&a=courseHome&classId=";
        TEACHER_URL = "https://www.lessons.example/index.php?m=Teacher&a=index&uid=";
        COURSE_HOME_BASE_URL = "https://www.lessons.example/index.php?m=teacher&a=courseHome&";
        TEACHING_MATERIAL_URL = "https://www.lessons.example/index.php?m=Teacher&a=TeachingMaterial&url=";
        APP_RECOMMEND_URL = "https://www.lessons.example/index.php?m=index&a=apprecommend";
        APP_SHOW_URL = "https://www.lessons.example/personal/appshow";
        APP_TRAITS_URL = "https://www.lessons.example/index.php?m=app&a=apptraits";
        APP_STUDY_URL = "https://www.lessons.example/index.php?m=app&a=appstudy";
        TEACHING_PROVIDE_URL = "https://www.lessons.example/index/teachingProvide.html";
        TEACHER_IN_URL = "https://www.lessons.example/index/teacherIn.html";
        APP_FEATURE_URL = "https://www.lessons.example/index/appfeature.html";
        APP_HELP_URL = "https://www.lessons.example/index.php?m=index&a=apphelp";
        SCHOOL1_URL = "https://www.lessons.example/index.php?m=index&a=school1&id=";  // 推荐学校
        SCHOOL_URL = "https://www.lessons.example/index.php?m=index&a=school&id=";  // 学校主页
        SCHOOL_INDEX_URL = "https://www.lessons.example/index.php?m=School&a=index&id=";  // 学校首页
        TEACHER_INDEX_URL = "https://www.lessons.example/index.php?m=Teacher&a=index&uid=";  // 老师首页
        COURSE_INDEX_URL = "https://www.lessons.example/index.php?m=Personal&a=Course_index&id=";  // 课程首页
        useLessonsServer();
    }

    /**
     * The system property lessons.server (e.g. http://localhost:8080) points every address above, and
     * AppConfig's page addresses, at that server (the stand-ins in stubs/server); unset, the
     * addresses stay as they are.
     */
    public static void useLessonsServer() {
        // Read on every call, so setting the property later and then calling applyServerConfig or
        // restoreDefaultUrls takes effect.
        String server = System.getProperty("lessons.server");
        if (server == null || server.isEmpty()) {
            return;
        }
        // getFields lists only public fields of App and AppConfig, inherited ones included, so
        // non-public addresses are never rewritten.
        for (java.lang.reflect.Field field : org.apache.commons.lang3.ArrayUtils.addAll(App.class.getFields(), AppConfig.class.getFields())) {
            try {
                // isStatic is checked first, so get(null) is reached only for static fields. Final
                // fields such as TAG are skipped, and only strings starting with http qualify, so
                // username or quote stay as they are.
                if (java.lang.reflect.Modifier.isStatic(field.getModifiers()) && !java.lang.reflect.Modifier.isFinal(field.getModifiers())
                        && field.get(null) instanceof String && ((String) field.get(null)).startsWith("http")) {
                    field.set(null, ((String) field.get(null)).replaceFirst("^https?://[^/]*", server));
                }
            } catch (IllegalAccessException e) {
                // Stops the loop with an unchecked exception; fields handled before the failure
                // keep their rewritten value.
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * 重置用户登录会话
     */
    public void resetSession() {
        // clearUserData already resets userId, loggedIn and the UiUtils flag and deletes the
        // stored row; token and usersSchool are emptied only here.
        clearUserData();
        loggedIn = false;
        userId = "0";
        token = "";
        usersSchool = "";
        UiUtils.setLogin(false);
    }

    /**
     * 更新本地保存的用户数据
     */
    public void updateUser(UserBean user) {
        // LitePal's updateAll with no conditions writes this bean's changed values into every
        // UserBean row; saveUser keeps the table at a single row.
        user.updateAll();
        currentUser = null;
        // Reloaded so currentUser is the stored row rather than the passed bean; here only
        // usersSchool is refreshed, not userId or token.
        currentUser = DataSupport.findFirst(UserBean.class);
        usersSchool = user.getUsers_school();
        Logger.logMessage(TAG, "更新数据:" + currentUser.getUid());
    }

    /**
     * 添加Activity到容器中
     */
    public void addActivity(Activity activity) {
        if (activities == null) {
            activities = new HashSet<>();
        }
        // A set, so adding the same activity twice keeps a single entry.
        activities.add(activity);
    }

    /**
     * 清除用户数据
     */
    public void clearUserData() {

        userId = "0";
        loggedIn = false;
        UiUtils.setLogin(false);
        // With every row deleted and the cache nulled, the next loadUser finds nothing and returns
        // a new empty UserBean.
        DataSupport.deleteAll(UserBean.class);
        currentUser = null;
        Logger.logMessage(TAG, "清除数据");
    }

    /**
     * 清除保存的缓存
     */
    public void cleanTempPreferences() {
        // DiskCache is attached and started with this application; from API 8 (FROYO) on, its
        // directory is then set to CompatUtils.getCacheDirectory.
        DiskCache.attach(this);
        DiskCache.start(this);
        if (isSdkAtLeast(Build.VERSION_CODES.FROYO)) {
            File directory = CompatUtils.getCacheDirectory(this);
            DiskCache.setDirectory(directory);
        }

        // Removes each config key starting with temp, one removePreferences call per key:
        // tempToken would be removed, token kept.
        Properties properties = getProperties();
        for (Object key : properties.keySet()) {
            String name = key.toString();
            if (name.startsWith("temp")) {
                removePreferences(name);
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivities() {
        if (activities == null)
            return;
        // Finishing does not empty the set; entries stay until removeActivity is called for each.
        for (Activity activity : activities) {
            if (activity != null)
                activity.finish();
        }
    }

    /**
     * 退出应用程序
     */
    public void exitApp() {
        if (activities != null) {
            // Iterates while holding the set's monitor, then ends the process with killProcess
            // followed by System.exit.
            synchronized (activities) {
                for (Activity activity : activities) {
                    activity.finish();
                }
            }
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * 查找容器中指定类的Activity
     */
    public Activity findActivity(Class<?> cls) {
        if (activities != null) {
            for (Activity activity : activities) {
                // Exact class match: an instance of a subclass of cls is not returned, and with
                // several instances of cls the one found depends on HashSet iteration order.
                if (activity.getClass().equals(cls)) {
                    return activity;
                }
            }
        }
        return null;
    }

    /**
     * 获取Activity总数
     */
    public int getActivityCount() {
        return activities == null ? 0 : activities.size();
    }

    public String getCoin() {
        return coinCount;
    }

    /**
     * 获取运营配置实体类
     */
    public ConfigBean getConfig() {
        return configBean;
    }

    public String getUserName() {
        return userName;
    }

    public String getUid() {
        return userId;
    }

    /**
     * 读取当前用户的缓存信息
     */
    public UserBean loadUser() {
        // The cache is reused only when the uid is longer than 10 characters by
        // StringUtils2.length: a 12-character uid returns it, while "0" forces a database read.
        if (currentUser != null && StringUtils2.length(currentUser.getUid()) > 10) {
            Logger.logMessage(TAG, "取数据，有数据:" + currentUser.getUid());
            return currentUser;
        } else {
            Logger.logMessage(TAG, "取数据，没有数据");
            // Falls back to the first stored row, and to a new empty UserBean when the table is
            // empty, so the method never returns null.
            UserBean user = DataSupport.findFirst(UserBean.class);
            currentUser = user;
            if (user == null) {
                Logger.logMessage(TAG, "取数据，真没有");
                currentUser = new UserBean();
            }
            return currentUser;
        }
    }

    public PackageInfo getPackageInfo() {
        PackageInfo pi = null;

        try {
            PackageManager pm = this.getPackageManager();
            pi = pm.getPackageInfo(this.getPackageName(), 0);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }

        // Never returns null: if the package lookup throws, an empty PackageInfo with default
        // field values is returned.
        if (pi == null) {
            pi = new PackageInfo();
        }
        return pi;
    }

    public Properties getProperties() {
        return AppConfig.getInstance(this).loadConfig();
    }

    public String getProperty(String key) {
        return AppConfig.getInstance(this).getConfigValue(key);
    }

    public String getUsersSchool() {
        return usersSchool;
    }

    public String getToken() {
        return token;
    }

    public Activity getTopActivity() {
        // Returns the last element of activityStack, the most recently created activity not yet
        // destroyed, or null when the list is empty.
        for (int i = 0; i < activityStack.size(); i++) {
            if (i == activityStack.size() - 1) {
                return activityStack.get(i);
            }
        }
        return null;
    }

    @Override
    public void attachBaseContext(Context base) {
        // The base context goes through LocaleUtils.wrapContext before it is attached, so this
        // application runs on the wrapped context.
        super.attachBaseContext(LocaleUtils.wrapContext(base));
    }

    /**
     * 获取当前用户的userid
     * <p>
     * 不会返回null，请放心使用该方法
     */
    public String getUserIdSafe() {
        // Writes "" back into the field, so later getUid calls also see "" instead of null.
        if (userId == null) userId = "";
        return userId;
    }

    public boolean isLogin() {
        return loggedIn;
    }

    /**
     * This device's id (Settings.Secure.ANDROID_ID), sent as the machine code.
     */
    public String getMachineCode() {
        // Read from the system settings on each call, not cached.
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The fixed id of this installation when used as a visitor: made once and kept in the
     * settings.
     */
    public String getVisitorId() {
        // Kept under visitor_id: an empty or missing value makes this call create a random
        // 36-character UUID and store it, and later calls return that stored value.
        String visitorId = SettingsPrefs.getStringOr(this, "visitor_id", "");
        if (visitorId.isEmpty()) {
            visitorId = UUID.randomUUID().toString();
            SettingsPrefs.putString(this, "visitor_id", visitorId);
        }
        return visitorId;
    }

    /**
     * 平台核心资源初始化，初始化步骤请按先后顺序排列
     */
    public final void initCore() {
        // LitePal must be initialized before any DataSupport query, such as the one
        // restoreLoginState makes later in onCreate.
        LitePal.initialize(App.this);
        initFont();
        DebugLogger.init().start();
        initReserved();
    }

    public final void initDeviceInfo() {
        //设置设备信息
        DeviceInfoTools.getInstance().init(this);
    }

    /**
     * 从本地缓存恢复用户的登录状态
     */
    public final void restoreLoginState() {

        UserBean user = loadUser();
        // The user counts as logged in only when its uid has positive length by
        // StringUtils2.length; otherwise clearUserData also deletes any stored row.
        if (user == null || StringUtils2.length(user.getUid()) <= 0) {
            clearUserData();
        } else {
            // Copies the session from the stored row; this is the only place coinCount is set.
            loggedIn = true;
            UiUtils.setLogin(true);
            userId = user.getUid();
            token = user.getToken();
            coinCount = user.getCoin();
            usersSchool = user.getUsers_school();
        }
    }

    /**
     * 初始化MobSDK
     */
    public final void initMobSdk() {
        MobSDK.init(this);
    }

    public final void initOkGo() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // BODY logs full request and response bodies under the OkGo tag, at java.util.logging
        // level INFO.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);   //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setColorLevel(Level.INFO);

        builder.addInterceptor(loggingInterceptor);

        //全局的读取超时时间
        builder.readTimeout(60000, TimeUnit.MILLISECONDS);
        //全局的写入超时时间
        builder.writeTimeout(60000, TimeUnit.MILLISECONDS);
        // Connect timeout matches the read and write limits: 60000 ms, that is 60 seconds each.
        builder.connectTimeout(60000, TimeUnit.MILLISECONDS);
        // Cookies are kept in OkGo's database-backed store, so they outlast the process.
        builder.cookieJar(new CookieJarImpl(new DBCookieStore(this)));

        //全局参数
        OkGo.getInstance().init(this)
                .setOkHttpClient(builder.build())
                .setCacheMode(CacheMode.NO_CACHE)
                .setCacheTime(-1)
                .setRetryCount(3);

    }

    /**
     * 初始化服务器地址
     */
    public final void initServerUrls() {
        SettingsPrefs.getBooleanGlobal("is_test_server");
        // Only API_BASE_URL is set here; the other addresses keep their initializer values until
        // restoreDefaultUrls runs later in onCreate.
        API_BASE_URL = "https://www.lessons.example/api/public/";
    }

    /**
     * 初始化字体
     */
    public final void initFont() {
        // Views inflated through ViewPump get fonts/yahei_0.ttf from the assets unless their
        // fontPath attribute names another font.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/yahei_0.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()))
                .build());

    }

    // 当前语言代码是否以eh结尾
    public boolean isSpecificLocale() {
        // Returns false with no configuration; otherwise only the language part of the locale is
        // compared, so English (en) gives false.
        if (getResources().getConfiguration() == null) {
            return false;
        }

        Locale locale = getResources().getConfiguration().locale;
        if (locale.getLanguage().endsWith("eh")) {
            return true;
        }
        return false;
    }

    /**
     * 获取当前用户的登录状态，该返回值为读取本地缓存的结果
     * <p>
     * true表示本地为已登陆状态
     * false表示本地为未登录状态
     */
    public boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * 注册Activity生命周期回调
     */
    public final void registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                logger.Logger.debug("onActivityCreated:" + activity.getClass().getSimpleName());
                try {
                    // A failure while adding is caught so it cannot break the activity's creation.
                    getActivityStack(App.this).add(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                getActivityStack(App.this).remove(activity);
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration mConfiguration) {
        // getLocales exists from API 24 (N), so the locale is logged only there; super runs on
        // every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            logger.Logger.debug("Configuration------->" + mConfiguration.getLocales().get(0).getLanguage());
        }
        super.onConfigurationChanged(mConfiguration);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // context and instance are set first so getContext and getInstance return this application
        // during the rest of startup.
        context = this;
        instance = this;
        location = UiUtils.getString(R.string.location);
        mainHandler = new Handler();
        initServerUrls();
        LocaleUtils.wrapContext(this);
        initDeviceInfo();
        // initCore initializes LitePal, which restoreLoginState needs for its database read, so
        // these calls must keep this order.
        initCore();

        initOkGo();
        restoreLoginState();
        ClassJumper.doNothing(this);
        // Addresses are set twice at startup: initServerUrls set only API_BASE_URL, and this call
        // resets the rest and applies any lessons.server override.
        restoreDefaultUrls();
        registerActivityCallbacks();
    }


    /**
     * 从容器中移除Activity
     */
    public void removeActivity(Activity activity) {
        if (activities != null)
            activities.remove(activity);
    }

    /**
     * 移除配置中所有对应的key
     */
    public void removePreferences(String... keys) {
        // Passes every given key to AppConfig in one call.
        AppConfig.getInstance(this).removeConfigKeys(keys);
    }

    /**
     * 保存用户数据到数据库中
     */

    public void saveUser(UserBean user) {
        // Sets the in-memory session first; coinCount is left unchanged.
        userId = user.getUid();
        token = user.getToken();
        usersSchool = user.getUsers_school();
        loggedIn = true;
        UiUtils.setLogin(true);
        // Deleting every row before saving keeps the table at just this user, which loadUser and
        // updateUser rely on by reading the first row.
        DataSupport.deleteAll(UserBean.class);
        currentUser = user;
        user.save();
        UserBean user1 = DataSupport.findFirst(UserBean.class);
        Logger.logMessage(TAG, "保存数据:" + currentUser.getUid());
    }

    public void setConfig(ConfigBean config) {
        configBean = config;
    }

    public void setProperties(Properties ps) {
        AppConfig.getInstance(this).putConfigs(ps);
    }

    public void setProperty(String key, String value) {
        AppConfig.getInstance(this).setConfigValue(key, value);
    }

    /**
     * Called last by initCore and has an empty body here.
     */
    public void initReserved() {

    }
}
