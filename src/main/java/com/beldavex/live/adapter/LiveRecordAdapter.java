/*
 * Renders past live sessions: the start date, the length in minutes and seconds, the view count,
 * and a title and detail line whose content depends on how recently the session ended. The status
 * icon is set in order of precedence: type first, then is_link, then the upload state, each later
 * step overwriting the earlier one. Rows that ended within the last ten minutes show a compiling
 * state with no click targets, while older rows become clickable.
 */
package com.beldavex.live.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ichinese.live.R;
import com.beldavex.live.bean.LiveJson;

import androidx.annotation.NonNull;

import app.data.LanguageSwitcher;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import app.util.UiUtils;

public class LiveRecordAdapter extends BaseQuickAdapter<LiveJson, BaseViewHolder> {

    public LiveRecordAdapter(@NonNull List<LiveJson> data) {
        super(R.layout.item_live_record, data);
    }

    @Override
    public void convert(BaseViewHolder helper, LiveJson bean) {
        String is_link = bean.is_link;
        String type = bean.type;
        // show_begin and endtime hold epoch seconds as numeric strings and are scaled to
        // milliseconds here; a non-numeric value makes Long.parseLong throw.
        DateTime startTime = new DateTime(Long.parseLong(bean.show_begin) * 1000);
        DateTime endTime = new DateTime(Long.parseLong(bean.endtime) * 1000);
        Duration duration = new Duration(startTime, endTime);

        String showBegin = startTime.toString("yyyy-MM-dd HH:mm");
        long durationStandardSeconds = duration.getStandardSeconds();
        // The length is split without padding, e.g. 125 seconds gives "2" and "5".
        String minutes = String.valueOf(durationStandardSeconds / 60);
        String second = String.valueOf(durationStandardSeconds % 60);
        String title = bean.title;
        String nums = bean.nums;

        switch (type) {
            case "0":
                helper.setImageResource(R.id.iv_liveR_link_type, R.drawable.liverecord_open);
                break;
            case "1":
                helper.setImageResource(R.id.iv_liveR_link_type, R.drawable.liverecord_npv);
                break;
        }
        switch (is_link) {
            case "1":
                // A linked session overrides the type icon set just above.
                helper.setImageResource(R.id.iv_liveR_link_type, R.drawable.liverecord_linked);
                break;
        }
        DateTime now = new DateTime(System.currentTimeMillis());
        // Measured from the end time to now. An end time in the future gives a negative value,
        // which also falls into the ten-minute branch.
        Duration durationRecord = new Duration(endTime, now);
        long durationRecordStandardMinutes = durationRecord.getStandardMinutes();
        // Cleared up front because only the isJustGoLive "0" branch writes the English line, so
        // reused rows would otherwise keep old text.
        helper.setText(R.id.tv_liveR_details_en, "");

        if (durationRecordStandardMinutes <= 10) {//如果距离结束时间不超过 10分钟
            helper.setText(R.id.tv_liveR_course, UiUtils.getString(R.string.Compiling_in_progress))
                    .setText(R.id.tv_liveR_details, UiUtils.getString(R.string.Reading_in));
            helper.setImageResource(R.id.iv_liveR_link_type, R.drawable.liverecord_uploading);
        } else {
            if ("0".equals(bean.isJustGoLive)) {
                helper.setText(R.id.tv_liveR_course, title).
                        setText(R.id.tv_liveR_details, bean.toc_name_ch).
                        setText(R.id.tv_liveR_details_en, bean.toc_name_en);

            } else {
                // Any isJustGoLive value other than "0" shows a fixed label and makes the title
                // tappable.
                helper.setText(R.id.tv_liveR_course, title).
                        setText(R.id.tv_liveR_details, UiUtils.getString(R.string.just_go_live_for));
                helper.addOnClickListener(R.id.tv_liveR_course);

            }
            helper.addOnClickListener(R.id.iv_liveR_link_type);
        }

        LanguageSwitcher.applyFont((TextView) helper.getView(R.id.tv_liveR_course));
        LanguageSwitcher.applyFont((TextView) helper.getView(R.id.tv_liveR_details));

        helper.setText(R.id.tv_liveR_date, showBegin).
                setText(R.id.tv_liveR_min, minutes).
                setText(R.id.tv_liveR_second, second).
                setText(R.id.tv_liveR_viewed, nums);

    }
}
