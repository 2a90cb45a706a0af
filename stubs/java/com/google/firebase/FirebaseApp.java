// Stand-in for Firebase's FirebaseApp (com.google.firebase); a plain stand-in for the Firebase service, which is not rebuilt.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private static FirebaseApp instance;

    private final Context applicationContext;

    private FirebaseApp(Context context) {
        applicationContext = context.getApplicationContext();
    }

    /** Keeps the application context as the default app and returns it. */
    public static synchronized FirebaseApp initializeApp(Context context) {
        instance = new FirebaseApp(context);
        return instance;
    }
}
