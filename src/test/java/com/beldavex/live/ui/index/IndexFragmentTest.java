/*
 * Checks the older index screen in a Robolectric run against test servers that servers() starts
 * once for the class. A student signs in, and an IndexFragment is placed as a child of a Holder
 * fragment so that it lives in a nested fragment manager. The test then reads its ViewPager, waits
 * for the hot tab to fill its class list, and drives the course filter through its two-tap
 * behaviour.
 */
package com.beldavex.live.ui.index;

import static com.beldavex.live.testing.LiveTesting.servers;
import static com.beldavex.live.testing.LiveTesting.signIn;
import static com.beldavex.live.testing.LiveTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import app.util.TypeSettings;
import com.beldavex.live.ui.main.IndexFragment;
import com.ichinese.live.R;
import java.time.Duration;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest {

    @BeforeClass
    public static void start() {
        servers();
    }

    /**
     * Id given to the Holder's frame. The child transaction adds the index into the view with this
     * id, so the two must agree.
     */
    private static final int HOLDER_ID = 0x7f0f0001;

    /**
     * Bare fragment whose whole view is one FrameLayout. It gives IndexFragment a parent fragment
     * and a container to sit in.
     */
    public static class Holder extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            FrameLayout frame = new FrameLayout(inflater.getContext());
            frame.setId(HOLDER_ID);
            return frame;
        }
    }

    @Test
    public void theOldIndexHasFourTabsAndTheHotTabListsClasses() {
        signIn("13900000002", "study123");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the index sits in another fragment, as in the app
        Holder holder = new Holder();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, holder).commitNow();
        IndexFragment index = new IndexFragment();
        // Goes through the holder's child manager, and commitNow makes the index view exist before
        // findViewById reads the pager.
        holder.getChildFragmentManager().beginTransaction().add(HOLDER_ID, index).commitNow();
        ViewPager pager = index.getView().findViewById(R.id.vp);
        assertEquals(4, pager.getAdapter().getCount());
        // Position 1 of the index's fragment list is expected to be the hot tab, and the cast
        // fails if the order differs.
        HotFragment hot = (HotFragment) index.fragments.get(1);
        // Running the main looper for a simulated second lets posted work start the list load, and
        // until then polls for the real fetch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        until(() -> !hot.liveList.isEmpty());
        assertTrue(hot.liveList.size() > 0);
        // before any choice the course filter reads 课程 over Course
        assertEquals(hot.getString(R.string.type_course_cn), ((TextView) hot.getView().findViewById(R.id.tv_type_course_cn)).getText().toString());
        assertEquals(hot.getString(R.string.type_course_en), ((TextView) hot.getView().findViewById(R.id.tv_type_course_en)).getText().toString());
        // the first tap on a filter fetches the types, a later one lists them
        View course = hot.getView().findViewById(R.id.ll_type_course);
        // The first tap only starts the type fetch. The second tap, made after TypeSettings
        // reports every type, is the one expected to open a popup window.
        course.performClick();
        until(TypeSettings::hasAllType);
        course.performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
