/*
 * Shows a paged list of classes for one school and category (style id), with a keyword search bar
 * and tap actions that open login, class detail, a price popup or a video player. Every reload
 * path (visibility, pull-to-refresh, search, category result, ChangeType event) goes through
 * reloadList, which resets the page counters and calls loadSchoolClassList to fill the adapter.
 * When the own-school query comes back empty while a schoolId is known, inSearchMode turns on and
 * later load-more pages come from loadOtherSchoolList instead. Failed requests end in
 * rollbackPageAndShowError. The page counters, inSearchMode, searchParams, currentStyleId and the
 * school fields are shared by all of these callbacks.
 */
package com.beldavex.live.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.adapter.ClassListAdapter;
import com.beldavex.live.adapter.SearchTipAdapter;
import com.beldavex.live.bean.ClassBean;
import com.beldavex.live.bean.HomeClassBean;
import com.beldavex.live.bean.LiveJson;
import com.beldavex.live.bean.MultipleClassListItem;
import com.beldavex.live.bean.MyBean.CloseFragmentBean;
import com.beldavex.live.bean.MyBean.DetailsBean;
import com.beldavex.live.bean.MyBean.MessageBean;
import com.beldavex.live.bean.SchoolListBean;
import com.beldavex.live.bean.UserBean;
import com.beldavex.live.bean.bean_eventbus.Event;
import com.beldavex.live.ui.live.VideoPlayerActivity;
import com.beldavex.live.ui.live.classInfo.LeftPopupWindow;
import com.beldavex.live.widget.LoadUrlImageView;
import com.beldavex.live.widget.MyRecyclerView;

import app.widget.MyLoadMoreView;
import app.data.LanguageSwitcher;
import app.net.callback.BaseResultCallback;
import net.NetRequest;
import app.mvp.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.EventBusUtils;
import app.util.ClassJumper;
import app.util.LoginUtils;
import app.util.Logger;
import app.util.PrefsUtils;
import app.util.ToastUtils;
import app.util.UiUtils;
import androidx.core.content.ContextCompat;

/**
 * Acts as its own pull-to-refresh and load-more listener, so onRefresh and onLoadMoreRequested are
 * the entry points for first-page and next-page loads.
 */
