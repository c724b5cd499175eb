/*
 * Asks to confirm unbinding a linked account and forwards the answer to a listener that each
 * button reads at click time. The title and the positive button share one unbind label, while the
 * message names the platform and is rebuilt whole on every setPlatform call.
 */
package app.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ichinese.live.R;

import app.util.UiUtils;

/**
 * Asks before a third-party account is unbound.
 */
public class UnbindDialog extends AlertDialog {

    public interface UnbindListener {
        void onConfirm();

        void onCancel();
    }

    public UnbindListener listener;

    public UnbindDialog(Context context) {
        super(context);
        setTitle(UiUtils.getString(R.string.unbind_act));
        // Gives the dialog a message from the start; "" matches no case, so it reads e.g. "Unbind
        // your  account?" until a real key is set.
        setPlatform("");
        setButton(BUTTON_POSITIVE, UiUtils.getString(R.string.unbind_act), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        setButton(BUTTON_NEGATIVE, UiUtils.getString(R.string.cancel), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    /**
     * Names the account ("wx", "qq", "facebook", "twitter") in the question; may be called after
     * show().
     */
    public void setPlatform(String platform) {
        // A null platform throws NullPointerException, since a switch on a String needs a non-null
        // value; a key outside the four cases stays as given, so "line" is shown literally.
        switch (platform) {
            case "wx":
                platform = UiUtils.getString(R.string.edit_account_wechat);
                break;
            case "qq":
                platform = UiUtils.getString(R.string.edit_account_qq);
                break;
            case "facebook":
                platform = UiUtils.getString(R.string.edit_account_fb);
                break;
            case "twitter":
                platform = UiUtils.getString(R.string.edit_account_tw);
                break;
        }
        setMessage(UiUtils.isChinese() ? "确定要解除绑定" + platform + "账号吗？"
                : "Unbind your " + platform + " account?");
    }

    public void setListener(UnbindListener listener) {
        this.listener = listener;
    }
}
