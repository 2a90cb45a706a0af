/*
 * Feeds a RecyclerView with status posts of five kinds (plain text, image, downloadable file, web
 * link and YouTube link) plus a footer row that shows either loading progress or a retry prompt.
 * getItemViewType maps each StatusRead's type to a layout, onCreateViewHolder inflates the
 * matching holder, and onBindViewHolder fills that holder and wires the clicks that copy, share,
 * save, download, or open detail, viewer, browser or video screens. The adapter owns the list and
 * changes it through add, remove, clear and the footer methods, each of which notifies the
 * RecyclerView. One interstitial ad is loaded at construction and is shown, when ready, after
 * detail-screen launches and download taps. Link previews and downloads finish asynchronously and
 * write back into the holder that started them, while the present and video_id fields and the
 * static MainActivityNew.adshow flag are shared across all rows.
 */
package com.telmenia.tachan.adapter;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telmenia.tachan.CatPost;
import com.telmenia.tachan.DataBaseHelper;
import com.telmenia.tachan.DetailTextPlain;
import com.telmenia.tachan.Download;
import com.telmenia.tachan.FullImage;
import com.telmenia.tachan.FullscreenActivity;
import com.telmenia.tachan.MainActivityNew;
import com.telmenia.tachan.R;
import com.telmenia.tachan.TextImage;
import com.telmenia.tachan.TextLink;
import com.telmenia.tachan.TextYoutube;
import com.telmenia.tachan.pojo.StatusRead;
import com.telmenia.tachan.ui_extra.CustomProgressDialog;
import com.telmenia.tachan.ui_extra.GlideImageLoaderNew;
import com.telmenia.tachan.utils.NetworkStatus;
import com.telmenia.tachan.utils.PaginationAdapterCallback;
import com.telmenia.tachan.utils.ShareUtilNew;
import com.telmenia.tachan.utils.TimeAgo;
import com.ayz4sci.androidfactory.DownloadProgressView;
import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.e.a.LinkPreview;
import com.e.a.LinkPreviewCallback;
import com.e.a.LinkPreviewLoader;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.varunest.sparkbutton.SparkButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AllAdapterStatusText extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids. Types 1 to 5 equal the StatusRead type values that getItemViewType switches
     * on, so the mapping there is one to one; LOADING (0) is the view type for every other value,
     * including the footer row.
     */
    private static final int ITEMDOWNLOAD = 3;
    private static final int ITEM = 1;
    private static final int ITEMIMAGE = 2;
    private static final int ITEMLINK = 4;
    private static final int ITEMYOUTUBE = 5;
    private static final String BASE_URL_IMG = "https://image.tmdb.org/t/p/w150";
    /**
     * Single interstitial shared by every row, loaded once in the constructor. displayInterstitial
     * shows it only when isLoaded reports true, so taps made before the ad arrives open their
     * screen without an ad.
     */
    InterstitialAd interstitial;
    boolean noThumb;
    CustomProgressDialog customDialog;
    String currentCannonicalUrl;
    String video_id;
    TextView previewAreaTitle;
    TextView postAreaTitle;
    String currentTitle;
    String currentDescription;
    String currentUrl;
    Bitmap currentImage;
    Bitmap[] currentImageSet;
    /**
     * Set during each download-row bind from the file-exists check, and set to true by the
     * download success callbacks.
     */
    boolean present = false;
    int currentItem = 0;
    int countBigImages = 0;
    String imageFileName;
    boolean all;

    DataBaseHelper dataBaseHelper;
    /**
     * Used for resources, system services, Glide and every startActivity call. None of the intents
     * launched here carry FLAG_ACTIVITY_NEW_TASK, so the context needs to be an Activity; the link
     * preview path relies on that as well.
     */
    private Context context;
    /**
     * Backing list, whose indexes are adapter positions. It starts empty in the constructor and
     * setMovies can replace it; getItemCount reports 0 when it is null.
     */
    private List<StatusRead> postResults;

    /**
     * Stores the context and the pagination callback that the footer's retry uses, starts with an
     * empty list and builds the database helper. The ad request passes max_ad_content_rating G
     * through the AdMob network extras bundle, which asks for ads rated for general audiences.
     */
    public AllAdapterStatusText(Context context, PaginationAdapterCallback callback) {
        this.context = context;
        this.mCallback = callback;
        postResults = new ArrayList<>();
        dataBaseHelper = new DataBaseHelper(context);
        // Each adapter builds and loads its own ad.
        interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(context.getResources().getString(R.string.inter_ad));
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "G");
        AdRequest request = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        interstitial.loadAd(request);
    }

    /**
     * Returns the adapter's own list, not a copy. Changes made through it skip the notify calls
     * that add and remove make, so callers must notify the RecyclerView themselves.
     */
    public List<StatusRead> getMovies() {
        return postResults;
    }

    /**
     * Swaps the list reference without any notify call. The RecyclerView is not told of the
     * change, so the rows it displays can disagree with the new list until notifyDataSetChanged or
     * a similar call is made.
     */
    public void setMovies(List<StatusRead> postResults) {
        this.postResults = postResults;
    }

    private static final int LOADING = 0;

    /**
     * Fifteen color resources, with valid indexes 0 to 14.
     */
    private Integer[] mThumbIds = {R.color.fbutton_color_turquoise, R.color.fbutton_color_pomegranate, R.color.fbutton_color_green_sea,
            R.color.fbutton_color_alizarin, R.color.fbutton_color_emerald, R.color.fbutton_color_pumpkin, R.color.fbutton_color_nephritis,
            R.color.fbutton_color_carrot, R.color.fbutton_color_peter_river, R.color.fbutton_color_sun_flower, R.color.fbutton_color_belize_hole,
            R.color.fbutton_color_orange, R.color.fbutton_color_amethyst, R.color.fbutton_color_wisteria, R.color.fbutton_color_wet_asphalt};

    /**
     * File-type icons indexed by the item's d_type minus one: 1 pdf, 2 doc, 3 ppt, 4 video, 5
     * audio, 6 app, 7 exe, 8 and 9 app, 10 exel, 11 ic_profile. The eleventh entry is also the
     * fallback for a d_type of 0 or below, as the download bind shows.
     */
    private Integer[] d_type_icon = {R.drawable.pdf, R.drawable.doc, R.drawable.ppt, R.drawable.video, R.drawable.audio, R.drawable.app, R.drawable.exe, R.drawable.app, R.drawable.app, R.drawable.exel, R.drawable.ic_profile};

    private boolean isLoadingAdded = false;
    /**
     * When true, the footer row shows its error layout and message instead of the progress bar.
     * showRetry and showEnd set it, and tapping the retry row clears it.
     */
    private boolean retryPageLoad = false;

    /**
     * Text for the footer's error line. Only a non-null argument to showRetry or showEnd replaces
     * it, so a null argument keeps the last message shown.
     */
    private String errorMsg;

    /**
     * Pagination callback supplied to the constructor; the footer's retry tap calls its
     * retryPageLoad method.
     */
    private PaginationAdapterCallback mCallback;

    /**
     * Reports whether WRITE_EXTERNAL_STORAGE is granted at this moment. It only checks and never
     * asks the user; the save, share and download handlers show a denial toast when it returns
     * false.
     */
    public boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Inflates the layout for the view type and wraps it in its holder, whose constructor looks up
     * the child views once. getItemViewType only produces the six ids handled here, so the null
     * initial value is never returned for any type it yields. Passing attachToRoot false lets the
     * RecyclerView add the view itself while the parent still supplies the layout params.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewItemHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM: {
                View viewItem = inflater.inflate(R.layout.feed_post_text, parent, false);
                viewItemHolder = new TextFeed(viewItem);
                break;
            }
            case ITEMYOUTUBE: {
                View viewItem = inflater.inflate(R.layout.feed_post_text_youtube, parent, false);
                viewItemHolder = new TextYoutubeFeed(viewItem);
                break;
            }
            case ITEMLINK: {
                View viewItem = inflater.inflate(R.layout.feed_post_text_link, parent, false);
                viewItemHolder = new TextLinkFeed(viewItem);
                break;
            }
            case ITEMDOWNLOAD: {
                View viewItem = inflater.inflate(R.layout.feed_post_text_download, parent, false);
                viewItemHolder = new TextDownloadFeed(viewItem);
                break;
            }
            case ITEMIMAGE: {
                View viewItem = inflater.inflate(R.layout.feed_post_text_image, parent, false);
                viewItemHolder = new TextImageFeed(viewItem);

                break;
            }
            case LOADING: {
                View viewLoading = inflater.inflate(R.layout.item_progress, parent, false);
                viewItemHolder = new LoadingVH(viewLoading);
                break;
            }
        }
        return viewItemHolder;
    }


    /**
     * Binds a row by view type. Every listener captures this row's result, so a click acts on the
     * item bound here. The exceptions are the fields present and video_id, which every bind
     * overwrites.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final StatusRead result = postResults.get(position);
        Random r = new Random();
        int i1 = r.nextInt(15 - 0) + 0;
        int postBack = r.nextInt(11 - 0) + 0;
        try {
            final String t_name = result.getT_name();
            final String t_img = result.getT_img();
            // Share footer built from two string resources joined by a newline. It is passed as
            // the extra argument to every ShareUtilNew copy and share call below.
            String catshare = context.getResources().getString(R.string.sharemessage) + "\n" + context.getResources().getString(R.string.appUrl);
            // getItemViewType is asked again here, so each case's holder cast matches the holder
            // that onCreateViewHolder built for the same type. A mismatch would throw
            // ClassCastException, which the outer catch absorbs.
            switch (getItemViewType(position)) {
                case ITEM:
                    final TextFeed textFeed = (TextFeed) holder;

                    textFeed.userName.setText(t_name);
                    // Prefixing an empty string turns whatever TimeAgo returns into a String for
                    // setText; a null result would appear as the text null.
                    textFeed.userStatus.setText("" + TimeAgo.getTimeAgo(result.getTime()));
                    textFeed.status.setText(result.getStatus());
                    String message = result.getStatus();

                    // The copy, share and WhatsApp buttons each play their SparkButton animation
                    // first, then set the static MainActivityNew.adshow flag, then pass the status
                    // text and catshare to ShareUtilNew.
                    textFeed.animationView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            textFeed.animationView.playAnimation();
                            MainActivityNew.adshow = true;
                            ShareUtilNew.copyText(result.getStatus(), context, catshare);
                        }
                    });
                    textFeed.shareAnimView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            textFeed.shareAnimView.playAnimation();
                            MainActivityNew.adshow = true;
                            ShareUtilNew.shareText(result.getStatus(), context, catshare);
                        }
                    });
                    textFeed.whatsAnimView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            textFeed.whatsAnimView.playAnimation();
                            MainActivityNew.adshow = true;
                            ShareUtilNew.shareTextWhatsapp(result.getStatus(), context, catshare);

                        }
                    });
                    // getLineCount is only meaningful after the TextView has been laid out (it
                    // reports 0 before that), so the check is posted to run after layout. Text
                    // longer than five lines is cut to five and the read-more link is shown;
                    // shorter text keeps its full height.
                    textFeed.status.post(new Runnable() {
                        public void run() {

                            if (textFeed.status.getLineCount() > 5) {


                                textFeed.status.setLines(5);
                                textFeed.readMore.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    // Opens DetailTextPlain with the post's fields as extras and the whole item
                    // under Obj. putExtra accepts an object only as Serializable or Parcelable, so
                    // StatusRead must remain one of them. Tapping the status text or mainClick
                    // opens the same screen with the same extras.
                    textFeed.readMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(context, DetailTextPlain.class);
                            i.putExtra("from", 0);
                            i.putExtra("cat", result.getCat());
                            i.putExtra("timestamp", result.getTime());
                            i.putExtra("message", result.getStatus());
                            i.putExtra("t_name", result.getT_name());
                            i.putExtra("t_img", result.getT_img());
                            i.putExtra("status", result.getStatus());
                            i.putExtra("id", result.getId());
                            i.putExtra("Obj", result);

                            MainActivityNew.adshow = true;
                            context.startActivity(i);
                            // Runs after startActivity has been requested, so a loaded ad appears
                            // as the detail screen opens; if no ad is loaded, only the screen
                            // opens.
                            displayInterstitial();
                        }
                    });
                    textFeed.status.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(context, DetailTextPlain.class);
                            i.putExtra("from", 0);
                            i.putExtra("cat", result.getCat());
                            i.putExtra("timestamp", result.getTime());
                            i.putExtra("message", result.getStatus());
                            i.putExtra("t_name", result.getT_name());
                            i.putExtra("t_img", result.getT_img());
                            i.putExtra("status", result.getStatus());
                            i.putExtra("id", result.getId());
                            i.putExtra("Obj", result);
                            MainActivityNew.adshow = true;
                            context.startActivity(i);
                            displayInterstitial();
                        }
                    });
                    textFeed.userName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });

                    // The placeholder drawable is used both while loading and on error.
                    // skipMemoryCache(false) keeps Glide's memory cache in use, and HIGH priority
                    // asks Glide to run this request ahead of normal-priority ones.
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.drawable.placeholder)
                            .skipMemoryCache(false)
                            .error(R.drawable.placeholder)
                            .priority(Priority.HIGH);

                    // Loads the poster's profile picture from t_img into the small avatar view.
                    new GlideImageLoaderNew(textFeed.profileView).loadSimple(t_img, options);
                    textFeed.mainClick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(context, DetailTextPlain.class);
                            i.putExtra("from", 0);
                            i.putExtra("cat", result.getCat());
                            i.putExtra("timestamp", result.getTime());
                            i.putExtra("message", result.getStatus());
                            i.putExtra("t_name", result.getT_name());
                            i.putExtra("t_img", result.getT_img());
                            i.putExtra("Obj", result);
                            i.putExtra("status", result.getStatus());
                            i.putExtra("id", result.getId());
                            i.putExtra("Obj", result);

                            MainActivityNew.adshow = true;
                            context.startActivity(i);
                            displayInterstitial();
                        }
                    });

                    break;
                case ITEMYOUTUBE:
                    final TextYoutubeFeed textYoutubeFeed = (TextYoutubeFeed) holder;


                    textYoutubeFeed.userName.setText(t_name);
                    textYoutubeFeed.userStatus.setText("" + TimeAgo.getTimeAgo(result.getTime()));
                    textYoutubeFeed.status.setText(result.getStatus());
                    String messageYoutube = result.getStatus();

                    textYoutubeFeed.animationView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            textYoutubeFeed.animationView.playAnimation();
                            MainActivityNew.adshow = true;
                            // Copy, share and WhatsApp send the status, then a space, a newline
                            // and the link, so the recipient gets the video address along with the
                            // text.
                            ShareUtilNew.copyText(result.getStatus() + " \n" + result.getLink(), context, catshare);

                        }
                    });
                    textYoutubeFeed.shareAnimView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            textYoutubeFeed.shareAnimView.playAnimation();
                            MainActivityNew.adshow = true;
                            ShareUtilNew.shareText(result.getStatus() + " \n" + result.getLink(), context, catshare);

                        }
                    });
                    textYoutubeFeed.whatsAnimView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            textYoutubeFeed.whatsAnimView.playAnimation();
                            MainActivityNew.adshow = true;
                            ShareUtilNew.shareTextWhatsapp(result.getStatus() + " \n" + result.getLink(), context, catshare);

                        }
                    });
                    String link = result.getLink();
                    video_id = extractYTId(link);
                    // keep this item's id; the field is overwritten by every bound item
                    final String itemVideoId = video_id;
                    Log.e("Category " + t_name + " ", ":- " + video_id);
                    String postLink = "https://img.youtube.com/vi/" + video_id + "/0.jpg";

                    textYoutubeFeed.link.setText(link);

                    textYoutubeFeed.status.post(new Runnable() {
                        public void run() {

                            if (textYoutubeFeed.status.getLineCount() > 5) {


                                textYoutubeFeed.status.setLines(5);
                                textYoutubeFeed.readMore.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    // Opens TextYoutube with fewer extras than the plain text rows: there is no
                    // t_name or t_img, and the item itself goes under Obj.
                    textYoutubeFeed.readMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(context, TextYoutube.class);
                            i.putExtra("from", 0);
                            i.putExtra("cat", result.getCat());
                            i.putExtra("timestamp", result.getTime());
                            i.putExtra("message", result.getStatus());
                            i.putExtra("id", result.getId());
                            i.putExtra("Obj", result);

                            MainActivityNew.adshow = true;
                            context.startActivity(i);
                            displayInterstitial();
                        }
                    });
                    textYoutubeFeed.userName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });

                    RequestOptions optionsYoutube = new RequestOptions()
                            .placeholder(R.drawable.placeholder)
                            .skipMemoryCache(false)
                            .error(R.drawable.placeholder)
                            .priority(Priority.HIGH);

                    new GlideImageLoaderNew(textYoutubeFeed.profileView).loadSimple(t_img, optionsYoutube);
                    RequestOptions optionsYoutubeImage = new RequestOptions()
                            .placeholder(R.drawable.placeholder)
                            .skipMemoryCache(false)
                            .error(R.drawable.placeholder)
                            .priority(Priority.HIGH);
                    // Loads the thumbnail into mainimage and also hands the loader the row's
                    // circular progress view and image wrapper.
                    new GlideImageLoaderNew(textYoutubeFeed.mainimage, textYoutubeFeed.mProgress, textYoutubeFeed.bodyWrapperImage).loadSimpleProgressYoutube(postLink, optionsYoutubeImage);
                    // Tapping the thumbnail area or the link text opens FullscreenActivity with
                    // the id under vid. Unlike the read-more path, these taps do not call
                    // displayInterstitial.
                    textYoutubeFeed.bodyWrapperImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(context, FullscreenActivity.class);
                            i.putExtra("vid", itemVideoId);
                            MainActivityNew.adshow = true;
                            context.startActivity(i);
                        }
                    });
                    textYoutubeFeed.link.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(context, FullscreenActivity.class);
                            i.putExtra("vid", itemVideoId);
                            MainActivityNew.adshow = true;
                            context.startActivity(i);
                        }
                    });
                    break;
                case ITEMLINK:
                    final TextLinkFeed textLinkFeed = (TextLinkFeed) holder;
                    textLinkFeed.userName.setText(t_name);
                    textLinkFeed.userStatus.setText("" + TimeAgo.getTimeAgo(result.getTime()));
                    textLinkFeed.status.setText(result.getStatus());
                    message = result.getStatus();

                    // The link row's copy, share and WhatsApp handlers send status, newline and
                    // link like the YouTube row does, but they leave MainActivityNew.adshow
                    // unchanged.
                    textLinkFeed.animationView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            textLinkFeed.animationView.playAnimation();
                            ShareUtilNew.copyText(result.getStatus() + " \n" + result.getLink(), context, catshare);

                        }
                    });
                    textLinkFeed.shareAnimView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            textLinkFeed.shareAnimView.playAnimation();

                            ShareUtilNew.shareText(result.getStatus() + " \n" + result.getLink(), context, catshare);

                        }
                    });
                    textLinkFeed.whatsAnimView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            textLinkFeed.whatsAnimView.playAnimation();
                            ShareUtilNew.shareTextWhatsapp(result.getStatus() + " \n" + result.getLink(), context, catshare);
                        }
                    });
                    // Applies the same five-line rule as the other rows, and also sets an ellipsis
                    // at the end so the truncated text ends with one.
                    textLinkFeed.status.post(new Runnable() {
                        public void run() {

                            if (textLinkFeed.status.getLineCount() > 5) {


                                textLinkFeed.status.setLines(5);
                                textLinkFeed.status.setEllipsize(TextUtils.TruncateAt.END);
                                textLinkFeed.readMore.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    // Read-more and mainClick both open TextLink with the cat, timestamp, message
                    // and id extras and the item under Obj, then request the interstitial.
                    textLinkFeed.readMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(context, TextLink.class);
                            i.putExtra("from", 0);
                            i.putExtra("cat", result.getCat());
                            i.putExtra("timestamp", result.getTime());
                            i.putExtra("message", result.getStatus());
                            i.putExtra("id", result.getId());
                            i.putExtra("Obj", result);

                            MainActivityNew.adshow = true;
                            context.startActivity(i);
                            displayInterstitial();
                        }
                    });
                    //Link Preview
                    textLinkFeed.linkcard.setVisibility(View.GONE);

                    // The preview card is hidden first and shown again only when a network is
                    // active, so a bind made while offline never shows a card left over from the
                    // holder's previous item.
                    if (isNetworkConnected()) {
                        textLinkFeed.linkcard.setVisibility(View.VISIBLE);

                    }
                    textLinkFeed.userName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    // Preview texts are cleared on every bind because holders are reused. Without
                    // this, a recycled row would show the previous link's title, description and
                    // site until its own preview arrives, or keep showing them if it never
                    // arrives.
                    textLinkFeed.title_tv.setText("");
                    textLinkFeed.desc_tv.setText("");
                    textLinkFeed.site_tv.setText("");

                    RequestOptions optionsLink = new RequestOptions()
                            .placeholder(R.drawable.placeholder)
                            .skipMemoryCache(false)
                            .error(R.drawable.placeholder)
                            .priority(Priority.HIGH);

                    new GlideImageLoaderNew(textLinkFeed.profileView).loadSimple(t_img, optionsLink);
                    textLinkFeed.mainClick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(context, TextLink.class);
                            i.putExtra("from", 0);
                            i.putExtra("cat", result.getCat());
                            i.putExtra("timestamp", result.getTime());
                            i.putExtra("message", result.getStatus());
                            i.putExtra("id", result.getId());
                            i.putExtra("Obj", result);

                            MainActivityNew.adshow = true;
                            context.startActivity(i);
                            displayInterstitial();
                        }
                    });
                    // The link TextView now holds this item's link, which is the value the preview
                    // callback later compares against to decide whether the holder still belongs
                    // to this item.
                    textLinkFeed.link.setText(result.getLink());
                    try {
                        link = result.getLink();
                        String extension = link.substring(link.lastIndexOf("."));
                        Log.e("Extension ", extension);
                        switch (extension) {
                            case ".pdf":
                                break;
                            default:
                                if (isNetworkConnected()) {
                                    // LinkPreviewLoader fetches the page outside this bind and
                                    // reports through the callback. onFailed does nothing, so on
                                    // failure the card keeps the empty texts set above.
                                    LinkPreviewLoader.getInstance().load(context, result.getLink(), new LinkPreviewCallback() {
                                        // This callback runs after binding has finished, so the
                                        // outer catch does not cover it. The result is posted to
                                        // the UI thread through an Activity cast, which requires
                                        // the adapter's context to be an Activity. It writes into
                                        // the holder captured at bind time, only while that holder
                                        // still shows this link.
                                        @Override
                                        public void onSuccess(final LinkPreview linkPreview) {
                                            ((Activity) context).runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (!TextUtils.equals(textLinkFeed.link.getText(), result.getLink())) {
                                                        return;
                                                    }
                                                    try {
                                                        // On success the progress indicator is hidden and
                                                        // the preview group is shown. Title and site are
                                                        // each set only when present, so a missing one keeps
                                                        // the empty text from bind; with no image, the
                                                        // launcher icon is loaded instead.
                                                        textLinkFeed.progressBar.setVisibility(View.GONE);
                                                        textLinkFeed.preview_group.setVisibility(View.VISIBLE);
                                                        if (linkPreview.getTitle() != null) {
                                                            textLinkFeed.title_tv.setText(linkPreview.getTitle());
                                                        }
                                                        if (linkPreview.getDescription() != null) {
                                                            textLinkFeed.desc_tv.setText(linkPreview.getDescriptionText());
                                                        }
                                                        if (linkPreview.getSite() != null) {
                                                            textLinkFeed.site_tv.setText(linkPreview.getSite());
                                                        }
                                                        if (linkPreview.getImage() != null) {
                                                            Glide.with(context).load(linkPreview.getImage()).into(textLinkFeed.img_preview_iv);
                                                        } else {
                                                            Glide.with(context).load(R.mipmap.ic_launcher).into(textLinkFeed.img_preview_iv);
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                        Log.e("Error", e.toString());
                                                    }
                                                }
                                            });

                                        }


                                        @Override
                                        public void onFailed(Exception e) {

                                        }
                                    });

                                }
                                break;
                        }
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    textLinkFeed.link.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (!URLUtil.isValidUrl(result.getLink()) || !Patterns.WEB_URL.matcher(result.getLink()).matches()) {
                                if (!URLUtil.isValidUrl(result.getLink())) {
                                    String urlHttp = result.getLink();
                                    String url = "http://" + urlHttp;
                                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    MainActivityNew.adshow = true;
                                    context.startActivity(i);
                                } else {
                                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(result.getLink()));
                                    MainActivityNew.adshow = true;
                                    context.startActivity(i);
                                }
                            } else {
                                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(result.getLink()));
                                MainActivityNew.adshow = true;
                                context.startActivity(i);
                            }
                        }
                    });
                    textLinkFeed.preview_group.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (!URLUtil.isValidUrl(result.getLink()) || !Patterns.WEB_URL.matcher(result.getLink()).matches()) {
                                if (!URLUtil.isValidUrl(result.getLink())) {
                                    String urlHttp = result.getLink();
                                    String url = "http://" + urlHttp;
                                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    MainActivityNew.adshow = true;
                                    context.startActivity(i);
                                } else {
                                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(result.getLink()));
                                    MainActivityNew.adshow = true;
                                    context.startActivity(i);
                                }
                            } else {
                                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(result.getLink()));
                                MainActivityNew.adshow = true;
                                context.startActivity(i);
                            }
                        }
                    });
                    break;
                case ITEMDOWNLOAD:
                    final TextDownloadFeed textDownloadFeed = (TextDownloadFeed) holder;

                    textDownloadFeed.userName.setText(t_name);
                    textDownloadFeed.userStatus.setText("" + TimeAgo.getTimeAgo(result.getTime()));
                    textDownloadFeed.status.setText(result.getStatus());
                    message = result.getStatus();

                    // The SparkButton shows the save icon at rest and save_final when active.
                    textDownloadFeed.animationView.setActiveImage(R.drawable.save_final);
                    textDownloadFeed.animationView.setInactiveImage(R.drawable.save);


                    // Expected local name of the download, derived by guessFileName from the link
                    // with the URL's extension as the type argument. The row counts as downloaded
                    // when a file with that name exists in the public Tachan folder.
                    String filename1 = URLUtil.guessFileName(result.getLink(), null, MimeTypeMap.getFileExtensionFromUrl(result.getLink()));
                    Log.e("File Name", filename1 + " " + result.getLink());
                    File photo = new File(Environment.getExternalStoragePublicDirectory("/Tachan"), filename1);
                    // Reset before the check, so a true left behind by an earlier row or by a
                    // finished download cannot mark this row as present.
                    present = false;
                    if (photo.exists()) {
                        present = true;
                    }
                    if (present) {
                        textDownloadFeed.downloadLogo.setVisibility(View.GONE);
                    } else {
                        textDownloadFeed.downloadLogo.setVisibility(View.VISIBLE);

                    }
                    // keep this item's state; the field is overwritten by every bound item
                    final boolean filePresent = present;

                    // Save button. With storage permission it requests the interstitial, then
                    // either queues the download when the file is absent and a network is up, or
                    // opens the existing file. If the file is absent and there is no network,
                    // nothing further happens after the animation.
                    textDownloadFeed.animationView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (checkPermission()) {
                                displayInterstitial();
                                textDownloadFeed.animationView.playAnimation();
                                if (!filePresent) {
                                    if (NetworkStatus.isNetworkConnected(context)) {

                                        DownloadManager downloadManager = (DownloadManager) context
                                                .getSystemService(Context.DOWNLOAD_SERVICE);
                                        // The saved name comes from guessFileName with
                                        // getMimeType's type. That one name is used for the
                                        // notification title, the destination and the file opened
                                        // after success, so all three agree.
                                        String filename = URLUtil.guessFileName(result.getLink(), null, getMimeType(result.getLink()));
                                        // DownloadManager runs the transfer in the system download
                                        // service, so it continues independently of this adapter.
                                        // VISIBILITY_VISIBLE_NOTIFY_COMPLETED keeps the
                                        // notification shown during the download and after it
                                        // completes.
                                        DownloadManager.Request request = new DownloadManager.Request(
                                                Uri.parse(result.getLink()));
                                        request.setTitle("Tachan : " + filename);
                                        request.setDescription("Downloading..");
                                        request.setMimeType(getMimeType(result.getLink()));

                                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                                        File dirtachan = Environment.getExternalStoragePublicDirectory("/Tachan");
                                        // The folder is created if missing, so it exists before
                                        // the request is queued; mkdir creates only this single
                                        // level.
                                        if (!dirtachan.exists()) {
                                            dirtachan.mkdir();
                                        }
                                        // setDestinationInExternalPublicDir throws when "/Tachan" is
                                        // not a standard public directory (API 29 and later). In
                                        // that case the request names the same folder by its file.
                                        try {
                                            request
                                                    .setDestinationInExternalPublicDir("/Tachan", filename);

                                        } catch (Exception e) {


                                            request.setDestinationUri(Uri.fromFile(new File(dirtachan, filename)));
                                            e.printStackTrace();
                                        }

                                        // Marks the finished file for media scanning, so media
                                        // apps can list it.
                                        request.allowScanningByMediaScanner();
                                        // get download service and enqueue file

                                        long id = downloadManager.enqueue(request);

                                        // The progress view follows the queued download by the id
                                        // that enqueue returned. Only success is handled; cancel
                                        // and failure leave the row as it was.
                                        textDownloadFeed.downloadProgressView.show(id, new DownloadProgressView.DownloadStatusListener() {
                                            @Override
                                            public void downloadCancelled() {
                                            }

                                            @Override
                                            public void downloadFailed(int errorCode) {
                                            }

                                            @Override
                                            public void downloadSuccessful() {
                                                textDownloadFeed.download.setText(filename);
                                                textDownloadFeed.downloadLogo.setVisibility(View.GONE);
                                                // Saved = 1 is what the share and WhatsApp buttons
                                                // of this row require. It goes on the item itself,
                                                // as the list may have changed since this bind.
                                                // notifyDataSetChanged then rebinds every visible
                                                // row, which re-runs the existence check.
                                                result.setSaved(1);
                                                notifyDataSetChanged();

                                                // This sets the shared field, not this row's
                                                // filePresent. The rebind requested just above
                                                // recomputes both from the file check.
                                                present = true;
                                                File photo = new File(Environment.getExternalStoragePublicDirectory("/Tachan"), filename);
                                                // The file is passed to viewers as a content URI
                                                // from the provider with authority
                                                // com.telmenia.tachan, whose paths must cover the
                                                // Tachan folder or getUriForFile throws
                                                // IllegalArgumentException. The type comes from that
                                                // provider, FLAG_GRANT_READ_URI_PERMISSION lets the
                                                // receiving app read the file, and if no viewer
                                                // exists the ActivityNotFoundException is caught and
                                                // logged.
                                                Uri photoURI = FileProvider.getUriForFile(context, "com.telmenia.tachan", photo);
                                                String type = context.getContentResolver().getType(photoURI);
                                                Intent intent = new Intent();
                                                intent.setAction(Intent.ACTION_VIEW);
                                                intent.setDataAndType(photoURI, type);
                                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                try {
                                                    context.startActivity(intent);
                                                } catch (ActivityNotFoundException e) {
                                                    e.printStackTrace();
                                                    Log.e("error", e.toString());
                                                }
                                            }
                                        });
                                    }


                                } else {
                                    // The file is already present, so it is opened directly. Its
                                    // name is rebuilt with the same guessFileName arguments as the
                                    // bind-time existence check, so this opens the file that check
                                    // found.
                                    displayInterstitial();
                                    String filename2 = URLUtil.guessFileName(result.getLink(), null, MimeTypeMap.getFileExtensionFromUrl(result.getLink()));
                                    Log.e("File Name", filename2 + " " + result.getLink());
                                    File photo1 = new File(Environment.getExternalStoragePublicDirectory("/Tachan"), filename2);
                                    Uri photoURI = FileProvider.getUriForFile(context, "com.telmenia.tachan", photo1);
                                    String type = context.getContentResolver().getType(photoURI);
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_VIEW);
                                    intent.setDataAndType(photoURI, type);
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    try {
                                        context.startActivity(intent);
                                    } catch (ActivityNotFoundException e) {
                                        e.printStackTrace();
                                        Log.e("error", e.toString());
                                    }
                                }
                            } else Toast.makeText(context, "You have DENIED Storage Permission", Toast.LENGTH_LONG).show();
                        }
                    });


                    textDownloadFeed.shareAnimView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Also requires the storage permission. The file is identified to
                            // ShareUtilNew by the link, and the status text and catshare go with
                            // it.
                            if (checkPermission()) {
                                textDownloadFeed.shareAnimView.playAnimation();

                                // Sharing is refused until this item's saved flag is 1. The flag
                                // is set on the item when its download succeeds.
                                if (result.getSaved() == 1) {
                                    MainActivityNew.adshow = true;
                                    ShareUtilNew.shareFile(result.getLink(), result.getStatus(), catshare, context);
                                } else
                                    Toast.makeText(context, "You Need To Download File First", Toast.LENGTH_LONG).show();
                            } else
                                Toast.makeText(context, "You have DENIED Storage Permission", Toast.LENGTH_LONG).show();
                        }
                    });
                    // Runs the same permission and saved checks as the share button and makes the
                    // same ShareUtilNew.shareFile call.
                    textDownloadFeed.whatsAnimView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (checkPermission()) {
                                textDownloadFeed.whatsAnimView.playAnimation();
                                if (result.getSaved() == 1) {
                                    MainActivityNew.adshow = true;
                                    ShareUtilNew.shareFile(result.getLink(), result.getStatus(), catshare, context);
                                } else
                                    Toast.makeText(context, "You Need To Download File First", Toast.LENGTH_LONG).show();

                            } else
                                Toast.makeText(context, "You have DENIED Storage Permission", Toast.LENGTH_LONG).show();
                        }
                    });


                    // Repeats the visibility decision made after the file check. present still
                    // holds that check's result here, because nothing in this bind changes it in
                    // between.
                    textDownloadFeed.downloadLogo.setVisibility(View.VISIBLE);
                    if (present) {
                        textDownloadFeed.downloadLogo.setVisibility(View.GONE);

                    }
                    textDownloadFeed.status.post(new Runnable() {
                        public void run() {

                            if (textDownloadFeed.status.getLineCount() > 5) {

                                textDownloadFeed.status.setLines(5);
                                textDownloadFeed.readMore.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    // types below 1 fall back to the last icon
                    int type = result.getD_type() - 1;
                    if (type < 0) {
                        type = 10;
                    }
                    // d_type 1 gives index 0, the pdf icon; d_type 0 gives -1, which is replaced
                    // by 10. A d_type above 11 indexes past the eleven entries and throws, which
                    // ends this bind in the outer catch.
                    textDownloadFeed.downloadType.setImageResource(d_type_icon[type]);
                    textDownloadFeed.userName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    // The file name shown on the row uses getMimeType's type, the same arguments
                    // the download handlers use for the name they save under.
                    String downloadFileName = URLUtil.guessFileName(result.getLink(), null, getMimeType(result.getLink()));
                    textDownloadFeed.download.setText(downloadFileName);
                    RequestOptions optionsDownload = new RequestOptions()
                            .placeholder(R.drawable.placeholder)
                            .skipMemoryCache(false)
                            .error(R.drawable.placeholder)
                            .priority(Priority.HIGH);
                    // Tapping the status, read-more or mainClick opens the Download screen with
                    // the cat, timestamp, message and id extras and the item under Obj, then
                    // requests the interstitial.
                    textDownloadFeed.status.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(context, Download.class);
                            i.putExtra("from", 0);
                            i.putExtra("cat", result.getCat());
                            i.putExtra("timestamp", result.getTime());
                            i.putExtra("message", result.getStatus());
                            i.putExtra("id", result.getId());
                            i.putExtra("Obj", result);

                            MainActivityNew.adshow = true;
                            context.startActivity(i);
                            displayInterstitial();
                        }
                    });
                    textDownloadFeed.readMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(context, Download.class);
                            i.putExtra("from", 0);
                            i.putExtra("cat", result.getCat());
                            i.putExtra("timestamp", result.getTime());
                            i.putExtra("message", result.getStatus());
                            i.putExtra("id", result.getId());
                            i.putExtra("Obj", result);

                            MainActivityNew.adshow = true;
                            context.startActivity(i);
                            displayInterstitial();
                        }
                    });

                    new GlideImageLoaderNew(textDownloadFeed.profileView).loadSimple(t_img, optionsDownload);
                    // Download button. It applies the same permission check, queueing and opening
                    // of an existing file as the save button, without the animation.
                    textDownloadFeed.downloadButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (checkPermission()) {
                                if (!filePresent) {
                                    displayInterstitial();
                                    //Download
                                    if (NetworkStatus.isNetworkConnected(context)) {

                                        DownloadManager downloadManager = (DownloadManager) context
                                                .getSystemService(Context.DOWNLOAD_SERVICE);
                                        String filename = URLUtil.guessFileName(result.getLink(), null, getMimeType(result.getLink()));
                                        DownloadManager.Request request = new DownloadManager.Request(
                                                Uri.parse(result.getLink()));
                                        request.setTitle("Tachan : " + filename);
                                        request.setDescription("Downloading..");
                                        request.setMimeType(getMimeType(result.getLink()));

                                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                                        File dirtachan = Environment.getExternalStoragePublicDirectory("/Tachan");
                                        if (!dirtachan.exists()) {
                                            dirtachan.mkdir();
                                        }
                                        try {
                                            request
                                                    .setDestinationInExternalPublicDir("/Tachan", filename);

                                        } catch (Exception e) {


                                            request.setDestinationUri(Uri.fromFile(new File(dirtachan, filename)));
                                            e.printStackTrace();
                                        }

                                        request.allowScanningByMediaScanner();
                                        // get download service and enqueue file

                                        long id = downloadManager.enqueue(request);

                                        textDownloadFeed.downloadProgressView.show(id, new DownloadProgressView.DownloadStatusListener() {
                                            @Override
                                            public void downloadCancelled() {
                                            }

                                            @Override
                                            public void downloadFailed(int errorCode) {
                                            }

                                            @Override
                                            public void downloadSuccessful() {
                                                textDownloadFeed.download.setText(filename);
                                                textDownloadFeed.downloadLogo.setVisibility(View.GONE);
                                                result.setSaved(1);
                                                notifyDataSetChanged();

                                                present = true;
                                                File photo = new File(Environment.getExternalStoragePublicDirectory("/Tachan"), filename);
                                                Uri photoURI = FileProvider.getUriForFile(context, "com.telmenia.tachan", photo);
                                                String type = context.getContentResolver().getType(photoURI);
                                                Intent intent = new Intent();
                                                intent.setAction(Intent.ACTION_VIEW);
                                                intent.setDataAndType(photoURI, type);
                                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                try {
                                                    context.startActivity(intent);
                                                } catch (ActivityNotFoundException e) {
                                                    e.printStackTrace();
                                                    Log.e("error", e.toString());
                                                }
                                            }
                                        });
                                    }

                                } else {
                                    displayInterstitial();
                                    String filename2 = URLUtil.guessFileName(result.getLink(), null, MimeTypeMap.getFileExtensionFromUrl(result.getLink()));
                                    Log.e("File Name", filename2 + " " + result.getLink());
                                    File photo1 = new File(Environment.getExternalStoragePublicDirectory("/Tachan"), filename2);
                                    Uri photoURI = FileProvider.getUriForFile(context, "com.telmenia.tachan", photo1);
                                    String type = context.getContentResolver().getType(photoURI);
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_VIEW);
                                    intent.setDataAndType(photoURI, type);
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    try {
                                        context.startActivity(intent);
                                    } catch (ActivityNotFoundException e) {
                                        e.printStackTrace();
                                        Log.e("error", e.toString());
                                    }
                                }
                            } else
                                Toast.makeText(context, "You have DENIED Storage Permission", Toast.LENGTH_LONG).show();
                        }
                    });
                    textDownloadFeed.mainClick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(context, Download.class);
                            i.putExtra("from", 0);
                            i.putExtra("cat", result.getCat());
                            i.putExtra("timestamp", result.getTime());
                            i.putExtra("message", result.getStatus());
                            i.putExtra("id", result.getId());
                            i.putExtra("Obj", result);

                            MainActivityNew.adshow = true;
                            context.startActivity(i);
                            displayInterstitial();
                        }
                    });
                    break;

                case ITEMIMAGE:
                    final TextImageFeed textImageFeed = (TextImageFeed) holder;

                    textImageFeed.userName.setText(t_name);
                    textImageFeed.userStatus.setText("" + TimeAgo.getTimeAgo(result.getTime()));
                    textImageFeed.status.setText(result.getStatus());
                    message = result.getStatus();


                    textImageFeed.animationView.setActiveImage(R.drawable.save_final);
                    textImageFeed.animationView.setInactiveImage(R.drawable.save);
                    textImageFeed.animationView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (checkPermission()) {

                                textImageFeed.animationView.playAnimation();
                                // Turns on the ImageView's drawing cache and takes the rendered
                                // bitmap, which is whatever is on screen, the placeholder included
                                // if the real image has not loaded yet. The cache stays enabled
                                // afterwards. A view with zero width or height yields null.
                                textImageFeed.mainimage.setDrawingCacheEnabled(true);

                                Bitmap bitmap = textImageFeed.mainimage.getDrawingCache();
                                MainActivityNew.adshow = true;
                                ShareUtilNew.saveImage(bitmap, context);
                            } else
                                Toast.makeText(context, "You have DENIED Storage Permission", Toast.LENGTH_LONG).show();
                        }
                    });

                    textImageFeed.shareAnimView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //Check Permission
                            if (checkPermission()) {
                                textImageFeed.shareAnimView.playAnimation();
                                textImageFeed.mainimage.setDrawingCacheEnabled(true);

                                Bitmap bitmap = textImageFeed.mainimage.getDrawingCache();
                                MainActivityNew.adshow = true;
                                // Shares the same on-screen bitmap together with the status text
                                // and catshare.
                                ShareUtilNew.shareImageDetail(bitmap, context, catshare, result.getStatus());
                            } else
                                Toast.makeText(context, "You have DENIED Storage Permission", Toast.LENGTH_LONG).show();
                        }
                    });
                    textImageFeed.whatsAnimView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
//Check Permission
                            if (checkPermission()) {

                                textImageFeed.whatsAnimView.playAnimation();
                                textImageFeed.mainimage.setDrawingCacheEnabled(true);
                                Bitmap bitmap = textImageFeed.mainimage.getDrawingCache();
                                MainActivityNew.adshow = true;
                                ShareUtilNew.shareImageWhatsappDetail(bitmap, context, catshare, result.getStatus());
                            } else
                                Toast.makeText(context, "You have DENIED Storage Permission", Toast.LENGTH_LONG).show();
                        }
                    });
                    textImageFeed.status.post(new Runnable() {
                        public void run() {

                            if (textImageFeed.status.getLineCount() > 5) {


                                textImageFeed.status.setLines(5);
                                textImageFeed.readMore.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    // Tapping the status or read-more opens TextImage with t_name and t_img in
                    // addition to the cat, timestamp, message and id extras.
                    textImageFeed.status.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(context, TextImage.class);
                            i.putExtra("from", 0);
                            i.putExtra("cat", result.getCat());
                            i.putExtra("timestamp", result.getTime());
                            i.putExtra("message", result.getStatus());
                            i.putExtra("id", result.getId());

                            i.putExtra("t_name", result.getT_name());
                            i.putExtra("t_img", result.getT_img());
                            i.putExtra("Obj", result);

                            MainActivityNew.adshow = true;
                            context.startActivity(i);
                            displayInterstitial();
                        }
                    });
                    textImageFeed.readMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(context, TextImage.class);
                            i.putExtra("from", 0);
                            i.putExtra("cat", result.getCat());
                            i.putExtra("timestamp", result.getTime());
                            i.putExtra("message", result.getStatus());
                            i.putExtra("id", result.getId());

                            i.putExtra("t_name", result.getT_name());
                            i.putExtra("t_img", result.getT_img());
                            i.putExtra("Obj", result);

                            MainActivityNew.adshow = true;
                            context.startActivity(i);
                            displayInterstitial();
                        }
                    });
                    textImageFeed.userName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(context, CatPost.class)
                                    .putExtra("cat", result.getCat());

                        }
                    });


                    RequestOptions optionsImage = new RequestOptions()
                            .placeholder(R.drawable.placeholder)
                            .skipMemoryCache(false)
                            .error(R.drawable.placeholder)
                            .priority(Priority.HIGH);

                    new GlideImageLoaderNew(textImageFeed.profileView).loadSimple(t_img, optionsImage);
                    RequestOptions optionsImageImage = new RequestOptions()
                            .placeholder(R.drawable.placeholder)
                            .skipMemoryCache(false)
                            .error(R.drawable.placeholder)
                            .priority(Priority.HIGH);
                    // The post image address comes from getImage, not getLink, and the loader also
                    // receives the row's circular progress view.
                    String finalpostLink = result.getImage();
                    new GlideImageLoaderNew(textImageFeed.mainimage, textImageFeed.mProgress).loadSimpleProgress(finalpostLink, optionsImageImage);
                    // Tapping the image opens FullImage with the item's fields but without t_name
                    // or t_img, then requests the interstitial.
                    textImageFeed.mainimage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(context, FullImage.class);
                            i.putExtra("from", 0);
                            i.putExtra("cat", result.getCat());
                            i.putExtra("timestamp", result.getTime());
                            i.putExtra("message", result.getStatus());
                            i.putExtra("id", result.getId());

                            i.putExtra("Obj", result);

                            MainActivityNew.adshow = true;
                            context.startActivity(i);

                            displayInterstitial();
                        }
                    });
                    break;
                case LOADING:
                    // The footer shows the retry row while showRetry(true, ...) holds, else the progress.
                    LoadingVH loadingVH = (LoadingVH) holder;
                    loadingVH.mErrorLayout.setVisibility(retryPageLoad ? View.VISIBLE : View.GONE);
                    loadingVH.mProgressBar.setVisibility(retryPageLoad ? View.GONE : View.VISIBLE);
                    loadingVH.mErrorTxt.setText(errorMsg);
                    break;
            }
        } catch (Exception e) {
            // Any exception thrown while binding ends this bind early. Views set before the throw
            // keep their new values, while the rest keep whatever the recycled holder last showed.
            e.printStackTrace();
        }
    }

    public static String extractYTId(String ytUrl) {
        String vId = "error";

        Pattern pattern = Pattern.compile("(?<=youtu.be/|watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*");
        Matcher matcher = pattern.matcher(ytUrl);
        if (matcher.find()) {
            vId = matcher.group();
        }
        return vId;
    }


    /**
     * Shows or hides expandContent and resizes initialContent inside a horizontal LinearLayout.
     * initialContent gets width 0 with weight 2 when expanded and weight 3 when collapsed, so its
     * share of the spare width changes relative to the weights of its siblings. Padding is 5
     * pixels on each side in both cases.
     */
    private void showHideImage(View expandContent, View initialContent, boolean show) {
        if (show) {
            expandContent.setVisibility(View.VISIBLE);
            initialContent.setPadding(5, 5, 5, 5);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 2.0f);
            initialContent.setLayoutParams(params);
        } else {
            expandContent.setVisibility(View.GONE);
            initialContent.setPadding(5, 5, 5, 5);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 3.0f);
            initialContent.setLayoutParams(params);
        }
    }


    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof TextLinkFeed) {
        }
    }


    public static String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(extension);
        }
        return type;
    }

    /**
     * Holder for plain text rows, with every child looked up once from feed_post_text. The three
     * SparkButtons back copy, share and WhatsApp.
     */
    protected class TextFeed extends RecyclerView.ViewHolder {

        private TextView userName, userStatus, status, readMore;

        private ProgressBar mProgress;


        private TextView postSeen;

        private ImageView profileView;

        private LinearLayout patterns;
        private FrameLayout colors;
        private FrameLayout mainClick;
        private RelativeLayout expand;
        private SparkButton animationView;
        private SparkButton shareAnimView;
        private SparkButton whatsAnimView;

        public TextFeed(View itemView) {
            super(itemView);

            userName = (TextView) itemView.findViewById(R.id.user_name);
            userStatus = (TextView) itemView.findViewById(R.id.user_status);

            readMore = (TextView) itemView.findViewById(R.id.readMore);
            status = (TextView) itemView.findViewById(R.id.full_text);
            profileView = (ImageView) itemView.findViewById(R.id.user_image);
            patterns = (LinearLayout) itemView.findViewById(R.id.pattern);
            colors = (FrameLayout) itemView.findViewById(R.id.colors);
            mainClick = (FrameLayout) itemView.findViewById(R.id.mainClick);
            expand = itemView.findViewById(R.id.expandPost);

            animationView = (SparkButton) itemView.findViewById(R.id.likeView);
            shareAnimView = (SparkButton) itemView.findViewById(R.id.shareView);
            whatsAnimView = (SparkButton) itemView.findViewById(R.id.shareWhatsView);
        }
    }

    /**
     * Holder for image rows. It adds the main image and its circular progress bar, and here the
     * likeView SparkButton acts as the save button.
     */
    protected class TextImageFeed extends RecyclerView.ViewHolder {

        private TextView userName, userStatus, status, readMore;
        private ImageView mainimage, profileView;
        private TextView link;
        private CircularProgressBar mProgress;


        private TextView postSeen;


        private LinearLayout patterns;
        private FrameLayout colors;
        private FrameLayout mainClick;
        private RelativeLayout expand;
        private SparkButton animationView;
        private SparkButton shareAnimView;
        private SparkButton whatsAnimView;

        public TextImageFeed(View itemView) {
            super(itemView);

            userName = itemView.findViewById(R.id.user_name);
            userStatus = itemView.findViewById(R.id.user_status);

            readMore = itemView.findViewById(R.id.readMore);
            status = itemView.findViewById(R.id.full_text);
            profileView = itemView.findViewById(R.id.user_image);
            patterns = itemView.findViewById(R.id.pattern);
            colors = itemView.findViewById(R.id.colors);
            mainClick = itemView.findViewById(R.id.mainClick);
            expand = itemView.findViewById(R.id.expandPost);

            animationView = itemView.findViewById(R.id.likeView);
            shareAnimView = itemView.findViewById(R.id.shareView);
            whatsAnimView = itemView.findViewById(R.id.shareWhatsView);
            mainimage = itemView.findViewById(R.id.image);
            mProgress = (CircularProgressBar) itemView.findViewById(R.id.progressBar);
        }
    }

    /**
     * Shows the shared ad only when it has finished loading, and otherwise returns without effect,
     * so callers need no check of their own.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    /**
     * Holder for download rows. downloadProgressView tracks a queued download, downloadType shows
     * the file-type icon, downloadLogo is visible while the file is not saved, and downloadButton
     * starts the download.
     */
    protected class TextDownloadFeed extends RecyclerView.ViewHolder {

        private TextView userName, userStatus, status, readMore, download;

        private DownloadProgressView downloadProgressView;


        private TextView postSeen;

        private ImageView profileView;

        private LinearLayout downloadButton;
        private FrameLayout colors;
        private FrameLayout mainClick;
        private RelativeLayout expand;
        private SparkButton animationView;
        private SparkButton shareAnimView;
        private SparkButton whatsAnimView;
        private ImageView downloadType;
        private ImageView downloadLogo;

        public TextDownloadFeed(View itemView) {
            super(itemView);

            userName = itemView.findViewById(R.id.user_name);
            userStatus = itemView.findViewById(R.id.user_status);
            download = itemView.findViewById(R.id.downloadText);
            readMore = itemView.findViewById(R.id.readMore);
            downloadProgressView = (DownloadProgressView) itemView.findViewById(R.id.downloadProgressView);
            status = itemView.findViewById(R.id.full_text);
            profileView = itemView.findViewById(R.id.user_image);
            downloadButton = itemView.findViewById(R.id.downloadButton);
            colors = itemView.findViewById(R.id.colors);
            mainClick = itemView.findViewById(R.id.mainClick);
            expand = itemView.findViewById(R.id.expandPost);

            animationView = itemView.findViewById(R.id.likeView);

            shareAnimView = itemView.findViewById(R.id.shareView);
            whatsAnimView = itemView.findViewById(R.id.shareWhatsView);
            downloadType = itemView.findViewById(R.id.imagetype);

            downloadLogo = itemView.findViewById(R.id.imagedownload);
        }
    }

    /**
     * Holder for link rows. linkcard holds the preview, whose title, description, site, image and
     * progress views the preview callback fills in.
     */
    protected class TextLinkFeed extends RecyclerView.ViewHolder {

        private TextView userName, userStatus, status, readMore;


        private TextView title_tv, desc_tv, site_tv;
        private ViewGroup dropPreview;
        private ProgressBar progressBar, mProgress;
        private CardView linkcard;
        private ImageView img_preview_iv;

        private TextView postSeen;

        private ImageView profileView;

        private LinearLayout patterns;
        private LinearLayout droppreview;
        private FrameLayout colors;
        private FrameLayout mainClick;
        private RelativeLayout expand, preview_group;
        private SparkButton animationView;
        private SparkButton shareAnimView;
        private SparkButton whatsAnimView;
        private TextView link;

        public TextLinkFeed(View itemView) {
            super(itemView);

            userName = itemView.findViewById(R.id.user_name);
            userStatus = itemView.findViewById(R.id.user_status);
            title_tv = itemView.findViewById(R.id.title_tv);
            desc_tv = itemView.findViewById(R.id.desc_tv);
            site_tv = itemView.findViewById(R.id.site_tv);
            link = itemView.findViewById(R.id.link);
            readMore = itemView.findViewById(R.id.readMore);
            preview_group = itemView.findViewById(R.id.preview_group);
            linkcard = itemView.findViewById(R.id.linkcard);
            status = itemView.findViewById(R.id.full_text);
            profileView = itemView.findViewById(R.id.user_image);
            patterns = itemView.findViewById(R.id.pattern);
            dropPreview = (LinearLayout) itemView.findViewById(R.id.downloadButton);
            colors = itemView.findViewById(R.id.colors);
            mainClick = itemView.findViewById(R.id.mainClick);
            expand = itemView.findViewById(R.id.expandPost);

            animationView = itemView.findViewById(R.id.likeView);

            shareAnimView = itemView.findViewById(R.id.shareView);
            whatsAnimView = itemView.findViewById(R.id.shareWhatsView);
            img_preview_iv = itemView.findViewById(R.id.img_preview_iv);
            progressBar = itemView.findViewById(R.id.progress);
        }
    }

    /**
     * Holder for YouTube rows. bodyWrapperImage wraps the thumbnail and, together with the link
     * text, is the tap target that opens the player.
     */
    protected class TextYoutubeFeed extends RecyclerView.ViewHolder {

        private TextView userName, userStatus, status, readMore;


        private TextView postSeen;
        private TextView link;
        private ImageView profileView;
        private ImageView mainimage;
        private LinearLayout patterns;
        private FrameLayout colors;
        private FrameLayout mainClick;
        private RelativeLayout expand, bodyWrapperImage;
        private SparkButton animationView;
        private SparkButton shareAnimView;
        private SparkButton whatsAnimView;
        private CircularProgressBar mProgress;


        public TextYoutubeFeed(View itemView) {
            super(itemView);

            userName = itemView.findViewById(R.id.user_name);
            userStatus = itemView.findViewById(R.id.user_status);
            link = itemView.findViewById(R.id.link);
            readMore = itemView.findViewById(R.id.readMore);
            status = (TextView) itemView.findViewById(R.id.full_text);
            profileView = itemView.findViewById(R.id.user_image);
            patterns = itemView.findViewById(R.id.pattern);
            colors = itemView.findViewById(R.id.colors);
            mainClick = itemView.findViewById(R.id.mainClick);

            bodyWrapperImage = (RelativeLayout) itemView.findViewById(R.id.bodyWrapperImage);
            expand = itemView.findViewById(R.id.expandPost);

            animationView = itemView.findViewById(R.id.likeView);

            shareAnimView = itemView.findViewById(R.id.shareView);
            whatsAnimView = itemView.findViewById(R.id.shareWhatsView);
            mainimage = itemView.findViewById(R.id.image);
            mProgress = (CircularProgressBar) itemView.findViewById(R.id.progressBar);
        }
    }


    @Override
    public int getItemCount() {

        return postResults == null ? 0 : postResults.size();

    }

    /**
     * Maps the item's type value to a view type: 1 ITEM, 2 ITEMIMAGE, 3 ITEMDOWNLOAD, 4 ITEMLINK,
     * 5 ITEMYOUTUBE. Any other value becomes LOADING, the footer row's view type.
     */
    @Override
    public int getItemViewType(int position) {
        switch (postResults.get(position).getType()) {
            case 1:

                return ITEM;
            case 2:

                return ITEMIMAGE;
            case 3:

                return ITEMDOWNLOAD;
            case 4:

                return ITEMLINK;
            case 5:

                return ITEMYOUTUBE;
            default:
                return LOADING;

        }
    }

    /**
     * Appends the item and announces a single insertion at the new last index, so the RecyclerView
     * animates just that row.
     */
    public void add(StatusRead mc) {
        postResults.add(mc);
        notifyItemInserted(postResults.size() - 1);
    }

    /**
     * Adds items one at a time, so each gets its own insertion notice; an empty list changes
     * nothing.
     */
    public void addAll(List<StatusRead> mcList) {
        for (StatusRead mc : mcList) {
            add(mc);
        }
    }

    /**
     * Finds the first element equal to item according to equals. If there is none (index -1)
     * nothing changes; otherwise that element is removed and its position is announced.
     */
    public void remove(StatusRead item) {
        int position = postResults.indexOf(item);
        if (position > -1) {
            postResults.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Removes from the front until the list is empty, with one removal notice per item, and also
     * clears isLoadingAdded.
     */
    public void clear() {
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    /**
     * Appends a blank StatusRead as the footer row and sets isLoadingAdded. The footer takes the
     * last position, which showRetry, showEnd and removeLoadingFooter rely on.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new StatusRead());
    }

    /**
     * Removes whatever item is last and trusts it to be the footer; the item's type is not
     * checked. On an empty list, get(-1) throws IndexOutOfBoundsException.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;

        int position = postResults.size() - 1;
        StatusRead result = getItem(position);

        if (result != null) {
            postResults.remove(position);
            notifyItemRemoved(position);
        }
    }

    public StatusRead getItem(int position) {
        return postResults.get(position);
    }


    /**
     * Sets the footer mode and asks for the last row to be rebound. The rebind happens on a later
     * layout pass, so errorMsg, assigned after the notify call, is already in place when
     * onBindViewHolder reads it. Pass true to show the error row and false to return to the
     * progress bar.
     */
    public void showRetry(boolean show, @Nullable String errorMsg) {
        retryPageLoad = show;
        notifyItemChanged(postResults.size() - 1);

        if (errorMsg != null) this.errorMsg = errorMsg;
    }



    /**
     * Has the same effect as showRetry: true switches the footer to its error layout with the
     * given message, and false switches it back to the progress bar.
     */
    public void showEnd(boolean show, @Nullable String errorMsg) {
        retryPageLoad = show;
        notifyItemChanged(postResults.size() - 1);

        if (errorMsg != null) this.errorMsg = errorMsg;
    }

    /**
     * True when the ConnectivityManager reports any active network; it does not test whether that
     * network actually reaches the internet.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    protected class ImageFeed extends RecyclerView.ViewHolder {
        private ImageView mainImage;
        private TextView userName, userStatus;
        private ImageView profileView;
        private TextView postSeen;
        private SparkButton animationView;
        private SparkButton shareAnimView;
        private ProgressBar mProgress;


        public ImageFeed(View itemView) {
            super(itemView);

            userName = itemView.findViewById(R.id.user_name);
            userStatus = itemView.findViewById(R.id.user_status);
            profileView = itemView.findViewById(R.id.user_image);
            mainImage = itemView.findViewById(R.id.image);
            mProgress = (ProgressBar) itemView.findViewById(R.id.progressBar);
            animationView = itemView.findViewById(R.id.likeView);
            shareAnimView = itemView.findViewById(R.id.shareView);
        }
    }

    /**
     * Footer holder. Its retry button and its error layout both route to onClick, and
     * onBindViewHolder decides from retryPageLoad which of its parts are visible.
     */
    protected class LoadingVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ProgressBar mProgressBar;
        private ImageButton mRetryBtn;
        private TextView mErrorTxt;
        private LinearLayout mErrorLayout;

        public LoadingVH(View itemView) {
            super(itemView);

            mProgressBar = (ProgressBar) itemView.findViewById(R.id.loadmore_progress);
            mRetryBtn = (ImageButton) itemView.findViewById(R.id.loadmore_retry);
            mErrorTxt = (TextView) itemView.findViewById(R.id.loadmore_errortxt);
            mErrorLayout = (LinearLayout) itemView.findViewById(R.id.loadmore_errorlayout);

            mRetryBtn.setOnClickListener(this);
            mErrorLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Either tap first switches the footer back to its progress state and then hands the
            // retry to the pagination callback, so progress is already showing while the page is
            // requested.
            switch (view.getId()) {
                case R.id.loadmore_retry:
                case R.id.loadmore_errorlayout:

                    showRetry(false, null);
                    retryPageLoad();

                    break;
            }
        }

        /**
         * Forwards to the callback that was given to the adapter's constructor.
         */
        void retryPageLoad() {
            mCallback.retryPageLoad();
        }
    }
}
