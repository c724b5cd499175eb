/*
 * Checks the room-management bottom menu outside any room. The view is built on a bare activity
 * and set to a menu state. Each row tap is recorded through this test's own EventBus subscriber,
 * and the cancel row is checked through the callback given to showMenuState.
 */
package com.beldavex.live.ui.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import com.beldavex.live.bean.bean_eventbus.Event;
import com.ichinese.live.R;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BottomMenuViewTest {

    /**
     * Filled by onDialogEvent in posting order, so the final assertion checks both the action
     * values and their order.
     */
    public final List<Integer> actions = new ArrayList<>();

    @Subscribe
    public void onDialogEvent(Event.DialogEvent event) {
        actions.add(event.action);
    }

    @Test
    public void theRoomManagementMenuPostsWhatIsTappedAndTheHostSeesTheCancel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BottomMenuView menu = new BottomMenuView(activity, Robolectric.buildAttributeSet().build());
        // A one-element array lets the cancel lambda set a flag the test can read afterwards.
        boolean[] cancelled = {false};
        // state 60 (the host's own room): close the live and disable instead of kick and shut up
        menu.showMenuState(60, () -> cancelled[0] = true);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.tv_manage_set_close_live).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.tv_manage_kick).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.tv_manage_shutup).getVisibility());
        // Clearing the emcee flag hides the set-manage row.
        menu.setIsEmcee(false);
        assertEquals(View.GONE, menu.findViewById(R.id.tv_manage_set_manage).getVisibility());

        // Registering only around the taps keeps events from elsewhere out of actions, and finally
        // unregisters even if a click throws.
        EventBus.getDefault().register(this);
        try {
            // The rows are tapped in this order so their actions come out as 0 to 5. performClick
            // runs a row's listener even when the row is hidden.
            for (int id : new int[]{R.id.tv_manage_set_manage, R.id.tv_manage_shutup, R.id.tv_manage_set_close_live,
                    R.id.tv_manage_kick, R.id.tv_manage_set_disable, R.id.tv_manage_manage_list}) {
                menu.findViewById(id).performClick();
            }
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(java.util.Arrays.asList(0, 1, 2, 3, 4, 5), actions);
        // Cancel posts no event; it only runs the callback passed to showMenuState.
        menu.findViewById(R.id.tv_manage_cancel).performClick();
        assertTrue(cancelled[0]);
    }
}
