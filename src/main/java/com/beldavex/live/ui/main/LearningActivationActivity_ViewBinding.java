/*
 * Connects the activation screen to its layout with ButterKnife. It finds each required view under
 * a root view, casts it to the field's type and assigns it to the activity. The back button, the
 * toolbar title and the confirm button are wired to onViewClicked through debouncing listeners.
 * unbind undoes all of this once: it clears the fields and removes the listeners.
 */
package com.beldavex.live.ui.main;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ichinese.live.R;

public class LearningActivationActivity_ViewBinding implements Unbinder {
    public LearningActivationActivity target;

    public View ivUserBackView;
    public View toolbarTitleView;
    public View btnLearnYesView;

    @UiThread
    public LearningActivationActivity_ViewBinding(LearningActivationActivity target) {
        // With only the activity given, the window's decor view is the root, so the ids are
        // searched across the whole window.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public LearningActivationActivity_ViewBinding(final LearningActivationActivity target, View source) {
        this.target = target;

        View view;
        // A missing view makes the lookup fail. The description string names the field and the
        // method so the failure message points to them.
        view = Utils.findRequiredView(source,R.id.iv_user_back,"field 'ivUserBack' and method 'onViewClicked'");
        target.ivUserBack = Utils.castView(view,R.id.iv_user_back ,"field 'ivUserBack'",ImageView.class);
        // The raw view is kept here so that unbind can later detach its click listener.
        ivUserBackView = view;
        // The debouncing listener filters out rapid repeated taps before forwarding the click to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = Utils.findRequiredView(source,R.id.toolbar_title,"field 'toolbarTitle' and method 'onViewClicked'");
        target.toolbarTitle = Utils.castView(view,R.id.toolbar_title,"field 'toolbarTitle'",TextView.class);
        toolbarTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // The error label and the edit text have no click handler, so each is found and typed in a
        // single call.
        target.tvErrorMsg = Utils.findRequiredViewAsType(source,R.id.tv_error_msg,"field 'tvErrorMsg'", TextView.class);

        view = Utils.findRequiredView(source,R.id.btn_learn_yes,"field 'btnLearnYes' and method 'onViewClicked'");
        target.btnLearnYes = Utils.castView(view,R.id.btn_learn_yes,"field 'btnLearnYes'",Button.class);
        btnLearnYesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        target.etStudyCard = Utils.findRequiredViewAsType(source,R.id.et_study_card,"field 'etStudyCard'", EditText.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LearningActivationActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivUserBack = null;
        target.toolbarTitle = null;
        target.tvErrorMsg = null;
        target.btnLearnYes = null;
        target.etStudyCard = null;

        // The listeners are removed so the views no longer hold the activity through the anonymous
        // click listeners.
        ivUserBackView.setOnClickListener(null);
        ivUserBackView = null;
        toolbarTitleView.setOnClickListener(null);
        toolbarTitleView = null;
        btnLearnYesView.setOnClickListener(null);
        btnLearnYesView = null;
    }
}
