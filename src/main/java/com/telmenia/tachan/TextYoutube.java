/*
 * Shows one post that links to a YouTube video. onCreate rebuilds the post from the Intent exactly
 * as the link screen does, extracts the video id from the post's link with extractYTId and turns
 * it into a thumbnail URL. It then fills the header and text, requests ads and loads the profile
 * image and the thumbnail. The thumbnail area and the link text both open FullscreenActivity,
 * passing the extracted id under "vid". initView must run before the rest of onCreate because
 * every later step uses the views it assigns.
 */
package com.telmenia.tachan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telmenia.tachan.pojo.StatusRead;
import com.telmenia.tachan.ui_extra.GlideImageLoaderNew;
import com.telmenia.tachan.utils.TimeAgo;
import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.bumptech.glide.Priority;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.varunest.sparkbutton.SparkButton;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The post is taken from separate extras when from is 99 or 100, and from a serialized StatusRead
 * under "Obj" otherwise.
 */
public class TextYoutube extends AppCompatActivity {


    String message;
    String messgae;
    String title;
    String image;
    String linkt;
    int id, saved;
    long time;
    int from;
    Intent intent;
    TextView link;

    private CircularProgressBar mProgress;
    /**
     * url and video_id are derived in onCreate from the post link. video_id is read again later by
     * both click listeners.
     */
    String catname, catimage, url, video_id;
    TextView userName, userStatus, status, readMore;
    private ImageView mainimage, profileView, report;
    RelativeLayout bodyWrapperImage;
    FrameLayout mainClick, colors;
    LinearLayout patterns;
    String postKey;
    TextView postSeen;
    RelativeLayout expand;
    InterstitialAd interstitial;

