/*
 * Builds dialogs for callers: AlertDialog builders for plain messages and item lists, and
 * ProgressDialogs for loading states. Most methods return a builder or dialog that is not yet
 * shown, so the caller can add more and call show(). showPayDialog alone builds and shows its
 * dialog at once. The untitled choice dialog delegates to the titled one with an empty title.
 */
package app.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.bean.ClassBean;

public class DialogUtils {
    /** create Dialog Builder */
    public static AlertDialog.Builder createBuilder(Context context) {
        return new AlertDialog.Builder(context);
    }

    /** create message Dialog Builder */
    public static AlertDialog.Builder createMessageBuilder(Context context, CharSequence message, boolean cancelable) {
        AlertDialog.Builder builder = createBuilder(context);
        builder.setMessage(message);
        builder.setCancelable(cancelable);
        return builder;
    }
    /**
     * Items become a tappable list that passes the clicked index to listener as the which
     * argument. The title is set only when it is neither null nor empty, so passing "" gives an
     * untitled list.
     */
    public static AlertDialog.Builder createChoiceDialogWithTitle(Context context,
                                                         String title, String items[],
                                                         final DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = createBuilder(context);
        builder.setItems(items, listener);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        // A null listener is enough for the cancel button because AlertDialog dismisses itself
        // after any of its buttons is clicked. Here the cancel action sits in the positive button
        // slot.
        builder.setPositiveButton(UiUtils.getString(R.string.cancel), null);
        return builder;
    }
    public static AlertDialog.Builder createChoiceDialog(Context context,
                                                String items[],
                                                final DialogInterface.OnClickListener listener) {
        return createChoiceDialogWithTitle(context, "", items, listener);
    }
    public static ProgressDialog createLoadingDialog(Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        // The message text is read through the application context's resources rather than through
        // the context passed in.
        progressDialog.setMessage(App.getContext().getResources().getString(R.string.brvah_loading));
        return progressDialog;
    }

    public static ProgressDialog createProgressDialog(Context context, String message) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        if (!TextUtils.isEmpty(message)) {
            progressDialog.setMessage(message);
        }
        return progressDialog;
    }

    /**
     * The dialog is not cancelable, so back or an outside tap will not close it; only its two
     * buttons do. Confirming hands classBean and classId to ClassJumper to open the payment page.
     */
    public static void showPayDialog(final Context context, final ClassBean classBean, final int classId) {
        createMessageBuilder(context, UiUtils.getString(R.string.ifpay), false)
                .setPositiveButton(UiUtils.getString(R.string.immediately_pay), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ClassJumper.openGoPayDetailClass(context, classBean,classId);
                    }
                })
                .setNegativeButton(UiUtils.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }
}
