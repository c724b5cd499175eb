/*
 * Shows a paged, pull-to-refresh list of the teachers the current user follows, fetched with
 * NetRequest.getUserFollowList and parsed by Gson into the teachers list that backs the adapter.
 * pageIndex is the shared state between the listeners and TeacherListCallback: resume and
 * pull-to-refresh set it to 1, load-more raises it, and empty or failed pages step it back.
 * Tapping a row's follow control calls setAttention and, on success, flips that row's emporary
 * flag. Tapping the row opens the teacher's page in a LeftPopupWindow that is reused across taps
 * and released in onDestroyView. The callback calls adapter.setNewData, so the adapter built in
 * initView must exist before a successful response arrives.
 */
package com.beldavex.live.ui.fragment.attention;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.bean.AttentionTeachBean;
import com.beldavex.live.ui.live.classInfo.LeftPopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import app.net.callback.BaseResultCallback;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import app.mvp.BaseFragment;
import net.NetRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

//关注的老师
public class AttentionTeacherFragment extends BaseFragment {
    @BindView(R.id.rl_attention)
    public RecyclerView mRlAttention;
    @BindView(R.id.srf_attention_class)
    public SmartRefreshLayout mSrfAttentionClass;
    @BindView(R.id.ll_not_attention_class)
    public LinearLayout mLlNotAttentionClass;

    /**
     * Created on the first getInstance call and returned unchanged by every later call.
     */
    public static AttentionTeacherFragment instance;
    /**
     * Pages count from 1; the value stays 0 only until the first refresh, resume or load-more.
     */
    public int pageIndex = 0;
    /**
     * The same list object is handed to the adapter, so it is changed in place and then passed to
     * setNewData again.
     */
    public List<AttentionTeachBean> teachers = new ArrayList<>();

    public static AttentionTeacherFragment getInstance() {
        if (instance == null)
            instance = new AttentionTeacherFragment();
        return instance;
    }

    @Override
    public void initData2() {
        initView();
    }

    private void initView() {
        mSrfAttentionClass.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes the success handler clear the list instead of
                // appending.
                pageIndex = 1;
                loadTeachers();
            }
        });
        mSrfAttentionClass.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, after page 2 a load-more asks for page 3; if page 3 is empty the
                // callback steps back to 2, so the next load-more asks for page 3 again.
                pageIndex++;
                loadTeachers();
            }
        });
        mRlAttention.setLayoutManager(new LinearLayoutManager(context));
        adapter = new AttentionTeacherAdapter(R.layout.adapter_attention_teacher, teachers);
        mRlAttention.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.av_attention) {
                    AttentionTeachBean teach=teachers.get(position);
                    // The position is passed on so the success callback flips the flag on this
                    // same row.
                    toggleAttention(teach.teacher_uid, position);
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AttentionTeachBean teachBean =teachers.get(position);
                String url =App.TEACHER_INDEX_URL+teachBean.teacher_uid;
                // Built once on the first row tap and reused, so later taps only load a new page
                // into it.
                if (popupWindow==null){
                    popupWindow=new LeftPopupWindow(activity);
                }
                popupWindow.loadWebPageWithParams("",url,"",true,200,false);
                popupWindow.showPopupWindow();
            }
        });
    }
    public LeftPopupWindow popupWindow;
    public AttentionTeacherAdapter adapter;

    /**
     * 取消或关注老师
     */
    public void toggleAttention(String id, int position) {
        // The local flag changes only in onSuccess; on an error the row keeps its current state.
        NetRequest.getInstance().setAttention(App.getInstance().getUid(), id, App.getInstance().getToken(), this, new BaseResultCallback(getActivity()) {
            @Override
            public void onSuccess(JSONArray array) {
                super.onSuccess(array);
                AttentionTeachBean teach=teachers.get(position);
                // Any value other than 1 becomes 1 and 1 becomes 0, e.g. 0 -> 1, 1 -> 0, 2 -> 1.
                if (teach.emporary != 1) {
                    teach.emporary = 1;
                } else {
                    teach.emporary = 0;
                }
                adapter.setFocusPosition(position);
                adapter.setNewData(teachers);
            }
        });
    }

    public final void loadTeachers() {
        // The callback reads pageIndex when the response arrives to decide whether to replace or
        // append.
        new NetRequest().getUserFollowList(App.getInstance().getUid(), App.getInstance().getToken(), pageIndex, this, new TeacherListCallback(context));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_attention_teacher;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1, replacing the list with fresh data.
        pageIndex = 1;
        loadTeachers();
    }
    /**
     * Ends both the refresh and load-more indicators, then shows either the list or the empty
     * view. On false it also steps back a page above 1, e.g. a failed load of page 3 leaves
     * pageIndex at 2. Page 1 is never lowered to 0. INVISIBLE keeps each hidden view's space in
     * the layout.
     */
    public final void updateListVisibility(boolean state){
        mSrfAttentionClass.finishRefresh();
        mSrfAttentionClass.finishLoadMore();
        if (state) {
            mRlAttention.setVisibility(View.VISIBLE);
            mLlNotAttentionClass.setVisibility(View.INVISIBLE);
        } else {
            if (pageIndex > 1) {
                pageIndex--;
            }
            mRlAttention.setVisibility(View.INVISIBLE);
            mLlNotAttentionClass.setVisibility(View.VISIBLE);
        }
    }
    public class TeacherListCallback extends BaseResultCallback {

        public TeacherListCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(JSONArray array) {
            super.onSuccess(array);
            // The indicators are stopped before parsing, so a parse failure below still ends the
            // spinners.
            mSrfAttentionClass.finishRefresh();
            mSrfAttentionClass.finishLoadMore();
            try {
                // Only the first element of the response array is read; it must hold a JSON list
                // of teachers. A JSONException is only logged, and the list stays as it was.
                List<AttentionTeachBean> beans = new Gson().fromJson(array.get(0).toString(),
                        new TypeToken<List<AttentionTeachBean>>() {
                        }.getType());
                // Page 1 empty shows the empty view. A later empty page only steps the index back
                // and leaves the list alone. A non-empty page 1 replaces the whole list, and a
                // later non-empty page is added to it.
                if (pageIndex==1&&beans.size()<=0){
                    updateListVisibility(false);
                }else if (pageIndex!=1&&beans.size()<=0){
                    pageIndex--;
                }else {
                    if (pageIndex == 1) {
                        teachers.clear();
                    }
                    teachers.addAll(beans);
                    updateListVisibility(true);
                    adapter.setNewData(teachers);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(int code, String msg, String data) {
            super.onError(code, msg, data);
            // Any error hides the list and shows the empty view, even when earlier pages were
            // already on screen.
            updateListVisibility(false);
        }

        @Override
        public void onConnectionFailed(String msg) {
            super.onConnectionFailed(msg);
            updateListVisibility(false);
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The popup is dismissed if showing, then destroyed and nulled so the next row tap builds
        // a new one.
        if (null != popupWindow) {
            if (popupWindow.isShowing())
                popupWindow.dismiss();
            popupWindow.onDestroy();
            popupWindow=null;
        }
    }
}
