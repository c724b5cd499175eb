/*
 * Search results list that mixes four row kinds: schools (type 1), teachers (2), classes (3) and
 * school classes (4). The constructor gives each kind its own layout. convert switches on the
 * holder's view type and passes the item to the matching bind method, which reads the matching
 * nested info object. Each bind method sends its clicks to the one OnSearchItemClickListener set
 * through setListener, along with the row's position at tap time; if no listener is set, taps are
 * ignored. Class rows also pick their title, intro and title typeface on every bind, based on the
 * system language and the school number.
 */
package com.beldavex.live.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.bean.MultipleSearchAllItem;
import com.beldavex.live.bean.MyBean.MessageBean;
import com.beldavex.live.widget.AvatarView;
import com.beldavex.live.widget.LoadUrlImageView;

import app.data.LanguageSwitcher;

import app.util.LocaleUtils;
import app.util.TypefaceHelper;

public class SearchAllAdapter extends BaseMultiItemQuickAdapter<MultipleSearchAllItem, BaseViewHolder> {

    public SearchAllAdapter() {
        // The adapter starts with no data. Each type number registered here must match the item
        // types the data carries, or convert has no bind method to pick.
        super(null);
        addItemType(1, R.layout.item_search_school);
        addItemType(2, R.layout.item_search_teacher);
        addItemType(3, R.layout.item_categorize_list);
        addItemType(4, R.layout.item_search_school_class);
    }

    @Override
    public void convert(final BaseViewHolder holder, MultipleSearchAllItem item) {
        // An unregistered type hits the default case and binds nothing.
        switch (holder.getItemViewType()) {
            case 3:
                bindClassItem(holder, item);
                break;
            case 1:
                bindSchoolItem(holder, item);
                break;
            case 4:
                bindSchoolClassItem(holder, item);
                break;
            case 2:
                bindTeacherItem(holder, item);
                break;
            default:
                break;
        }
    }

    public interface OnSearchItemClickListener {
        /**
         * On school click
         *
         * @param position   position
         * @param school school data
         */
        void onSchoolClick(int position, MultipleSearchAllItem.SchoolInfo school);

        /**
         * On school class info click
         *
         * @param position          position
         * @param schoolClassInfo class info
         */
        void onSchoolClassClick(int position, MultipleSearchAllItem.SchoolClassInfo schoolClassInfo);

        /**
         * On teacher click
         *
         * @param position    position
         * @param teacherInfo teacher info
         */
        void onTeacherClick(int position, MultipleSearchAllItem.TeacherInfo teacherInfo);

        /**
         * On class click
         *
         * @param position  position
         * @param classInfo class info
         */
        void onClassClick(int position, MultipleSearchAllItem.ClassInfo classInfo);

        /**
         * On class info click
         *
         * @param position  position
         * @param classInfo class info
         */
        void onClassInfoClick(int position, MultipleSearchAllItem.ClassInfo classInfo);

        /**
         * On test live click
         *
         * @param position  position
         * @param classInfo class info
         */
        void onTestLiveClick(int position, MultipleSearchAllItem.ClassInfo classInfo);
    }

    public OnSearchItemClickListener listener;

