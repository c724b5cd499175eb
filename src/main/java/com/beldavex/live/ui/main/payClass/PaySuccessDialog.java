/*
 * A DialogFragment version of the payment success screen. onCreateDialog inflates the layout,
 * binds the views, sets this as key listener, registers on the event bus, and fills in texts and
 * the image. The toolbar, both buttons, the navigation icon and the back key all just dismiss the
 * dialog. On dismiss, OkGo requests tagged with this fragment are cancelled; onDestroy unregisters
 * from the bus. The progress dialog is created on first use and reused while it exists.
 */
package com.beldavex.live.ui.main.payClass;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ichinese.live.R;
import com.lzy.okgo.OkGo;

import app.util.DialogUtils;
import app.util.EventBusUtils;
import app.util.UiUtils;

import androidx.fragment.app.DialogFragment;

public class PaySuccessDialog extends DialogFragment implements DialogInterface.OnKeyListener {


    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;
    @BindView(R.id.tool_bar)
    public Toolbar mToolBar;
    @BindView(R.id.iv_pay_success)
    public ImageView mIvPaySuccess;
    @BindView(R.id.tv_pay_success)
    public TextView mTvPaySuccess;
    @BindView(R.id.bt_go_study)
    public Button mBtGoStudy;
    @BindView(R.id.bt_go_back_order)
    public Button mBtGoBackOrder;
    @BindView(R.id.tv_success_text)
    public TextView mTvSuccessText;
    public ProgressDialog loadingDialog;

    /**
     * All three ids lead to dismiss; the buttons trigger no navigation here.
     */
    @OnClick({R.id.tool_bar, R.id.bt_go_study, R.id.bt_go_back_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tool_bar:
                dismiss();
                break;
            case R.id.bt_go_study:
                dismiss();
                break;
            case R.id.bt_go_back_order:
                dismiss();
                break;
        }
    }

    private void initView() {
        initToolbar(mToolBar, mToolbarTitle, UiUtils.getString(R.string.pay_titile), false);
        mIvPaySuccess.setImageResource(R.drawable.paysuccess_ok);
        mTvPaySuccess.setText(UiUtils.getString(R.string.dialog_pay_success));
        mBtGoStudy.setText(UiUtils.getString(R.string.dialog_go_study));
        mBtGoBackOrder.setText(UiUtils.getString(R.string.go_my_order));
        String rawText = UiUtils.getStringWithArg(R.string.dialog_detail, "3");
        SpannableStringBuilder highlightBuilder = new SpannableStringBuilder(rawText);
        // Formats dialog_detail with "3" and colours the single character at index 3 in Chinese,
        // or index 4 otherwise, so the text must be longer than that index.
        int highlightIndex = UiUtils.isChinese() ? 3 : 4;
        highlightBuilder.setSpan(
                new ForegroundColorSpan(Color.RED),
                highlightIndex,
                highlightIndex + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        mTvSuccessText.setText(highlightBuilder);
    }

    /**
     * Clears the reference only when the dialog is showing; a loading dialog that was created but
     * is hidden is kept for reuse.
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * show picks the white back arrow, otherwise the black one; the navigation icon always
     * dismisses this dialog rather than finishing the host activity.
     */
    public void initToolbar(Toolbar toolBar, TextView toolbarTitle, String title, boolean show) {
        UiUtils.setBold(toolbarTitle, true);
        toolbarTitle.setText(title);
        toolBar.setTitle("");
        if (show) {
            toolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        } else {
            toolBar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        }
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * The message passed to DialogUtils only matters on the first call; every call sets message
     * and cancelability again before show. Any exception, for example a null activity, is printed
     * and swallowed.
     */
    public void showLoading(String msg, boolean isCanDismiss) {
        try {
            if (loadingDialog == null) {
                loadingDialog = DialogUtils.createProgressDialog(getActivity(), msg);
            }
            if (loadingDialog != null) {
                loadingDialog.setCancelable(isCanDismiss);
                loadingDialog.setCanceledOnTouchOutside(isCanDismiss);
                loadingDialog.setMessage(msg);
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_pay_class, null);
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_endlive);
        // Binding must come before initView, which uses the bound fields.
        ButterKnife.bind(this, contentView);
        dialog.setContentView(contentView);
        dialog.setOnKeyListener(this);
        // Paired with the unregister call in onDestroy, so the fragment stays subscribed from
        // dialog creation until it is destroyed.
        EventBusUtils.register(this);
        initView();
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        try {
            // Cancels OkGo requests tagged with this fragment so that their callbacks do not run
            // after the dialog closes; any exception is printed and ignored.
            OkGo.getInstance().cancelTag(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Back is consumed after dismissing, so the host does not handle it too; every other key
     * returns false and is handled as usual.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                dismiss();
                return true;
        }
        return false;
    }

}
