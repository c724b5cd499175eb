/*
 * Single-field profile editor. The intent supplies the title, the field type, a prompt text and
 * the starting value. On save, the input is checked against the length rules for its type and sent
 * to the server as one key/value pair. When the server replies with success, the locally stored
 * user is updated and the screen closes. editType and editText are captured in editSubmit and read
 * later by the callback, so the callback depends on editSubmit having run first.
 */
package com.beldavex.live.ui.main.userinfo;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.bean.UserBean;
import com.beldavex.live.widget.BlackTextView;
import com.beldavex.live.widget.ClearEditText;

import org.json.JSONArray;

import net.NetRequest;

import app.net.callback.BaseResultCallback;

import app.util.LiveUtils;
import app.util.Logger;
import app.util.UiUtils;

public class EditInfoActivity extends SimpleActivity implements View.OnClickListener {
    public static final String TAG = "EditInfoActivity";
    public static final String EDIT_TITLE_KEY = "EDIT_TITLE";
    public static final String EDIT_TYPE_KEY = "EDIT_TYPE";
    public static final String EDIT_LIMIT_KEY = "EDIT_LIMIT";
    public static final String EDIT_DEFAULT_KEY = "EDIT_DEFAULT";
    public static final String NICENAME_TYPE = "user_nicename";
    public static final String SIGNATURE_TYPE = "signature";
    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;
    @BindView(R.id.tool_bar)
    public Toolbar mToolBar;
    @BindView(R.id.edit_input)
    public ClearEditText mEditInput;
    @BindView(R.id.tv_prompt)
    public BlackTextView mTvPrompt;
    @BindView(R.id.btn_edit_save)
    public Button mBtnEditSave;
    /**
     * Kept from initView2 so that editSubmit can read the type extra at save time.
     */
    public Intent intent;
    /**
     * The server field name from the intent. It is also the key of the pair that gets sent.
     */
    public String editType;
    public String editText;




    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_edit_save:
                editSubmit();
                break;

        }
    }

    /**
     * A nickname must be 6 to 15 characters inclusive: 5 shows nickname_error, and 16 shows
     * nickname_long. A signature may be at most 20 characters, with no minimum. Any other type, or
     * a missing one, is sent with no check at all.
     */
    public final void editSubmit() {
        editType = intent.getStringExtra(EDIT_TYPE_KEY);
        editText = mEditInput.getText().toString();
        if (NICENAME_TYPE.equals(editType)) { //设置昵称
            if (editText.length()>15) {
                UiUtils.showToastById(R.string.nickname_long);
                return;
            }
            if (editText.length()<6) {
                UiUtils.showToastById(R.string.nickname_error);
                return;
            }

        }else if (SIGNATURE_TYPE.equals(editType)){ //设置个人签名,需要限定长度不能大于最大数
            if (editText.length()>20) { //如果输入的字符串长度大于了20,则提示太长了
                UiUtils.showToastById(R.string.sign_long);
                return;
            }
        }
        //直接提交数据
        NetRequest.getInstance().updateFields(LiveUtils.toJsonPair(editType , editText),getUid() , getToken() , this , new UpdateInfoCallback(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit;
    }


    @Override
    public void initView2() {
        // The save button is wired here by hand; the binding class sets up no click listener for
        // it.
        mBtnEditSave.setOnClickListener(this);

        intent = getIntent();
        //设置标题

        initToolbar(mToolBar, mToolbarTitle, intent.getStringExtra(EDIT_TITLE_KEY), false);

        //输入框默认内容
        String editDefault = intent.getStringExtra(EDIT_DEFAULT_KEY);
        // A missing default extra leaves the input empty.
        mEditInput.setText(editDefault);

        //设置提示语
        String editLimit = intent.getStringExtra(EDIT_LIMIT_KEY);
        mTvPrompt.setText(editLimit);

    }


    /**
     * An inner class, so it can read editType and editText and finish the activity that sent the
     * request.
     */
    public class UpdateInfoCallback extends BaseResultCallback {
        public UpdateInfoCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(JSONArray jsonArray) {
            super.onSuccess(jsonArray);
            Logger.logMessage(TAG, "UserInfoResult:" + jsonArray);
            UiUtils.showToastById(R.string.editsuccess);
            //成功更新个人信息,直接更新本地信息并finish
            UserBean userBean = App.getInstance().loadUser();
            // Only the two known types change the bean. For any other type, the stored user is
            // saved back unchanged, even though the server accepted the field.
            if (editType.equals(NICENAME_TYPE)) {
                userBean.setUser_nicename(editText);
            } else if (editType.equals(SIGNATURE_TYPE)){
                userBean.setSignature(editText);
            }
            App.getInstance().updateUser(userBean);
            EditInfoActivity.this.finish();
        }

        /**
         * On a connection failure the screen stays open with the typed text in place, so the user
         * can press save again.
         */
        @Override
        public void onConnectionFailed(String errorType) {
            super.onConnectionFailed(errorType);
            UiUtils.showToastById(R.string.editfail);
        }
    }
}
