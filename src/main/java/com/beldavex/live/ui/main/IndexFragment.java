/*
 * Hosts the home screen's four tabs (follow, hot, courses, messages) in a view pager tied to a tab
 * bar, with a search box and a login prompt in the header. The login state read in initData
 * decides which header shows and what is passed to the pager's scroll setting. While logged out,
 * any tab tap opens login and moves the bar back to tab 1 after 500 ms. The bar and the pager keep
 * each other in step through their listeners and share currentTab. A search submitted from the
 * keyboard is posted as an IndexSearchEvent for the current tab, and searchActive makes a later
 * tab tap post a reset event.
 */
package com.beldavex.live.ui.main;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ichinese.live.R;
import com.beldavex.live.bean.MyBean.TabEntity;
import com.beldavex.live.bean.bean_eventbus.Event;
import com.beldavex.live.ui.index.CoursesFragment;
import com.beldavex.live.ui.index.FollowFragment;
import com.beldavex.live.ui.index.HotFragment;
import com.beldavex.live.ui.index.MessageFragment;
import com.beldavex.live.widget.NoScrollViewPager;

import app.mvp.BaseFragment;

import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import listener.LifecycleListener;

import app.util.EventBusUtils;
import app.util.ClassJumper;
import app.util.Logger;
import app.util.UiUtils;

public class IndexFragment extends BaseFragment implements LifecycleListener {
    public static String keyword = "";
    
    public static int pendingTab;

