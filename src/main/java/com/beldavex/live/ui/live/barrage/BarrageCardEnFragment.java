/*
 * Renders one English vocabulary card from a paged set of cards. readArguments loads the word
 * data, the card index and the word list. initView fills the word and sentence faces and builds
 * the two lists. setupListeners then wires the clicks, so initData2 must call these three in that
 * order. A shared items list feeds the detail adapter and is refilled from cached definition,
 * sentence and picture lists whenever a tab is chosen. The tab selection kept on the tab views,
 * plus showSentence and dataShow for the visible face, change through taps, setStatus codes and
 * EventBus events; on a teacher card each change is also posted as a LiveBarrageCardSelect code
 * that matches the codes setStatus accepts.
 */
package com.beldavex.live.ui.live.barrage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.ichinese.live.R;
import com.beldavex.live.bean.MyBean.expand.AudioCardsRecorderBean;
import com.beldavex.live.bean.bean_eventbus.LiveDialogEvent;

import androidx.annotation.NonNull;

import app.util.CircularReveal;
import app.util.EventBusUtils;
import app.util.Logger;
import app.util.UiUtils;

import callback.BarrageCardItem2;
import callback.BarrageView;
import app.mvp.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements BarrageView so a host can drive the card through showCard, setStatus and getCardView.
 * loadJson, moveContent and setActive have empty bodies here.
 */
public class BarrageCardEnFragment extends BaseFragment implements BarrageView {

    /**
     * mode records which face of the card is showing: detail content or the full word list.
     * changePage flips it only after its reveal animations end, and showCard resets it to
     * MODE_CONTENT.
     */
    public static final int MODE_CONTENT = 100;

    public static final int MODE_ALL_WORDS = 101;

    /**
     * Values of dataShow: "0" selects the word face and "1" the sentence face. The same strings
     * travel in the data-show events.
     */
    public static final String DATA_SHOW_WORD = "0";

    public static final String DATA_SHOW_SENT = "1";

    @BindView(R.id.cardView)
    public RelativeLayout mCardView;
    @BindView(R.id.tv_livedia_definition)
    public TextView mTvLivediaDefinition;
    @BindView(R.id.tv_livedia_sentences)
    public TextView mTvLivediaSentences;
    @BindView(R.id.tv_livedia_picture)
    public TextView mTvLivediaPicture;
    @BindView(R.id.tv_livedia_change)
    public TextView mTvLivediaChange;
    @BindView(R.id.ll_title)
    public LinearLayout mLlTitle;
    @BindView(R.id.rv_livedia_dsp)
    public RecyclerView mRvLivediaDsp;
    @BindView(R.id.sv_livedia_word_content)
    public ScrollView mSvLivediaWordContent;
    @BindView(R.id.ll_livedia_word_content)
    public LinearLayout mLlLivediaWordContent;
    @BindView(R.id.ll_livedia_sent_content)
    public LinearLayout mLlLivediaSentContent;
    @BindView(R.id.sv_livedia_sent_content)
    public ScrollView mSvLivediaSentContent;
    @BindView(R.id.iv_livedia_sentWord_change)
    public ImageView mIvLivediaSentWordChange;
    @BindView(R.id.rl_livedia_word_sent_content)
    public RelativeLayout mRlLivediaWordSentContent;
    @BindView(R.id.tv_livedia_word)
    public TextView mTvLivediaWord;
    @BindView(R.id.tv_livedia_syllable)
    public TextView mTvLivediaSyllable;
    @BindView(R.id.tv_livedia_sent)
    public TextView mTvLivediaSent;
    @BindView(R.id.tv_livedia_sentTran)
    public TextView mTvLivediaSentTran;
    @BindView(R.id.iv_livedia_syllable)
    public ImageView mIvLivediaSyllable;
    @BindView(R.id.rl_livedia_picture)
    public RelativeLayout mRlLivediaPicture;
    @BindView(R.id.view_line)
    public View mViewLine;
    @BindView(R.id.ll_livedia_check_content)
    public LinearLayout mLlLivediaCheckContent;
    @BindView(R.id.tv_livedia_change_allword)
    public TextView mTvLivediaChangeAllword;
    @BindView(R.id.rv_livedia_allword)
    public RecyclerView mRvLivediaAllword;
    @BindView(R.id.cardView_content)
    public CardView mCardViewContent;
    @BindView(R.id.cardView_allword)
    public CardView mCardViewAllword;

