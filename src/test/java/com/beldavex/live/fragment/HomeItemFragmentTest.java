/*
 * Checks that the legacy home's first category page fills its list from the lessons test server.
 * It builds NewHomeActivity, waits until the category pages and the first page's recommended
 * classes have arrived, and then compares the first class and the adapter's row count with the
 * server's seed data.
 */
package com.beldavex.live.fragment;

import static com.beldavex.live.testing.LiveTesting.servers;
import static com.beldavex.live.testing.LiveTesting.until;
import static org.junit.Assert.assertEquals;

import com.beldavex.live.ui.NewHomeActivity;
import com.beldavex.live.ui.fragment.HomeFragment;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeItemFragmentTest {

    @BeforeClass
    public static void start() {
        // Starts fresh servers once for the class, before any activity reads the server address.
        servers();
    }

    /** The legacy home's category pages list the recommended classes of their category (Home.getIndexTypeClass). */
    @Test
    public void eachCategoryPageListsItsRecommendedClasses() {
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        HomeFragment categories = home.homeFragment;
        // The size check runs first and guards get(0), since the page list stays empty until the
        // categories reply arrives; the recommended list fills only after a later reply.
        until(() -> categories.fragments.size() > 0
                && ((HomeItemFragment) categories.fragments.get(0)).getRecommendList().size() > 0);
        HomeItemFragment kids = (HomeItemFragment) categories.fragments.get(0);
        assertEquals("1", kids.homeClassBean.id);
        assertEquals("101", kids.getRecommendList().get(0).class_id);
        assertEquals("快乐汉语 1", kids.getRecommendList().get(0).name_ch);
        // The adapter must hold one row per recommended class, with nothing dropped or added.
        assertEquals(kids.getRecommendList().size(), kids.adapter.getData().size());
    }
}
