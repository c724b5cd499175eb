/*
 * Shows a course's detail page in an embedded web fragment under a toolbar titled with the
 * course's two titles. initView2 reads a serialized ClassIntroBean and an entrance code from the
 * intent and places LiveWebFragment in fl_detailWeb_content. It then posts a sticky DetailPayEvent
 * carrying the course id, sample lesson, pay flag and detail URL. Because the event is sticky, a
 * subscriber that registers after the post still receives it.
 */
package com.beldavex.live.ui.main;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.ichinese.live.R;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.bean.MyBean.ClassIntroBean;
import com.beldavex.live.bean.bean_eventbus.Event;
import com.beldavex.live.ui.live.LiveWebFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.EventBusUtils;

public class DetailWebActivity extends SimpleActivity {

    public ClassIntroBean classIntro;
    public int webEntrance;

    /**
     * Intent extra 入参key
     */
    public static final String EXTRA_WEB_DATA = "web_data";
    /**
     * Key for the entrance code; initView2 uses 202 when the extra is absent.
     */
    public static final String EXTRA_WEB_ENTRANCE = "web_entrace";

    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;
    @BindView(R.id.tool_bar)
    public Toolbar mToolBar;
    @BindView(R.id.fl_detailWeb_content)
    public FrameLayout mFlDetailWebContent;


    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_web;
    }

    @Override
    public void initView2() {
        // Registered first so this activity's sticky subscriber can receive the event posted at
        // the end of this method.
        EventBusUtils.register(this);
        // There is no null check, so the intent must carry a ClassIntroBean under EXTRA_WEB_DATA
        // or the title lookup below throws.
        ClassIntroBean intro = (ClassIntroBean) getIntent().getSerializableExtra(EXTRA_WEB_DATA);
        int entrance = getIntent().getIntExtra(EXTRA_WEB_ENTRANCE,202);
        initToolbar(mToolBar, mToolbarTitle, intro.detailTitle + " "
                        + intro.detailTitleEn,
                true);

        loadRootFragment(R.id.fl_detailWeb_content, LiveWebFragment.newInstance(false,
                false, true,entrance));
        // 传递课程页链接
        EventBusUtils.postSticky(new Event.DetailPayEvent(intro.classId, intro.sampleLesson,
                intro.isPay, true, intro.detailUrl));
    }

    /**
     * 接收详情页付费事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onDetailPayEvent(Event.DetailPayEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveWebEvent(Event.LiveWebEvent event) {
    }


}
