/*
 * Hosts the main screen: a three-page pager (Home, Subject, UserFeed) kept in step with a bottom
 * navigation bar, a side drawer, and a calendar shown inline and as an optional dialog. The chosen
 * day lives in sendDate as a yyyy-MM-dd string. Each calendar pick resets the shared cal from it
 * and calls refresh, which rebuilds the pages through addTabs with that date in their arguments
 * and in the "date" preferences. onCreate also starts crash reporting, banner and interstitial
 * ads, push topic subscriptions and the rating prompt. It then launches a version check that runs
 * at most once per day of month, plus a background fetch that saves promotional data into
 * preferences. The sp field is pointed at a different preferences file by several methods, so each
 * writer reassigns it right before editing.
 */
package com.telmenia.tachan;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import hotchemi.android.rate.OnClickButtonListener;

import io.fabric.sdk.android.Kit;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telmenia.tachan.webservices.ConnectionDetector;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import it.sephiroth.android.library.bottomnavigation.BottomNavigation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivityNew extends AppCompatActivity implements Application.ActivityLifecycleCallbacks,BottomNavigation.OnMenuItemSelectionListener {


    CoordinatorLayout coordinatorLayout;
    private static final int MY_SOCKET_TIMEOUT_MS = 100000;
    long todaytime;
    /**
     * Shared handle that onCreate, addTabs, setupDrawerContent and the response handlers point at
     * different preference files ("date", "count", "version", "silent", "mainimage", "myad"); its
     * current file depends on which of them ran last.
     */
    SharedPreferences sp;
    /**
     * sendDate is the day the pages show, always in yyyy-MM-dd form, because every writer formats
     * it with that pattern; refresh and addTabs read it back.
     */
    String sendDate, today;
    private DrawerLayout mDrawerLayout;
    DataBaseHelper dataBaseHelper = new DataBaseHelper(this);
    ConnectionDetector cd;
    com.roomorama.caldroid.CaldroidListener listener;
    ViewPagerAdapter adapter;
    JSONObject fetchedJson;
    private com.roomorama.caldroid.CaldroidFragment caldroidFragment;
    private com.roomorama.caldroid.CaldroidFragment dialogCaldroidFragment;
    /**
     * Shared calendar: onCreate sets it to today, setCustomResourceForDates moves it back a week,
     * and refresh or a date pick resets it from sendDate.
     */
    Calendar cal = Calendar.getInstance();

    int versionCode;
    Bundle state;
    String upMessage = "";
    int cDay, day;
    int rDay;
    int[] down = new int[4];
    Dialog main_dialog;
    Dialog update_dialog;
    /**
     * Compared with the server's "Vcode" in checkVersionDataFromUrl; any larger server value
     * triggers the update dialog.
     */
    static final int curVersion = 11;
    AdRequest adRequest1;
    InterstitialAd interstitial;
    /**
     * Static flag read and cleared by onResume; when it is set, the next resume tries to show the
     * interstitial once.
     */
    public static boolean adshow;


    /**
     * Formats the shared cal, so the result carries any shift cal has had; for example, with the
     * pattern "yyyy-MM-dd" right after setCustomResourceForDates, it gives the date seven days
     * before sendDate.
     */
    public String giveDate(String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        String date = dateFormat.format(cal.getTime());
        return date;
    }


    private void setCustomResourceForDates() {

        // Changes the shared cal itself rather than a copy, so the marked day is one week before
        // whatever cal held, and cal stays shifted until refresh or a date pick resets it; a
        // second call would mark a further week back.
        cal.add(Calendar.DATE, -7);
        Date blueDate = cal.getTime();


        // The inline fragment exists only once onCreate has created it, so a call before that only
        // shifts cal.
        if (caldroidFragment != null) {

            ColorDrawable orange = new ColorDrawable(getResources().getColor(R.color.fbutton_color_orange));

            caldroidFragment.setBackgroundDrawableForDate(orange, blueDate);

            caldroidFragment.setTextColorForDate(R.color.fbutton_color_orange, blueDate);
        }

    }

    private BottomNavigation mBottomNavigation;

    private ViewPager viewPager;

    /**
     * Page position shared by the pager and the bottom bar; onCreate seeds it from the "index"
     * extra, and refresh updates it from the bottom bar before rebuilding.
     */
    int index;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }
    @Override
    public void onActivityStarted(Activity activity) {
    }
    @Override
    public void onActivityResumed(Activity activity) {
    }
    @Override
    public void onActivityPaused(Activity activity) {
    }
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
    @Override
    public void onActivityStopped(Activity activity) {
    }
    /**
     * When called, schedules MyFirebaseMessagingService to start five seconds later, measured on
     * the elapsed-time clock.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {


        Intent intent = new Intent(getApplicationContext(), MyFirebaseMessagingService.class);
        // FLAG_ONE_SHOT lets this pending intent be sent only once; request code 1 tells it apart
        // from other pending intents for the same service.
        PendingIntent pintent = PendingIntent.getService(getApplicationContext(), 1, intent, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager alarm = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
        // ELAPSED_REALTIME does not wake a sleeping device, so the start can be delayed until the
        // device wakes.
        alarm.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 5000, pintent);



    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or those lookups return null.
        setContentView(R.layout.activity_main_new);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

///////////////////// CrashLytics Start ////////////////////////////////

        final io.fabric.sdk.android.Fabric fabric = new io.fabric.sdk.android.Fabric.Builder(this)
                .kits(new Kit[]{new com.crashlytics.android.Crashlytics()})
                .debuggable(true)
                .build();
        // Crash reporting is started first so that failures later in onCreate are recorded.
        io.fabric.sdk.android.Fabric.with(fabric);
        com.crashlytics.android.Crashlytics.setString("In Main Activity", "Main Activity Started");


///////////////////// CrashLytics End ////////////////////////////////





        MobileAds.initialize(this, getResources().getString(R.string.ad_app_id));

        android.support.v7.app.ActionBar mActionBar = getSupportActionBar();
        setSupportActionBar(toolbar);
       // The menu icon replaces the up arrow; onOptionsItemSelected treats android.R.id.home as a
       // request to open the drawer.
       mActionBar.setHomeAsUpIndicator(R.drawable.ic_menu);
        mActionBar.setDisplayHomeAsUpEnabled(true);
        final AdView adView = findViewById(R.id.adView);
        final Bundle extras = new Bundle();
        // This network extra asks the ad network for ads rated suitable for general audiences
        // only.
        extras.putString("max_ad_content_rating", "G");
        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        adView.loadAd(adRequest);
       // The banner is made visible only once an ad has arrived; if none loads, the view keeps the
       // visibility set in the layout.
       adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });
        // One interstitial is loaded up front so displayInterstitial can show it without waiting
        // for the network.
        interstitial = new InterstitialAd(MainActivityNew.this);
        interstitial.setAdUnitId(getResources().getString(R.string.inter_ad));
        adRequest1 = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest1);
        interstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
            }
            @Override
            public void onAdFailedToLoad(int i) {
            }
            @Override
            public void onAdOpened() {
            }
            @Override
            public void onAdLeftApplication() {
            }
            @Override
            public void onAdClosed() {
                // An interstitial can be shown only once, so a new one is requested after each
                // close to keep one ready.
                interstitial.loadAd(adRequest1);
            }
        });


        // The bottom bar and the pager open on this position; with no extra it defaults to 0, the
        // Home page.
        this.index = this.getIntent().getIntExtra("index", 0);


        // Firebase is initialized before the messaging topic subscriptions here and below.
        com.google.firebase.FirebaseApp.initializeApp(this);
        com.google.firebase.messaging.FirebaseMessaging.getInstance().subscribeToTopic("Quotes");
        // The rating prompt may appear from the second launch onward, with no minimum install age,
        // and comes back two days after "later"; the button listener only logs which button was
        // pressed.
        hotchemi.android.rate.AppRate.with(this)
                .setInstallDays(0)
                .setLaunchTimes(2)
                .setRemindInterval(2)
                .setShowLaterButton(true)
                .setDebug(false)
                .setOnClickButtonListener(new OnClickButtonListener() {
                    @Override
                    public void onClickButton(int whichButton) {
                        Log.d(MainActivityNew.class.getName(), Integer.toString(whichButton));
                    }
                })
                .monitor();

        // Date time to store in SharedPreference
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        // Today's date becomes the starting sendDate and is stored at once in the "date"
        // preferences.
        sendDate = sdf.format(date);
        sp = getSharedPreferences("date", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("sendDate", sendDate);
        editor.commit();

        SimpleDateFormat date1 = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Parsing a date-only string sets cal to midnight at the start of today.
            cal.setTime(date1.parse(sendDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        cd = new ConnectionDetector(this);

        try {
            // Skips the rating dialog while the activity is finishing, because showing a dialog
            // for a finishing activity fails.
            if (!isFinishing()) {
                hotchemi.android.rate.AppRate.showRateDialogIfMeetsConditions(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        sp = getSharedPreferences("count", MODE_PRIVATE);
        final int count = sp.getInt("co", 0);

        com.google.firebase.messaging.FirebaseMessaging.getInstance().subscribeToTopic("tachan");
        com.google.firebase.messaging.FirebaseMessaging.getInstance().subscribeToTopic("noti");
        com.google.firebase.messaging.FirebaseMessaging.getInstance().subscribeToTopic("web");
        com.google.firebase.messaging.FirebaseMessaging.getInstance().subscribeToTopic("app");
        com.google.firebase.messaging.FirebaseMessaging.getInstance().subscribeToTopic("feed");

        // Used only to format the day in the toast for dates the calendar does not accept.
        final SimpleDateFormat sdf1 = new SimpleDateFormat("dd MMM yyyy");

        /**************  Code of Dates in Caldroidfragment   ******************/

        // Setup CaldroidFragment
        caldroidFragment = new com.roomorama.caldroid.CaldroidFragment();

        // After recreation the inline calendar gets back its saved month and settings; on a fresh
        // start it opens on the current month.
        if (savedInstanceState != null) {
            caldroidFragment.restoreStatesFromKey(savedInstanceState, "CALDROID_SAVED_STATE");
        } else {
            Bundle args = new Bundle();
            // This local cal hides the field, so building these arguments does not move the shared
            // calendar.
            Calendar cal = Calendar.getInstance();
            // Calendar.MONTH counts from 0, so 1 is added for the calendar's month argument, which
            // counts from 1; for example, MONTH 0 becomes month 1.
            args.putInt("month", cal.get(Calendar.MONTH) + 1);
            args.putInt("year", cal.get(Calendar.YEAR));
            args.putBoolean("enableSwipe", true);
            args.putBoolean("sixWeeksInCalendar", true);

            caldroidFragment.setArguments(args);
        }
        // Runs after cal has been set to today, so the date marked orange is seven days back.
        setCustomResourceForDates();

        // Attach to the activity
        android.support.v4.app.FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        t.add(R.id.calendar1, caldroidFragment);
        // commit() only schedules the transaction, so the fragment's view appears later, which
        // onCaldroidViewCreated handles.
        t.commit();

        // Setup listener
        listener = new com.roomorama.caldroid.CaldroidListener() {
            @Override
            public void onSelectDate(final Date date, View view) {
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
                Date d = null;
                try {
                    // Only dates after this fixed cutoff load pages; a date on or before it just
                    // shows the toast in the else branch.
                    d = f.parse("2017-09-06");
                    if (date.after(d)) {
                        // diff is negative for a date ahead of the current moment; both branches
                        // below then do the same steps, so past and future picks load alike.
                        long diff = new Date().getTime() - date.getTime();

                        // Whole days, rounded down; for example, a diff of 172,800,000 ms gives 2.
                        long numOfDays = Math.abs(diff) / (1000 * 60 * 60 * 24);

                        if (diff < 0) {

                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            sendDate = sdf.format(date);

                            SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd");

                            try {
                                cal.setTime(dt.parse(sendDate));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // refresh rebuilds every page with the new sendDate; the dialog
                            // calendar is then closed if the pick came from it, while the inline
                            // calendar stays.
                            refresh();
                            if (dialogCaldroidFragment != null && dialogCaldroidFragment.isVisible()) {
                                dialogCaldroidFragment.dismiss();
                            }

                        } else {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            sendDate = sdf.format(date);

                            SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd");

                            try {
                                cal.setTime(dt.parse(sendDate));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            refresh();
                            if (dialogCaldroidFragment != null && dialogCaldroidFragment.isVisible()) {
                                dialogCaldroidFragment.dismiss();
                            }

                        }
                    } else {
                        if (dialogCaldroidFragment != null && dialogCaldroidFragment.isVisible()) {
                            dialogCaldroidFragment.dismiss();
                        }
                        // The message is the picked day in "dd MMM yyyy" form followed by the
                        // tachanNo string.
                        Toast.makeText(getApplicationContext(), sdf1.format(date) + getResources().getString(R.string.tachanNo), Toast.LENGTH_SHORT).show();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onChangeMonth(int month, int year) {
                String text = "month: " + month + " year: " + year;
            }

            @Override
            public void onLongClickDate(Date date, View view) {
            }

            @Override
            public void onCaldroidViewCreated() {
                // Redraws the calendar once its view exists, so the orange marking set earlier
                // appears.
                caldroidFragment.refreshView();
            }

        };
        // Setup Caldroid
        caldroidFragment.setCaldroidListener(listener);



        // sp still points at the "count" preferences here, so "auto" is read from that file.
        int auto = sp.getInt("auto", 0);

        // Resets the "co" counter to 0 only when it was positive, which avoids a write when it is
        // already 0.
        if (count > 0) {
            editor = sp.edit();
            editor.putInt("co", 0);
            editor.commit();
        }

        sp = getSharedPreferences("version", MODE_PRIVATE);
        // cDay is only a day of month, so a value stored on the 5th also matches the 5th of any
        // later month and skips the check then. Today's day, as the answer stores it: the shared
        // cal was moved back a week by setCustomResourceForDates.
        cDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        day = sp.getInt("code", 0);
        // Needs an active network; "code" is written only when the server reports a newer version,
        // so until that happens the check runs on every launch.
        if (isNetworkAvailable() && cDay != day) {
            checkVersionDataFromUrl();
        }


        coordinatorLayout = findViewById(R.id.main_content);

        // Starts the promotional data fetch in updateData; with no connection, a long snackbar
        // says so instead.
        if (UserStatus.isNetworkConnected(this)) {
            new MainActivityNew.InsertData().execute();
        } else {
            // Only the message text color is changed; this snackbar has no action, so the action
            // color has no visible effect.
            Snackbar snackbar = Snackbar.make(coordinatorLayout, getResources().getString(R.string.nointernet), Snackbar.LENGTH_LONG);
            snackbar.setActionTextColor(Color.YELLOW); // Changing action button text color
            View sbView = snackbar.getView();
            TextView textView = sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(getResources().getColor(R.color.colorAccent));
            try {
                if (!isFinishing()) {
                    snackbar.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        NavigationView navigationView = findViewById(R.id.nav_view);

        if (navigationView != null) {
            setupDrawerContent(navigationView);
        }


        state = savedInstanceState;

        if (navigationView != null) {

            navigationView.setNavigationItemSelectedListener(

                    new NavigationView.OnNavigationItemSelectedListener() {

                        @Override
                        public boolean onNavigationItemSelected(MenuItem menuItem) {

                            switch (menuItem.getItemId()) {

                                // Home only closes the drawer, since the pages are already on
                                // screen.
                                case R.id.nav_home:
                                    menuItem.setChecked(true);
                                    mDrawerLayout.closeDrawers();
                                    break;

                                case R.id.nav_reg:                           // to link to registration activity

                                    Intent i = new Intent(MainActivityNew.this, TeacherRegistration.class);
                                    startActivity(i);
                                    mDrawerLayout.closeDrawers();
                                    break;


                                case R.id.nav_aboutisl:             // to disclaimer activity

                                    Intent disclaimerIntent = new Intent(MainActivityNew.this, Disclaimer.class);
                                    disclaimerIntent.putExtra("sid", 47);
                                    startActivity(disclaimerIntent);
                                    mDrawerLayout.closeDrawers();
                                    break;

                                case R.id.nav_aboutus:

                                    // A title-less dialog: one row opens a chat with the messaging
                                    // app, the other opens an email chooser with a preset subject.
                                    final Dialog dialog = new Dialog(MainActivityNew.this);

                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                                    dialog.setContentView(R.layout.aboutus_dialog);

                                    LinearLayout layout = dialog.findViewById(R.id.mail);

                                    LinearLayout layout1 = dialog.findViewById(R.id.mail1);

                                    layout1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                            openWhatsApp();
                                        }
                                    });

                                    layout.setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View view) {

                                            dialog.dismiss();

                                            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                                                    "mailto", "contact@mail.example", null));

                                            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "About Tachan App");

                                            startActivity(Intent.createChooser(emailIntent, "Send email..."));


                                        }

                                    });

                                    dialog.show();
                                    mDrawerLayout.closeDrawers();
                                    break;

                                case R.id.other_apps:

                                    Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
                                    startActivity(browse);
                                    mDrawerLayout.closeDrawers();
                                    break;

                                default:
                                    break;

                            }
                            // Returning true marks the tapped item as handled and lets it show as
                            // selected.
                            return true;
                        }
                    });
        }

        mBottomNavigation = findViewById(R.id.BottomNavigation);

        // The starting selection is applied before the listener below is registered, so it
        // triggers no page change.
        mBottomNavigation.setSelectedIndex(this.index, true);

        this.dataBaseHelper = new DataBaseHelper(this);

        // The listener is registered before viewPager is assigned, which is why onMenuItemSelect
        // checks viewPager for null.
        this.mBottomNavigation.setOnMenuItemClickListener(this);

        this.viewPager = findViewById(R.id.viewpager);

        // A limit of 4 keeps all three pages alive when off screen, so switching tabs does not
        // rebuild them.
        viewPager.setOffscreenPageLimit(4);

        // Builds the pages for today's sendDate and shows the page at index.
        addTabs(this.viewPager);


        mBottomNavigation.setOnMenuChangedListener(new BottomNavigation.OnMenuChangedListener() {
            @Override
            public void onMenuChanged(BottomNavigation view) {


                // When the bottom bar's menu changes, the adapter is set again and the pager jumps
                // to the selected tab; each call adds a further page listener.
                viewPager.setAdapter(adapter);

                viewPager.setCurrentItem(view.getSelectedIndex(), true);

                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Syncs a swipe back to the bottom bar; fromUser is false, so
                        // onMenuItemSelect does not move the pager again, and the check skips
                        // updates when the positions already match.
                        if (mBottomNavigation.getSelectedIndex() != position) {
                            mBottomNavigation.setSelectedIndex(position, false);
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

            }
        });

    }

    /**
     * Runs updateData off the main thread; the task ends as soon as the request is queued, and
     * Volley delivers the response on the main thread.
     */
    class InsertData extends AsyncTask<String, String, String> {



        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);


        }

        @Override
        protected String doInBackground(String... strings) {
            updateData();
            return null;
        }


    }



    /**
     * refresh runs on every resume, including the first one after onCreate, so the pages are
     * rebuilt from sendDate each time the screen returns.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // The flag is cleared whether or not an ad was ready, so one request yields at most one
        // attempt.
        if (adshow) {
            displayInterstitial();
            adshow = false;
        }
        refresh();
        adshow = false;
    }

    /**
     * If no interstitial has loaded yet, nothing is shown and the request is dropped.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    private void openWhatsApp() {

        String smsNumber = "910000000000";

        Intent sendIntent = new Intent(Intent.ACTION_MAIN);

        sendIntent.setAction(Intent.ACTION_VIEW);

        // Limiting the intent to this package keeps other apps that handle the link out of the
        // way.
        sendIntent.setPackage("com.whatsapp");

        sendIntent.setData(Uri.parse("https://api.whatsapp.com/send?phone=" + smsNumber + "&text=" + "About Paripath App"));

        startActivity(sendIntent);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (caldroidFragment != null) {
            // These keys must match the ones read back in onCreate and onOptionsItemSelected, or
            // the calendars restore nothing.
            caldroidFragment.saveStatesToKey(outState, "CALDROID_SAVED_STATE");
        }

        if (dialogCaldroidFragment != null) {
            dialogCaldroidFragment.saveStatesToKey(outState, "DIALOG_CALDROID_SAVED_STATE");
        }

    }

    /**
     * Resets cal from sendDate before the rebuild, undoing any shift made to cal since the last
     * date change, and keeps the page that the bottom navigation shows.
     */
    public void refresh() {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // sendDate is always in yyyy-MM-dd form, so this parse only fails if that form
            // changes; the error is then printed and cal keeps its old value.
            cal.setTime(sdf.parse(sendDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The current tab is read before the rebuild, so addTabs reopens the same page.
        index = mBottomNavigation.getSelectedIndex();
        addTabs(viewPager);

    }

    public void checkVersionDataFromUrl() {

        // A disk cache of 1024 * 1024 = 1,048,576 bytes in the app's cache folder backs this
        // queue, which is created on each call.
        com.android.volley.toolbox.DiskBasedCache cache = new com.android.volley.toolbox.DiskBasedCache(getCacheDir(), 1024 * 1024);

        com.android.volley.toolbox.BasicNetwork network = new com.android.volley.toolbox.BasicNetwork(new com.android.volley.toolbox.HurlStack());

        RequestQueue mRequestQueue = new RequestQueue(cache, network);

        // The queue must be started before requests added to it are processed.
        mRequestQueue.start();

        String url = "http://backend.example/tachan/tachan.php";

        // GET request
        com.android.volley.toolbox.JsonObjectRequest jsonObjReq = new com.android.volley.toolbox.JsonObjectRequest(0, url, null,

                new Response.Listener<JSONObject>() {

                    // Request method 0 is a GET with no body; this handler runs on the main
                    // thread, so it can show the dialog directly.
                    @Override

                    public void onResponse(JSONObject response) {

                        try {

                            // If either field is missing, the error is printed and the values stay
                            // as they were; with versionCode still 0, the check below fails and no
                            // dialog appears.
                            versionCode = response.getInt("Vcode");

                            upMessage = response.getString("Vname");

                        } catch (JSONException e) {

                            e.printStackTrace();

                        }

                        try {

                            // For example, Vcode 12 against curVersion 11 records today's day of
                            // month and shows the dialog; Vcode 11 or lower does neither.
                            if (versionCode > curVersion) {

                                sp = getSharedPreferences("version", MODE_PRIVATE);
                                SharedPreferences.Editor editor = sp.edit();
                                // Saving the day of month stops onCreate from checking again until
                                // a day with a different day of month.
                                editor.putInt("code", Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                                editor.commit();

                                createAndShowAlertDialogNew(upMessage);
                            }


                        } catch (Exception e1) {
                        }
                    }
                }, new Response.ErrorListener() {
            // On failure "code" stays unchanged, so the check runs again on the next launch.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        mRequestQueue.add(jsonObjReq);


    }

    /**
     * Shows the update dialog: status fills the info text, one button opens the store page and the
     * other closes the dialog.
     */
    private void createAndShowAlertDialogNew(String status) {

        LayoutInflater inflater = LayoutInflater.from(this);

        View loginView = inflater.inflate(R.layout.update_dialog, null);

        final Dialog builder = new Dialog(this, R.style.CustomAlertDialog);

        // Kept in a field so the button handlers can dismiss this dialog.
        update_dialog = builder;

        builder.setContentView(loginView);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

        // The window attributes are copied and put back unchanged.
        lp.copyFrom(builder.getWindow().getAttributes());

        builder.getWindow().setAttributes(lp);

        TextView techinfo = loginView.findViewById(R.id.techinfo);

        techinfo.setText(status);

        // The button with id cancel_btn is the one that opens the store; real_cancel_btn only
        // dismisses.
        Button update_btn = loginView.findViewById(R.id.cancel_btn);

        update_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String appPackageName = getPackageName(); // package name of the app
                try {
                    // The store app is tried first; if no app handles the market scheme, the
                    // store's web page opens instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }

                update_dialog.dismiss();
            }
        });

        Button cancel_btn = loginView.findViewById(R.id.real_cancel_btn);

        cancel_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                update_dialog.dismiss();
            }
        });

        // Back and taps outside cannot close this dialog, so only its two buttons do.
        builder.setCancelable(false);

        builder.setCanceledOnTouchOutside(false);

        try {
            // The server response can arrive after the activity starts finishing, and showing a
            // dialog then fails.
            if (!isFinishing()) {
                update_dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * An AlertDialog form of the update prompt, with status as the title; Yes opens the store page
     * with the same web fallback, and Cancel dismisses.
     */
    private void createAndShowAlertDialog(String status) {

        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle(status); // Set Message
        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                String appPackageName = getPackageName(); // package name of the app
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }

                dialog.dismiss();
            }
        });
