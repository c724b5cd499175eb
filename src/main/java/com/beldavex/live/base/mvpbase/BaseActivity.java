/*
 * Provides a base screen for presenter-backed activities. onCreate inflates getLayoutId, binds
 * views with ButterKnife, runs initView, attaches the presenter if a subclass has set one,
 * registers with App, then runs initData. onDestroy undoes these steps and cancels network
 * requests tagged with the activity. Around that it supplies a reusable progress dialog, toolbar
 * back-arrow setup, fragment transition animations and a locale-wrapped context.
 */
package com.beldavex.live.base.mvpbase;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.ichinese.live.R;
import com.lzy.okgo.OkGo;
import com.beldavex.live.App;

import app.mvp.BasePresenter;
import app.mvp.BaseView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import app.util.DialogUtils;
import app.util.EventBusUtils;
import app.util.UiUtils;
import app.util.LocaleUtils;

public abstract class BaseActivity<T extends BasePresenter> extends SupportActivity   implements BaseView
{

    public Unbinder unbinder;
    public Activity activity;



    public Gson gson;

    public ProgressDialog progressDialog;

    /**
     * Never assigned here; a subclass must set it by the end of initView for onCreate to attach it
     * and onDestroy to detach it.
     */
    public T presenter;

    /**
     * If getSupportFragmentManager().getBackStackEntryCount() reports more than one entry this calls pop(); otherwise the activity finishes.
     * The toolbar back arrow routes here.
     */
    @Override
    public void onBackPressedSupport()
    {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1)
        {
            pop();
        }
        else
        {
            finish();
        }
    }



    @Override
    public void attachBaseContext(Context newBase) {
        // The locale wrapper is applied to the raw context first and ViewPump wraps that result,
        // so inflation goes through ViewPump on top of the localized resources.
        super.attachBaseContext(
                ViewPumpContextWrapper.wrap(
                        LocaleUtils.wrapContext(newBase)));
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator()
    {
        // Enter, exit, pop-enter and pop-exit animations that Fragmentation uses for fragment
        // transactions in this activity.
        return new FragmentAnimator(R.anim.anim_h_fragment_enter, R.anim.anim_h_fragment_exit, R.anim.anim_h_fragment_pop_enter, R.anim.anim_h_fragment_pop_exit);
    }

    public String getToken()
    {
        return App.getInstance().getToken();
    }

    public String getUid()
    {
        return App.getInstance().getUid();
    }

    /**
     * 关闭进度框
     */
    public void dismissProgressDialog()
    {
        // A dialog that exists but is hidden is neither dismissed nor cleared, so the next
        // showProgressDialog reuses it.
        if (progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }



    public void initToolbar(Toolbar mToolbar, TextView toolbarTitle, String title, boolean iswhite)
    {
        UiUtils.setBold(toolbarTitle, true);
        toolbarTitle.setText(title);
        // The title is shown by the separate TextView, so the toolbar's own title is cleared to
        // keep it from appearing twice.
        mToolbar.setTitle("");
        // true gives the white back arrow, false the black one.
        if (iswhite)
        {
            mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        }
        else
        {
            mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        }

        mToolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressedSupport();
            }
        });
    }



    /**
     * initView runs after views are bound and before the presenter is attached; initData runs
     * last, after attach and App registration.
     */
    public abstract void initView();

    public abstract int getLayoutId();

    public abstract void initData();

    /**
     * isCloseNeed controls both back-button and outside-touch cancelling. The dialog is created
     * once from the first title, and later calls only update the message. Any exception is printed
     * and swallowed.
     */
    public void showProgressDialog(String title, boolean isCloseNeed)
    {
        try {
            if (progressDialog == null)
            {
                progressDialog = DialogUtils.createProgressDialog(this, title);
            }

            if (null != progressDialog)
            {
                progressDialog.setCancelable(isCloseNeed);
                progressDialog.setCanceledOnTouchOutside(isCloseNeed);
                progressDialog.setMessage(title);
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The content view must exist before ButterKnife.bind looks up the bound views in it.
        setContentView(getLayoutId());

        gson = new Gson();


        unbinder = ButterKnife.bind(this);

        activity = this;

        initView();

        if (presenter != null)
        {
            presenter.attachView(this);
        }
        App.getInstance().addActivity(this);
        initData();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (presenter != null)
        {
            presenter.detachView();
        }
        unbinder.unbind();
        App.getInstance().removeActivity(this);
        EventBusUtils.unregister(this);
        UiUtils.hideSoftInput(this, getCurrentFocus());
        // Cancels OkGo requests tagged with this activity so their callbacks do not reach a
        // destroyed screen.
        OkGo.getInstance().cancelTag(this);
        dismissProgressDialog();
        UiUtils.clearHandlerCallbacks();
    }



}
