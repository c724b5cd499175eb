package callback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beldavex.live.ui.live.barrage.BaseBarragePopupFragment;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * The live room's popup area: holds the barrage popup being shown, one at a time.
 */
public class StartLivePopupFragment extends SupportFragment {

    private FrameLayout container;
    private BaseBarragePopupFragment barrageFragment;

    public static StartLivePopupFragment newInstance() {
        return new StartLivePopupFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        container = new FrameLayout(inflater.getContext());
        container.setId(View.generateViewId());
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return container;
    }

    /**
     * Shows the popup in place of the one before, at once: the one before is destroyed on return.
     */
    public void showFragment(BaseBarragePopupFragment fragment) {
        barrageFragment = fragment;
        if (container == null || !isAdded()) {
            return;
        }
        getChildFragmentManager().beginTransaction()
                .replace(container.getId(), fragment)
                .commitNowAllowingStateLoss();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // a popup given before the view existed
        if (barrageFragment != null && !barrageFragment.isAdded()) {
            showFragment(barrageFragment);
        }
    }

    /**
     * Whether a popup is in the area and the area is on screen.
     */
    public boolean isShowing() {
        View view = getView();
        return barrageFragment != null && barrageFragment.isAdded() && view != null && view.isShown();
    }

    public BaseBarragePopupFragment getBarrageFragment() {
        return barrageFragment;
    }

    /**
     * Takes the popup being shown out of the area.
     */
    public void dismiss() {
        if (barrageFragment != null && barrageFragment.isAdded()) {
            getChildFragmentManager().beginTransaction()
                    .remove(barrageFragment)
                    .commitAllowingStateLoss();
        }
        barrageFragment = null;
    }
}
