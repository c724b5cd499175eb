/*
 * Hosts the message list. initView2 finds the toolbar views and adds a MessageFragment to
 * R.id.fl_content unless one is already there. It then sets the title and registers with EventBus.
 * A CloseFragmentBean whose busTo equals MessageBean.COURSE_FINISH sets COURSE_RESULT_CODE as the
 * result and finishes the screen. Back press finishes without setting a result. onDestroy
 * unregisters from EventBus.
 */
package com.beldavex.live.ui;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.ichinese.live.R;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.bean.MyBean.CloseFragmentBean;
import com.beldavex.live.bean.MyBean.MessageBean;
import com.beldavex.live.ui.fragment.message.MessageFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.EventBusUtils;

public class MessageActivity extends SimpleActivity {

    public Toolbar toolbar;
    public TextView toolbarTitle;

    public final void onPrepare() {
    }

    private void initView() {
    }

    public final void onSetup() {
    }

    public final void closeActivity() {
        finish();
    }

    /**
     * MAIN delivery runs setResult and finish on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackEvent(CloseFragmentBean backBean) {
        String busTo = backBean.getBusTo();
        if (MessageBean.COURSE_FINISH.equals(busTo)) {
            setResult(MessageBean.COURSE_RESULT_CODE);
            closeActivity();
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Skips the superclass back handling and just finishes.
        closeActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Override
    public void initView2() {
        toolbar = findViewById(R.id.tool_bar);
        toolbarTitle = findViewById(R.id.toolbar_title);

        // After recreation the fragment manager restores the old fragment, so this check keeps a
        // second copy from being stacked.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
            fragmentManager.add(R.id.fl_content, MessageFragment.newInstance());
            fragmentManager.commit();
        }

        initToolbar(toolbar, toolbarTitle, getString(R.string.message_title), false);
        EventBusUtils.register(this);
    }
}
