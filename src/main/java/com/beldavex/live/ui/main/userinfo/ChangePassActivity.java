/*
 * Lets the current user change the password through three input fields and a button whose look
 * follows whether all three are filled. On click a local check runs first, and then an
 * updatePassword request is sent. On success the inputs are cleared, every activity is closed, the
 * session is reset and the login screen opens in a new task. The text watchers and
 * updateButtonState share the three filled flags.
 */
package com.beldavex.live.ui.main.userinfo;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;


import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.ui.login.act.LoginMainActivity;
import com.beldavex.live.widget.ClearEditText;

import app.net.callback.BaseResultCallback;
import net.NetRequest;

import org.json.JSONArray;

import app.util.Logger;
import app.util.UiUtils;

/**
 * 修改密码
 */
public class ChangePassActivity extends SimpleActivity {

    public static final String TAG = "ChangePassActivity";
    @BindView(R.id.tool_bar)
    public Toolbar mToolBar;
    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;
    @BindView(R.id.et_change_oldpw)
    public ClearEditText mEtChangeOldpw;
    @BindView(R.id.et_change_pw)
    public ClearEditText mEtChangePw;
    @BindView(R.id.et_change_pwre)
    public ClearEditText mEtChangePwre;
    @BindView(R.id.btn_change_now)
    public Button mBtnChangeNow;
    /**
     * These boxed flags are null until initView2 sets them to false. updateButtonState unboxes
     * them, so it must not run before that.
     */
    public Boolean oldPwFilled;
    public Boolean newPwFilled;
    public Boolean confirmPwFilled;
    public Boolean flagUnused;

    /**
     * Only the button's background and text colour change. The button stays clickable whatever the
     * flags say, and checkInput is what blocks an incomplete submit.
     */
    public final void updateButtonState() {
        if (oldPwFilled && newPwFilled && confirmPwFilled) {
            mBtnChangeNow.setBackgroundResource(R.drawable.sele_btn_base_back);
            mBtnChangeNow.setTextColor(UiUtils.getColor(R.color.sele_color_singin));
        } else {
            mBtnChangeNow.setBackgroundResource(R.drawable.shape_btn_back_disable);
            mBtnChangeNow.setTextColor(UiUtils.getColor(R.color.mainTextcolor));
        }
    }

    @OnClick({R.id.btn_change_now})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_change_now) {
            // checkInput returns true when the input is rejected, so true means stop here.
            if (checkInput()) {
                return;
            }
            String oldpawsword = mEtChangeOldpw.getText().toString();
            String newpassword = mEtChangePw.getText().toString();
            String confirmpassword = mEtChangePwre.getText().toString();
            // All three values are sent to the server exactly as typed, the confirmation included.
            NetRequest.getInstance().updatePassword(getUid(), getToken(), oldpawsword, newpassword, confirmpassword, activity, new ChangePassCallback(activity));
        }
    }


    /**
     * Returns true and shows a toast for the first problem found, checked in this order: no
     * network, an empty old, new or confirm field, then a confirm value that differs from the new
     * one. Focus moves to the field at fault. For example, new "abc1" with confirm "abc2" clears
     * the confirm field, whose watcher then sets confirmPwFilled to false and returns the button
     * to its inactive look.
     */
    public final boolean checkInput() {
        if (!app.util.NetworkUtil.isNetworkAvailable(UiUtils.getAppContext())) {
            UiUtils.showToastById(R.string.tip_no_internet);
            return true;
        }
        if (mEtChangeOldpw.length() == 0) {
            UiUtils.showToastById(R.string.changepass_et_error1);
            UiUtils.requestFocusDelayed(mEtChangeOldpw);
            return true;
        } else if (mEtChangePw.length() == 0) {
            UiUtils.showToastById(R.string.changepass_et_error2);
            UiUtils.requestFocusDelayed(mEtChangePw);
            return true;
        } else if (mEtChangePwre.length() == 0) {
            UiUtils.showToastById(R.string.login_et_error3);
            UiUtils.requestFocusDelayed(mEtChangePwre);
            return true;
        } else if (!mEtChangePwre.getText().toString().equals(mEtChangePw.getText().toString())) {
            mEtChangePwre.setText("");
            UiUtils.showToastById(R.string.register_et_error2);
            UiUtils.requestFocusDelayed(mEtChangePwre);
            return true;
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_pass;
    }

    /**
     * The flags are reset before the watchers are added, because every watcher calls
     * updateButtonState, which needs non-null flags.
     */
    @Override
    public void initView2() {
        initToolbar(mToolBar, mToolbarTitle, UiUtils.getString(R.string.change_pass),false);

        oldPwFilled = false;
        newPwFilled = false;
        confirmPwFilled = false;

        mEtChangeOldpw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Follows the field, so emptying it later returns the button to its inactive look.
                oldPwFilled = mEtChangeOldpw.length() > 0;
                updateButtonState();
            }
        });

        mEtChangePw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                newPwFilled = mEtChangePw.length() > 0;
                updateButtonState();
            }
        });

        mEtChangePwre.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                confirmPwFilled = mEtChangePwre.length() > 0;
                updateButtonState();
            }
        });

    }

    /**
     * As an inner class it reads the activity's fields and calls finish on the activity directly.
     */
    public class ChangePassCallback extends BaseResultCallback {

        public ChangePassCallback(Context context) {
            super(context);
        }

        @Override
        public void onConnectionFailed(String msg) {
            // This does not call super, so a connection failure only shows this toast. Server
            // errors go to the inherited onError, which is not overridden here.
            UiUtils.showToastById(R.string.net_request_error);
        }

        @Override
        public void onSuccess(JSONArray array) {
            super.onSuccess(array);
            Logger.logMessage(TAG, "ChangePassResult:" + array);
            // Clearing the fields runs their watchers, which set all three flags back to false.
            mEtChangeOldpw.setText("");
            mEtChangePw.setText("");
            mEtChangePwre.setText("");
            UiUtils.showToast(UiUtils.getString(R.string.changepass_success));
            UiUtils.hideKeyboard(ChangePassActivity.this.activity);   //隐藏软键盘
            finish();

            // finishAllActivities closes the rest of the stack. The login screen is then started
            // from the application object, which is not an Activity, so FLAG_ACTIVITY_NEW_TASK is
            // required.
            App.getInstance().finishAllActivities();
            App.getInstance().resetSession();
            Intent intent = new Intent(App.getInstance(), LoginMainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.getInstance().startActivity(intent);
        }

    }
}
