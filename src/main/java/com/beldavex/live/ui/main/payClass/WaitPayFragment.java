/*
 * Shows a paged list of the user's orders fetched with getOrders, and routes taps on each order to
 * payment, course or class screens. Two shared fields drive paging: pageIndex is the page
 * requested, and loadingMore tells TotalOrderCallback whether to append to orders or replace it.
 * Resume, pull-to-refresh, a confirmed delete or cancel, and an OrderSel event with position 1 all
 * reset to page 1; load-more advances one page. Results switch the screen between the empty hint,
 * the error panel and the list, and post an UnPayCountEvent carrying the size of orders.
 */
package com.beldavex.live.ui.main.payClass;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.bean.ClassBean;
import com.beldavex.live.bean.MyBean.MessageBean;
import com.beldavex.live.bean.MyClassOrder;
import com.beldavex.live.bean.bean_eventbus.Event;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import androidx.annotation.NonNull;

import app.adapter.MyOrderAdapter;

import java.util.ArrayList;
import java.util.List;

import app.mvp.BaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.Logger;
import app.util.ClassJumper;
import app.util.UiUtils;
import app.util.EventBusUtils;
import app.util.DialogUtils;

import net.NetRequest;

import app.net.callback.BaseResultCallback;

public class WaitPayFragment extends BaseFragment implements MyOrderAdapter.PayChooseListener, MyOrderAdapter.OrderActionListener, OnRefreshListener, OnLoadMoreListener {
    public static final String TAG = "WaitPayFragment";
    @BindView(R.id.iv_nocontent)
    public ImageView mIvNocontent;
    @BindView(R.id.tv_nocontent)
    public TextView mTvNocontent;
    @BindView(R.id.ll_default_hint)
    public LinearLayout mLlDefaultHint;
    @BindView(R.id.ll_load_error)
    public LinearLayout mLlLoadError;
    @BindView(R.id.total_lv)
    public ListView mOrderListView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout mRefresh;
    /**
     * Backing list handed to the adapter in initData. Tap positions and Integer view tags are used
     * as indexes into it, so every change to it is followed by notifyDataSetChanged.
     */
    public List<MyClassOrder> orders = new ArrayList<>();
    public boolean firstLoad = true;
    public MyOrderAdapter adapter;
    public LayoutInflater layoutInflater;
    public Gson gson;
    /**
     * payAction and openAction serve as case labels in showDetailClass, which compiles only
     * because they are final with constant initializers.
     */
    public final int payAction = 1;
    public final int openAction = 2;
    public ClassBean selectedClass;
    /**
     * When true, the next successful page is appended to orders; when false, orders is cleared
     * first.
     */
    public boolean loadingMore = false;
    /**
     * Page number sent to getOrders, starting at 1. It is reset to 1 on reload and stepped back in
     * TotalOrderCallback.onError when a later page returns code 1001.
     */
    public int pageIndex = 1;

    @Override
    public int getLayoutId() {
        return R.layout.total_fragment;
    }

    /**
     * The inflater is created before initData passes it to the adapter, and gson before any order
     * result is parsed.
     */
    @Override
    public void initData2() {
        layoutInflater = getActivity().getLayoutInflater();
        gson = new Gson();
        EventBusUtils.register(this);
        initView();
        initData();
    }

