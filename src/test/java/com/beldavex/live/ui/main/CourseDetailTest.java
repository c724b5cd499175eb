/*
 * Runs on a phone-sized screen and tests class 101's detail page reached from the Learn tab.
 * course101 opens the class and waits until topics are both loaded and shown. row scrolls a list
 * until the row with a given title is fully visible and returns it. The test checks the topic
 * titles, the toast for an untaught topic, and the recording for a taught one. It then checks the
 * lesson resources screen with its header, its card and its practice item, and that a card loads
 * into the web view.
 */
package com.beldavex.live.ui.main;

import static com.beldavex.live.testing.LiveTesting.clearStarted;
import static com.beldavex.live.testing.LiveTesting.follow;
import static com.beldavex.live.testing.LiveTesting.servers;
import static com.beldavex.live.testing.LiveTesting.signIn;
import static com.beldavex.live.testing.LiveTesting.started;
import static com.beldavex.live.testing.LiveTesting.teacherTeaches;
import static com.beldavex.live.testing.LiveTesting.toast;
import static com.beldavex.live.testing.LiveTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.beldavex.live.bean.TocsEntity;
import com.beldavex.live.ui.live.VideoPlayerActivity;
import com.ichinese.live.R;
import java.util.ArrayList;
import java.util.List;
import learn.LearnTabTest;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")   // a phone
public class CourseDetailTest {

    @BeforeClass
    public static void start() {
        servers();
        teacherTeaches("101", "1001", true);
    }

    /** The Learn tab's class 101, its topics loaded. */
    public static CoursesDetailActivity course101() {
        LearnTabTest.learnTab().recyclerView.getChildAt(0).performClick();
        CoursesDetailActivity course = follow(CoursesDetailActivity.class);
        // Both the adapter's data and laid-out child views are needed, because rows are looked up
        // by their views.
        until(() -> course.adapter.getData().size() > 0 && course.mRecyclerView.getChildCount() > 0);
        return course;
    }

    /** The row of list whose tv_cn_title reads title, scrolled into view. */
    public static View row(RecyclerView list, String title) {
        // The search begins at the top, and the layout call places the children before they are
        // inspected.
        list.scrollToPosition(0);
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        // Each pass checks the visible rows for the title and accepts one only if its bottom lies
        // within the list's height, so a click on it lands. Otherwise it scrolls by half the
        // list's height; with a height of 1000 that is 500 px per pass, up to 10000 px over 20
        // passes, before it fails.
        for (int tries = 0; tries < 20; tries++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView t = list.getChildAt(i).findViewById(R.id.tv_cn_title);
                if (t != null && title.equals(t.getText().toString()) && list.getChildAt(i).getBottom() <= list.getHeight()) {
                    return list.getChildAt(i);
                }
            }
            list.scrollBy(0, list.getHeight() / 2);
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void topicsShowWhatWasTaughtPlayItsRecordingAndOpenTheLessonResources() {
        signIn("13900000002", "study123");
        CoursesDetailActivity course = course101();
        assertEquals("快乐汉语 1", course.titleCn.getText().toString());
        List<String> topics = new ArrayList<>();
        for (TocsEntity t : course.adapter.getData()) {
            topics.add(t.title);
        }
        assertEquals(List.of("你好", "数字", "家人"), topics);

        // a topic not taught yet has nothing to show
        clearStarted();
        row(course.mRecyclerView, "数字").performClick();
        // toast() returns the latest toast text, which must be the no-data message.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.couses_no_data), toast());
        // the taught one plays its recording
        row(course.mRecyclerView, "你好").performClick();
        assertEquals(VideoPlayerActivity.class.getName(), started().getComponent().getClassName());

        // its resources: the lesson card and an oral practice, under the live-lecture header
        row(course.mRecyclerView, "你好").findViewById(R.id.iv_go_live).performClick();
        CoursesDetailClassActivity lesson = follow(CoursesDetailClassActivity.class);
        until(() -> lesson.adapter.getData().size() == 2);
        assertEquals("Card 1001", lesson.adapter.getData().get(0).title);
        assertEquals(152, lesson.adapter.getData().get(1).restype);
        // The live-lecture header is the adapter's only header.
        assertEquals(1, lesson.adapter.getHeaderLayoutCount());
        // a card shows in the page's web view, titled with the card
        row(lesson.mRecyclerView, "Card 1001").performClick();
        assertEquals("Card 1001", lesson.classCn.getText().toString());
        // The page's web view must have loaded the resource URL for card 1001.
        assertTrue(org.robolectric.Shadows.shadowOf(lesson.webView).getLastLoadedUrl().contains("m=res&id=1001"));
    }
}
