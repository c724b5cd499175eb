/*
 * Feeds a RecyclerView with English card entries of three kinds: a title with a row of words, an
 * example sentence that can be played, and a picture. Each item's view type picks one of three
 * layouts registered in the constructor, and convert fills the recycled holder for that type.
 * Sound and image clicks are not handled here. They are passed to optional listeners set through
 * the setters and read when the click happens, so setting them after binding still takes effect.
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

import java.util.List;

import app.util.CountdownUtils;
import app.util.Logger;
import app.util.TypefaceHelper;
import app.util.UiUtils;
import callback.BarrageCardItem2;

public class BarrageCardEnAdapter extends BaseMultiItemQuickAdapter<BarrageCardItem2, BaseViewHolder> {

    /**
     * The integers 1, 2 and 3 must match the types the items report and the case labels in
     * convert. A type without a registered layout has no branch below.
     */
    public BarrageCardEnAdapter(Context context, List<BarrageCardItem2> data) {
        super(data);
        this.context = context;
        addItemType(1, R.layout.item_barr_card_tran_en);
        addItemType(2, R.layout.item_barr_card_sent_en);
        addItemType(3, R.layout.item_barr_card_pic);
    }

    /**
     * Runs on every bind of a possibly recycled holder, so each branch must overwrite whatever
     * state a previous item left in its views.
     */
    @Override
    public void convert(BaseViewHolder helper, final BarrageCardItem2 item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_card_item_trans1, item.title);
                LinearLayout llTrans = helper.getView(R.id.ll_tran_content);
                // A recycled holder still has the word views from its previous item, so they are
                // cleared before new ones are added.
                llTrans.removeAllViews();
                // One TextView is built per word, with a 12dp left margin, a divider drawable on
                // its left and 12dp between them. For example, two words give two views laid out
                // in a row after the title.
                for (String s : item.words) {
                    TextView textView = new TextView(context);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(UiUtils.dpToPx(12), 0, 0, 0);
                    textView.setLayoutParams(lp);
                    textView.setCompoundDrawablesWithIntrinsicBounds(context.getResources()
                                    .getDrawable(R.drawable.shape_barr_card_divider), null,
                            null, null);
                    textView.setCompoundDrawablePadding(UiUtils.dpToPx(12));
                    textView.setTextSize(14);
                    textView.setTypeface(TypefaceHelper.getYaheiTypeface(context));
                    textView.setTextColor(UiUtils.getColor(R.color.livedia_card_textcolor2));
                    textView.setText(s);
                    llTrans.addView(textView);
                }
                break;
            case 2:
                // Whether this sentence row shows its divider is decided per item.
                helper.getView(R.id.view_card_item_divider).setVisibility(item.showDivider ? View.VISIBLE : View.GONE);
                final ImageView soundView = helper.getView(R.id.iv_card_item_sentSound);
                LinearLayout linearLayout = helper.getView(R.id.ll_card_item_sent_content);
                TextView tv_card_item_sent = helper.getView(R.id.tv_card_item_sent);
                // The full sentence is shown with the keyword highlighted by UiUtils.
                UiUtils.highlightKeyword(item.sentence, item.keyword, tv_card_item_sent);
                helper.setText(R.id.tv_card_item_sentTran, item.translation);
                // The listener reads soundClickListener only when clicked, so a null listener
                // simply ignores the tap.
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (null != soundClickListener) {
                            // Uri.encode percent-encodes the sentence so it fits as a query value.
                            // For example, a space becomes %20.
                            soundClickListener.onSoundClick(soundView, "http://www.app-domain.example/api/audio/textToPlay?text="
                                    + Uri.encode(item.sentence));
                        }
                    }
                });
                break;
            case 3:
                ImageView imageView = helper.getView(R.id.iv_card_item_pic);
                // Relative image paths are prefixed with the upload host
                if (!TextUtils.isEmpty(item.imagePath)) {
                    // The rewrite is stored back into the item, so the next bind sees a path that
                    // already contains the host and is not prefixed again. Paths starting with
                    // "http", which includes https, are left as they are. For example, /pic/1.jpg
                    // gets the upload host put in front of it.
                    if (!item.imagePath.contains("upload.app-domain.example") && !item.imagePath.substring(0, 4).equals("http")) {
                        item.imagePath = "http://upload.app-domain.example" + item.imagePath;
                    }
                }
                Logger.logObject("item.imagePath", item.imagePath);

                // Loads the possibly rewritten path into the view, passing default_pic as the
                // drawable resource.
                CountdownUtils.loadImage(context, imageView, item.imagePath, R.drawable.default_pic);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (null != imageClickListener) {
                            // Reports the same path that was loaded, including any host prefix
                            // added above.
                            imageClickListener.onImageClick(item.imagePath);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Can be called at any time, since clicks read the field rather than a copy made at bind time.
     */
    public void setSoundClickListener(OnSoundClickListener soundClickListener) {
        this.soundClickListener = soundClickListener;
    }

    public OnSoundClickListener soundClickListener;

    public interface OnSoundClickListener {
        void onSoundClick(ImageView imageView, String url);
    }

    /**
     * Same timing as the sound listener, and a null listener leaves image taps unhandled.
     */
    public void setImageClickListener(OnImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public OnImageClickListener imageClickListener;

    public interface OnImageClickListener {
        void onImageClick(String imagePath);
    }

    /**
     * Used to build and style the word views in type 1 and to load images in type 3.
     */
    public Context context;
}
