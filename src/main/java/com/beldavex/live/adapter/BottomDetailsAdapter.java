/*
 * Drives a two-level expandable details list. Header rows show a section title with an arrow and
 * open or close their children; child rows show one details entry. convert branches on the
 * holder's view type and casts the item to the matching class, so each item's reported type must
 * agree with its class. Child taps reach the OnDetailsLevelClickListener as the header's adapter
 * position plus the child's own. A separate helper animates a view's rotation.
 */
package com.beldavex.live.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ichinese.live.R;
import com.beldavex.live.bean.MyBean.expand.Expand0ItemDetails;
import com.beldavex.live.bean.MyBean.expand.Expand1ItemDetails;

import java.util.List;

import android.animation.ObjectAnimator;

import app.util.Logger;

/**
 * 这是一个多类型的适配器，这里item类型有两种。
 */

public class BottomDetailsAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public BottomDetailsAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_readycourse_expand0);
        addItemType(TYPE_LEVEL_1, R.layout.item_readycourse_expand1);
    }

    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    public static String getTag() {
        return BaseQuickAdapter.TAG;
    }

    @Override
    public void convert(final BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                final Expand0ItemDetails expand0ItemDetails = (Expand0ItemDetails) item;
                // The arrow drawable mirrors the header's expanded flag at bind time, pointing
                // down when open and right when closed.
                holder.setText(R.id.tv_expand0_title, expand0ItemDetails.title)
                        .setImageResource(R.id.iv_expand0_arrow,
                                expand0ItemDetails.isExpanded() ? R.drawable.expand_arrowdown : R.drawable.expand_arrowright);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read on each tap, since rows added or removed by other headers change
                        // this header's position after binding.
                        final int pos = holder.getAdapterPosition();
                        Logger.logObject(BottomDetailsAdapter.getTag(), "Level 0 item pos: " + pos);
                        // collapse removes the children shown beneath this header and expand
                        // inserts them right after it.
                        if (expand0ItemDetails.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                final Expand1ItemDetails expand1ItemDetails = (Expand1ItemDetails) item;
                holder.setText(R.id.tv_bottom_item, expand1ItemDetails.detailsBean.title);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The parent position is looked up from this child's object before the
                        // listener check. Like the child's own position, it is an absolute adapter
                        // position, e.g. 0 for a header at the top.
                        int detailsParentPos = getParentPosition(expand1ItemDetails);

                        if (mOnDetailsLevelClickListener == null) {
                            return;
                        }
                        mOnDetailsLevelClickListener.onDetailsItemClick(detailsParentPos, holder.getAdapterPosition());
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Animates the view's rotation property from start to end over 500 milliseconds, starting at
     * once; the call returns without waiting for it to finish.
     */
    public final void animateRotation(final View view, int start, int end) {
        ObjectAnimator animator = ObjectAnimator.ofInt(view, "rotation", start, end);
        animator.setDuration(500L);
        animator.start();
    }

    public interface OnDetailsLevelClickListener {
        /**
         * @param LevelParentPos 当前 leve 样式的父标题位置
         * @param levelChildPos  当前 level 样式的子标题位置
         */
        void onDetailsItemClick(int LevelParentPos, int levelChildPos);
    }

    /**
     * Single listener slot; while it is null, child taps are dropped.
     */
    public OnDetailsLevelClickListener mOnDetailsLevelClickListener;

    public void setOnDetailsLevelClickListener(OnDetailsLevelClickListener listener) {
        this.mOnDetailsLevelClickListener = listener;
    }
}
