/*
 * Binds each followed-teacher row: avatar, bold nickname, school short name and signature. The
 * school and signature lines are hidden when their text is empty. The attention control is drawn
 * from the emporary flag, with a one-shot focus position that makes the row just toggled by the
 * host use setAttention2 once.
 */
package com.beldavex.live.ui.fragment.attention;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ichinese.live.R;
import com.beldavex.live.bean.AttentionTeachBean;
import com.beldavex.live.widget.AvatarView;

import java.util.List;

import app.util.UiUtils;

public class AttentionTeacherAdapter extends BaseQuickAdapter<AttentionTeachBean, BaseViewHolder> {
    /**
     * Adapter position to draw with setAttention2 on its next bind; -1 means none, and convert
     * resets it after use.
     */
    public int focusPosition = -1;

    public AttentionTeacherAdapter(@LayoutRes int layoutResId, @Nullable List<AttentionTeachBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, AttentionTeachBean item) {
        AvatarView ivAvatar = helper.getView(R.id.iv_avatar);
        ivAvatar.setAvatarUrl(item.avatar);
        helper
                .setText(R.id.tv_user_name, item.user_nicename)
                .setText(R.id.tv_user_school, item.short_name)
                .setText(R.id.tv_user_edit, item.signature);
        TextView tvName = helper.getView(R.id.tv_user_name);
        TextView tvSchool = helper.getView(R.id.tv_user_school);
        TextView tvSignature = helper.getView(R.id.tv_user_edit);
        UiUtils.setBold(tvName, true);

        // Visibility is set in both branches because rows are recycled; a line hidden for one
        // teacher would otherwise stay hidden for the next. Null and empty text both count as
        // empty.
        if (TextUtils.isEmpty(item.short_name)) {
            tvSchool.setVisibility(View.GONE);
        } else {
            tvSchool.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(item.signature)) {
            tvSignature.setVisibility(View.GONE);
        } else {
            tvSignature.setVisibility(View.VISIBLE);
        }

        AttentionView avAttention = helper.getView(R.id.av_attention);
        // emporary other than 1 passes true to the control; exactly 1 passes false. A matching
        // focus position picks setAttention2 and is then cleared.
        if (item.emporary != 1) {
            if (focusPosition == helper.getAdapterPosition()) {
                avAttention.setAttention2(true);
                focusPosition = -1;
            } else {
                avAttention.setAttention(true);
            }
        } else {
            if (focusPosition == helper.getAdapterPosition()) {
                avAttention.setAttention2(false);
                focusPosition = -1;
            } else {
                avAttention.setAttention(false);
            }
        }
        // Routes taps on the control to the adapter's item-child click listener.
        helper.addOnClickListener(R.id.av_attention);
    }

    /**
     * Set before resetting the data, so the rebind that follows can read the marker.
     */
    public void setFocusPosition(int position) {
        this.focusPosition = position;
    }
}
