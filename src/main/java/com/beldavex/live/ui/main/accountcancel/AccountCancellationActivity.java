/*
 * Shows a yes/no confirmation screen for cancelling the account. "Yes" opens
 * AccountCancelSendCodeActivity on top of this screen, and "no" finishes it. The activity
 * registers with EventBus in initView2 and unregisters in onDestroy. While registered, it closes
 * itself when a closeVisitorLogin event is posted.
 */
package com.beldavex.live.ui.main.accountcancel;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.ichinese.live.R;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.bean.bean_eventbus.Event;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.EventBusUtils;
import app.util.UiUtils;

public class AccountCancellationActivity extends SimpleActivity {
    @BindView(R.id.toolbar_title)
    public TextView     mToolbarTitle;
    @BindView(R.id.tool_bar)
    public Toolbar      mToolBar;
    @BindView(R.id.tv_yes)
    public TextView     mTvYes;
    @BindView(R.id.tv_no)
    public TextView     mTvNo;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AccountCancellationActivity.class));
    }

    /**
     * Delivered on the main thread, so finish() runs where activity calls are allowed; any
     * closeVisitorLogin post closes this screen, even when it sits under the send-code screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseVisitorLogin(Event.closeVisitorLogin closeVisitorLogin) {
        finish();
    }


    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy pairs with the register call in initView2, so the
        // bus stops delivering events to the destroyed activity.
        EventBusUtils.unregister(this);
        super.onDestroy();


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_cancel_layout;
    }

    @Override
    public void initView2() {
        EventBusUtils.register(this);
        initToolbar(mToolBar, mToolbarTitle, UiUtils.getString(R.string.account_cancellation), false);
        mTvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen is not finished here, so it stays on the back stack until "no", back
                // or a closeVisitorLogin event.
                AccountCancelSendCodeActivity.start(AccountCancellationActivity .this);
            }
        });
    }
}
