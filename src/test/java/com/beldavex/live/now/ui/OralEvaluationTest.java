/*
 * Tests the oral practice flow on a phone-sized screen against the test servers, where the seed
 * teacher has already taught and stopped topic 1001 of class 101. lesson() opens that topic from
 * the course detail list and waits for both its resources and its stored scores. One test records
 * a sentence and sends the listener a final chunk with no score. It then checks that the app
 * uploads a zero score, takes that upload's id, keeps the report hidden, and asks before leaving.
 * The other test uploads a score directly and checks it on the lesson row and in the report as
 * whole numbers.
 */
package com.beldavex.live.now.ui;

import static com.beldavex.live.testing.LiveTesting.follow;
import static com.beldavex.live.testing.LiveTesting.servers;
import static com.beldavex.live.testing.LiveTesting.signIn;
import static com.beldavex.live.testing.LiveTesting.teacherTeaches;
import static com.beldavex.live.testing.LiveTesting.toast;
import static com.beldavex.live.testing.LiveTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.beldavex.live.App;
import com.beldavex.live.now.ui.mine.SmartOralEvaluationTestReportActivity;
import com.beldavex.live.ui.main.CourseDetailTest;
import com.beldavex.live.ui.main.CoursesDetailClassActivity;
import com.ichinese.live.R;
import com.tencent.taisdk.TAIError;
import com.tencent.taisdk.TAIOralEvaluationData;
import com.tencent.taisdk.TAIOralEvaluationRet;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")   // a phone
public class OralEvaluationTest {

    @BeforeClass
    public static void start() {
        servers();
        // Passing stopped as true leaves the lesson as a recording, so the topic's row can be
        // opened.
        teacherTeaches("101", "1001", true);
    }

    /** Class 101, topic 1001's resources, once its oral practice and the stored scores have loaded. */
    private static CoursesDetailClassActivity lesson() {
        // Opens the course page of class 101 and taps the live button of the row titled 你好.
        CourseDetailTest.row(CourseDetailTest.course101().mRecyclerView, "你好").findViewById(R.id.iv_go_live).performClick();
        CoursesDetailClassActivity lesson = follow(CoursesDetailClassActivity.class);
        // A non-null evaluations field means the stored scores have loaded, and two adapter rows
        // means both resources are listed.
        until(() -> lesson.evaluations != null && lesson.adapter.getData().size() == 2);
        return lesson;
    }

    /** An earlier evaluation of practice 1002 (topic 1001), uploaded as the app uploads it (submitScore). */
    private static void storedScore(String scoreJson) throws Exception {
        // Posting the same form the app sends stores a score on the server before the lesson
        // opens; audio is left empty.
        HttpURLConnection c = (HttpURLConnection) new URL(App.TALK_BACK_SCORE_URL).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("uid=10002&token=" + App.getInstance().getToken() + "&topic_id=1001&res_id=1002&audio=&score="
                + URLEncoder.encode(scoreJson, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        // A reply carrying code "0" means the server accepted the score.
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"code\":\"0\""));
    }

    /** The scores the server holds for the signed-in learner's topic 1001. */
    private static org.json.JSONArray scoresOnServer() {
        try {
            // A GET with uid, topic and token returns the stored scores under data.info.
            HttpURLConnection c = (HttpURLConnection) new URL(App.TALK_BACK_SCORE_URL + "?uid=10002&topic_id=1001&token=" + App.getInstance().getToken()).openConnection();
            return new org.json.JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data").getJSONArray("info");
        } catch (Exception e) {
            // Checked exceptions are wrapped so the method can run inside until's lambda.
            throw new IllegalStateException(e);
        }
    }

    /** The id of the stored score whose sentence scored zero, or null. */
    private static String zeroScoreId() {
        org.json.JSONArray scores = scoresOnServer();
        for (int i = 0; i < scores.length(); i++) {
            // Matches on the JSON text of each score field, finding the entry whose sentence
            // scored 0.0.
            if (scores.optJSONObject(i).optString("score").contains("\"suggestedScore\":0.0")) {
                return scores.optJSONObject(i).optString("id");
            }
        }
        return null;
    }

