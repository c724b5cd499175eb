/*
 * Shares a record or live link to WeChat, QQ, Facebook and Twitter through the ShareSDK one-key
 * share panel. The type-driven entry points (shareByType, onShareItemClick, showLiveShare,
 * showShareWithType) pick a platform, with WeChat first going through a friend-or-moments popup.
 * They reach shareRecord, which fetches the server's share config, builds the link, title and
 * description, and opens the panel through shareViaPlatformWithListener. Static fields carry state
 * across calls: loadUrl decides which link is shared, forcedShareType changes the text, and
 * progressDialog is the single progress dialog that every share uses. That dialog opens before the
 * panel and closes on a share outcome or after a 3-second timer.
 */
package app.nav;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.bean.LiveJson;
import com.beldavex.live.bean.UserBean;
import com.beldavex.live.widget.WechatPopup;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.callback.BaseResultCallback;
import app.util.DialogUtils;
import app.util.LiveUtils;
import app.util.LocaleUtils;
import app.util.Logger;
import app.util.UiUtils;
import app.util.UmengHelper;
import net.NetRequest;

/**
 * 分享工具类
 */
public class ShareUtils {

    /**
     * 微信
     */
    public static final int TYPE_WECHAT = 1;
    /**
     * 微信朋友圈
     */
    public static final int TYPE_WECHAT_MOMENTS = 2;
    /**
     * QQ
     */
    public static final int TYPE_QQ = 3;
    /**
     * 新浪微博
     */
    public static final int TYPE_SINA = 0;
    /**
     * QQ空间
     */
    public static final int TYPE_QZONE = 4;
    /**
     * Facebook
     */
    public static final int TYPE_FACEBOOK = 5;
    /**
     * Twitter
     */
    public static final int TYPE_TWITTER = 6;
    /**
     * Google
     */
    public static final int TYPE_GOOGLE = 7;
    /**
     * Values 8 and 9, like 2 and 4, have no case in shareByType, so passing them there starts
     * nothing.
     */
    public static final int TYPE_COPY_LINK = 8;
    public static final int TYPE_MORE = 9;

    /**
     * 标签名称
     */
    public static final String TAG = "ShareUtils";

    /**
     * Created lazily by showProgress and set back to null by dismissProgress once closed, so an
     * existing dialog that isn't showing is reused by the next showProgress.
     */
    public static ProgressDialog progressDialog;

    /**
     * Set to true by shareByType for any type and copied from the argument in onShareItemClick;
     * showLiveShare passes true when the room isn't live and false when it is.
     */
    public static boolean sharing = false;
    /**
     * Set by onShareItemClick, and cleared by shareByType. shareRecord passes this value as the link
     * to share; when it is null, shareRecord sets it to the record link it builds.
     */
    public static String loadUrl;
    // 为 0 时以传入的文本作为分享标题和描述
    public static int forcedShareType = -1;

    public static String getLoadUrl() {
        return loadUrl;
    }

