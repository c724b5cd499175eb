/*
 * Hosts a MyCourseFragment under a toolbar titled "我入学的课程" whose browse-history button opens the
 * browse history page. initView2 registers with EventBusUtils, looks up the views and only then
 * binds the click listener, since bindListeners needs browseHistoryView already found. A
 * CloseFragmentBean carrying COURSE_FINISH sets COURSE_RESULT_CODE and finishes the page, and
 * onDestroy unregisters it.
 */
package com.beldavex.live.ui.main;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.ichinese.live.R;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.bean.MyBean.CloseFragmentBean;
import com.beldavex.live.bean.MyBean.MessageBean;
import com.beldavex.live.ui.fragment.MyCourseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.EventBusUtils;
import app.util.ClassJumper;

/**
 * 我的课程
 */
public class CourseActivity extends SimpleActivity {
    public Toolbar toolbar;
    public TextView titleView;
    public TextView browseHistoryView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_course1;
    }

    private void initView() {
        toolbar = findViewById(R.id.tool_bar);
        titleView = findViewById(R.id.toolbar_title);
        browseHistoryView = findViewById(R.id.tv_browse_history);
        initToolbar(toolbar, titleView, "我入学的课程", false);
        // The fragment is added only when fl_content is empty, so one restored after recreation is
        // not doubled.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fl_content, MyCourseFragment.newInstance());
            transaction.commit();
        }
    }

    public final void closePage() {
        this.finish();
    }

    public final void bindListeners()
    {
        browseHistoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClassJumper.openBrowseHistory(CourseActivity.this);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCourseFinish(CloseFragmentBean data) {
        String busTo = data.getBusTo();
        if (MessageBean.COURSE_FINISH.equals(busTo)) {
            // The result is set before finish so the caller receives it; any other busTo value,
            // null included, leaves the page open.
            setResult(MessageBean.COURSE_RESULT_CODE);
            closePage();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView2, so the destroyed page stops receiving
        // CloseFragmentBean events.
        EventBusUtils.unregister(this);
    }

    @Override
    public void initView2() {
        EventBusUtils.register(this);
        initView();
        bindListeners();
    }
}
