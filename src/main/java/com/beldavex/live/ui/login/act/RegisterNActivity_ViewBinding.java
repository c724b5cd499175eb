/*
 * Connects RegisterNActivity's view fields to the views in its layout and sends taps on six of
 * them to the activity's single onViewClicked method. The constructor looks up each view by id
 * under one root view and stores it in the matching activity field. For each clickable view it
 * also keeps the view in a field of this class, so unbind can later remove its listener. unbind
 * may be called once; after it, the activity's bound fields are null and all six listeners are
 * gone.
 */
package com.beldavex.live.ui.login.act;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ichinese.live.R;

public class RegisterNActivity_ViewBinding implements Unbinder {
    /**
     * The target whose fields get filled in. unbind sets it to null, and that null is how a second
     * unbind call is caught.
     */
    public RegisterNActivity activity;

    /**
     * These views are kept only so unbind can clear their listeners. Each one is a view that got a
     * DebouncingOnClickListener in the constructor.
     */
    public View viewRegisterRight;
    public View viewSelContry;
    public View viewSendCode;
    public View viewSeePwd;
    public View viewRegiset;
    public View viewCloseNumber;

    @UiThread
    public RegisterNActivity_ViewBinding(RegisterNActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public RegisterNActivity_ViewBinding(final RegisterNActivity activity, View view) {
        this.activity = activity;
        // Butter Knife's findRequiredViewAsType throws an IllegalStateException naming the quoted
        // field when the id is missing or the view is of the wrong class. The quoted text is used
        // only in that message.
        activity.toolbarTitle = Utils.findRequiredViewAsType(view, R.id.toolbar_title, "field 'toolbarTitle'",
                TextView.class);
        activity.toolBar = Utils.findRequiredViewAsType(view, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        activity.ivLeftRegister = Utils.findRequiredViewAsType(view, R.id.iv_left_register, "field 'ivLeftRegister'",
                ImageView.class);
        activity.tvLeftRegister = Utils.findRequiredViewAsType(view, R.id.tv_left_register, "field " +
                        "'tvLeftRegister'",
                TextView.class);
        activity.tvRightRegister = Utils.findRequiredViewAsType(view, R.id.tv_right_register, "field 'tvRightRegister'",
                TextView.class);
        // A clickable view is looked up untyped first and then cast, because the same view both
        // fills a field and gets a listener. The description names both uses, so an error for a
        // missing id mentions the field and the method.
        View viewRegisterRight = Utils.findRequiredView(view, R.id.ll_register_right,
                "field " +
                        "'llRegisterRight' and method 'onViewClicked'");
        activity.llRegisterRight = Utils.castView(viewRegisterRight, R.id.ll_register_right,
                "field 'llRegisterRight'",
                LinearLayout.class);
        this.viewRegisterRight = viewRegisterRight;
        // DebouncingOnClickListener ignores further clicks until the main thread has run its
        // posted re-enable, so a fast double tap reaches onViewClicked once. All six listeners
        // call the same method, which tells the views apart by the view passed in.
        viewRegisterRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        View selContryView = Utils.findRequiredView(view, R.id.ll_sel_contry, "field " +
                        "'llSelContry'" +
                        " and method 'onViewClicked'");
        activity.llSelContry = Utils.castView(selContryView, R.id.ll_sel_contry, "field " +
                        "'llSelContry'",
                LinearLayout.class);
        viewSelContry = selContryView;
        selContryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // vItem and vContry are bound as plain View with no cast, so a view of any type with these
        // ids is accepted.
        activity.vItem = Utils.findRequiredView(view, R.id.v_item, "field " +
                "'vItem'");
        activity.tvContryCode = Utils.findRequiredViewAsType(view, R.id.tv_contry_code,
                "field 'tvContryCode'", TextView.class);
        activity.vContry = Utils.findRequiredView(view, R.id.v_contry, "field " +
                "'vContry'");


        activity.etRegiesterType = Utils.findRequiredViewAsType(view, R.id
                .et_regiester_type, "field 'etRegiesterType'", EditText.class);

        activity.etRegiesterPwd = Utils.findRequiredViewAsType(view, R.id
                .et_regiester_pwd, "field 'etRegiesterPwd'", EditText.class);
        activity.etRegiesterCode = Utils.findRequiredViewAsType(view, R.id
                .et_regiester_code, "field 'etRegiesterCode'", EditText.class);
        // The send-code text view is bound as a field and also wired to onViewClicked, like the
        // other clickable views.
        View sendCode = Utils.findRequiredView(view, R.id.tv_send_code, "field" +
                        " 'tvSendCode' and method 'onViewClicked'");
        activity.tvSendCode = Utils.castView(sendCode,
                R.id.tv_send_code, "field " +
                        "'tvSendCode'", TextView.class);
        viewSendCode = sendCode;
        sendCode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.etInviteCode = Utils.findRequiredViewAsType(view, R.id
                .et_invite_code, "field 'etInviteCode'", EditText.class);
        View ivSeePwdView = Utils.findRequiredView(view, R.id.iv_see_pwd, "field " +
                        "'ivSeePwd' and method 'onViewClicked'");
        activity.ivSeePwd = Utils.castView(ivSeePwdView, R.id.iv_see_pwd, "field " +
                "'ivSeePwd'", ImageView.class);
        viewSeePwd = ivSeePwdView;
        ivSeePwdView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        View tvRegiset = Utils.findRequiredView(view, R.id.tv_regiset, "field" +
                        " 'tvRegiset' and method 'onViewClicked'");
        activity.tvRegiset = Utils.castView(tvRegiset, R.id
                .tv_regiset, "field 'tvRegiset'", TextView.class);
        viewRegiset = tvRegiset;
        tvRegiset.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.tvSelContry = Utils.findRequiredViewAsType(view, R.id.tv_sel_contry,
                "field 'tvSelContry'", TextView.class);
        View ivCloseNumberView = Utils.findRequiredView(view, R.id.iv_close_number,
                "field" +
                " 'ivCloseNumber' and method 'onViewClicked'");
        // The clear-number icon must be an ImageView, or castView throws with the 'ivCloseNumber'
        // description.
        activity.ivCloseNumber = Utils.castView(ivCloseNumberView, R.id
                .iv_close_number, "field 'ivCloseNumber'", ImageView.class);
        viewCloseNumber = ivCloseNumberView;
        ivCloseNumberView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.mLlRegisterItem = Utils.findRequiredViewAsType(view, R.id.ll_register_item,
                "field 'mLlRegisterItem'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RegisterNActivity target = activity;
        // A second call finds activity already null and throws, so callers must call unbind
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields are reset, which is what lets the check above
        // reject any repeat call.
        activity = null;
        // Nulling the activity's fields drops its references to the layout's views; any activity
        // code that runs after unbind sees null in these fields.
        target.toolbarTitle = null;
        target.toolBar = null;
        target.ivLeftRegister = null;
        target.tvLeftRegister = null;
        target.tvRightRegister = null;
        target.llRegisterRight = null;
        target.llSelContry = null;
        target.vItem = null;
        target.tvContryCode = null;
        target.vContry = null;

        target.etRegiesterType = null;
        target.etRegiesterPwd = null;
        target.etRegiesterCode = null;
        target.tvSendCode = null;
        target.etInviteCode = null;
        target.ivSeePwd = null;
        target.tvRegiset = null;
        target.tvSelContry = null;
        target.ivCloseNumber = null;
        target.mLlRegisterItem = null;


        // Setting each listener to null removes the anonymous listeners, which capture the
        // activity, so these views no longer reach the activity through them.
        viewRegisterRight.setOnClickListener(null);
        viewRegisterRight = null;
        viewSelContry.setOnClickListener(null);
        viewSelContry = null;
        viewSendCode.setOnClickListener(null);
        viewSendCode = null;
        viewSeePwd.setOnClickListener(null);
        viewSeePwd = null;

        viewRegiset.setOnClickListener(null);
        viewRegiset = null;

        viewCloseNumber.setOnClickListener(null);
        viewCloseNumber = null;
    }
}
