/*
 * Binds the search fragment's input field, result list, title bar, empty-state image and search
 * button, and routes search-button clicks to the fragment's onClick. Only the button gets a
 * listener, so viewSearchBtn is the one view this object holds itself. unbind nulls the fragment's
 * five fields, detaches that listener, and throws if run twice.
 */
package com.beldavex.live.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ichinese.live.R;
import com.beldavex.live.widget.BlackEditText;
import com.beldavex.live.widget.BlackTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class SearchFragment_ViewBinding implements Unbinder {
    public SearchFragment target;

    /**
     * Held so unbind can still remove the click listener after the fragment's mTvSearchBtn field
     * has been cleared.
     */
    public View viewSearchBtn;

    @UiThread
    public SearchFragment_ViewBinding(final SearchFragment target, View source) {
        this.target = target;

        View view;
        target.mSearchKey = Utils.findRequiredViewAsType(source, R.id.et_search_input, "field 'mSearchKey'", BlackEditText.class);
        target.mLvSearch = Utils.findRequiredViewAsType(source, R.id.lv_search, "field 'mLvSearch'", ListView.class);
        view = Utils.findRequiredView(source, R.id.tv_search_btn, "field 'mTvSearchBtn' and method 'onClick'");
        target.mTvSearchBtn = Utils.castView(view, R.id.tv_search_btn, "field 'mTvSearchBtn'", BlackTextView.class);
        viewSearchBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The field's type is RelativeLayout, so the ll_title view must be a RelativeLayout or a
        // subclass, or this lookup fails.
        target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", RelativeLayout.class);
        target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchKey = null;
        target.mLvSearch = null;
        target.mTvSearchBtn = null;
        target.mLlTitle = null;
        target.mIvEmpty = null;

        // Removing the listener drops its captured reference to the fragment, so the button no
        // longer keeps it reachable.
        viewSearchBtn.setOnClickListener(null);
        viewSearchBtn = null;
    }
}
