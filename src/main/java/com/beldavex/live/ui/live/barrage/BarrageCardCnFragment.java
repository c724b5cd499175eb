/*
 * Shows one Chinese word card inside a live-lesson barrage view, with a content face (word,
 * pinyin, tabs and an item list) and an all-words face that lists every word in the set. initData2
 * reads the fragment arguments, fills the header for a single character or a phrase, builds both
 * adapters and selects the first tab. Every tab method clears the shared displayItems list,
 * refills it from the build methods and hands it to cardAdapter. When isTeacher is set, each tab
 * change also posts a LiveBarrageCardSelect event whose status code matches the cases that
 * setStatus replays.
 */
package com.beldavex.live.ui.live.barrage;

import imagetarget.ImageTarget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CircularReveal;
import app.util.EventBusUtils;
import app.util.TypefaceHelper;
import app.util.UiUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ichinese.live.R;
import com.beldavex.live.bean.MyBean.expand.AudioCardsRecorderBean;
import com.beldavex.live.bean.bean_eventbus.LiveDialogEvent;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import logger.Logger;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import callback.BarrageCardItem;
import app.mvp.BaseFragment;
import callback.BarrageView;

import com.bumptech.glide.Glide;

/**
 * 中文字词卡，处理卡片的切换等动画，显示对应的语音解释，等等
 */
public class BarrageCardCnFragment extends BaseFragment implements BarrageView {

    public static final String TAG = "BarrageCardCnFragment";

    /**
     * These are the two values cardState can take. animateSwitchCard moves to the other value only
     * after both reveal animations have ended, and showCard forces STATE_CONTENT at once.
     */
    public static final int STATE_CONTENT = 100;
    public static final int STATE_ALLWORD = 101;
    /**
     * Appended to the single character in bindContent to build gifUrl, the stroke animation that
     * showStrokes loads.
     */
    public static final String GIF_SUFFIX = ".gif";
    /**
     * bindContent sets this from the word length, and addModeItems reads it to pick definition or
     * translation items. If contentBean is null, bindContent returns early and the default true
     * stays.
     */
    public boolean isSingleChar = true;

    @BindView(R.id.tv_livedia_definition)
    public TextView mTvLivediaDefinition;// 汉字定义
    @BindView(R.id.tv_livedia_sentences)
    public TextView mTvLivediaSentences;
    @BindView(R.id.tv_livedia_picture)
    public TextView mTvLivediaPicture;
    @BindView(R.id.tv_livedia_tran_cn)
    public TextView mTvLivediaTranCn;// 翻译
    @BindView(R.id.tv_livedia_syllable_cn)
    public TextView mTvLivediaSyllableCn;// 拼音
    /**
     * Shows the 1-based "position/count" label and, when tapped, flips to the all-words face
     * through animateSwitchCard.
     */
    @BindView(R.id.tv_livedia_change_cn)
    public TextView mTvLivediaChangeCn;
    @BindView(R.id.iv_livedia_syllable_cn)
    public ImageView mIvLivediaSyllableCn;
    @BindView(R.id.cardView_content_cn)
    public CardView mCardViewContentCn;
    @BindView(R.id.tv_livedia_word)
    public TextView mTvLivediaWord;// 汉字
    @BindView(R.id.ll_livedia_word_content_cn)
    public LinearLayout mLlLivediaWordContentCn;
    /**
     * Made visible whenever a tab is selected and hidden when a teacher's showCard clears every
     * tab.
     */
    @BindView(R.id.view_line)
    public View mViewLine;
    @BindView(R.id.rv_livedia_dsp)
    public RecyclerView mRvLivediaDsp;
    @BindView(R.id.rv_livedia_allword_cn)
    public RecyclerView mRvLivediaAllwordCn;
    @BindView(R.id.tv_livedia_change_allword_cn)
    public TextView mTvLivediaChangeAllwordCn;
    @BindView(R.id.cardView_allword_cn)
    public CardView mCardViewAllwordCn;
    /**
     * Root container returned by getCardView. showCard makes it visible.
     */
    @BindView(R.id.cardView)
    public RelativeLayout mCardView;
    @BindView(R.id.iv_livedia_phrases_syllable_cn)
    public ImageView mIvLivediaPhrasesSyllableCn;
    @BindView(R.id.tv_livedia_phrases_syllable_cn)
    public TextView mTvLivediaPhrasesSyllableCn;
    @BindView(R.id.ll_livedia_phrases_syllable_cn)
    public LinearLayout mLlLivediaPhrasesSyllableCn;
    @BindView(R.id.tv_livedia_phrases_cn)
    public TextView mTvLivediaPhrasesCn;
    @BindView(R.id.rl_livedia_phrases_content_cn)
    public RelativeLayout mRlLivediaPhrasesContentCn;
    @BindView(R.id.ll_livedia_check_content)
    public LinearLayout mLlLivediaCheckContent;
    @BindView(R.id.rl_syllable_content_cn)
    public LinearLayout mRlSyllableContentCn;
    @BindView(R.id.rl_livedia_picture)
    public RelativeLayout mRlLivediaPicture;
    @BindView(R.id.ll_livedia_syllable_cn)
    public LinearLayout mLlLivediaSyllableCn;
    /**
     * Target of the stroke GIF in showStrokes. The word text is hidden while it shows.
     */
    @BindView(R.id.iv_strokes)
    public ImageView mIvStrokes;
    @BindView(R.id.rl_word_content_cn)
    public RelativeLayout mRlWordContentCn;

