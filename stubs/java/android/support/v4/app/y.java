// Stand-in for the support library's NotificationCompat (android.support.v4.app), mapped onto android.app.Notification.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import java.util.ArrayList;
import java.util.List;

public class y {

    /** NotificationCompat.Style: turned into a fresh framework style each time a notification is built. */
    public abstract static class Style {
        abstract Notification.Style toFramework();
    }

    /** NotificationCompat.Builder */
    public static class c_2 {
        private final Notification.Builder builder;
        private Style style;

        public c_2(Context context, String channelId) {
            builder = new Notification.Builder(context, channelId);
        }

        public c_2(Context context) {
            builder = new Notification.Builder(context);
        }

        /** setPriority */
        public c_2 b(int priority) {
            builder.setPriority(priority);
            return this;
        }

        /** setCustomContentView */
        public c_2 a(RemoteViews views) {
            builder.setCustomContentView(views);
            return this;
        }

        /** setCustomBigContentView */
        public c_2 b(RemoteViews views) {
            builder.setCustomBigContentView(views);
            return this;
        }

        /** setSmallIcon */
        public c_2 a(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        /** setContentTitle */
        public c_2 a(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        /** setContentText */
        public c_2 b(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        /** setDefaults */
        public c_2 c(int defaults) {
            builder.setDefaults(defaults);
            return this;
        }

        /** setTicker */
        public c_2 c(CharSequence tickerText) {
            builder.setTicker(tickerText);
            return this;
        }

        /** setLargeIcon */
        public c_2 a(Bitmap icon) {
            builder.setLargeIcon(icon);
            return this;
        }

        /** setContentIntent */
        public c_2 a(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        /** setAutoCancel */
        public c_2 a(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        /** setStyle */
        public c_2 a(Style style) {
            this.style = style;
            return this;
        }

        /** build */
        public Notification b() {
            builder.setStyle(style == null ? null : style.toFramework());
            return builder.build();
        }
    }

    /** NotificationCompat.BigTextStyle */
    public static class b_2 extends Style {
        private CharSequence title;
        private CharSequence summary;
        private CharSequence text;

        /** bigText */
        public b_2 c(CharSequence text) {
            this.text = text;
            return this;
        }

        /** setBigContentTitle */
        public b_2 a(CharSequence title) {
            this.title = title;
            return this;
        }

        /** setSummaryText */
        public b_2 b(CharSequence summary) {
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

    /** NotificationCompat.DecoratedCustomViewStyle */
    public static class d_2 extends Style {
        @Override
        Notification.Style toFramework() {
            return new Notification.DecoratedCustomViewStyle();
        }
    }

    /** NotificationCompat.InboxStyle: its lines add up for as long as the object lives. */
    public static class e_2 extends Style {
        private CharSequence title;
        private CharSequence summary;
        private final List<CharSequence> lines = new ArrayList<CharSequence>();

        /** setBigContentTitle */
        public e_2 a(CharSequence title) {
            this.title = title;
            return this;
        }

        /** addLine */
        public e_2 c(CharSequence line) {
            lines.add(line);
            return this;
        }

        /** setSummaryText */
        public e_2 b(CharSequence summary) {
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
