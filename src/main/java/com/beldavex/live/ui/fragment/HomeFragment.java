/*
 * Shows the home screen's categories as a horizontal strip of labels above a pager with one
 * HomeItemFragment page per category, both built from a list fetched from the server. onResume
 * calls requestClasses, and ClassListCallback parses the reply into mData, then loadTabViews
 * rebuilds the strip and loadFragmentData rebuilds the pages, after which it may open the first
 * category's ClassListFragment. mCurrentPosition is the shared selected index: the pager listener,
 * the EventBus handlers and the click handlers read or set it, and pager swipes scroll the strip
 * to match. initData2 must run before any reply arrives, because the callback writes into the
 * pager adapter and the bound views that it sets up.
 */
package com.beldavex.live.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.florent37.viewanimator.AnimationListener;
import com.google.gson.reflect.TypeToken;
import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.bean.HomeClassBean;
import com.beldavex.live.bean.MyBean.BannerBean;
import com.beldavex.live.bean.MyBean.MessageBean;
import com.beldavex.live.bean.RecommendBean;
import com.beldavex.live.bean.SchoolListBean;
import com.beldavex.live.bean.bean_eventbus.Event;
import com.beldavex.live.fragment.HomeItemFragment;
import com.beldavex.live.ui.NewHomeActivity;
import com.beldavex.live.widget.MyLinnearlayout;
import com.beldavex.live.widget.MyScrollHomeView;
import com.beldavex.live.widget.WrapContentHeightViewPager;

import app.adapter.FragmentListPagerAdapter;
import app.adapter.SchoolListAdapter;

import app.mvp.BaseFragment;

import app.net.callback.BaseResultCallback;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import net.NetRequest;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

import app.util.EventBusUtils;
import app.util.Logger;
import app.util.PrefsUtils;
import app.util.UiUtils;
import app.util.ViewAnimations;

import androidx.core.content.ContextCompat;

public class HomeFragment extends BaseFragment {
    public static final String TAG = "HomeFragment";
    @BindView(R.id.vp_class_style)
    public WrapContentHeightViewPager mVpClassStyle;
    @BindView(R.id.iv_class)
    public ImageView backMenu;
    @BindView(R.id.hsv_home_view)
    public HorizontalScrollView mHsvHomeView;
    @BindView(R.id.ll_home_scroll)
    public LinearLayout mHomeScroll;
    @BindView(R.id.tv_home_shadow)
    public TextView shadowBackground;
    @BindView(R.id.sv_scroll)
    public MyScrollHomeView mScrollHomeView;
    @BindView(R.id.iv_show_once)
    public ImageView mIvShowOnce;
    @BindView(R.id.rl_first_home)
    public RelativeLayout mRlFirstHome;
    /**
     * 上次同步滚动的位置
     */
    public int lastPosition;
    /**
     * 当前显示的fragment
     */
    public int mCurrentPosition = 0;
    /**
     * Categories on screen; index i is label i in the strip and page i in the pager. Each
     * successful reply clears it and usually replaces it with a newly parsed list.
     */
    public List<HomeClassBean> mData = new ArrayList<>();
    /**
     * Secondary id list, cleared on every reply; onHomeFragInfo consults it only when it is
     * non-empty.
     */
    public List<HomeClassBean> mData_two = new ArrayList<>();
    /**
     * The same list instance is given to the adapter in initAdapter, so loadFragmentData clears
     * and refills it in place instead of assigning a new list.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public FragmentListPagerAdapter pagerAdapter;
    public SchoolListAdapter presenter;
    public List<String> tabDatas;
    public List<BannerBean> bannerData;
    public LinearLayoutManager layoutManager;
    public List<RecommendBean> mRecommenList = new ArrayList<>();
    public int pageIndex = 0;
    public int mScrollOffset;
    /**
     * Set when the test-server branch shows the first-home panel, so that a later non-test pass
     * fades the panel out instead of only hiding it.
     */
    public boolean isActivate;

    /**
     * Read in ClassListCallback right after it is reassigned from isChangePlatfrom; a true value
     * there, together with a non-empty list, lets the reply open the first category, and the flag
     * is then cleared.
     */
    public boolean flagIsFirst;

    public static HomeFragment newInstance() {

        Bundle args = new Bundle();

        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reset to false in onDestroy and not read anywhere in this class.
     */
    public boolean isFlagIsFirst = false;
    /**
     * Cached login state, refreshed in initData2 and again whenever a closeVisitorLogin event
     * arrives.
     */
    public boolean isLogin = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_old;
    }

