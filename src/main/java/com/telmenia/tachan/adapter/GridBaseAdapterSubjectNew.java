package com.telmenia.tachan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telmenia.tachan.R;

import java.util.ArrayList;

/**
 * The subject grid: one tile per subject name. A null list shows no tiles.
 */
public class GridBaseAdapterSubjectNew extends BaseAdapter {
    private final ArrayList<String> subjects;
    private final LayoutInflater inflater;

    public GridBaseAdapterSubjectNew(Context context, ArrayList<String> subjects) {
        this.inflater = LayoutInflater.from(context);
        this.subjects = subjects != null ? subjects : new ArrayList<String>();
    }

    @Override
    public int getCount() {
        return subjects.size();
    }

    @Override
    public Object getItem(int position) {
        return subjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.grid_item_subject, parent, false);
        ((TextView) view.findViewById(R.id.grid_item_name)).setText(subjects.get(position));
        return view;
    }
}
