/*
 * Exercises settings and chat fragments, each added to its own fresh host activity. The first test
 * checks several things: the push switch writes its off state to the global settings, and the
 * music dialog reports KTV and then "none" when its button is pressed twice. It also checks that
 * the area list begins with, and has checked, "all areas". The second test checks that a private
 * chat ignores blank input and shows a sent message. It also checks that the chat list dialog
 * toasts when a message is ignored and closes on back.
 */
package com.beldavex.live.fragment;

import static com.beldavex.live.testing.LiveTesting.clicksEnabled;
import static com.beldavex.live.testing.LiveTesting.servers;
import static com.beldavex.live.testing.LiveTesting.toast;
import static com.beldavex.live.testing.LiveTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.util.SettingsPrefs;
import com.beldavex.live.ui.index.message.MessageDetailFragment;
import com.beldavex.live.viewpagerfragment.PrivateChatCorePagerDialogFragment;
import com.ichinese.live.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Push, music and area settings, and the private chat screens. */
@RunWith(RobolectricTestRunner.class)
public class RoomSettingsFragmentsTest {

    @BeforeClass
    public static void start() {
        servers();
    }

    /**
     * Runs before every test, so the first click of each test is not dropped.
     */
    @Before
    public void clicks() {
        clicksEnabled();
    }

    private static <T extends Fragment> T add(T fragment) {
        // A new host for every fragment keeps fragments from stacking in the same content
        // container.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void pushAndMusicChoicesAreKeptAndTheAreaListStartsWithAllAreas() {
        PushManageFragment push = add(new PushManageFragment());
        assertTrue(push.mBtnStartOrClosePush.isSelected());   // on by default
        push.mBtnStartOrClosePush.performClick();
        assertFalse(push.mBtnStartOrClosePush.isSelected());
        // The stored global value must follow the switch, not just the button's look.
        assertFalse(SettingsPrefs.getBooleanGlobal(PushManageFragment.PUSH_KEY));

        MusicPlayerDialogFragment music = new MusicPlayerDialogFragment();
        List<Integer> effects = new ArrayList<>();
        // The listener is set before the fragment is added, so it is in place once the buttons
        // exist; only effect changes are recorded.
        music.setListener(new MusicPlayerDialogFragment.MusicControlListener() {
            public void onEffectChanged(int effect) { effects.add(effect); }
            public void onAccompanyVolumeChanged(float volume) { }
            public void onVoiceVolumeChanged(float volume) { }
        });
        add(music);
        music.mBtnKtv.performClick();
        // Idling lets any work the click posted run before the selection is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(music.mBtnKtv.isSelected());
        music.mBtnKtv.performClick();   // the same effect again turns it off
        assertFalse(music.mBtnKtv.isSelected());
        // Order matters here: first KTV, then none for the second press.
        assertEquals(java.util.Arrays.asList(MusicPlayerDialogFragment.EFFECT_KTV, MusicPlayerDialogFragment.EFFECT_NONE), effects);

        SelectAreaFragment area = add(new SelectAreaFragment());
        // Index 0 is the all-areas entry, and it being checked makes it the default choice.
        assertEquals(area.getString(R.string.all_area), area.areas.get(0));
        assertTrue(area.mLvArea.isItemChecked(0));
    }

    @Test
    public void aPrivateChatShowsWhatISendAndTheChatListDialogCloses() {
        com.beldavex.live.testing.LiveTesting.signIn("13900000002", "study123");
        MessageDetailFragment chat = add(new MessageDetailFragment());
        // Input made only of spaces counts as empty, so no message is added.
        chat.mMessageInput.setText("  ");
        chat.getView().findViewById(R.id.iv_private_chat_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, chat.messages.size());
        chat.mMessageInput.setText("Hello teacher");
        chat.getView().findViewById(R.id.iv_private_chat_send).performClick();
        // The send path adds the message without waiting for the looper.
        assertEquals(1, chat.messages.size());
        // Only the end of the entry is checked, leaving whatever precedes the message in it
        // untested.
        assertTrue(chat.messages.get(0).endsWith("Hello teacher"));
        // A successful send clears the input box.
        assertEquals("", chat.mMessageInput.getText().toString());

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PrivateChatCorePagerDialogFragment pager = new PrivateChatCorePagerDialogFragment();
        pager.show(host.getSupportFragmentManager(), "chats");
        shadowOf(Looper.getMainLooper()).idle();
        pager.getView().findViewById(R.id.tv_ignore_message).performClick();
        assertEquals(host.getString(R.string.ignore_msg), toast());
        pager.getView().findViewById(R.id.iv_private_chat_back).performClick();
        // The dialog's dismissal is posted, so the test waits for it to leave the fragment
        // manager.
        until(() -> !pager.isAdded());
    }
}
