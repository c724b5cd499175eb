/*
 * Runs the global search screen: a wrapping list of hot words fetched from the server, a local
 * search history kept in the LitePal table of HotSearchBean rows, and a grouped result list.
 * initView2 builds the three lists and their adapters, attaches listeners and then loads data, in
 * that order, because the listeners and loadHistory use the adapters. A search records the keyword
 * in history and then calls globalSearch. The four result arrays are flattened into one list, and
 * positionTitles is refilled so SectionDecoration can draw group headers. Clicking a result opens
 * one of four popups, each created on first use, kept for reuse and released in onDestroy.
 */
package com.beldavex.live.ui.main;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.adapter.LabelAdapter;
import com.beldavex.live.adapter.SearchAllAdapter;
import com.beldavex.live.base.BaseOpenLiveActivity;
import com.beldavex.live.bean.ClassBean;
import com.beldavex.live.bean.HotSearchBean;
import com.beldavex.live.bean.MultipleSearchAllItem;
import com.beldavex.live.bean.MyBean.MessageBean;
import com.beldavex.live.ui.live.classInfo.LeftPopupWindow;
import com.beldavex.live.ui.live.classInfo.LeftPopupWindowNow;
import com.beldavex.live.ui.live.classInfo.SchoolClassPopupWindow;
import com.beldavex.live.ui.live.classInfo.SchoolPopupWindow;
import com.beldavex.live.widget.SearchAllLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import decoration.SectionDecoration;

import net.NetRequest;

import app.net.callback.BaseResultCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

import app.util.UmengHelper;
import app.util.ClassJumper;
import app.util.Logger;
import app.util.UiUtils;

/**
 * 全局的搜索界面，包括热搜、搜索历史和搜索结果
 * 搜索结果按学校、老师、班级、学校班级分组展示
 * 搜索历史最多保存10条
 */
public class SearchAllActivity extends BaseOpenLiveActivity {
    /**
     * Tag passed to Logger by showClassDetail and by the school-class click handler.
     */
    public static final String LOG_TAG = "SearchAllActivity";
    @BindView(R.id.sv_search_all)
    public SearchAllLayout mSearchAllLayout;
    @BindView(R.id.recycler_hot)
    public RecyclerView hotRecyclerView;//无搜索内容时，展示热搜数据
    @BindView(R.id.recycler_history)
    public RecyclerView historyRecyclerView;//记录搜索历史
    @BindView(R.id.recycler_content)
    public RecyclerView contentRecyclerView;//有搜索内容时，展示搜索的内容列表界面
    @BindView(R.id.tv_search_hot)
    public TextView hotText;
    @BindView(R.id.rl_search_history)
    public RelativeLayout historyLayout;
    /**
     * Chip adapters for hot words and history; both hold HotSearchBean items, and the item's
     * getNameCh text becomes the search keyword.
     */
    public LabelAdapter hotAdapter;
    public LabelAdapter historyAdapter;
    /**
     * Backs contentRecyclerView; its data list is replaced by searchAll and cleared in place by
     * onClear.
     */
    public SearchAllAdapter searchAllAdapter;
    /**
     * The four popups are null until their first click, then reused for later clicks; onDestroy
     * dismisses and releases each one that exists.
     */
    public LeftPopupWindow leftPopup;
    public LeftPopupWindowNow leftPopupNow;
    public SchoolPopupWindow schoolPopup;
    public SchoolClassPopupWindow schoolClassPopup;