    @BindView(R.id.ctl)
    public CommonTabLayout mTabLayout;
    @BindView(R.id.iv_hot_private_chat)
    public ImageView mIvHotPrivateChat;
    @BindView(R.id.vp)
    public NoScrollViewPager mViewpager;
    @BindView(R.id.iv_index_search_white)
    public ImageView mIvIndexSearchWhite;
    @BindView(R.id.iv_index_search_gray)
    public ImageView mIvIndexSearchGray;
    @BindView(R.id.et_index_search)
    public EditText mEtIndexSearch;
    @BindView(R.id.rl_search_content)
    public RelativeLayout mRlSearchContent;
    @BindView(R.id.tv_index_login)
    public TextView mTvIndexLogin;
    @BindView(R.id.rl_index_search_content)
    public RelativeLayout mRlIndexSearchContent;
    /**
     * Set only by initData, which runs at setup and again on closeVisitorLogin.
     */
    public boolean loggedIn;
    /**
     * Both icon arrays hold the same drawables, so a tab's icon does not change when it is
     * selected. Each array needs one entry per title.
     */
    public int[] selectedIcons = {R.drawable.index_follow, R.drawable.index_hot,
            R.drawable.index_course, R.drawable.index_mess};
    public int[] unselectedIcons = {R.drawable.index_follow, R.drawable.index_hot,
            R.drawable.index_course, R.drawable.index_mess};
    public String[] tabTitles = {"关注", "热门", "课程", "消息"};
    /**
     * Both lists are filled once in setupViewPager, in tabTitles order, because the adapter and
     * the tab bar both index by position.
     */
    public ArrayList<CustomTabEntity> tabEntities = new ArrayList();
    public ArrayList<Fragment> fragments = new ArrayList();
    /**
     * Starts at 1 (hot) to match the pager's first page; the search event uses it as its target.
     */
    public int currentTab = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_indexpager;
    }

    @Override
    public void initData2() {
        EventBusUtils.register(this);
        // Must run before setupViewPager, which passes loggedIn to the pager.
        initData();
        setupViewPager();
        setupSearchListener();
    }



    private void initData() {
        loggedIn = UiUtils.isLogin();
        if (!loggedIn) {
            mTvIndexLogin.setVisibility(View.VISIBLE);
            mRlIndexSearchContent.setVisibility(View.INVISIBLE);
        } else {
            mTvIndexLogin.setVisibility(View.INVISIBLE);
            mRlIndexSearchContent.setVisibility(View.VISIBLE);
        }
    }

    public final void setupViewPager() {
        fragments.add(new FollowFragment());
        fragments.add(new HotFragment());
        fragments.add(new CoursesFragment());
        fragments.add(new MessageFragment());

        // Builds one entry per title by index, so the tab bar has four entries matching the four
        // fragments.
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], unselectedIcons[i], selectedIcons[i]));
        }

        mViewpager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));
        // With four pages, a limit of 3 keeps every other page alive, so switching tabs does not
        // rebuild their views.
        mViewpager.setOffscreenPageLimit(3);
        mViewpager.setScroll(loggedIn);
        mTabLayout.setTabData(tabEntities);

        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                Logger.logMessage("LrcView", "onTabSelect:" + position);
                // When logged out, opens login and after 500 ms moves the bar back to tab 1; the
                // pager itself is not moved.
                if (!loggedIn) {
                    ClassJumper.openLogin(context);
                    UiUtils.postDelayed(() -> mTabLayout.setCurrentTab(1), 500);
                    return;
                } else {
                    currentTab = position;
                    mViewpager.setCurrentItem(currentTab);
                    // Changing tabs ends an active search by posting a reset.
                    if (searchActive) {
                        resetSearch();
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {
                Logger.logMessage("LrcView", "onTabReselect:" + position);
                // Tapping the current tab also clears an active search, but only when logged in.
                if (loggedIn && searchActive) {
                    resetSearch();
                }
            }
        });
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                mTabLayout.setCurrentTab(position);
                // Pages 0 (follow) and 3 (messages) have no search, so the header is hidden and
                // the keyboard closed whatever the login state.
                if (position == 0 || position == 3) {
                    mRlIndexSearchContent.setVisibility(View.INVISIBLE);
                    UiUtils.hideKeyboard(activity);
                    return;
                }

                // On pages 1 and 2 the header comes back only when logged in, with the search box
                // collapsed to the white icon.
                if (loggedIn) {
                    mRlIndexSearchContent.setVisibility(View.VISIBLE);
                    hideSearchBar();
                }
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Opens on page 1 (hot), matching currentTab's starting value.
        mViewpager.setCurrentItem(1);//默认Tab
    }

    @OnClick({R.id.iv_index_search_white, R.id.iv_index_search_gray})
    public void onViewClicked(View view) {
        // The white icon opens the search box and the gray icon closes it.
        switch (view.getId()) {
            case R.id.iv_index_search_white:
                showSearchBar();
                break;
            case R.id.iv_index_search_gray:
                hideSearchBar();
                break;
            default:
                break;
        }
    }

    /**
     * Set once a search is submitted and cleared by resetSearch.
     */
    public boolean searchActive = false;

    public final void hideSearchBar() {
        mRlSearchContent.setVisibility(View.GONE);
        mIvIndexSearchWhite.setVisibility(View.VISIBLE);
        // Empties the box so that reopening it starts blank.
        mEtIndexSearch.setText("");
        mEtIndexSearch.clearFocus();
        UiUtils.hideKeyboard(getActivity());
    }

    public final void showSearchBar() {
        mRlSearchContent.setVisibility(View.VISIBLE);
        mIvIndexSearchWhite.setVisibility(View.GONE);
        mEtIndexSearch.setText("");
        // The box is made focusable before requestFocus so that it can take focus and the soft
        // keyboard.
        mEtIndexSearch.setFocusable(true);
        mEtIndexSearch.setFocusableInTouchMode(true);
        mEtIndexSearch.requestFocus();
        UiUtils.showSoftInput(mEtIndexSearch, getActivity());
    }

    public final void resetSearch() {
        Event.IndexSearchEvent event = new Event.IndexSearchEvent();
        // The reset always names fragment 1, whatever currentTab is.
        event.fragment = 1;
        event.isReset = true;
        EventBusUtils.post(event);
        searchActive = false;
    }

    public class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position must be below tabTitles.length, because titles and fragments share indices.
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }


    @Override
    public void onStopListening() {

    }

    @Override
    public void onResume() {
        super.onResume();
        refreshMessages();
    }

    public final void refreshMessages() {

    }

    public final void setupSearchListener() {
        mEtIndexSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action posts an event; other actions fall through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = mEtIndexSearch.getText().toString().trim();
                    Event.IndexSearchEvent searchEvent = new Event.IndexSearchEvent();
                    // Targets the page now shown, for example 2 when searching courses.
                    searchEvent.fragment = currentTab;
                    searchEvent.keyword = keyword;
                    EventBusUtils.post(searchEvent);
                    hideSearchBar();
                    searchActive = true;
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });
    }


    @Override
    public void onStartListening() {
    }


    /**
     * The LifecycleListener callbacks follow the fragment's own lifecycle: start on onStart, and
     * stop on both onPause and onDestroy.
     */
    @Override
    public void onStart() {
        super.onStart();
        onStartListening();
    }

    @Override
    public void onPause() {
        super.onPause();
        onStopListening();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onStopListening();
    }

    // 关闭游客模式
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseVisitorLogin(Event.closeVisitorLogin visitorLogin) {
        // Re-reads the login state and updates the header, then passes the new state to the
        // pager's scroll setting.
        initData();
        mViewpager.setScroll(loggedIn);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewMessage(Event.NewMessage message) {
        refreshMessages();
    }

    @OnClick(R.id.tv_index_login)
    public void onViewClicked() {
        // The login-prompt tap uses this no-argument overload; the search icons use
        // onViewClicked(View).
        ClassJumper.openLogin(context);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIndexSearchEvent(Event.IndexSearchEvent event){
        // This fragment is registered on the bus too, so it also receives the search and reset
        // events it posts itself.
        Logger.logMessage("LrcView", "onIndexSearchEvent:" + event.fragment);

    }


}
