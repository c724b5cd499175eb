/*
 * Serves as a base screen without a presenter. onCreate inflates getLayoutId, binds views,
 * registers with App and calls initView2. onDestroy clears pending handler work, unregisters,
 * cancels tagged network requests and drops the progress dialog. Between those it offers helpers
 * that subclasses call as needed: toolbar setup, a reusable progress dialog, cached empty and
 * error views for lists, swipe-refresh toggles, window and status-bar settings, and a delayed
 * fragment start through the shared handler.
 */
package com.beldavex.live.base.mvpbase;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import me.yokeyword.fragmentation.SupportFragment;

import com.google.gson.Gson;
import com.ichinese.live.R;
import com.lzy.okgo.OkGo;
import com.beldavex.live.App;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import app.util.LocaleUtils;
import app.util.DialogUtils;
import app.util.EventBusUtils;
import app.util.UiUtils;

/**
 * 公共base
 */
public abstract class SimpleActivity extends SupportActivity {
    public final static String TAG = "SimpleActivity";
    /**
     * Static, so a change made by one activity applies to all; currentPage starts at 1 for each
     * instance.
     */
    public static int pageSize = 8;
    public int currentPage = 1;
    public MenuItem menuItem;
    public Unbinder unbinder;
    public Activity activity;
    public View emptyView;
    public View loadErrorView;
    /**
     * Static but reassigned in every onCreate, so all instances share the most recently created
     * Gson.
     */
    public static Gson gson;
    public ProgressDialog progressDialog;

    public abstract int getLayoutId();

