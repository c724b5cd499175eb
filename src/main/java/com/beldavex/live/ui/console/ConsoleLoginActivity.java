/*
 * Shows a refresh icon that, when tapped, spins while it re-sends the console login with
 * credentials from the launching intent. It opens ConsoleActivity only if the server reports a
 * live show in progress. initView2 reads the extras, finds the icon and builds the animation, then
 * attaches the click listener; the order matters because the listener uses all three. The
 * animating flag, set and cleared by the animation listener, stops a second request from starting
 * while one is spinning, and each LoginCallback outcome clears the animation.
 */
package com.beldavex.live.ui.console;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.ichinese.live.R;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.bean.ConsoleBean;

import app.login.LoginPresenter;
import app.net.callback.BaseResultCallback;
import app.util.UiUtils;
import net.NetRequest;

import org.json.JSONArray;
import org.json.JSONException;

public class ConsoleLoginActivity extends SimpleActivity {
    public ImageView refreshIcon;
    public Animation animation;
    public String userName;
    public String password;

    /**
     * Must run before bindRefreshClick, which dereferences refreshIcon and starts animation.
     */
    private void initView() {
        refreshIcon = (ImageView) findViewById(R.id.iv_connection_refresh);
        initRotateAnimation();
    }

    /**
     * True between the animation's start and end callbacks; it gates the click handler.
     */
    public boolean animating;

    public final void initRotateAnimation() {
        // One full turn about the icon's own center (pivot 0.5, 0.5 relative to itself) every 1000
        // ms.
        animation = new RotateAnimation(0F, 360F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        animation.setDuration(1000);
        animation.setInterpolator(new LinearInterpolator());                // 匀速
        // Never stops by itself; only clearAnimation in the callback ends it.
        animation.setRepeatCount(Animation.INFINITE);                        // 无限循环数
        animation.setFillAfter(true);                                        //停留在最终动画结束界面

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public final void readIntentExtras() {
        // Read once; each refresh reuses these values.
        userName = getIntent().getStringExtra(LoginPresenter.KEY_CONSOLE_NAME);
        password = getIntent().getStringExtra(LoginPresenter.KEY_CONSOLE_PASS);
    }

    public final void bindRefreshClick() {
        refreshIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 开启动画
                if (!animating) {
                    // The spin starts before the request, so animating is set once the animation
                    // begins and further taps are ignored until it ends.
                    refreshIcon.startAnimation(animation);
                    // checkOpen is passed as true, so a successful reply is always inspected for
                    // an open show.
                    NetRequest.getInstance().login(userName, password, activity, new LoginCallback(activity,true,userName,password));
                }
            }
        });
    }

    @Override
    public void initView2() {
        readIntentExtras();
        initView();
        bindRefreshClick();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_console_login;
    }

    /**
     * Stops the spinner on each outcome; on success with checkOpen set, it decides whether to open
     * the console.
     */
    public class LoginCallback extends BaseResultCallback {
        public final boolean checkOpen;
        public final String account;
        public final String loginPassword;

        public LoginCallback(Context context, boolean checkOpen, String account, String loginPassword) {
            super(context);
            this.checkOpen = checkOpen;
            this.account = account;
            this.loginPassword = loginPassword;
        }

        @Override
        public void onSuccess(JSONArray jsonArray) {
            super.onSuccess(jsonArray);
            refreshIcon.clearAnimation();
            try {
                if(checkOpen){
                    // Only the first element of the reply array is parsed, as a ConsoleBean.
                    ConsoleBean userBean = SimpleActivity.gson.fromJson(jsonArray.getString(0), ConsoleBean.class);
                    // For example, show_begin "" or "0" gives the not-open toast, while any other
                    // value launches ConsoleActivity.
                    if (TextUtils.isEmpty(userBean.liveInfo.show_begin) || "0".equals(userBean.liveInfo.show_begin)){ //当前无正在进行中的直播
                        UiUtils.showToast(UiUtils.getString(R.string.live_not_open));
                    }else {
                        Intent intent = new Intent(ConsoleLoginActivity.this.activity, ConsoleActivity.class);
                        // The parsed bean and both credentials are forwarded to the console
                        // screen.
                        intent.putExtra(LoginPresenter.KEY_CONSOLE_BEAN, userBean);
                        intent.putExtra(LoginPresenter.KEY_CONSOLE_NAME, account);
                        intent.putExtra(LoginPresenter.KEY_CONSOLE_PASS, loginPassword);
                        ConsoleLoginActivity.this.activity.startActivity(intent);
                    }
                }
            } catch (JSONException e) {
                // A reply whose first element cannot be read gets the same not-open toast as the
                // other failures.
                e.printStackTrace();
                UiUtils.showToast(UiUtils.getString(R.string.live_not_open));
            }

        }

        @Override
        public void onError(int errorCode, String msg, String url) {
            super.onError(errorCode, msg, url);
            // Server errors and connection failures both stop the spinner and show the not-open
            // message.
            refreshIcon.clearAnimation();
            UiUtils.showToast(UiUtils.getString(R.string.live_not_open));
        }

        @Override
        public void onConnectionFailed(String url) {
            super.onConnectionFailed(url);
            refreshIcon.clearAnimation();
            UiUtils.showToast(UiUtils.getString(R.string.live_not_open));
        }
    }

}
