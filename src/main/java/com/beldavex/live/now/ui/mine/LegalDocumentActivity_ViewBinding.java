/*
 * Looks up the four views that LegalDocumentActivity uses and writes them into its public fields,
 * then nulls them again on unbind. The one-argument constructor searches the activity's decor
 * view, while the two-argument one searches any root it is given. Every lookup is required, so a
 * missing id or a wrong view type throws at bind time instead of leaving a null field.
 */
package com.beldavex.live.now.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ichinese.live.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class LegalDocumentActivity_ViewBinding implements Unbinder {
    public LegalDocumentActivity target;

    @UiThread
    public LegalDocumentActivity_ViewBinding(LegalDocumentActivity target) {
        // The window's decor view is the root, so ids anywhere in the activity's content are
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LegalDocumentActivity_ViewBinding(LegalDocumentActivity target, View source) {
        this.target = target;

        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
        target.mYinSi = Utils.findRequiredView(source, R.id.rl_yinsi, "field 'mYinSi'");
        target.mFuwu = Utils.findRequiredView(source, R.id.rl_fuwu, "field 'mFuwu'");
    }

    @Override
    @CallSuper
    public void unbind() {
        LegalDocumentActivity target = this.target;
        // The first unbind sets target to null, so any later call fails here instead of clearing
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbarTitle = null;
        target.mToolBar = null;
        target.mYinSi = null;
        target.mFuwu = null;
    }
}