    /**
     * Sets listener.
     *
     * @param listener the listener
     */
    public void setListener(OnSearchItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Fills a class row. It sets the price, live or test badge, title, intro, font, description
     * and cover, then wires four click targets.
     */
    public final void bindClassItem(final BaseViewHolder holder, MultipleSearchAllItem item) {
        final MultipleSearchAllItem.ClassInfo classInfo = item.getClassInfo();
        // If the price type equals MessageBean.MONEY_DOLLAR, a "$" prefix is used; any other type
        // gets the yen sign. For example, an Android price "99" becomes "$99" or "¥99".
        String classPrice = MessageBean.MONEY_DOLLAR.equals(classInfo.getPriceType()) ? ("$" + classInfo.getAndroidPrice()) : ("\u00a5" + classInfo.getAndroidPrice());
        holder.setText(R.id.tv_class_class_cycle, classInfo.getClassIntro());
        // Both badges are reset on every bind: test shown and live hidden. This way a reused row
        // that last showed a live class goes back to the default, and only is_live "1" flips them.
        holder.getView(R.id.tv_home_class_test).setVisibility(View.VISIBLE);
        holder.getView(R.id.tv_home_class_live).setVisibility(View.GONE);

        // When is_live is null or empty, tv_title is chosen by the system language.
        if (!TextUtils.isEmpty(classInfo.getIs_live())) {
            // A live class always shows getTitle, whatever the language. Any other non-empty value
            // follows the same language rule as the empty case.
            if (classInfo.getIs_live().equals("1")) {
                holder.getView(R.id.tv_home_class_live).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_home_class_test).setVisibility(View.GONE);
                holder.setText(R.id.tv_title, classInfo.getTitle());
            } else {
                if (isEnglish()) {
                    holder.setText(R.id.tv_title, classInfo.getTitle());
                } else {
                    holder.setText(R.id.tv_title, classInfo.getTitleCh());
                }
            }
        } else {
            if (isEnglish()) {
                holder.setText(R.id.tv_title, classInfo.getTitle());
            } else {
                holder.setText(R.id.tv_title, classInfo.getTitleCh());
            }
        }

        // This replaces the intro set at the top of the method, so the intro shown is the English
        // one only when the system language is "en".
        if (isEnglish()) {
            holder.setText(R.id.tv_class_class_cycle, classInfo.getClassIntroEn());
        } else {
            holder.setText(R.id.tv_class_class_cycle, classInfo.getClassIntro());
        }

        // This runs before the typeface branch below, so that branch's setTypeface is the last
        // typeface set on the title.
        LanguageSwitcher.applyFont((TextView) holder.getView(R.id.tv_title));

        // The school number is compared as the string "212". The else branch has to reset the
        // typeface because holders are reused, and a row that once showed school 212 would
        // otherwise keep its font.
        if ("212".equals(classInfo.getSchoolNum())) {
            // school 212 uses a custom typeface
            Typeface mSangDangTypeface = TypefaceHelper.getSangDangTypeface(App.getInstance());
            ((TextView) holder.getView(R.id.tv_title)).setTypeface(mSangDangTypeface);
        } else {
            //恢复默认字体
            ((TextView) holder.getView(R.id.tv_title)).setTypeface(Typeface.DEFAULT);
        }
        holder.setText(R.id.tv_class_price, classPrice);
        holder.setText(R.id.tv_desc, classInfo.getClass_short_desc());

        ((LoadUrlImageView) holder.getView(R.id.iv_home_class_cover)).setImageLoadUrl(classInfo.getThumb());

        // There are four click targets: the test-live area, the info area, the sign-up text and
        // the price. Sign-up and price both report onClassClick.
        holder.getView(R.id.id_ll_test_live).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onTestLiveClick(holder.getLayoutPosition(), classInfo);
                }
            }
        });
        holder.getView(R.id.id_ll_info).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onClassInfoClick(holder.getLayoutPosition(), classInfo);
                }
            }
        });
        holder.getView(R.id.id_tv_sign_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClassClick(holder.getLayoutPosition(), classInfo);
                }
            }
        });
        holder.getView(R.id.tv_class_price).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClassClick(holder.getLayoutPosition(), classInfo);
                }
            }
        });

    }

    /**
     * Reads the system language on every call and returns true only for exactly "en". For example,
     * "zh" or a null result returns false, because "en".equals(null) is false.
     */
    public final boolean isEnglish() {
        String languageSet = LocaleUtils.getSystemLanguage(App.getInstance());
        if ("en".equals(languageSet)) {
            return true;
        }
        return false;
    }

    public final void bindSchoolItem(final BaseViewHolder holder, MultipleSearchAllItem item) {

        final MultipleSearchAllItem.SchoolInfo schoolInfo = item.getSchoolInfo();
        // The whole row is the click target. Apart from this, a school row sets only its logo.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSchoolClick(holder.getLayoutPosition(), schoolInfo);
                }
            }
        });
        ((LoadUrlImageView) holder.getView(R.id.iv_search_school_image)).setImageLoadUrl(schoolInfo.getInstitutionLogo());
    }

    public final void bindSchoolClassItem(final BaseViewHolder holder, MultipleSearchAllItem item) {

        final MultipleSearchAllItem.SchoolClassInfo schoolClassInfo = item.getSchoolClassInfo();
        // The whole row reports onSchoolClassClick. The row then shows the Chinese name,
        // institution, nickname, short description and logo.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSchoolClassClick(holder.getLayoutPosition(), schoolClassInfo);
                }
            }
        });
        holder.setText(R.id.tv_search_school_class_name_ch, schoolClassInfo.getNameCh());
        holder.setText(R.id.tv_search_school_class_institution_name, schoolClassInfo.getInstitutionName());
        holder.setText(R.id.tv_search_school_class_user_nicename, schoolClassInfo.getUserNicename());
        holder.setText(R.id.tv_search_school_class_short_desc, schoolClassInfo.getShortDesc());
        ((LoadUrlImageView) holder.getView(R.id.iv_search_school_class_image)).setImageLoadUrl(schoolClassInfo.getClassLogo());
    }

    public final void bindTeacherItem(final BaseViewHolder holder, MultipleSearchAllItem item) {
        final MultipleSearchAllItem.TeacherInfo teacherInfo = item.getTeacherInfo();
        // The whole row reports onTeacherClick. The row then shows only the nickname and avatar.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTeacherClick(holder.getLayoutPosition(), teacherInfo);
                }
            }
        });
        holder.setText(R.id.tv_search_teacher_name, teacherInfo.getUserNicename());
        ((AvatarView) holder.getView(R.id.iv_search_teacher_head)).setAvatarUrl(teacherInfo.getAvatarThumb());
    }
}
