/*
 * Shows the resources of one class topic as a list, fills it from the server on every resume and
 * pull-to-refresh, and marks each oral evaluation row with its average score. Loading runs as a
 * chain: loadDetails fills the adapter, then loadEvaluations fetches evaluation records, then
 * loadScores merges score records into them. Every stage stops the refresh spinner when it ends
 * early or fails. Tapping a row either opens SmartOralEvaluationActivity or shows the resource URL
 * in a WebView, and the left and right buttons step through the rows. clickPosition, details,
 * evaluations and tocId are shared by the click handlers and the loaders.
 */
package com.beldavex.live.ui.main;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.adapter.MyCoursesDetailClassAdapter;
import com.beldavex.live.base.BaseOpenLiveActivity;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.bean.MyBean.DetailsBean;
import com.beldavex.live.bean.MyBean.MessageBean;
import com.beldavex.live.bean.ReadyTopicsBean;
import com.beldavex.live.bean.TocsEntity;
import com.beldavex.live.now.ui.SmartOralEvaluationActivity;
import com.beldavex.live.now.ui.entity.RecoderResultEntity;
import com.beldavex.live.now.ui.entity.ScoreEntity;
import com.beldavex.live.now.ui.entity.SmartOralEvaluationContentEntity;
import com.beldavex.live.now.ui.entity.SmartOralEvaluationEntity;
import com.beldavex.live.now.ui.entity.SmartOralEvaluationScoreEntity;
import com.beldavex.live.utils.IndexOfLinearLayoutManager;
import com.beldavex.live.widget.LoadUrlImageView;
import com.beldavex.live.widget.MyWebViewForHome;

import app.nav.CollectionUtils;

import androidx.recyclerview.widget.DividerItemDecoration;

import app.data.LanguageSwitcher;

import net.NetRequest;

import app.net.callback.BaseResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.LocaleUtils;
import app.util.ToastUtils;
import app.util.Logger;
import app.util.UiUtils;

public class CoursesDetailClassActivity extends BaseOpenLiveActivity {

    @BindView(R.id.iv_book_icon_class)
    public ImageView backIcon;
    @BindView(R.id.tv_title_cn_class)
    public TextView titleCn;
    @BindView(R.id.tv_title_en_class)
    public TextView titleEn;
    @BindView(R.id.al_appbar_class)
    public AppBarLayout mBarLayout;
    @BindView(R.id.iv_head_class)
    public LoadUrlImageView mHeadImage;
    @BindView(R.id.tv_class_cn)
    public TextView classCn;
    @BindView(R.id.tv_class_en)
    public TextView classEn;
    @BindView(R.id.recycler_courses_class)
    public RecyclerView mRecyclerView;
    @BindView(R.id.sw_courses_class)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Shown only when openOrStudy equals MessageBean.OPEN_CLASS; tapping it calls
     * checkTeacherCanLive.
     */
    @BindView(R.id.iv_open_live)
    public ImageView openLive;//开始直播
    @BindView(R.id.tv_class_progress)
    public TextView tvProgress;
    /**
     * Container for the WebView that showRes creates on each call; clearWebView empties it.
     */
    @BindView(R.id.class_webView)
    public RelativeLayout mWebViewLayout;
    /**
     * The left and right switch buttons are shown while a resource is displayed and hidden again
     * on return to the list.
     */
    @BindView(R.id.iv_switch_left)
    public ImageView switchLeft;
    @BindView(R.id.iv_switch_right)
    public ImageButton switchRight;
    /**
     * Visible only while web content is shown; the swipe-refresh list is hidden during that time.
     */
    @BindView(R.id.ns_class_scroll)
    public NestedScrollView mNestedScrollView;

