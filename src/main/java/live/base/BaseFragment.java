/*
 * Base fragment that inflates the layout given by getLayoutId, shows wait and message dialogs
 * through the host activity when it is a LoadingActivity, and cancels OkGo requests tagged with
 * itself on destroy. Subclasses override getLayoutId and the empty initView, initData,
 * onUserVisible and onClick hooks.
 */
package live.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ichinese.live.R;
import com.lzy.okgo.OkGo;
import com.beldavex.live.App;

import app.view.BaseView;
import app.view.LoadingActivity;

public class BaseFragment extends Fragment implements View.OnClickListener, BaseView {

    public static final int STATUS_IDLE = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_SUCCESS = 2;
    public static final int STATUS_ERROR = 3;
    public static final int STATUS_EMPTY = 4;

    public static int counter = 0;

    /**
     * Null until onCreateView assigns the activity's inflater; inflateLayout depends on it.
     */
    public LayoutInflater inflater;

    public App getApp() {
        return (App) getActivity().getApplication();
    }

    public void hideLoading() {
        FragmentActivity activity = getActivity();
        if (activity instanceof LoadingActivity) {
            ((LoadingActivity) activity).hideWaitDialog();
        }
    }

    /**
     * Throws NullPointerException if called before onCreateView; the null root drops the layout_*
     * attributes of the layout's root element.
     */
    public View inflateLayout(int layoutResId) {
        return inflater.inflate(layoutResId, null);
    }

    public ProgressDialog showDefaultWaitDialog() {
        return showWaitDialog(R.string.please_wait);
    }

    /**
     * Returns null when the host is not a LoadingActivity, as do the other dialog helpers, so
     * callers must null-check the result.
     */
    public ProgressDialog showWaitDialog(int textId) {
        ProgressDialog dialog = null;
        FragmentActivity activity = getActivity();
        if (activity instanceof LoadingActivity) {
            dialog = ((LoadingActivity) activity).showWaitDialog(textId);
        }
        return dialog;
    }

    public ProgressDialog showMessageDialog(String msg) {
        ProgressDialog dialog = null;
        FragmentActivity activity = getActivity();
        if (activity instanceof LoadingActivity) {
            dialog = ((LoadingActivity) activity).showMessageDialog(msg, false);
        }
        return dialog;
    }

    public int getLayoutId() {
        // Zero is not a valid layout resource, so a subclass that keeps this onCreateView must
        // override it or inflation throws.
        return 0;
    }

    public boolean shouldCheckLogin() {
        return false;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {

    }

    public void onUserVisible(boolean visible) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Ignores the passed inflater and container; the view is inflated with no parent and is
        // not attached here.
        this.inflater = getActivity().getLayoutInflater();
        View view = this.inflater.inflate(getLayoutId(), null);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending OkGo requests that were tagged with this fragment instance.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {

    }
}