    /**
     * Built in setupAdapters over the displayItems list, so bindListeners and every show method
     * need setupAdapters to have run first.
     */
    public BarrageCardCnAdapter cardAdapter;
    public BarrageAllWordAdapter allWordAdapter;
    /**
     * Shared list behind cardAdapter. initItems creates it, and each tab method clears it and
     * refills it through addModeItems plus any extra items.
     */
    public List<BarrageCardItem> displayItems;
    public boolean isTeacher;
    /**
     * Can be null when the "_data" argument is missing. bindContent, buildTranItems,
     * buildSentenceItems, buildPictureItems, showPicture and onViewClicked all check for null
     * first.
     */
    public AudioCardsRecorderBean.ContentBean contentBean;
    public int mPosition;
    /**
     * Total number of cards, shown as the denominator in both position labels.
     */
    public int wordCount;
    public ArrayList<String> allWords;
    public String gifUrl;
    /**
     * Filled by readArguments from the "_choose_js_url" argument.
     */
    public String chooseJsUrl = "";

    public int cardState = STATE_CONTENT;

    public BarrageCardCnFragment() {
    }

    /**
     * Puts every value into the argument bundle under the keys that readArguments reads back.
     * position is zero-based, and size is the card count shown in the labels.
     */
    public static BarrageCardCnFragment newInstance(String chooseJsUrl, boolean isTeacher, AudioCardsRecorderBean.ContentBean contentBean, int position, int size, ArrayList<String> barrageAllWords) {
        BarrageCardCnFragment instance = new BarrageCardCnFragment();
        Bundle args = new Bundle();
        args.putBoolean("is_teacher", isTeacher);
        args.putSerializable("_data", contentBean);
        args.putInt("_position", position);
        args.putInt("_size", size);
        args.putStringArrayList("_allwords", barrageAllWords);
        args.putString("_choose_js_url", chooseJsUrl);
        instance.setArguments(args);
        return instance;
    }


    //翻译
    public List<BarrageCardItem> tranItems = new ArrayList<>();

    //定义
    public List<BarrageCardItem> definitionItems = new ArrayList<>();

    //例句
    public List<BarrageCardItem> sentenceItems = new ArrayList<>();

    //图片
    public List<BarrageCardItem> pictureItems = new ArrayList<>();


    /**
     * Needs the arguments that newInstance sets, because getArguments is used without a null
     * check. A key that is absent comes back as false, 0 or null.
     */
    public final void readArguments() {
        Bundle bundle = getArguments();
        isTeacher = bundle.getBoolean("is_teacher");
        contentBean = (AudioCardsRecorderBean.ContentBean) bundle.getSerializable("_data");
        mPosition = bundle.getInt("_position");
        wordCount = bundle.getInt("_size");
        allWords = bundle.getStringArrayList("_allwords");
        chooseJsUrl = bundle.getString("_choose_js_url");
    }

    /**
     * Must run before setupAdapters, which passes this list to the card adapter.
     */
    public final void initItems() {
        displayItems = new ArrayList<>();
    }


