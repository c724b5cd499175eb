/*
 * Shows the user's joined classes as a paged, pull-to-refresh list, with active classes first and
 * expired ones after, each group under a section header. initView finds the views and wires
 * refreshing, initData builds the adapter and the section decoration, and initListener starts the
 * first refresh for a logged-in user. loadClasses fetches a page, merges it according to mode,
 * regroups the rows and rebuilds the header map. It then calls loadLanguageFlags, which looks up
 * each course's user to set a display flag and redraw. A row tap opens course details, and a buy
 * tap runs joinClass, which fetches the class and opens the payment detail screen.
 */
package learn;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.bean.ClassBean;
import com.beldavex.live.bean.MyBean.MessageBean;
import com.beldavex.live.now.ui.entity.LearnJoinEntity;
import com.beldavex.live.now.ui.learn.adapter.LearnCoursesStudyAdapter;
import com.beldavex.live.now.widget.StateLayout;
import com.beldavex.live.utils.IndexOfLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;

import app.nav.CollectionUtils;

import app.mvp2.BaseFragment;

import app.net.callback.BaseResultCallback;

import net.NetRequest;

import decoration.SectionDecoration;

import logger.Logger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.ClassJumper;
import app.util.UiUtils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class LearnCoursesFragment extends BaseFragment {
    /**
     * These are the values stored in mode and read when a response arrives; they are compared by
     * value, so they must stay distinct.
     */
    public static int REFRESH_MODE = 1;
    public static int LOAD_MORE_MODE = 2;
    /**
     * Decides how onSuccess merges results: REFRESH_MODE replaces the list, LOAD_MORE_MODE merges
     * the new page into the items already shown.
     */
    public int mode = REFRESH_MODE;
    /**
     * These views and the adapter are set in initView and initData, and every callback that
     * touches them needs both to have run.
     */
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public StateLayout stateLayout;
    public LearnCoursesStudyAdapter adapter;
    /**
     * Next page to request. A refresh sets it back to 1 and each non-empty page adds one: a
     * refresh that returns classes leaves 2, and a later load more that returns nothing keeps 2,
     * so the next load more asks for page 2 again.
     */
    public int page = 1;
    /**
     * Adapter position to the title shown from that position on. The same map is passed to
     * SectionDecoration, so it is updated in place.
     */
    public LinkedHashMap<Integer, String> titlesByPosition = new LinkedHashMap<>();

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    public final void initRefresh() {
        refreshLayout.setEnableLoadMore(true);
        // Pull to refresh restarts from page 1 and replaces the list.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                mode = REFRESH_MODE;
                loadClasses();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is left alone because the previous successful load already advanced it past
                // the rows shown.
                mode = LOAD_MORE_MODE;
                loadClasses();
            }
        });
    }

    /**
     * Without login it opens the login screen and sends nothing. Otherwise it shows a blocking
     * progress dialog, and each of the three callbacks closes it through finishAllRefreshing.
     */
    public final void joinClass(String classId) {
        if (!App.getInstance().isLoggedIn()) {
            ClassJumper.openLogin(getActivity());
            return;
        }
        showProgressCancelable(UiUtils.getString(R.string.please_wait), false);
        NetRequest.getInstance().showClass(App.getInstance().getUid(), classId, "", this, new BaseResultCallback(getActivity()) {
            @Override
            public void onError(int errorCode, String errorMsg, String errorMsgEn) {
                super.onError(errorCode, errorMsg, errorMsgEn);
                finishAllRefreshing();
            }

            @Override
            public void onConnectionFailed(String error) {
                super.onConnectionFailed(error);
                finishAllRefreshing();
            }

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                try {
                    // Called before parsing so the dialog and indicators end even when info or
                    // class is missing and a JSONException is thrown.
                    finishAllRefreshing();
                    JSONObject info = response.getJSONObject("info");
                    String classJSON = info.getString("class");
                    // The class field holds a JSON string, which Gson parses into the bean that
                    // the payment screen receives.
                    ClassBean classBean = new Gson().fromJson(classJSON, ClassBean.class);
                    ClassJumper.openGoPayDetailClass(getActivity(), classBean, 202);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * mode is read inside the callback, so a response is handled under the mode current when it
     * arrives, not the one it was requested with.
     */
    public final void loadClasses() {
        NetRequest.getInstance().getMyJoinedCourses(App.getInstance().getUid(), App.getInstance().getToken(), page, getActivity(), new BaseResultCallback(getActivity()) {
            @Override
            public void onSuccess(JSONArray response) {
                super.onSuccess(response);
                try {
                    // Both the network error and the empty view are hidden first; only an empty
                    // refresh shows the empty view again.
                    updateStateView(View.GONE);
                    stateLayout.showEmptyView(View.GONE);

                    JSONObject jsonObject = response.getJSONObject(0);
                    // The classes come as a JSON string under myjoinclass in the first array
                    // element, and the TypeToken lets Gson build a typed list.
                    List<LearnJoinEntity.JoinClass> classes = new Gson().fromJson(jsonObject.getString("myjoinclass"), new TypeToken<List<LearnJoinEntity.JoinClass>>() {
                    }.getType());
                    // length counts only the new page and alone decides whether page advances,
                    // even though courses later also holds earlier rows.
                    int length = classes.size();
                    List<LearnJoinEntity.JoinClass> courses = new ArrayList<>();
                    List<LearnJoinEntity.JoinClass> outTime = new ArrayList<>();
                    List<LearnJoinEntity.JoinClass> inTime = new ArrayList<>();
                    //处理加载更多时
                    if (mode == LOAD_MORE_MODE) {
                        // On load more, existing rows with item type 1 are carried over and other
                        // rows are dropped, then the new page is appended, so grouping covers old
                        // and new rows together: 3 kept rows plus a page of 2 gives 5 to sort.
                        final int existCount = adapter.getData().size();
                        for (int i = 0; i < existCount; i++) {
                            LearnJoinEntity.JoinClass course = adapter.getData().get(i);
                            if (course.getItemType() == 1) {
                                courses.add(course);
                            }
                        }
                    }
                    courses.addAll(classes);

                    //按是否过期整理课程，未过期的在前
                    for (int i = 0; i < courses.size(); i++) {
                        // Order inside each group is kept, so expired A, active B, expired C
                        // become B, A, C. Each row's title is set to its group's header text.
                        if (courses.get(i).isExpire()) {
                            courses.get(i).setClassTitle(getString(R.string.learn_time_end_layout));
                            if (CollectionUtils.isEmpty(outTime)) {
                                new LearnJoinEntity.JoinClass().setClassTitle(getString(R.string.learn_time_end_layout));
                                outTime.add(courses.get(i));
                            } else {
                                outTime.add(courses.get(i));
                            }
                        } else {
                            courses.get(i).setClassTitle(getString(R.string.learn_in));
                            if (CollectionUtils.isEmpty(inTime)) {
                                new LearnJoinEntity.JoinClass().setClassTitle(getString(R.string.learn_in));
                                inTime.add(courses.get(i));
                            } else {
                                inTime.add(courses.get(i));
                            }
                        }
                    }

                    courses.clear();
                    courses.addAll(inTime);
                    courses.addAll(outTime);

                    //加载完毕
                    if (mode == REFRESH_MODE) {
                        refreshLayout.finishRefresh();
                        // resetNoMoreData lets load more run again after a refresh.
                        refreshLayout.resetNoMoreData();
                        // An empty first page clears the old rows, shows the empty view and leaves
                        // page unchanged.
                        if (length > 0) {
                            page++;
                            // Rows are replaced in the adapter's own list without a notify here;
                            // the redraw comes from loadLanguageFlags.
                            adapter.getData().clear();
                            adapter.getData().addAll(courses);
                        } else {
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                            stateLayout.showEmptyView(View.VISIBLE);
                        }
                    } else
                        if (mode == LOAD_MORE_MODE) {
                        // An empty page leaves the adapter data and page as they are, so the next
                        // load more requests the same page.
                        refreshLayout.finishLoadMore();
                        if (length > 0) {
                            //下一页
                            page++;
                            // Clearing first avoids duplicates, since courses already contains the
                            // rows carried over from the adapter.
                            adapter.getData().clear();
                            //新加载数据加入
                            adapter.getData().addAll(courses);
                            app.util.Logger.logObject("----school 2----", 2);
                        }
                    }

                    // 构建标题集合，同一级的是一个标题
                    int size = courses.size();
                    // Header positions are rebuilt from scratch. Position 0 gets a title, and each
                    // later position gets one only where its title differs from the previous
                    // row's, ignoring case: titles in, in, end give {0: in, 2: end}. An empty list
                    // leaves the map empty.
                    titlesByPosition.clear();
                    if (size > 0){
                        titlesByPosition.put(0,courses.get(0).getClassTitle());
                        for (int i = 1; i < size; i++) {
                            String previousTitle = courses.get(i-1).getClassTitle();
                            String title = courses.get(i).getClassTitle();
                            if (!previousTitle.equalsIgnoreCase(title)) {
                                titlesByPosition.put(i,courses.get(i).getClassTitle());
                            }
                        }
                    }
                    //获取用户的语言种族信息
                    loadLanguageFlags(courses);
                    // This also ends load more and dismisses any progress dialog.
                    finishAllRefreshing();
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg, String errorMsgEn) {
                super.onError(errorCode, errorMsg, errorMsgEn);
                // On failure the network error view replaces the list, while page and the
                // adapter's rows are kept.
                finishAllRefreshing();
                updateStateView(View.VISIBLE);
                Logger.debug("onDataError111111111");
            }

            @Override
            public void onConnectionFailed(String error) {
                super.onConnectionFailed(error);
                finishAllRefreshing();
                updateStateView(View.VISIBLE);
                Logger.debug("onDataError111111111");
            }


        });
    }

    /**
     * 加载用户语言标识
     */
    public final void loadLanguageFlags(final List<LearnJoinEntity.JoinClass> courses) {
        // A null list returns without any request or redraw.
        if (courses == null) {
            return;
        }
        int size = courses.size();
        for (int i = 0; i < size; i++) {
            String uid = courses.get(i).getUid();
            // An empty uid or 0 sends no request, and that course's flag keeps its previous value.
            if (!TextUtils.isEmpty(uid) && !"0".equals(uid)) {
                // Responses update the course object itself, so a later change to the adapter
                // list cannot shift which course is flagged.
                final int position = i;
                final LearnJoinEntity.JoinClass course = courses.get(i);
                NetRequest.getInstance().getUserInfoByUrl(uid, getActivity(), new BaseResultCallback(getActivity()) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        super.onSuccess(response);
                        // If info or language is missing, the exception is printed and language
                        // stays empty, which clears the flag.
                        String language = "";
                        try {
                            JSONObject info = response.getJSONObject("info");
                            language = info.getString("language");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // language 为 2 时显示
                        if (!TextUtils.isEmpty(language)) {
                            if (language.equals("2")) {
                                course.setShowDaiYu(true);
                            } else {
                                course.setShowDaiYu(false);
                            }
                        } else {
                            course.setShowDaiYu(false);
                        }
                        // Responses may arrive in any order. A successful answer always redraws
                        // the list; errors and connection failures redraw only for the last
                        // position.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg, String errorMsgEn) {
                        super.onError(errorCode, errorMsg, errorMsgEn);
                        // Failures also end refreshing and dismiss the progress dialog.
                        finishAllRefreshing();
                        if (position == adapter.getData().size() - 1) {
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onConnectionFailed(String error) {
                        super.onConnectionFailed(error);
                        finishAllRefreshing();
                        if (position == adapter.getData().size() - 1) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            } else {
                // For 3 courses where only index 2 has uid 0, index 2 redraws at once, and indexes
                // 0 and 1 redraw when their answers arrive.
                if (i == courses.size() - 1) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 更新页面状态
     */
    public final void updateStateView(int stateView) {
        // VISIBLE shows the network error and hides the list; any other value, such as GONE, hides
        // the error and shows the list.
        stateLayout.showNetworkError(stateView);
        if (stateView == View.VISIBLE) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Ends both indicators and the progress dialog whichever action started the request, so
     * callbacks need not know which one is running.
     */
    public final void finishAllRefreshing() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        dismissProgress();
    }

    @Override
    public void initView(View view) {
        // initData and initListener use these views, so this method must run before them.
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_list);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.swipe_refresh);
        stateLayout = (StateLayout) view.findViewById(R.id.state_layout);
        initRefresh();
        stateLayout.setOnClickRefreshListener(new StateLayout.OnClickRefreshListener() {
            @Override
            public void onRefresh() {
                // Retry from the state layout goes through the refresh listener, so it reloads
                // from page 1.
                refreshLayout.autoRefresh();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_learn;
    }

    @Override
    public void initData() {
        super.initData();
        recyclerView.setLayoutManager(new IndexOfLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new SectionDecoration(getActivity(), titlesByPosition, true));
        // The adapter created here is used by loadClasses and loadLanguageFlags, so no load may
        // finish before initData.
        adapter = new LearnCoursesStudyAdapter();
        recyclerView.setAdapter(adapter);
        adapter.openLoadAnimation(4);
        adapter.setListener(new LearnCoursesStudyAdapter.OnCourseActionListener() {
            @Override
            public void onItemClick(int position, LearnJoinEntity.JoinClass joinClass) {
                // The flag set by loadLanguageFlags decides the value passed on: 2 when set,
                // otherwise -1.
                int source = joinClass.isShowDaiYu() ? 2 : -1;
                ClassJumper.openCoursesDetailWithEntrace(getActivity(), joinClass.getId(), MessageBean.STUDY_CLASS, joinClass.getAvatar(), joinClass.getClassThumb(), source);
            }

            @Override
            public void onBuyClick(int position, String courseId) {
                joinClass(courseId);
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        //此处检查登录后刷新
        if (!App.getInstance().isLoggedIn()) {
            ClassJumper.openLogin(getActivity());
            return;
        }
        // The first load starts only for a logged-in user; without login the list stays empty
        // until a pull or retry.
        refreshLayout.autoRefresh();
    }
}
