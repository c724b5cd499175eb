/*
 * Binds a multi-type list of card items, choosing one of four layouts by item type: up to three
 * single characters with translations, a row of phrases, one example sentence, or one picture. The
 * adapter fills only the views of the chosen layout. Taps are passed on through two optional
 * listeners set after construction: the sentence row reports its sound icon and an audio URL, and
 * the picture reports its final URL.
 */
package com.beldavex.live.ui.live.barrage;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ichinese.live.R;
import com.beldavex.live.bean.MyBean.expand.AudioCardsRecorderBean;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

import callback.BarrageCardItem;

import logger.Logger;

import app.util.CountdownUtils;
import app.util.TypefaceHelper;
import app.util.UiUtils;

public class BarrageCardCnAdapter extends BaseMultiItemQuickAdapter<BarrageCardItem, BaseViewHolder> {
    /**
     * Optional; when null, picture taps do nothing.
     */
    public PicClickListener picListener;
    /**
     * Optional; when null, sentence taps do nothing.
     */
    public SoundClickListener soundListener;
    /**
     * Used to build phrase TextViews, load drawables and typefaces, and load images.
     */
    public Context context;

    /**
     * Each addItemType call maps a view-type number to the layout that convert fills for it; these
     * four numbers are the only cases convert handles.
     */
    public BarrageCardCnAdapter(Context context, List<BarrageCardItem> data) {
        super(data);
        this.context=context;
        addItemType(10, R.layout.item_barr_card_tran_cn_word);
        addItemType(11, R.layout.item_barr_card_tran_cn_phrases);
        addItemType(12, R.layout.item_barr_card_sent_cn);
        addItemType(13, R.layout.item_barr_card_pic);

    }

