/*
 * Shows a paged list of the user's orders, requested with type "2", and keeps it current. The list
 * reloads from page 1 on resume, on pull-to-refresh, on an OrderSel event for position 2, and
 * after a delete or cancel succeeds; load-more asks for the next page instead. OrdersCallback
 * fills the shared orders list that the adapter reads, and switches the screen between the list,
 * the default hint and the load-error view. Every request first sets pageNo and loadingMore, and
 * the callback reads them to decide whether to replace or append and whether to step the page
 * back. Taps on an order with order_type "0" open a screen directly; other orders first fetch
 * their class through showDetailClass.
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
import app.util.DialogUtils;
import app.util.EventBusUtils;
import app.util.UiUtils;

import net.NetRequest;

import app.net.callback.BaseResultCallback;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class PayedFragment extends BaseFragment implements MyOrderAdapter.PayChooseListener, MyOrderAdapter.OrderActionListener, OnRefreshListener, OnLoadMoreListener {
    public static final String TAG = "PayedFragment";
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.total_lv)
    ListView mOrderListView;
    @BindView(R.id.iv_nocontent)
    ImageView mIvNocontent;
    @BindView(R.id.tv_nocontent)
    TextView mTvNocontent;
    @BindView(R.id.ll_default_hint)
    LinearLayout mLlDefaultHint;
    @BindView(R.id.ll_load_error)
    LinearLayout mLlLoadError;
    LayoutInflater inflater;
    MyOrderAdapter adapter;
    Gson gson;
    /**
     * Backing list shared with the adapter. Item clicks and view tags index into it, so positions
     * are only valid against its current contents. The callback clears it only when loadingMore is
     * false.
     */
    private List<MyClassOrder> orders = new ArrayList<>();
    private boolean enabled = true;
    private ClassBean currentClass;
    /**
     * Because this is a final field with a constant initializer it counts as a constant, so it can
     * be a case label in showDetailClass's switch; actionStudy works the same way.
     */
    private final int actionDetail = 1;
    @Override
    public int getLayoutId() {
        return R.layout.total_fragment;
    }
    /**
     * Tells OrdersCallback whether the pending result should be appended (true) or should replace
     * the list (false).
     */
    private boolean loadingMore = false;
    /**
     * 1-based page number sent with each request; it is sent as a string.
     */
    private int pageNo = 1;
    private final int actionStudy = 2;
    @Override
    public void initData2() {
        // The inflater has to be set before initData, because the adapter is built with it.
        inflater = getActivity().getLayoutInflater();
        gson = new Gson();
        // Registration lets onOrderSel receive OrderSel events on the main thread.
        EventBusUtils.register(this);
        initView();
        initData();
    }

    private void initView() {
        //无订单情况下的处理
        mIvNocontent.setVisibility(View.VISIBLE);
        mIvNocontent.setImageResource(R.drawable.main_hint_noorder);
        mTvNocontent.setText(UiUtils.getString(R.string.no_order));
        mRefresh.setOnRefreshListener(this);
        mRefresh.setOnLoadMoreListener(this);
        // The position maps straight into orders because the adapter shows that same list.
        mOrderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyClassOrder myClassOrder = orders.get(position);
                // Orders of type "0" go to the payment screen with the order's bid, description
                // and money. Any other order fetches its class first and then opens the payment
                // detail.
                if (!TextUtils.isEmpty(myClassOrder.order_type) && "0".equals(myClassOrder.order_type)) {
                    ClassJumper.openGoPayClassPayment(getActivity(), myClassOrder.bid, 100, myClassOrder.order_desc, myClassOrder.money);
                } else {
                    showDetailClass(myClassOrder.class_id, actionDetail, position);
                }
            }
        });
    }

    void initData() {
        // The adapter holds the same list instance, so changes to orders followed by
        // notifyDataSetChanged refresh the view. The fragment is passed as both listeners.
        adapter = new MyOrderAdapter(getActivity(), inflater, orders, this, this);
        mOrderListView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from the first page, replacing the list.
        loadingMore = false;
        pageNo = 1;
        requestOrders();
    }


    /**
     * Handles one page of orders. It reads loadingMore and pageNo as they are when the response
     * arrives, not as they were when it was sent.
     */
    class OrdersCallback extends BaseResultCallback {

        public OrdersCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(JSONArray result) {
            super.onSuccess(result);

            try {
                Logger.logMessage(TAG, "TotalOrderResult:" + result);
                // Both indicators are finished whichever gesture started the request.
                mRefresh.finishRefresh();
                mRefresh.finishLoadMore();
                enabled = false;
                if (!loadingMore) {
                    orders.clear();
                }
                // An empty load-more page keeps the list and steps the page counter back. Any other
                // empty result hides the list and shows the default hint instead.
                if (result.length() == 0 && loadingMore && !orders.isEmpty()) {
                    // For example, a load-more from page 2 to 3 that comes back empty sets pageNo
                    // back to 2, so the next load-more asks for page 3 again.
                    if (pageNo > 1)
                        pageNo--;
                } else if (result.length() == 0) {
                    mLlDefaultHint.setVisibility(View.VISIBLE);
                    mLlLoadError.setVisibility(View.INVISIBLE);
                    mOrderListView.setVisibility(View.INVISIBLE);
                } else {
                    for (int i = 0; i < result.length(); i++) {
                        MyClassOrder order = gson.fromJson(result.getString(i), MyClassOrder.class);
                        orders.add(order);
                    }
                    mLlDefaultHint.setVisibility(View.INVISIBLE);
                    mLlLoadError.setVisibility(View.INVISIBLE);
                    mOrderListView.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();

            }


        }

        @Override
        public void onError(int errorCode, String desc, String extra) {
            // Error code 1001 skips the base error handling and is handled below much like an
            // empty page.
            if (1001 != errorCode) {
                super.onError(errorCode, desc, extra);
            }
            mRefresh.finishRefresh();
            mRefresh.finishLoadMore();
            // During load-more, 1001 keeps the list and steps the page back. At page 1 it instead
            // clears the list and shows the hint.
            if (1001 == errorCode && loadingMore) {
                if (pageNo > 1)
                    pageNo--;
                else {
                    orders.clear();
                    adapter.notifyDataSetChanged();
                    mLlDefaultHint.setVisibility(View.VISIBLE);
                    mLlLoadError.setVisibility(View.INVISIBLE);
                    mOrderListView.setVisibility(View.INVISIBLE);
                }
            } else if (1001 != errorCode) {
                showLoadError();
            } else if (1001 == errorCode || !loadingMore) {
                mLlDefaultHint.setVisibility(View.VISIBLE);
                mLlLoadError.setVisibility(View.INVISIBLE);
                mOrderListView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onConnectionFailed(String message) {
            showLoadError();
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderSel(Event.OrderSel orderSel) {
        // Only position 2 reloads this list. Paging is reset so the result replaces the current
        // list.
        if (orderSel.position == 2) {
            loadingMore = false;
            pageNo = 1;
            requestOrders();
        }
    }


    private void requestOrders() {
        // A new callback is made for each request, and it reads the shared paging state when the
        // result arrives.
        NetRequest.getInstance().getOrders(App.getInstance().getUid(), "2", pageNo + "", this, new OrdersCallback(getActivity()));
    }

    private void showLoadError() {
        // The views are touched only while mRefresh is bound. The page step and the flag change
        // below happen either way.
        if (mRefresh != null) {
            mRefresh.finishRefresh();
            mRefresh.finishLoadMore();
            mLlDefaultHint.setVisibility(View.INVISIBLE);
            mLlLoadError.setVisibility(View.VISIBLE);
            mOrderListView.setVisibility(View.INVISIBLE);
        }
        // For example, a failed load-more of page 3 leaves pageNo at 2.
        if (loadingMore && pageNo > 1)
            pageNo--;
        enabled = false;

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting before the request makes the callback replace the list instead of appending to
        // it.
        pageNo = 1;
        loadingMore = false;
        requestOrders();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request. The callback moves it back when the page is
        // empty or fails.
        ++pageNo;
        loadingMore = true;
        requestOrders();
    }

    @Override
    public void click(View view) {
        // The view's tag must hold the order's list position as an Integer. The branch on
        // order_type is the same as in the item click handler.
        MyClassOrder order = orders.get((Integer) view.getTag());
        if (!TextUtils.isEmpty(order.order_type) && "0".equals(order.order_type)) {
            ClassJumper.openGoPayClassPayment(getActivity(), order.bid, 100, order.order_desc, order.money);
        } else {
            showDetailClass(order.class_id, actionDetail, (Integer) view.getTag());
        }

    }

    /**
     * Fetches the class, then opens the screen chosen by action. For actionDetail the order is
     * taken when the request is made. currentClass becomes null on a parse error or a request
     * failure.
     */
    public void showDetailClass(final String classId, final int action, final int position) {
        // The order is read from the list when the request is made, so a reload before the
        // response does not change whose description and money are used. For actionStudy, position
        // is not read at all.
        final MyClassOrder order = action == actionDetail ? orders.get(position) : null;
        NetRequest.getInstance().showClass(App.getInstance().getUid(), classId, "", context, new BaseResultCallback(context) {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);

                try {
                    Logger.logObject(TAG, "showDetailClass: " + result);
                    // The class JSON is read from info.class. Any exception here, including a
                    // missing key, is caught below and clears currentClass.
                    currentClass = gson.fromJson(result.getJSONObject("info").getString("class"), ClassBean.class);
                    switch (action) {
                        case actionDetail:
                            ClassJumper.openGoPayDetailWithOrder(getActivity(), currentClass, 100, order.order_desc, order.money);
                            break;
                        case actionStudy:
                            // Study opens the class detail using the fragment's own context.
                            ClassJumper.openClassDetail(PayedFragment.this.context, currentClass, 100);
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    currentClass = null;
                }
            }

            @Override
            public void onError(int errorCode, String desc, String extra) {
                super.onError(errorCode, desc, extra);
                currentClass = null;
            }
        });
    }

    /**
     * Asks for confirmation and then deletes the order found at the view's tagged position. On
     * success it shows a toast and reloads page 1.
     */
    @Override
    public void onPayDeleteClick(View view) {
        DialogUtils.createMessageBuilder(context, UiUtils.getString(R.string.delete_order), false)
                .setPositiveButton(UiUtils.getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The position is read when OK is pressed, not when the dialog was opened.
                        NetRequest.getInstance().deleteOrder(orders.get((Integer) view.getTag()).id, PayedFragment.this.getActivity(), new BaseResultCallback(PayedFragment.this.getActivity()) {
                            @Override
                            public void onSuccess(JSONArray result) {
                                super.onSuccess(result);
                                UiUtils.showToastById(R.string.delete_success);
                                // Resetting paging makes the reload replace the list, so the
                                // deleted order drops out.
                                loadingMore = false;
                                pageNo = 1;
                                requestOrders();

                            }
                        });
                    }
                }).setNegativeButton(UiUtils.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void onOrderItemClick(View view, int position) {
        // Orders of type "0" open the flagged course detail, with class_thumb passed for both of
        // its last two arguments. Other orders fetch their class and open the class detail.
        MyClassOrder order = orders.get(position);
        if (!TextUtils.isEmpty(order.order_type) && "0".equals(order.order_type)) {
            ClassJumper.openCoursesDetailFlagged(context, order.bid, MessageBean.STUDY_CLASS,
                    order.class_thumb, order.class_thumb);
        } else {
            showDetailClass(order.class_id, actionStudy, position);
        }
    }

    @Override
    public void onCleanOrderClick(final View view) {
        DialogUtils.createMessageBuilder(context, UiUtils.getString(R.string.clean_order_del), false)
                .setPositiveButton(UiUtils.getString(R.string.OK), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String id = orders.get((Integer) view.getTag()).id;
                        NetRequest.getInstance().cancelOrder(App.getInstance().getUid(), App.getInstance().getToken(), id, PayedFragment.this.getActivity(), new BaseResultCallback(PayedFragment.this.getActivity()) {
                            @Override
                            public void onSuccess(JSONArray result) {
                                super.onSuccess(result);
                                UiUtils.showToastById(R.string.delete_success);
                                loadingMore = false;
                                pageNo = 1;
                                requestOrders();

                            }
                        });
                    }
                }).setNegativeButton(UiUtils.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }
}