    /**
     * The labels are set before the null check, so they still show without content. For example,
     * mPosition 2 and wordCount 5 give "3/5". A word of length one takes the character branch, and
     * anything else, including a null word, takes the phrase branch.
     */
    public final void bindContent() {
        mTvLivediaChangeCn.setText(mPosition + 1 + "/" + wordCount);
        mTvLivediaChangeAllwordCn.setText(mPosition + 1 + "/" + wordCount);
        if (contentBean == null)
            return;

        if (contentBean.word != null && contentBean.word.length() == 1) {
            isSingleChar = true;
            gifUrl = "http://cards.example/dict/char/write/" + contentBean.word + GIF_SUFFIX;
            mLlLivediaWordContentCn.setVisibility(View.VISIBLE);
            mRlLivediaPhrasesContentCn.setVisibility(View.GONE);
            mTvLivediaWord.setText(contentBean.word);
            mTvLivediaSyllableCn.setText(contentBean.pinyin);
            mTvLivediaTranCn.setText(contentBean.tran);
            mTvLivediaDefinition.setText(UiUtils.getString(R.string.livedia_cn_phrases));

            // The character and the phrase are both drawn in the Kaiti typeface from
            // TypefaceHelper.
            mTvLivediaWord.setTypeface(TypefaceHelper.getKaitiTypeface(context));
        } else {
            // 中文词组
            isSingleChar = false;
            mLlLivediaWordContentCn.setVisibility(View.GONE);
            mRlLivediaPhrasesContentCn.setVisibility(View.VISIBLE);
            mTvLivediaPhrasesCn.setText(contentBean.word);
            mTvLivediaPhrasesCn.setTypeface(TypefaceHelper.getKaitiTypeface(context));
            String pinyin = contentBean.pinyin;
            // Phrase pinyin uses "|" between syllables. For example, "ni|hao" is shown as "ni
            // hao". Null pinyin is passed through unchanged.
            if (pinyin != null && pinyin.contains("|")) {
                pinyin = pinyin.replace("|", " ");
            }
            mTvLivediaPhrasesSyllableCn.setText(pinyin);
            mTvLivediaDefinition.setText(UiUtils.getString(R.string.livedia_cn_definition));
        }
    }