    @Override
    public void convert(BaseViewHolder helper, BarrageCardItem item) {

        // The view type comes from the item's type through the mapping set in the constructor; an
        // unmapped type matches no case and the row is left as inflated.
        int itemViewType = helper.getItemViewType();
        switch (itemViewType) {
            //一个单字---翻译-去组词
            case 10:
                Logger.info("字词卡----多布局之----一个单字去组词");
                AudioCardsRecorderBean.ContentBean content = item.content;
                // Each of the three slots is shown or hidden on every bind because holders are
                // recycled; without the GONE branch, an item with fewer words would still show the
                // words of an earlier item.
                if (!TextUtils.isEmpty(content.word1)) {
                    helper.getView(R.id.ll_cardcn_item_tran_content1).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_card_item_trancn1, content.word1)
                            .setText(R.id.tv_cardcn_item_tranen1, content.word1Tran);
                } else {
                    helper.getView(R.id.ll_cardcn_item_tran_content1).setVisibility(View.GONE);
                }
                // Slots 2 and 3 also toggle their separator view, so no separator is left visible
                // in front of a hidden slot.
                if (!TextUtils.isEmpty(content.word2)) {
                    helper.getView(R.id.view_item_tran2).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ll_cardcn_item_tran_content2).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_card_item_trancn2, content.word2)
                            .setText(R.id.tv_cardcn_item_tranen2, content.word2Tran);
                } else {
                    helper.getView(R.id.view_item_tran2).setVisibility(View.GONE);
                    helper.getView(R.id.ll_cardcn_item_tran_content2).setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(content.word3)) {
                    helper.getView(R.id.view_item_tran3).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ll_cardcn_item_tran_content3).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_card_item_trancn3, content.word3)
                            .setText(R.id.tv_cardcn_item_tranen3, content.word3Tran);
                } else {
                    helper.getView(R.id.view_item_tran3).setVisibility(View.GONE);
                    helper.getView(R.id.ll_cardcn_item_tran_content3).setVisibility(View.GONE);
                }
                break;
            //一个词语---多项词语-去翻译
            case 11:
                Logger.info("字词卡----多布局之----单个词语去翻译");
                LinearLayout wordContent = helper.getView(R.id.ll_tran_phrases_content);
                // Recycled holders keep the TextViews added on earlier binds, so they are cleared
                // first or phrases would pile up.
                wordContent.removeAllViews();
                String[] phrases = item.phrases;
                // Empty entries are skipped, but the divider test uses the array index, so whether
                // a phrase gets a divider depends on its position in the array.
                for (int i = 0; i < item.phrases.length; i++) {
                    if (!TextUtils.isEmpty(phrases[i])) {
                        String s = phrases[i];
                        // Drops everything up to the first dot, e.g. "1.学习" becomes "学习"; a phrase
                        // with no dot is shown unchanged.
                        if (phrases[i].contains(".")) {
                            s = StringUtils.substringAfter(phrases[i], ".");
                        }

                        TextView textView = new TextView(context);
                        // Each phrase except index 0 gets a 12dp left margin and a divider
                        // drawable on its left, padded 12dp from the text.
                        if (i != 0) {
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            lp.setMargins(UiUtils.dpToPx(12), 0, 0, 0);
                            textView.setLayoutParams(lp);
                            textView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.shape_barr_card_divider), null, null, null);
                            textView.setCompoundDrawablePadding(UiUtils.dpToPx(12));

                        }
                        textView.setTextSize(14);
                        textView.setTypeface(TypefaceHelper.getYaheiTypeface(context));
                        textView.setTextColor(UiUtils.getColor(R.color.mainTextcolor));
                        textView.setText(s);
                        wordContent.addView(textView);
                    }
                }

                break;
            //一个例句---一个例句
            case 12:
                Logger.info("字词卡----多布局之----例句");
                final View dividerView = helper.getView(R.id.view_card_item_divider);
                ImageView soundIcon = helper.getView(R.id.iv_card_item_sentSound_cn);
                LinearLayout sentenceContent = helper.getView(R.id.ll_card_item_sent_content);
                // showDivider is set per item, so the divider is shown or hidden on every bind and
                // never kept from a recycled row.
                dividerView.setVisibility(item.showDivider ? View.VISIBLE : View.GONE);
                helper.setText(R.id.tv_card_item_sent_cn, item.sentence)
                        .setText(R.id.tv_card_item_sentTran_cn, item.sentenceTran);
                // The listener is replaced on each bind, so the click reads the sentence of the
                // item bound now, not of an earlier one.
                sentenceContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (soundListener != null) {
                            // Passes the sound icon together with a text-to-speech URL that ends
                            // in the encoded sentence.
                            soundListener.onSoundClick(soundIcon, "http://www.lessons.example/api/audio/textToPlay?text=" + Uri.encode(item.sentence));
                        }
                    }
                });

                break;
            //一个图片---一个图片
            case 13:
                Logger.info("字词卡----多布局之----图片");
                ImageView imageView = helper.getView(R.id.iv_card_item_pic);
                // relative picture paths are prefixed with the upload host
                if (!TextUtils.isEmpty(item.picUrl)) {
                    // Applies only when the URL lacks the upload host and does not start with
                    // "http", e.g. "/a.png" gets the host in front. The result is written back
                    // into the item, so a later bind sees the host and leaves it unchanged.
                    if (!item.picUrl.contains("upload.lessons.example") && !item.picUrl.substring(0, 4).equals("http"))
                        item.picUrl = "http://upload.lessons.example" + item.picUrl;
                }

                // Called even when picUrl is empty, passing the default picture drawable along
                // with the URL.
                CountdownUtils.loadImage(context, imageView, item.picUrl, R.drawable.default_pic);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (picListener != null) {
                            // Reports the URL after the host prefix above has been applied.
                            picListener.onPicClick(item.picUrl);
                        }
                    }
                });
                break;

        }
    }

    /**
     * Can be called after binding, because click handlers read the field when a tap happens.
     */
    public void setPicListener(PicClickListener picListener) {
        this.picListener = picListener;
    }

    public void setSoundListener(SoundClickListener soundListener) {
        this.soundListener = soundListener;
    }



    /**
     * The icon is passed so the listener can update the icon that was tapped while the audio at
     * the URL plays.
     */
    public interface SoundClickListener {
         void onSoundClick(ImageView iv, String url);
    }
    /**
     * Receives the full picture URL of the tapped card.
     */
    public interface PicClickListener {
         void onPicClick(String url);
    }
}
