/*
 * Renders a two-level expandable barrage list. Type-0 rows show a group title and fold or unfold
 * their children; type-1 rows show one barrage entry's title. The constructor registers the same
 * header and child layouts as the details list, and convert casts each item according to the
 * holder's view type, so items must report the matching type. A tap on a child is reported to the
 * one OnBarrageLevelClickListener as a pair of adapter positions, its header's and its own.
 */
package com.beldavex.live.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ichinese.live.R;
import com.beldavex.live.bean.MyBean.expand.Expand0ItemBarrageData;
import com.beldavex.live.bean.MyBean.expand.Expand1ItemBarrageData;

import app.util.Logger;

import java.util.List;

public class BottomBarrageAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public BottomBarrageAdapter(List<MultiItemEntity> data) {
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
                final Expand0ItemBarrageData expand0ItemBarrageData = (Expand0ItemBarrageData) item;
                // setText returns the holder, so the title and the arrow (down when expanded,
                // right when collapsed) are set in one chain.
                holder.setText(R.id.tv_expand0_title, expand0ItemBarrageData.title)
                        .setImageResource(R.id.iv_expand0_arrow,
                                expand0ItemBarrageData.isExpanded() ? R.drawable.expand_arrowdown : R.drawable.expand_arrowright);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read on each tap, because expanding or collapsing earlier groups shifts
                        // this header's row after it was bound.
                        final int pos = holder.getAdapterPosition();
                        Logger.logObject(BottomBarrageAdapter.getTag(), "Level 0 item pos: " + pos);
                        if (expand0ItemBarrageData.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                final Expand1ItemBarrageData expand1ItemBarrageData = (Expand1ItemBarrageData) item;
                holder.setText(R.id.tv_bottom_item, expand1ItemBarrageData.barrageBean.title);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The library finds the header that owns this child. Both numbers are
                        // absolute adapter positions, not indexes within the group. With a header
                        // at 0 holding three expanded children at 1, 2 and 3, tapping the second
                        // child reports (0, 2).
                        int BarrageParentPos = getParentPosition(expand1ItemBarrageData);

                        if (mOnBarrageLevelClickListener == null) {
                            return;
                        }
                        mOnBarrageLevelClickListener.onBarrageItemClick(BarrageParentPos, holder.getAdapterPosition());
                    }
                });
                break;
            default:
                break;
        }
    }

    public interface OnBarrageLevelClickListener {
        /**
         * @param LevelParentPos 当前 leve 样式的父标题位置
         * @param levelChildPos  当前 level 样式的子标题位置
         */
        void onBarrageItemClick(int LevelParentPos, int levelChildPos);
    }

    /**
     * One listener at most. Until it is set, a child tap computes the parent position and then
     * does nothing.
     */
    public OnBarrageLevelClickListener mOnBarrageLevelClickListener;

    public void setOnBarrageLevelClickListener(OnBarrageLevelClickListener listener) {
        this.mOnBarrageLevelClickListener = listener;
    }
}
