/*
 * A follow toggle widget that inflates view_attention into itself, shows an icon and a label for
 * the followed or not-followed state, and passes taps on its inner layout to a listener.
 * setAttention records the state and switches icon and label at once. setAttention2 changes only
 * the display, with a fade and grow animation during which the layout is disabled. The labels come
 * from string resources, and the not-followed label can be replaced with setNoFollow.
 */
package com.beldavex.live.ui.fragment.attention;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.ichinese.live.R;

import androidx.annotation.Nullable;

import app.util.UiUtils;

public class AttentionView extends LinearLayout {
    public View rootView;
    public LinearLayout attentionLayout;
    public ImageView attentionIcon;
    public TextView attentionText;
    public OnAttentionClickListener clickListener;
    public Context context;
    /**
     * Starts true, so initView first draws the followed state.
     */
    public boolean attention = true;
    public int mode = 1;
    public String followedText, followingText;

    public void setAttention(boolean attention) {
        this.attention = attention;
        if (attention) {
            attentionIcon.setImageResource(R.drawable.attention_on);
            attentionText.setText(followedText);
        } else {
            attentionIcon.setImageResource(R.drawable.attention_off);
            attentionText.setText(followingText);
        }
    }

    /**
     * Redraws with the current state, so the new label appears at once when the view shows
     * not-followed.
     */
    public void setNoFollow(String noFollow) {
        this.followingText = noFollow;
        setAttention(attention);

    }

    /**
     * Unlike setAttention, this does not store the new state in attention. Both branches run the
     * same 700 ms animations: the label stays hidden for the first four of its seven alpha
     * keyframes and then appears, while the icon grows from 0 to full size.
     */
    public void setAttention2(boolean attention) {
        if (attention) {
            attentionIcon.setImageResource(R.drawable.attention_on);
            attentionText.setText(followedText);
            // Disabling the layout drops taps until the icon animation's onStop enables it again.
            attentionLayout.setEnabled(false);
            ViewAnimator
                    .animate(attentionText)
                    .alpha(0, 0, 0, 0, 1, 1, 1)
                    .duration(700)
                    .start();
            ViewAnimator
                    .animate(attentionIcon)
                    .scale(0, 0.3f, 0.7f, 1)
                    .duration(700)
                    .start()
                    .onStop(new AnimationListener.Stop() {
                        @Override
                        public void onStop() {
                            attentionLayout.setEnabled(true);
                        }
                    });

        } else {
            attentionIcon.setImageResource(R.drawable.attention_off);
            attentionText.setText(followingText);
            attentionLayout.setEnabled(false);

            ViewAnimator
                    .animate(attentionText)
                    .alpha(0, 0, 0, 0, 1, 1, 1)
                    .duration(700)
                    .start();
            ViewAnimator
                    .animate(attentionIcon)
                    .scale(0, 0.3f, 0.7f, 1)
                    .duration(700)
                    .start()
                    .onStop(new AnimationListener.Stop() {
                        @Override
                        public void onStop() {
                            attentionLayout.setEnabled(true);
                        }
                    });

        }
    }

    private void initView() {
        // rootView is already inflated by the constructor when this runs, so these lookups find
        // the child views.
        attentionLayout = rootView.findViewById(R.id.ll_attention_follow);
        attentionIcon = rootView.findViewById(R.id.iv_attention_follow);
        attentionText = rootView.findViewById(R.id.tv_attention_follow);
        followedText = UiUtils.getString(R.string.alreadyfollow);
        // The not-followed label is the following string with a leading "+".
        followingText="+"+UiUtils.getString(R.string.following);
        setAttention(attention);
    }

    /**
     * Taps on the follow layout go to the listener; they are ignored while the layout is disabled
     * by setAttention2's animation.
     */
    public void setOnAttentionClick(OnAttentionClickListener listener) {
        this.clickListener = listener;
        attentionLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads clickListener at tap time, so a later setOnAttentionClick call replaces
                // the target.
                clickListener.onClick();
            }
        });
    }

    public interface OnAttentionClickListener {
        public void onClick();
    }

    public AttentionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // 在构造函数中将Xml中定义的布局解析出来。
        rootView = LayoutInflater.from(context).inflate(R.layout.view_attention, this);
        initView();
    }

    /**
     * Builds the view as the XML constructor does, without attributes.
     */
    public AttentionView(Context context) {
        this(context, null);
    }
}
