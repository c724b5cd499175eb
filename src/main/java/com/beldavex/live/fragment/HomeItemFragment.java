/*
 * Shows one home-page class category: a header with the category's intro and thumbnail, plus a
 * list of recommended classes fetched for that category. The owner supplies the category with
 * setClassBean and the click callback with setItemClickListener. initViews fills the header,
 * builds the adapter and wires the clicks; initData then requests the recommendations. Tapping a
 * recommendation's detail or pay area opens a side popup with the course page, while tapping its
 * card fetches a recording URL and launches the player. The popup is built once, reused, and
 * released in onDestroy.
 */
package com.beldavex.live.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import live.base.LazyFragment;

import butterknife.BindView;

import app.net.callback.BaseResultCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.adapter.RecommendClassAdapter;
import com.beldavex.live.bean.HomeClassBean;
import com.beldavex.live.bean.LiveJson;
import com.beldavex.live.bean.RecommendBean;
import com.beldavex.live.ui.live.VideoPlayerActivity;
import com.beldavex.live.ui.live.classInfo.LeftPopupWindow;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import net.NetRequest;

import org.json.JSONArray;
import org.json.JSONException;

import app.util.Logger;
import app.util.UiUtils;

public class HomeItemFragment extends LazyFragment {
    public static final String TAG = "HomeItemFragment";
    /**
     * Index reported back to the owner through onItemClick.
     */
    public int position;

    public LeftPopupWindow popupWindow;
    /**
     * Starts as an empty bean, so bindHeader and initData can read it even before setClassBean
     * replaces it.
     */
    public HomeClassBean homeClassBean = new HomeClassBean();
    public RecommendClassAdapter adapter;

    @BindView(R.id.iv_home_class_stuta)
    public ImageView ivHomeClassStuta;

    @BindView(R.id.ll_class_stuta_home)
    public LinearLayout llClassStutaHome;

    @BindView(R.id.mrv_recommend_class)
    public RecyclerView mMrvRecommendClass;

    @BindView(R.id.tv_go_more_class)
    public TextView mTvGoMoreClass;

    @BindView(R.id.tv_home_class_stuta)
    public TextView tvHomeClassStuta;

    /**
     * Shared by the adapter and the child-click handler, which indexes into it. onSuccess swaps in
     * a new list and passes that same list to setNewData so the two stay in step.
     */
    public List<RecommendBean> recommendList = new ArrayList<>();


    @Override
    public void initViews() {
        bindHeader();
        setupRecyclerView();
        bindClickListeners();
    }

    @Override
    public void onInvisible() {

    }

