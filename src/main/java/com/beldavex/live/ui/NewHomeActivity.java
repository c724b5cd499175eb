/*
 * Runs the home screen: a scrolling page with a video web view and a second web page, surrounded
 * by bottom, left and right sliding panels and a header with school logos, a message icon and a
 * search entry. On each resume it reads the login state, refreshes the school data and logo,
 * handles any incoming view link and restarts the five-minute new-message poll. The listeners set
 * up by initView move the panels, fade views and swap the bottom bars as the user scrolls or
 * drags. Slide listeners, click handlers and EventBus subscribers share the panel open states,
 * hasSchool, playing and the bottom-bar tags, so a panel change made in one place shows up in logo
 * and bar visibility elsewhere. Server replies update the message icon, the cooperation school
 * list and the app config. The video web view talks to its page through a JavaScript bridge,
 * receiving on webCall and sending on webCallback.
 */
package com.beldavex.live.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.base.BaseOpenLiveActivity;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.bean.MyBean.CloseFragmentBean;
import com.beldavex.live.bean.ConfigBean;
import com.beldavex.live.bean.MyBean.CooperationSchoolBean;
import com.beldavex.live.bean.MyBean.HomeCloseBean;
import com.beldavex.live.bean.MyBean.ListCooperationSchoolBean;
import com.beldavex.live.bean.MyBean.MessageBean;
import com.beldavex.live.bean.SchoolListBean;
import com.beldavex.live.bean.UserBean;
import com.beldavex.live.bean.bean_eventbus.Event;
import com.beldavex.live.ui.fragment.CooperationFragment;
import com.beldavex.live.ui.fragment.HomeFragment;
import com.beldavex.live.widget.AspectRelativeLayoutView;
import com.beldavex.live.widget.HomeWebSwitchLayout;
import com.beldavex.live.widget.LoadUrlImageView;
import com.beldavex.live.widget.MyWebViewForHome;
import com.beldavex.live.widget.NoScrollWebView;
import com.beldavex.live.widget.QMenuLayout;
import com.beldavex.live.widget.ScrollBaseView;
import com.beldavex.live.widget.slide.SlideBottomLayout;
import com.beldavex.live.widget.slide.SlideLeftLayout;
import com.beldavex.live.widget.slide.SlideRightLayout;
import com.beldavex.live.widget.web.WVJBWebView;

import androidx.annotation.NonNull;

import app.net.callback.BaseResultCallback;

import androidx.core.content.ContextCompat;

import app.data.AppConfig;
import app.data.LanguageSwitcher;

import net.NetRequest;

import notice.MaintainUtils;

import app.widget.FirstLoginDialog;
import app.widget.SimpleWebViewClient;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

import app.util.EventBusUtils;
import app.util.ClassJumper;
import app.util.LoginUtils;
import app.util.Logger;
import app.util.PrefsUtils;
import app.util.SettingsPrefs;
import app.util.UiUtils;
import app.util.UpdateChecker;

public class NewHomeActivity extends BaseOpenLiveActivity {
    public static final String TAG = "MainActivity";
    public static final String EXTRA_NO_LOGIN = "no_login";
    public static final String EXTRA_NOTIFY_GO = "notifyGo";
    /**
     * Static, so the value is shared by every instance of this activity and outlives any single
     * one.
     */
    public static String schoolFlag = "0";
    public static boolean isFirstEnter;
    public static boolean isFromNotify;
    public static final String KEY_SCHOOL_LOGO_URL = "school_logo_url";
    public static final String KEY_SCHOOL_IS_PLATFORM = "school_is_platform";
    public static final String KEY_SCHOOL_LIST = "school_list";
    public LinearLayout llOpenMessage;
    public ImageView ivOpenMessage;
    /**
     * Created in initView2 before any view setup; checkNewMessage uses it to schedule the
     * repeating poll, and onDestroy clears it.
     */
    public UiHandler uiHandler;
    public ImageView ivPhoneOpen;
    /**
     * Set once the video page URL has been loaded by the play button, so later presses only send
     * the start command.
     */
    public boolean videoLoaded;
    public View emptyView;
    public boolean isLoggedIn;
    public UserBean userBean;
    public FirstLoginDialog firstLoginDialog;
    public MyWebViewForHome homePlayWebView;
    public TextView tvTest;
    public AspectRelativeLayoutView rlPhone;
    public ImageView ivGoUser;
    /**
     * Mirrors the video page's own state as reported through the webCall bridge handler. onPause,
     * the bottom panel's open callback and the play button read it to decide whether to send pause
     * or start.
     */
    public boolean playing;
    public ObjectAnimator showAnimator;
    public ObjectAnimator hideAnimator;
    /**
     * Set to 1 on a SHOW_SEARCH message and to -1 on HIDE_SEARCH; 0 until either arrives.
     */
    public int searchState;
    public QMenuLayout studentMenuLayout;
    public RelativeLayout rlContentHome;
    public RelativeLayout phoneLiveLayout;
    public ImageView ivHomeQAbc;
    public boolean qAbcChanged;
    public boolean hasSchool;
    public View verticalLine;
    public SlideBottomLayout slideBottomLayout;
    public SlideLeftLayout slideLeftLayout;
    public SlideRightLayout slideRightLayout;
    /**
     * Cached pixel height for the bottom panel while a side panel is open or the page has
     * scrolled; computed once on first use.
     */
    public int collapsedBottomHeight;
    /**
     * Cached pixel height for the bottom panel when the phone area is fully shown; recomputed
     * while it still holds 0 or the dp_195 fallback.
     */
    public int expandedBottomHeight;
    public LoadUrlImageView ivHomeSchool;
    public NoScrollWebView classSpecialityWebView;
    public ScrollBaseView scrollView;
    public ImageView ivHomeQ;
    public RelativeLayout phoneBottomLayout;
    public RelativeLayout switchBottomLayout;
    public ImageView ivQIntroduce;
    public HomeWebSwitchLayout textSwitchLayout;
    public HomeWebSwitchLayout imageSwitchLayout;
    public NoScrollWebView classWebView;
    /**
     * Scroll offset at which the switch bar appears. The scroll listener recomputes it on every
     * scroll event, and the switch layouts scroll to it, so it stays 0 until the first scroll.
     */
    public int scrollThreshold;
    public HomeFragment homeFragment;
    public String schoolTag = "-1";
    public final String TAG_Q = "q";
    public final String TAG_SEARCH = "search";
    public final String VALUE_ON = "1";
    public final String VALUE_OFF = "0";
    public long lastBackPressTime = 0L;
    /**
     * Receives replies to every callHandler call made from this activity and only logs them.
     * onDestroy sets it to null after the web views are destroyed.
     */
    public WVJBWebView.ResponseCallback responseCallback = new WVJBWebView.ResponseCallback() {
        @Override
        public void onResult(Object data) {
            Logger.logObject("MainActivity", "app调用网页成功" + data);
            Logger.logObject("wvjsblog", "Java received response: " + data.toString());
        }
    };
    /**
     * Holds OPEN_SCHOOL_TAG after a school-open request, so the next TAG_OPEN_MENU message does
     * not open the bottom panel; that message then clears it.
     */
    public String pendingTag = "";
    public String institutionLogo = "";
    public String schoolId = "";
    /**
     * Filled by loadCooperationSchools and handed, with institutionLogo and schoolId, to the
     * school menu opened from the rl_student click.
     */
    public ListCooperationSchoolBean cooperationList = new ListCooperationSchoolBean();

