/*
 * On open, marks the gender of the cached user. A tap marks the new choice at once and sends it to
 * the server; the cached user changes only after success, and a failure restores the marks from
 * the cache. The screen closes only after a successful save.
 */
package com.beldavex.live.ui.main.userinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.bean.UserBean;

import net.NetRequest;

import org.json.JSONArray;

import app.net.callback.BaseResultCallback;
import app.util.LiveUtils;
import app.util.UiUtils;

/**
 * Choose the gender ("1" male, "2" female): the current one is marked; a tap saves the choice
 * (User.changeUserInfo), stores it in the cached user and closes the screen.
 */
public class UserChangeSexActivity extends SimpleActivity {
    /**
     * These codes are both sent to the server and compared with UserBean.getSex.
     */
    public static final String SEX_MALE = "1";
    public static final String SEX_FEMALE = "2";

    @BindView(R.id.iv_change_sex_male)
    public ImageView mIvMale;
    @BindView(R.id.iv_change_sex_female)
    public ImageView mIvFemale;
    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;
    @BindView(R.id.tool_bar)
    public Toolbar mToolBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_sex;
    }

    @Override
    public void initView2() {
        initToolbar(mToolBar, mToolbarTitle, getString(R.string.change_sex_title), false);
        showSex(App.getInstance().loadUser().getSex());
    }

    public final void showSex(String sex) {
        // Any value other than the two codes, null included, leaves both choices unmarked.
        mIvMale.setSelected(SEX_MALE.equals(sex));
        mIvFemale.setSelected(SEX_FEMALE.equals(sex));
    }

    @OnClick({R.id.iv_change_sex_male, R.id.iv_change_sex_female})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_change_sex_male:
                changeSex(SEX_MALE);
                break;
            case R.id.iv_change_sex_female:
                changeSex(SEX_FEMALE);
                break;
            default:
                break;
        }
    }

    public final void changeSex(final String sex) {
        // The choice is marked before the server answers; both failure paths undo it from the
        // cached user.
        showSex(sex);
        // Only the sex field is sent, as a JSON pair built by LiveUtils.toJsonPair.
        NetRequest.getInstance().changeUserInfo(LiveUtils.toJsonPair("sex", sex), App.getInstance().getUid(),
                App.getInstance().getToken(), this, new BaseResultCallback(this) {
                    @Override
                    public void onSuccess(JSONArray result) {
                        super.onSuccess(result);
                        UserBean loginUser = App.getInstance().loadUser();
                        loginUser.setSex(sex);
                        App.getInstance().updateUser(loginUser);
                        UiUtils.showToastById(R.string.editsuccess);
                        // The screen closes only here; after a failure it stays open so the user
                        // can try again.
                        finish();
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg, String errorMsg1) {
                        super.onError(errorCode, errorMsg, errorMsg1);
                        // An error only restores the marks, while a connection failure also shows
                        // a toast.
                        showSex(App.getInstance().loadUser().getSex());
                    }

                    @Override
                    public void onConnectionFailed(String error) {
                        super.onConnectionFailed(error);
                        showSex(App.getInstance().loadUser().getSex());
                        UiUtils.showToastById(R.string.change_sex_error);
                    }
                });
    }
}
