/*
 * Dialog that sets the live room's voice effect and two volumes. onCreateView restores the saved
 * effect and volumes from SettingsPrefs without telling the listener, and only user actions
 * afterwards save new values and notify it. The effect field mirrors which button is shown as
 * selected, and chooseEffect compares against it to toggle. Volume bars run from 0 to 100 and
 * reach the listener divided by 100.
 */
package com.beldavex.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ichinese.live.R;
import com.beldavex.live.widget.LiveSeekBar;

import app.util.SettingsPrefs;

/**
 * Background-music mixer of the live room: a voice effect (melodious, ethereal, KTV; the chosen
 * one is selected, a second tap turns it off) and the volumes (0-100) of the accompaniment and
 * of the voice. Choices are kept in the settings and passed to the listener.
 */
public class MusicPlayerDialogFragment extends DialogFragment {
    /**
     * Settings keys; the volume keys also tell a VolumeListener which listener method to call.
     */
    public static final String EFFECT_KEY = "music_effect";
    public static final String ACCOMPANY_VOLUME_KEY = "music_accompany_volume";
    public static final String VOICE_VOLUME_KEY = "music_voice_volume";
    /**
     * Effect codes that are saved in settings and passed to onEffectChanged; EFFECT_NONE means no
     * button is selected.
     */
    public static final int EFFECT_NONE = 0;
    public static final int EFFECT_MELODIOUS = 1;
    public static final int EFFECT_ETHEREAL = 2;
    public static final int EFFECT_KTV = 3;

    @BindView(R.id.dialog_music_btn_melodious)
    public Button mBtnMelodious;
    @BindView(R.id.dialog_music_btn_ethereal)
    public Button mBtnEthereal;
    @BindView(R.id.dialog_music_btn_ktv)
    public Button mBtnKtv;
    @BindView(R.id.dialog_music_sb_banzou)
    public LiveSeekBar mSbBanZou;
    @BindView(R.id.dialog_music_sb_voice)
    public LiveSeekBar mSbVoice;

    /**
     * Holds the last value given to showEffect; chooseEffect reads it to decide whether a tap
     * turns the effect on or off.
     */
    public int effect = EFFECT_NONE;
    /**
     * May be null; every call through it is checked first, so the dialog works without a listener
     * and only saves the settings.
     */
    public MusicControlListener listener;
    public Unbinder unbinder;

    public interface MusicControlListener {
        void onEffectChanged(int effect);

        /** @param volume 0 to 1 */
        void onAccompanyVolumeChanged(float volume);

        /** @param volume 0 to 1 */
        void onVoiceVolumeChanged(float volume);
    }

    public void setListener(MusicControlListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_music_player, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Restores the selection on screen only; the listener is not told of the saved effect
        // here.
        showEffect(SettingsPrefs.getIntOr(getActivity(), EFFECT_KEY, EFFECT_NONE));
        // A maximum of 100 makes progress / 100f map the bar onto the 0 to 1 range the listener
        // expects.
        mSbBanZou.setMax(100);
        mSbVoice.setMax(100);
        // With nothing saved, both bars start at 100, which reaches the listener as full volume
        // 1.0.
        mSbBanZou.setProgress(SettingsPrefs.getIntOr(getActivity(), ACCOMPANY_VOLUME_KEY, 100));
        mSbVoice.setProgress(SettingsPrefs.getIntOr(getActivity(), VOICE_VOLUME_KEY, 100));
        // Each bar gets its own listener that carries its settings key, and that key both names
        // the stored value and picks the callback.
        mSbBanZou.setOnSeekBarChangeListener(new VolumeListener(ACCOMPANY_VOLUME_KEY));
        mSbVoice.setOnSeekBarChangeListener(new VolumeListener(VOICE_VOLUME_KEY));
        return view;
    }

    @OnClick({R.id.dialog_music_btn_melodious, R.id.dialog_music_btn_ethereal, R.id.dialog_music_btn_ktv, R.id.iv_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_music_btn_melodious:
                chooseEffect(EFFECT_MELODIOUS);
                break;
            case R.id.dialog_music_btn_ethereal:
                chooseEffect(EFFECT_ETHEREAL);
                break;
            case R.id.dialog_music_btn_ktv:
                chooseEffect(EFFECT_KTV);
                break;
            case R.id.iv_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    public final void chooseEffect(int chosen) {
        // A tap on the effect already chosen turns it off. For example, with effect 2 a tap on
        // ethereal gives 0, while a tap on KTV gives 3.
        int next = chosen == effect ? EFFECT_NONE : chosen;
        // Updating the buttons first also updates the effect field, so the next tap compares
        // against the new value.
        showEffect(next);
        // Saved before the listener is told, so the stored value matches what the listener
        // receives.
        SettingsPrefs.putInt(getActivity(), EFFECT_KEY, next);
        if (listener != null) {
            listener.onEffectChanged(next);
        }
    }

    public final void showEffect(int chosen) {
        effect = chosen;
        // Exactly one button is selected for codes 1 to 3, and none for EFFECT_NONE or any other
        // value.
        mBtnMelodious.setSelected(chosen == EFFECT_MELODIOUS);
        mBtnEthereal.setSelected(chosen == EFFECT_ETHEREAL);
        mBtnKtv.setSelected(chosen == EFFECT_KTV);
    }

    public class VolumeListener implements SeekBar.OnSeekBarChangeListener {
        public final String key;

        public VolumeListener(String key) {
            this.key = key;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Changes made by code, such as the setProgress calls in onCreateView, are neither
            // saved nor sent on.
            if (!fromUser) {
                return;
            }
            // The raw 0 to 100 progress is stored, and the scaled value goes only to the listener.
            SettingsPrefs.putInt(getActivity(), key, progress);
            if (listener != null) {
                if (ACCOMPANY_VOLUME_KEY.equals(key)) {
                    // For example, a progress of 40 reaches the listener as 0.4.
                    listener.onAccompanyVolumeChanged(progress / 100f);
                } else {
                    // Any key other than the accompaniment key is treated as the voice volume.
                    listener.onVoiceVolumeChanged(progress / 100f);
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded and reset, so the unbind runs at most once per created view.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
