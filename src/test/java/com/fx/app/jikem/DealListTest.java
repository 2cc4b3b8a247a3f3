/*
 * Each list test first calls open(), which runs startServer() and builds MainActivity. It then
 * waits until the first page is in and the refresh has ended. Next it acts as a user would,
 * through pull(), scrolling, or clicks on rows and buttons. Results are read back through ids()
 * and through the intents that the shadowed activities record. Every wait goes through await(),
 * which both runs the main looper and sleeps in real time, so work off the main thread also gets
 * time. The time-format and divider tests call TimeFormatter and DividerItemDecoration directly.
 */
package com.fx.app.jikem;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.fx.app.AppTest;
import com.fx.app.geeklock.activity.WebBrowseActivity;
import com.fx.app.geeklock.helper.TimeFormatter;
import com.fx.app.geeklock.widget.recyclerview.DividerItemDecoration;
import com.fx.app.jikem.activity.DetailActivity;
import com.fx.app.jikem.activity.MainActivity;
import com.fx.app.jikem.extension.ZhiRecyclerView;
import com.fx.app.jikem.extension.ZhiRefreshLayout;
import com.fx.app.jikem.ui.ZhiDetailView;
import com.fx.app.jikem.ui.ZhiItem;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The deal list (MainActivity → ListFragment → ZhiRefreshLayout/ZhiRecyclerView → ZhiManager →
 * HttpClientProvider) against the server stand-in, and the detail and browser screens it opens.
 */
public class DealListTest extends AppTest {

