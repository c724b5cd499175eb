/*
 * Binds each message row: a date header, an action label chosen by the message type, a title, a
 * description and a topic line whose colour follows the status. convert builds the header from the
 * message's timestamp in seconds, bolding "today" or "yesterday", or the day part of a day/month
 * date. Whether a row shows its header is decided the first time its position is bound, by
 * comparing its day with oldDate, and that choice is then cached in showTime so later rebinds
 * reuse it. Both fields are shared by all binds, so the result depends on the order in which rows
 * are first bound.
 */
package com.beldavex.live.ui.fragment.message;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ichinese.live.R;
import com.beldavex.live.bean.MessageBean;

import androidx.annotation.Nullable;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.DateUtils;
import app.util.UiUtils;

public class MessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {

    /**
     * Formatted day of the last row that was given a visible header; it is compared against each
     * position that has no cached decision yet.
     */
    public String oldDate = "";

    // 位置 -> 0: 隐藏日期, 1: 显示日期
    public Map<Integer, Integer> showTime = new HashMap<>();

    public MessageAdapter(@LayoutRes int layoutResId, @Nullable List<MessageBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MessageBean item) {
        // item.time is in seconds; today and yesterday get a localized bold label, and any other
        // day falls through to the day/month format.
        Date date = DateUtils.parseSecondsToDate(item.time);
        boolean today = DateUtils.isToday(date);
        boolean yesterday = DateUtils.isYesterday(date);

        TextView tvtime = helper.getView(R.id.tv_time);
        View v1 = helper.getView(R.id.v1_message);
        View v2 = helper.getView(R.id.v2_message);

        SpannableString spanTxt = null;
        String text = "";

        if (today) {
            text = UiUtils.getString(R.string.today);
            spanTxt = new SpannableString(text);
            spanTxt.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (yesterday) {
            text = UiUtils.getString(R.string.yestday);
            spanTxt = new SpannableString(text);
            spanTxt.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            text = DateUtils.formatDayMonth(date);
            spanTxt = new SpannableString(text);
            // Everything up to and including the first slash is bold and the rest is drawn at half
            // size; for "12/05" that gives a bold "12/" followed by a small "05".
            int indexOf = text.indexOf("/");
            spanTxt.setSpan(new StyleSpan(Typeface.BOLD), 0, indexOf + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanTxt.setSpan(new RelativeSizeSpan(.5f), indexOf + 1, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        tvtime.setText(spanTxt);
        UiUtils.setBold(tvtime, true);

        // A position bound before keeps its earlier choice, so scrolling back does not flip its
        // header even though oldDate has moved on.
        if (showTime.containsKey(helper.getAdapterPosition())) {
            int val = showTime.get(helper.getAdapterPosition());
            if (val == 0) {
                // INVISIBLE keeps the header's space, and v2 replaces v1 as the separator for rows
                // that continue the same day.
                tvtime.setVisibility(View.INVISIBLE);
                v1.setVisibility(View.GONE);
                v2.setVisibility(View.VISIBLE);
            } else {
                tvtime.setVisibility(View.VISIBLE);
                v1.setVisibility(View.VISIBLE);
                v2.setVisibility(View.GONE);
            }
        } else {
            // First bind of this position: if rows are first bound in the order 0, 1, 2 with days
            // D1, D1, D2, position 0 stores 1 and sets oldDate to D1, position 1 matches and
            // stores 0, and position 2 differs and stores 1.
            String date0 = DateUtils.formatDate(date);
            if (oldDate.equals(date0)) {
                showTime.put(helper.getAdapterPosition(), 0);
                tvtime.setVisibility(View.INVISIBLE);
                v1.setVisibility(View.GONE);
                v2.setVisibility(View.VISIBLE);
            } else {
                showTime.put(helper.getAdapterPosition(), 1);
                oldDate = date0;
                tvtime.setVisibility(View.VISIBLE);
                v1.setVisibility(View.VISIBLE);
                v2.setVisibility(View.GONE);
            }
        }

        // type and detail_type are compared as strings; type "1" with "0" and type "3" with "0" or
        // "1" get select_info, type "2" with "0" or "1" gets go_to_study, and any other pair
        // leaves tv_go_to_msg untouched in this bind.
        if ("1".equals(item.type)) {
            if ("0".equals(item.detail_type)) {
                helper.setText(R.id.tv_go_to_msg, UiUtils.getString(R.string.select_info));
            }
        } else if ("2".equals(item.type)) {
            if ("0".equals(item.detail_type)) {
                helper.setText(R.id.tv_go_to_msg, UiUtils.getString(R.string.go_to_study));
            } else if ("1".equals(item.detail_type)) {
                helper.setText(R.id.tv_go_to_msg, UiUtils.getString(R.string.go_to_study));
            }
        } else if ("3".equals(item.type)) {
            if ("0".equals(item.detail_type)) {
                helper.setText(R.id.tv_go_to_msg, UiUtils.getString(R.string.select_info));
            } else if ("1".equals(item.detail_type)) {
                helper.setText(R.id.tv_go_to_msg, UiUtils.getString(R.string.select_info));
            }
        }
        UiUtils.setBold(helper.getView(R.id.tv_item_title), true);
        TextView tv_msg_info = helper.getView(R.id.tv_msg_info);
        // Visibility is reset first because row views are recycled and an earlier bind may have
        // hidden this view; item.data must be non-null here.
        tv_msg_info.setVisibility(View.VISIBLE);
        String info = "";
        // Shows whichever topic name is present, or both joined by one space ("A" and "B" give "A
        // B"), and hides the line when both are empty.
        if (TextUtils.isEmpty(item.data.topic_name_en) && TextUtils.isEmpty(item.data.topic_name_ch)) {
            tv_msg_info.setVisibility(View.GONE);
            info = "";
        } else if (TextUtils.isEmpty(item.data.topic_name_en) && !TextUtils.isEmpty(item.data.topic_name_ch)) {
            info = item.data.topic_name_ch;
        } else if (TextUtils.isEmpty(item.data.topic_name_ch) && !TextUtils.isEmpty(item.data.topic_name_en)) {
            info = item.data.topic_name_en;
        } else {
            info = item.data.topic_name_en + " " + item.data.topic_name_ch;
        }

        tv_msg_info.setText(info);
        helper.setText(R.id.tv_item_title, item.head)
                .setText(R.id.tv_info_msg, item.desc);

        // A status of "0" colours the topic line with the main colour; every other value, null
        // included, uses black.
        if ("0".equals(item.status)) {
            tv_msg_info.setTextColor(UiUtils.getColor(R.color.maincolor));
        } else {
            tv_msg_info.setTextColor(UiUtils.getColor(R.color.black));
        }
    }
}