    /**
     * 获取分享配置后发起分享
     */
    public static void shareRecord(final Context context, final int shareType, final UserBean userBean, final String url, PlatformActionListener listener) {
        // All the work happens in the config callback, so the panel opens only after the request
        // returns. A server error or a failed connection shows the share_address_error toast
        // instead and shares nothing.
        NetRequest.getInstance().getConfig(context, new BaseResultCallback(context) {
            @Override
            public void onSuccess(JSONArray jsonArray) {
                super.onSuccess(jsonArray);
                JSONObject jsonObject;
                try {
                    // Only the first object of the response array is used. An empty array or a
                    // missing key throws JSONException, which is printed and ends the share with
                    // no toast and no panel.
                    jsonObject = jsonArray.getJSONObject(0);
                    Logger.logMessage(TAG, "jsonObject:" + jsonObject.toString());
                    // Without a userBean the nickname, uid, class and topic all stay "0", both in
                    // the link and in the [name] text.
                    String name = "0", uid = "0", classid = "0", topicId = "0", shareUrl, title;
                    String des;
                    if (userBean != null) {
                        name = userBean.getUser_nicename();
                        uid = userBean.getUid();
                        classid = userBean.getClassId();
                        topicId = userBean.getTopicId();
                    }
                    logger.Logger.debug("111111name" + name + "uid" + uid + "classid" + classid + "topicId" + topicId);
                    // Parts are appended with '&' and no '?' is added: with record_share_url
                    // "R?k=v", uid "42", class "7" and topic "3", the link is
                    // "R?k=v&uid=42&classId=7&topicId=3".
                    shareUrl = jsonObject.getString("record_share_url") + "&uid=" + uid + "&classId=" + classid + "&topicId=" + topicId;
                    // Indexed directly by shareType, so the TYPE_ value picks the platform; only
                    // positions 1, 2, 3, 5 and 6 hold names (WeChat, Moments, QQ, Facebook,
                    // Twitter), and the rest are blank.
                    String[] namesShare = new String[]{"", Wechat.NAME, WechatMoments.NAME, QQ.NAME, "", Facebook.NAME, Twitter.NAME, "", ""};
                    String platformName = namesShare[shareType];
                    String languageCode = LocaleUtils.getSystemLanguage(context);
                    // Only the system language "zh" reads the Chinese keys; "en" and every other
                    // language use the _en keys. Every [name] is replaced, so "[name]'s class" for
                    // a user named Mia becomes "Mia's class".
                    switch (languageCode) {
                        case "zh":
                            title = jsonObject.getString("share_title").replace("[name]", name);
                            des = jsonObject.getString("share_des").replace("[name]", name);
                            break;
                        case "en":
                            title = jsonObject.getString("share_title_en").replace("[name]", name);
                            des = jsonObject.getString("share_des_en").replace("[name]", name);
                            break;
                        default:
                            title = jsonObject.getString("share_title_en").replace("[name]", name);
                            des = jsonObject.getString("share_des_en").replace("[name]", name);
                            break;
                    }
                    // Every shown caller passes its share subject as url, so forced type 0 puts
                    // that subject text in place of the configured title and description.
                    if (forcedShareType == 0) {
                        des = title = url;
                    }
                    logger.Logger.debug("shareUrl==================" + shareUrl);
                    logger.Logger.debug("mLoadUrl==================" + getLoadUrl());
                    // shareByType clears loadUrl, so a live share sends the record link built here.
                    if (getLoadUrl() == null) {
                        loadUrl = shareUrl;
                    }
                    // The platform name makes the panel go straight to that platform. The link is
                    // loadUrl, which holds either the caller's url from onShareItemClick or the
                    // record link built above.
                    shareViaPlatformWithListener(context, platformName, title, des, userBean, getLoadUrl(), listener);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg, String errorMsgEn) {
                super.onError(errorCode, errorMsg, errorMsgEn);
                UiUtils.showToastById(R.string.share_address_error);
            }

            @Override
            public void onConnectionFailed(String detail) {
                super.onConnectionFailed(detail);
                UiUtils.showToastById(R.string.share_address_error);
            }
        });
    }

    /**
     * 消除进度框
     */
    public static void dismissProgress() {
        // A dialog that exists but isn't showing is neither dismissed nor cleared; clearing only
        // after a dismiss makes the next showProgress create a new dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * WeChat first opens the friend/moments chooser. The other listed types go straight to
     * shareRecord, and unlisted ones do nothing. loadUrl is cleared here, so shareRecord shares the
     * record link it builds, not the link left by an earlier onShareItemClick.
     */
    public static void shareByType(final Activity activity, int shareNum, final UserBean currentUser, String shareSubject) {
        // sharing is set to true and loadUrl cleared for every shareNum, including values that
        // reach the default case and start nothing.
        sharing = true;
        loadUrl = null;
        switch (shareNum) {
            case TYPE_WECHAT:
                Logger.logMessage("=showSharePopWindow=", "微信分享");
                showWechatPopup(activity, currentUser, shareSubject);
                break;
            case TYPE_SINA:
                shareRecord(activity, TYPE_SINA, currentUser, shareSubject, null);
                break;
            case TYPE_QQ:
                Logger.logMessage("=showSharePopWindow=", "qq分享");
                shareRecord(activity, TYPE_QQ, currentUser, shareSubject, null);
                break;
            case TYPE_FACEBOOK:
                Logger.logMessage("=showSharePopWindow=", "Facebook分享");
                shareRecord(activity, TYPE_FACEBOOK, currentUser, shareSubject, null);
                break;
            case TYPE_TWITTER:
                Logger.logMessage("=showSharePopWindow=", "Twitter分享");
                shareRecord(activity, TYPE_TWITTER, currentUser, shareSubject, null);
                break;
            case TYPE_GOOGLE:
                shareRecord(activity, TYPE_GOOGLE, currentUser, shareSubject, null);
                break;
            default:
                break;
        }
    }

    /**
     * Maps a view id from the share panel to a platform type. It stores the caller's url in
     * loadUrl, so shareRecord shares that url rather than the record link it builds. Only the
     * WeChat, QQ, Facebook and Twitter items send an UmengHelper event. An unknown id still
     * updates sharing and loadUrl but starts nothing.
     */
    public static void onShareItemClick(final Activity activity, int id, final UserBean currentUser, String shareSubject, boolean sharing, String url) {
        ShareUtils.sharing = sharing;
        loadUrl = url;
        switch (id) {
            case R.id.ll_live_shar_wechat:  /** 微信 */
                Logger.logMessage("=showSharePopWindow=", "微信分享-01");
                // The WeChat item shares nothing yet; the popup's choice later calls shareRecord,
                // which reads whatever loadUrl holds at that moment.
                showWechatPopup(activity, currentUser, shareSubject);
                UmengHelper.trackEvent("event_share_by_wechat");
                break;
            case R.id.ll_live_shar_pyq: /** 朋友圈  */
                shareRecord(activity, TYPE_WECHAT_MOMENTS, currentUser, shareSubject, null);
                break;
            case R.id.ll_live_shar_sina:  /** 新浪微博 */
                shareRecord(activity, TYPE_SINA, currentUser, shareSubject, null);
                break;
            case R.id.ll_live_shar_qq: /** QQ */
                Logger.logMessage("=showSharePopWindow=", "qq分享-01");
                shareRecord(activity, TYPE_QQ, currentUser, shareSubject, null);
                UmengHelper.trackEvent("event_share_by_qq");
                break;
            case R.id.ll_live_shar_qqzone: /** QQ空间  */
                shareRecord(activity, TYPE_QZONE, currentUser, shareSubject, null);
                break;
            case R.id.ll_live_shar_facebook: /** Facebook  */
                Logger.logMessage("=showSharePopWindow=", "Facebook分享-01");
                shareRecord(activity, TYPE_FACEBOOK, currentUser, shareSubject, null);
                UmengHelper.trackEvent("event_share_by_facebook");
                break;
            case R.id.ll_live_shar_tw: /** Twitter */
                Logger.logMessage("=showSharePopWindow=", "Twitter分享-01");
                shareRecord(activity, TYPE_TWITTER, currentUser, shareSubject, null);
                UmengHelper.trackEvent("event_share_by_twitter");
                break;
            case R.id.ll_live_shar_gg: /** Google */
                shareRecord(activity, TYPE_GOOGLE, currentUser, shareSubject, null);
                break;
        }
    }

    /**
     * 分享具体实现
     */
    public static void shareViaPlatform(Context context, String pName, String title, String des, String webpageUrl, UserBean currentUserImg, String shareUrl) {
        // Opens the panel without the server config: the caller gives the title and shareUrl, the
        // text is empty for every platform, and the image is the user's avatar thumbnail.
        showProgress(context, UiUtils.getString(R.string.comin), false);
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setPlatform(pName);
        String avatar_url = "";
        if (null != currentUserImg) {
            avatar_url = currentUserImg.getAvatar_thumb();
        }
        final String avatar_url2 = avatar_url;
        // Runs for the target platform as the share is built. WeChat and Moments are sent as a
        // webpage, QQ also gets shareUrl as its title link, and Facebook and Twitter get link,
        // image and title. Any other platform name gets no parameters from this callback.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() { // 平台分别分享
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                Logger.logMessage(this.getClass().getName() + "==", "shareUrl = " + shareUrl + "--des=" + webpageUrl + "--title=" + des);
                if (Wechat.NAME.equals(platform.getName())                                    // WeChat
                        || WechatMoments.NAME.equals(platform.getName())) {      // WeChatMoments
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE); //set share way
                    paramsToShare.setUrl(shareUrl);
                    paramsToShare.setImageUrl(avatar_url2);
                    paramsToShare.setText("");
                    paramsToShare.setTitle(title);
                }
                if (QQ.NAME.equals(platform.getName())) { // QQ
                    paramsToShare.setTitleUrl(shareUrl);  //link url
                    paramsToShare.setUrl(shareUrl);
                    paramsToShare.setImageUrl(avatar_url2);
                    paramsToShare.setText("");
                    paramsToShare.setTitle(title);
                }
                if (Facebook.NAME.equals(platform.getName())) { // Facebook
                    paramsToShare.setUrl(shareUrl);
                    paramsToShare.setImageUrl(avatar_url2);
                    paramsToShare.setText("");
                    paramsToShare.setTitle(title);
                }
                if (Twitter.NAME.equals(platform.getName())) { // Twitter
                    paramsToShare.setUrl(shareUrl);
                    paramsToShare.setImageUrl(avatar_url2);
                    paramsToShare.setText("");
                    paramsToShare.setTitle(title);
                }
            }
        });
        // Cancel, completion and error all just close the progress dialog and log; the caller
        // hears nothing back.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onCancel(Platform platform, int i) {
                dismissProgress();
                logger.Logger.debug("ShareUtilsthrowable");
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                dismissProgress();
                logger.Logger.debug("ShareUtilsthrowable");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                dismissProgress();
                logger.Logger.debug("ShareUtilsthrowable" + throwable.toString());
            }
        });
        Logger.logMessage("=showSharePopWindow=", "启动分享");
        oks.show(context);
    }

    /**
     * Reuses the shared dialog if one exists, else creates it, then sets the message and shows it;
     * cancel controls both back-key and outside-touch cancelling.
     */
    public static void showProgress(Context context, String message, boolean cancel) {
        try {
            if (progressDialog == null) {
                progressDialog = DialogUtils.createProgressDialog(context, message);
            }

            if (progressDialog != null) {
                progressDialog.setCancelable(cancel);
                progressDialog.setCanceledOnTouchOutside(cancel);
                progressDialog.setMessage(message);
                progressDialog.show();
            }

            // Each call starts its own Timer, which closes whatever dialog is showing 3000 ms
            // later, whether or not a share outcome has arrived.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    dismissProgress();
                }
            }, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts the live room to a UserBean and opens the WeChat item of onShareItemClick with the
     * room's subject as text; a null liveJson returns before anything starts.
     */
    public static void showLiveShare(Activity activity, View v, LiveJson liveJson, String url) {
        Logger.logMessage("=showSharePopWindow=", "分享弹框");
        UserBean currentUser = App.getInstance().loadUser();
        if (liveJson == null) {
            return;
        }
        // is_live "1" counts as live; any other value counts as not live.
        boolean userMode = liveJson.is_live.equals("1");
        logger.Logger.debug("view_getid2131297249");

        // When the room is not live, the share starts for anyone, with sharing true. When it is
        // live, the share starts with sharing false and only if a user is logged in, so a live
        // room with no loaded user shares nothing.
        if (!userMode) {
            onShareItemClick(activity, R.id.ll_live_shar_wechat, LiveUtils.toUserBean(liveJson), liveJson.subject, true, url);
        }
        if (userMode && currentUser != null) {
            onShareItemClick(activity, R.id.ll_live_shar_wechat, LiveUtils.toUserBean(liveJson), liveJson.subject, false, url);
        }
    }

    /**
     * forcedType stays in the static forcedShareType for every later shareRecord until this method
     * is called again. The share runs only when liveJson is null, with the logged-in user and with
     * title as the subject, so a forcedType of 0 makes title both the share title and the
     * description.
     */
    public static void showShareWithType(Activity activity, View v, LiveJson liveJson, String url, String title, int forcedType) {
        forcedShareType = forcedType;
        Logger.logMessage("=showSharePopWindow=", "分享弹框");
        UserBean currentUser = App.getInstance().loadUser();
        if (liveJson == null) {
            onShareItemClick(activity, R.id.ll_live_shar_wechat, currentUser, title, true, url);
        }
    }

    /**
     * Shows pop_view_share as a focusable popup, full width, at the bottom centre of the window
     * that holds v.
     */
    public static void showSharePopup(Context context, View v) {
        Logger.logMessage("=showSharePopWindow=", "分享弹框");
        final View popView = LayoutInflater.from(context).inflate(R.layout.pop_view_share, null);
        final PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        //设置PopupWindow背景显示
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The background drawable together with outside-touchable lets a tap outside the popup
        // dismiss it.
        popupWindow.setOutsideTouchable(true);
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Skips shareRecord and the server config: the caller gives the title and link, and the
     * logged-in user supplies only the avatar thumbnail.
     */
    public static void shareToWechat(Context context, View v, String title, String des, String webpageUrl, String shareUrl) {
        Logger.logMessage("=showSharePopWindow=", "分享弹框");
        UserBean currentUser = App.getInstance().loadUser();
        shareViaPlatform(context, Wechat.NAME, title, des, webpageUrl, currentUser, shareUrl);
    }


    /**
     * Closing does nothing. The friend button shares to Moments and the WeChat button to a chat,
     * each through shareRecord with webpageUrl as the share subject.
     */
    public static void showWechatPopup(final Activity activity, final UserBean bean, final String webpageUrl) {
        WechatPopup wechatPopup = new WechatPopup(activity);
        wechatPopup.setActionListener(new WechatPopup.WechatPopupListener() {
            @Override
            public void onCloseClick() {

            }

            @Override
            public void onFriendClick() {
                shareRecord(activity, TYPE_WECHAT_MOMENTS, bean, webpageUrl, null);
            }

            @Override
            public void onWechatClick() {
                shareRecord(activity, TYPE_WECHAT, bean, webpageUrl, null);
            }
        });
        wechatPopup.showPopupWindow();
    }

    /**
     * Same flow as shareViaPlatform, except that every platform also gets des as its text;
     * shareRecord calls this once it has built the link and text.
     */
    public static void shareViaPlatformWithListener(Context context, String pName, String title, String des, UserBean user, String shareUrl, PlatformActionListener callback) {
        showProgress(context, UiUtils.getString(R.string.comin), false);
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setPlatform(pName);
        String avatar_url = "";
        if (null != user) {
            avatar_url = user.getAvatar_thumb();
        }
        final String avatar_url2 = avatar_url;
        ShareContentCustomizeCallback shareContentCustomizeCallback = new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                Logger.logMessage(this.getClass().getName() + "==", "shareUrl = " + shareUrl + "--des=" + des + "--title=" + title);
                if (Wechat.NAME.equals(platform.getName())                                    // WeChat
                        || WechatMoments.NAME.equals(platform.getName())) {      // WeChatMoments
                    // WeChat and Moments get a webpage card whose target is shareUrl.
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE); //set share way
                    paramsToShare.setUrl(shareUrl);
                    paramsToShare.setText(des);
                    paramsToShare.setImageUrl(avatar_url2);
                    paramsToShare.setTitle(title);
                }
                // QQ gets shareUrl both as the title link and as the URL.
                if (QQ.NAME.equals(platform.getName())) { // QQ
                    paramsToShare.setTitle(title);
                    paramsToShare.setTitleUrl(shareUrl);  //link url
                    paramsToShare.setText(des);
                    paramsToShare.setUrl(shareUrl);
                    paramsToShare.setImageUrl(avatar_url2);
                }
                if (Facebook.NAME.equals(platform.getName())) { // Facebook
                    paramsToShare.setUrl(shareUrl);
                    paramsToShare.setText(des);
                    paramsToShare.setImageUrl(avatar_url2);
                    paramsToShare.setTitle(title);
                }
                if (Twitter.NAME.equals(platform.getName())) { // Twitter
                    paramsToShare.setUrl(shareUrl);
                    paramsToShare.setText(des);
                    paramsToShare.setImageUrl(avatar_url2);
                    paramsToShare.setTitle(title);
                }
            }
        };
        oks.setShareContentCustomizeCallback(shareContentCustomizeCallback); // 平台分别分享

        // As in shareViaPlatform, every outcome only closes the progress dialog and logs.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onCancel(Platform platform, int i) {
                dismissProgress();
                logger.Logger.debug("ShareUtilsthrowable");
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                dismissProgress();
                logger.Logger.debug("ShareUtilsthrowable");

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                dismissProgress();
                logger.Logger.debug("ShareUtilsthrowable" + throwable.toString());

            }
        });

        Logger.logMessage("=showSharePopWindow=", "启动分享");
        oks.show(context);
    }

}
