/*
 * Runs the launch screen: it loads a greeting image whose address is stored in preferences, starts
 * the text and logo animations, and then opens MainActivityNew. On the first launch an AsyncTask
 * copies bundled JSON assets into five database tables; only when it ends does it store the done
 * flag and start the timer. Later launches start the timer straight away. The Handler adds to a
 * shared progress counter on each step until the counter passes 100, then moves on. A separate
 * method asks a server for a newer version code and shows an update dialog.
 */
package com.telmenia.tachan;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telmenia.tachan.ui_extra.GlideImageLoaderNew;
import com.telmenia.tachan.webservices.ConnectionDetector;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Priority;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreen extends AppCompatActivity {
    static int stop;
    /**
     * Built with this activity as its context; the import task opens writable databases through
     * it.
     */
    DataBaseHelper dataBaseHelper = new DataBaseHelper(this);
    ImageView imageView;
    Animation animright;
    Animation animleft;
    TextView textView;
    TextView textView1;
    ImageView imageView1;
    String imageurl;
    int cDay;
    int rDay;
    int day;
    ConnectionDetector cd;
    /**
     * Installed version number that the server's code is compared with; only a larger server code
     * shows the update dialog.
     */
    static final int curVersion=2;
    /**
     * Points to the "mainimage" preferences while the image address is read, then to "version" for
     * the first-run flag and the saved update day.
     */
    SharedPreferences sp;
    String upMessage="";
    /**
     * Advanced by 5 on every handler message and never reset, so it keeps counting across all
     * messages this activity receives.
     */
    private int progress;
    /**
     * Holds the server's version code. It keeps its last value, 0 at first, when the response has
     * no readable Vcode, and 0 counts as no update.
     */
    int versionCode;
    private static final int one=1;
    private int progress1;
    private int limit1;



    /**
     * Formats the current time in the default locale. For example, pattern "d" gives the day of
     * the month without padding, such as "7".
     */
    public String giveDate(String pattern) {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        String currentDate = sdf.format(c.getTime());
        return currentDate;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        imageView = (ImageView) findViewById(R.id.splash);

        imageView1 = (ImageView) findViewById(R.id.wish);
        textView = (TextView) findViewById(R.id.textView);
        textView1 = (TextView) findViewById(R.id.textView1);
        sp = getSharedPreferences("mainimage", MODE_PRIVATE);
        // Falls back to a built-in address when nothing is stored under "image".
        imageurl = sp.getString("image", "http://images.example/wish.png");

        imageView1.setVisibility(View.VISIBLE);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions = requestOptions.placeholder(R.drawable.placeholder);
        requestOptions = requestOptions.error(R.drawable.placeholder);
        requestOptions = requestOptions.priority(Priority.HIGH);
        GlideImageLoaderNew imageLoader = new GlideImageLoaderNew(imageView1);
        // Glide loads the image asynchronously at high priority and shows the placeholder while
        // loading and on error, so onCreate does not wait for it.
        imageLoader.loadSimpleProgress(imageurl, requestOptions);




        Animation text_in = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        Animation text_up = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        // Passing true makes the set's accelerate interpolator apply to the fade-in added to it.
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator(new AccelerateInterpolator());
        set.addAnimation(text_in);
        imageView.startAnimation(set);


        animright = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.side_up);
        textView.startAnimation(animright);



        animleft = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.side_left);
        textView1.startAnimation(animleft);





        // Reassigning sp here sends the first-run flag, and the later writes by the import and the
        // update check, to the "version" file.
        sp = getSharedPreferences("version", MODE_PRIVATE);
        int first = sp.getInt("first", 0);


        // 9 marks that the bundled data was already imported
        if (first == 9) {
            // The first timer message comes after one second; with the handler's 100 ms steps the
            // main screen opens about three seconds after this call.
            handler.sendEmptyMessageDelayed(one, 1000);
        }
        else {
           // The import runs in the background and starts the timer when it ends, so the next
           // screen opens only after every row is written.
           new InsertData().execute();
        }

    }

    /**
     * True only when an active network exists and reports itself connected; a null active network
     * counts as offline.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Builds its own queue from a 1 MiB disk cache in the cache folder and an
     * HttpURLConnection-based network stack. The queue is started before the GET request (method
     * 0) is added.
     */
    public void checkVersionDataFromUrl() {
        DiskBasedCache cache = new DiskBasedCache(getCacheDir(), 1024 * 1024);
        com.android.volley.toolbox.BasicNetwork network = new com.android.volley.toolbox.BasicNetwork(new com.android.volley.toolbox.HurlStack());
        RequestQueue requestQueue = new RequestQueue(cache, network);
        requestQueue.start();
        JsonObjectRequest request = new JsonObjectRequest(0, "http://updates.example/update/check.php", null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                // Reading stops at the first missing or mistyped field. Fields not yet read keep
                // their earlier values, so with no earlier code the check falls through to the
                // main screen.
                try {
                    versionCode = response.getInt("Vcode");
                    upMessage = response.getString("Vname");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try{
                    // Only a strictly greater code prompts the user; an equal or lower code opens
                    // the main screen directly. In the update case the day of the month is saved
                    // under "code", for example 14 on the 14th.
                    if (versionCode > curVersion) {
                        createAndShowAlertDialog(upMessage);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putInt("code",  Integer.parseInt(giveDate("d")));
                        editor.commit();

                    } else {
                        Intent intent = new Intent(SplashScreen.this, MainActivityNew.class);
                        startActivity(intent);
                    }

                }
                catch (Exception e)
                {
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


            }
        });
        requestQueue.add(request);

    }

    /**
     * Uses the server's message as the dialog title. Yes opens the store listing through the
     * market scheme and falls back to the web listing when no app handles that scheme. Cancel
     * closes the dialog and opens the main screen.
     */
    private void createAndShowAlertDialog(String message) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle(message);
        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                final String appPackageName = getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                Intent intent = new Intent(SplashScreen.this, MainActivityNew.class);
                startActivity(intent);
            }
        });
        builder.create().show();
    }


    /**
     * Reads a whole asset into a String: the buffer is sized from available(), filled by one read,
     * then decoded as UTF-8. Returns null when the asset cannot be opened or read.
     */
    public String loadJSONFromAsset(String filename) {
        String json = null;
        try {
            InputStream is = getAssets().open(filename);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }


    /**
     * Splash timer, created on the main thread, so its messages run there. Each message adds 5 to
     * progress, and a timer message is posted again after 100 ms while progress is at most 100.
     * Starting from 0, messages 1 to 20 post again and the 21st (progress 105) opens
     * MainActivityNew and finishes this activity, about 1 s + 20 × 100 ms = 3 s after the first
     * post.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            progress += 5;

            if (msg.what == one) {
                if (progress <= 100) {
                    sendEmptyMessageDelayed(one, 100);
                } else {
                    Intent intent = new Intent(SplashScreen.this, MainActivityNew.class);
                    startActivity(intent);
                    finish();
                }
            }

        }

    };






    // Imports the bundled JSON assets into the local database
    class InsertData extends AsyncTask<String, String, String>
    {
        protected void onPreExecute()
        {
            super.onPreExecute();
        }

        /**
         * Ends a block that failed. A failure before the block opens the database leaves it null,
         * or closed by the block before. Otherwise the transaction is still marked successful, so
         * rows inserted before the failure are committed.
         */
        private void endImport(SQLiteDatabase sqLiteDatabase)
        {
            if (sqLiteDatabase != null && sqLiteDatabase.isOpen())
            {
                sqLiteDatabase.setTransactionSuccessful();
                sqLiteDatabase.endTransaction();
                sqLiteDatabase.close();
            }
        }

        /**
         * Runs five independent blocks. Each reads one asset, parses its array and inserts every
         * element into one table inside its own transaction, reusing one compiled statement. The
         * database is opened at the start of each block and closed at its end. A failure in one
         * block is handled by endImport and the next block still runs. Returns null, which
         * onPostExecute ignores.
         */
        protected String doInBackground(String... params)
        {
            SQLiteDatabase sqLiteDatabase = null;
            try
            {
                // The id is parsed from a string, so a non-numeric id throws NumberFormatException
                // and lands in the generic catch.
                JSONObject jsonData = new JSONObject(loadJSONFromAsset("panchang2019.json"));
                JSONArray jsonArray = jsonData.getJSONArray("main");
                sqLiteDatabase = dataBaseHelper.getWritableDatabase();
                String sql = "INSERT INTO panchang2019 VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
                SQLiteStatement statement = sqLiteDatabase.compileStatement(sql);
                // One transaction per table makes the rows commit together instead of one commit
                // per insert.
                sqLiteDatabase.beginTransaction();
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    // Resets the reused statement so that no value from the previous row carries
                    // over.
                    statement.clearBindings();
                    statement.bindLong(1, Integer.parseInt(jsonArray.getJSONObject(i).getString("id")));
                    statement.bindString(2, jsonArray.getJSONObject(i).getString("date"));
                    statement.bindString(3, jsonArray.getJSONObject(i).getString("date1"));
                    statement.bindString(4, jsonArray.getJSONObject(i).getString("day"));
                    statement.bindString(5, jsonArray.getJSONObject(i).getString("marathi_months"));
                    statement.bindString(6, jsonArray.getJSONObject(i).getString("tithi"));
                    statement.bindString(7, jsonArray.getJSONObject(i).getString("nakshatra"));
                    statement.bindString(8, jsonArray.getJSONObject(i).getString("yoga"));
                    statement.bindString(9, jsonArray.getJSONObject(i).getString("karan"));
                    statement.bindString(10, jsonArray.getJSONObject(i).getString("moonrashi"));
                    statement.bindString(11, jsonArray.getJSONObject(i).getString("sunrise"));
                    statement.bindString(12, jsonArray.getJSONObject(i).getString("sunset"));
                    statement.bindString(13, jsonArray.getJSONObject(i).getString("bharatiya_saur_date"));
                    statement.bindString(14, jsonArray.getJSONObject(i).getString("month"));
                    // The 2019 asset names the last field festival1 and the 2020 asset names it
                    // festival; both fill the fifteenth column.
                    statement.bindString(15, jsonArray.getJSONObject(i).getString("festival1"));
                    statement.execute();
                }
                sqLiteDatabase.setTransactionSuccessful();
                sqLiteDatabase.endTransaction();
                sqLiteDatabase.close();
            }
            catch (JSONException e)
            {
                e.printStackTrace();
                Log.e("Sql Error", e.toString());
                endImport(sqLiteDatabase);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                endImport(sqLiteDatabase);
            }
            try
            {
                // Same layout as the 2019 block; only the asset, the table and the festival key
                // differ.
                JSONObject jsonData = new JSONObject(loadJSONFromAsset("panchang2020.json"));
                JSONArray jsonArray = jsonData.getJSONArray("main");
                sqLiteDatabase = dataBaseHelper.getWritableDatabase();
                String sql = "INSERT INTO panchang2020 VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
                SQLiteStatement statement = sqLiteDatabase.compileStatement(sql);
                sqLiteDatabase.beginTransaction();
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    statement.clearBindings();
                    statement.bindLong(1, Integer.parseInt(jsonArray.getJSONObject(i).getString("id")));
                    statement.bindString(2, jsonArray.getJSONObject(i).getString("date"));
                    statement.bindString(3, jsonArray.getJSONObject(i).getString("date1"));
                    statement.bindString(4, jsonArray.getJSONObject(i).getString("day"));
                    statement.bindString(5, jsonArray.getJSONObject(i).getString("marathi_months"));
                    statement.bindString(6, jsonArray.getJSONObject(i).getString("tithi"));
                    statement.bindString(7, jsonArray.getJSONObject(i).getString("nakshatra"));
                    statement.bindString(8, jsonArray.getJSONObject(i).getString("yoga"));
                    statement.bindString(9, jsonArray.getJSONObject(i).getString("karan"));
                    statement.bindString(10, jsonArray.getJSONObject(i).getString("moonrashi"));
                    statement.bindString(11, jsonArray.getJSONObject(i).getString("sunrise"));
                    statement.bindString(12, jsonArray.getJSONObject(i).getString("sunset"));
                    statement.bindString(13, jsonArray.getJSONObject(i).getString("bharatiya_saur_date"));
                    statement.bindString(14, jsonArray.getJSONObject(i).getString("month"));
                    statement.bindString(15, jsonArray.getJSONObject(i).getString("festival"));
                    statement.execute();
                }
                sqLiteDatabase.setTransactionSuccessful();
                sqLiteDatabase.endTransaction();
                sqLiteDatabase.close();
            }
            catch (JSONException e)
            {
                e.printStackTrace();
                Log.e("Sql Error", e.toString());
                endImport(sqLiteDatabase);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                endImport(sqLiteDatabase);
            }

            try
            {
                // DINVISHESH rows have six columns, and both id and date are parsed as integers.
                JSONObject jsonData = new JSONObject(loadJSONFromAsset("DINVISHESH.json"));
                JSONArray jsonArray = jsonData.getJSONArray("main");
                sqLiteDatabase = dataBaseHelper.getWritableDatabase();
                String sql = "INSERT INTO DINVISHESH VALUES (?,?,?,?,?,?);";
                SQLiteStatement statement = sqLiteDatabase.compileStatement(sql);
                sqLiteDatabase.beginTransaction();
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    statement.clearBindings();
                    statement.bindLong(1, Integer.parseInt(jsonArray.getJSONObject(i).getString("id")));
                    statement.bindLong(2, Integer.parseInt(jsonArray.getJSONObject(i).getString("date")));
                    statement.bindString(3, jsonArray.getJSONObject(i).getString("jd"));
                    statement.bindString(4, jsonArray.getJSONObject(i).getString("tg"));
                    statement.bindString(5, jsonArray.getJSONObject(i).getString("birth"));
                    statement.bindString(6, jsonArray.getJSONObject(i).getString("death"));
                    statement.execute();
                }
                sqLiteDatabase.setTransactionSuccessful();
                sqLiteDatabase.endTransaction();
                sqLiteDatabase.close();
            }
            catch (JSONException e)
            {
                e.printStackTrace();
                Log.e("Sql Error", e.toString());
                endImport(sqLiteDatabase);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                endImport(sqLiteDatabase);

            }
            try
            {
                // suvichar rows hold only an id and a text.
                JSONObject jsonData = new JSONObject(loadJSONFromAsset("suvichar.json"));
                JSONArray jsonArray = jsonData.getJSONArray("main");
                sqLiteDatabase = dataBaseHelper.getWritableDatabase();
                String sql = "INSERT INTO suvichar VALUES (?,?);";
                SQLiteStatement statement = sqLiteDatabase.compileStatement(sql);
                sqLiteDatabase.beginTransaction();
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    statement.clearBindings();
                    statement.bindLong(1, Integer.parseInt(jsonArray.getJSONObject(i).getString("id")));
                    statement.bindString(2, jsonArray.getJSONObject(i).getString("text"));
                    statement.execute();
                }
                sqLiteDatabase.setTransactionSuccessful();
                sqLiteDatabase.endTransaction();
                sqLiteDatabase.close();
            }
            catch (JSONException e)
            {
                e.printStackTrace();
                Log.e("Sql Error", e.toString());
                endImport(sqLiteDatabase);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                endImport(sqLiteDatabase);

            }


            try
            {
                JSONObject jsonData = new JSONObject(loadJSONFromAsset("maincat.json"));
                // This asset keeps its rows under "data", not "main"; each row supplies id, cat,
                // name and image for griditem.
                JSONArray jsonArray = jsonData.getJSONArray("data");
                Log.e("Mainat",jsonArray.toString());
                sqLiteDatabase = dataBaseHelper.getWritableDatabase();
                String sql = "INSERT INTO griditem VALUES (?,?,?,?);";
                SQLiteStatement statement = sqLiteDatabase.compileStatement(sql);
                sqLiteDatabase.beginTransaction();
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    statement.clearBindings();
                    statement.bindLong(1, Integer.parseInt(jsonArray.getJSONObject(i).getString("id")));
                    statement.bindString(2, jsonArray.getJSONObject(i).getString("cat"));
                    statement.bindString(3, jsonArray.getJSONObject(i).getString("name"));
                    statement.bindString(4, jsonArray.getJSONObject(i).getString("image"));
                    statement.execute();
                }
                sqLiteDatabase.setTransactionSuccessful();
                sqLiteDatabase.endTransaction();
                sqLiteDatabase.close();
            }
            catch (JSONException e)
            {
                e.printStackTrace();
                endImport(sqLiteDatabase);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                endImport(sqLiteDatabase);

            }
            return null;
        }

        /**
         * Runs on the main thread after the background work returns. The flag is stored whether or
         * not any block failed, so the import is not attempted again on the next launch.
         */
        protected void onPostExecute(String response)
        {
            super.onPostExecute(response);
            // sp here is the "version" preferences set in onCreate.
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt("first",  9);
            editor.commit();
            // Starts the splash timer once every row is written, as on later launches.
            handler.sendEmptyMessageDelayed(one, 1000);
        }
    }


}
