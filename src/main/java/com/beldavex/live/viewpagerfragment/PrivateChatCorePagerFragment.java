/*
 * A pager fragment for private chat. onCreateView inflates the layout and makes the ignore-message
 * text show a toast, and setupPages attaches the back button and the adapter to the pager. Back
 * clicks reach onClick both from the listener set in setupPages and from the @OnClick binding, and
 * either path finishes the hosting activity. initData is empty, so its calls in setupPages and
 * onCreateView change nothing.
 */
package com.beldavex.live.viewpagerfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.OnClick;

import com.ichinese.live.R;

import app.adapter.PageTabAdapter;
import live.base.BaseViewPagerFragment;
import app.util.UiUtils;

public class PrivateChatCorePagerFragment extends BaseViewPagerFragment {
    public TextView ignoreMessageView;

    @Override
    public void setupPages(View view, PageTabAdapter mAdapter, ViewPager viewPager) {
        ((ImageView) view.findViewById(R.id.iv_private_chat_back)).setOnClickListener(this);
        initData();
        Bundle bundle = new Bundle();
        bundle.putInt("ACTION", 1);
        bundle = new Bundle();
        bundle.putInt("ACTION", 0);
        // One page on each side of the current one stays alive off screen.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(mAdapter);
        // Selected after the adapter is set; without one the pager ignores the selection.
        viewPager.setCurrentItem(1);
    }

    @Override
    public void initView(View rootView) {
        this.ignoreMessageView = (TextView) rootView.findViewById(R.id.tv_ignore_message);
        this.ignoreMessageView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                // The toast shows the ignore_msg string resource and changes no state.
                UiUtils.showToastById(R.string.ignore_msg);
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    @OnClick({R.id.iv_private_chat_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_private_chat_back:
                // Finishing the host activity closes this fragment along with it.
                getActivity().finish();
                return;
            default:
                return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so its root layout params are not resolved
        // against container.
        View viewHome = inflater.inflate(R.layout.fragment_private_core_page, null);
        initView(viewHome);
        initData();
        return viewHome;
    }
}
