package com.telmenia.tachan;

import android.Manifest;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ayz4sci.androidfactory.DownloadProgressView;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.telmenia.tachan.adapter.AllAdapterStatusText;
import com.telmenia.tachan.pojo.StatusRead;
import com.telmenia.tachan.ui_extra.GlideImageLoaderNew;
import com.telmenia.tachan.utils.NetworkStatus;
import com.telmenia.tachan.utils.ShareUtilNew;
import com.telmenia.tachan.utils.TimeAgo;

import java.io.File;

/**
 * Detail screen for a file post ("Obj"): its text, file type and name, and the feed row's
 * download: DownloadManager into the public Tachan folder, then open, or share once it is there.
 */
public class Download extends AppCompatActivity {

    // d_type 1 to 11 index this list from 0, as in the feed row; other values show the last icon.
    private static final int[] D_TYPE_ICON = {R.drawable.pdf, R.drawable.doc, R.drawable.ppt, R.drawable.video, R.drawable.audio, R.drawable.app, R.drawable.exe, R.drawable.app, R.drawable.app, R.drawable.exel, R.drawable.ic_profile};

    StatusRead statusRead;
    String fileName;
    DownloadProgressView downloadProgressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        statusRead = (StatusRead) getIntent().getSerializableExtra("Obj");
        final String catshare = getResources().getString(R.string.sharemessage) + "\n" + getResources().getString(R.string.appUrl);

        ((TextView) findViewById(R.id.dl_profile_title)).setText(statusRead.getT_name());
        ((TextView) findViewById(R.id.dl_profile_status)).setText("" + TimeAgo.getTimeAgo(statusRead.getTime()));
        TextView status = (TextView) findViewById(R.id.dl_posttext);
        status.setText(statusRead.getStatus());
        status.setMovementMethod(new ScrollingMovementMethod());
        RequestOptions glideOptions = new RequestOptions().centerCrop()
                .placeholder(R.drawable.placeholder).skipMemoryCache(false)
                .error(R.drawable.placeholder).priority(Priority.HIGH);
        new GlideImageLoaderNew((ImageView) findViewById(R.id.dl_profile_image)).loadSimple(statusRead.getT_img(), glideOptions);

        int type = statusRead.getD_type() - 1;
        if (type < 0 || type >= D_TYPE_ICON.length) {
            type = D_TYPE_ICON.length - 1;
        }
        ((ImageView) findViewById(R.id.dl_type)).setImageResource(D_TYPE_ICON[type]);
        fileName = URLUtil.guessFileName(statusRead.getLink(), null, AllAdapterStatusText.getMimeType(statusRead.getLink()));
        ((TextView) findViewById(R.id.dl_filename)).setText(fileName);
        downloadProgressView = (DownloadProgressView) findViewById(R.id.dl_progress);

        ((Button) findViewById(R.id.dl_download)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkPermission()) {
                    Toast.makeText(Download.this, "You have DENIED Storage Permission", Toast.LENGTH_LONG).show();
                } else if (localFile().exists()) {
                    openFile();
                } else if (NetworkStatus.isNetworkConnected(Download.this)) {
                    download();
                }
            }
        });
        ((Button) findViewById(R.id.dl_share)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkPermission()) {
                    Toast.makeText(Download.this, "You have DENIED Storage Permission", Toast.LENGTH_LONG).show();
                } else if (localFile().exists()) {
                    MainActivityNew.adshow = true;
                    ShareUtilNew.shareFile(statusRead.getLink(), statusRead.getStatus(), catshare, Download.this);
                } else {
                    Toast.makeText(Download.this, "You Need To Download File First", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public boolean checkPermission() {
        return checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    File localFile() {
        return new File(Environment.getExternalStoragePublicDirectory("/Tachan"), fileName);
    }

    /**
     * Queues the file into the public Tachan folder and opens it once the progress view reports
     * success.
     */
    void download() {
        String link = statusRead.getLink();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(link));
        request.setTitle("Tachan : " + fileName);
        request.setDescription("Downloading..");
        request.setMimeType(AllAdapterStatusText.getMimeType(link));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        File dirtachan = Environment.getExternalStoragePublicDirectory("/Tachan");
        if (!dirtachan.exists()) {
            dirtachan.mkdir();
        }
        request.setDestinationUri(Uri.fromFile(new File(dirtachan, fileName)));
        request.allowScanningByMediaScanner();
        long id = ((DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        downloadProgressView.show(id, new DownloadProgressView.DownloadStatusListener() {
            @Override
            public void downloadCancelled() {
            }

            @Override
            public void downloadFailed(int errorCode) {
            }

            @Override
            public void downloadSuccessful() {
                openFile();
            }
        });
    }

    /**
     * Opens the downloaded file in whatever app handles its type, through the app's FileProvider.
     */
    void openFile() {
        Uri photoURI = FileProvider.getUriForFile(this, "com.telmenia.tachan", localFile());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(photoURI, getContentResolver().getType(photoURI));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("error", e.toString());
        }
    }
}
