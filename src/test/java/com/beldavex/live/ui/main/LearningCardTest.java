package com.beldavex.live.ui.main;

import static com.beldavex.live.testing.LiveTesting.clicksEnabled;
import static com.beldavex.live.testing.LiveTesting.follow;
import static com.beldavex.live.testing.LiveTesting.servers;
import static com.beldavex.live.testing.LiveTesting.signIn;
import static com.beldavex.live.testing.LiveTesting.started;
import static com.beldavex.live.testing.LiveTesting.until;
import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import com.beldavex.live.bean.MyBean.MessageBean;
import com.beldavex.live.now.ui.MainActivity;
import com.beldavex.live.ui.main.userinfo.MyCoursesStudyActivity;
import com.beldavex.live.ui.main.userinfo.MySchoolClassActivity;
import com.ichinese.live.R;
import android.widget.TextView;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import stubs.server.StandIns;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")   // a phone
public class LearningCardTest {

    @BeforeClass
    public static void start() {
        servers();
    }

    /** Mine tab, menu row (0: learning-card activation, 1: my classes). */
    private static void mineMenu(int row) {
        // setup drives the activity through create, start and resume, so its views exist before
        // the Mine tab is clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_main_mine).performClick();
        // The Mine fragment and its menu rows fill in asynchronously, so this waits until a row
        // exists at the index about to be clicked. For example, row 1 needs at least two children;
        // otherwise getChildAt returns null and the click fails.
        until(() -> main.mineFragment != null && main.mineFragment.rvMineMenu.getChildCount() > row);
        main.mineFragment.rvMineMenu.getChildAt(row).performClick();
    }

    private static void activate(LearningActivationActivity card, String code) {
        clicksEnabled();   // a moment between taps
        card.etStudyCard.setText(code);
        card.btnLearnYes.performClick();
    }

    @Test
    public void aWrongCardShowsTheServersErrorAndASoldCardOpensTheNewCourseOnlyOnce() {
        StandIns.lessons().addLearnCard("CARD-2026-0001", "102");   // the school sold this card for class 102
        signIn("13900000002", "study123");
        mineMenu(0);
        LearningActivationActivity card = follow(LearningActivationActivity.class);
        // Before any attempt the error line is INVISIBLE rather than GONE, so it keeps its space
        // under the field.
        assertEquals(View.INVISIBLE, card.tvErrorMsg.getVisibility());

        // blank input sends nothing; a wrong card shows the server's message under the field
        activate(card, "   ");
        // Checked right away with no wait, because blank input sends no request and so nothing
        // could change the view later.
        assertEquals(View.INVISIBLE, card.tvErrorMsg.getVisibility());
        activate(card, "CARD-0000-9999");
        // A request is sent for the wrong card, so the test waits for the reply before reading the
        // message text.
        until(() -> card.tvErrorMsg.getVisibility() == View.VISIBLE);
        assertEquals("学习卡无效", card.tvErrorMsg.getText().toString());
        card.etStudyCard.setText("");
        // Clearing the field hides the error again at once, with no request involved.
        assertEquals(View.INVISIBLE, card.tvErrorMsg.getVisibility());

        activate(card, "CARD-2026-0001");
        // A successful activation shows a confirming AlertDialog. Its positive button is what
        // leads on to the course list.
        until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MyCoursesStudyActivity courses = follow(MyCoursesStudyActivity.class);
        // The student already has one course, so the list is complete at two entries, and the
        // class just unlocked appears at index 1.
        until(() -> courses.studyAdapter.getData().size() == 2);
        assertEquals("102", courses.studyAdapter.getData().get(1).getId());

        // the course opens on its topics
        until(() -> courses.mRvMyCourse.getChildCount() == 2);
        // The RecyclerView must have laid out both rows before row 1 can be tapped, which is why
        // the line above waits on the child count.
        courses.mRvMyCourse.getChildAt(1).performClick();
        android.content.Intent detail = started();
        assertEquals(CoursesDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("102", detail.getStringExtra(MessageBean.CLASS_ID));

        // the card is spent
        activate(card, "CARD-2026-0001");
        // Waiting on the exact text, not on visibility, separates this reply from the earlier
        // wrong-card message shown in the same view.
        until(() -> "学习卡已被使用".equals(card.tvErrorMsg.getText().toString()));
    }

    @Test
    public void mySchoolClassesListTheJoinedClassesAndOpenThem() {
        signIn("13900000002", "study123");
        mineMenu(1);
        MySchoolClassActivity classes = follow(MySchoolClassActivity.class);
        // Waits for both the adapter data and the laid-out row, since the data can arrive before
        // the RecyclerView has created a child view to read.
        until(() -> classes.adapter.getData().size() == 1 && classes.mRvMySchoolClass.getChildCount() == 1);
        View row = classes.mRvMySchoolClass.getChildAt(0);
        assertEquals("快乐汉语 1", ((TextView) row.findViewById(R.id.tv_schoolclass_ch)).getText().toString());
        assertEquals("Happy Chinese 1", ((TextView) row.findViewById(R.id.tv_schoolclass_en)).getText().toString());
        row.performClick();
        android.content.Intent detail = started();
        assertEquals(CoursesDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The joined class is 101, so its row opens CoursesDetailActivity with that id in the
        // CLASS_ID extra.
        assertEquals("101", detail.getStringExtra(MessageBean.CLASS_ID));
    }
}
