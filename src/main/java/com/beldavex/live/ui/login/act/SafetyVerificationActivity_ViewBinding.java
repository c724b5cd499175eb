/*
 * Connects SafetyVerificationActivity's view fields to its layout and sends taps on five views to
 * the activity's onViewClicked. The constructor finds each view by id under a root, stores it in
 * the activity field, and keeps each clickable view in a field here so unbind can remove its
 * listener. unbind nulls the activity's fields, removes all five listeners, and throws if called a
 * second time.
 */
package com.beldavex.live.ui.login.act;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ichinese.live.R;

public class SafetyVerificationActivity_ViewBinding implements Unbinder {
    /**
     * Binding target; unbind sets it to null, and a second unbind call detects that and fails.
     */
    public SafetyVerificationActivity activity;

    /**
     * These are the views that got listeners, kept only so unbind can detach them.
     */
    public View viewBackLeft;
    public View viewCloseName;
    public View viewSendCode;
    public View viewCloseInvite;
    public View viewRegiset;

    @UiThread
    public SafetyVerificationActivity_ViewBinding(SafetyVerificationActivity activity) {
        // Uses the window's decor view as the search root, so every bound id must exist in the
        // activity's window.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public SafetyVerificationActivity_ViewBinding(final SafetyVerificationActivity activity, View view) {
        this.activity = activity;
        // The back row is both a field and a click target, so it is found untyped, cast to
        // LinearLayout, kept for unbind, and given a debounced listener.
        View viewBackLeft = Utils.findRequiredView(view, R.id.ll_back_left, "field " +
                        "'llBackLeft' and method 'onViewClicked'");
        activity.llBackLeft = Utils.castView(viewBackLeft, R.id.ll_back_left, "field " +
                        "'llBackLeft'",
                LinearLayout.class);
        this.viewBackLeft = viewBackLeft;
        // The debounced listener ignores a repeat tap until the main thread has run its posted
        // re-enable, so back logs out and finishes once per burst of taps.
        viewBackLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.tvRight = Utils.findRequiredViewAsType(view, R.id.tv_right,
                "field 'tvRight'", TextView.class);
        activity.llRegistRight = Utils.findRequiredViewAsType(view, R.id.ll_regist_right,
                "field 'llRegistRight'", LinearLayout.class);
        activity.tvContent = Utils.findRequiredViewAsType(view, R.id.tv_content,
                "field 'tvContent'", TextView.class);
        // Bound with class TextView, so the view with this id must be a TextView or the cast
        // throws with the quoted field name.
        activity.ivChangeHttp = Utils.findRequiredViewAsType(view, R.id.iv_change_http,
                "field 'ivChangeHttp'", TextView.class);
        activity.etUserName = Utils.findRequiredViewAsType(view, R.id.et_user_name,
                "field 'etUserName'", EditText.class);

        // The clear-name icon follows the same pattern: found, cast to ImageView, stored for
        // unbind, and wired to onViewClicked.
        View iv_close_name = Utils.findRequiredView(view, R.id.iv_close_name,
                "field 'ivCloseName'" +
                        " and method 'onViewClicked'");
        activity.ivCloseName = Utils.castView(iv_close_name, R.id.iv_close_name,
                "field 'ivCloseName'",
                ImageView.class);
        this.viewCloseName = iv_close_name;
        iv_close_name.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.etRegiesterCode = Utils.findRequiredViewAsType(view, R.id.et_regiester_code,
                "field 'etRegiesterCode'", EditText.class);
        // Wires the send button. The activity turns its enabled state on and off during the
        // countdown, and a disabled view gets no click from this listener.
        View sendCodeView = Utils.findRequiredView(view, R.id.tv_send_code, "field " +
                        "'tvSendCode' and " +
                        "method 'onViewClicked'");
        activity.tvSendCode = Utils.castView(sendCodeView, R.id.tv_send_code,
                "field 'tvSendCode'",
                TextView.class);
        this.viewSendCode = sendCodeView;
        sendCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.etInviteCode = Utils.findRequiredViewAsType(view, R.id.et_invite_code,
                "field 'etInviteCode'", EditText.class);
        View closeInviteView = Utils.findRequiredView(view, R.id.iv_close_invite, "field " +
                        "'ivCloseInvite' " +
                        "and method 'onViewClicked'");
        activity.ivCloseInvite = Utils.castView(closeInviteView, R.id.iv_close_invite,
                "field 'ivCloseInvite'",
                ImageView.class);
        this.viewCloseInvite = closeInviteView;
        closeInviteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.tvErrorMsg = Utils.findRequiredViewAsType(view, R.id.tv_error_msg,
                "field 'tvErrorMsg'", TextView.class);
        // Wires the submit button. It stays disabled until the activity's code watcher sees six
        // characters.
        View regisetView = Utils.findRequiredView(view, R.id.tv_regiset, "field " +
                        "'tvRegiset' and " +
                        "method 'onViewClicked'");
        activity.tvRegiset = Utils.castView(regisetView, R.id.tv_regiset, "field " +
                        "'tvRegiset'",
                TextView.class);
        this.viewRegiset = regisetView;
        regisetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.tvSendSuccess = Utils.findRequiredViewAsType(view, R.id.tv_send_success,
                "field 'tvSendSuccess'", TextView.class);
        // The success panel is bound without a listener; the activity only shows it after a
        // successful reset.
        activity.rlSendCodeSuccess = Utils.findRequiredViewAsType(view, R.id
                .rl_send_code_success, "field 'rlSendCodeSuccess'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SafetyVerificationActivity target = activity;
        // Throws if bindings were already cleared, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before anything else is what makes the check above reject a repeat
        // call.
        activity = null;
        target.llBackLeft = null;
        target.tvRight = null;
        target.llRegistRight = null;
        target.tvContent = null;
        target.ivChangeHttp = null;
        target.etUserName = null;
        target.ivCloseName = null;
        target.etRegiesterCode = null;
        target.tvSendCode = null;
        target.etInviteCode = null;
        target.ivCloseInvite = null;
        target.tvErrorMsg = null;
        target.tvRegiset = null;
        target.tvSendSuccess = null;
        target.rlSendCodeSuccess = null;

        // Removing listeners drops the anonymous listeners, which capture the activity, from these
        // views.
        viewBackLeft.setOnClickListener(null);
        viewBackLeft = null;
        viewCloseName.setOnClickListener(null);
        viewCloseName = null;
        viewSendCode.setOnClickListener(null);
        viewSendCode = null;
        viewCloseInvite.setOnClickListener(null);
        viewCloseInvite = null;
        viewRegiset.setOnClickListener(null);
        viewRegiset = null;
    }
}
