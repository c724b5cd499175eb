/*
 * Shows the user's followed classes in a pull-to-refresh list backed by classList, paging through
 * the server with the shared page counter. Refresh and onResume reset page to 1, load-more
 * increments it, and ClassListCallback replaces or extends classList, rolling page back when a
 * later page is empty or fails. Tapping a row's attention control sends a request; on success
 * ToggleAttentionCallback flips the row's emporary flag and marks that row for the adapter's focus
 * drawing. Tapping the row itself opens a LeftPopupWindow with the class page and price.
 */
package com.beldavex.live.ui.fragment.attention;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.bean.AttentionClassBean;
import com.beldavex.live.bean.MyBean.MessageBean;
import com.beldavex.live.ui.live.classInfo.LeftPopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.mvp.BaseFragment;
import app.net.callback.BaseResultCallback;
import net.NetRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class AttentionClassFragment extends BaseFragment {
    /**
     * Next page to request, starting at 1. The callbacks read it to decide between replacing and
     * appending, and step it back when a later page brings nothing.
     */
    public int page = 1;

    @BindView(R.id.rl_attention)
    public RecyclerView mRlAttention;
    @BindView(R.id.srf_attention_class)
    public SmartRefreshLayout mSrfAttentionClass;
    @BindView(R.id.ll_not_attention_class)
    public LinearLayout mLlNotAttentionClass;
    public List<AttentionClassBean> classList = new ArrayList<>();
    public AttentionClassAdapter adapter;
    /**
     * Set only by getInstance; the pager in AttentionFragment builds its own instances with the
     * constructor.
     */
    public static AttentionClassFragment instance;

    public LeftPopupWindow popupWindow;

    public static AttentionClassFragment getInstance() {
        if (instance == null) {
            instance = new AttentionClassFragment();
        }
        return instance;
    }

    private void initView() {
        mSrfAttentionClass.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                fetchClassList();
            }
        });
        mSrfAttentionClass.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page += 1;
                fetchClassList();
            }
        });
        mRlAttention.setLayoutManager(new LinearLayoutManager(context));
        // The adapter wraps classList itself, so the callbacks edit that list and then hand it
        // back through setNewData.
        adapter = new AttentionClassAdapter(R.layout.adapter_attention_class, classList);
        mRlAttention.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.av_attention) {
                    AttentionClassBean classBean = classList.get(position);
                    // The request mode follows the current flag: emporary other than 1 sends 0,
                    // and exactly 1 sends 1.
                    if (classBean.emporary != 1) {
                        toggleAttention(0, classBean.class_id, position);
                    } else {
                        toggleAttention(1, classBean.class_id, position);
                    }
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AttentionClassBean classBean = classList.get(position);
                String classPrice;
                // Example: price_type equal to MessageBean.MONEY_DOLLAR and android_price 9.9
                // gives "$ 9.9"; any other price_type gives "¥ 9.9".
                if (MessageBean.MONEY_DOLLAR.equals(classBean.price_type)) {
                    classPrice = "$ " + classBean.android_price;
                } else {
                    classPrice = "¥ " + classBean.android_price;
                }
                // The class id is joined right after COURSE_HOME_URL, followed by uid and token as
                // query parameters.
                String url = App.COURSE_HOME_URL + classBean.class_id + "&uid=" + App.getInstance().getUid() + "&token=" + App.getInstance().getToken();
                // One popup is created lazily and reused for later taps, until onDestroyView
                // releases it.
                if (popupWindow == null)
                    popupWindow = new LeftPopupWindow(activity);
                popupWindow.setPriceAndClassId(classPrice, classBean.class_id);
                popupWindow.loadWebPageWithParams("", url, "", true, 200, false);
                popupWindow.showPopupWindow();
            }
        });
    }

    /**
     * The callback keeps the tapped position so the same row is flipped once the server replies.
     */
    public void toggleAttention(int wid, String classId, int position) {
        new NetRequest().removeAttentionClass(App.getInstance().getUid(), App.getInstance().getToken(), wid, classId, this, new ToggleAttentionCallback(context, position));
    }

    public final void fetchClassList() {
        new NetRequest().getAttentionClasses(App.getInstance().getUid(), App.getInstance().getToken(), page, this, new ClassListCallback(context));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_attention_class;
    }

    @Override
    public void initData2() {
        initView();
    }

    public class ClassListCallback extends BaseResultCallback {
        public ClassListCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(JSONArray jsonArray) {
            super.onSuccess(jsonArray);
            mSrfAttentionClass.finishRefresh();
            mSrfAttentionClass.finishLoadMore();
            try {
                Gson gson = new Gson();
                // The list is read from the first element of the response array.
                List<AttentionClassBean> tempList = gson.fromJson(jsonArray.get(0).toString(), new TypeToken<List<AttentionClassBean>>() {
                }.getType());
                // Example: an empty page 1 shows the empty layout. An empty page 3 steps page back
                // to 2, so the next load-more asks for page 3 again.
                if (page == 1 && tempList.size() <= 0) {
                    updateListState(false);
                } else if (page != 1 && tempList.size() <= 0) {
                    page -= 1;
                } else {
                    // A non-empty first page replaces the whole list; later pages are appended.
                    if (page == 1) {
                        classList.clear();
                    }
                    classList.addAll(tempList);
                    updateListState(true);
                    adapter.setNewData(classList);
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onError(int errno, String stringError, String id) {
            super.onError(errno, stringError, id);
            // With page above 1, updateListState only steps page back and keeps the current list
            // on screen.
            updateListState(false);
        }

        @Override
        public void onConnectionFailed(String error) {
            super.onConnectionFailed(error);
            updateListState(false);
        }
    }

    public class ToggleAttentionCallback extends BaseResultCallback {
        public int position;

        public ToggleAttentionCallback(Context context, int position) {
            super(context);
            this.position = position;
        }

        @Override
        public void onSuccess(JSONArray jsonArray) {
            super.onSuccess(jsonArray);
            // Flips emporary between 1 and 0, so the next tap on this row sends the other request
            // mode. Any value other than 1 becomes 1.
            AttentionClassBean classBean = classList.get(position);
            if (classBean.emporary != 1) {
                classBean.emporary = 1;
            } else {
                classBean.emporary = 0;
            }
            // The marker must be set before setNewData, because the rebind it triggers is what
            // reads and clears it.
            adapter.setFocusPosition(position);
            adapter.setNewData(classList);
        }

        @Override
        public void onError(int errno, String stringError, String id) {
            super.onError(errno, stringError, id);
        }

        @Override
        public void onConnectionFailed(String error) {
            super.onConnectionFailed(error);
        }
    }

    /**
     * Always stops both refresh and load-more indicators, so a failure does not leave a spinner
     * running.
     */
    public final void updateListState(boolean success) {
        mSrfAttentionClass.finishRefresh();
        mSrfAttentionClass.finishLoadMore();
        if (success) {
            mRlAttention.setVisibility(View.VISIBLE);
            mLlNotAttentionClass.setVisibility(View.INVISIBLE);
        } else {
            // A failed later page rolls page back (2 becomes 1) and returns early, leaving the
            // loaded rows visible instead of the empty layout.
            if (page > 1) {
                page -= 1;
                return;
            }
            mRlAttention.setVisibility(View.INVISIBLE);
            mLlNotAttentionClass.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to the screen reloads from the first page, so a non-empty result replaces
        // the whole list.
        page = 1;
        fetchClassList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The popup is dismissed if showing, destroyed and nulled, so the next row tap builds a
        // new one.
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            popupWindow.onDestroy();
            popupWindow = null;
        }
    }
}
