/*
 * Shows which phone, email and social accounts are linked to the signed-in user, and lets the user
 * link, unlink or change them. On every resume the screen asks the server for login info, parses
 * the first array element into accountSecurity and repaints each row from it. Phone and email rows
 * open other screens. The Facebook, Twitter, QQ and WeChat rows either open a confirm dialog that
 * sends an unbind request, or start a ShareSDK authorization whose result is sent as a bind
 * request. Each successful bind or unbind triggers another refresh, and currentPlatform carries
 * the chosen platform key from the click to those later callbacks.
 */
package com.beldavex.live.ui.accountSecurity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;

import com.ichinese.live.R;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.beldavex.live.App;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.bean.AccountSecurityBean;
import com.beldavex.live.bean.MyBean.ThirdLoginBean;
import com.beldavex.live.ui.main.accountcancel.AccountCancellationActivity;

import app.widget.BindTipDialog;
import app.widget.UnbindDialog;

import app.net.callback.BaseResultCallback;
import net.NetRequest;

import app.util.AppUtils2;
import app.util.Logger;
import app.util.UiUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//账号安全
public class AccountSecurityActivity extends SimpleActivity implements PlatformActionListener {

    /**
     * Log tag for the login-info, bind, unbind and ShareSDK messages written through Logger.
     */
    public static final String TAG = "AccountSecurityActivity";

