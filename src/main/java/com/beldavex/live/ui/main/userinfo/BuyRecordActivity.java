/*
 * Shows the current user's coin history as a paged list with two tabs: recharge (recordType 1) and
 * expenses (recordType 2). Each tab is backed by its own NetRequest call. A load starts from the
 * delayed first fetch in initView2, a swipe refresh, a tab click or the adapter's load-more
 * callback, and each of these sets currentPage and then calls loadCoinRecord or loadCoinCharge for
 * the active tab. The callbacks drop stale replies, fill or extend the list, and decide whether
 * more pages exist. recordType and currentPage are the shared state all of these read, and
 * handleLoadError rolls currentPage back when a page fails.
 */
package com.beldavex.live.ui.main.userinfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.ichinese.live.R;
import com.beldavex.live.adapter.BuyRecordAdapter;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.bean.MyBean.BuyRecordBean;

import app.net.callback.BaseResultCallback;
import app.widget.MyLoadMoreView;
import net.NetRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import app.util.Logger;
import app.util.UiUtils;

/**
 * 购买记录
 */
public class BuyRecordActivity extends SimpleActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    public static final String TAG = "BuyRecordActivity";
    /**
     * A reply shorter than this is taken as the last page. For example, 15 records call
     * loadMoreEnd, while exactly 20 leave paging open so one more page can be requested.
     */
    public static final int PAGE_SIZE = 20;
    @BindView(R.id.tool_bar)
    public Toolbar mToolBar;
    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;
    @BindView(R.id.rv_BuyRecord)
    public RecyclerView mRvBuyRecord;
    @BindView(R.id.ll_default_hint)
    public LinearLayout mDefaultHint;
    @BindView(R.id.ll_load_error)
    public LinearLayout mErrorLoad;
    @BindView(R.id.refresh)
    public SwipeRefreshLayout mRefresh;
    @BindView(R.id.tv_nocontent)
    public TextView mTvNocontent;
    @BindView(R.id.tv_recharge_record)
    public TextView mTvRechargeRecord;
    @BindView(R.id.v_recharge_record)
    public View mVRechargeRecord;
    @BindView(R.id.tv_expenses_record)
    public TextView mTvExpensesRecord;
    @BindView(R.id.v_expenses_record)
    public View mVExpensesRecord;
    /**
     * Mirrors the records handed to the adapter: it is cleared and refilled on page 1 and appended
     * to on later pages.
     */
    public List<BuyRecordBean> buyRecordList;
    public BuyRecordAdapter adapter;
    /**
     * Page number of the newest request, starting at 1. It is raised before a load-more request
     * and lowered again by handleLoadError, so after a failure it matches the last page actually
     * shown.
     */
    public int currentPage = 1;
    /**
     * 1.充值记录; 2.消费记录
     */
    public int recordType = 2;

    /**
     * Wires the tab headers. The click handlers use adapter, which initRecyclerView creates later
     * in initView2, so no click may be handled before that call.
     */
    private void initView(){
        updateTabs(recordType);
        mTvRechargeRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the tab already shown does nothing, so it never triggers a reload.
                if (recordType == 1){
                    return;
                }
                recordType = 1;
                updateTabs(recordType);
                // recordType and currentPage change before the request, so the check in the
                // callbacks rejects replies still in flight for the old tab. The old rows stay on
                // screen until the new first page arrives.
                currentPage = 1;
                adapter.setDisplayMode(recordType);
                loadCoinCharge(currentPage);
            }
        });
        mTvExpensesRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recordType == 2){
                    return;
                }
                recordType = 2;
                updateTabs(recordType);
                currentPage = 1;
                adapter.setDisplayMode(recordType);
                loadCoinRecord(currentPage);
            }
        });
    }

    /**
     * Builds the adapter over the empty buyRecordList, with the current recordType as its display
     * mode, and registers this activity as its load-more listener.
     */
    public final void initRecyclerView() {
        mRvBuyRecord.setLayoutManager(new LinearLayoutManager(this));
        buyRecordList = new ArrayList<>();
        adapter = new BuyRecordAdapter(R.layout.rv_buy_record, buyRecordList, recordType);
        adapter.setLoadMoreView(new MyLoadMoreView());
        adapter.setOnLoadMoreListener(this, mRvBuyRecord);
        adapter.disableLoadMoreIfNotFullPage();
        mRvBuyRecord.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_buy_record;
    }

    /**
     * Fetches one page of expense records (tab 2). The reply array is parsed directly into
     * BuyRecordBean objects, unlike loadCoinCharge, which reads a nested "list". pageIndex is
     * captured so the callback can compare it with currentPage.
     */
    public final void loadCoinRecord(final long pageIndex) {
        NetRequest.getInstance().getCoinRecord(getUid(), getToken(), String.valueOf(pageIndex), this,
                new BaseResultCallback(this) {
                    @Override
                    public void onSuccess(JSONArray array) {
                        super.onSuccess(array);
                        // A reply for the other tab or for a page no longer current is ignored.
                        if (recordType != 2 || pageIndex != currentPage) {
                            return;
                        }
                        // onRefresh turned load-more off. A good reply turns it back on and stops
                        // the refresh spinner.
                        adapter.setEnableLoadMore(true);
                        mRefresh.setEnabled(true);
                        mRefresh.setRefreshing(false);
                        Logger.logMessage(TAG, "getBuyRecord:" + array);
                        List<BuyRecordBean> records = gson.fromJson(array.toString(), new TypeToken<List<BuyRecordBean>>() {
                        }.getType());
                        // An empty first page swaps the list for the default hint. An empty later
                        // page goes to the else branch, adds nothing and ends paging, since 0 is
                        // below PAGE_SIZE.
                        if (pageIndex == 1 && records.size() == 0) {
                            mDefaultHint.setVisibility(View.VISIBLE);
                            mErrorLoad.setVisibility(View.GONE);
                            mRvBuyRecord.setVisibility(View.INVISIBLE);
                        } else {
                            mDefaultHint.setVisibility(View.GONE);
                            mErrorLoad.setVisibility(View.GONE);
                            mRvBuyRecord.setVisibility(View.VISIBLE);
                            // Page 1 replaces everything, which covers both a refresh and a tab
                            // switch; later pages append.
                            if (pageIndex == 1) {
                                buyRecordList.clear();
                                buyRecordList.addAll(records);
                                adapter.setNewData(records);
                            } else {
                                buyRecordList.addAll(records);
                                adapter.addData(records);
                            }
                            if (records.size() < PAGE_SIZE) {
                                adapter.loadMoreEnd(true);
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg, String errorMsg2) {
                        super.onError(errorCode, errorMsg, errorMsg2);
                        handleLoadError();
                    }

                    @Override
                    public void onConnectionFailed(String msg) {
                        super.onConnectionFailed(msg);
                        handleLoadError();
                    }
                });
    }

    /**
     * Fetches one page of recharge records (tab 1). Here the first element of the reply holds the
     * records as a JSON string under "list", which gson parses. The rest of the handling matches
     * loadCoinRecord.
     */
    public final void loadCoinCharge(final long pageIndex) {
        NetRequest.getInstance().getCoinCharge(getUid(), getToken(), String.valueOf(pageIndex), this,
                new BaseResultCallback(this) {
                    @Override
                    public void onSuccess(JSONArray array) {
                        super.onSuccess(array);
                        if (recordType != 1 || pageIndex != currentPage) {
                            return;
                        }
                        try {
                            adapter.setEnableLoadMore(true);
                            mRefresh.setEnabled(true);
                            mRefresh.setRefreshing(false);
                            Logger.logMessage(TAG, "getBuyRecord:" + array);
                            // getString returns the nested value as text, and gson then parses the
                            // records from that string.
                            String list = array.getJSONObject(0).getString("list");
                            List<BuyRecordBean> records = gson.fromJson(list, new TypeToken<List<BuyRecordBean>>() {
                            }.getType());
                            if (pageIndex == 1 && records.size() == 0) {
                                mDefaultHint.setVisibility(View.VISIBLE);
                                mErrorLoad.setVisibility(View.GONE);
                                mRvBuyRecord.setVisibility(View.INVISIBLE);
                            } else {
                                mDefaultHint.setVisibility(View.GONE);
                                mErrorLoad.setVisibility(View.GONE);
                                mRvBuyRecord.setVisibility(View.VISIBLE);
                                if (pageIndex == 1) {
                                    buyRecordList.clear();
                                    buyRecordList.addAll(records);
                                    adapter.setNewData(records);
                                } else {
                                    buyRecordList.addAll(records);
                                    adapter.addData(records);
                                }
                                if (records.size() < PAGE_SIZE) {
                                    adapter.loadMoreEnd(true);
                                } else {
                                    adapter.loadMoreComplete();
                                }
                            }
                        } catch (JSONException e) {
                            // A payload without element 0 or a "list" key is handled like a
                            // failed load. The spinner was already stopped above.
                            e.printStackTrace();
                            handleLoadError();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg, String errorMsg2) {
                        super.onError(errorCode, errorMsg, errorMsg2);
                        handleLoadError();
                    }

                    @Override
                    public void onConnectionFailed(String msg) {
                        super.onConnectionFailed(msg);
                        handleLoadError();
                    }
                });
    }

    /**
     * Shared failure path for both tabs. If the failed page is the first, the list is replaced by
     * the error layout and load-more is turned off. Otherwise currentPage steps back by one and
     * the adapter shows its load-more failure state, so the user can retry.
     */
    public final void handleLoadError() {
        // The binding's unbind sets mRefresh and the other views to null, so a reply that arrives
        // after that does nothing here.
        if (mRefresh != null) {
            mRefresh.setEnabled(true);
            mRefresh.setRefreshing(false);

            // True only when currentPage is 1. For example, if a load-more for page 3 fails,
            // currentPage drops from 3 to 2, and the next load-more asks for page 3 again.
            if ((currentPage - 1) == 0) {
                adapter.setEnableLoadMore(false);
                mDefaultHint.setVisibility(View.GONE);
                mErrorLoad.setVisibility(View.VISIBLE);
                mRvBuyRecord.setVisibility(View.INVISIBLE);
                mRvBuyRecord.smoothScrollToPosition(0);
            } else {
                currentPage--;
                adapter.loadMoreFail();
            }
        }
    }

    /**
     * Colours the chosen tab's header and shows its underline. The other header is set to black
     * with its underline hidden. A type other than 1 or 2 changes nothing.
     */
    public final void updateTabs(int type) {
        switch (type) {
            case 1:
                mTvRechargeRecord.setTextColor(UiUtils.getColor(R.color.maincolor));
                mVRechargeRecord.setVisibility(View.VISIBLE);
                mTvExpensesRecord.setTextColor(UiUtils.getColor(R.color.black));
                mVExpensesRecord.setVisibility(View.INVISIBLE);
                break;
            case 2:
                mTvRechargeRecord.setTextColor(UiUtils.getColor(R.color.black));
                mVRechargeRecord.setVisibility(View.INVISIBLE);
                mTvExpensesRecord.setTextColor(UiUtils.getColor(R.color.maincolor));
                mVExpensesRecord.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The adapter calls this when the list end is reached. The page number is raised first, so the
     * callback's pageIndex matches currentPage.
     */
    @Override
    public void onLoadMoreRequested() {
        Logger.logMessage(TAG, "onLoadMoreRequested");
        currentPage++;
        if (recordType == 2){
            loadCoinRecord(currentPage);
        }else {
            loadCoinCharge(currentPage);
        }
    }

    /**
     * Sets up the toolbar, empty-state text, tabs, refresh listener and list. It then shows the
     * spinner and requests the first page of the current tab after 500 ms.
     */
    @Override
    public void initView2() {
        initToolbar(mToolBar, mToolbarTitle, UiUtils.getString(R.string.buy_record_title), false);
        mTvNocontent.setText(UiUtils.getString(R.string.No_hot_data));
        initView();
        mRefresh.setColorSchemeColors(UiUtils.getResources().getColor(R.color.maincolor));
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is paused while page 1 reloads, so the adapter cannot ask for another
                // page meanwhile. The success callback turns it back on.
                adapter.setEnableLoadMore(false);
                currentPage = 1;
                if (recordType == 2){
                    loadCoinRecord(currentPage);
                }else {
                    loadCoinCharge(currentPage);
                }
            }
        });
        // This must run before the delayed load below, whose callbacks use adapter and
        // buyRecordList.
        initRecyclerView();
        mRefresh.setRefreshing(true);
        // The runnable reads recordType when it runs, so the tab active at that moment decides
        // which list loads.
        UiUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (recordType == 2){
                    loadCoinRecord(currentPage);
                }else {
                    loadCoinCharge(currentPage);
                }
            }
        }, 500L);
    }
}