    public MyCoursesDetailClassAdapter adapter;
    public ReadyTopicsBean readyTopics;
    /**
     * Compared with MessageBean.OPEN_CLASS in initView to decide whether the live button appears.
     */
    public String openOrStudy;
    public String classId;
    public String classThumb;
    /**
     * Holds the last response that loadDetails parsed. loadEvaluations and startSmartOral read it,
     * and it keeps its old value when a later parse fails.
     */
    public DetailsBean details;
    /**
     * Copied from details.tocid when loadEvaluations succeeds, and sent by loadScores and
     * startSmartOral; it stays null until then.
     */
    public String tocId;
    /**
     * The icon's tag is compared with these two fields by reference (== and !=), so it must be set
     * from these same fields.
     */
    public String tagTop = "0";
    public String tagCollapsed = "1";
    /**
     * Index into adapter.getData(). The switch buttons keep it between 0 and the last data index.
     */
    public int clickPosition = 0;//每次点击的item的位置（ 不包含头部 ）
    public MyWebViewForHome webView;
    public boolean isBookClass = false;
    /**
     * Both restype codes send a row to oral evaluation. showRes refuses videoType rows.
     */
    public int videoType = 153;
    public int practiceType = 152;
    /**
     * Null until the first loadEvaluations succeeds. Entries are matched to rows by comparing
     * getId() with the row's resid as a string.
     */
    public List<SmartOralEvaluationEntity> evaluations;//口语评测
    /**
     * Cleared and refilled from the score records on each successful loadScores.
     */
    public List<String> scoreIds = new ArrayList<>();
    public List<String> resIdStrings = new ArrayList<>();
    public List<SmartOralEvaluationScoreEntity> scoreEntries = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_courses_detail_class;
    }

    @Override
    public void initView2() {
        setTranslucentStatus();
        readyTopics = (ReadyTopicsBean) getIntent().getSerializableExtra(MessageBean.COURSES_DETAIL);
        openOrStudy = getIntent().getStringExtra(MessageBean.OPEN_OR_STUDY);
        classId = getIntent().getStringExtra(MessageBean.CLASS_ID);
        classThumb = getIntent().getStringExtra(MessageBean.CLASS_THUMB);
        // Defaults to false when the extra is missing, which selects the class live loader in the
        // header click.
        isBookClass = getIntent().getBooleanExtra(CoursesDetailActivity.IS_BOOK_CLASS_KEY, false);
        initView();
        initRecycler();
        initListeners();
        initData();
    }

    private void initView() {
        UiUtils.setBold(titleCn, true);
        UiUtils.setBold(titleEn, true);
        UiUtils.setBold(classCn, true);
        UiUtils.setBold(classEn, true);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.main_color);
        // Visibility is changed only when it differs from the target, which avoids redundant
        // layout passes.
        if (MessageBean.OPEN_CLASS.equals(openOrStudy)) {//可以开始直播
            if (!UiUtils.isViewVisible(openLive)) {
                openLive.setVisibility(View.VISIBLE);
            }
        } else {
            if (UiUtils.isViewVisible(openLive)) {
                openLive.setVisibility(View.GONE);
            }
        }
        LanguageSwitcher.applyFont(titleCn);
        // First the topic titles, then updateTitles puts the first toc's titles into the class
        // title views.
        titleCn.setText(readyTopics.title);
        titleEn.setText(readyTopics.titleEn);
        updateTitles();
        mHeadImage.setImageLoadUrl(classThumb);
    }


    //在recyclerView的头部添加直播课程入口
    private void initData() {
        addLiveHeader();
    }

    /**
     * Adds a live-lecture entry above the list only when the first toc's isTeach is exactly "1".
     * Its id is captured as a final local, which hides the tocId field, so a click sends the first
     * toc's id, not the value loaded later.
     */
    public final void addLiveHeader() {
        final TocsEntity firstToc = readyTopics.tocs.get(0);
        final int tocId = firstToc.id;
        if ("1".equals(firstToc.isTeach)) {
            // Passing the RecyclerView's parent with attachToRoot false gives proper layout params
            // without attaching the view; the adapter attaches it as a header.
            View headView = getLayoutInflater().inflate(R.layout.item_courses_detail_head_class, (ViewGroup) mRecyclerView.getParent(), false);
            ((TextView) headView.findViewById(R.id.tv_cn_head_title)).setText("直播课程");
            ((TextView) headView.findViewById(R.id.tv_en_head_title)).setText("Live Lecture");
            ((ImageView) headView.findViewById(R.id.iv_head_image)).setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.study_live));
            // The avatar is loaded only when the extra is non-empty; otherwise the layout's
            // default image stays.
            String headImage = getIntent().getStringExtra(MessageBean.AVATAR_HEAD_IMAGE);
            if (!TextUtils.isEmpty(headImage)) {
                ((LoadUrlImageView) headView.findViewById(R.id.lv_head_load)).setImageLoadUrl(headImage);
            }
            headView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isBookClass selects between the school and the class live loader.
                    if (isBookClass) {
                        loadSchoolTopicLive(classId, String.valueOf(tocId));
                    } else {
                        loadClassTopicLive(classId, String.valueOf(tocId));
                    }
                }
            });
            // Once a header exists, adapter positions and data indices differ by one. The right
            // switch button subtracts getHeaderLayoutCount for this reason.
            adapter.addHeaderView(headView);
        }
    }

    public final void initRecycler() {
        mRecyclerView.setHasFixedSize(true);
        // A vertical list with divider lines between rows. setHasFixedSize tells the RecyclerView
        // that content changes do not resize it.
        mRecyclerView.setLayoutManager(new IndexOfLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, RecyclerView.VERTICAL));
        adapter = new MyCoursesDetailClassAdapter();
        mRecyclerView.setAdapter(adapter);
    }

    public final void initListeners() {
        mBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // A verticalOffset equal to minus the total scroll range means the bar is fully
                // collapsed; with a range of 300 px that is an offset of -300. Collapsed shows the
                // back arrow with 16dp padding, and any other offset shows the book icon with 8dp
                // padding. The tag check skips the work on the many offset callbacks in between.
                if (verticalOffset == -mBarLayout.getTotalScrollRange()) {
                    if (backIcon.getTag() != tagTop) {
                        backIcon.setTag(tagTop);
                        backIcon.setPadding(UiUtils.getDimensionPixelOffset(R.dimen.dp_16), UiUtils.getDimensionPixelOffset(R.dimen.dp_16), UiUtils.getDimensionPixelOffset(R.dimen.dp_16), UiUtils.getDimensionPixelOffset(R.dimen.dp_16));
                        backIcon.setImageDrawable(ContextCompat.getDrawable(CoursesDetailClassActivity.this, R.drawable.ic_arrow_back_white_24dp));
                    }
                } else {
                    if (backIcon.getTag() != tagCollapsed) {
                        backIcon.setTag(tagCollapsed);
                        backIcon.setPadding(UiUtils.getDimensionPixelOffset(R.dimen.dp_8), UiUtils.getDimensionPixelOffset(R.dimen.dp_8), UiUtils.getDimensionPixelOffset(R.dimen.dp_8), UiUtils.getDimensionPixelOffset(R.dimen.dp_8));
                        backIcon.setImageDrawable(ContextCompat.getDrawable(CoursesDetailClassActivity.this, R.drawable.open_book));
                    }
                }
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh reruns the whole chain, because loadDetails ends by calling
                // loadEvaluations.
                loadDetails();
            }
        });
        adapter.setResClickListener(new MyCoursesDetailClassAdapter.OnResClickListener() {
            @Override
            public void onResClick(int position, DetailsBean.ResesBean resesBean) {
                clickPosition = position;
                // Rows of either evaluation type look up their evaluation record by resid. When
                // none matches, or evaluations is still null, a new empty entity and an empty
                // alterId are passed on. For example, resid 42 matches an entry whose id is "42".
                if (videoType == resesBean.restype || practiceType == resesBean.restype) {
                    SmartOralEvaluationEntity smartOralEvaluationEntity = new SmartOralEvaluationEntity();
                    String alterId = "";
                    for (int i = 0; evaluations != null && i < evaluations.size(); i++) {
                        if (evaluations.get(i).getId().equals(resesBean.resid + "")) {
                            smartOralEvaluationEntity = evaluations.get(i);
                            alterId = evaluations.get(i).getAlterId();
                            break;
                        }
                    }
                    startSmartOral(smartOralEvaluationEntity, alterId, resesBean.resid + "", resesBean.restype);
                } else {
                    // Any other restype is shown as a web page.
                    showRes(resesBean);
                }
            }
        });
    }

    /**
     * 如果课程包含口语的话执行以下操作
     */
    public final void loadEvaluations() {
        //课件评测
        final String userId = App.getInstance().getUserIdSafe();
        final String token = App.getInstance().getToken();

        String tempRes = "";
        // Builds a comma-separated list of resids for evaluation-type rows only. Rows with resid 5
        // (restype 152), 7 (other) and 9 (153) give "5,9", and the request then gets "[5,9]".
        if (details != null && !CollectionUtils.isEmpty(details.reses)) {
            for (int i = 0; i < details.reses.size(); i++) {
                if (videoType == details.reses.get(i).restype || practiceType == details.reses.get(i).restype) {
                    if (TextUtils.isEmpty(tempRes)) {
                        tempRes = tempRes + details.reses.get(i).resid;
                    } else {
                        tempRes = tempRes + "," + details.reses.get(i).resid;
                    }
                }
            }
        }

        // With no evaluation rows the chain ends here, the spinner stops and loadScores is not
        // called.
        if (TextUtils.isEmpty(tempRes)) {
            stopRefreshing(mSwipeRefreshLayout);
            return;
        }

        final String resIds = "[" + tempRes + "]";

        NetRequest.getInstance().getResourceRecord(userId, token, resIds + "", this, new BaseResultCallback(this) {
            @Override
            public void onSuccess(JSONArray jsonArray) {
                super.onSuccess(jsonArray);
                try {
                    // The server array is parsed into entities. Each entity's content string is
                    // then parsed again into its own content list, which loadScores indexes by
                    // position.
                    evaluations = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<SmartOralEvaluationEntity>>() {
                    }.getType());
                    // 解析结果
                    for (int i = 0; i < evaluations.size(); i++) {
                        final List<SmartOralEvaluationContentEntity> smartOralEvaluationContentEntityList = new Gson().fromJson(evaluations.get(i).getContent(),
                                new TypeToken<List<SmartOralEvaluationContentEntity>>() {
                                }.getType());
                        evaluations.get(i).setSmartOralEvaluationContentEntityList(smartOralEvaluationContentEntityList);
                    }
                    // tocId is taken from details as it stands when this response arrives, and it
                    // must be set before loadScores sends it.
                    if (details != null && !CollectionUtils.isEmpty(details.reses)) {
                        tocId = details.tocid;
                    }
                    loadScores();//获取评测分数
                } catch (Exception e) {
                    e.printStackTrace();
                    stopRefreshing(mSwipeRefreshLayout);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage, String errorDetail) {
                stopRefreshing(mSwipeRefreshLayout);
            }

            @Override
            public void onConnectionFailed(String s) {
                stopRefreshing(mSwipeRefreshLayout);
            }
        });
    }

    /**
     * 获取评测的评分
     */
    public final void loadScores() {
        //获取评测的评分
        final String userId = App.getInstance().getUserIdSafe();
        final String token = App.getInstance().getToken();

        NetRequest.getInstance().getTopicResource(userId, token, tocId, "", this, new BaseResultCallback(this) {
            @Override
            public void onSuccess(JSONArray jsonArray) {
                super.onSuccess(jsonArray);
                // 解析结果
                try {
                    if (jsonArray.length() == 0) {
                        stopRefreshing(mSwipeRefreshLayout);
                        return;
                    }
                    scoreEntries = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<SmartOralEvaluationScoreEntity>>() {
                    }.getType());
                    // Cleared first so repeated refreshes do not pile up ids from earlier runs.
                    scoreIds.clear();
                    resIdStrings.clear();
                    for (int i = 0; i < scoreEntries.size(); i++) {
                        // The score string is HTML-unescaped and stored back before it is parsed
                        // as a JSON array below.
                        scoreEntries.get(i).setScore(StringEscapeUtils.unescapeHtml3(scoreEntries.get(i).getScore()));
                        scoreIds.add(scoreEntries.get(i).getId());
                        resIdStrings.add(scoreEntries.get(i).getRes_id());
                        SmartOralEvaluationScoreEntity scoreEntry = scoreEntries.get(i);
                        List<ScoreEntity> scoreEntities = new ArrayList<>();
                        // Each array element becomes a RecoderResultEntity. Only an element that
                        // is the string "{}" takes the zeroed branch, and every such element
                        // shares the one instance created before the loop. Other elements,
                        // including JSON objects, go through Gson.
                        if (!TextUtils.isEmpty(scoreEntry.getScore())) {
                            RecoderResultEntity recoderResultEntity = new RecoderResultEntity();
                            JSONArray score = new JSONArray(scoreEntry.getScore());
                            List<RecoderResultEntity> temps = new ArrayList<>();
                            for (int j = 0; j < score.length(); j++) {
                                if ("{}".equals(score.get(j))) {
                                    recoderResultEntity.setPronAccuracy(0);
                                    recoderResultEntity.setPronCompletion(0);
                                    recoderResultEntity.setPronFluency(0);
                                    recoderResultEntity.setSuggestedScore(0);
                                    temps.add(recoderResultEntity);
                                } else {
                                    temps.add(new Gson().fromJson(score.get(j).toString(), RecoderResultEntity.class));
                                }
                            }
                            // The list is written back as JSON and read again as ScoreEntity, so
                            // scoreEntities holds one entry per array element in the same order.
                            scoreEntry.setScore(new Gson().toJson(temps));
                            scoreEntities = new Gson().fromJson(scoreEntry.getScore(), new TypeToken<List<ScoreEntity>>() {
                            }.getType());
                        }
                        // The evaluation whose id equals res_id gets this record's id as its
                        // alterId. Its k-th content item receives the k-th score, with zeros for a
                        // null score. The content list must have at least as many items as there
                        // are scores; otherwise get(k) throws into the catch below.
                        SmartOralEvaluationEntity smartOralEvaluationEntity = new SmartOralEvaluationEntity();
                        for (int j = 0; j < evaluations.size(); j++) {
                            if (evaluations.get(j).getId().equals(scoreEntry.getRes_id())) {
                                smartOralEvaluationEntity = evaluations.get(j);
                                smartOralEvaluationEntity.setAlterId(scoreEntry.getId());
                                for (int k = 0; k < scoreEntities.size(); k++) {
                                    RecoderResultEntity recoderResultEntity = new RecoderResultEntity();
                                    if (scoreEntities.get(k) != null) {
                                        recoderResultEntity.setPronAccuracy(scoreEntities.get(k).getPronAccuracy());
                                        recoderResultEntity.setPronCompletion(scoreEntities.get(k).getPronCompletion());
                                        recoderResultEntity.setPronFluency(scoreEntities.get(k).getPronFluency());
                                        recoderResultEntity.setSuggestedScore(scoreEntities.get(k).getSuggestedScore());
                                    } else {
                                        recoderResultEntity.setPronAccuracy(0);
                                        recoderResultEntity.setPronCompletion(0);
                                        recoderResultEntity.setPronFluency(0);
                                        recoderResultEntity.setSuggestedScore(0);
                                    }
                                    smartOralEvaluationEntity.getSmartOralEvaluationContentEntityList().get(k).setRecoderResultEntity(recoderResultEntity);
                                }
                            }
                        }

                        // A row gets an average only when every content item has a result with
                        // suggestedScore above 0. Scores 80, 90 and 70 add up to 240 and give
                        // "80.0". One missing or zero result clears the row's scores to "".
                        List<SmartOralEvaluationContentEntity> allScoreList = smartOralEvaluationEntity.getSmartOralEvaluationContentEntityList();
                        if (!CollectionUtils.isEmpty(allScoreList)) {
                            boolean scored = true;
                            double totalScore = 0;
                            for (int j = 0; j < allScoreList.size(); j++) {
                                if (smartOralEvaluationEntity.getSmartOralEvaluationContentEntityList().get(j).getRecoderResultEntity() == null
                                        || smartOralEvaluationEntity.getSmartOralEvaluationContentEntityList().get(j).getRecoderResultEntity().getSuggestedScore() <= 0) {
                                    scored = false;
                                }
                                if (smartOralEvaluationEntity.getSmartOralEvaluationContentEntityList().get(j).getRecoderResultEntity() != null) {
                                    totalScore = totalScore + smartOralEvaluationEntity.getSmartOralEvaluationContentEntityList().get(j).getRecoderResultEntity().getSuggestedScore();
                                }
                            }
                            if (scored) {
                                String score = String.valueOf(totalScore / smartOralEvaluationEntity.getSmartOralEvaluationContentEntityList().size());
                                // Every adapter row with the matching resid is updated, since more
                                // than one row may share it.
                                for (int j = 0; j < adapter.getData().size(); j++) {
                                    if (smartOralEvaluationEntity.getId().equals("" + adapter.getData().get(j).resid)) {
                                             adapter.getData().get(j).scores = score;
                                    }
                                }
                            } else {
                                for (int j = 0; j < adapter.getData().size(); j++) {
                                    if (smartOralEvaluationEntity.getId().equals("" + adapter.getData().get(j).resid)) {
                                        adapter.getData().get(j).scores = "";
                                    }
                                }
                            }
                        }
                    }
                    // One notifyDataSetChanged after all records, instead of one per changed row.
                    adapter.notifyDataSetChanged();
                    stopRefreshing(mSwipeRefreshLayout);
                } catch (Exception e) {
                    e.printStackTrace();
                    // On an exception the adapter is still notified, so rows updated before the
                    // failure are shown.
                    adapter.notifyDataSetChanged();
                    stopRefreshing(mSwipeRefreshLayout);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage, String errorDetail) {
                super.onError(errorCode, errorMessage, errorDetail);
                stopRefreshing(mSwipeRefreshLayout);
            }

            @Override
            public void onConnectionFailed(String s) {
                super.onConnectionFailed(s);
                stopRefreshing(mSwipeRefreshLayout);
            }
        });
    }

    /**
     * 跳转到口语评测页面
     *
     * @param evaluationBean   口语评测实体类
     * @param alterId          评测id
     * @param resId            课件id
     * @param smartOralRestype 课件类型
     */
    public final void startSmartOral(SmartOralEvaluationEntity evaluationBean, String alterId, String resId, int smartOralRestype) {
        final Intent smartOralEvaluationScoreIntent = new Intent(this, SmartOralEvaluationActivity.class);
        smartOralEvaluationScoreIntent.putExtra(SmartOralEvaluationActivity.EXTRA_DATA, evaluationBean);
        if (details != null && !CollectionUtils.isEmpty(details.reses)) {
            smartOralEvaluationScoreIntent.putExtra(SmartOralEvaluationActivity.EXTRA_TOPIC_ID, tocId);
        }
        if ("en".equals(LocaleUtils.getSystemLanguage(App.getInstance()))) {
            smartOralEvaluationScoreIntent.putExtra(SmartOralEvaluationActivity.EXTRA_TITLE, readyTopics.titleEn);
        } else {
            smartOralEvaluationScoreIntent.putExtra(SmartOralEvaluationActivity.EXTRA_TITLE, readyTopics.title);
        }
        if (isEnglish()) {
            smartOralEvaluationScoreIntent.putExtra(SmartOralEvaluationActivity.EXTRA_CLASS_TITLE, classEn.getText().toString());
        } else {
            smartOralEvaluationScoreIntent.putExtra(SmartOralEvaluationActivity.EXTRA_CLASS_TITLE, classCn.getText().toString());
        }
        smartOralEvaluationScoreIntent.putExtra(SmartOralEvaluationActivity.EXTRA_CLASS_ID, classId);
        smartOralEvaluationScoreIntent.putExtra(SmartOralEvaluationActivity.EXTRA_ALTER_ID, alterId);
        smartOralEvaluationScoreIntent.putExtra(SmartOralEvaluationActivity.EXTRA_RES_ID, resId);
        smartOralEvaluationScoreIntent.putExtra(SmartOralEvaluationActivity.EXTRA_RES_TYPE, smartOralRestype);
        smartOralEvaluationScoreIntent.putExtra(SmartOralEvaluationActivity.EXTRA_SCORE_COEFF, details.tb_level);
        startActivity(smartOralEvaluationScoreIntent);
    }

    /**
     * True only when the system language reported by LocaleUtils is exactly "en".
     */
    public final boolean isEnglish() {
        if ("en".equals(LocaleUtils.getSystemLanguage(App.getInstance()))) {
            return true;
        }
        return false;
    }

    /**
     * Requests the first toc's resources for this class and shows them in the adapter. On success
     * it always moves on to loadEvaluations, which is then in charge of stopping the spinner.
     */
    public final void loadDetails() {

        int tocid = readyTopics.tocs.get(0).id;

        NetRequest.getInstance().getResInfoByClass(String.valueOf(tocid), "1", classId, this, new BaseResultCallback(activity) {

            @Override
            public void onError(int errorCode, String errorMessage, String errorDetail) {
                super.onError(errorCode, errorMessage, errorDetail);
                stopRefreshing(mSwipeRefreshLayout);
            }

            @Override
            public void onSuccess(JSONObject obj) {
                super.onSuccess(obj);
                Logger.logMessage("devuser", "getDetails:公有课程全部资料：" + obj);
                try {
                    // On a parse error, details keeps its previous value.
                    details = SimpleActivity.gson.fromJson(obj.getString("info"), DetailsBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // details is null only if no parse has ever succeeded; in that case the chain
                // stops here.
                if (details == null) {
                    stopRefreshing(mSwipeRefreshLayout);
                    return;
                }
                if (details.reses != null && details.reses.size() > 0) {
                    DetailsBean.ResesBean resesBean = details.reses.get(0);
                    // A leading placeholder row titled "标题", or "title" in any case in English, is
                    // removed from details.reses before the list goes to the adapter. title and
                    // titleEn are dereferenced without null checks.
                    if (resesBean.title.equals("标题") || resesBean.titleEn.toLowerCase().equals("title")) {
                        //去除【标题】这一类型的
                        details.reses.remove(0);
                    }
                }
                List<DetailsBean.ResesBean> list = details.reses;
                // An empty result shows the empty view, but loadEvaluations still runs and stops
                // the spinner.
                if (list == null || list.isEmpty()) {
                    adapter.setEmptyView(getEmptyView(mRecyclerView));
                } else {
                    adapter.setNewData(list);
                }
                //课件评测
                loadEvaluations();
            }

            @Override
            public void onSuccessMessage(String msg) {
                super.onSuccessMessage(msg);
            }

            // A connection failure replaces the list with the load-error view.
            @Override
            public void onConnectionFailed(String msg) {
                super.onConnectionFailed(msg);
                stopRefreshing(mSwipeRefreshLayout);
                adapter.setEmptyView(getLoadErrorView(mRecyclerView));
            }
        });
    }

    @Override
    public void onDestroy() {
        if (mWebViewLayout != null) {
            clearWebView();
        }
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
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads details, evaluations and scores, so the row scores show results
        // recorded while this screen was in the background.
        loadDetails();
        startRefreshing(mSwipeRefreshLayout);
    }

    /**
     * Puts the first toc's titles back into the class title views, which showRes overwrites with
     * resource titles.
     */
    public final void updateTitles() {
        TocsEntity tocsBean = readyTopics.tocs.get(0);
        LanguageSwitcher.applyFont(classCn);
        classCn.setText(tocsBean.title);
        classEn.setText(tocsBean.title_en);
    }

    @OnClick({R.id.iv_book_icon_class, R.id.iv_image_back_class, R.id.iv_open_live, R.id.iv_switch_left, R.id.iv_switch_right, R.id.rl_title_back_class})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_book_icon_class:
                // The book icon acts as back only while its tag is tagTop, which is set when the
                // app bar is fully collapsed.
                if (backIcon.getTag() == tagTop) {
                    finish();
                }
                break;
            case R.id.iv_image_back_class:
                finish();
                break;
            case R.id.iv_open_live:
                checkTeacherCanLive();
                break;
            case R.id.iv_switch_left:
                // At position 0 the value becomes -1, is reset to 0 and the current content stays.
                // From position 3 the old page is cleared and item 2 is shown.
                clickPosition = clickPosition - 1;
                if (clickPosition < 0) {
                    clickPosition = 0;
                    break;
                } else {
                    clearWebView();
                }
                showRes(adapter.getData().get(clickPosition));
                break;
            case R.id.iv_switch_right:
                // Gives the last data index. With one header and five data rows counted, 6 - 1 - 1
                // = 4, and at 4 nothing changes.
                int adapterSize = adapter.getItemCount() - 1 - adapter.getHeaderLayoutCount();
                if (clickPosition >= adapterSize) {
                    break;
                } else {
                    clearWebView();
                }
                clickPosition = clickPosition + 1;
                String tag = this.getClass().getName() + "==";
                Logger.logMessage(tag, "mClickPosition=" + clickPosition);
                showRes(adapter.getData().get(clickPosition));
                break;
            case R.id.rl_title_back_class:
                // With the list visible this acts as back. Otherwise it returns from a shown
                // resource to the list: titles and swipe refresh are restored, the switches are
                // hidden and the WebView is cleared.
                if (UiUtils.isViewVisible(mSwipeRefreshLayout)) {
                    finish();
                } else {
                    updateTitles();
                    setSwitchVisible(false);
                    mSwipeRefreshLayout.setEnabled(true);
                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                    mNestedScrollView.setVisibility(View.INVISIBLE);
                    clearWebView();
                }
                break;
            default:
                break;
        }
    }

    /**
     * videoType rows are not shown; a toast is the only result. For other rows the list is hidden,
     * the switches appear, the titles change to the resource's and a new MyWebViewForHome is added
     * to mWebViewLayout. The switch buttons call clearWebView before calling this, so only one
     * page stays in the container.
     */
    public final void showRes(DetailsBean.ResesBean resesBean) {
        if (videoType == resesBean.restype) {
            ToastUtils.showShortText("已经到底了");
            return;
        }
        if (UiUtils.isViewVisible(mSwipeRefreshLayout)) {
            mSwipeRefreshLayout.setEnabled(false);
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setVisibility(View.GONE);
        }
        setSwitchVisible(true);
        LanguageSwitcher.applyFont(classCn);
        classCn.setText(resesBean.title);
        classEn.setText(resesBean.titleEn);
        mNestedScrollView.setVisibility(View.VISIBLE);
        webView = new MyWebViewForHome(this);
        mWebViewLayout.addView(webView);
        String tag = this.getClass().getName() + "==";
        Logger.logMessage(tag, UiUtils.isViewVisible(webView) + "-----mWebViewLayout= " + UiUtils.isViewVisible(mWebViewLayout));
        webView.loadUrl(resesBean.url);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Returns without touching the progress bar when tvProgress is null.
                if (tvProgress == null) {
                    return;
                }
                if (newProgress == 100) {
                    tvProgress.setVisibility(View.GONE);
                } else {
                    tvProgress.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams layoutParams = tvProgress.getLayoutParams();
                    // The bar width grows with progress as a share of the screen width. At 40 on a
                    // 1080 px screen it is 40 * 1080 / 100 = 432 px; multiplying first keeps the
                    // integer division from truncating to 0.
                    layoutParams.width = newProgress * App.getInstance().getApplicationContext().getResources().getDisplayMetrics().widthPixels / 100;
                    tvProgress.setLayoutParams(layoutParams);
                }
            }
        });
    }


    /**
     * Both buttons are toggled together, but only switchLeft's visibility decides whether anything
     * changes.
     */
    public final void setSwitchVisible(boolean visible) {
        if (visible) {
            if (!UiUtils.isViewVisible(switchLeft)) {
                switchLeft.setVisibility(View.VISIBLE);
                switchRight.setVisibility(View.VISIBLE);
            }
        } else {
            if (UiUtils.isViewVisible(switchLeft)) {
                switchLeft.setVisibility(View.GONE);
                switchRight.setVisibility(View.GONE);
            }
        }
    }

    public final void clearWebView() {
        // Runs only when the container has children. It removes them and then destroys the most
        // recently created webView through UiUtils.
        if (mWebViewLayout.getChildCount() != 0) {
            mWebViewLayout.removeAllViews();
            if (webView != null) {
                UiUtils.destroyWebView(webView);
            }
        }
    }

}
