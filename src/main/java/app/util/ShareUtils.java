/*
 * Runs the share flow: a popup or caller picks a target, shareByButton or shareByType routes it,
 * and shareWithUrl fetches the share configuration from the server. doOnekeyShare then hands a
 * per-platform payload to the ShareSDK OnekeyShare dialog. Each share type constant doubles as an
 * index into the platform-name table in shareWithUrl, so the order of the constants matters. One
 * static ProgressDialog is shared across calls: showProgress reuses it and dismissProgress clears
 * it, while the share callbacks and a 3-second timer close it. The static isSharing flag is
 * written at the start of each routed share.
 */
package app.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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

import net.NetRequest;

import app.net.callback.BaseResultCallback;


import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareUtils
{

    public static final String TAG = "ShareUtils";
    /**
     * Values 1, 2, 3, 5 and 6 index named platforms in the table in shareWithUrl; 0, 4, 7 and 8
     * land on empty names there.
     */
    public static final int SHARE_SINA = 0;
    public static final int SHARE_WECHAT = 1;
    public static final int SHARE_WECHAT_MOMENTS = 2;
    public static final int SHARE_QQ = 3;
    public static final int SHARE_QQZONE = 4;
    public static final int SHARE_FACEBOOK = 5;
    public static final int SHARE_TWITTER = 6;
    public static final int SHARE_GOOGLE = 7;
    public static final int SHARE_TYPE_8 = 8;
    public static final int SHARE_TYPE_9 = 9;


    /**
     * Set by showProgress and reset to null by dismissProgress when it closes the dialog.
     */
    public static ProgressDialog progressDialog;
    /**是否正在分享*/
    public static boolean isSharing = false;

    /**
     * Requests the server configuration, then builds the share link and text and opens the share
     * dialog for the platform at index shareType. If the request fails, a toast shows instead; if
     * a JSON field is missing, nothing is shared.
     */
    public static void shareWithUrl(final Context context, int shareType, final UserBean user, final String description, final PlatformActionListener listener)
    {
        NetRequest.getInstance().getConfig(context, new BaseResultCallback(context)
        {
            @Override
            public void onSuccess(JSONArray result)
            {
                super.onSuccess(result);
                try
                {
                    // Only the first object of the result array is read, and it must carry
                    // record_share_url, share_title and share_des, plus their _en variants.
                    JSONObject object = result.getJSONObject(0);

                    Logger.logMessage("ShareUtils", "jsonObject:" + object.toString());

                    // Parameters are joined with '&' only, so the configured URL must already
                    // supply any '?'. For uid 7, classId 3 and topicId 9, the appended tail is
                    // "&uid=7&classId=3&topicId=9".
                    String shareUrl = object.getString("record_share_url") + "&uid=" + user.getUid() + "&classId=" + user.getClassId() + "&topicId=" + user.getTopicId();

                    // 按分享类型下标取平台名，空串表示没有对应平台
                    String platforms[] = {"", Wechat.NAME, WechatMoments.NAME, QQ.NAME, "", Facebook.NAME, Twitter.NAME, "", ""};

                    String title = "";
                    String des = "";
                    // A "zh" system language uses the base keys, and every other language, "en"
                    // included, uses the _en keys. In each case "[name]" is replaced by the user's
                    // nickname.
                    switch(LocaleUtils.getSystemLanguage(context))
                    {
                        case "zh":
                            title = object.getString("share_title").replace("[name]", user.getUser_nicename());
                            des = object.getString("share_des").replace("[name]", user.getUser_nicename());
                            break;
                        case "en":
                            title = object.getString("share_title_en").replace("[name]", user.getUser_nicename());
                            des = object.getString("share_des_en").replace("[name]", user.getUser_nicename());
                            break;
                        default:
                            title = object.getString("share_title_en").replace("[name]", user.getUser_nicename());
                            des = object.getString("share_des_en").replace("[name]", user.getUser_nicename());
                            break;
                    }


                    // The share type picks the platform name by index, so SHARE_QQ (3) selects
                    // QQ.NAME.
                    doOnekeyShare(context, platforms[shareType], title, des, user, shareUrl, listener);
                }
                catch (JSONException e)
                {
                    // A missing key ends here with only a stack trace; no progress dialog has been
                    // shown yet and no toast appears.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg, String errorMsgEn)
            {
                super.onError(errorCode, errorMsg, errorMsgEn);
                // A server-side error and a failed connection both end with the same share-address
                // toast.
                UiUtils.showToastById(R.string.share_address_error);
            }

            @Override
            public void onConnectionFailed(String message)
            {
                super.onConnectionFailed(message);
                UiUtils.showToastById(R.string.share_address_error);
            }
        });
    }

    /**
     * Only a showing dialog is dismissed and released; the field is set to null so the next
     * showProgress builds a new dialog.
     */
    public static void dismissProgress()
    {
        if (progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public static void shareByType(final Activity activity, int type, UserBean user, String subject)
    {
        // Marks a share as in progress before routing; types without a case below, such as
        // SHARE_WECHAT_MOMENTS or SHARE_QQZONE, do nothing else.
        isSharing = true;
        switch (type)
        {
            case ShareUtils.SHARE_SINA://新浪微博
                ShareUtils.shareWithUrl(activity, ShareUtils.SHARE_SINA, user, subject, null);
                break;
            case ShareUtils.SHARE_WECHAT://微信
                Logger.logMessage("=showSharePopWindow=", "微信分享");
                // This type first asks whether to send to a chat or to moments; see
                // showWechatPopup.
                showWechatPopup(activity, user, subject);
                break;
            case ShareUtils.SHARE_QQ://点击QQ
                Logger.logMessage("=showSharePopWindow=", "qq分享");
                ShareUtils.shareWithUrl(activity, ShareUtils.SHARE_QQ, user, subject, null);
                break;
            case ShareUtils.SHARE_FACEBOOK://分享到Facebook
                Logger.logMessage("=showSharePopWindow=", "Facebook分享");
                ShareUtils.shareWithUrl(activity, ShareUtils.SHARE_FACEBOOK, user, subject, null);
                break;
            case ShareUtils.SHARE_TWITTER://分享到Twitter
                Logger.logMessage("=showSharePopWindow=", "Twitter分享");
                ShareUtils.shareWithUrl(activity, ShareUtils.SHARE_TWITTER, user, subject, null);
                break;
            case ShareUtils.SHARE_GOOGLE:
                ShareUtils.shareWithUrl(activity, ShareUtils.SHARE_GOOGLE, user, subject, null);
                break;

        }
    }

    /**
     * 按点击的按钮分享
     * @param activity
     * @param type 被点击按钮的 view id
     * @param user
     * @param subject
     * @param shouldCheckPlayBackIsReady
     */
    public static void shareByButton(final Activity activity, int type, UserBean user, String subject, boolean shouldCheckPlayBackIsReady)
    {
        // Here the flag takes the caller's value, which showSharePopup sets to true for
        // non-playback items and false for playback items.
        isSharing = shouldCheckPlayBackIsReady;
        // type is a view id, matched against the share button ids; any other id does nothing.
        switch (type)
        {
            case R.id.ll_live_shar_sina://新浪微博
                    ShareUtils.shareWithUrl(activity, SHARE_SINA, user, subject, null);
                break;
            case R.id.ll_live_shar_wechat://微信
                Logger.logMessage("=showSharePopWindow=", "微信分享-01");
                showWechatPopup(activity, user, subject);
                // The Wechat, QQ, Facebook and Twitter buttons also record a tracking event; the
                // other buttons do not.
                UmengHelper.trackEvent("event_video_player_share_by_wechat");
                break;
            case R.id.ll_live_shar_qq://点击QQ
                Logger.logMessage("=showSharePopWindow=", "qq分享-01");
                    ShareUtils.shareWithUrl(activity, SHARE_QQ, user, subject, null);
                UmengHelper.trackEvent("event_video_player_share_by_qq");
                break;
            case R.id.ll_live_shar_facebook://分享到Facebook
                Logger.logMessage("=showSharePopWindow=", "Facebook分享-01");
                ShareUtils.shareWithUrl(activity, SHARE_FACEBOOK, user, subject, null);
                UmengHelper.trackEvent("event_video_player_share_by_facebook");
                break;
            case R.id.ll_live_shar_tw://分享到Twitter
                Logger.logMessage("=showSharePopWindow=", "Twitter分享-01");
                ShareUtils.shareWithUrl(activity, SHARE_TWITTER, user, subject, null);
                UmengHelper.trackEvent("event_video_player_share_by_twitter");
                break;
            case R.id.ll_live_shar_gg:
                ShareUtils.shareWithUrl(activity, SHARE_GOOGLE, user, subject, null);
                break;
            case R.id.ll_live_shar_qqzone:
                ShareUtils.shareWithUrl(activity, SHARE_QQZONE, user, subject, null);
                break;

        }
    }

    /**
     * Reuses the existing dialog or creates one, updates its cancel settings and message, shows
     * it, and schedules dismissProgress 3000 ms later on a Timer thread. Each call schedules its
     * own timer, so a timer from an earlier call can close a dialog shown by a later one. Any
     * exception is only printed.
     */
    public static void showProgress(Context context, String msg, boolean canceled)
    {
        try
        {
            if (progressDialog == null)
            {
                progressDialog = DialogUtils.createProgressDialog(context, msg);
            }

            if (progressDialog != null)
            {
                progressDialog.setCancelable(canceled);
                progressDialog.setCanceledOnTouchOutside(canceled);
                progressDialog.setMessage(msg);
                progressDialog.show();
            }

            new Timer().schedule(new TimerTask()
            {
                @Override
                public void run()
                {
                    dismissProgress();
                }
            }, 3000);

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
       * 弹出分享框
       * @param liveJson
       */
      public static void showSharePopup(final Activity activity, View headView, final LiveJson liveJson) {
          // Shows the share layout as a focusable full-width popup at the bottom centre of
          // headView's window, and wires its Facebook, Twitter, QQ and Wechat buttons to
          // shareByButton.
          Logger.logMessage("=showSharePopWindow=", "分享弹框");
          final LayoutInflater inflater = LayoutInflater.from(activity);
          final View linearLayout = inflater.inflate(R.layout.pop_view_share, null);
          final PopupWindow window = new PopupWindow(linearLayout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
          // Measuring with unspecified specs lets the content size itself before the popup is
          // shown.
          linearLayout.measure(0, 0);
          // A background drawable lets touches outside the popup dismiss it.
          window.setBackgroundDrawable(new BitmapDrawable());//必须设置背景
          window.setOutsideTouchable(true);

          int[] location = new int[2];
          headView.getLocationOnScreen(location);
          // The popup is placed by gravity in headView's window, not at the screen position read
          // into location.
          window.showAtLocation(headView, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);

          linearLayout.findViewById(R.id.ll_live_shar_facebook).setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(final View v) {
                  // The loaded user only gates playback shares; the shared data itself comes from
                  // liveJson through LiveUtils.toUserBean.
                  UserBean user = App.getInstance().loadUser();
                  if(liveJson == null)
                  {
                      return;
                  }
                  // isPlayback is true when is_live equals "1". Such items are shared only when a
                  // user is loaded and pass false as the last argument; all other items pass true.
                  final boolean isPlayback = liveJson.is_live.equals("1");

                  logger.Logger.debug("view_getid"+v.getId());
                  if (!isPlayback && liveJson != null)
                  {
                      shareByButton(activity, v.getId(), LiveUtils.toUserBean(liveJson), liveJson.subject, true);
                  }
                  else if(isPlayback && user != null && liveJson != null)
                  {
                      shareByButton(activity, v.getId(), LiveUtils.toUserBean(liveJson), liveJson.subject, false);
                  }
              }
          });
          // Same routing as the Facebook button; shareByButton tells the buttons apart by view id.
          linearLayout.findViewById(R.id.ll_live_shar_tw).setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(final View v) {
                  UserBean user = App.getInstance().loadUser();

                  final boolean isPlayback = liveJson.is_live.equals("1");

                  logger.Logger.debug("view_getid"+v.getId());
                  if (!isPlayback && liveJson != null)
                  {
                      shareByButton(activity, v.getId(), LiveUtils.toUserBean(liveJson), liveJson.subject, true);
                  }
                  else if(isPlayback && user != null && liveJson != null)
                  {
                      shareByButton(activity, v.getId(), LiveUtils.toUserBean(liveJson), liveJson.subject, false);
                  }
              }
          });
          linearLayout.findViewById(R.id.ll_live_shar_qq).setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(final View v) {
                  UserBean user = App.getInstance().loadUser();

                  final boolean isPlayback = liveJson.is_live.equals("1");

                  logger.Logger.debug("view_getid"+v.getId());
                  if (!isPlayback && liveJson != null)
                  {
                      shareByButton(activity, v.getId(), LiveUtils.toUserBean(liveJson), liveJson.subject, true);
                  }
                  else if(isPlayback && user != null && liveJson != null)
                  {
                      shareByButton(activity, v.getId(), LiveUtils.toUserBean(liveJson), liveJson.subject, false);
                  }
              }
          });
          // Routes to the Wechat case, which opens the chat-or-moments chooser instead of sharing
          // directly.
          linearLayout.findViewById(R.id.ll_live_shar_wechat).setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(final View v) {
                  UserBean user = App.getInstance().loadUser();

                  final boolean isPlayback = liveJson.is_live.equals("1");

                  logger.Logger.debug("view_getid"+v.getId());
                  if (!isPlayback && liveJson != null)
                  {
                      shareByButton(activity, v.getId(), LiveUtils.toUserBean(liveJson), liveJson.subject, true);
                  }
                  else if(isPlayback && user != null && liveJson != null)
                  {
                      shareByButton(activity, v.getId(), LiveUtils.toUserBean(liveJson), liveJson.subject, false);
                  }
              }
          });
      }


    /**
     * Shows the same share layout, with the same placement, as showSharePopup, but attaches no
     * click handlers.
     */
    public static void showPopupWindow(final Context context, View view)
    {
        Logger.logMessage("=showSharePopWindow=", "分享弹框");
        LayoutInflater inflater = LayoutInflater.from(context);
        final View linearLayout = inflater.inflate(R.layout.pop_view_share, null);
        final PopupWindow window = new PopupWindow(linearLayout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        linearLayout.measure(0, 0);
        window.setBackgroundDrawable(new BitmapDrawable());//必须设置背景
        window.setOutsideTouchable(true);

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        window.showAtLocation(view, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
    }

    /**
     * Opens the Wechat chooser: its friend option shares to SHARE_WECHAT_MOMENTS and its Wechat
     * option to SHARE_WECHAT; closing it shares nothing.
     */
    public static void showWechatPopup(final Activity activity, final UserBean user, final String subject)
    {
        WechatPopup wechatPopup = new WechatPopup(activity);
        wechatPopup.setActionListener(new WechatPopup.WechatPopupListener()
        {
            @Override
            public void onFriendClick()
            {
                shareWithUrl(activity, SHARE_WECHAT_MOMENTS, user, subject, null);
            }

            @Override
            public void onWechatClick()
            {
                shareWithUrl(activity, SHARE_WECHAT, user, subject, null);
            }

            @Override
            public void onCloseClick()
            {

            }
        });
        wechatPopup.showPopupWindow();
    }

    /**
     * Shows a non-cancelable progress dialog, then opens OnekeyShare for the one named platform,
     * with SSO disabled during authorization. The content callback fills the share parameters per
     * platform at share time. The result callback closes the progress dialog on completion, error
     * or cancel.
     */
    public static void doOnekeyShare(final Context context, String platform, final String title, final String description, final UserBean user, final String shareUrl, PlatformActionListener listener)
    {
        showProgress(context, UiUtils.getString(R.string.comin), false);

        OnekeyShare onekeyShare = new OnekeyShare();
        onekeyShare.disableSSOWhenAuthorize();
        onekeyShare.setPlatform(platform);
        onekeyShare.setShareContentCustomizeCallback(new ShareContentCustomizeCallback()
        {
            @Override
            public void onShare(Platform platform, Platform.ShareParams shareParams)
            {
                Logger.logMessage(getClass().getName() + "==", "shareUrl = " + shareUrl + "--des=" + description + "--title=" + title);
                // Wechat chats and moments get a web-page share built from the link, the text, the
                // avatar thumbnail and the title.
                if (Wechat.NAME.equals(platform.getName()) || WechatMoments.NAME.equals(platform.getName()))
                {
                    shareParams.setShareType(Platform.SHARE_WEBPAGE);
                    shareParams.setUrl(shareUrl);
                    shareParams.setText(description);
                    shareParams.setImageUrl(user.getAvatar_thumb());
                    shareParams.setTitle(title);
                }
                // For QQ the link is set as both the title URL and the URL.
                if (QQ.NAME.equals(platform.getName()))
                {
                    shareParams.setTitle(title);
                    shareParams.setTitleUrl(shareUrl);
                    shareParams.setText(description);
                    shareParams.setUrl(shareUrl);
                    shareParams.setImageUrl(user.getAvatar_thumb());
                }
                // Facebook and Twitter receive the same four fields; any other platform name
                // leaves the parameters untouched.
                if (Facebook.NAME.equals(platform.getName()))
                {
                    shareParams.setUrl(shareUrl);
                    shareParams.setText(description);
                    shareParams.setImageUrl(user.getAvatar_thumb());
                    shareParams.setTitle(title);
                }
                if (Twitter.NAME.equals(platform.getName()))
                {
                    shareParams.setUrl(shareUrl);
                    shareParams.setText(description);
                    shareParams.setImageUrl(user.getAvatar_thumb());
                    shareParams.setTitle(title);
                }
            }
        });
        onekeyShare.setCallback(new PlatformActionListener()
        {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap)
            {
                // Only the progress dialog is closed here; no result is passed on to a caller.
                dismissProgress();

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable)
            {
                dismissProgress();
            }

            @Override
            public void onCancel(Platform platform, int i)
            {
                dismissProgress();
            }
        });
        Logger.logMessage("=showSharePopWindow=", "启动分享");
        // Opens the share UI; the outcome arrives later through the callbacks above.
        onekeyShare.show(context);
    }

}
