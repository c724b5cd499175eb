/*
 * Home screen fragment that loads the user's school, its course categories and a banner carousel,
 * then shows the categories as a horizontal tab strip over a ViewPager of course lists.
 * initListener shows progress and calls loadUserSchool, which sets the "isChangePlatfrom"
 * preference from the stored user and passes the school id to loadSchoolInfo. When that request
 * succeeds it shows the school logo, may update the preference, and then starts the ClassCallback
 * and BannerCallback requests. ClassCallback reads the preference to choose which categories to
 * keep and hands them to showClassTabs, while BannerCallback fills banners for the carousel and
 * its click handler. The tab strip and the pager keep each other in sync through listeners set in
 * initData, and the views they use must already be bound by initView.
 */
package app.classtype;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.bean.HomeClassBean;
import com.beldavex.live.bean.MyBean.CooperationSchoolBean;
import com.beldavex.live.bean.MyBean.ListCooperationSchoolBean;
import com.beldavex.live.bean.UserBean;
import com.beldavex.live.bean.bean_eventbus.Event;
import com.beldavex.live.now.ui.entity.CommonEntity;
import com.beldavex.live.now.ui.entity.HomeBannerEntity;
import com.beldavex.live.now.ui.home.adapter.TabTitleAdapter;
import com.beldavex.live.now.widget.StateLayout;
import com.beldavex.live.ui.AboutActivity;
import com.beldavex.live.ui.live.classInfo.LeftPopupWindowNow;
import com.beldavex.live.widget.LoadUrlImageView;
import com.youth.banner.Banner;

import app.nav.ActivityNavigator;
import app.nav.BannerHelper;
import app.nav.CollectionUtils;
import app.nav.ShareUtils;

import app.util.EventBusUtils;
import app.util.ClassJumper;
import app.util.Logger;
import app.util.PrefsUtils;
import app.util.UiUtils;
import app.util.UmengHelper;

import app.mvp2.BaseFragment;
import app.net.callback.BaseResultCallback;
import com.youth.banner.listener.OnBannerListener;
import net.NetRequest;
import ui.tabs.TabPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

public class HomeFragment2 extends BaseFragment {

    public static final String TAG = HomeFragment2.class.getSimpleName();

    public ImageView searchIcon;
    public LoadUrlImageView schoolLogo;
    public Banner banner;
    public ViewPager viewPager;
    public RecyclerView tabRecycler;
    public StateLayout stateLayout;
    public CollapsingToolbarLayout collapsingToolbar;
    public View spaceView;

    //banner列表
    public List<HomeBannerEntity> banners;
    //课程类目tab列表
    public TabTitleAdapter tabAdapter;
    //课程列表适配器
    public TabPagerAdapter tabPagerAdapter;
    //弹窗
    public LeftPopupWindowNow mPopupWindow;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // 首页显示学校
    /*请求回来学校的图标*/
    public static String schoolLogoUrl = "";
    /**
     * Static, so the last requested id is shared by every instance; loadSchoolInfo writes it
     * before the request is sent.
     */
    public static String schoolId = "";
    /**
     * Static list of schools, replaced only when a school response parses to a non-empty list;
     * otherwise the earlier contents stay.
     */
    public static ListCooperationSchoolBean schoolList = new ListCooperationSchoolBean();

