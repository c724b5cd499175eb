/*
 * Fetches the current user's audio book list and shows it as one expandable group in a
 * RecyclerView, with pull-to-refresh and an error view. initData2 builds the toolbar and adapter,
 * shows the spinner and calls loadData after 500 ms. The success callback parses "info" and
 * rebuilds bookList through fillData. It then expands the group. Tapping a book pushes
 * AudioTopicsFragment. bookList is the one list shared with the adapter and is refilled in place.
 */
package com.beldavex.live.ui.main.audio;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.adapter.AudioBooksAdapter;
import com.beldavex.live.bean.MyBean.expand.AudioBooksBean;
import com.beldavex.live.bean.MyBean.expand.ExpandItemAudioBooks0;
import com.beldavex.live.bean.MyBean.expand.ExpandItemAudioBooks1;

import java.util.ArrayList;

import app.mvp.BaseFragment;
import app.net.callback.BaseResultCallback;
import net.NetRequest;

import org.json.JSONObject;

import app.util.Logger;
import app.util.UiUtils;

public class AudioBooksFragment extends BaseFragment {

    public static final String TAG = "AudioBooksFragment";

    @BindView(R.id.toolbar_title)
    public TextView                mToolbarTitle;
    @BindView(R.id.tool_bar)
    public Toolbar                 mToolBar;
    @BindView(R.id.rv_audio_books)
    public RecyclerView            mRvAudioBooks;
    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout      mRefresh;
    @BindView(R.id.tv_nocontent)
    public TextView                mTvNocontent;
    @BindView(R.id.ll_default_hint)
    public LinearLayout            mLlDefaultHint;
    @BindView(R.id.ll_load_error)
    public LinearLayout            mLlLoadError;

    /**
     * Same instance the adapter was built with; fillData clears and refills it before it is handed
     * back through setNewData.
     */
    private ArrayList<MultiItemEntity> bookList;
    private AudioBooksAdapter          adapter;

    public static AudioBooksFragment newInstance() {
        return new AudioBooksFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_books;
    }

    @Override
    public void initData2() {
        setupToolbarWithArrow(mToolBar, mToolbarTitle, UiUtils.getString(R.string.iMaterial_Audio), false);
        mTvNocontent.setText(UiUtils.getString(R.string.No_hot_data));
        mRefresh.setColorSchemeColors(UiUtils.getResources().getColor(R.color.maincolor));
        initAdapter();
        // Spinner stays on until the request either succeeds or reaches showErrorView.
        mRefresh.setRefreshing(true);
        UiUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        }, 500);
        // Must follow initAdapter, because the value click listener is set on the adapter created
        // there.
        initListener();
    }

    private void initAdapter() {
        mRvAudioBooks.setLayoutManager(new LinearLayoutManager(context));
        bookList = new ArrayList<>();
        adapter  = new AudioBooksAdapter(bookList);
        mRvAudioBooks.setAdapter(adapter);
    }

    private void initListener() {
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        adapter.setValueClickListener(new AudioBooksAdapter.OnValueClickListener() {
            @Override
            public void onValueClick(AudioBooksBean.ValueBean value) {
                Logger.logMessage(TAG, "" + value.url);
                // The title joins title and titleEn with one space, and the numeric id becomes a
                // string, e.g. 12 becomes "12".
                start(AudioTopicsFragment.newInstance(value.url, value.title + " " + value.titleEn, String.valueOf(value.id)));
            }
        });
    }

    private void loadData() {
        // The logged-in user's login is sent with the request, and every failure path ends in
        // showErrorView.
        NetRequest.getInstance().getBookList(App.getInstance().loadUser().getUser_login(), this, new BaseResultCallback(context) {
            @Override
            public void onError(int error, String msg, String errorKey) {
                super.onError(error, msg, errorKey);
                showErrorView();
            }

            @Override
            public void onConnectionFailed(String msg) {
                super.onConnectionFailed(msg);
                showErrorView();
            }

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                try {
                    String info = response.getString("info");
                    AudioBooksBean bean = gson.fromJson(info, AudioBooksBean.class);
                    fillData(bean);
                    adapter.setNewData(bookList);
                    // The list always holds exactly one group, so expanding position 0 shows every
                    // book without a tap.
                    adapter.expand(0);
                    mRefresh.setRefreshing(false);
                    mLlLoadError.setVisibility(View.GONE);
                    mRvAudioBooks.setVisibility(View.VISIBLE);
                }catch (Exception e){
                    e.printStackTrace();
                    showErrorView();
                }
            }
        });
    }

    private void showErrorView() {
        // unbind nulls mRefresh, so a response that arrives after the views are released changes
        // nothing.
        if (mRefresh != null) {
            mRefresh.setRefreshing(false);
            mLlLoadError.setVisibility(View.VISIBLE);
            mRvAudioBooks.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a single header labelled with the Complited_c string that holds one child per
     * ValueBean; three values give a list of size 1 whose group has three sub-items.
     */
    private void fillData(AudioBooksBean info) {
        bookList.clear();
        ExpandItemAudioBooks0 item0 = new ExpandItemAudioBooks0(UiUtils.getString(R.string.Complited_c));
        for (AudioBooksBean.ValueBean value : info.value) {
            item0.addSubItem(new ExpandItemAudioBooks1(value));
        }
        bookList.add(item0);
    }
}
