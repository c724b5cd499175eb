/*
 * Static launchers that each turn a Context and a few values into an Intent for one app screen and
 * start it, so callers never build those Intents or know the extra keys. Each method fixes the
 * target class and the extra names that screen reads. Some pack their values into a Bundle stored
 * under a single key, and the WebShowActivity and course-detail launchers share MessageBean's key
 * names. Apart from the two home launchers, none adds FLAG_ACTIVITY_NEW_TASK, so those starts
 * expect an Activity context. Three members never start an activity: one does nothing, one shows a
 * popup and one builds a WebViewClient. The class has no fields, so calls can come in any order.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.ichinese.live.R;
import com.beldavex.live.bean.ClassBean;
import com.beldavex.live.bean.LiveJson;
import com.beldavex.live.bean.MyBean.ListCooperationSchoolBean;
import com.beldavex.live.bean.MyBean.MessageBean;
import com.beldavex.live.bean.PrivateChatUserBean;
import com.beldavex.live.bean.ReadyTopicsBean;
import com.beldavex.live.bean.SimpleBackPage;
import com.beldavex.live.ui.ActionBarSimpleBackActivity;
import com.beldavex.live.ui.DedicateOrderActivity;
import com.beldavex.live.ui.MessageActivity;
import com.beldavex.live.ui.NewHomeActivity;
import com.beldavex.live.ui.SearchActivity;
import com.beldavex.live.ui.SimpleBackActivity;
import com.beldavex.live.ui.WebShowActivity;
import com.beldavex.live.ui.WebViewActivity;
import com.beldavex.live.ui.accountSecurity.AccountSecurityActivity;
import com.beldavex.live.ui.live.ReadyStartLiveActivity;
import com.beldavex.live.ui.live.classInfo.NowClassInfoPop;
import com.beldavex.live.ui.login.act.LoginMainActivity;
import com.beldavex.live.ui.main.AttentionActivity;
import com.beldavex.live.ui.main.BrowseHistoryActivity;
import com.beldavex.live.ui.main.ClassIntroActivity;
import com.beldavex.live.ui.main.CourseActivity;
import com.beldavex.live.ui.main.CoursesDetailActivity;
import com.beldavex.live.ui.main.CoursesDetailClassActivity;
import com.beldavex.live.ui.main.LearningActivationActivity;
import com.beldavex.live.ui.main.MainMenuActivity;
import com.beldavex.live.ui.main.MenuActivity;
import com.beldavex.live.ui.main.SearchAllActivity;
import com.beldavex.live.ui.main.UserInfoActivity;
import com.beldavex.live.ui.main.myPoints.MyPointsActivity;
import com.beldavex.live.ui.main.payClass.GoPayClassPaymentActivity;
import com.beldavex.live.ui.main.payClass.GoPayDetailClassActivity;
import com.beldavex.live.ui.main.payClass.MyOrderActivity;
import com.beldavex.live.ui.main.userinfo.BuyRecordActivity;
import com.beldavex.live.ui.main.userinfo.ChangePassActivity;
import com.beldavex.live.ui.main.userinfo.ClassDetailActivity;
import com.beldavex.live.ui.main.userinfo.EditInfoActivity;
import com.beldavex.live.ui.main.userinfo.FollowActivity;
import com.beldavex.live.ui.main.userinfo.FriendsActivity;
import com.beldavex.live.ui.main.userinfo.HomePageActivity;
import com.beldavex.live.ui.main.userinfo.LiveRecordActivity;
import com.beldavex.live.ui.main.userinfo.MyCoursesActivity;
import com.beldavex.live.ui.main.userinfo.MyCoursesStudyActivity;
import com.beldavex.live.ui.main.userinfo.MyCoursesTypeNewActivity;
import com.beldavex.live.ui.main.userinfo.MySchoolClassActivity;
import com.beldavex.live.ui.main.userinfo.SettingActivity;
import com.beldavex.live.ui.main.userinfo.UserChangeSexActivity;
import com.beldavex.live.ui.main.userinfo.UserInfoDetailActivity;
import com.beldavex.live.ui.main.userinfo.UserSelectAvatarActivity;

import app.widget.SimpleWebViewClient;

public class ClassJumper {
    public static void openBrowseHistory(Context mContext) {
        mContext.startActivity(new Intent(mContext, BrowseHistoryActivity.class));
    }

    public static void openCourse(Context mContext) {
        mContext.startActivity(new Intent(mContext, CourseActivity.class));
    }

    /**
     * Ignores its context and returns at once; calling it opens no screen.
     */
    public static void doNothing(Context mContext) {

    }

    public static void openMessage(Context context) {
        context.startActivity(new Intent(context, MessageActivity.class));
    }

    public static void openAttention(Context mContext) {
        mContext.startActivity(new Intent(mContext, AttentionActivity.class));
    }

    /**
     * Carries a ReadyTopicsBean plus five values to CoursesDetailClassActivity. The bean travels
     * through Intent.putExtra, so it must be a type one of putExtra's overloads accepts.
     */
    public static void openCoursesDetailClass(Context mContext, ReadyTopicsBean mClassBean, String teachLanguage, String
            avatorHead, String
                                                      unitId, String thumb, boolean isValuated) {
        Intent intent = new Intent(mContext, CoursesDetailClassActivity.class);
        intent.putExtra(MessageBean.COURSES_DETAIL, mClassBean);
        // teachLanguage is stored under OPEN_OR_STUDY and unitId under CLASS_ID, so the screen
        // reads them by these MessageBean keys, not by parameter names.
        intent.putExtra(MessageBean.OPEN_OR_STUDY, teachLanguage);
        intent.putExtra(MessageBean.AVATAR_HEAD_IMAGE, avatorHead);
        intent.putExtra(MessageBean.CLASS_ID, unitId);
        intent.putExtra(MessageBean.CLASS_THUMB, thumb);
        // isValuated goes under CoursesDetailActivity's IS_BOOK_CLASS_KEY, the same key
        // openCoursesDetailFlagged sets to true, so both detail screens read one key name.
        intent.putExtra(CoursesDetailActivity.IS_BOOK_CLASS_KEY, isValuated);
        mContext.startActivity(intent);
    }

    /**
     * Passes the user id under the plain key "uid", the same key openFriends, openLiveRecord and
     * openFollow use for their screens.
     */
    public static void openDedicateOrder(Context context, String uid) {
        Intent intent = new Intent(context, DedicateOrderActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    /**
     * @param context       上下文 Context 可以 Activity
     * @param mLimit        限制字数 String
     * @param mDefaultValue 默认文字 String
     * @param mEditTitle    页面标题 String
     * @param mType         标题类型标识
     */
    public static void openEditInfo(Context context, String mEditTitle, String mLimit, String mDefaultValue, String mType) {
        // The parameter order is title, limit, default, type. Limit and default are both Strings,
        // so a call with the two swapped still compiles and only shows up on screen.
        Intent intent = new Intent(context, EditInfoActivity.class);
        intent.putExtra("EDIT_TITLE", mEditTitle);
        intent.putExtra("EDIT_DEFAULT", mDefaultValue);
        intent.putExtra("EDIT_LIMIT", mLimit);
        intent.putExtra("EDIT_TYPE", mType);
        context.startActivity(intent);
    }


    public static void openFriends(Context context, String uid) {
        Intent intent = new Intent(context, FriendsActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    public static void openCustomerService(Context mContext){
        // Opens a fixed page in WebShowActivity through openWebShow, titled from a string
        // resource, with refresh and the title flag both false.
        openWebShow(mContext, "https://www.school.example/home/about/customerService", UiUtils.getString(R.string.fuwu_tiaokuan), false, false);
    }

    /**
     * 他人主页
     *
     * @param uid     用户id
     * @param entrace 入口
     */
    public static void openHomePage(Context context, String uid, int entrace) {
        // An empty or null uid returns without starting anything and without telling the caller.
        // Otherwise the uid and entrance code travel under hp_uid and hp_entrace.
        if (!TextUtils.isEmpty(uid)) {
            Intent intent = new Intent(context, HomePageActivity.class);
            intent.putExtra("hp_uid", uid);
            intent.putExtra("hp_entrace", entrace);
            context.startActivity(intent);
        }
    }

    public static void openLiveRecord(Context context, String uid) {
        Intent intent = new Intent(context, LiveRecordActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    public static void openLoginMain(Context context) {
        context.startActivity(new Intent(context, LoginMainActivity.class));
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK. Together
     * they finish every activity in the target task and make NewHomeActivity its root, so Back
     * leaves the app instead of returning to the caller; NEW_TASK also lets a non-Activity context
     * start it.
     */
    public static void openNewHomeClearTop(Context context) {
        Intent mintent = new Intent();
        mintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        mintent.setClass(context,
                NewHomeActivity.class);
        context.startActivity(mintent);
    }

    public static void openLogin(Context mContext) {
        // Forwards to openLoginMain, so both names open the same login screen with no extras.
        openLoginMain(mContext);
    }

    /**
     * Same clear-task start as openNewHomeClearTop plus the ISFIRST boolean; openNewHomeClearTop
     * sends no ISFIRST extra at all.
     */
    public static void openNewHome(Context mContext, boolean isFirst) {
        Intent mintent = new Intent();
        mintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        mintent.setClass(mContext,
                NewHomeActivity.class);
        mintent.putExtra("ISFIRST", isFirst);
        mContext.startActivity(mintent);
    }

    public static void openMainMenu(Context context) {
        context.startActivity(new Intent(context, MainMenuActivity.class));
    }

    public static void openMyCourses(Context context) {
        context.startActivity(new Intent(context, MyCoursesActivity.class));
    }

    public static void openMyPoints(Context context) {
        context.startActivity(new Intent(context, MyPointsActivity.class));
    }

    public static void openUserInfoDetail(Context context) {
        context.startActivity(new Intent(context, UserInfoDetailActivity.class));
    }

    public static void openMyOrder(Context context) {
        context.startActivity(new Intent(context, MyOrderActivity.class));
    }

    /**
     * Adds the int PAGE for the tab position; openMyOrder starts the same screen with no PAGE
     * extra.
     */
    public static void openMyOrderPage(Context context, int position) {
        Intent mintent = new Intent(context, MyOrderActivity.class);
        mintent.putExtra("PAGE", position);
        context.startActivity(mintent);
    }

    public static void openChangePass(Context context) {
        context.startActivity(new Intent(context, ChangePassActivity.class));
    }

    /**
     * Both login variants set IS_LOOK_LOGIN to true. This one adds the boolean IS_RECORD, while
     * openTempLogin adds IS_TEMP_LOGIN holding a String value rather than a boolean.
     */
    public static void openLoginLook(Context context, boolean isRecord) {
        Intent intent = new Intent(context, LoginMainActivity.class);
        intent.putExtra("IS_LOOK_LOGIN", true);
        intent.putExtra("IS_RECORD", isRecord);
        context.startActivity(intent);
    }

    public static void openTempLogin(Context context, String tempLogin) {
        Intent intent = new Intent(context, LoginMainActivity.class);
        intent.putExtra("IS_TEMP_LOGIN", tempLogin);
        intent.putExtra("IS_LOOK_LOGIN", true);
        context.startActivity(intent);
    }

    /**
     * The page to show is named by the SimpleBackPage value under BUNDLE_KEY_PAGE, and the chat
     * partner bean rides along under "user".
     */
    public static void openPrivateMessage(Context context, PrivateChatUserBean mBean) {
        Intent intent = new Intent(context, SimpleBackActivity.class);
        intent.putExtra("user", mBean);
        intent.putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.USER_PRIVATECORE_MESSAGE.getValue());
        context.startActivity(intent);
    }

    /**
     * Uses ActionBarSimpleBackActivity rather than SimpleBackActivity, with the same
     * BUNDLE_KEY_PAGE key; openBlackList has the same shape with a different page value.
     */
    public static void openPushManage(Context context) {
        Intent intent = new Intent(context, ActionBarSimpleBackActivity.class);
        intent.putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.USER_PUSH_MANAGE.getValue());
        context.startActivity(intent);
    }

    /**
     * schoolId is stored under "school_is_platform", so the menu screen reads it by that key; the
     * school list bean goes under "school_list".
     */
    public static void openSchoolMenu(Context context, String img_url, String schoolId, ListCooperationSchoolBean data) {
        Intent intent = new Intent(context, MenuActivity.class);
        intent.putExtra("school_logo_url", img_url);
        intent.putExtra("school_is_platform", schoolId);
        intent.putExtra("school_list", data);
        context.startActivity(intent);
    }

    public static void openMySchoolClass(Context context) {
        context.startActivity(new Intent(context, MySchoolClassActivity.class));
    }

    /**
     * The keyword sits inside a Bundle stored under "CLASS", not as a top-level extra, so the
     * search screen fetches that Bundle before reading "keyword".
     */
    public static void openSearch(Context context, String key) {
        Intent intent = new Intent(context, SearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("keyword", key);
        intent.putExtra("CLASS", bundle);
        context.startActivity(intent);
    }

    public static void openSearchAll(Context context) {
        context.startActivity(new Intent(context, SearchAllActivity.class));
    }

    /**
     * The current avatar URL travels under "uhead".
     */
    public static void openSelectAvatar(Context context, String avatarUrl) {
        Intent intent = new Intent(context, UserSelectAvatarActivity.class);
        intent.putExtra("uhead", avatarUrl);
        context.startActivity(intent);
    }

    public static void openSetting(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    public static void openReadyStartLive(Context context) {
        Intent intent = new Intent(context, ReadyStartLiveActivity.class);
        context.startActivity(intent);
    }

    /**
     * Builds a NowClassInfoPop and shows it over the context. The constructor takes the class bean
     * before the look-login flag, the reverse of this method's parameter order.
     */
    public static void showNowClassInfo(Context context, LiveJson mLiveJson, boolean isLookLogin, ClassBean mNowClassBean) {
        new NowClassInfoPop(context, mLiveJson, mNowClassBean, isLookLogin).showPopupWindow();
    }

    /**
     * Returning true from shouldOverrideUrlLoading tells the WebView that the app handled the
     * navigation, so the WebView does not load it. Links tapped in a page that uses this client
     * therefore go nowhere.
     */
    public static SimpleWebViewClient createUrlBlockingClient() {
        return new SimpleWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // do nothing
                return true;
            }
        };
    }

    public static void openAccountSecurity(Context mContext) {
        mContext.startActivity(new Intent(mContext, AccountSecurityActivity.class));
    }

    public static void openFollow(Context mContext, String uid) {
        Intent mIntent = new Intent(mContext, FollowActivity.class);
        mIntent.putExtra("uid", uid);
        mContext.startActivity(mIntent);
    }


    /**
     * Same host activity and key as openPushManage, with the black-list page value.
     */
    public static void openBlackList(Context mContext) {
        Intent intent = new Intent(mContext, ActionBarSimpleBackActivity.class);
        intent.putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.USER_BLACK_LIST.getValue());
        mContext.startActivity(intent);
    }

    public static void openUserInfo(Context mContext) {
        mContext.startActivity(new Intent(mContext, UserInfoActivity.class));

    }


    public static void openBuyRecord(Context mContext) {
        mContext.startActivity(new Intent(mContext, BuyRecordActivity.class));
    }

    public static void openChangeSex(Context mContext) {
        mContext.startActivity(new Intent(mContext, UserChangeSexActivity.class));
    }
    /**
     * 付费约课
     *
     * @param unitId 课程id
     */
    public static void openGoPayClassPayment(Context mContext, String unitId, int entrace, String name, String type) {
        // The longer overload sends PAY_CLASS_ID and PayEntrace as the short one does, plus
        // ORDER_DESC from name and MONEY from type; the three-argument version leaves out those
        // last two.
        Intent mIntent = new Intent(mContext, GoPayClassPaymentActivity.class);
        mIntent.putExtra("PAY_CLASS_ID", unitId);
        mIntent.putExtra("PayEntrace", entrace);
        mIntent.putExtra("ORDER_DESC", name);
        mIntent.putExtra("MONEY", type);
        mContext.startActivity(mIntent);
    }

    /**
     * Opens WebViewActivity, not WebShowActivity. Url and title are packed into a Bundle under
     * URL_INFO, a different layout from openWebShow's MessageBean keys.
     */
    public static void openWebView(Context mContext, String url, String title) {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        intent.putExtra("URL_INFO", bundle);
        mContext.startActivity(intent);
    }

    /**
     * 付费约课
     */
    public static void openGoPayDetailClass(Context mContext, ClassBean classBean, int entrace) {
        // Sends the class bean under PayclassBean and the entrance under PayEntrace;
        // openGoPayDetailWithOrder starts the same screen and adds ORDER_DESC and MONEY.
        Intent mIntent = new Intent(mContext, GoPayDetailClassActivity.class);
        mIntent.putExtra("PayclassBean", classBean);
        mIntent.putExtra("PayEntrace", entrace);
        mContext.startActivity(mIntent);
    }
    public static void openPrivacyPolicy(Context mContext){
        // Same pattern as openCustomerService with another fixed page and title resource; both go
        // through openWebShow, so its bundle keys apply.
        openWebShow(mContext, "https://www.school.example/home/about/protocol", UiUtils.getString(R.string.yin_si), false, false);
    }

    /**
     * Shares WebShowActivity and the WEB_BUNDLE wrapper with openWebShow, but sends subtitle and
     * title centering in place of WEB_USE_TITLE. Each variant leaves the other's keys out of the
     * bundle.
     */
    public static void openWebShowWithSubtitle(Context mContext, String url, String title, String sub_title,
                                               boolean refresh, boolean titleCenter) {
        Intent mIntent = new Intent(mContext, WebShowActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putString(MessageBean.WEB_URL, url);
        mBundle.putString(MessageBean.WEB_APP_TITLE, title);
        mBundle.putString(MessageBean.WEB_APP_SUB_TITLE, sub_title);
        mBundle.putBoolean(MessageBean.WEB_REFRESH, refresh);
        mBundle.putBoolean(MessageBean.WEB_APP_TITLE_CENTER, titleCenter);
        mIntent.putExtra(MessageBean.WEB_BUNDLE, mBundle);
        mContext.startActivity(mIntent);
    }

    /**
     * The class bean and entrance code go under detail_data and detail_entrace.
     */
    public static void openClassDetail(Context mContext, ClassBean pooBeanDetail, int entrace) {
        Intent mIntent = new Intent(mContext, ClassDetailActivity.class);
        mIntent.putExtra("detail_data", pooBeanDetail);
        mIntent.putExtra("detail_entrace", entrace);
        mContext.startActivity(mIntent);
    }

    /**
     * 付费约课详细
     *
     * @param PayEntrace 入口
     */
    public static void openGoPayDetailWithOrder(Context mContext, ClassBean classBean,
                                                int PayEntrace, String desc, String type) {
        // Same screen and keys as openGoPayDetailClass, plus the description under ORDER_DESC and
        // the type string under MONEY, the same way the longer openGoPayClassPayment sends them.
        Intent mIntent = new Intent(mContext, GoPayDetailClassActivity.class);
        mIntent.putExtra("PayclassBean", classBean);
        mIntent.putExtra("PayEntrace", PayEntrace);
        mIntent.putExtra("ORDER_DESC", desc);
        mIntent.putExtra("MONEY", type);
        mContext.startActivity(mIntent);
    }

    /**
     * All values sit in one Bundle under WEB_BUNDLE rather than as top-level extras, so
     * WebShowActivity reads that Bundle first; title_use goes under WEB_USE_TITLE.
     */
    public static void openWebShow(Context mContext, String url, String title, boolean refresh, boolean title_use) {
        Intent mIntent = new Intent(mContext, WebShowActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putString(MessageBean.WEB_URL, url);
        mBundle.putString(MessageBean.WEB_APP_TITLE, title);
        mBundle.putBoolean(MessageBean.WEB_REFRESH, refresh);
        mBundle.putBoolean(MessageBean.WEB_USE_TITLE, title_use);
        mIntent.putExtra(MessageBean.WEB_BUNDLE, mBundle);
        mContext.startActivity(mIntent);
    }

    public static void openMyCoursesType(Context mContext) {
        mContext.startActivity(new Intent(mContext, MyCoursesTypeNewActivity.class));
    }

    /**
     * The page URL and entrance code travel under load_url and load_entrace.
     */
    public static void openClassIntro(Context mContext, String url, int entrace) {
        Intent mIntent = new Intent(mContext, ClassIntroActivity.class);
        mIntent.putExtra("load_url", url);
        mIntent.putExtra("load_entrace", entrace);
        mContext.startActivity(mIntent);
    }

    public static void openLearningActivation(Context mContext) {
        mContext.startActivity(new Intent(mContext, LearningActivationActivity.class));
    }

    public static void openMyCoursesStudy(Context mContext) {
        mContext.startActivity(new Intent(mContext, MyCoursesStudyActivity.class));
    }

    /**
     * 付费约课
     *
     * @param unitId 课程id
     */
    public static void openGoPayClassPayment(Context mContext, String unitId, int entrace) {
        // Short overload: only the class id and entrance, so ORDER_DESC and MONEY are absent from
        // this Intent.
        Intent mIntent = new Intent(mContext, GoPayClassPaymentActivity.class);
        mIntent.putExtra("PAY_CLASS_ID", unitId);
        mIntent.putExtra("PayEntrace", entrace);
        mContext.startActivity(mIntent);
    }


    public static void openCoursesDetailWithEntrace(Context mContext, String unitId, String thumb, String loginId,
                                                    String unitType, int entrace) {
        // The three course detail launchers must keep these four puts identical. This one adds
        // the entrance under LANGUAGE_TYPE_KEY, which the detail screen reads as its language type
        // (2 for a flagged course), and openCoursesDetailFlagged adds IS_BOOK_CLASS_KEY as true.
        Intent mIntent = new Intent(mContext, CoursesDetailActivity.class);
        mIntent.putExtra(MessageBean.CLASS_ID, unitId);
        // Arguments go in by position: thumb under OPEN_OR_STUDY, loginId under AVATAR_HEAD_IMAGE
        // and unitType under CLASS_THUMB. The detail screen reads each value under that key, not
        // under a key matching the parameter name.
        mIntent.putExtra(MessageBean.OPEN_OR_STUDY, thumb);
        mIntent.putExtra(MessageBean.AVATAR_HEAD_IMAGE, loginId);
        mIntent.putExtra(MessageBean.CLASS_THUMB, unitType);
        mIntent.putExtra(CoursesDetailActivity.LANGUAGE_TYPE_KEY, entrace);
        mContext.startActivity(mIntent);
    }


    /**
     * Plain variant with only the four shared puts; neither LANGUAGE_TYPE_KEY nor
     * IS_BOOK_CLASS_KEY is set, so CoursesDetailActivity receives both absent.
     */
    public static void openCoursesDetail(Context mContext, String unitId, String thumb, String loginId,
                                         String unitType) {
        Intent mIntent = new Intent(mContext, CoursesDetailActivity.class);
        mIntent.putExtra(MessageBean.CLASS_ID, unitId);
        mIntent.putExtra(MessageBean.OPEN_OR_STUDY, thumb);
        mIntent.putExtra(MessageBean.AVATAR_HEAD_IMAGE, loginId);
        mIntent.putExtra(MessageBean.CLASS_THUMB, unitType);
        mContext.startActivity(mIntent);
    }

    /**
     * Differs from openCoursesDetail only by the IS_BOOK_CLASS_KEY put, which is always true here;
     * openCoursesDetailClass sends the same key with a caller-chosen value to another screen.
     */
    public static void openCoursesDetailFlagged(Context mContext, String unitId, String thumb, String loginId,
                                                String unitType) {
        Intent mIntent = new Intent(mContext, CoursesDetailActivity.class);
        mIntent.putExtra(MessageBean.CLASS_ID, unitId);
        mIntent.putExtra(MessageBean.OPEN_OR_STUDY, thumb);
        mIntent.putExtra(MessageBean.AVATAR_HEAD_IMAGE, loginId);
        mIntent.putExtra(MessageBean.CLASS_THUMB, unitType);
        mIntent.putExtra(CoursesDetailActivity.IS_BOOK_CLASS_KEY, true);
        mContext.startActivity(mIntent);
    }

}
