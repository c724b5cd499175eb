/*
 * Hosts an AttentionFragment under a toolbar titled "关注" and closes itself when a matching event
 * arrives on the event bus. initView2 registers with EventBusUtils before building the views, so
 * the CloseFragmentBean handler is live for the whole life of the page, and onDestroy unregisters
 * it again.
 */
package com.beldavex.live.ui.main;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.ichinese.live.R;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.bean.MyBean.CloseFragmentBean;
import com.beldavex.live.bean.MyBean.MessageBean;
import com.beldavex.live.ui.fragment.attention.AttentionFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.EventBusUtils;

public class AttentionActivity extends SimpleActivity {
    public Toolbar toolbar;
    public TextView titleView;
    public TextView browseHistoryView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_attention;
    }

    private void initView() {
        toolbar = findViewById(R.id.tool_bar);
        titleView = findViewById(R.id.toolbar_title);
        browseHistoryView = findViewById(R.id.tv_browse_history);
        initToolbar(toolbar, titleView, "关注", false);
        // The fragment is added only when fl_content is empty, so one the fragment manager
        // restored after recreation is kept instead of a second copy being stacked on it.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fl_content, AttentionFragment.newInstance());
            transaction.commit();
        }
    }

    public final void closePage() {
        this.finish();
    }

    /**
     * A CloseFragmentBean whose busTo is COURSE_FINISH closes this page. Any other value, null included, is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCourseFinish(CloseFragmentBean data) {
        String busTo = data.getBusTo();
        if (MessageBean.COURSE_FINISH.equals(busTo)) {
            // The result code is set before finish so the launching page receives
            // COURSE_RESULT_CODE when this page closes.
            setResult(MessageBean.COURSE_RESULT_CODE);
            closePage();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView2; without it the destroyed page would stay
        // subscribed.
        EventBusUtils.unregister(this);
    }

    @Override
    public void initView2() {
        EventBusUtils.register(this);
        initView();
    }
}
