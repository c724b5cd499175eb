/*
 * Collects a promo code from the user and hands it to a PromoApplyListener. onCreate inflates the
 * layout, looks up the three views and only then attaches click handling, so the view fields stay
 * null until the dialog has been shown. Both the close area and the apply button dismiss the
 * dialog. The apply button first passes the trimmed input to the listener, if one is set.
 */
package com.beldavex.live.ui.main.payClass;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ichinese.live.R;

import androidx.annotation.NonNull;

public class PromoCodeDialog extends Dialog implements View.OnClickListener {
    public RelativeLayout closeLayout;
    public EditText promoCodeInput;
    public TextView usePromoButton;
    public PromoApplyListener listener;
    public Context context;

    public PromoCodeDialog(@NonNull Context context) {
        super(context,R.style.dialog_endlive);
    }

    public PromoCodeDialog(@NonNull Context context, int themeResId) {
        super(context,themeResId);
        this.context = context;
    }

    /**
     * Returning true without calling super reports every key-down as handled, so the base Dialog
     * never sees it. The dialog is closed through its two buttons instead.
     */
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_promo_code);
        initView();
        setClickListeners();
    }

    private void initView() {
        closeLayout = findViewById(R.id.rl_close_promo);
        promoCodeInput = findViewById(R.id.et_promo_code);
        usePromoButton = findViewById(R.id.tv_use_promo);
    }

    public final void setClickListeners(){
        closeLayout.setOnClickListener(this);
        usePromoButton.setOnClickListener(this);
    }

    /**
     * promoCodeInput is assigned in onCreate, so this must be called after the dialog is shown.
     * The update is posted to the view's queue and puts the cursor after the new text, e.g. at
     * index 3 for "ABC".
     */
    public void setPromoCode(final String promoCode) {
        promoCodeInput.post(new Runnable() {
            @Override
            public void run() {
                promoCodeInput.setText(promoCode);
                promoCodeInput.setSelection(promoCodeInput.getText().toString().length());
            }
        });
    }

    public  void setListener(PromoApplyListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_close_promo:
                dismiss();
                break;

            case R.id.tv_use_promo:
                if (listener != null) {
                    listener.onPromoApply(promoCodeInput.getText().toString().trim());
                }

                dismiss();
                break;

            default:
                break;
        }
    }

    public interface PromoApplyListener {
        void onPromoApply(String promoCode);
    }
}
