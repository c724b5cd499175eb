/*
 * Lays an empty-state panel and a network-error panel over its content. Each constructor inflates
 * both panels, hides them and adds them as this layout's child. showEmptyView and showNetworkError
 * each set one panel to the given visibility and hide the other, so at most one panel shows after
 * either call. Tapping the error panel forwards to the OnClickRefreshListener given to
 * setOnClickRefreshListener, if there is one.
 */
package com.beldavex.live.now.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ichinese.live.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class StateLayout extends FrameLayout {

    public LinearLayout emptyLayout;
    public LinearLayout networkErrorLayout;

    public View rootView;
    public OnClickRefreshListener refreshListener;

    public StateLayout(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public StateLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public StateLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        // Inflated without a parent, so the layout's root parameters are dropped and addView below
        // gives it this FrameLayout's default parameters.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_status_error_layout, null);

        emptyLayout = rootView.findViewById(R.id.ll_empty);
        networkErrorLayout = rootView.findViewById(R.id.ll_network_error);

        emptyLayout.setVisibility(GONE);
        networkErrorLayout.setVisibility(GONE);

        networkErrorLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it may be set after construction; while
                // it is null a tap does nothing.
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
            }
        });

        addView(rootView);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE; passing GONE hides both panels.
     */
    public void showEmptyView(int visibility) {
        emptyLayout.setVisibility(visibility);
        networkErrorLayout.setVisibility(GONE);
    }

    public void showNetworkError(int visibility) {
        emptyLayout.setVisibility(GONE);
        networkErrorLayout.setVisibility(visibility);
    }


    public void setOnClickRefreshListener(OnClickRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public interface OnClickRefreshListener{
        void onRefresh();
    }
}
