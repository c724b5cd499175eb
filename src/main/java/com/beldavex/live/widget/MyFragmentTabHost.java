/*
 * A FragmentTabHost in which choosing the tab tagged noChangeTag (default "1") switches straight
 * back to the last tab shown, so that tab never changes the page.
 */
package com.beldavex.live.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentTabHost;

/**
 * 重写tabhost 以便某个按钮不切换页面
 */

public class MyFragmentTabHost extends FragmentTabHost {

    public String noChangeTag = "1";// 不切换的tag

    public Context context;

    public String lastTabTag;


    public MyFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public void onTabChanged(String tabId) {
        // setCurrentTabByTag re-enters onTabChanged with lastTabTag, which takes the else branch,
        // shows that tab and records it again.
        if (tabId.equals(noChangeTag)) {
            setCurrentTabByTag(lastTabTag);
        } else {
            super.onTabChanged(tabId);
            this.lastTabTag = tabId;
        }
    }

    public void setNoTabChangedTag(String tag) {
        this.noChangeTag = tag;
    }
}
