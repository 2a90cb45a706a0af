/*
 * Loads one day's list of NewPlan rows and shows them in an adaptive table, where a click on a
 * cell opens that row's media or long text, and the whole table can be shared as an image or saved
 * as a PDF. onCreate reads the date, mode and keys from the launching intent and shared
 * preferences, builds the dialogs, and starts a cache request plus a live or cached request; each
 * successful callback replaces planList and calls initAdapter. initAdapter rebuilds the table
 * adapter and the audio playlist from planList, so table rows and playlist entries stay in step.
 * takeScreenShot and exportToPDF stack text bitmaps, the laid-out table and a faint logo into one
 * tall bitmap with combineBitmap, then share it or hand it to createPdf.
 */
package com.telmenia.tachan;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telmenia.tachan.adapter.SampleLinkedTableAdapterNew;
import com.telmenia.tachan.adapter.SampleLinkedTableSubjectAdapterNew;
import com.telmenia.tachan.api.MovieService;
import com.telmenia.tachan.api.RetrofitManager;
import com.telmenia.tachan.pojo.AllPlanList;
import com.telmenia.tachan.pojo.NewPlan;
import com.telmenia.tachan.ui_extra.GlideImageLoaderNew;
import com.telmenia.tachan.ui_extra.SlideshowDialogFragment;
import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Priority;
import com.cleveroad.adaptivetablelayout.AdaptiveTableLayout;
import com.cleveroad.adaptivetablelayout.LinkedAdaptiveTableAdapter;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.example.jean.jcplayer.JcPlayerView;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.hanks.htextview.rainbow.RainbowTextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import android.database.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Retrofit and Volley deliver every callback used here on the main thread, so planList, the
 * adapter and the player are only changed on that thread.
 */
public class ActivityNewTachan extends AppCompatActivity {
    DataBaseHelper dataBaseHelper;
    List<NewPlan> planList = new ArrayList<>();
    /**
     * Replaced on each initAdapter call; takeScreenShot and exportToPDF read the row and column
     * sizes of the current one.
     */
    private LinkedAdaptiveTableAdapter mTableAdapter;
    private AdaptiveTableLayout mTableLayout;
    /**
     * Day key made by giveDate("Mdd") from cal: the month without padding, then a two-digit day,
     * so month 1 day 9 gives 109 and month 12 day 31 gives 1231. It is sent with every plan
     * request.
     */
    int dn;
    /**
     * Working date for the whole screen; onCreate sets it from the saved date, and giveDate,
     * getDayofYear and the panchangam lookup all read it rather than the clock.
     */
    Calendar cal = Calendar.getInstance();
    String suvichar;
    Teacher teacher;
    Plan plan;
    Panchangam panchangam;
    String name;
    /**
     * Column header texts from the header string array, filled in onCreate; being static, every
     * instance shares the last loaded copy.
     */
    public static String[] header;
    private ProgressDialog progDialog;
    ImageView myadimage;
    RainbowTextView myadname;
    TextView myaddesc;
    Button myadinstall;
    /**
     * Still empty when onCreate copies it into the ad popup; the share and save paths set their
     * own popup text before showing it.
     */
    String mess = "";
    int st;
    ArrayList<String> standerds = new ArrayList<>();
    ArrayList<String> topics = new ArrayList<>();
    /**
     * Mode from the "time" extra: 1 selects the subject endpoints, the subject table adapter and a
     * subject-name title, and every other value uses the standard endpoints keyed by table.
     */
    int flag;
    int subId;
    /**
     * Set to 1 when no teacher row exists, which keeps the share and PDF headers away from the
     * teacher fields.
     */
    int schoolflag = 0;
    Dialog main_dialog,main_dialogAudio,main_dialogDownload;
    JcPlayerView player;
    /**
     * Rebuilt by initAdapter from the plans with m_type 3, in planList order, so audioPosition can
     * map a table row to its playlist entry.
     */
    ArrayList<com.example.jean.jcplayer.JcAudio> jcAudios;
    TextView message,message1,message2;
    /**
     * Reused for two preference files: "date" while the working date is read, then "myad" for the
     * ad popup.
     */
    SharedPreferences sp;
    File imageFile;
    private PdfWriter pdfWriter;
    String useDate;
    String useDate1;
    View audioDialogView;
    CircularProgressBar circularProgressBar;
    public RelativeLayout errorLayout;
    public TextView errorTextView;
    public Button retry;
    private MovieService movieService;
    private MovieService cachedmovieservice;
    private RetrofitManager retrofitManager;
    Intent intent;
    String table,topic;
    private static String POPUP_CONSTANT = "mPopup";
    private static String POPUP_FORCE_SHOW_ICON = "setForceShowIcon";

    /**
     * The audio dialog, and so player, is created before the first initAdapter call, which needs
     * it for initPlaylist; the Retrofit callbacks started here cannot run until onCreate returns,
     * because they are posted to this same main thread.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_tachan);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        errorLayout = findViewById(R.id.blanklayout);
        errorTextView = findViewById(R.id.errortext);
        retry = findViewById(R.id.retry);
        intent=getIntent();
        // The boolean is not used; if the prompt is shown, its answer comes back later in
        // onRequestPermissionsResult with code 2.
        isStoragePermissionGranted();

        name = intent.getStringExtra("title");
        toolbar.setTitle(name);
        setSupportActionBar(toolbar);
        sp = getSharedPreferences("date", MODE_PRIVATE);
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        useDate1 = sdf1.format(new Date());// if date is empty then current date is take
        // A date saved under "sendDate" wins; otherwise today's date in yyyy-MM-dd is used.
        useDate = sp.getString("sendDate", useDate1);
        Log.e("Date",useDate);
        Toast.makeText(this,"Date:-"+useDate,Toast.LENGTH_LONG).show();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // If the saved text does not parse, cal keeps the current time it got when the field was
        // built.
        try {
            cal.setTime(format.parse(useDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        dn = Integer.parseInt(giveDate("Mdd"));
        // table names the standard plan table sent with standard-mode requests; topic is handed
        // unchanged to both table adapters.
        table = intent.getStringExtra("table");
        topic = intent.getStringExtra("topic");

        standerds=intent.getStringArrayListExtra("tables");
        topics=intent.getStringArrayListExtra("topics");
        // Defaults when the extras are absent: standard index 1, mode 0 and subject id 1.
        st = intent.getIntExtra("standerd",1);
        flag = intent.getIntExtra("time",0);
        subId = intent.getIntExtra("subject",1);

        /*Fetching Header Values here*/
        header = getResources().getStringArray(R.array.header);
        /*API INITIAL-Setup Here
         * */

