/*
 * Robolectric checks for two screens that ClassJumper opens: the class search and the generic web
 * page. The search test passes a keyword bundle under the CLASS extra and waits for the results.
 * It then opens the first hit and checks the intent for the detail screen. Next it runs a query
 * that matches nothing and checks the empty state. The web test passes a URL_INFO bundle, then
 * drives the page title and the refresh menu through the WebView shadow.
 */
package com.beldavex.live.ui;

import static com.beldavex.live.testing.LiveTesting.servers;
import static com.beldavex.live.testing.LiveTesting.started;
import static com.beldavex.live.testing.LiveTesting.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import com.beldavex.live.bean.ClassBean;
import com.beldavex.live.ui.main.userinfo.ClassDetailActivity;
import com.ichinese.live.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.StandIns;

@RunWith(RobolectricTestRunner.class)
public class SearchAndWebPagesTest {

    @BeforeClass
    public static void start() {
        servers();
    }

    /** The class search as the legacy courses page opens it (ClassJumper.openSearch with a keyword). */
    @Test
    public void classSearchShowsMatchingClassesOpensOneAndSaysWhenNothingMatches() {
        // The keyword travels inside a Bundle stored under the CLASS extra, not as a plain string
        // extra.
        Bundle keyword = new Bundle();
        keyword.putString("keyword", "汉语");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("CLASS", keyword);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // The search runs in the background, so the test waits for the two expected matches before
        // reading the list.
        until(() -> search.results.size() == 2);
        assertEquals("101", search.results.get(0).id);
        assertEquals(2, search.mSearchList.getAdapter().getCount());

        // A click at position 0 with no view is enough to trigger the list's item listener for the
        // first result.
        search.mSearchList.performItemClick(null, 0, 0);
        Intent detail = started();
        assertEquals(ClassDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", ((ClassBean) detail.getSerializableExtra(ClassDetailActivity.DETAIL_DATA_KEY)).id);
        // The entrance value 400 is passed under DETAIL_ENTRANCE_KEY; the default of 0 makes a
        // missing extra fail the check.
        assertEquals(400, detail.getIntExtra(ClassDetailActivity.DETAIL_ENTRANCE_KEY, 0));

        search.mSearchInput.setText("zzz");
        // Sends the IME search action as the keyboard would, which reruns the search with the new
        // text.
        search.mSearchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until(() -> search.mFensi.getVisibility() == View.VISIBLE);
        assertEquals(0, search.results.size());
        // After an empty result the list is INVISIBLE (not GONE) and the mFensi view is shown in
        // its place.
        assertEquals(View.INVISIBLE, search.mSearchList.getVisibility());
    }

    /** The generic web screen as ClassJumper.openWebView opens it (a terms page, a recommendation). */
    @Test
    public void theWebScreenLoadsItsAddressTakesThePageTitleAndRefreshReloadsIt() {
        String page = StandIns.lessonsUrl() + "/index.php?m=index&a=apprecommend";
        Bundle info = new Bundle();
        info.putString("url", page);
        // An empty title leaves the toolbar to be filled from the page's own title.
        info.putString("title", "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("URL_INFO", info);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The shadow records the last loadUrl call, which proves that the address in the bundle is
        // loaded when the screen is set up.
        assertEquals(page, shadowOf(web.mWebView).getLastLoadedUrl());

        // the page reports its title; after following a link, refresh goes back to the address given
        shadowOf(web.mWebView).getWebChromeClient().onReceivedTitle(web.mWebView, "Lessons");
        assertEquals("Lessons", web.mToolbarTitle.getText().toString());
        web.mWebView.loadUrl(StandIns.lessonsUrl() + "/elsewhere");
        // Refresh loads the address the screen was opened with, not the last loaded URL, so the
        // check expects page and not the elsewhere address.
        web.mToolBar.getMenu().performIdentifierAction(R.id.action_refresh, 0);
        assertEquals(page, shadowOf(web.mWebView).getLastLoadedUrl());
    }
}
