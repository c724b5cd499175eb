/*
 * A DialogFragment in which the user edits a title and confirms it. The starting text comes from
 * the ARG_TITLE argument. onCreateView inflates the layout, binds the close icon, text field and
 * OK button, then fills the field. The OK button sends the trimmed non-empty text to the
 * ResultListener and closes; empty text shows a toast and keeps the dialog open.
 */
package com.beldavex.live.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ichinese.live.R;

import androidx.fragment.app.DialogFragment;

import androidx.annotation.Nullable;

import app.util.UiUtils;

public class LiveRecordEditDialog extends DialogFragment {

    /**
     * Key under which callers put the starting title into the fragment's arguments bundle.
     */
    public static final String ARG_TITLE = "title";
    public ResultListener resultListener;
    @BindView(R.id.iv_liveR_dialog_close)
    public ImageView mIvLiveRDialogClose;
    @BindView(R.id.et_liveR_dialog_title)
    public ClearEditText mEtLiveRDialogTitle;
    @BindView(R.id.btn_liveR_dialog_ok)
    public Button mBtnLiveRDialogOk;

    public String title;
    public FragmentActivity activity;

    private void initData() {
        // Arguments must be set before the dialog is shown, since getArguments() is read here
        // without a null check.
        title = getArguments().getString(ARG_TITLE);
        mEtLiveRDialogTitle.setText(title);
    }

    public interface ResultListener {
        void onConfirm(String name);
    }

    public void setResultListener(ResultListener listener) {
        resultListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_live_record_et, null);
        // A fully transparent background, so the window's default background does not show
        // around the layout.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Binding has to run before initData, which writes into mEtLiveRDialogTitle.
        ButterKnife.bind(this, view);
        activity = getActivity();
        initData();
        afterViewCreated();
        return view;
    }

    /**
     * An empty final hook that runs after the views are bound and filled.
     */
    public final void afterViewCreated() {
    }

    @OnClick({R.id.btn_liveR_dialog_ok, R.id.iv_liveR_dialog_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_liveR_dialog_close:
                dismiss();
                break;
            case R.id.btn_liveR_dialog_ok:
                // Trimming makes input of only spaces count as empty, so it triggers the toast and
                // does not reach the listener.
                String input = mEtLiveRDialogTitle.getText().toString().trim();
                if (input.isEmpty()) {
                    UiUtils.showToastById(R.string.chat_null);
                } else {
                    // The listener is optional; the dialog closes after a valid input either way.
                    if (resultListener != null) {
                        resultListener.onConfirm(input);
                    }
                    dismiss();
                }
                break;
        }
    }
}
