/*
 * Screen where the user enters a phone number, a verification code and an activation code to
 * activate the device. Tapping the get-code view runs getVerifyCode and tapping the activate view
 * runs activate. Each first calls checkInput, which shows an error tip for the first empty field
 * and hides the tip once the input passes, and then sends the field values through NetRequest with
 * a BaseResultCallback. initView2 finds the views and attaches the listeners, so it must run
 * before any click can be handled.
 */
package com.beldavex.live.now.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ichinese.live.R;
import com.beldavex.live.base.mvpbase.SimpleActivity;

import app.net.callback.BaseResultCallback;

import net.NetRequest;

import org.json.JSONArray;

public class ActiveDeviceActivity extends SimpleActivity implements View.OnClickListener {

    /**
     * Mode values for checkInput; any value other than MODE_GET_CODE is treated as activation
     * mode.
     */
    public static int MODE_GET_CODE = 0;
    public static int MODE_ACTIVATE = 1;
    public TextView tvTitle;
    public ImageView ivBack;
    public EditText etPhone;
    public EditText etVerifyCode;
    public EditText etActiveCode;
    public TextView tvGetVerifyCode;
    public TextView tvErrorTip;
    public TextView tvActive;

    @Override
    public void onClick(View view) {
        if (tvGetVerifyCode == view) {
            getVerifyCode();
        } else if (tvActive == view) {
            activate();
        }
    }

    /**
     * Only emptiness is checked, not format. In activation mode the fields are tested in the order
     * phone, verification code, activation code, and only the first empty one is reported. For
     * example, a filled phone with both codes empty shows the verification-code message.
     */
    public final boolean checkInput(int mode) {
        boolean result = true;
        if (mode == MODE_GET_CODE) {
            String phone = etPhone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                result = false;
                tvErrorTip.setVisibility(View.VISIBLE);
                tvErrorTip.setText("请输入正确的手机号");
            }
        } else {
            String phone = etPhone.getText().toString();
            String verifyCode = etVerifyCode.getText().toString();
            String activeCode = etActiveCode.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                result = false;
                tvErrorTip.setVisibility(View.VISIBLE);
                tvErrorTip.setText("请输入正确的手机号");
            } else if (TextUtils.isEmpty(verifyCode)) {
                result = false;
                tvErrorTip.setVisibility(View.VISIBLE);
                tvErrorTip.setText("请输入正确的验证码");
            } else if (TextUtils.isEmpty(activeCode)) {
                result = false;
                tvErrorTip.setVisibility(View.VISIBLE);
                tvErrorTip.setText("请输入正确的激活码");
            }
        }
        // Hides any tip left over from an earlier failed attempt once every field passes.
        if (result) {
            tvErrorTip.setVisibility(View.GONE);
        }

        return result;
    }

    public final void activate() {
        boolean result = checkInput(MODE_ACTIVATE);
        if (!result) {
            return;
        }
        // Loading is shown only after validation passes, so a rejected form never shows it.
        showLoading();
        String phone = etPhone.getText().toString();
        String verifyCode = etVerifyCode.getText().toString();
        String activeCode = etActiveCode.getText().toString();
        NetRequest.getInstance().submitMobileVerify(phone, verifyCode, activeCode, ActiveDeviceActivity.this, new BaseResultCallback(ActiveDeviceActivity.this) {

            // Only delegates to BaseResultCallback, so the response is handled entirely by that
            // base class.
            @Override
            public void onSuccess(JSONArray data) {
                super.onSuccess(data);
            }
        });
    }

    /**
     * Only the phone number is validated here, and no loading indicator is shown, unlike in
     * activate.
     */
    public final void getVerifyCode() {
        boolean result = checkInput(MODE_GET_CODE);
        if (!result) {
            return;
        }
        String phone = etPhone.getText().toString();
        NetRequest.getInstance().sendMobileCode(phone, ActiveDeviceActivity.this, new BaseResultCallback(ActiveDeviceActivity.this) {

            @Override
            public void onSuccess(JSONArray data) {
                super.onSuccess(data);
            }
        });
    }

    @Override
    public void initView2() {
        tvTitle = (TextView) findViewById(R.id.tv_titlebar_title);
        ivBack = (ImageView) findViewById(R.id.iv_titlebar_back);
        etPhone = (EditText) findViewById(R.id.edit_phone);
        etVerifyCode = (EditText) findViewById(R.id.edit_verify_code);
        etActiveCode = (EditText) findViewById(R.id.edit_active_code);
        tvGetVerifyCode = (TextView) findViewById(R.id.tv_get_verify_code);
        tvErrorTip = (TextView) findViewById(R.id.tv_error_tip);
        tvActive = (TextView) findViewById(R.id.tv_active);

        tvTitle.setText("激活");
        // onClick identifies the tapped view by reference, so only these two views, which get this
        // activity as their listener, trigger an action.
        tvActive.setOnClickListener(this);
        tvGetVerifyCode.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_active_device;
    }
}