    @Override
    public void initData2() {
        EventBusUtils.register(this);
        isLogin = UiUtils.isLogin();
        bindTouchListeners();
        bindScrollListeners();
        initAdapter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    /**
     * Same page reset as scrollToFirstTab, and it also sets flagIsFirst to true.
     */
    public void resetToFirstTab() {
        // Skips setCurrentItem when the pager already shows page 0.
        if (mVpClassStyle.getCurrentItem() != 0) {
            mVpClassStyle.setCurrentItem(0);
            Logger.logObject("setCurrentItem", mVpClassStyle.getCurrentItem());
        }
        flagIsFirst = true;
    }

    public void scrollToFirstTab() {
        if (mVpClassStyle.getCurrentItem() != 0) {
            mVpClassStyle.setCurrentItem(0);
            Logger.logObject("setCurrentItem", mVpClassStyle.getCurrentItem());
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (requestCode == MessageBean.HOME_RQC && resultCode == MessageBean.LIST_RESULT_CODE) {
            String classTitle = data.getString(MessageBean.CLASS_TITLE);
            String classId = data.getString(MessageBean.SUB_TITLE);
            if (!TextUtils.isEmpty(classTitle)) {
                for (int i = 0, size = mData.size(); i < size; i++) {
                    if (classTitle.equals(mData.get(i).name_ch)) {
                        mVpClassStyle.setCurrentItem(i);
                        Logger.logObject("setCurrentItem", i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * 根据名称调整
     */
    public final void loadTabViews() {
        // Removes the old labels so that repeated replies do not append duplicates.
        mHomeScroll.removeAllViews();
        if (mData != null && mData.size() >= 1) {
            for (int i = 0; i < mData.size(); i++) {
                MyLinnearlayout linnearlayout = new MyLinnearlayout(activity, mData.get(i).name_ch, mData.get(i).name_en);
                mHomeScroll.setGravity(Gravity.CENTER_VERTICAL);
                mHomeScroll.addView(linnearlayout);
            }
        }
        // Keeps every category page alive; with 5 categories the limit is 5. With an empty list
        // the value is 0, which ViewPager raises to its minimum of 1.
        mVpClassStyle.setOffscreenPageLimit(mData.size());
    }

    /**
     * Builds one HomeItemFragment per category and gives each its bean and index. An item click
     * opens that bean's ClassListFragment with a 1-based position string, so click position 2
     * becomes "3".
     */
    public final void loadFragmentData() {
        fragments.clear();
        for (int i = 0; i < mData.size(); i++) {
            HomeItemFragment homeItemFragment = new HomeItemFragment();
            homeItemFragment.setItemClickListener(new HomeItemFragment.OnItemClickListener() {
                @Override
                public void onItemClick(int position, HomeClassBean homeClassBean) {
                    start(ClassListFragment.newInstance(homeClassBean.name_ch, homeClassBean.name_en, position + 1 + "", homeClassBean.id));
                    Logger.logObject("ClassListFragment", "ClassListFragment");
                }
            });
            Logger.logObject("ItemFragment", "data------>" + mData.get(i).toString());
            homeItemFragment.setClassBean(mData.get(i), i);
            fragments.add(homeItemFragment);
        }
        // The adapter is refreshed only after the list is fully rebuilt.
        pagerAdapter.refresh(fragments);
    }

    public final void bindScrollListeners() {
        // Scrolls the strip by treating every label as the width of the first one. With width 200
        // and mCurrentPosition 1: a forward swipe gives position 1 and offset 0.25, which reaches
        // the last branch and scrolls to 200 + 50 = 250. A backward swipe gives position 0 and
        // offset 0.75, which reaches the second branch and scrolls to 200 - 50 = 150.
        mVpClassStyle.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                int width = mHomeScroll.getChildAt(0).getWidth();
                int position1 = mCurrentPosition * width;
                int position2 = (int) (width * positionOffset);

                if (mCurrentPosition < position && positionOffset != 0) {
                    mHsvHomeView.smoothScrollTo(position1 + position2, 0);
                } else if (mCurrentPosition > position && positionOffset != 0) {
                    mHsvHomeView.smoothScrollTo(position1 - (int) (width * (1 - positionOffset)), 0);
                } else if (lastPosition != mCurrentPosition || mCurrentPosition == position && positionOffset != 0 || (mCurrentPosition == position && mCurrentPosition == 0)) {
                    lastPosition = mCurrentPosition;
                    mHsvHomeView.smoothScrollTo(position1 + position2, 0);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Records the selected page; the click handlers, onSearchTag and the strip sync
                // all read this index.
                mCurrentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Shows the shadow whenever the vertical scroll is away from the top and hides it at 0;
        // the visibility checks avoid redundant setVisibility calls.
        mScrollHomeView.setOnScrollListener(new MyScrollHomeView.OnScrollListener() {
            @Override
            public void onScrolled(int scrollY) {
                if (scrollY != 0) {
                    if (!UiUtils.isViewVisible(shadowBackground)) {
                        shadowBackground.setVisibility(View.VISIBLE);
                    }
                } else if (UiUtils.isViewVisible(shadowBackground)) {
                    shadowBackground.setVisibility(View.GONE);
                }
            }
        });
    }

    public final void bindTouchListeners() {

        // Forwards touches on the label strip to the pager, so dragging the labels swipes pages.
        // Returning true consumes the event, so the strip moves only through onPageScrolled.
        mHsvHomeView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.e("chen", "HorizontalScrollView-onTouch");
                mVpClassStyle.dispatchTouchEvent(event);
                return true;
            }
        });
        // A tap on the strip opens the currently selected category with a 1-based index, for
        // example page 0 gives "1".
        mHomeScroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeClassBean homeClassBean = mData.get(mCurrentPosition);
                start(ClassListFragment.newInstance(
                        homeClassBean.name_ch,
                        homeClassBean.name_en,
                        mCurrentPosition + 1 + "",
                        homeClassBean.id));
                Logger.logObject("ClassListFragment", "ClassListFragment");
            }
        });
    }

    /**
     * The cast requires the host activity to be a NewHomeActivity, and the adapter uses that
     * activity's fragment manager together with the shared fragments list.
     */
    public void initAdapter() {
        backMenu.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.new_home_class));
        pagerAdapter = new FragmentListPagerAdapter(((NewHomeActivity) activity).getSupportFragmentManager(), fragments);
        mVpClassStyle.setAdapter(pagerAdapter);
    }

    /**
     * The preference value "1" gives true; "0" and any other value give false.
     */
    public final boolean isChangePlatfrom() {
        String isChangePlatfrom = PrefsUtils.getString(getContext(), "isChangePlatfrom");
        if (isChangePlatfrom.equals("0")) {

            return false;
        } else if (isChangePlatfrom.equals("1")) {
            return true;
        } else {


            return false;
        }

    }


    /**
     * 更新登录状态
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseVisitorLogin(Event.closeVisitorLogin event) {
        isLogin = UiUtils.isLogin();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeFragInfo(Event.HomeFragInfo setCurrentBean) {

        String currid = setCurrentBean.getId();
        if (!TextUtils.isEmpty(currid)) {
            //控制小滑块 显示当前选中
            for (int i = 0, size = mData.size(); i < size; i++) {
                if (currid.equals(mData.get(i).id)) {
                    mCurrentPosition = i;
                }
            }

            //控制vp 显示当前选中
            if (mData_two.size() > 0) {
                for (int i = 0, size = mData.size(); i < size; i++) {
                    if (currid.equals(mData_two.get(i).id)) {
                        mCurrentPosition = i;
                    }
                }
            }
        } else {
            mCurrentPosition = 0;
        }

        // The flag is a static on NewHomeActivity and is cleared on first use. On first entry the
        // page is not moved here; ClassListCallback applies mCurrentPosition once the list has
        // loaded.
        if (NewHomeActivity.isFirstEnter) {
            NewHomeActivity.isFirstEnter = false;
            //大课 课程的网络请求
            requestClasses();
        } else {
            mVpClassStyle.setCurrentItem(mCurrentPosition);
            for (int i = 0; i < fragments.size(); i++) {
            }
            Logger.logObject("setCurrentItem", mVpClassStyle.getCurrentItem());
        }
    }

    /**
     * 设置跳转衔接
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowFragment(Event.ShowFragment event) {
        HomeClassBean mBean = event.mBean;
        // event.posotion is zero-based and is passed on as a 1-based string.
        start(ClassListFragment.newInstance(
                mBean.name_ch,
                mBean.name_en,
                event.posotion + 1 + "",
                mBean.id));
        Logger.logObject("ClassListFragment", "ClassListFragment");
    }

    /**
     * 监听搜索标签
     *
     * @param tag
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchTag(String tag) {
        if (MessageBean.TAG_SEARCH.equals(tag) && mCurrentPosition < mData.size()) {
            HomeClassBean homeClassBean = mData.get(mCurrentPosition);
            start(ClassListFragment.newInstance(
                    homeClassBean.name_ch,
                    homeClassBean.name_en,
                    mCurrentPosition + 1 + "",
                    homeClassBean.id));
            Logger.logObject("ClassListFragment", "ClassListFragment");
        }
    }

    /**
     * 大课堂
     */
    public final void requestClasses() {
        // Defaults to the user's school. When the user is not logged in, a non-empty id from
        // App.school replaces it; otherwise the default stays.
        String schoolId = App.getInstance().getUsersSchool();
        if (!App.getInstance().isLoggedIn()) {
            SchoolListBean school = App.school;
            if (school != null) {
                String id = school.school;
                if (!TextUtils.isEmpty(id)) {
                    schoolId = id;
                }
            }
        }
        NetRequest.getInstance().getIndexType(
                schoolId,
                activity,
                new ClassListCallback(activity));
    }

    /**
     * When the test-server flag is 1, the first-home panel is shown and the strip hidden.
     * Otherwise the strip is shown and the panel hidden through post, so the hide runs from the
     * view's message queue, after the fade-out has started when isActivate is set.
     */
    public void updateFirstHomeVisibility() {
        if (App.isTestServer == 1) {
            mRlFirstHome.setVisibility(View.VISIBLE);
            isActivate = true;
            mHsvHomeView.setVisibility(View.GONE);
        } else {
            if (isActivate) {
                ViewAnimations.fadeOut(mRlFirstHome).onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                    }
                });
                mHsvHomeView.setVisibility(View.VISIBLE);
                mRlFirstHome.post(new Runnable() {
                    @Override
                    public void run() {
                        mRlFirstHome.setVisibility(View.GONE);
                    }
                });
            } else {
                mHsvHomeView.setVisibility(View.VISIBLE);
                mRlFirstHome.post(new Runnable() {
                    @Override
                    public void run() {
                        mRlFirstHome.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        isFlagIsFirst = false;
        if (pagerAdapter != null) {
            pagerAdapter = null;
        }
        if (mVpClassStyle != null) {
            mVpClassStyle.setAdapter(null);
            mVpClassStyle.removeAllViews();
            mVpClassStyle = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateFirstHomeVisibility();
        requestClasses();
    }

    @OnClick(R.id.iv_class)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_class) {
            if (mData == null || mData.size() == 0) {
                return;
            }
            HomeClassBean mBean = mData.get(mCurrentPosition);
            startForResult(SchoolFragment.newInstance(
                    mBean.name_ch,
                    mBean.name_en,
                    mCurrentPosition,
                    MessageBean.FRAGMENT_HOME,
                    mBean.id,
                    isChangePlatfrom()
            ), MessageBean.HOME_RQC);
        }
    }

    /**
     * An inner class, so it writes the fragment's fields and calls its methods directly.
     */
    public class ClassListCallback extends BaseResultCallback {

        public ClassListCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(JSONArray array) {
            super.onSuccess(array);
            dismissProgress();
            try {
                mData.clear();
                mData_two.clear();
                if (array.length() > 1) {
                    mData = gson.fromJson(array.get(1).toString(),
                            new TypeToken<List<HomeClassBean>>() {
                            }.getType());
                    List<HomeClassBean> mData_one = gson.fromJson(array.get(0).toString(),
                            new TypeToken<List<HomeClassBean>>() {
                            }.getType());
                    mData.addAll(mData_one);
                } else if (array.length() > 0) {
                    mData = gson.fromJson(array.get(0).toString(),
                            new TypeToken<List<HomeClassBean>>() {
                            }.getType());
                }

                loadTabViews();
                loadFragmentData();
                // Overwrites any earlier value of flagIsFirst with the preference result.
                flagIsFirst = isChangePlatfrom();
                String school;
                if (!UiUtils.isLogin()) {

                    SchoolListBean schools = App.school;
                    if (schools != null) {
                        school = schools.school;
                    } else {
                        school = "0";
                    }
                } else {
                    school = App.getInstance().getUsersSchool();
                }
                // True when the school id is empty or "0"; a logged-out user with no App.school
                // gets "0", which makes it true.
                boolean isTiYan = true;
                if (TextUtils.isEmpty(school) || school.equals("0")) {
                    isTiYan = true;
                } else {
                    isTiYan = false;
                }

                // Opens the first class's list automatically when flagIsFirst is set or a non-"0"
                // school is present. The flag is cleared so one response opens it at most once,
                // and a list already open (this fragment is hidden under it) is not opened again.
                if (!mData.isEmpty() && (flagIsFirst || !isTiYan) && !isHidden()) {
                    flagIsFirst = false;
                    HomeClassBean homeClassBean = mData.get(0);
                    postDelayedCall(ClassListFragment.newInstance(
                            homeClassBean.name_ch,
                            homeClassBean.name_en,
                            String.valueOf(1),
                            homeClassBean.id));
                    Logger.logObject("ClassListFragment", "ClassListFragment");
                }
                // Restores the selected page only if it fits the new list; with mCurrentPosition 4
                // and 3 categories the pager is left alone.
                if (mData.size() > mCurrentPosition) {
                    mVpClassStyle.setCurrentItem(mCurrentPosition);
                    Logger.logObject("vp", "set 0 item");
                }

                Logger.logObject("setCurrentItem", "mCurrentPosition---->" + mCurrentPosition + "mVpClassStyle.getCount--->" + mVpClassStyle.getChildCount() + "mData.size---->" + mData.size());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(int requestCode, String message, String detail) {
            dismissProgress();
        }

        @Override
        public void onConnectionFailed(String detail) {
            dismissProgress();
        }
    }
}