    DataBaseHelper dataBaseHelper;
    StatusRead statusRead;
    int type;
    int cat;
    int col;
    int pat;
    SparkButton animationView, shareAnimView, whatsAnimView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_youtube);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        intent = getIntent();

        initView();
        from = intent.getIntExtra("from", 0);
        cat = intent.getIntExtra("cat", 1);
        time = intent.getLongExtra("timestamp", 0);
        message = intent.getStringExtra("message");

        try {

            // The separate-extras path replaces the "timestamp" value with "time" and builds a new
            // StatusRead. Any other from value, including the default 0, casts the "Obj" extra.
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

            catname = statusRead.getT_name();
            catimage = statusRead.getT_img();
            String catshare = getResources().getString(R.string.sharemessage) + getResources().getString(R.string.appUrl);
            String str = statusRead.getLink();
            //youtube video id
            video_id = extractYTId(str);
            Log.e("Category " + catname + " ", ":- " + video_id);
            //url for the thumbnail image of the youtube video
            url = "https://img.youtube.com/vi/" + video_id + "/0.jpg";
            link.setText(str);
            AdView adView = findViewById(R.id.adView);
            Bundle extras = new Bundle();
            // Restricts ads to the G content rating; the interstitial request reuses this bundle.
            extras.putString("max_ad_content_rating", "G");
            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
            adView.loadAd(adRequest);

            // The banner is shown only once an ad has loaded.
            adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                    adView.setVisibility(View.VISIBLE); // show banner once an ad is loaded
                    super.onAdLoaded();
                }
            });
            interstitial = new InterstitialAd(TextYoutube.this);
            // set the ad unit ID
            interstitial.setAdUnitId(getResources().getString(R.string.inter_ad));

            AdRequest adRequest1 = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
            interstitial.loadAd(adRequest1);

            animationView.setActiveImage(R.drawable.copy);
            animationView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    animationView.playAnimation();
                    animationView.setChecked(true);
                    // The copy button copies the status alone. The share buttons append " \n" and
                    // the link.
                    ShareUtil.copyText(statusRead.getStatus(), TextYoutube.this, catshare);
                }
            });

            shareAnimView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareAnimView.playAnimation();
                    shareAnimView.setChecked(true);

                    ShareUtil.shareText(statusRead.getStatus() + " \n" + statusRead.getLink(), TextYoutube.this, catshare);
                }
            });


            whatsAnimView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This button plays its animation but does not set its checked state, unlike
                    // the other two.
                    whatsAnimView.playAnimation();

                    ShareUtil.shareTextWhatsapp(statusRead.getStatus() + " \n" + statusRead.getLink(), TextYoutube.this, catshare);
                }
            });


        } catch (Exception e) {
            // Any exception above is only printed, and onCreate continues with the code below,
            // which reads statusRead.
            e.printStackTrace();
        }

        userName.setText(catname);
        // Relative time is computed from the post's own time field; the "" concatenation makes it
        // a String.
        userStatus.setText("" + TimeAgo.getTimeAgo(statusRead.getTime()));
        status.setText(statusRead.getStatus());
        status.setMovementMethod(new ScrollingMovementMethod());


        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.placeholder).skipMemoryCache(false)
                .error(R.drawable.placeholder)
                .priority(Priority.HIGH);
        new GlideImageLoaderNew(profileView).loadSimple(catimage, options);

        // Unlike the profile options, these have no centerCrop, and the loader receives mProgress
        // so it can show load progress for the thumbnail.
        com.bumptech.glide.request.RequestOptions options1 = new com.bumptech.glide.request.RequestOptions()
                .placeholder(R.drawable.placeholder).skipMemoryCache(false)
                .error(R.drawable.placeholder)
                .priority(Priority.HIGH);
        new GlideImageLoaderNew(mainimage, mProgress).loadSimpleProgress(url, options1);

      // Tapping the thumbnail area or the link opens FullscreenActivity with the extracted id. If
      // extraction failed, "error" is what gets passed.
      bodyWrapperImage.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              //Setting up Intent
              Intent fullscreenIntent = new Intent(TextYoutube.this, FullscreenActivity.class);
              fullscreenIntent.putExtra("vid", video_id); //passing the videoID to next activity.
              startActivity(fullscreenIntent);
          }
      });


        link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent fullscreenIntent = new Intent(TextYoutube.this, FullscreenActivity.class);
                                fullscreenIntent.putExtra("vid", video_id); //passing the videoID to next activity.
                                                startActivity(fullscreenIntent);

            }
        });

    }

    /**
     * The lookbehind requires "youtu.be/", "watch?v=", "/videos/" or "embed/" just before the
     * match, then takes characters up to the first '#', '&' or '?'. Only the first match is used.
     * "...watch?v=abc123&t=5" gives "abc123" and "youtu.be/xyz?t=9" gives "xyz"; with no match the
     * result stays "error".
     */
    public static String extractYTId(String ytUrl) {
        String vId = "error";
        //        regular expression for YouTube video id.
        String pattern = "(?<=youtu.be/|watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*";
        Pattern compiledPattern = Pattern.compile(pattern);
        Matcher matcher = compiledPattern.matcher(ytUrl);
        if (matcher.find()) {
            vId = matcher.group();
        }
        return vId;
    }

    /**
     * Assigns the views that onCreate and its listeners use and creates the DataBaseHelper.
     */
    public void initView() {
        dataBaseHelper = new DataBaseHelper(this);
        mProgress = (CircularProgressBar) findViewById(R.id.progressBar);
        mainimage = findViewById(R.id.mainImage);


        userName = findViewById(R.id.profile_title);

        userStatus = findViewById(R.id.profile_status);

        status = findViewById(R.id.posttext);
        profileView = findViewById(R.id.profile_image);
        animationView = findViewById(R.id.likeView);
        shareAnimView = findViewById(R.id.shareView);
        whatsAnimView = findViewById(R.id.shareWhatsView);
        bodyWrapperImage = findViewById(R.id.bodyWrapperImage);
        link = findViewById(R.id.link);


    }

}
