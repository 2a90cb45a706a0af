/*
 * Shows one day's teaching plan in a scrollable table and lets the user share it as an image or
 * save it as a PDF. onCreate reads the chosen date, standard and subject from the launching intent
 * and shared preferences. It then loads plan rows, a daily thought, almanac details and teacher
 * data through DataBaseHelper and prepares an audio dialog, a promo dialog and a banner ad before
 * initAdapter binds the table. takeScreenShot and exportToPDF both stack text bitmaps from
 * drawText above a full-size render of the table, add a faint watermark, and then share the result
 * or hand it to createPdf. Both depend on cal, panchangam, teacher, suvichar and planList having
 * been set in onCreate.
 */
package com.telmenia.tachan;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telmenia.tachan.adapter.SampleLinkedTableAdapter;
import com.telmenia.tachan.adapter.SampleLinkedTableSubjectAdapter;
import com.telmenia.tachan.ui_extra.GlideImageLoaderNew;
import com.telmenia.tachan.ui_extra.SlideshowDialogFragment;
import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Priority;
import com.cleveroad.adaptivetablelayout.AdaptiveTableLayout;
import com.cleveroad.adaptivetablelayout.LinkedAdaptiveTableAdapter;
import com.cleveroad.adaptivetablelayout.OnItemClickListener;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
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

public class ActivityTachan extends AppCompatActivity {

    private AdaptiveTableLayout mTableLayout;
    private LinkedAdaptiveTableAdapter mTableAdapter;

    /**
     * Plan rows for the selected day; the table's first data row is row 1, so table row r maps to
     * planList index r-1.
     */
    List<Plan> planList;
    Plan plan;
    String suvichar;
    Panchangam panchangam;
    /**
     * Holds the selected date once onCreate parses it; giveDate and getDayofYear read it, so they
     * give the current date only if that parse failed.
     */
    Calendar cal = Calendar.getInstance();

    String useDate;
    String useDate1;
    /**
     * Points first at the "date" preferences and is later reassigned to the "myad" preferences;
     * code after that reassignment reads only the ad values.
     */
    SharedPreferences sp;

    String table;
    String topic;
    /**
     * Static, so every instance shares it, and each onCreate reloads it from R.array.header.
     */
    public static  String[] header;
    String mess="",name;
    /**
     * st indexes R.array.standerds for the title strip and PDF name; dn is the month and day
     * packed as a number by the "Mdd" pattern.
     */
    int st,dn;
    /**
     * Value 1 selects the per-subject query, adapter and subject title; every other value uses the
     * per-standard path.
     */
    int flag=0;
    int subId;
    /**
     * Set to 1 when no teacher record exists, which skips the school and teacher lines in exported
     * images.
     */
    int schoolflag=0;
    ArrayList<String> standerds = new ArrayList<>();
    ArrayList<String> topics = new ArrayList<>();
    /**
     * Playlist built from the audio rows of planList; the player in the audio dialog plays from
     * it.
     */
    ArrayList<com.example.jean.jcplayer.JcAudio> jcAudios;
    JcPlayerView player;
    DataBaseHelper dataBaseHelper;
    File imageFile;

    View audioDialogView;
    /**
     * Promo dialog; it is also shown after a share or save, with message set to the result text
     * first.
     */
    Dialog main_dialog;
    Dialog main_dialogAudio;
    Dialog main_dialogDownload;
    ImageView myadimage;
    Button myadinstall;
    RainbowTextView myadname;
    CircularProgressBar circularProgressBar;
    TextView message,myaddesc,message1,message2;
    Intent intent;
    Teacher teacher;
    private static String POPUP_CONSTANT = "mPopup";
    private static String POPUP_FORCE_SHOW_ICON = "setForceShowIcon";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: cal must be set from the stored date before dn, the suvichar lookup
        // and the almanac lookup read it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tachan);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        intent = getIntent();
        // The result is not used; onCreate goes on while the permission request is pending.
        isStoragePermissionGranted();

        name=intent.getStringExtra("name");
        toolbar.setTitle(name);
        setSupportActionBar(toolbar);

