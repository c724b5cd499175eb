/*
 * Robolectric check of the path from a teacher's home page to the private chat pager hosted in
 * SimpleBackActivity. After a sign-in, ClassJumper opens the home page, and its private chat item
 * starts SimpleBackActivity. The test then checks the fragment held in fragmentRef, the toast from
 * the ignore action and that the back icon finishes the screen.
 */
package com.beldavex.live.ui;

import static com.beldavex.live.testing.LiveTesting.clearStarted;
import static com.beldavex.live.testing.LiveTesting.follow;
import static com.beldavex.live.testing.LiveTesting.servers;
import static com.beldavex.live.testing.LiveTesting.signIn;
import static com.beldavex.live.testing.LiveTesting.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.util.ClassJumper;
import com.beldavex.live.now.ui.MainActivity;
import com.beldavex.live.ui.main.userinfo.HomePageActivity;
import com.beldavex.live.viewpagerfragment.PrivateChatCorePagerFragment;
import com.ichinese.live.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SimpleBackActivityTest {

    @BeforeClass
    public static void start() {
        servers();
    }

    @Test
    public void privateMessageFromATeachersHomePageOpensTheChatPager() {
        signIn("13900000002", "study123");
        MainActivity any = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clears the starts recorded while building MainActivity, so each follow below returns the
        // screen just opened.
        clearStarted();
        ClassJumper.openHomePage(any, "10001", 0);
        HomePageActivity home = follow(HomePageActivity.class);
        home.findViewById(R.id.ll_home_page_menu_privatechat).performClick();
        SimpleBackActivity chat = follow(SimpleBackActivity.class);
        // fragmentRef is read through get(), and the pager fragment must be the one held there.
        assertTrue(chat.fragmentRef.get() instanceof PrivateChatCorePagerFragment);

        chat.findViewById(R.id.tv_ignore_message).performClick();
        // Ignoring messages only shows the ignore_msg toast; the screen stays open until the back
        // icon below.
        assertEquals(chat.getString(R.string.ignore_msg), toast());
        chat.findViewById(R.id.iv_private_chat_back).performClick();
        assertTrue(chat.isFinishing());
    }
}
