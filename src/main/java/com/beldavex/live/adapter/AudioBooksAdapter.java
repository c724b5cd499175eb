/*
 * Shows a two-level expandable list: type 0 rows are section headers that expand or collapse their
 * children on tap, and type 1 rows show a value's Chinese and English titles and report taps to an
 * OnValueClickListener. The constructor registers both view types, and convert dispatches on the
 * holder's view type, casting the item to the matching expand class, so each item's declared type
 * must agree with its class.
 */
package com.beldavex.live.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ichinese.live.R;
import com.beldavex.live.bean.MyBean.expand.AudioBooksBean;
import com.beldavex.live.bean.MyBean.expand.ExpandItemAudioBooks0;
import com.beldavex.live.bean.MyBean.expand.ExpandItemAudioBooks1;

import java.util.List;

import app.data.LanguageSwitcher;
import app.util.Logger;
import app.util.UiUtils;

public class AudioBooksAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Header view type; convert casts items of this type to ExpandItemAudioBooks0.
     */
    public static final int TYPE_EXPAND0 = 0;
    public static final int TYPE_EXPAND1 = 1;

    /**
     * Receives value-row taps; while it is null those taps do nothing.
     */
    public OnValueClickListener valueClickListener;

    /**
     * Log tag taken from the runtime class name, so a subclass logs under its own name.
     */
    public String tag = getClass().getSimpleName();

    public AudioBooksAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_EXPAND0, R.layout.item_audiobooks_expand0);
        addItemType(TYPE_EXPAND1, R.layout.item_audiobooks_expand1);
    }

    @Override
    public void convert(final BaseViewHolder holder, MultiItemEntity multiItem) {
        switch (holder.getItemViewType()) {
            case TYPE_EXPAND0: {
                final ExpandItemAudioBooks0 expandItem = (ExpandItemAudioBooks0) multiItem;
                TextView tvExpand0 = holder.getView(R.id.tv_books_expand0_title);
                UiUtils.setBold(tvExpand0, true);
                // The arrow shows the cut icon while expanded and the add icon while collapsed,
                // and it is set again on every bind.
                holder.setText(R.id.tv_books_expand0_title, expandItem.title)
                        .setImageResource(R.id.iv_books_expand0_arrow,
                                expandItem.isExpanded() ? R.drawable.audiobooks_cut:R.drawable.audiobooks_add);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Position is read at click time, not bind time, because expanding or
                        // collapsing headers above this one shifts its row.
                        int pos = holder.getAdapterPosition();
                        Logger.logObject(tag, "Level 0 item pos: " + pos);
                        // The toggle reads the item's current expanded state, so repeated taps
                        // alternate between expand and collapse.
                        if (expandItem.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });

                break;
            }
            case TYPE_EXPAND1: {
                final ExpandItemAudioBooks1 expandItem = (ExpandItemAudioBooks1) multiItem;
                AudioBooksBean.ValueBean info = expandItem.valueBean;
                String cn = info.title;
                String en = info.titleEn;

                TextView tvCn = holder.getView(R.id.tv_books_expand_cn);
                TextView tvEn = holder.getView(R.id.tv_books_expand_en);
                UiUtils.setTextOrHide(tvCn, cn, tvEn, en);

                LanguageSwitcher.applyFont(tvCn);
                LanguageSwitcher.applyFont(tvEn);


                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The null check lets taps work before setValueClickListener is called;
                        // the bean passed is the one captured when this row was bound.
                        if (valueClickListener != null) {
                            valueClickListener.onValueClick(expandItem.valueBean);
                        }
                    }
                });
                break;
            }
            default:
                break;
        }
    }

    /**
     * 设置value点击监听
     *
     * @param valueClickListener 监听器
     */
    public void setValueClickListener(OnValueClickListener valueClickListener) {
        this.valueClickListener = valueClickListener;
    }

    public interface OnValueClickListener {
        public void onValueClick(AudioBooksBean.ValueBean value);
    }
}
