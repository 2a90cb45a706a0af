package com.telmenia.tachan.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * One tile per standard name, for the subject picker. Taps come through
 * GalleryAdapterSingle.RecyclerTouchListener.
 */
public class GalleryAdapterSingleSubject extends GalleryAdapterSingle {

    public GalleryAdapterSingleSubject(Context context, ArrayList<String> names) {
        super(context, names);
    }
}
