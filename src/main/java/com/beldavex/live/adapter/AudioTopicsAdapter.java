/*
 * Displays a two-level expandable list of audio topics. Header rows (type 0) carry Chinese and
 * English titles and open or close their children. Child rows (type 1) each wrap one resource
 * bean. The constructor maps each type constant to a layout, and convert picks its branch from the
 * holder's view type, so every item must report the constant that matches its class or the cast
 * fails. Taps on child rows go to the one OnTopicClickListener set through
 * setOnTopicClickListener.
 */
package com.beldavex.live.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ichinese.live.R;
import com.beldavex.live.bean.MyBean.expand.ExpandItemAudioTopics0;
import com.beldavex.live.bean.MyBean.expand.ExpandItemAudioTopics1;
import com.beldavex.live.bean.MyBean.expand.NewAudioTopicsBean;

import app.data.LanguageSwitcher;
import app.util.Logger;
import app.util.UiUtils;

import java.util.List;

/**
 * 这是一个多类型的适配器，这里item类型有两种。
 */

public class AudioTopicsAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Each view type is bound to its layout before any row is bound, because convert inflates
     * nothing itself; the library picks the layout from the registered type.
     */
    public AudioTopicsAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_audiotopics_expand0);
        addItemType(TYPE_LEVEL_1, R.layout.item_audiotopics_expand1);
    }

    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    /**
     * Returns the library's own log tag, so the click logs below carry the same tag as the
     * library's messages.
     */
    public static String getTag() {
        return BaseQuickAdapter.TAG;
    }

    @Override
    public void convert(final BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                final ExpandItemAudioTopics0 entityLevel0 = (ExpandItemAudioTopics0) item;
                String cnTitle = entityLevel0.title;
                String enTitle = entityLevel0.titleEn;
                TextView tvTitleCn = holder.getView(R.id.tv_topics_expand_cn);
                TextView tvTitleEn = holder.getView(R.id.tv_topics_expand_en);
                UiUtils.setTextOrHide(tvTitleCn, cnTitle, tvTitleEn, enTitle);

                // The arrow follows the item's expanded flag at bind time: it points down when the
                // children are showing and right when they are collapsed.
                holder.setImageResource(R.id.iv_topics_expand0_arrow,
                    entityLevel0.isExpanded() ? R.drawable.audiotopics_arrowdown : R.drawable.audiotopics_arrowright);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the row is tapped, not captured at bind.
                        // Expanding or collapsing headers above this one inserts or removes rows
                        // and shifts it.
                        final int pos = holder.getAdapterPosition();
                        Logger.logObject(AudioTopicsAdapter.getTag(), "Level 0 item pos: " + pos);
                        // The library's collapse removes this header's children from the rows
                        // below it, and expand inserts them, so one tap toggles the group.
                        if (entityLevel0.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });

                LanguageSwitcher.applyFont(tvTitleCn);
                LanguageSwitcher.applyFont(tvTitleEn);
                break;
            case TYPE_LEVEL_1:
                final ExpandItemAudioTopics1 entityLevel1 = (ExpandItemAudioTopics1) item;
                TextView tvTopic = holder.getView(R.id.tv_topics_expand1_title);
                tvTopic.setText(entityLevel1.mResesBean.title);
                LanguageSwitcher.applyFont(tvTopic);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is looked up on each tap, so setting it after rows are
                        // bound still takes effect; with none set, the tap is ignored.
                        if (mOnTopicClickListener == null) {
                            return;
                        }
                        mOnTopicClickListener.onResesClick(entityLevel1.mResesBean);
                    }
                });
                break;
            default:
                break;
        }
    }

    public interface OnTopicClickListener {
        void onResesClick(NewAudioTopicsBean.BookInfoBean.TocsBean.ResesBean resesBean);
    }

    /**
     * Holds at most one listener: a later setOnTopicClickListener call replaces it, and passing
     * null turns child taps off.
     */
    public OnTopicClickListener mOnTopicClickListener;

    public void setOnTopicClickListener(OnTopicClickListener listener) {
        this.mOnTopicClickListener = listener;
    }
}
