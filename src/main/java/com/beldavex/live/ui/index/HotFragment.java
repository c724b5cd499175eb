/*
 * Shows a paged, pull-to-refresh list of courses with a header of three type-filter tabs and an
 * auto-scrolling banner, and opens the matching player when an item, banner or deep link is
 * chosen. reloadHotList resets to page 1 and calls requestHotData; onLoadMoreRequested asks for
 * the next page with the stored keyword, and onLoadFailed rolls the page counter back. Page 1
 * replaces the list and banners, while later pages are appended, so liveList and the adapter stay
 * in step. initRecycler must run before initData, because it creates the adapter and the header
 * views that initData and initTypeFilters read. The EventBus registration made in initData2 is
 * undone in onDestroy.
 */
package com.beldavex.live.ui.index;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.adapter.HotAdapter;
import com.beldavex.live.bean.LiveJson;
import com.beldavex.live.bean.MyBean.BannerBean;
import com.beldavex.live.bean.bean_eventbus.Event;
import com.beldavex.live.ui.live.VideoPlayerActivity;

import app.mvp.BaseFragment;
import app.net.callback.BaseResultCallback;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import app.widget.BannerImageHolder;
import app.widget.MyLoadMoreView;
import app.util.EventBusUtils;
import app.util.ClassJumper;
import app.util.LoginUtils;
import app.util.Logger;
import app.util.SettingsPrefs;
import app.util.TypeSettings;
import app.util.UiUtils;
import net.NetRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter
        .RequestLoadMoreListener {

    private static final String LOG_TAG = "HotFragment";
    /**
     * A response with fewer items than this ends load-more. A full page keeps it open.
     */
    public static final int PAGE_SIZE = 20;
    /**
     * Kept in step with the adapter's data. Click handlers look items up here by the position they
     * receive.
     */
    public List<LiveJson> liveList = new ArrayList<>();
    /**
     * Replaced on every first-page response. A banner click position indexes this list, in
     * parallel with the picture list given to showBanners.
     */
    private List<BannerBean> bannerList;

    @BindView(R.id.tv_nocontent)
    TextView mTvNocontent;
    /**
     * Holds the result of UiUtils.isLogin(), read at init and again when a closeVisitorLogin event
     * arrives. It picks the branch taken in onItemClicked and whether a visitor id is sent with
     * requests.
     */
    private boolean isVisitor;
    @BindView(R.id.rv_list_hot)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefresh;
    private HotAdapter hotAdapter;
    ConvenientBanner banner;

    private boolean isFirstLoad = true;
    /**
     * Set to 1 by reloadHotList, pre-incremented by onLoadMoreRequested, and decremented by
     * onLoadFailed when a later page fails, so the next load-more asks for the same page again.
     */
    private int page = 1;
    /**
     * Sent as the type argument of every home-index request. Nothing in this class changes it.
     */
    private String typeId = "3";
    /**
     * Keyword of the latest first-page request, sent again with every later page.
     */
    private String searchKeyword = "";

    private View bannerHeadView;

    @BindView(R.id.ll_default_hint)
    LinearLayout mDefaultHint;
    @BindView(R.id.ll_load_error)
    LinearLayout mErrorLoad;

    /**
     * Starts from TypeSettings.hasAllType() and becomes true once fetchAllTypes succeeds. While
     * false, tapping a filter tab only starts that fetch and opens no popup.
     */
    private boolean typesLoaded;
    private TypePopup typePopup;
    private View headView;
    private LinearLayout llHeadViewType;
    private LinearLayout llTypeCourse;
    private TextView tvTypeCourseCn;
    private TextView tvTypeCourseEn;
    private LinearLayout llTypeGroup;
    private TextView tvTypeGroupCn;
    private TextView tvTypeGroupEn;
    private LinearLayout llTypeLevel;
    private TextView tvTypeLevelCn;
    private TextView tvTypeLevelEn;
    private TextView tvEmptyHint;

    /**
     * A swipe drops any active search keyword and reloads page 1.
     */
    @Override
    public void onRefresh() {
        reloadHotList("");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_hot;
    }

    @Override
    public void initData2() {
        // Registration here is paired with the unregister in onDestroy.
        EventBusUtils.register(this);
        isVisitor = UiUtils.isLogin();
        // Must come before initData, which reads the adapter and header views created inside
        // initView.
        initView();
        initData();
    }

    /**
     * Reads headView, bannerHeadView and hotAdapter, all created by initRecycler, so it depends on
     * initView having run first.
     */
    private void initData() {
        // 初始化类型筛选
        initTypeFilters();
        banner = (ConvenientBanner) bannerHeadView.findViewById(R.id.convenientBanner);

        // Both click listener types route to onItemClicked, so either adapter callback opens the
        // same item.
        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onItemClicked(position);
            }
        });

        hotAdapter.setItemClickListener(new HotAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                onItemClicked(position);
            }
        });

        hotAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_hot_intro:
                        // Only the intro icon is handled. The position indexes liveList directly.
                        String course_intro = liveList.get(position).course_intro;
                        ClassJumper.openClassIntro(context, course_intro, 200);
                        break;
                }
            }
        });
    }

    private void initView() {
        mTvNocontent.setText(UiUtils.getString(R.string.No_hot_data));

        mRefresh.setColorSchemeColors(UiUtils.getResources().getColor(R.color.maincolor));
        mRefresh.setOnRefreshListener(this);

        initRecycler();
    }

    /**
     * Only logs the category. typeId is not changed by this event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategoryEvent(Event.CatagoryEvent categoryEvent) {
        Logger.logMessage(LOG_TAG, "onCatagoryEvent:" + categoryEvent.type_id);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseLiveAndEvent(Event.closeLiveAndEvent closeLiveEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVisitorLoginClosed(Event.closeVisitorLogin visitorLoginEvent) {
        this.isVisitor = UiUtils.isLogin();
    }

    /**
     * Reset events reload unfiltered whatever the fragment index. Otherwise only fragment 1
     * reacts, and an empty keyword just hides the keyboard without reloading.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIndexSearchEvent(Event.IndexSearchEvent eventMsg) {
        Logger.logMessage(LOG_TAG, "onIndexSearchEvent:" + eventMsg.fragment);

        if (eventMsg.isReset) {
            reloadHotList("");
            return;
        }

        if (eventMsg.fragment == 1) {
            //热门页面
            UiUtils.hideKeyboard(getActivity());
            // 搜索键盘隐藏
            if (!(TextUtils.isEmpty(eventMsg.keyword))) {
                // 不为空搜索
                showProgress(UiUtils.getString(R.string.please_wait), false);
                reloadHotList(eventMsg.keyword);

            }
        }
    }


    /**
     * Load-more is disabled so that a scroll cannot fire a page-2 request while page 1 is loading.
     * onSuccess turns it back on.
     */
    public final void reloadHotList(String keyword) {
        // 关闭上拉加载
        hotAdapter.setEnableLoadMore(false);
        // 第一页
        page = 1;
        // Stored so onLoadMoreRequested sends the same keyword with every later page.
        searchKeyword = keyword;
        requestHotData(typeId, keyword, 1);
    }

    /**
     * data holds picture URLs in the same order as bannerList, so a clicked index maps straight to
     * its slide_url. Banners with an empty URL do nothing.
     */
    private void showBanners(List data) {
        banner.setPages(new CBViewHolderCreator<BannerImageHolder>() {
            @Override
            public BannerImageHolder createHolder() {
                return new BannerImageHolder();
            }
        }, data).setPageIndicator(new int[]{R.drawable.dot_blur, R.drawable.dot_focus}).setOnItemClickListener(new
                OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String url = bannerList.get(position).slide_url;
                if (!TextUtils.isEmpty(url)) {
                    ClassJumper.openWebView(context, url, "");
                }
            }
        });
    }

    /**
     * pageNum 1 replaces the list and the banners, and any larger value appends. Both failure
     * callbacks go through onLoadFailed, which uses the page field rather than pageNum to decide
     * how to recover.
     */
    public void requestHotData(final String type, final String keyword, final long pageNum) {
        String machine_code = "";
        try {
            // If reading the machine code throws, the request still goes out with an empty machine
            // code.
            machine_code = App.getInstance().getMachineCode();
        } catch (Exception e) {
        }

        String visitor_fixed = "";
        // The visitor id is sent only when isVisitor is true. Otherwise an empty string is passed.
        if (isVisitor) {
            visitor_fixed = App.getInstance().getVisitorId();
        }

        NetRequest.getInstance().getHomeIndex(type, String.valueOf(pageNum), machine_code, keyword, visitor_fixed,
                this, new BaseResultCallback(getActivity()) {

            @Override
            public void onSuccess(JSONArray response) {
                super.onSuccess(response);
                Logger.logMessage(LOG_TAG, "requestHotData:" + response);
                try {

                    // The first array element carries both the course "list" and, for page 1, the
                    // banner "slide" array.
                    JSONObject jsonObject = response.getJSONObject(0);
                    JSONArray array = jsonObject.getJSONArray("list");
                    List<LiveJson> tempLives = gson.fromJson(array.toString(), new TypeToken<List<LiveJson>>() {
                    }.getType());
                    if (tempLives.size() >= 0) {
                        // liveList is updated alongside the adapter so that positions from click
                        // callbacks resolve to the same items.
                        if (pageNum == 1) {
                            liveList.clear();
                            liveList.addAll(tempLives);
                            hotAdapter.setNewData(tempLives);
                        } else {
                            liveList.addAll(tempLives);
                            hotAdapter.addData(tempLives);
                        }

                        // For example, 20 items leaves load-more open for page 2, while 7 items
                        // marks the list as finished.
                        if (tempLives.size() < PAGE_SIZE) {
                            hotAdapter.loadMoreEnd(true);
                        } else {
                            hotAdapter.loadMoreComplete();
                        }
                    }

                    // Banners come back with page 1 only, so later pages leave them untouched.
                    if (pageNum == 1) {

                        JSONArray slide = jsonObject.getJSONArray("slide");
                        bannerList = gson.fromJson(slide.toString(), new TypeToken<List<BannerBean>>() {
                        }.getType());
                        List<String> bannerSlide_pics = new ArrayList<>();
                        for (BannerBean bannerBean : bannerList) {
                            String bannerPic = bannerBean.slide_pic;
                            bannerSlide_pics.add(bannerPic);
                        }

                        showBanners(bannerSlide_pics);
                    }

                    // Reached only when parsing succeeded. It clears the refresh spinner and error
                    // views and re-enables load-more.
                    isFirstLoad = false;
                    mRefresh.setRefreshing(false);
                    hotAdapter.setEnableLoadMore(true);
                    mDefaultHint.setVisibility(View.GONE);
                    mErrorLoad.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    dismissProgress();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int error, String errorStr, String jsonStr) {
                super.onError(error, errorStr, jsonStr);
                onLoadFailed();
            }

            @Override
            public void onConnectionFailed(String errorStr) {
                super.onConnectionFailed(errorStr);
                onLoadFailed();
            }
        });
    }

    /**
     * Handles a view intent whose query has method=openLive and non-empty ClassId and DetailsId.
     * It closes any open live screen via the event bus and then opens that room.
     */
    private void handleDeepLink() {
        Intent intent = getActivity().getIntent();
        Uri data;
        String My_Target_Path;
        String My_Target_Index;
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            data = intent.getData();
            // onResume runs this on every resume, so clearing the data stops the same link from
            // reopening the room each time.
            intent.setData(null);
        } else {
            data = null;
        }
        if (null != data) {
            // 传递数据
            My_Target_Path = data.getQueryParameter("ClassId");
            My_Target_Index = data.getQueryParameter("DetailsId");
            if ("openLive".equals(data.getQueryParameter("method")) && !TextUtils.isEmpty(My_Target_Path) && !TextUtils
                    .isEmpty(My_Target_Index)) {
                EventBusUtils.post(new Event.closeLiveAndEvent());
                openClassLive(My_Target_Path, My_Target_Index);

            }

        }
    }



    /**
     * The null check covers a callback arriving after the views have been unbound. Page 1 failing
     * shows the error layout and hides the list.
     */
    private void onLoadFailed() {
        if (mRefresh == null) {
            return;
        }
        mRefresh.setRefreshing(false);
        mRefresh.setEnabled(true);
        dismissProgress();
        // For example, with page 3 failing, page drops to 2 and the adapter shows its load-more
        // failure, so the next load-more requests 3 again.
        if (page - 1 == 0) {
            hotAdapter.setEnableLoadMore(false);
            mDefaultHint.setVisibility(View.GONE);
            mErrorLoad.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.INVISIBLE);
            mRecyclerView.smoothScrollToPosition(0);
        } else {
            page--;
            hotAdapter.loadMoreFail();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with startTurning in onResume, so the banner scrolls only while the fragment is
        // resumed.
        if (banner != null) {
            banner.stopTurning();
        }
    }

    /**
     * isClickAllowed throttles repeated taps. An is_live of "0" goes to sample playback, which
     * needs a sample_lesson that is neither empty nor "0". Any other value opens a live room,
     * choosing the opener by whether classid is present. The two branches differ in the flags
     * passed and the opener used, and only the branch where isVisitor is false saves the item
     * through LoginUtils.
     */
    private void onItemClicked(int position) {
        final LiveJson liveJson = liveList.get(position);
        if (UiUtils.isClickAllowed()) {
            if (!isVisitor) {
                LoginUtils.saveLookLiveJson(liveJson);
                if ("0".equals(liveJson.is_live)) {
                    if (TextUtils.isEmpty(liveJson.sample_lesson) || "0".equals(liveJson.sample_lesson)) {
                        UiUtils.showToast(UiUtils.getString(R.string.can_open));
                        return;
                    }
                    playSampleVideo(liveJson, true);
                } else {// 直播
                    if (!TextUtils.isEmpty(liveJson.classid)) {
                        VideoPlayerActivity.openLiveRoomDefault(context, liveJson);
                    } else {
                        VideoPlayerActivity.openLiveRoom(context, liveJson, true, true);
                    }
                }
            } else {
                // 游客

                if ("0".equals(liveJson.is_live)) {
                    if (TextUtils.isEmpty(liveJson.sample_lesson) || "0".equals(liveJson.sample_lesson)) {
                        UiUtils.showToast(UiUtils.getString(R.string.can_open));
                        return;
                    }
                    playSampleVideo(liveJson, false);
                } else {

                    if (!TextUtils.isEmpty(liveJson.classid)) {
                        VideoPlayerActivity.openLiveRoomWithVisitor(context, liveJson, false);
                    } else {
                        VideoPlayerActivity.openLiveRoom(context, liveJson, false, false);
                    }
                }
            }
        }
    }


    /**
     * Resolves the record's CDN url, stores it in video_url and launches the player. It dismisses
     * the progress dialog that openClassLive left open.
     */
    private void playRecordVideo(final LiveJson liveJson) {

        NetRequest.getInstance().getAliCdnRecord(liveJson.record_id, this, new BaseResultCallback(context) {

            @Override
            public void onSuccess(JSONArray response) {
                super.onSuccess(response);
                dismissProgress();
                try {
                    // The login flag is the inverse of the IS_LOOK_LOGIN extra on the host
                    // activity's intent, which defaults to false, giving true.
                    final boolean bLogin = !getActivity().getIntent().getBooleanExtra("IS_LOOK_LOGIN", false);
                    JSONObject temp = response.getJSONObject(0);
                    final String ali_cdn_url = temp.getString("url");
                    liveJson.video_url = ali_cdn_url;

                    VideoPlayerActivity.launchLiveIntent(context, liveJson, bLogin);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int error, String errorStr, String jsonStr) {
                super.onError(error, errorStr, jsonStr);
                dismissProgress();
            }

            @Override
            public void onConnectionFailed(String errorStr) {
                super.onConnectionFailed(errorStr);
                dismissProgress();
            }
        });
    }

    /**
     * Headers are added in order: the filter header first, then the banner, so the banner sits
     * below the type tabs.
     */
    private void initRecycler() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        hotAdapter = new HotAdapter(liveList);
        hotAdapter.setLoadMoreView(new MyLoadMoreView());
        hotAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // 如果初始化的时候显示不满一页，那么就禁止上拉加载更多的动作。
        hotAdapter.disableLoadMoreIfNotFullPage();

        mRecyclerView.setAdapter(hotAdapter);
        headView = getActivity().getLayoutInflater().inflate(
                R.layout.view_hot_head, (ViewGroup) mRecyclerView.getParent(), false);
        bannerHeadView = getActivity().getLayoutInflater().inflate(
                R.layout.view_hot_rollpic, (ViewGroup) mRecyclerView.getParent(), false);
        hotAdapter.addHeaderView(headView);
        hotAdapter.addHeaderView(bannerHeadView);
    }

    /**
     * Each tab refreshes the popup for its own type and anchors it under the whole tab row. When
     * types are not loaded, the tap only fetches them, so the user must tap again to see the
     * popup.
     */
    private void initTypeFilters() {
        typePopup = new TypePopup(getActivity(), TypePopup.TYPE_COURSE, "hot_frag");
        typesLoaded = TypeSettings.hasAllType();

        llHeadViewType = headView.findViewById(R.id.ll_headView_type);
        llTypeCourse = headView.findViewById(R.id.ll_type_course);
        tvTypeCourseCn = headView.findViewById(R.id.tv_type_course_cn);
        tvTypeCourseEn = headView.findViewById(R.id.tv_type_course_en);

        llTypeGroup = headView.findViewById(R.id.ll_type_group);
        tvTypeGroupCn = headView.findViewById(R.id.tv_type_group_cn);
        tvTypeGroupEn = headView.findViewById(R.id.tv_type_group_en);

        llTypeLevel = headView.findViewById(R.id.ll_type_level);
        tvTypeLevelCn = headView.findViewById(R.id.tv_type_level_cn);
        tvTypeLevelEn = headView.findViewById(R.id.tv_type_level_en);

        // 刷标签数据
        updateTypeCourseLabels();
        updateTypeGroupLabels();
        updateTypeLevelLabels();

        // 设置点击事件
        llTypeCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typesLoaded) {
                    typePopup.refreshData(TypePopup.TYPE_COURSE, "hot_frag");
                    typePopup.showPopupWindow(llHeadViewType);
                } else {
                    fetchAllTypes();
                }
            }
        });
        llTypeGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typesLoaded) {
                    typePopup.refreshData(TypePopup.TYPE_GROUP, "hot_frag");

                    typePopup.showPopupWindow(llHeadViewType);
                } else {
                    fetchAllTypes();
                }
            }
        });

        llTypeLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typesLoaded) {
                    typePopup.refreshData(TypePopup.TYPE_LEVEL, "hot_frag");

                    typePopup.showPopupWindow(llHeadViewType);
                } else {
                    fetchAllTypes();
                }
            }
        });
        // A selection updates just that tab's labels, closes the popup and reloads page 1 without
        // a keyword.
        typePopup.setListener(new TypePopup.OnTypeSelectedListener() {
            @Override
            public void onTypeSelected(int type) {
                switch (type) {
                    case TypePopup.TYPE_COURSE:
                        updateTypeCourseLabels();
                        break;
                    case TypePopup.TYPE_GROUP:
                        updateTypeGroupLabels();
                        break;
                    case TypePopup.TYPE_LEVEL:
                        updateTypeLevelLabels();
                        break;
                }
                typePopup.dismiss();
                // 刷新列表
                reloadHotList("");
            }
        });

    }

    /**
     * Caches the raw response under the global "all_type" key and flips typesLoaded. No popup is
     * opened on success.
     */
    private void fetchAllTypes() {
        NetRequest.getInstance().getAllTypes(this, new BaseResultCallback(context) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                Logger.logMessage(LOG_TAG, "getAllLiveType:" + response);
                typesLoaded = true;
                SettingsPrefs.putStringGlobal("all_type", response.toString());
            }
        });
    }

    /**
     * Without a record_id it only shows the toast. Otherwise the CDN url is fetched first and
     * written into video_url before launch, with bLogin passed through from the caller.
     */
    private void playSampleVideo(final LiveJson liveJson, final boolean bLogin) {
        // 播放试听前先拿url
        if (null != liveJson && null != liveJson.record_id) {
            showProgress(UiUtils.getString(R.string.hot_getvideo), false);
            NetRequest.getInstance().getAliCdnRecord(liveJson.record_id, HotFragment.this, new BaseResultCallback
                    (getActivity()) {

                @Override
                public void onSuccess(JSONArray response) {
                    super.onSuccess(response);
                    dismissProgress();
                    JSONObject temp = null;
                    try {
                        temp = response.getJSONObject(0);
                        final String ali_cdn_url = temp.getString("url");
                        liveJson.video_url = ali_cdn_url;
                        VideoPlayerActivity.launchLiveIntent(getContext(), liveJson, bLogin);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int error, String errorStr, String jsonStr) {
                    super.onError(error, errorStr, jsonStr);
                    dismissProgress();
                }

                @Override
                public void onConnectionFailed(String errorStr) {
                    super.onConnectionFailed(errorStr);
                    dismissProgress();
                }
            });

        } else {
            UiUtils.showToast(UiUtils.getString(R.string.can_open));
        }
    }

    // 打开一个未知直播间
    private void openClassLive(String class_id, String room_id) {
        // The dialog shown here is dismissed in every path, including inside playRecordVideo when
        // the room is handed there.
        showProgress(UiUtils.getString(R.string.hot_getvideo), false);
        NetRequest.getInstance().getClassLiveInfo(class_id, room_id, context, new BaseResultCallback(context) {

            @Override
            public void onSuccess(JSONArray response) {
                super.onSuccess(response);
                Logger.logMessage(LOG_TAG, "getClassLiveInfo:" + response);
                try {
                    // An empty array or an unparseable item is caught below, which dismisses the
                    // progress dialog.
                    LiveJson liveJson = gson.fromJson(response.get(0).toString(), LiveJson.class);
                    // This path returns without dismissing, because playRecordVideo's callbacks
                    // dismiss the dialog.
                    if ("0".equals(liveJson.is_live)) {
                        // 可以从头开始播
                        playRecordVideo(liveJson);
                        return;
                    }


                    dismissProgress();
                    // Same derivation as in playRecordVideo: an absent IS_LOOK_LOGIN extra gives
                    // true.
                    final boolean bLogin = !getActivity().getIntent().getBooleanExtra("IS_LOOK_LOGIN", false);
                    VideoPlayerActivity.openLiveRoomWithVisitor(context, liveJson, bLogin);

                } catch (Exception e) {
                    e.printStackTrace();
                    dismissProgress();
                }


            }


            @Override
            public void onError(int error, String errorStr, String jsonStr) {
                super.onError(error, errorStr, jsonStr);
                dismissProgress();


            }

            @Override
            public void onConnectionFailed(String errorStr) {
                super.onConnectionFailed(errorStr);
                dismissProgress();
            }
        });
    }


    /**
     * Shows the current course selection for this screen, read back after a popup choice so the
     * tab matches the filter.
     */
    private void updateTypeCourseLabels() {
        String currCnHot = TypeSettings.getCourseCurrCnHot();
        String currEnHot = TypeSettings.getCourseCurrEnHot();

        tvTypeCourseCn.setText(currCnHot);
        tvTypeCourseEn.setText(currEnHot);
    }

    private void updateTypeGroupLabels() {
        String currCnHot = TypeSettings.getGroupCurrCnHot();
        String currEnEab = TypeSettings.getGroupCurrEnHot();

        tvTypeGroupCn.setText(currCnHot);
        tvTypeGroupEn.setText(currEnEab);
    }

    private void updateTypeLevelLabels() {
        String currCnHot = TypeSettings.getLevelCurrCnHot();
        String currEnHot = TypeSettings.getLevelCurrEnHot();

        tvTypeLevelCn.setText(currCnHot);
        tvTypeLevelEn.setText(currEnHot);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initData2 so events stop reaching a destroyed fragment.
        EventBusUtils.unregister(this);
    }


    @Override
    public void onLoadMoreRequested() {
        Logger.logMessage(LOG_TAG, "onLoadMoreRequested:" + page);
        // The pre-increment makes the request carry the new page, for example page 1 becomes 2 and
        // page 2 is requested.
        requestHotData(typeId, searchKeyword, ++page);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.logMessage(LOG_TAG, "loadOnResume");
        // Every resume reloads page 1 with an empty keyword, so a previous search result is
        // replaced when the screen returns.
        reloadHotList("");

        if (null != banner)
            banner.startTurning(3500);//开始自动滚动

        // 如果有分享跳转，处理
        handleDeepLink();
    }


}
