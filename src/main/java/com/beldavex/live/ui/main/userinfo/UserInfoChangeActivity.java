/*
 * Edits one profile field, chosen by the "edit_type" extra; that value sets the toolbar title, the
 * hint message and, for mobile, numeric input, while "edit_default" fills the box. Save trims the
 * text, rejects empty input, closes without a request when nothing changed, runs per-type checks
 * in submitChange and then sends the change through NetRequest. The inner callback updates the
 * locally stored user and finishes on success, or shows a toast on failure. editType and
 * changeText are shared fields that the callback reads after the request returns.
 */
package com.beldavex.live.ui.main.userinfo;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.bean.UserBean;

import org.json.JSONArray;

import app.net.callback.BaseResultCallback;
import app.util.LiveUtils;
import app.util.Logger;
import app.util.UiUtils;
import net.NetRequest;

public class UserInfoChangeActivity extends SimpleActivity {

    @BindView(R.id.et_user_info_edit)
    public EditText mEditText;
    @BindView(R.id.btn_edit_save)
    public Button mSave;
    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;
    @BindView(R.id.tool_bar)
    public Toolbar mToolBar;
    @BindView(R.id.tv_edit_info_message)
    public TextView mMessage;

    /**
     * Set once from the intent and read again by submitChange and the callback.
     */
    public String editType;
    public String defaultValue;
    public String changeText;


    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info_change;
    }

    @Override
    public void initView2() {
        UiUtils.setBold(mEditText, true);
        UiUtils.setBold(mSave, true);
        //class传递的数据
        Intent intent = getIntent();
        editType = intent.getStringExtra("edit_type");
        defaultValue = intent.getStringExtra("edit_default");
        // Any edit_type without its own case keeps this default title and leaves mMessage
        // untouched.
        String editTitle = getString(R.string.edit_account_fullname);
        switch (editType) {
            case "fullName":
                editTitle = getString(R.string.edit_account_fullname);
                mMessage.setText(getString(R.string.your_full_name));
                break;
            case "niceName":
                editTitle = getString(R.string.edit_account_nickname);
                mMessage.setText(getString(R.string.nickname_message));
                break;
            case "qq":
                editTitle = getString(R.string.edit_account_qq);
                break;
            case "weibo":
                editTitle = getString(R.string.edit_account_weibo);
                break;
            case "twitter":
                editTitle = getString(R.string.edit_account_tw);
                break;
            case "facebook":
                editTitle = getString(R.string.edit_account_fb);
                break;
            case "weChat":
                editTitle = getString(R.string.edit_account_wechat);
                break;
            case "skype":
                editTitle = getString(R.string.edit_account_Skype);
                break;
            case "link":
                editTitle = getString(R.string.edit_account_link);
                break;
            case "mobile":
                editTitle = getString(R.string.tele);
                mMessage.setText(getString(R.string.your_phone));
                // Numeric keyboard with the decimal flag; submitChange applies no format check for
                // mobile.
                mEditText.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            case "email":
                editTitle = getString(R.string.email);
                mMessage.setText(getString(R.string.your_email));
                break;
        }

        initToolbar(mToolBar, mToolbarTitle, editTitle, false);
        mEditText.setText(defaultValue);
    }

    @OnClick({R.id.iv_user_info_clear, R.id.btn_edit_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_user_info_clear:
                // Clears both text and hint, then moves focus to the box so the user can type
                // straight away.
                mEditText.setText("");
                mEditText.setHint("");
                mEditText.setFocusable(true);
                mEditText.setFocusableInTouchMode(true);
                mEditText.requestFocus();
                break;
            case R.id.btn_edit_save:
                // changeText is assigned inside the condition and reused by submitChange and the
                // callback; whitespace-only input trims to empty and gets the toast.
                if (TextUtils.isEmpty(changeText = mEditText.getEditableText().toString().trim())) {
                    UiUtils.showToast(getString(R.string.chat_null));
                    return;
                } else {
                    // The trimmed input is compared with the untrimmed default, e.g. default "Tom
                    // " and input "Tom " trims to "Tom", so a request is still sent.
                    if (defaultValue.equals(changeText)) {
                        finish();
                        return;
                    }
                    submitChange();
                }
                break;
        }
    }

    public final void submitChange() {
        // Counts UTF-16 chars of the trimmed text.
        int textLength = changeText.length();
        switch (editType) {
            case "email":
                if (!UiUtils.isEmail(changeText)) {
                    UiUtils.showToastById(R.string.email_error);
                    return;
                }
                break;
            case "niceName":
                // Nicknames pass only from 6 to 15 chars inclusive: 5 shows nickname_error, 16
                // shows nickname_long.
                if (textLength < 6) {
                    UiUtils.showToastById(R.string.nickname_error);
                    return;
                }
                if (textLength > 15) {
                    UiUtils.showToastById(R.string.nickname_long);
                    return;
                }
                break;
            case "fullName":
                // Full names allow up to 20 chars with no minimum here, because empty input was
                // already rejected.
                if (textLength > 20) {
                    UiUtils.showToastById(R.string.full_name_long);
                    return;
                }
                break;
        }
        Logger.logMessage(getClass().getName() + "==", "mChangeText=" + changeText);
        // Sends editType and changeText through LiveUtils.toJsonPair, together with the user's uid
        // and token.
        NetRequest.getInstance().changeUserInfo(LiveUtils.toJsonPair(editType, changeText), getUid(), getToken(), this, new UserInfoSubmitCallback(this));
    }

    /**
     * Inner (non-static) class, so it reads the activity's editType and changeText and calls the
     * activity's finish.
     */
    public class UserInfoSubmitCallback extends BaseResultCallback {

        public UserInfoSubmitCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(JSONArray jsonArray) {
            super.onSuccess(jsonArray);
            Logger.logMessage(getClass().getName() + "==", "UserInfoResult:" + jsonArray);
            UiUtils.showToastById(R.string.editsuccess);
            UserBean user = App.getInstance().loadUser();
            // Only niceName and fullName change the local copy, and fullName is written to the
            // signature field; for other types updateUser still stores the user unchanged.
            if (editType.equals("niceName")) {
                user.setUser_nicename(changeText);
            } else if (editType.equals("fullName")) {
                user.setSignature(changeText);
            }

            App.getInstance().updateUser(user);
            finish();
        }

        @Override
        public void onError(int statusCode, String message, String result) {
            super.onError(statusCode, message, result);
            // Four status codes get their own toast; any other code gets only the base class's
            // handling, and the screen stays open.
            switch (statusCode) {
                case 1114:
                    UiUtils.showToast(getString(R.string.nickname_exists));
                    break;
                case 1115:
                    UiUtils.showToast(getString(R.string.failure_to_modify));
                    break;
                case 1116:
                    UiUtils.showToast(getString(R.string.phone_modify_error));
                    break;
                case 1117:
                    UiUtils.showToast(getString(R.string.email_modify_error));
                    break;
            }
        }

        @Override
        public void onConnectionFailed(String message) {
            super.onConnectionFailed(message);
            // A connection failure shows a generic edit-failed toast and leaves the screen open so
            // the user can save again.
            UiUtils.showToastById(R.string.editfail);
        }
    }

}
