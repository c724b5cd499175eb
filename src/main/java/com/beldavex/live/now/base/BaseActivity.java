/*
 * Base activity that wraps its context for locale and view inflation, runs a fixed start-up
 * sequence and manages one shared progress dialog. Subclasses supply a layout id and initView.
 * onCreate sets the layout unless the id is 0, then calls initIntentData, initListeners, initView,
 * initData and initOther in that order, and finally registers the activity with App. The
 * progressDialog field is created lazily by the show methods, reused by later calls and cleared by
 * dismissProgressDialog, which onDestroy also calls.
 */
package com.beldavex.live.now.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.beldavex.live.App;

import androidx.annotation.Nullable;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import me.yokeyword.fragmentation.SupportActivity;

import app.util.DialogUtils;
import app.util.LocaleUtils;

public abstract class BaseActivity extends SupportActivity implements View.OnClickListener {
    /**
     * Shared by all three show methods: whichever runs first decides how the dialog is created,
     * and later calls reuse that same instance, changing only its message and cancel flags.
     */
    public ProgressDialog progressDialog;

    @Override
    public void attachBaseContext(Context newBase) {
        // The locale wrapper is applied first, so ViewPumpContextWrapper wraps the locale-adjusted
        // context and not the raw one.
        newBase = ViewPumpContextWrapper.wrap(LocaleUtils.wrapContext(newBase));
        super.attachBaseContext(newBase);
    }

    /**
     * The field is set to null only after a dismiss that returns normally; if dismiss throws, the
     * exception is swallowed and the reference is kept.
     */
    public void dismissProgressDialog() {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
                progressDialog = null;
            } catch (Exception e) {

            }

        }
    }

    /**
     * Creates the loading dialog on first use. If showProgressWithMessage already created one,
     * that dialog is shown again with its old message. The second null check covers a factory that
     * returns null.
     */
    public final void showProgress() {
        try {
            if (progressDialog == null) {
                progressDialog = DialogUtils.createLoadingDialog(this);
            }
            if (progressDialog != null) {
                progressDialog.setCancelable(true);
                progressDialog.setCanceledOnTouchOutside(true);
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Unlike showProgress, this sets the message on every call, so a reused dialog shows the new
     * text.
     */
    public void showProgressWithMessage(String message) {
        try {
            if (progressDialog == null) {
                progressDialog = DialogUtils.createProgressDialog(this, message);
            }
            if (progressDialog != null) {
                progressDialog.setCancelable(true);
                progressDialog.setCanceledOnTouchOutside(true);
                progressDialog.setMessage(message);
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * isCancle controls both back-key cancelling and cancelling by touching outside the dialog.
     */
    public void showProgressWithMessageAndCancel(String message, boolean isCancle) {
        try {
            if (progressDialog == null) {
                progressDialog = DialogUtils.createProgressDialog(this, message);
            }
            if (progressDialog != null) {
                progressDialog.setCancelable(isCancle);
                progressDialog.setCanceledOnTouchOutside(isCancle);
                progressDialog.setMessage(message);
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Return 0 to skip setContentView in onCreate.
     */
    public abstract int getLayoutId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutID = getLayoutId();
        if (layoutID != 0) {
            setContentView(layoutID);
        }
        // initData runs after initView, so it can fill views that initView has already found.
        initIntentData();
        initListeners();
        initView();
        initData();
        initOther();
        // The activity is added to App only after every init step returns; if a step throws, it is
        // never added.
        App.getInstance().addActivity(this);
    }

    public void initIntentData() {
    }

    public void initListeners() {
    }

    public void initData() {
    }

    public abstract void initView();

    public void initOther() {

    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy so that it does not outlive its window.
        dismissProgressDialog();
        super.onDestroy();
    }

}
