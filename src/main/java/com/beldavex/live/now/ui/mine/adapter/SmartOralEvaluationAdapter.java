/*
 * Renders the rows of an oral evaluation screen. Each row shows prompt text, an image, the
 * fluency, completion and accuracy of a recording result, a score badge over the user's avatar,
 * and two animated buttons for recording and playing back audio. convert does the full bind.
 * onBindViewHolder with payloads re-applies only the score texts and animation states, and the
 * scores are skipped when the stored payload equals PAYLOAD_ANIMATION. updateItemWithPayload
 * stores that payload in a field and then calls setData, which replaces the item and notifies the
 * row with it. Taps on the three controls go to the listener together with the item and its layout
 * position.
 */
package com.beldavex.live.now.ui.mine.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.nav.CollectionUtils;
import app.util.ImageLoader;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ichinese.live.R;
import com.beldavex.live.App;
import com.beldavex.live.now.ui.entity.RecoderResultEntity;
import com.beldavex.live.now.ui.entity.SmartOralEvaluationContentEntity;

import java.io.IOException;
import java.util.List;

import logger.Logger;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class SmartOralEvaluationAdapter extends BaseQuickAdapter<SmartOralEvaluationContentEntity, BaseViewHolder> {
    public static String PAYLOAD_RESULT = "update_result";
    public static String PAYLOAD_ANIMATION = "update_animation";
    /**
     * Holds the payload from the last updateItemWithPayload call. setData reuses it even when
     * called directly, and onBindViewHolder compares against it instead of the payloads list.
     */
    private String payload = "";

    public SmartOralEvaluationAdapter() {
        super(R.layout.item_smart_oral_evaluation);
    }

    @Override
    public void convert(BaseViewHolder helper, final SmartOralEvaluationContentEntity item) {
        final RecoderResultEntity recoderResultEntity = item.getRecoderResultEntity();
        TextView textView = helper.getView(R.id.tv_title);
        // Values starting with "--" are left-aligned; all others are centred.
        if (item.getValue().startsWith("--")) {
            textView.setGravity(Gravity.LEFT);
            textView.setText(item.getValue());
        } else {
            textView.setGravity(Gravity.CENTER);
            textView.setText(item.getValue());
        }
        ImageLoader.loadImage(item.getImage(), (ImageView) helper.getView(R.id.iv_icon));
        final TextView fluency = helper.getView(R.id.tv_fluency);
        final TextView integrity = helper.getView(R.id.tv_integrity);
        final TextView accuracy = helper.getView(R.id.tv_accuracy);
        final LinearLayout scoreLayout = helper.getView(R.id.ll_score_layout);
        // gifRecoder is the iv_audio_control view and shows the playback animation; gifPlayer is
        // the iv_audio_recoder view and shows the recording animation.
        final GifImageView gifRecoder = helper.getView(R.id.iv_audio_control);
        final GifImageView gifPlayer = helper.getView(R.id.iv_audio_recoder);
        final TextView scores = helper.getView(R.id.tv_audio_scores);
        final ImageView ivScores = helper.getView(R.id.iv_audio_scores);
        final ImageView mScoreBg = helper.getView(R.id.iv_score_bg);

        if (recoderResultEntity != null) {
            // A negative fluency is written back to the entity as 0, so later binds and payload
            // updates also see 0.
            if (recoderResultEntity.getPronFluency() < 0) {
                recoderResultEntity.setPronFluency(0);
            }
            // Fluency and completion are scaled by 100 and floored (0.856 becomes "85"), while
            // accuracy is only floored (85.7 becomes "85").
            fluency.setText("" + (int) Math.floor(recoderResultEntity.getPronFluency() * 100));
            integrity.setText("" + (int) Math.floor(recoderResultEntity.getPronCompletion() * 100));
            accuracy.setText("" + (int) Math.floor(recoderResultEntity.getPronAccuracy()));

            scores.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/yahei_bold.ttf"));
            scores.setText("" + (int) Math.floor(recoderResultEntity.getSuggestedScore()));

            double score = recoderResultEntity.getSuggestedScore();
            Logger.debug("suggestedScore----" + score);
            Logger.debug("avatar" + (App.getInstance().loadUser().getAvatar()));
            // Score bands: 90 and above shows the high icon; from 70 up to 90 a circular centre
            // icon; above 0 and below 70 the low icon, with the avatar and number hidden; anything
            // else a blank badge. For example, a score of 85 takes the second branch.
            if (score >= 90) {
                ivScores.setVisibility(View.VISIBLE);
                mScoreBg.setVisibility(View.VISIBLE);
                scores.setVisibility(View.VISIBLE);
                scoreLayout.setVisibility(View.VISIBLE);
                ImageLoader.loadAvatar(App.getInstance().loadUser().getAvatar(), mScoreBg);

                ivScores.setImageResource(R.drawable.ic_recoder_state_high);

            } else if (score >= 70) {
                ivScores.setVisibility(View.VISIBLE);
                mScoreBg.setVisibility(View.VISIBLE);
                scores.setVisibility(View.VISIBLE);
                scoreLayout.setVisibility(View.VISIBLE);
                ImageLoader.loadAvatar(App.getInstance().loadUser().getAvatar(), mScoreBg);

                // The centre icon is decoded from resources on every bind and wrapped in a
                // circular drawable.
                Bitmap mainAvatarBitmap = BitmapFactory
                        .decodeResource(App.getInstance().getResources(),
                                R.drawable.ic_recoder_state_center);
                RoundedBitmapDrawable roundedAvatarDrawable = RoundedBitmapDrawableFactory
                        .create(App.getInstance().getResources(), mainAvatarBitmap);
                roundedAvatarDrawable.setCircular(true);
                ivScores.setImageDrawable(roundedAvatarDrawable);
            } else if (score < 70 && score > 0) {
                ImageLoader.loadAvatar(App.getInstance().loadUser().getAvatar(), mScoreBg);
                ivScores.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the avatar and score number in the layout while
                // hiding them.
                mScoreBg.setVisibility(View.INVISIBLE);
                scores.setVisibility(View.INVISIBLE);
                scoreLayout.setVisibility(View.VISIBLE);

                ivScores.setImageResource(R.drawable.ic_recoder_state_low);
            } else {
                ivScores.setImageResource(R.drawable.shape_rectangle_white);
                ivScores.setVisibility(View.VISIBLE);
                scores.setText("");
                mScoreBg.setVisibility(View.VISIBLE);
                ImageLoader.loadAvatar(App.getInstance().loadUser().getAvatar(), mScoreBg);
                scoreLayout.setVisibility(View.GONE);
            }
        } else {
            // With no result yet, the badge and breakdown are hidden, and the score view stays
            // visible with blank text and the avatar loaded.
            ivScores.setVisibility(View.GONE);
            scores.setText("    ");
            scores.setVisibility(View.VISIBLE);
            ImageLoader.loadAvatar(App.getInstance().loadUser().getAvatar(), mScoreBg);
            scoreLayout.setVisibility(View.GONE);
        }

        Logger.debug("avatar——————" + (App.getInstance().loadUser().getAvatar()));

        try {
            // Both GIFs are decoded on every bind. If either fails to load, the IOException skips
            // both animation updates, and the buttons keep whatever image they had.
            GifDrawable gifRecoderDrawable = new GifDrawable(App.getInstance().getResources(), R.drawable.ic_recoder_audio);
            GifDrawable gifPlayerDrawable = new GifDrawable(App.getInstance().getResources(), R.drawable.ic_player_audio);
            // While recording, the record button shows the animated GIF; otherwise it shows the
            // static icon, and the unused drawable is stopped.
            if (item.isStartRecoderAudio()) {
                gifPlayer.setImageDrawable(gifRecoderDrawable);
                gifRecoderDrawable.start();
                Logger.debug("Test-启动录音" + helper.getLayoutPosition());
            } else {
                gifPlayer.setImageResource(R.drawable.iv_audio_recoder);
                gifRecoderDrawable.stop();
                Logger.debug("Test-停止录音" + helper.getLayoutPosition());
            }

            if (item.isStartPlayerAudiol()) {
                gifRecoder.setImageDrawable(gifPlayerDrawable);
                gifPlayerDrawable.start();
                Logger.debug("Test-播放原音" + helper.getLayoutPosition());
            } else {
                gifRecoder.setImageResource(R.drawable.iv_audio_player);
                gifPlayerDrawable.stop();
                Logger.debug("Test-停止播放原音" + helper.getLayoutPosition());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Click mapping: gifRecoder calls onPlayClick, gifPlayer calls onRecordClick and the score
        // text calls onScoreClick. Positions are read when the tap happens.
        gifRecoder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPlayClick(item, helper.getLayoutPosition());
                }
            }
        });
        gifPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRecordClick(item, helper.getLayoutPosition());
                }
            }
        });
        scores.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onScoreClick(item, helper.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The partial bind runs only when payloads are present; with none, the base class handles
        // the bind.
        if (!CollectionUtils.isEmpty(payloads)) {
            final SmartOralEvaluationContentEntity item = mData.get(position);

            final RecoderResultEntity recoderResultEntity = mData.get(position).getRecoderResultEntity();
            // The check uses the stored payload field, so an animation-only update leaves the
            // score texts as they were.
            if (recoderResultEntity != null && !PAYLOAD_ANIMATION.equals(payload)) {
                final TextView fluency = holder.getView(R.id.tv_fluency);
                final TextView integrity = holder.getView(R.id.tv_integrity);
                final TextView accuracy = holder.getView(R.id.tv_accuracy);
                if (recoderResultEntity.getPronFluency() < 0) {
                    recoderResultEntity.setPronFluency(0);
                }
                fluency.setText("" + (int) Math.floor(recoderResultEntity.getPronFluency() * 100));
                integrity.setText("" + (int) Math.floor(recoderResultEntity.getPronCompletion() * 100));
                accuracy.setText("" + (int) Math.floor(recoderResultEntity.getPronAccuracy()));
            }

            // Repeats the animation logic from convert, so a payload update can start or stop a
            // GIF without rebinding the whole row.
            final GifImageView gifRecoder = holder.getView(R.id.iv_audio_control);
            final GifImageView gifPlayer = holder.getView(R.id.iv_audio_recoder);

            try {
                GifDrawable gifRecoderDrawable = new GifDrawable(App.getInstance().getResources(), R.drawable.ic_recoder_audio);
                GifDrawable gifPlayerDrawable = new GifDrawable(App.getInstance().getResources(), R.drawable.ic_player_audio);
                if (item.isStartRecoderAudio()) {
                    gifPlayer.setImageDrawable(gifRecoderDrawable);
                    gifRecoderDrawable.start();
                    Logger.debug("Test-启动录音" + position);
                } else {
                    gifPlayer.setImageResource(R.drawable.iv_audio_recoder);
                    gifRecoderDrawable.stop();
                    Logger.debug("Test-停止录音" + position);
                }

                if (item.isStartPlayerAudiol()) {
                    gifRecoder.setImageDrawable(gifPlayerDrawable);
                    gifPlayerDrawable.start();
                    Logger.debug("Test-播放原音" + position);
                } else {
                    gifRecoder.setImageResource(R.drawable.iv_audio_player);
                    gifPlayerDrawable.stop();
                    Logger.debug("Test-停止播放原音" + position);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        super.onBindViewHolder(holder, position, payloads);
    }

    public interface OnEvaluationActionListener {
        void onRecordClick(SmartOralEvaluationContentEntity entity, int position);

        void onScoreClick(SmartOralEvaluationContentEntity entity, int position);

        void onPlayClick(SmartOralEvaluationContentEntity entity, int position);
    }

    private OnEvaluationActionListener listener;

    /**
     * Replaces the item and notifies its row with the current payload. Index 0 is notified at
     * position 0, and any other index is shifted by the header count; with one header, index 3
     * notifies position 4.
     */
    @Override
    public void setData(int index, @NonNull SmartOralEvaluationContentEntity data) {
        mData.set(index, data);
        notifyItemChanged(index == 0 ? 0 : index + getHeaderLayoutCount(), payload);
    }

    /**
     * The payload is stored before setData, so the notification carries it and onBindViewHolder
     * reads the same value.
     */
    public void updateItemWithPayload(int index, @NonNull SmartOralEvaluationContentEntity data, String payload) {
        this.payload = payload;
        setData(index, data);
    }

    public void setListener(OnEvaluationActionListener listener) {
        this.listener = listener;
    }
}
