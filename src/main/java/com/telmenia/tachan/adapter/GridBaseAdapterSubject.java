package com.telmenia.tachan.adapter;

import android.content.Context;

import com.telmenia.tachan.GridItems;

import java.util.ArrayList;
import java.util.List;

/**
 * The home grid: one tile per griditem row, showing its name. A null list shows no tiles.
 */
public class GridBaseAdapterSubject extends GridBaseAdapterSubjectNew {

    public GridBaseAdapterSubject(Context context, List<GridItems> items) {
        super(context, names(items));
    }

    private static ArrayList<String> names(List<GridItems> items) {
        ArrayList<String> names = new ArrayList<>();
        if (items != null) {
            for (GridItems item : items) {
                names.add(item.getName());
            }
        }
        return names;
    }
}