    /**
     * Needs setupAdapters to have run, since both adapters are null before that. Sound taps go to
     * playSound, and picture taps post a LiveBarragePhoto event carrying the image URL.
     */
    public final void bindListeners() {
        cardAdapter.setSoundListener(new BarrageCardCnAdapter.SoundClickListener() {
            @Override
            public void onSoundClick(ImageView imageView, String soundUrl) {
                playSound(imageView, soundUrl);
            }
        });
        cardAdapter.setPicListener(new BarrageCardCnAdapter.PicClickListener() {
            @Override
            public void onPicClick(String imageUrl) {
                EventBusUtils.post(new LiveDialogEvent.LiveBarragePhoto(imageUrl));
            }
        });
        allWordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Posts both the tapped index in the all-words list and this card's own index.
                EventBusUtils.post(new LiveDialogEvent.LiveSetItemPosition(position, mPosition));
                UiUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After 300 ms, the content face is restored. For a teacher, showCard
                        // deselects every tab, so refreshDefinitionTab then calls showDefinition,
                        // which posts "1" and fills the list. For a student, showCard already
                        // selects the definition tab, so the refresh does nothing.
                        showCard();
                        refreshDefinitionTab();
                    }
                }, 300L);
            }
        });
    }

    /**
     * Both toggles stay disabled until the second reveal's callback, so a second tap cannot start
     * an overlapping pair of animations. The reveal on the current face runs first, and the reveal
     * on the other face starts in its end callback.
     */
    public final void animateSwitchCard() {
        mTvLivediaChangeCn.setEnabled(false);
        mTvLivediaChangeAllwordCn.setEnabled(false);
        if (cardState == STATE_CONTENT) {
            CircularReveal.viewRevealIn(mCardViewContentCn).setTrigger(mTvLivediaChangeCn).show(new CircularReveal.RevealEndListener() {
                @Override
                public void onEnd() {
                    CircularReveal.viewRevealOut(mCardViewAllwordCn).setTrigger(mTvLivediaChangeAllwordCn).show(new CircularReveal.RevealEndListener() {
                        @Override
                        public void onEnd() {
                            mTvLivediaChangeCn.setEnabled(true);
                            mTvLivediaChangeAllwordCn.setEnabled(true);
                            // cardState changes only here, after both animations have finished. A
                            // tap during the animation is blocked by the disabled toggles above.
                            cardState = STATE_ALLWORD;
                        }
                    });
                }
            });
        } else {
            CircularReveal.viewRevealIn(mCardViewAllwordCn).setTrigger(mTvLivediaChangeAllwordCn).show(new CircularReveal.RevealEndListener() {
                @Override
                public void onEnd() {
                    CircularReveal.viewRevealOut(mCardViewContentCn).setTrigger(mTvLivediaChangeCn).show(new CircularReveal.RevealEndListener() {
                        @Override
                        public void onEnd() {
                            mTvLivediaChangeCn.setEnabled(true);
                            mTvLivediaChangeAllwordCn.setEnabled(true);
                            cardState = STATE_CONTENT;
                        }
                    });
                }
            });
        }
    }

    /**
     * Both lists use a vertical LinearLayoutManager. The picture tab row is hidden when the
     * content has no image, and showPicture refuses to run in that case as well.
     */
    public final void setupAdapters() {
        Logger.debug("字词卡----将数据与控件绑定----当前下标" + (mPosition + 1));
        Logger.debug("字词卡----将数据与控件绑定----当前1下标" + (mPosition + 1));
        cardAdapter = new BarrageCardCnAdapter(context, displayItems);
        mRvLivediaDsp.setVisibility(View.VISIBLE);
        mRvLivediaDsp.setLayoutManager(new LinearLayoutManager(context));
        mRvLivediaDsp.setAdapter(cardAdapter);

        allWordAdapter = new BarrageAllWordAdapter(allWords);
        mRvLivediaAllwordCn.setLayoutManager(new LinearLayoutManager(context));
        mRvLivediaAllwordCn.setAdapter(allWordAdapter);
        if (contentBean != null) {
            if (TextUtils.isEmpty(contentBean.image)) {
                mRlLivediaPicture.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Calls showDefinition only when the tab is not yet selected. showDefinition on a selected tab
     * would fall back to showCard and clear the selection.
     */
    public final void refreshDefinitionTab() {
        if (!mTvLivediaDefinition.isSelected()) {
            showDefinition();
        }
    }

    /**
     * Only appends, so callers clear displayItems first. A single character gets its definition
     * item, and a phrase gets its translation item, so every tab starts with that base item.
     */
    public final void addModeItems() {
        if (isSingleChar)
            displayItems.addAll(buildDefinitionItems());
        else {
            displayItems.addAll(buildTranItems());
        }
    }

    /**
     * These codes are the same ones this fragment posts in LiveBarrageCardSelect, so another
     * client can replay a teacher's tab choice. Unknown codes are ignored. Because the tab methods
     * toggle, a "1" that arrives while the definition tab is already selected returns the card to
     * showCard.
     */
    @Override
    public void setStatus(String status) {
        //0内容   1定义   2例句    3图片   8笔画
        switch (status) {
            case "0":
                showCard();
                break;
            case "1":
                showDefinition();
                break;
            case "2":
                showSentences();
                break;
            case "3":
                showPicture();
                break;
            case "8":
                showStrokes();
                break;
            default:
                break;
        }
    }

    @Override
    public void loadJson(String json) {

    }

    /**
     * Jumps straight to the content face without animation. The teacher branch leaves displayItems
     * empty and deselects every tab, while the student branch shows the definition items. Any
     * exception is printed and swallowed, so the views can be left partly updated.
     */
    @Override
    public void showCard() {
        try {
            cardState = STATE_CONTENT;
            mCardView.setVisibility(View.VISIBLE);
            mCardViewAllwordCn.setVisibility(View.INVISIBLE);
            mCardViewContentCn.setVisibility(View.VISIBLE);
            displayItems.clear();
            if (isTeacher) {
                EventBusUtils.post(new LiveDialogEvent.LiveBarrageCardSelect("0"));
                cardAdapter.notifyDataSetChanged();
                mTvLivediaDefinition.setSelected(false);
                mTvLivediaSentences.setSelected(false);
                mTvLivediaPicture.setSelected(false);
                mViewLine.setVisibility(View.INVISIBLE);
            } else {
                addModeItems();
                cardAdapter.setNewData(displayItems);
                mTvLivediaDefinition.setSelected(true);
                mTvLivediaSentences.setSelected(false);
                mTvLivediaPicture.setSelected(false);
                mViewLine.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works as a toggle: tapping an already selected definition tab goes back to showCard. The
     * teacher event is posted before the list is rebuilt.
     */
    public final void showDefinition() {
        if (!mTvLivediaDefinition.isSelected()) {
            if (isTeacher) {
                EventBusUtils.post(new LiveDialogEvent.LiveBarrageCardSelect("1"));
            }
            displayItems.clear();
            addModeItems();
            cardAdapter.setNewData(displayItems);
            mTvLivediaDefinition.setSelected(true);
            mTvLivediaSentences.setSelected(false);
            mTvLivediaPicture.setSelected(false);
            mViewLine.setVisibility(View.VISIBLE);
        } else {
            showCard();
        }
    }

    /**
     * The list gets the base item from addModeItems followed by the sentences. For example, a
     * phrase with sent1 and sent3 gives three rows: translation, sent1 and sent3. Tapping again
     * when this tab is selected returns to showCard.
     */
    public final void showSentences() {
        if (!mTvLivediaSentences.isSelected()) {
            if (isTeacher) {
                EventBusUtils.post(new LiveDialogEvent.LiveBarrageCardSelect("2"));
            }
            displayItems.clear();
            addModeItems();
            displayItems.addAll(buildSentenceItems());
            cardAdapter.setNewData(displayItems);
            mTvLivediaDefinition.setSelected(false);
            mTvLivediaSentences.setSelected(true);
            mTvLivediaPicture.setSelected(false);
            mViewLine.setVisibility(View.VISIBLE);
        } else {
            showCard();
        }
    }

    /**
     * Does nothing when there is no content or the image is empty, so no event is posted either.
     * Otherwise it is the base item plus one picture item.
     */
    public final void showPicture() {
        if (contentBean == null) {
            return;
        }
        if (TextUtils.isEmpty(contentBean.image)) {
            return;
        }
        if (!mTvLivediaPicture.isSelected()) {
            if (isTeacher) {
                EventBusUtils.post(new LiveDialogEvent.LiveBarrageCardSelect("3"));
            }
            displayItems.clear();
            addModeItems();
            displayItems.addAll(buildPictureItems());
            cardAdapter.setNewData(displayItems);
            cardAdapter.notifyDataSetChanged();
            mRvLivediaDsp.setVisibility(View.VISIBLE);
            mTvLivediaDefinition.setSelected(false);
            mTvLivediaSentences.setSelected(false);
            mTvLivediaPicture.setSelected(true);
            mViewLine.setVisibility(View.VISIBLE);
        } else {
            showCard();
        }
    }

    /**
     * 创建翻译词卡<br/>
     * tran字段以分号(;)分割
     */
    public final List<BarrageCardItem> buildTranItems() {
        // Reuses the tranItems field, so every call returns the same list object. displayItems
        // copies its elements through addAll. StringUtils.split drops empty tokens, so "a;;b"
        // gives ["a","b"], and a null tran gives a null array inside the item.
        if (tranItems != null && tranItems.size() != 0) {
            tranItems.clear();
        }
        if (contentBean == null) {
            return tranItems;
        }

        try {
            String tran = contentBean.tran;
            String[] tranText = StringUtils.split(tran, ";");
            BarrageCardItem item = new BarrageCardItem(11, tranText);
            tranItems.add(item);
        } catch (Exception e) {
            // A failure is only printed, and the list is returned as it stands.
            e.printStackTrace();
        }
        return tranItems;
    }

    /**
     * 创建中文字定义词卡
     *
     * @return List<BarrageCardItem>
     */
    public final List<BarrageCardItem> buildDefinitionItems() {
        // Wraps the whole contentBean in one item, whatever its value. No null check is done here,
        // unlike the other build methods.
        if (definitionItems != null && definitionItems.size() != 0) {
            definitionItems.clear();
        }
        definitionItems.add(new BarrageCardItem(10, contentBean));
        return definitionItems;
    }

    /**
     * 创建中文词组例句
     *
     * @return List<BarrageCardItem>
     */
    public final List<BarrageCardItem> buildSentenceItems() {
        // Each of the three sentence slots is added only when its text is not empty, with its own
        // translation and sound. Only the first slot is flagged true. For example, content with
        // only sent2 gives one item flagged false.
        if (sentenceItems != null && sentenceItems.size() != 0) {
            sentenceItems.clear();
        }
        if (contentBean == null) {
            return sentenceItems;
        }

        String sentence = contentBean.sent1;
        if (!TextUtils.isEmpty(sentence)) {
            sentenceItems.add(new BarrageCardItem(12, true, sentence, contentBean.sentTran1, contentBean.sentSound1));
        }
        sentence = contentBean.sent2;
        if (!TextUtils.isEmpty(sentence)) {
            sentenceItems.add(new BarrageCardItem(12, false, sentence, contentBean.sentTran2, contentBean.sentSound2));
        }
        sentence = contentBean.sent3;
        if (!TextUtils.isEmpty(sentence)) {
            sentenceItems.add(new BarrageCardItem(12, false, sentence, contentBean.sentTran3, contentBean.sentSound3));
        }
        return sentenceItems;
    }

    /**
     * 创建图片词卡
     *
     * @return List<BarrageCardItem>
     */
    public final List<BarrageCardItem> buildPictureItems() {
        // Yields at most one item, holding the image URL, and an empty list when there is no
        // content or no image.
        if (pictureItems != null && pictureItems.size() != 0) {
            pictureItems.clear();
        }
        if (contentBean == null) {
            return pictureItems;
        }
        if (!TextUtils.isEmpty(contentBean.image)) {
            BarrageCardItem item = new BarrageCardItem(13, contentBean.image);
            pictureItems.add(item);
        }
        return pictureItems;
    }

    /**
     * gifUrl is assigned only in bindContent's single-character branch, so for a phrase it stays
     * null. This method hides the word text but nothing shown here makes it visible again.
     * Glide.with(getActivity()) needs the fragment to be attached to an activity.
     */
    public final void showStrokes() {

        //显示笔画动图
        mTvLivediaWord.setVisibility(View.INVISIBLE);
        mIvStrokes.setVisibility(View.VISIBLE);
        Glide.with(getActivity()).load(gifUrl)
                .placeholder(R.drawable.bg_place)//预览
                .error(R.drawable.bg_place)//错误
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new ImageTarget(mIvStrokes, 1));
        // Code "8" matches the case that setStatus uses to call back into this method.
        if (isTeacher) {
            EventBusUtils.post(new LiveDialogEvent.LiveBarrageCardSelect("8"));
        }
    }

    @OnClick({R.id.ll_livedia_phrases_syllable_cn, R.id.rl_livedia_phrases_content_cn, R.id.ll_livedia_syllable_cn, R.id.rl_syllable_content_cn, R.id.tv_livedia_definition, R.id.tv_livedia_sentences
            , R.id.tv_livedia_picture, R.id.tv_livedia_change_cn, R.id.rl_word_content_cn, R.id.tv_livedia_change_allword_cn})
    public void onViewClicked(View view) {
        // The phrase row and its container play the phrase audio, and the syllable row and its
        // container play the character audio, each animating its own speaker icon. Both position
        // labels run the same flip animation.
        switch (view.getId()) {
            //中文词组音频
            case R.id.ll_livedia_phrases_syllable_cn:
            case R.id.rl_livedia_phrases_content_cn:
                if (contentBean != null) {
                    playWordSound(mIvLivediaPhrasesSyllableCn, contentBean.sound, contentBean.word);
                }
                break;
            //中文字音频
            case R.id.ll_livedia_syllable_cn:
            case R.id.rl_syllable_content_cn:
                AudioCardsRecorderBean.ContentBean data_cn = contentBean;
                if (data_cn != null) {
                    playWordSound(mIvLivediaSyllableCn, data_cn.sound, data_cn.word);
                }
                break;
            // Tapping the character area loads the stroke animation.
            case R.id.rl_word_content_cn:
                //加载笔画动图
                showStrokes();
                break;

            case R.id.tv_livedia_definition:
                showDefinition();
                break;
            case R.id.tv_livedia_sentences:
                showSentences();
                break;
            case R.id.tv_livedia_picture:
                showPicture();
                break;
            case R.id.tv_livedia_change_cn:
                animateSwitchCard();
                break;
            case R.id.tv_livedia_change_allword_cn:
                animateSwitchCard();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_barrage_card_cn;
    }

    /**
     * The order matters. Arguments are read before bindContent uses them, displayItems exists
     * before setupAdapters wraps it, the adapters exist before bindListeners attaches to them, and
     * refreshDefinitionTab runs last to fill the first tab.
     */
    @Override
    public void initData2() {
        readArguments();
        initItems();
        bindContent();
        setupAdapters();
        bindListeners();
        refreshDefinitionTab();
        Logger.debug("mPosition中文字词卡" + mPosition);
    }

    @Override
    public View getCardView() {
        return mCardView;
    }

    @Override
    public void setActive(boolean active) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBarrageCardShowPicture(LiveDialogEvent.BarrageCardShowPicture event) {
        // Reacts only to events aimed at this card's position, and then reselects the definition
        // tab rather than the picture tab.
        if (event != null && event.mCurrentSelectPosition == mPosition) {
            refreshDefinitionTab();
        }
        app.util.Logger.logObject("1111", "选中了" + event.mCurrentSelectPosition);
    }

    @Override
    public void moveContent(int offset) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemPositionEvent(LiveDialogEvent.LiveSetItemPosition event) {

    }

}