    /**
     * Must run after initView, because it uses tvTest and homePlayWebView found there. It runs
     * again whenever a visitor-login event arrives, which registers the webCall handler once more.
     */
    private void initData() {
        initPlaceholder();
        initTestBanner();
        initLoginState();
        setupPushAlias();
        homePlayWebView.registerHandler("webCall", new WVJBWebView.MessageHandler() {
            @Override
            public void handle(Object obj, WVJBWebView.ResponseCallback callback) {
                Logger.logObject("MainActivity", "网页调用app：" + obj);
                // Any bridge message containing HOME_PLAY counts as playing and hides the cover
                // layout over the video; every other message counts as stopped and shows the cover
                // again.
                if (obj.toString().contains(MessageBean.HOME_PLAY)) {
                    playing = true;
                    if (phoneLiveLayout.isShown()) {
                        phoneLiveLayout.setVisibility(View.GONE);
                    }
                } else {
                    playing = false;
                    if (!phoneLiveLayout.isShown()) {
                        phoneLiveLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_home02;
    }

    @Override
    public void setContentView(int i) {
        super.setContentView(i);
    }

    @Override
    public void initView2() {
        // Registration comes first so that sticky or early events posted during setup reach this
        // activity's subscribers.
        EventBusUtils.register(this);
        this.uiHandler = new UiHandler(this);
        // An intent carrying the no_login extra opens the login screen on top, while the home
        // screen still builds below it.
        if (getIntent().hasExtra(EXTRA_NO_LOGIN)) {
            ClassJumper.openLogin(this);
        }
        // Order matters: views must be bound before initData and onPageLoad use them, and the
        // fragments are attached last into containers from the same layout.
        initView();
        initData();
        onPageLoad();
        initFragments();
    }

    private void initView() {
        this.tvTest = (TextView) findViewById(R.id.tv_test);
        this.ivGoUser = (ImageView) findViewById(R.id.iv_go_user);
        this.phoneLiveLayout = (RelativeLayout) findViewById(R.id.rl_phone_live);
        this.studentMenuLayout = (QMenuLayout) findViewById(R.id.rl_student);
        this.ivHomeQ = (ImageView) findViewById(R.id.iv_home_q);
        this.rlContentHome = (RelativeLayout) findViewById(R.id.rl_content_home);
        this.ivHomeQAbc = (ImageView) findViewById(R.id.iv_home_q_abc);
        this.verticalLine = findViewById(R.id.v_ver_line);
        this.ivHomeSchool = (LoadUrlImageView) findViewById(R.id.iv_home_school);
        this.llOpenMessage = (LinearLayout) findViewById(R.id.ll_open_message);
        this.ivOpenMessage = (ImageView) findViewById(R.id.iv_open_message);
        this.slideLeftLayout = (SlideLeftLayout) findViewById(R.id.sl_left);
        this.slideRightLayout = (SlideRightLayout) findViewById(R.id.sl_right);
        this.homePlayWebView = (MyWebViewForHome) findViewById(R.id.wv_home_play);
        this.scrollView = (ScrollBaseView) findViewById(R.id.sv_home_scroll);
        this.rlPhone = (AspectRelativeLayoutView) findViewById(R.id.rl_phone);
        this.slideBottomLayout = (SlideBottomLayout) findViewById(R.id.slide_layout);
        // classSpecialityWebView and classWebView both look up web_class_speciality, so they refer
        // to one view. Alpha and URL changes go through the first field, bridge calls through the
        // second.
        this.classSpecialityWebView = (NoScrollWebView) findViewById(R.id.web_class_speciality);
        this.phoneBottomLayout = (RelativeLayout) findViewById(R.id.rl_phone_bottom);
        this.switchBottomLayout = (RelativeLayout) findViewById(R.id.rl_switch_bottom);
        this.textSwitchLayout = (HomeWebSwitchLayout) findViewById(R.id.sw_home_switch);
        this.imageSwitchLayout = (HomeWebSwitchLayout) findViewById(R.id.sw_home_image_switch);
        this.classWebView = (NoScrollWebView) findViewById(R.id.web_class_speciality);
        this.ivQIntroduce = (ImageView) findViewById(R.id.iv_q_introduce);
        this.ivPhoneOpen = (ImageView) findViewById(R.id.iv_phone_open);
        // Starts with the plain message icon; MessageIconCallback swaps it once the server reports
        // unread messages.
        this.ivOpenMessage.setImageResource(R.drawable.message_icons);
        initSlideAnimations();
        initWebViews();
        bindSlideListeners();
    }

    public final void checkVersion(String apkVersion, String apkUrl, String notesEn, String notesCn) {
        // On the test server no version comparison runs and no update event is posted.
        if (SettingsPrefs.getBooleanGlobal("is_test_server")) {
            return;
        }
        UpdateChecker checker = new UpdateChecker(this);
        // The comparison is an exact string match, not a numeric order. With installed "2.1.0" and
        // server "2.1.1" the update check runs, but a server value of "2.0.9" would trigger it
        // too.
        if (!String.valueOf(App.getInstance().getPackageInfo().versionName).equals(apkVersion)) {
            checker.checkUpdate(apkUrl, notesEn, notesCn);
            SettingsPrefs.putBooleanGlobal("have_new_verson", true);
            // Posted sticky, so a subscriber that registers later still receives the latest update
            // state.
            EventBusUtils.postSticky(new Event.UpdateEvent(true));
            return;
        }
        SettingsPrefs.putBooleanGlobal("have_new_verson", false);
        EventBusUtils.postSticky(new Event.UpdateEvent(false));
    }

    public final void initLoginState() {
        LoginUtils.reportLogoutToServer(this);
    }

    public final void handleViewIntent() {
        Uri uri;
        Intent intent = getIntent();
        // Only a VIEW intent carries a link here. Its data is cleared at once, because onResume
        // calls this method on every resume and would otherwise open the same live class again.
        if ("android.intent.action.VIEW".equals(intent.getAction())) {
            uri = intent.getData();
            intent.setData(null);
        } else {
            uri = null;
        }
        if (uri == null) {
            return;
        }

        String classId = uri.getQueryParameter("ClassId");
        String detailsId = uri.getQueryParameter("DetailsId");
        String method = uri.getQueryParameter("method");
        // A link is acted on only when method equals OPEN_LIVE and both ClassId and DetailsId are
        // present; any other link is dropped silently.
        if (!MessageBean.OPEN_LIVE.equals(method) || TextUtils.isEmpty(classId) || TextUtils.isEmpty(detailsId)) {
            return;
        }
        // Any live screen already open is told to close before the class named by the link is
        // loaded.
        EventBusUtils.post(new Event.closeLiveAndEvent());
        loadClassTopicLive(classId, detailsId);
    }

    /**
     * Returns the bottom panel's pixel height: the expanded value fills the space below the phone
     * area, while the collapsed value is a fixed sum of dimensions. Both are cached in fields
     * after the first real measurement.
     */
    public final int computeBottomHeight(boolean expanded) {
        if (expanded) {
            int height = this.rlPhone.getHeight();
            // Before layout the phone area measures 0, so the dp_195 resource stands in and
            // nothing is cached yet.
            if (height == 0) {
                return UiUtils.getDimensionPixelOffset(R.dimen.dp_195);
            }
            if (this.expandedBottomHeight == 0 || this.expandedBottomHeight == UiUtils.getDimensionPixelOffset(R.dimen.dp_195)) {
                // For example, with a content height of 1200 px, a phone area of 400 px and dp_12
                // at 36 px, the expanded height is 1200 - 400 + 36 = 836 px.
                this.expandedBottomHeight = (this.rlContentHome.getMeasuredHeight() - height) + UiUtils.getDimensionPixelOffset(R.dimen.dp_12);
            }
            return this.expandedBottomHeight;
        }
        if (this.collapsedBottomHeight == 0) {
            // Computed once from four dimension resources: title bar, slide bottom, one common
            // margin and the bottom fragment height.
            this.collapsedBottomHeight = UiUtils.getDimensionPixelOffset(R.dimen.home_top_title)
                    + UiUtils.getDimensionPixelOffset(R.dimen.home_slide_bottom)
                    + UiUtils.getDimensionPixelOffset(R.dimen.common_margin)
                    + UiUtils.getDimensionPixelOffset(R.dimen.home_slide_bottom_fragment);
        }
        return this.collapsedBottomHeight;
    }

    public final void checkNewMessage() {
        String uid = App.getInstance().getUid();
        // Polling runs only for a real user; an empty uid or "0" stops it, and no further check is
        // scheduled.
        if (!TextUtils.isEmpty(uid) && !"0".equals(uid)) {
            // Check again for new messages in five minutes
            this.uiHandler.removeCallbacksAndMessages(null);
            this.uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkNewMessage();
                }
            }, 300000L);
            // The reply goes to MessageIconCallback, which swaps the message icon.
            new NetRequest().hasNewMessage(App.getInstance().getUid(), App.getInstance().getToken(), this, new MessageIconCallback(this.activity));
        }
    }

    public final void fetchSchoolDetail() {
        // Loads the language setting for the current uid, passing an empty string when uid is
        // null; the callback ignores its result.
        LanguageSwitcher.loadLanguage(this, App.getInstance().getUid() == null ? "" : App.getInstance().getUid(), new LanguageSwitcher.LanguageCallback() {
            @Override
            public void onResult(boolean z) {
            }
        });
    }

    /**
     * Hides the divider line and both logo images, touching only views that are currently visible.
     */
    public final void hideLogoViews() {
        if (UiUtils.isViewVisible(verticalLine)) {
            verticalLine.setVisibility(View.GONE);
        }
        if (UiUtils.isViewVisible(ivHomeSchool)) {
            ivHomeSchool.setVisibility(View.GONE);
        }
        if (UiUtils.isViewVisible(ivHomeQAbc)) {
            ivHomeQAbc.setVisibility(View.GONE);
        }
    }

    public final void initSlideAnimations() {
        Log.i(getClass().getName() + "==", "mToolbar.getHeight()=");
        // Delayed by 100 ms so the layout has been measured and the panel heights and view tops
        // are real.
        rlPhone.postDelayed(new Runnable() {
            @Override
            public void run() {
                int bottomHeight;
                // With both side panels closed the bottom panel animates to the expanded height;
                // otherwise it uses the collapsed height.
                if (!slideLeftLayout.isOpen() && !slideRightLayout.isOpen()) {
                    bottomHeight = computeBottomHeight(true);
                } else {
                    bottomHeight = computeBottomHeight(false);
                }
                slideBottomLayout.setVisibilityHeightAnimated(bottomHeight, 3000);
                Logger.logObject("open_bottom", "setVisibilityHeight---->");
                // Distance to lift the phone area so it sits one common margin below the user
                // icon. For example, a phone top of 500 px, a user-icon top of 40 px and a 30 px
                // margin give 430 px, so translationY animates from 0 to -430 over 3 seconds.
                int top = ((rlPhone.getTop() - ivGoUser.getTop()) - UiUtils.getDimensionPixelOffset(R.dimen.common_margin));
                // A zero distance falls back to a lift of 120 px.
                if (top == 0) {
                    top = 120;
                }
                ObjectAnimator ofFloat = ObjectAnimator.ofFloat(rlPhone, "translationY", new float[]{0.0f, (float) (-top)});
                ofFloat.setDuration(3000L);
                ofFloat.setInterpolator(new DecelerateInterpolator());
                ofFloat.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                    }
                });
                ofFloat.start();
            }
        }, 100L);

