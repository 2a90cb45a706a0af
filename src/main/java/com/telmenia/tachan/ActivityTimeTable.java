/*
 * Shows a weekly timetable for one standard in an AdaptiveTableLayout and can turn it into one
 * composed image for sharing or for a PDF file. onCreate reads a stored date into cal, fills
 * planList from JSON cached in SharedPreferences, and starts checkVersionDataFromUrl, whose
 * response re-caches the JSON, replaces planList and calls initAdapter again. The same onCreate
 * loads teacher, suvichar and panchangam from DataBaseHelper and builds the one reusable ad
 * dialog. The share and print menu items run takeScreenShot and exportToPDF, which read that state
 * and stack drawText strips, the captured table and a faint logo overlay with combineBitmap.
 */
package com.telmenia.tachan;

import android.app.Dialog;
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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telmenia.tachan.adapter.SampleLinkedTimeTableAdapter;
import com.telmenia.tachan.ui_extra.GlideImageLoaderNew;
import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Priority;
import com.cleveroad.adaptivetablelayout.AdaptiveTableLayout;
import com.cleveroad.adaptivetablelayout.LinkedAdaptiveTableAdapter;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.Document;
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All screen state lives in fields that onCreate, the network callback and the export methods read
 * and write. The field sp points at a different preferences file depending on which step last
 * assigned it.
 */
public class ActivityTimeTable extends AppCompatActivity {

