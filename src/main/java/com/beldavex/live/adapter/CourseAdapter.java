/*
 * Registers two course layouts, types 1 and 2, for a multi-type list that starts with no data;
 * convert reads the view type but sets no view content.
 */
package com.beldavex.live.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ichinese.live.R;
import com.beldavex.live.bean.MultipleCourseItem;

public class CourseAdapter extends BaseMultiItemQuickAdapter<MultipleCourseItem, BaseViewHolder> {

    public CourseAdapter() {
        super(null);
        addItemType(1, R.layout.item_courser);
        addItemType(2, R.layout.item_courser_other);
    }

    @Override
    public void convert(BaseViewHolder helper, MultipleCourseItem item) {
        helper.getItemViewType();
    }
}