        // Prepared 200 ms animators move the phone area 120 px down (show) or 120 px up (hide)
        // from its resting position.
        this.showAnimator = ObjectAnimator.ofFloat(this.rlPhone, "translationY", new float[]{0.0f, 120.0f});
        this.showAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
            }
        });
        this.showAnimator.setDuration(200L);
        this.showAnimator.setInterpolator(new DecelerateInterpolator());

        this.hideAnimator = ObjectAnimator.ofFloat(this.rlPhone, "translationY", new float[]{0.0f, -120.0f});
        this.hideAnimator.setDuration(200L);
        this.hideAnimator.setInterpolator(new DecelerateInterpolator());
        this.hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
            }
        });
    }

    public final void initFragments() {
        this.homeFragment = HomeFragment.newInstance();
        // HomeFragment fills the popup container and is kept in homeFragment so the first-open
        // counter can update it later.
        loadRootFragment(R.id.fl_home_popup, this.homeFragment);
        // CooperationFragment is loaded as the only root in the right panel container, at index 0.
        loadMultipleRootFragment(R.id.fl_right_layout, 0, CooperationFragment.newInstance());
    }

    public final void bindSlideListeners() {
        // Bottom panel listener. Its progress value drives the content and bar alpha, and its open
        // and close callbacks hide or restore the bottom bars and logos.
        this.slideBottomLayout.setSlideBottomListener(new SlideBottomLayout.SlideBottomListener() {
            @Override
            public void onSlideProgress(float y) {
                // Main content fades with the bottom panel only while no side panel is open,
                // because an open side panel already covers it.
                if (!slideLeftLayout.isOpen() && !slideRightLayout.isOpen()) {
                    classSpecialityWebView.setAlpha(y);
                    rlPhone.setAlpha(y);
                    ivQIntroduce.setAlpha(y);
                    imageSwitchLayout.setAlpha(y);
                    // The bars follow the same alpha, and at 0 they are hidden outright.
                    applyBottomAlpha(y);
                }
                // Logos take the opposite alpha, unless a side panel is open, in which case they
                // stay fully shown.
                applyLogoAlpha(y);
                if (slideLeftLayout.isOpen()) {
                    slideLeftLayout.setAlpha(y);
                }
                if (slideRightLayout.isOpen()) {
                    slideRightLayout.setAlpha(y);
                }
            }

            @Override
            public void close() {
                // Bars that the scroll listener marked with tag "1" come back now; open hid them
                // without touching their tags.
                refreshBottomVisibility();
                if (slideRightLayout.isOpen() || slideLeftLayout.isOpen()) {
                    showLogos();
                } else {
                    hideLogoViews();
                }
            }

            @Override
            public void open() {
                Logger.logMessage(getClass().getName() + "==", "收到Q指令 底部菜单打开 open");
                // firstOpenCount moves from 1 to 2 only once, so the fragment's first-visit view
                // is updated on the first open and never again through this path.
                if (App.firstOpenCount == 1) {
                    int i = App.firstOpenCount;
                    App.firstOpenCount = i + 1;
                    homeFragment.updateFirstHomeVisibility();
                }
                if (playing) {
                    Logger.logMessage(getClass().getName() + "==", "hide == 暂停播放");
                    // The video is paused before the panel covers it, but only when the page last
                    // reported playing.
                    homePlayWebView.callHandler("webCallback", "{\"op\":\"pause\"}", responseCallback);
                }
                if (UiUtils.isViewVisible(phoneBottomLayout)) {
                    phoneBottomLayout.setVisibility(View.GONE);
                }
                if (UiUtils.isViewVisible(switchBottomLayout)) {
                    switchBottomLayout.setVisibility(View.GONE);
                }
            }
        });
        this.llOpenMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMessageOrLogin();
            }
        });
        // Right panel listener. Its progress value fades the main content out and the header logos
        // in, and open and close switch the bottom panel between its two heights.
        this.slideRightLayout.setSlideRightListener(new SlideRightLayout.SlideRightListener() {
            @Override
            public void onSlideProgress(float y) {
                // Progress y fades the main content out and the logos in, but only while the
                // bottom panel is closed. For example, y = 0.3 gives content alpha 0.7 and logo
                // alpha 0.3.
                if (!slideBottomLayout.isOpen()) {
                    classSpecialityWebView.setAlpha(1.0f - y);
                    rlPhone.setAlpha(1.0f - y);
                    phoneBottomLayout.setAlpha(1.0f - y);
                    switchBottomLayout.setAlpha(1.0f - y);
                    ivQIntroduce.setAlpha(1.0f - y);
                    imageSwitchLayout.setAlpha(1.0f - y);
                    verticalLine.setAlpha(y);
                    ivHomeSchool.setAlpha(y);
                    ivHomeQAbc.setAlpha(y);
                }
            }

            @Override
            public void close() {
                if (!slideBottomLayout.isOpen()) {
                    // Back to the expanded height once the right panel is gone, but only if the
                    // bottom panel is not open.
                    slideBottomLayout.setVisibilityHeight(computeBottomHeight(true));
                    Logger.logObject("open_bottom", "setVisibilityHeight---->");
                    hideLogoViews();
                    Logger.logMessage(getClass().getName() + "==", "收到Q指令 右边菜单 close");
                }
            }

            @Override
            public void open() {
                slideBottomLayout.setVisibilityHeight(computeBottomHeight(false));
                showLogos();
                Logger.logObject("open_bottom", "setVisibilityHeight---->");
                Logger.logMessage(getClass().getName() + "==", "收到Q指令 右边菜单 open");
                // Subscribers are told the school panel on the right has opened.
                EventBus.getDefault().post(MessageBean.OPEN_SCHOOL_RIGHT);
            }
        });
        this.classSpecialityWebView.setBackgroundColor(0);
        this.scrollView.setOnScrollListener(new ScrollBaseView.ScrollListener() {
            @Override
            public void onPullDown(float startY, float currentY) {
                scrollView.getScrollY();
            }

            // Each scroll event checks three offsets that step the home layout: half the phone
            // height, the phone height minus the phone bar plus 50, and scrollThreshold.
            @Override
            public void onScrolled(int scrollY, int oldScrollY) {
                // While the bottom panel is open, scroll events change nothing.
                if (slideBottomLayout.isOpen()) {
                    return;
                }
                int height = rlPhone.getHeight();
                int phoneBarHeight = phoneBottomLayout.getHeight();
                int abs = Math.abs(scrollY);
                // With a phone area of 400 px the bottom panel switches to the collapsed height at
                // an offset of 200 px and back below it. The tag records which height was applied
                // last, so the height is set only when the offset crosses that mark.
                if (abs >= height / 2) {
                    if (slideBottomLayout.getTag() != "1") {
                        slideBottomLayout.setTag("1");
                        slideBottomLayout.setVisibilityHeight(computeBottomHeight(false));
                        Logger.logObject("open_bottom", "setVisibilityHeight---->");
                    }
                } else if (slideBottomLayout.getTag() != "0") {
                    slideBottomLayout.setTag("0");
                    slideBottomLayout.setVisibilityHeight(computeBottomHeight(true));
                    Logger.logObject("open_bottom", "setVisibilityHeight---->");
                }
                // With a 400 px phone area and a 100 px phone bar, the bar appears at an offset of
                // 350 px. Its tag "1" or "0" records the state that refreshBottomVisibility later
                // restores.
                if (abs >= (height - phoneBarHeight) + 50) {
                    if (!UiUtils.isViewVisible(phoneBottomLayout)) {
                        phoneBottomLayout.setVisibility(View.VISIBLE);
                        phoneBottomLayout.setTag("1");
                    }
                } else if (UiUtils.isViewVisible(phoneBottomLayout)) {
                    phoneBottomLayout.setVisibility(View.GONE);
                    phoneBottomLayout.setTag("0");
                }
                // For example, with an intro image of 80 px, a phone area of 400 px, a switch bar
                // of 60 px, two 30 px margins and a phone bar of 100 px: 80 + 400 + 60 + 60 - 100
                // + 30 = 530.
                scrollThreshold = ivQIntroduce.getHeight() + height + switchBottomLayout.getHeight() + UiUtils.getDimensionPixelOffset(R.dimen.common_margin) + UiUtils.getDimensionPixelOffset(R.dimen.common_margin) - phoneBarHeight + 30;
                if (abs >= scrollThreshold) {
                    if (!UiUtils.isViewVisible(switchBottomLayout)) {
                        switchBottomLayout.setVisibility(View.VISIBLE);
                        switchBottomLayout.setTag("1");
                    }
                } else if (UiUtils.isViewVisible(switchBottomLayout)) {
                    switchBottomLayout.setVisibility(View.GONE);
                    switchBottomLayout.setTag("0");
                }
                // Both switch layouts show the left choice while the offset is more than 250 px
                // above the bottom of the speciality page. For a 1000 px page they flip to the
                // right choice at 750 px.
                if (abs >= classSpecialityWebView.getHeight() - 250) {
                    textSwitchLayout.setSelect(false);
                    imageSwitchLayout.setSelect(false);
                } else {
                    textSwitchLayout.setSelect(true);
                    imageSwitchLayout.setSelect(true);
                }
            }
        });
        this.phoneBottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the compact phone bar scrolls the page back to the top.
                if (scrollView.getScrollY() != 0) {
                    scrollView.smoothScrollTo(0, 0);
                }
            }
        });
        // The two switch layouts mirror each other: a choice on one sets the other to the same
        // side, then scrolls the page and tells the class page which part to focus.
        this.textSwitchLayout.setItemOnclickListener(new HomeWebSwitchLayout.SwitchListener() {
            @Override
            public void onLeftSelected() {
                imageSwitchLayout.setSelect(true);
                if (scrollView.getScrollY() != scrollThreshold) {
                    // Left choice scrolls to scrollThreshold, the point where the switch bar
                    // appears, and asks the page to focus up.
                    scrollView.smoothScrollTo(0, scrollThreshold);
                }
                classWebView.callHandler("webCallback", "{\"op\":\"focusUp\"}", responseCallback);
            }

            @Override
            public void onRightSelected() {
                imageSwitchLayout.setSelect(false);
                // Posted so the scroll to the bottom runs after the current click has been
                // handled.
                textSwitchLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                });
                classWebView.callHandler("webCallback", "{\"op\":\"focusDown\"}", responseCallback);
            }
        });
        this.imageSwitchLayout.setItemOnclickListener(new HomeWebSwitchLayout.SwitchListener() {
            @Override
            public void onLeftSelected() {
                textSwitchLayout.setSelect(true);
                if (scrollView.getScrollY() != scrollThreshold) {
                    scrollView.smoothScrollTo(0, scrollThreshold);
                }
                classWebView.callHandler("webCallback", "{\"op\":\"focusUp\"}", responseCallback);
            }

            @Override
            public void onRightSelected() {
                textSwitchLayout.setSelect(false);
                textSwitchLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                });
                classWebView.callHandler("webCallback", "{\"op\":\"focusDown\"}", responseCallback);
            }
        });
    }

    /**
     * Sets hasSchool and the logo from either the cached school (logged out) or the stored user
     * (logged in). It then requests the cooperation schools for the chosen id, which stays "" when
     * neither source has data.
     */
    public void refreshSchoolState() {
        String currentSchoolId = "";
        if (!isLoggedIn) {
            SchoolListBean school = App.school;
            if (school != null) {
                currentSchoolId = school.school;
                String schoolName = school.name;
                // When logged out, an empty school id counts as having a school; only "0" means
                // none.
                if (TextUtils.isEmpty(currentSchoolId)) {
                    hasSchool = true;
                } else {
                    hasSchool = !currentSchoolId.equals("0");
                }

                Logger.logMessage(getClass().getName() + "==", "没有登录的，mUsersSchool = " + currentSchoolId + ",,name=" + schoolName);
                loadSchoolLogo(hasSchool, App.school.logo);
            } else {
                hasSchool = false;
                Logger.logMessage(getClass().getName() + "==", "没有登录的，并且没有数据，默认显示q = " + this.slideBottomLayout.isOpen());
                loadSchoolLogo(hasSchool, "");
            }
        } else {
            this.userBean = App.getInstance().loadUser();
            if (this.userBean != null) {
                currentSchoolId = this.userBean.getUsers_school();
                String school_name = this.userBean.getSchool_name();
                // When logged in, a null id or "0" means no school. For example, id "12" gives
                // hasSchool true and stores isChangePlatfrom "0".
                hasSchool = currentSchoolId != null ? !currentSchoolId.equals("0") : false;

                Logger.logMessage(getClass().getName() + "==", "mUsersSchool = " + currentSchoolId + "--mSchoolName=" + school_name);
                loadSchoolLogo(hasSchool, this.userBean.getSchool_logo());
                if (currentSchoolId == null || currentSchoolId.equals("0")) {
                    PrefsUtils.putValue(this, "isChangePlatfrom", "1");
                } else {
                    PrefsUtils.putValue(this, "isChangePlatfrom", "0");
                }
            } else {
                PrefsUtils.putValue(this, "isChangePlatfrom", "1");
                hasSchool = false;
                Logger.logMessage(getClass().getName() + "==", "没有数据，默认显示q = ");
                loadSchoolLogo(hasSchool, "");
            }
            // The language reload runs only on the logged-in path.
            fetchSchoolDetail();
        }
        loadCooperationSchools(currentSchoolId);
    }

    public final void initWebViews() {
        // Page progress gates the play button: it stays disabled until the video page reports 100
        // percent, and at that point the cover layout is hidden.
        this.homePlayWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                if (i == 100) {
                    phoneLiveLayout.setVisibility(View.GONE);
                    ivPhoneOpen.setEnabled(true);
                    return;
                }
                ivPhoneOpen.setEnabled(false);
            }
        });
        this.homePlayWebView.setWebViewClient(new SimpleWebViewClient());
        Log.d("HOME_PLAY_VIDEO_URL", App.APP_SHOW_URL);
        // Only the speciality page loads here; the video page waits for the first play-button
        // press.
        this.classSpecialityWebView.loadUrl(App.APP_TRAITS_URL);
    }

    public final void loadAppState() {
        App.getInstance().getUid();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseMainEvent(Event.CloseMainEvent closeMainEvent) {
        Logger.logMessage("MainActivity", "closeEvent:" + closeMainEvent.close);
        if (closeMainEvent.close) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVisitorLogin(Event.closeVisitorLogin closevisitorlogin) {
        initData();
    }

    /**
     * Dispatches plain String events by tag. Unknown tags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageTag(String tag) {
        Logger.logMessage(getClass().getName() + "==", "string=" + tag);
        if (MessageBean.SHOW_SEARCH.equals(tag)) {
            this.searchState = 1;
        } else if (MessageBean.HIDE_SEARCH.equals(tag)) {
            this.searchState = -1;
        } else if (MessageBean.TAG_OPEN_MENU.equals(tag)) {
            Logger.logMessage(getClass().getName() + "==", "收到打开的信息=" + this.slideBottomLayout.isOpen());
            if (!this.slideBottomLayout.isOpen()) {
                // After an OPEN_SCHOOL_TAG request, pendingTag is set, so this open is skipped
                // once and the tag is cleared below.
                if (TextUtils.isEmpty(this.pendingTag)) {
                    this.slideBottomLayout.open();
                }
                Logger.logObject("open_bottom", "show---->");
            }
            if (this.pendingTag.equals(MessageBean.OPEN_SCHOOL_TAG)) {
                this.pendingTag = "";
            }
        } else if (MessageBean.CLOSE_LEFT.equals(tag)) {
            if (this.slideLeftLayout.isOpen()) {
                this.slideLeftLayout.close();
            }
        } else if (MessageBean.CLOSE_RIGHT.equals(tag)) {
            if (this.slideRightLayout.isOpen()) {
                this.slideRightLayout.close();
            }
        } else if (MessageBean.CHANGE_SCHOOL.equals(tag)) {
            refreshSchoolState();
        } else if (MessageBean.OPEN_SCHOOL_TAG.equals(tag)) {
            if (this.slideBottomLayout.isOpen()) {
                this.slideBottomLayout.close();
            }
            if (!this.slideRightLayout.isOpen()) {
                this.slideRightLayout.open();
            }
            // Remembered so the menu-open message that follows does not open the bottom panel over
            // the school panel.
            this.pendingTag = tag;
        } else if (MessageBean.RESET_Q_TAG.equals(tag)) {
            if (this.slideRightLayout.isOpen()) {
                this.slideRightLayout.close();
                // Alpha is restored because the right panel's own fading may have left it partly
                // transparent.
                this.slideRightLayout.setAlpha(1.0f);
            }
            resetQState();
        } else if (MessageBean.OPEN_BOTTOM_TAG.equals(tag)) {
            if (this.slideRightLayout.isOpen()) {
                Logger.logMessage(getClass().getName() + "==", "收到Q指令 关闭右边菜单");
                this.slideRightLayout.close();
            }
            // The bottom panel is closed first and reopened at the expanded height, once it
            // reports closed, so the open always uses that height.
            if (this.slideBottomLayout.isOpen()) {
                this.slideBottomLayout.close();
            }
            if (!this.slideBottomLayout.isOpen()) {
                this.slideBottomLayout.setVisibilityHeight(computeBottomHeight(true));
                this.slideBottomLayout.open();
                Logger.logObject("open_bottom", "setVisibilityHeight---->");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTestServerEvent(Event.TestServer testServer) {
        if (testServer.isTestServer) {
            this.tvTest.setVisibility(View.VISIBLE);
        } else {
            this.tvTest.setVisibility(View.GONE);
        }
        // Web view setup is repeated so the speciality page reloads after the server mode changes.
        initWebViews();
    }

    public final void openMessageOrLogin() {
        if (isLoggedIn) {
            // The result comes back in onActivityResult, which can open the bottom menu.
            startActivityForResult(new Intent(this, MessageActivity.class), MessageBean.COURSE_REQUEST_CODE);
            overridePendingTransition(R.anim.anim_top_enter, R.anim.anim_top_exit);
            return;
        }
        ClassJumper.openLogin(this);
    }

    public final void openSearch(ImageView imageView) {
        // An icon tagged "q" does not open search.
        if (!"q".equals(imageView.getTag())) {
            ClassJumper.openSearchAll(this);
        }
    }

    public final void setupPushAlias() {
        // The push alias is the uid followed by "PUSH"; the registration result is only logged.
        JPushInterface.setAlias(this, App.getInstance().getUid() + "PUSH", new TagAliasCallback() {
            @Override
            public void gotResult(int i, String str, Set<String> set) {
                Logger.logMessage("MainActivity", "极光推送注册[" + i + "IS:-----" + str + "]");
            }
        });
    }

    @Override
    public void onBackPressedSupport() {
        // Back closes an open side panel before anything else. Only with both panels closed does
        // it leave the screen or, as the last activity, ask for a second press.
        if (!this.slideRightLayout.isOpen() && !this.slideLeftLayout.isOpen()) {
            if (App.getInstance().getActivityCount() <= 1) {
                // A second back press within two seconds exits the app
                if (System.currentTimeMillis() - this.lastBackPressTime > 2000L) {
                    this.lastBackPressTime = System.currentTimeMillis();
                    UiUtils.showToast(UiUtils.getString(R.string.press_again_exit));
                    return;
                }
                finish();
                UiUtils.exitApp(true);
                return;
            }
            super.onBackPressedSupport();
        } else {
            if (this.slideRightLayout.isOpen()) {
                // The right panel is not closed directly; a close request is posted to its
                // subscribers.
                EventBus.getDefault().post(new HomeCloseBean(MessageBean.CLOSE_RIGHT_BACK));
            }
            if (this.slideLeftLayout.isOpen()) {
                this.slideLeftLayout.close();
            }
        }
    }

    @OnClick({R.id.iv_go_user, R.id.rl_student, R.id.iv_search_new, R.id.iv_phone_open, R.id.iv_home_q_abc, R.id.iv_open_left, R.id.iv_open_right, R.id.iv_home_school})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_go_user:
                // This button opens the search screen.
                ClassJumper.openSearchAll(this);
                return;
            case R.id.rl_student:
                ClassJumper.openSchoolMenu(this, this.institutionLogo, this.schoolId, this.cooperationList);
                if (App.firstOpenCount == 1) {
                    int i = App.firstOpenCount;
                    App.firstOpenCount = i + 1;
                    homeFragment.updateFirstHomeVisibility();
                    return;
                }
                return;
            case R.id.iv_home_q_abc:
                // Each tap swaps the header image between two drawables and flips qAbcChanged to
                // track which one is shown.
                this.ivHomeQAbc.setImageDrawable(ContextCompat.getDrawable(this, this.qAbcChanged ? R.drawable.ic_mine_about_logo : R.drawable.home_q_abc_change));
                this.qAbcChanged = !this.qAbcChanged;
                return;
            case R.id.iv_home_school:
                if (slideBottomLayout.isOpen()) {
                    slideBottomLayout.close();
                }
                if (!slideRightLayout.isOpen()) {
                    slideRightLayout.open();
                    return;
                }
                return;
            case R.id.iv_open_left:
                if (!slideLeftLayout.isOpen()) {
                    slideLeftLayout.open();
                    return;
                }
                return;
            case R.id.iv_open_right:
                if (!slideRightLayout.isOpen()) {
                    slideRightLayout.open();
                    return;
                }
                return;
            case R.id.iv_phone_open:
                if (!this.playing) {
                    // The video page is loaded on the first play only
                    if (!this.videoLoaded) {
                        homePlayWebView.loadUrl(App.APP_SHOW_URL);
                        // Playback without a user gesture is allowed on API 17 and above, so the
                        // start command can begin the video.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            this.homePlayWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
                        }
                        this.videoLoaded = true;
                    }
                    // A press while playing does nothing; otherwise the page is told to start.
                    this.homePlayWebView.callHandler("webCallback", "{\"op\":\"startplay\"}", this.responseCallback);
                    return;
                }
                return;
            case R.id.iv_search_new:
                if (!this.slideBottomLayout.isOpen()) {
                    this.slideBottomLayout.open();
                    Logger.logObject("open_bottom", "show---->");
                }
                // The bottom panel is opened first so its content can receive the search tag.
                EventBusUtils.post(MessageBean.TAG_SEARCH);
                return;
            default:
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Login state must be read before refreshSchoolState, which branches on it.
        this.isLoggedIn = UiUtils.isLogin();
        refreshSchoolState();
        // The view link is handled on every resume, so links from onNewIntent are also seen.
        handleViewIntent();
        checkNewMessage();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing is sent only when the page last reported playing.
        if (this.playing) {
            this.homePlayWebView.callHandler("webCallback", "{\"op\":\"pause\"}", this.responseCallback);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets the next onResume's handleViewIntent see the new link.
        setIntent(intent);
    }

    @Override
    public void onCreate(@NonNull Bundle bundle) {
        try {
            super.onCreate(bundle);
            // Finish when the activity was only brought to the front
            if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
                finish();
            }
        } catch (Exception e) {
            // Any exception from super.onCreate or the flag check is caught and printed, so it
            // does not propagate from here.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Web views are destroyed before super.onDestroy; the view fields are then cleared so they
        // no longer point at the released views.
        UiUtils.destroyWebView(this.homePlayWebView);
        UiUtils.destroyWebView(this.classSpecialityWebView);
        super.onDestroy();
        EventBusUtils.unregister(this);
        if (this.homePlayWebView != null) {
            this.homePlayWebView.removeAllViews();
            this.responseCallback = null;
            this.homePlayWebView = null;
        }
        if (this.rlPhone != null) {
            this.rlPhone.clearAnimation();
            this.rlPhone = null;
        }
        if (this.slideBottomLayout != null) {
            this.slideBottomLayout.clearAnimation();
            this.slideBottomLayout = null;
        }
        if (this.slideLeftLayout != null) {
            this.slideLeftLayout.clearAnimation();
            this.slideLeftLayout = null;
        }
        if (this.slideRightLayout != null) {
            this.slideRightLayout.clearAnimation();
            this.slideRightLayout = null;
        }
        // Stops the five-minute poll chain that checkNewMessage keeps rescheduling.
        this.uiHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    /**
     * Holds the activity only through a WeakReference; handleMessage adds nothing to the base
     * class, and here the handler is used for delayed runnables and their removal.
     */
    public static class UiHandler extends Handler {
        public final WeakReference<NewHomeActivity> activityRef;

        public UiHandler(NewHomeActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFirstLogin(Event.firstLogin firstlogin) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(Event.UpdateEvent updateEvent) {
    }

    public class MessageIconCallback extends BaseResultCallback {
        public MessageIconCallback(Context context) {
            super(context);
        }

        /**
         * Reads has_new_msg from the first object in the reply. "1" shows the new-message icon;
         * any other value shows the plain icon, and so does a JSON error such as an empty array.
         */
        @Override
        public void onSuccess(JSONArray jSONArray) {
            super.onSuccess(jSONArray);
            try {
                if ("1".equals(jSONArray.getJSONObject(0).getString("has_new_msg"))) {
                    NewHomeActivity.this.ivOpenMessage.setImageResource(R.drawable.new_message_icons);
                } else {
                    NewHomeActivity.this.ivOpenMessage.setImageResource(R.drawable.message_icons);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                NewHomeActivity.this.ivOpenMessage.setImageResource(R.drawable.message_icons);
            }
        }

        @Override
        public void onError(int i, String str, String str2) {
            super.onError(i, str, str2);
        }

        @Override
        public void onConnectionFailed(String str) {
            super.onConnectionFailed(str);
        }
    }

    public final void initPlaceholder() {
    }

    /**
     * The test banner is visible only when the global is_test_server flag is set; its text
     * includes the test version constant.
     */
    public final void initTestBanner() {
        boolean testserver = SettingsPrefs.getBooleanGlobal("is_test_server");
        this.tvTest.setText(getString(R.string.test_version, MessageBean.TEST_VERSION));
        this.tvTest.setVisibility(testserver ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens the bottom panel when show is true and closes it otherwise, each only if the panel is
     * not already in that state.
     */
    public final void toggleBottomMenu(boolean show) {
        if (show) {
            if (!slideBottomLayout.isOpen()) {
                slideBottomLayout.open();
                Logger.logObject("open_bottom", "show---->");
            }
        } else if (slideBottomLayout.isOpen()) {
            slideBottomLayout.close();
        }
    }

    /**
     * Always shows the divider, then either the school logo or the default Q logo, depending on
     * hasSchool; views already shown keep their alpha.
     */
    public final void showLogos() {
        if (!verticalLine.isShown()) {
            verticalLine.setVisibility(View.VISIBLE);
            verticalLine.setAlpha(1.0f);
        }
        if (hasSchool && !UiUtils.isViewVisible(ivHomeSchool)) {
            ivHomeSchool.setVisibility(View.VISIBLE);
            ivHomeSchool.setAlpha(1.0f);
        }
        if (!hasSchool && !UiUtils.isViewVisible(ivHomeQAbc)) {
            ivHomeQAbc.setVisibility(View.VISIBLE);
            ivHomeQAbc.setAlpha(1.0f);
        }
    }

    /**
     * While a side panel is open the logos stay fully shown. Otherwise they fade opposite to the
     * bottom panel, hiding at progress = 1. For example, progress = 0.4 gives logo alpha 0.6.
     */
    public final void applyLogoAlpha(float progress) {
        if (this.slideRightLayout.isOpen() || slideLeftLayout.isOpen()) {
            showLogos();
            return;
        }
        if (progress == 1.0f) {
            hideLogoViews();
        } else {
            showLogos();
        }
        verticalLine.setAlpha(1.0f - progress);
        if (hasSchool) {
            ivHomeSchool.setAlpha(1.0f - progress);
        } else {
            ivHomeQAbc.setAlpha(1.0f - progress);
        }
    }

    /**
     * The logo visibility changes only while some panel is open. With no panel open and hasSchool
     * true, only the image URL is set. With no panel open and hasSchool false, nothing changes.
     */
    public final void loadSchoolLogo(boolean hasSchool, String logoUrl) {
        if (hasSchool) {
            this.ivHomeSchool.setImageLoadUrl(logoUrl);
            if (this.slideBottomLayout.isOpen() || this.slideRightLayout.isOpen() || this.slideLeftLayout.isOpen()) {
                setLogoVisible(true);
                return;
            }
            return;
        }
        if (this.slideBottomLayout.isOpen() || this.slideRightLayout.isOpen() || this.slideLeftLayout.isOpen()) {
            this.ivHomeSchool.setImageLoadUrl("");
            setLogoVisible(false);
        }
    }

    /**
     * Drops the school choice: clears schoolTag and hasSchool and sets the default image. The logo
     * switch happens only while a panel is open, matching loadSchoolLogo.
     */
    public final void resetQState() {
        this.schoolTag = "";
        this.hasSchool = false;
        this.ivHomeQAbc.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.home_p_abc));
        if (this.slideBottomLayout.isOpen() || this.slideRightLayout.isOpen() || this.slideLeftLayout.isOpen()) {
            setLogoVisible(false);
        }
    }

    /**
     * Always shows the divider, then shows exactly one of the two logos and hides the other; views
     * that appear are reset to full alpha.
     */
    public final void setLogoVisible(boolean showSchoolLogo) {
        if (!UiUtils.isViewVisible(verticalLine)) {
            verticalLine.setVisibility(View.VISIBLE);
            verticalLine.setAlpha(1.0f);
        }
        if (showSchoolLogo) {
            if (!UiUtils.isViewVisible(ivHomeSchool)) {
                ivHomeSchool.setVisibility(View.VISIBLE);
                ivHomeSchool.setAlpha(1.0f);
            }
            if (UiUtils.isViewVisible(ivHomeQAbc)) {
                ivHomeQAbc.setVisibility(View.GONE);
            }
        } else {
            if (UiUtils.isViewVisible(ivHomeSchool)) {
                ivHomeSchool.setVisibility(View.GONE);
            }
            if (!UiUtils.isViewVisible(ivHomeQAbc)) {
                ivHomeQAbc.setVisibility(View.VISIBLE);
                ivHomeQAbc.setAlpha(1.0f);
            }
        }
    }

    /**
     * Restores bottom bars hidden by panel changes: a bar whose tag is "1" was last shown by the
     * scroll listener and is made visible again.
     */
    public final void refreshBottomVisibility() {
        if ("1".equals(this.phoneBottomLayout.getTag()) && !UiUtils.isViewVisible(phoneBottomLayout)) {
            phoneBottomLayout.setVisibility(View.VISIBLE);
        }
        if ("1".equals(this.switchBottomLayout.getTag()) && !UiUtils.isViewVisible(switchBottomLayout)) {
            switchBottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Bars are restored first so the alpha applies to visible views. For example, alpha 0.5 shows
     * them half faded, and alpha 0 hides them while their tags still say "1" for a later restore.
     */
    public final void applyBottomAlpha(float alpha) {
        refreshBottomVisibility();
        phoneBottomLayout.setAlpha(alpha);
        switchBottomLayout.setAlpha(alpha);
        if (alpha == 0.0f) {
            if (UiUtils.isViewVisible(phoneBottomLayout)) {
                phoneBottomLayout.setVisibility(View.GONE);
            }
            if (UiUtils.isViewVisible(switchBottomLayout)) {
                switchBottomLayout.setVisibility(View.GONE);
            }
        }
    }

    public final void loadConfig() {
        NetRequest.getInstance().getConfig(this, new BaseResultCallback(this) {
            @Override
            public void onSuccess(JSONArray jSONArray) {
                super.onSuccess(jSONArray);
                Logger.logMessage("MainActivity", "getConfig:" + jSONArray.toString());
                try {
                    // Only the first object in the reply is parsed into ConfigBean.
                    ConfigBean bean = SimpleActivity.gson.fromJson(jSONArray.getJSONObject(0).toString(), ConfigBean.class);
                    UserBean loadUser = App.getInstance().loadUser();
                    // The first-login bonus dialog appears only when the stored user is marked
                    // first_login "1" and send_coin parses to more than 0.
                    if ("1".equals(loadUser.getFirst_login())) {
                        String sendCoin = bean.send_coin;
                        try {
                            if (Integer.parseInt(sendCoin) > 0) {
                                // The flag is saved as "0" before the dialog shows, so it appears
                                // only once; a send_coin that cannot be parsed skips it through
                                // the inner catch.
                                loadUser.setFirst_login("0");
                                App.getInstance().updateUser(loadUser);
                                // Any dialog still open from an earlier reply is dismissed before
                                // it is replaced.
                                if (firstLoginDialog != null) {
                                    firstLoginDialog.dismiss();
                                }
                                firstLoginDialog = new FirstLoginDialog(NewHomeActivity.this, sendCoin);
                                firstLoginDialog.setListener(new FirstLoginDialog.OnLoginChoiceListener() {
                                    @Override
                                    public void onCancel() {
                                    }

                                    @Override
                                    public void onConfirm() {
                                    }
                                });
                                firstLoginDialog.show();
                            }
                        } catch (Exception e) {
                            e.fillInStackTrace();
                        }
                    }
                    checkVersion(bean.apk_ver, bean.apk_url, bean.new_ver_en, bean.new_ver_ch);
                    AppConfig.nameVotes = bean.name_votes;
                    AppConfig.nameCoin = bean.name_coin;
                    // The three numeric settings are parsed with Integer.parseInt from string
                    // fields of the config.
                    AppConfig.enterTipLevel = Integer.parseInt(bean.enter_tip_level);
                    AppConfig.liveChatSwitch = Integer.parseInt(bean.live_cha_switch);
                    AppConfig.livePrivateSwitch = Integer.parseInt(bean.live_pri_switch);
                    AppConfig.aboutUs = bean.aboutus;
                    AppConfig.exchangeRateRmb = bean.exchange_rate_rmb;
                    AppConfig.exchangeRateUsd = bean.exchange_rate_usd;
                    PrefsUtils.putValue(NewHomeActivity.this, "name_votes", AppConfig.nameVotes);
                    PrefsUtils.putValue(NewHomeActivity.this, "name_coin", AppConfig.nameCoin);
                    PrefsUtils.putValue(NewHomeActivity.this, "enter_tip_level", AppConfig.enterTipLevel);
                    // isSaveConfig marks that the config values have been stored in preferences at
                    // least once.
                    PrefsUtils.putValue(NewHomeActivity.this, "isSaveConfig", Boolean.TRUE);
                    // A maintain_switch of 1 shows the server's maintenance tips.
                    if (jSONArray.getJSONObject(0).getInt("maintain_switch") == 1) {
                        String string = jSONArray.getJSONObject(0).getString("maintain_tips");
                        MaintainUtils.showMessage(NewHomeActivity.this, string);
                    }
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
            }

            @Override
            public void onError(int i, String str, String str2) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the course result from MessageActivity opens the bottom menu and asks fragments to
        // show all types.
        if (requestCode == MessageBean.COURSE_REQUEST_CODE && resultCode == MessageBean.COURSE_RESULT_CODE) {
            toggleBottomMenu(true);
            EventBus.getDefault().post(new CloseFragmentBean(MessageBean.SHOW_ALL_TYPE));
        }
    }

    public final void loadCooperationSchools(String schoolId) {
        // Stored before the request so the school menu has the id even if the request fails.
        this.schoolId = schoolId;
        NetRequest.getInstance().getCooperationSchool(schoolId, this, new BaseResultCallback(this.activity) {
            @Override
            public void onSuccess(JSONArray jSONArray) {
                super.onSuccess(jSONArray);
                Logger.logMessage("MainActivity", jSONArray.toString());
                List<CooperationSchoolBean> list = null;
                try {
                    // Reads the first element of the reply as a JSON array of schools; a parse
                    // failure leaves list null and the reply is ignored.
                    list = new Gson().fromJson(jSONArray.getJSONArray(0).toString(),
                            new TypeToken<List<CooperationSchoolBean>>() {
                            }.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (list == null) {
                    return;
                }

                // An empty list keeps the previous cooperation list.
                if (!list.isEmpty()) {
                    NewHomeActivity.this.cooperationList.setList(list);
                }

                for (int i = 0; i < list.size(); i++) {
                    // The first school whose id matches supplies the logo and the platform flag,
                    // then the loop stops.
                    if (list.get(i).getId().equals(schoolId)) {
                        institutionLogo = list.get(i).getInstitutionLogo();
                        String platrom = list.get(i).getIs_change();
                        if (!TextUtils.isEmpty(platrom)) {
                            // Stored values: "0" stays "0", "1" stays "1", an empty value becomes
                            // "1", and any other value leaves the stored flag as it was.
                            if (platrom.equals("0")) {
                                PrefsUtils.putValue(NewHomeActivity.this, "isChangePlatfrom", "0");
                            } else if (platrom.equals("1")) {
                                PrefsUtils.putValue(NewHomeActivity.this, "isChangePlatfrom", "1");
                            }
                        } else {
                            PrefsUtils.putValue(NewHomeActivity.this, "isChangePlatfrom", "1");
                        }
                        return;
                    }
                }
            }

            @Override
            public void onError(int i, String str, String str2) {
                super.onError(i, str, str2);
                Logger.logMessage("MainActivity", "onDataError=" + i);
            }

            @Override
            public void onConnectionFailed(String str) {
                super.onConnectionFailed(str);
                Logger.logMessage("MainActivity", "onNetFailing=" + str);
            }

            @Override
            public void onSuccessMessage(String str) {
                super.onSuccessMessage(str);
            }
        });
    }
}
