/*
 * Binds followed hosts to a single-layout list. Each row loads the avatar into the background
 * image and shows the nickname above a location that joins province and city with one space, e.g.
 * "Zhejiang Hangzhou".
 */
package com.beldavex.live.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ichinese.live.R;
import com.beldavex.live.bean.LiveJson;

import androidx.annotation.NonNull;

import java.util.List;

import app.util.CountdownUtils;

public class FollowAdapter extends BaseQuickAdapter<LiveJson, BaseViewHolder> {

    public FollowAdapter(@NonNull List<LiveJson> data) {
        super(R.layout.item_index_follow, data);
    }

    @Override
    public void convert(BaseViewHolder helper, LiveJson item) {

        // mContext comes from the base adapter and is handed to the image loader.
        ImageView image = helper.getView(R.id.iv_news_bg);
        CountdownUtils.loadImage(mContext, image, item.avatar, 0);
        helper.setText(R.id.tv_index_follow_name, item.user_nicename).
                setText(R.id.tv_index_follow_local, item.province + " " + item.city);

    }
}
