/*
 * Robolectric tests drive ActivityNewTachan with the extras a launcher sends and a date stored in
 * the "date" preferences. They wait for the server's rows to fill the AdaptiveTableLayout, then
 * check cells, taps, the holiday dialog, share, print, and the offline and server-down cache
 * paths. Every test opens the screen through open(), which writes sendDate before the activity is
 * built, so the date is in place when setup runs. Cells are found by scanning the table's children
 * for their tvText view. waitForCell and waitForHoliday poll through Looper.until with a 10000
 * timeout so that asynchronous loads can finish first.
 */
package com.telmenia.tachan;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cleveroad.adaptivetablelayout.AdaptiveTableLayout;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import tachan.server.TachanServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The plan screen (ActivityNewTachan) as the home grid and the subject grid start it. */
@RunWith(RobolectricTestRunner.class)
public class PlanTest extends ServerTest {

    @Test
    public void standardPlanShowsTheServersRowsForTheDate() throws Exception {
        // Standard position 0 with first_plan and first_topic on 2020-01-01. Waiting on one known
        // cell makes sure the load has filled the table before texts() reads it.
        ActivityNewTachan activity = open(standard(0, "first_plan", "first_topic"), "2020-01-01");
        waitForCell(activity, "अक्षर ओळख");
        List<String> texts = texts(table(activity));
        assertTrue(texts.contains("अंक १ ते १०"));
        assertTrue(texts.contains("माझे घर"));
        assertTrue(texts.contains("Greetings"));
        // This row shows up in the subject plan test, so its absence here shows that the standard
        // plan holds only its own rows.
        assertFalse(texts.contains("कविता: पाऊस"));
        // four plan rows of seven columns, their row and column headers and the corner
        assertEquals(4 * 7 + 4 + 7 + 1, texts.size());
    }

    @Test
    public void subjectPlanShowsTheSubjectAcrossStandards() throws Exception {
        // Built by hand rather than through standard(): this intent carries subject and time
        // extras and no standerd extra.
        Intent intent = new Intent(context(), ActivityNewTachan.class);
        intent.putExtra("table", "five_plan");
        intent.putExtra("topic", "five_topic");
        intent.putExtra("title", "मराठी");
        intent.putExtra("time", 1);
        intent.putExtra("subject", 1);
        ActivityNewTachan activity = open(intent, "2020-01-01");
        waitForCell(activity, "कविता: पाऊस");
        List<String> texts = texts(table(activity));
        assertTrue(texts.contains("अक्षर ओळख"));
        // Rows carry standard names, so the subject's plan spans more than one standard here.
        assertTrue(texts.contains("इयत्ता पहिली"));
        assertTrue(texts.contains("इयत्ता दुसरी"));
        assertFalse(texts.contains("अंक १ ते १०"));

        // columns: standard 1, subject 2, topic 3; only the topic cell opens the topic picture
        cell(activity, "मराठी").performClick();
        // The idle gives the tap's fragment transaction time to commit before the lookup by tag; a
        // null result proves the subject cell opened nothing.
        Looper.idle(300);
        assertNull(activity.getFragmentManager().findFragmentByTag("slideshow"));
        cell(activity, "अक्षर ओळख").performClick();
        Looper.idle(300);
        DialogFragment slides = (DialogFragment) activity.getFragmentManager().findFragmentByTag("slideshow");
        // The slideshow fragment gets the topic's image URL as its "image" argument.
        assertEquals("http://images.example/topics/akshar.png", slides.getArguments().getString("image"));
    }

