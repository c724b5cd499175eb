/*
 * Dialog that lists the music found on the device, lets the user search it by audio or artist
 * name, and passes the tapped file's path to an OnMusicSelectListener. onCreateView inflates the
 * layout, binds the views, wires the listeners and then calls initData to load the full list. One
 * ListView switches between two lists: allMusic with allMusicAdapter and searchResults with
 * searchAdapter. The searching flag records which of the two is showing, so an item click reads
 * from the right list. Search runs a LitePal query on the MusicBean table, not a filter over
 * allMusic in memory.
 */
package com.beldavex.live.ui.live;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ichinese.live.R;
import com.beldavex.live.bean.bean_database.MusicBean;
import com.beldavex.live.widget.BlackTextView;

import androidx.fragment.app.DialogFragment;

import app.adapter.MusicSearchAdapter;

import app.util.MediaUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class SearchMusicDialog extends DialogFragment {
    @BindView(R.id.iv_search_music_back)
    public ImageView mSearchBack;
    @BindView(R.id.tv_search_btn)
    public BlackTextView mSearchBtn;
    @BindView(R.id.lv_search_music)
    public ListView mSearchListView;
    @BindView(R.id.iv_close)
    public ImageView mIvClose;
    @BindView(R.id.et_search_input)
    public EditText mInputEdit;
    @BindView(R.id.tv_nodata)
    public TextView mTvNodata;
    /**
     * Replaced by initData with whatever MediaUtils.loadMusicList returns; positions in the
     * unfiltered list index into it.
     */
    public List<MusicBean> allMusic = new ArrayList<MusicBean>();
    // true while the list shows search results instead of all music
    public boolean searching;
    public List<MusicBean> searchResults = new ArrayList<MusicBean>();
    public MusicSearchAdapter searchAdapter;
    public MusicSearchAdapter allMusicAdapter;


    public FragmentActivity activity;
    /**
     * May stay null, in which case item clicks do nothing.
     */
    public OnMusicSelectListener listener;


    public void setListener(OnMusicSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Empties the MusicBean table before loading the list again, so the search button's query only
     * sees rows present after this reload. An empty result shows the no-data text and leaves
     * allMusicAdapter unset; otherwise the full list is shown and searching is reset.
     */
    public void initData() {
        DataSupport.deleteAll(MusicBean.class);
        allMusic = MediaUtils.loadMusicList(getActivity());
        if (allMusic.size() == 0) {
            mSearchListView.setVisibility(View.INVISIBLE);
            mTvNodata.setVisibility(View.VISIBLE);
        } else {
            mSearchListView.setVisibility(View.VISIBLE);
            mTvNodata.setVisibility(View.INVISIBLE);
            allMusicAdapter = new MusicSearchAdapter(allMusic, SearchMusicDialog.this, activity.getLayoutInflater());
            searching = false;
            mSearchListView.setAdapter(allMusicAdapter);
        }
    }




    public void setListeners(View view) {
        mSearchBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // searching is set even when nothing matches; the list is hidden in that case, so
                // no item click can index the empty searchResults.
                searching = true;
                String keyword = mInputEdit.getText().toString().trim();
                // The keyword is wrapped in % on both sides and passed as a bound argument, so
                // "love" becomes "%love%" and matches it anywhere in either column.
                searchResults = DataSupport.where("(audio_name like ? or artist_name like ?)", "%" + keyword + "%", "%" + keyword + "%").find(MusicBean.class);
                if (searchResults.size() == 0) {
                    mSearchListView.setVisibility(View.INVISIBLE);
                    mTvNodata.setVisibility(View.VISIBLE);
                } else {
                    mSearchListView.setVisibility(View.VISIBLE);
                    mTvNodata.setVisibility(View.INVISIBLE);
                    searchAdapter = new MusicSearchAdapter(searchResults, SearchMusicDialog.this, activity.getLayoutInflater());
                    mSearchListView.setAdapter(searchAdapter);
                }
            }
        });
        mSearchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position refers to the adapter now showing, so searching decides which list it
                // indexes; with both lists one row long, position 0 reads searchResults while a
                // search is showing.
                String musicPath = null;
                if (listener != null) {
                    if (searching) {
                        musicPath = searchResults.get(position).getPath();
                    } else {
                        musicPath = allMusic.get(position).getPath();
                    }
                    listener.onMusicSelected(musicPath);
                }
            }
        });
        mInputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only clearing the text brings the full list back; typing does not search until
                // the button is pressed.
                if (TextUtils.isEmpty(s)) {
                    if (allMusic.size() == 0) {
                        mSearchListView.setVisibility(View.INVISIBLE);
                        mTvNodata.setVisibility(View.VISIBLE);
                    } else {
                        mSearchListView.setVisibility(View.VISIBLE);
                        mTvNodata.setVisibility(View.INVISIBLE);
                        searching = false;
                        mSearchListView.setAdapter(allMusicAdapter);
                    }
                }
            }
        });

    }

    /**
     * Receives the file path of the chosen track.
     */
    public interface OnMusicSelectListener {
        void onMusicSelected(String path);
    }

    /**
     * Binding must come before setListeners and initData, because both use the bound views.
     * activity must be set before initData, because initData builds the adapter with
     * activity.getLayoutInflater().
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the dialog attaches the returned view itself.
        View view = inflater.inflate(R.layout.dialog_search_music, null);
        ButterKnife.bind(this, view);
        activity = getActivity();
        setListeners(view);
        initData();
        return view;
    }
}
