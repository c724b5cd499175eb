/*
 * Lets a logged-in user change the login password by typing the current password, a new one and
 * the new one again. Three text watchers apply one shared rule: the submit view is enabled only
 * when all three trimmed fields reach 6 characters. A click then runs submitChangePassword, which
 * checks for empty fields and a match before calling NetRequest.updateLoginPassword with the App's
 * uid and token. ChangePasswordCallback either reports the result in tvErrorMsg or shows the
 * success panel and finishes the activity 500 ms later through handler. Each eye icon flips its
 * own visibility flag and reapplies that field's transformation method.
 */
package com.beldavex.live.ui.accountSecurity;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.base.mvpbase.SimpleActivity;

import java.lang.ref.WeakReference;

import org.json.JSONArray;

import app.net.callback.BaseResultCallback;
import net.NetRequest;
import app.util.UiUtils;

public class ChangePasswordActivity extends SimpleActivity {
    public static final String TAG = "ChangePasswordActivity";
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.tool_bar)
    public Toolbar toolBar;
    @BindView(R.id.et_old_pwd)
    public EditText etOldPwd;
    @BindView(R.id.iv_see_now_pwd)
    public ImageView ivSeeNowPwd;
    @BindView(R.id.et_new_pwd)
    public EditText etNewPwd;
    @BindView(R.id.iv_see_new_pwd)
    public ImageView ivSeeNewPwd;
    @BindView(R.id.et_new_again_pwd)
    public EditText etNewAgainPwd;
    @BindView(R.id.iv_see_again_pwd)
    public ImageView ivSeeAgainPwd;
    @BindView(R.id.tv_regiset)
    public TextView tvRegiset;
    @BindView(R.id.tv_error_msg)
    public TextView tvErrorMsg;
    @BindView(R.id.rl_send_code_success)
    public RelativeLayout rlSendCodeSuccess;
    @BindView(R.id.tv_send_success)
    public TextView tvSendCodeSuccess;

    /**
     * Each flag is true while its field shows plain text and false while it is masked; initView
     * sets all three to true, so the fields start readable.
     */
    public boolean visibilityOldPwd = false;
    public boolean visibilityNewPwd = false;
    public boolean visibilityAgainPwd = false;
    /**
     * Created in initView; used to post the delayed finish after a successful change, and emptied
     * in onDestroy.
     */
    public ActivityHandler handler;

    /**
     * Static accessor that the inner callback uses to reach the activity's handler.
     */
    public static ActivityHandler getHandler(ChangePasswordActivity che) {
        return che.handler;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_passworld;
    }

    @Override
    public void initView2() {
        initView();
        setupListeners();
    }

    private void initView() {
        initToolbar(toolBar, toolbarTitle, UiUtils.getString(R.string.change_passworld), false);
        // Submit starts disabled with the inactive background; only the text watchers registered
        // in setupListeners can enable it.
        tvRegiset.setEnabled(false);
        tvRegiset.setBackgroundResource(R.drawable.shape_followed);
        // Setting the flag alone changes nothing on screen; the following update call is what
        // applies the transformation and the icon.
        visibilityOldPwd = true;
        updateOldPwdVisibility();

        visibilityNewPwd = true;
        updateNewPwdVisibility();

        visibilityAgainPwd = true;
        updateAgainPwdVisibility();

        // Must exist before any success callback posts to it and before onDestroy clears it.
        handler = new ActivityHandler(this);
    }

    /**
     * Holds the activity only weakly and adds no message handling, so it serves as a plain queue
     * for the delayed finish Runnable.
     */
    public class ActivityHandler extends Handler {
        public final WeakReference<ChangePasswordActivity> activityRef;

        public ActivityHandler(ChangePasswordActivity activity) {
            activityRef = new WeakReference<ChangePasswordActivity>(activity);
        }
    }

    /**
     * Shared click entry for the submit view and the three eye icons, dispatched by view id; each
     * eye case toggles its flag and then redraws only that field.
     */
    @OnClick({R.id.tv_regiset, R.id.iv_see_now_pwd, R.id.iv_see_new_pwd, R.id.iv_see_again_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_regiset:
                submitChangePassword();
                break;
            case R.id.iv_see_again_pwd:
                visibilityAgainPwd = !visibilityAgainPwd;
                updateAgainPwdVisibility();
                break;
            case R.id.iv_see_new_pwd:
                visibilityNewPwd = !visibilityNewPwd;
                updateNewPwdVisibility();
                break;
            case R.id.iv_see_now_pwd:
                visibilityOldPwd = !visibilityOldPwd;
                updateOldPwdVisibility();
                break;

        }
    }

    /**
     * Validation runs in a fixed order and shows only the first failure: empty current password,
     * empty new password, then an empty or mismatched repeat. For example, old "secret1", new
     * "newpass1" and repeat "newpass2" pass the first two checks but fail the third, which shows
     * register_et_error2. All values are trimmed, so surrounding spaces are neither compared nor
     * sent.
     */
    public final void submitChangePassword() {
        String strNewPwd = etNewPwd.getText().toString().trim();
        String strAgainPwd = etNewAgainPwd.getText().toString().trim();
        String strOldPwd = etOldPwd.getText().toString().trim();
        if (TextUtils.isEmpty(strOldPwd)){
            tvErrorMsg.setVisibility(View.VISIBLE);
            tvErrorMsg.setText(UiUtils.getString(R.string.now_login_pwd_not_null));
        } else if(TextUtils.isEmpty(strNewPwd)){
            tvErrorMsg.setVisibility(View.VISIBLE);
            tvErrorMsg.setText(UiUtils.getString(R.string.new_pwd_not_null));
        } else  if(TextUtils.isEmpty(strAgainPwd)||!(strNewPwd.equals(strAgainPwd))){
            tvErrorMsg.setVisibility(View.VISIBLE);
            tvErrorMsg.setText(UiUtils.getString(R.string.register_et_error2));
        } else{//请求修改密码
            // Sends the uid and token from App plus the three trimmed passwords, with this
            // activity as context; ChangePasswordCallback handles success, server error and
            // connection failure.
            NetRequest.getInstance().updateLoginPassword(App.getInstance().getUid(), App.getInstance().getToken(), strOldPwd, strNewPwd, strAgainPwd, this,new ChangePasswordCallback(this));
        }
    }


    public final void setupListeners() {
        // The toolbar's navigation icon simply closes the screen without submitting anything.
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        /**
         * 现登录密码的输入监听
         */
        etOldPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String strNewPwd = etNewPwd.getText().toString().trim();
                String strAgainPwd = etNewAgainPwd.getText().toString().trim();
                String strOldPwd = etOldPwd.getText().toString().trim();
                // All three fields, including the edited one, need at least 6 trimmed characters.
                if ((strOldPwd.length() < 6) || (strNewPwd.length() < 6) || (strAgainPwd.length() < 6)) {
                    tvRegiset.setEnabled(false);
                    tvRegiset.setBackgroundResource(R.drawable.shape_followed);
                } else {
                    tvRegiset.setEnabled(true);
                    tvRegiset.setBackgroundResource(R.drawable.shape_following);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        /**
         * 新登录密码的输入监听
         */
        etNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the current-password watcher, so editing any one field re-evaluates
                // the button against all three; for example, new and repeat at 8 characters with
                // the current password at 5 keeps it disabled.
                String strNewPwd = etNewPwd.getText().toString().trim();
                String strAgainPwd = etNewAgainPwd.getText().toString().trim();
                String strOldPwd = etOldPwd.getText().toString().trim();
                if ((strNewPwd.length() < 6) || (strOldPwd.length() < 6) || (strAgainPwd.length() < 6)) {
                    tvRegiset.setEnabled(false);
                    tvRegiset.setBackgroundResource(R.drawable.shape_followed);
                } else {
                    tvRegiset.setEnabled(true);
                    tvRegiset.setBackgroundResource(R.drawable.shape_following);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        /**
         * 新登录密码再次输入的输入监听
         */
        etNewAgainPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Third copy of the same rule; the three must stay in sync, since whichever field
                // was edited last decides the button state.
                String strNewPwd = etNewPwd.getText().toString().trim();
                String strAgainPwd = etNewAgainPwd.getText().toString().trim();
                String strOldPwd = etOldPwd.getText().toString().trim();
                if ((strAgainPwd.length() < 6) || (strNewPwd.length() < 6) || (strOldPwd.length() < 6)) {
                    tvRegiset.setEnabled(false);
                    tvRegiset.setBackgroundResource(R.drawable.shape_followed);
                } else {
                    tvRegiset.setEnabled(true);
                    tvRegiset.setBackgroundResource(R.drawable.shape_following);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * HideReturnsTransformationMethod shows the characters and PasswordTransformationMethod masks
     * them; the text length is read first so the cursor can be put back at the end after the
     * method is swapped.
     */
    public void updateAgainPwdVisibility() {
        String pwd = etNewAgainPwd.getText().toString();
        if (visibilityAgainPwd) {
            etNewAgainPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ivSeeAgainPwd.setImageResource(R.drawable.see_pwd);
        } else {
            etNewAgainPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivSeeAgainPwd.setImageResource(R.drawable.not_see_pwd);
        }
        etNewAgainPwd.setSelection(pwd.length());
    }

    /**
     * Same pattern as updateAgainPwdVisibility, applied to the new-password field and its eye
     * icon.
     */
    public void updateNewPwdVisibility() {
        String pwd = etNewPwd.getText().toString();
        if (visibilityNewPwd) {
            etNewPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ivSeeNewPwd.setImageResource(R.drawable.see_pwd);
        } else {
            etNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivSeeNewPwd.setImageResource(R.drawable.not_see_pwd);
        }
        etNewPwd.setSelection(pwd.length());
    }

    /**
     * Same pattern for the current-password field, whose eye icon is ivSeeNowPwd.
     */
    public void updateOldPwdVisibility() {
        String pwd = etOldPwd.getText().toString();
        if (visibilityOldPwd) {
            etOldPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ivSeeNowPwd.setImageResource(R.drawable.see_pwd);
        } else {
            etOldPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivSeeNowPwd.setImageResource(R.drawable.not_see_pwd);
        }
        etOldPwd.setSelection(pwd.length());
    }

    /**
     * Non-static inner class, so it reaches the activity's views and finish directly; each handler
     * calls the base implementation first, then dismissProgressDialog, then updates the screen.
     */
    public class ChangePasswordCallback extends BaseResultCallback {

        public ChangePasswordCallback(Context con) {
            super(con);
        }

        @Override
        public void onSuccess(JSONArray array) {
            super.onSuccess(array);
            dismissProgressDialog();
            // INVISIBLE rather than GONE keeps the error line's space in the layout while the
            // success panel is shown.
            tvErrorMsg.setVisibility(View.INVISIBLE);
            rlSendCodeSuccess.setVisibility(View.VISIBLE);
            // The 500 ms delay leaves the success panel on screen briefly before the activity
            // closes; onDestroy drops this Runnable if the screen is destroyed first.
            getHandler(ChangePasswordActivity.this).postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 500);
        }

        @Override
        public void onError(int errorNo, String strMsg, String response) {
            super.onError(errorNo, strMsg, response);
            dismissProgressDialog();
            tvErrorMsg.setVisibility(View.VISIBLE);
            // Shows the raw response string rather than strMsg.
            tvErrorMsg.setText(response);
        }

        @Override
        public void onConnectionFailed(String error) {
            super.onConnectionFailed(error);
            dismissProgressDialog();
            tvErrorMsg.setVisibility(View.VISIBLE);
            tvErrorMsg.setText(error);
        }
    }

    @Override
    public void onDestroy() {
        // Passing null removes every pending callback and message, so the delayed finish cannot
        // run after destruction.
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
