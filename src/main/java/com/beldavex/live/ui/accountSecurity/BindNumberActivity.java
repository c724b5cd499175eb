/*
 * Lets the user enter a new email address or phone number to bind or change, checks it with the
 * server, and on success passes it to CheckAndBindActivity. initView2 reads the mode string from
 * the intent, lays out the screen for that mode and wires the listeners. The phone modes show the
 * country picker and the email modes hide it. The send button stays disabled until the input is
 * long enough. Tapping it calls NetRequest with the trimmed input and a SendCodeCallback, which
 * either shows an error or finishes this screen and opens the next one with the same mode and
 * input.
 */
package com.beldavex.live.ui.accountSecurity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.ichinese.live.R;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.widget.popup.ChangeCountryPopup;

import org.json.JSONArray;

import razerdp.basepopup.BasePopupWindow;

import net.NetRequest;
import app.net.callback.BaseResultCallback;
import app.util.Logger;
import app.util.UiUtils;

/**
 * 绑定新邮箱、新手机
 */
public class BindNumberActivity extends SimpleActivity {
    /**
     * Tag used when logging the server response in SendCodeCallback.
     */
    public static final String TAG = "BindNumberActivity";
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.tool_bar)
    public Toolbar toolBar;
    @BindView(R.id.tv_info)
    public TextView tvInfo;
    @BindView(R.id.tv_sel_contry)
    public TextView tvSelContry;
    @BindView(R.id.ll_sel_contry)
    public LinearLayout llSelContry;
    @BindView(R.id.tv_contry_code)
    public TextView tvContryCode;
    @BindView(R.id.v_contry)
    public View vContry;
    @BindView(R.id.et_regiester_type)
    public EditText etRegiesterType;
    @BindView(R.id.iv_close_number)
    public ImageView ivCloseNumber;
    @BindView(R.id.tv_regiset)
    public TextView tvRegiset;
    @BindView(R.id.tv_error_msg)
    public TextView tvErrorMsg;
    @BindView(R.id.tv_send_success)
    public TextView tvSendSuccess;
    @BindView(R.id.rl_send_code_success)
    public RelativeLayout rlSendCodeSuccess;
    /**
     * Created in setupListeners and shown by a tap on the country row, so that tap works only
     * after initView2 has run.
     */
    public ChangeCountryPopup countryPopup;
    public boolean countryEnabledFlag = true;
    /**
     * true selects the China labels and false the United States labels. Only the popup's selection
     * listener changes it.
     */
    public boolean chineseFlag = true;

    //绑定邮箱
    public static final String TYPE_BIND_EMAIL = "ZERO";
    //绑定手机
    public static final String TYPE_BIND_PHONE = "ONE";
    //修改绑定手机
    public static final String TYPE_CHANGE_PHONE = "TWO";

    /**
     * Mode for changing an already bound email. initView's switch compares the four mode strings
     * by value, and the same value is passed on to CheckAndBindActivity.
     */
    public static final String TYPE_CHANGE_EMAIL = "THERE";
    /**
     * Intent extra key holding one of the four mode strings. goToCheckAndBind writes the mode
     * under the same literal key "TYPE".
     */
    public static final String EXTRA_TYPE = "TYPE";
    /**
     * Mode read from the intent. A value that matches none of the four constants skips every
     * branch of initView, so the title, hint and country row keep their layout defaults.
     */
    public String bindType;

    /**
     * readIntentType must run first because initView switches on bindType. setupListeners creates
     * the popup that the country-row tap needs.
     */
    @Override
    public void initView2() {
        readIntentType();
        initView();
        setupListeners();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_number;
    }

    private void initView() {
        //绑定新邮箱绑定新手机邮箱
        switch (bindType) {
            // Both phone modes show the country row, the code label and the divider view. The
            // email modes hide all three with GONE so they take no space.
            case TYPE_BIND_PHONE:
                initToolbar(toolBar, toolbarTitle, UiUtils.getString(R.string.bind_phone), false);
                tvInfo.setText(UiUtils.getString(R.string.please_enter_bind_phone));
                llSelContry.setVisibility(View.VISIBLE);
                tvContryCode.setVisibility(View.VISIBLE);
                vContry.setVisibility(View.VISIBLE);
                etRegiesterType.setHint(UiUtils.getString(R.string.please_enter_phone));
                break;
            case TYPE_CHANGE_PHONE:
                initToolbar(toolBar, toolbarTitle, UiUtils.getString(R.string.change_bind_phone), false);
                tvInfo.setText(UiUtils.getString(R.string.please_enter_bind_new_phone));
                llSelContry.setVisibility(View.VISIBLE);
                tvContryCode.setVisibility(View.VISIBLE);
                vContry.setVisibility(View.VISIBLE);
                etRegiesterType.setHint(UiUtils.getString(R.string.please_enter_phone));
                break;
            case TYPE_BIND_EMAIL:
                initToolbar(toolBar, toolbarTitle, UiUtils.getString(R.string.bind_email), false);
                tvInfo.setText(UiUtils.getString(R.string.please_enter_bind_email));
                llSelContry.setVisibility(View.GONE);
                tvContryCode.setVisibility(View.GONE);
                vContry.setVisibility(View.GONE);
                etRegiesterType.setHint(UiUtils.getString(R.string.please_enter_email));
                break;
            case TYPE_CHANGE_EMAIL:
                initToolbar(toolBar, toolbarTitle, UiUtils.getString(R.string.change_bind_email), false);
                tvInfo.setText(UiUtils.getString(R.string.please_enter_bind_new_email));
                llSelContry.setVisibility(View.GONE);
                tvContryCode.setVisibility(View.GONE);
                vContry.setVisibility(View.GONE);
                etRegiesterType.setHint(UiUtils.getString(R.string.please_enter_email));
                break;
        }


        // The button starts disabled with the followed background, and only the text watcher can
        // enable it.
        tvRegiset.setEnabled(false);
        tvRegiset.setBackgroundResource(R.drawable.shape_followed);

    }


    /**
     * 发送验证码
     */
    public final void requestSendCode() {
        // Trimmed so surrounding spaces neither count toward the input nor reach the server. The
        // text watcher applies the same trim when it measures length.
        String etNumber = etRegiesterType.getText().toString().trim();
        // The callback captures the exact string sent, so the next screen gets the value that was
        // checked even if the field is edited while the request runs.
        NetRequest.getInstance().checkMobileBound(etNumber, this, new SendCodeCallback(this, etNumber));
    }

    /**
     * 读取intent
     */
    public final void readIntentType() {
        Intent intent = getIntent();
        // Returns null when the intent has no such extra.
        bindType = intent.getStringExtra(EXTRA_TYPE);
    }

    /**
     * 设置监听
     */
    public final void setupListeners() {
        countryPopup = new ChangeCountryPopup(this);
        countryPopup.setListener(new ChangeCountryPopup.CountrySelectListener() {
            @Override
            public void onCountrySelected(boolean china) {
                // Stores the choice and refreshes both labels right away.
                chineseFlag = china;
                updateCountryText();
            }
        });
        countryPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the full window opacity that onViewClicked dimmed to 0.7 before showing
                // the popup.
                setBackgroundAlpha(1f);
            }
        });
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etRegiesterType.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String et = etRegiesterType.getText().toString().trim();
                // Enabled when the trimmed text has at least 6 characters. For example, "12345"
                // stays disabled and a sixth character enables it. Deleting the sixth character
                // of "123456" disables it again.
                if (et.length() >= 6) {
                    tvRegiset.setEnabled(true);
                    tvRegiset.setBackgroundResource(R.drawable.shape_following);
                } else {
                    tvRegiset.setEnabled(false);
                    tvRegiset.setBackgroundResource(R.drawable.shape_followed);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Static route from the inner callback to goToCheckAndBind on the given activity.
     */
    public static void jumpToCheck(BindNumberActivity activity, String etNumber) {
        activity.goToCheckAndBind(etNumber);
    }


    /**
     * 跳转到填写
     *
     * @param etNumber
     */
    public final void goToCheckAndBind(String etNumber) {
        Intent intent = new Intent(BindNumberActivity.this, CheckAndBindActivity.class);
        // Both extras use literal keys. TYPE carries the mode this screen received, and NUMBER
        // carries the trimmed input that was sent.
        intent.putExtra("TYPE", bindType);
        intent.putExtra("NUMBER", etNumber);
        // finish comes before startActivity, and the next screen still launches. Because this
        // screen is finished, backing out of the next screen does not return here.
        finish();
        startActivity(intent);
    }

    /**
     * 更新国家字眼
     */
    public void updateCountryText() {
        // Both labels come from the one flag. For example, false shows the sel_usa code and the
        // America name.
        if (chineseFlag) {
            tvContryCode.setText(UiUtils.getString(R.string.sel_chease));
            tvSelContry.setText(UiUtils.getString(R.string.China));
        } else {
            tvContryCode.setText(UiUtils.getString(R.string.sel_usa));
            tvSelContry.setText(UiUtils.getString(R.string.America));
        }
    }


    @OnClick({R.id.iv_close_number, R.id.ll_sel_contry, R.id.tv_regiset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close_number:
                // Clearing the field fires the text watcher, which disables the button again
                // because empty text is shorter than six characters.
                etRegiesterType.setText("");
                break;
            case R.id.ll_sel_contry:
                // Dims the window, then shows the popup anchored to the country row. The dismiss
                // listener restores the opacity.
                setBackgroundAlpha(0.7f);
                countryPopup.showPopupWindow(llSelContry);
                break;
            case R.id.tv_regiset:
                requestSendCode();
                break;
            default:
                break;
        }
    }

    /**
     * Inner class, so its callbacks reach this activity's views and methods directly. Each outcome
     * calls dismissProgressDialog first.
     */
    public class SendCodeCallback extends BaseResultCallback {
        public final String phoneNumber;//手机号或邮箱

        public SendCodeCallback(Context context, String phoneNumber) {
            super(context);
            this.phoneNumber = phoneNumber;
        }

        @Override
        public void onSuccess(JSONArray DataArray) {
            super.onSuccess(DataArray);
            // Hides any earlier error and shows the success row. It then calls goToCheckAndBind,
            // which finishes this activity.
            dismissProgressDialog();
            Logger.logMessage(TAG, "UserLoginInfo:" + DataArray);
            tvErrorMsg.setVisibility(View.INVISIBLE);
            rlSendCodeSuccess.setVisibility(View.VISIBLE);
            jumpToCheck(BindNumberActivity.this, phoneNumber);
        }

        @Override
        public void onError(int status, String msg, String sub_msg) {
            super.onError(status, msg, sub_msg);
            dismissProgressDialog();
            // Shows sub_msg rather than msg. The button stays enabled, so the user can edit the
            // input and send again.
            tvErrorMsg.setVisibility(View.VISIBLE);
            tvErrorMsg.setText(sub_msg);
        }

        @Override
        public void onConnectionFailed(String error) {
            super.onConnectionFailed(error);
            dismissProgressDialog();
            // A connection failure uses the same error label, showing the error text instead of a
            // server message.
            tvErrorMsg.setVisibility(View.VISIBLE);
            tvErrorMsg.setText(error);
        }

    }
}
