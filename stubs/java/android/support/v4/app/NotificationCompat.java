// Stand-in for the support library's NotificationCompat (android.support.v4.app), mapped onto android.app.Notification.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import java.util.ArrayList;
import java.util.List;

public class NotificationCompat {

    /** NotificationCompat.Style: turned into a fresh framework style each time a notification is built. */
    public abstract static class Style {
        abstract Notification.Style toFramework();
    }

    public static class Builder {
        private final Notification.Builder builder;
        private Style style;

        public Builder(Context context, String channelId) {
            // The framework constructor that takes a channel id exists only from API 26, so this
            // stub fails on older devices. The compat library's builder keeps the id and ignores
            // it there.
            builder = new Notification.Builder(context, channelId);
        }

        public Builder(Context context) {
            builder = new Notification.Builder(context);
        }

        public Builder setPriority(int priority) {
            builder.setPriority(priority);
            return this;
        }

        public Builder setCustomContentView(RemoteViews views) {
            builder.setCustomContentView(views);
            return this;
        }

        public Builder setCustomBigContentView(RemoteViews views) {
            builder.setCustomBigContentView(views);
            return this;
        }

        public Builder setSmallIcon(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        public Builder setDefaults(int defaults) {
            builder.setDefaults(defaults);
            return this;
        }

        public Builder setTicker(CharSequence tickerText) {
            builder.setTicker(tickerText);
            return this;
        }

        public Builder setLargeIcon(Bitmap icon) {
            builder.setLargeIcon(icon);
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        public Builder setStyle(Style style) {
            this.style = style;
            return this;
        }

        public Notification build() {
            builder.setStyle(style == null ? null : style.toFramework());
            return builder.build();
        }
    }

    public static class BigTextStyle extends Style {
        private CharSequence title;
        private CharSequence summary;
        private CharSequence text;

        public BigTextStyle bigText(CharSequence text) {
            this.text = text;
            return this;
        }

        public BigTextStyle setBigContentTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public BigTextStyle setSummaryText(CharSequence summary) {
            this.summary = summary;
            return this;
        }

        @Override
        Notification.Style toFramework() {
            Notification.BigTextStyle s = new Notification.BigTextStyle().bigText(text);
            if (title != null) {
                s.setBigContentTitle(title);
            }
            if (summary != null) {
                s.setSummaryText(summary);
            }
            return s;
        }
    }

    public static class DecoratedCustomViewStyle extends Style {
        @Override
        Notification.Style toFramework() {
            // Notification.DecoratedCustomViewStyle exists only from API 24. The compat library's
            // style also works on older releases, but in this stub it fails there.
            return new Notification.DecoratedCustomViewStyle();
        }
    }

    /** NotificationCompat.InboxStyle: its lines add up for as long as the object lives. */
    public static class InboxStyle extends Style {
        private CharSequence title;
        private CharSequence summary;
        private final List<CharSequence> lines = new ArrayList<CharSequence>();

        public InboxStyle setBigContentTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public InboxStyle addLine(CharSequence line) {
            lines.add(line);
            return this;
        }

        public InboxStyle setSummaryText(CharSequence summary) {
            this.summary = summary;
            return this;
        }

        @Override
        Notification.Style toFramework() {
            Notification.InboxStyle s = new Notification.InboxStyle();
            if (title != null) {
                s.setBigContentTitle(title);
            }
            if (summary != null) {
                s.setSummaryText(summary);
            }
            for (CharSequence line : lines) {
                s.addLine(line);
            }
            return s;
        }
    }
}
