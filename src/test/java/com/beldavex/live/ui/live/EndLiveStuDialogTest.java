/*
 * Exercises EndLiveStuDialog against the test servers. The follow relation between user 10001 and
 * user 10002 is read straight from the server, and the dialog is then shown in a bare
 * FragmentActivity for room 10002. Its follow button must first mirror that relation, then flip it
 * on the server when tapped. Its back button must finish the hosting activity.
 */
package com.beldavex.live.ui.live;

import static com.beldavex.live.testing.LiveTesting.servers;
import static com.beldavex.live.testing.LiveTesting.signIn;
import static com.beldavex.live.testing.LiveTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.Button;
import androidx.fragment.app.FragmentActivity;
import app.net.callback.BaseResultCallback;
import com.ichinese.live.R;
import net.NetRequest;
import org.json.JSONArray;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The viewer's end-of-live card (nothing in the app opens it yet): follow state from the server, follow, leave. */
@RunWith(RobolectricTestRunner.class)
public class EndLiveStuDialogTest {

    @BeforeClass
    public static void start() {
        servers();
    }

    private static int follows(String uid, String touid) {
        // One-slot array so the callback can write the answer. The value -1 means no reply yet,
        // while the asserts below treat isattent as 0 or 1.
        int[] state = {-1};
        NetRequest.getInstance().isAttention(uid, touid, null, new BaseResultCallback(RuntimeEnvironment.getApplication()) {
            @Override
            public void onSuccess(JSONArray result) {
                // Reads isattent from the first object of the result array, and optInt yields 0 if
                // the field is absent.
                state[0] = result.optJSONObject(0).optInt("isattent");
            }
        });
        until(() -> state[0] != -1);
        return state[0];
    }

    @Test
    public void theViewerSeesTheFollowStateFollowsTheHostAndLeaves() {
        signIn("teacher@lessons.test", "teach123");
        int before = follows("10001", "10002");
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EndLiveStuDialog card = new EndLiveStuDialog();
        Bundle args = new Bundle();
        args.putString("roomnum", "10002");
        card.setArguments(args);
        card.show(room.getSupportFragmentManager(), EndLiveStuDialog.TAG);
        shadowOf(Looper.getMainLooper()).idle();
        Button follow = card.getDialog().findViewById(R.id.btn_follow);
        String notFollowing = room.getString(R.string.following), following = room.getString(R.string.alreadyfollow);
        // The expected label depends on the state read before: 0 expects the following string, and
        // any other value expects the alreadyfollow string.
        until(() -> follow.getText().toString().equals(before == 0 ? notFollowing : following));

        follow.performClick();
        until(() -> follow.getText().toString().equals(before == 0 ? following : notFollowing));
        // The check 1 - before proves a toggle: a before of 0 expects 1 afterwards, and a before
        // of 1 expects 0.
        assertEquals(1 - before, follows("10001", "10002"));

        card.getDialog().findViewById(R.id.btn_back_index).performClick();
        // Idling lets the dismissal and the finish run before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(room.isFinishing());
    }
}