    private AdaptiveTableLayout mTableLayout;
    private LinkedAdaptiveTableAdapter mTableAdapter;
    /**
     * Filled from R.array.header in onCreate; being public static, it keeps the last loaded values
     * after the activity is gone.
     */
    public static String[] header;
    DataBaseHelper dataBaseHelper;
    Panchangam panchangam;
    /**
     * Set to the stored "sendDate" in onCreate, so giveDate, getDayofYear and dn follow that date
     * rather than the device clock.
     */
    Calendar cal = Calendar.getInstance();
    /**
     * Month plus two-digit day from giveDate("Mdd"); for 2020-03-07 the string "307" gives 307. It
     * is passed to the table adapter.
     */
    int dn;
    String useDate, useDate1;
    Teacher teacher;
    SharedPreferences sp;
    /**
     * Standard index from the intent, default 1. The preferences key and the URL use st + 1, while
     * createPdf indexes R.array.standerds with st itself.
     */
    int st;
    Intent intent;
    String name, table;
    String suvichar;
    Timetable plan;
    CircularProgressBar circularProgressBar;
    /**
     * Read by initAdapter; replaced by the cached rows in onCreate and by the downloaded rows in
     * the network callback.
     */
    List<Timetable> planList = new ArrayList<>();
    String topic;
    /**
     * Empty at start; message is later set to the share or save text just before each showAdDialog
     * call.
     */
    String mess = "";
    Dialog main_dialog, main_dialogDownload, main_dialogAudio;
    TextView message, message1, message2, myaddesc;
    RainbowTextView myadname;
    View DialogView1;
    Button myadinstall;
    ImageView myadimage;
    JcPlayerView player;
    ArrayList<com.example.jean.jcplayer.JcAudio> jcAudios;
    private static String POPUP_CONSTANT = "mPopup";
    private static String POPUP_FORCE_SHOW_ICON = "setForceShowIcon";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tachan);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        intent = getIntent();
        isStoragePermissionGranted();
        name = intent.getStringExtra("title");
        toolbar.setTitle(name);
        setSupportActionBar(toolbar);
        // "date" holds the chosen day as "sendDate"; without it, today's date in yyyy-MM-dd is
        // used.
        sp = getSharedPreferences("date", MODE_PRIVATE);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String currentDateandTime = sdf.format(new Date());
        useDate1 = currentDateandTime;
        useDate = sp.getString("sendDate", useDate1);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // If parsing fails, cal keeps the current time, so every derived date falls back to today.
        try {
            cal.setTime(format.parse(useDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        dn = Integer.parseInt(giveDate("Mdd"));
        table = intent.getStringExtra("table");
        topic = intent.getStringExtra("topic");
        st = intent.getIntExtra("standerd", 1);

        header = getResources().getStringArray(R.array.header);
        dataBaseHelper = new DataBaseHelper(ActivityTimeTable.this);
        sp = getSharedPreferences("timetable", MODE_PRIVATE);
        // The key carries st + 1, so st = 1 reads "tt_2". With nothing cached, the empty string
        // makes JSONObject throw, the empty catch leaves planList empty, and the table waits for
        // the download.
        String tt = sp.getString("tt_" + (st + 1), "");
        List<Timetable> newses = new ArrayList<>();
        try {
            JSONObject main_query = new JSONObject(tt);
            JSONArray jsonArray = main_query.getJSONArray("main");
            Log.e("Time table Json", "" + main_query.toString());

            // Each element of "main" is one row with keys mon to sat. planList points at newses
            // from the first row on, so a row missing a key stops parsing but keeps the rows
            // already added.
            for (int i = 0; i < jsonArray.length(); i++) {
                Log.e("JsonObject", "" + jsonArray.getJSONObject(i).toString());
                Timetable emp = new Timetable(jsonArray.getJSONObject(i).getString("mon"), jsonArray.getJSONObject(i).getString("tue"), jsonArray.getJSONObject(i).getString("wed"), jsonArray.getJSONObject(i).getString("thu"), jsonArray.getJSONObject(i).getString("fri"), "" + jsonArray.getJSONObject(i).getString("sat"));
                newses.add(emp);
                planList = newses;
            }
        } catch (Exception e) {
        }
        sp = getSharedPreferences("date", MODE_PRIVATE);
        // Runs asynchronously; its response can arrive after onCreate returns and rebuild the
        // table with fresh data.
        checkVersionDataFromUrl(st);
        try {
            // With no teacher row, schoolflag becomes 1 and both exports leave out the school and
            // name lines.
            teacher = dataBaseHelper.getTeacherMain();
            if (teacher == null) {
                schoolflag = 1;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        mTableLayout = (AdaptiveTableLayout) findViewById(R.id.tableLayout);
        try {
            // The entry is chosen by the day of year of cal, 1 to 366.
            suvichar = dataBaseHelper.getSuvichar(getDayofYear());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        LayoutInflater ly = LayoutInflater.from(ActivityTimeTable.this);
        View alertLayout = ly.inflate(R.layout.ad_dialog, null);
        // Built once and reused by showAdDialog for both the share and the PDF messages.
        main_dialog = new Dialog(ActivityTimeTable.this, R.style.CustomAlertDialog);
        main_dialog.setContentView(alertLayout);
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(main_dialog.getWindow().getAttributes());
        main_dialog.getWindow().setAttributes(params);
        LinearLayout customeAD = (LinearLayout) alertLayout.findViewById(R.id.ADS);
        message = (TextView) alertLayout.findViewById(R.id.mes);
        myadname = (RainbowTextView) alertLayout.findViewById(R.id.adname);
        myaddesc = (TextView) alertLayout.findViewById(R.id.addesc);
        myadimage = (ImageView) alertLayout.findViewById(R.id.adimage);
        circularProgressBar = (CircularProgressBar) alertLayout.findViewById(R.id.progressBar);
        myadinstall = (Button) alertLayout.findViewById(R.id.install);
        sp = getSharedPreferences("myad", MODE_PRIVATE);
        String nm = sp.getString("appname", "");
        String desc = sp.getString("appdesc", "");
        final String url = sp.getString("appurl", "");
        String image = sp.getString("appimg", "");
        // The promoted-app block is hidden when no app name is stored or when the package stored
        // under "appurl" is already installed.
        if ("".equals(nm)) {
            customeAD.setVisibility(View.GONE);
        } else {
            boolean installed = isPackageInstalled(url, getPackageManager());
            if (installed) {
                customeAD.setVisibility(View.GONE);
            } else {
                RequestOptions options = new RequestOptions().placeholder(R.drawable.placeholder)
                        .error(R.drawable.placeholder)
                        .priority(Priority.HIGH);
                new GlideImageLoaderNew(myadimage, circularProgressBar).loadSimpleProgress(image, options);
                myaddesc.setText(desc);
                myadname.setText(nm);
                myadinstall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // The market scheme opens a store app; if no activity handles it,
                            // ActivityNotFoundException switches to the web address.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + url)));
                        } catch (android.content.ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + url)));
                        }
                    }
                });
            }
        }
        message.setText(mess);
        Button btn_cancel = (Button) alertLayout.findViewById(R.id.cancel_btn);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                main_dialog.dismiss();
            }
        });
        // The banner is made visible only from onAdLoaded, and the request asks for content rated
        // G through the AdMob extras bundle.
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
        try {
            // Years 2019 and 2020 have their own lookup methods and every other year uses
            // getDateDatails. Any exception leaves panchangam null, and both exports read it.
            String currentYear = giveDate("yyyy");
            if (currentYear.equals("2019")) {
                panchangam = dataBaseHelper.getDateDatails2019(giveDate("yyyy-MM-dd"));
            } else if (currentYear.equals("2020")) {
                panchangam = dataBaseHelper.getDateDatails2020(giveDate("yyyy-MM-dd"));
            } else {
                panchangam = dataBaseHelper.getDateDatails(giveDate("yyyy-MM-dd"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without cached rows the adapter is left unset, so the menu exports return early until
        // the download calls initAdapter.
        if (planList.size() > 0) {
            initAdapter();
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for an absent package. A null name counts as
     * installed, which hides the promotion.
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
     * Creates a new RequestQueue with a 1 MB disk cache on every call and sends one GET. On
     * success it stores the raw JSON under the same key onCreate reads, parses the rows into a
     * fresh list, replaces planList and rebuilds the adapter. Errors are ignored, so the cached
     * table stays.
     */
    public void checkVersionDataFromUrl(int stand_Position) {
        // The +1 keeps the URL and the preferences key in step with onCreate: st = 1 requests
        // stand=2 and writes "tt_2".
        final int stand_pos = stand_Position + 1;
        String urlDownloadUrl = "http://timetable.example/tachan/timetable.php?stand=" + stand_pos;
        Log.e("Time table Json", "" + urlDownloadUrl);
        com.android.volley.toolbox.DiskBasedCache cache = new com.android.volley.toolbox.DiskBasedCache(getCacheDir(), 1024 * 1024);
        com.android.volley.toolbox.BasicNetwork network = new com.android.volley.toolbox.BasicNetwork(new com.android.volley.toolbox.HurlStack());
        final List<Timetable> newses = new ArrayList<>();
        final RequestQueue mRequestQueue = new RequestQueue(cache, network);
        mRequestQueue.start();
        // Method 0 is Volley's Request.Method.GET, and a null body sends no JSON.
        JsonObjectRequest timetableRequest = new JsonObjectRequest(0, urlDownloadUrl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("Time table Json", "" + response.toString());
                // The response is stored before parsing, so even JSON that later fails to parse
                // replaces the cache. commit writes synchronously.
                sp = getSharedPreferences("timetable", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("tt_" + stand_pos, response.toString());
                editor.commit();
                try {
                    JSONArray jsonArray = response.getJSONArray("main");
                    Log.e("Time table Json", "" + response.toString());

                    for (int i = 0; i < jsonArray.length(); i++) {
                        Log.e("JsonObject", "" + jsonArray.getJSONObject(i).toString());
                        Timetable emp = new Timetable(jsonArray.getJSONObject(i).getString("mon"), jsonArray.getJSONObject(i).getString("tue"), jsonArray.getJSONObject(i).getString("wed"), jsonArray.getJSONObject(i).getString("thu"), jsonArray.getJSONObject(i).getString("fri"), "" + jsonArray.getJSONObject(i).getString("sat"));
                        newses.add(emp);
                    }
                    // Unlike onCreate, planList changes only after the whole array parsed; a
                    // JSONException leaves the previous list and adapter in place.
                    planList = newses;
                    initAdapter();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        mRequestQueue.add(timetableRequest);
    }

    /**
     * Reads cal, not today, so the suvichar lookup follows the stored date; the result ranges from
     * 1 to 366.
     */
    public int getDayofYear() {
        return cal.get(Calendar.DAY_OF_YEAR);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_tachan, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * 0 by default; onCreate sets 1 when getTeacherMain returns null, and the exports then skip
     * teacher details.
     */
    int schoolflag = 0;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Share composes and shares an image; print composes the same image into a PDF.
        int id = item.getItemId();
        if (id == R.id.action_share) {
            takeScreenShot();
            return true;
        }
        if (id == R.id.action_print) {
            exportToPDF();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Formats cal with the given pattern in the default locale; "yyyy-MM-dd" gives "2020-03-07"
     * for that date.
     */
    public String giveDate(String myForm) {
        SimpleDateFormat sdf = new SimpleDateFormat(myForm);
        String currentDateandTime = sdf.format(cal.getTime());
        return currentDateandTime;
    }

    /**
     * Creates a new adapter from the current planList, dn and topic each time and replaces the
     * previous one. onCreate and the network callback both call it. All four click callbacks are
     * empty, so taps on cells and headers do nothing.
     */
    private void initAdapter() {
        mTableAdapter = new SampleLinkedTimeTableAdapter(this, planList, dn, topic);
        mTableAdapter.setOnItemClickListener(new com.cleveroad.adaptivetablelayout.OnItemClickListener() {
            @Override
            public void onItemClick(int rowPosition, int columnPosition) {

            }

            @Override
            public void onRowHeaderClick(int rowPosition) {
            }

            @Override
            public void onColumnHeaderClick(int columnPosition) {
            }

            @Override
            public void onLeftTopHeaderClick() {
            }
        });
        mTableLayout.setAdapter(mTableAdapter);
    }

    /**
     * Does nothing until initAdapter has built mTableAdapter. It also needs panchangam, and
     * teacher too while schoolflag is 0.
     */
    private void takeScreenShot() {
        if (mTableAdapter == null)
            return;
        int totalHeight = 0;
        int totalWidth = 0;
        // Both loops run from 1 up to and including the count; six rows of 120 px give totalHeight
        // 720.
        int rowSized = mTableAdapter.getRowCount();
        int columnSized = mTableAdapter.getColumnCount();
        for (int i = 1; i <= rowSized; i++) {
            totalHeight += mTableAdapter.getRowHeight(i);
        }
        for (int i = 1; i <= columnSized; i++) {
            totalWidth += mTableAdapter.getColumnWidth(i);
        }
        mTableLayout.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The table is laid out at the summed size and captured into a bitmap of the same size.
        mTableLayout.layout(0, 0, totalWidth, totalHeight);
        // The date strip is split into three equal cells; totalWidth 1000 gives widh 333, so the
        // strip is 999 px wide and fits under the 1000 px title.
        int widh = totalWidth / 3;
        Bitmap dt = drawText(getResources().getString(R.string.di) + panchangam.getDate(), widh, getResources().getColor(R.color.charcoal), 60, 1);
        Bitmap dt1 = drawText(getResources().getString(R.string.wa) + panchangam.getDay(), widh, getResources().getColor(R.color.charcoal), 60, 1);
        Bitmap dr = drawText(getResources().getString(R.string.todattachan), widh, getResources().getColor(R.color.charcoal), 60, 1);
        // Order left to right: date text, the todattachan text, then the day text.
        Bitmap datestring = combineBitmapHo(dt, dr, dt1);
        Bitmap datestr = drawText(getResources().getString(R.string.app_name) + "-" + getResources().getString(R.string.timetable), totalWidth, getResources().getColor(R.color.charcoal), 60, 1);
        // The school and name lines are added only when school, first name and last name are all
        // non-empty; the gender value is placed before the name.
        if (schoolflag == 0) {
            if (!TextUtils.isEmpty(teacher.getSchool()) && (!TextUtils.isEmpty(teacher.getFirstname()) && !TextUtils.isEmpty(teacher.getLastname()))) {
                Bitmap sch = drawText(teacher.getSchool(), totalWidth, getResources().getColor(R.color.charcoal), 50, 1);
                Bitmap name = drawText(teacher.getGender() + " " + teacher.getFirstname() + " " + teacher.getLastname(), totalWidth, getResources().getColor(R.color.charcoal), 50, 1);
                Bitmap bdr = combineBitmap(sch, name);
                datestr = combineBitmap(datestr, bdr);
            }
        }
        // drawText ignores its last argument, so this strip is centred like the others.
        Bitmap suvi = drawText(getResources().getString(R.string.suvi) + suvichar, totalWidth, getResources().getColor(R.color.charcoal), 50, 2);
        // The stack from top to bottom is title (with teacher lines), date strip, suvichar, table
        // image and the ownsir line. Each combine keeps the width of the upper bitmap.
        Bitmap bmpsugam = combineBitmap(datestr, datestring);
        bmpsugam = combineBitmap(bmpsugam, suvi);
        Bitmap bmpth = getBitmapFromView(mTableLayout, totalHeight, totalWidth);
        bmpsugam = combineBitmap(bmpsugam, bmpth);
        Bitmap prey = drawText(getResources().getString(R.string.ownsir), totalWidth, getResources().getColor(R.color.charcoal), 50, 2);
        bmpsugam = combineBitmap(bmpsugam, prey);
        Canvas cn = new Canvas(bmpsugam);
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        // overlayBitmapToCenter returns a new bitmap; cn still draws on the bitmap from before the
        // overlay.
        bmpsugam = overlayBitmapToCenter(bmpsugam, logo);
        cn.save();
        message.setText(getResources().getString(R.string.adDialogShare));
        // The dialog shows before the gallery write and the chooser start.
        showAdDialog(true);
        mTableLayout.setDrawingCacheEnabled(false);
        String bitmapPath = MediaStore.Images.Media.insertImage(getContentResolver(), bmpsugam, "MyTableOutput", null);
        Uri bitmapUri = null;
        try {
            bitmapUri = Uri.parse(bitmapPath);
        } catch (Exception e) {
            // insertImage gave null: the gallery write failed and nothing is shared.
            e.printStackTrace();
            return;
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/png");
        shareIntent.putExtra(Intent.EXTRA_STREAM, bitmapUri);
        // The shared text holds the appMarathi1 string and a link on its own line after a leading
        // newline.
        shareIntent.putExtra(Intent.EXTRA_TEXT, "\n" + getResources().getString(R.string.appMarathi1) + "\n https://link.example/app");
        startActivity(Intent.createChooser(shareIntent, "Share image using"));
        FileOutputStream fOutputStream;
        String folder_main = "Folder";
        // A second JPEG copy goes to "Folder" under external storage. That folder isn't created
        // here, so a missing folder ends in FileNotFoundException, which is caught. On success the
        // image is added to the gallery a second time as "Screen".
        File f = new File(Environment.getExternalStorageDirectory() + "/" + folder_main + "/", "report.jpg");
        try {
            fOutputStream = new FileOutputStream(f);
            bmpsugam.compress(Bitmap.CompressFormat.JPEG, 100, fOutputStream);
            fOutputStream.flush();
            fOutputStream.close();
            MediaStore.Images.Media.insertImage(ActivityTimeTable.this.getContentResolver(), bmpsugam, "Screen", "screen");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same composed bitmap as takeScreenShot and hands it to createPdf instead of
     * sharing it. Like takeScreenShot, it does nothing before the table has an adapter.
     */
    private void exportToPDF() {
        if (mTableAdapter == null)
            return;
        // Sizing and composition repeat takeScreenShot step for step, so a layout change made to
        // one method must also be made to the other.
        int totalHeight = 0;
        int totalWidth = 0;
        int rowSized = mTableAdapter.getRowCount();
        int columnSized = mTableAdapter.getColumnCount();
        for (int i = 1; i <= rowSized; i++) {
            totalHeight += mTableAdapter.getRowHeight(i);
        }
        for (int i = 1; i <= columnSized; i++) {
            totalWidth += mTableAdapter.getColumnWidth(i);
        }
        mTableLayout.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        mTableLayout.layout(0, 0, totalWidth, totalHeight);
        int widh = totalWidth / 3;
        Bitmap dt = drawText(getResources().getString(R.string.di) + panchangam.getDate(), widh, getResources().getColor(R.color.charcoal), 60, 1);
        Bitmap dt1 = drawText(getResources().getString(R.string.wa) + panchangam.getDay(), widh, getResources().getColor(R.color.charcoal), 60, 1);
        Bitmap dr = drawText(getResources().getString(R.string.todattachan), widh, getResources().getColor(R.color.charcoal), 60, 1);
        Bitmap datestring = combineBitmapHo(dt, dr, dt1);
        Bitmap datestr = drawText(getResources().getString(R.string.app_name) + "-" + getResources().getString(R.string.timetable), totalWidth, getResources().getColor(R.color.charcoal), 60, 1);
        if (schoolflag == 0) {
            if (!TextUtils.isEmpty(teacher.getSchool()) && (!TextUtils.isEmpty(teacher.getFirstname()) && !TextUtils.isEmpty(teacher.getLastname()))) {
                Bitmap sch = drawText(teacher.getSchool(), totalWidth, getResources().getColor(R.color.charcoal), 50, 1);
                Bitmap name = drawText(teacher.getGender() + " " + teacher.getFirstname() + " " + teacher.getLastname(), totalWidth, getResources().getColor(R.color.charcoal), 50, 1);
                Bitmap bdr = combineBitmap(sch, name);
                datestr = combineBitmap(datestr, bdr);
            }
        }
        Bitmap suvi = drawText(getResources().getString(R.string.suvi) + suvichar, totalWidth, getResources().getColor(R.color.charcoal), 50, 2);
        Bitmap bmpsugam = combineBitmap(datestr, datestring);
        bmpsugam = combineBitmap(bmpsugam, suvi);
        Bitmap bmpth = getBitmapFromView(mTableLayout, totalHeight, totalWidth);
        bmpsugam = combineBitmap(bmpsugam, bmpth);
        Bitmap prey = drawText(getResources().getString(R.string.ownsir), totalWidth, getResources().getColor(R.color.charcoal), 50, 2);
        bmpsugam = combineBitmap(bmpsugam, prey);
        Canvas cn = new Canvas(bmpsugam);
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        bmpsugam = overlayBitmapToCenter(bmpsugam, logo);
        cn.save();
        // createPdf writes the file and shows the dialog with the saved path, or an alert on
        // error.
        createPdf(bmpsugam);
    }

    /**
     * Takes height before width, while createBitmap takes width first. The view's background
     * drawable is painted first, or white when it has none, then the view draws over it.
     */
    public Bitmap getBitmapFromView(View view, int outputHeight, int outputWidth) {
        Bitmap returnedBitmap = Bitmap.createBitmap(outputWidth, outputHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Puts the three bitmaps side by side in slots as wide as the first one; three 333x80 inputs
     * give 999x80. Height comes from the first bitmap only, so a taller second or third is
     * clipped. A null third returns null, and any other exception, such as a null first bitmap,
     * also returns null.
     */
    public static Bitmap combineBitmapHo(Bitmap background, Bitmap foreground, Bitmap bitmap) {
        if (bitmap == null)
            return null;
        try {
            int bgWidth = background.getWidth();
            int bgHeight = background.getHeight();
            int fgWidth = bitmap.getWidth();
            int fgHeight = bitmap.getHeight();
            Bitmap newBitmap = Bitmap.createBitmap(bgWidth * 3, bgHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(newBitmap);
            canvas.drawBitmap(background, 0, 0, null);
            canvas.drawBitmap(foreground, bgWidth, 0, null);
            canvas.drawBitmap(bitmap, bgWidth * 2, 0, null);
            canvas.save();
            canvas.restore();
            return newBitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Stacks foreground under background; 1000x80 over 1000x720 gives 1000x800. Width comes from
     * background, so a wider foreground is clipped. A null result fed back in as background raises
     * an exception that also returns null, so one failed piece turns the rest of the stack into
     * null.
     */
    public static Bitmap combineBitmap(Bitmap background, Bitmap foreground) {
        if (foreground == null)
            return null;
        try {
            int bgWidth = background.getWidth();
            int bgHeight = background.getHeight();
            int fgWidth = foreground.getWidth();
            int fgHeight = foreground.getHeight();
            Bitmap newBitmap = Bitmap.createBitmap(bgWidth, bgHeight + fgHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(newBitmap);
            canvas.drawBitmap(background, 0, 0, null);
            canvas.drawBitmap(foreground, 0, bgHeight, null);
            canvas.save();
            canvas.restore();
            return newBitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Wraps text in a centred StaticLayout of the given width and sizes the bitmap to the wrapped
     * height, so long text grows taller rather than wider. The fill uses backGround and the text
     * is always white. The gravity argument is not read.
     */
    public Bitmap drawText(String text, int width, int backGround, int TextSize, int gravity) {
        Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(TextSize);
        StaticLayout mTextLayout = new StaticLayout(text, textPaint, width,
                alignment, 1.0f, 0.0f, false);
        Bitmap b = Bitmap.createBitmap(width, mTextLayout.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvasTemp = new Canvas(b);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backGround);
        canvasTemp.drawPaint(paint);
        canvasTemp.save();
        float x1 = 0, y1 = 0;
        canvasTemp.translate(x1, y1);
        mTextLayout.draw(canvasTemp);
        canvasTemp.restore();
        return b;
    }

    /**
     * Draws bitmap2 scaled 4x and the play_get image under it at alpha 30 of 255, about 12%
     * opacity, over a copy of bitmap1. Positions use the unscaled size: for a 1000x1500 base and a
     * 48x48 icon, start is 400 - 28.8 = 371.2 and top is 600 - 28.8 = 571.2. The scaled icon is
     * 192x192, play_get becomes 192 by 4 * 14 = 56, and bottom is 192 + 571.2 = 763.2, using the
     * scaled width as a vertical offset.
     */
    public Bitmap overlayBitmapToCenter(Bitmap bitmap1, Bitmap bitmap2) {
        int alpha = 30;
        Bitmap logo = BitmapFactory.decodeResource(this.getResources(), R.drawable.play_get);
        int bitmap1Width = bitmap1.getWidth();
        int bitmap1Height = bitmap1.getHeight();
        int bitmap2Width = bitmap2.getWidth();
        int bitmap2Height = bitmap2.getHeight();
        bitmap2 = Bitmap.createScaledBitmap(bitmap2, bitmap2Width * 4, bitmap2Height * 4, false);
        logo = Bitmap.createScaledBitmap(logo, bitmap2Width * 4, ((int) (bitmap2Height * 0.3)) * 4, false);
        Paint p1 = new Paint();
        p1.setAlpha(alpha);
        float start = (float) (0.4 * bitmap1Width - bitmap2Width * 0.6);
        float top = (float) (0.4 * bitmap1Height - bitmap2Height * 0.6);
        float bottom = (float) bitmap2.getWidth() + top;
        Bitmap overlay = Bitmap.createBitmap(bitmap1Width, bitmap1Height, bitmap1.getConfig());
        Canvas canvas = new Canvas(overlay);
        canvas.drawBitmap(bitmap1, new Matrix(), null);
        canvas.drawBitmap(bitmap2, start, top, p1);
        canvas.drawBitmap(logo, start, bottom, p1);
        return overlay;
    }

    private void createPdf(Bitmap bitmapFile) {
        try {
            // A4 with 2 pt margins on every side, which leaves the content width used for scaling
            // below.
            Document document = new Document(PageSize.A4, 2.0f, 2.0f, 2.0f, 2.0f);
            String tachanString = getResources().getStringArray(R.array.standerds)[st];
            // The name uses the label at index st of R.array.standerds and the date from cal; the
            // three-letter year pattern still prints the full year.
            String fName = tachanString + "_TimeTable_" + giveDate("dd-MM-yyy") + ".pdf";
            File tachanDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Tachan");
            boolean success = true;
            // If mkdirs fails, nothing is written and no dialog appears.
            if (!tachanDir.exists()) {
                success = tachanDir.mkdirs();
            }
            if (success) {
                File file = new File(tachanDir, fName);
                FileOutputStream fOut = new FileOutputStream(file);
                PdfWriter.getInstance(document, fOut);
                document.open();
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // The image is embedded as a JPEG at quality 100.
                bitmapFile.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                com.itextpdf.text.Image image = com.itextpdf.text.Image.getInstance(stream.toByteArray());
                float documentWidth = document.getPageSize().getWidth() - document.leftMargin() - document.rightMargin() - 0.0f;
                // The scale percentage is documentWidth divided by image.getWidth(), times 100. For
                // example, 591 and 1200 give 49.25.
                image.scalePercent((documentWidth / image.getWidth()) * 100.0f);
                // In iText, alignment 1 is Element.ALIGN_CENTER.
                image.setAlignment(1);
                document.setPageSize(image);
                document.add((com.itextpdf.text.Element) image);
                document.close();
                message.setText(getResources().getString(R.string.adDialogSave) + file.getAbsolutePath());
                showAdDialog(true);
            }
        } catch (Exception e) {
            // Any exception, including a failure opening the file, ends here and shows its message
            // in a closable alert.
            showAlertDialog("Converting image...", "An error has occurred: " + e.getMessage());
        }
    }

    /**
     * The flag is not read. The dialog ignores back presses and outside touches, so only
     * cancel_btn closes it.
     */
    public void showAdDialog(boolean flag) {
        main_dialog.setCancelable(false);
        main_dialog.setCanceledOnTouchOutside(false);
        main_dialog.show();
    }

    /**
     * Shows a non-cancelable alert whose Close button dismisses it.
     */
    private void showAlertDialog(String title, String message) {
        android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(ActivityTimeTable.this);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message).setCancelable(false).setPositiveButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    //--------------------------------------------------Permission Require-----------------------------------------------------------------------------------
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (android.support.v4.app.ActivityCompat.checkSelfPermission(ActivityTimeTable.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("Text", "Permission is granted");
                return true;
            } else {
                Log.v("Text", "Permission is revoked");
                android.support.v4.app.ActivityCompat.requestPermissions(ActivityTimeTable.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("Text", "Permission is granted");
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    Toast.makeText(this, "Permission granted", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    Toast.makeText(this, "Permission granted", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
