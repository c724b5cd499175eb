/*
 * Shows the table of contents of one class and lets the user open an entry or start its live
 * topic. initView2 reads the class id, open/study mode, avatar, thumbnail, book flag and language
 * type from the launching Intent, builds the list, then fetches the class's learn status from one
 * of two endpoints chosen by the book flag; swipe-to-refresh repeats that fetch. A successful
 * response fills the titles and the adapter, while topicsBean keeps the class data with its tocs
 * emptied until a tap puts exactly one chosen entry back into it. The app bar's collapse state
 * swaps the book icon between a back arrow and a book image, recorded in the icon's tag, and that
 * tag also decides whether tapping the icon closes the screen.
 */
package com.beldavex.live.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.adapter.MyCoursesDetailAdapter;
import com.beldavex.live.base.BaseOpenLiveActivity;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.bean.MyBean.MessageBean;
import com.beldavex.live.bean.ReadyTopicsBean;
import com.beldavex.live.bean.TocsEntity;
import com.beldavex.live.widget.LoadUrlImageView;

import androidx.recyclerview.widget.DividerItemDecoration;
import app.data.LanguageSwitcher;
import androidx.core.content.ContextCompat;
import app.util.ClassJumper;
import app.util.ToastUtils;
import app.util.UiUtils;
import net.NetRequest;
import app.net.callback.BaseResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程详情页面
 */

