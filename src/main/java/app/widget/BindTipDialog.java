/*
 * Shows a modal notice that an account of a given type is already bound, with a single confirm
 * button. onCreate inflates the layout, looks up the views and wires the button, so showBindTip,
 * which writes into tvContent, works only after the dialog has been created, for example after
 * show(). Tapping the button calls the listener's onConfirm and then dismisses the dialog, while
 * onKeyDown swallows key presses that reach the dialog. The constructors differ in the theme they
 * pass and in which of enabled, context and bindType they store.
 */
package app.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ichinese.live.R;

import app.util.UiUtils;

//账号绑定提示，按键不可取消
public class BindTipDialog extends Dialog implements View.OnClickListener{

    public TextView tvSuccess;
    public TextView tvContent;
    public Button btnYes;
    public boolean enabled;
    public Context context;
    public String userName;
    public String userAccount;
    public BindListener listener;
    public String bindType;

    public BindTipDialog(@NonNull Context context) {
        super(context, R.style.dialog_endlive);
    }

    public BindTipDialog(@NonNull Context context, boolean enabled) {
        super(context, R.style.dialog_endlive);
        this.enabled = enabled;
    }

    public BindTipDialog(@NonNull Context context,int themeResId, String bindType) {
        super(context,themeResId);
        this.context = context;
        this.bindType = bindType;
    }


    /**
     * Returning true without calling super marks the key as handled here, so the Dialog's own
     * back-key tracking never starts and the back key does not close the dialog.
     */
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        return true;
    }

    private void initView() {
        tvSuccess = findViewById(R.id.tv_regist_first_success);
        tvContent = findViewById(R.id.tv_regist_first_content);
        btnYes = findViewById(R.id.tv_set_record_yes);

        UiUtils.setBold(tvSuccess, true);
    }

    public final void setClickListeners() {
        btnYes.setOnClickListener(this);
    }

    public void setUserInfo(String userName, String userAccount) {
        this.userName = userName;
        this.userAccount = userAccount;
    }

    public void setListener(BindListener listener) {
        this.listener = listener;
    }

    /**
     * Maps the type key "wx", "qq", "facebook" or "twitter" to a localized account name and puts
     * it between two string resources; for example "qq" gives this_acc + edit_account_qq +
     * account_is_bind. A null type makes the String switch throw NullPointerException.
     */
    public void showBindTip(String type) {
        String accountType = null;
        String title = null;

        switch (type) {
            case "wx":
                accountType = UiUtils.getString(R.string.edit_account_wechat);
                break;

            case "qq":
                accountType = UiUtils.getString(R.string.edit_account_qq);
                break;

            case "facebook":
                accountType = UiUtils.getString(R.string.edit_account_fb);
                break;

            case "twitter":
                accountType = UiUtils.getString(R.string.edit_account_tw);
                break;
        }

        title = UiUtils.getString(R.string.this_acc) + accountType + UiUtils.getString(R.string.account_is_bind);
        tvContent.setText(title);
    }


    @Override
    public void onClick(View v) {
        // Only the confirm button is registered in setClickListeners, so only it reaches this
        // branch; onConfirm runs before dismiss, while the dialog is still showing.
        if (v.getId() == R.id.tv_set_record_yes) {
            listener.onConfirm();
            dismiss();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initView, because its findViewById calls look inside
        // this layout.
        setContentView(R.layout.dialog_bind_tip);

        initView();
        setClickListeners();

    }

    public interface BindListener {
        void onConfirm();
        void onCancel();
    }
}
