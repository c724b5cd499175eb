/*
 * Payment result screen. The toolbar gets the pay-result title, and a text view shows "ok" when
 * the int extra "result" equals 1. Any other value, or a missing extra (read as 0), shows "no".
 */
package com.beldavex.live.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ichinese.live.R;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.widget.BlackTextView;

import app.util.UiUtils;

public class AlipayResultActivity extends SimpleActivity {
    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;
    @BindView(R.id.tool_bar)
    public Toolbar mToolBar;
    @BindView(R.id.tv_alipaypay_result)
    public BlackTextView mAliPayResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's window through
        // AlipayResultActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void initView2() {
        initToolbar(mToolBar, mToolbarTitle, UiUtils.getString(R.string.payresult), true);

        if (getIntent().getIntExtra("result", 0) == 1) {
            mAliPayResult.setText("ok");
        } else {
            mAliPayResult.setText("no");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_alipay_result;
    }
}
