/*
 * Binds the hot live list: each row shows the host name, location, a lecture or live label, an
 * optional title and a banner that loops only when a second thumbnail exists. Banner page taps go
 * to the optional ItemClickListener with a shifted index. The intro icon is registered as a child
 * click for the adapter's own listener.
 */
package com.beldavex.live.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ichinese.live.R;
import com.beldavex.live.bean.LiveJson;

import androidx.annotation.NonNull;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import app.widget.BannerImageHolder;
import app.util.FlipPageTransformer;
import app.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class HotAdapter extends BaseQuickAdapter<LiveJson, BaseViewHolder> {

    /**
     * Null until setItemClickListener is called; banner taps are dropped while it is null.
     */
    public ItemClickListener itemClickListener;

    public HotAdapter(@NonNull List<LiveJson> data) {
        super(R.layout.item_index_hot, data);
    }

    @Override
    public void convert(final BaseViewHolder helper, LiveJson item) {
        helper.setText(R.id.tv_live_nick, item.user_nicename).
                setText(R.id.tv_live_local, item.province + " " + item.city).
                setText(R.id.tv_hot_live, UiUtils.getString("0".equals(item.is_live) ? R.string.Lecture : R.string.live));
        helper.addOnClickListener(R.id.iv_hot_intro);
        TextView tv = helper.getView(R.id.tv_hot_room_title);
        // An empty title hides the line and clears its text; otherwise title and topic_name are
        // joined by two spaces.
        if (!TextUtils.isEmpty(item.title)) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(item.title + "  " + item.topic_name);
        } else {
            tv.setVisibility(View.GONE);
            tv.setText("");
        }
        ConvenientBanner banner = helper.getView(R.id.banner_hot);
        List data = new ArrayList();
        data.add(item.thumb);
        if (!TextUtils.isEmpty(item.thumb_2)) {
            data.add(item.thumb_2);
        }
        banner.setPages(new CBViewHolderCreator<BannerImageHolder>() {
            @Override
            public BannerImageHolder createHolder() {
                return new BannerImageHolder();
            }
        }, data).setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (itemClickListener != null) {
                    // Reports the holder's adapter position at tap time minus one, so a row at
                    // position 3 reports 2. The banner page index is ignored.
                    itemClickListener.onItemClick(helper.getAdapterPosition() - 1);
                }
            }
        });
        banner.getViewPager().setPageTransformer(true, new FlipPageTransformer());
        // Looping is enabled only when thumb_2 is non-empty, which means the banner has two pages.
        if (TextUtils.isEmpty(item.thumb_2)) {
            banner.setCanLoop(false);
        } else {
            banner.setCanLoop(true);
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(int pisition);
    }
}
