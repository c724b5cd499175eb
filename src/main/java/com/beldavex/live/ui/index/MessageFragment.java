/*
 * Shows the message screen as a ViewPager with a tab strip and an ignore-all button. The pager and
 * its two tab titles are built only for a logged-in user, at the initData2 hook and again when a
 * closeVisitorLogin event arrives over EventBus. The inner adapter reads the outer titles and
 * fragments fields directly, and the ignore button posts two events for other subscribers to act
 * on.
 */
package com.beldavex.live.ui.index;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.ichinese.live.R;
import com.beldavex.live.bean.bean_eventbus.Event;

import java.util.ArrayList;

import app.mvp.BaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.EventBusUtils;
import app.util.Logger;
import app.util.UiUtils;

public class MessageFragment extends BaseFragment {

    @BindView(R.id.stl)
    public SlidingTabLayout mStl;
    @BindView(R.id.tv_ignore)
    public TextView mTvIgnore;
    @BindView(R.id.vp_message)
    public ViewPager mVpMessage;

    public static final String TAG = "MessageFragment";


    public String[] titles;


    /**
     * Page list behind MessagePagerAdapter; its size is the page count, and initData empties it on
     * each rebuild.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();

    public MessagePagerAdapter pagerAdapter;

    public boolean isLogin;


    /**
     * Each call for a logged-in user builds a fresh adapter on the child fragment manager and
     * reattaches it to the pager and tab strip, so a second call replaces the old pages rather
     * than adding to them; when not logged in nothing is touched.
     */
    private void initData() {
        isLogin = UiUtils.isLogin();
        if (isLogin) {
            titles = new String[2];
            titles[0] = UiUtils.getString(R.string.alreadyfollow);
            titles[1] = UiUtils.getString(R.string.nofollow);
            fragments.clear();
            pagerAdapter = new MessagePagerAdapter(getChildFragmentManager());
            mVpMessage.setAdapter(pagerAdapter);
            mStl.setViewPager(mVpMessage);
        }
    }


    @Override
    public void initData2() {
        // Registering before initData means any closeVisitorLogin event posted from now on reaches
        // onCloseVisitorLogin and rebuilds the pager.
        EventBusUtils.register(this);
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_message;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        titles = null;
        Logger.logMessage(TAG, "onDestroy");
    }

    @OnClick(R.id.tv_ignore)
    public void onViewClicked() {
        // 一键已读消息
        Event.PrivateChatEvent privateChatEvent = new Event.PrivateChatEvent();
        privateChatEvent.action = 1;
        EventBusUtils.post(privateChatEvent);
        UiUtils.showToastById(R.string.ignore_msg);
        // 清除新消息标记
        Event.NewMessage newMessage = new Event.NewMessage();
        newMessage.isHaveNewMessage = false;
        EventBusUtils.post(newMessage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewMessage(Event.NewMessage event) {
        boolean isHaveNewMessage = event.isHaveNewMessage;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseVisitorLogin(Event.closeVisitorLogin event) {
        initData();
    }

    public class MessagePagerAdapter extends FragmentStatePagerAdapter {

        public MessagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Index into titles, which holds two entries once initData has run for a logged-in
            // user.
            return titles[position];
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