        sp = getSharedPreferences("date", Context.MODE_PRIVATE);
        useDate1= new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // A date stored under "sendDate" wins; otherwise today's date, formatted the same way, is
        // used so the parse below still succeeds.
        useDate=sp.getString("sendDate",useDate1);
        Log.e("Date",useDate);
        Toast.makeText(this,"Date:-"+useDate,Toast.LENGTH_LONG).show();
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // If parsing fails, the stack trace is logged and cal keeps the current time.
            cal.setTime(inputFormat.parse(useDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // "Mdd" gives the month without padding and a two-digit day, so 5 March becomes "305" →
        // 305 and 25 December becomes "1225" → 1225.
        dn=Integer.parseInt(giveDate("Mdd"));
        table=intent.getStringExtra("table");
        topic=intent.getStringExtra("topic");
        standerds=intent.getStringArrayListExtra("tables");
        topics=intent.getStringArrayListExtra("topics");
        // Missing extras fall back to standard index 1, day mode (0) and subject 1.
        st=intent.getIntExtra("standerd",1);
        flag=intent.getIntExtra("time",0);
        subId=intent.getIntExtra("subject",1);
        header=getResources().getStringArray(R.array.header);

        dataBaseHelper=new DataBaseHelper(this);

        try {
            teacher=dataBaseHelper.getTeacherMain();
            // A null teacher sets schoolflag; if the query throws instead, teacher stays null and
            // schoolflag stays 0.
            if(teacher==null){
                schoolflag=1;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        mTableLayout = (AdaptiveTableLayout) findViewById(R.id.tableLayout);
        try {
            // flag 1 narrows rows by subject, standards and topics; 0 and any other value load the
            // whole day for the table.
            if (flag==0){
                planList = dataBaseHelper.getPlanList(table,dn);
            }else if(flag==1){
                planList = dataBaseHelper.getPlanListSubject(table,dn,subId,standerds,topics);
            }else{
                planList = dataBaseHelper.getPlanList(table,dn);
            }
            // The daily thought is keyed by day of year, 1 to 366, taken from cal.
            suvichar=dataBaseHelper.getSuvichar(getDayofYear());
        } catch (SQLException e) {
            e.printStackTrace();
        }

        Log.e("List Size","" + planList.size());

        Toast.makeText(this,"Date:-"+useDate,Toast.LENGTH_LONG).show();
        LayoutInflater inflater = LayoutInflater.from(this);
        // The audio dialog is built once here and reused by every audio cell click.
        audioDialogView = inflater.inflate(R.layout.audio_dialog, null);

        main_dialogAudio=new Dialog(this ,R.style.CustomAlertDialog);
        main_dialogAudio.setContentView(audioDialogView);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(main_dialogAudio.getWindow().getAttributes());
        main_dialogAudio.getWindow().setAttributes(lp);

        message1 = (TextView) audioDialogView.findViewById(R.id.mes);
        player = audioDialogView.findViewById(R.id.jcplayer);
        jcAudios = new ArrayList<>();

        // Only rows with media type 3 go into the playlist; each uses the row's t_l_activity as
        // title and m_url as source.
        for(int i=0;i<planList.size();i++){
            if(planList.get(i).getM_type()==3){
                jcAudios.add(com.example.jean.jcplayer.JcAudio.createFromURL(planList.get(i).getT_l_activity(), planList.get(i).getM_url()));
            }
        }

        player.initPlaylist(jcAudios);

        Button cancelButton =  audioDialogView.findViewById(R.id.cancel_btn);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // kill stops playback before the dialog closes, so audio does not keep playing.
                player.kill();
                main_dialogAudio.dismiss();
            }
        });

        final LayoutInflater inflater2 = LayoutInflater.from(this);
        final View dialogView = inflater2.inflate(R.layout.ad_dialog, null);

        main_dialog=new Dialog(this ,R.style.CustomAlertDialog);
        main_dialog.setContentView(dialogView);

        WindowManager.LayoutParams lp2 = new WindowManager.LayoutParams();
        lp2.copyFrom(main_dialog.getWindow().getAttributes());
        main_dialog.getWindow().setAttributes(lp2);

        LinearLayout linearLayout=(LinearLayout) dialogView.findViewById(R.id.ADS);
        message = (TextView) dialogView.findViewById(R.id.mes);
        myadname=(RainbowTextView)dialogView.findViewById(R.id.adname);
        myaddesc=(TextView)dialogView.findViewById(R.id.addesc);
        myadimage=(ImageView)dialogView.findViewById(R.id.adimage);
        circularProgressBar=(CircularProgressBar)dialogView.findViewById(R.id.progressBar);
        myadinstall=(Button)dialogView.findViewById(R.id.install);

        sp = getSharedPreferences("myad",Context.MODE_PRIVATE);
        // Ad details come from the "myad" preferences; empty strings are the defaults when nothing
        // was stored.
        final String appname = sp.getString("appname","");
        String appdesc = sp.getString("appdesc","");
        final String appurl = sp.getString("appurl","");
        String adimage=sp.getString("appimg","");

        // An empty app name hides the whole ad panel.
        if("".equals(appname)){
            linearLayout.setVisibility(View.GONE);
        }else{
            // A null package name counts as installed, which also hides the panel, as does an app
            // already on the device.
            if(!isPackageInstalled(appurl,getPackageManager())){

                RequestOptions glideOptions = new RequestOptions()
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.placeholder)
                        .priority(Priority.HIGH);

                GlideImageLoaderNew imageLoader = new GlideImageLoaderNew(myadimage,circularProgressBar);
                // Glide shows the placeholder while loading and on error, and the progress bar
                // tracks the load.
                imageLoader.loadSimpleProgress(adimage, glideOptions);

                myaddesc.setText(appdesc);
                myadname.setText(appname);

                myadinstall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+ appurl)));
                        } catch (android.content.ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+ appurl)));
                        }
                    }
                });
            }else {
                linearLayout.setVisibility(View.GONE);
            }

        }
        // mess is empty, so the dialog has no message until takeScreenShot or createPdf sets one.
        message.setText(mess);

        Button cancelButton2 =  dialogView.findViewById(R.id.cancel_btn);
        cancelButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                main_dialog.dismiss();
            }
        });
        final AdView adView = (AdView) findViewById(R.id.adView);
        // Request for Ads
        Bundle networkExtras = new Bundle();
        // Passed as AdMob network extras, this caps ad content at the G rating.
        networkExtras.putString("max_ad_content_rating", "G");  // Setting Max Rating to G
        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, networkExtras).build();
        adView.loadAd(adRequest);
        // Set Adlistener and display Ads
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                // The banner becomes visible only after an ad arrives, so a failed request leaves
                // it in its layout state.
                adView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });
        dn=Integer.parseInt(giveDate("Mdd"));
        try {
            // The year string chooses which almanac lookup to call, with a general lookup for
            // other years; any exception leaves panchangam null.
            String year=giveDate("yyyy");
            if (year.equals("2019")){
                panchangam=dataBaseHelper.getDateDatails2019(giveDate("yyyy-MM-dd"));
            }else if(year.equals("2020")){
                panchangam=dataBaseHelper.getDateDatails2020(giveDate("yyyy-MM-dd"));
            }else {
                panchangam=dataBaseHelper.getDateDatails(giveDate("yyyy-MM-dd"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs last because it needs planList, dn and topic.
        initAdapter();
    }

    /**
     * Returns false only when the package manager reports the name as unknown; a found name or a
     * null name returns true.
     */
    private boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            if (packagename != null) {
                packageManager.getPackageInfo(packagename, 0);
                return true;
            } else {
                return true;
            }

        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * Reads from cal, so it reflects the stored date rather than today.
     */
    public int getDayofYear() {
        return cal.get(Calendar.DAY_OF_YEAR);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Any exception from kill is logged so teardown still finishes.
            player.kill();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_tachan, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Share builds the composite image; print builds the same image and writes it to a
            // PDF.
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
     * Formats the selected date in cal with any SimpleDateFormat pattern, e.g. "yyyy-MM-dd" for
     * lookups and "Mdd" for dn.
     */
    public String giveDate(String formate) {
        SimpleDateFormat s = new SimpleDateFormat(formate);
        String format = s.format(cal.getTime());
        return format;
    }

    /**
     * flag 1 binds the subject adapter and any other value the standard adapter; both get the same
     * rows, dn and topic.
     */
    private void initAdapter() {
        if(flag==1) {
            mTableAdapter = new SampleLinkedTableSubjectAdapter(this, planList,dn,topic);
        } else {
            mTableAdapter = new SampleLinkedTableAdapter(this, planList,dn,topic);
        }
        mTableAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int row, int column) {
                // Row 0 is the header row, so planList index is row-1. Only column 5 opens media,
                // chosen by m_type: 3 audio, 1 video, 4 image.
                if (planList.get(row-1).getM_type()==3 && column==5){
                    String url="";
                    try {
                        // Fetches text for the topic and shows it in the audio dialog; on
                        // SQLException the message is a single space.
                        url=dataBaseHelper.getPlanTopic(planList.get(row-1).getTopic(),topic);
                    } catch (SQLException e) {
                        e.printStackTrace();
                        url=" ";
                    }
                    message1.setText(url);
                    // The dialog cannot be dismissed by back or outside touch; only the cancel
                    // button closes it and stops the player.
                    main_dialogAudio.setCancelable(false);
                    main_dialogAudio.setCanceledOnTouchOutside(false);
                    main_dialogAudio.show();
                    // Playback starts at the first playlist entry whichever audio row was tapped.
                    player.playAudio(player.getMyPlaylist().get(0));
                    player.createNotification();
                } else if (planList.get(row-1).getM_type()==1 && column==5){
                    // Type 1 rows pass m_url to the YouTube player activity.
                    Intent intent=new Intent(ActivityTachan.this,YoutubePlayer.class);
                    intent.putExtra("url",planList.get(row-1).getM_url());
                    startActivity(intent);
                } else if(planList.get(row-1).getM_type()==4 && column==5) {
                    Bundle bundle=new Bundle();
                    bundle.putInt("type",1);
                    bundle.putInt("position",1);
                    bundle.putString("image",planList.get(row-1).getM_url());
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance();
                    newFragment.setArguments(bundle);
                    newFragment.show(ft, "slideshow");
                } else if(!(planList.get(row-1).getT_url().isEmpty()) && column==2) {
                    Bundle bundle=new Bundle();
                    bundle.putInt("type",1);
                    bundle.putInt("position",1);
                    bundle.putString("image",planList.get(row-1).getT_url());
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance();
                    newFragment.setArguments(bundle);
                    newFragment.show(ft, "slideshow");
                }
            }
            @Override
            public void onColumnHeaderClick(int column) {
            }

            @Override
            public void onLeftTopHeaderClick() {

            }
            @Override
            public void onRowHeaderClick(int row) {

            }
        });

        mTableLayout.setAdapter(mTableAdapter);

    }

    /**
     * Builds the composite top to bottom: app name, optional school and teacher lines, a
     * date|class|weekday strip, the daily thought, the whole table, a closing line, then a
     * watermark. It shows the promo dialog, shares the image, and writes a JPEG copy.
     */
    private void takeScreenShot() {

        int totalHeight = 0,totalWidth=0;
        int rowCount = mTableAdapter.getRowCount();
        int columnCount = mTableAdapter.getColumnCount();

        // Summing every row height and column width gives the table's full size, not just the part
        // on screen.
        for(int i = 1; i <= rowCount; i++)
            totalHeight += mTableAdapter.getRowHeight(i);
        for(int i = 1; i <= columnCount; i++)
            totalWidth += mTableAdapter.getColumnWidth(i);

        mTableLayout.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Measuring and laying out the table at its full size lets getBitmapFromView draw all rows
        // and columns instead of the visible viewport.
        mTableLayout.layout(0, 0, totalWidth, totalHeight);

        Bitmap b3,b1,b2;

        // Each strip cell is a third of the table width; e.g. 1000 px gives 333 px cells and a 999
        // px strip.
        int width=totalWidth/3;
        // Reads panchangam; the almanac lookup in onCreate must have succeeded for this to run.
        b1=drawText(getResources().getString(R.string.di)+panchangam.getDate(),width,getResources().getColor(R.color.charcoal),60,1);
        b2=drawText(getResources().getString(R.string.wa)+panchangam.getDay(),width,getResources().getColor(R.color.charcoal),60,1);
        b3=null;
        try {
            if (flag==1){
                b3=drawText(dataBaseHelper.getPlanSubject(subId),width,getResources().getColor(R.color.charcoal),60,1);
            } else {
                // In standard mode st picks the class name from R.array.standerds.
                b3=drawText(getResources().getStringArray(R.array.standerds)[st],width,getResources().getColor(R.color.charcoal),60,1);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // If b3 stays null (a failed subject lookup), drawing it throws inside
        // combineBitmapHo. That returns null, and every combineBitmap call below then yields null.
        Bitmap b=combineBitmapHo(b1,b3,b2);
        Bitmap c=drawText(getResources().getString(R.string.app_name),totalWidth,getResources().getColor(R.color.charcoal),60,1);
        if(schoolflag==0) {
            // Teacher lines are added only when school, first and last name are all non-empty;
            // gender is prefixed to the name as stored.
            if (!TextUtils.isEmpty(teacher.getSchool()) && !TextUtils.isEmpty(teacher.getFirstname()) && !TextUtils.isEmpty(teacher.getLastname())){
                c=combineBitmap(c, combineBitmap(
                        drawText(teacher.getSchool(), totalWidth, getResources().getColor(R.color.charcoal), 50, 1),
                        drawText(teacher.getGender()+" "+teacher.getFirstname()+" "+teacher.getLastname(), totalWidth, getResources().getColor(R.color.charcoal), 50, 1)));
            }
        }
        c=combineBitmap(c,b);
        c=combineBitmap(c,drawText(getResources().getString(R.string.suvi)+
                suvichar,totalWidth,getResources().getColor(R.color.charcoal),50, 2));
        c=combineBitmap(c,getBitmapFromView(mTableLayout,totalHeight,totalWidth));
        c=combineBitmap(c,drawText(getResources().getString(R.string.ownsir),totalWidth,getResources().getColor(R.color.charcoal),50, 2));

        Canvas canvas = new Canvas(c);
        Bitmap watermark = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        // Replaces c with a copy that has the watermark drawn on it.
        c = overlayBitmapToCenter(c, watermark);

        canvas.save();

        message.setText(getResources().getString(R.string.adDialogShare));
        // The dialog shows the share message and stays up until its cancel button is pressed.
        showAdDialog(true);

        mTableLayout.setDrawingCacheEnabled(false);
        // insertImage returns null when the store fails. Parsing that throws, which is caught, and
        // nothing is shared.
        String pathofBmp = MediaStore.Images.Media.insertImage(getContentResolver(), c, "MyTableOutput", null);
        Uri bmpUri = null;
        try {
            bmpUri = Uri.parse(pathofBmp);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/png");
        shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
        shareIntent.putExtra(Intent.EXTRA_TEXT,"\n"+getResources().getString(R.string.appMarathi1)+"\n"+" https://app.example/download");
        // The chooser lets the user pick a target; the image goes as EXTRA_STREAM and the text
        // with a download link as EXTRA_TEXT.
        startActivity(Intent.createChooser(shareIntent, "Share image using"));
        String root= Environment.getExternalStorageDirectory().toString();
        File file = new File(root + "/Folder/");
        File myfile = new File(file,"report" + ".jpg" );
        FileOutputStream ostream = null;
        // Errors opening or writing the file are only logged; the share above has already started.
        try {
            ostream = new FileOutputStream(myfile);
            c.compress(Bitmap.CompressFormat.JPEG, 100, ostream);
            ostream.flush();
            ostream.close();
            // A second copy is added to the media store under the title "Screen".
            MediaStore.Images.Media.insertImage(getContentResolver(), c,"Screen","screen");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the same composite as takeScreenShot without the share step and passes it to
     * createPdf, which reports the saved path or an error.
     */
    private void exportToPDF() {
        int totalHeight = 0,totalWidth=0;
        int rowCount = mTableAdapter.getRowCount();
        int columnCount = mTableAdapter.getColumnCount();

        for (int i = 1; i <= rowCount; i++) {
            totalHeight += mTableAdapter.getRowHeight(i);
        }
        for (int i = 1; i <= columnCount; i++) {
            totalWidth += mTableAdapter.getColumnWidth(i);
        }

        mTableLayout.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        mTableLayout.layout(0, 0, totalWidth, totalHeight);

        Bitmap b3,b1,b2;

        int width=totalWidth/3;
        b1=drawText(getResources().getString(R.string.di)+panchangam.getDate(),width,getResources().getColor(R.color.charcoal),60,1);
        b2=drawText(getResources().getString(R.string.wa)+panchangam.getDay(),width,getResources().getColor(R.color.charcoal),60,1);
        b3=null;
        try {
            if (flag==1){
                b3=drawText(dataBaseHelper.getPlanSubject(subId),width,getResources().getColor(R.color.charcoal),60,1);
            } else {
                b3=drawText(getResources().getStringArray(R.array.standerds)[st],width,getResources().getColor(R.color.charcoal),60,1);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        Bitmap b=combineBitmapHo(b1,b3,b2);
        Bitmap c=drawText(getResources().getString(R.string.app_name),totalWidth,getResources().getColor(R.color.charcoal),60,1);
        if(schoolflag==0) {
            if (!TextUtils.isEmpty(teacher.getSchool()) && !TextUtils.isEmpty(teacher.getFirstname()) && !TextUtils.isEmpty(teacher.getLastname())){
                c=combineBitmap(c, combineBitmap(
                        drawText(teacher.getSchool(), totalWidth, getResources().getColor(R.color.charcoal), 50, 1),
                        drawText(teacher.getGender()+" "+teacher.getFirstname()+" "+teacher.getLastname(), totalWidth, getResources().getColor(R.color.charcoal), 50, 1)));
            }
        }
        c=combineBitmap(c,b);
        c=combineBitmap(c,drawText(getResources().getString(R.string.suvi)+suvichar,totalWidth,getResources().getColor(R.color.charcoal),50, 2));
        c=combineBitmap(c,getBitmapFromView(mTableLayout,totalHeight,totalWidth));
        c=combineBitmap(c,drawText(getResources().getString(R.string.ownsir),totalWidth,getResources().getColor(R.color.charcoal),50, 2));

        Bitmap watermark = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        c = overlayBitmapToCenter(c, watermark);
        Canvas canvas = new Canvas(c);
        canvas.save();

        // createPdf catches its own exceptions and shows them in an alert, so a failed export does
        // not leave this method.
        createPdf(c);
    }

    /**
     * Allocates a totalWidth × totalHeight ARGB_8888 bitmap, so the view must be laid out at that
     * size first; without a background the area is filled white before the view draws.
     */
    public Bitmap getBitmapFromView(View view, int totalHeight, int totalWidth) {
        Bitmap returnedBitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Lays three bitmaps side by side, each slot as wide as b1, and uses b1's height. The callers'
     * cells are equal in width, so three 333 px cells make a 999 px strip.
     */
    public static Bitmap combineBitmapHo(Bitmap b1, Bitmap b2, Bitmap b3) {
        if(b1 == null || b3 == null){
            return null;
        }
        try {
            int w = b1.getWidth() , h = b1.getHeight() ;
            int w2 = b3.getWidth();
            int h2 = b3.getHeight();
            Bitmap bitmap = Bitmap.createBitmap(w*3, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(b1, 0f, 0f, null);
            canvas.drawBitmap(b2, w, 0f, null);
            canvas.drawBitmap(b3, w*2, 0f, null);
            canvas.save();
            canvas.restore();
            return bitmap;
        } catch (Exception e){
            return null;
        }
    }

    /**
     * Stacks b2 under b1. The result keeps b1's width, so a wider b2 is cropped on the right;
     * heights add, e.g. 1000×80 on 1000×2000 gives 1000×2080. Any exception gives null, and null
     * propagates through each later call.
     */
    public static Bitmap combineBitmap(Bitmap b1, Bitmap b2) {
        if(b1 == null || b2 == null){
            return null;
        }

        try {
            int w = b1.getWidth() , h = b1.getHeight() ;
            int w2 = b2.getWidth();
            int h2 = b2.getHeight();

            Bitmap bitmap = Bitmap.createBitmap(w, h+h2,Bitmap.Config.ARGB_8888 );
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(b1, 0f, 0f, null);
            canvas.drawBitmap(b2, 0f, h, null);

            canvas.save();
            canvas.restore();
            return bitmap;
        } catch (Exception e){

        }

        return null;
    }

    /**
     * Renders white text, centered and word-wrapped at textWidth, on a box filled with textColor.
     * The bitmap's height is whatever StaticLayout needs for the wrapped lines, so longer text
     * gives a taller strip.
     */
    public Bitmap drawText(String text, int textWidth, int textColor,int textSize,int align) {

            // Get text dimensions
            TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(textSize);


            StaticLayout staticLayout = new StaticLayout(text, textPaint,
                    textWidth, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);

        // ARGB_4444 uses two bytes per pixel; the strips are later copied into ARGB_8888 bitmaps
        // by combineBitmap.
        Bitmap bitmap = Bitmap.createBitmap(textWidth, staticLayout.getHeight(),
                Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);

        // Fill the canvas with the background color
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        // drawPaint fills the whole canvas, so the color becomes the background behind the white
        // text.
        canvas.drawPaint(paint);
        // Draw text
        canvas.save();
        float textXCoordinate = 0;
        float textYCoordinate = 0;
        canvas.translate(textXCoordinate, textYCoordinate);
        staticLayout.draw(canvas);
        canvas.restore();

        return bitmap;
    }

    /**
     * Copies bitmap1 and draws bitmap2 at four times its size with alpha 30 of 255. Below it goes
     * R.drawable.play_get, scaled to the same width and four times 0.3 of bitmap2's original
     * height, truncated first.
     */
    public Bitmap overlayBitmapToCenter(Bitmap bitmap1, Bitmap bitmap2) {

        Bitmap bitmap1O=BitmapFactory.decodeResource(getResources(), R.drawable.play_get);
        int bitmap1Width = bitmap1.getWidth();
        int bitmap1Height = bitmap1.getHeight();
        int bitmap2Width = bitmap2.getWidth();
        int bitmap2Height = bitmap2.getHeight();

        bitmap2 = Bitmap.createScaledBitmap(bitmap2, bitmap2Width * 4, bitmap2Height * 4, false);
        final double pro = 0.3;
        bitmap1O = Bitmap.createScaledBitmap(bitmap1O, bitmap2Width * 4, ((int)(bitmap2Height*pro))*4, false);
        Paint alphaPaint = new Paint();
        alphaPaint.setAlpha(30);

        // Offsets use bitmap2's size before scaling. For a 3000×1000 image and a 48×48 icon: left
        // 1000×0.4−28.8 = 371.2, top 1200−28.8 = 1171.2, and the 192 px watermark spans 371 to
        // 563.
        float marginLeft = (float) (bitmap1Width * 0.4 - bitmap2Width * 0.6);
        float marginTop = (float) (bitmap1Height * 0.4 - bitmap2Height * 0.6 );
        // Uses the scaled watermark's width as its height, which places the second image right
        // under a square watermark: 1171.2+192 = 1363.2 in the example.
        float marginTop2 = bitmap2.getWidth() + marginTop;

        // The result has bitmap1's config, so it matches the ARGB_8888 composite passed in.
        Bitmap overlayBitmap = Bitmap.createBitmap(bitmap1Width, bitmap1Height, bitmap1.getConfig());
        Canvas canvas = new Canvas(overlayBitmap);
        canvas.drawBitmap(bitmap1, new Matrix(), null);
        canvas.drawBitmap(bitmap2, marginLeft, marginTop, alphaPaint);
        canvas.drawBitmap(bitmap1O, marginLeft, marginTop2, alphaPaint);
        return overlayBitmap;
    }

    /**
     * Writes one PDF under "Tachan" in external storage, named after the subject or standard plus
     * the date. The bitmap goes in as a JPEG image scaled to the page's usable width, and
     * PageHeaderFooter adds the footer text on each page end.
     */
    private void createPdf(Bitmap bitmap){
        try {
            File pdfFile;

            //Create document here
            Document document = new Document(PageSize.A4, 2, 2, 2, 2);
            String pdfName ="" ;
            if(flag==1){
                // With the "yyy" pattern the year still prints in full, e.g. 05-03-2019.
                pdfName=""+dataBaseHelper.getPlanSubject(subId)+"_Tachan_"+giveDate("dd-MM-yyy")+".pdf";
            }else {
                pdfName=""+getResources().getStringArray(R.array.standerds)[st]+"_Tachan_"+giveDate("dd-MM-yyy")+".pdf";
            }
            File filePath = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Tachan");

            boolean save=false;
            // Creates the folder when missing; if mkdirs fails, save stays false and nothing is
            // written or reported.
            if (!filePath.exists()) {
                save = filePath.mkdirs();
            }else {
                save=true;
            }
            if(save) {
                pdfFile = new File(filePath, pdfName);// file path to save
                pdfWriter = PdfWriter.getInstance(document, new FileOutputStream(pdfFile));
                PageHeaderFooter headerFooter = new PageHeaderFooter();
                pdfWriter.setPageEvent(headerFooter);
                document.open();

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                // Encoding as JPEG at quality 100 gives iText bytes it can read as an Image.
                Image myImage = Image.getInstance(stream.toByteArray());

                float padding = 0;
                float width = (document.getPageSize().getWidth() - document.leftMargin() - document.rightMargin() - padding);
                // Scales so the image fills the usable width; a 1000 px wide image gets
                // 591/1000×100 = 59.1 percent.
                myImage.scalePercent(width / myImage.getWidth()*100.0f);
                // In iText, alignment 1 centers the image horizontally.
                myImage.setAlignment(1);
                document.setPageSize(myImage);
                document.add((Element) myImage);
                // Closing the document finishes the file; only after that is the saved path shown
                // in the dialog.
                document.close();

                message.setText(getResources().getString(R.string.adDialogSave)+pdfFile.getAbsolutePath());
                showAdDialog(true);
            }
        } catch (Exception e) {
            // Any failure, including storage or iText errors, is shown in a modal alert with the
            // exception's message.
            showAlertDialog("Converting image...", "An error has occurred: " + e.getMessage());
        }
    }

    /**
     * Shows the promo dialog with its current message; it cannot be closed by back or outside
     * touch, only by its cancel button.
     */
    public void showAdDialog(boolean isnew){

        main_dialog.setCancelable(false);
        main_dialog.setCanceledOnTouchOutside(false);
        main_dialog.show();
    }

    /**
     * Page event handler attached by createPdf; iText calls onEndPage as each page is finished.
     */
    class PageHeaderFooter extends PdfPageEventHelper {

        Font ffont = new Font(Font.FontFamily.UNDEFINED, 5, 2);

        @Override
        public void onEndPage(PdfWriter writer, com.itextpdf.text.Document document) {

            PdfContentByte cb = writer.getDirectContent();
            // Both phrases use bold Times Roman at 22 pt; style value 1 is bold in iText.
            Phrase header = new Phrase(getResources().getString(R.string.app_name), new Font(Font.FontFamily.TIMES_ROMAN, 22, 1));
            Phrase footer = new Phrase("Page "+document.getPageNumber(), new Font(Font.FontFamily.TIMES_ROMAN, 22, 1));
            // The page number is right-aligned to a point 10 pt inside the right edge.
            float textBase = document.getPageSize().getWidth() - 10;

            // page number on the right
            com.itextpdf.text.pdf.ColumnText.showTextAligned(cb, 2, footer,
                    textBase,document.bottom()-10, 0);

            // app name centered
            com.itextpdf.text.pdf.ColumnText.showTextAligned(cb, 1, header,
                    (document.right() - document.left()) / 2 + document.leftMargin(),
                    document.bottom() - 10, 0);

        }
    }

    /**
     * Shows a modal alert whose only button closes it; back and outside touches do not.
     */
    private void showAlertDialog(String title, String message) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle(title);
        builder
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Close",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

        android.support.v7.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    public boolean isStoragePermissionGranted() {
        // From API 23 the write-storage permission must be granted at run time; below that it is
        // granted at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (android.support.v4.app.ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("Text","Permission is granted");
                return true;
            } else {

                Log.v("Text","Permission is revoked");
                // Request code 2 is handled in onRequestPermissionsResult, which only shows a
                // toast with the result.
                android.support.v4.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                return false;
            }
        }
        else { //permission is automatically granted on sdk<23 upon installation
            Log.v("Text","Permission is granted");
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Codes 1 and 2 behave the same: a toast when the first result is granted, a denial toast
        // otherwise, including for empty results.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this,"Permission granted", Toast.LENGTH_SHORT).show();
                }
                else{
                    Toast.makeText(this,"Permission denied", Toast.LENGTH_SHORT).show();
                }
                break;

            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this,"Permission granted", Toast.LENGTH_SHORT).show();
                }
                else{
                    Toast.makeText(this,"Permission denied", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Set in createPdf before the page event is attached; each export replaces it.
     */
    private PdfWriter pdfWriter;

    private static Bitmap resize(Bitmap image, int maxWidth, int maxHeight) {
        if (maxHeight > 0 && maxWidth > 0) {
            int width = image.getWidth();
            int height = image.getHeight();
            float ratioBitmap = (float) width / (float) height;
            float ratioMax = (float) maxWidth / (float) maxHeight;

            int finalWidth = maxWidth;
            int finalHeight = maxHeight;
            if (ratioMax > ratioBitmap) {
                finalWidth = (int) ((float)maxHeight * ratioBitmap);
            } else {
                finalHeight = (int) ((float)maxWidth / ratioBitmap);
            }
            image = Bitmap.createScaledBitmap(image, finalWidth, finalHeight, true);
            return image;
        } else {
            return image;
        }
    }
}