    @BindView(R.id.tool_bar)
    public Toolbar toolBar;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.tv_user_name)
    public TextView tvUserName;
    /**
     * Phone row: icon, bound/unbound label, action link and masked number. Email and each social
     * platform repeat this icon, label and action-link pattern, and updateBindViews rewrites all
     * of them.
     */
    @BindView(R.id.iv_bind_phone)
    public ImageView ivBindPhone;
    @BindView(R.id.tv_bind_phone)
    public TextView tvBindPhone;
    @BindView(R.id.tv_change_phone)
    public TextView tvChangePhone;
    @BindView(R.id.tv_bind_phone_name)
    public TextView tvBindPhoneName;
    @BindView(R.id.iv_change_email)
    public ImageView ivChangeEmail;
    @BindView(R.id.tv_bind_email)
    public TextView tvBindEmail;
    @BindView(R.id.tv_change_email)
    public TextView tvChangeEmail;
    @BindView(R.id.tv_bind_email_name)
    public TextView tvBindEmailName;
    @BindView(R.id.iv_bind_wx)
    public ImageView ivBindWx;
    @BindView(R.id.tv_bind_wx)
    public TextView tvBindWx;
    @BindView(R.id.tv_change_wx)
    public TextView tvChangeWx;
    @BindView(R.id.iv_bind_qq)
    public ImageView ivBindQq;
    @BindView(R.id.tv_bind_qq)
    public TextView tvBindQq;
    @BindView(R.id.tv_change_qq)
    public TextView tvChangeQq;
    @BindView(R.id.iv_bind_t)
    public ImageView ivBindT;
    @BindView(R.id.tv_bind_t)
    public TextView tvBindT;
    @BindView(R.id.tv_change_t)
    public TextView tvChangeT;
    @BindView(R.id.iv_bind_fb)
    public ImageView ivBindFb;
    @BindView(R.id.tv_bind_fb)
    public TextView tvBindFb;
    @BindView(R.id.tv_change_fb)
    public TextView tvChangeFb;
    @BindView(R.id.change_pwd)
    public TextView changePwd;
    @BindView(R.id.account_cancellation)
    public TextView mTvCancellation;


    /**
     * Rebuilt in initListeners and shown only when a bind request fails; its listener does nothing
     * on confirm or cancel.
     */
    public BindTipDialog tipDialog;
    /**
     * Rebuilt in initListeners; its confirm button sends unbindThirdPartyRequest for whatever
     * currentPlatform holds at that moment.
     */
    public UnbindDialog unbindDialog;

    // 账号安全数据
    public AccountSecurityBean accountSecurity = new AccountSecurityBean();

    /**
     * 修改手机号码
     */
    public final void changePhone() {
        // Bound: open the change screen with the current number and ISPHONE true. Unbound: open
        // the bind screen with TYPE "ONE". changeEmail opens the same bind screen with "ZERO",
        // which is the only difference between the two calls.
        if (accountSecurity.isPhoneBind()){
            Intent intent = new Intent(this, ChangePhoneEmailActivity.class);
            intent.putExtra("PHONE", accountSecurity.phone_no);
            intent.putExtra("ISPHONE", true);
            startActivity(intent);
        }else {
            Intent intent = new Intent(this, BindNumberActivity.class);
            intent.putExtra("TYPE", "ONE");
            startActivity(intent);
        }
    }

    /**
     * 修改Facebook
     */
    public final void changeFacebook() {
        // Set before the branch because both later paths read it: the unbind dialog and request,
        // and the bind request sent from onPlatformComplete. Only a server value of exactly "1"
        // counts as bound. Null or any other value counts as unbound, so a row is treated as
        // unbound until the first refresh returns.
        currentPlatform = "facebook";
        if ("1".equals(accountSecurity.facebook)) {
            // 已经绑定，解绑
            unbindDialog.show();
            unbindDialog.setPlatform(currentPlatform);
        } else {
            // 未绑定，绑定
            authorize(platformNames[0], currentPlatform);
        }
    }

    /**
     * 修改邮箱
     */
    public final void changeEmail() {
        // Same branching as changePhone, keyed by isEmailBind. Bound opens the change screen with
        // the address and ISPHONE false; unbound opens the bind screen with TYPE "ZERO".
        if (accountSecurity.isEmailBind()){
            Intent intent = new Intent(this, ChangePhoneEmailActivity.class);
            intent.putExtra("EMAIL", accountSecurity.email_no);
            intent.putExtra("ISPHONE", false);
            startActivity(intent);
        }else {
            Intent intent = new Intent(this, BindNumberActivity.class);
            intent.putExtra("TYPE", "ZERO");
            startActivity(intent);
        }
    }

    /**
     * 微信
     */
    public final void changeWx() {
        // Index 3 of platformNames is Wechat.NAME, and the key sent to the server is "wx". The
        // other platform methods differ only in key and index.
        currentPlatform = "wx";
        if ("1".equals(accountSecurity.wx)) {
            // 已经绑定，解绑
            unbindDialog.show();
            unbindDialog.setPlatform(currentPlatform);
        } else {
            // 未绑定，绑定
            authorize(platformNames[3], currentPlatform);
        }
    }

    /**
     * qq
     */
    public final void changeQQ() {
        // QQ uses index 2 and key "qq"; its bind goes through the extra unionid lookup in
        // onPlatformComplete.
        currentPlatform = "qq";
        if ("1".equals(accountSecurity.qq)) {
            // 已经绑定，解绑
            unbindDialog.show();
            unbindDialog.setPlatform(currentPlatform);
        } else {
            // 未绑定，绑定
            authorize(platformNames[2], currentPlatform);
        }
    }

    /**
     * twitter
     */
    public final void changeTwitter() {
        // Twitter uses index 1 and key "twitter".
        currentPlatform = "twitter";
        if ("1".equals(accountSecurity.twitter)) {
            // 已经绑定，解绑
            unbindDialog.show();
            unbindDialog.setPlatform(currentPlatform);
        } else {
            // 未绑定，绑定
            authorize(platformNames[1], currentPlatform);
        }
    }

    /**
     * 修改密码
     */
    public final void changePwd() {
        // No extras are passed; the password screen gets nothing from accountSecurity.
        Intent intent = new Intent(this, ChangePasswordActivity.class);
        startActivity(intent);
    }

    /**
     * 注销账号
     */
    private void cancellationAccount(){
        // Delegates to the cancellation screen's own start helper instead of building an Intent
        // here.
        AccountCancellationActivity.start(this);
    }

    /**
     * Each id listed here must also have a branch below. A listed id without a branch is clicked
     * silently, and a branch without its id is never reached.
     */
    @OnClick({R.id.tv_change_phone, R.id.tv_change_fb, R.id.tv_change_email, R.id.tv_change_wx,
            R.id.tv_change_qq, R.id.tv_change_t, R.id.change_pwd, R.id.account_cancellation})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.tv_change_phone) {
            changePhone();

        } else if (i == R.id.tv_change_fb) {
            changeFacebook();

        } else if (i == R.id.tv_change_email) {
            changeEmail();

        } else if (i == R.id.tv_change_wx) {
            changeWx();

        } else if (i == R.id.tv_change_qq) {
            changeQQ();

        } else if (i == R.id.tv_change_t) {
            changeTwitter();

        } else if (i == R.id.change_pwd) {
            changePwd();
        } else if (i == R.id.account_cancellation) {
            cancellationAccount();
        }
    }

    // 获取用户信息回调
    public class AccountInfoCallback extends BaseResultCallback {

        public AccountInfoCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(JSONArray jsonArray) {
            super.onSuccess(jsonArray);
            dismissProgressDialog();
            Logger.logMessage(TAG, "UserLoginInfo:" + jsonArray);
            try {
                // Only the first element of the response array is read. An empty array makes
                // getJSONObject throw JSONException, which is caught and leaves accountSecurity
                // and the views unchanged.
                JSONObject obj = jsonArray.getJSONObject(0);
                // The parsed bean replaces the field outright, so values from an earlier response
                // are not kept. updateBindViews must follow so the rows match the new bean.
                accountSecurity = gson.fromJson(obj.toString(), AccountSecurityBean.class);
                updateBindViews();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(int resCode, String resMsg, String note) {
            super.onError(resCode, resMsg, note);
            dismissProgressDialog();
        }

        @Override
        public void onConnectionFailed(String note) {
            super.onConnectionFailed(note);
            dismissProgressDialog();
        }
    }

    // 第三方绑定回调
    public class BindThirdCallback extends BaseResultCallback {

        public BindThirdCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(JSONArray jsonArray) {
            super.onSuccess(jsonArray);
            Logger.logMessage(TAG, "BindLoginInfoThird:" + jsonArray);
            dismissProgressDialog();
            // A successful bind is confirmed by reloading the whole account info, which repaints
            // that platform's row as bound.
            refreshAccountInfo();
        }

        @Override
        public void onError(int resCode, String resMsg, String note) {
            super.onError(resCode, resMsg, note);
            dismissProgressDialog();
            // Shows the tip for the platform whose bind failed. It reads currentPlatform, which
            // still holds the key set by the click that started this bind.
            tipDialog.show();
            tipDialog.showBindTip(currentPlatform);
        }

        @Override
        public void onConnectionFailed(String note) {
            super.onConnectionFailed(note);
            dismissProgressDialog();
        }
    }

    // 解绑第三方登录回调
    public class UnbindThirdCallback extends BaseResultCallback {

        public UnbindThirdCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(JSONArray jsonArray) {
            super.onSuccess(jsonArray);
            Logger.logMessage(TAG, "UnbindLoginInfoThird:" + jsonArray);
            dismissProgressDialog();
            // As with binding, success reloads the account info so the row switches back to
            // unbound.
            refreshAccountInfo();
        }

        @Override
        public void onError(int resCode, String resMsg, String note) {
            // Only the base handling runs on failure, and the rows keep their earlier state.
            super.onError(resCode, resMsg, note);
        }

        @Override
        public void onConnectionFailed(String note) {
            super.onConnectionFailed(note);
        }
    }

    /**
     * 刷新用户信息
     */
    public final void refreshAccountInfo() {
        // Uses the uid and token held by App. The response goes to AccountInfoCallback, which
        // rewrites accountSecurity and every row. Called from onResume and after each successful
        // bind or unbind.
        NetRequest.getInstance().getLoginInfo(App.getInstance().getUid(), App.getInstance().getToken(), this, new AccountInfoCallback(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_security;
    }

    @Override
    public void initView2() {
        // initListeners must have run before any row click, since the platform change methods call
        // unbindDialog without a null check.
        initView();
        initListeners();
    }

    private void initView() {
        initToolbar(toolBar, toolbarTitle, UiUtils.getString(R.string.account_security), false);
    }

    public final void initListeners() {
        // The toolbar back arrow just finishes the screen.
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Dismissing any earlier dialog before replacing it means a repeat call does not leave an
        // old dialog on screen with no reference to it.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        tipDialog = new BindTipDialog(this);
        tipDialog.setListener(new BindTipDialog.BindListener() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {

            }
        });

        if (unbindDialog != null) {
            unbindDialog.dismiss();
        }
        unbindDialog = new UnbindDialog(this);
        unbindDialog.setListener(new UnbindDialog.UnbindListener() {
            @Override
            public void onConfirm() {
                // Unbinds the platform in currentPlatform, which the row click set just before
                // showing this dialog.
                unbindThirdPartyRequest();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    // 第三方登录回调
    public final void onPlatformComplete(Platform platform, final int i, HashMap<String, Object> hashMap) {
        // Called from ShareSDK's onComplete for every action. Only ACTION_USER_INFOR, the result
        // of showUser in authorize, leads to a bind request.
        Logger.logMessage(TAG, "onComplete:" + i);

        // The success toast is posted for every completed action, before the switch and before the
        // bind request has an answer.
        UiUtils.post(new Runnable() {
            @Override
            public void run() {
                UiUtils.showToastById(R.string.logining_other_sucess);
            }
        });

        switch (i) {
            case Platform.ACTION_USER_INFOR: {
                // The platform name in the stored auth data picks the path. QQ needs a separate
                // unionid lookup using its token; the other platforms already have unionid in
                // PlatformDb.
                PlatformDb platformDb = platform.getDb();
                if (platformDb.getPlatformNname().equals(QQ.NAME)) {
                    // QQ登录，请求unionid接口获取unionid
                    String token = platformDb.getToken();
                    // activity and gson come from the base class. The bind callback is also given
                    // activity as its Context.
                    NetRequest.getInstance().getQqUnionId(token, activity, new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                String res = response.body();
                                Logger.logMessage(TAG, "getUnionid:" + res);
                                // Keeps only the text between the first '(' and the first ')'. For
                                // a body of callback( {"unionid":"u1"} ); this yields
                                // {"unionid":"u1"} after trim. If ')' is missing, substring
                                // throws, and the catch below stops the bind request.
                                res = res.substring(res.indexOf("(") + 1, res.indexOf(")")).trim();
                                Logger.logMessage(TAG, "res:" + res);
                                ThirdLoginBean thirdLoginBean = gson.fromJson(res, ThirdLoginBean.class);
                                // Inside this callback `this` is the anonymous StringCallback, not
                                // the activity, and that is what bindThirdLogin receives here.
                                NetRequest.getInstance().bindThirdLogin(App.getInstance().getUid(), App.getInstance().getToken(),
                                        thirdLoginBean.unionid, currentPlatform, this, new BindThirdCallback(activity));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // facebook twitter, 微信
                    String unionid = platformDb.get("unionid");
                    // For the non-QQ platforms the unionid read from PlatformDb is sent directly.
                    // Here `this` is the activity.
                    NetRequest.getInstance().bindThirdLogin(App.getInstance().getUid(), App.getInstance().getToken(),
                            unionid, currentPlatform, this, new BindThirdCallback(activity));
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Indexed by the change methods: 0 Facebook, 1 Twitter, 2 QQ, 3 WeChat. Reordering this array
     * changes which SDK each row authorizes.
     */
    public String[] platformNames = new String[]{Facebook.NAME, Twitter.NAME, QQ.NAME, Wechat.NAME};
    /**
     * Server-side key of the platform last clicked: "facebook", "twitter", "qq" or "wx". The bind,
     * unbind and tip paths read it later, so a second click before a response arrives redirects
     * them.
     */
    public String currentPlatform;
    /**
     * Last platform handed to ShareSDK by authorize; the callbacks use their own platform argument
     * instead of this field.
     */
    public Platform platform;

    /**
     * 跳转到第三方登录
     */
    public void authorize(String name, String type) {
        // Opens the progress dialog that onCancel, onError or the bind callbacks later close.
        showProgressDialog(UiUtils.getString(R.string.logining_other), false);
        platform = ShareSDK.getPlatform(name);
        platform.removeAccount(true); // 移除授权状态和本地缓存，下次授权时会重新授权
        platform.setPlatformActionListener(this);
        platform.SSOSetting(false);
        // showUser starts the authorization and user-info fetch. Its outcome arrives in
        // onComplete, onError or onCancel on this listener.
        platform.showUser(null);
    }

    /**
     * 解绑
     */
    public final void unbindThirdPartyRequest() {
        // Sends the key in currentPlatform with App's uid and token; UnbindThirdCallback refreshes
        // the rows on success.
        NetRequest.getInstance().unbindThirdLogin(App.getInstance().getUid(), App.getInstance().getToken(), currentPlatform, this, new UnbindThirdCallback(activity));
    }

    // ShareSDK回调
    @Override
    public void onCancel(Platform platform, int i) {
        // The user backed out of authorization: show a toast and close the dialog that authorize
        // opened. Nothing is sent to the server.
        UiUtils.showToastById(R.string.logining_other_cancel);
        dismissProgressDialog();
    }

    // ShareSDK回调
    @Override
    public void onComplete(final Platform platform, final int i, HashMap<String, Object> hashMap) {
        // All completions go through onPlatformComplete, which filters by action code.
        onPlatformComplete(platform, i, hashMap);
    }

    // ShareSDK回调
    @Override
    public void onError(final Platform platform, final int i, final Throwable throwable) {
        // Both the action code and the throwable are logged before the error toast.
        Logger.logMessage(TAG, "onError:" + i);
        Logger.logMessage(TAG, "onError:" + throwable);
        UiUtils.showToastById(R.string.logining_other_error);
        dismissProgressDialog();
    }

    public final void updatePhoneView() {
        // Link colour and text mirror the state: bound shows a black change link, unbound shows a
        // cornflower bind link.
        if (accountSecurity.isPhoneBind()) {
            ivBindPhone.setImageResource(R.drawable.bind_phone);
            tvBindPhone.setText(UiUtils.getString(R.string.is_bind1));
            String phone = AppUtils2.maskTail(3, accountSecurity.phone_no);
            tvBindPhoneName.setText(phone);
            tvBindPhoneName.setVisibility(View.VISIBLE);
            tvChangePhone.setTextColor(UiUtils.getColor(R.color.black));
            tvChangePhone.setText(UiUtils.getString(R.string.change));
        } else {
            ivBindPhone.setImageResource(R.drawable.unbind_phone);
            tvBindPhone.setText(UiUtils.getString(R.string.is_unbind));
            // INVISIBLE rather than GONE keeps the number's space in the row, so the row layout
            // does not shift between states.
            tvBindPhoneName.setVisibility(View.INVISIBLE);
            tvChangePhone.setTextColor(UiUtils.getColor(R.color.cornflower));
            tvChangePhone.setText(UiUtils.getString(R.string.is_bind));
        }
    }

    public final void updateEmailView() {
        if (accountSecurity.isEmailBind()) {
            ivChangeEmail.setImageResource(R.drawable.bind_email);
            tvBindEmail.setText(UiUtils.getString(R.string.is_bind1));
            String[] email_split = accountSecurity.email_no.split("@");
            String email = AppUtils2.maskTailShort(4, email_split[0]);
            String showEmail = email + accountSecurity.email_no.substring(accountSecurity.email_no.indexOf("@"));
            tvBindEmailName.setText(showEmail);
            tvBindEmailName.setVisibility(View.VISIBLE);
            tvChangeEmail.setTextColor(UiUtils.getColor(R.color.black));
            tvChangeEmail.setText(UiUtils.getString(R.string.change));
        } else {
            ivChangeEmail.setImageResource(R.drawable.unbind_emain);
            tvBindEmail.setText(UiUtils.getString(R.string.is_unbind));
            tvBindEmailName.setVisibility(View.INVISIBLE);
            tvChangeEmail.setTextColor(UiUtils.getColor(R.color.cornflower));
            tvChangeEmail.setText(UiUtils.getString(R.string.is_bind));
        }
    }

    public final void updateFacebookView() {
        // All social rows follow this pattern. Bound shows the bind_act label in maincolor and a
        // black close_bind link; unbound shows unbind_act in save_account colour and a cornflower
        // bind_act link.
        if ("1".equals(accountSecurity.facebook)) {
            ivBindFb.setImageResource(R.drawable.bind_fb);
            tvBindFb.setText(UiUtils.getString(R.string.bind_act));
            tvBindFb.setTextColor(UiUtils.getColor(R.color.maincolor));
            tvChangeFb.setTextColor(UiUtils.getColor(R.color.black));
            tvChangeFb.setText(UiUtils.getString(R.string.close_bind));
        } else {
            ivBindFb.setImageResource(R.drawable.unbind_fb);
            tvBindFb.setText(UiUtils.getString(R.string.unbind_act));
            tvBindFb.setTextColor(UiUtils.getColor(R.color.save_account));
            tvChangeFb.setTextColor(UiUtils.getColor(R.color.cornflower));
            tvChangeFb.setText(UiUtils.getString(R.string.bind_act));
        }
    }

    public final void updateWxView() {
        if ("1".equals(accountSecurity.wx)) {
            ivBindWx.setImageResource(R.drawable.bind_wx);
            tvBindWx.setText(UiUtils.getString(R.string.bind_act));
            tvBindWx.setTextColor(UiUtils.getColor(R.color.maincolor));
            tvChangeWx.setTextColor(UiUtils.getColor(R.color.black));
            tvChangeWx.setText(UiUtils.getString(R.string.close_bind));
        } else {
            ivBindWx.setImageResource(R.drawable.unbind_wx);
            tvBindWx.setText(UiUtils.getString(R.string.unbind_act));
            tvBindWx.setTextColor(UiUtils.getColor(R.color.save_account));
            tvChangeWx.setTextColor(UiUtils.getColor(R.color.cornflower));
            tvChangeWx.setText(UiUtils.getString(R.string.bind_act));
        }
    }

    public final void updateQqView() {
        if ("1".equals(accountSecurity.qq)) {
            ivBindQq.setImageResource(R.drawable.bind_qq);
            tvBindQq.setText(UiUtils.getString(R.string.bind_act));
            tvBindQq.setTextColor(UiUtils.getColor(R.color.maincolor));
            tvChangeQq.setTextColor(UiUtils.getColor(R.color.black));
            tvChangeQq.setText(UiUtils.getString(R.string.close_bind));
        } else {
            ivBindQq.setImageResource(R.drawable.unbind_qq);
            tvBindQq.setText(UiUtils.getString(R.string.unbind_act));
            tvBindQq.setTextColor(UiUtils.getColor(R.color.save_account));
            tvChangeQq.setTextColor(UiUtils.getColor(R.color.cornflower));
            tvChangeQq.setText(UiUtils.getString(R.string.bind_act));
        }
    }

    public final void updateTwitterView() {
        if ("1".equals(accountSecurity.twitter)) {
            ivBindT.setImageResource(R.drawable.bind_t);
            tvBindT.setText(UiUtils.getString(R.string.bind_act));
            tvBindT.setTextColor(UiUtils.getColor(R.color.maincolor));
            tvChangeT.setTextColor(UiUtils.getColor(R.color.black));
            tvChangeT.setText(UiUtils.getString(R.string.close_bind));
        } else {
            ivBindT.setImageResource(R.drawable.unbind_t);
            tvBindT.setText(UiUtils.getString(R.string.unbind_act));
            tvBindT.setTextColor(UiUtils.getColor(R.color.save_account));
            tvChangeT.setTextColor(UiUtils.getColor(R.color.cornflower));
            tvChangeT.setText(UiUtils.getString(R.string.bind_act));
        }
    }

    public final void updateBindViews() {
        // Concatenating with "" turns uid into text whatever its type. setText then never receives
        // an int, which it would treat as a string resource id.
        tvUserName.setText("" + accountSecurity.uid);

        // 手机
        updatePhoneView();
        // 邮箱
        updateEmailView();
        // 微信
        updateWxView();
        // qq
        updateQqView();
        // 推特
        updateTwitterView();
        // facebook
        updateFacebookView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume also picks up changes made on the phone, email, password or
        // bind screens that this activity starts.
        refreshAccountInfo();
    }

}
