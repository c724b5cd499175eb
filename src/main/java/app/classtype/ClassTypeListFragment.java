/*
 * Shows one category of classes in a paged, pull-to-refresh list, loaded from the home index
 * request and filtered by publish type and, optionally, by school. The four settings (index, type,
 * all-platform flag, school flag) come from the arguments through readArguments, or are pushed
 * later through updateArguments. initView finds the views, wires the refresh listeners and
 * registers with EventBus; initData builds the adapter and its click handlers; initListener starts
 * an automatic refresh. Each refresh or load-more calls loadClassList with the shared page
 * counter, and its callback uses loadMode to replace or append rows. Item clicks store
 * selectedLive, which the popup, the share event and share() read later.
 */
package app.classtype;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.callback.BaseResultCallback;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.bean.ClassBean;
import com.beldavex.live.bean.LiveJson;
import com.beldavex.live.bean.MyBean.MessageBean;
import com.beldavex.live.bean.UserBean;
import com.beldavex.live.bean.bean_eventbus.Event;
import com.beldavex.live.now.ui.entity.MultipleCategorizeEntity;
import com.beldavex.live.now.ui.home.adapter.CategorizeListAdapter;
import com.beldavex.live.now.widget.StateLayout;
import com.beldavex.live.ui.live.classInfo.LeftPopupWindowNow;
import com.beldavex.live.widget.LoadUrlImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import logger.Logger;

import app.mvp2.BaseFragment;

import app.nav.ShareUtils;

import net.NetRequest;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.EventBusUtils;
import app.util.ClassJumper;
import app.util.LiveUtils;
import app.util.PrefsUtils;
import app.util.UiUtils;
import app.util.UmengHelper;

import androidx.core.content.ContextCompat;

/**
 * 类型
 */

public class ClassTypeListFragment extends BaseFragment {

    private static final String TAG = "ClassTypeListFragment";

    /**
     * Bundle keys shared by newInstance, updateArguments and readArguments; all three must use the
     * same key for each value.
     */
    private static String indexKey = "index";
    private static String typeKey = "type";
    private static String allPlatformKey = "all_platfrom";
    private static String isSchoolKey = "is_school";
    /**
     * A successful response replaces the adapter data under MODE_REFRESH and appends to it under
     * MODE_LOAD_MORE.
     */
    public static int MODE_REFRESH = 1;
    public static int MODE_LOAD_MORE = 2;
    private static final int PAGE_SIZE = 20;

    private boolean hasPendingData;

    private StateLayout         stateLayout;
    private RecyclerView        categorizeList;
    private RecyclerView        allPlatformList;
    private SmartRefreshLayout  refreshLayout;
    private CategorizeListAdapter adapter;

    private int index;
    private String type;
    private String schoolName;

    private int loadMode;
    /**
     * Next page number to request. It starts at 1, is reset to 1 on refresh, and goes up only when
     * a response brings at least one item.
     */
    private int page;
    private int loadState;
    private boolean isEmptyShown;
    private int selectedPosition;

    private boolean isAllPlatform;
    private String schoolId;
    private boolean isSchool;

    //判断是否是最后一页
    public boolean isLastPage;

    /**
     * Created on the first info click and reused after that; onDestroy dismisses it and clears the
     * reference.
     */
    private LeftPopupWindowNow popupWindow;
    /**
     * The last list item whose live or info button was tapped; the popup, the share event handler
     * and share() read it. It is null until such a tap.
     */
    private LiveJson selectedLive;
    private View                spaceView;
    private View                emptyView;

    /**
     * Starts in refresh mode on page 1 with no school id, so the first successful load replaces
     * the list.
     */
    public ClassTypeListFragment() {
        loadMode = MODE_REFRESH;
        page = 1;
        loadState = 1;
        isEmptyShown = false;
        isAllPlatform = false;
        schoolId = "";
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        readArguments();
    }


