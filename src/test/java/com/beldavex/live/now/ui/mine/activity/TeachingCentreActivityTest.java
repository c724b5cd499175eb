/*
 * Signs in as the seed teacher and reaches the teaching centre from the mine tab of MainActivity.
 * It checks the first course card and then where the card, the records link and the audio link
 * each lead. nextScreen waits for and takes the next started intent, so each tap's destination is
 * checked before the next tap is made.
 */
package com.beldavex.live.now.ui.mine.activity;

import static com.beldavex.live.testing.LiveTesting.clearStarted;
import static com.beldavex.live.testing.LiveTesting.follow;
import static com.beldavex.live.testing.LiveTesting.servers;
import static com.beldavex.live.testing.LiveTesting.started;
import static com.beldavex.live.testing.LiveTesting.signIn;
import static com.beldavex.live.testing.LiveTesting.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.beldavex.live.now.ui.MainActivity;
import com.beldavex.live.ui.main.CoursesDetailActivity;
import com.beldavex.live.ui.main.audio.AudioActivity;
import com.beldavex.live.ui.main.userinfo.LiveRecordActivity;
import com.ichinese.live.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TeachingCentreActivityTest {

    @BeforeClass
    public static void start() {
        servers();
    }

    private static String nextScreen() {
        // Waits for the next started screen, removes it from the queue, and returns its class
        // name.
        return started().getComponent().getClassName();
    }

    @Test
    public void theTeacherSeesOwnCoursesAndTheWaysToRecordsAndAudio() {
        signIn("teacher@lessons.test", "teach123");
        // Drops the screens the login flow started, so follow and nextScreen see only screens
        // started from here.
        clearStarted();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.ll_main_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.iv_mine_teaching_centre).performClick();
        TeachingCentreActivity centre = follow(TeachingCentreActivity.class);
        RecyclerView list = centre.findViewById(R.id.rv_list);
        // The course rows come from a server reply, so the test waits until the adapter has items.
        until(() -> list.getAdapter().getItemCount() > 0);
        // The RecyclerView shows no child rows until it is measured and laid out; a 1080 by 1920
        // layout makes getChildAt(0) return the first course.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView first = list.getChildAt(0).findViewById(R.id.tv_courses_title);
        // Only the first four characters are compared, since the title may carry more text after
        // the course name.
        assertEquals("快乐汉语", first.getText().toString().substring(0, 4));
        // one of its three topics has been taught (recorded)
        assertEquals("已教33%", ((TextView) list.getChildAt(0).findViewById(R.id.tv_mine_courses_status)).getText().toString());
        // The card, the records link and the audio link each start one screen, taken in turn.
        list.getChildAt(0).performClick();
        assertEquals(CoursesDetailActivity.class.getName(), nextScreen());
        centre.findViewById(R.id.tv_video_list).performClick();
        assertEquals(LiveRecordActivity.class.getName(), nextScreen());
        centre.findViewById(R.id.tv_audio_update).performClick();
        assertEquals(AudioActivity.class.getName(), nextScreen());
    }
}