    @Override
    public View inflateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.adapter_home_class_stuta, container, false);
    }

    public List<RecommendBean> getRecommendList() {
        return recommendList;
    }

    public class RecommendClassNetRequest extends BaseResultCallback {
        public RecommendClassNetRequest(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(JSONArray response) {
            super.onSuccess(response);
            try {
                // Clears the old list, then Gson parses the first array element, which is itself
                // an array of recommendations. For example, [[{..},{..}]] yields two items, and
                // that new list is given to the adapter.
                recommendList.clear();
                recommendList = new Gson().fromJson(response.get(0).toString(), new TypeToken<List<RecommendBean>>() {
                }.getType());
                adapter.setNewData(recommendList);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        /**
         * Unlike the other overrides, this one does not call super, so the base callback's error
         * handling is skipped.
         */
        @Override
        public void onError(int errno, String errmsg, String data) {

        }

        @Override
        public void onConnectionFailed(String reason) {
            super.onConnectionFailed(reason);
        }
    }

    public final void requestRecommendClasses() {
        // Guards against a null bean passed in through setClassBean.
        if (homeClassBean == null) {
            Logger.logObject("homeClassBean", "homeClassBean==null");
            return;
        }

        NetRequest.getInstance().getIndexTypeClass(App.getInstance().getUid(),
                homeClassBean.id, context, new RecommendClassNetRequest(context));
    }

    public final void fetchVideoUrl(final LiveJson liveJson) {
        NetRequest.getInstance().getAliCdnRecord(liveJson.record_id, HomeItemFragment.this, new BaseResultCallback(context) {
            @Override
            public void onSuccess(JSONArray data) {
                super.onSuccess(data);
                try {
                    // The user counts as a visitor when not logged in. The first element's "url"
                    // is written into the caller's LiveJson before it is handed to the player.
                    boolean isVisitor = !UiUtils.isLogin();
                    liveJson.video_url = data.getJSONObject(0).getString("url");
                    VideoPlayerActivity.launchLiveIntent(context, liveJson, isVisitor);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errno, String errmsg, String data) {
                super.onError(errno, errmsg, data);
            }

            @Override
            public void onConnectionFailed(String reason) {
                super.onConnectionFailed(reason);
            }
        });
    }

    public final void bindHeader() {
        tvHomeClassStuta.setText(homeClassBean.intro);
        loadImage(getContext(), homeClassBean.thumb, ivHomeClassStuta);
    }

    public final void bindClickListeners() {
        llClassStutaHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header and the "more" text report the same position and bean, so the
                // listener cannot tell which one was tapped.
                itemClickListener.onItemClick(position, homeClassBean);
            }
        });

        mTvGoMoreClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(position, homeClassBean);
            }
        });
    }

    public final void setupRecyclerView() {
        mMrvRecommendClass.setLayoutManager(new LinearLayoutManager(context));
        mMrvRecommendClass.setNestedScrollingEnabled(false);

        adapter = new RecommendClassAdapter(recommendList, context);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View v, int position) {
                // position is the adapter position of the tapped row and indexes directly into
                // recommendList.
                RecommendBean recommendBean = recommendList.get(position);

                switch (v.getId()) {
                    // Both ids fall through to the same popup handling.
                    case R.id.v_show_detail:
                    case R.id.ll_recommend_pay: {
                        String classId = recommendBean.class_id;
                        // Appends the class id, uid and token as a query. For example, class 12,
                        // uid 5 and token t give COURSE_HOME_URL + "12&uid=5&token=t".
                        String course = App.COURSE_HOME_URL + classId + "&uid=" + App.getInstance().getUid() + "&token=" + App.getInstance().getToken();
                        openLeftPopup(course, getString(R.string.message_class), recommendBean.price, classId);
                        break;
                    }
                    case R.id.rl_recommend_class: {
                        fetchVideoUrl(recommendBean.recordInfo);
                        break;
                    }
                }

            }

        });

        mMrvRecommendClass.setAdapter(adapter);
    }

    /**
     * The click handlers call this without a null check, so it must be set before the user taps.
     */
    public OnItemClickListener itemClickListener;


    public void setClassBean(HomeClassBean bean, int position) {
        this.homeClassBean = bean;
        this.position = position;
    }

    @Override
    public void initData() {
        // A missing id gets one retry after 2000 ms; if it is still null then, the request is sent
        // with a null id.
        if (homeClassBean.id != null) {
            requestRecommendClasses();
        } else {
            UiUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestRecommendClasses();
                }
            }, 2000L);
        }
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, HomeClassBean bean);
    }

    public void loadImage(Context context, String url, ImageView view) {
        // DATA caches only the original downloaded data. The placeholder is shown while loading,
        // and dontAnimate skips the transition.
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(R.drawable.default_pic)
                .priority(Priority.HIGH)
                .dontAnimate()
                .into(view);
    }

    public final void openLeftPopup(String url, String classTitle, String price, String classId) {
        // The popup and its price view are created on first use only; later calls reuse it and
        // just update the price, class id and page.
        if (popupWindow == null) {
            popupWindow = new LeftPopupWindow(getActivity());
            popupWindow.setupPriceView();
        }
        popupWindow.setPriceAndClassId(price, classId);
        popupWindow.loadWebPageWithParams(App.getInstance().getUid(), url, classTitle, false, 200, true);
        popupWindow.showPopupWindow();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the popup and nulls the field, so any later openLeftPopup call would build a
        // fresh one.
        if (popupWindow != null) {
            popupWindow.onDestroy();
            popupWindow = null;
        }
    }
}
