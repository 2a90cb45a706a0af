/*
 * Shows one status post with its image, text, category name and avatar, and offers buttons to save
 * the image, share it, or share it to WhatsApp. The post comes either from individual intent
 * extras, when "from" is 99 or 100, or from a serialized StatusRead under "Obj". Glide loads the
 * avatar and the main image, and a banner ad and an interstitial are requested with a G content
 * rating. Tapping the main image opens FullImage with the same post, unless the screen was opened
 * with from equal to 100.
 */
package com.telmenia.tachan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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
import com.telmenia.tachan.utils.ShareUtilNew;
import com.telmenia.tachan.utils.TimeAgo;
import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.bumptech.glide.Priority;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.varunest.sparkbutton.SparkButton;

public class TextImage extends AppCompatActivity {

    int from,cat,id,col,saved,pat;
    String  image, message, messgae, title,catname,catimage,link;SparkButton animationView,shareAnimView,whatsAnimView,favAnimView;
    long time;
    TextView status, userName, userStatus,readMore;
    private ImageView profileView;  RelativeLayout expand;  LinearLayout patterns;   FrameLayout colors,mainClick;
    Intent intent; StatusRead statusRead; private ImageView mainimage,report; int type;TextView postSeen;String postKey;DataBaseHelper dataBaseHelper;
    private CircularProgressBar mProgress;
    InterstitialAd interstitial;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_image);
        intent = getIntent();
        // initView must run after setContentView and before anything below, because every listener
        // and setter uses the views it looks up.
        initView();
        //Check From and select functions
        from = intent.getIntExtra("from", 0);
        // The default 100 applies when the caller passes no category.
        cat = intent.getIntExtra("cat", 100);
        catname=intent.getStringExtra("t_name");
        catimage=intent.getStringExtra("t_img");
        final String catshare=getResources().getString(R.string.sharemessage) + getResources().getString(R.string.appUrl);
        id=intent.getIntExtra("id", 1);

        // For from 99 or 100 the post is rebuilt from separate extras, and a missing time becomes
        // 0; any other value expects a StatusRead serialized under "Obj".
        if (from==99 ||from==100){
        id=intent.getIntExtra("id", 1);
        saved=intent.getIntExtra("saved",1);
        time=intent.getLongExtra("time",0);
        title=intent.getStringExtra("title");
        message=intent.getStringExtra("message");
        image=intent.getStringExtra("image");
        link=intent.getStringExtra("link");
        statusRead =new StatusRead(id,saved,time,message,image,link);
        }else{
            id=intent.getIntExtra("id", 1);
            statusRead = (StatusRead) intent.getSerializableExtra("Obj");

        }


        animationView.setActiveImage(R.drawable.save_final);
        animationView.setInactiveImage(R.drawable.save);
        final AdView adView = findViewById(R.id.adView);
        Bundle extras = new Bundle();
        // The "max_ad_content_rating" value G is passed through AdMobAdapter extras, and the same
        // bundle is reused for the interstitial request.
        extras.putString("max_ad_content_rating", "G");
        AdRequest request = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        adView.loadAd(request);
        // The banner is made visible only once an ad has loaded, which leaves an empty slot
        // hidden.
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                adView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });

        //Interstitial Ad
        interstitial= new InterstitialAd(TextImage.this);
        interstitial.setAdUnitId(getResources().getString(R.string.inter_ad));
        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        interstitial.loadAd(adRequest);
        Log.e("Here Clicked","Me");
        // This later call replaces the save_final active image set above, so the save button shows
        // the copy drawable when active.
        animationView.setActiveImage(R.drawable.copy);
        animationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("Here Clicked","Me");
                animationView.playAnimation();
                // Enabling the drawing cache lets getDrawingCache return a bitmap of what the
                // ImageView currently shows, including the placeholder if loading has not
                // finished.
                mainimage.setDrawingCacheEnabled(true);
                ShareUtilNew.saveImage(mainimage.getDrawingCache(),TextImage.this);

        }});
        shareAnimView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("Here Clicked","MeToo");
                shareAnimView.playAnimation();
                shareAnimView.setChecked(true);
                mainimage.setDrawingCacheEnabled(true);
                // The share text is the sharemessage string followed by appUrl, and the post text
                // goes along with the image.
                ShareUtilNew.shareImageDetail(mainimage.getDrawingCache(),TextImage.this,catshare,statusRead.getStatus());

            } });
        whatsAnimView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                whatsAnimView.playAnimation();
                Log.e("Here Clicked","Me");
                mainimage.setDrawingCacheEnabled(true);
                ShareUtilNew.shareImageWhatsappDetail(mainimage.getDrawingCache(),TextImage.this,catshare,statusRead.getStatus());

            }});


        userName.setText(catname);
        // The stored time is turned into a relative label by TimeAgo; a post built with time 0
        // gets whatever label TimeAgo gives for 0.
        userStatus.setText("" + TimeAgo.getTimeAgo(statusRead.getTime()));
        status.setText(statusRead.getStatus());
        status.setMovementMethod(new ScrollingMovementMethod());
        com.bumptech.glide.request.RequestOptions requestOptionsProfile = new com.bumptech.glide.request.RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.placeholder)
                .skipMemoryCache(false)
                .error(R.drawable.placeholder)
                .priority(Priority.HIGH);

        // The avatar is center-cropped, and placeholder is used both while it loads and when
        // loading fails.
        GlideImageLoaderNew gilprofile = new GlideImageLoaderNew(profileView);
        gilprofile.loadSimple(catimage,
                requestOptionsProfile);
        // Glide  use here
        com.bumptech.glide.request.RequestOptions requestOptionsMain = new com.bumptech.glide.request.RequestOptions()
                .placeholder(R.drawable.placeholder)
                .skipMemoryCache(false)
                .error(R.drawable.placeholder)
                .priority(Priority.HIGH);

        // Unlike the avatar loader, this one also takes mProgress so it can show the circular
        // progress bar while the main image downloads.
        GlideImageLoaderNew gil = new GlideImageLoaderNew(mainimage, mProgress);

        gil.loadSimpleProgress(statusRead.getImage(),
                requestOptionsMain);
        mainimage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(TextImage.this, FullImage.class);
                intent.putExtra("from", 0);
                intent.putExtra("cat",statusRead.getCat());
                intent.putExtra("timestamp",statusRead.getTime());
                intent.putExtra("message", statusRead.getStatus());
                intent.putExtra("id", statusRead.getId());
                intent.putExtra("Obj",statusRead);
                // The intent is built on every tap, but FullImage is started only when the screen
                // was not opened with from equal to 100.
                if(TextImage.this.from!=100)
                    startActivity(intent);
            }
        });



    }

    public void displayInterstitial() {
        // Shows the interstitial only if its request above has finished loading, so an early call
        // does nothing.
        if(interstitial.isLoaded()) {
            interstitial.show();

        }
    }

    //init views
    public void initView(){
        // Only the progress bar, images, text views and the three share buttons are looked up
        // here.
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

}}
