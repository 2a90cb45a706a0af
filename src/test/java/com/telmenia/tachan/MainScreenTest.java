/*
 * Exercises the main screen under Robolectric against the local test server. It checks the home
 * page filled from bundled year tables, the inline and dialog calendars, day details, the Sunday
 * dialog versus the lesson plan, the drawer, the bottom bar with the pager, the daily version
 * check, promo storage, offline start and the rate prompt. Each test builds the main screen only
 * after the splash's first import has run. It feeds dates straight into the activity's calendar
 * listener and reads results from views, started intents, shown dialogs and SharedPreferences,
 * polling the main looper for background answers.
 */
package com.telmenia.tachan;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import it.sephiroth.android.library.bottomnavigation.BottomNavigation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: home page by date, calendar, day details, drawer, bottom bar, version check, promo, rating. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends ServerTest {

    @Test
    public void homePageShowsTheBundledDay() throws Exception {
        MainActivityNew main = startMain();
        // Picks a day present in the bundled data; the pick is stored under sendDate in the date
        // preferences, and each home view shows a field from that day's row.
        pick(main, "2019-12-25");
        assertEquals("2019-12-25", prefs("date").getString("sendDate", null));
        assertEquals("25", text(main, R.id.dateTV));
        // The year and weekday texts carry a leading space as set by the screen, so the expected
        // strings keep it.
        assertEquals(" 2019", text(main, R.id.yearTV));
        assertEquals(" बुधवार", text(main, R.id.panchangFirstLineTV));
        assertEquals("नाताळ", text(main, R.id.fest));
        assertEquals("नाताळ", text(main, R.id.jd));
        assertEquals("१९२७: डॉ. आंबेडकरांनी मनुस्मृतीचे दहन केले", text(main, R.id.special));
        assertEquals("दुसऱ्यांना मदत करणे हीच खरी सेवा.", text(main, R.id.suvicharTV));
    }

    @Test
    public void eachYearHasItsTableAndOtherYearsOrMissingRowsShowNoData() throws Exception {
        MainActivityNew main = startMain();
        // 2020 is a leap year: 25 December is day 360 and the festival comes from the 2020 table.
        pick(main, "2020-12-25");
        assertEquals(" शुक्रवार", text(main, R.id.panchangFirstLineTV));
        assertEquals("मोक्षदा एकादशी, गीता जयंती, नाताळ", text(main, R.id.fest));
        assertEquals("ज्ञान दिल्याने वाढते.", text(main, R.id.suvicharTV));

        // A year with no bundled table puts the update-the-app text in the weekday line and hides
        // the festival, jd and special rows.
        pick(main, "2018-06-15");
        assertEquals(" Update Application", text(main, R.id.panchangFirstLineTV));
        assertGone(main, R.id.fest, R.id.jd, R.id.special);

        // A year that has a table but no row for this day still shows the zero-padded day number,
        // empties the thought line, and hides the same rows.
        pick(main, "2019-01-02");
        assertEquals("02", text(main, R.id.dateTV));
        assertEquals("", text(main, R.id.suvicharTV));
        assertGone(main, R.id.fest, R.id.jd, R.id.special);
    }

    @Test
    public void pickingADateInTheCalendarOrTheCalendarDialogChangesTheHomePage() throws Exception {
        MainActivityNew main = startMain();
        Calendar today = Calendar.getInstance();
        // At start the stored pick is today in yyyy-MM-dd form, and today's year has no bundled
        // table here, so the weekday line reads the update text.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(today.getTime()), prefs("date").getString("sendDate", null));
        assertEquals(" Update Application", text(main, R.id.panchangFirstLineTV));

        tapDay(main.findViewById(R.id.calendar1), 1);
        // Tapping cell 1 of the inline calendar stores the first of the current month; %tY-%<tm
        // takes both the year and the zero-padded month from the same Calendar.
        assertEquals(String.format("%tY-%<tm-01", today), prefs("date").getString("sendDate", null));
        assertEquals("01", text(main, R.id.dateTV));

        Dialog calendar = openCalendarDialog(main);
        assertTrue(calendar.isShowing());
        tapDay(calendar.getWindow().getDecorView(), 2);
        Looper.idle(200);
        // A tap in the dialog's calendar both picks the day and dismisses the dialog, which is
        // checked after a short idle.
        assertFalse(calendar.isShowing());
        assertEquals(String.format("%tY-%<tm-02", today), prefs("date").getString("sendDate", null));
        assertEquals("02", text(main, R.id.dateTV));
    }

    @Test
    public void datesBeforeTheCutOffAreRefused() throws Exception {
        MainActivityNew main = startMain();
        pick(main, "2019-03-05");
        Dialog calendar = openCalendarDialog(main);
        // A pick before the cut-off is refused: the open calendar dialog closes, and a toast shows
        // the refused day as dd MMM yyyy followed by the tachanNo string.
        pick(main, "2017-09-05");
        assertFalse(calendar.isShowing());
        assertEquals("05 Sep 2017" + main.getString(R.string.tachanNo), ShadowToast.getTextOfLatestToast());
        // The refused pick leaves the stored day and the shown day number as they were.
        assertEquals("2019-03-05", prefs("date").getString("sendDate", null));
        assertEquals("05", text(main, R.id.dateTV));

        // Two days later is on the allowed side of the cut-off and is stored.
        pick(main, "2017-09-07");
        assertEquals("2017-09-07", prefs("date").getString("sendDate", null));
    }

    @Test
    public void viewMoreOpensTheDayDetails() throws Exception {
        MainActivityNew main = startMain();
        pick(main, "2019-12-25");
        main.findViewById(R.id.viewmore).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(Dinvishesh.class.getName(), details.getComponent().getClassName());
        // ids is the month without a leading zero followed by the two-digit day; idspanchang is
        // the stored yyyy-MM-dd pick.
        assertEquals("1225", details.getStringExtra("ids"));
        assertEquals("2019-12-25", details.getStringExtra("idspanchang"));

        // The details screen is built from the recorded intent; each of its lines is a label
        // string, a space, then the value.
        Dinvishesh day = Robolectric.buildActivity(Dinvishesh.class, details).setup().get();
        assertEquals("2019-12-25", text(day, R.id.dv_date));
        assertEquals(day.getString(R.string.dv_day) + " बुधवार", text(day, R.id.dv_day));
        assertEquals(day.getString(R.string.dv_festival) + " नाताळ", text(day, R.id.dv_festival));
        assertEquals(day.getString(R.string.dv_birth) + " १९२४: अटलबिहारी वाजपेयी", text(day, R.id.dv_birth));
    }

    @Test
    public void onlyASundayShowsTheSundayDialogInsteadOfThePlan() throws Exception {
        MainActivityNew main = startMain();
        pick(main, "2019-01-06");
        // On a Sunday the first standard opens the sun_holidy dialog instead of a plan, and its
        // positive button leads to the day details.
        AlertDialog sunday = tapStandard(main);
        assertEquals(main.getString(R.string.sun_holidy), shadowOf(sunday).getMessage().toString());
        sunday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Looper.idle(100);
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(Dinvishesh.class.getName(), details.getComponent().getClassName());
        // Month 1 and day 6 give "1" plus "06", that is 106.
        assertEquals("106", details.getStringExtra("ids"));
        assertEquals("2019-01-06", details.getStringExtra("idspanchang"));
        Dinvishesh day = Robolectric.buildActivity(Dinvishesh.class, details).setup().get();
        assertEquals(day.getString(R.string.dv_jd) + " पत्रकार दिन", text(day, R.id.dv_jd));
        // A day with a jd entry but no festival hides the festival line.
        assertEquals(View.GONE, day.findViewById(R.id.dv_festival).getVisibility());

        pick(main, "2020-01-05");
        // Another Sunday still shows a dialog, and with no button pressed nothing is started.
        assertNotNull(tapStandard(main));
        assertNull(shadowOf(main).getNextStartedActivity());

        pick(main, "2019-01-01");
        tapStandard(main);
        Intent plan = shadowOf(main).getNextStartedActivity();
        // On a weekday the tap goes straight to ActivityNewTachan with the plan's table name, and
        // Mdd built as ids is: month 1, day 01 gives 101.
        assertEquals(ActivityNewTachan.class.getName(), plan.getComponent().getClassName());
        assertEquals("first_plan", plan.getStringExtra("table"));
        assertEquals("101", plan.getStringExtra("Mdd"));
    }

    @Test
    public void aSecondMainScreenLeavesTheFirstOnItsOwnDay() throws Exception {
        MainActivityNew sunday = startMain();
        pick(sunday, "2019-01-06");
        MainActivityNew tuesday = startMain();
        pick(tuesday, "2019-01-01");
        // Each main screen keeps its own picked day: the later screen's weekday pick leaves the
        // first one on Sunday, so its standard and subject grids still show a dialog and start
        // nothing.
        assertNotNull(tapStandard(sunday));
        assertNotNull(tapSubject(sunday));
        assertNull(shadowOf(sunday).getNextStartedActivity());
    }

    @Test
    public void drawerItemsOpenTheirPages() throws Exception {
        MainActivityNew main = startMain();
        View drawer = main.findViewById(R.id.nav_view);
        // The drawer starts GONE, opens from the home button, and its home item only closes it,
        // starting nothing.
        assertEquals(View.GONE, drawer.getVisibility());
        shadowOf(main).clickMenuItem(android.R.id.home);
        assertEquals(View.VISIBLE, drawer.getVisibility());
        tapDrawerItem(main, R.id.nav_home);
        assertEquals(View.GONE, drawer.getVisibility());
        assertNull(shadowOf(main).getNextStartedActivity());

        tapDrawerItem(main, R.id.nav_reg);
        // Each other drawer item starts its own screen: registration, the disclaimer with sid 47,
        // and a VIEW intent to a store page.
        assertEquals(TeacherRegistration.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tapDrawerItem(main, R.id.nav_aboutisl);
        Intent disclaimer = shadowOf(main).getNextStartedActivity();
        assertEquals(Disclaimer.class.getName(), disclaimer.getComponent().getClassName());
        assertEquals(47, disclaimer.getIntExtra("sid", 0));
        tapDrawerItem(main, R.id.other_apps);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer", store.getDataString());
        tapDrawerItem(main, R.id.nav_aboutus);
        // About us shows a dialog holding a mail view and closes the drawer.
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        assertNotNull(about.findViewById(R.id.mail));
        assertEquals(View.GONE, drawer.getVisibility());
    }

    @Test
    public void bottomNavigationAndPagerFollowEachOther() throws Exception {
        ActivityController<MainActivityNew> controller = mainController().setup();
        // The idle lets the pager create its page fragments before page() looks them up by tag.
        Looper.idle(200);
        MainActivityNew main = controller.get();
        BottomNavigation bottom = (BottomNavigation) main.findViewById(R.id.BottomNavigation);
        ((ViewGroup) bottom.getChildAt(0)).getChildAt(1).performClick();
        // After tapping bottom item 1, page 1 is VISIBLE and page 0 is INVISIBLE rather than GONE.
        assertEquals(View.VISIBLE, page(main, 1).getVisibility());
        assertEquals(View.INVISIBLE, page(main, 0).getVisibility());
        ((ViewGroup) bottom.getChildAt(0)).getChildAt(0).performClick();
        assertEquals(View.VISIBLE, page(main, 0).getVisibility());

        // A page change from the pager (a swipe) selects the bottom item.
        ((android.support.v4.view.ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2);
        assertEquals(View.VISIBLE, page(main, 2).getVisibility());
        // Setting the pager directly to page 2 selects bottom index 2, so the link runs both ways.
        assertEquals(2, bottom.getSelectedIndex());

        // the labels read on the bar, the selected one in a colour of its own
        float bar = Color.luminance(((ColorDrawable) bottom.getBackground()).getColor());
        ViewGroup items = (ViewGroup) bottom.getChildAt(0);
        int selected = ((TextView) items.getChildAt(2)).getCurrentTextColor();
        for (int i = 0; i < 3; i++) {
            int label = ((TextView) items.getChildAt(i)).getCurrentTextColor();
            assertTrue(Math.abs(Color.luminance(label) - bar) > 0.5f);
            assertEquals(i == 2, label == selected);
        }

        // The tab picked stays, the bar with it, when another date is picked or the screen comes back.
        ((ViewGroup) bottom.getChildAt(0)).getChildAt(1).performClick();
        pick(main, "2019-12-25");
        assertEquals(View.VISIBLE, page(main, 1).getVisibility());
        assertEquals(1, bottom.getSelectedIndex());
        controller.pause().resume();
        Looper.idle(100);
        assertEquals(View.VISIBLE, page(main, 1).getVisibility());
        assertEquals(1, bottom.getSelectedIndex());
    }

    @Test
    public void newerServerVersionShowsTheUpdateDialogAndTheCheckWaitsForTheNextDay() throws Exception {
        MainActivityNew main = startMain();
        // The server reports a newer version, so the update dialog appears with its text, and
        // today's day of the month is stored under code in the version preferences.
        Dialog update = waitForUpdateDialogs(1);
        assertEquals("टाचणची नवीन आवृत्ती उपलब्ध आहे. कृपया अपडेट करा.", ((TextView) update.findViewById(R.id.techinfo)).getText().toString());
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), prefs("version").getInt("code", 0));
        // Cancel closes the dialog and still opens the app's store page.
        update.findViewById(R.id.cancel_btn).performClick();
        assertFalse(update.isShowing());
        assertEquals("market://details?id=com.telmenia.tachan", shadowOf(main).getNextStartedActivity().getDataString());

        // A second launch the same day asks no more: once its promo answer is in, no new dialog.
        prefs("mainimage").edit().clear().commit();
        startMain();
        waitForPromo();
        Looper.idle(1000);
        assertEquals(1, updateDialogs());

        // A date picked before the answer arrives leaves today's day stored: the next launch asks no more.
        prefs("version").edit().remove("code").commit();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // The controller stops short of visible(), so a date can be picked before the server
        // answers; the pick is for tomorrow, yet code must still hold today's day of the month.
        ActivityController<MainActivityNew> controller = mainController().create().start().postCreate(null).resume();
        pick(controller.get(), String.format("%tF", tomorrow));
        controller.visible();
        waitForUpdateDialogs(2);
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), prefs("version").getInt("code", 0));
        prefs("mainimage").edit().clear().commit();
        startMain();
        waitForPromo();
        Looper.idle(1000);
        // After the second dialog, one more launch with a fresh promo answer must not add a third.
        assertEquals(2, updateDialogs());
    }

    @Test
    public void promoDataIsStored() throws Exception {
        startMain();
        waitForPromo();
        // The promo answer is split over two preference files: the splash image under mainimage,
        // and the advertised app's name, package, text and picture under myad.
        assertEquals("http://images.example/tachan/splash.png", prefs("mainimage").getString("image", null));
        SharedPreferences ad = prefs("myad");
        assertEquals("शाळा दिनदर्शिका", ad.getString("appname", null));
        assertEquals("com.example.schoolcalendar", ad.getString("appurl", null));
        assertEquals("शाळेच्या सुट्ट्या आणि परीक्षा एका ठिकाणी.", ad.getString("appdesc", null));
        assertEquals("http://images.example/tachan/promo-app.png", ad.getString("appimg", null));
    }

    @Test
    public void offlineTheMainScreenShowsTheSnackbarAndAsksTheServerNothing() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the main screen shows the nointernet snackbar; after two seconds
        // of idling it has shown no update dialog and stored neither a version day nor a promo
        // image.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivityNew main = startMain();
        assertEquals(main.getString(R.string.nointernet), text(main, R.id.snackbar_text));
        Looper.idle(2000);
        assertEquals(0, updateDialogs());
        assertFalse(prefs("version").contains("code"));
        assertFalse(prefs("mainimage").contains("image"));
    }

    @Test
    public void ratePromptShowsOnTheSecondLaunchNotTheFirst() throws Exception {
        startMain();
        // The rate dialog is counted by its title: none after the first launch, one after the
        // second.
        assertEquals(0, rateDialogs());
        startMain();
        assertEquals(1, rateDialogs());
    }

    // ---------------------------------------------------------------------------------------

    private static MainActivityNew startMain() throws Exception {
        // setup takes the activity through create, start, resume and visible; the short idle lets
        // posted work run before the test reads views.
        MainActivityNew main = mainController().setup().get();
        Looper.idle(200);
        return main;
    }

    /** The main screen, not yet created, once the splash's first import is done. */
    private static ActivityController<MainActivityNew> mainController() throws Exception {
        // The splash writes 9 under first in the version preferences once its import is done; when
        // that mark is missing, the splash is run and awaited before the main screen is built.
        if (prefs("version").getInt("first", 0) != 9) {
            Robolectric.buildActivity(SplashScreen.class).setup();
            Looper.until(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return prefs("version").getInt("first", 0) == 9;
                }
            }, 20000);
        }
        Intent intent = new Intent(context(), MainActivityNew.class);
        // Returned unbuilt, so each caller chooses the lifecycle steps, as the version test does
        // to pick a date before visible().
        return Robolectric.buildActivity(MainActivityNew.class, intent);
    }

    /** A date as the calendars report it: midnight of that day. */
    private static void pick(MainActivityNew main, String date) throws Exception {
        // Goes straight to the activity's listener with a null view, skipping the calendar
        // widgets.
        main.listener.onSelectDate(new SimpleDateFormat("yyyy-MM-dd").parse(date), null);
        Looper.idle(100);
    }

    /** Taps the calendar cell of that day of the month shown. */
    private static void tapDay(View calendar, int dayOfMonth) {
        View cell = findDay(calendar, dayOfMonth);
        assertNotNull("no cell for day " + dayOfMonth, cell);
        cell.performClick();
    }

    private static View findDay(View view, int dayOfMonth) {
        if (view.getTag() instanceof Date) {
            Calendar c = Calendar.getInstance();
            c.setTime((Date) view.getTag());
            Calendar now = Calendar.getInstance();
            // Cells are found by their Date tag; only the month is compared with today's, not the
            // year, so the calendar searched must be showing the current month.
            if (c.get(Calendar.MONTH) == now.get(Calendar.MONTH) && c.get(Calendar.DAY_OF_MONTH) == dayOfMonth) {
                return view;
            }
        }
        // Depth-first over the view tree: the first match in child order is returned, and null
        // when no cell matches.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findDay(((ViewGroup) view).getChildAt(i), dayOfMonth);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the calendar dialog from the menu; the calendar shows the current month. */
    private static Dialog openCalendarDialog(MainActivityNew main) throws Exception {
        shadowOf(main).clickMenuItem(R.id.action_calender);
        Looper.idle(100);
        // The dialog calendar is looked up by its CALDROID_DIALOG_FRAGMENT tag, and its Dialog is
        // what the tests check and tap.
        return ((android.support.v4.app.DialogFragment) main.getFragmentManager()
                .findFragmentByTag("CALDROID_DIALOG_FRAGMENT")).getDialog();
    }

    /** Taps the first standard of the home grid and returns the dialog it shows, if any. */
    private static AlertDialog tapStandard(MainActivityNew main) throws Exception {
        return tapFirst((GridView) main.findViewById(R.id.myGridView));
    }

    /** Taps the first subject of the subject page's grid and returns the dialog it shows, if any. */
    private static AlertDialog tapSubject(MainActivityNew main) throws Exception {
        return tapFirst((GridView) page(main, 1).findViewById(R.id.myGridView));
    }

    private static AlertDialog tapFirst(GridView grid) {
        int before = ShadowDialog.getShownDialogs().size();
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // A dialog counts as the tap's result only if the number of shown dialogs grew; otherwise
        // null is returned, and tests then check for a started screen.
        return ShadowDialog.getShownDialogs().size() > before ? (AlertDialog) ShadowDialog.getLatestDialog() : null;
    }

    private static void tapDrawerItem(MainActivityNew main, int itemId) {
        shadowOf(main).clickMenuItem(android.R.id.home);
        ViewGroup drawer = (ViewGroup) main.findViewById(R.id.nav_view);
        // The drawer row is found by the menu item's title text, and exactly one row with that
        // text must exist.
        CharSequence title = ((android.support.design.widget.NavigationView) drawer).getMenu().findItem(itemId).getTitle();
        ArrayList<View> rows = new ArrayList<View>();
        drawer.findViewsWithText(rows, title, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, rows.size());
        rows.get(0).performClick();
    }

    /** The view of the pager's page at that position. */
    private static View page(MainActivityNew main, int position) {
        // The tag format android:switcher:<pager id>:<position> is the one FragmentPagerAdapter
        // gives each page.
        return main.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position).getView();
    }

    private static Dialog waitForUpdateDialogs(final int n) throws Exception {
        Looper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for at least n update dialogs, then returns whichever dialog was shown
                // last.
                return updateDialogs() >= n;
            }
        }, 20000);
        return ShadowDialog.getLatestDialog();
    }

    private static int updateDialogs() {
        int n = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Update dialogs are told apart by holding a techinfo view; shown dialogs stay in the
            // list after dismissal, so a closed one still counts.
            if (dialog.findViewById(R.id.techinfo) != null) {
                n++;
            }
        }
        return n;
    }

    private static int rateDialogs() {
        int n = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Rate prompts are recognised as AlertDialogs titled "Rate this app".
            if (dialog instanceof AlertDialog && "Rate this app".equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))) {
                n++;
            }
        }
        return n;
    }

    private static void waitForPromo() throws Exception {
        Looper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The promo answer counts as arrived once mainimage holds an image key.
                return prefs("mainimage").contains("image");
            }
        }, 20000);
    }

    private static void assertGone(MainActivityNew main, int... ids) {
        for (int id : ids) {
            assertEquals(View.GONE, main.findViewById(id).getVisibility());
        }
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static SharedPreferences prefs(String name) {
        return context().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }
}
