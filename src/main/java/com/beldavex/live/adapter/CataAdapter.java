/*
 * Binds a flat list of type beans, putting each bean's type_class text into the tv_type view of
 * the caller-supplied layout, which must hold that id.
 */
package com.beldavex.live.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ichinese.live.R;
import com.beldavex.live.bean.MyBean.TypeBean;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import java.util.List;

public class CataAdapter extends BaseQuickAdapter<TypeBean, BaseViewHolder> {
    public CataAdapter(@LayoutRes int layoutResId, @NonNull List<TypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, TypeBean typeBean) {
        holder.setText(R.id.tv_type,typeBean.type_class);
    }
}
