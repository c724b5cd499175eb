/*
 * Hosts the audio book screens by loading AudioBooksFragment into fl_container when its view is
 * initialised.
 */
package com.beldavex.live.ui.main.audio;

import com.ichinese.live.R;
import com.beldavex.live.base.mvpbase.SimpleActivity;

public class AudioActivity extends SimpleActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_audio;
    }

    @Override
    public void initView2() {
        loadRootFragment(R.id.fl_container, AudioBooksFragment.newInstance());
    }
}
