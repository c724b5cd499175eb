/*
 * Binds a multi-type list of course rows for a category screen. Only view type 1 is filled with
 * data; types 2 and 3 show their layouts as inflated. For each type-1 row, convertLiveItem does
 * five things: it picks title and intro text by system language, builds a price string from the
 * price type, sets the title typeface and loads the cover image. It then wires four tap targets to
 * one optional listener, passing the row's LiveJson and its layout position at tap time.
 */
package com.beldavex.live.now.ui.home.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.bean.LiveJson;
import com.beldavex.live.bean.MyBean.MessageBean;
import com.beldavex.live.now.ui.entity.MultipleCategorizeEntity;
import com.beldavex.live.widget.LoadUrlImageView;

import app.data.LanguageSwitcher;
import app.util.LocaleUtils;
import app.util.TypefaceHelper;

public class CategorizeListAdapter extends BaseMultiItemQuickAdapter<MultipleCategorizeEntity, BaseViewHolder> {


    /**
     * Read only inside the click handlers, so a listener set after rows are bound still receives
     * taps; while null, taps are ignored.
     */
    public CategorizeClickListener listener;

    /**
     * Starts with no data (null list); each entity's item type (1, 2 or 3) selects which layout is
     * inflated for its row.
     */
    public CategorizeListAdapter() {
        super(null);
        addItemType(1, R.layout.item_categorize_list);
        addItemType(2, R.layout.item_class_type);
        addItemType(3, R.layout.item_empty_class);
    }

    @Override
    public void convert(BaseViewHolder holder, MultipleCategorizeEntity item) {
        // Types 2 and 3 need no per-item binding, so only type 1 rows are converted.
        if (holder.getItemViewType() == 1) {
            convertLiveItem(holder, item);
        }
    }

    /**
     * True only when LocaleUtils reports exactly "en"; any other result makes rows use the
     * title_ch and class_intro fields.
     */
    public final boolean isEnglish() {
        if ("en".equals(LocaleUtils.getSystemLanguage(App.getInstance()))) {
            return true;
        }
        return false;
    }
    public void setListener(CategorizeClickListener listener) {
        this.listener = listener;
    }


    public final void convertLiveItem(BaseViewHolder holder, MultipleCategorizeEntity item) {
        final LiveJson liveJson;
        liveJson = item.getLiveJson();
        // Dollar sign when price_type matches MONEY_DOLLAR, otherwise U+00A5; for android_price
        // "99" this gives "$99" or "¥99".
        String price = MessageBean.MONEY_DOLLAR.equals(liveJson.price_type) ? "$" + liveJson.android_price : "\u00a5" + liveJson.android_price;
        holder.setText(R.id.tv_class_class_cycle, liveJson.class_intro);
        // Resets to the non-live badge on every bind, so a recycled holder does not keep the live
        // badge from an earlier row.
        holder.getView(R.id.tv_home_class_test).setVisibility(View.VISIBLE);
        holder.getView(R.id.tv_home_class_live).setVisibility(View.GONE);
        // A live row (is_live "1") always shows title and swaps badges. For any other value,
        // including null or empty, the title follows isEnglish.
        if (!TextUtils.isEmpty(liveJson.is_live)) {
            if (liveJson.is_live.equals("1")) {
                holder.getView(R.id.tv_home_class_live).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_home_class_test).setVisibility(View.GONE);
                holder.setText(R.id.tv_title, liveJson.title);
            } else {
                if (isEnglish()) {
                    holder.setText(R.id.tv_title, liveJson.title);
                } else {
                    holder.setText(R.id.tv_title, liveJson.title_ch);
                }
            }
        } else if (isEnglish()) {
            holder.setText(R.id.tv_title, liveJson.title);
        } else {
            holder.setText(R.id.tv_title, liveJson.title_ch);
        }
        if (isEnglish()) {
            holder.setText(R.id.tv_class_class_cycle, liveJson.class_intro_en);
        } else {
            holder.setText(R.id.tv_class_class_cycle, liveJson.class_intro);
        }
        LanguageSwitcher.applyFont((TextView) holder.getView(R.id.tv_title));
        String schoolNum = liveJson.schoolNum;
        // Only schoolNum "212" gets the TypefaceHelper typeface; comparing from the literal means
        // a null schoolNum takes the default branch. The else branch sets the default explicitly
        // so recycled rows drop the special font.
        if("212".equals(schoolNum)){
            Typeface typeface = TypefaceHelper.getSangDangTypeface(App.getInstance());
            ((TextView) holder.getView(R.id.tv_title)).setTypeface(typeface);
        }else{
            ((TextView) holder.getView(R.id.tv_title)).setTypeface(Typeface.DEFAULT);//设置为默认字体
        }
        holder.setText(R.id.tv_class_price, price);
        holder.setText(R.id.tv_desc, liveJson.class_short_desc);
        final LoadUrlImageView loadUrlImageView = (LoadUrlImageView) holder.getView(R.id.iv_home_class_cover);
        loadUrlImageView.setImageLoadUrl(liveJson.thumb);
        // Listeners are rebuilt on each bind and capture this row's liveJson; the position is read
        // from the holder when tapped.
        holder.getView(R.id.id_ll_test_live).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTestLiveClick(liveJson, holder.getLayoutPosition());
                }
            }
        });
        holder.getView(R.id.id_ll_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onInfoClick(liveJson, holder.getLayoutPosition());
                }
            }
        });
        holder.getView(R.id.id_tv_sign_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSignUpClick(liveJson, holder.getLayoutPosition());
                }
            }
        });
        // Tapping the price sends the same sign-up callback as the sign-up button.
        holder.getView(R.id.tv_class_price).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSignUpClick(liveJson, holder.getLayoutPosition());
                }
            }
        });
        MessageBean.IS_PAY.equals(liveJson.is_pay);
    }


    /**
     * Row action callbacks; position is the holder's layout position at the moment of the tap.
     */
    public interface CategorizeClickListener {
        void onTestLiveClick(LiveJson liveJson, int position);

        void onInfoClick(LiveJson liveJson, int position);

        void onSignUpClick(LiveJson liveJson, int position);
    }
}
