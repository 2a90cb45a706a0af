/*
 * Starts ActivityTimeTable with the extras the timetable picker sends and checks how it weighs the
 * timetable cached in the "timetable" preferences (tt_1 for the first standard, tt_2 for the
 * second) against the one TachanServer sends. A server answer replaces the cache on screen and in
 * storage, a failed one leaves the cache shown and stored, and print saves the shown table as a
 * PDF and reports its path in a dialog. Table cells are read through PlanTest.texts, and
 * Looper.until polls until the server's rows appear.
 */
package com.telmenia.tachan;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.widget.TextView;

import com.cleveroad.adaptivetablelayout.AdaptiveTableLayout;
import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfReader;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

import tachan.server.TachanServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The timetable (ActivityTimeTable) as the timetable picker on the home screen starts it. */
@RunWith(RobolectricTestRunner.class)
public class TimetableTest extends ServerTest {

    /**
     * A single cached row for mon to sat, in the shape the screen stores; its "जुना तास" cell
     * tells cached data apart from the server's.
     */
    private static final String CACHED = "{\"main\":[{\"mon\":\"जुना तास\",\"tue\":\"गणित\",\"wed\":\"कला\","
            + "\"thu\":\"खेळ\",\"fri\":\"मराठी\",\"sat\":\"इंग्रजी\"}]}";

    @Test
    public void serversTimetableReplacesTheCachedOneAndIsStored() throws Exception {
        timetables().edit().putString("tt_1", CACHED).commit();
        final AdaptiveTableLayout table = table(open(0));
        Looper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return PlanTest.texts(table).contains("परिसर अभ्यास");
            }
        }, 10000);
        List<String> texts = PlanTest.texts(table);
        assertFalse(texts.contains("जुना तास"));
        // five periods of six days, their row and column headers and the corner
        assertEquals(5 * 6 + 5 + 6 + 1, texts.size());
        JSONArray stored = new JSONObject(timetables().getString("tt_1", "")).getJSONArray("main");
        // The stored JSON now holds the server's five rows, with इंग्रजी as the first Monday entry
        // instead of the cached row.
        assertEquals(5, stored.length());
        assertEquals("इंग्रजी", stored.getJSONObject(0).getString("mon"));
    }

    @Test
    public void failedServerAnswerKeepsTheCache() throws Exception {
        timetables().edit().putString("tt_1", CACHED).commit();
        // With the server down, each screen can only show what is cached for its standard.
        server.stop();
        try {
            AdaptiveTableLayout cached = table(open(0));
            ActivityTimeTable empty = open(1);
            AdaptiveTableLayout nothing = table(empty);
            // There is no change to wait for, so a fixed idle gives the failed requests time to
            // end.
            Looper.idle(1500);
            assertTrue(PlanTest.texts(cached).contains("जुना तास"));
            assertEquals(CACHED, timetables().getString("tt_1", ""));
            // standard 2 has nothing cached: the table stays empty
            assertEquals(0, nothing.getChildCount());
            assertFalse(timetables().contains("tt_2"));
            // and share and print have no table to send or save
            while (shadowOf(empty).getNextStartedActivity() != null) {
                // drop the storage permission request the screen starts on its own
            }
            // With no table, neither menu item starts an activity or creates the Tachan folder on
            // external storage.
            shadowOf(empty).clickMenuItem(R.id.action_share);
            shadowOf(empty).clickMenuItem(R.id.action_print);
            assertNull(shadowOf(empty).getNextStartedActivity());
            assertFalse(new File(Environment.getExternalStorageDirectory(), "Tachan").exists());
        } finally {
            // A new TachanServer is created and put in the shared field, so stopServer stops this
            // instance after the class.
            server = new TachanServer();
            server.start();
        }
    }

    @Test
    public void printSavesTheTimetableAsPdf() throws Exception {
        // The storage permission is granted before the screen opens, so print can write the file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // sendDate 2020-01-01 supplies the date in the file name, written there as 01-01-2020.
        context().getSharedPreferences("date", Context.MODE_PRIVATE).edit().putString("sendDate", "2020-01-01").commit();
        final ActivityTimeTable activity = open(0);
        Looper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return PlanTest.texts(table(activity)).contains("परिसर अभ्यास");
            }
        }, 10000);
        shadowOf(activity).clickMenuItem(R.id.action_print);
        // The file name is the standard's title from R.array.standerds, then _TimeTable_ and the
        // date, inside a Tachan folder.
        File pdf = new File(Environment.getExternalStorageDirectory(), "Tachan/इयत्ता पहिली_TimeTable_01-01-2020.pdf");
        assertTrue(pdf.getPath(), pdf.isFile());
        PdfReader reader = new PdfReader(pdf.getPath());
        PdfDictionary resources = reader.getPageN(1).getAsDict(PdfName.RESOURCES);
        // Only an XObject on page 1 is checked; the table cells are not extracted as text.
        assertNotNull("the picture of the timetable", resources.getAsDict(PdfName.XOBJECT));
        reader.close();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog message is the adDialogSave string followed by the saved file's absolute
        // path.
        assertEquals(activity.getString(R.string.adDialogSave) + pdf.getAbsolutePath(),
                ((TextView) dialog.findViewById(R.id.mes)).getText().toString());
    }

    /** The intent the timetable picker (Tablayout_in_AndroidSecond) sends for standard position i. */
    private static ActivityTimeTable open(int i) {
        // Position 0 sends first_plan and first_topic, position 1 sends second_plan and
        // second_topic, with the title taken from the same index of R.array.standerds.
        String[] tables = {"first", "second"};
        Intent intent = new Intent(context(), ActivityTimeTable.class);
        intent.putExtra("table", tables[i] + "_plan");
        intent.putExtra("topic", tables[i] + "_topic");
        intent.putExtra("title", context().getResources().getStringArray(R.array.standerds)[i]);
        intent.putExtra("standerd", i);
        return Robolectric.buildActivity(ActivityTimeTable.class, intent).setup().get();
    }

    private static AdaptiveTableLayout table(ActivityTimeTable activity) {
        return (AdaptiveTableLayout) activity.findViewById(R.id.tableLayout);
    }

    private static SharedPreferences timetables() {
        return context().getSharedPreferences("timetable", Context.MODE_PRIVATE);
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }
}
