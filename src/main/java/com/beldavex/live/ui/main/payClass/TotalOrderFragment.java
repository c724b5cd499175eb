/*
 * Shows the user's orders as a paged, pull-to-refresh list and routes taps either to payment or to
 * class screens. Each load asks NetRequest.getOrders for the current page, and OrderListCallback
 * either replaces the shared orders list or, when loadingMore is set, appends to it. It then
 * switches between the list, a no-order hint and an error panel. Resume, refresh, an OrderSel
 * event for position 0 and a successful cancel or delete all set page to 1 and loadingMore to
 * false before loading, while load-more raises page first. The callbacks rely on gson2 and
 * adapter, which initData2 creates.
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

import app.mvp.BaseFragment;

import app.net.callback.BaseResultCallback;

import net.NetRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.DialogUtils;
import app.util.EventBusUtils;
import app.util.ClassJumper;
import app.util.Logger;
import app.util.UiUtils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class TotalOrderFragment extends BaseFragment implements MyOrderAdapter.PayChooseListener, MyOrderAdapter.OrderActionListener, OnRefreshListener, OnLoadMoreListener
{
    public static final String LOG_TAG = "TotalOrderFragment";
    @BindView(R.id.iv_nocontent)
    ImageView mIvNocontent;
    @BindView(R.id.tv_nocontent)
    TextView mTvNocontent;
    @BindView(R.id.ll_default_hint)
    LinearLayout mLlDefaultHint;
    @BindView(R.id.ll_load_error)
    LinearLayout mLlLoadError;
    @BindView(R.id.total_lv)
    ListView mOrderListView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefresh;

    LayoutInflater inflater;

    MyOrderAdapter adapter;
    /**
     * The same list instance is handed to MyOrderAdapter, so the callback mutates it in place and
     * then calls notifyDataSetChanged; list positions and view tags index into it.
     */
    private List<MyClassOrder> orders = new ArrayList();
    private boolean hasMore = true;

    private Gson gson2;

    /**
     * Mode codes for openClassDetail: payAction opens payment with the tapped order's description
     * and money, and openAction only opens the class detail.
     */
    private final int payAction = 1;
    private final int openAction = 2;


    /**
     * Last class parsed by openClassDetail; it is set back to null when the request or the parsing
     * fails.
     */
    private ClassBean selectedClass;
    /**
     * True only for a load-more request; it makes OrderListCallback append instead of clearing,
     * and it changes how error 1001 is handled.
     */
    private boolean loadingMore = false;


    /**
     * One-based page number sent to getOrders; load-more raises it before the request, and a 1001
     * reply to a load-more lowers it again.
     */
    private int page = 1;

    private void initView() {
        mIvNocontent.setVisibility(View.VISIBLE);
        mIvNocontent.setImageResource(R.drawable.main_hint_noorder);
        mTvNocontent.setText(UiUtils.getString(R.string.no_order));

        mRefresh.setOnRefreshListener(this);
        mRefresh.setOnLoadMoreListener(this);

        mOrderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyClassOrder order = orders.get(position);
                // Orders of type "0" go straight to payment by bid; an empty or other type first
                // fetches the class by class_id and then opens payment for it.
                if (!TextUtils.isEmpty(order.order_type) && order.order_type.equals("0")) {
                    ClassJumper.openGoPayClassPayment(getActivity(), order.bid, 100, order.order_desc, order.money);
                } else {
                    openClassDetail(order.class_id, payAction, position);
                }
            }
        });
    }

    @Override
    public void onCleanOrderClick(final View view) {
        DialogUtils.createMessageBuilder(context, UiUtils.getString(R.string.clean_order_del), false).setPositiveButton(UiUtils.getString(R.string.OK), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The order index comes from the tapped view's tag and is read when OK is pressed,
                // not when the dialog opens; on success the list reloads from page 1.
                NetRequest.getInstance().cancelOrder(App.getInstance().getUid(), App.getInstance().getToken(), orders.get((Integer) view.getTag()).id, getActivity(), new BaseResultCallback(getActivity()) {
                    @Override
                    public void onSuccess(JSONArray jsonArray) {
                        super.onSuccess(jsonArray);
                        UiUtils.showToastById(R.string.delete_success);
                        loadingMore = false;
                        page = 1;
                        loadOrders();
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
    public void onPayDeleteClick(View view) {

        DialogUtils.createMessageBuilder(context, UiUtils.getString(R.string.delete_order), false).setPositiveButton(UiUtils.getString(R.string.OK), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Same flow as cancelling, but only the order id is sent, with no uid or token.
                NetRequest.getInstance().deleteOrder(orders.get((Integer) view.getTag()).id, getActivity(), new BaseResultCallback(getActivity()) {
                    @Override
                    public void onSuccess(JSONArray jsonArray) {
                        super.onSuccess(jsonArray);
                        UiUtils.showToastById(R.string.delete_success);
                        loadingMore = false;
                        page = 1;
                        loadOrders();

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
        MyClassOrder order = orders.get(position);
        if (!TextUtils.isEmpty(order.order_type) && order.order_type.equals("0")) {
            // Type "0" orders open the course detail by bid and pass class_thumb for both image
            // arguments; other orders fetch the class first.
            ClassJumper.openCoursesDetailFlagged(context, order.bid, MessageBean.STUDY_CLASS, order.class_thumb, order.class_thumb);
        } else {
            openClassDetail(orders.get(position).class_id, openAction, position);
        }
    }

    @Override
    public void click(View view) {
        // The view tag is read as the order's position in orders.
        MyClassOrder order = orders.get((Integer) view.getTag());
        if (!TextUtils.isEmpty(order.order_type) && order.order_type.equals("0")) {
            ClassJumper.openGoPayClassPayment(getActivity(), order.bid, 100, order.order_desc, order.money);
        } else {
            openClassDetail(order.class_id, payAction, (Integer) view.getTag());
        }
    }

    public void openClassDetail(String classId, final int mode, final int position) {
        // Only payAction needs the order's description and money, so openAction leaves it null and
        // never dereferences it.
        final MyClassOrder order = mode == payAction ? orders.get(position) : null;
        NetRequest.getInstance().showClass(App.getInstance().getUid(), classId, "", context, new BaseResultCallback(context) {
            @Override
            public void onError(int errorNo, String errorMsg, String orginMsg) {
                super.onError(errorNo, errorMsg, orginMsg);
                selectedClass = null;
            }

            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                try {
                    // The class is read from result.info.class as a JSON string and parsed by
                    // Gson; a missing key throws, which is caught below, clears selectedClass and
                    // skips navigation.
                    Logger.logMessage(LOG_TAG, "showDetailClass: " + result);
                    // The order is taken when the request is made, so a reload of orders in the
                    // meantime does not change it.
                    selectedClass = gson2.fromJson(result.getJSONObject("info").getString("class"), ClassBean.class);
                    switch (mode) {
                        case payAction:
                            ClassJumper.openGoPayDetailWithOrder(getActivity(), selectedClass, 100, order.order_desc, order.money);
                            break;
                        case openAction:
                            ClassJumper.openClassDetail(context, selectedClass, 100);
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    selectedClass = null;
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderSelected(Event.OrderSel event) {
        // Events with any other position are ignored.
        if (event.position == 0) {
            loadingMore = false;
            page = 1;
            loadOrders();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.total_fragment;
    }

    @Override
    public void initData2() {
        // The inflater and gson2 are created before initView and initData, because the adapter
        // takes the inflater and every response is parsed with gson2; the EventBus registration is
        // what delivers onOrderSelected.
        inflater = getActivity().getLayoutInflater();
        gson2 = new Gson();

        EventBusUtils.register(this);

        initView();
        initData();
    }

    public void initData() {

        adapter = new MyOrderAdapter(getActivity(), inflater, orders, this, this);
        mOrderListView.setAdapter(adapter);
    }

    private void loadOrders() {
        // The "0" argument is the same for every request, and the page is sent as a string; each
        // load gets a new OrderListCallback.
        NetRequest.getInstance().getOrders(App.getInstance().getUid(), "0", "" + page, this, new OrderListCallback(getActivity()));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        loadingMore = false;
        loadOrders();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raised before the request: after page 2 is shown, load-more asks for page 3, and if that
        // returns error 1001, onError steps back to 2.
        page++;
        loadingMore = true;
        loadOrders();
    }

    private void showLoadError() {
        // The views are touched only while mRefresh is non-null, that is, while bound; hasMore is
        // cleared either way.
        if (mRefresh != null) {
            mRefresh.finishRefresh();
            mRefresh.finishLoadMore();
            mLlDefaultHint.setVisibility(View.INVISIBLE);
            mLlLoadError.setVisibility(View.VISIBLE);
            mOrderListView.setVisibility(View.INVISIBLE);
        }
        hasMore = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadingMore = false;
        page = 1;

        loadOrders();
    }

    class OrderListCallback extends BaseResultCallback {
        public OrderListCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(JSONArray jsonArray) {
            super.onSuccess(jsonArray);
            try {
                Logger.logInfo(LOG_TAG, "TotalOrderResult:" + jsonArray);
                // Both spinners are stopped, whichever of them started the request.
                mRefresh.finishRefresh();
                mRefresh.finishLoadMore();
                hasMore = false;
                // A fresh load replaces the list, while a load-more keeps the current orders and
                // appends to them.
                if (!loadingMore) orders.clear();

                // An empty array with no orders loaded shows the no-order hint and hides the list.
                if (jsonArray.length() == 0 && orders.isEmpty()) {
                    mLlDefaultHint.setVisibility(View.VISIBLE);
                    mLlLoadError.setVisibility(View.INVISIBLE);
                    mOrderListView.setVisibility(View.INVISIBLE);
                } else {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each element is read as a string and parsed into MyClassOrder; a
                        // load-more that returns an empty array while orders are shown lands here,
                        // adds nothing and keeps the list visible.
                        MyClassOrder order = gson2.fromJson(jsonArray.getString(i), MyClassOrder.class);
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
        public void onError(int errorNo, String errorMsg, String orginMsg) {
            // error code 1001 is not passed to the default error handling
            if (1001 != errorNo) {
                super.onError(errorNo, errorMsg, orginMsg);
            }
            mRefresh.finishRefresh();
            mRefresh.finishLoadMore();
            // 1001 on a load-more: above page 1 the page is lowered to undo onLoadMore and the
            // current list stays; at page 1 the list is cleared and the no-order hint is shown.
            if (1001 == errorNo && loadingMore) {
                if (page > 1) {
                    page--;
                } else {
                    orders.clear();
                    adapter.notifyDataSetChanged();
                    mLlDefaultHint.setVisibility(View.VISIBLE);
                    mLlLoadError.setVisibility(View.INVISIBLE);
                    mOrderListView.setVisibility(View.INVISIBLE);
                }
            } else if (1001 != errorNo) {
                showLoadError();
            } else if (1001 == errorNo || !loadingMore) {
                mLlDefaultHint.setVisibility(View.VISIBLE);
                mLlLoadError.setVisibility(View.INVISIBLE);
                mOrderListView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onConnectionFailed(String obj) {
            // A failed connection shows the same error panel as an error other than 1001.
            showLoadError();
        }
    }
}
