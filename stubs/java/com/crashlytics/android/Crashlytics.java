// Stand-in for Crashlytics (com.crashlytics.android); a plain stand-in for the crash-report service, which is not rebuilt.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

import java.util.HashMap;
import java.util.Map;

public class Crashlytics extends Kit {

    /** Custom keys that a crash report would carry. */
    private static final Map<String, String> keys = new HashMap<String, String>();

    /** Kept in memory, since no report is ever sent. */
    public static void setString(String key, String value) {
        synchronized (keys) {
            keys.put(key, value);
        }
    }
}
