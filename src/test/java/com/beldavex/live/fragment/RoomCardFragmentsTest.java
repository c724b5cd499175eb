/*
 * Drives room fragments inside a bare FragmentActivity against the test servers. The first test
 * signs in as the room owner and opens the user card for student 10002, with the owner as the
 * viewer. It picks "set as manager" from the manage menu, waits for the card to close, then opens
 * room 10001's manager list and expects one entry. The second test signs in as a learner, checks
 * that an empty search finds no one, searches a name, and opens the found user's page. Because
 * servers() runs once per class, server changes made by one test remain for the other.
 */
package com.beldavex.live.fragment;

import static com.beldavex.live.testing.LiveTesting.servers;
import static com.beldavex.live.testing.LiveTesting.signIn;
import static com.beldavex.live.testing.LiveTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.beldavex.live.App;
import com.beldavex.live.bean.UserBean;
import com.ichinese.live.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The room's user card, its manager list, and the search and black lists that open user pages. */
@RunWith(RobolectricTestRunner.class)
public class RoomCardFragmentsTest {

    @BeforeClass
    public static void start() {
        servers();
    }

    /**
     * A plain host activity, so each fragment runs without any of the app's own screens around it.
     */
    private static FragmentActivity host() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private static <T extends Fragment> T add(FragmentActivity host, T fragment) {
        // commitNow adds the fragment synchronously, so its views exist by the time the caller
        // gets it back.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void theRoomOwnerMakesAStudentAManagerFromTheUserCard() {
        signIn("teacher@lessons.test", "teach123");
        FragmentActivity room = host();
        UserBean student = new UserBean();
        student.setUid("10002");
        Bundle args = new Bundle();
        // Arguments must be set before show, because the card reads them when it builds its views.
        args.putSerializable(UserInfoDialogFragment.MY_USER_KEY, App.getInstance().loadUser());
        args.putSerializable(UserInfoDialogFragment.TO_USER_KEY, student);
        args.putString(UserInfoDialogFragment.ROOM_KEY, "10001");
        UserInfoDialogFragment card = new UserInfoDialogFragment();
        card.setArguments(args);
        card.setState(true, false);
        card.show(room.getSupportFragmentManager(), "card");
        // show commits the dialog asynchronously; idling the looper makes getView non-null.
        shadowOf(Looper.getMainLooper()).idle();
        View view = card.getView();
        assertEquals("ID:10002", ((TextView) view.findViewById(R.id.tv_user_info_id)).getText().toString());
        // Since the viewer owns the room, the action label reads "manage" rather than "report".
        assertEquals(room.getString(R.string.user_card_manage), ((TextView) view.findViewById(R.id.tv_live_manage_or_report)).getText().toString());

        view.findViewById(R.id.tv_live_manage_or_report).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(null, 2, 2);   // set as manager
        // The card dismisses itself only after the server accepts the change, so the test waits
        // instead of checking at once.
        until(() -> !card.isAdded());

        ManageListDialogFragment managers = new ManageListDialogFragment();
        Bundle room10001 = new Bundle();
        room10001.putString(ManageListDialogFragment.ROOM_KEY, "10001");
        managers.setArguments(room10001);
        managers.show(room.getSupportFragmentManager(), "managers");
        // The manager list fills from a server reply on another thread.
        until(() -> managers.managers.size() == 1);
        // The title formats the manager count into the string resource, so one manager gives the
        // text with 1 filled in.
        assertEquals(room.getString(R.string.manage_list_title, 1),
                ((TextView) managers.getView().findViewById(R.id.tv_manage_title)).getText().toString());
    }

    @Test
    public void searchingAUserByNameListsHimAndOpensHisPage() {
        signIn("13900000002", "study123");
        FragmentActivity activity = host();
        SearchFragment search = add(activity, new SearchFragment());
        search.mTvSearchBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, search.users.size());   // nothing typed: only the hint
        search.mSearchKey.setText("laoshi");
        search.mTvSearchBtn.performClick();
        // A typed key sends the search to the server, which matches "laoshi" against the seed
        // user's nickname.
        until(() -> search.users.size() == 1);
        assertEquals("Wang Laoshi", search.users.get(0).getUser_nicename());
        search.mLvSearch.performItemClick(null, 0, 0);
        // The class name is matched by its ending, so the user page's class need not be imported.
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().endsWith("HomePageActivity"));
    }
}
