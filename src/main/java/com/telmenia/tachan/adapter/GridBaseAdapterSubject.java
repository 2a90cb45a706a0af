package com.telmenia.tachan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telmenia.tachan.GridItems;
import com.telmenia.tachan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The home grid: one tile per griditem row, showing its name. A null list shows no tiles.
 */
public class GridBaseAdapterSubject extends BaseAdapter {
    private final List<GridItems> items;
    private final LayoutInflater inflater;

    public GridBaseAdapterSubject(Context context, List<GridItems> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items != null ? items : new ArrayList<GridItems>();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.grid_item_subject, parent, false);
        ((TextView) view.findViewById(R.id.grid_item_name)).setText(items.get(position).getName());
        return view;
    }
}