    //分组标题：列表位置 -> 标题
    public LinkedHashMap<Integer, String> positionTitles = new LinkedHashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_all;
    }

    @Override
    public void initView2() {
        // The toolbar and title view come from the search layout; "搜索" is the title text.
        initToolbar(mSearchAllLayout.getToolBar(), mSearchAllLayout.getTitleTextView(), "搜索", false);
        // Order matters: setListeners calls methods on hotAdapter, historyAdapter and
        // searchAllAdapter, which stay null until initRecyclerViews runs, and initData's
        // loadHistory also writes to historyAdapter.
        initRecyclerViews();
        setListeners();
        initData();
    }

    public final void setListeners() {

        // Keyboard search, clear and cancel events from the custom search bar all arrive through
        // this listener.
        mSearchAllLayout.setSearchListener(new SearchAllLayout.SearchListener() {

            @Override
            public void onSearch(String keyword) {
                //搜索关键字
                addHotSearchRecord(keyword);
                // Runs after the keyword is saved to history, so it stays in history even if the
                // request fails.
                searchAll(keyword);
            }

            @Override
            public void onClear() {
                // getData hands back the adapter's own list, so clearing it in place and then
                // notifying empties the results; an empty list skips the redraw.
                List<MultipleSearchAllItem> items = searchAllAdapter.getData();
                if (!items.isEmpty()) {
                    items.clear();
                    searchAllAdapter.notifyDataSetChanged();
                }
                //显示热搜和搜索历史模块
                updateSectionVisibility(false, true, true);
            }

            @Override
            public void onCancel() {
                //点击取消按钮
                finish();
            }
        });

        //热搜数据与搜索历史数据的点击事件
        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A hot word counts as a new search: it fills the box, is recorded in history and
                // is searched.
                String text = hotAdapter.getData().get(position).getNameCh();
                mSearchAllLayout.setSearchText(text);
                addHotSearchRecord(text);
                searchAll(text);
            }
        });
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Unlike a hot word, a history chip is not recorded again, so its entry keeps its
                // place in the history list.
                String text = historyAdapter.getData().get(position).getNameCh();
                mSearchAllLayout.setSearchText(text);
                searchAll(text);
            }
        });

        //点击查看班级、老师、学校详情
        searchAllAdapter.setListener(new SearchAllAdapter.OnSearchItemClickListener() {
            @Override
            public void onClassClick(int position, MultipleSearchAllItem.ClassInfo info) {
                // Goes through showClassDetail, which checks login and fetches the full class
                // before opening the pay page.
                showClassDetail(info.getClassid());
            }


            @Override
            public void onClassInfoClick(int position, MultipleSearchAllItem.ClassInfo info) {
                // The class id is appended directly after COURSE_HOME_URL, followed by the current
                // uid and token as query parameters.
                String url = App.COURSE_HOME_URL + info.getClassid() + "&uid=" + App.getInstance().getUid() + "&token=" + App.getInstance().getToken();
                // The symbol depends only on the price type. For example, a type equal to
                // MONEY_DOLLAR with price "9.9" gives "$ 9.9"; any other type gives "¥ 9.9".
                String price = MessageBean.MONEY_DOLLAR.equals(info.getPriceType()) ? "$ " + info.getAndroidPrice() : "¥ " + info.getAndroidPrice();
                showNowPopup(url, info.getTitle(), price, info.getClassid(), info.getSampleLesson());
            }

            @Override
            public void onTeacherClick(int position, MultipleSearchAllItem.TeacherInfo info) {
                String url = App.TEACHER_INDEX_URL + info.getId();
                // Created once per activity; later teacher clicks reload the same popup with the
                // new URL.
                if (leftPopup == null) {
                    leftPopup = new LeftPopupWindow(activity);
                }
                leftPopup.loadWebPageWithParams("", url, "", true, 200, false);
                leftPopup.showPopupWindow();
            }


            @Override
            public void onSchoolClick(int position, MultipleSearchAllItem.SchoolInfo info) {
                String url = App.SCHOOL_INDEX_URL + info.getId();

                if (schoolPopup == null) {
                    // Created on the first school click; each click calls loadPage with the new
                    // school's URL before showing it.
                    schoolPopup = new SchoolPopupWindow(activity);
                }
                schoolPopup.loadPage(url, "", true);
                schoolPopup.showPopupWindow();
            }

            @Override
            public void onSchoolClassClick(int position, MultipleSearchAllItem.SchoolClassInfo info) {
                // This login check uses UiUtils.isLogin, while showClassDetail checks the uid
                // string itself; without a login the login screen opens and no popup is built.
                if (!UiUtils.isLogin()) {
                    //没有登录，直接打开登录界面
                    ClassJumper.openLogin(SearchAllActivity.this);
                    return;
                }

                String url = App.COURSE_INDEX_URL + info.getId() + "&uid=" + App.getInstance().getUid() + "&token=" + App.getInstance().getToken();
                // Only the base URL and id are logged; the uid and token in url are left out.
                Logger.logObject(LOG_TAG, "班级:" + App.COURSE_INDEX_URL + info.getId());
                if (schoolClassPopup == null) {
                    schoolClassPopup = new SchoolClassPopupWindow(activity);
                }
                schoolClassPopup.loadIntro(url,"",true);
                schoolClassPopup.showPopupWindow();
            }

            @Override
            public void onTestLiveClick(int position, MultipleSearchAllItem.ClassInfo info) {
                // The class id and its sample lesson are passed to loadClassTopicLive.
                loadClassTopicLive(info.getClassid(), info.getSampleLesson());
            }
        });
    }

    /**
     * Treats an empty uid or the string "0" as logged out and opens login. Otherwise it shows a
     * blocking progress dialog and requests the class by id. On success it reads info.class into a
     * ClassBean, sends the event_search_to_pay event with the class id and opens the pay detail
     * screen with -1 as its last argument. Each of the three callback paths closes the dialog.
     */
    public final void showClassDetail(String classId) {
        String uid = App.getInstance().getUid();
        if (TextUtils.isEmpty(uid) || "0".equals(uid)) {
            //没有登录，直接打开登录界面
            ClassJumper.openLogin(activity);
            return;
        }
        showProgressDialog(UiUtils.getString(R.string.please_wait), false);
        NetRequest.getInstance().showClass(uid, classId, "", this, new BaseResultCallback(activity) {
            @Override
            public void onSuccess(JSONObject object) {
                super.onSuccess(object);
                Logger.logMessage(LOG_TAG, "showDetailClass:" + object);
                try {
                    // Closed first, so the dialog is gone even if reading info or class then
                    // throws JSONException.
                    dismissProgressDialog();
                    JSONObject json = object.getJSONObject("info");
                    ClassBean bean = new Gson().fromJson(json.getString("class"), ClassBean.class);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("classId", bean.id);
                    UmengHelper.trackEventWithParams("event_search_to_pay", map);
                    ClassJumper.openGoPayDetailClass(SearchAllActivity.this.activity, bean, -1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int state, String message, String result) {
                super.onError(state, message, result);
                dismissProgressDialog();
            }

            @Override
            public void onConnectionFailed(String message) {
                super.onConnectionFailed(message);
                dismissProgressDialog();
            }

        });
    }

    /**
     * Expects info to be an array whose first object holds schoolInfo, teacherInfo, classInfo and
     * schoolClassInfo, each a JSON array string. With at least one item, only the results show.
     * With none, the adapter is cleared, given the empty view, and the results show together with
     * hot words while history hides. Any exception while parsing only closes the dialog and is
     * logged, so the previous results stay.
     */
    public final void searchAll(String keyword) {
        showLoading();
        NetRequest.getInstance().globalSearch(keyword, this, new BaseResultCallback(this) {
            @Override
            public void onSuccess(JSONObject object) {
                super.onSuccess(object);
                Logger.logMessage(getClass().getName() + "==", "全局搜索 =" + object);
                //搜索返回后，清除搜索框焦点
                mSearchAllLayout.clearSearchFocus();
                try {
                    JSONObject json = object.getJSONArray("info").getJSONObject(0);
                    List<MultipleSearchAllItem.SchoolInfo> schoolInfoList = gson.fromJson(json.getString("schoolInfo"),
                            new TypeToken<List<MultipleSearchAllItem.SchoolInfo>>() {
                            }.getType());

                    List<MultipleSearchAllItem.TeacherInfo> teacherInfoList = gson.fromJson(json.getString("teacherInfo"),
                            new TypeToken<List<MultipleSearchAllItem.TeacherInfo>>() {
                            }.getType());
                    List<MultipleSearchAllItem.ClassInfo> classInfoList = gson.fromJson(json.getString("classInfo"),
                            new TypeToken<List<MultipleSearchAllItem.ClassInfo>>() {
                            }.getType());
                    List<MultipleSearchAllItem.SchoolClassInfo> schoolClassInfoList = gson.fromJson(json.getString("schoolClassInfo"),
                            new TypeToken<List<MultipleSearchAllItem.SchoolClassInfo>>() {
                            }.getType());
                    // Also refills positionTitles, so the group headers match the new list before
                    // the adapter gets it.
                    List<MultipleSearchAllItem> items = buildItemsWithSchoolClass(schoolInfoList, teacherInfoList, classInfoList, schoolClassInfoList);

                    if (items.size() > 0) {
                        //显示内容区域
                        updateSectionVisibility(true, false, false);
                        searchAllAdapter.setNewData(items);

                    } else {
                        // Null empties the adapter's data, so the empty view set next is the only
                        // thing drawn.
                        searchAllAdapter.setNewData(null);
                        searchAllAdapter.setEmptyView(getCustomEmptyView(R.layout.empty_search_view, contentRecyclerView));
                        updateSectionVisibility(true, true, false);
                    }
                    dismissProgressDialog();
                } catch (Exception e) {
                    dismissProgressDialog();
                    Logger.logMessage(getClass().getName() + "==", "全局搜索 解析异常=" + e.toString());
                }

            }

            @Override
            public void onError(int state, String message, String result) {
                super.onError(state, message, result);
                Logger.logMessage(getClass().getName() + "==", "全局搜索 onDataError=" + state + "==msg ==" + message);
                dismissProgressDialog();
                // Visibility is left unchanged here, so the failure view appears inside whichever
                // sections were already showing.
                searchAllAdapter.setEmptyView(getLoadFailedView(R.layout.empty_search_view, R.id.tv_empty_search, hotRecyclerView));
            }

            @Override
            public void onConnectionFailed(String s) {
                super.onConnectionFailed(s);
                Logger.logMessage(getClass().getName() + "==", "全局搜索 onNetFailing=" + s);
                dismissProgressDialog();
                searchAllAdapter.setEmptyView(getLoadFailedView(R.layout.empty_search_view, R.id.tv_empty_search, hotRecyclerView));
            }

        });

    }

    /**
     * Fetches hot words asynchronously and reads info[0] as a JSON array of HotSearchBean. A
     * failure or parse error is only logged, and the hot list keeps what it had. loadHistory is
     * called right after the request is sent and reads the local table, so history does not wait
     * for the network.
     */
    private void initData() {
        //获取热搜的数据
        NetRequest.getInstance().getHotWords(this, new BaseResultCallback(this) {
            @Override
            public void onSuccess(JSONObject object) {
                super.onSuccess(object);
                Logger.logMessage(getClass().getName() + "==", "热门数据 =" + object);
                try {
                    JSONArray array = object.getJSONArray("info");
                    List<HotSearchBean> dataList = gson.fromJson(array.getString(0),
                            new TypeToken<List<HotSearchBean>>() {
                            }.getType());
                    hotAdapter.setNewData(dataList);

                } catch (Exception e) {
                    Logger.logMessage(getClass().getName() + "==", "热门数据 解析异常=" + e.toString());
                }
            }

            @Override
            public void onError(int state, String message, String result) {
                super.onError(state, message, result);
                Logger.logMessage(getClass().getName() + "==", "热门数据 onDataError=" + state + "==msg ==" + message);
            }

            @Override
            public void onConnectionFailed(String s) {
                super.onConnectionFailed(s);
                Logger.logMessage(getClass().getName() + "==", "热门数据 onNetFailing=" + s);
            }

        });
        //获取搜索历史的数据
        loadHistory();
    }

    //查询搜索记录
    public final void loadHistory() {
        // Newest rows come first because of "id desc"; this matches addHotSearchRecord, which
        // inserts new entries at index 0.
        List<HotSearchBean> dataList = DataSupport.order("id desc").find(HotSearchBean.class);
        if (!dataList.isEmpty()) {
            historyAdapter.setNewData(dataList);
        } else {
            // With no saved rows the adapter is left untouched and only the history section is
            // hidden.
            setHistoryVisible(false);
        }
    }

    //更新搜索记录,只显示最近10条
    public final void addHotSearchRecord(String keyword) {
        // This is the adapter's live list, so the removals and inserts below change what is
        // displayed.
        List<HotSearchBean> dataList = historyAdapter.getData();
        //与最近一条相同的关键词不再记录
        if (dataList.size() > 0 && keyword.equals(dataList.get(0).getNameCh())) {
            // Only the newest entry is compared. A keyword matching an older entry is saved again,
            // so history [b, a] followed by searching "a" becomes [a, b, a].
            return;
        }

        // The cap uses the database row count, but the row deleted is adapter item 9. This needs
        // the adapter to hold every stored row, as loadHistory loads them. For example, with 10
        // rows the tenth item is deleted from the table and the list, and the new keyword brings
        // the count back to 10.
        int count = DataSupport.count(HotSearchBean.class);
        if (count >= 10) {
            //删除最后一条，插入新数据到第一条（已从数据库中取出到adapter中）
            dataList.get(9).delete();
            dataList.remove(9);
            historyAdapter.notifyItemRemoved(9);
        }
        HotSearchBean bean = new HotSearchBean();
        // Set from the item count after any removal, so a list of 9 gives the new row hotId "9".
        bean.setHotId(String.valueOf(historyAdapter.getItemCount()));
        bean.setNameCh(keyword);
        bean.save();
        // The new bean goes at the top, the same place it will hold when loadHistory next orders
        // rows by descending id.
        historyAdapter.getData().add(0, bean);
        historyAdapter.notifyItemInserted(0);
    }


    @OnClick(R.id.iv_clear_history)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_history:
                //清空所有搜索历史记录
                clearHotSearchHistory();
                break;
            default:
                break;
        }
    }

    public final void clearHotSearchHistory() {
        // The adapter count is the guard; with nothing shown, the table is not touched.
        int count = historyAdapter.getItemCount();
        if (count > 0) {
            // Removes every HotSearchBean row. Nulling the adapter data and hiding the section
            // keeps the screen matching the empty table.
            DataSupport.deleteAll(HotSearchBean.class);
            historyAdapter.setNewData(null);
            setHistoryVisible(false);
        }
    }

    public final void initRecyclerViews() {
        // Row direction with wrapping lays the hot-word chips out left to right and moves chips to
        // a new line when a row is full.
        FlexboxLayoutManager hotLayoutManager = new FlexboxLayoutManager(this);
        hotLayoutManager.setFlexDirection(FlexDirection.ROW);
        hotLayoutManager.setFlexWrap(FlexWrap.WRAP);
        hotRecyclerView.setLayoutManager(hotLayoutManager);
        hotRecyclerView.setHasFixedSize(true);
        hotAdapter = new LabelAdapter();
        hotRecyclerView.setAdapter(hotAdapter);

        // Same wrapping chip layout as the hot words, on a separate manager, because each
        // RecyclerView needs its own.
        FlexboxLayoutManager historyLayoutManager = new FlexboxLayoutManager(this);
        historyLayoutManager.setFlexDirection(FlexDirection.ROW);
        historyLayoutManager.setFlexWrap(FlexWrap.WRAP);
        historyRecyclerView.setLayoutManager(historyLayoutManager);
        historyRecyclerView.setHasFixedSize(true);
        historyAdapter = new LabelAdapter();
        historyRecyclerView.setAdapter(historyAdapter);

        contentRecyclerView.setHasFixedSize(true);
        //设置布局管理器
        contentRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The builders refill positionTitles in place and never reassign the field, so the map
        // handed to the decoration here is the one that receives new titles.
        contentRecyclerView.addItemDecoration(new SectionDecoration(this, positionTitles));
        searchAllAdapter = new SearchAllAdapter();
        contentRecyclerView.setAdapter(searchAllAdapter);

    }

    /**
     * Flattens schools, teachers and classes, in that order, into one list with item types 1, 2
     * and 3. Each item's text holds its group title. Any list argument must be non-null, since
     * each one's size is read. It rewrites positionTitles like buildItemsWithSchoolClass, but its
     * class items use the search_class_title string.
     */
    public final List<MultipleSearchAllItem> buildSearchItems(List<MultipleSearchAllItem.SchoolInfo> schoolInfoList,
                                                         List<MultipleSearchAllItem.TeacherInfo> teacherInfoList,
                                                         List<MultipleSearchAllItem.ClassInfo> classInfoList) {
        List<MultipleSearchAllItem> dataList = new ArrayList<>();
        //学校数据
        int schoolSize = schoolInfoList.size();
        for (int i = 0; i < schoolSize; ++i) {
            MultipleSearchAllItem item = new MultipleSearchAllItem();
            item.setSchoolInfo(schoolInfoList.get(i));
            item.setItemType(1);
            item.setText(getString(R.string.search_school));
            dataList.add(item);
        }
        //老师数据
        int teacherSize = teacherInfoList.size();
        for (int i = 0; i < teacherSize; ++i) {
            MultipleSearchAllItem item = new MultipleSearchAllItem();
            item.setTeacherInfo(teacherInfoList.get(i));
            item.setItemType(2);
            item.setText(getString(R.string.search_teacher));
            dataList.add(item);
        }
        //班级数据
        int classSize = classInfoList.size();

        //keywords:是json串，数组格式["关键词1","关键词n"],改为关键词1 关键词2 如此

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < classSize; ++i) {
            MultipleSearchAllItem item = new MultipleSearchAllItem();
            MultipleSearchAllItem.ClassInfo classInfo = classInfoList.get(i);
            item.setClassInfo(classInfo);
            item.setItemType(3);
            item.setText(getString(R.string.search_class_title));
            //将keyword 转换为List[] 设置保存
            String keyJson = classInfo.getSearchKeywords();
            if (!TextUtils.isEmpty(keyJson)) {
                List<String> keywords = gson.fromJson(keyJson, new TypeToken<List<String>>() {
                }.getType());
                int keywordSize = keywords.size();
                // One builder is shared by all classes, so it is emptied before each class's
                // keywords are appended.
                int length = sb.length();
                if (length > 0) {
                    sb.delete(0, length);
                }
                for (int j = 0; j < keywordSize; ++j) {
                    sb.append(keywords.get(j)).append(" ");
                }
                // Every keyword is followed by a space, and trim removes the last one:
                // ["math","grade 3"] becomes "math grade 3".
                classInfo.setSearchKeywords(sb.toString().trim());
            }
            dataList.add(item);
        }

        //生成分组标题
        if (!positionTitles.isEmpty()) {
            // Cleared and refilled on every build, so headers from an earlier search never stay
            // behind.
            positionTitles.clear();
        }
        int size = dataList.size();
        if (size > 0) {
            // Position 0 always gets a header, and each later position gets one only where its
            // title differs from the item before it, ignoring case. With 2 schools and 3 classes,
            // the map is {0: school title, 2: class title}.
            positionTitles.put(0, dataList.get(0).getText());
            for (int i = 1; i < size; ++i) {
                if (!dataList.get(i - 1).getText().equalsIgnoreCase(dataList.get(i).getText())) {
                    positionTitles.put(i, dataList.get(i).getText());
                }
            }
        }

        return dataList;
    }

    /**
     * Used by searchAll. It builds items like buildSearchItems and appends school classes as type
     * 4. Class items use the search_class_title_update string. Group order is always schools,
     * teachers, classes, then school classes, so each title forms one block and gets one header.
     */
    public final List<MultipleSearchAllItem> buildItemsWithSchoolClass(List<MultipleSearchAllItem.SchoolInfo> schoolInfoList,
                                                                  List<MultipleSearchAllItem.TeacherInfo> teacherInfoList,
                                                                  List<MultipleSearchAllItem.ClassInfo> classInfoList,
                                                                  List<MultipleSearchAllItem.SchoolClassInfo> schoolClassInfoList) {
        List<MultipleSearchAllItem> dataList = new ArrayList<>();
        //学校数据
        int schoolSize = schoolInfoList.size();
        for (int i = 0; i < schoolSize; ++i) {
            MultipleSearchAllItem item = new MultipleSearchAllItem();
            item.setSchoolInfo(schoolInfoList.get(i));
            item.setItemType(1);
            item.setText(getString(R.string.search_school));
            dataList.add(item);
        }
        //老师数据
        int teacherSize = teacherInfoList.size();
        for (int i = 0; i < teacherSize; ++i) {
            MultipleSearchAllItem item = new MultipleSearchAllItem();
            item.setTeacherInfo(teacherInfoList.get(i));
            item.setItemType(2);
            item.setText(getString(R.string.search_teacher));
            dataList.add(item);
        }
        //班级数据
        int classSize = classInfoList.size();//keywords:是json串，数组格式["关键词1","关键词n"],改为关键词1 关键词2 如此

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < classSize; ++i) {
            MultipleSearchAllItem item = new MultipleSearchAllItem();
            MultipleSearchAllItem.ClassInfo classInfo = classInfoList.get(i);
            item.setClassInfo(classInfo);
            item.setItemType(3);
            // Differs from buildSearchItems only in this title string, which is also the text used
            // to decide where the class header starts.
            item.setText(getString(R.string.search_class_title_update));
            //将keyword 转换为List[] 设置保存
            String keyJson = classInfo.getSearchKeywords();
            if (!TextUtils.isEmpty(keyJson)) {
                List<String> keywords = gson.fromJson(keyJson, new TypeToken<List<String>>() {
                }.getType());
                int keywordSize = keywords.size();
                int length = sb.length();
                if (length > 0) {
                    sb.delete(0, length);
                }
                for (int j = 0; j < keywordSize; ++j) {
                    sb.append(keywords.get(j)).append(" ");
                }
                classInfo.setSearchKeywords(sb.toString().trim());
            }
            dataList.add(item);
        }
        //学校班级数据
        int schoolClassSize = schoolClassInfoList.size();
        // School-class items come last, so their header, if any, is the final entry in
        // positionTitles.
        for (int i = 0; i < schoolClassSize; ++i) {
            MultipleSearchAllItem item = new MultipleSearchAllItem();
            item.setSchoolClassInfo(schoolClassInfoList.get(i));
            item.setItemType(4);
            item.setText(getString(R.string.search_school_class));
            dataList.add(item);
        }
        //生成分组标题
        if (!positionTitles.isEmpty()) {
            positionTitles.clear();
        }
        int size = dataList.size();
        if (size > 0) {
            // With 1 school, 2 teachers, no classes and 1 school class, headers fall at positions
            // 0, 1 and 3.
            positionTitles.put(0, dataList.get(0).getText());
            for (int i = 1; i < size; ++i) {
                if (!dataList.get(i - 1).getText().equalsIgnoreCase(dataList.get(i).getText())) {
                    positionTitles.put(i, dataList.get(i).getText());
                }
            }
        }

        return dataList;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each list is detached from its adapter before the adapter field is nulled.
        if (hotRecyclerView != null) {
            hotRecyclerView.setAdapter(null);
            hotAdapter = null;
        }
        if (historyRecyclerView != null) {
            historyRecyclerView.setAdapter(null);
            historyAdapter = null;
        }
        if (contentRecyclerView != null) {
            contentRecyclerView.setAdapter(null);
            searchAllAdapter = null;
        }
        if (mSearchAllLayout != null) {
            mSearchAllLayout = null;
        }

        if (leftPopup != null) {
            // Each popup is dismissed only if it is showing, then given its own onDestroy before
            // the field is cleared; popups never opened are skipped because they are still null.
            if (leftPopup.isShowing()) {
                leftPopup.dismiss();
            }
            leftPopup.onDestroy();
            leftPopup = null;
        }
        if (leftPopupNow != null) {
            if (leftPopupNow.isShowing()) {
                leftPopupNow.dismiss();
            }
            leftPopupNow.onDestroy();
            leftPopupNow = null;
        }
        if (schoolPopup != null) {
            if (schoolPopup.isShowing()) {
                schoolPopup.dismiss();
            }
            schoolPopup.onDestroy();
            schoolPopup = null;
        }
        if (schoolClassPopup != null) {
            if (schoolClassPopup.isShowing()) {
                schoolClassPopup.dismiss();
            }
            schoolClassPopup.onDestroy();
            schoolClassPopup = null;
        }

    }

    /**
     * Each flag sets one section. The hot section's title and list change together, but only the
     * title's visibility is checked first. The same holds for the history header and its list.
     * Searching with results passes (true, false, false); clearing the box passes (false, true,
     * true).
     */
    public final void updateSectionVisibility(boolean showContent, boolean showHot, boolean showHistory) {
        if (showContent) {
            if (!UiUtils.isViewVisible(contentRecyclerView)) {
                contentRecyclerView.setVisibility(View.VISIBLE);
            }
        } else {
            if (UiUtils.isViewVisible(contentRecyclerView)) {
                contentRecyclerView.setVisibility(View.GONE);
            }
        }

        if (showHot) {
            if (!UiUtils.isViewVisible(hotText)) {
                hotText.setVisibility(View.VISIBLE);
                hotRecyclerView.setVisibility(View.VISIBLE);
            }
        } else {
            if (UiUtils.isViewVisible(hotText)) {
                hotText.setVisibility(View.GONE);
                hotRecyclerView.setVisibility(View.GONE);
            }
        }
        if (showHistory) {
            if (!UiUtils.isViewVisible(historyLayout)) {
                historyLayout.setVisibility(View.VISIBLE);
                historyRecyclerView.setVisibility(View.VISIBLE);
            }
        } else {
            if (UiUtils.isViewVisible(historyLayout)) {
                historyLayout.setVisibility(View.GONE);
                historyRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same check as the history branch of updateSectionVisibility, for callers that change only
     * the history section.
     */
    public final void setHistoryVisible(boolean showHistory) {
        if (showHistory) {
            if (!UiUtils.isViewVisible(historyLayout)) {
                historyLayout.setVisibility(View.VISIBLE);
                historyRecyclerView.setVisibility(View.VISIBLE);
            }
        } else {
            if (UiUtils.isViewVisible(historyLayout)) {
                historyLayout.setVisibility(View.GONE);
                historyRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    public final void showNowPopup(String url, String title, String price, String classId, String item) {
        // showEnroll runs once, when the popup is first created. Every call still reloads the
        // page, rebinds the price, class id and item, and shows the popup. The item value comes
        // from the class's sample lesson.
        if (leftPopupNow == null) {
            leftPopupNow = new LeftPopupWindowNow(this);
            leftPopupNow.showEnroll();
        }

        leftPopupNow.showWebPage(App.getInstance().getUid(), url, title, false, 200, true);
        leftPopupNow.bindTitle(price, classId, item);
        leftPopupNow.showPopupWindow();
    }


}
