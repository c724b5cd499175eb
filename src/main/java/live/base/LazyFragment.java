/*
 * Fragment base that defers initData until the view exists and the fragment is visible, and runs
 * it once, since tryLazyLoad then clears needsDataLoad. Visibility comes from setUserVisibleHint
 * and view readiness from onActivityCreated, and onResume replays a true hint so a fragment
 * already marked visible loads once its view is ready.
 */
package live.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import androidx.annotation.NonNull;

/**
 * LazyFragment is a fragment that supports lazy-load.<br/>
 *
 */
public abstract class LazyFragment extends Fragment {
    public Context context;
    public boolean needsDataLoad = true;
    public View rootView;
    public boolean isViewVisible;
    public boolean isViewCreated;

    public LazyFragment() {

    }

    /**
     * Called when the fragment is visible to the user and actually loads the
     * fragment's data.
     */
    public abstract void initData();

    public abstract View inflateView(LayoutInflater inflater, @NonNull ViewGroup container, @NonNull Bundle savedInstanceState);

    public abstract void initViews();

    public abstract void onInvisible();

    public void tryLazyLoad() {
        if (isViewCreated && isViewVisible && needsDataLoad) {
            initData();
            needsDataLoad = false;
        }
    }

    @Override
    public void onActivityCreated(@NonNull Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the flag without trying the load; the load waits for the next setUserVisibleHint or
        // onResume.
        isViewCreated = true;
        initViews();
    }

    @Override
    public void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, @NonNull ViewGroup container, @NonNull Bundle savedInstanceState) {
        // The inflated view is kept and reused if the view is created again, and ButterKnife
        // rebinds fields to it every time.
        if (rootView == null) {
            rootView = inflateView(inflater, container, savedInstanceState);
        }
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isViewVisible = true;
            tryLazyLoad();
        } else {
            isViewVisible = false;
            // Runs whenever the hint is false, with no isViewCreated check, so it can run before
            // initViews.
            onInvisible();
        }
    }
}
