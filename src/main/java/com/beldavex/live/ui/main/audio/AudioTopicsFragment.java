/*
 * Shows one audio book's table of contents. It reads url, title and book id from its arguments and
 * fetches the contents from url. Each chapter becomes an expandable group holding its playable
 * resources. Loading starts 500 ms after initData2 and again on pull-to-refresh. Tapping a
 * resource opens AudioRecorderFragment with a composite key. topicList is shared with the adapter
 * and rebuilt in place on each successful load.
 */
package com.beldavex.live.ui.main.audio;

import android.os.Bundle;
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
import com.beldavex.live.adapter.AudioTopicsAdapter;
import com.beldavex.live.bean.MyBean.expand.ExpandItemAudioTopics0;
import com.beldavex.live.bean.MyBean.expand.ExpandItemAudioTopics1;
import com.beldavex.live.bean.MyBean.expand.NewAudioTopicsBean;

import java.util.ArrayList;

import app.data.LanguageSwitcher;
import app.mvp.BaseFragment;
import app.net.callback.BaseResultCallback;
import net.NetRequest;

import org.json.JSONObject;

import app.util.Logger;
import app.util.UiUtils;

public class AudioTopicsFragment extends BaseFragment {

    public static final String TAG = "AudioTopicsFragment";

    /**
     * Argument keys written by newInstance and read back in initData2; both sides must use the
     * same constants.
     */
    public static final String KEY_URL = "url";

    public static final String KEY_TITLE = "title";

    public static final String KEY_BOOK_ID = "bookid";

    @BindView(R.id.toolbar_title)
    public TextView                mToolbarTitle;
    @BindView(R.id.tool_bar)
    public Toolbar                 mToolBar;
    @BindView(R.id.rv_audio_topics)
    public RecyclerView            mRvAudioTopics;
    @BindView(R.id.refresh)
    public SwipeRefreshLayout      mRefresh;
    @BindView(R.id.tv_nocontent)
    public TextView                mTvNocontent;
    @BindView(R.id.ll_default_hint)
    public LinearLayout            mLlDefaultHint;
    @BindView(R.id.ll_load_error)
    public LinearLayout            mLlLoadError;

    private ArrayList<MultiItemEntity> topicList;
    private AudioTopicsAdapter         adapter;
    private String                     title;
    private String                     url;
    private String                     bookId;

    /**
     * Values travel in the fragment's arguments Bundle, which the framework keeps when the
     * fragment is recreated, rather than in fields.
     */
    public static AudioTopicsFragment newInstance(String url, String title, String bookId) {
        AudioTopicsFragment f = new AudioTopicsFragment();
        Bundle arguments      = new Bundle();
        arguments.putString(KEY_URL, url);
        arguments.putString(KEY_TITLE, title);
        arguments.putString(KEY_BOOK_ID, bookId);
        f.setArguments(arguments);
        return f;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_topics;
    }

    @Override
    public void initData2() {
        // getArguments is null if the fragment was not built through newInstance, which would make
        // these reads throw.
        url    = getArguments().getString(KEY_URL);
        title  = getArguments().getString(KEY_TITLE);
        bookId = getArguments().getString(KEY_BOOK_ID);
        // Applies the font to the title view before setupToolbarWithArrow puts the book title into
        // it.
        LanguageSwitcher.applyFont(mToolbarTitle);
        setupToolbarWithArrow(mToolBar, mToolbarTitle, title, false);
        mTvNocontent.setText(UiUtils.getString(R.string.No_hot_data));
        mRefresh.setColorSchemeColors(UiUtils.getResources().getColor(R.color.maincolor));
        initAdapter();
        mRefresh.setRefreshing(true);
        UiUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadTopics();
            }
        }, 500);
        initListener();
    }

    private void initAdapter() {
        mRvAudioTopics.setLayoutManager(new LinearLayoutManager(context));
        topicList = new ArrayList<>();
        adapter   = new AudioTopicsAdapter(topicList);
        mRvAudioTopics.setAdapter(adapter);
    }

    private void initListener() {
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadTopics();
            }
        });
        adapter.setOnTopicClickListener(new AudioTopicsAdapter.OnTopicClickListener() {
            @Override
            public void onResesClick(NewAudioTopicsBean.BookInfoBean.TocsBean.ResesBean reses) {
                // restype is passed unchanged and resid as a string. The last argument joins book
                // id, chapter id and resource id with underscores and a trailing one; for example,
                // bookId "12", id 5 and resid 90 give "12_5_90_".
                start(AudioRecorderFragment.newInstance(reses.restype, String.valueOf(reses.resid),
                        reses.title, bookId + "_" + reses.id + "_" + reses.resid + "_"));
            }
        });
    }

    private void loadTopics() {
        // Unlike the books screen, this parses the raw string itself, and the payload sits under
        // data.info rather than at the top level.
        NetRequest.getInstance().getLiveToc(url, this, new BaseResultCallback(context) {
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
            public void onSuccessMessage(String response) {
                super.onSuccessMessage(response);
                try {
                    Logger.logMessage(TAG, "getAllTopics:" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    String info = jsonObject.getJSONObject("data").getString("info");
                    NewAudioTopicsBean bean = gson.fromJson(info, NewAudioTopicsBean.class);
                    // A null bookInfo throws here, and the catch below turns that into the error
                    // view.
                    Logger.logMessage("debugtag1", bean.bookInfo.toString() + "1");
                    fillTopics(bean);
                    adapter.setNewData(topicList);
                    // Only the first chapter group is opened; the other chapters stay collapsed
                    // until tapped.
                    adapter.expand(0);//展开
                    mRefresh.setRefreshing(false);
                    mLlLoadError.setVisibility(View.GONE);
                    mRvAudioTopics.setVisibility(View.VISIBLE);
                }catch (Exception e){
                    e.printStackTrace();
                    showErrorView();
                }
            }
        });
    }

    private void showErrorView() {
        // mRefresh is nulled by unbind, so this skips UI changes when the callback arrives after
        // the view is gone.
        if (mRefresh != null) {
            mRefresh.setRefreshing(false);
            mLlLoadError.setVisibility(View.VISIBLE);
            mRvAudioTopics.setVisibility(View.GONE);
        }
    }
    /**
     * Reads only the first bookInfo entry, and an empty list throws into the caller's catch. Every
     * chapter becomes a group, even if none of its resources pass the filter. Resources are kept
     * only when restype, as text, is 220, 221, 230 or 231. For example, types 220, 100 and 231
     * give a group with two children.
     */
    private void fillTopics(NewAudioTopicsBean bean) {
        topicList.clear();
        for (NewAudioTopicsBean.BookInfoBean.TocsBean tocs : bean.bookInfo.get(0).tocs) {
            ExpandItemAudioTopics0 item0 = new ExpandItemAudioTopics0(tocs.title, tocs.title_en);
            for (NewAudioTopicsBean.BookInfoBean.TocsBean.ResesBean resesBean : tocs.reses){
                String resType=String.valueOf(resesBean.restype);
                if ("220".equals(resType) || "221".equals(resType) || "230".equals(resType) || "231".equals(resType)) {
                    item0.addSubItem(new ExpandItemAudioTopics1(resesBean));
                }
            }
            topicList.add(item0);
        }
    }
}
