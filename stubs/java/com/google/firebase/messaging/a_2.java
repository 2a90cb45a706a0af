// Stand-in for Firebase's FirebaseMessaging (com.google.firebase.messaging); a plain stand-in for the push service, which is not rebuilt.
package com.google.firebase.messaging;

import java.util.LinkedHashSet;
import java.util.Set;

public class a_2 {

    private static a_2 instance;

    private final Set<String> topics = new LinkedHashSet<String>();

    /** getInstance(). */
    public static synchronized a_2 a() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    /** subscribeToTopic(topic): there is no push server, so the topic is only remembered. */
    public synchronized void a(String topic) {
        topics.add(topic);
    }
}