    /**
     * The ids of the newest page in the order the list must show them; Arrays.asList gives a
     * fixed-size list, so tests copy it into an ArrayList before adding to it.
     */
    private static final List<Integer> FIRST_PAGE = Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10);

    /**
     * Set by open(); any test that touches these fields calls open() first.
     */
    private Activity main;
    private ZhiRefreshLayout layout;
    private ZhiRecyclerView list;

    @Test
    public void firstPageLandsInServerOrder() throws Exception {
        open();
        assertEquals(FIRST_PAGE, ids());
        View row = list.getChildAt(0);
        assertEquals("不锈钢保温杯 500ml", ((TextView) row.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("59元", ((TextView) row.findViewById(R.id.txt_price)).getText().toString());
        assertEquals("甲商城", ((TextView) row.findViewById(R.id.txt_mall)).getText().toString());
        // The expected text is TimeFormatter's own output for the same instant, so the check does
        // not depend on how far that instant lies from the test's clock.
        assertEquals(TimeFormatter.formatTimeDistance(main, 1700000000000L),
                ((TextView) row.findViewById(R.id.txt_post_time)).getText().toString());
    }

    @Test
    public void pullPutsNewerOnTopAndDropsASecondRequest() throws Exception {
        open();
        // StandInServer keeps its deals sorted by post_time, newest first, so the post_time given
        // here decides where deal 13 lands; the expected list puts it on top.
        StandInServer.addDeal("{\"id\": 13, \"title\": \"新品\", \"post_time\": 1700001000, \"prices\": \"9\","
                + " \"url\": \"http://content.example/item/13\"}");
        pull();
        // The list's own refresh while the pull's request runs: dropped, or the new item came twice.
        layout.refresh();
        // Both the pull and the extra refresh must be over, with the indicator off, before the
        // list is compared.
        await(() -> !layout.isRefreshing());
        List<Integer> expected = new ArrayList<>(FIRST_PAGE);
        // Index 0: the newer deal goes above the ten already shown, which keep their order.
        expected.add(0, 13);
        assertEquals(expected, ids());
    }

    @Test
    public void scrollingToTheEndAppendsOlder() throws Exception {
        open();
        // Scrolls in 400-pixel steps, at most 20 times; the loop stops as soon as appending has
        // changed the size from 10.
        for (int i = 0; i < 20 && list.getItemSize() == 10; i++) {
            list.scrollBy(0, 400);
            idle();
        }
        // The scrolling may only have started the request, so this waits for the new items and for
        // the refresh to end.
        await(() -> list.getItemSize() > 10 && !layout.isRefreshing());
        List<Integer> expected = new ArrayList<>(FIRST_PAGE);
        // The expected older page holds just two deals, fewer than StandInServer's page size of
        // 10.
        expected.addAll(Arrays.asList(11, 12));
        assertEquals(expected, ids());
    }

    @Test
    public void unreachableServerLeavesTheListAndEndsTheRefresh() throws Exception {
        open();
        // With the server stopped the pull's request cannot be answered; the refresh indicator
        // must still go off and the ten items must stay.
        StandInServer.stop();
        pull();
        await(() -> !layout.isRefreshing());
        assertEquals(FIRST_PAGE, ids());
    }

    @Test
    public void tappingARowOpensItsDetail() throws Exception {
        open();
        // Row 1 holds deal 2, whose title and link the later checks use.
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());

        // The started intent is only recorded, so the detail screen is built from it here, as
        // Android would do.
        AppCompatActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        idle();
        ActionBar bar = detail.getSupportActionBar();
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(detail.getString(R.string.jimem_detail_title), bar.getTitle().toString());
        ZhiDetailView view = find(detail.getWindow().getDecorView(), ZhiDetailView.class);
        WebView web = view.findViewById(R.id.zhi_web_info);
        assertEquals("file:///android_asset/zhi_detail/index.html", shadowOf(web).getLastLoadedUrl());
        // The page's JavaScript interface named bridge is the ZhiDetailView itself, and its model
        // is expected to carry deal 2's title.
        ZhiDetailView bridge = (ZhiDetailView) shadowOf(web).getJavascriptInterface("bridge");
        assertTrue(bridge.getModel().contains("机械键盘 87键 青轴"));

        view.findViewById(R.id.zhi_btn_browse).performClick();
        assertBrowses(shadowOf(detail).getNextStartedActivity(), "http://content.example/item/2");
        // Closing through the bridge, as the page's script would, must finish the detail activity.
        bridge.close();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void buyButtonOpensTheItemInTheBrowser() throws Exception {
        open();
        // Row 2 holds deal 3; its buy button skips the detail screen and goes straight to the
        // browser.
        list.getChildAt(2).findViewById(R.id.btn_shopping).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertBrowses(intent, "http://content.example/item/3");
        Activity browser = Robolectric.buildActivity(WebBrowseActivity.class, intent).setup().get();
        WebView web = browser.findViewById(R.id.web_view);
        assertEquals("http://content.example/item/3", shadowOf(web).getLastLoadedUrl());
        browser.onBackPressed();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void postTimeCountsSecondsAndTellsYesterdayFromToday() {
        long now = System.currentTimeMillis();
        // 20 ms ago counts as just now, while 10000 ms gives the seconds text with 10 filled in.
        assertEquals(app().getString(R.string.time_distance_just), TimeFormatter.formatTimeDistance(app(), now - 20));
        assertEquals(app().getString(R.string.time_distance_second, 10L), TimeFormatter.formatTimeDistance(app(), now - 10000));
        TimeZone zone = TimeZone.getDefault();
        // a zone where it is now noon: 13 hours ago was 23:00 yesterday, 5 hours ago 07:00 today
        TimeZone.setDefault(new SimpleTimeZone((int) (12 * 3600000L - now % (24 * 3600000L)), "noon"));
        try {
            assertEquals("昨天23:00", TimeFormatter.formatTimeDistance(app(), now - 13 * 3600000L));
            assertEquals("今天07:00", TimeFormatter.formatTimeDistance(app(), now - 5 * 3600000L));
        } finally {
            // The default zone is shared by the whole process, so it is put back even when an
            // assertion fails.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void dividersAcrossAHorizontalListKeepTheirThickness() throws Exception {
        open();
        List<Rect> drawn = new ArrayList<>();
        // Records the bounds of each draw instead of painting; the intrinsic size of 2 is the
        // thickness the decoration is expected to keep.
        Drawable divider = new ColorDrawable(Color.GRAY) {
            @Override public int getIntrinsicHeight() { return 2; }
            @Override public int getIntrinsicWidth() { return 2; }
            @Override public void draw(Canvas canvas) { drawn.add(copyBounds()); }
        };
        // the offsets shorten the divider, not its thickness
        ((LinearLayoutManager) list.getLayoutManager()).setOrientation(LinearLayoutManager.HORIZONTAL);
        // Lets the list lay its rows out again in the new orientation before the decoration
        // measures them.
        idle();
        DividerItemDecoration decoration = new DividerItemDecoration(divider, false, true);
        decoration.setStartOffset(5);
        decoration.setEndOffset(5);
        // onDraw is called directly with a blank canvas and no state, so only the recorded bounds
        // are checked.
        decoration.onDraw(new Canvas(), list, null);
        // The last divider drawn: for a list 800 px high without padding it would run from 5 to
        // 795 and be 2 px wide.
        Rect last = drawn.get(drawn.size() - 1);
        assertEquals(2, last.width());
        assertEquals(list.getPaddingTop() + 5, last.top);
        assertEquals(list.getHeight() - list.getPaddingBottom() - 5, last.bottom);
    }

    /**
     * The browser screen gets its address from the key_web_url extra.
     */
    private static void assertBrowses(Intent intent, String url) {
        assertEquals(WebBrowseActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("key_web_url"));
    }

    /**
     * The server must be up before MainActivity is built; the final wait requires items in the
     * list and the refresh indicator off.
     */
    private void open() throws Exception {
        startServer();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        layout = find(main.getWindow().getDecorView(), ZhiRefreshLayout.class);
        list = find(layout, ZhiRecyclerView.class);
        await(() -> list.getItemSize() > 0 && !layout.isRefreshing());
    }

    /**
     * Reads each item as a ZhiItem up to getItemSize(); the cast fails if the list holds anything
     * else.
     */
    private List<Integer> ids() {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < list.getItemSize(); i++) {
            ids.add(((ZhiItem) list.getItem(i)).zhi.id);
        }
        return ids;
    }

    /**
     * A user's pull: the SwipeRefreshLayout shows the indicator and reports to the listener that
     * the list gave it (Robolectric draws no frames, so the spinner's end does not call it).
     */
    private void pull() throws Exception {
        // mListener is private to SwipeRefreshLayout, so it is reached by reflection; it holds the
        // listener that the list registered.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The indicator goes on before the listener runs, as in a real pull, so isRefreshing()
        // reads true while the request runs.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // The condition is checked first, so one that already holds returns at once; otherwise
        // polling goes on for up to 20 s of wall time in 50 ms rounds.
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean(); Thread.sleep(50)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs the main-looper tasks due within the next 50 ms of Robolectric's clock, so
            // posted and delayed callbacks happen; the sleep gives other threads real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
