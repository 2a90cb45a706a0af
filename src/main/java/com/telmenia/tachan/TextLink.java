/*
 * Shows one text post that carries a web link. onCreate rebuilds the post from the launching
 * Intent, fills the header, text and link views, requests a banner and an interstitial ad, and
 * asynchronously loads a preview card for the link. initView must run first, because the setters
 * and click listeners that follow all use the views it looks up. The StatusRead built in onCreate
 * is the shared state that the copy, share and link listeners read when they fire. Tapping the
 * link or its preview card opens it either through the system or in an in-app web view, chosen by
 * the post's d_type.
 */
package com.telmenia.tachan;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telmenia.tachan.pojo.StatusRead;
import com.telmenia.tachan.ui_extra.GlideImageLoaderNew;
import com.telmenia.tachan.utils.TimeAgo;
import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.varunest.sparkbutton.SparkButton;

/**
 * Screen is launched either with separate extras (from 99 or 100) or with a whole serialized
 * StatusRead under "Obj". Everything displayed afterwards is read from statusRead, not from the
 * raw extras.
 */
public class TextLink extends AppCompatActivity {


    String message;
    String messgae;
    String title;
    String image;
    String linkt;
    int id, saved;
    long time;
    int from;
    Intent intent;
    private TextView title_tv, desc_tv, site_tv, link, readMore;
    private RelativeLayout preview_group;
    private ImageView img_preview_iv, report, mainimage;
    private ProgressBar progressBar;
    private LinearLayout droppreview;
    private ViewGroup dropPreview;

    private CircularProgressBar mProgress;
    String catname, catimage;
    TextView userName, userStatus, status;
    private ImageView profileView;
    FrameLayout mainClick, colors;
    LinearLayout patterns;
    String postKey;
    TextView postSeen;
    RelativeLayout expand;
    InterstitialAd interstitial;

    DataBaseHelper dataBaseHelper;
    /**
     * The post on display, assigned once in onCreate and captured by every click listener, so all
     * of them act on the same object.
     */
    StatusRead statusRead;
    int type;
    int cat;
    int col;
    int pat;
    SparkButton animationView, shareAnimView, whatsAnimView, favAnimView;


    private Integer[] d_type_icon = {
            R.drawable.pdf, R.drawable.doc,
            R.drawable.ppt, R.drawable.video, R.drawable.audio,
    R.drawable.app,R.drawable.exe,R.drawable.app,R.drawable.app,R.drawable.exel,};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_link);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        intent = getIntent();

        // Called before the extras are read, since the listeners and setters below dereference the
        // views it assigns.
        initView();
        // from picks how the post is rebuilt. When the extra is absent it defaults to 0, which
        // takes the "Obj" path.
        from = intent.getIntExtra("from", 0);
        cat = intent.getIntExtra("cat", 1);
        time = intent.getLongExtra("timestamp", 0);
        message = intent.getStringExtra("message");

        try {

            // For 99 or 100 the post is assembled from individual extras, and "time" overwrites
            // the "timestamp" value read above. Any other value, including the default 0, expects
            // a complete StatusRead.
            if (from == 99 || from == 100) {
                id = intent.getIntExtra("id", 1);
                saved = intent.getIntExtra("saved", 1);
                time = intent.getLongExtra("time", 0);
                title = intent.getStringExtra("title");
                message = intent.getStringExtra("message");
                image = intent.getStringExtra("image");
                linkt = intent.getStringExtra("link");
                statusRead = new StatusRead(id, saved, time, message, image, linkt);


            } else {
                id = intent.getIntExtra("id", 1);
                statusRead = (StatusRead) intent.getSerializableExtra("Obj");
            }

            // Category name and image come from the post object, not from the Intent; the header
            // uses both after this try block.
            catname = statusRead.getT_name();
            catimage = statusRead.getT_img();
            // Share suffix is built once and captured by all three share listeners.
            String catshare = getResources().getString(R.string.sharemessage) + getResources().getString(R.string.appUrl);
            AdView adView = findViewById(R.id.adView);
            Bundle extras = new Bundle();
            // Limits served ads to the G content rating; the same bundle is reused for the
            // interstitial request.
            extras.putString("max_ad_content_rating", "G");
            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
            adView.loadAd(adRequest);

            // The banner is made visible only from onAdLoaded, so if no ad loads its visibility
            // stays as the layout sets it.
            adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                    adView.setVisibility(View.VISIBLE); // show banner once an ad is loaded
                    super.onAdLoaded();
                }
            });

            interstitial = new InterstitialAd(TextLink.this);
            // set the ad unit ID
            interstitial.setAdUnitId(getResources().getString(R.string.inter_ad));

            AdRequest adRequest1 = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
            interstitial.loadAd(adRequest1);

            // The copy button copies only the status text. The two share buttons below append the
            // link after " \n".
            animationView.setActiveImage(R.drawable.copy);
            animationView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    animationView.playAnimation();
                    animationView.setChecked(true);
                    ShareUtil.copyText(statusRead.getStatus(), TextLink.this, catshare);
                }
            });

            shareAnimView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareAnimView.playAnimation();
                    shareAnimView.setChecked(true);

                    // Example: status "Read this" with link "x.org/a" shares "Read this
                    // \nx.org/a".
                    ShareUtil.shareText(statusRead.getStatus() + " \n" + statusRead.getLink(), TextLink.this, catshare);
                }
            });


            whatsAnimView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unlike the other two buttons, this one plays its animation without setting
                    // the checked state.
                    whatsAnimView.playAnimation();

                    ShareUtil.shareTextWhatsapp(statusRead.getStatus() + " \n" + statusRead.getLink(), TextLink.this, catshare);
                }
            });


        } catch (Exception e) {
            // Any exception while rebuilding the post or setting up ads is only printed, and
            // onCreate goes on to the code below, which reads statusRead and catname.
            e.printStackTrace();
        }

