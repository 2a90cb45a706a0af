/*
 * Builds and posts Android notifications through one shared NotificationManager. There are three
 * shapes: an image notification with custom collapsed and expanded layouts, a plain big-text
 * notification, and a feed notification that appends each new text to one shared inbox style. The
 * manager is a static field filled only by the constructor, so an instance must be created before
 * any static method runs, or nm is still null. Each of the three builder methods ends in the
 * private notify helper, which posts under the tag "NewMessage" and the caller's id, and cancel
 * removes what was posted. The image and feed methods register their own Android O channel before
 * building.
 */
package com.telmenia.tachan;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

/**
 * Helper class for showing and canceling new message
 * notifications.
 */
public class NewMessageNotification {
    private static final String NOTIFICATION_TAG = "NewMessage";
/**
 * Holds the manager from the context most recently passed to the constructor; every later
 * construction replaces it, and no static method sets it.
 */
public static     NotificationManager nm;
    /**
     * One object shared by every notifyNoBitmapFeed call: each call appends a line and nothing in
     * this class clears it, so the expanded inbox keeps earlier lines for as long as the process
     * lives.
     */
    public static NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
    public NewMessageNotification(Context context) {

        nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
    /**
     * Posts a notification whose collapsed view shows the launcher icon, a greeting built from
     * title, and title itself, and whose expanded view shows image with text and long_text. The id
     * is both the notification id and the PendingIntent request code, so reposting an id replaces
     * the earlier notification and its intent extras.
     */
    public static void notifyBitmapImage(final Context context,
                                              final String title,
                                              final String text,
                                              final Intent intent, int id,
                                              Bitmap image,
                                              String long_text) {
        final Resources res = context.getResources();

        // Example: title "Menu" gives " नमस्कार:Menu", used as the collapsed heading and as the
        // ticker.
        String userName = " नमस्कार:" + title;
        // Notification priority
        int priority = 0;
        // Chooses the pre-Android O priority from the stored mute flag: true yields PRIORITY_MAX,
        // false PRIORITY_LOW; on O and later the channel importance decides instead.
        if (UserStatus.getMute(context)) {
            priority = Notification.PRIORITY_MAX;
        } else {
            priority = Notification.PRIORITY_LOW;
        }
        // The setters below address image_app, title and text in both layouts and image_pic in the
        // expanded one, so those view ids must exist in the two layout files.
        RemoteViews expandedView = new RemoteViews(context.getPackageName(), R.layout.custom_notification);
        RemoteViews collapsedView = new RemoteViews(context.getPackageName(), R.layout.custom_notification_small);
        collapsedView.setImageViewBitmap(R.id.image_app, image);
        collapsedView.setImageViewBitmap(R.id.image_app, BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
        expandedView.setImageViewBitmap(R.id.image_app, BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
        expandedView.setImageViewBitmap(R.id.image_pic, image);

        expandedView.setTextViewText(R.id.title, text);
        collapsedView.setTextViewText(R.id.title, userName);
        expandedView.setTextViewText(R.id.text, long_text);
        collapsedView.setTextViewText(R.id.text, title);

        long[] v = {0, 0};

        String CHANNEL_ID = "imagechannel";// The id of the channel.
        // Channels exist only from Android O; registering an id that already exists is allowed, so
        // this runs on every post and keeps the id in step with the builder below.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            CharSequence name = "New DP Status";// The user-visible name of the channel.
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            // Configure the notification channel.
            mChannel.setDescription("New DP Status Notification");
            mChannel.enableLights(true);
            // Sets the notification light color for notifications posted to this
            // channel, if the device supports this feature.
            mChannel.setLightColor(Color.RED);
            // Pattern values alternate off and on durations in milliseconds: wait 1, vibrate 200,
            // pause 100.
            mChannel.setVibrationPattern(new long[]{1, 200, 100});
            mChannel.enableVibration(true);
            nm.createNotificationChannel(mChannel);
        }
        // Before Android O the channel id is ignored, so this one builder path serves every
        // version.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        // setDefaults(0) turns off default sound, vibration and lights; setAutoCancel dismisses
        // the notification when tapped; DecoratedCustomViewStyle wraps the two custom views in the
        // system header.
        builder.setPriority(priority).setCustomContentView(collapsedView).setCustomBigContentView(expandedView)
                .setSmallIcon(R.mipmap.ic_launcher).setContentTitle(text)
                .setContentText(long_text)
                .setDefaults(0)
                .setTicker(userName)
                .setContentIntent(PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        notify(context, builder.build(), id);
    }

    public static void notifyNoBitmap(final Context context,
                                      final String title,
                                      final String text,
                                      final Intent intent,
                                      int id) {
        final Resources res = context.getResources();

        final Bitmap picture = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        // Example: title "Exam" gives the app name followed by ":-Exam", used as the collapsed
        // title and as the big-text title.
        final String subject = context.getString(R.string.app_name) + ":-" + title;
        String userName = " नमस्कार:" + title;

// This image is used as the notification's large icon (thumbnail).

        long[] v = {0, 0};

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        // Collapsed, it shows subject over title; expanded, BigTextStyle shows the full text under
        // subject with the summary " New Messages".
        builder.setPriority(Notification.PRIORITY_LOW)
                .setSmallIcon(R.mipmap.ic_launcher).setContentTitle(subject)
                .setContentText(title)
                .setDefaults(0)
                .setLargeIcon(picture)
                .setTicker(userName)
                .setContentIntent(PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text).setBigContentTitle(subject).setSummaryText(" New Messages"))
                .setAutoCancel(true);
        notify(context, builder.build(), id);
    }

    public static void notifyNoBitmapFeed(final Context context,
                                          final String title,
                                          final String text,
                                          final Intent intent,
                                          int id) {
        final Resources res = context.getResources();

        final Bitmap picture = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        final String subject = context.getString(R.string.app_name) + ":-" + title;
        String userName = " नमस्कार:" + title;

// This image is used as the notification's large icon (thumbnail).

        long[] v = {0, 0};
        // A channel of its own, apart from "imagechannel", so system settings can treat text and
        // image notifications separately.
        String CHANNEL_ID = "textchannel";// The id of the channel.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            CharSequence name = "New Text Status";// The user-visible name of the channel.
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            // Configure the notification channel.
            mChannel.setDescription("New Text Status Notification");
            mChannel.enableLights(true);
            // Sets the notification light color for notifications posted to this
            // channel, if the device supports this feature.
            mChannel.setLightColor(Color.RED);
            mChannel.setVibrationPattern(new long[]{1, 200, 100});
            mChannel.enableVibration(true);
            nm.createNotificationChannel(mChannel);
        }
        NotificationCompat.Builder builder;
        // Jelly Bean and later take the inbox path at PRIORITY_MAX; older versions fall back to
        // the same big-text layout that notifyNoBitmap builds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Add the text lines to the inbox style object
            inboxStyle.setBigContentTitle(subject);
            inboxStyle.addLine(text);
            inboxStyle.setSummaryText("New Notification");
            builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setSmallIcon(R.mipmap.ic_launcher).setContentTitle(subject)
                    .setContentText(text)
                    .setDefaults(0)
                    .setLargeIcon(picture)
                    .setTicker(userName)
                    .setContentIntent(PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                    .setStyle(inboxStyle)
                    .setAutoCancel(true);

        } else {
            builder = new NotificationCompat.Builder(context)
                    .setPriority(Notification.PRIORITY_LOW)
                    .setSmallIcon(R.mipmap.ic_launcher).setContentTitle(subject)
                    .setContentText(title)
                    .setDefaults(0)
                    .setLargeIcon(picture)
                    .setTicker(userName)
                    .setContentIntent(PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(text).setBigContentTitle(subject).setSummaryText(" New Messages"))
                    .setAutoCancel(true);
        }
        notify(context, builder.build(), id);

    }

    /**
     * Posting under tag plus id lets notifications with different ids coexist, while a repeated id
     * replaces its predecessor. The else branch, for platforms before Eclair, has no tagged
     * variant and uses the tag's hash as the id, so every post there shares one slot.
     */
    @TargetApi(Build.VERSION_CODES.ECLAIR)
    private static void notify(final Context context, final Notification notification, int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            nm.notify(NOTIFICATION_TAG, id, notification);
        } else {
            nm.notify(NOTIFICATION_TAG.hashCode(), notification);
        }
    }

    /**
     * Cancels any notifications that were posted.
     */
    @TargetApi(Build.VERSION_CODES.ECLAIR)
    public static void cancel(final Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            // Every notification the app posts comes from this class, each under its own id.
            nm.cancelAll();
        } else {
            // Clears that single hash-based slot used by notify before Eclair.
            nm.cancel(NOTIFICATION_TAG.hashCode());
        }
    }
}
