/*
 * Shows the user's orders as pages in a ViewPager, with a CommonTabLayout tab strip above them
 * whose tabs come from titles. initView2 reads the starting page from the intent, builds the
 * fragments and tab entries in the same order, and links the strip and the pager so a selection in
 * either one moves the other. Each page selection also posts an Event.OrderSel with its index on
 * the event bus. The activity registers on the bus in initView2 so that onUnPayCountEvent can show
 * or hide a badge on tab 1, the unpaid tab.
 */
package com.beldavex.live.ui.main.payClass;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.ichinese.live.R;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.bean.MyBean.TabEntity;
import com.beldavex.live.bean.bean_eventbus.Event;
import com.beldavex.live.ui.live.classInfo.SchoolClassPopupWindow;

import app.util.EventBusUtils;
import app.util.Logger;
import app.util.UiUtils;

import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文件描述：我的订单页
 */

public class MyOrderActivity extends SimpleActivity {
    /**
     * Intent extra key for the page index to open first; when the extra is absent, getIntExtra
     * returns 0 and the first page opens.
     */
    public static final String EXTRA_PAGE = "PAGE";
    public static final String TAG = "MyOrderActivity";
    @BindView(R.id.mviewpager)
    public ViewPager mViewPager;
    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;
    @BindView(R.id.tool_bar)
    public Toolbar mToolBar;
    @BindView(R.id.mytabLayout)
    public CommonTabLayout mCommonTabLayout;
    /**
     * tabEntities, fragments and titles are matched by index: the adapter takes its count from
     * fragments but page titles from titles, so both must keep the same length and order.
     */
    public ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public String[] titles = {UiUtils.getString(R.string.order_all),
            UiUtils.getString(R.string.order_unpaid), UiUtils.getString(R.string.order_paid)};
    public SchoolClassPopupWindow popupWindow;
    /**
     * Page index read from EXTRA_PAGE, applied only after both listeners are attached.
     */
    public int initialPage = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_myorder;
    }

    public final Bundle createBundle() {
        return new Bundle();
    }

    @Override
    public void initView2() {
        // Registering here is what lets onUnPayCountEvent receive Event.UnPayCountEvent.
        EventBusUtils.register(this);
        initialPage = getIntent().getIntExtra(EXTRA_PAGE, 0);
        initToolbar(mToolBar, mToolbarTitle, UiUtils.getString(R.string.order_title), false);
        fragments.add(new TotalOrderFragment());
        fragments.add(new WaitPayFragment());
        fragments.add(new PayedFragment());
        for (String title : titles) {
            tabEntities.add(new TabEntity(title));
        }
        mViewPager.setAdapter(new MyOrderPagerAdapter(getSupportFragmentManager()));
        // A limit of 2 keeps two pages on each side of the current one, so with three pages all
        // fragments stay alive while switching.
        mViewPager.setOffscreenPageLimit(2);
        mCommonTabLayout.setTabData(tabEntities);
        // When the tab strip reports a position through onTabSelect, the pager moves to it.
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes reach the tab strip only through this call; tab taps move the pager
                // through onTabSelect instead.
                mCommonTabLayout.setCurrentTab(position);
                // Subscribers learn the visible page index from this event, e.g. 2 when the paid
                // page is shown.
                EventBusUtils.post(new Event.OrderSel(position));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Called after the listeners are attached so that a non-zero start page also updates the
        // tab strip and posts OrderSel.
        mViewPager.setCurrentItem(initialPage);

    }


    /**
     * Runs on the main thread because it changes the tab view. A count of 0 hides the badge on tab
     * 1; any other value, e.g. 4, shows it with the offsets -5 and 8.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnPayCountEvent(Event.UnPayCountEvent event) {
        Logger.logObject(TAG, "onCloseEvent: " + event.unPayCount);
        if (event.unPayCount == 0) {
            mCommonTabLayout.hideMsg(1);
        } else {
            mCommonTabLayout.showMsg(1, event.unPayCount);
            mCommonTabLayout.setMsgMargin(1, -5.0F, 8.0F);
        }
    }

    /**
     * Serves the outer fragments list by position and uses the matching entry of titles as the
     * page title.
     */
    public class MyOrderPagerAdapter extends FragmentPagerAdapter {


        public MyOrderPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public CharSequence getPageTitle(int position) {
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
