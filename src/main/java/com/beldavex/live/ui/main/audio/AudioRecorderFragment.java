/*
 * Shows one list of recordable practice items (story, dialogue or card content) chosen by a
 * numeric resource type, loads it over the network, and handles playback and recording for each
 * row. initData2 reads the arguments, builds the adapter and its listeners for that type, and
 * schedules reloadData, which sends the matching request and fills the adapter. Row callbacks
 * share one player and one set of "current" views: the play/stop icons, the progress bar and the
 * sentence icon, plus the isPlaying and isSentenceMode flags. The select* methods must run before
 * startPlay or stopPlay, because those act on whichever views are current. PlayHandler gets player
 * events on the main thread and moves the progress bar or resets the icons.
 */
package com.beldavex.live.ui.main.audio;

import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ichinese.live.R;
import com.beldavex.live.adapter.AudioCardsRecorderAdapter;
import com.beldavex.live.adapter.AudioDialogueRecorderAdapter;
import com.beldavex.live.adapter.AudioStoryRecorderAdapter;
import com.beldavex.live.bean.MyBean.expand.AudioCardsRecorderBean;
import com.beldavex.live.bean.MyBean.expand.AudioDialogueRecorderBean;
import com.beldavex.live.bean.MyBean.expand.AudioStoryRecorderBean;
import com.beldavex.live.bean.MyBean.expand.ExpandItemAudioRecorder0;
import com.beldavex.live.bean.MyBean.expand.ExpandItemAudioRecorder1;
import com.beldavex.live.bean.bean_eventbus.Event;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.data.LanguageSwitcher;
import app.mvp.BaseFragment;
import app.net.callback.BaseResultCallback;
import app.util.EventBusUtils;
import app.util.Logger;
import app.util.UiUtils;

import net.NetRequest;

import online.osslab.CircleProgressBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import recorder.AudioPlayer;
import recorder.AudioRecorderDialog;

public class AudioRecorderFragment extends BaseFragment{

    public static final String LOG_TAG = "AudioRecorderFragment";
    public static final String KEY_RES_TYPE = "resType";
    public static final String KEY_RES_ID = "resid";
    public static final String KEY_TITLE = "title";
    public static final String KEY_BOOK_TOPIC_DETAILS_ID = "book&topic&detailsId";
    /**
     * Base URLs for playTts, which appends the URL-encoded word (a space becomes %20) and streams
     * the result through the same player as local audio.
     */
    public static final String URL_ZH_TTS = "http://api.dict-host.example/dict/zh/text2play?text=";
    public static final String URL_EN_TTS = "http://api.dict-host.example/dict/en/text2play?text=";
    @BindView(R.id.tool_bar)
    public Toolbar mToolBar;
    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;
    @BindView(R.id.refresh)
    public SwipeRefreshLayout mRefresh;
    @BindView(R.id.ll_load_error)
    public LinearLayout mLlLoadError;
    @BindView(R.id.rv_audio_recorder)
    public RecyclerView mRvAudioRecorder;
    @BindView(R.id.dialogView)
    public View mDialogView;
    @BindView(R.id.tv_nocontent)
    public TextView mTvNocontent;
    @BindView(R.id.ll_default_hint)
    public LinearLayout mLlDefaultHint;
    /**
     * Holds the integer type argument as a string, for example 300 becomes "300"; setupAdapter,
     * reloadData and playTts switch on it.
     */
    public String resType;
    public String resId;
    public String title;
    /**
     * Prefix of every recording key; the record handlers append the row index and, for a card
     * sentence, "_" and the sentence number.
     */
    public String bookTopicDetailsId;

    /**
     * Expandable card rows: one parent per card, followed by its sentence sub-items. This same
     * list object is handed back to the adapter on each load.
     */
    public ArrayList<MultiItemEntity> cardItems;
    public AudioCardsRecorderAdapter cardsAdapter;

    public ArrayList<AudioStoryRecorderBean.ContentBean> storyBeans;
    public AudioStoryRecorderAdapter storyAdapter;

