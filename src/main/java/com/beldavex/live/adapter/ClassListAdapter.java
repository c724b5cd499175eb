/*
 * Binds a multi-type class list whose rows pick a layout by item type: 1 is a live class card, 2 a
 * class type row and 3 an empty state with a school logo. convert switches on the holder's view
 * type and calls bindLiveItem or bindEmptyItem. Type 2 rows get no binding here and keep their
 * layout as inflated. The adapter starts with no data, so rows are supplied after construction.
 */
package com.beldavex.live.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ichinese.live.R;
import com.beldavex.live.bean.LiveJson;
import com.beldavex.live.bean.MultipleClassListItem;
import com.beldavex.live.bean.MyBean.MessageBean;
import com.beldavex.live.widget.LoadUrlImageView;

import app.data.LanguageSwitcher;
import app.util.UiUtils;

/**
 * 课程列表 adapter
 *
 */
public class ClassListAdapter extends BaseMultiItemQuickAdapter<MultipleClassListItem, BaseViewHolder> {


    /**
     * The numbers here must match the types the items report, because convert switches on the same
     * values.
     */
    public ClassListAdapter() {
        super(null);
        addItemType(1, R.layout.item_class_list);
        addItemType(2, R.layout.item_class_type);
        addItemType(3, R.layout.item_empty_class);
    }

    @Override
    public void convert(BaseViewHolder helper, MultipleClassListItem item) {
        switch (helper.getItemViewType()) {
            case 1:
                bindLiveItem(helper, item);
                break;
            case 3://空状态
                bindEmptyItem(helper, item);
                break;
        }
    }

    public final void bindLiveItem(BaseViewHolder helper, final MultipleClassListItem item) {
        LiveJson liveJson = item.getLiveJson();
        String symbol;
        // For example, an android_price of "99" shows "$99" when price_type equals MONEY_DOLLAR,
        // and "¥99" for any other value, including null.
        if (MessageBean.MONEY_DOLLAR.equals(liveJson.price_type)) {
            symbol = "$";
        } else {
            symbol = "¥";
        }
        String is_live = liveJson.is_live;
        // Only the exact string "0" hides the second live badge; INVISIBLE keeps its space so the
        // row layout does not shift.
        helper.getView(R.id.iv_hot_live2).setVisibility("0".equals(is_live) ? View.INVISIBLE : View.VISIBLE);
        LanguageSwitcher.applyFont((TextView) helper.getView(R.id.tv_live_class));
        helper.setText(R.id.tv_live_class, liveJson.class_intro)
                .setText(R.id.tv_live_money, symbol + liveJson.android_price);

        // Registering these ids routes their taps to the adapter's item-child click listener.
        helper.addOnClickListener(R.id.ll_layout);
        helper.addOnClickListener(R.id.iv_live_user_pic);
        helper.addOnClickListener(R.id.iv_hot_live);
        helper.addOnClickListener(R.id.iv_hot_live2);

        // The pay button is hidden only when is_pay matches IS_PAY. Both branches set visibility,
        // so a reused holder never keeps the previous row's state.
        if (MessageBean.IS_PAY.equals(liveJson.is_pay)) {// 已购买
            helper.getView(R.id.ll_go_pay).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.ll_go_pay).setVisibility(View.VISIBLE);
        }
        UiUtils.setBold((TextView) helper.getView(R.id.tv_live_money), true);
        UiUtils.setBold((TextView) helper.getView(R.id.tv_sign_up), true);
        LoadUrlImageView imageView = helper.getView(R.id.iv_live_user_pic);
        imageView.setImageLoadUrl(liveJson.thumb);
    }


    /**
     * 空状态
     */
    public final void bindEmptyItem(BaseViewHolder helper, final MultipleClassListItem item) {
        LoadUrlImageView imageView = helper.getView(R.id.lv_empty_school_logo_item);
        imageView.setImageLoadUrl(item.getSchoolLogoUrl());
    }
}