    private void initView() {
        EventBusUtils.register(this);
        mIvNocontent.setVisibility(View.VISIBLE);
        mIvNocontent.setImageResource(R.drawable.main_hint_noorder);
        mTvNocontent.setText(UiUtils.getString(R.string.no_order));
        mRefresh.setOnRefreshListener(this);
        mRefresh.setOnLoadMoreListener(this);
        // On a row tap, orders whose order_type is "0" open the payment screen straight from the
        // order's own fields. Any other type first fetches the class through showDetailClass with
        // payAction.
        mOrderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyClassOrder order = orders.get(position);
                if (!TextUtils.isEmpty(order.order_type) && "0".equals(order.order_type)) {
                    ClassJumper.openGoPayClassPayment(getActivity(), order.bid, 100, order.order_desc,order.money);
                } else {
                    showDetailClass(order.class_id, payAction, position);
                }
            }
        });
    }

    public void initData() {
        adapter = new MyOrderAdapter(getActivity(), layoutInflater, orders, this, this);
        mOrderListView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadingMore = false;
        pageIndex = 1;
        loadOrders();
    }

    public void loadOrders() {
        // The result arrives in a new TotalOrderCallback, which reads pageIndex and loadingMore
        // when it runs, so both must be set before this call.
        NetRequest.getInstance().getOrders(App.getInstance().getUid(), "1", "" + pageIndex,
                this, new TotalOrderCallback(getActivity()));
    }

    @Override
    public void click(View view) {
        // The clicked view's tag is read as an Integer index into orders, and the same routing as
        // a row tap follows.
        MyClassOrder order = orders.get((Integer) view.getTag());
        if (!TextUtils.isEmpty(order.order_type) && "0".equals(order.order_type)) {
            ClassJumper.openGoPayClassPayment(getActivity(), order.bid, 100, order.order_desc,order.money);
        } else {
                showDetailClass(orders.get((Integer) view.getTag()).class_id, payAction, ((Integer) view.getTag()).intValue());
        }
    }

    @Override
    public void onPayDeleteClick(View view) {
        // Nothing is deleted until the user confirms. The tag is read only when OK is pressed, so
        // it indexes orders as they are at that moment. On success the list reloads from page 1.
        DialogUtils.createMessageBuilder(context, UiUtils.getString(R.string.delete_order), false).setPositiveButton(UiUtils.getString(R.string.OK),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        NetRequest.getInstance().deleteOrder(orders.get((Integer) view.getTag()).id, getActivity(), new BaseResultCallback(getActivity()) {
                            @Override
                            public void onSuccess(JSONArray jsonArray) {
                                super.onSuccess(jsonArray);
                                UiUtils.showToastById(R.string.delete_success);
                                loadingMore = false;
                                pageIndex = 1;
                                loadOrders();
                            }
                        });
                    }
                }).setNegativeButton(UiUtils.getString(R.string.cancel),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void onCleanOrderClick(View view) {
        // Same confirm-then-reload flow as onPayDeleteClick, but it calls cancelOrder, which also
        // sends the user's uid and token.
        DialogUtils.createMessageBuilder(context, UiUtils.getString(R.string.clean_order_del), false).setPositiveButton(UiUtils.getString(R.string.OK),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        NetRequest.getInstance().cancelOrder(App.getInstance().getUid(), App.getInstance().getToken(),
                                orders.get((Integer) view.getTag()).id,
                                getActivity(), new BaseResultCallback(getActivity()) {
                                    @Override
                                    public void onSuccess(JSONArray jsonArray) {
                                        super.onSuccess(jsonArray);
                                        UiUtils.showToastById(R.string.delete_success);
                                        loadingMore = false;
                                        pageIndex = 1;
                                        loadOrders();
                                    }
                                });
                    }
                }).setNegativeButton(UiUtils.getString(R.string.cancel),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void onOrderItemClick(View view, int position) {
        MyClassOrder order = orders.get(position);
        // This path opens an order rather than paying it. order_type "0" goes to the course detail
        // screen with the order's bid and thumbnail; other types fetch the class with openAction.
        if (!TextUtils.isEmpty(order.order_type) && "0".equals(order.order_type)) {
            ClassJumper.openCoursesDetail(context,order.bid,MessageBean.STUDY_CLASS,order.class_thumb,order.class_thumb);
        } else {
                showDetailClass(orders.get(position).class_id, openAction, position);
        }
    }

    /**
     * Fetches the class and then opens the pay screen (payAction) or the class info screen
     * (openAction). selectedClass is cleared on error or parse failure.
     */
    public void showDetailClass(String class_id, int action, final int position) {
        // The order only supplies the description and amount for the pay screen, so it is looked
        // up only for payAction.
        final MyClassOrder order = action == payAction ? orders.get(position) : null;
        NetRequest.getInstance().showClass(App.getInstance().getUid(),
                class_id, "", context, new BaseResultCallback(context) {
                    @Override
                    public void onError(int code, String message, String errorDescription) {
                        super.onError(code, message, errorDescription);
                        selectedClass = null;
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        super.onSuccess(jsonObject);
                        try {
                            Logger.logMessage(TAG, "showDetailClass: " + jsonObject);
                            // The class object is expected at info.class, and getString returns it
                            // as JSON text for Gson. A missing key throws JSONException, caught
                            // below, which leaves selectedClass null and opens nothing.
                            selectedClass = gson.fromJson(jsonObject.getJSONObject("info").getString("class"), ClassBean.class);
                            // Any action other than payAction or openAction stores selectedClass
                            // but opens no screen.
                            switch (action) {
                                case payAction:
                                    ClassJumper.openGoPayDetailWithOrder(getActivity(),selectedClass,100,order.order_desc,order.money);
                                    break;
                                case openAction:
                                    ClassJumper.openClassDetail(context, selectedClass, 100);
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            selectedClass = null;
                        }
                    }
                });
    }

    public final void showLoadError() {
        // If mRefresh is null, the views are not bound and only firstLoad is updated. Otherwise
        // the spinners stop, the error panel replaces the list, orders is emptied and a count of 0
        // is posted.
        if (mRefresh != null) {
            mRefresh.finishRefresh();
            mRefresh.finishLoadMore();
            mLlDefaultHint.setVisibility(View.INVISIBLE);
            mLlLoadError.setVisibility(View.VISIBLE);
            mOrderListView.setVisibility(View.INVISIBLE);
            orders.clear();
            adapter.notifyDataSetChanged();
            Event.UnPayCountEvent countEvent = new Event.UnPayCountEvent();
            countEvent.unPayCount = orders.size();
            EventBusUtils.post(countEvent);
        }
        firstLoad = false;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadingMore = false;
        pageIndex = 1;
        loadOrders();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Example: after page 1, pageIndex becomes 2 and loadingMore becomes true, so
        // TotalOrderCallback appends page 2 to the existing orders.
        loadingMore = true;
        ++pageIndex;
        loadOrders();
    }

    /*****************eventbus************************/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderSelected(Event.OrderSel event) {
        // Only position 1 triggers a reload; this fragment ignores other positions.
        if (event.position == 1) {
            loadingMore = false;
            pageIndex = 1;
            loadOrders();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnPayCountEvent(Event.UnPayCountEvent event) {
        Logger.logMessage(TAG, "onCloseEvent: " + event.unPayCount);
    }

    public class TotalOrderCallback extends BaseResultCallback {
        public TotalOrderCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(JSONArray jsonArray) {
            super.onSuccess(jsonArray);
            try {
                Logger.logInfo(TAG, "TotalOrderResult:" + jsonArray);
                mRefresh.finishRefresh();
                mRefresh.finishLoadMore();
                firstLoad = false;
                // A reload replaces the list, while a load-more keeps the earlier pages and
                // appends to them.
                if (!loadingMore) {
                    orders.clear();
                }
                // The empty hint appears only when nothing is loaded at all. A load-more that
                // returns no rows skips the loop and keeps the existing list visible.
                if (jsonArray.length() == 0 && orders.isEmpty()) {
                    mLlDefaultHint.setVisibility(View.VISIBLE);
                    mLlLoadError.setVisibility(View.INVISIBLE);
                    mOrderListView.setVisibility(View.INVISIBLE);
                } else {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each element is turned into its JSON text and mapped to MyClassOrder by
                        // Gson.
                        MyClassOrder order = gson.fromJson(jsonArray.getString(i), MyClassOrder.class);
                        orders.add(order);
                    }
                    mLlDefaultHint.setVisibility(View.INVISIBLE);
                    mLlLoadError.setVisibility(View.INVISIBLE);
                    mOrderListView.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
                //返回当前待支付订单数
                Event.UnPayCountEvent countEvent = new Event.UnPayCountEvent();
                // The count is the number of orders loaded so far across all pages, not a server
                // total.
                countEvent.unPayCount = orders.size();
                EventBusUtils.post(countEvent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(int code, String message, String errorDescription) {
            // Code 1001 is handled below like an empty result, so the base callback's error
            // handling is skipped for it.
            if (1001 != code) {
                super.onError(code, message, errorDescription);
            }
            mRefresh.finishRefresh();
            mRefresh.finishLoadMore();
            // Example: load-more asked for page 3 and got 1001, so pageIndex drops back to 2 and
            // the list is unchanged; the next load-more asks for page 3 again. If pageIndex is
            // already 1, the result is treated as an empty list.
            if (1001 == code && loadingMore) {
                if (pageIndex > 1) {
                    --pageIndex;
                } else {
                    orders.clear();
                    Event.UnPayCountEvent countEvent = new Event.UnPayCountEvent();
                    countEvent.unPayCount = orders.size();
                    EventBusUtils.post(countEvent);
                    adapter.notifyDataSetChanged();
                    mLlDefaultHint.setVisibility(View.VISIBLE);
                    mLlLoadError.setVisibility(View.INVISIBLE);
                    mOrderListView.setVisibility(View.INVISIBLE);
                }
            } else if (1001 != code) {
                showLoadError();
            } else if (1001 == code && !loadingMore) {
                mLlDefaultHint.setVisibility(View.VISIBLE);
                mLlLoadError.setVisibility(View.INVISIBLE);
                mOrderListView.setVisibility(View.INVISIBLE);
                orders.clear();
                adapter.notifyDataSetChanged();
                Event.UnPayCountEvent countEvent = new Event.UnPayCountEvent();
                countEvent.unPayCount = orders.size();
                EventBusUtils.post(countEvent);
            }
        }

        @Override
        public void onConnectionFailed(String message) {
            showLoadError();
        }
    }


}