    /**
     * Word list shown on the all-words face; tapping a row posts its index together with this
     * card's position.
     */
    public ArrayList<String> allWords;

    public BarrageAllWordAdapter allWordAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.item_barrage_card_en;
    }

    /**
     * isTeacher, content, size, position and allWords are filled by readArguments. showSentence
     * mirrors whether the sentence face is the visible one.
     */
    public boolean isTeacher;
    public AudioCardsRecorderBean.ContentBean content;
    public int size;
    public int position;
    public boolean showSentence;
    public int mode = MODE_CONTENT;
    public static final String TAG = "BarrageCardEnFragment";

    /**
     * Packs the values under the keys readArguments reads back; the content bean goes in as a
     * Serializable. position is zero-based, because initView displays position + 1.
     */
    public static BarrageCardEnFragment newInstance(boolean isTeacher, AudioCardsRecorderBean.ContentBean data, int position, int size, ArrayList<String> allWords) {

        Bundle args = new Bundle();
        args.putBoolean("is_teacher", isTeacher);
        args.putSerializable("_data", data);
        args.putInt("_position", position);
        args.putInt("_size", size);
        args.putStringArrayList("_allwords", allWords);
        BarrageCardEnFragment fragment = new BarrageCardEnFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Order matters: items must exist before initView hands it to the adapter, and setupListeners
     * needs both adapters that initView creates. The last call puts a teacher card, which initView
     * leaves unselected, on the definition tab and posts code "1". A student card already has that
     * tab, so the call does nothing.
     */
    @Override
    public void initData2() {
        readArguments();
        initItems();
        initView();
        setupListeners();

        selectDefinitionIfNeeded();
    }

    /**
     * Returns the card to its content face with the selection reset. A teacher card posts code "0"
     * and ends with an empty list and no tab selected, while a student card gets the definition
     * tab refilled. Exceptions are caught and printed.
     */
    @Override
    public void showCard() {
        try {
            mode = MODE_CONTENT;

            mCardView.setVisibility(View.VISIBLE);
            mCardViewAllword.setVisibility(View.INVISIBLE);
            mCardViewContent.setVisibility(View.VISIBLE);

            // items is the same list object the adapter holds, so clearing it and then calling
            // notifyDataSetChanged empties the shown list.
            items.clear();
            if (isTeacher) {
                EventBusUtils.post(new LiveDialogEvent.LiveBarrageCardSelect("0"));
                adapter.notifyDataSetChanged();
                mTvLivediaDefinition.setSelected(false);
                mTvLivediaSentences.setSelected(false);
                mTvLivediaPicture.setSelected(false);
                mViewLine.setVisibility(View.INVISIBLE);
            } else {
                items.addAll(buildDefinitionItems());
                adapter.setNewData(items);
                mTvLivediaDefinition.setSelected(true);
                mTvLivediaSentences.setSelected(false);
                mTvLivediaPicture.setSelected(false);
                mViewLine.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setActive(boolean active) {

    }

    /**
     * Assumes the fragment was built through newInstance; without arguments, getArguments returns
     * null and the first read throws.
     */
    public final void readArguments() {
        Bundle bundle = getArguments();
        isTeacher = bundle.getBoolean("is_teacher");
        content = (AudioCardsRecorderBean.ContentBean) bundle.getSerializable("_data");
        position = bundle.getInt("_position");
        size = bundle.getInt("_size");
        allWords = bundle.getStringArrayList("_allwords");
    }

    /**
     * Per-tab caches, filled on the first build and reused afterwards, so the content fields are
     * parsed at most once per fragment when they yield items.
     */
    public List<BarrageCardItem2> definitionItems = new ArrayList<>();
    public List<BarrageCardItem2> sentenceItems = new ArrayList<>();
    public List<BarrageCardItem2> pictureItems = new ArrayList<>();

    /**
     * Holds at most one item, with code 3 and the image URL. Without content or an image it stays
     * empty and is checked again on every call.
     */
    public final List<BarrageCardItem2> buildPictureItems() {
        if (pictureItems.size() == 0) {
            if (content != null) {
                if (!TextUtils.isEmpty(content.image)) {
                    pictureItems.add(new BarrageCardItem2(3, content.image));
                }
            }
        }

        return pictureItems;
    }

    /**
     * Adds one item with code 2 for each non-empty sentence, up to three. Only the first one gets
     * true as its second argument. Each item carries the sentence, its translation, its sound and
     * the word.
     */
    public final List<BarrageCardItem2> buildSentenceItems() {
        if (sentenceItems.size() == 0) {
            if (content != null) {
                if (!TextUtils.isEmpty(content.sent1)) {
                    sentenceItems.add(new BarrageCardItem2(2, true, content.sent1, content.sentTran1, content.sentSound1, content.word));
                }
                if (!TextUtils.isEmpty(content.sent2)) {
                    sentenceItems.add(new BarrageCardItem2(2, false, content.sent2, content.sentTran2, content.sentSound2, content.word));
                }
                if (!TextUtils.isEmpty(content.sent3)) {
                    sentenceItems.add(new BarrageCardItem2(2, false, content.sent3, content.sentTran3, content.sentSound3, content.word));
                }

            }
        }
        return sentenceItems;
    }

    /**
     * Splits tran into lines, then splits each line at its first dot into a label and a meaning
     * list divided on the full-width semicolon. For "n. apple；fruit" the item gets the label "n."
     * and the values " apple" and "fruit". A line without a dot keeps the whole line plus "." as
     * its label and one empty value, because substringAfter returns "" when the separator is
     * missing. Any exception, such as a null tran, is printed, and the items added so far stay
     * cached.
     */
    public final List<BarrageCardItem2> buildDefinitionItems() {
        if (definitionItems.size() == 0) {
            if (content == null) {
                return definitionItems;
            }
            try {
                String[] arr = content.tran.split("\\n");
                for (String a : arr) {
                    String k = StringUtils.substringBefore(a, ".");
                    String v = StringUtils.substringAfter(a, ".");
                    String[] vv = v.split("；");
                    definitionItems.add(new BarrageCardItem2(1, k + ".", vv));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return definitionItems;
    }

    public final void initItems() {
        items = new ArrayList<>();
    }

    public List<BarrageCardItem2> items;

    public BarrageCardEnAdapter adapter;

    /**
     * Must run after initView, since both adapters are created there.
     */
    public final void setupListeners() {

        adapter.setSoundClickListener(new BarrageCardEnAdapter.OnSoundClickListener() {
            @Override
            public void onSoundClick(ImageView imageView, String url) {
                playSound(imageView, url);
            }
        });

        adapter.setImageClickListener(new BarrageCardEnAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(String url) {
                EventBusUtils.post(new LiveDialogEvent.LiveBarragePhoto(url));
            }
        });

        allWordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int itemPosition) {
                // The event carries the tapped row and this card's position. After a 300 ms delay
                // the card returns to its content face with the definition tab selected.
                EventBusUtils.post(new LiveDialogEvent.LiveSetItemPosition(itemPosition, position));
                UiUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showCard();
                        selectDefinitionIfNeeded();
                    }
                }, 300);

            }
        });
    }

    /**
     * 数据切换
     *
     * @param liveDataShow
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataShow(LiveDialogEvent.LiveBarrageCardDataShow liveDataShow) {
        // Any non-empty value is stored and the faces are reset to match at once, with no flip
        // animation. An empty value is ignored.
        String state = liveDataShow.dataShow;
        if (!TextUtils.isEmpty(state)) {
            dataShow = state;
            updateSentWordVisibility();
        }
    }

    /**
     * 数据切换粘性通知
     * @param liveBarrageCardDataShowSticky
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDataShowSticky(LiveDialogEvent.LiveBarrageCardDataShowSticky liveBarrageCardDataShowSticky) {
        // Only stores the value; it takes effect the next time updateSentWordVisibility runs, for
        // example in initView, so a card created later opens on the face chosen last.
        String s = liveBarrageCardDataShowSticky.dataShow;
        if (!TextUtils.isEmpty(s)) {
            dataShow = s;
        }
    }

    /**
     * Receives the event posted from the word list but does nothing with it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemPosition(LiveDialogEvent.LiveSetItemPosition liveSetItemPosition) {
    }


    @Override
    public void loadJson(String json) {

    }

    @Override
    public void moveContent(int offset) {

    }


    /**
     * Applies a code from the same set this class posts. Codes 1 to 3 return early when that tab
     * is already selected, because calling select* on a selected tab would fall through to
     * showCard and clear the selection. Codes 6 and 7 act only when the other face is showing: 6
     * flips from sentence to word, 7 from word to sentence. Unknown codes are ignored.
     */
    @Override
    public void setStatus(String status) {
        switch (status) {
            case "0":
                showCard();
                break;
            case "1":
                if (mTvLivediaDefinition.isSelected()) {
                    return;
                }
                selectDefinition();
                break;
            case "2":
                if (mTvLivediaSentences.isSelected()) {
                    return;
                }
                selectSentences();
                break;
            case "3":
                if (mTvLivediaPicture.isSelected()) {
                    return;
                }
                selectPicture();
                break;
            // Setting dataShow to the opposite value before toggleDataShow makes the toggle land
            // on the intended side: "4" ends up broadcasting the word face and "5" the sentence
            // face.
            case "4":
                dataShow = DATA_SHOW_SENT;
                toggleDataShow();
                break;
            case "5":
                dataShow = DATA_SHOW_WORD;
                toggleDataShow();
                break;
            case "6":
                if (!showSentence) {
                    return;
                }
                showSentence = true;
                toggleSentWord();
                break;
            case "7":
                if (showSentence) {
                    return;
                }
                showSentence = false;
                toggleSentWord();
                break;
            default:
                break;
        }
    }

    //透明度
    public final void showView(View view) {
        // A zero-duration animation that sets rotationX to 0 and alpha to 1 at once, undoing any
        // half-finished flip left on the view.
        ViewAnimator.animate(view)
                .rotationX(0f)
                .alpha(1)
                .duration(0)
                .start();
    }

    /**
     * Changes no views directly. It posts the opposite value both as a sticky event, for cards
     * created later, and as a normal event, which onDataShow applies on each card that receives
     * it. A teacher card also posts code 4 when switching to words and 5 when switching to
     * sentences.
     */
    public final void toggleDataShow() {
        if (DATA_SHOW_SENT.equals(dataShow)) {
            EventBusUtils.postSticky(new LiveDialogEvent.LiveBarrageCardDataShowSticky(DATA_SHOW_WORD));
            EventBusUtils.post(new LiveDialogEvent.LiveBarrageCardDataShow(DATA_SHOW_WORD));
            if (isTeacher) {
                EventBusUtils.post(new LiveDialogEvent.LiveBarrageCardSelect("4"));
            }

        } else {
            EventBusUtils.postSticky(new LiveDialogEvent.LiveBarrageCardDataShowSticky(DATA_SHOW_SENT));
            EventBusUtils.post(new LiveDialogEvent.LiveBarrageCardDataShow(DATA_SHOW_SENT));
            if (isTeacher) {
                EventBusUtils.post(new LiveDialogEvent.LiveBarrageCardSelect("5"));
            }
        }
    }

    //动画
    public final void flipIn(final View view) {
        // Shows the incoming face. The face is made transparent and turned from -180 to -90
        // degrees over one second, then made opaque and turned from -90 to 0 over another second.
        // Run beside flipOut, it stays hidden while the outgoing face turns edge-on, so the whole
        // swap takes about two seconds. When it stops, it re-enables the taps that toggleSentWord
        // disabled.
        ViewAnimator.animate(view)
                .alpha(0)
                .duration(0)
                .thenAnimate(view)
                .rotationX(-180f, -90f)
                .duration(1000)
                .thenAnimate(view)
                .alpha(1)
                .duration(0)
                .thenAnimate(view)
                .rotationX(-90f, 0f)
                .duration(1000)
                .onStart(new AnimationListener.Start() {
                    @Override
                    public void onStart() {
                        view.setVisibility(View.VISIBLE);
                    }
                })
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        try {
                            // Re-enabling here ends the lock set at the start of toggleSentWord;
                            // any exception is printed rather than thrown.
                            mLlLivediaWordContent.setClickable(true);
                            mLlLivediaSentContent.setClickable(true);
                            mIvLivediaSentWordChange.setClickable(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .start();
    }

    //动画,渐变效果
    public final void flipOut(final View view) {
        // Turns the outgoing face from 0 to 90 degrees in one second and hides it with alpha 0. It
        // then turns the face on to 180 degrees in another second and finally sets it GONE.
        ViewAnimator.animate(view)
                .rotationX(0f, 90f)
                .duration(1000)
                .thenAnimate(view)
                .alpha(0)
                .duration(0)
                .thenAnimate(view)
                .rotationX(90f, 180f)
                .duration(1000)
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        view.setVisibility(View.GONE);
                    }
                })
                .start();
    }


    @Override
    public View getCardView() {
        return mCardView;
    }

    /**
     * Both counter labels stay disabled until the whole sequence finishes, so a second tap cannot
     * start an overlapping pair of reveals. Each branch runs the in-reveal on the face currently
     * in use, triggered from its label, then the out-reveal on the other face. mode is switched
     * only in the last callback.
     */
    public final void changePage() {
        mTvLivediaChange.setEnabled(false);
        mTvLivediaChangeAllword.setEnabled(false);
        if (mode == MODE_CONTENT) {
            CircularReveal.viewRevealIn(mCardViewContent)
                    .setTrigger(mTvLivediaChange)
                    .show(new CircularReveal.RevealEndListener() {
                        @Override
                        public void onEnd() {
                            CircularReveal.viewRevealOut(mCardViewAllword)
                                    .setTrigger(mTvLivediaChangeAllword)
                                    .show(new CircularReveal.RevealEndListener() {
                                        @Override
                                        public void onEnd() {
                                            mTvLivediaChange.setEnabled(true);
                                            mTvLivediaChangeAllword.setEnabled(true);
                                            mode = MODE_ALL_WORDS;
                                        }
                                    });
                        }
                    });

        } else {
            CircularReveal.viewRevealIn(mCardViewAllword)
                    .setTrigger(mTvLivediaChangeAllword)
                    .show(new CircularReveal.RevealEndListener() {
                        @Override
                        public void onEnd() {
                            CircularReveal.viewRevealOut(mCardViewContent)
                                    .setTrigger(mTvLivediaChange)
                                    .show(new CircularReveal.RevealEndListener() {
                                        @Override
                                        public void onEnd() {
                                            mTvLivediaChange.setEnabled(true);
                                            mTvLivediaChangeAllword.setEnabled(true);
                                            mode = MODE_CONTENT;
                                        }
                                    });
                        }
                    });
        }
    }

    public final void initView() {
        UiUtils.setBold(mTvLivediaChange, true);
        UiUtils.setBold(mTvLivediaChangeAllword, true);

        // Counter labels are 1-based: position 0 with size 5 shows "1/5".
        mTvLivediaChange.setText((position + 1) + "/" + size);
        mTvLivediaChangeAllword.setText((position + 1) + "/" + size);


        if (content != null) {
            mTvLivediaWord.setText(content.word);
            mTvLivediaSyllable.setText(content.syllable);
            UiUtils.highlightKeyword(content.sent1, content.word, mTvLivediaSent);
            mTvLivediaSentTran.setText(content.sentTran1);
            // The picture tab is hidden when the content has no image, matching selectPicture,
            // which ignores that case.
            if (TextUtils.isEmpty(content.image)) {
                mRlLivediaPicture.setVisibility(View.GONE);
            }
        }
        UiUtils.setCameraDistance(mSvLivediaSentContent);
        UiUtils.setCameraDistance(mSvLivediaWordContent);


        // dataShow may already hold a value from the sticky event, so the card opens on that face.
        updateSentWordVisibility();

        // The adapter is given the items list itself; later select* calls change that list and
        // pass it back through setNewData.
        adapter = new BarrageCardEnAdapter(context, items);
        mRvLivediaDsp.setVisibility(View.VISIBLE);
        mRvLivediaDsp.setLayoutManager(new LinearLayoutManager(context));
        mRvLivediaDsp.setAdapter(adapter);

        allWordAdapter = new BarrageAllWordAdapter(allWords);
        mRvLivediaAllword.setLayoutManager(new LinearLayoutManager(context));
        mRvLivediaAllword.setAdapter(allWordAdapter);

        // Only a student card opens on the definition tab here. A teacher card stays unselected
        // until initData2 finishes.
        if (!isTeacher) {
            items.addAll(buildDefinitionItems());
            adapter.setNewData(items);
            mTvLivediaDefinition.setSelected(true);
            mTvLivediaSentences.setSelected(false);
            mTvLivediaPicture.setSelected(false);
            mViewLine.setVisibility(View.VISIBLE);
        }


    }

    /**
     * The panels of both faces toggle the sentence/word flip, and both counter labels switch
     * pages.
     */
    @OnClick({R.id.tv_livedia_change, R.id.tv_livedia_change_allword, R.id.iv_livedia_syllable, R.id.iv_livedia_sentWord_change, R.id.rl_livedia_word_sent_content, R.id.ll_livedia_sent_content, R.id.ll_livedia_word_content, R.id.tv_livedia_definition,
            R.id.tv_livedia_sentences, R.id.tv_livedia_picture})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_livedia_picture:
                selectPicture();
                break;
            case R.id.tv_livedia_definition:
                selectDefinition();
                break;
            case R.id.tv_livedia_sentences:
                selectSentences();
                break;
            case R.id.iv_livedia_sentWord_change:
                toggleDataShow();
                break;
            case R.id.ll_livedia_word_content:
                toggleSentWord();
                break;
            case R.id.ll_livedia_sent_content:
                toggleSentWord();
                break;
            // The sound icon plays the first sentence's sound while the sentence face is showing
            // and the word's sound otherwise. Nothing plays without content.
            case R.id.iv_livedia_syllable:
                if (content != null) {
                    if (showSentence) {
                        playSound(mIvLivediaSyllable, content.sentSound1);
                    } else {
                        playWordSound(mIvLivediaSyllable, content.sound, content.word);
                    }
                }
                break;
            case R.id.tv_livedia_change:
                changePage();
                break;
            case R.id.tv_livedia_change_allword:
                changePage();
                break;
        }
    }

    /**
     * Guard for callers that only want the definition tab, since calling selectDefinition on an
     * already selected tab would run showCard instead.
     */
    public final void selectDefinitionIfNeeded() {
        if (!mTvLivediaDefinition.isSelected()) {
            selectDefinition();
        }
    }

    /**
     * Tapping an already selected tab resets the card through showCard rather than reloading the
     * same list. A teacher card posts code "1" along with the change.
     */
    public final void selectDefinition() {
        if (!mTvLivediaDefinition.isSelected()) {
            if (isTeacher) {
                EventBusUtils.post(new LiveDialogEvent.LiveBarrageCardSelect("1"));
            }
            items.clear();
            items.addAll(buildDefinitionItems());
            adapter.setNewData(items);
            mTvLivediaDefinition.setSelected(true);
            mTvLivediaSentences.setSelected(false);
            mTvLivediaPicture.setSelected(false);
            mViewLine.setVisibility(View.VISIBLE);
        } else {
            showCard();
        }
    }

    /**
     * The sentence tab lists the definitions followed by the sentence items. An already selected
     * tab is handled as in selectDefinition, and a teacher card posts "2".
     */
    public final void selectSentences() {
        if (!mTvLivediaSentences.isSelected()) {
            if (isTeacher) {
                EventBusUtils.post(new LiveDialogEvent.LiveBarrageCardSelect("2"));
            }
            items.clear();
            items.addAll(buildDefinitionItems());
            items.addAll(buildSentenceItems());
            adapter.setNewData(items);
            mTvLivediaDefinition.setSelected(false);
            mTvLivediaSentences.setSelected(true);
            mTvLivediaPicture.setSelected(false);
            mViewLine.setVisibility(View.VISIBLE);
        } else {
            showCard();
        }
    }

    /**
     * Does nothing without an image, so the tab cannot be selected on cards whose picture tab
     * initView hid. Otherwise it lists the definitions followed by the picture item, and a teacher
     * card posts "3".
     */
    public final void selectPicture() {
        if (content == null) {
            return;
        }
        if (TextUtils.isEmpty(content.image)) {
            return;
        }
        if (!mTvLivediaPicture.isSelected()) {
            if (isTeacher) {
                EventBusUtils.post(new LiveDialogEvent.LiveBarrageCardSelect("3"));
            }
            items.clear();
            items.addAll(buildDefinitionItems());
            items.addAll(buildPictureItems());
            adapter.setNewData(items);
            mTvLivediaDefinition.setSelected(false);
            mTvLivediaSentences.setSelected(false);
            mTvLivediaPicture.setSelected(true);
            mViewLine.setVisibility(View.VISIBLE);
        } else {
            showCard();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowPicture(LiveDialogEvent.BarrageCardShowPicture barrageCardShowPicture) {
        // Acts only on the card whose position matches the event, moving it to the definition tab
        // if it is not already there.
        if (barrageCardShowPicture != null) {
            if (barrageCardShowPicture.mCurrentSelectPosition == this.position) {
                selectDefinitionIfNeeded();
            }
        }
        Logger.logObject("1111", "选中了" + barrageCardShowPicture.mCurrentSelectPosition);
    }

    /**
     * Rebuilds the faces from dataShow without animation. showView first clears any rotation or
     * transparency left by a flip, then exactly one face is made visible. Any value other than
     * "1", including an unknown one, is normalized to "0" and shows the word face.
     */
    public final void updateSentWordVisibility() {
        showView(mSvLivediaSentContent);
        showView(mSvLivediaWordContent);

        if (DATA_SHOW_SENT.equals(dataShow)) {
            mSvLivediaSentContent.setVisibility(View.VISIBLE);
            mSvLivediaWordContent.setVisibility(View.INVISIBLE);
            showSentence = true;
            mIvLivediaSentWordChange.setImageResource(R.drawable.sele_livedialog_card_btn_word);
        } else {
            dataShow = DATA_SHOW_WORD;
            mSvLivediaSentContent.setVisibility(View.INVISIBLE);
            mSvLivediaWordContent.setVisibility(View.VISIBLE);
            showSentence = false;
            mIvLivediaSentWordChange.setImageResource(R.drawable.sele_livedialog_card_btn_sent);
        }
    }

    /**
     * Starts on the word face; the sticky or normal data-show events may replace the value.
     */
    public String dataShow = DATA_SHOW_WORD;

    /**
     * Taps on both panels and on the change icon are turned off for the length of the flip and
     * turned back on by the stop callback in flipIn. showSentence is updated before the animation
     * starts. A teacher card posts "7" on the way to sentences and "6" on the way to words, the
     * same codes setStatus uses for those moves.
     */
    public final void toggleSentWord() {
        mLlLivediaWordContent.setClickable(false);
        mLlLivediaSentContent.setClickable(false);
        mIvLivediaSentWordChange.setClickable(false);
        if (!showSentence) {
            showSentence = true;
            flipOut(mSvLivediaWordContent);
            flipIn(mSvLivediaSentContent);
            if (isTeacher) {
                EventBusUtils.post(new LiveDialogEvent.LiveBarrageCardSelect("7"));
            }
        } else {
            showSentence = false;
            flipOut(mSvLivediaSentContent);
            flipIn(mSvLivediaWordContent);
            if (isTeacher) {
                EventBusUtils.post(new LiveDialogEvent.LiveBarrageCardSelect("6"));
            }
        }
    }

    /**
     * Swaps the faces instantly by visibility alone, with no animation, no events and no change to
     * dataShow.
     */
    public final void switchSentWordVisibility() {
        if (!showSentence) {
            mSvLivediaSentContent.setVisibility(View.VISIBLE);
            mSvLivediaWordContent.setVisibility(View.INVISIBLE);
            showSentence = true;
        } else {
            mSvLivediaSentContent.setVisibility(View.INVISIBLE);
            mSvLivediaWordContent.setVisibility(View.VISIBLE);
            showSentence = false;
        }
    }

}
