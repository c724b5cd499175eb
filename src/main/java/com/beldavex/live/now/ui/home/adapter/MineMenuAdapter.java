/*
 * Binds menu rows with one layout, setting name and icon from each MineMenuEntity. The underline
 * is hidden on the last row only.
 */
package com.beldavex.live.now.ui.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ichinese.live.R;
import com.beldavex.live.now.ui.entity.MineMenuEntity;

public class MineMenuAdapter extends BaseQuickAdapter<MineMenuEntity, BaseViewHolder> {
    public MineMenuAdapter() {
        super(R.layout.item_mine_menu);
    }

    @Override
    public void convert(BaseViewHolder holder, MineMenuEntity item) {
        holder.setText(R.id.tv_menu_name, item.getMenuName())
                .setImageResource(R.id.iv_menu_icon, item.getMenuIcon());
        // With 4 items only position 3 hides the underline; the else branch restores it on
        // recycled holders.
        if (mData.size() - 1 == holder.getLayoutPosition()) {
            holder.setVisible(R.id.view_underLine, false);
        } else {
            holder.setVisible(R.id.view_underLine, true);
        }
    }
}