    @Test
    public void cellTapsOpenVideoAudioImageAndText() throws Exception {
        String audio = "http://backend.example/files/poem.wav";
        // ShadowMediaPlayer needs media info for a data source before a player using it can
        // prepare; the arguments are a 3000 ms duration and a preparation delay of 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // A one-element array lets the anonymous listener hand back the shadow of the player the
        // screen creates.
        final ShadowMediaPlayer[] played = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(android.media.MediaPlayer player, ShadowMediaPlayer shadow) {
                played[0] = shadow;
            }
        });
        ActivityNewTachan activity = open(standard(0, "first_plan", "first_topic"), "2020-01-01");
        waitForCell(activity, "अक्षर ओळख");

        cell(activity, "अक्षर गाणे (व्हिडिओ)").performClick();
        // The video cell starts YoutubePlayer with the video address in the "url" extra, so no
        // idle is needed.
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(YoutubePlayer.class.getName(), video.getComponent().getClassName());
        assertEquals("https://www.youtube.com/watch?v=abcDEF12345", video.getStringExtra("url"));

        cell(activity, "अंक गीत (ध्वनी)").performClick();
        // The idle lets the player prepare and start; after it, the data source must match the
        // registered URL and the state must be STARTED.
        Looper.idle(500);
        Dialog audioDialog = ShadowDialog.getLatestDialog();
        assertTrue(audioDialog.isShowing());
        assertEquals("अंक १ ते १०", ((TextView) audioDialog.findViewById(R.id.mes)).getText().toString());
        assertEquals(DataSource.toDataSource(audio), played[0].getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, played[0].getState());
        // Closing the audio dialog keeps it from being taken for a later dialog.
        audioDialog.findViewById(R.id.cancel_btn).performClick();

        cell(activity, "घराचे चित्र").performClick();
        Looper.idle(300);
        DialogFragment slides = (DialogFragment) activity.getFragmentManager().findFragmentByTag("slideshow");
        assertEquals("http://images.example/plans/ghar.png", slides.getArguments().getString("image"));
        assertTrue(slides.getDialog().isShowing());
        // Dismissed so the next tap's dialog is the latest one.
        slides.dismiss();

        cell(activity, "पाच अक्षरे लिहा.").performClick();
        // The text cell opens its dialog at once, with no idle in between.
        Dialog text = ShadowDialog.getLatestDialog();
        assertTrue(text.isShowing());
        assertEquals("पाच अक्षरे लिहा.", ((TextView) text.findViewById(R.id.tv_second)).getText().toString());
    }

    @Test
    public void dayWithoutPlansShowsHolidayAndOkClosesTheScreen() throws Exception {
        // Standard position 1 on 2020-01-02, a day that gives the holiday dialog instead of rows.
        ActivityNewTachan activity = open(standard(1, "second_plan", "second_topic"), "2020-01-02");
        AlertDialog holiday = waitForHoliday();
        // the home screen started it, so it is not the task's root and back closes it
        shadowOf(activity).setIsTaskRoot(false);
        holiday.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Looper.idle(100);
        // The positive button finishes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareSendsTheTableAsAnImage() throws Exception {
        ActivityNewTachan activity = open(standard(0, "first_plan", "first_topic"), "2020-01-01");
        waitForCell(activity, "अक्षर ओळख");
        // Share works from the table already loaded, so the test waits for a cell before clicking
        // the menu item.
        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        // the picture went into the gallery (MediaStore) and the share points at it
        Uri picture = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(picture);
        // Decoding the stream through the content resolver proves the Uri resolves to a real PNG.
        InputStream in = activity.getContentResolver().openInputStream(picture);
        Bitmap shared = BitmapFactory.decodeStream(in);
        in.close();
        // at least as wide as the table's 7 columns; the title, date, quote and closing strips add height
        assertTrue(shared.getWidth() >= 7 * activity.getResources().getDimensionPixelSize(R.dimen.column_width));
        // Five row heights cover the header row and four plan rows; the strictly-greater check
        // needs the extra strips as well.
        assertTrue(shared.getHeight() > 5 * activity.getResources().getDimensionPixelSize(R.dimen.row_height));
        // After sharing, the app's popup shows the share message.
        assertEquals(activity.getString(R.string.adDialogShare), adMessage());
    }

    @Test
    public void printSavesThePlanAsPdfInTheTachanFolder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Write permission is granted before the screen opens, so the print path can write to
        // external storage.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityNewTachan activity = open(standard(0, "first_plan", "first_topic"), "2020-01-01");
        waitForCell(activity, "अक्षर ओळख");
        shadowOf(activity).clickMenuItem(R.id.action_print);
        // The name is the standard's title, then _Tachan_, then the date day first: 2020-01-01
        // becomes 01-01-2020, in the Tachan folder.
        File pdf = new File(Environment.getExternalStorageDirectory(), "Tachan/इयत्ता पहिली_Tachan_01-01-2020.pdf");
        assertTrue(pdf.getPath(), pdf.isFile());
        PdfReader reader = new PdfReader(pdf.getPath());
        // The plan fits on one page, and its text carries the Tachan heading and a "Page 1"
        // footer.
        assertEquals(1, reader.getNumberOfPages());
        String text = new PdfTextExtractor(reader).getTextFromPage(1);
        assertTrue(text, text.contains("Tachan") && text.contains("Page 1"));
        reader.close();
        // The popup message is adDialogSave followed directly by the PDF's absolute path.
        assertEquals(activity.getString(R.string.adDialogSave) + pdf.getAbsolutePath(), adMessage());
    }

    @Test
    public void offlineShowsOnlyCachedPlans() throws Exception {
        Intent intent = standard(3, "fourth_plan", "fourth_topic");
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The real network info is kept so it can be restored for the online load below.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // nothing cached yet: the cached call finds nothing and the holiday dialog shows
        ActivityNewTachan offline = open(intent, "2020-06-15");
        waitForHoliday();
        // Eight children are the seven column headers plus the corner, with no data rows.
        assertEquals("only the header row and corner", 8, table(offline).getChildCount());

        shadowOf(cm).setActiveNetworkInfo(network);
        // The online load for the same standard and date fills the cache.
        waitForCell(open(intent, "2020-06-15"), "शाळेचा पहिला दिवस");

        shadowOf(cm).setActiveNetworkInfo(null);
        // Each open builds a new activity; offline again, both rows must come from the cache.
        ActivityNewTachan cached = open(intent, "2020-06-15");
        waitForCell(cached, "संख्या वाचन");
        assertTrue(texts(table(cached)).contains("शाळेचा पहिला दिवस"));
    }

    @Test
    public void serverDownFallsBackToTheCachedPlans() throws Exception {
        Intent intent = standard(2, "third_plan", "third_topic");
        // The first, online load caches this date's rows.
        waitForCell(open(intent, "2020-03-05"), "My School");
        // The finally block replaces and restarts the server, so tests run after this one still
        // have a live server field.
        server.stop();
        try {
            ActivityNewTachan activity = open(intent, "2020-03-05");
            waitForCell(activity, "पाणी");
            // The extra second lets the failed request settle; the cached row must still be in the
            // table afterwards.
            Looper.idle(1000);
            assertTrue(texts(table(activity)).contains("My School"));
        } finally {
            server = new TachanServer();
            server.start();
        }
    }

    @Test
    public void dateKeyIsMonthWithoutZeroAndTwoDigitDay() throws Exception {
        // 2020-03-05 asks for dn 305, 2019-12-25 for dn 1225 (standard 5: the grid's "five_plan")
        waitForCell(open(standard(7, "eight_plan", "eight_topic"), "2020-03-05"), "पत्रलेखन");
        // Position 4 uses five_plan on 2019-12-25, checking a two-digit month and day.
        ActivityNewTachan christmas = open(standard(4, "five_plan", "five_topic"), "2019-12-25");
        waitForCell(christmas, "ऋतू");
        List<String> texts = texts(table(christmas));
        assertTrue(texts.contains("निबंध: माझा आवडता सण"));
        assertFalse(texts.contains("सजीव आणि निर्जीव"));
    }

    /** The intent the home grid (Tablayout_in_AndroidSecond) sends for standard position i. */
    private static Intent standard(int i, String table, String topic) {
        // The title is entry i of R.array.standerds, and standerd carries the index itself.
        Intent intent = new Intent(context(), ActivityNewTachan.class);
        intent.putExtra("table", table);
        intent.putExtra("topic", topic);
        intent.putExtra("title", context().getResources().getStringArray(R.array.standerds)[i]);
        intent.putExtra("standerd", i);
        return intent;
    }

    private static ActivityNewTachan open(Intent intent, String date) {
        // commit() writes synchronously, so the date is stored before setup() runs the activity
        // through create, start and resume.
        context().getSharedPreferences("date", Context.MODE_PRIVATE).edit().putString("sendDate", date).commit();
        return Robolectric.buildActivity(ActivityNewTachan.class, intent).setup().get();
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    private static void waitForCell(final ActivityNewTachan activity, final String text) throws Exception {
        // Polls the table until the text appears or the 10000 timeout runs out.
        Looper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(table(activity)).contains(text);
            }
        }, 10000);
    }

    private static AlertDialog waitForHoliday() throws Exception {
        // The dialog must be showing and its message must equal the holidy string exactly.
        final String holiday = context().getString(R.string.holidy);
        Looper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                return dialog != null && dialog.isShowing()
                        && holiday.equals(shadowOf(dialog).getMessage().toString());
            }
        }, 10000);
        // The condition held for the latest alert dialog, so this returns the holiday dialog.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static AdaptiveTableLayout table(ActivityNewTachan activity) {
        return (AdaptiveTableLayout) activity.findViewById(R.id.tableLayout);
    }

    /** The message of the app's own popup (ad_dialog), the latest dialog shown. */
    private static String adMessage() {
        // Relies on the popup being the latest dialog shown, and asserts that it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(R.id.mes)).getText().toString();
    }

    private static View cell(ActivityNewTachan activity, String text) {
        ViewGroup table = table(activity);
        for (int i = 0; i < table.getChildCount(); i++) {
            // Children without tvText are skipped, matching uses endsWith so a prefixed label
            // still matches, and the first match wins.
            TextView tv = (TextView) table.getChildAt(i).findViewById(R.id.tvText);
            if (tv != null && tv.getText().toString().endsWith(text)) {
                return table.getChildAt(i);
            }
        }
        // Fails the test with the text that was looked for.
        throw new AssertionError("no cell " + text);
    }

    /** The texts of the table's cells, in the order the table added them (data cells row by row first). */
    static List<String> texts(ViewGroup table) {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < table.getChildCount(); i++) {
            // Adding null for children without tvText keeps list indexes aligned with child
            // indexes.
            TextView tv = (TextView) table.getChildAt(i).findViewById(R.id.tvText);
            texts.add(tv == null ? null : tv.getText().toString());
        }
        return texts;
    }
}
