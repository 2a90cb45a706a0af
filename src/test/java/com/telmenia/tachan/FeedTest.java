/*
 * Drives the feed page of the main screen against the local test server and checks its paging. It
 * covers page one with its footer, the next page on scroll, the retry footer when a page fails,
 * the error view when page one is empty or fails, the last page without a footer, and the offline
 * cache. Each test opens a fresh main screen, taps the third bottom tab, and polls the row count
 * through the Looper helper, because server answers arrive off the main thread.
 */
package com.telmenia.tachan;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import tachan.server.TachanServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The feed (UserFeed, page 2 of MainActivityNew's pager): 12 posts, 5 a page, newest (id 12)
 * first; each page ends with the loading footer while more may come.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp", shadows = FeedTest.PhoneEnvironment.class)
public class FeedTest extends ServerTest {

    static final String FIRST_POST = "सर्व शिक्षकांना शुभेच्छा!";   // id 12, page 1
    static final String SIXTH_POST = "गणित सराव पत्रिका.";           // id 7, page 2

    /**
     * getExternalStoragePublicDirectory as on a phone: the app's "/Tachan" is a folder of external
     * storage (Robolectric's shadow resolves it to the file system's /Tachan).
     */
    @Implements(Environment.class)
    public static class PhoneEnvironment extends ShadowEnvironment {
        /**
         * Replaces Robolectric's version of this call so that any directory type resolves beneath
         * the external storage root.
         */
        @Implementation
        protected static File getExternalStoragePublicDirectory(String type) {
            return new File(Environment.getExternalStorageDirectory(), type);
        }
    }

    /**
     * Some tests stop the shared server; starting it here gives the next test a running server
     * again.
     */
    @After
    public void serverBack() throws Exception {
        server.start();
    }

    @Test
    public void firstPageThenNextPageOnScroll() throws Exception {
        View feed = openFeed();
        waitForRows(feed, 6);
        assertEquals(FIRST_POST, postText(feed, 0));
        // Six rows: the five posts of page 1, and at position 5 the footer, whose spinner shows
        // because more pages remain.
        assertEquals(View.VISIBLE, row(feed, 5).findViewById(R.id.loadmore_progress).getVisibility());

        // Scrolling to the end asks for page 2: five more posts, then the footer moves to position
        // 10.
        scrollToEnd(feed);
        waitForRows(feed, 11);
        assertEquals(SIXTH_POST, postText(feed, 5));
        assertTrue(isFooter(feed, 10));
    }

    @Test
    public void failedNextPageShowsRetryWhoseTapReloadsIt() throws Exception {
        final View feed = openFeed();
        waitForRows(feed, 6);
        // With the server stopped after page 1, the request for page 2 fails, and the footer
        // switches from its spinner to its error layout.
        server.stop();
        scrollToEnd(feed);
        Looper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return row(feed, 5).findViewById(R.id.loadmore_errorlayout).getVisibility() == View.VISIBLE;
            }
        }, 20000);
        // A failed page adds no rows; only the footer changes.
        assertEquals(6, rows(feed));
        assertTrue(((TextView) row(feed, 5).findViewById(R.id.loadmore_errortxt)).getText().toString().startsWith("Sorry!"));

        server.start();
        // Retry on the footer asks for the same page again, and it now succeeds; the new footer at
        // row 10 hides its error layout.
        row(feed, 5).findViewById(R.id.loadmore_retry).performClick();
        waitForRows(feed, 11);
        assertEquals(SIXTH_POST, postText(feed, 5));
        assertEquals(View.GONE, row(feed, 10).findViewById(R.id.loadmore_errorlayout).getVisibility());
    }

    @Test
    public void afterTheMainScreenRebuildsItsPagesTheFeedStartsAgainAtPageOne() throws Exception {
        ActivityController<MainActivityNew> main = Robolectric.buildActivity(MainActivityNew.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivityNew.class)).setup();
        View feed = showFeed(main.get());
        waitForRows(feed, 6);
        scrollToEnd(feed);
        waitForRows(feed, 11);

        // a post opened and closed: the resume rebuilds the pages
        main.pause().resume();
        // The pages were rebuilt, so the earlier feed view is stale and is looked up again.
        feed = showFeed(main.get());
        waitForRows(feed, 6);
        // The extra idle lets any leftover page-2 load from before the rebuild land; the count
        // must still be 6.
        Looper.idle(1500);
        assertEquals(6, rows(feed));
        assertEquals(FIRST_POST, postText(feed, 0));
        scrollToEnd(feed);
        waitForRows(feed, 11);
        assertEquals(SIXTH_POST, postText(feed, 5));
    }

    @Test
    public void lastPageEndsWithoutFooter() throws Exception {
        View feed = openFeed();
        // page 3 (2 posts) is the last of total_pages = 3, so it ends without a footer
        int[] rowsAfter = {6, 11, 12};
        for (int i = 0; i < rowsAfter.length; i++) {
            waitForRows(feed, rowsAfter[i]);
            scrollToEnd(feed);
        }
        // Idling after the last scroll shows that no further page is requested and no footer
        // appears.
        Looper.idle(1500);
        assertEquals(12, rows(feed));
        assertEquals("आजचा सुविचार: वाचाल तर वाचाल.", postText(feed, 11));
    }

    @Test
    public void firstPageErrorViewWhenEmptyOrFailedAndItsRetry() throws Exception {
        // Swaps the shared server for one whose feed is empty; it is stopped in finally before the
        // assertions, so a failure cannot leave it running.
        server.stop();
        TachanServer empty = new TachanServer(emptyFeedServerDir());
        empty.start();
        View feed;
        try {
            feed = openFeed();
            waitForErrorView(feed);
        } finally {
            empty.stop();
        }
        // An empty page one leaves no rows, hides the main spinner, and shows the full-page error
        // view instead of a footer.
        assertEquals(0, rows(feed));
        assertEquals(View.GONE, feed.findViewById(R.id.main_progress).getVisibility());

        // no server: the retried request fails and the error view comes back
        feed.findViewById(R.id.error_btn_retry).performClick();
        // Retry hides the error view at once, before the new request answers.
        assertEquals(View.GONE, feed.findViewById(R.id.error_layout).getVisibility());
        waitForErrorView(feed);
        assertTrue(((TextView) feed.findViewById(R.id.error_txt_cause)).getText().toString().startsWith("Sorry!"));

        // the server is back: Retry loads page 1, and paging goes on after the empty page
        server.start();
        feed.findViewById(R.id.error_btn_retry).performClick();
        waitForRows(feed, 6);
        assertEquals(View.GONE, feed.findViewById(R.id.error_layout).getVisibility());
        scrollToEnd(feed);
        waitForRows(feed, 11);
    }

    @Test
    public void offlineFirstPageComesFromTheCache() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is saved so the test can go back online after simulating no
        // connection.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // nothing cached yet: an empty answer, so no posts and no footer
        shadowOf(cm).setActiveNetworkInfo(null);
        View nothing = openFeed();
        Looper.idle(1000);
        assertEquals(0, rows(nothing));

        // page 1 loaded online is cached: offline, with no server, the feed shows it
        shadowOf(cm).setActiveNetworkInfo(online);
        waitForRows(openFeed(), 6);
        // Offline and with no server, the only source left for page 1 is what the earlier online
        // load cached.
        shadowOf(cm).setActiveNetworkInfo(null);
        server.stop();
        View cached = openFeed();
        waitForRows(cached, 6);
        assertEquals(FIRST_POST, postText(cached, 0));
        // The cached page still ends with a footer at row 5, just as an online page 1 does.
        assertTrue(isFooter(cached, 5));
    }

    // ---- helpers (PostScreensTest uses them too)

    /** Starts the main screen as the splash does and taps the feed's tab; returns the feed page's view. */
    static View openFeed() throws Exception {
        return showFeed(Robolectric.buildActivity(MainActivityNew.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivityNew.class)).setup().get());
    }

    private static View showFeed(MainActivityNew main) throws Exception {
        // The bottom bar's first child holds the item views; child 2 is the feed's tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.BottomNavigation)).getChildAt(0);
        tabs.getChildAt(2).performClick();
        Looper.idle(200);
        // FragmentPagerAdapter tags each page as android:switcher:<pager id>:<position>, so
        // position 2 finds the feed fragment without a reference from the activity.
        return main.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":2").getView();
    }

    private static ViewGroup content(View feed) {
        // The main_recycler view is what scrolls; its first child holds every row, so counts and
        // indexes taken there are feed rows.
        return (ViewGroup) ((ViewGroup) feed.findViewById(R.id.main_recycler)).getChildAt(0);
    }

    static int rows(View feed) {
        return content(feed).getChildCount();
    }

    static View row(View feed, int i) {
        return content(feed).getChildAt(i);
    }

    private static String postText(View feed, int i) {
        return ((TextView) row(feed, i).findViewById(R.id.full_text)).getText().toString();
    }

    /**
     * Only the footer layout contains loadmore_errorlayout, so its presence marks a row as the
     * footer.
     */
    private static boolean isFooter(View feed, int i) {
        return row(feed, i).findViewById(R.id.loadmore_errorlayout) != null;
    }

    static void scrollToEnd(View feed) throws Exception {
        // Scrolling by the whole content height reaches the last row, which is what makes the feed
        // ask for more.
        feed.findViewById(R.id.main_recycler).scrollTo(0, content(feed).getHeight());
        Looper.idle(100);
    }

    static void waitForRows(final View feed, final int count) throws Exception {
        Looper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Matches an exact count, not a minimum.
                return rows(feed) == count;
            }
        }, 20000);
    }

    private static void waitForErrorView(final View feed) throws Exception {
        Looper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return feed.findViewById(R.id.error_layout).getVisibility() == View.VISIBLE;
            }
        }, 20000);
    }

    /** A server folder whose feed has no posts (with the https key of stubs/server). */
    private static File emptyFeedServerDir() throws Exception {
        // Builds a throwaway server folder: a data directory, a copy of the stub server's
        // keystore, and a feed file with a page size of 5 and no posts.
        File dir = Files.createTempDirectory("tachan-empty-feed").toFile();
        new File(dir, "data").mkdir();
        Files.copy(new File("stubs/server/tachan-server.p12").toPath(), new File(dir, "tachan-server.p12").toPath());
        Files.write(new File(dir, "data/feed.json").toPath(),
                "{\"page_size\": 5, \"posts\": []}".getBytes(StandardCharsets.UTF_8));
        String[] made = {"", "data", "tachan-server.p12", "data/feed.json"};
        // Files marked with deleteOnExit are deleted in the reverse order of registration, so
        // registering the root first removes the files before their folders.
        for (String name : made) {
            new File(dir, name).deleteOnExit();
        }
        return dir;
    }
}
