/*
 * Shows a popup with two choices and a cancel area. Tapping the root or cancel area only dismisses
 * it. Tapping a choice reports the pick as a boolean to the registered CountrySelectListener (true
 * for the china view, false for the us view) and then dismisses. If no listener is set, the choice
 * taps do nothing and the popup stays open.
 */
package com.beldavex.live.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ichinese.live.R;

import razerdp.basepopup.BasePopupWindow;

public class ChangeCountryPopup extends BasePopupWindow {
    public final static String TAG = "LeftPopupWindow";

    public Context context;
    public RelativeLayout cancelLayout;
    public TextView usTextView,chinaTextView;
    public  final RelativeLayout rootLayout;
    public CountrySelectListener listener;

    public void setListener(CountrySelectListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the views inside the layout supplied by onCreateContentView, wires their clicks and
     * turns on the fade effect.
     */
    public ChangeCountryPopup(Activity context) {
        super(context);
        this.context = context;
        cancelLayout = (RelativeLayout) findViewById(R.id.rl_cancel);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_root);
        usTextView = (TextView) findViewById(R.id.tv_sel_us);
        chinaTextView = (TextView) findViewById(R.id.tv_sel_china);
        bindClickListeners();
        setPopupFadeEnable(true);
    }

    // 点击事件统一绑定
    public final void bindClickListeners() {
        // The cancel area and the root layout both close the popup without calling the listener.
        cancelLayout.setOnClickListener(view -> this.dismiss());
        rootLayout.setOnClickListener(view -> this.dismiss());
        usTextView.setOnClickListener(view -> {
            if (listener != null) {
                // This choice reports false and the china choice reports true. Without a listener
                // the tap neither reports nor dismisses.
                listener.onCountrySelected(false);
                this.dismiss();
            }
        });
        chinaTextView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onCountrySelected(true);
                this.dismiss();
            }
        });
    }

    @Override
    public View onCreateContentView() {
        // The layout resource name is used as it stands, and the views found in the constructor
        // must exist in it.
        return createPopupById(R.layout.popup_chantge_contry);
    }


    public interface CountrySelectListener {
        void onCountrySelected(boolean isChinese);
    }

}