    public ArrayList<AudioDialogueRecorderBean.ContentBean> dialogueBeans;
    public AudioDialogueRecorderAdapter dialogueAdapter;

    public AudioRecorderDialog audioPlayer;
    public LinearLayoutManager layoutManager;

    /**
     * True while the current or last playback is a word's TTS with an animated sentence icon;
     * false for row audio shown with a progress bar and play/stop icons. The handler and
     * resetPlayUi pick which views to update from this flag.
     */
    public boolean isSentenceMode;
    public ImageView currentSentenceIcon;
    public ImageView currentPlayIcon;
    public ImageView currentStopIcon;
    public CircleProgressBar currentProgressBar;
    public boolean isPlaying;
    public AudioPlayer playerController;
    /**
     * Bound to the main looper, so player events always update views on the UI thread. It is
     * created with the fragment, before any view exists.
     */
    public final PlayHandler playHandler = new PlayHandler(Looper.getMainLooper(), this);

    /**
     * 创建fragment
     *
     * @param resType    资源类型
     * @param resid      请求网络需要的id
     * @param title      标题
     * @param resDetails 录音标识的前缀
     * @return
     */
    public static AudioRecorderFragment newInstance(int resType, String resid, String title, String resDetails) {
        AudioRecorderFragment fragment = new AudioRecorderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_RES_TYPE, resType);
        bundle.putString(KEY_RES_ID, resid);
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_BOOK_TOPIC_DETAILS_ID, resDetails);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * 切换当前的播放/停止按钮；换到别的按钮时先把旧按钮复原，并清除播放标志
     */
    public final void selectPlayIcons(ImageView currentPlayIcon, ImageView currentStopIcon) {
        if (!currentPlayIcon.equals(this.currentPlayIcon)) {
            if (this.currentPlayIcon != null && this.currentStopIcon != null) {
                this.currentPlayIcon.setVisibility(View.VISIBLE);
                this.currentStopIcon.setVisibility(View.GONE);
                isPlaying = false;
            }
        }
        this.currentPlayIcon = currentPlayIcon;
        this.currentStopIcon = currentStopIcon;
    }

    /**
     * Zeroes the previous row's ring when another ring is chosen. It also stops any sentence-icon
     * animation, since row playback replaces word playback.
     */
    public final void selectProgressBar(CircleProgressBar currentProgressBar) {
        if (!currentProgressBar.equals(this.currentProgressBar) && this.currentProgressBar != null) {
            this.currentProgressBar.setProgress(0);
        }
        this.currentProgressBar = currentProgressBar;

        if (currentSentenceIcon != null) {
            updateSoundAnimation(false, currentSentenceIcon);
        }
    }

    /**
     * Counterpart of selectProgressBar for word playback. Picking a different icon stops its
     * animation and clears isPlaying. The current row's play/stop icons and ring are reset, but
     * the fields still point at them, so the handler can use them later.
     */
    public final void selectSentenceIcon(ImageView statementPlayIcon) {
        if (!statementPlayIcon.equals(this.currentSentenceIcon)
                && this.currentSentenceIcon != null) {
            updateSoundAnimation(false, currentSentenceIcon);
            isPlaying = false;
        }
        this.currentSentenceIcon = statementPlayIcon;

        if (currentPlayIcon != null && currentStopIcon != null) {
            currentPlayIcon.setVisibility(View.VISIBLE);
            currentStopIcon.setVisibility(View.GONE);
        }

        if (currentProgressBar != null) {
            currentProgressBar.setProgress(0);
        }
    }

    /**
     * Cards的句子播放按钮数：最后一个非空句子的序号
     * @param bean
     * @return
     */
    public final int countSentences(AudioCardsRecorderBean.ContentBean bean) {
        // Returns the number of the last non-empty sentence, not how many sentences are filled.
        // With only sent3 set it returns 3, with only sent1 set it returns 1, and with none set it
        // returns 0.
        int count = !TextUtils.isEmpty(bean.sent1) ? 1 : 0;
        if (!TextUtils.isEmpty(bean.sent2)) count = 2;
        if (!TextUtils.isEmpty(bean.sent3)) count = 3;
        return count;
    }

    /**
     * 配置Adapter
     */
    public final void setupAdapter() {
        // Must run before reloadData, because each loader pushes data into the adapter created
        // here.
        layoutManager = new LinearLayoutManager(context);
        mRvAudioRecorder.setLayoutManager(layoutManager);

        // Any resType outside these six values leaves the list with no adapter and no listeners,
        // and reloadData then sends no request.
        switch (resType) {
            case "220":
            case "221":
                storyBeans = new ArrayList<>();
                storyAdapter = new AudioStoryRecorderAdapter(storyBeans);
                mRvAudioRecorder.setAdapter(storyAdapter);
                setupStoryListeners();
                break;
            case "230":
            case "231":
                dialogueBeans = new ArrayList<>();
                dialogueAdapter = new AudioDialogueRecorderAdapter(dialogueBeans);
                mRvAudioRecorder.setAdapter(dialogueAdapter);
                setupDialogueListeners();
                break;
            case "300":
            case "301":
                cardItems = new ArrayList<>();
                cardsAdapter = new AudioCardsRecorderAdapter(cardItems);
                mRvAudioRecorder.setAdapter(cardsAdapter);
                setupCardsListeners();
                break;

        }
    }

    /**
     * 设置Cards的监听器
     */
    public final void setupCardsListeners() {
        cardsAdapter.setPlayListener(new AudioCardsRecorderAdapter.PlayActionListener() {
            @Override
            public void onItemToggle(AudioCardsRecorderBean.ContentBean bean) {

            }

            @Override
            public void onWordClick(String sound, ImageView statementPlayIcon) {
                // A card or sentence track is playing, so switch to this word and play its TTS at
                // once instead of treating the click as stop.
                if (!isSentenceMode && isPlaying) {
                    selectSentenceIcon(statementPlayIcon);
                    isSentenceMode = true;
                    playTts(sound);
                } else {
                    // Otherwise the click toggles. If the same word is playing it stops, and if
                    // nothing is playing it starts. selectSentenceIcon clears isPlaying when the
                    // icon changes, so a different word starts playing.
                    isSentenceMode = true;
                    selectSentenceIcon(statementPlayIcon);
                    if (isPlaying) {
                        stopPlay();
                    } else {
                        playTts(sound);
                    }
                }
            }

            @Override
            public void onPlayClick(AudioCardsRecorderBean.ContentBean bean, CircleProgressBar currentProgressBar, ImageView currentPlayIcon, ImageView currentStopIcon) {
                // Mirror of onWordClick: a word is playing, so the card audio starts at once
                // instead of the click counting as stop.
                if (isSentenceMode && isPlaying) {
                    selectProgressBar(currentProgressBar);
                    selectPlayIcons(currentPlayIcon, currentStopIcon);
                    isSentenceMode = false;
                    startPlay(bean.sound);
                } else {
                    isSentenceMode = false;
                    selectProgressBar(currentProgressBar);
                    selectPlayIcons(currentPlayIcon, currentStopIcon);
                    if (isPlaying) {
                        stopPlay();
                    } else {
                        startPlay(bean.sound);
                    }
                }
            }

            @Override
            public void onRecordClick(AudioCardsRecorderBean.ContentBean bean, int position) {
                // Marks the whole card as the one being recorded (parent highlighted, no sentence
                // highlighted) and redraws before the dialog opens. index records the position
                // used in the recording key, for example prefix "B1" and position 4 give "B14".
                bean._isParentRed = true;
                bean._isChildRedNum = 0;
                bean.index = position;
                cardsAdapter.notifyDataSetChanged();
                audioPlayer = new AudioRecorderDialog();
                audioPlayer.setCardContent(resType, bean, bookTopicDetailsId + bean.index, String.valueOf(resId), cardsAdapter,mDialogView);
                try {
                    // show needs an attached activity. If it throws, the exception is printed,
                    // mDialogView stays hidden, and the list is not scrolled.
                    audioPlayer.show(getActivity().getSupportFragmentManager());
                    mDialogView.setVisibility(View.VISIBLE);
                    // Scrolls the recorded row to the top of the list, since the dialog overlay
                    // sits below it.
                    layoutManager.scrollToPositionWithOffset(position,0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        cardsAdapter.setRecorderListener(new AudioCardsRecorderAdapter.RecorderActionListener() {
            @Override
            public void onSentenceClick(int sentencePosition, AudioCardsRecorderBean.ContentBean bean, int position) {
                // Highlights only the chosen sentence (1 to 3) and adds it to the key, so prefix
                // "B1", position 4 and sentence 2 give "B14_2". Each sentence then gets its own
                // recording, separate from the whole card's.
                bean._isParentRed = false;
                bean._isChildRedNum = sentencePosition;
                bean.index = position;
                cardsAdapter.notifyDataSetChanged();
                audioPlayer = new AudioRecorderDialog();
                audioPlayer.setCardContent(resType, bean, bookTopicDetailsId + bean.index + "_" + sentencePosition, String.valueOf(resId), cardsAdapter,mDialogView);
                try {
                    audioPlayer.show(getActivity().getSupportFragmentManager());
                    mDialogView.setVisibility(View.VISIBLE);
                    layoutManager.scrollToPositionWithOffset(position,0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPlayClick(int sentencePosition, AudioCardsRecorderBean.ContentBean bean, CircleProgressBar currentProgressBar, ImageView currentPlayIcon, ImageView currentStopIcon) {
                // Recorded before isSentenceMode is cleared, because a playing word must be
                // interrupted, not read as a stop click.
                boolean wasWordPlaying = isSentenceMode && isPlaying;
                isSentenceMode = false;
                selectProgressBar(currentProgressBar);
                selectPlayIcons(currentPlayIcon,currentStopIcon);
                String sound = "";
                // Sentence numbers come from the sub-items built in buildCardItems, numbered from
                // 1. Each number selects the matching sound field.
                switch (sentencePosition) {
                    case 1:
                        sound = bean.sentSound1;
                        break;
                    case 2:
                        sound = bean.sentSound2;
                        break;
                    case 3:
                        sound = bean.sentSound3;
                        break;
                }
                // Stop only when row audio on this same sentence is playing. If a word was
                // playing, or selectPlayIcons cleared isPlaying because another row was picked,
                // the sentence plays.
                if (isPlaying && !wasWordPlaying){
                    stopPlay();
                }else {
                    startPlay(sound);
                }
            }

            @Override
            public void onRecordClick(int sentencePosition,AudioCardsRecorderBean.ContentBean bean) {
                // Clicking the open sentence again sets the number to 0 and closes it; clicking
                // another sentence opens that one instead. Only one sentence panel per card is
                // open at a time, and all red highlighting is cleared.
                if (bean._isChildShowNum == sentencePosition) {
                    bean._isChildShowNum = 0;
                } else {
                    bean._isChildShowNum = sentencePosition;
                }
                bean._isParentRed = false;
                bean._isChildRedNum = 0;
                cardsAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * 设置对话的监听器
     */
    public final void setupDialogueListeners() {
        dialogueAdapter.setListener(new AudioDialogueRecorderAdapter.DialogueActionListener() {
            @Override
            public void onPlayClick(AudioDialogueRecorderBean.ContentBean bean, CircleProgressBar currentProgressBar, ImageView currentPlayIcon, ImageView currentStopIcon) {
                // Dialogue and story rows only play whole-row audio, so isSentenceMode is left
                // unchanged here. The toggle works the same way as for cards.
                selectProgressBar(currentProgressBar);
                selectPlayIcons(currentPlayIcon, currentStopIcon);
                if (isPlaying){
                    stopPlay();
                }else {
                    startPlay(bean.sound);
                }
            }

            @Override
            public void onReplyClick(AudioDialogueRecorderBean.ContentBean bean, AudioDialogueRecorderBean.ContentBean lastBean) {
                // Accordion: toggles this row and closes the row that was open before, if that is
                // a different index. The same row clicked twice simply closes.
                bean.isShow = !bean.isShow;
                if (lastBean != null && bean.index != lastBean.index) {
                    lastBean.isShow = false;
                }
                dialogueAdapter.notifyDataSetChanged();
            }

            @Override
            public void onRecordClick(AudioDialogueRecorderBean.ContentBean bean, int position) {
                // Same record flow as the card handler, but a row-level red flag marks the row,
                // and the key is just the prefix plus the row position.
                bean.isRed = true;
                bean.index = position;
                dialogueAdapter.notifyDataSetChanged();
                audioPlayer = new AudioRecorderDialog();
                audioPlayer.setDialogueContent(resType, bean, bookTopicDetailsId + bean.index, String.valueOf(resId), dialogueAdapter,mDialogView);
                try {
                    audioPlayer.show(getActivity().getSupportFragmentManager());
                    mDialogView.setVisibility(View.VISIBLE);
                    layoutManager.scrollToPositionWithOffset(position,0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 设置故事的监听器
     */
    public final void setupStoryListeners() {
        storyAdapter.setListener(new AudioStoryRecorderAdapter.StoryActionListener() {
            @Override
            public void onPlayClick(AudioStoryRecorderBean.ContentBean bean, CircleProgressBar currentProgressBar, ImageView currentPlayIcon, ImageView currentStopIcon) {
                selectProgressBar(currentProgressBar);
                selectPlayIcons(currentPlayIcon, currentStopIcon);
                if (isPlaying){
                    stopPlay();
                }else {
                    startPlay(bean.audio);
                }
            }

            @Override
            public void onRecordClick(AudioStoryRecorderBean.ContentBean bean, int position) {
                // Same record flow as for dialogues, with the story adapter and story content
                // passed to the dialog.
                bean.isRed = true;
                bean.index = position;
                storyAdapter.notifyDataSetChanged();
                audioPlayer = new AudioRecorderDialog();
                audioPlayer.setStoryContent(resType, bean, bookTopicDetailsId + bean.index, String.valueOf(resId), storyAdapter,mDialogView);
                try {
                    audioPlayer.show(getActivity().getSupportFragmentManager());
                    mDialogView.setVisibility(View.VISIBLE);
                    layoutManager.scrollToPositionWithOffset(position,0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReplyClick(AudioStoryRecorderBean.ContentBean bean, AudioStoryRecorderBean.ContentBean lastBean) {//手风琴式
                bean.isShow = !bean.isShow;
                if (lastBean != null && bean.index != lastBean.index) {
                    lastBean.isShow = false;
                }
                storyAdapter.notifyDataSetChanged();
            }

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any player messages still queued so none are handled after destroy. Releasing the
        // player frees its resources; startPlay would create a new one if called again.
        playHandler.removeCallbacksAndMessages(null);
        if(playerController!=null){
            playerController.release();
        }
    }




    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordEvent(Event.Record event) {
    }


    public final void loadCards() {
        // All three loaders follow this pattern. Errors and connection failures show the error
        // view, and a successful reply is parsed from its "info" field into the adapter, then the
        // list is shown.
        NetRequest.getInstance().getCard(resId, this, new BaseResultCallback(context) {
            @Override
            public void onError(int code, String error, String location) {
                super.onError(code, error, location);
                showLoadError();
            }

            @Override
            public void onConnectionFailed(String error) {
                super.onConnectionFailed(error);
                showLoadError();
            }

            @Override
            public void onSuccess(JSONObject respnoseObj) {
                super.onSuccess(respnoseObj);
                try {
                    Logger.logMessage("debuglog", "getCards:" + respnoseObj);
                    // The payload is read from the "info" field. Any parse failure is printed
                    // and the load error view is shown.
                    AudioCardsRecorderBean bean = gson.fromJson(respnoseObj.getString("info"), AudioCardsRecorderBean.class);
                    // Rebuilds cardItems in place before setNewData, so the adapter and this
                    // fragment keep referring to the same list.
                    buildCardItems(bean);
                    cardsAdapter.setNewData(cardItems);
                    mRefresh.setRefreshing(false);
                    mLlLoadError.setVisibility(View.GONE);
                    mRvAudioRecorder.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                    showLoadError();
                }

            }

            @Override
            public void onSuccessMessage(String response) {
                super.onSuccessMessage(response);
            }
        });
    }

    /**
     * Called once after the initial delay and again on every pull-to-refresh. The request chosen
     * depends only on resType.
     */
    public final void reloadData() {

        switch (resType) {
            case "220":
            case "221":
                loadStory();
                break;
            case "230":
            case "231":
                loadDialogue();
                break;
            case "300":
            case "301":
                loadCards();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_recorder;
    }

    @Override
    public void initData2() {
        // Registering here pairs with the @Subscribe method onRecordEvent.
        EventBusUtils.register(this);

        //设置最大声音
        UiUtils.setVolumeMax(getContext());
        // The int argument is turned into a string here, so the "300"-style string cases in
        // setupAdapter, reloadData and playTts match it.
        resType = String.valueOf(getArguments().getInt(KEY_RES_TYPE));
        resId = getArguments().getString(KEY_RES_ID);//请求网络需要的id
        title = getArguments().getString(KEY_TITLE);//标题
        bookTopicDetailsId = getArguments().getString(KEY_BOOK_TOPIC_DETAILS_ID);

        LanguageSwitcher.applyFont(mToolbarTitle);
        setupToolbarWithArrow(mToolBar, mToolbarTitle, title, false);
        mTvNocontent.setText(UiUtils.getString(R.string.No_hot_data));
        //SwipeRefreshLayout初始化
        mRefresh.setColorSchemeColors(UiUtils.getResources().getColor(R.color.maincolor));

        // The adapter is set up before the delayed first load so onSuccess never finds it null.
        setupAdapter();

        // The spinner is shown at once, and the first request is sent 500 ms later. The callbacks
        // turn the spinner off again.
        mRefresh.setRefreshing(true);
        UiUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                reloadData();
            }
        }, 500);
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadData();
            }
        });
        // The player is created last, after the views are set up. startPlay also creates it on
        // demand if it is missing.
        createPlayerController();
    }

    /**
     * 故事数据
     */
    public final void loadStory() {
        NetRequest.getInstance().getStory(resId, this, new BaseResultCallback(context) {
            @Override
            public void onError(int code, String error, String location) {
                super.onError(code, error, location);
                showLoadError();
            }

            @Override
            public void onConnectionFailed(String error) {
                super.onConnectionFailed(error);
                showLoadError();
            }

            @Override
            public void onSuccess(JSONObject respnoseObj) {
                super.onSuccess(respnoseObj);
                try {
                    Logger.logMessage("debuglog", "getStory:" + respnoseObj);
                    // A parse exception is only printed here; the refresh indicator and views are
                    // left as they were.
                    AudioStoryRecorderBean bean = gson.fromJson(respnoseObj.getString("info"), AudioStoryRecorderBean.class);
                    storyAdapter.setNewData(bean.content);
                    mRefresh.setRefreshing(false);
                    mLlLoadError.setVisibility(View.GONE);
                    mRvAudioRecorder.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onSuccessMessage(String response) {
                super.onSuccessMessage(response);
            }
        });
    }

    /**
     * 获取对话数据
     */
    public final void loadDialogue() {
        NetRequest.getInstance().getDialogue(resId, this, new BaseResultCallback(context) {
            @Override
            public void onError(int code, String error, String location) {
                super.onError(code, error, location);
                showLoadError();
            }

            @Override
            public void onConnectionFailed(String error) {
                super.onConnectionFailed(error);
                showLoadError();
            }

            @Override
            public void onSuccess(JSONObject respnoseObj) {
                super.onSuccess(respnoseObj);
                try {
                    Logger.logMessage("debuglog", "getDialogue:" + respnoseObj);
                    AudioDialogueRecorderBean bean = gson.fromJson(respnoseObj.getString("info"), AudioDialogueRecorderBean.class);
                    ArrayList<AudioDialogueRecorderBean.ContentBean> beans = new ArrayList<>();
                    // Only entries whose type is "2" are shown, so the adapter's list can be
                    // shorter than the server's content array.
                    for (AudioDialogueRecorderBean.ContentBean contentBean : bean.content) {//过滤内容
                        if ("2".equals(contentBean.type)) {
                            beans.add(contentBean);
                        }
                    }
                    dialogueAdapter.setNewData(beans);
                    mRefresh.setRefreshing(false);
                    mLlLoadError.setVisibility(View.GONE);
                    mRvAudioRecorder.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onSuccessMessage(String response) {
                super.onSuccessMessage(response);
            }
        });
    }

    public final void showLoadError() {
        // If mRefresh is null the views are not bound, and the whole method does nothing, so a
        // late network callback cannot touch missing views.
        if (mRefresh != null) {
            mRefresh.setRefreshing(false);
            mLlLoadError.setVisibility(View.VISIBLE);
            mRvAudioRecorder.setVisibility(View.GONE);
        }
    }


    public final void buildCardItems(AudioCardsRecorderBean bean) {
        // Cleared first so a refresh replaces the cards instead of adding to them.
        cardItems.clear();
        for (AudioCardsRecorderBean.ContentBean b : bean.content) {
            ExpandItemAudioRecorder0 parent = new ExpandItemAudioRecorder0(b);
            int counts = countSentences(b);
            // Sub-items are numbered from 1 to the last filled sentence, for example 1, 2 and 3
            // when sent3 is set. The sentence handlers use these numbers to pick sentSound1 to
            // sentSound3.
            for (int i = 1; i <= counts; i++) {
                parent.addSubItem(new ExpandItemAudioRecorder1(i ,b));
            }
            cardItems.add(parent);
        }
    }


    /**
     * Only one sound animation runs at a time. It is stopped before another starts, and when a
     * sentence icon is reset.
     */
    public AnimationDrawable soundAnimation;//动画

    /**
     * 点击声音动画恢复 和停止
     * @param isUpdate true:做声音动画
     */
    public void updateSoundAnimation(boolean isUpdate, ImageView iv) {
        // A null icon is ignored, so callers can pass currentSentenceIcon before any word has been
        // clicked.
        if (iv == null) {
            return;
        }
        try {
            if (isUpdate) {//做声音动画
                Logger.logMessage("AudioRecorderFragment", "做动画");
                if (soundAnimation != null) {
                    soundAnimation.stop();
                }
                // Setting the animated drawable and casting it to AnimationDrawable only works if
                // that resource is an animation list. Any exception, such as a failed cast, is
                // caught and printed.
                iv.setImageResource(R.drawable.livedialog_card_sound_anime);
                soundAnimation = (AnimationDrawable) iv.getDrawable();
                soundAnimation.start();
            } else { //恢复动画原状
                Logger.logMessage("AudioRecorderFragment", "不做动画");
                if (soundAnimation != null) {
                    soundAnimation.stop();
                }
                // Puts the static sound image back in place of the animation.
                iv.setImageResource(R.drawable.livedialog_card_sound3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static class PlayHandler extends Handler {

        /**
         * A weak reference, so queued messages cannot keep a destroyed fragment alive. Messages
         * that arrive after it is collected are dropped.
         */
        public final WeakReference<AudioRecorderFragment> fragmentRef;
        public PlayHandler(Looper mainLooper, AudioRecorderFragment fragment) {
            super(mainLooper);
            fragmentRef= new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            AudioRecorderFragment outFragment = fragmentRef.get();
            if(outFragment == null) return;

            switch (msg.what) {
                // Playback error: the same reset as stopPlay, but the player is not told to stop.
                case -28:
                    Logger.logObject(LOG_TAG,"播放:播放错误 ");
                    //播放错误改变图标状态
                    outFragment.resetPlayUi();
                    break;

                // Playback finished: the word icon or the row's ring and icons are reset, and
                // isPlaying is cleared so the next click starts playback again.
                case 0:
                    Logger.logObject(LOG_TAG,"播放:播放结束 ");
                    if (outFragment.isSentenceMode) {
                        outFragment.updateSoundAnimation(false, outFragment.currentSentenceIcon);
                    } else if (outFragment.currentProgressBar != null) {
                        outFragment.currentProgressBar.setProgress(0);
                        outFragment.currentPlayIcon.setVisibility(View.VISIBLE);
                        outFragment.currentStopIcon.setVisibility(View.GONE);
                    }
                    outFragment.isPlaying = false;
                    break;

                // Playback started: msg.obj carries the length, stored in duration for the
                // progress updates that follow. Word playback does not use it.
                case 2:
                    Logger.logObject(LOG_TAG,"播放:播放开始 ");
                    if (!outFragment.isSentenceMode) {
                        if (outFragment.currentProgressBar != null) {
                            outFragment.currentProgressBar.setProgress(0);
                            outFragment.duration =  (int) msg.obj;
                        }
                    }
                    break;

                case 1:
                    // Progress is a percentage. A position of 1500 with a duration of 3000 gives
                    // 50. The divisor is cast to float, so if duration is still 0 the result is
                    // not a number instead of an ArithmeticException.
                    if (!outFragment.isSentenceMode && outFragment.currentProgressBar != null) {
                        outFragment.position = (int) msg.obj;
                        outFragment.currentProgressBar.setProgress(outFragment.position / (float) outFragment.duration * 100);
                    }
                    break;

            }
        }
    }

    public final void createPlayerController() {
        // The player sends its status messages to playHandler, and PlayHandler reads them.
        playerController = new AudioPlayer(getActivity(), playHandler);

    }

    public final void stopPlay() {

        try {
            // The UI is reset before the player is stopped, so the icons return to idle even if
            // stop throws.
            resetPlayUi();

            if (playerController!=null) {
                playerController.stop();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Resets only the views for the current mode, and always clears isPlaying.
     */
    public final void resetPlayUi() {
        if(isSentenceMode){
            updateSoundAnimation(false,currentSentenceIcon);
        }else {
            if (currentProgressBar != null) {
                currentPlayIcon.setVisibility(View.VISIBLE);
                currentStopIcon.setVisibility(View.GONE);
                currentProgressBar.setProgress(0);
            }
        }
        isPlaying = false;
    }

    public int duration;
    public int position;
    /**
     * The caller must have run the matching select* method first. In row mode, null current icons
     * cause an exception that is caught, and isPlaying keeps its old value.
     */
    public final void startPlay(String audioPath) {

        try {

            if (playerController == null)
                createPlayerController();

            if (isSentenceMode) {
                updateSoundAnimation(true, currentSentenceIcon);
            } else {
                //播放 ，停止 改变
                currentPlayIcon.setVisibility(View.GONE);
                currentStopIcon.setVisibility(View.VISIBLE);
                currentProgressBar.setProgress(0);
            }
            // isPlaying is set only after play returns without throwing, so a failed start leaves
            // the flag false.
            playerController.play(audioPath);

            isPlaying = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Playback is stopped whenever the fragment leaves the screen, so no audio keeps running
        // in the background.
        if(isPlaying){
            stopPlay();
        }
    }

    public final void playTts(String word) {
        // TTS only exists for the two card types. For any other resType the click changes the icon
        // but no audio plays.
        if ("300".equals(resType)) {
            startPlay(URL_ZH_TTS + Uri.encode(word)); //Play Chinese tts

        } else if ("301".equals(resType)) {
            startPlay(URL_EN_TTS + Uri.encode(word)); //Play English tts
        }
    }


}
