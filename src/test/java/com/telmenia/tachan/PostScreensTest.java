/*
 * Robolectric tests open the feed through FeedTest, tap parts of its rows, and build the post
 * screens from the intents those taps start. They check text, link, image, copy, share, save and
 * download behaviour. openFeed stores the feed view and drains the intents the main screen started
 * on its own, so nextStarted sees only intents from the test's own taps. Rows are picked by
 * position through FeedTest.row, and the class comment's page layout fixes what each position
 * holds.
 */
package com.telmenia.tachan;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmenia.tachan.pojo.StatusRead;
import com.thefinestartist.finestwebview.FinestWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import static com.telmenia.tachan.FeedTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The feed's rows (AllAdapterStatusText) and the post screens they open. Page 1: row 0 text
 * (id 12), 1 YouTube, 2 file poem.wav, 3 link opened outside (d_type 6), 4 image; page 2 row 8 a
 * link for the in-app web view (d_type 1).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp", shadows = FeedTest.PhoneEnvironment.class)
public class PostScreensTest extends ServerTest {

    /**
     * Rows add this after two newlines when copying or sharing. The post screen's copy instead
     * uses a footer with a space, not a newline, before the link.
     */
    private static final String FOOTER = "टाचण ॲपवरून शेअर केले: \nhttps://link.example/app";

    /**
     * Set by openFeed, which every test calls first.
     */
    private View feed;

