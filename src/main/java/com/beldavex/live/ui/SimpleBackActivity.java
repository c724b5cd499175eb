/*
 * Hosts one fragment chosen by a page number. initView2 reads KEY_PAGE from the intent unless
 * pageValue is already set. showPage looks the number up in SimpleBackPage, creates that page's
 * class with its no-argument constructor, attaches the KEY_ARGS bundle and puts the fragment in
 * the container.
 */
package com.beldavex.live.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.ichinese.live.R;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.bean.SimpleBackPage;

import java.lang.ref.WeakReference;

public class SimpleBackActivity extends SimpleActivity {
    public static final String KEY_PAGE = "BUNDLE_KEY_PAGE";
    public static final String KEY_ARGS = "BUNDLE_KEY_ARGS";
    public static final String TAG_FRAGMENT = "FLAG_TAG";

    @BindView(R.id.container)
    public FrameLayout mContainer;
    @BindView(R.id.emoji_container)
    public FrameLayout mEmojiContainer;
    @BindView(R.id.activity_root)
    public LinearLayout mActivityRoot;
    /**
     * -1 means not yet chosen; any other value set before initView2 wins over the intent extra,
     * whose default is 0.
     */
    public int pageValue = -1;

    public WeakReference<Fragment> fragmentRef;

    @Override
    public int getLayoutId() {
        return R.layout.activity_simple_fragment;
    }

    public void showPage(int page, Intent intent) {
        if (intent == null) {
            throw new RuntimeException("you must provide a page info to display");
        }
        SimpleBackPage pageResult = SimpleBackPage.getPageByValue(page);
        if (pageResult == null) {
            throw new IllegalArgumentException("can not find page by value:" + page);
        }
        try {
            // Any failure from here on, such as a class that is not a Fragment, is rethrown as
            // IllegalArgumentException carrying the page value.
            Fragment fragment = (Fragment) pageResult.getClz().newInstance();
            Bundle args = intent.getBundleExtra(KEY_ARGS);
            if (args != null) {
                fragment.setArguments(args);
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container, fragment, TAG_FRAGMENT);
            // commitAllowingStateLoss does not throw after the activity state is saved, but the
            // change may then be lost on restore.
            transaction.commitAllowingStateLoss();
            // Held weakly so this activity does not keep the fragment reachable.
            fragmentRef = new WeakReference<>(fragment);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalArgumentException("generate fragment error. by value:" + page);
        }
    }

    @Override
    public void initView2() {
        if(pageValue == -1)
        pageValue = getIntent().getIntExtra(KEY_PAGE, 0);
        showPage(pageValue, getIntent());
    }

}
