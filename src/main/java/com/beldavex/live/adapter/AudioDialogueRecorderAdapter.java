/*
 * Binds dialogue lines into a flat list of recording rows, each showing "role : text", a record
 * button and either a play control or a no-sound icon. Record and play taps are forwarded to an
 * optional DialogueActionListener with the row's bean. Each bean's isRed flag decides which row is
 * highlighted, so the caller changes it and rebinds to move the highlight.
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
import com.beldavex.live.bean.MyBean.expand.AudioDialogueRecorderBean;

import androidx.annotation.NonNull;

import java.util.List;

import online.osslab.CircleProgressBar;

import app.data.LanguageSwitcher;
import app.util.Logger;
import app.util.UiUtils;

import text.font.TextFormatter;

public class AudioDialogueRecorderAdapter extends BaseQuickAdapter<AudioDialogueRecorderBean.ContentBean, BaseViewHolder> {

    /**
     * Receives record and play taps; while it is null those taps do nothing.
     */
    public DialogueActionListener listener;
    public AudioDialogueRecorderBean.ContentBean currentContent;


    public AudioDialogueRecorderAdapter(@NonNull List<AudioDialogueRecorderBean.ContentBean> data) {
        super(R.layout.item_audiostorydiarecorder, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final AudioDialogueRecorderBean.ContentBean content) {
        Logger.logMessage(TAG, "position:" + helper.getAdapterPosition());
        ImageView ivRecorder = helper.getView(R.id.iv_recorder_expand1_recorder);
        ImageView ivNoPaly = helper.getView(R.id.iv_recorder_expand1_noplay);
        TextView tvSent = helper.getView(R.id.tv_recorder_expand1_sent);
        RelativeLayout rlContent = helper.getView(R.id.rl_recorder_expand1_content);
        RelativeLayout rlPlayContent = helper.getView(R.id.rl_expand1_play_content);
        ImageView ivPlay = helper.getView(R.id.iv_recorder_has_expand0_play);
        ImageView ivStopPlay = helper.getView(R.id.iv_recorder_has_expand0_stopplay);
        CircleProgressBar pbPlay = helper.getView(R.id.expand1_progress);

        View lineView = helper.getView(R.id.view_recorder_expand1_line);
        // The separator line is shown on every dialogue row.
        lineView.setVisibility(View.VISIBLE);

        // A new formatter is created on each bind and formats only the value; the role is added as
        // plain text, e.g. role "A" gives "A : " followed by the formatted value.
        TextFormatter formatter = new TextFormatter();
        tvSent.setText(content.role + " : " + formatter.format(content.value));

        // Both branches set the color and the icon, so a recycled row never keeps a previous row's
        // highlight.
        if (content.isRed) {
            tvSent.setTextColor(UiUtils.getColor(R.color.maincolor));
            ivRecorder.setImageResource(R.drawable.audiorecorder_record_click_ex0);
        } else {
            tvSent.setTextColor(UiUtils.getColor(R.color.mainTextcolor));
            ivRecorder.setImageResource(R.drawable.audiorecorder_record_ex0);
        }

        // Rows without sound hide the play block and show the no-play icon, whose tap shows the
        // record_first message; rows with sound reset the progress ring to 0.
        if (TextUtils.isEmpty(content.sound)) {
            rlPlayContent.setVisibility(View.GONE);
            ivNoPaly.setVisibility(View.VISIBLE);
        } else {
            rlPlayContent.setVisibility(View.VISIBLE);
            ivNoPaly.setVisibility(View.GONE);
            pbPlay.setProgress(0);
        }

        ivNoPaly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtils.showToastById(R.string.record_first);
            }
        });

        // An empty listener still makes the row clickable, so a tap on it is consumed with no
        // action.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        LanguageSwitcher.applyFont(tvSent);
        ivRecorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is read at click time, while the bean is the one captured when this row
                // was bound.
                if (listener != null) {
                    listener.onRecordClick(content, helper.getAdapterPosition());
                }
            }
        });

        rlPlayContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is given this row's progress ring and play/stop icons together with
                // the bean.
                if (listener != null) {
                    listener.onPlayClick(content, pbPlay, ivPlay, ivStopPlay);
                }
            }
        });

    }

    public void setListener(DialogueActionListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for dialogue row actions; each receives the bean bound to the tapped row.
     */
    public interface DialogueActionListener {
        void onRecordClick(AudioDialogueRecorderBean.ContentBean mCurrentInfo, int adapterPosition);

        void onPlayClick(AudioDialogueRecorderBean.ContentBean mContentBean, CircleProgressBar pbPlay, ImageView ivPlay, ImageView ivStopPlay);

        void onReplyClick(AudioDialogueRecorderBean.ContentBean currentContent, AudioDialogueRecorderBean.ContentBean content);
    }
}
