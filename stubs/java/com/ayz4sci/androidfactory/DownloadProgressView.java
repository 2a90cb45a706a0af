// Stand-in for DownloadProgressView (com.ayz4sci.androidfactory): follows a DownloadManager id, shows its progress and reports how it ended.
package com.ayz4sci.androidfactory;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class DownloadProgressView extends LinearLayout {

    private static final long POLL_MILLIS = 500;

    public interface DownloadStatusListener {
        void downloadSuccessful();

        void downloadFailed(int reason);

        void downloadCancelled();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ProgressBar progressBar;
    private final TextView percentView;
    private Runnable poller;

    public DownloadProgressView(Context context) {
        this(context, null);
    }

    public DownloadProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        addView(progressBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        percentView = new TextView(context);
        percentView.setPadding(8, 0, 0, 0);
        addView(percentView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void show(final long downloadId, final DownloadStatusListener listener) {
        stop();
        setVisibility(VISIBLE);
        progressBar.setIndeterminate(true);
        percentView.setText("");
        final DownloadManager manager =
                (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        poller = new Runnable() {
            @Override
            public void run() {
                if (poller != this) {
                    return;
                }
                if (!poll(manager, downloadId, listener)) {
                    handler.postDelayed(this, POLL_MILLIS);
                }
            }
        };
        handler.post(poller);
    }

    // One look at the row; true once the download has ended and the listener was told.
    private boolean poll(DownloadManager manager, long downloadId, DownloadStatusListener listener) {
        int status = -1;
        int reason = 0;
        long done = 0;
        long total = -1;
        Cursor cursor = null;
        try {
            cursor = manager.query(new DownloadManager.Query().setFilterById(downloadId));
            if (cursor != null && cursor.moveToFirst()) {
                status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                reason = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_REASON));
                done = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                total = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (status == -1) {
            finish();
            listener.downloadCancelled();
            return true;
        }
        if (status == DownloadManager.STATUS_SUCCESSFUL) {
            showProgress(100);
            finish();
            listener.downloadSuccessful();
            return true;
        }
        if (status == DownloadManager.STATUS_FAILED) {
            finish();
            listener.downloadFailed(reason);
            return true;
        }
        if (total > 0) {
            showProgress((int) (done * 100 / total));
        }
        return false;
    }

    private void showProgress(int percent) {
        progressBar.setIndeterminate(false);
        progressBar.setProgress(percent);
        percentView.setText(percent + "%");
    }

    private void finish() {
        poller = null;
        setVisibility(GONE);
    }

    private void stop() {
        if (poller != null) {
            handler.removeCallbacks(poller);
            poller = null;
        }
    }
}
