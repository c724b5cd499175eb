/*
 * Checks that the user knows the currently bound phone number or email before letting them rebind
 * it. Intent extras choose the mode and supply the current value; initView shows that value partly
 * masked, and the user must retype it in full. The submit view is enabled at 6 trimmed characters.
 * A case-insensitive match finishes this screen and opens BindNumberActivity with a TYPE extra for
 * the chosen mode, while a mismatch shows check_error.
 */
package com.beldavex.live.ui.accountSecurity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.ichinese.live.R;
import com.beldavex.live.base.mvpbase.SimpleActivity;

import app.util.AppUtils2;
import app.util.UiUtils;

public class ChangePhoneEmailActivity extends SimpleActivity {
    /**
     * Keys of the extras read by readIntentExtras; a caller must send PHONE or EMAIL to match the
     * mode given by ISPHONE.
     */
    public static final String EXTRA_PHONE = "PHONE";
    public static final String EXTRA_EMAIL = "EMAIL";
    public static final String EXTRA_IS_PHONE = "ISPHONE";
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.tool_bar)
    public Toolbar toolBar;
    @BindView(R.id.tv_info)
    public TextView tvInfo;
    @BindView(R.id.et_bind_number)
    public EditText etBindNumber;
    @BindView(R.id.iv_see_now_pwd)
    public ImageView ivSeeNowPwd;
    @BindView(R.id.tv_regiset)
    public TextView tvRegiset;
    @BindView(R.id.tv_bind_number)
    public TextView tvBindNumber;
    @BindView(R.id.tv_error_msg)
    public TextView tvErrorMsg;
    @BindView(R.id.rl_send_code_success)
    public RelativeLayout rlSendCodeSuccess;
    @BindView(R.id.tv_send_success)
    public TextView tvSendSuccess;

    /**
     * Filled by readIntentExtras before initView runs; only the value for the current mode is
     * read.
     */
    public boolean isPhone;
    public String email = null;
    public String phone = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_phone_email;
    }

    /**
     * readIntentExtras must run first, because initView branches on isPhone and dereferences phone
     * or email.
     */
    @Override
    public void initView2() {
        // 初始化数据
        readIntentExtras();
        // 初始化视图
        initView();
        // 设置监听器
        setupListeners();
    }

    private void initView() {
        if (isPhone) {
            initToolbar(toolBar, toolbarTitle, UiUtils.getString(R.string.change_bind_phone), false);
            tvInfo.setText(UiUtils.getString(R.string.unbind_not_use_account));
            etBindNumber.setHint(UiUtils.getString(R.string.now_login_phone));
            // Expects a non-null phone extra in phone mode; maskMiddle receives 3 and the full
            // length, and its result follows the first_show_bind_phone label after a space.
            String strContent = UiUtils.getString(R.string.first_show_bind_phone) + " " + AppUtils2.maskMiddle(3, phone.length(), phone);
            tvBindNumber.setText(strContent);
        } else {
            initToolbar(toolBar, toolbarTitle, UiUtils.getString(R.string.change_bind_email), false);
            tvInfo.setText(UiUtils.getString(R.string.unbind_not_use_account_email));
            etBindNumber.setHint(UiUtils.getString(R.string.now_login_email));

            String strContent = AppUtils2.maskTailShort(4, email.split("@")[0]);
            strContent = UiUtils.getString(R.string.first_show_bind_email) + " " + strContent + email.substring(email.indexOf("@"));
            tvBindNumber.setText(strContent);
        }
        // Stays disabled until the text watcher sees at least 6 trimmed characters.
        tvRegiset.setEnabled(false);
        tvRegiset.setBackgroundResource(R.drawable.shape_followed);
    }

    // 点击事件
    @OnClick({R.id.iv_see_now_pwd, R.id.tv_regiset})
    public void onViewClicked(View view) {
        // Submit runs verifyInput, so the comparison happens only on click and not while typing.
        switch (view.getId()) {
            case R.id.tv_regiset:
                verifyInput();
                break;
        }
    }

    // 校验是否正确
    public final void verifyInput() {
        String bindNumber = etBindNumber.getText().toString().trim();
        if (isPhone) {
            if (phone.toLowerCase().equals(bindNumber.toLowerCase())) {
                navigateToBindNumber();
            } else {
                tvErrorMsg.setVisibility(View.VISIBLE);
                tvErrorMsg.setText(UiUtils.getString(R.string.check_error));
            }
        } else {
            if (email.toLowerCase().equals(bindNumber.toLowerCase())) {
                navigateToBindNumber();
            } else {
                tvErrorMsg.setVisibility(View.VISIBLE);
                tvErrorMsg.setText(UiUtils.getString(R.string.check_error));
            }
        }
    }

    // 跳转到下一个activity
    public final void navigateToBindNumber() {
        // TYPE tells BindNumberActivity which mode to use: "TWO" for phone and "THERE" for email.
        Intent intent = new Intent(this, BindNumberActivity.class);
        if (isPhone) { // 绑定手机
            intent.putExtra("TYPE", "TWO");
        } else { // 绑定邮箱
            intent.putExtra("TYPE", "THERE");
        }
        // Finishing before starting the next activity takes this screen off the back stack, so
        // backing out of BindNumberActivity does not return here.
        ChangePhoneEmailActivity.this.finish();
        startActivity(intent);
    }

    // 获取传递的intent参数
    public final void readIntentExtras() {
        email = getIntent().getStringExtra(EXTRA_EMAIL);
        phone = getIntent().getStringExtra(EXTRA_PHONE);
        // A missing ISPHONE extra defaults to false, which selects the email mode.
        isPhone = getIntent().getBooleanExtra(EXTRA_IS_PHONE, false);
    }

    // 设置监听器
    public final void setupListeners() {
        // activity左上角的返回按钮
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangePhoneEmailActivity.this.finish();
            }
        });

        // 监听输入框的文本变化
        etBindNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String bindNumber = etBindNumber.getText().toString().trim();
                // The button is disabled while the trimmed
                // input is under 6 characters.
                if (bindNumber.length() < 6) {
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
}
