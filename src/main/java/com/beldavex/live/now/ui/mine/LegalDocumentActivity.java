/*
 * A settings screen with a titled toolbar and two tappable rows, each of which hands off to a
 * ClassJumper navigation helper. The generated binder below writes the views straight into the
 * annotated fields, so those fields must not be private.
 */
package com.beldavex.live.now.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.ichinese.live.R;
import com.beldavex.live.base.mvpbase.SimpleActivity;

import app.util.ClassJumper;
import app.util.UiUtils;

/**
 * 隐私和服务
 */

public class LegalDocumentActivity extends SimpleActivity {


    /**
     * Each id here must exist in the layout, because the binder uses required lookups that throw
     * when a view is missing.
     */
    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;
    @BindView(R.id.tool_bar)
    public Toolbar mToolBar;
    @BindView(R.id.rl_yinsi)
    public View mYinSi;
    @BindView(R.id.rl_fuwu)
    public View mFuwu;

    @Override
    public void initView2() {
        // The rl_fuwu row goes to ClassJumper.openCustomerService, not to a terms page; this
        // screen holds no state and only forwards the two taps.
        initToolbar(mToolBar, mToolbarTitle, UiUtils.getString(R.string.legal_document), false);
        mYinSi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity itself is passed as the context for the navigation call.
                ClassJumper.openPrivacyPolicy(LegalDocumentActivity.this);

            }
        });
        mFuwu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClassJumper.openCustomerService(LegalDocumentActivity.this);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_legal_document_layout;
    }
}
