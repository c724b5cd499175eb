/*
 * Shows each country's name next to its area code in a single-layout list, and keeps the list it
 * was built with in a public field for callers.
 */
package com.beldavex.live.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ichinese.live.R;
import com.beldavex.live.bean.MyBean.CountryBean;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import java.util.List;

public class CountryAdapter extends BaseQuickAdapter<CountryBean, BaseViewHolder> {

    /**
     * Holds the list passed to the constructor.
     */
    public List<CountryBean> countries;

    public CountryAdapter(@LayoutRes int layoutResId, @NonNull List<CountryBean> data) {
        super(layoutResId, data);
        countries = data;
    }

    @Override
    public void convert(BaseViewHolder helper, CountryBean item) {
        helper.setText(R.id.tv_country, item.country).
                setText(R.id.tv_areacode, item.areaCode);
    }
}
