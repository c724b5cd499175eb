/*
 * Finds the views of a BarrageCardEnFragment layout under a root view, stores them in the
 * fragment's fields, and wires ten of them to the fragment's onViewClicked through ButterKnife's
 * debouncing click listener. The constructor does all the lookups and wiring in one pass. It keeps
 * the fragment and the ten clickable views in fields so that unbind() can undo both later. The
 * expected order is: construct once after the layout exists, then call unbind() once when the
 * views are torn down. A second unbind() throws.
 */
package com.beldavex.live.ui.live.barrage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ichinese.live.R;

public class BarrageCardEnFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields get filled. It is set in the constructor and nulled at the start
     * of unbind(), so a null value means the binding has already been released.
     */
    public BarrageCardEnFragment target;

    // Views with click listeners, kept so unbind() can detach them
    public View tvLivediaChangeAllwordView;
    /**
     * The constructor assigns all ten of these from required lookups, so none is null before
     * unbind(). That is why unbind() can call setOnClickListener(null) on them without checks.
     */
    public View tvLivediaChangeView;
    public View ivLivediaSentWordChangeView;
    public View ivLivediaSyllableView;
    public View llLivediaSentContentView;
    public View llLivediaWordContentView;
    public View rlLivediaWordSentContentView;
    public View tvLivediaDefinitionView;
    public View tvLivediaSentencesView;
    public View tvLivediaPictureView;

    /**
     * Looks up each view under source by resource id. A required lookup throws if the id is
     * absent, and a cast throws if the view is not of the requested class. The quoted description
     * names the field in that error. If a lookup fails partway, the fields assigned before it stay
     * set on target.
     */
    @UiThread
    public BarrageCardEnFragment_ViewBinding(final BarrageCardEnFragment target, View source) {
        this.target = target;

        View view;
        // The description names both the field and onViewClicked because this single view fills a
        // field and also carries the click handler.
        view = Utils.findRequiredView(source, R.id.tv_livedia_change_allword, "field 'mTvLivediaChangeAllword' and method 'onViewClicked'");
        target.mTvLivediaChangeAllword = Utils.castView(view, R.id.tv_livedia_change_allword, "field 'mTvLivediaChangeAllword'", TextView.class);
        tvLivediaChangeAllwordView = view;
        // The debouncing listener collapses rapid repeated taps into one doClick. It captures
        // target through the final constructor parameter, which is why unbind() must detach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All ten listeners call this same method, so onViewClicked has to tell them apart
                // by v's id, for example R.id.tv_livedia_change versus R.id.tv_livedia_picture.
                target.onViewClicked(v);
            }
        });
        // Views without a click handler use the combined find-and-cast call. No extra reference is
        // kept for them, since unbind() has no listener to remove from them.
        target.mRvLivediaAllword = Utils.findRequiredViewAsType(source, R.id.rv_livedia_allword, "field 'mRvLivediaAllword'", RecyclerView.class);
        target.mCardViewAllword = Utils.findRequiredViewAsType(source, R.id.cardView_allword, "field 'mCardViewAllword'", CardView.class);
        view = Utils.findRequiredView(source, R.id.tv_livedia_change, "field 'mTvLivediaChange' and method 'onViewClicked'");
        target.mTvLivediaChange = Utils.castView(view, R.id.tv_livedia_change, "field 'mTvLivediaChange'", TextView.class);
        tvLivediaChangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The cast target here is ImageView, so the view with this id must be an ImageView or a
        // subclass, or the cast throws.
        view = Utils.findRequiredView(source, R.id.iv_livedia_sentWord_change, "field 'mIvLivediaSentWordChange' and method 'onViewClicked'");
        target.mIvLivediaSentWordChange = Utils.castView(view, R.id.iv_livedia_sentWord_change, "field 'mIvLivediaSentWordChange'", ImageView.class);
        ivLivediaSentWordChangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_livedia_syllable, "field 'mIvLivediaSyllable' and method 'onViewClicked'");
        target.mIvLivediaSyllable = Utils.castView(view, R.id.iv_livedia_syllable, "field 'mIvLivediaSyllable'", ImageView.class);
        ivLivediaSyllableView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
        target.mTvLivediaSent = Utils.findRequiredViewAsType(source, R.id.tv_livedia_sent, "field 'mTvLivediaSent'", TextView.class);
        target.mTvLivediaSentTran = Utils.findRequiredViewAsType(source, R.id.tv_livedia_sentTran, "field 'mTvLivediaSentTran'", TextView.class);
        target.mSvLivediaSentContent = Utils.findRequiredViewAsType(source, R.id.sv_livedia_sent_content, "field 'mSvLivediaSentContent'", ScrollView.class);
        // A whole LinearLayout container is made clickable here, so a tap anywhere inside it that
        // no child consumes reaches onViewClicked with this container as v.
        view = Utils.findRequiredView(source, R.id.ll_livedia_sent_content, "field 'mLlLivediaSentContent' and method 'onViewClicked'");
        target.mLlLivediaSentContent = Utils.castView(view, R.id.ll_livedia_sent_content, "field 'mLlLivediaSentContent'", LinearLayout.class);
        llLivediaSentContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvLivediaWord = Utils.findRequiredViewAsType(source, R.id.tv_livedia_word, "field 'mTvLivediaWord'", TextView.class);
        target.mTvLivediaSyllable = Utils.findRequiredViewAsType(source, R.id.tv_livedia_syllable, "field 'mTvLivediaSyllable'", TextView.class);
        target.mSvLivediaWordContent = Utils.findRequiredViewAsType(source, R.id.sv_livedia_word_content, "field 'mSvLivediaWordContent'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.ll_livedia_word_content, "field 'mLlLivediaWordContent' and method 'onViewClicked'");
        target.mLlLivediaWordContent = Utils.castView(view, R.id.ll_livedia_word_content, "field 'mLlLivediaWordContent'", LinearLayout.class);
        llLivediaWordContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The RelativeLayout that wraps the word and sentence content is a click target of its
        // own, separate from the two inner containers bound above.
        view = Utils.findRequiredView(source, R.id.rl_livedia_word_sent_content, "field 'mRlLivediaWordSentContent' and method 'onViewClicked'");
        target.mRlLivediaWordSentContent = Utils.castView(view, R.id.rl_livedia_word_sent_content, "field 'mRlLivediaWordSentContent'", RelativeLayout.class);
        rlLivediaWordSentContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_livedia_definition, "field 'mTvLivediaDefinition' and method 'onViewClicked'");
        target.mTvLivediaDefinition = Utils.castView(view, R.id.tv_livedia_definition, "field 'mTvLivediaDefinition'", TextView.class);
        tvLivediaDefinitionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_livedia_sentences, "field 'mTvLivediaSentences' and method 'onViewClicked'");
        target.mTvLivediaSentences = Utils.castView(view, R.id.tv_livedia_sentences, "field 'mTvLivediaSentences'", TextView.class);
        tvLivediaSentencesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_livedia_picture, "field 'mTvLivediaPicture' and method 'onViewClicked'");
        target.mTvLivediaPicture = Utils.castView(view, R.id.tv_livedia_picture, "field 'mTvLivediaPicture'", TextView.class);
        tvLivediaPictureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRlLivediaPicture = Utils.findRequiredViewAsType(source, R.id.rl_livedia_picture, "field 'mRlLivediaPicture'", RelativeLayout.class);
        target.mLlLivediaCheckContent = Utils.findRequiredViewAsType(source, R.id.ll_livedia_check_content, "field 'mLlLivediaCheckContent'", LinearLayout.class);
        // This one is bound as a plain View, so no cast is done and a view of any type with this
        // id is accepted.
        target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
        target.mRvLivediaDsp = Utils.findRequiredViewAsType(source, R.id.rv_livedia_dsp, "field 'mRvLivediaDsp'", RecyclerView.class);
        target.mCardViewContent = Utils.findRequiredViewAsType(source, R.id.cardView_content, "field 'mCardViewContent'", CardView.class);
        // Despite the field name, the view with id cardView is cast to RelativeLayout. castView
        // throws unless the found view is a RelativeLayout or a subclass of it.
        target.mCardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'mCardView'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BarrageCardEnFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // This is cleared before any other step so that any later call hits the null check above,
        // even if clearing the fields below were to fail.
        this.target = null;

        // Nulling the fields lets the detached view hierarchy be garbage-collected while the
        // fragment instance lives on. The fragment must not use these views after unbind()
        // returns, or it will get a NullPointerException.
        target.mTvLivediaChangeAllword = null;
        target.mRvLivediaAllword = null;
        target.mCardViewAllword = null;
        target.mTvLivediaChange = null;
        target.mIvLivediaSentWordChange = null;
        target.mIvLivediaSyllable = null;
        target.mLlTitle = null;
        target.mTvLivediaSent = null;
        target.mTvLivediaSentTran = null;
        target.mSvLivediaSentContent = null;
        target.mLlLivediaSentContent = null;
        target.mTvLivediaWord = null;
        target.mTvLivediaSyllable = null;
        target.mSvLivediaWordContent = null;
        target.mLlLivediaWordContent = null;
        target.mRlLivediaWordSentContent = null;
        target.mTvLivediaDefinition = null;
        target.mTvLivediaSentences = null;
        target.mTvLivediaPicture = null;
        target.mRlLivediaPicture = null;
        target.mLlLivediaCheckContent = null;
        target.mViewLine = null;
        target.mRvLivediaDsp = null;
        target.mCardViewContent = null;
        target.mCardView = null;

        // Removing each listener drops the view's link to the captured target. Each view field is
        // then nulled, so this binding holds no views either. The order is listener first, then
        // field, because the field is needed to reach the view.
        tvLivediaChangeAllwordView.setOnClickListener(null);
        tvLivediaChangeAllwordView = null;
        tvLivediaChangeView.setOnClickListener(null);
        tvLivediaChangeView = null;
        ivLivediaSentWordChangeView.setOnClickListener(null);
        ivLivediaSentWordChangeView = null;
        ivLivediaSyllableView.setOnClickListener(null);
        ivLivediaSyllableView = null;
        llLivediaSentContentView.setOnClickListener(null);
        llLivediaSentContentView = null;
        llLivediaWordContentView.setOnClickListener(null);
        llLivediaWordContentView = null;
        rlLivediaWordSentContentView.setOnClickListener(null);
        rlLivediaWordSentContentView = null;
        tvLivediaDefinitionView.setOnClickListener(null);
        tvLivediaDefinitionView = null;
        tvLivediaSentencesView.setOnClickListener(null);
        tvLivediaSentencesView = null;
        tvLivediaPictureView.setOnClickListener(null);
        tvLivediaPictureView = null;
    }
}
