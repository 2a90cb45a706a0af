package com.telmenia.tachan.webservices;

import android.content.Context;

/** Holds the context for network checks; the app creates it and calls nothing on it. */
public class ConnectionDetector {

    private final Context context;

    public ConnectionDetector(Context context) {
        this.context = context;
    }
}