//////////Do Nothing on NO Button//////////////
        builder.setNegativeButton(android.R.string.cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        //Hide AlertDialog box
                        dialog.dismiss();
                    }
                });
        android.support.v7.app.AlertDialog alertDialog = builder.create(); // Create AlertDialog
        try {
            if (!isFinishing()) {
                alertDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates new page fragments on each call: Home and Subject get a bundle with "date" set to
     * sendDate, while UserFeed gets no arguments.
     */
    private void addTabs(ViewPager viewPager) {


        UserFeed user_feed = new UserFeed();
        Bundle b = new Bundle();
        b.putString("date", sendDate);

        // sendDate is saved to the "date" preferences on each rebuild, so the stored value follows
        // the latest pick.
        sp = getSharedPreferences("date", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("sendDate", sendDate);
        editor.commit();


        Tablayout_in_AndroidSecond fraghome = new Tablayout_in_AndroidSecond();
        fraghome.setArguments(b);

        Tablayout_in_Android_Subject frag4 = new Tablayout_in_Android_Subject();
        frag4.setArguments(b);


        adapter = new ViewPagerAdapter(getSupportFragmentManager());

        // The order added sets the pager positions 0, 1 and 2, which must match the bottom bar's
        // item order for the two to stay in step.
        adapter.addFrag(fraghome, "Home");

        adapter.addFrag(frag4, "Subject");

        adapter.addFrag(user_feed, "UserFeed");

        viewPager.setAdapter(adapter);

        // index must already hold the wanted page; refresh sets it from the bottom bar before
        // calling here.
        viewPager.setCurrentItem(index);

        adapter.notifyDataSetChanged();

    }

    /**
     * Two parallel lists, where position n holds the nth fragment and its title.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<android.support.v4.app.Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(android.support.v4.app.FragmentManager manager) {
            super(manager);
        }

        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Adds to both lists together so a position always pairs a fragment with its title.
         */
        public void addFrag(android.support.v4.app.Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }


        // POSITION_NONE: pages are always recreated
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Sends a plain-text share of the appMarathi1 string followed by a link, letting the user
     * choose the app.
     */
    public void shareApp() {

        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT,
                "\n" + getResources().getString(R.string.appMarathi1) + "\n https://link.example/app");
        share.setType("text/plain");
        startActivity(share);
    }


    @Override
    public void onDestroy() {

        super.onDestroy();

    }

    /**
     * Sends a POST with no parameters; from the reply's "main" array, type 20 saves an image into
     * "mainimage" and type 21 saves app promo fields into "myad", and later entries of the same
     * type overwrite earlier ones.
     */
    public void updateData() {
        // POST request
        StringRequest request = new StringRequest(1,
                "http://backend.example/tachan/updatefinalnew.php",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.e("Fetching Inside", "Fetch");

                        try {
                            JSONObject object = new JSONObject(response);
                            JSONArray jsonarray = null;

                            // A reply without a "main" array throws JSONException, which is caught
                            // below, so nothing is saved.
                            jsonarray = object.getJSONArray("main");
                            Log.e("Fetching Found", object.toString());

                            if (jsonarray.length() >= 1) {
                                for (int i = 0; i < jsonarray.length(); i++) {

                                    // maintype comes as a string and is parsed as an int; a value
                                    // that is not a number throws, which ends the loop at that
                                    // entry.
                                    if (Integer.parseInt(jsonarray.getJSONObject(i).getString("maintype")) == 20) {
                                        String image = jsonarray.getJSONObject(i).getString("image");

                                        sp = getSharedPreferences("mainimage", MODE_PRIVATE);
                                        SharedPreferences.Editor editor = sp.edit();
                                        editor.putString("image", image);
                                        editor.commit();

                                    } else if (Integer.parseInt(jsonarray.getJSONObject(i).getString("maintype")) == 21) {
                                        String image = jsonarray.getJSONObject(i).getString("image");
                                        String appname = jsonarray.getJSONObject(i).getString("name");
                                        String appdesc = jsonarray.getJSONObject(i).getString("desc");
                                        String marketurl = jsonarray.getJSONObject(i).getString("package");

                                        sp = getSharedPreferences("myad", MODE_PRIVATE);
                                        SharedPreferences.Editor editor = sp.edit();
                                        editor.putString("appname", appname);
                                        editor.putString("appurl", marketurl);
                                        editor.putString("appdesc", appdesc);
                                        editor.putString("appimg", image);
                                        editor.commit();

                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            // Catches the number-parse failure along with any other error, so a
                            // bad reply is printed and never crashes the screen.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> parameters = new HashMap<>();
                return parameters;
            }
        };
        // 60,000 ms timeout with one retry; the multiplier 1.0 doubles the timeout for the retry,
        // so it gets 120,000 ms.
        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                60000,
                1,
                1.0f));
        // A new request queue is created for each call.
        Volley.newRequestQueue(this).add(request);

    }


    /**
     * Reports true only when there is an active network and it is connected; with no network at
     * all, the active network is null and the result is false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);


        // Returning true shows the inflated menu.
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.

        int id = item.getItemId();

        // The action_settings item starts the share flow, not a settings screen.
        if (id == R.id.action_settings) {
            shareApp();
            return true;
        }
        // Builds a new dialog calendar on each tap, using the same listener as the inline one, so
        // a pick runs onSelectDate, which dismisses it.
        if (id == R.id.action_calender) {
            // Setup caldroid to use as dialog
            dialogCaldroidFragment = new com.roomorama.caldroid.CaldroidFragment();
            dialogCaldroidFragment.setCaldroidListener(listener);
            // state is the bundle onCreate received, so after recreation each tap restores from
            // that same saved dialog state.
            if (state != null) {
                dialogCaldroidFragment.restoreDialogStatesFromKey(getSupportFragmentManager(), state,
                        "DIALOG_CALDROID_SAVED_STATE", "CALDROID_DIALOG_FRAGMENT");

                // The calendar is always given an arguments bundle, even an empty one, when the
                // restore leaves it without one.
                if (dialogCaldroidFragment.getArguments() == null) {
                    Bundle bundle = new Bundle();
                    dialogCaldroidFragment.setArguments(bundle);
                }

            } else {
                Bundle bundle = new Bundle();
                dialogCaldroidFragment.setArguments(bundle);
            }

            dialogCaldroidFragment.show(getSupportFragmentManager(), "CALDROID_DIALOG_FRAGMENT");
            return true;
        }

        switch (item.getItemId()) {
            case android.R.id.home:
                // The home button, shown as the menu icon, opens the drawer from the start edge.
                mDrawerLayout.openDrawer(Gravity.START);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks the first drawer item and points sp at the "silent" preferences; the listener set
     * here is later replaced in onCreate.
     */
    private void setupDrawerContent(NavigationView navigationView) {

        navigationView.setNavigationItemSelectedListener(

                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {

                        menuItem.setChecked(false);

                        mDrawerLayout.closeDrawers();

                        return true;
                    }
                });
        navigationView.getMenu().getItem(0).setChecked(true);
        sp = getSharedPreferences("silent", MODE_PRIVATE);


    }


    @Override
    public void onMenuItemSelect(int itemId, int position, boolean fromUser) {

        // The badge and the page change happen only when fromUser is true. itemId is used as the
        // badge key and position as the pager position.
        if (fromUser) {

            mBottomNavigation.getBadgeProvider().remove(itemId);

            // viewPager may still be null here, because this listener is registered before
            // viewPager is assigned in onCreate.
            if (viewPager != null) {

                viewPager.setCurrentItem(position);
            }
        }
    }


    /**
     * Tapping the tab that is already selected does nothing.
     */
    @Override
    public void onMenuItemReselect(int itemId, int position, boolean fromUser) {

    }
}
