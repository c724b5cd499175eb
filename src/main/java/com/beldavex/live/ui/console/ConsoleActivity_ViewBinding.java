/*
 * Binds ConsoleActivity's layout views to its fields and sends clicks on most of them to its
 * single onViewClicked handler. The constructor looks up each view by id under the given root (the
 * window's decor view when only the activity is passed), casts it to the field's type and stores
 * it on the activity. For each clickable view it also keeps a second reference here and attaches a
 * debouncing listener. unbind may run at most once after construction: it nulls every activity
 * field, then uses the references kept here to detach the listeners.
 */
package com.beldavex.live.ui.console;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ichinese.live.R;
import com.beldavex.live.ui.follow.FollowView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

/**
 * Holds the activity plus one reference per clickable view, so listeners can still be removed
 * after the activity's own fields are nulled.
 */
public class ConsoleActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind's null check relies on it to detect a second
     * call.
     */
    public ConsoleActivity target;

    /**
     * Sixteen click-bound views, from here through viewBtCardVpP; each is the same object stored
     * in the matching activity field, kept so unbind can call setOnClickListener(null) on it.
     */
    public View viewIvTop;
    public View viewIvBottem;
    public View viewIvRight;
    public View viewIvLeft;
    public View viewRlContent;
    public View viewIvTopLeft;
    public View viewIvTopRight;
    public View viewIvConsoleSee;
    public View viewIvConsoleEdit;
    public View viewIvOk;
    public View viewIvConsoleExit;
    public View viewIvTopCenter;
    public View viewIvOpenLive;
    public View viewBtCardVpD;
    public View viewBtCardVpS;
    public View viewBtCardVpP;

    @UiThread
    public ConsoleActivity_ViewBinding(ConsoleActivity target) {
        // Searches the whole window, so the activity's content view must already be set; otherwise
        // the first required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConsoleActivity_ViewBinding(final ConsoleActivity target, View source) {
        // Stored first so unbind can later null this activity's fields.
        this.target = target;

        View view;
        // findRequiredView throws if no view with this id exists under source; the quoted text
        // only appears in that error message.
        view = Utils.findRequiredView(source, R.id.iv_top, "field 'mIvTop' and method 'onViewClicked'");
        // castView throws if the found view is not an ImageView, so the layout element's type must
        // match the field.
        target.mIvTop = Utils.castView(view, R.id.iv_top, "field 'mIvTop'", ImageView.class);
        // Kept here because unbind nulls mIvTop before it detaches the listener.
        viewIvTop = view;
        // The debouncing listener drops a click that arrives before its posted re-enable runs, so
        // a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every bound listener calls this same method with the tapped view; the activity
                // tells the sources apart by the view's id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_bottem, "field 'mIvBottem' and method 'onViewClicked'");
        target.mIvBottem = Utils.castView(view, R.id.iv_bottem, "field 'mIvBottem'", ImageView.class);
        viewIvBottem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'onViewClicked'");
        target.mIvRight = Utils.castView(view, R.id.iv_right, "field 'mIvRight'", ImageView.class);
        viewIvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onViewClicked'");
        target.mIvLeft = Utils.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
        viewIvLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The content container is clickable too and shares the same handler as the image buttons.
        view = Utils.findRequiredView(source, R.id.rl_content, "field 'mRlContent' and method 'onViewClicked'");
        target.mRlContent = Utils.castView(view, R.id.rl_content, "field 'mRlContent'", RelativeLayout.class);
        viewRlContent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_top_left, "field 'mIvTopLeft' and method 'onViewClicked'");
        target.mIvTopLeft = Utils.castView(view, R.id.iv_top_left, "field 'mIvTopLeft'", ImageView.class);
        viewIvTopLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_top_right, "field 'mIvTopRight' and method 'onViewClicked'");
        target.mIvTopRight = Utils.castView(view, R.id.iv_top_right, "field 'mIvTopRight'", ImageView.class);
        viewIvTopRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_console_see, "field 'mIvConsoleSee' and method 'onViewClicked'");
        target.mIvConsoleSee = Utils.castView(view, R.id.iv_console_see, "field 'mIvConsoleSee'", ImageView.class);
        viewIvConsoleSee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound without a click listener; findRequiredViewAsType does the lookup and the cast in
        // one call.
        target.mFvFollowSound = Utils.findRequiredViewAsType(source, R.id.fv_follow_sound, "field 'mFvFollowSound'", FollowView.class);
        view = Utils.findRequiredView(source, R.id.iv_console_edit, "field 'mIvConsoleEdit' and method 'onViewClicked'");
        target.mIvConsoleEdit = Utils.castView(view, R.id.iv_console_edit, "field 'mIvConsoleEdit'", ImageView.class);
        viewIvConsoleEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // A RelativeLayout, although the id and field name suggest a linear layout; castView
        // throws if the layout disagrees.
        target.mLlFollow = Utils.findRequiredViewAsType(source, R.id.ll_follow, "field 'mLlFollow'", RelativeLayout.class);
        target.mIvContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'mIvContent'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_ok, "field 'mIvOk' and method 'onViewClicked'");
        target.mIvOk = Utils.castView(view, R.id.iv_ok, "field 'mIvOk'", ImageView.class);
        viewIvOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRlConsole = Utils.findRequiredViewAsType(source, R.id.rl_console, "field 'mRlConsole'", RelativeLayout.class);
        target.mTvConsoleExit = Utils.findRequiredViewAsType(source, R.id.tv_console_exit, "field 'mTvConsoleExit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_console_exit, "field 'mIvConsoleExit' and method 'onViewClicked'");
        target.mIvConsoleExit = Utils.castView(view, R.id.iv_console_exit, "field 'mIvConsoleExit'", ImageView.class);
        viewIvConsoleExit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRlConsoleExit = Utils.findRequiredViewAsType(source, R.id.rl_console_exit, "field 'mRlConsoleExit'", RelativeLayout.class);
        // Kept as a plain View, so any view type at this id is accepted.
        target.mViewConsoleExit = Utils.findRequiredView(source, R.id.v_console_exit, "field 'mViewConsoleExit'");
        target.mLlTopMsg = Utils.findRequiredViewAsType(source, R.id.ll_top_msg, "field 'mLlTopMsg'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_top_center, "field 'mIvTopCenter' and method 'onViewClicked'");
        target.mIvTopCenter = Utils.castView(view, R.id.iv_top_center, "field 'mIvTopCenter'", ImageView.class);
        viewIvTopCenter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_open_live, "field 'mIvOpenLive' and method 'onViewClicked'");
        // Cast to TextView, so the layout element must be a TextView or a subclass.
        target.mIvOpenLive = Utils.castView(view, R.id.iv_open_live, "field 'mIvOpenLive'", TextView.class);
        viewIvOpenLive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvMovReady = Utils.findRequiredViewAsType(source, R.id.iv_mov_ready, "field 'mIvMovReady'", ImageView.class);
        // Holds the three buttons bound below; it is bound without a listener.
        target.mLlCardVP = Utils.findRequiredViewAsType(source, R.id.ll_cardvp, "field 'mLlCardVP'", LinearLayout.class);
        // The three buttons are bound in the same way as the images and also route to
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.bt_cardvp_D, "field 'mBtCardVpD' and method 'onViewClicked'");
        target.mBtCardVpD = Utils.castView(view, R.id.bt_cardvp_D, "field 'mBtCardVpD'", Button.class);
        viewBtCardVpD = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_cardvp_S, "field 'mBtCardVpS' and method 'onViewClicked'");
        target.mBtCardVpS = Utils.castView(view, R.id.bt_cardvp_S, "field 'mBtCardVpS'", Button.class);
        viewBtCardVpS = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_cardvp_P, "field 'mBtCardVpP' and method 'onViewClicked'");
        target.mBtCardVpP = Utils.castView(view, R.id.bt_cardvp_P, "field 'mBtCardVpP'", Button.class);
        viewBtCardVpP = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Must follow a successful constructor; the view fields are dereferenced without null checks.
     */
    @Override
    @CallSuper
    public void unbind() {
        ConsoleActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field nulling, so a repeat call hits the check above.
        this.target = null;

        // Nulling the activity's view fields lets them be released while the activity object
        // itself lives on.
        target.mIvTop = null;
        target.mIvBottem = null;
        target.mIvRight = null;
        target.mIvLeft = null;
        target.mRlContent = null;
        target.mIvTopLeft = null;
        target.mIvTopRight = null;
        target.mIvConsoleSee = null;
        target.mFvFollowSound = null;
        target.mIvConsoleEdit = null;
        target.mLlFollow = null;
        target.mIvContent = null;
        target.mIvOk = null;
        target.mRlConsole = null;
        target.mTvConsoleExit = null;
        target.mIvConsoleExit = null;
        target.mRlConsoleExit = null;
        target.mViewConsoleExit = null;
        target.mLlTopMsg = null;
        target.mIvTopCenter = null;
        target.mIvOpenLive = null;
        target.mIvMovReady = null;
        target.mLlCardVP = null;
        target.mBtCardVpD = null;
        target.mBtCardVpS = null;
        target.mBtCardVpP = null;

        // Each anonymous listener captures target, so removing it keeps the views from holding the
        // activity.
        viewIvTop.setOnClickListener(null);
        viewIvTop = null;
        viewIvBottem.setOnClickListener(null);
        viewIvBottem = null;
        viewIvRight.setOnClickListener(null);
        viewIvRight = null;
        viewIvLeft.setOnClickListener(null);
        viewIvLeft = null;
        viewRlContent.setOnClickListener(null);
        viewRlContent = null;
        viewIvTopLeft.setOnClickListener(null);
        viewIvTopLeft = null;
        viewIvTopRight.setOnClickListener(null);
        viewIvTopRight = null;
        viewIvConsoleSee.setOnClickListener(null);
        viewIvConsoleSee = null;
        viewIvConsoleEdit.setOnClickListener(null);
        viewIvConsoleEdit = null;
        viewIvOk.setOnClickListener(null);
        viewIvOk = null;
        viewIvConsoleExit.setOnClickListener(null);
        viewIvConsoleExit = null;
        viewIvTopCenter.setOnClickListener(null);
        viewIvTopCenter = null;
        viewIvOpenLive.setOnClickListener(null);
        viewIvOpenLive = null;
        viewBtCardVpD.setOnClickListener(null);
        viewBtCardVpD = null;
        viewBtCardVpS.setOnClickListener(null);
        viewBtCardVpS = null;
        viewBtCardVpP.setOnClickListener(null);
        viewBtCardVpP = null;
    }
}
