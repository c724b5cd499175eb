/*
 * Shows the private-chat tabs and pager inside a dialog. onCreateView inflates the layout and
 * binds the views with ButterKnife. It then gives the pager a PageTabAdapter built on the child
 * fragment manager, opens on the second page, and hooks and styles the tab strip. onDestroyView
 * releases the bindings made in onCreateView.
 */
package com.beldavex.live.viewpagerfragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ichinese.live.R;
import com.beldavex.live.widget.PagerSlidingTabStrip;

import app.adapter.PageTabAdapter;
import app.util.UiUtils;

/**
 * The private-chat pager of PrivateChatCorePagerFragment shown as a dialog (in a live room): the
 * tab strip over the pager, "ignore messages" and a back button that closes the dialog.
 */
public class PrivateChatCorePagerDialogFragment extends DialogFragment {
    @BindView(R.id.tabs)
    public PagerSlidingTabStrip mTabStrip;
    @BindView(R.id.pager)
    public ViewPager mViewPager;
    @BindView(R.id.tv_ignore_message)
    public TextView mIvIgnoreMessage;

    public PageTabAdapter pagerAdapter;
    public Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_private_core_page, container, false);
        unbinder = ButterKnife.bind(this, view);
        pagerAdapter = new PageTabAdapter(getChildFragmentManager(), mViewPager);
        // The same pager set-up as PrivateChatCorePagerFragment.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(pagerAdapter);
        // Index 1 is the second page. It is set before setViewPager because the strip reads
        // getCurrentItem there to choose its selected tab.
        mViewPager.setCurrentItem(1);
        mTabStrip.setViewPager(mViewPager);
        mTabStrip.setIndicatorColor(Color.BLACK);
        mTabStrip.setTextColor(Color.BLACK);
        mTabStrip.setSelectedTextColor(Color.BLACK);
        // The strip's setTextSize takes pixels, so 15dp is converted first.
        mTabStrip.setTextSize((int) UiUtils.dpToPx(15));
        // This value is raw pixels, not dp, so the line is 2px tall at every screen density.
        mTabStrip.setIndicatorHeight(2);
        // The label only shows a toast, as on the page version.
        mIvIgnoreMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click only shows this string as a toast; no messages are changed here.
                UiUtils.showToastById(R.string.ignore_msg);
            }
        });
        return view;
    }

    @OnClick({R.id.iv_private_chat_back})
    public void onClick(View v) {
        // The id check means only the back button dismisses, even if more ids are added to
        // @OnClick.
        if (v.getId() == R.id.iv_private_chat_back) {
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set to null after the first unbind, so a second onDestroyView does not
        // unbind again.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
