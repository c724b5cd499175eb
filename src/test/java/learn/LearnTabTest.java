/*
 * Opens the Learn tab of MainActivity on a phone-sized screen for a signed-in student. It checks
 * the course card shown there and where tapping it leads, and that a refresh after the server
 * expires the session sends the user to login. learnTab returns only once the adapter has data and
 * the RecyclerView has a child laid out, so callers can read card views straight away.
 */
package learn;

import static com.beldavex.live.testing.LiveTesting.clearStarted;
import static com.beldavex.live.testing.LiveTesting.servers;
import static com.beldavex.live.testing.LiveTesting.signIn;
import static com.beldavex.live.testing.LiveTesting.started;
import static com.beldavex.live.testing.LiveTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.beldavex.live.bean.MyBean.MessageBean;
import com.beldavex.live.now.ui.MainActivity;
import com.beldavex.live.ui.login.act.LoginMainActivity;
import com.beldavex.live.ui.main.CoursesDetailActivity;
import com.ichinese.live.R;
import java.time.Duration;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import stubs.server.StandIns;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")   // a phone
public class LearnTabTest {

    @BeforeClass
    public static void start() {
        servers();
    }

    /** The Learn tab of a signed-in student, once his courses have loaded. */
    public static LearnCoursesFragment learnTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_main_learn).performClick();
        // Each condition guards the next against null. Both loaded data and a laid-out child are
        // required, because the tests read views inside the first card.
        until(() -> main.learnFragment != null && main.learnFragment.adapter != null
                && main.learnFragment.adapter.getData().size() > 0 && main.learnFragment.recyclerView.getChildCount() > 0);
        return main.learnFragment;
    }

    @Test
    public void theLearnTabListsTheJoinedCourseAndOpensIt() {
        signIn("13900000002", "study123");
        LearnCoursesFragment learn = learnTab();
        assertEquals(1, learn.adapter.getData().size());
        // Position 0 is labelled with the learn_in section title.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.learn_in), learn.titlesByPosition.get(0));
        View card = learn.recyclerView.getChildAt(0);
        assertEquals("Happy Chinese 1", ((TextView) card.findViewById(R.id.tv_learn_courses_title)).getText().toString());
        assertEquals("Wang Laoshi", ((TextView) card.findViewById(R.id.tv_give_lessons_tearch)).getText().toString());
        assertEquals(View.GONE, card.findViewById(R.id.tv_learn_buy).getVisibility());
        // no topic learned yet: 0%, not "all learned"
        assertTrue(((TextView) card.findViewById(R.id.tv_home_class_status)).getText().toString().endsWith("0%"));

        clearStarted();
        card.performClick();
        // The intent of the activity the card tap launched carries the course id and the study
        // mode as extras.
        Intent detail = started();
        assertEquals(CoursesDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra(MessageBean.CLASS_ID));
        assertEquals(MessageBean.STUDY_CLASS, detail.getStringExtra(MessageBean.OPEN_OR_STUDY));
    }

    @Test
    public void anExpiredSessionSendsTheLearnerToLoginOnRefresh() {
        signIn("13900000002", "study123");
        LearnCoursesFragment learn = learnTab();
        clearStarted();
        // Only the server forgets the tokens of user 10002; the app keeps using its token until
        // its next request.
        StandIns.lessons().expireTokens("10002");
        // the header closes 500 ms after the first load; a pull before that is ignored
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The refresh request meets the expired token, and the app starts the login screen.
        learn.refreshLayout.autoRefresh();
        assertEquals(LoginMainActivity.class.getName(), started().getComponent().getClassName());
    }
}
