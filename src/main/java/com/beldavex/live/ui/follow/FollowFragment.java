/*
 * Shows a wave animation on three images for as long as the fragment exists. initData2 starts the
 * animation on a handler created there, and onDestroy stops it on the same three views.
 */
package com.beldavex.live.ui.follow;

import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ichinese.live.R;

import app.mvp.BaseFragment;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

import anim.WaveAnimator;

public class FollowFragment extends BaseFragment {
    @BindView(R.id.wave1)
    public ImageView wave1;
    @BindView(R.id.wave2)
    public ImageView wave2;
    @BindView(R.id.wave3)
    public ImageView wave3;
    @BindView(R.id.ll_fragment_anim)
    public RelativeLayout llFragmentAnim;
    public Handler waveHandler;

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        FragmentAnimator fragmentAnimator = super.onCreateFragmentAnimator();
        // Enter and exit resource ids are set to 0, so no animation resource is given for this
        // fragment's transitions.
        fragmentAnimator.setEnter(0);
        fragmentAnimator.setExit(0);
        return fragmentAnimator;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WaveAnimator.stop(wave1, wave2, wave3);
    }

    @Override
    public void initData2() {
        // new Handler() binds to the looper of the calling thread, which must have one.
        waveHandler = new Handler();
        WaveAnimator.start(waveHandler, wave1, wave2, wave3);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_follow_anim;
    }
}
