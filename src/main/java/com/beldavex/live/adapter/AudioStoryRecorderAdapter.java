/*
 * Binds story sentences into a flat list of recording rows, using the same row layout as the
 * dialogue list: sentence text, a record button and either a play control or a no-sound icon. The
 * isRed flag marks the highlighted row and the audio field decides whether playback is offered.
 * Record and play taps go to an optional StoryActionListener.
 */
package com.beldavex.live.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ichinese.live.R;
import com.beldavex.live.bean.MyBean.expand.AudioStoryRecorderBean;

import androidx.annotation.NonNull;

import java.util.List;

import online.osslab.CircleProgressBar;

import app.data.LanguageSwitcher;
import app.util.UiUtils;

public class AudioStoryRecorderAdapter extends BaseQuickAdapter<AudioStoryRecorderBean.ContentBean, BaseViewHolder> {

    /**
     * Receives record and play taps; while it is null they do nothing.
     */
    public StoryActionListener listener;
    public AudioStoryRecorderBean.ContentBean currentContent;


    public AudioStoryRecorderAdapter(@NonNull List<AudioStoryRecorderBean.ContentBean> data) {
        super(R.layout.item_audiostorydiarecorder, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final AudioStoryRecorderBean.ContentBean content) {
        ImageView ivRecorder = helper.getView(R.id.iv_recorder_expand1_recorder);
        ImageView ivNoPaly = helper.getView(R.id.iv_recorder_expand1_noplay);
        TextView tvSent = helper.getView(R.id.tv_recorder_expand1_sent);
        RelativeLayout rlContent = helper.getView(R.id.rl_recorder_expand1_content);
        RelativeLayout rlPlayContent = helper.getView(R.id.rl_expand1_play_content);
        ImageView ivPlay = helper.getView(R.id.iv_recorder_has_expand0_play);
        ImageView ivStopPlay = helper.getView(R.id.iv_recorder_has_expand0_stopplay);
        CircleProgressBar pbPlay = helper.getView(R.id.expand1_progress);

        View lineView = helper.getView(R.id.view_recorder_expand1_line);
        // The separator line is shown on every story row.
        lineView.setVisibility(View.VISIBLE);

        // The value is shown as it is, with no role prefix and no formatter, unlike the dialogue
        // rows.
        tvSent.setText(content.value);

        // Both branches set the color and the icon, so a recycled row never keeps another row's
        // highlight.
        if (content.isRed) {
            tvSent.setTextColor(UiUtils.getColor(R.color.maincolor));
            ivRecorder.setImageResource(R.drawable.audiorecorder_record_click_ex0);
        } else {
            tvSent.setTextColor(UiUtils.getColor(R.color.mainTextcolor));
            ivRecorder.setImageResource(R.drawable.audiorecorder_record_ex0);
        }

        // Here the audio field, not sound, decides playback; empty audio shows the no-play icon,
        // whose tap shows the record_first message, and otherwise the progress ring is reset to 0.
        if (TextUtils.isEmpty(content.audio)) {
            rlPlayContent.setVisibility(View.GONE);
            ivNoPaly.setVisibility(View.VISIBLE);
        } else {
            rlPlayContent.setVisibility(View.VISIBLE);
            ivNoPaly.setVisibility(View.GONE);
            pbPlay.setProgress(0);
        }

        LanguageSwitcher.applyFont(tvSent);
        ivNoPaly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtils.showToastById(R.string.record_first);
            }
        });

        // An empty listener still makes the row clickable, so a tap on it does nothing further.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        ivRecorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is read at click time, so it matches the row's current place in the
                // list.
                if (listener != null) {
                    listener.onRecordClick(content, helper.getAdapterPosition());
                }
            }
        });

        rlPlayContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener is given this row's progress ring and play/stop icons along
                    // with the bean.
                    listener.onPlayClick(content, pbPlay, ivPlay, ivStopPlay);
                }
            }
        });

    }

    public void setListener(StoryActionListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for story row actions; each receives the bean bound to the tapped row.
     */
    public interface StoryActionListener {
        void onRecordClick(AudioStoryRecorderBean.ContentBean mCurrentInfo,int adapterPosition);

        void onPlayClick(AudioStoryRecorderBean.ContentBean mContentBean, CircleProgressBar mPbPlay, ImageView mIvPlay, ImageView mIvStopPlay);

        void onReplyClick(AudioStoryRecorderBean.ContentBean currentContent, AudioStoryRecorderBean.ContentBean content);
    }
}
