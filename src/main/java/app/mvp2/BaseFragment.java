/*
 * Base for screens built on the fragmentation library's SupportFragment. It resolves a presenter
 * and model, inflates the layout named by getLayoutId, runs the subclass setup hooks, and tears
 * all of this down with the view. Public fields hold state shared across the lifecycle: one
 * progress dialog, which the showProgress variants reuse and dismissProgress closes, and a
 * CompositeDisposable created for each view and cleared in onDestroyView.
 */
package app.mvp2;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.yokeyword.fragmentation.SupportFragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.disposables.CompositeDisposable;
import nav.NavHolder;
import app.util.DialogUtils;
import app.util.EventBusUtils;

public abstract class BaseFragment<T extends BasePresenter, E extends BaseModel> extends SupportFragment implements View.OnClickListener {
    /**
     * Null means no dialog exists yet; dismissProgress sets it back to null after closing it.
     */
    public ProgressDialog progressDialog;
    public CompositeDisposable disposables;

    public T presenter;
    public E model;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    public void dismissProgress() {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
                // Nulling after dismiss makes the next show call build a fresh dialog; if dismiss
                // throws, the exception is swallowed and the old dialog stays in the field.
                progressDialog = null;
            } catch (Exception ignored) {
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new composite is made each time the view is created, because onDestroyView clears the
        // previous one.
        disposables = new CompositeDisposable();
        View v = null;
        // Index 0 yields the presenter and index 1 the model, and each result is cast unchecked to
        // T and E.
        presenter = (T) NavHolder.resolveType(this, 0);
        model = (E) NavHolder.resolveType(this, 1);

        // The presenter only gets a Context when it exists and the fragment is attached to an
        // activity.
        if (presenter != null && getActivity() != null) {
            presenter.context = getActivity();
        }

        // A layout id of 0 returns a null view and skips every init hook; otherwise initView runs
        // before initData and initListener, so those two can use views bound in initView.
        if (getLayoutId() != 0) {
            v = inflater.inflate(getLayoutId(), container, false);
            initView(v);
            initData();
            initListener();
        }
        return v;
    }

    @Override
    public void onClick(View v) {
    }

    public abstract int getLayoutId();

    public abstract void initView(View v);

    public void initData() {
    }

    public void initListener() {
    }

    @Override
    public void onDestroy() {
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The presenter's subscriptions are released first, then the fragment's, then the dialog
        // is closed, all before the superclass tears down the view.
        if (presenter != null) {
            presenter.release();
        }

        if (disposables != null) {
            disposables.clear();
        }
        dismissProgress();
        super.onDestroyView();
    }

    public void showProgress(String str) {
        // 外部使用方不负责判定dialog是否为null；
        // 通过内部直接判定create是否是null；
        try {
            // An existing dialog is reused, only its message is replaced, and it is shown again.
            if (progressDialog == null) {
                progressDialog = DialogUtils.createProgressDialog(getActivity(), str);
            }

            if (progressDialog != null) {
                // Both the back key and a touch outside the dialog can cancel it.
                progressDialog.setCancelable(true);
                progressDialog.setCanceledOnTouchOutside(true);
                progressDialog.setMessage(str);
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showProgressCancelable(String str, boolean b) {
        // 外部使用方不负责判定dialog是否为null；
        // 通过内部直接判定create是否是null；
        try {
            if (progressDialog == null) {
                progressDialog = DialogUtils.createProgressDialog(getActivity(), str);
            }

            if (progressDialog != null) {
                // The single flag b controls cancelling by the back key and by an outside touch
                // alike.
                progressDialog.setCancelable(b);
                progressDialog.setCanceledOnTouchOutside(b);
                progressDialog.setMessage(str);
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEnterAnimationEnd(Bundle outState) {
        super.onEnterAnimationEnd(outState);
    }
}
