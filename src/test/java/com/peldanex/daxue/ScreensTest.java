/*
 * Robolectric tests that drive the launcher's screens against the data AppHost serves. Tapping a
 * paper must open QuestionDetailActivity with its id and from 2, and an unknown id must end in a
 * Toast naming 404. Searching by button or keyboard must open SearchResultActivity listing the
 * matching titles, while empty text only Toasts. start waits for the paper list to load, next
 * checks and builds the activity that main asked to start, and text reads a TextView's string.
 */
package com.peldanex.daxue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.peldanex.daxue.bean.SearchResultBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import qbankstub.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the launcher's list to the detail screen and to the search results. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Serves the data for each test, so every request the screens make reaches AppHost's server.
     */
    @Rule
    public final ExternalResource served = AppHost.served();
    private MainActivity main;

    @Before
    public void start() throws Exception {
        // setup drives MainActivity to resumed, so the list fragment is attached before the wait
        // below.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the loading view is hidden, so each test starts from a list that has
        // finished loading.
        assertTrue(AppHost.idleUntil(() -> main.findViewById(R.id.browse_records_loading).getVisibility() == View.GONE));
    }

    private <T extends Activity> T next(Class<T> screen) {
        // getNextStartedActivity consumes the recorded intent, so each call checks the next screen
        // that main started.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The same intent is passed on, so the new activity sees the extras main put in it.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void tappedPaperShowsItsDetail() throws Exception {
        ListView list = (ListView) main.findViewById(R.id.xlistview);
        // With the header at position 0, position 3 is the third paper; it is read before the
        // click so the expected id and title come from the row actually shown.
        SearchResultBean.ListBean shown = (SearchResultBean.ListBean) list.getItemAtPosition(3);
        list.performItemClick(null, 3, 3);
        // peek leaves the intent in place so that next can consume it below.
        Intent intent = shadowOf(main).peekNextStartedActivity();
        assertEquals(shown.getId(), intent.getStringExtra("id"));
        assertEquals(2, intent.getIntExtra("from", 0));
        final QuestionDetailActivity detail = next(QuestionDetailActivity.class);
        // The detail request is asynchronous, so the title is awaited before comparing.
        assertTrue(AppHost.idleUntil(() -> text(detail, R.id.tvTitle).length() > 0));
        assertEquals(shown.getTitle(), text(detail, R.id.tvTitle));
        assertEquals("线性代数，共23题，满分100分", text(detail, R.id.tvContent));
    }

    @Test
    public void detailOfAnUnknownItemShowsTheError() throws Exception {
        // Builds the detail screen directly with an id the served papers do not hold; from 2 makes
        // it send the request.
        Intent intent = new Intent(main, QuestionDetailActivity.class).putExtra("id", "p99").putExtra("from", 2);
        Robolectric.buildActivity(QuestionDetailActivity.class, intent).setup();
        assertTrue(AppHost.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("404"));
    }

    /**
     * Waits for the adapter, which the result screen sets only when the answer arrives, then
     * collects each row's title.
     */
    private List<String> searchTitles(SearchResultActivity results) throws Exception {
        final ListView list = (ListView) results.findViewById(R.id.lvResult);
        assertTrue(AppHost.idleUntil(() -> list.getAdapter() != null));
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            titles.add(((SearchResultBean.ListBean) list.getItemAtPosition(i)).getTitle());
        }
        return titles;
    }

    @Test
    public void searchButtonListsTheItemsHoldingTheText() throws Exception {
        ((EditText) main.findViewById(R.id.etSearch)).setText("高等数学");
        main.findViewById(R.id.tvSearch).performClick();
        // The expected titles and their order are what the served data holds for this text.
        assertEquals(Arrays.asList("高等数学中极限的定义是什么？", "概率论中期望与方差的关系"),
                searchTitles(next(SearchResultActivity.class)));
    }

    @Test
    public void keyboardSearchWithNoMatchShowsTheEmptyText() throws Exception {
        EditText etSearch = (EditText) main.findViewById(R.id.etSearch);
        etSearch.setText("微积分 习题");
        // The keyboard's search action must open the same result screen as the button.
        etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchResultActivity results = next(SearchResultActivity.class);
        // No match gives an empty list, which makes the ListView show tvEmpty.
        assertEquals(0, searchTitles(results).size());
        assertEquals(View.VISIBLE, results.findViewById(R.id.tvEmpty).getVisibility());
    }

    @Test
    public void emptyTextOpensNothing() {
        // Both the button and the keyboard action are tried with empty text; each must Toast the
        // prompt and start nothing.
        main.findViewById(R.id.tvSearch).performClick();
        ((EditText) main.findViewById(R.id.etSearch)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // Two toasts, one per attempt, show that neither path skipped the empty check.
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
