// Stand-in for Crashlytics (com.crashlytics.android); a plain stand-in for the crash-report service, which is not rebuilt.
package com.crashlytics.android;

import c.a.a.a.i;

import java.util.HashMap;
import java.util.Map;

public class a_2 extends i {

    /** Custom keys that a crash report would carry. */
    private static final Map<String, String> keys = new HashMap<String, String>();

    /** setString(key, value): kept in memory, since no report is ever sent. */
    public static void a(String key, String value) {
        synchronized (keys) {
            keys.put(key, value);
        }
    }
}
