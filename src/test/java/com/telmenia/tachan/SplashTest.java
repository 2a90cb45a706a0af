/*
 * Launches SplashScreen with the package's launcher intent and checks two things: that its timer
 * starts MainActivityNew and finishes the splash, and that the first run loads the bundled JSON
 * assets into the DataBaseHelper tables. waitForImport treats the import as done once "first" in
 * the "version" preferences reaches 9. assertImported then compares each table's row count with
 * the length of the matching array in its asset. The three tests cover a fresh install, a second
 * launch that must add no rows, and a database set to version 4 beforehand.
 */
package com.telmenia.tachan;

import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.Scanner;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** First-run import of the bundled assets and the splash timer that opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest extends ServerTest {

    @Test
    public void firstRunImportsTheAssetsAndTheTimerOpensTheMainScreen() throws Exception {
        SplashScreen splash = launch();
        // waitForStart returns the intent of the next activity the splash starts, within 20000,
        // and the import is waited for separately after the screen change.
        Intent next = Looper.waitForStart(splash, 20000);
        assertEquals(MainActivityNew.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        waitForImport();

        assertImported();
        // getDateDatails2019 reads the panchang2019 row for a date given as yyyy-MM-dd.
        Panchangam christmas = new DataBaseHelper(context()).getDateDatails2019("2019-12-25");
        assertEquals("बुधवार", christmas.getDay());
        // The 2019 table keeps its festival in festival1.
        assertEquals("नाताळ", christmas.getFestival());
    }

    @Test
    public void laterLaunchesDoNotImportAgain() throws Exception {
        Looper.waitForStart(launch(), 20000);
        waitForImport();
        SplashScreen second = launch();
        Intent next = Looper.waitForStart(second, 20000);
        assertEquals(MainActivityNew.class.getName(), next.getComponent().getClassName());
        // A second import would double the counts, but the flag is already 9 from the first run,
        // so a fixed idle gives any repeat time to run before counting.
        Looper.idle(3000);
        assertImported();
    }

    @Test
    public void firstRunAfterAnUpgradeImportsIntoRebuiltTables() throws Exception {
        // The database an earlier version (4) left behind, panchang2020 already in it
        SQLiteDatabase old = new DataBaseHelper(context()).getWritableDatabase();
        // The stored version is set to 4 so the next DataBaseHelper open finds an older version;
        // the counts must still equal the assets, so rows left from before must not add to them.
        old.setVersion(4);
        old.close();

        Looper.waitForStart(launch(), 20000);
        waitForImport();
        assertImported();
    }

    private static SplashScreen launch() {
        Context context = context();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
    }

    private static void waitForImport() throws Exception {
        Looper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return context().getSharedPreferences("version", Context.MODE_PRIVATE).getInt("first", 0) == 9;
            }
        }, 20000);
    }

    /** Every table holds exactly the rows of its asset. */
    private static void assertImported() throws Exception {
        SQLiteDatabase db = new DataBaseHelper(context()).getReadableDatabase();
        assertEquals(rows("panchang2019.json", "main"), DatabaseUtils.queryNumEntries(db, "panchang2019"));
        assertEquals(rows("panchang2020.json", "main"), DatabaseUtils.queryNumEntries(db, "panchang2020"));
        assertEquals(rows("DINVISHESH.json", "main"), DatabaseUtils.queryNumEntries(db, "DINVISHESH"));
        assertEquals(rows("suvichar.json", "main"), DatabaseUtils.queryNumEntries(db, "suvichar"));
        // The grid items are counted against the "data" array of maincat.json, while every other
        // asset is counted against "main".
        assertEquals(rows("maincat.json", "data"), DatabaseUtils.queryNumEntries(db, "griditem"));
        db.close();
    }

    private static long rows(String asset, String key) throws Exception {
        InputStream in = context().getAssets().open(asset);
        // The \A delimiter makes Scanner return the whole stream as one token.
        String json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        long n = new JSONObject(json).getJSONArray(key).length();
        // A zero count would let an empty table pass the equality checks, so each asset must hold
        // rows.
        assertTrue(n > 0);
        return n;
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }
}