userName.setText(catname);
// TimeAgo turns the post's own time into relative text; concatenating with "" yields a String.
userStatus.setText("" + TimeAgo.getTimeAgo(statusRead.getTime()));
status.setText(statusRead.getStatus());
// Lets a long status scroll inside its TextView.
status.setMovementMethod(new ScrollingMovementMethod());
// Preview fields are blanked so they stay empty until a preview arrives.
title_tv.setText("");
desc_tv.setText("");
site_tv.setText("");

link.setText(statusRead.getLink());
com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
        .centerCrop()
        .placeholder(R.drawable.placeholder).skipMemoryCache(false)
        .error(R.drawable.placeholder)
        .priority(Priority.HIGH);
new GlideImageLoaderNew(profileView).loadSimple(catimage, options);
        try {
        String str = statusRead.getLink();
        // ext is everything from the last dot onward. A link ending in "doc.pdf" gives ".pdf" and
        // skips the preview, while "site.com/page" gives ".com/page" and loads one. A link with no
        // dot makes lastIndexOf return -1, so substring throws, the catch below handles it, and no
        // preview is requested.
        String ext =str.substring(str.lastIndexOf("."));
        Log.e("Extension ", ext);
        // no link preview for pdf files
        if (!ext.equals(".pdf")) {

        // Fetches the link's metadata and reports the result through the callback.
        com.e.a.LinkPreviewLoader.getInstance()
        .load(this, statusRead.getLink(), new com.e.a.LinkPreviewCallback() {
@Override
public void onSuccess(final com.e.a.LinkPreview linkPreview) {

        // Views are updated inside runOnUiThread, so the callback's thread does not matter.
        runOnUiThread(new Runnable() {
@Override
public void run() {
        try {
            // The spinner is hidden and the card shown only on success. Each field is written only
            // when the preview has a value, so missing ones keep the blank text set earlier.
            progressBar.setVisibility(View.GONE);
            preview_group.setVisibility(View.VISIBLE);

        if (linkPreview.getTitle() != null) {
        title_tv.setText(linkPreview.getTitle());
        }
        if (linkPreview.getDescription() != null) {
        desc_tv.setText(linkPreview.getDescriptionText());
        }
        if (linkPreview.getSite() != null) {
        site_tv.setText(linkPreview.getSite());
        }
        if (linkPreview.getImage() != null) {
        Glide.with(TextLink.this).load(linkPreview.getImage()).into(img_preview_iv);
        } else {
        // Without a preview image the app launcher icon fills the slot.
        Glide.with(TextLink.this).load(R.mipmap.ic_launcher).into(img_preview_iv);
            }
        } catch (Exception e) {
        e.printStackTrace();
        Log.e("Error", e.toString());
        }
        }
        });

        }

// Failure changes nothing, so the progress bar and preview group keep their current visibility.
@Override
public void onFailed(Exception e) {

        }
        });
        }
        } catch (IllegalArgumentException e) {
        e.printStackTrace();
        } catch (Exception e) {
        e.printStackTrace();
        }

// The link text and the preview card have identical click handling. d_type 6 hands the link to the
// system with ACTION_VIEW, and any other type opens it in FinestWebView inside the app.
link.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View v) {
        if (statusRead.getD_type() == 6) {
        Intent i1 = new Intent(Intent.ACTION_VIEW, Uri.parse(statusRead.getLink()));
        startActivity(i1);
        } else {
        new com.thefinestartist.finestwebview.FinestWebView.Builder(TextLink.this)
        .show(statusRead.getLink());
        }
        }
        });

preview_group.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View v) {
        if (statusRead.getD_type() == 6) {
        Intent i1 = new Intent(Intent.ACTION_VIEW, Uri.parse(statusRead.getLink()));
        startActivity(i1);
        } else {
        new com.thefinestartist.finestwebview.FinestWebView.Builder(TextLink.this)
        .show(statusRead.getLink());
        }
        }
        });

        }
/**
 * Looks up only the views that onCreate uses and creates the DataBaseHelper.
 */
public void initView() {
        dataBaseHelper = new DataBaseHelper(this);
        title_tv = findViewById(R.id.title_tv);
        desc_tv = findViewById(R.id.desc_tv);
        site_tv = findViewById(R.id.site_tv);
        preview_group = findViewById(R.id.preview_group);
        img_preview_iv = findViewById(R.id.img_preview_iv);
        progressBar = findViewById(R.id.progress);

        userName = findViewById(R.id.profile_title);

        userStatus = findViewById(R.id.profile_status);

        status = findViewById(R.id.posttext);
        profileView = findViewById(R.id.profile_image);
        animationView = findViewById(R.id.likeView);
        shareAnimView = findViewById(R.id.shareView);
        whatsAnimView = findViewById(R.id.shareWhatsView);

        link = findViewById(R.id.link);


        }


        }
