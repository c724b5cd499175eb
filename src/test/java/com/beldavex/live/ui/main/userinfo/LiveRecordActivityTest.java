package com.beldavex.live.ui.main.userinfo;

import static com.beldavex.live.testing.LiveTesting.clicksEnabled;
import static com.beldavex.live.testing.LiveTesting.servers;
import static com.beldavex.live.testing.LiveTesting.signIn;
import static com.beldavex.live.testing.LiveTesting.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.beldavex.live.ui.live.VideoPlayerActivity;
import com.beldavex.live.widget.LiveRecordEditDialog;
import com.beldavex.live.bean.LiveJson;
import com.ichinese.live.R;
import java.time.Duration;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LiveRecordActivityTest {

    @BeforeClass
    public static void start() {
        servers();
    }

    private static LiveRecordActivity open(String uid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveRecordActivity.class).putExtra("uid", uid);
        LiveRecordActivity records = Robolectric.buildActivity(LiveRecordActivity.class, intent).setup().get();
        // Advancing the main looper by a second runs delayed work the screen posts on start, such
        // as its first refresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return records;
    }

    /** The row of the seeded past live (lives the other tests end come before it, newest first). */
    private static View row(LiveRecordActivity records, RecyclerView list) {
        // A RecyclerView outside a window has no child views until measured and laid out, so row
        // lays it out on every call.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The seeded record is looked up by id rather than by position, because lives ended in
        // other tests come first in the list.
        for (int i = 0; i < records.mRecords.size(); i++) {
            if ("900001".equals(records.mRecords.get(i).id)) {
                // findViewByPosition returns null when the row falls outside the 1920-pixel
                // layout.
                return list.getLayoutManager().findViewByPosition(i);
            }
        }
        // Fails the test when mRecords holds no record 900001.
        throw new AssertionError("no seeded record");
    }

    @Test
    public void theTeacherRenamesAPastLiveMakesItPrivateAndPlaysIt() {
        signIn("teacher@lessons.test", "teach123");
        LiveRecordActivity records = open("10001");
        RecyclerView list = records.findViewById(R.id.rv_liveRecord);
        until(() -> records.mAdapter.getData().size() > 0);
        // "Evening chat" is the seeded recording's title before the rename.
        assertEquals("Evening chat", ((TextView) row(records, list).findViewById(R.id.tv_liveR_course)).getText().toString());

        // Tapping the title opens LiveRecordEditDialog; idling lets the fragment transaction run
        // so the dialog can be found by its tag.
        row(records, list).findViewById(R.id.tv_liveR_course).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LiveRecordEditDialog edit = (LiveRecordEditDialog) records.getSupportFragmentManager().findFragmentByTag("LiveRecordEditDialog");
        ((EditText) edit.getDialog().findViewById(R.id.et_liveR_dialog_title)).setText("Greetings");
        edit.getDialog().findViewById(R.id.btn_liveR_dialog_ok).performClick();
        until(() -> records.mRecords.stream().anyMatch(r -> "Greetings".equals(r.title)));
        // row is called again after each change because the adapter may rebind its views once the
        // data updates.
        assertEquals("Greetings", ((TextView) row(records, list).findViewById(R.id.tv_liveR_course)).getText().toString());

        // the link icon makes the public recording private
        clicksEnabled();
        row(records, list).findViewById(R.id.iv_liveR_link_type).performClick();
        // The change is complete when the server's answer sets record 900001's type to "1".
        until(() -> records.mRecords.stream().anyMatch(r -> "900001".equals(r.id) && "1".equals(r.type)));

        row(records, list).performClick();
        // Playback starts after the record is tapped, so the test waits until a started activity
        // is queued, then takes it off the queue.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("900001", ((LiveJson) play.getSerializableExtra(VideoPlayerActivity.RECORD_INFO_KEY)).record_id);   // the player asks for the recording by it
    }

    @Test
    public void someoneWithoutPastLivesSeesTheHint() {
        signIn("13900000002", "study123");
        LiveRecordActivity records = open("10002");
        // The wait ends when the refresh finishes, since the empty hint is only shown after the
        // answer comes back.
        until(() -> !records.mRefresh.isRefreshing());
        assertEquals(View.VISIBLE, records.findViewById(R.id.ll_default_hint).getVisibility());
        // The list is INVISIBLE rather than GONE when there is nothing to show.
        assertEquals(View.INVISIBLE, records.findViewById(R.id.rv_liveRecord).getVisibility());
    }
}