    public static void hideSoftKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the view's window token, so v should be attached to a window.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * If getSupportFragmentManager().getBackStackEntryCount() reports more than one entry this calls pop(); otherwise the activity finishes.
     * Both toolbar setups route their back arrow here.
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
        super.attachBaseContext(ViewPumpContextWrapper.wrap(
                LocaleUtils.wrapContext(newBase)));
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator(R.anim.anim_h_fragment_enter, R.anim.anim_h_fragment_exit, R.anim.anim_h_fragment_pop_enter, R.anim.anim_h_fragment_pop_exit);
    }

    public void setBackgroundAlpha(float alpha) {
        // Applies to the whole activity window and takes effect once the attributes are written
        // back.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

    public void stopRefreshing(SwipeRefreshLayout refreshLayout) {
        // A null layout is ignored, and setRefreshing is called only when the state actually
        // changes; startRefreshing follows the same rules.
        if (refreshLayout == null) {
            return;
        }
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    public View getCustomEmptyView(int emptyLayoutId, RecyclerView parent) {
        // getCustomEmptyView and getEmptyView share emptyView, so whichever runs first decides the
        // layout. Later calls return that same view whatever the layout id. The RecyclerView's
        // parent supplies layout params, and the view is not attached to it.
        if (emptyView == null) {
            emptyView = getLayoutInflater().inflate(emptyLayoutId, (ViewGroup) parent.getParent(), false);
        }
        return emptyView;
    }

    /**
     * 暂无消息
     */
    public View getEmptyView(RecyclerView parent) {
        if (emptyView == null) {
            emptyView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) parent.getParent(), false);
        }
        return emptyView;
    }

    /**
     * The view is cached in loadErrorView, which getLoadErrorView shares. The text is set only on
     * first inflation, and the textViewId must exist in that layout.
     */
    public View getLoadFailedView(int layout, int textViewId, RecyclerView parent) {
        if (loadErrorView == null) {
            loadErrorView = getLayoutInflater().inflate(layout, (ViewGroup) parent.getParent(), false);

            TextView textview = loadErrorView.findViewById(textViewId);

            textview.setText(getString(R.string.load_failed));

        }
        return loadErrorView;
    }

    /**
     * 加载失败
     */
    public View getLoadErrorView(RecyclerView parent) {
        // Shares the cache with getLoadFailedView; if that ran first, its layout is returned here.
        if (loadErrorView == null) {
            loadErrorView = getLayoutInflater().inflate(R.layout.load_error_view, (ViewGroup) parent.getParent(), false);
        }
        return loadErrorView;
    }

    public String getToken() {
        return App.getInstance().getToken();
    }

    public String getUid() {
        return App.getInstance().getUid();
    }

    /**
     * 关闭进度框
     */
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        gson = new Gson();
        unbinder = ButterKnife.bind(this);
        activity = this;
        App.getInstance().addActivity(this);
        // initView2 runs after binding and App registration, so bound views are ready there.
        initView2();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Clears runDelayed posts first, so a fragment start still pending at destroy time never
        // runs.
        handler.removeCallbacksAndMessages(null);
        // Failures in this cleanup are printed and skipped so the dialog below is still released.
        try {
            App.getInstance().removeActivity(this);
            unbinder.unbind();
            //EventBus
            EventBusUtils.unregister(this);
            UiUtils.hideSoftInput(this, getCurrentFocus());
            OkGo.getInstance().cancelTag(this);
            UiUtils.clearHandlerCallbacks();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unlike dismissProgressDialog, this cancels and clears the dialog whether or not it is
        // showing.
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }

    public abstract void initView2();

    public void setTranslucentStatus() {
        // The flag is set only on API 21 and above; older devices keep the normal status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public void startRefreshing(SwipeRefreshLayout refreshLayout) {
        if (refreshLayout == null) {
            return;
        }
        if (!refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
        }
    }

    /**
     * Empty hooks; subclasses override the ones they need.
     */
    public void onPageLoad() {}

    public void onDialogStateChanged(boolean dialogState, String msg) {}

    public void onLoadFinished() {}

    public void initToolbarWithIcon(Toolbar mToolbar, TextView toolbarTitle, String title, int resId) {
        UiUtils.setBold(toolbarTitle, true);
        toolbarTitle.setText(title);
        mToolbar.setTitle("");
        // resId can be any drawable, unlike initToolbar's fixed white or black arrow.
        mToolbar.setNavigationIcon(resId);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
    }

    public void initToolbar(Toolbar mToolbar, TextView toolbarTitle, String title, boolean isWhite) {
        UiUtils.setBold(toolbarTitle, true);
        toolbarTitle.setText(title);
        mToolbar.setTitle("");

        if (isWhite) {
            mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        } else {
            mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        }

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
    }

    public void showLoading() {
        // Back and outside touch cannot cancel this dialog; it must be closed with
        // dismissProgressDialog.
        showProgressDialog(UiUtils.getString(R.string.please_wait), false);
    }

    /**
     * 打开进度框
     *
     * @param title       标题
     * @param isCloseNeed 是否可关闭
     */
    public void showProgressDialog(String title, boolean isCloseNeed) {
        // Creates the dialog once from the first title. Later calls reuse it and only change the
        // message and cancel flags. Errors are printed and swallowed.
        try {
            if (progressDialog == null) {
                progressDialog = DialogUtils.createProgressDialog(this, title);
            }
            if (null != progressDialog) {
                progressDialog.setCancelable(isCloseNeed);
                progressDialog.setCanceledOnTouchOutside(isCloseNeed);
                progressDialog.setMessage(title);
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startActivityAndFinish(Class<?> activityClass) {
        // finish only schedules teardown, so the activity can still start the next screen right
        // after.
        activity.finish();
        startActivity(new Intent(activity, activityClass));
    }

    /**
     * Built as the activity is constructed, so it uses that thread's looper, the main one, and its
     * posts run on the UI thread.
     */
    public Handler handler = new Handler();

    public void runDelayed(SupportFragment runnable) {
        // The fragment is started 200 ms later.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Fragmentation's start pushes the fragment onto this activity's fragment stack.
                SimpleActivity.this.start(runnable);
            }
        }, 200L);
    }
}
