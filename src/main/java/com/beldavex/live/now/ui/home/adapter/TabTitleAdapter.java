/*
 * Renders tab titles from CommonEntity items, showing getTitleEn when the system language is "en"
 * and getTitle otherwise, and styling selected tabs larger. A tap clears the selected flag on
 * every item, marks the tapped one and reports its position. The adapter sends no change
 * notification itself, so redrawing the new selection is up to whoever handles onTabSelected.
 */
package com.beldavex.live.now.ui.home.adapter;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.now.ui.entity.CommonEntity;

import app.util.LocaleUtils;

public class TabTitleAdapter extends BaseQuickAdapter<CommonEntity, BaseViewHolder> {
    public OnTabSelectListener listener;

    public TabTitleAdapter() {
        super(R.layout.item_tab_title);
    }

    @Override
    public void convert(final BaseViewHolder holder, final CommonEntity item) {
        View view = holder.getView(R.id.view_underLine);
        final TextView textView = (TextView) holder.getView(R.id.tv_tab_title);
        if("en".equals(LocaleUtils.getSystemLanguage(App.getInstance()))) {
            textView.setText(item.getTitleEn());
        }else {
            textView.setText(item.getTitle());
        }
        // Selected tabs use 17sp and the others 14sp; both branches set the default typeface, so
        // only size and selected state differ.
        textView.setSelected(item.getSelected());
        if (item.getSelected()) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            textView.getPaint().setTypeface(Typeface.DEFAULT);
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.getPaint().setTypeface(Typeface.DEFAULT);
        }
        // The underline view mirrors the title's selected state.
        view.setSelected(item.getSelected());
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection flags change only when a listener is set; without one, taps leave the
                // data untouched.
                if (listener != null) {
                    for (CommonEntity commonEntity :
                            mData) {
                        commonEntity.setSelected(false);
                    }
                    item.setSelected(true);
                    listener.onTabSelected(holder.getLayoutPosition());
                }
            }
        });
    }

    public void setListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public interface OnTabSelectListener {
        void onTabSelected(int position);
    }
}
