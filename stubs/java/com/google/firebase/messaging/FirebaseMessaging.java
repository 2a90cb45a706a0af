// Stand-in for Firebase's FirebaseMessaging (com.google.firebase.messaging); a plain stand-in for the push service, which is not rebuilt.
package com.google.firebase.messaging;

import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {

    private static FirebaseMessaging instance;

    private final Set<String> topics = new LinkedHashSet<String>();

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** There is no push server, so the topic is only remembered. */
    public synchronized void subscribeToTopic(String topic) {
        topics.add(topic);
    }
}
