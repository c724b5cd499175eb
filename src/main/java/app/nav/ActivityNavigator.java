/*
 * Static helpers that each start one screen from the given activity, most with a bare explicit
 * Intent. A few attach extras the target screen reads: AboutActivity gets a type, a title and
 * optionally a URL, WebShowActivity gets a single Bundle, and LiveRecordActivity may get a uid.
 * exitVisitorLogin instead leaves the current screen after logging out. Each method needs a
 * non-null activity, because it both builds the Intent and starts it.
 */
package app.nav;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.bean.MyBean.MessageBean;
import com.beldavex.live.bean.bean_eventbus.Event;
import com.beldavex.live.now.ui.mine.LegalDocumentActivity;
import com.beldavex.live.now.ui.mine.activity.ChangeSchoolActivity;
import com.beldavex.live.now.ui.mine.activity.TeachingCentreActivity;
import com.beldavex.live.ui.AboutActivity;
import com.beldavex.live.ui.MessageActivity;
import com.beldavex.live.ui.WebShowActivity;
import com.beldavex.live.ui.accountSecurity.AccountSecurityActivity;
import com.beldavex.live.ui.main.LearningActivationActivity;
import com.beldavex.live.ui.main.audio.AudioActivity;
import com.beldavex.live.ui.main.myPoints.MyPointsActivity;
import com.beldavex.live.ui.main.payClass.MyOrderActivity;
import com.beldavex.live.ui.main.userinfo.LiveRecordActivity;
import com.beldavex.live.ui.main.userinfo.MySchoolClassActivity;
import com.beldavex.live.ui.main.userinfo.SettingActivity;
import com.beldavex.live.ui.main.userinfo.UserInfoDetailActivity;

import androidx.annotation.NonNull;

import app.util.EventBusUtils;
import app.util.LoginUtils;

public class ActivityNavigator {

    /**
     * Sends only the type and title; use openAboutWithExtras when the screen also needs content
     * under EXTRA_WEB_URL.
     */
    public static void openAbout(@NonNull Activity activity, int type, String title) {
        Intent intent = new Intent(activity, AboutActivity.class);
        intent.putExtra(AboutActivity.EXTRA_WEB_TYPE, type);
        intent.putExtra(AboutActivity.EXTRA_WEB_TITLE, title);
        activity.startActivity(intent);
    }

    /**
     * The content argument goes under EXTRA_WEB_URL, so callers pass a full URL there, as
     * openShare does.
     */
    public static void openAboutWithExtras(@NonNull Activity activity, int type, String title, String content) {
        Intent intent = new Intent(activity, AboutActivity.class);
        intent.putExtra(AboutActivity.EXTRA_WEB_TYPE, type);
        intent.putExtra(AboutActivity.EXTRA_WEB_TITLE, title);
        intent.putExtra(AboutActivity.EXTRA_WEB_URL, content);
        activity.startActivity(intent);
    }

    /**
     * The invite page: App.INVITE_URL followed by the query tail the caller builds (uid, token,
     * invite code).
     */
    public static void openShare(@NonNull Activity activity, int type, String title, String query) {
        // Plain concatenation inserts no separator, so any leading '?' or '&' has to come from the
        // query itself.
        openAboutWithExtras(activity, type, title, App.INVITE_URL + query);
    }

    public static void openAccountSecurity(@NonNull Activity activity) {
        activity.startActivity(new Intent(activity, AccountSecurityActivity.class));
    }

    public static void openAudio(@NonNull Activity activity) {
        activity.startActivity(new Intent(activity, AudioActivity.class));
    }

    public static void openChangeSchool(@NonNull Activity activity) {
        activity.startActivity(new Intent(activity, ChangeSchoolActivity.class));
    }

    public static void openUserInfoDetail(@NonNull Activity activity) {
        activity.startActivity(new Intent(activity, UserInfoDetailActivity.class));
    }

    public static void openLiveRecord(@NonNull Activity activity) {
        activity.startActivity(new Intent(activity, LiveRecordActivity.class));
    }

    /**
     * The web screen gets its settings from one Bundle stored under WEB_BUNDLE, not from top-level
     * extras. The title is the help-menu string whatever the url is, and refresh and use-title are
     * both off.
     */
    public static void openWebPage(@NonNull Activity activity, String url) {
        Intent intent = new Intent(activity, WebShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(MessageBean.WEB_URL, url);
        bundle.putString(MessageBean.WEB_APP_TITLE, activity.getString(R.string.main_menu_help));
        bundle.putBoolean(MessageBean.WEB_REFRESH, false);
        bundle.putBoolean(MessageBean.WEB_USE_TITLE, false);
        intent.putExtra(MessageBean.WEB_BUNDLE, bundle);
        activity.startActivity(intent);
    }

    public static void openLearningActivation(@NonNull Activity activity) {
        activity.startActivity(new Intent(activity, LearningActivationActivity.class));
    }

    public static void openLegalDocument(@NonNull Activity activity) {
        activity.startActivity(new Intent(activity, LegalDocumentActivity.class));
    }

    /**
     * Logout and the move to login run first, then the closeVisitorLogin event is posted for any
     * subscribers, and only then does this activity finish itself.
     */
    public static void exitVisitorLogin(@NonNull Activity activity) {
        LoginUtils.logoutToLogin(activity);
        EventBusUtils.post(new Event.closeVisitorLogin());
        activity.finish();
    }

    public static void openMySchoolClass(@NonNull Activity activity) {
        activity.startActivity(new Intent(activity, MySchoolClassActivity.class));
    }

    public static void openMessage(@NonNull Activity activity) {
        activity.startActivity(new Intent(activity, MessageActivity.class));
    }

    public static void openMyOrder(@NonNull Activity activity) {
        activity.startActivity(new Intent(activity, MyOrderActivity.class));
    }

    public static void openMyPoints(@NonNull Activity activity) {
        activity.startActivity(new Intent(activity, MyPointsActivity.class));
    }

    public static void openSetting(@NonNull Activity activity) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }

    public static void openTeachingCentre(@NonNull Activity activity) {
        activity.startActivity(new Intent(activity, TeachingCentreActivity.class));
    }

    /**
     * The uid goes under the literal key "uid"; openLiveRecord starts the same screen with no uid
     * at all.
     */
    public static void openLiveRecordWithUid(@NonNull Activity activity, String uid) {
        Intent intent = new Intent(activity, LiveRecordActivity.class);
        intent.putExtra("uid", uid);
        activity.startActivity(intent);
    }
}
