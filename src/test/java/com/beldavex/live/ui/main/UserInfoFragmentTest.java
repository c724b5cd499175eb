package com.beldavex.live.ui.main;

import static com.beldavex.live.testing.LiveTesting.call;
import static com.beldavex.live.testing.LiveTesting.servers;
import static com.beldavex.live.testing.LiveTesting.signIn;
import static com.beldavex.live.testing.LiveTesting.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.beldavex.live.App;
import com.beldavex.live.ui.main.userinfo.MyCoursesActivity;
import com.ichinese.live.R;
import java.time.Duration;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserInfoFragmentTest {

    @BeforeClass
    public static void start() {
        servers();
    }

    @Test
    public void theTeachersProfileShowsCountsAndTheLiveRow() {
        signIn("teacher@lessons.test", "teach123");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserInfoFragment profile = new UserInfoFragment();
        // commitNow adds the fragment at once, so getView is not null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, profile).commitNow();
        View view = profile.getView();
        TextView lives = view.findViewById(R.id.tv_info_u_live_num);
        // The live count is filled in from a server reply, so the test waits until the text is
        // non-empty.
        until(() -> lives.getText().length() > 0);
        assertEquals(call("service=User.getBaseInfo&uid=10001&token=" + App.getInstance().getToken())
                .getAsJsonArray("info").get(0).getAsJsonObject().get("lives").getAsString(), lives.getText().toString());
        assertEquals("Wang Laoshi", ((TextView) view.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("ID:10001", ((TextView) view.findViewById(R.id.tv_id)).getText().toString());
        // The live row is shown for this teacher account.
        assertEquals(View.VISIBLE, view.findViewById(R.id.ll_live).getVisibility());
    }

    @Test
    public void myCoursesGroupsTheClassesIJoined() {
        signIn("13900000002", "study123");
        MyCoursesActivity courses = Robolectric.buildActivity(MyCoursesActivity.class).setup().get();
        // Advances the main looper by one second, so work posted or delayed during setup runs
        // before the list is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = courses.findViewById(R.id.rvMyCourse);
        // The adapter is set after data arrives, so both its presence and a non-zero count are
        // awaited.
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // the enrolled group with class 101 under it, then the (empty) lecture group
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());
    }
}