public class CoursesDetailActivity extends BaseOpenLiveActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycler_courses)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_title_cn)
    public TextView titleCn;
    @BindView(R.id.tv_title_en)
    public TextView titleEn;
    @BindView(R.id.iv_book_icon)
    public ImageView backIcon;
    @BindView(R.id.flexible_example_appbar)
    public AppBarLayout mBarLayout;
    @BindView(R.id.sw_courses)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.iv_head)
    public LoadUrlImageView mHeadImage;

    /**
     * Both tags are compared with getTag() by reference (== and !=), not equals, so only these
     * exact String instances match; storing an equal string from elsewhere would never be
     * recognised.
     */
    public String collapsedTag = "0";
    public String expandedTag = "1";

    /**
     * Filled from the Intent in initView2 and passed on unchanged to ClassJumper and the network
     * requests.
     */
    public String classId;
    public String openOrStudy;
    public String avatarHeadImage;
    public String thumbUrl;


    public MyCoursesDetailAdapter adapter;
    /**
     * Class-level data from the last successful load, with tocs set to null; a tap replaces tocs
     * with tocEntities holding only the tapped entry.
     */
    public ReadyTopicsBean topicsBean;
    /**
     * Reused single-element list: each tap clears it and adds one entry before it is handed on
     * through topicsBean.
     */
    public List<TocsEntity> tocEntities;
    public static String IS_BOOK_CLASS_KEY = "ISBCLASS";
    public static String LANGUAGE_TYPE_KEY = "language_type";
    public boolean isBookClass = false;
    /**
     * Placeholder until initView2 overwrites it with the Intent value or the current language
     * type.
     */
    public int languageType=-1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_courses_detail;
    }

    @Override
    public void initView2() {
        setTranslucentStatus();
        classId = getIntent().getStringExtra(MessageBean.CLASS_ID);
        openOrStudy = getIntent().getStringExtra(MessageBean.OPEN_OR_STUDY);
        avatarHeadImage = getIntent().getStringExtra(MessageBean.AVATAR_HEAD_IMAGE);
        thumbUrl = getIntent().getStringExtra(MessageBean.CLASS_THUMB);
        isBookClass = getIntent().getBooleanExtra(IS_BOOK_CLASS_KEY, false);
        // When the launcher passes no language type, the current type from LanguageSwitcher is
        // used, so the update below writes that same value back.
        languageType = getIntent().getIntExtra(LANGUAGE_TYPE_KEY, LanguageSwitcher.getLanguageType());
        // Order matters: initRecyclerView creates the adapter that initListeners attaches click
        // listeners to, and initData's callbacks write into that adapter, so neither may run
        // before it.
        initView();
        initRecyclerView();
        initListeners();
        initData();
        LanguageSwitcher.updateLanguageType(languageType);
        LanguageSwitcher.applyFont(titleCn);
    }

    /**
     * Shared by first load and swipe-to-refresh; the book flag picks the school endpoint,
     * otherwise the class endpoint.
     */
    private void initData() {
        initDefaultData();
        if (isBookClass) {
            loadBookCourses();
        } else {
            loadCourses();
        }

    }

    private void initView() {
        UiUtils.setBold(titleCn, true);
        UiUtils.setBold(titleEn, true);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.main_color);
        mHeadImage.setImageLoadUrl(thumbUrl);
    }

    /**
     * Creates the holders only when null, so a refresh keeps the existing objects and the list
     * reference already stored in topicsBean.tocs.
     */
    public final void initDefaultData() {
        if (topicsBean == null) {
            topicsBean = new ReadyTopicsBean();
        }
        if (tocEntities == null) {
            tocEntities = new ArrayList<>();
        }
    }


    public final void initRecyclerView() {
        // Shows the spinner for the first load; every branch of the load callbacks stops it again.
        startRefreshing(mSwipeRefreshLayout);
        // 设置RecyclerView是否固定其大小。
        // 这个解释起来可能有些拗口。但是意思是通过调用此方法，
        // 在适配器内容改变的时候可以提高RecyclerView的性能，因为不用再去重绘View了
        mRecyclerView.setHasFixedSize(true);
        // 设置RecyclerView的滚动方向
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // 往RecyclerView中添加自定义的ItemDecoration
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, RecyclerView.VERTICAL));
        adapter = new MyCoursesDetailAdapter(openOrStudy);
        // 给RecyclerView设置适配器
        mRecyclerView.setAdapter(adapter);
    }

    public final void initListeners() {
        mBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Fully collapsed means the offset equals minus the total scroll range, e.g. range
                // 300 gives offset -300; any other offset, including partly collapsed, is treated
                // as expanded.
                if (verticalOffset == -mBarLayout.getTotalScrollRange()) {
                    // The tag check means padding and drawable change only on a transition, not on
                    // every offset callback while scrolling.
                    if (backIcon.getTag() != collapsedTag) {
                        backIcon.setTag(collapsedTag);
                        int diameterSize = UiUtils.getDimensionPixelOffset(R.dimen.dp_16);
                        backIcon.setPadding(diameterSize, diameterSize, diameterSize, diameterSize);
                        backIcon.setImageDrawable(ContextCompat.getDrawable(CoursesDetailActivity.this, R.drawable.ic_arrow_back_white_24dp));
                    }
                } else {
                    if (backIcon.getTag() != expandedTag) {
                        backIcon.setTag(expandedTag);
                        int diameterSize = UiUtils.getDimensionPixelOffset(R.dimen.dp_8);
                        backIcon.setPadding(diameterSize, diameterSize, diameterSize, diameterSize);
                        backIcon.setImageDrawable(ContextCompat.getDrawable(CoursesDetailActivity.this, R.drawable.open_book));
                    }
                }
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });

        adapter.setDetailClickListener(new MyCoursesDetailAdapter.OnDetailClickListener() {
            @Override
            public void onDetailClick(int position, TocsEntity tocsEntity) {
                // Clearing before adding keeps the list at exactly one entry, the one that was
                // tapped.
                if (!tocEntities.isEmpty()) {
                    tocEntities.clear();
                }
                tocEntities.add(tocsEntity);
                topicsBean.tocs = tocEntities;

                // Open classes go straight to the class screen without checking isTeach; study
                // classes need the entry to be taught first.
                if (isOpenClass()) {
                    ClassJumper.openCoursesDetailClass(activity, topicsBean, openOrStudy, avatarHeadImage, classId
                            , thumbUrl, isBookClass);
                } else {
                    String available = tocsEntity.isTeach;
                    // Only the exact string "1" passes; null or any other value shows a toast and
                    // stops.
                    if (!"1".equals(available)) {
                        ToastUtils.showShortText(CoursesDetailActivity.this.getString(R.string.couses_no_data));
                        return;
                    }
                    // Same id as tocsEntity.id, read back from the single-entry list just built.
                    int tocId = topicsBean.tocs.get(0).id;
                    if (isBookClass) {
                        loadSchoolTopicLive(classId, String.valueOf(tocId));
                    } else {
                        loadClassTopicLive(classId, String.valueOf(tocId));
                    }
                }

            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the go-live icon inside a row reacts; other child clicks are ignored.
                if (view.getId() == R.id.iv_go_live) {
                    if (!tocEntities.isEmpty()) {
                        tocEntities.clear();
                    }
                    // The outer adapter field is named explicitly because the callback's adapter
                    // parameter shadows it.
                    tocEntities.add(CoursesDetailActivity.this.adapter.getItem(position));
                    topicsBean.tocs = tocEntities;
                    ClassJumper.openCoursesDetailClass(activity, topicsBean, openOrStudy, avatarHeadImage, classId
                            , thumbUrl, isBookClass);
                }
            }
        });


    }

    public final boolean isOpenClass() {
        return MessageBean.OPEN_CLASS.equals(openOrStudy);
    }

    @OnClick({R.id.iv_image_back, R.id.iv_book_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_image_back:
                finish();
                break;
            case R.id.iv_book_icon:
                // The book icon closes the screen only while the bar is collapsed and it shows the
                // back arrow; before the first offset callback its tag is unset, so a tap does
                // nothing.
                if (backIcon.getTag() == collapsedTag) {
                    finish();
                }
                break;
        }
    }


    /**
     * Drops references to the list, adapter, refresh layout and bean, and stops the spinner, after
     * the base teardown runs.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(null);
            adapter = null;
            mRecyclerView = null;
        }
        if (mSwipeRefreshLayout != null) {
            stopRefreshing(mSwipeRefreshLayout);
            mSwipeRefreshLayout = null;
        }

        if (tocEntities != null) {
            tocEntities.clear();
            tocEntities = null;
        }

        if (topicsBean != null) {
            topicsBean = null;
        }

    }


    /**
     * Requests the user's learn status for this class with the uid and token held by App; the
     * callback fills the screen or shows an error view.
     */
    public final void loadCourses() {
        String openId = App.getInstance().getUid();
        NetRequest.getInstance().getUserClassLearnStatus(openId, classId, App.getInstance().getToken(), this, new BaseResultCallback(CoursesDetailActivity.this) {
            @Override
            public void onError(int errorCode, String message, String info) {
                super.onError(errorCode, message, info);
                stopRefreshing(mSwipeRefreshLayout);
                // Request and connection failures both stop the spinner and put the load-error
                // view into the list.
                adapter.setEmptyView(getLoadErrorView(mRecyclerView));
            }

            @Override
            public void onConnectionFailed(String message) {
                super.onConnectionFailed(message);
                stopRefreshing(mSwipeRefreshLayout);
                adapter.setEmptyView(getLoadErrorView(mRecyclerView));
            }

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                try {
                    JSONArray info = response.getJSONArray("info");
                    // Only the first element of "info" is parsed; a missing "info" key or an empty
                    // array throws JSONException, which leads to the error view below.
                    ReadyTopicsBean bean = SimpleActivity.gson.fromJson(info.getString(0), ReadyTopicsBean.class);
                    List<TocsEntity> tocs = bean.tocs;
                    if (tocs != null && !tocs.isEmpty()) {
                        // The bean is kept for its class fields, but its tocs are cleared because
                        // the entries now live in the adapter and are put back one at a time on
                        // tap.
                        topicsBean = bean;
                        topicsBean.tocs = null;
                        titleCn.setText(bean.title);
                        titleEn.setText(bean.titleEn);
                        adapter.setNewData(tocs);
                    } else {
                        // With no entries the titles are left as they were and topicsBean keeps
                        // its previous value.
                        adapter.setEmptyView(getEmptyView(mRecyclerView));
                    }
                    stopRefreshing(mSwipeRefreshLayout);
                } catch (JSONException e) {
                    e.printStackTrace();
                    stopRefreshing(mSwipeRefreshLayout);
                    adapter.setEmptyView(getLoadErrorView(mRecyclerView));
                }
            }
        });
    }

    /**
     * Same parsing and error handling as loadCourses but against the school endpoint, so any
     * change to the response handling must be made in both methods.
     */
    public final void loadBookCourses() {
        String openId = App.getInstance().getUid();
        NetRequest.getInstance().getSchoolClassLearnStatus(openId, classId, App.getInstance().getToken(), this, new BaseResultCallback(CoursesDetailActivity.this) {
            @Override
            public void onError(int errorCode, String message, String info) {
                super.onError(errorCode, message, info);
                stopRefreshing(mSwipeRefreshLayout);
                adapter.setEmptyView(getLoadErrorView(mRecyclerView));
            }

            @Override
            public void onConnectionFailed(String message) {
                super.onConnectionFailed(message);
                stopRefreshing(mSwipeRefreshLayout);
                adapter.setEmptyView(getLoadErrorView(mRecyclerView));
            }

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                try {
                    JSONArray info = response.getJSONArray("info");
                    ReadyTopicsBean bean = SimpleActivity.gson.fromJson(info.getString(0), ReadyTopicsBean.class);
                    List<TocsEntity> tocs = bean.tocs;
                    if (tocs != null && !tocs.isEmpty()) {
                        topicsBean = bean;
                        topicsBean.tocs = null;
                        titleCn.setText(bean.title);
                        titleEn.setText(bean.titleEn);
                        adapter.setNewData(tocs);
                    } else {
                        adapter.setEmptyView(getEmptyView(mRecyclerView));
                    }
                    stopRefreshing(mSwipeRefreshLayout);
                } catch (JSONException e) {
                    e.printStackTrace();
                    stopRefreshing(mSwipeRefreshLayout);
                    adapter.setEmptyView(getLoadErrorView(mRecyclerView));
                }
            }
        });
    }

    /**
     * Load-more requests do nothing; the whole list comes from a single response.
     */
    @Override
    public void onLoadMoreRequested() {

    }
}
