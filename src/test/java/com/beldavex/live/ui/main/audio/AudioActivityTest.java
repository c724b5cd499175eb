/*
 * Drives the teacher's audio-recording path through AudioActivity: pick a book, open a chapter,
 * record a sentence, save it, and check that the clip is stored. Each tap opens a new fragment,
 * which top finds as the last one in the fragment manager, and laidOut forces a layout so rows can
 * be read by position. MediaRecorder produces no file under Robolectric, so microphoneWrote writes
 * one at the dialog's own path before save is pressed.
 */
package com.beldavex.live.ui.main.audio;

import static com.beldavex.live.testing.LiveTesting.servers;
import static com.beldavex.live.testing.LiveTesting.signIn;
import static com.beldavex.live.testing.LiveTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.widget.TextView;
import org.robolectric.shadows.ShadowToast;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.ichinese.live.R;
import java.util.List;
import java.time.Duration;
import android.os.Looper;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AudioActivityTest {

    @BeforeClass
    public static void start() {
        servers();
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // Measures and lays the list out at a fixed 1080 by 1920 size, so getChildAt returns row
        // views that exist.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static Fragment top(AudioActivity activity) {
        // The fragment most recently added is taken to be the last one in this list, and that is
        // the screen the user sees.
        List<Fragment> all = activity.getSupportFragmentManager().getFragments();
        return all.get(all.size() - 1);
    }

    /** Robolectric's MediaRecorder writes no file: this stands for the clip the microphone recorded. */
    private static void microphoneWrote(recorder.AudioRecorderDialog dialog) throws Exception {
        // Reads the dialog's private filePath field by reflection, because that path is where the
        // save step looks for the recording.
        java.lang.reflect.Field path = recorder.AudioRecorderDialog.class.getDeclaredField("filePath");
        path.setAccessible(true);
        // Writes a few bytes to that path, so the save step finds a non-empty file to upload.
        java.nio.file.Files.write(java.nio.file.Paths.get((String) path.get(dialog)), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
    }

    @Test
    public void theTeacherRecordsASentenceOfABook() throws Exception {
        signIn("teacher@lessons.test", "teach123");
        AudioActivity audio = Robolectric.buildActivity(AudioActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView books = audio.findViewById(R.id.rv_audio_books);
        // More than one item is needed, because row 1 is read next.
        until(() -> books.getAdapter() != null && books.getAdapter().getItemCount() > 1);
        TextView title = laidOut(books).getChildAt(1).findViewById(R.id.tv_books_expand_cn);
        assertEquals("快乐汉语 第一册", title.getText().toString());
        books.getChildAt(1).performClick();
        // Tapping a book opens AudioTopicsFragment on top of the stack.
        until(() -> top(audio) instanceof AudioTopicsFragment);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView topics = top(audio).getView().findViewById(R.id.rv_audio_topics);
        until(() -> topics.getAdapter().getItemCount() > 0);
        // chapter "你好" opens to its story and dialogue
        if (laidOut(topics).getChildAt(1).findViewById(R.id.tv_topics_expand1_title) == null) {
            topics.getChildAt(0).performClick();
            laidOut(topics);
        }
        TextView story = topics.getChildAt(1).findViewById(R.id.tv_topics_expand1_title);
        assertEquals("Story Hello", story.getText().toString());
        topics.getChildAt(1).performClick();
        until(() -> top(audio) instanceof AudioRecorderFragment);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AudioRecorderFragment recorder = (AudioRecorderFragment) top(audio);
        // The story list loads asynchronously, and this chapter has exactly two sentences.
        until(() -> recorder.storyAdapter.getData().size() == 2);
        assertEquals("你好", recorder.storyAdapter.getData().get(0).value);

        // record the first sentence, stop, save: the clip is uploaded and the sentence now has its audio
        shadowOf(audio.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView sentences = recorder.getView().findViewById(R.id.rv_audio_recorder);
        // Tapping the recorder icon on sentence row 0 opens the recording dialog that the
        // fragment's audioPlayer holds.
        laidOut(sentences).getChildAt(0).findViewById(R.id.iv_recorder_expand1_recorder).performClick();
        // Runs the posted work so the dialog is created before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = recorder.audioPlayer.getDialog();
        assertFalse(dialog.findViewById(R.id.btn_recorderdia_save).isShown());   // nothing recorded yet to save
        dialog.findViewById(R.id.iv_recorderdia_tap_start).performClick();
        // Lets two seconds pass on the main looper between start and stop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        dialog.findViewById(R.id.iv_recorderdia_tap_stop).performClick();
        // The file is written after stop and before save, in the order a real recording would
        // exist.
        microphoneWrote(recorder.audioPlayer);
        dialog.findViewById(R.id.btn_recorderdia_save).performClick();
        // Waits for the upload-success toast, the sign that the server accepted the clip.
        until(() -> audio.getString(R.string.upload_record_success).equals(ShadowToast.getTextOfLatestToast()));
        // Reloads the story from the server, so the adapter reflects stored audio rather than
        // local state.
        recorder.loadStory();
        until(() -> !recorder.storyAdapter.getData().get(0).audio.isEmpty());
        assertTrue(recorder.storyAdapter.getData().get(0).audio.endsWith(".mp3"));
        // Only the recorded sentence gained audio; the second one stays empty.
        assertEquals("", recorder.storyAdapter.getData().get(1).audio);
    }
}
