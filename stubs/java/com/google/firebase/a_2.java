// Stand-in for Firebase's FirebaseApp (com.google.firebase); a plain stand-in for the Firebase service, which is not rebuilt.
package com.google.firebase;

import android.content.Context;

public class a_2 {

    private static a_2 instance;

    private final Context applicationContext;

    private a_2(Context context) {
        applicationContext = context.getApplicationContext();
    }

    /** initializeApp(context): keeps the application context as the default app and returns it. */
    public static synchronized a_2 a(Context context) {
        instance = new a_2(context);
        return instance;
    }
}
