package app.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ichinese.live.R;

import app.util.UiUtils;

/**
 * Two notices about signing in: the coins given on the first login, or (with otherDevice) that the
 * account was signed in on another device, which only OK closes.
 */
public class FirstLoginDialog extends AlertDialog {

    public interface OnLoginChoiceListener {
        void onConfirm();

        void onCancel();
    }

    public OnLoginChoiceListener listener;

    /**
     * @param coins the coins given for the first login
     */
    public FirstLoginDialog(Context context, String coins) {
        super(context);
        setMessage(UiUtils.isChinese() ? "欢迎加入！首次登录赠送您 " + coins + " 个金币。"
                : "Welcome! You have received " + coins + " coins for your first login.");
        setButtons(true);
    }

    public FirstLoginDialog(Context context, boolean otherDevice) {
        super(context);
        if (otherDevice) {
            setMessage(UiUtils.isChinese() ? "您的账号已在其他设备登录，请重新登录。"
                    : "Your account has signed in on another device. Please sign in again.");
            setCancelable(false);
            setButtons(false);
        } else {
            setMessage(UiUtils.isChinese() ? "欢迎加入！" : "Welcome!");
            setButtons(true);
        }
    }

    private void setButtons(boolean withCancel) {
        setButton(BUTTON_POSITIVE, UiUtils.getString(R.string.OK), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        if (withCancel) {
            setButton(BUTTON_NEGATIVE, UiUtils.getString(R.string.cancel), new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            });
        }
    }

    public void setListener(OnLoginChoiceListener listener) {
        this.listener = listener;
    }
}