        movieService = new RetrofitManager(this).getTachanRetrofit().create(MovieService.class);
        cachedmovieservice=new RetrofitManager(this).getTachanCachedRetrofit().create(MovieService.class);
        progDialog = new ProgressDialog(this);
        progDialog.setIndeterminate(true);
        progDialog.setMessage("fetching tachan...");
        // The user may cancel the spinner; otherwise only a callback that gets a non-null body
        // dismisses it.
        progDialog.setCancelable(true);
        dataBaseHelper = new DataBaseHelper(this);
        try {
                teacher = dataBaseHelper.getTeacherMain();
                // A missing teacher row switches the image and PDF headers to the form without a
                // school and name.
                if(teacher==null){
                    schoolflag=1;
                }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        mTableLayout= findViewById(R.id.tableLayout);
        try {
            // Each branch shows the spinner, fires a cache request and then a live (or, offline,
            // cached) request. Both callbacks overwrite planList and rebuild the table, so
            // whichever answers last decides what is shown. Mode 0 and any value other than 1 take
            // the same path.
            if (flag == 0) {
                progDialog.show();
                checkCache();
                loadHomeData();
            }
            else if (flag == 1) {
                progDialog.show();
                checkCacheTachan();
                loadHomeDataSubject();
            } else {
                progDialog.show();
                checkCache();
                loadHomeData();
            }
            // The thought of the day is looked up by cal's day of the year, so the first of
            // February gives 32.
            suvichar = dataBaseHelper.getSuvichar(getDayofYear());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // The requests above have not answered yet, so this still logs the initial empty list.
        Log.e("List Size",""+planList.size());
        Toast.makeText(this,"Date:-"+useDate,Toast.LENGTH_LONG).show();
//Dialog for Audio-Popup
        audioDialogView = LayoutInflater.from(this).inflate(R.layout.audio_dialog, null);
        main_dialogAudio = new Dialog(this, R.style.CustomAlertDialog);
        main_dialogAudio.setContentView(audioDialogView);
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        wmlp.copyFrom(main_dialogAudio.getWindow().getAttributes());
        main_dialogAudio.getWindow().setAttributes(wmlp);
        message1 = audioDialogView.findViewById(R.id.mes);
        player = audioDialogView.findViewById(R.id.jcplayer);
        Button btn = (Button) audioDialogView.findViewById(R.id.cancel_btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                player.kill();
                main_dialogAudio.dismiss();
            }
        });
        //My Ad Popup
        final View view  = LayoutInflater.from(this).inflate(R.layout.ad_dialog, null);
        main_dialog = new Dialog(this,R.style.CustomAlertDialog);
        main_dialog.setContentView(view);
        WindowManager.LayoutParams wmlp1 = new WindowManager.LayoutParams();
        wmlp1.copyFrom(main_dialog.getWindow().getAttributes());
        main_dialog.getWindow().setAttributes(wmlp1);
        final LinearLayout ly = (LinearLayout) view.findViewById(R.id.ADS);
        message = (TextView) view.findViewById(R.id.mes);
        myadname =  (RainbowTextView)view.findViewById(R.id.adname);
        myaddesc = (TextView) view.findViewById(R.id.addesc);
        myadimage = (ImageView) view.findViewById(R.id.adimage);
        circularProgressBar =(CircularProgressBar) view.findViewById(R.id.progressBar);

        myadinstall = (Button) view.findViewById(R.id.install);
        sp = getSharedPreferences("myad", MODE_PRIVATE);
        String appname = sp.getString("appname", "");
        final String descr = sp.getString("appdesc", "");
        final String appurl = sp.getString("appurl", "");
        final String appimg = sp.getString("appimg", "");
        if(TextUtils.isEmpty(appname)){
            ly.setVisibility(View.GONE);
        }
        else {
            // isPackageInstalled counts a null id as installed, so the block is hidden in that
            // case too.
            if (!isPackageInstalled(appurl, this.getPackageManager())) {
                RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.placeholder).error(R.drawable.placeholder).priority(Priority.HIGH);
                GlideImageLoaderNew imageLoader = new GlideImageLoaderNew(myadimage, circularProgressBar);
                imageLoader.loadSimpleProgress(appimg, requestOptions);
                myaddesc.setText(descr);
                myadname.setText(appname);
                myadinstall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Opens the store app on the package id; when no activity handles the
                            // market scheme, the same id opens as a web page.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appurl));
                            startActivity(intent);
                        } catch (ActivityNotFoundException anfe) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appurl));
                            startActivity(intent);
                        }
                    }
                });

            } else
                ly.setVisibility(View.GONE);
        }

        // Only a starting text: takeScreenShot and createPdf set their own message before they
        // show this popup.
        message.setText(mess);
        Button cancel = (Button) view.findViewById(R.id.cancel_btn);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                main_dialog.dismiss();
            }
        });