    @Test
    public void rowsOpenTheirPostScreens() throws Exception {
        openFeed();
        // the YouTube row's text opens nothing (its thumbnail opens the player, below)
        Class<?>[] screens = {DetailTextPlain.class, null, Download.class, TextLink.class, TextImage.class};
        // The view each screen shows the status in; the 0 for the skipped row is never read.
        int[] texts = {R.id.posttext, 0, R.id.dl_posttext, R.id.posttext, R.id.posttext};
        for (int i = 0; i < screens.length; i++) {
            if (screens[i] != null) {
                tapText(i);
                Intent intent = nextStarted();
                assertEquals(screens[i].getName(), intent.getComponent().getClassName());
                StatusRead post = (StatusRead) intent.getSerializableExtra("Obj");
                // Ids count down with position: row 0 is id 12 and row 4 is id 8.
                assertEquals(12 - i, post.getId());
                // Building the screen from the same intent checks that it reads the post from the
                // Obj extra.
                Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup().get();
                assertEquals(post.getStatus(), text(screen, texts[i]));
            }
        }
        row(feed, 4).findViewById(R.id.image).performClick();
        // The full image loads asynchronously, so the test polls up to 20000 for a drawable.
        final Activity image = Robolectric.buildActivity(FullImage.class, nextStarted()).setup().get();
        Looper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ImageView) image.findViewById(R.id.full_image)).getDrawable() != null;
            }
        }, 20000);
        row(feed, 1).findViewById(R.id.bodyWrapperImage).performClick();
        Intent player = nextStarted();
        assertEquals(FullscreenActivity.class.getName(), player.getComponent().getClassName());
        // The player gets only the video id, in the vid extra.
        assertEquals("xyzUVW67890", player.getStringExtra("vid"));
    }

    @Test
    public void linkPostShowsPreviewAndOpensByDType() throws Exception {
        openFeed();
        // Row 3 has d_type 6, so its link opens outside the app.
        tapText(3);
        final Activity outside = Robolectric.buildActivity(TextLink.class, nextStarted()).setup().get();
        Looper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(outside, R.id.title_tv).equals("विज्ञान जत्रा");
            }
        }, 20000);
        outside.findViewById(R.id.link).performClick();
        // The outside link is an ACTION_VIEW intent carrying the article URL as data.
        Intent browser = shadowOf(outside).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://link.example/articles/science-fair.html", browser.getDataString());

        // Scrolling to the end loads page 2; 11 rows means row 8, the d_type 1 link, is present.
        FeedTest.scrollToEnd(feed);
        FeedTest.waitForRows(feed, 11);
        tapText(8);
        Activity inside = Robolectric.buildActivity(TextLink.class, nextStarted()).setup().get();
        inside.findViewById(R.id.link).performClick();
        Intent web = shadowOf(inside).getNextStartedActivity();
        // d_type 1 opens the in-app FinestWebViewActivity with the URL as data.
        assertEquals(FinestWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://link.example/articles/reading-corner.html", web.getDataString());
    }

    @Test
    public void copyAndShareButtons() throws Exception {
        openFeed();
        String status = FeedTest.FIRST_POST;
        // On a text row likeView copies status plus footer, while the toast shows the status
        // alone.
        row(feed, 0).findViewById(R.id.likeView).performClick();
        assertEquals(status + "\n\n" + FOOTER, clip());
        assertEquals(status, ShadowToast.getTextOfLatestToast());
        row(feed, 0).findViewById(R.id.shareView).performClick();
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(status + "\n\n" + FOOTER, share.getStringExtra(Intent.EXTRA_TEXT));
        // the post screen copies with its own footer
        tapText(0);
        Robolectric.buildActivity(DetailTextPlain.class, nextStarted()).setup().get().findViewById(R.id.likeView).performClick();
        // The screen's footer joins the link with a space after the colon instead of a newline.
        assertEquals(status + "\n\nटाचण ॲपवरून शेअर केले: https://link.example/app", clip());

        // the image row shares the picture it shows through the chooser
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        row(feed, 4).findViewById(R.id.shareView).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent picture = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", picture.getType());
        assertEquals("स्वच्छता अभियान.\n\n" + FOOTER, picture.getStringExtra(Intent.EXTRA_TEXT));
        // The stream is Tachan_Share.jpg under the app's content authority.
        assertEquals("content://com.telmenia.tachan/external/Tachan/Tachan_Share.jpg",
                picture.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        // its save writes the picture into the Tachan folder and says where
        row(feed, 4).findViewById(R.id.likeView).performClick();
        String saved = ShadowToast.getTextOfLatestToast();
        // substring(16) strips the 16-character "IMAGE SAVED At: " prefix, leaving the path, which
        // must be a file.
        assertTrue(saved, saved.startsWith("IMAGE SAVED At: ") && new File(saved.substring(16)).isFile());
        // a save that can't be written (a file named Tachan is in the folder's way) says and scans nothing
        File tachan = new File(Environment.getExternalStorageDirectory(), "Tachan");
        // Empties and removes the folder, then creates a plain file named Tachan so the folder
        // can't be made.
        for (File old : tachan.listFiles()) {
            old.delete();
        }
        tachan.delete();
        tachan.createNewFile();
        // Counts taken before the tap; unchanged counts after it show no toast and no broadcast.
        int toasts = ShadowToast.shownToastCount();
        int broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size();
        row(feed, 4).findViewById(R.id.likeView).performClick();
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(broadcasts, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size());
    }

    @Test
    public void fileRowDownloadsThenOpensAndShares() throws Exception {
        openFeed();
        row(feed, 2).findViewById(R.id.downloadButton).performClick();
        // Without storage permission the download only toasts the denial.
        assertEquals("You have DENIED Storage Permission", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        row(feed, 2).findViewById(R.id.shareView).performClick();
        // Sharing before the file exists only toasts.
        assertEquals("You Need To Download File First", ShadowToast.getTextOfLatestToast());

        row(feed, 2).findViewById(R.id.downloadButton).performClick();
        DownloadManager dm = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one request is queued; the id read from the query cursor fetches its shadow.
        assertEquals(1, shadowOf(dm).getRequestCount());
        Cursor queued = dm.query(new DownloadManager.Query());
        queued.moveToFirst();
        DownloadManager.Request request = shadowOf(dm).getRequest(queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID)));
        assertEquals("http://backend.example/files/poem.wav", shadowOf(request).getUri().toString());
        assertEquals("Tachan : poem.wav", shadowOf(request).getTitle().toString());
        File target = new File(shadowOf(request).getDestination().getPath());
        // The destination ends in Tachan/poem.wav.
        assertEquals("Tachan/poem.wav", target.getParentFile().getName() + "/" + target.getName());

        // the download ends: the row turns saved, the file opens and can be shared
        Files.copy(new File("stubs/server/data/files/poem.wav").toPath(), target.toPath());
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The row is done once imagedownload is GONE, polled up to 5000.
        Looper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return row(feed, 2).findViewById(R.id.imagedownload).getVisibility() == View.GONE;
            }
        }, 5000);
        // Completion also starts an ACTION_VIEW intent for the saved file.
        Intent open = nextStarted();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("content://com.telmenia.tachan/external/Tachan/poem.wav", open.getDataString());
        row(feed, 2).findViewById(R.id.shareView).performClick();
        Intent file = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, file.getAction());
        // The share's stream is the same Uri the open intent used.
        assertEquals(open.getData(), file.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    // ---- helpers

    private void openFeed() throws Exception {
        feed = FeedTest.openFeed();
        FeedTest.waitForRows(feed, 6);
        // The empty body drains every pending intent.
        while (shadowOf((Activity) feed.getContext()).getNextStartedActivity() != null) {
            // drop what the main screen started on its own
        }
    }

    private Intent nextStarted() {
        Intent intent = shadowOf((Activity) feed.getContext()).getNextStartedActivity();
        // Asserting non-null makes the test fail at the tap that started nothing.
        assertNotNull(intent);
        return intent;
    }

    /** A tap on the post's text: the text's own listener, or the frame around it. */
    private void tapText(int i) {
        // Some rows give their text a listener and others rely on the mainClick frame, so this
        // tries full_text first.
        View text = row(feed, i).findViewById(R.id.full_text);
        if (text.hasOnClickListeners()) {
            text.performClick();
        } else {
            row(feed, i).findViewById(R.id.mainClick).performClick();
        }
    }

    private static String clip() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip as text.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