    /**
     * Puts the four settings into the arguments Bundle, which readArguments unpacks when the
     * fragment initialises. Because they travel as arguments, the values are kept when the
     * fragment is recreated.
     */
    public static Fragment newInstance(int index, String type, boolean isAllPlatform, boolean isSchool) {
        Fragment fragment = new ClassTypeListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(typeKey, type);
        bundle.putInt(indexKey, index);
        bundle.putBoolean(allPlatformKey, isAllPlatform);
        bundle.putBoolean(isSchoolKey, isSchool);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Wraps each LiveJson in an entity of item type 1, keeping input order. When isEmpty is true,
     * one extra type-2 entity with no live data goes first. For example, three classes with
     * isEmpty false give three type-1 rows.
     */
    private List<MultipleCategorizeEntity> buildEntities(final List<LiveJson> data, boolean isEmpty) {
        List<MultipleCategorizeEntity> result = new ArrayList<>();
        if (isEmpty) {
            MultipleCategorizeEntity entity = new MultipleCategorizeEntity();
            entity.setItemType(2);
            result.add(entity);
        }
        for (int i = 0, size = data.size(); i < size; i++) {
            MultipleCategorizeEntity entity = new MultipleCategorizeEntity();
            final LiveJson liveJson = data.get(i);
            entity.setItemType(1);
            entity.setLiveJson(liveJson);
            result.add(entity);
        }
        return result;
    }

    /**
     * Copies the arguments into fields and keeps the previous values when there are no arguments;
     * index defaults to 0 and both flags to false. schoolName is read from App.school at call
     * time, or is empty when no school is set.
     */
    private void readArguments() {
        if (getArguments() == null) {
            return;
        }
        index = getArguments().getInt(indexKey, 0);
        type = getArguments().getString(typeKey);
        isAllPlatform = getArguments().getBoolean(allPlatformKey);
        isSchool = getArguments().getBoolean(isSchoolKey);
        if (App.school == null) {
            schoolName = "";
        } else {
            schoolName = App.school.school;
        }
    }

    /**
     * Pull-down resets to page 1 in refresh mode, so its response replaces the list. Pull-up
     * switches to load-more mode and requests the current page, which the previous successful
     * response already advanced.
     */
    private void setupListeners() {
        // Switches SmartRefreshLayout's load-more on
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadState = 1;
                loadMode = MODE_REFRESH;

                loadClassList(type + "", "", page, false);
                Logger.debug(type+"-"+index+"-"+isAllPlatform+"-"+isSchool);
            }
        });


        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMode = MODE_LOAD_MORE;

                // In all-platform mode, once the last page has been reached, no page is requested
                // here and onPlatformChanged is called instead.
                if (isAllPlatform) {
                    if (isLastPage) {
                        onPlatformChanged("1");
                    } else {
                        loadClassList(type + "", "", page, false);
                    }

                } else {
                    loadClassList(type + "", "", page, false);
                }
                Logger.debug(type+"-"+index+"-"+isAllPlatform+"-"+isSchool);
            }
        });
    }

    private void onPlatformChanged(String userId) {

    }

    /**
     * Needs a logged-in user id that is neither empty nor "0"; otherwise the login screen opens
     * and no request is made.
     */
    private void loadClassDetail(String classId) {
        String userId = App.getInstance().getUid();
        if (!TextUtils.isEmpty(userId) && !"0".equals(userId)) {
            String message = UiUtils.getString(R.string.please_wait);
            showProgressCancelable(message, false);
            NetRequest.getInstance().showClass(userId, classId, "", this, new BaseResultCallback(getActivity()) {
                @Override
                public void onError(int errorCode, String errorMsg, String errorMsgEn) {
                    super.onError(errorCode, errorMsg, errorMsgEn);
                    finishLoading();
                }

                @Override
                public void onConnectionFailed(String url) {
                    super.onConnectionFailed(url);
                    finishLoading();
                }

                @Override
                public void onSuccess(JSONObject json) {
                    super.onSuccess(json);
                    app.util.Logger.logMessage(TAG, "showDetailClass:" + json);

                    try {
                        // Loading ends before parsing, so the progress dialog closes even when
                        // info or class is missing and the JSONException path runs.
                        finishLoading();
                        JSONObject info = json.getJSONObject("info");
                        Gson gson = new Gson();

                        // The class field holds a JSON string, so it is read with getString and
                        // parsed by Gson into a ClassBean. Its id is tracked before the payment
                        // screen opens.
                        ClassBean c = gson.fromJson(info.getString("class"), ClassBean.class);

                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("classId", c.id);
                        UmengHelper.trackEventWithParams("event_home_to_pay", map);
                        ClassJumper.openGoPayDetailClass(getActivity(), c, 201);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            ClassJumper.openLogin(getActivity());
        }
    }

    /**
     * Handled on the main thread. Only share events of the class-type kind whose mIndex equals
     * this fragment's index are used, so instances with another index ignore them. The share uses
     * selectedLive and appends "&share=true" to the given URL.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenShare(Event.OpenShare openShare) {
        if (openShare.mEventMsg != Event.OpenShare.OPEN_SHARE_CLASS_TYPE) {
            return;
        }

        if (index != openShare.mIndex) {
            return;
        }

        Logger.debug("shareurl11" + openShare.mLoadUrl);
        ShareUtils.showLiveShare(getActivity(), spaceView, selectedLive, openShare.mLoadUrl + "&share=true");
    }

    /**
     * Inflates the empty-class layout once and caches it. Every call sets the logo drawable again
     * and returns the same view.
     */
    private View createEmptyView() {
        if (emptyView == null) {
            emptyView = getLayoutInflater().inflate(R.layout.item_empty_class, (ViewGroup) categorizeList.getParent(), false);
        }
        LoadUrlImageView img = emptyView.findViewById(R.id.lv_empty_school_logo_item);
        img.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.home_p_abc));
        return emptyView;
    }

    /**
     * Stops the progress dialog and both refresh indicators, whichever load started them, so any
     * success or failure path can call it.
     */
    public void finishLoading() {
        dismissProgress();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * The index parameter gets the page number (callers pass page), hides the index field, and is
     * sent as a string. Logged-out users send an empty user id and App.school's name as the
     * school. Logged-in users send their uid and the school from the stored user. When isSchool is
     * false, the school is always sent empty.
     */
    public void loadClassList(String id_publishtype, String keywords, long index, boolean load_live) {
        String userid;
        boolean isPublish = App.getInstance().isLogin();
        String schoolName_ = "";
        if (!isPublish) {
            if (App.school == null) {
                schoolName_ = "";
            } else {
                schoolName_ = App.school.school;
            }

            if (App.school != null) {
                schoolId = App.school.school;
            }
            userid = "";
        } else {
            userid = App.getInstance().getUid();
            // If loading the stored user throws, the error is only logged: schoolName_ stays empty
            // and schoolId keeps its previous value.
            try {
                UserBean user = App.getInstance().loadUser();
                schoolId = user.getUsers_school();
                schoolName_ = schoolId;

            } catch (Exception e) {
                app.util.Logger.logMessage(this.getClass().getName() + "==", "已经登录，搜索数据异常 e=" + e.toString());
            }
        }
        if (!isSchool) {
            schoolName_ = "";
        }
        NetRequest.getInstance().getHomeIndex(id_publishtype, String.valueOf(index), schoolName_, keywords, userid, this, new BaseResultCallback(getActivity()) {

            @Override
            public void onSuccess(JSONArray list) {
                super.onSuccess(list);
                finishLoading();
                // A successful response hides the network-error state and shows both lists again.
                showEmptyLayout(View.GONE);
                try {

                    // The payload is an array whose first object holds the classes under "list". A
                    // missing element or key throws JSONException, and the catch below ends
                    // loading.
                    JSONObject object = list.getJSONObject(0);
                    JSONArray jsonArray = object.getJSONArray("list");

                    Gson gson = new Gson();

                    String names = jsonArray.toString();
                    List<LiveJson> classList = gson.fromJson(names, new TypeToken<List<LiveJson>>() {
                    }.getType());

                    int futureSize = classList.size();
                    // A refresh replaces the adapter data. With items, page goes up; fewer than 20
                    // items marks the last page and switches to load-more mode. For example, 12
                    // items on page 1 set page to 2, isLastPage to true and loadMode to
                    // MODE_LOAD_MORE. Exactly 20 items set page to 2 and isLastPage to false.
                    if (loadMode == MODE_REFRESH) {
                        refreshLayout.finishRefresh();
                        if (futureSize > 0) {
                            page++;
                            if (futureSize < 20) {
                                loadState = 1;
                                loadMode = MODE_LOAD_MORE;
                                isLastPage = true;

                                //全平台切换校园
                                if (isSchool) {
                                    // The isChangePlatfrom preference counts as "1" when absent.
                                    // Only the value "1" leads to onPlatformChanged with the
                                    // requested type id; "0" or any other value skips it.
                                    String isChangePlatfrom = PrefsUtils.getStringWithDefault(getActivity(), "isChangePlatfrom", "1");
                                    if (!isChangePlatfrom.equals("0")) {
                                        if (isChangePlatfrom.equals("1")) {
                                            onPlatformChanged(id_publishtype);
                                        }
                                    }
                                }
                            } else {
                                isLastPage = false;
                            }
                            List<MultipleCategorizeEntity> entities = buildEntities(classList, false);
                            adapter.setNewData(entities);
                            isEmptyShown = false;
                        } else {
                            isLastPage = false;

                            loadState = 1;
                            loadMode = MODE_LOAD_MORE;
                            isEmptyShown = true;

                            MultipleCategorizeEntity entity = new MultipleCategorizeEntity();
                            entity.setItemType(3);
                            List<MultipleCategorizeEntity> entities = new ArrayList<>();
                            entities.add(entity);
                            adapter.setNewData(entities);

                            //全平台切换校园
                            if (isSchool) {
                                String isChangePlatfrom = PrefsUtils.getStringWithDefault(getActivity(), "isChangePlatfrom", "1");
                                if (!isChangePlatfrom.equals("0")) {
                                    if (isChangePlatfrom.equals("1")) {
                                        onPlatformChanged(id_publishtype);

                                    }
                                }
                            }
                        }

                    } else if (loadMode == MODE_LOAD_MORE) {
                        refreshLayout.finishLoadMore();
                        if (futureSize > 0) {
                            page++;
                            if (futureSize < 20) {
                                loadState = 1;
                                onPlatformChanged(id_publishtype);
                                isLastPage = true;
                            } else {
                                isLastPage = false;
                            }
                            List<MultipleCategorizeEntity> entities = buildEntities(classList, false);
                            adapter.addData(entities);
                            app.util.Logger.logObject("----school 2----", 2);
                        } else {
                            isLastPage = false;
                            adapter.loadMoreComplete();
                        }
                    }

                    finishLoading();
                } catch (JSONException e) {
                    finishLoading();

                    app.util.Logger.logMessage(this.getClass().getName() + "==", "搜索数据 解析异常 e =" + e.toString());
                }


            }

            @Override
            public void onConnectionFailed(String s) {
                super.onConnectionFailed(s);
                app.util.Logger.logMessage(this.getClass().getName() + "==", "搜索数据 onNetFailing =" + s);

                finishLoading();
                showEmptyLayout(0);
            }

            @Override
            public void onError(int errorCode, String errorMsg, String errorMsgEn) {
                super.onError(errorCode, errorMsg, errorMsgEn);
                app.util.Logger.logMessage(this.getClass().getName() + "==", "搜索数据 onDataError =" + errorCode);

                finishLoading();
                showEmptyLayout(0);
            }
        });
    }

    /**
     * Takes an Android visibility constant and passes it on to the state layout. Only 0
     * (View.VISIBLE) hides both lists; any other value makes them visible.
     */
    public void showEmptyLayout(int visibility) {
        stateLayout.showNetworkError(visibility);
        if (visibility == 0) {
            allPlatformList.setVisibility(View.GONE);
            categorizeList.setVisibility(View.GONE);
        } else {
            allPlatformList.setVisibility(View.VISIBLE);
            categorizeList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dismisses a popup that is still showing so its window does not outlive the fragment. Any
        // exception from the popup is printed and not rethrown.
        try {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
                popupWindow = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_class_type;
    }

    /**
     * Changes the settings of an existing fragment. The keys are merged into the current arguments
     * Bundle, or a new Bundle is set when there is none. The fields are also updated directly, so
     * the next load uses them without readArguments. No reload is started here.
     */
    public void updateArguments(int index, String type, boolean isAllPlatform, boolean isSchool) {
        Bundle bundle = new Bundle();
        bundle.putString(typeKey, type);
        bundle.putInt(indexKey, index);
        bundle.putBoolean(allPlatformKey, isAllPlatform);
        bundle.putBoolean(isSchoolKey, isSchool);
        if (getArguments() != null) {
            getArguments().putAll(bundle);
        } else {
            setArguments(bundle);
        }
        this.type = type;
        this.index = index;
        this.isAllPlatform = isAllPlatform;
        this.isSchool = isSchool;

        Logger.debug(type+"-"+index+"-"+isAllPlatform+"-"+isSchool);
    }


    /**
     * showEnroll runs only when the popup is first created. Every call then reloads the web page
     * with the new URL and rebinds the selected class, index, price and subject before showing the
     * popup.
     */
    private void showLeftPopup(String playUrl, String title, String money, String classId, String subjectId) {
        if (popupWindow == null) {
            popupWindow = new LeftPopupWindowNow(getActivity());
            popupWindow.showEnroll();
        }

        popupWindow.showWebPage(App.getInstance().getUid(), playUrl, title, false, 200, true);
        popupWindow.setLiveJson(selectedLive, index);
        popupWindow.bindTitle(money, classId, subjectId);
        popupWindow.showPopupWindow();
    }

    public void showClassDetail(String pleaseWait) {
        showProgress(pleaseWait);
    }

    /**
     * The views must be found before setupListeners and the state layout listener use them.
     * Tapping retry on the error state starts an automatic refresh, which runs onRefresh and
     * reloads page 1.
     */
    @Override
    public void initView(View view) {
        allPlatformList = view.findViewById(R.id.rv_all_platform);
        categorizeList = view.findViewById(R.id.recyclerView_categorize);
        refreshLayout = view.findViewById(R.id.swipe_refresh);
        stateLayout = view.findViewById(R.id.state_layout);
        spaceView = view.findViewById(R.id.view_space);

        readArguments();
        setupListeners();
        EventBusUtils.register(this);

        stateLayout.setOnClickRefreshListener(new StateLayout.OnClickRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.autoRefresh();
            }
        });


    }

    @Override
    public void initData() {
        // Every loadClassList response uses the adapter created here, so this must have run before
        // a response arrives.
        adapter = new CategorizeListAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        categorizeList.setLayoutManager(linearLayoutManager);
        categorizeList.setAdapter(adapter);

        adapter.openLoadAnimation(4);

        // The live and info clicks first record the tapped item and position for the popup and
        // share handlers. The live click then only posts a GotoLive event carrying the item.
        adapter.setListener(new CategorizeListAdapter.CategorizeClickListener() {
            @Override
            public void onTestLiveClick(LiveJson liveJson, int position) {
                selectedPosition = position;
                selectedLive = liveJson;

                EventBusUtils.post(new Event.GotoLive("", "", liveJson, Event.GotoLive.GOTO_LIVE));
            }

            @Override
            public void onInfoClick(LiveJson liveJson, int position) {
                selectedLive = liveJson;
                selectedPosition = position;

                // The class id, then the uid and token as query parameters, are appended to
                // App.COURSE_HOME_URL.
                String playUrl = App.COURSE_HOME_URL + liveJson.classid + "&uid=" + App.getInstance().getUid()
                        + "&token=" + App.getInstance().getToken();
                String money;
                // Prices marked MessageBean.MONEY_DOLLAR get a dollar prefix and all others a yuan
                // prefix. For example, android_price "9.9" gives "$ 9.9" or "¥ 9.9".
                if (MessageBean.MONEY_DOLLAR.equals(liveJson.price_type)) {
                    money = "$ " + liveJson.android_price;
                } else {
                    money = "¥ " + liveJson.android_price;
                }

                String subjectId = "";
                // topic_id is preferred; topicid is used only when topic_id is null or empty.
                if (!TextUtils.isEmpty(liveJson.topic_id)) {
                    subjectId = liveJson.topic_id;
                } else {
                    subjectId = liveJson.topicid;
                }

                showLeftPopup(playUrl, liveJson.title, money, liveJson.classid, subjectId);
            }

            @Override
            public void onSignUpClick(LiveJson liveJson, int position) {
                loadClassDetail(liveJson.classid);
            }
        });
    }

    @Override
    public void initListener() {
        // Starts the first load by triggering the pull-to-refresh animation, which calls
        // onRefresh.
        super.initListener();
        refreshLayout.autoRefresh();
    }

    /**
     * Nothing is shared until an item has been selected. An item whose is_live is not "1" is
     * shared with the last flag true. A live item is shared with false, and only when a stored
     * user exists. The clicked view's id is passed on to shareByButton.
     */
    public void share(View view) {
        UserBean user = App.getInstance().loadUser();
        boolean is_live = selectedLive != null && selectedLive.is_live.equals("1");
        Logger.debug("view_getid" + view.getId());
        if (!is_live && selectedLive != null) {
            app.util.ShareUtils.shareByButton(getActivity(), view.getId(), LiveUtils.toUserBean(selectedLive), selectedLive.subject, true);
        } else if (is_live && user != null && selectedLive != null) {
            app.util.ShareUtils.shareByButton(getActivity(), view.getId(), LiveUtils.toUserBean(selectedLive), selectedLive.subject, false);
        }
    }
}
