/*
 * Robolectric tests of the paper list that MainActivity shows, against data AppHost serves. They
 * expect 10 papers on start, a footer that loads one more page per click until total_size is
 * reached and then hides, a header that refreshes back to page 1, one first page after a restart
 * or reattach, failures that keep the shown page, and separate no-data and no-network views. start
 * waits until the loading view is gone, while row and items work around the header and footer
 * positions.
 */
package com.peldanex.daxue.main.pagesmodule;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.peldanex.daxue.MainActivity;
import com.peldanex.daxue.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import qbankstub.AppHost;
import qbankstub.QBankServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The paper list that the launcher shows, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class Fragment2Test {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ListView list;

    @Rule
    public final ExternalResource served = AppHost.served();

    /**
     * setup brings MainActivity to resumed, which attaches the list fragment; the fields are set
     * anew on each start.
     */
    private void start() throws InterruptedException {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        list = (ListView) activity.findViewById(R.id.xlistview);
        // loaded is also true after a failure, so tests that expect data check items as well.
        assertTrue(AppHost.idleUntil(this::loaded));
    }

    private boolean loaded() {
        return activity.findViewById(R.id.browse_records_loading).getVisibility() == View.GONE;
    }

    private int items() {
        // Counts only papers, since the ListView's count includes the header and footer rows.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The row at a list position: 0 is the header, getCount() - 1 the footer. */
    private View row(int position) {
        // Without a convertView each paper row is a freshly inflated and bound view rather than
        // the one on screen, while position 0 and the last position return the real header and
        // footer views, so clicks on them act.
        return list.getAdapter().getView(position, null, list);
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private void assertNoData(int image, String text) {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.browse_records_nodata).getVisibility());
        ImageView imageView = (ImageView) activity.findViewById(R.id.frag1_loan_nodata_image);
        // getCreatedFromResId tells which drawable resource the image was loaded from.
        assertEquals(image, shadowOf(imageView.getDrawable()).getCreatedFromResId());
        assertEquals(text, text(activity.getWindow().getDecorView(), R.id.frag1_loan_nodata_tv));
    }

    @Test
    public void firstPageShowsOnStart() throws Exception {
        start();
        // Page 1 holds 10 papers.
        assertEquals(10, items());
        assertEquals("2020年高等数学期末试卷", text(row(1), R.id.tvTitle));
        assertEquals("高等数学，共21题，满分100分", text(row(1), R.id.tvContent));
        // Row 5 covers a paper whose content line the fragment hides.
        assertEquals(View.GONE, row(5).findViewById(R.id.tvContent).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.browse_records_nodata).getVisibility());
    }

    @Test
    public void footerLoadsPagesUntilTheTotalThenGoes() throws Exception {
        start();
        // The footer is a real view, so its visibility can be checked again on the same object
        // after loading.
        View footer = row(list.getCount() - 1);
        assertEquals(View.VISIBLE, footer.getVisibility());
        footer.performClick();
        // Each footer click adds one page: 10 + 10 = 20, then 20 + 5 = 25, which reaches
        // total_size 25, after which the footer hides.
        assertTrue(AppHost.idleUntil(() -> loaded() && items() == 20));
        assertEquals(View.VISIBLE, footer.getVisibility());
        footer.performClick();
        assertTrue(AppHost.idleUntil(() -> loaded() && items() == 25));
        // Row 25 is the 25th paper, since position 0 is the header.
        assertEquals("2024年概率论与数理统计期末试卷", text(row(25), R.id.tvTitle));
        assertEquals(View.GONE, footer.getVisibility());
    }

    @Test
    public void headerRefreshesToTheFirstPage() throws Exception {
        start();
        row(list.getCount() - 1).performClick();
        assertTrue(AppHost.idleUntil(() -> loaded() && items() == 20));
        // The header click reloads page 1, replacing the 20 items instead of adding to them.
        row(0).performClick();
        assertTrue(AppHost.idleUntil(() -> loaded() && items() == 10));
        assertEquals("2020年高等数学期末试卷", text(row(1), R.id.tvTitle));
    }

    @Test
    public void startingAgainShowsTheFirstPageOnce() throws Exception {
        start();
        row(list.getCount() - 1).performClick();
        assertTrue(AppHost.idleUntil(() -> loaded() && items() == 20));
        // After a restart the list must show the first page once: 10 items, neither the 20 loaded
        // before nor another 10 added to them.
        controller.pause().stop().restart().start().resume();
        assertTrue(AppHost.idleUntil(this::loaded));
        assertEquals(10, items());
        // A new view of the same fragment, as after detach and attach, gets the list too.
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment fragment = manager.findFragmentById(android.R.id.content);
        // Detach and attach destroy and recreate the fragment's view while keeping the same
        // fragment instance.
        manager.beginTransaction().detach(fragment).commit();
        manager.executePendingTransactions();
        manager.beginTransaction().attach(fragment).commit();
        manager.executePendingTransactions();
        // The ListView is a new object after attach, so the field is looked up again.
        list = (ListView) activity.findViewById(R.id.xlistview);
        assertTrue(AppHost.idleUntil(this::loaded));
        assertEquals(10, items());
    }

    @Test
    public void failedRefreshOrLoadMoreEndsItAndKeepsThePage() throws Exception {
        start();
        TextView header = (TextView) row(0);
        TextView footer = (TextView) row(list.getCount() - 1);
        // With the server stopped, both the header refresh and the footer load fail, and each
        // label must return to its idle text.
        AppHost.stopServer();
        header.performClick();
        assertTrue(AppHost.idleUntil(this::loaded));
        assertEquals("点击刷新", header.getText().toString());
        footer.performClick();
        assertTrue(AppHost.idleUntil(this::loaded));
        assertEquals("点击加载更多", footer.getText().toString());
        // After serving again, the footer click brings in the first paper of page 2 at row 11, so
        // the failed load did not advance the page.
        AppHost.serve(QBankServer.defaultData());
        footer.performClick();
        assertTrue(AppHost.idleUntil(() -> loaded() && items() == 20));
        assertEquals("2022年高等数学期末试卷", text(row(11), R.id.tvTitle));
    }

    @Test
    public void emptyAnswerShowsNoData() throws Exception {
        JSONObject data = QBankServer.defaultData();
        // An empty papers array makes the answer hold no items, which must show the no-data image
        // and text.
        data.put("papers", new JSONArray());
        AppHost.serve(data);
        start();
        assertNoData(R.mipmap.icon_nodata_image, "暂无搜索结果哦!");
    }

    @Test
    public void offlineShowsNoNetworkAndRequestsNothing() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes AppUtils.isNetworkConnected false, so the fragment shows the
        // no-network view and sends no request.
        shadowOf(manager).setActiveNetworkInfo(null);
        start();
        assertNoData(R.mipmap.icon_nonet_image, activity.getString(R.string.netError));
        // No adapter is set because no request was made.
        assertNull(list.getAdapter());
    }

    @Test
    public void failedRequestHidesLoadingAndShowsTheError() throws Exception {
        // Starting with the server stopped makes the first request fail, which must show a Toast
        // and leave the list without an adapter.
        AppHost.stopServer();
        start();
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertNull(list.getAdapter());
    }
}
