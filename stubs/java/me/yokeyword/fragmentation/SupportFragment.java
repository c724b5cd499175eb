// Stand-in for Fragmentation's SupportFragment (me.yokeyword.fragmentation, not on Maven Central): a Fragment
// that starts other fragments onto the back stack (optionally for a result), reports when it becomes
// visible or invisible to the user, and may take the back key.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragment extends Fragment {

    private boolean mSupportVisible;
    private boolean mLazyInitDone;
    private Bundle mSavedState;
    private FragmentAnimator mFragmentAnimator;
    /** Set on a fragment started for a result: whom to tell, and with which request code. */
    private SupportFragment mResultTarget;
    private int mRequestCode;
    /** The activity of the fragment that starts this one, while this one is not attached yet. */
    private SupportActivity mStarterActivity;
    private boolean mEnterAnimating;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedState = savedInstanceState;
    }

    /** The animator for transitions of this fragment; defaults to the activity's. */
    public FragmentAnimator onCreateFragmentAnimator() {
        FragmentActivity activity = getActivity() != null ? getActivity() : mStarterActivity;
        if (activity instanceof SupportActivity) {
            return ((SupportActivity) activity).getFragmentAnimator();
        }
        return new FragmentAnimator();
    }

    FragmentAnimator getFragmentAnimator() {
        if (mFragmentAnimator == null) {
            mFragmentAnimator = onCreateFragmentAnimator();
            if (mFragmentAnimator == null) {
                mFragmentAnimator = new FragmentAnimator();
            }
        }
        return mFragmentAnimator;
    }

    /** Adds toFragment over this one in the same container, hides this one, and puts it on the back stack. */
    public void start(SupportFragment toFragment) {
        if (getActivity() instanceof SupportActivity) {
            toFragment.mStarterActivity = (SupportActivity) getActivity();
        }
        FragmentAnimator anim = toFragment.getFragmentAnimator();
        String tag = toFragment.getClass().getName();
        getParentFragmentManager().beginTransaction()
                .setCustomAnimations(anim.getEnter(), anim.getExit(), anim.getPopEnter(), anim.getPopExit())
                .add(getId(), toFragment, tag)
                .hide(this)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    /** Like start; when toFragment is popped this fragment gets onFragmentResult(requestCode, ...). */
    public void startForResult(SupportFragment toFragment, int requestCode) {
        toFragment.mResultTarget = this;
        toFragment.mRequestCode = requestCode;
        start(toFragment);
    }

    /**
     * A fragment started with startForResult gets this when the started one is popped. resultCode is
     * Activity.RESULT_CANCELED and data null.
     */
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // Optional hook.
    }

    /** Pops the top fragment off this fragment's back stack. */
    public void pop() {
        getParentFragmentManager().popBackStack();
    }

    /** Return true to consume the back key; the default lets the activity handle it. */
    public boolean onBackPressedSupport() {
        return false;
    }

    boolean dispatchBackPressed() {
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof SupportFragment && child.isAdded() && !child.isHidden()
                    && ((SupportFragment) child).dispatchBackPressed()) {
                return true;
            }
        }
        return onBackPressedSupport();
    }

    /** Called once, the first time this fragment becomes visible to the user. */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        // Optional hook.
    }

    /** Called when this fragment's enter animation has ended (at once when it has none). */
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        // Optional hook.
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (enter && nextAnim != 0 && getActivity() != null) {
            Animation anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);
            mEnterAnimating = true;
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mEnterAnimating = false;
                    onEnterAnimationEnd(mSavedState);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            return anim;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final View view = getView();
        if (view != null && !mEnterAnimating) {
            final Bundle state = savedInstanceState;
            view.post(new Runnable() {
                @Override
                public void run() {
                    if (!mEnterAnimating && isAdded()) {
                        onEnterAnimationEnd(state);
                    }
                }
            });
        }
    }

    /** This fragment has become visible to the user. */
    public void onSupportVisible() {
        // Optional hook.
    }

    /** This fragment is no longer visible to the user. */
    public void onSupportInvisible() {
        // Optional hook.
    }

    final boolean isSupportVisible() {
        return mSupportVisible;
    }

    private boolean shouldBeVisible() {
        if (!isResumed() || isHidden() || !getUserVisibleHint()) {
            return false;
        }
        Fragment parent = getParentFragment();
        return !(parent instanceof SupportFragment) || ((SupportFragment) parent).isSupportVisible();
    }

    private void updateVisibility() {
        boolean visible = shouldBeVisible();
        if (visible == mSupportVisible) {
            return;
        }
        mSupportVisible = visible;
        if (visible) {
            if (!mLazyInitDone) {
                mLazyInitDone = true;
                onLazyInitView(mSavedState);
            }
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment) {
                    ((SupportFragment) child).updateVisibility();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mSupportVisible) {
            mSupportVisible = false;
            onSupportInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FragmentActivity activity = getActivity();
        if (mResultTarget != null && isRemoving() && (activity == null || !activity.isFinishing())) {
            SupportFragment target = mResultTarget;
            mResultTarget = null;
            target.onFragmentResult(mRequestCode, Activity.RESULT_CANCELED, null);
        }
    }
}
