/*
 * Drives MyFirebaseMessagingService.onMessageReceived with hand-built data maps and checks the
 * notification it posts through Robolectric's shadow NotificationManager: its channel, its style,
 * its title and the intent inside its content PendingIntent. That saved intent is then used to
 * build the target activity, so each case also checks that the post screen shows the message text
 * or link. message builds the data map, receive delivers it and finds the notification under tag
 * "NewMessage" and the message id, and notifications reads the shadow that holds every posted
 * notification. ServerTest keeps a TachanServer running for the whole class.
 */
package com.telmenia.tachan;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** A received push message (MyFirebaseMessagingService) becomes a notification that opens its post. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest extends ServerTest {

    @Test
    public void youtubeMessageWithImageOpensTextYoutube() throws Exception {
        Notification n = receive(message(41, "नवीन व्हिडिओ", "पाढे गाणे", "http://images.example/push/41.png",
                "https://www.youtube.com/watch?v=abcDEF12345"));
        // the picture style: the custom expanded view on the image channel
        assertEquals("imagechannel", n.getChannelId());
        // A non-null expanded RemoteViews marks the picture layout, while the text case below
        // checks for the InboxStyle template instead.
        assertNotNull(n.bigContentView);
        assertEquals("नवीन व्हिडिओ", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(TextYoutube.class.getName(), open.getComponent().getClassName());
        // The extras follow the data map: id 41 comes from "id" and time is the "time" string
        // 1578016800000 parsed to a long, while from carries 99.
        assertEquals(99, open.getIntExtra("from", 0));
        assertEquals(41, open.getIntExtra("id", 0));
        assertEquals(1578016800000L, open.getLongExtra("time", 0));

        // setup() takes the activity through create, start and resume, so the views are filled
        // from the intent extras before they are read.
        Activity post = Robolectric.buildActivity(TextYoutube.class, open).setup().get();
        assertEquals("पाढे गाणे", text(post, R.id.posttext));
        assertEquals("https://www.youtube.com/watch?v=abcDEF12345", text(post, R.id.link));
    }

    @Test
    public void textMessagesPickTheirScreenAndTheTextStyle() throws Exception {
        // no image, no link: the text (inbox) style on the text channel, opening TextImage
        Notification n = receive(message(42, "सूचना", "उद्या सुट्टी आहे.", null, null));
        assertEquals("textchannel", n.getChannelId());
        assertEquals(Notification.InboxStyle.class.getName(), n.extras.getString(Notification.EXTRA_TEMPLATE));
        // Unlike the picture case, the title in the text style gains a "Tachan:-" prefix.
        assertEquals("Tachan:-सूचना", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(TextImage.class.getName(), open.getComponent().getClassName());
        assertEquals("उद्या सुट्टी आहे.", text(Robolectric.buildActivity(TextImage.class, open).setup().get(), R.id.posttext));

        // another link, and an image that cannot be fetched: text style, opening TextLink with its preview
        n = receive(message(43, "लेख", "वाचन कोपरा कसा करावा", "http://nowhere.example/43.png",
                "http://link.example/articles/reading-corner.html"));
        assertEquals("textchannel", n.getChannelId());
        open = shadowOf(n.contentIntent).getSavedIntent();
        // A link that is not a YouTube watch URL opens TextLink, not TextYoutube.
        assertEquals(TextLink.class.getName(), open.getComponent().getClassName());
        final Activity link = Robolectric.buildActivity(TextLink.class, open).setup().get();
        assertEquals("वाचन कोपरा कसा करावा", text(link, R.id.posttext));
        // The preview title arrives after the activity is set up, so Looper.until keeps checking
        // title_tv until it matches or the 20000 limit passes.
        Looper.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(link, R.id.title_tv).equals("वाचन कोपरा");
            }
        }, 20000);

        // a message without data posts nothing
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage(new HashMap<String, String>()));
        // Messages 42 and 43 posted one notification each and the data-less message added none, so
        // the count stays at 2; Robolectric gives each test a fresh notification manager, so the
        // first test's notification is not counted.
        assertEquals(2, notifications().size());
    }

    // ---- helpers

    private static Map<String, String> message(int id, String title, String text, String image, String link) {
        Map<String, String> data = new HashMap<String, String>();
        // id must be numeric, because receive parses it back to look up the notification posted
        // under that id.
        data.put("id", String.valueOf(id));
        data.put("title", title);
        data.put("message", text);
        data.put("time", "1578016800000");
        // A missing image or link is left out of the map, not put in as null, so the service finds
        // no such key.
        if (image != null) {
            data.put("image", image);
        }
        if (link != null) {
            data.put("link", link);
        }
        return data;
    }

    /** Delivers the message to the service as Firebase does and returns the notification it posted. */
    private static Notification receive(Map<String, String> data) {
        // setupService creates a new service instance for each message, so no state carries over
        // between deliveries.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        // The lookup needs both the tag "NewMessage" and the id, so a notification posted under
        // any other tag or id gives null and fails the assertion.
        Notification n = notifications().getNotification("NewMessage", Integer.parseInt(data.get("id")));
        assertNotNull(n);
        return n;
    }

    private static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
