/*
 * Tests the global search screen, SearchAllActivity: hot words, grouped results, search history
 * and where result rows lead. open waits for the hot-word list before any typing, and search types
 * a keyword and fires the keyboard's search action. Results are compared as the ordered list of
 * item types that kinds builds. Each step waits for the adapter to change, because every search is
 * an asynchronous server call.
 */
package com.beldavex.live.ui.main;

import static com.beldavex.live.testing.LiveTesting.first;
import static com.beldavex.live.testing.LiveTesting.popup;
import static com.beldavex.live.testing.LiveTesting.servers;
import static com.beldavex.live.testing.LiveTesting.signIn;
import static com.beldavex.live.testing.LiveTesting.started;
import static com.beldavex.live.testing.LiveTesting.until;
import static com.beldavex.live.testing.LiveTesting.untilNoCallsRunning;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import com.beldavex.live.bean.MultipleSearchAllItem;
import com.beldavex.live.ui.login.act.LoginMainActivity;
import com.beldavex.live.ui.main.payClass.GoPayDetailClassActivity;
import com.ichinese.live.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchAllTest {

    @BeforeClass
    public static void start() {
        servers();
    }

    private static SearchAllActivity open() {
        SearchAllActivity search = Robolectric.buildActivity(SearchAllActivity.class).setup().get();
        // Hot words come from the server, and the first test reads entry 0 of them, so opening is
        // complete only once at least one has loaded.
        until(() -> search.hotAdapter.getData().size() > 0);
        return search;
    }

    private static void search(SearchAllActivity search, String keyword) {
        // Finds the first EditText inside the search layout, then submits through onEditorAction
        // with IME_ACTION_SEARCH, the same path the keyboard's search key takes.
        EditText input = first(search.mSearchAllLayout, EditText.class);
        input.setText(keyword);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static List<Integer> kinds(SearchAllActivity search) {
        List<Integer> kinds = new ArrayList<>();
        for (MultipleSearchAllItem item : search.searchAllAdapter.getData()) {
            // Collects only item types, so a whole result layout can be checked in order as one
            // list, for example [1, 3, 3, 4, 4].
            kinds.add(item.getItemType());
        }
        return kinds;
    }

    @Test
    public void hotWordsSearchGroupsSchoolsClassesAndSchoolClassesAndKeepsHistory() {
        signIn("13900000002", "study123");
        SearchAllActivity search = open();
        assertEquals("快乐汉语", search.hotAdapter.getData().get(0).getNameCh());

        // "汉语": school 1 by its name, classes 101 and 102, and the same two as school classes
        search(search, "汉语");
        until(() -> search.searchAllAdapter.getData().size() > 0);
        // Compared as an ordered list, so both the count of each kind and the order of the groups
        // are checked.
        assertEquals(List.of(1, 3, 3, 4, 4), kinds(search));
        assertEquals(View.VISIBLE, search.contentRecyclerView.getVisibility());
        assertEquals(View.GONE, search.hotText.getVisibility());
        // The keyword just searched is recorded at the top of the history list.
        assertEquals("汉语", search.historyAdapter.getData().get(0).getNameCh());

        // the same keyword again is not recorded twice; a new one goes first (after the repeat's
        // answer, so the two answers can't come back in the other order)
        search(search, "汉语");
        untilNoCallsRunning();
        search(search, "商务");
        until(() -> search.historyAdapter.getData().size() == 2);
        // A size of two means the repeated keyword added no entry, and the new keyword sits at
        // index 0.
        assertEquals("商务", search.historyAdapter.getData().get(0).getNameCh());

        // a class row goes to its buying page; the school row opens the school's page
        until(() -> kinds(search).equals(List.of(3, 4)));
        until(() -> search.contentRecyclerView.getChildCount() > 0);
        // A signed-in user tapping the sign-up button of a class row is taken to the buying page,
        // not to login.
        search.contentRecyclerView.getChildAt(0).findViewById(R.id.id_tv_sign_up).performClick();
        Intent pay = started();
        assertEquals(GoPayDetailClassActivity.class.getName(), pay.getComponent().getClassName());
        search(search, "北京");
        until(() -> kinds(search).equals(List.of(1)));
        until(() -> search.contentRecyclerView.getChildCount() > 0);
        search.contentRecyclerView.getChildAt(0).performClick();
        // The school row opens a popup that holds a WebView. The school's id, 1, ends the URL it
        // last loaded.
        String url = shadowOf(first(popup(), WebView.class)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("1"));
    }

    @Test
    public void nothingFoundShowsTheHotWordsAgainAndAVisitorMustLogInToBuy() {
        // No signIn here, so the search runs as a visitor.
        SearchAllActivity search = open();
        search(search, "快乐");
        until(() -> search.searchAllAdapter.getData().size() > 0 && search.contentRecyclerView.getChildCount() > 0);
        search.contentRecyclerView.getChildAt(0).findViewById(R.id.id_tv_sign_up).performClick();
        // The same sign-up tap that led to the buying page in the other test leads a visitor to
        // LoginMainActivity instead.
        assertEquals(LoginMainActivity.class.getName(), started().getComponent().getClassName());

        search(search, "zzz");
        until(() -> search.hotText.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, search.contentRecyclerView.getVisibility());
        // With nothing found, the hot words come back, the content list stays visible and the
        // history block is hidden.
        assertEquals(View.GONE, search.historyLayout.getVisibility());
    }
}