    /**
     * Sets up the carousel and its click handling; position indexes banners in the order
     * BannerCallback gave the images to the carousel. Slide type "2" opens AboutActivity with the
     * slide's URL, and any other type opens the course page in the popup.
     */
    public final void initBanner() {
        //首页轮播图
        BannerHelper.setupBanner(banner);
        // 设置点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Logger.logObject(TAG, "点击了哪一个position" + position);
                // banners is null until BannerCallback succeeds, so a click before then does
                // nothing.
                if (CollectionUtils.isEmpty(banners)) {
                    return;
                }
                HomeBannerEntity bannerEntity = banners.get(position);
                if (bannerEntity.getSlide_type().equals("2")) {
                    ActivityNavigator.openAboutWithExtras(getActivity(),
                            AboutActivity.TYPE_URL,
                            bannerEntity.getSlide_name(),
                            bannerEntity.getSlide_url());
                } else {
                    //打开web
                    String loadUrl = App.COURSE_HOME_URL + bannerEntity.getClass_id() + "&uid=" + App.getInstance().getUid() + "&token=" + App.getInstance().getToken();
                    //打开web课程详情
                    openBannerPopup(loadUrl, bannerEntity.getSlide_name(), bannerEntity, bannerEntity.getSlide_name(), true);
                    // The analytics event records the course URL that was opened, without the uid and token.
                    HashMap<String, String> params = new HashMap<>();
                    params.put("url", App.COURSE_HOME_URL + bannerEntity.getClass_id());
                    UmengHelper.trackEventWithParams("event_home_banner_click", params);
                }
            }
        });
    }


    /**
     * 显示课程tab
     */
    public final void showClassTabs(List<HomeClassBean> itemsResult) {
        // A null or empty list leaves the current tabs and pages as they were.
        if (!CollectionUtils.isEmpty(itemsResult)) {
            List<CommonEntity> commonEntities = new ArrayList<>();
            List<Fragment> fragments = new ArrayList<>();
            for (int i = 0; i < itemsResult.size(); i++) {
                // Null entries are skipped, yet the index passed to newInstance is still the
                // position in the input list, so with a null at 1 the pages get indexes 0 and 2.
                if (itemsResult.get(i) != null) {
                    HomeClassBean bean = itemsResult.get(i);
                    // A page and its title are always added together, so page n matches tab n in
                    // the two adapters.
                    fragments.add(ClassTypeListFragment.newInstance(i, bean.id, bean.isAllPlatfrom(), bean.mIsSchool));
                    commonEntities.add(new CommonEntity(itemsResult.get(i).name_ch, itemsResult.get(i).name_en));
                }
            }
            //设置第一个item为选中状态
            commonEntities.get(0).setSelected(true);
            //刷新列表
            tabAdapter.setNewData(commonEntities);
            //刷新内容
            tabPagerAdapter.setItems(fragments, commonEntities);
            // The adapter is set again after setItems so the pager rebuilds from the new fragment
            // list, then goes back to the first page to match the preselected first tab.
            viewPager.setAdapter(tabPagerAdapter);
            viewPager.setCurrentItem(0);
        }
    }

    //分享课程
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenShare(Event.OpenShare eventMsg) {

        // Only banner shares are handled here; "&share=true" is appended to the URL the event
        // carries.
        if (eventMsg.mEventMsg == Event.OpenShare.OPEN_SHARE_BANNER) {
            Logger.logMessage(TAG,"shareurl11"+eventMsg.mLoadUrl);
            ShareUtils.showShareWithType(getActivity(), spaceView, null,
                    eventMsg.mLoadUrl + "&share=true", eventMsg.mShareName, 0);
        }
    }

    /*请求回来学校的图标*/
    public final void loadSchoolInfo(final String id) {
        schoolId = id;
        NetRequest.getInstance().getCooperationSchool(id, this, new BaseResultCallback(getActivity()) {
            @Override
            public void onSuccess(JSONArray j) {
                super.onSuccess(j);
                j.toString();
                // A successful reply hides the error/retry layout that an earlier failure may have
                // shown.
                applyStateVisibility(View.GONE);
                List<CooperationSchoolBean> cooperationSchoolBeanList = null;
                try {
                    Gson gson = new Gson();
                    // Only the first element of the reply is read, itself parsed as an array of
                    // schools; on a JSONException the list stays null, the loop is skipped, and
                    // the category and banner requests still go out.
                    cooperationSchoolBeanList = gson.fromJson(j.getJSONArray(0).toString(),
                            new TypeToken<List<CooperationSchoolBean>>() {
                            }.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (!CollectionUtils.isEmpty(cooperationSchoolBeanList)) {
                    schoolList.setList(cooperationSchoolBeanList);
                }
                // The null check in the loop condition covers the failed parse; break stops at the
                // first school whose id matches.
                for (int i = 0; cooperationSchoolBeanList != null && i < cooperationSchoolBeanList.size(); i++) {
                    /*回调是不是一个list 有可能多个学校*/
                    if (cooperationSchoolBeanList.get(i).getId().equals(id)) {
                        schoolLogoUrl = cooperationSchoolBeanList.get(i).getInstitutionLogo();
                        String isChangePlatfrom = cooperationSchoolBeanList.get(i).getIs_change();

                        // "0" stores "0", "1" stores "1", an empty value stores "1", and any other
                        // value leaves the stored preference as it was.
                        if (!TextUtils.isEmpty(isChangePlatfrom)) {
                            if (isChangePlatfrom.equals("0")) {
                                PrefsUtils.putValue(getActivity(), "isChangePlatfrom", "0");
                            } else if (isChangePlatfrom.equals("1")) {
                                PrefsUtils.putValue(getActivity(), "isChangePlatfrom", "1");
                            }
                        } else {
                            PrefsUtils.putValue(getActivity(), "isChangePlatfrom", "1");

                        }

                        schoolLogo.setImageLoadUrl(schoolLogoUrl);
                        logger.Logger.debug("学校图标：" + schoolLogoUrl);
                        break;
                    }

                }

                // 根据id获取课程类型
                NetRequest.getInstance().getIndexType(id, getActivity(), new ClassCallback(getActivity()));
                // 请求后台的轮播图结构
                NetRequest.getInstance().fetchRemoteData(getActivity(), new
                        BannerCallback(getActivity()));
            }

            @Override
            public void onError(int errorCode, String errorMsg, String errorMsgEn) {
                // Failure hides the progress and shows the state layout, whose refresh listener
                // runs loadData and loadUserSchool again.
                super.onError(errorCode, errorMsg, errorMsgEn);
                hideLoading();
                applyStateVisibility(View.VISIBLE);
            }

            @Override
            public void onConnectionFailed(String msg) {
                super.onConnectionFailed(msg);
                hideLoading();
                applyStateVisibility(View.VISIBLE);
            }
        });
    }

    public final void applyStateVisibility(int visibility) {
        stateLayout.setVisibility(visibility);
    }

    /**
     * The popup is built once and reused; showEnroll runs only at creation, while the page,
     * banner, audition flag, banner type and share title are set again on every call before it is
     * shown.
     */
    public final void openBannerPopup(String loadUrl, String header, HomeBannerEntity bannerEntity, String shareName, boolean auditionVisible) {
        if (mPopupWindow == null) {
            mPopupWindow = new LeftPopupWindowNow(getActivity());
            mPopupWindow.showEnroll();
        }
        mPopupWindow.showWebPage(App.getInstance().getUid(), loadUrl, header, false, 203, true);

        mPopupWindow.bindBanner(bannerEntity);
        mPopupWindow.setAuditionVisible(auditionVisible);
        mPopupWindow.setBannerType(0);
        mPopupWindow.setShareTitle(shareName);
        mPopupWindow.showPopupWindow();

    }

    public void loadData(String msg) {
        showProgress(msg);
    }

    public void hideLoading() {
        dismissProgress();
    }

    /**
     * This local schoolId hides the static field; the static one is set by loadSchoolInfo. Logged
     * out: the preference is left alone and "" is sent. Logged in: no stored user stores "1", an
     * empty school stores "1", "-1" stores "0", and any other id stores "1".
     */
    public void loadUserSchool() {
        String schoolId = "";
        if (UiUtils.isLogin()) {
            UserBean user = App.getInstance().loadUser();
            if (user != null) {
                schoolId = user.getUsers_school();
                if (TextUtils.isEmpty(schoolId)) {//id为空的时候
                    PrefsUtils.putValue(getActivity(), "isChangePlatfrom", "1");
                } else if (schoolId.equals("-1")) {
                    PrefsUtils.putValue(getActivity(), "isChangePlatfrom", "0");
                } else {//id不为-1表示有学校
                    PrefsUtils.putValue(getActivity(), "isChangePlatfrom", "1");
                }
            } else {
                PrefsUtils.putValue(getActivity(), "isChangePlatfrom", "1");
            }

        }
        // Called whether or not the user is logged in, so a logged-out user still asks for school
        // "".
        loadSchoolInfo(schoolId);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The logo opens the school page only for a logged-in user whose school is not empty, "0"
        // or "-1".
        if (v == searchIcon) {
            ClassJumper.openSearchAll(getActivity());
        } else if (v == schoolLogo) {
            if (UiUtils.isLogin()) {
                UserBean user = App.getInstance().loadUser();
                if (user != null) {
                    String usersSchool = user.getUsers_school();
                    if (!TextUtils.isEmpty(usersSchool)
                            && !usersSchool.equals("0")
                            && !usersSchool.equals("-1")) {
                        ActivityNavigator.openAbout(getActivity(), AboutActivity.TYPE_SCHOOL, "");
                    }
                }

            }
        }
    }

    /**
     * Binds the views used by every later step; initData and the callbacks read these fields, so
     * they must be set first.
     */
    @Override
    public void initView(View mRoot) {
        //顶部搜索
        searchIcon = (ImageView) mRoot.findViewById(R.id.iv_home_search);

        schoolLogo = (LoadUrlImageView) mRoot.findViewById(R.id.iv_home_school_logo);
        //顶部
        banner = (Banner) mRoot.findViewById(R.id.banner_home);
        //课程列表分页
        viewPager = (ViewPager) mRoot.findViewById(R.id.viewPager);
        //导航条
        collapsingToolbar = (CollapsingToolbarLayout) mRoot.findViewById(R.id.collapsing_toolbar);
        // 课程类型
        tabRecycler = (RecyclerView) mRoot.findViewById(R.id.rv_tab);
        stateLayout = (StateLayout) mRoot.findViewById(R.id.state_layout);
        spaceView = mRoot.findViewById(R.id.view_space);


        // Must come after banner is found, since initBanner calls methods on it.
        initBanner();
        collapsingToolbar.setContentScrimColor(Color.TRANSPARENT);
        searchIcon.setOnClickListener(this);
        schoolLogo.setOnClickListener(this);
        // Retry repeats the same start-up steps as initListener: show progress, then reload the
        // school chain.
        stateLayout.setOnClickRefreshListener(new StateLayout.OnClickRefreshListener() {
            @Override
            public void onRefresh() {
                loadData("");
                loadUserSchool();
            }
        });
        // Registration lets onOpenShare receive share events on the main thread.
        EventBusUtils.register(this);

    }

    @Override
    public void initData() {
        super.initData();
        // Both adapters are created here; showClassTabs calls methods on them, so school data
        // arriving before this point would fail.
        tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        tabAdapter = new TabTitleAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // 手动设置横向
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        tabRecycler.setLayoutManager(linearLayoutManager);
        tabRecycler.setAdapter(tabAdapter);
        tabAdapter.setListener(new TabTitleAdapter.OnTabSelectListener() {
            @Override
            public void onTabSelected(int position) {
                // A tab tap only moves the pager; the tab highlight is then updated in
                // onPageSelected, so a tap and a swipe go through the same code.
                viewPager.setCurrentItem(position);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //手动指定位置，防止顶部tab显示不完整
                tabRecycler.smoothScrollToPosition(position);
                // All tabs are cleared and then only the page's tab is marked, so exactly one tab
                // is highlighted; notifyDataSetChanged redraws the strip.
                for (CommonEntity entity : tabAdapter.getData()) {
                    entity.setSelected(false);
                }
                tabAdapter.getData().get(position).setSelected(true);
                tabAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initListener() {
        // Starts loading each time this runs: progress first, then the school request that starts
        // the category and banner requests.
        super.initListener();
        //请求学校
        loadData("");
        //加载学校数据
        loadUserSchool();

    }


    /**
     * 轮播图
     */
    public class BannerCallback extends BaseResultCallback {

        public BannerCallback(Context context) {
            super(context);
        }

        /**
         * Parses the whole reply as banners and passes each slide_pic URL to the carousel in the
         * same order, so carousel position i maps to banners.get(i) in the click handler.
         */
        @Override
        public void onSuccess(JSONArray j) {
            super.onSuccess(j);
            hideLoading();
            try {
                // Set before parsing so that if fromJson throws, banners stays an empty list and
                // banner clicks return early.
                banners = new ArrayList<>();
                Gson gson = new Gson();
                banners = gson.fromJson(j.toString(), new TypeToken<List<HomeBannerEntity>>() {
                }.getType());
                Logger.logObject(TAG, "banner_result" + j.toString());

                List images = new ArrayList<String>();
                for (int i = 0; i < banners.size(); i++) {
                    images.add(banners.get(i).getSlide_pic());
                    Logger.logObject(TAG, "轮播图-----" + banners.get(i).toString());
                }
                banner.update(images);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onError(int errorCode, String errorMsg, String errorMsgEn) {
            super.onError(errorCode, errorMsg, errorMsgEn);
            hideLoading();
        }

        @Override
        public void onConnectionFailed(String msg) {
            super.onConnectionFailed(msg);
            hideLoading();
        }
    }

    /**
     * 课程类目
     */
    public class ClassCallback extends BaseResultCallback {

        public ClassCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(JSONArray j) {
            // Reply layout: element 0 holds platform categories and element 1, when present, holds
            // school categories.
            super.onSuccess(j);
            hideLoading();
            try {
                List<HomeClassBean> itemsResult = new ArrayList<>();
                List<HomeClassBean> itemsSchoolResult = new ArrayList<>();
                Gson gson = new Gson();
                // With two or more elements, school categories come first and are flagged
                // mIsSchool; platform categories follow only when the preference is "1". With
                // preference "0" only school tabs show; with "1" school tabs come first, then
                // platform tabs. An empty reply makes j.get(0) throw, which is caught, and the
                // tabs stay unchanged.
                if (j.length() > 1) {
                    itemsSchoolResult = gson.fromJson(j.get(1).toString(),
                            new TypeToken<List<HomeClassBean>>() {
                            }.getType());
                    // Defaults to "1" when loadUserSchool and loadSchoolInfo have never stored a
                    // value.
                    final String isChangePlatfrom = PrefsUtils.getStringWithDefault(getActivity(), "isChangePlatfrom", "1");
                    if (!CollectionUtils.isEmpty(itemsSchoolResult)) {
                        //改变平台状态
                        boolean isAllPlatfrom = !isChangePlatfrom.equals("0") && isChangePlatfrom.equals("1");
                        for (int i = 0; i < itemsSchoolResult.size(); i++) {
                            itemsSchoolResult.get(i).mIsSchool = true;
                            itemsSchoolResult.get(i).setAllPlatfrom(isAllPlatfrom);
                        }
                    }
                    itemsResult.addAll(itemsSchoolResult);
                    if (!isChangePlatfrom.equals("0") && isChangePlatfrom.equals("1")) {
                        List<HomeClassBean> itemsResultType1 = gson.fromJson(j.get(0).toString(),
                                new TypeToken<List<HomeClassBean>>() {
                                }.getType());
                        itemsResult.addAll(itemsResultType1);

                    }

                } else {
                    // With one element, all categories come from element 0 and the preference is
                    // not read.
                    List<HomeClassBean> itemsResultType = gson.fromJson(j.get(0).toString(),
                            new TypeToken<List<HomeClassBean>>() {
                            }.getType());
                    itemsResult.addAll(itemsResultType);
                }

                //显示课程
                showClassTabs(itemsResult);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(int errorCode, String errorMsg, String errorMsgEn) {
            super.onError(errorCode, errorMsg, errorMsgEn);
            hideLoading();
        }

        @Override
        public void onConnectionFailed(String msg) {
            super.onConnectionFailed(msg);
            hideLoading();
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Leaving the screen dismisses any share progress that is still showing.
        ShareUtils.dismissProgress();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }
}
