/*
 * Binds the views of a BarrageCardCnFragment's card layout to that fragment's fields and routes
 * clicks on ten of them to its onViewClicked method, then undoes all of it in unbind. The
 * constructor finds each view by id in the source hierarchy and casts it to the field's type. For
 * each clickable view it also keeps the untyped view in a field of this binder and attaches a
 * debouncing listener. unbind drops the fragment's view references and removes those listeners,
 * and it may run only once per binder.
 */
package com.beldavex.live.ui.live.barrage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ichinese.live.R;

public class BarrageCardCnFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to mean the bindings are
     * already cleared.
     */
    public BarrageCardCnFragment target;

    /**
     * These ten fields hold only the views that got a click listener, so unbind can detach them;
     * views bound without a listener are not kept here.
     */
    public View wordContentCnView;
    public View syllableContentCnView;
    public View changeAllwordCnView;
    public View phrasesContentCnView;
    public View phrasesSyllableCnView;
    public View definitionView;
    public View syllableCnView;
    public View changeCnView;
    public View sentencesView;
    public View pictureView;

    /**
     * Every lookup is a required one: if an id is absent from source, ButterKnife throws
     * IllegalStateException, and the quoted description names the field and method in that
     * message. The lookups do not depend on each other, so their order does not matter.
     */
    @UiThread
    public BarrageCardCnFragment_ViewBinding(final BarrageCardCnFragment target, View source) {
        this.target = target;

        View view;
        // Click targets use findRequiredView plus castView rather than one typed lookup, because
        // the untyped view is also stored in a binder field for listener removal.
        view = Utils.findRequiredView(source, R.id.tv_livedia_change_allword_cn, "field 'mTvLivediaChangeAllwordCn' and method 'onViewClicked'");
        target.mTvLivediaChangeAllwordCn = Utils.castView(view, R.id.tv_livedia_change_allword_cn, "field 'mTvLivediaChangeAllwordCn'", TextView.class);
        changeAllwordCnView = view;
        // All ten listeners call the same onViewClicked, so the fragment must tell the sources
        // apart by the clicked view. The debouncing base class drops a click that arrives right
        // after another, so a quick double tap reaches the fragment once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType does lookup and cast in one step and is used for views that get
        // no click handler.
        target.mRvLivediaAllwordCn = Utils.findRequiredViewAsType(source, R.id.rv_livedia_allword_cn, "field 'mRvLivediaAllwordCn'", RecyclerView.class);
        target.mCardViewAllwordCn = Utils.findRequiredViewAsType(source, R.id.cardView_allword_cn, "field 'mCardViewAllwordCn'", CardView.class);
        view = Utils.findRequiredView(source, R.id.tv_livedia_change_cn, "field 'mTvLivediaChangeCn' and method 'onViewClicked'");
        target.mTvLivediaChangeCn = Utils.castView(view, R.id.tv_livedia_change_cn, "field 'mTvLivediaChangeCn'", TextView.class);
        changeCnView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvLivediaWord = Utils.findRequiredViewAsType(source, R.id.tv_livedia_word, "field 'mTvLivediaWord'", TextView.class);
        target.mIvLivediaSyllableCn = Utils.findRequiredViewAsType(source, R.id.iv_livedia_syllable_cn, "field 'mIvLivediaSyllableCn'", ImageView.class);
        target.mTvLivediaSyllableCn = Utils.findRequiredViewAsType(source, R.id.tv_livedia_syllable_cn, "field 'mTvLivediaSyllableCn'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_livedia_syllable_cn, "field 'mLlLivediaSyllableCn' and method 'onViewClicked'");
        target.mLlLivediaSyllableCn = Utils.castView(view, R.id.ll_livedia_syllable_cn, "field 'mLlLivediaSyllableCn'", LinearLayout.class);
        syllableCnView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvLivediaTranCn = Utils.findRequiredViewAsType(source, R.id.tv_livedia_tran_cn, "field 'mTvLivediaTranCn'", TextView.class);
        target.mLlLivediaWordContentCn = Utils.findRequiredViewAsType(source, R.id.ll_livedia_word_content_cn, "field 'mLlLivediaWordContentCn'", LinearLayout.class);
        target.mTvLivediaPhrasesCn = Utils.findRequiredViewAsType(source, R.id.tv_livedia_phrases_cn, "field 'mTvLivediaPhrasesCn'", TextView.class);
        target.mTvLivediaPhrasesSyllableCn = Utils.findRequiredViewAsType(source, R.id.tv_livedia_phrases_syllable_cn, "field 'mTvLivediaPhrasesSyllableCn'", TextView.class);
        target.mIvLivediaPhrasesSyllableCn = Utils.findRequiredViewAsType(source, R.id.iv_livedia_phrases_syllable_cn, "field 'mIvLivediaPhrasesSyllableCn'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_livedia_phrases_syllable_cn, "field 'mLlLivediaPhrasesSyllableCn' and method 'onViewClicked'");
        target.mLlLivediaPhrasesSyllableCn = Utils.castView(view, R.id.ll_livedia_phrases_syllable_cn, "field 'mLlLivediaPhrasesSyllableCn'", LinearLayout.class);
        phrasesSyllableCnView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_livedia_phrases_content_cn, "field 'mRlLivediaPhrasesContentCn' and method 'onViewClicked'");
        target.mRlLivediaPhrasesContentCn = Utils.castView(view, R.id.rl_livedia_phrases_content_cn, "field 'mRlLivediaPhrasesContentCn'", RelativeLayout.class);
        phrasesContentCnView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_livedia_definition, "field 'mTvLivediaDefinition' and method 'onViewClicked'");
        target.mTvLivediaDefinition = Utils.castView(view, R.id.tv_livedia_definition, "field 'mTvLivediaDefinition'", TextView.class);
        definitionView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_livedia_sentences, "field 'mTvLivediaSentences' and method 'onViewClicked'");
        target.mTvLivediaSentences = Utils.castView(view, R.id.tv_livedia_sentences, "field 'mTvLivediaSentences'", TextView.class);
        sentencesView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_livedia_picture, "field 'mTvLivediaPicture' and method 'onViewClicked'");
        target.mTvLivediaPicture = Utils.castView(view, R.id.tv_livedia_picture, "field 'mTvLivediaPicture'", TextView.class);
        pictureView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRlLivediaPicture = Utils.findRequiredViewAsType(source, R.id.rl_livedia_picture, "field 'mRlLivediaPicture'", RelativeLayout.class);
        target.mLlLivediaCheckContent = Utils.findRequiredViewAsType(source, R.id.ll_livedia_check_content, "field 'mLlLivediaCheckContent'", LinearLayout.class);
        // Bound as a plain View, so no cast is needed.
        target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
        target.mRvLivediaDsp = Utils.findRequiredViewAsType(source, R.id.rv_livedia_dsp, "field 'mRvLivediaDsp'", RecyclerView.class);
        target.mCardViewContentCn = Utils.findRequiredViewAsType(source, R.id.cardView_content_cn, "field 'mCardViewContentCn'", CardView.class);
        target.mCardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'mCardView'", RelativeLayout.class);
        target.mIvStrokes = Utils.findRequiredViewAsType(source, R.id.iv_strokes, "field 'mIvStrokes'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_word_content_cn, "field 'mRlWordContentCn' and method 'onViewClicked'");
        target.mRlWordContentCn = Utils.castView(view, R.id.rl_word_content_cn, "field 'mRlWordContentCn'", RelativeLayout.class);
        wordContentCnView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_syllable_content_cn, "field 'mRlSyllableContentCn' and method 'onViewClicked'");
        target.mRlSyllableContentCn = Utils.castView(view, R.id.rl_syllable_content_cn, "field 'mRlSyllableContentCn'", LinearLayout.class);
        syllableContentCnView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Calling unbind a second time throws IllegalStateException, because the first call nulls
     * target. It clears the fragment's 27 view fields and then detaches and forgets the ten click
     * listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        BarrageCardCnFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are reset, so any later call fails the check above instead of
        // running the teardown again.
        this.target = null;

        target.mTvLivediaChangeAllwordCn = null;
        target.mRvLivediaAllwordCn = null;
        target.mCardViewAllwordCn = null;
        target.mTvLivediaChangeCn = null;
        target.mTvLivediaWord = null;
        target.mIvLivediaSyllableCn = null;
        target.mTvLivediaSyllableCn = null;
        target.mLlLivediaSyllableCn = null;
        target.mTvLivediaTranCn = null;
        target.mLlLivediaWordContentCn = null;
        target.mTvLivediaPhrasesCn = null;
        target.mTvLivediaPhrasesSyllableCn = null;
        target.mIvLivediaPhrasesSyllableCn = null;
        target.mLlLivediaPhrasesSyllableCn = null;
        target.mRlLivediaPhrasesContentCn = null;
        target.mTvLivediaDefinition = null;
        target.mTvLivediaSentences = null;
        target.mTvLivediaPicture = null;
        target.mRlLivediaPicture = null;
        target.mLlLivediaCheckContent = null;
        target.mViewLine = null;
        target.mRvLivediaDsp = null;
        target.mCardViewContentCn = null;
        target.mCardView = null;
        target.mIvStrokes = null;
        target.mRlWordContentCn = null;
        target.mRlSyllableContentCn = null;

        // Removing the listener breaks the path from each view back to the fragment through the
        // anonymous listener, which captured target.
        changeAllwordCnView.setOnClickListener(null);
        changeAllwordCnView = null;
        changeCnView.setOnClickListener(null);
        changeCnView = null;
        syllableCnView.setOnClickListener(null);
        syllableCnView = null;
        phrasesSyllableCnView.setOnClickListener(null);
        phrasesSyllableCnView = null;
        phrasesContentCnView.setOnClickListener(null);
        phrasesContentCnView = null;
        definitionView.setOnClickListener(null);
        definitionView = null;
        sentencesView.setOnClickListener(null);
        sentencesView = null;
        pictureView.setOnClickListener(null);
        pictureView = null;
        wordContentCnView.setOnClickListener(null);
        wordContentCnView = null;
        syllableContentCnView.setOnClickListener(null);
        syllableContentCnView = null;
    }
}
