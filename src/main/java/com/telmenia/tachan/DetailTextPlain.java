/*
 * Shows one status text passed in the launching Intent. The StatusRead under "Obj" supplies the
 * text and its time, and the "t_name" and "t_img" extras supply the header title and image.
 * onCreate binds the views, loads a banner and an interstitial ad with a G content rating, and
 * wires the copy, share and WhatsApp buttons. Each button hands the status text and a share suffix
 * to ShareUtil. Errors during this setup are printed, and the views are still filled afterwards.
 */
package com.telmenia.tachan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telmenia.tachan.pojo.StatusRead;
import com.telmenia.tachan.ui_extra.GlideImageLoaderNew;
import com.telmenia.tachan.utils.TimeAgo;
import com.bumptech.glide.Priority;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.varunest.sparkbutton.SparkButton;

public class DetailTextPlain extends AppCompatActivity {


    private ImageView profileView;
    Intent intent;
    int from, cat, id, pat, col;
    long time;
    StatusRead statusRead;
    DataBaseHelper dataBaseHelper;
    String postKey, message, messgae, catname, catimage;
    TextView userName, userStatus, status, postSeen, readMore;
    LinearLayout patterns;
    FrameLayout colors, mainClick;
    RelativeLayout expand;
    SparkButton animationView, shareAnimView, whatsAnimView, favAnimView;
    private ImageView report;
    InterstitialAd interstitial;
    private ProgressBar mProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_text_plain);
        intent = getIntent();
        // Must run before the listeners are attached below, because it assigns the button fields
        // they use.
        initView();
        // Missing extras fall back to 0 for from and 1 for cat.
        from = intent.getIntExtra("from", 0);
        cat = intent.getIntExtra("cat", 1);
        time = intent.getLongExtra("timestamp", 0);
        message = intent.getStringExtra("message");

        try {

            catname = intent.getStringExtra("t_name");
            catimage = intent.getStringExtra("t_img");
            // The share suffix is the sharemessage string followed by the app URL; all three click
            // handlers capture it.
            String catshare = getResources().getString(R.string.sharemessage) +
                    getResources().getString(R.string.appUrl);
            id = intent.getIntExtra("id", 1);
            // Stays null when the launching Intent carries no "Obj" extra.
            statusRead = (StatusRead) intent.getSerializableExtra("Obj");
            AdView mAdView = findViewById(R.id.adView);
            Bundle extras = new Bundle();
            // One bundle with the G rating is passed as AdMob network extras to both the banner
            // and the interstitial request.
            extras.putString("max_ad_content_rating", "G");
            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
            mAdView.loadAd(adRequest);
            // The banner is made visible only once an ad has actually loaded.
            mAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                    mAdView.setVisibility(View.VISIBLE);
                    super.onAdLoaded();
                }
            });
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(getResources().getString(R.string.inter_ad));
            AdRequest interstitialRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
            interstitial.loadAd(interstitialRequest);


            // Sets the copy icon as the image shown in the checked state.
            animationView.setActiveImage(R.drawable.copy);
            animationView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    animationView.playAnimation();
                    animationView.setChecked(true);
                    // statusRead is read at click time, so the text copied is whatever the object
                    // holds then.
                    ShareUtil.copyText(statusRead.getStatus(), DetailTextPlain.this, catshare);
                }
            });
            shareAnimView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareAnimView.playAnimation();
                    shareAnimView.setChecked(true);
                    ShareUtil.shareText(statusRead.getStatus(), DetailTextPlain.this, catshare);
                }
            });

            whatsAnimView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    whatsAnimView.playAnimation();
                    // Unlike the copy and share buttons, this one plays its animation without
                    // being set to checked.
                    ShareUtil.shareTextWhatsapp(statusRead.getStatus(), DetailTextPlain.this, catshare);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }


        // These lines run outside the try, so they require statusRead to be non-null; a null here
        // is not caught by the handler above.
        userName.setText(catname);
        // Appending to "" turns the TimeAgo result into the String passed to setText.
        userStatus.setText(""+ TimeAgo.getTimeAgo(statusRead.getTime()));
        status.setText(statusRead.getStatus());
        // Lets a status longer than the view scroll inside the TextView.
        status.setMovementMethod(new ScrollingMovementMethod());
        // Centre-crops the header image, shows the placeholder both while loading and on error,
        // and asks Glide for high priority.
        com.bumptech.glide.request.RequestOptions glideOptions = new com.bumptech.glide.request.RequestOptions().centerCrop()
                .placeholder(R.drawable.placeholder).skipMemoryCache(false)
                .error(R.drawable.placeholder).priority(Priority.HIGH);
        new GlideImageLoaderNew(profileView).loadSimple(catimage, glideOptions);


    }


    /**
     * Creates the database helper, which does not open the database here, and looks up the views.
     * It must run after setContentView, or every lookup returns null.
     */
    public void initView() {
        dataBaseHelper = new DataBaseHelper(this);
        userName = (TextView) findViewById(R.id.profile_title);
        userStatus = (TextView) findViewById(R.id.profile_status);
        status = (TextView) findViewById(R.id.posttext);
        profileView = (ImageView) findViewById(R.id.profile_image);
        animationView = findViewById(R.id.likeView);
        shareAnimView = findViewById(R.id.shareView);
        whatsAnimView = findViewById(R.id.shareWhatsView);
    }

}
