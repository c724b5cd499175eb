/*
 * Binds twelve views from a source view hierarchy into fields of a UserInfoDialogFragment and
 * later releases them. The constructor looks up each view by resource ID, and unbind nulls those
 * same fields. The constructor must run before unbind, and unbind may succeed only once per
 * instance.
 */
package com.beldavex.live.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ichinese.live.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class UserInfoDialogFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment while bindings are live; set to null by unbind, which is how a repeated
     * unbind is detected.
     */
    public UserInfoDialogFragment target;

    @UiThread
    public UserInfoDialogFragment_ViewBinding(
            UserInfoDialogFragment target, View source) {
        this.target = target;

        // Each lookup throws if the ID is absent from source or the view is not of the given
        // class; the quoted text names the field in that error.
        target.mTvFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_show_dialog_u_fllow_num, "field 'mTvFollowNum'", TextView.class);
        target.mTvSendNum = Utils.findRequiredViewAsType(source, R.id.tv_show_dialog_u_send_num, "field 'mTvSendNum'", TextView.class);
        target.mTvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_show_dialog_u_fans_num, "field 'mTvFansNum'", TextView.class);
        target.mTvTicketNum = Utils.findRequiredViewAsType(source, R.id.tv_show_dialog_u_ticket, "field 'mTvTicketNum'", TextView.class);
        target.mTvFollowBtn = Utils.findRequiredViewAsType(source, R.id.tv_show_dialog_u_follow_btn, "field 'mTvFollowBtn'", TextView.class);
        target.mTvReportBtn = Utils.findRequiredViewAsType(source, R.id.tv_live_manage_or_report, "field 'mTvReportBtn'", TextView.class);
        target.mIbSheZhi = Utils.findRequiredViewAsType(source, R.id.iv_dialog_setting, "field 'mIbSheZhi'", ImageView.class);
        target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_user_info_id, "field 'mTvId'", TextView.class);
        target.mLLUserInfoDialogBottomMenuOwn = Utils.findRequiredViewAsType(source, R.id.ll_user_info_dialog2, "field 'mLLUserInfoDialogBottomMenuOwn'", LinearLayout.class);
        target.mLLUserInfoDialogBottomMenu = Utils.findRequiredViewAsType(source, R.id.ll_user_info_dialog, "field 'mLLUserInfoDialogBottomMenu'", LinearLayout.class);
        target.mIvLevel = Utils.findRequiredViewAsType(source, R.id.iv_show_dialog_level, "field 'mIvLevel'", ImageView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_show_dialog_u_address, "field 'mTvAddress'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInfoDialogFragment target = this.target;
        // A second unbind fails here instead of silently clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the fragment's references to the views; after this the
        // fragment must not use these fields.
        target.mTvFollowNum = null;
        target.mTvSendNum = null;
        target.mTvFansNum = null;
        target.mTvTicketNum = null;
        target.mTvFollowBtn = null;
        target.mTvReportBtn = null;
        target.mIbSheZhi = null;
        target.mTvId = null;
        target.mLLUserInfoDialogBottomMenuOwn = null;
        target.mLLUserInfoDialogBottomMenu = null;
        target.mIvLevel = null;
        target.mTvAddress = null;
    }
}