    @Test
    public void recordingASentenceWithoutAScoreKeepsTheReportClosedAndAsksBeforeLeaving() throws Exception {
        signIn("13900000002", "study123");
        CoursesDetailClassActivity lesson = lesson();
        CourseDetailTest.row(lesson.mRecyclerView, "Read aloud 1001").performClick();
        SmartOralEvaluationActivity oral = follow(SmartOralEvaluationActivity.class);
        until(() -> oral.recyclerView.getChildCount() > 0);
        // "/1" shows a practice with one sentence.
        assertEquals("/1", oral.totalIndexView.getText().toString());
        assertEquals("你好", oral.adapter.getData().get(0).getValue());
        assertEquals(View.GONE, oral.testReportView.getVisibility());

        View record = oral.recyclerView.getChildAt(0).findViewById(R.id.iv_audio_recoder);
        record.performClick();
        // A first tap starts recording and marks the sentence as recording; a second tap stops
        // both.
        assertEquals("开始录音", toast());
        assertTrue(oral.oralEvaluation.isRecording());
        assertTrue(oral.adapter.getData().get(0).isStartRecoderAudio());
        oral.recyclerView.getChildAt(0).findViewById(R.id.iv_audio_recoder).performClick();
        assertEquals("录音结束", toast());
        assertFalse(oral.oralEvaluation.isRecording());
        assertFalse(oral.adapter.getData().get(0).isStartRecoderAudio());

        // the evaluator's last chunk carries no score (nothing scores here): the app uploads the
        // sentence's zero, keeps the report closed, and sends later takes as that upload's id
        TAIOralEvaluationData last = new TAIOralEvaluationData();
        last.bEnd = true;
        last.audio = new byte[0];
        // Calls the listener directly with an empty final chunk, an empty result and error code 0,
        // as the evaluator's final callback would.
        new OralEvaluationListener(oral, "take", 0).onEvaluationData(last, new TAIOralEvaluationRet(), new TAIError(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));   // the upload waits 100 ms
        // The first wait is for the server to store the zero; the second is for the activity to
        // adopt that entry's id. zeroScoreId is already non-null when the second wait runs.
        until(() -> zeroScoreId() != null);
        until(() -> zeroScoreId().equals(oral.alterId));
        assertEquals(View.GONE, oral.testReportView.getVisibility());
        // leaving asks first
        oral.onBackPressed();
        // Back shows the exit dialog instead of finishing the activity.
        assertTrue(oral.exitDialog.isShowing());
        assertFalse(oral.isFinishing());
    }

    @Test
    public void aStoredScoreShowsOnTheLessonAndOpensTheReport() throws Exception {
        signIn("13900000002", "study123");
        // These values should appear as 85 overall, 80 accuracy (80.5), 90 fluency (0.9) and 100
        // completion (1.0).
        storedScore("[{\"pronAccuracy\":80.5,\"pronCompletion\":1.0,\"pronFluency\":0.9,\"suggestedScore\":85.2}]");
        CoursesDetailClassActivity lesson = lesson();
        View practice = CourseDetailTest.row(lesson.mRecyclerView, "Read aloud 1001");
        // The row is fetched afresh inside the wait and again after it, instead of reusing the
        // view taken before the scores loaded.
        until(() -> ((TextView) CourseDetailTest.row(lesson.mRecyclerView, "Read aloud 1001").findViewById(R.id.tv_score)).getText().length() > 0);
        practice = CourseDetailTest.row(lesson.mRecyclerView, "Read aloud 1001");
        assertEquals("85", ((TextView) practice.findViewById(R.id.tv_score)).getText().toString());

        practice.performClick();
        SmartOralEvaluationActivity oral = follow(SmartOralEvaluationActivity.class);
        // A stored score for the practice is enough to show the report link as soon as the screen
        // opens.
        assertEquals(View.VISIBLE, oral.testReportView.getVisibility());
        oral.testReportView.performClick();
        SmartOralEvaluationTestReportActivity report = follow(SmartOralEvaluationTestReportActivity.class);
        assertEquals("85", report.scoresView.getText().toString());
        assertEquals("80", report.accuracyView.getText().toString());
        assertEquals("90", report.fluencyView.getText().toString());
        assertEquals("100", report.integrityView.getText().toString());
        // The name comes from the signed-in learner's seed profile.
        assertEquals("Xiao Ming", report.usernameView.getText().toString());
    }
}
