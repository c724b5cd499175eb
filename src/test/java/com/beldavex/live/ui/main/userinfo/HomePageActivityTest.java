package com.beldavex.live.ui.main.userinfo;

import static com.beldavex.live.testing.LiveTesting.call;
import static com.beldavex.live.testing.LiveTesting.servers;
import static com.beldavex.live.testing.LiveTesting.signIn;
import static com.beldavex.live.testing.LiveTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.beldavex.live.App;
import com.ichinese.live.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomePageActivityTest {

    @BeforeClass
    public static void start() {
        servers();
    }

    @Test
    public void aStudentSeesTheTeachersPageWithPastLivesAndFollowsHim() {
        signIn("13900000002", "study123");
        // UID_KEY selects whose page to show: 10001 is the teacher, while the signed-in student is
        // uid 10002 in the server calls below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class).putExtra(HomePageActivity.UID_KEY, "10001");
        HomePageActivity page = Robolectric.buildActivity(HomePageActivity.class, intent).setup().get();
        TextView name = page.findViewById(R.id.tv_home_page_uname);
        until(() -> name.getText().length() > 0);
        assertEquals("Wang Laoshi", name.getText().toString());
        ListView records = page.findViewById(R.id.lv_live_record);
        // The list fills after its own request, so the wait needs both an adapter and at least one
        // row.
        until(() -> records.getAdapter() != null && records.getAdapter().getCount() > 0);
        // The row count must equal the lives field that User.getUserHome reports for 10001, the
        // same server the screen reads.
        assertEquals(call("service=User.getUserHome&uid=10002&touid=10001").getAsJsonArray("info")
                .get(0).getAsJsonObject().get("lives").getAsInt(), records.getAdapter().getCount());

        page.findViewById(R.id.ll_home_page_menu_follow).performClick();
        // The label changing to the already-followed text marks the follow call's answer as
        // handled.
        until(() -> page.getString(R.string.alreadyfollow).equals(((TextView) page.findViewById(R.id.tv_home_page_menu_follow)).getText().toString()));
        // After this follow the fans line is formatted with 1.
        assertEquals(page.getString(R.string.home_page_fans, 1), ((TextView) page.findViewById(R.id.tv_home_page_fans)).getText().toString());
        assertEquals("1", call("service=User.isAttent&uid=10002&touid=10001").getAsJsonArray("info").get(0).getAsJsonObject().get("isattent").getAsString());
    }

    @Test
    public void changingTheSexIsSavedOnTheServer() {
        signIn("13900000002", "study123");
        UserChangeSexActivity sex = Robolectric.buildActivity(UserChangeSexActivity.class).setup().get();
        sex.findViewById(R.id.iv_change_sex_female).performClick();
        assertTrue(sex.findViewById(R.id.iv_change_sex_female).isSelected());
        // Picking a sex saves it and closes the screen on its own; the test waits for that close
        // before reading the saved value.
        until(sex::isFinishing);
        // "2" is the value stored both in the local user and on the server after the female
        // button.
        assertEquals("2", App.getInstance().loadUser().getSex());
        String token = App.getInstance().getToken();
        assertEquals("2", call("service=User.getBaseInfo&uid=10002&token=" + token).getAsJsonArray("info").get(0).getAsJsonObject().get("sex").getAsString());
        // Runs any tasks left on the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