//Google Banner Ad Here Below
        final AdView adView = (AdView) findViewById(R.id.adView);
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "G");
        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        adView.loadAd(adRequest);
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });
        dn = Integer.parseInt(giveDate("Mdd"));
        try{
            // The day's panchangam comes from a table for each of two named years and from the
            // general table otherwise; any exception leaves panchangam as it was and is only
            // logged.
            String yyyy = giveDate("yyyy");
            if(yyyy.equals("2019")) {
                panchangam = dataBaseHelper.getDateDatails2019(giveDate("yyyy-MM-dd"));
            }
            else if (yyyy.equals("2020")) {
                panchangam = dataBaseHelper.getDateDatails2020(giveDate("yyyy-MM-dd"));
            }
            else
                panchangam = dataBaseHelper.getDateDatails(giveDate("yyyy-MM-dd"));

        } catch (Exception e) {
            e.printStackTrace();
        }
        // This first call builds an empty table and an empty playlist; the load callbacks call it
        // again once data arrives.
        initAdapter();
        // Retry repeats the start-up loads for the current mode, but without showing the spinner
        // again.
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (flag == 0) {
                    checkCache();
                   loadHomeData();
                }
                else if (flag == 1) {
                    checkCacheTachan();
                    loadHomeDataSubject();
                } else {
                    checkCache();
                    loadHomeData();
                }
            }
        });
    }

    /**
     * Sends dn and table as form fields in a Volley POST; the reply is parsed as JSON and its
     * allplan array is read, and any parse or network error is only logged.
     */
    public void updateData() {
        Log.e("Fetching","Fetch");
        // method 1 is POST
        StringRequest stringRequest = new StringRequest(1, "http://api.example/tachan/newtcahn.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Fetching Inside","Fetch");
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    jsonObject.getJSONArray("allplan");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    if (error != null && error.toString().length() > 0) {
                        Log.e("Volley Error here", error.getStackTrace().toString());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }) {
            //Pass Your Parameters here
            @Override
            protected Map<String, String> getParams() {
                // Volley encodes this map as the POST body, one field per entry.
                Map<String, String> params = new HashMap<>();
                params.put("dn",""+dn);
                params.put("table",table);
                return params;
            }
        };
        // One retry; with a multiplier of 1.0 Volley adds the current timeout to itself on retry,
        // so the first try waits 60 s and the retry 120 s.
        stringRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(60000, 1, 1.0f));
        // Each call builds a new request queue just for this request.
        com.android.volley.toolbox.Volley.newRequestQueue(this).add(stringRequest);
    }



    /**
     * Swaps the table for the error panel and shows the given text; hideBlankLayout undoes it and
     * runs on every load that gets a body.
     */
    public void showBlankLayout(String text) {
        mTableLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        errorTextView.setText(text);
    }

    public void hideBlankLayout() {
        mTableLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }
    /**
     * Standard-mode load. With a network the live call is used, and a null body, which Retrofit
     * gives for non-2xx replies, falls back to checkCache; offline, the cached service is used and
     * a null body shows the holiday dialog.
     */
    private void loadHomeData() {
        Log.e("AllCat", "loadFirstPage: ");
        hideErrorView();
        if (isNetworkConnected()) {
            callPlanApi().enqueue(new retrofit2.Callback<AllPlanList>() {
                @Override
                public void onResponse(retrofit2.Call<AllPlanList> call, retrofit2.Response<AllPlanList> response) {
                    Log.e("Responce", response.toString());
                    hideErrorView();
                    if (fetchTotalPosts(response) == -1) {
                        checkCache();
                        displayErrorView();
                    } else {
                        hideBlankLayout();
                        Log.e("Responce", response.toString());
                        planList = fetchCategory(response);
                        // A non-null but empty list is the no-plan day: the holiday dialog's OK
                        // button leaves this screen.
                        if (planList.size() < 1) {
                            HolidyAlertDialog();
                        }
                        try {
                            // Dismiss errors are swallowed so that initAdapter still runs.
                            if (progDialog != null && progDialog.isShowing()) {
                                progDialog.dismiss();
                            }
                        } catch (final Exception e) {
                        }
                        initAdapter();
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<AllPlanList> call, Throwable t) {
                    t.printStackTrace();
                    Log.e("Error ", "" + t.getLocalizedMessage());
                    // On a transport failure the spinner stays up unless the other request
                    // dismisses it.
                    showErrorView(t);
                }
            });
        } else {
            callPlanApiCached().enqueue(new retrofit2.Callback<AllPlanList>() {
                @Override
                public void onResponse(retrofit2.Call<AllPlanList> call, retrofit2.Response<AllPlanList> response) {
                    hideErrorView();
                    if (fetchTotalPosts(response) == -1) {
                        displayErrorView();
                        HolidyAlertDialog();
                    } else {
                        hideBlankLayout();
                        Log.e("Responce", response.toString());
                        planList = fetchCategory(response);
                        if (planList.size() < 1) {
                            HolidyAlertDialog();
                        }
                        try {
                            if (progDialog != null && progDialog.isShowing()) {
                                progDialog.dismiss();
                            }
                        } catch (final Exception e) {
                        }
                        initAdapter();
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<AllPlanList> call, Throwable t) {
                    t.printStackTrace();
                    showErrorView(t);
                }
            });
        }
    }

    /**
     * Subject-mode twin of loadHomeData with the same branches and fallbacks, but it queries by dn
     * and subId and falls back to checkCacheTachan.
     */
    private void loadHomeDataSubject() {
        Log.e("AllCat", "loadFirstPage: ");

        hideErrorView();
        if (isNetworkConnected()) {
            callSubjectPlanApi().enqueue(new retrofit2.Callback<AllPlanList>() {
                @Override
                public void onResponse(retrofit2.Call<AllPlanList> call, retrofit2.Response<AllPlanList> response) {
                    Log.e("Responce", response.toString());
                    hideErrorView();
                    if (fetchTotalPosts(response) == -1) {
                        checkCacheTachan();
                        displayErrorView();
                    } else {
                        hideBlankLayout();
                        Log.e("Responce", response.toString());
                        planList = fetchCategory(response);
                        if (planList.size() < 1) {
                            HolidyAlertDialog();
                        }
                        try {
                            if (progDialog != null && progDialog.isShowing()) {
                                progDialog.dismiss();
                            }
                        } catch (final Exception e) {
                        }
                        initAdapter();
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<AllPlanList> call, Throwable t) {
                    t.printStackTrace();
                    Log.e("Error ", "" + t.getLocalizedMessage());
                    showErrorView(t);
                }
            });
        } else {
            callSubjectPlanApiCached().enqueue(new retrofit2.Callback<AllPlanList>() {
                @Override
                public void onResponse(retrofit2.Call<AllPlanList> call, retrofit2.Response<AllPlanList> response) {
                    hideErrorView();
                    if (fetchTotalPosts(response) == -1) {
                        displayErrorView();
                        HolidyAlertDialog();
                    } else {
                        hideBlankLayout();
                        Log.e("Responce", response.toString());
                        planList = fetchCategory(response);
                        if (planList.size() < 1) {
                            HolidyAlertDialog();
                        }
                        try {
                            if (progDialog != null && progDialog.isShowing()) {
                                progDialog.dismiss();
                            }
                        } catch (final Exception e) {
                        }
                        initAdapter();
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<AllPlanList> call, Throwable t) {
                    t.printStackTrace();
                    showErrorView(t);
                }
            });
        }
    }
    /**
     * Cache-first load for standard mode; unlike loadHomeData it shows no holiday dialog on an
     * empty list, so the later request decides that.
     */
    public void checkCache(){
        callPlanApiCached().enqueue(new retrofit2.Callback<AllPlanList>() {
            @Override
            public void onResponse(retrofit2.Call<AllPlanList> call, retrofit2.Response<AllPlanList> response) {
                hideErrorView();
                if (fetchTotalPosts(response) == -1) {
                    displayErrorView();
                } else {
                    hideBlankLayout();
                    Log.e("Responce", response.toString());
                    planList = fetchCategory(response);

                    try {
                        if (progDialog != null && progDialog.isShowing()) {
                            progDialog.dismiss();
                        }
                    } catch (final Exception e) {
                    }
                    initAdapter();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<AllPlanList> call, Throwable t) {
                t.printStackTrace();
                showErrorView(t);
            }
        });
    }
    /**
     * Subject-mode twin of checkCache, querying by dn and subId through the cached service.
     */
    public void checkCacheTachan(){
        callSubjectPlanApiCached().enqueue(new retrofit2.Callback<AllPlanList>() {
            @Override
            public void onResponse(retrofit2.Call<AllPlanList> call, retrofit2.Response<AllPlanList> response) {
                hideErrorView();
                if (fetchTotalPosts(response) == -1) {
                    displayErrorView();
                } else {
                    hideBlankLayout();
                    Log.e("Responce", response.toString());
                    planList = fetchCategory(response);

                    try {
                        if (progDialog != null && progDialog.isShowing()) {
                            progDialog.dismiss();
                        }
                    } catch (final Exception e) {
                    }
                    initAdapter();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<AllPlanList> call, Throwable t) {
                t.printStackTrace();
                showErrorView(t);
            }
        });
    }

   /**
    * OK closes the dialog and then this screen through onBackPressed; the back key only cancels
    * the dialog, since the builder keeps its default cancelable setting.
    */
   private void HolidyAlertDialog(){
        /* alert dialog*/
        android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(
                this);

        // set title dialog
        alertDialogBuilder.setTitle(getResources().getString(R.string.app_name));

        // set pesan dari dialog
        alertDialogBuilder
                .setMessage(getResources().getString(R.string.holidy))
                .setPositiveButton("Ok",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        dialog.dismiss();
                        onBackPressed();
                    }
                });
        // membuat alert dialog dari builder
        android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder.create();

        // menampilkan alert dialog
        alertDialog.show();
    }

    /**
     * Gives -1 for a null body and the list size otherwise, so callers can tell a failed reply
     * (-1) from a day with no plans (0).
     */
    private int fetchTotalPosts(retrofit2.Response<AllPlanList> response) {
        AllPlanList moviePagerResponse = response.body();
        // Here we are going to get total number of Posts in response
        if (moviePagerResponse == null) {
            return -1;
        }
        return moviePagerResponse.getPlanList().size();
    }

    /**
     * Callers only use it after fetchTotalPosts returned something other than -1, so the body is
     * non-null here.
     */
    private List<NewPlan> fetchCategory(retrofit2.Response<AllPlanList> response) {
        AllPlanList moviePagerResponse = response.body();
        List<NewPlan> planList = moviePagerResponse.getPlanList();
        return planList;
    }





    /*Retrofit Call Function
     * */
    private retrofit2.Call<AllPlanList> callSubjectPlanApi() {
        // Subject plans are keyed by day key and subject id, standard plans by day key and table
        // name; the Cached variants send the same query through the cached service.
        return movieService.getSubjectTachanPlan(dn,subId);
    }
    private retrofit2.Call<AllPlanList> callSubjectPlanApiCached() {
        return cachedmovieservice.getSubjectTachanPlan(dn,subId);
    }
    private retrofit2.Call<AllPlanList> callPlanApi() {
        return movieService.getTachanPlan(dn,table);

    }
    private retrofit2.Call<AllPlanList> callPlanApiCached() {
        return cachedmovieservice.getTachanPlan(dn,table);
    }
    private void displayErrorView() {
    }

    /**
     * Returns the same text whatever throwable is passed.
     */
    private String fetchErrorMessage(Throwable throwable) {
        String errorMsg = "Sorry! Couldn\\'t fetch Posts. \\n Might be internet is not available. or \\n Server Not Responding!! Please try after some time.";
        return errorMsg;

    }
    private void showErrorView(Throwable throwable) {
    }

    public void hideErrorView() {
    }
    public void retryPageLoad() {
    }

    /**
     * True when any active network is reported; whether it is actually connected is not checked.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }
    /**
     * Looks the id up with no flags and reads NameNotFoundException as not installed; a null id is
     * reported as installed.
     */
    private boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        if (packagename != null) {
            try {
                packageManager.getPackageInfo(packagename, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        } else {
            return true;
        }
    }


    /**
     * The 1-based day of the year of cal, the working date rather than today.
     */
    public int getDayofYear() {
        int day = cal.get(Calendar.DAY_OF_YEAR);
        return day;
    }

    @Override
    protected void onDestroy() {
        // Stops playback and releases the player when the screen goes; errors are only logged.
        super.onDestroy();
        try {
            player.kill();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_tachan, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        // Share builds the image and opens a chooser; print builds the same image and saves it as
        // a PDF.
        switch (id){
            case R.id.action_share:
                takeScreenShot();
                return true;
            case R.id.action_print:
                exportToPDF();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Formats cal, not the clock, with the given pattern in the default locale; the day key, the
     * panchangam lookups and the PDF file names all come from here.
     */
    public String giveDate(String dateFormat){
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        String sd = sdf.format(cal.getTime());
        return sd;
    }

    /** The playlist holds the m_type 3 plans in table order: this is row j's place in it. */
    private int audioPosition(int j) {
        // Example: m_types 1, 3, 4, 3 with j = 3 count only index 1, giving position 1, the second
        // playlist entry.
        int position = 0;
        for (int n = 0; n < j; n++) {
            if (planList.get(n).getM_type() == 3) {
                position++;
            }
        }
        return position;
    }

    /**
     * The two adapters show the same plan fields one column apart: the subject table has media in
     * column 6, t_url in 3, outcome in 4, activity in 5 and homework in 8, while the standard
     * table uses 5, 2, 3, 4 and 7.
     */
    private void initAdapter() {
        // The audio playlist follows the plans this table shows.
        jcAudios = new ArrayList<>();
        for(int i=0;i<planList.size();i++){
            if(planList.get(i).getM_type()==3) {
                jcAudios.add(com.example.jean.jcplayer.JcAudio.createFromURL(planList.get(i).getT_l_activity(), planList.get(i).getM_url()));
            }
        }
        player.initPlaylist(jcAudios);
        // Create and set adapter
        if(flag==1) {
            mTableAdapter = new SampleLinkedTableSubjectAdapterNew(this, planList,dn,topic);
            mTableAdapter.setOnItemClickListener(new com.cleveroad.adaptivetablelayout.OnItemClickListener() {
                @Override
                public void onItemClick(int row, int column) {
                    // Row 0 is the header row, so table row maps to planList entry row-1.
                    int j=row-1;
                    // Branches are tried in order and the first match wins; a media-column click
                    // on a row whose m_type is not 3, 1 or 4 matches nothing, as no text check
                    // uses that column.
                    if(planList.get(j).getM_type()==3 && column ==6){
                        final String mess = planList.get(j).getTopic();
                        message1.setText(mess);
                        main_dialogAudio.setCancelable(false);
                        main_dialogAudio.setCanceledOnTouchOutside(false);
                        main_dialogAudio.show();
                        // Plays the clicked row's entry; the popup title shows its topic.
                        player.playAudio(player.getMyPlaylist().get(audioPosition(j)));
                        player.createNotification();
                    }
                    else if(planList.get(j).getM_type()==1 && column ==6){
                        // Type 1 media opens YoutubePlayer with the row's media URL.
                        Intent i_c = new Intent(ActivityNewTachan.this, YoutubePlayer.class);
                        i_c.putExtra("url", planList.get(j).getM_url());
                        startActivity(i_c);
                    }
                    else if(planList.get(j).getM_type()==4 && column ==6){
                        // Type 4 media and the t_url image both open SlideshowDialogFragment with
                        // type 1, position 1 and one URL under "image".
                        Bundle bundle = new Bundle();
                        bundle.putInt("type",1);
                        bundle.putInt("position", 1);
                        bundle.putString("image", planList.get(j).getM_url());
                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance();
                        newFragment.setArguments(bundle);
                        newFragment.show(ft, "slideshow");
                    }
                    else if(!planList.get(j).getT_url().isEmpty() && column==3){
                        Bundle bundle = new Bundle();
                        bundle.putInt("type",1);
                        bundle.putInt("position", 1);
                        bundle.putString("image", planList.get(j).getT_url());
                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance();
                        newFragment.setArguments(bundle);
                        newFragment.show(ft, "slideshow");
                    }
                    else if(column==8 && !planList.get(j).getHomework().isEmpty()){
                        custom_dialog(planList.get(j).getHomework());
                    }
                    else if(column==4 && !TextUtils.isEmpty(planList.get(j).getSd_outcome())){
                        custom_dialog(planList.get(j).getSd_outcome());
                    }
                    else if(column==5 && !planList.get(j).getT_l_activity().isEmpty()){
                        custom_dialog(planList.get(j).getT_l_activity());
                    }
                }

                @Override
                public void onRowHeaderClick(int row) {

                }

                @Override
                public void onColumnHeaderClick(int column) {
                }

                @Override
                public void onLeftTopHeaderClick() {
                }
            });
        }
        else {
            mTableAdapter = new SampleLinkedTableAdapterNew(this, planList,dn,topic);
            mTableAdapter.setOnItemClickListener(new com.cleveroad.adaptivetablelayout.OnItemClickListener() {
                @Override
                public void onItemClick(int row, int column) {
                    // Same click mapping as the subject handler, each column one lower.
                    int j=row-1;
                    if(planList.get(j).getM_type()==3 && column ==5){
                        final String mess = planList.get(j).getTopic();
                        message1.setText(mess);
                        main_dialogAudio.setCancelable(false);
                        main_dialogAudio.setCanceledOnTouchOutside(false);
                        main_dialogAudio.show();
                        player.playAudio(player.getMyPlaylist().get(audioPosition(j)));
                        player.createNotification();
                    }
                    else if(planList.get(j).getM_type()==1 && column ==5){
                        Intent i_c = new Intent(ActivityNewTachan.this, YoutubePlayer.class);
                        i_c.putExtra("url", planList.get(j).getM_url());
                        startActivity(i_c);
                    }
                    else if(planList.get(j).getM_type()==4 && column ==5){
                        Bundle bundle = new Bundle();
                        bundle.putInt("type",1);
                        bundle.putInt("position", 1);
                        bundle.putString("image", planList.get(j).getM_url());
                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance();
                        newFragment.setArguments(bundle);
                        newFragment.show(ft, "slideshow");
                    }
                    else if(!planList.get(j).getT_url().isEmpty() && column==2){
                        Bundle bundle = new Bundle();
                        bundle.putInt("type",1);
                        bundle.putInt("position", 1);
                        bundle.putString("image", planList.get(j).getT_url());
                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance();
                        newFragment.setArguments(bundle);
                        newFragment.show(ft, "slideshow");
                    }
                    else if(column==7 && !planList.get(j).getHomework().isEmpty()){
                        custom_dialog(planList.get(j).getHomework());
                    }
                    else if(column==3 && !TextUtils.isEmpty(planList.get(j).getSd_outcome())){
                        custom_dialog(planList.get(j).getSd_outcome());
                    }
                    else if(column==4 && !planList.get(j).getT_l_activity().isEmpty()){
                        custom_dialog(planList.get(j).getT_l_activity());
                    }
                }

                @Override
                public void onRowHeaderClick(int row) {

                }

                @Override
                public void onColumnHeaderClick(int column) {
                }

                @Override
                public void onLeftTopHeaderClick() {
                }
            });
        }

        // Setting the new adapter replaces the table that was shown before.
        mTableLayout.setAdapter(mTableAdapter);
    }

    /**
     * A new untitled dialog on each call shows the full text of one cell; back or its cancel text
     * closes it.
     */
    public void custom_dialog(String show) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.setCancelable(true);
        TextView Cancel = (TextView) dialog.findViewById(R.id.cancel);
        TextView se  = (TextView) dialog.findViewById(R.id.tv_second);
        se.setText(show);
        Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Builds the shared image top to bottom: app name, school and teacher name when known, a date,
     * subject and weekday row, the thought of the day, the table, a closing line, then a faint
     * logo. It shows the ad popup, adds the image to the gallery, opens a share chooser, and also
     * writes report.jpg under Folder on external storage.
     */
    private void takeScreenShot() {
        // find our TableLayout
        final int row=mTableAdapter.getRowCount();
        final int col =mTableAdapter.getColumnCount();
        int height=0,width=0;
        // Sums the heights of rows 1 to row and the widths of columns 1 to col; rows of 100, 120
        // and 80 px give a height of 300.
        for(int i=1;i<=row;i++)
        {
            height=height+mTableAdapter.getRowHeight(i);
        }
        for (int j=1;j<=col;j++)
        {
            width=width+mTableAdapter.getColumnWidth(j);
        }
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        mTableLayout.measure(widthSpec, heightSpec);
        // The table is laid out at the summed size, the size of the bitmap from getBitmapFromView.
        mTableLayout.layout(0,0,width,height);
        // Each header cell is a third of the table width by integer division: 1000 px gives 333 px
        // cells and a 999 px row, and combineBitmap keeps the 1000 px top width, leaving a 1 px
        // empty strip.
        Bitmap dateBitmap =   drawText(getResources().getString(R.string.di)+panchangam.getDate()  , (width)/3, getResources().getColor(R.color.charcoal),60, 1);
        Bitmap dayBitmap =drawText(getResources().getString(R.string.wa)+panchangam.getDay()  , (width)/3,getResources().getColor(R.color.charcoal),60, 1);
        Bitmap subjectBitmap = null;
        try {
            // Subject mode titles the middle cell with the subject name from the database;
            // otherwise it uses entry st of the standerds array, so st is an index into that
            // array.
            if(flag==1)
                subjectBitmap =  drawText(dataBaseHelper.getPlanSubject(subId),(width)/3,getResources().getColor(R.color.charcoal), 60,1);
            else
                subjectBitmap =  drawText(getResources().getStringArray(R.array.standerds)[st],(width)/3, getResources().getColor(R.color.charcoal),60, 1);

        } catch (SQLException e) {
            e.printStackTrace();
        }

        Bitmap dt = combineBitmapHo(dateBitmap,subjectBitmap,dayBitmap);
        Bitmap newbitmap =  drawText(getResources().getString(R.string.app_name), width,getResources().getColor(R.color.charcoal), 60,1);
        // schoolflag is tested first, so a missing teacher row never reaches the getters; the
        // block is added only when school, first name and last name are all non-empty.
        if(schoolflag==0 && !TextUtils.isEmpty(teacher.getSchool()) && !TextUtils.isEmpty(teacher.getFirstname()) && !TextUtils.isEmpty(teacher.getLastname())) {
            Bitmap teacherBitmap = combineBitmap( drawText(teacher.getSchool(),width, getResources().getColor(R.color.charcoal),50, 1), drawText(teacher.getGender() +" "+ teacher.getFirstname()+" "+teacher.getLastname(),width, getResources().getColor(R.color.charcoal),50, 1));
            newbitmap = combineBitmap(newbitmap, teacherBitmap);
        }

        newbitmap = combineBitmap(newbitmap,dt);
        newbitmap = combineBitmap(newbitmap,drawText(getResources().getString(R.string.suvi)+suvichar,width, getResources().getColor(R.color.charcoal),50,2));
        Bitmap tableBitmap = getBitmapFromView(mTableLayout,height,width);
        newbitmap = combineBitmap(newbitmap,tableBitmap);
        newbitmap = combineBitmap(newbitmap,drawText(getResources().getString(R.string.ownsir), width, getResources().getColor(R.color.charcoal), 50,2));

        // The launcher icon becomes the faint logo that overlayBitmapToCenter draws.
        Bitmap bt =BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);
        Canvas canvas = new Canvas(newbitmap);
        newbitmap= overlayBitmapToCenter( newbitmap , bt);
        canvas.save();
        // The popup text is set before it is shown, since the PDF path reuses the same popup with
        // another text.
        message.setText(getResources().getString(R.string.adDialogShare));
        showAdDialog(true);
        mTableLayout.setDrawingCacheEnabled(false);
        // insertImage returns null when the gallery write fails; the parse below then throws, and
        // nothing is shared.
        String path = MediaStore.Images.Media.insertImage(getContentResolver(), newbitmap, "MyTableOutput", null );
        Uri uri=null;
        try {
            uri = Uri.parse(path);
        }catch (Exception e){
            e.printStackTrace();
            return;
        }

        // Shared as a PNG type with the gallery URI as the stream and a promotional text line.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/png");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "\n" + getResources().getString(R.string.appMarathi1) + "\n https://goo.gl/gugNc1");
        startActivity(Intent.createChooser(shareIntent, "Share image using"));

        // A second copy goes to Folder/report.jpg at full JPEG quality and into the gallery again
        // as "Screen"; if Folder does not exist, FileOutputStream throws FileNotFoundException,
        // which is only logged.
        String mPath = Environment.getExternalStorageDirectory() + "/" + "Folder/";
        File imageFile = new File(mPath,  "report"+ ".jpg");
        try {

            FileOutputStream outputStream = new java.io.FileOutputStream(imageFile);
            final int quality = 100;
            newbitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            outputStream.flush();
            outputStream.close();
            MediaStore.Images.Media.insertImage(getContentResolver(), newbitmap, "Screen", "screen");
        } catch (FileNotFoundException io) {
            io.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds the same composite as takeScreenShot, including the measure and layout at the summed
     * size, but without the gallery and share steps.
     */
    private void exportToPDF() {
            // find our TableLayout
            final int row=mTableAdapter.getRowCount();
            final int col =mTableAdapter.getColumnCount();
            int height=0,width=0;
            for(int i=1;i<=row;i++)
            {
                height=height+mTableAdapter.getRowHeight(i);
            }
            for (int j=1;j<=col;j++)
            {
                width=width+mTableAdapter.getColumnWidth(j);
            }
            int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

            mTableLayout.measure(widthSpec, heightSpec);
           mTableLayout.layout(0,0,width,height);
            Bitmap dateBitmap =   drawText(getResources().getString(R.string.di)+panchangam.getDate()  , (width)/3, getResources().getColor(R.color.charcoal),60, 1);
            Bitmap dayBitmap =drawText(getResources().getString(R.string.wa)+panchangam.getDay()  , (width)/3,getResources().getColor(R.color.charcoal),60, 1);
            Bitmap subjectBitmap = null;
            try {
                // Same title rule as takeScreenShot: a subject name in mode 1, otherwise the
                // standerds entry at index st.
                if (flag == 1)
                    subjectBitmap = drawText(dataBaseHelper.getPlanSubject(subId), (width) / 3, getResources().getColor(R.color.charcoal), 60, 1);
                else
                    subjectBitmap = drawText(getResources().getStringArray(R.array.standerds)[st], (width) / 3, getResources().getColor(R.color.charcoal), 60, 1);

            } catch (SQLException e) {
                e.printStackTrace();
            }
            Bitmap dt = combineBitmapHo(dateBitmap, subjectBitmap, dayBitmap);
            Bitmap newbitmap = drawText(getResources().getString(R.string.app_name), width, getResources().getColor(R.color.charcoal), 60, 1);
            if(schoolflag==0 && !TextUtils.isEmpty(teacher.getSchool()) && !TextUtils.isEmpty(teacher.getFirstname()) && !TextUtils.isEmpty(teacher.getLastname())) {
                Bitmap teacherBitmap = combineBitmap( drawText(teacher.getSchool(),width, getResources().getColor(R.color.charcoal),50, 1), drawText(teacher.getGender() +" "+ teacher.getFirstname()+" "+teacher.getLastname(),width, getResources().getColor(R.color.charcoal),50, 1));
                newbitmap = combineBitmap(newbitmap, teacherBitmap);
            }
            newbitmap = combineBitmap(newbitmap, dt);
            newbitmap = combineBitmap(newbitmap, drawText(getResources().getString(R.string.suvi) + suvichar, width, getResources().getColor(R.color.charcoal), 50, 2));
            newbitmap = combineBitmap(newbitmap, getBitmapFromView(mTableLayout, height, width));
            newbitmap = combineBitmap(newbitmap, drawText(getResources().getString(R.string.ownsir), width, getResources().getColor(R.color.charcoal), 50, 2));
       Bitmap bt =BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);
        // The finished bitmap goes straight to createPdf, which writes the file and shows the
        // popup.
        newbitmap = overlayBitmapToCenter( newbitmap , bt);

        Canvas canvas = new Canvas(newbitmap);
        canvas.save();
        createPdf(newbitmap);
    }

    /**
     * Draws the view into a new bitmap of the given size; callers pass the summed table dimensions
     * rather than the view's own size.
     */
    public Bitmap getBitmapFromView(View view,int height,int width) {
        //Define a bitmap with the same size as the view
        Bitmap returnedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        //Bind a canvas to it
        Canvas canvas = new Canvas(returnedBitmap);
        //Get the view's background
        Drawable bgDrawable = view.getBackground();
        // A missing background is replaced by white, so the table's empty areas are not left
        // transparent.
        if (bgDrawable!=null)
            //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas);
        else
            //does not have background drawable, then draw white background on the canvas
            canvas.drawColor(Color.WHITE);
        // draw the view on the canvas
        view.draw(canvas);
        //return the bitmap
        return returnedBitmap;
    }

    /**
     * Places three bitmaps side by side on a canvas three times the left width. A null right
     * returns null, and a null left or middle throws inside the try, which also returns null.
     */
    public static Bitmap combineBitmapHo(Bitmap left, Bitmap middle, Bitmap right) {

        Bitmap combined = null;
        try {
            int width, height=0;
            if(right==null){
                return null;
            }
            else {
                // all three cells take the width and height of the first bitmap
                width = left.getWidth();
                height = left.getHeight();
                combined = Bitmap.createBitmap(width * 3, height, Bitmap.Config.ARGB_8888);
                Canvas comboImage = new Canvas(combined);
                comboImage.drawBitmap(left, 0f, 0f, null);
                comboImage.drawBitmap(middle, width, 0f, null);
                comboImage.drawBitmap(right, width * 2, 0f, null);
                comboImage.save();
                comboImage.restore();
            }
        } catch (Exception e) {
            return null;
        }
        return combined;
    }
    /**
     * Stacks bottom under top on a canvas of top's width and the two heights summed: 1000x60 over
     * 999x300 gives 1000x360, and a wider bottom is cut at the right. A null bottom returns null,
     * a null top throws inside the try and also returns null, so one null makes every later
     * combine in a chain return null.
     */
    public static Bitmap combineBitmap(Bitmap top, Bitmap bottom) {

        Bitmap combined = null;
        try {
            int width, height, height2;
            if(bottom==null){
                return null;
            }
            else {
                width = top.getWidth();
                height = top.getHeight();
                height2 = bottom.getHeight();
                combined = Bitmap.createBitmap(width, height + height2, Bitmap.Config.ARGB_8888);
                Canvas comboImage = new Canvas(combined);
                comboImage.drawBitmap(top, 0f, 0f, null);
                comboImage.drawBitmap(bottom, 0f, height, null);
                comboImage.save();
                comboImage.restore();
            }
        } catch (Exception e) {
            return null;
        }
        return combined;
    }
    /**
     * Renders wrapped, centred text in white on a background filled with textColor, so that
     * argument sets the background, not the text. The ARGB_4444 bitmap is textWidth wide and as
     * tall as the StaticLayout needs; text that wraps to two lines gives a strip two lines high.
     */
    public Bitmap drawText(String text, int textWidth, int textColor,int textSize, int lines) {
        // Get text dimensions
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(textSize);
        int textcolor =textColor;
        // Line spacing multiplier 1 with no extra spacing and no font padding, so the height is
        // just the laid-out lines.
        StaticLayout textW = new StaticLayout(text, textPaint, textWidth, Layout.Alignment.ALIGN_CENTER, 1, 0.0f, false);

        // Create bitmap and canvas to draw to
        Bitmap bitmap = Bitmap.createBitmap(textWidth, textW.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        // Fill background
        Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(textcolor);
        canvas.drawPaint(fillPaint);

        // Draw text
        canvas.save();
        canvas.translate(0,0 );
        textW.draw(canvas);
        canvas.restore();

        return bitmap;
    }
    /**
     * Copies bitmap1, then draws bitmap2 scaled four times, with the play_get image under it at
     * the same scaled width, both at alpha 30 of 255. Offsets use the unscaled second size: left =
     * 0.4 x width1 - 0.6 x width2 and top likewise. For a 1000x3000 base and a 48x48 icon, left =
     * 371.2 and top = 1171.2, and the 192 px icon ends at 1363.2, where the second image starts.
     */
    public Bitmap overlayBitmapToCenter(Bitmap bitmap1, Bitmap bitmap2) {
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.play_get);
        int bitmap1Width = bitmap1.getWidth();
        int bitmap1Height = bitmap1.getHeight();

        int bitmap2Width = bitmap2.getWidth();
        int bitmap2Height = bitmap2.getHeight();

         bitmap2 = Bitmap.createScaledBitmap(bitmap2, bitmap2Width * 4, bitmap2Height * 4, false);
        // Its height is 4 x (int)(height2 x 0.3): for a 48 px icon, (int)14.4 = 14, so 56 px.
        bitmap = Bitmap.createScaledBitmap(bitmap, bitmap2Width * 4,(int)(bitmap2Height*0.3)*4 , false);

        Paint alphaPaint = new Paint();
        //Alpha Values from 0 to 255
        alphaPaint.setAlpha(30);

        float marginLeft = (float) (bitmap1Width * 0.4 - bitmap2Width * 0.6);
        float marginTop = (float) (bitmap1Height * 0.4 - bitmap2Height * 0.6);
        // Adds the scaled icon's width to place the second image under it; this equals the icon's
        // height only for a square icon.
        float marginTopB = (marginTop + bitmap2.getWidth());
        // The result keeps bitmap1's size and config, so anything drawn past its edges is cut off.
        Bitmap overlayBitmap = Bitmap.createBitmap(bitmap1Width, bitmap1Height, bitmap1.getConfig());
        Canvas canvas = new Canvas(overlayBitmap);
        canvas.drawBitmap(bitmap1, new Matrix(), null);
        canvas.drawBitmap(bitmap2, marginLeft, marginTop, alphaPaint);
        canvas.drawBitmap(bitmap, marginLeft, marginTopB, alphaPaint);
        return overlayBitmap;
    }
    /**
     * Writes the bitmap as one image into Tachan/<name>_Tachan_<date>.pdf on external storage with
     * the page footer, then shows the popup with the saved path; any exception shows an alert with
     * its message instead.
     */
    private void createPdf(Bitmap bitmap){


        try{
            com.itextpdf.text.Document document = new com.itextpdf.text.Document(PageSize.A4, 2, 2, 2, 2);
            String fileName = "";
            if(flag==1) {
                // "dd-MM-yyy" still prints the full year, because the year is only shortened to
                // two digits when there are exactly two y letters. 5 March 2019 gives
                // "05-03-2019".
                fileName = dataBaseHelper.getPlanSubject(subId) + "_Tachan_" + giveDate("dd-MM-yyy") + ".pdf";
            }
            else {
                fileName = getResources().getStringArray(R.array.standerds)[st] + "_Tachan_" + giveDate("dd-MM-yyy") + ".pdf";
            }
            File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Tachan");
            // When the directory is missing and cannot be made, nothing is written and no message
            // is shown.
            boolean exists= true;
            if (!dir.exists()) {
                exists = dir.mkdirs();
            }
            if(exists){
                File tachanFile = new File(dir, fileName);
                pdfWriter = PdfWriter.getInstance(document, new FileOutputStream(tachanFile));
                PageHeaderFooter event = new PageHeaderFooter();
                pdfWriter.setPageEvent(event);
                document.open();
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // The bitmap is encoded to JPEG at quality 100 in memory, and iText builds its
                // Image from those bytes.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                com.itextpdf.text.Image pic = com.itextpdf.text.Image.getInstance(stream.toByteArray());
                // Scales the image to fill the page width between the margins: A4 is 595 points
                // wide, so with 2-point margins a 1182 px wide image gets (595 - 4) / 1182 x 100 =
                // 50 percent.
                float scaler = ((document.getPageSize().getWidth() -
                        document.leftMargin() - document.rightMargin() - 0) / pic.getWidth())
                        * 100;
                pic.scalePercent(scaler);
                // centre alignment
                pic.setAlignment(1);
                document.setPageSize(pic);
                document.add((Element) pic);
                document.close();
                // The popup text ends with the saved file's absolute path.
                message.setText(getResources().getString(R.string.adDialogSave)+tachanFile.getAbsolutePath());
                showAdDialog(true);

            }

        }catch (Exception e){
            showAlertDialog("Converting image...", "An error has occurred: " + e.getMessage());
        }
    }
    /**
     * Shows the promotion popup so that only its cancel button closes it; its text must be set
     * before the call.
     */
    public void showAdDialog(boolean end){
        main_dialog.setCancelable(false);
        main_dialog.setCanceledOnTouchOutside(false);
        main_dialog.show();
    }

    /**
     * An inner class, not static, so onEndPage can read the app name from the activity's
     * resources; iText calls it at the end of each page of the PDF.
     */
    class PageHeaderFooter extends PdfPageEventHelper {
        // style 2 is italic
        Font ffont = new Font(Font.FontFamily.UNDEFINED, 5, 2);

        @Override
        public void onEndPage(PdfWriter writer, com.itextpdf.text.Document document) {
            // Both texts sit 10 points below the bottom margin line in bold 22-point Times; the
            // page number's right edge is at page width minus 10 (585 on A4), and the name is
            // centred at (right - left) / 2 + left margin, which on A4 with 2-point margins is
            // (593 - 2) / 2 + 2 = 297.5, the middle of the page.
            PdfContentByte cb = writer.getDirectContent();

            // style 1 is bold
            Phrase footer = new Phrase(getResources().getString(R.string.app_name), new Font(Font.FontFamily.TIMES_ROMAN, 22, 1));
            // page number right-aligned
            com.itextpdf.text.pdf.ColumnText.showTextAligned(cb, 2,
                    new Phrase("Page " +document.getPageNumber(), new Font(Font.FontFamily.TIMES_ROMAN, 22, 1)),
                    (document.getPageSize().getWidth() - 10f),
                    document.bottom() - 10, 0);
            // app name centred
            com.itextpdf.text.pdf.ColumnText.showTextAligned(cb, 1,
                    footer,
                    (document.right() - document.left()) / 2 + document.leftMargin(),
                    document.bottom() - 10, 0);

        }
    }
    /**
     * An alert that cannot be cancelled, so only Close dismisses it; createPdf uses it for export
     * errors.
     */
    private void showAlertDialog(String title, String message1){
        android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(
                this);

        // set title dialog
        alertDialogBuilder.setTitle(title);

        // set pesan dari dialog
        alertDialogBuilder
                .setMessage(message1)
                .setCancelable(false)
                .setPositiveButton("Close",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        dialog.cancel();
                    }
                });

        // membuat alert dialog dari builder
        android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder.create();

        // menampilkan alert dialog
        alertDialog.show();
    }

    /**
     * Returns at once: on API 23 and above a missing grant shows the system prompt with request
     * code 2 and returns false, and the answer arrives later in onRequestPermissionsResult.
     */
    public  boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (android.support.v4.app.ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED) {
                Log.v("Text","Permission is granted");
                return true;
            } else {
                Log.v("Text","Permission is revoked");
                android.support.v4.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                return false;
            }
        }
        else { //permission is automatically granted on sdk<23 upon installation
            Log.v("Text","Permission is granted");
            return true;
        }
    }
    //On request permission allow and deny works hare
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        // Codes 1 and 2 give the same toast, and other codes are ignored; an empty grantResults,
        // as when the prompt is interrupted, counts as denied.
        switch (requestCode) {
            case 1:
                if (grantResults.length> 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this,"Permission granted",Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this,"Permission denied",Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                if (grantResults.length> 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this,"Permission granted",Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this,"Permission denied",Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }
    /**
     * Fits the image inside the box and keeps its aspect ratio: a 400x200 image in 300x300 becomes
     * 300x150, and a 200x400 one becomes 150x300. A zero or negative box size returns the image
     * unchanged.
     */
    private static Bitmap resize(Bitmap image, int resizedW, int resizedH) {
        if (resizedH > 0 && resizedW > 0) {
            float factor = (float) image.getWidth() / image.getHeight();
            float target = (float) resizedW / resizedH;
            if (target > factor) {
                /* Target is wider than original. */
                resizedW = (int) (resizedH * factor);
            } else {
                /* Target is higher than original (or identical). */
                resizedH = (int) (resizedW / factor);
            }
            return Bitmap.createScaledBitmap(image, resizedW, resizedH, true);
        } else {
            return image;
        }
    }
}
