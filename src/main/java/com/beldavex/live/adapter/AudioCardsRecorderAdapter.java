/*
 * Renders an expandable recording list: each type 0 row shows a card word with record, own-play
 * and system-play buttons, and each type 1 child row shows one of the card's sentences, numbered 1
 * to 3, with its own play button. Display state lives in flags on the shared ContentBean
 * (_isParentRed, _isParentShow, _isChildRedNum, _isChildShowNum), so code that changes those flags
 * and rebinds decides what is highlighted or shown. Word-row actions go to the PlayActionListener
 * and sentence playback goes to the RecorderActionListener; each listener is optional and is
 * checked for null before use.
 */
package com.beldavex.live.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ichinese.live.R;
import com.beldavex.live.bean.MyBean.expand.AudioCardsRecorderBean;
import com.beldavex.live.bean.MyBean.expand.ExpandItemAudioRecorder0;
import com.beldavex.live.bean.MyBean.expand.ExpandItemAudioRecorder1;

import java.util.List;

import online.osslab.CircleProgressBar;

import app.data.LanguageSwitcher;
import app.util.Logger;
import app.util.UiUtils;

public class AudioCardsRecorderAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Word-row view type; convert casts these items to ExpandItemAudioRecorder0.
     */
    public static final int TYPE_EXPAND0 = 0;
    /**
     * Sentence-row view type; convert casts these items to ExpandItemAudioRecorder1, which carries
     * childNums.
     */
    public static final int TYPE_EXPAND1 = 1;

    /**
     * Handles play taps on sentence rows; while it is null those taps do nothing.
     */
    public RecorderActionListener recorderListener;
    /**
     * Handles the word row's toggle, record, play and system-play taps; while it is null they do
     * nothing.
     */
    public PlayActionListener playListener;

    public AudioCardsRecorderAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_EXPAND0, R.layout.item_audiocardsrecorder_expand0);
        addItemType(TYPE_EXPAND1, R.layout.item_audiocardsrecorder_expand1);
    }

    @Override
    public void convert(BaseViewHolder holder, MultiItemEntity multiItem) {
        switch (holder.getItemViewType()) {
            case TYPE_EXPAND0: {
                final ExpandItemAudioRecorder0 expandItem = (ExpandItemAudioRecorder0) multiItem;
                TextView tvCard = holder.getView(R.id.tv_recorder_expand0_card);
                ImageView ivRecorder = holder.getView(R.id.iv_recorder_expand0_recorder);
                RelativeLayout rlPlayAllContent = holder.getView(R.id.rl_expand0_play_allcontent);
                RelativeLayout rlPlayContent = holder.getView(R.id.rl_expand0_play_content);
                ImageView ivPlay = holder.getView(R.id.iv_recorder_has_expand0_play);
                ImageView ivStopPlay = holder.getView(R.id.iv_recorder_has_expand0_stopplay);
                CircleProgressBar pbPlay = holder.getView(R.id.expand0_progress);
                ImageView ivNoPlay = holder.getView(R.id.iv_recorder_no_expand0_play);
                ImageView ivSystemPlay = holder.getView(R.id.iv_recorder_expand0_system_play);
                UiUtils.setBold(tvCard, true);

                tvCard.setText(expandItem.mContentBean.word);

                // _isParentRed marks the word as active with the highlight color and the pressed
                // record icon; both branches set the color and the icon, so a recycled view never
                // keeps another row's look.
                if (expandItem.mContentBean._isParentRed) {
                    tvCard.setTextColor(UiUtils.getColor(R.color.maincolor));
                    ivRecorder.setImageResource(R.drawable.audiorecorder_record_click_ex0);
                } else {
                    tvCard.setTextColor(UiUtils.getColor(R.color.mainTextcolor));
                    ivRecorder.setImageResource(R.drawable.audiorecorder_record_ex0);
                }

                // The record, own-play and system-play controls appear together only while
                // _isParentShow is true; the toggle handler below sets it true on collapse and
                // false on expand, so the controls show on the header only while its sentences are
                // hidden.
                if (expandItem.mContentBean._isParentShow) {
                    rlPlayAllContent.setVisibility(View.VISIBLE);
                    ivRecorder.setVisibility(View.VISIBLE);
                    ivSystemPlay.setVisibility(View.VISIBLE);
                } else {
                    rlPlayAllContent.setVisibility(View.GONE);
                    ivRecorder.setVisibility(View.GONE);
                    ivSystemPlay.setVisibility(View.GONE);
                }

                // With no recorded sound the play block is hidden and the no-play icon is shown,
                // and tapping that icon shows the record_first message; otherwise the play block
                // is shown with its progress ring reset to 0.
                if (TextUtils.isEmpty(expandItem.mContentBean.sound)) {
                    rlPlayContent.setVisibility(View.GONE);
                    ivNoPlay.setVisibility(View.VISIBLE);
                } else {
                    rlPlayContent.setVisibility(View.VISIBLE);
                    ivNoPlay.setVisibility(View.GONE);
                    pbPlay.setProgress(0);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Position is read at click time because expanding rows above this header
                        // shifts it.
                        int pos = holder.getAdapterPosition();
                        Logger.logObject(TAG, "Level 0 item pos: " + pos);
                        // After the toggle the flag is flipped and notifyItemChanged rebinds this
                        // row so the visibility branch above applies it; e.g. tapping a collapsed
                        // header expands it, sets _isParentShow to false and hides its record and
                        // play buttons.
                        if (expandItem.isExpanded()) {
                            collapse(pos);
                            expandItem.mContentBean._isParentShow = true;
                        } else {
                            expand(pos);
                            expandItem.mContentBean._isParentShow = false;
                        }
                        notifyItemChanged(pos);
                        // onItemToggle receives the bean after its flag has already changed.
                        if (null != playListener)
                            playListener.onItemToggle(expandItem.mContentBean);
                    }
                });

                ivRecorder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A record tap passes the bean together with the row's position at the
                        // moment of the tap.
                        if (null != playListener)
                            playListener.onRecordClick(expandItem.mContentBean, holder.getAdapterPosition());
                    }
                });
                ivNoPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UiUtils.showToastById(R.string.record_first);
                    }
                });
                rlPlayContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is handed this row's progress ring and play/stop icons
                        // along with the bean.
                        if (null != playListener)
                            playListener.onPlayClick(expandItem.mContentBean, pbPlay, ivPlay, ivStopPlay);
                    }
                });

                ivSystemPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // System play passes the word text and the system-play icon instead of the
                        // bean.
                        if (null != playListener)
                            playListener.onWordClick(expandItem.mContentBean.word, ivSystemPlay);
                    }
                });

                break;
            }
            case TYPE_EXPAND1: {
                final ExpandItemAudioRecorder1 expandItem = (ExpandItemAudioRecorder1) multiItem;
                // childNums selects which sentence, 1, 2 or 3, this child row shows; it is final
                // so the click handler below can capture it.
                final int childNum = expandItem.childNums;
                ImageView ivRecorder = holder.getView(R.id.iv_recorder_expand1_recorder);
                ImageView ivNoPaly = holder.getView(R.id.iv_recorder_expand1_noplay);
                TextView tvSent = holder.getView(R.id.tv_recorder_expand1_sent);
                RelativeLayout rlContent = holder.getView(R.id.rl_recorder_expand1_content);
                RelativeLayout rlPlayContent = holder.getView(R.id.rl_expand1_play_content);
                ImageView ivPlay = holder.getView(R.id.iv_recorder_has_expand1_play);
                ImageView ivStopPlay = holder.getView(R.id.iv_recorder_has_expand1_stopplay);
                CircleProgressBar pbPlay = holder.getView(R.id.expand1_progress);
                View lineView = holder.getView(R.id.view_recorder_expand1_line);
                // The separator line is always hidden on sentence rows.
                lineView.setVisibility(View.GONE);

                // Each case binds the text of sentN and checks sentSoundN for the same play or
                // no-play swap as the header; any other childNum leaves the text and play controls
                // as they are.
                switch (childNum) {
                    case 1:
                        tvSent.setText(expandItem.mContentBean.sent1);
                        if (TextUtils.isEmpty(expandItem.mContentBean.sentSound1)) {
                            rlPlayContent.setVisibility(View.GONE);
                            ivNoPaly.setVisibility(View.VISIBLE);
                        } else {
                            rlPlayContent.setVisibility(View.VISIBLE);
                            ivNoPaly.setVisibility(View.GONE);
                            pbPlay.setProgress(0);
                        }
                        break;
                    case 2:
                        tvSent.setText(expandItem.mContentBean.sent2);
                        if (TextUtils.isEmpty(expandItem.mContentBean.sentSound2)) {
                            rlPlayContent.setVisibility(View.GONE);
                            ivNoPaly.setVisibility(View.VISIBLE);
                        } else {
                            rlPlayContent.setVisibility(View.VISIBLE);
                            ivNoPaly.setVisibility(View.GONE);
                            pbPlay.setProgress(0);
                        }
                        break;
                    case 3:
                        tvSent.setText(expandItem.mContentBean.sent3);
                        if (TextUtils.isEmpty(expandItem.mContentBean.sentSound3)) {
                            rlPlayContent.setVisibility(View.GONE);
                            ivNoPaly.setVisibility(View.VISIBLE);
                        } else {
                            rlPlayContent.setVisibility(View.VISIBLE);
                            ivNoPaly.setVisibility(View.GONE);
                            pbPlay.setProgress(0);
                        }
                        break;
                    default:
                        break;
                }

                // Only the child whose number equals _isChildRedNum is highlighted; e.g.
                // _isChildRedNum 2 highlights the second sentence and gives rows 1 and 3 the
                // normal color and icon.
                if (childNum == expandItem.mContentBean._isChildRedNum) {
                    tvSent.setTextColor(UiUtils.getColor(R.color.maincolor));
                    ivRecorder.setImageResource(R.drawable.audiorecorder_record_click_ex0);
                } else {
                    tvSent.setTextColor(UiUtils.getColor(R.color.mainTextcolor));
                    ivRecorder.setImageResource(R.drawable.audiorecorder_record_ex0);
                }

                // Likewise only the child numbered _isChildShowNum shows its content block; every
                // other child row is GONE.
                if (childNum == expandItem.mContentBean._isChildShowNum) {
                    rlContent.setVisibility(View.VISIBLE);
                } else {
                    rlContent.setVisibility(View.GONE);
                }

                LanguageSwitcher.applyFont(tvSent);

                // These empty listeners still make the row and the record icon clickable, so their
                // taps are consumed with no action.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                ivRecorder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                ivNoPaly.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UiUtils.showToastById(R.string.record_first);
                    }
                });
                rlPlayContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sentence playback goes to recorderListener with childNum, so it receives
                        // which of sent1 to sent3 the tapped row shows.
                        if (null != recorderListener)
                            recorderListener.onPlayClick(childNum, expandItem.mContentBean, pbPlay, ivPlay, ivStopPlay);
                    }
                });
                break;
            }
            default:
                break;
        }
    }

    public void setRecorderListener(RecorderActionListener listener) {
        this.recorderListener = listener;
    }

    public void setPlayListener(PlayActionListener listener) {
        this.playListener = listener;
    }

    /**
     * Callbacks for sentence rows, each carrying a row or child number along with the bean.
     */
    public interface RecorderActionListener {
        void onSentenceClick(int pos, AudioCardsRecorderBean.ContentBean info, int child);

        void onRecordClick(int pos, AudioCardsRecorderBean.ContentBean info);

        void onPlayClick(int pos, AudioCardsRecorderBean.ContentBean info, CircleProgressBar mProgressBar, ImageView mIvPlay, ImageView mIvStopPlay);
    }

    /**
     * Callbacks for word rows, fired from the header's toggle, record, play and system-play taps.
     */
    public interface PlayActionListener {
        void onWordClick(String word, ImageView mIvPlay);

        void onItemToggle(AudioCardsRecorderBean.ContentBean info);

        void onRecordClick(AudioCardsRecorderBean.ContentBean info, int pos);

        void onPlayClick(AudioCardsRecorderBean.ContentBean info, CircleProgressBar mProgressBar, ImageView mIvPlay, ImageView mIvStopPlay);
    }
}
