/*
 * Wires the music dialog's views into its fragment. Three buttons and the close view get click
 * listeners that all forward to the fragment's single onClick, and two seek bars are bound as
 * plain fields. The clicked views are also kept in this object's own fields, so unbind can detach
 * every listener and drop every reference, including the fragment's fields. Construction must
 * finish before unbind, and unbind may run only once.
 */
package com.beldavex.live.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ichinese.live.R;
import com.beldavex.live.widget.LiveSeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class MusicPlayerDialogFragment_ViewBinding implements Unbinder {
    public MusicPlayerDialogFragment target;

    /**
     * These are kept only so unbind can remove the listeners set in the constructor. The close
     * view has no fragment field, so viewClose is its only handle.
     */
    public View viewMelodious;
    public View viewEthereal;
    public View viewKtv;
    public View viewClose;

    @UiThread
    public MusicPlayerDialogFragment_ViewBinding(final MusicPlayerDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent, and the description string names the field
        // and method in that error. castView then checks that the found view is a Button.
        view = Utils.findRequiredView(source, R.id.dialog_music_btn_melodious, "field 'mBtnMelodious' and method 'onClick'");
        target.mBtnMelodious = Utils.castView(view, R.id.dialog_music_btn_melodious, "field 'mBtnMelodious'", Button.class);
        viewMelodious = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession. onClick
        // receives the clicked view, so the fragment tells the buttons apart by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_music_btn_ethereal, "field 'mBtnEthereal' and method 'onClick'");
        target.mBtnEthereal = Utils.castView(view, R.id.dialog_music_btn_ethereal, "field 'mBtnEthereal'", Button.class);
        viewEthereal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_music_btn_ktv, "field 'mBtnKtv' and method 'onClick'");
        target.mBtnKtv = Utils.castView(view, R.id.dialog_music_btn_ktv, "field 'mBtnKtv'", Button.class);
        viewKtv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mSbBanZou = Utils.findRequiredViewAsType(source, R.id.dialog_music_sb_banzou, "field 'mSbBanZou'", LiveSeekBar.class);
        target.mSbVoice = Utils.findRequiredViewAsType(source, R.id.dialog_music_sb_voice, "field 'mSbVoice'", LiveSeekBar.class);
        // The close view is looked up only for its click handler and is not stored in the
        // fragment.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MusicPlayerDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnMelodious = null;
        target.mBtnEthereal = null;
        target.mBtnKtv = null;
        target.mSbBanZou = null;
        target.mSbVoice = null;

        // The listeners capture target, so leaving them set would keep the fragment reachable from
        // these views.
        viewMelodious.setOnClickListener(null);
        viewMelodious = null;
        viewEthereal.setOnClickListener(null);
        viewEthereal = null;
        viewKtv.setOnClickListener(null);
        viewKtv = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
