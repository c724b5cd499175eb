/*
 * Generic host screen that shows one fragment chosen by an int page value. initView2 takes the
 * value from the BUNDLE_KEY_PAGE extra (default 0) unless pageValue is already set. showPage then
 * resolves the value through SimpleBackPage, creates that page's class by reflection and passes it
 * the BUNDLE_KEY_ARGS bundle as arguments. It places the fragment in R.id.container and keeps only
 * a weak reference to it.
 */
package com.beldavex.live.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ichinese.live.R;
import com.beldavex.live.base.mvpbase.SimpleActivity;
import com.beldavex.live.bean.SimpleBackPage;

import java.lang.ref.WeakReference;

public class ActionBarSimpleBackActivity extends SimpleActivity {
    public static final String EXTRA_PAGE = "BUNDLE_KEY_PAGE";
    public static final String EXTRA_ARGS = "BUNDLE_KEY_ARGS";
    public static final String FRAGMENT_TAG = "FLAG_TAG";
    public int pageValue = -1;
    public WeakReference<Fragment> fragmentRef;
    @Override
    public int getLayoutId() {
        return R.layout.activity_simple_fragment;
    }

    public void showPage(int value, Intent intent) {
        if (intent == null) {
            // A null intent is rejected before any lookup.
            throw new RuntimeException("you must provide a page info to display");
        }
        SimpleBackPage page = SimpleBackPage.getPageByValue(value);
        if (page == null) {
            throw new IllegalArgumentException("can not find page by value:" + value);
        }
        try {
            // Needs a public no-arg constructor. Any failure here, including a class that is not a
            // Fragment, is rethrown as IllegalArgumentException carrying the value.
            Fragment fragment = (Fragment) page.getClz().newInstance();
            Bundle args = intent.getBundleExtra(EXTRA_ARGS);
            if (args != null) {
                fragment.setArguments(args);
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container, fragment, FRAGMENT_TAG);
            // Commits even after state is saved, accepting that the change may be lost on restore;
            // replace swaps out any fragment already shown.
            transaction.commitAllowingStateLoss();
            fragmentRef = new WeakReference<>(fragment);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalArgumentException("generate fragment error. by value:" + value);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initView2() {
        // -1 marks "not yet chosen", so a value set earlier is kept.
        if (pageValue == -1) {
            pageValue = getIntent().getIntExtra(EXTRA_PAGE, 0);
        }
        showPage(pageValue, getIntent());
    }
}
