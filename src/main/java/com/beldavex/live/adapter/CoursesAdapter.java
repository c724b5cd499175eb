/*
 * Renders a sectioned course list: convertHead fills header rows with a title and an optional
 * divider, and convert fills course rows from the ClassBean in each entry. A course row shows the
 * teacher name, location, a lecture or live label, an optional title line and a banner of one or
 * two thumbnails. Tapping a banner page opens the class detail, and tapping the intro icon opens
 * the class introduction, both through ClassJumper.
 */
package com.beldavex.live.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ichinese.live.R;
import com.beldavex.live.bean.ClassBean;
import com.beldavex.live.bean.MyBean.CoursesBean;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import app.widget.BannerImageHolder;
import app.util.FlipPageTransformer;
import app.util.ClassJumper;
import app.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class CoursesAdapter extends BaseSectionQuickAdapter<CoursesBean, BaseViewHolder> {

    public CoursesAdapter(int layoutResId, int sectionHeadResId, List<CoursesBean> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CoursesBean item) {
        // Declared final so the click callbacks below can capture it.
        final ClassBean classBean = item.t;

        // The label reads Lecture when is_live is exactly "0" and live otherwise.
        helper.setText(R.id.tv_live_nick, classBean.user_nicename).
                setText(R.id.tv_live_local, classBean.province + " " + classBean.city).
                setText(R.id.tv_hot_live, UiUtils.getString("0".equals(classBean.is_live) ? R.string.Lecture : R.string.live));
        TextView tv = helper.getView(R.id.tv_hot_room_title);
        ImageView iv = helper.getView(R.id.iv_hot_intro);
        // An empty or null name hides the title line and clears it. Otherwise name and name_ch are
        // joined by two spaces, e.g. "Hello  你好".
        if (!TextUtils.isEmpty(classBean.name)) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(classBean.name + "  " + classBean.name_ch);
        } else {
            tv.setVisibility(View.GONE);
            tv.setText("");
        }
        ConvenientBanner banner = helper.getView(R.id.banner_hot);
        // The banner always gets class_thumb and adds class_thumb_2 only when it is non-empty,
        // giving one or two pages.
        List data = new ArrayList();
        data.add(classBean.class_thumb);
        if (!TextUtils.isEmpty(classBean.class_thumb_2)) {
            data.add(classBean.class_thumb_2);
        }
        banner.setPages(new CBViewHolderCreator<BannerImageHolder>() {
            @Override
            public BannerImageHolder createHolder() {
                return new BannerImageHolder();
            }
        }, data).setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ClassJumper.openClassDetail(mContext, classBean, 400);
            }
        });
        // The true argument makes the pager draw its pages in reverse order while the flip
        // transformer runs.
        banner.getViewPager().setPageTransformer(true, new FlipPageTransformer());
        if (TextUtils.isEmpty(classBean.class_thumb_2)) {
            banner.setCanLoop(false);
        } else {
            banner.setCanLoop(true);
        }

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClassJumper.openClassIntro(mContext, classBean.class_intro, 400);
            }
        });
    }

    @Override
    public void convertHead(BaseViewHolder helper, CoursesBean item) {
        helper.setText(R.id.tv_cource_name_pre, item.header);
        helper.setVisible(R.id.view_course, item.isLineShow());
    }
}