public class ClassListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

  /**
   * Static, so it is shared by every instance. onMenuChangeEvent sets it, and the next
   * onSupportVisible that is not skipped reads it, calls loadDefaultSchool instead of a plain
   * reload, and clears it.
   */
  public static boolean JUST_CHANGE_MENU = false;


  public static final String TAG = "ClassListFragment";

  @BindView(R.id.iv_class)
  public ImageView backMenu;//返回菜单
  @BindView(R.id.et_edit_text)
  public EditText mSearchText;//输入框
  @BindView(R.id.rl_class)
  public RelativeLayout mRlClass;//头部栏
  @BindView(R.id.refresh_home)
  public SwipeRefreshLayout mRefresh;//刷新控件
  @BindView(R.id.tv_title)
  public TextView cnTitle;//中文名称
  @BindView(R.id.tv_sub_title)
  public TextView subTitle;//英文名称
  @BindView(R.id.rl_search)
  public RelativeLayout mRlSearchLayout;//搜索框布局
  @BindView(R.id.iv_search)
  public ImageView mSearch;//搜索按钮
  @BindView(R.id.rv_seach_tip)
  public RecyclerView mLvSearchTip;//搜索提示
  @BindView(R.id.iv_top_close)
  public ImageView mIvTopClose;
  @BindView(R.id.rl_top_close)
  public RelativeLayout mRlTopClose;

  /**
   * Looked up in initViews rather than bound. setupRecyclerView dereferences it, so initViews must
   * have run before initData2.
   */
  public MyRecyclerView recyclerView;
  /**
   * Own-school page number. reloadList resets it to 1, onLoadMoreRequested pre-increments it, and
   * rollbackPageAndShowError may step it back.
   */
  public int pageIndex = 1;
  /**
   * Other-schools page number. reloadList resets it to 1 and it only grows after a parsed
   * loadOtherSchoolList response.
   */
  public int searchPageIndex = 1;
  public ClassListAdapter adapter;
  /**
   * Keyword of the last reloadList call, reused for every load-more page. After a search it holds
   * the Gson JSON array of searchHistory, for example ["math","art"]; otherwise it holds "".
   */
  public String searchParams;
  //搜索历史
  public List<String> searchHistory = new ArrayList<>();
  /**
   * Renders searchHistory as a horizontal row of removable tips. Every change to the list is
   * followed by notifyDataSetChanged and updateSearchTipVisibility.
   */
  public SearchTipAdapter searchTipAdapter;
  /**
   * Cached by createEmptyView so the empty layout is inflated only once per fragment.
   */
  public View emptyView;
  /**
   * Static and mutable. It only seeds currentStyleId, which initView then overwrites with the
   * argument value.
   */
  public static String DEFAULT_STYLE_ID = "3";
  /**
   * Switches onLoadMoreRequested to the other-schools query. It becomes true only when an
   * own-school page is empty and schoolId is non-empty, and reloadList resets it to false.
   */
  public boolean inSearchMode;//搜索的模式
  public LeftPopupWindow leftPopup;
  /**
   * Holds UiUtils.isLogin() from initData2 and onVisitorLoginClosed. When it is true, playLiveItem
   * takes its second branch, which skips saving the item and passes false flags to the player.
   */
  public boolean isVisitorMode;

  /**
   * currentStyleId is the category sent with every list request. reloadList, onFragmentResult and
   * DefaultSchoolCallback change it.
   */
  public String classTitle, classSubTitle, currentStyleId = DEFAULT_STYLE_ID;

  /**
   * Filled at the start of each loadSchoolClassList call. Logged-out users get it from App.school;
   * logged-in users get it from the stored user. A non-empty schoolId decides the empty-result
   * branch, and schoolLogo feeds the placeholder card and the empty view.
   */
  public String schoolId, schoolName, schoolNameEn, schoolLogo;
  /**
   * Set from setUserVisibleHint. When true, the next onSupportVisible skips its reload once and
   * clears the flag.
   */
  public boolean skipVisibleRefresh;
  /**
   * Category the fragment was opened with, or the first category from DefaultSchoolCallback. It
   * goes to SchoolFragment and to the HomeFragInfo event, and reloadList never changes it.
   */
  public String originalStyleId;


  /**
   * @param title         中文名
   * @param subTitle      英文名
   * @param classStyleId  分类id
   */
  public static ClassListFragment newInstance(String title, String subTitle, String extra,
                                              String classStyleId) {
    // The extra parameter is not stored. Only title, subtitle and style id go into the arguments,
    // which initView reads back.
    ClassListFragment fragment = new ClassListFragment();
    Bundle args = new Bundle();
    args.putString(MessageBean.CLASS_TITLE, title);
    args.putString(MessageBean.SUB_TITLE, subTitle);
    args.putString(MessageBean.CLASS_STYLE_ID, classStyleId);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Appends one page of other schools' classes while inSearchMode is on. Page 1 is prefixed with a
   * type-2 card through buildListItems(..., true), and later pages carry only type-1 items.
   */
  public final void loadOtherSchoolList(final String classStyleId, String keyWord, final long page) {
    NetRequest.getInstance().getOtherClasses(classStyleId, String.valueOf(page), schoolId, keyWord,
        App.getInstance().getUid(), this,
        new BaseResultCallback(getActivity()) {
          @Override
          public void onSuccess(JSONArray result) {
            super.onSuccess(result);
            Logger.logMessage(getClass().getName() + "==",
                page + "=其他学校的数据 requestHotData:" + result);
            try {
              // Expects element 0 of the array to be an object holding "list". A missing key
              // throws JSONException, which ends in loadMoreFail below.
              JSONObject jsonObject = result.getJSONObject(0);
              JSONArray jsonArray = jsonObject.getJSONArray("list");
              List<LiveJson> liveJsons = gson.fromJson(jsonArray.toString(),
                  new TypeToken<List<LiveJson>>() {
                  }.getType());
              int length = liveJsons.size();
              if (length > 0) {
                // Both branches append rather than replace, because the own-school results or the
                // type-3 placeholder card stay above these items.
                if (page == 1) {
                  adapter.addData(buildListItems(liveJsons, true));
                } else {
                  adapter.addData(buildListItems(liveJsons, false));
                }
                // A short page ends paging; for example, 12 items call loadMoreEnd(true). A full
                // page of 20 calls loadMoreComplete so the next page can be requested.
                if (length < 20) {
                  adapter.loadMoreEnd(true);
                } else {
                  adapter.loadMoreComplete();
                }
              } else {
                adapter.loadMoreEnd(true);
              }
              // Advances even after an empty page. That page already called loadMoreEnd, so no
              // further request follows from it.
              searchPageIndex++;
            } catch (JSONException e) {
              Logger.logMessage(getClass().getName() + "==",
                  "其他学校的数据 解析异常 e =" + e.toString());
              if (adapter != null) {
                adapter.loadMoreFail();
              }
            }
          }

          @Override
          public void onError(int errorCode, String msg, String json) {
            super.onError(errorCode, msg, json);
            Logger.logMessage(getClass().getName() + "==",
                "其他学校的数据 onDataError =" + errorCode);
            rollbackPageAndShowError();
          }

          @Override
          public void onConnectionFailed(String errorMsg) {
            super.onConnectionFailed(errorMsg);
            Logger.logMessage(getClass().getName() + "==",
                "其他学校的数据 onNetFailing =" + errorMsg);
            rollbackPageAndShowError();
          }
        });
  }

  /**
   * Wires the list's child-click actions and the search button and keyboard handlers. It must run
   * after initView, because it uses adapter and searchTipAdapter.
   */
  private void initData() {
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

      }
    });

    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(
          BaseQuickAdapter adapter, View view, int position) {
        LiveJson liveJson;
        String userId;
        switch (view.getId()) {
          // A user id that is empty or "0" counts as logged out and goes to the login screen. The
          // boolean passed there is true only when is_live is "0". Logged-in users open the class
          // detail only when is_pay is not "1".
          case R.id.ll_layout:
            liveJson = getLiveJson(position);
            userId = App.getInstance().getUid();
            if (TextUtils.isEmpty(userId) || "0".equals(userId)) {
              if ("0".equals(liveJson.is_live)) {
                ClassJumper.openLoginLook(context, true);
              } else {
                ClassJumper.openLoginLook(context, false);
              }
              return;
            }
            if (!"1".equals(liveJson.is_pay)) {
              showClassDetail(position);
            }
            break;

          case R.id.iv_hot_live:
          case R.id.iv_hot_live2: {
            liveJson = getLiveJson(position);
            // Appends classid, uid and token to the course base URL. The price gets a "$ " prefix
            // when price_type equals MONEY_DOLLAR and "¥ " otherwise; for example, android_price
            // "9.9" in dollars becomes "$ 9.9".
            String url = App.COURSE_HOME_URL + liveJson.classid + "&uid=" + App.getInstance().getUid()
                + "&token=" + App.getInstance().getToken();
            String price = MessageBean.MONEY_DOLLAR.equals(liveJson.price_type)
                ? "$ " + liveJson.android_price : "¥ " + liveJson.android_price;
            showLeftPopup(url, getString(R.string.message_class), price, liveJson.classid);
            break;
          }
          case R.id.iv_live_user_pic: {
            String id;
            // Prefers topic_id and falls back to topicid when topic_id is empty.
            if (TextUtils.isEmpty(getLiveJson(position).topic_id)) {
              id = getLiveJson(position).topicid;
            } else {
              id = getLiveJson(position).topic_id;
            }
            fetchCourseDetail(id, position);
            break;
          }
          default:
            break;
        }
      }
    });
    mSearch.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // At most three keywords are kept. With three stored, only a toast appears and no search
        // runs. With fewer, non-empty trimmed text is added, and doSearch still runs on the
        // existing history when the field is blank.
        if (searchHistory != null && searchHistory.size() >= 3) {
          ToastUtils.showShortText(UiUtils.getString(R.string.tip_samell_three));
        } else {
          String searchTerm = mSearchText.getText().toString().trim();
          if (!TextUtils.isEmpty(searchTerm)) {
            searchHistory.add(searchTerm);
            searchTipAdapter.notifyDataSetChanged();
            updateSearchTipVisibility();
          }
          doSearch();
        }
      }
    });

    // Gaining focus in the search field posts TAG_OPEN_MENU on the event bus.
    mSearchText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        Logger.logMessage(getClass().getName() + "==", "搜索框 = " + hasFocus);
        if (hasFocus) {
          EventBusUtils
              .post(MessageBean.TAG_OPEN_MENU);
        }
      }

    });

    mSearchText.setOnKeyListener(new View.OnKeyListener() {
      @Override
      public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Back and Enter are both consumed by returning true. The search logic runs only on
        // ACTION_UP, so one key press triggers one search rather than one for down and one for up.
        if (keyCode == KeyEvent.KEYCODE_BACK || (event != null && event.getKeyCode()
            == KeyEvent.KEYCODE_ENTER)) {

          if (event.getAction() == KeyEvent.ACTION_UP) {
            if (searchHistory != null && searchHistory.size() >= 3) {
              ToastUtils.showShortText(UiUtils.getString(R.string.tip_samell_three));
            } else {
              String searchTerm = mSearchText.getText().toString().trim();
              if (!TextUtils.isEmpty(searchTerm)) {
                searchHistory.add(searchTerm);
                searchTipAdapter.notifyDataSetChanged();
                updateSearchTipVisibility();
              }
              doSearch();
            }
          }
          return true;
        }
        return false;
      }
    });

  }

  /**
   * Order matters here. initView builds searchTipAdapter and, through setupRecyclerView, the list
   * adapter, and initData then attaches listeners to both. Running initData first would
   * dereference null adapters.
   */
  @Override
  public void initData2() {
    EventBusUtils.register(this);
    isVisitorMode = UiUtils.isLogin();
    initView();
    initData();
    initTopClose();
  }

  /**
   * The close bar is visible when the user's school is empty or "0". Otherwise it is INVISIBLE,
   * which keeps its layout space.
   */
  public final void initTopClose() {
    String usersSchool = App.getInstance().getUsersSchool();
    if (!TextUtils.isEmpty(usersSchool)) {
      if (usersSchool.equals("0")) {
        mRlTopClose.setVisibility(View.VISIBLE);
      } else {
        mRlTopClose.setVisibility(View.INVISIBLE);
      }
    } else {
      mRlTopClose.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onSupportVisible() {
    super.onSupportVisible();
    // A visible hint set by setUserVisibleHint skips exactly one reload. Otherwise a pending menu
    // change reloads the school's default category, and anything else reloads the current category
    // without a keyword. The search history is cleared in every case.
    if (!skipVisibleRefresh) {
      Logger.logMessage(getClass().getName() + "==", "查询数据 onSupportVisible");
      if (JUST_CHANGE_MENU) {
        loadDefaultSchool();
        JUST_CHANGE_MENU = false;
      } else {
        reloadList(currentStyleId, "", false);
      }
    } else {
      skipVisibleRefresh = false;
    }
    if (!searchHistory.isEmpty()) {
      searchHistory.clear();
      searchTipAdapter.notifyDataSetChanged();
    }
    updateSearchTipVisibility();
  }

  /**
   * A category-type change from elsewhere reloads the current category and clears the search tips.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onChangeTypeEvent(Event.ChangeType event) {
    Logger.logObject("----school----", event.type);
    resetDefaultData();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onHomeFragInfo(Event.HomeFragInfo event) {
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onVisitorLoginClosed(Event.closeVisitorLogin event) {
    isVisitorMode = UiUtils.isLogin();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onCloseFragment(CloseFragmentBean bean) {
    String toTag = bean.getBusTo();
    Logger.logMessage(getClass().getName() + "==", "11111111111 string=" + toTag);
    if (MessageBean.CLOSE_FRAGMENT_TAG.equals(toTag)) {
      pop();
    }
  }

  @Override
  public void setUserVisibleHint(boolean visible) {
    super.setUserVisibleHint(visible);
    // Passing true here makes the next onSupportVisible skip its reload.
    skipVisibleRefresh = visible;
  }

  /**
   * Receives every String posted on the bus. Only CHANGE_MENU has an effect, and it is deferred
   * until the fragment becomes visible.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMenuChangeEvent(String string) {
    if (MessageBean.CHANGE_MENU.equals(string)) {
      JUST_CHANGE_MENU = true;
    }
  }

  public void resetDefaultData() {
    Logger.logMessage(getClass().getName() + "==", "查询数据 reSetDefaultData恢复默认数据");
    reloadList(currentStyleId, "", false);
    if (!searchHistory.isEmpty()) {
      searchHistory.clear();
      searchTipAdapter.notifyDataSetChanged();
    }
    updateSearchTipVisibility();
  }

  public final void clearSchoolInfo() {
    // The chained assignment sets all four fields to "". An empty schoolId makes an empty first
    // page show the empty view instead of the placeholder card.
    schoolId = schoolName = schoolNameEn = schoolLogo = "";
  }


  /**
   * The whole searchHistory list is sent as one JSON array keyword. An empty history serializes to
   * "[]", which is still passed as the keyword. The progress dialog opened here is dismissed in
   * loadSchoolClassList's callbacks.
   */
  public final void doSearch() {
    UiUtils.hideKeyboard(getActivity());
    Logger.logMessage(getClass().getName() + "==", "查询数据 seachDate搜索数据");
    showProgress(UiUtils.getString(R.string.please_wait), false);
    String json = gson.toJson(searchHistory);
    reloadList(currentStyleId, json, true);
  }

  /**
   * Needs the Bundle set by newInstance, since getArguments() is dereferenced directly. The style
   * id is read twice so that originalStyleId keeps the starting category while currentStyleId
   * changes.
   */
  private void initView() {
    mRefresh.setColorSchemeColors(ContextCompat.getColor(activity, R.color.maincolor));
    mRefresh.setOnRefreshListener(this);
    Bundle arguments = getArguments();
    classTitle = arguments.getString(MessageBean.CLASS_TITLE);
    classSubTitle = arguments.getString(MessageBean.SUB_TITLE);
    currentStyleId = arguments.getString(MessageBean.CLASS_STYLE_ID);
    originalStyleId = arguments.getString(MessageBean.CLASS_STYLE_ID);

    cnTitle.setText(classTitle);
    UiUtils.setBold(cnTitle, true);
    subTitle.setText(classSubTitle);
    backMenu.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.read_sel));
    mRlClass.setVisibility(View.VISIBLE);
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    mLvSearchTip.setLayoutManager(layoutManager);
    searchTipAdapter = new SearchTipAdapter(searchHistory);
    mLvSearchTip.setAdapter(searchTipAdapter);

    // Tapping a tip removes that keyword and reruns the search with the remaining ones; for
    // example, removing "art" from ["math","art"] searches ["math"].
    searchTipAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        searchHistory.remove(position);
        adapter.notifyDataSetChanged();
        updateSearchTipVisibility();
        doSearch();
      }
    });

    searchTipAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
          case R.id.ll_tip_value:
          case R.id.iv_tip_close:
            searchHistory.remove(position);
            adapter.notifyDataSetChanged();
            updateSearchTipVisibility();
            doSearch();
            break;
          default:
            break;
        }
      }
    });
    updateSearchTipVisibility();
    setupRecyclerView();
  }


  /**
   * Hides the tip row with GONE when there are no keywords, so it takes no space.
   */
  public final void updateSearchTipVisibility() {
    if (searchHistory != null && searchHistory.size() > 0) {
      mLvSearchTip.setVisibility(View.VISIBLE);
    } else {
      mLvSearchTip.setVisibility(View.GONE);
    }
  }

  /**
   * Size of a full page. loadOtherSchoolList compares against the same value, 20, to decide
   * whether paging has ended.
   */
  public static final int PAGE_SIZE = 20;

  /**
   * The popup is created once with its price view and then reused. Each call reloads the page with
   * the current uid and updates the price and class id before showing it.
   */
  public final void showLeftPopup(String url, String text, String price, String classId) {
    if (leftPopup == null) {
      leftPopup = new LeftPopupWindow(activity);
      leftPopup.setupPriceView();
    }
    leftPopup.loadWebPageWithParams(App.getInstance().getUid(), url, text, false, 200, true);
    leftPopup.setPriceAndClassId(price, classId);
    leftPopup.showPopupWindow();
  }

  /**
   * When the popup is first created here, setupPriceView is not called. noUid chooses a page load
   * that does not include the user id.
   */
  public final void showLeftPopupOrUpdate(String url, String text, boolean noUid) {
    if (leftPopup == null) {
      leftPopup = new LeftPopupWindow(activity);
    }
    if (noUid) {
      leftPopup.loadWebPageWithoutUid(text, url, 200);
    } else {
      leftPopup.loadWebPageWithParams(App.getInstance().getUid(), url, text, false, 200, true);
    }

    leftPopup.showPopupWindow();
  }

  @Override
  public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    super.onFragmentResult(requestCode, resultCode, data);
    // Returns unless both the request code and the result code match, so data is only read for a
    // category-list result.
    if (requestCode != MessageBean.LIST_RQC || resultCode != MessageBean.LIST_RESULT_CODE) {
      return;
    }

    // These locals shadow the classTitle field, so the field keeps the argument value that the
    // top-close handler later posts.
    String classTitle = data.getString(MessageBean.CLASS_TITLE);
    String subTitle = data.getString(MessageBean.SUB_TITLE);
    currentStyleId = data.getString(MessageBean.CLASS_STYLE_ID);
    cnTitle.setText(classTitle);
    this.subTitle.setText(subTitle);
    searchHistory.clear();
    searchTipAdapter.notifyDataSetChanged();
    updateSearchTipVisibility();
    Logger.logMessage(getClass().getName() + "==", "查询数据 onFragmentResult");
    reloadList(currentStyleId, "", false);
  }

  @Override
  public void onRefresh() {
    // 刷新显示第一页数据
    if (!searchHistory.isEmpty()) {
      searchHistory.clear();
    }
    searchTipAdapter.notifyDataSetChanged();
    updateSearchTipVisibility();
    Logger.logMessage(getClass().getName() + "==", "查询数据 onRefresh");
    reloadList(currentStyleId, "", false);
  }


  /**
   * Builds adapter rows: an optional type-2 card first, then one type-1 row per record. For
   * example, three records with addStudioCard true give four rows.
   */
  public final List<MultipleClassListItem> buildListItems(List<LiveJson> liveJsons,
                                                          boolean addStudioCard) {
    List<MultipleClassListItem> datas = new ArrayList<>();

    if (addStudioCard) {
      MultipleClassListItem addStudioItem = new MultipleClassListItem();
      addStudioItem.setItemType(2);
      datas.add(addStudioItem);
    }
    for (int i = 0, len = liveJsons.size(); i < len; i++) {
      MultipleClassListItem item = new MultipleClassListItem();
      LiveJson liveJson = liveJsons.get(i);
      item.setItemType(1);
      item.setLiveJson(liveJson);
      datas.add(item);
    }
    return datas;
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    // Detaches the adapter before dropping references. Unregistering here, rather than in
    // onDestroyView, keeps bus events arriving while only the view is gone.
    if (recyclerView != null) {
      recyclerView.setAdapter(null);
      recyclerView = null;
    }
    if (mSearchText != null) {
      mSearchText = null;
    }
    if (adapter != null) {
      adapter = null;
    }
    EventBusUtils.unregister(this);
    if (leftPopup != null) {
      leftPopup.onDestroy();
      leftPopup = null;
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  /**
   * Every first-page load goes through here. It resets both page counters, records the keyword for
   * later pages and leaves inSearchMode off. Load-more is disabled while page 1 is being fetched.
   */
  public final void reloadList(String topClassId, String keyWord, boolean isSearch) {
    // 刷新显示第一页数据
    searchParams = keyWord;
    pageIndex = 1;
    searchPageIndex = 1;
    currentStyleId = topClassId;
    adapter.setEnableLoadMore(false);
    inSearchMode = false;
    loadSchoolClassList(topClassId, keyWord, pageIndex, isSearch);
  }

  /**
   * position must index adapter.getData(). The cast assumes every row is a MultipleClassListItem.
   */
  public LiveJson getLiveJson(int position) {
    MultipleClassListItem multipleClassListItem = (MultipleClassListItem) adapter.getData().get(
        position);
    return multipleClassListItem.getLiveJson();
  }

  /**
   * On success it switches the language resources for the course's book id and then plays the
   * item. On a server error or a parse failure it dismisses the progress dialog and plays the item
   * directly.
   */
  public final void fetchCourseDetail(String courseId, final int position) {
    showProgress("正在加载", false);
    NetRequest.getInstance().getResInfo(courseId, "1", this, new BaseResultCallback(context) {
      @Override
      public void onError(int errorCode, String msg, String json) {
        super.onError(errorCode, msg, json);
        dismissProgress();
        playLiveItem(position);
      }

      @Override
      public void onSuccess(JSONObject object) {
        super.onSuccess(object);
        Logger.logMessage(TAG, "getDetails:公有课程全部资料：" + object);
        try {
          DetailsBean bean = gson.fromJson(object.getString("info"), DetailsBean.class);
          openCourseFile(bean.bookid, position);
        } catch (JSONException e) {
          e.printStackTrace();
          dismissProgress();
          playLiveItem(position);
        }
      }

    });
  }

  /**
   * Creates the list adapter and attaches it. initData, reloadList and every callback that touches
   * adapter depend on this having run.
   */
  public final void setupRecyclerView() {
    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    adapter = new ClassListAdapter();
    adapter.setLoadMoreView(new MyLoadMoreView());
    adapter.setOnLoadMoreListener(this, recyclerView);
    adapter.disableLoadMoreIfNotFullPage();
    recyclerView.setAdapter(adapter);
  }

  /**
   * The layout is inflated once, but the logo is refreshed on every call: the school logo URL when
   * set, otherwise a bundled drawable.
   */
  public final View createEmptyView() {
    if (emptyView == null) {
      emptyView = getLayoutInflater().inflate(R.layout.item_empty_class,
          (ViewGroup) recyclerView.getParent(), false);
    }
    LoadUrlImageView logoImg = (LoadUrlImageView) emptyView.findViewById(R.id.lv_empty_school_logo_item);
    if (!TextUtils.isEmpty(schoolLogo)) {
      logoImg.setImageLoadUrl(schoolLogo);
    } else {
      logoImg.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.home_p_abc));
    }
    return emptyView;
  }

  /**
   * Resolves the school first. Logged-out users take it from App.school; logged-in users take it
   * from the stored user, and any exception clears the school fields and sends "". The resolved
   * school, page and keyword then go to the home-index request, and the result either replaces or
   * extends the list. showPromptWhenZero is not read.
   */
  public void loadSchoolClassList(String topClassId, String keyWord, final long page,
                                  final boolean showPromptWhenZero) {
    String userId, school;
    if (!App.getInstance().isLoggedIn()) {

      SchoolListBean schoolBean = App.school;
      school = schoolBean == null ? "" : schoolBean.school;
      if (schoolBean != null) {
        schoolId = schoolBean.school;
        schoolName = schoolBean.name;
        schoolNameEn = schoolBean.name_en;
        schoolLogo = schoolBean.logo;
      } else {
        clearSchoolInfo();
      }
      userId = "";
    } else {
      userId = App.getInstance().getUid();
      try {
        UserBean userBean = App.getInstance().loadUser();
        school = userBean.getUsers_school();
        schoolId = school;
        schoolName = userBean.getSchool_name();
        schoolNameEn = userBean.getSchool_name_en();
        schoolLogo = userBean.getSchool_logo();
      } catch (Exception e) {
        Logger.logMessage(getClass().getName() + "==", "已经登录，搜索数据异常 e=" + e.toString());

        clearSchoolInfo();
        school = "";
      }
    }
    Logger.logObject("----school----", school);

    NetRequest.getInstance().getHomeIndex(topClassId, String.valueOf(page), school, keyWord, userId,
        this, new BaseResultCallback(getActivity()) {
          @Override
          public void onSuccess(JSONArray result) {
            super.onSuccess(result);
            Logger.logMessage(getClass().getName() + "==", "第一次 requestHotData:" + result);
            try {
              JSONObject jsonObject = result.getJSONObject(0);
              JSONArray jsonArray = jsonObject.getJSONArray("list");
              List<LiveJson> liveJsons = gson.fromJson(jsonArray.toString(),
                  new TypeToken<List<LiveJson>>() {
                  }.getType());
              int length = liveJsons.size();
              if (length > 0) {
                // Page 1 scrolls to the top and replaces all rows. Later pages append and mark the
                // load complete. A non-empty page never ends paging here; only an empty page does.
                if (page == 1) {
                  recyclerView.smoothScrollToPosition(0);
                  adapter.setNewData(buildListItems(liveJsons, false));
                  Logger.logObject("----school 1----", 1);
                } else {
                  adapter.addData(buildListItems(liveJsons, false));
                  Logger.logObject("----school 2----", 2);
                  adapter.loadMoreComplete();
                }
              } else {
                // With a known school, an empty first page shows a single type-3 card carrying the
                // school logo. inSearchMode turns on, so the next load-more fetches other schools'
                // classes. Without a school, page 1 shows the empty view and later pages end
                // paging.
                if (!TextUtils.isEmpty(schoolId)) {
                  if (page == 1) {
                    MultipleClassListItem addStudioItem = new MultipleClassListItem();
                    addStudioItem.setItemType(3);

                    addStudioItem.setSchoolLogoUrl(schoolLogo);
                    List<MultipleClassListItem> list = new ArrayList<>();
                    list.add(addStudioItem);
                    adapter.setNewData(list);
                  }
                  inSearchMode = true;
                  adapter.loadMoreComplete();

                } else {
                  inSearchMode = false;
                  if (page == 1) {
                    adapter.setEnableLoadMore(false);
                    if (adapter.getItemCount() > 0) {
                      adapter.setNewData(null);
                    }
                    adapter.setEmptyView(createEmptyView());
                  } else {
                    adapter.loadMoreEnd(true);
                  }
                }
              }

              // The field is always cleared. The second hint appears only when keywords were
              // searched and the page returned at least one item.
              if (searchHistory.size() > 0 && length > 0) {
                mSearchText.setText("");
                mSearchText.setHint(UiUtils.getString(R.string.class_seach_hit2));
              } else {
                mSearchText.setText("");
                mSearchText.setHint(UiUtils.getString(R.string.class_seach_hit));
              }

              if (mRefresh.isRefreshing()) {
                mRefresh.setRefreshing(false);
              }
              dismissProgress();

            } catch (JSONException e) {
              dismissProgress();
              Logger.logMessage(getClass().getName() + "==", "搜索数据 解析异常 e =" + e.toString());
              rollbackPageAndShowError();
            }

          }

          @Override
          public void onError(int errorCode, String msg, String json) {
            super.onError(errorCode, msg, json);
            Logger.logMessage(getClass().getName() + "==", "搜索数据 onDataError =" + errorCode);
            rollbackPageAndShowError();
          }

          @Override
          public void onConnectionFailed(String errorMsg) {
            super.onConnectionFailed(errorMsg);
            Logger.logMessage(getClass().getName() + "==", "搜索数据 onNetFailing =" + errorMsg);
            rollbackPageAndShowError();
          }
        });
  }

  /**
   * Called after a failed list request. If both page counters are still 1, nothing was paged
   * beyond the first request, so the list is cleared and replaced by the load-error layout.
   * Otherwise pageIndex is stepped back in own-school mode, never below 1 (searchPageIndex only
   * advances after success, so it stays), and the adapter is told the load-more failed so it can
   * offer a retry.
   */
  public final void rollbackPageAndShowError() {
    // Resets the field and hint, stops the refresh spinner and re-enables pull-to-refresh before
    // deciding how to show the failure.
    if (mSearchText != null) {
      mSearchText.setText("");
      mSearchText.setHint(UiUtils.getString(R.string.class_seach_hit));
    }
    if (mRefresh != null) {
      if (mRefresh.isRefreshing()) {
        mRefresh.setRefreshing(false);
      }
      mRefresh.setEnabled(true);
      dismissProgress();
    }
    if (pageIndex - 1 == 0 && searchPageIndex - 1 == 0) {
      if (adapter != null) {
        adapter.setEnableLoadMore(false);
        if (adapter.getItemCount() > 0) {
          adapter.setNewData(null);
        }
        LayoutInflater inflater = getLayoutInflater();
        View emptyView = inflater.inflate(R.layout.load_error_view,
            (ViewGroup) recyclerView.getParent(),
            false);

        adapter.setEmptyView(emptyView);
      }

    } else {
      // Worked example: an own-school load of page 3 fails, so pageIndex drops from 3 to 2, and
      // the next onLoadMoreRequested pre-increments it back to 3, retrying the same page.
      if (!inSearchMode) {
        if (pageIndex > 1) {
          pageIndex--;
        }
      }
      if (adapter != null) {
        adapter.loadMoreFail();
      }
    }
  }


  @Override
  public void onLoadMoreRequested() {
    // In own-school mode the pre-increment requests the next page; for example, pageIndex 1
    // requests page 2.
    Logger.logMessage(getClass().getName() + "==", "查询数据 onLoadMoreRequested");
    if (!inSearchMode) {
      loadSchoolClassList(currentStyleId, searchParams, ++pageIndex, false);
    } else {
      Logger.logMessage(getClass().getName() + "==", "谁调用的 2");
      // In search mode, other schools are paged only while isChangePlatformEnabled returns true;
      // otherwise paging ends.
      if (isChangePlatformEnabled()) {
        loadOtherSchoolList(currentStyleId, searchParams, searchPageIndex);
      } else {
        adapter.loadMoreEnd(true);
      }

    }

  }

  @Override
  public void onResume() {
    // Re-applies the preference each time the fragment resumes, turning load-more on or off to
    // match isChangePlatformEnabled.
    super.onResume();
    if (isChangePlatformEnabled()) {
      if (adapter != null) {
        adapter.setEnableLoadMore(true);
      }
    } else {
      if (adapter != null) {
        adapter.setEnableLoadMore(false);
      }
    }
  }

  @OnClick({
      R.id.ll_home_fragment,
      R.id.iv_menu,
      R.id.iv_class,
      R.id.iv_top_close,
  }) public void onViewClicked(View view) {
    // currentStyleId must be a decimal integer string for the menu targets, because
    // Integer.parseInt throws NumberFormatException otherwise.
    final String title = cnTitle.getText().toString().trim();
    String diff = subTitle.getText().toString().trim();
    switch (view.getId()) {
      case R.id.ll_home_fragment:
      case R.id.iv_menu:
      case R.id.iv_class:
        start(
            SchoolFragment.newInstance(title, diff, Integer.parseInt(currentStyleId),
                MessageBean.FRAGMENT_CLASS, originalStyleId, isChangePlatformEnabled()));
        break;
      case R.id.iv_top_close:

        // Posts the titles and category the fragment was opened with, not the ones currently
        // shown, and then pops back.
        EventBusUtils.post(new Event.HomeFragInfo(classTitle, classSubTitle, originalStyleId));
        pop();
        break;
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_class_list;
  }

  /**
   * Handles the category-list response for loadDefaultSchool. The first category becomes both the
   * current and the original category, the titles are updated, and page 1 of that category is
   * loaded. The error handlers only dismiss the progress dialog and do not call super.
   */
  public class DefaultSchoolCallback extends BaseResultCallback {

    public DefaultSchoolCallback(Context context) {
      super(context);
    }

	@Override
	public void onSuccess(JSONArray result) {
		super.onSuccess(result);
		dismissProgress();
		try {
			List<HomeClassBean> groups = new ArrayList<>();
			groups.clear();
			List<HomeClassBean> userBeans = null;
			// With more than one element, the category list is taken from element 1; otherwise
			// from element 0.
			if (result.length() > 1) {
				Object object = result.get(1);
				userBeans = gson.fromJson(object.toString(), new TypeToken<List<HomeClassBean>>() {
				}.getType());
			} else {
				Object object = result.get(0);
				userBeans = gson.fromJson(object.toString(), new TypeToken<List<HomeClassBean>>() {
				}.getType());
			}

			// An empty or null category list leaves the current category and list unchanged.
			if (userBeans == null || userBeans.isEmpty()) {
				return;
			}
			currentStyleId = userBeans.get(0).id;
			originalStyleId = userBeans.get(0).id;
			cnTitle.setText(userBeans.get(0).name_ch);
			subTitle.setText(userBeans.get(0).name_en);
			loadSchoolClassList(currentStyleId, "", 1L, false);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

    @Override
    public void onError(int errorCode, String msg, String json) {
      dismissProgress();
    }

    @Override
    public void onConnectionFailed(String errorMsg) {
      dismissProgress();
    }
  }

  /**
   * Takes the school id from the user's school, and for logged-out users replaces it with
   * App.school's id when that id is non-empty. The variable named userId carries that school id.
   */
  public final void loadDefaultSchool() {
    String userId = App.getInstance().getUsersSchool();
    if (!App.getInstance().isLoggedIn()) {
      SchoolListBean school = App.school;

      if (school != null) {
        String s = school.school;
        if (!TextUtils.isEmpty(s)) {
          userId = s;
        }
      }
    }
    NetRequest.getInstance().getIndexType(userId, context, new DefaultSchoolCallback(context));
  }

  /**
   * Requires a non-null record_id; otherwise it shows a toast and returns before any request. On
   * success it stores the returned URL in liveJson.video_url, modifying the list item, and
   * launches the player.
   */
  public final void playRecordVideo(final LiveJson liveJson, final boolean showLookTip) {
    if (liveJson != null && liveJson.record_id != null) {
      String hotGetvideo = UiUtils.getString(R.string.hot_getvideo);
      showProgress(hotGetvideo, false);
    } else {
      UiUtils.showToast(UiUtils.getString(R.string.can_open));
      return;
    }

    NetRequest.getInstance().getAliCdnRecord(liveJson.record_id, this,
        new BaseResultCallback(getActivity()) {
          @Override
          public void onSuccess(JSONArray result) {
            super.onSuccess(result);
            dismissProgress();
            try {
              JSONObject jsonObject = result.getJSONObject(0);
              liveJson.video_url = jsonObject.getString("url");
              VideoPlayerActivity.launchLiveIntent(getContext(), liveJson, showLookTip);
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }

          @Override
          public void onError(int errorCode, String msg, String json) {
            super.onError(errorCode, msg, json);
            dismissProgress();
          }

          @Override
          public void onConnectionFailed(String errorMsg) {
            super.onConnectionFailed(errorMsg);
            dismissProgress();
          }
        });
  }

  /**
   * The item is played whether or not the language load succeeds, after the progress dialog is
   * dismissed.
   */
  public final void openCourseFile(String resourceId, final int position) {
    LanguageSwitcher.loadLanguage(getActivity(), resourceId, new LanguageSwitcher.LanguageCallback
        () {
      @Override
      public void onResult(boolean success) {
        dismissProgress();
        playLiveItem(position);
      }
    });
  }

  /**
   * UiUtils.isClickAllowed gates repeated taps. For is_live "0", playback needs a sample_lesson
   * that is non-empty and not "0"; otherwise a toast appears. Other items open a live room, and a
   * non-empty classid chooses the room variant.
   */
  public final void playLiveItem(int position) {
    LiveJson liveJson = getLiveJson(position);

    if (UiUtils.isClickAllowed()) {
      if (!isVisitorMode) {
        // Only this branch stores the item through LoginUtils and passes true for the look tip.
        LoginUtils.saveLookLiveJson(liveJson);
        if ("0".equals(liveJson.is_live)) {
          if (TextUtils.isEmpty(liveJson.sample_lesson) || "0".equals(liveJson.sample_lesson)) {
            UiUtils.showToast(UiUtils.getString(R.string.can_open));
          } else {
            playRecordVideo(liveJson, true);
          }
        } else {
          if (!TextUtils.isEmpty(liveJson.classid)) {
            VideoPlayerActivity.openLiveRoomDefault(context, liveJson);
          } else {
            VideoPlayerActivity.openLiveRoom(context, liveJson, true, true);
          }
        }
      } else {
        if ("0".equals(liveJson.is_live)) {
          if (TextUtils.isEmpty(liveJson.sample_lesson) || "0".equals(liveJson.sample_lesson)) {
            UiUtils.showToast(UiUtils.getString(R.string.can_open));
          } else {
            playRecordVideo(liveJson, false);
          }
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


  public final boolean isChangePlatformEnabled() {
    // An empty or missing preference counts as enabled. "1" enables, while "0" or any other value
    // disables.
    String result = PrefsUtils.getString(getContext(), "isChangePlatfrom");
    if (TextUtils.isEmpty(result)) {
      return true;
    } else {
      if (result.equals("0")) {
        return false;
      } else if (result.equals("1")) {
        return true;
      } else {
        return false;
      }
    }
  }

  @Override
  public void initViews(View root) {
    recyclerView = (MyRecyclerView) root.findViewById(R.id.recycler_recycler);
  }

  /**
   * Sends the uid, classid and topic_id. On success it parses info.class and opens the pay-detail
   * screen with request code 202; parse failures only print the stack trace.
   */
  public final void showClassDetail(int position) {
    showProgress(UiUtils.getString(R.string.please_wait), false);
    NetRequest.getInstance().showClass(App.getInstance().getUid(),
        getLiveJson(position).classid,
        getLiveJson(position).topic_id, context,
        new BaseResultCallback(context) {
          @Override
          public void onError(int errorCode, String msg, String json) {
            super.onError(errorCode, msg, json);
            dismissProgress();
          }

          @Override
          public void onSuccess(JSONObject object) {
            super.onSuccess(object);
            dismissProgress();

            try {
              Logger.logObject(TAG, "showDetailClass: " + object);
              JSONObject info = object.getJSONObject("info");
              ClassBean classBean = gson.fromJson(info.getString("class"), ClassBean.class);
              ClassJumper.openGoPayDetailClass(context, classBean, 202);
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        });
  }
}
