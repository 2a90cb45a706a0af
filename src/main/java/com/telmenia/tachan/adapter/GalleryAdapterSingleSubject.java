package com.telmenia.tachan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telmenia.tachan.R;

import java.util.ArrayList;

/**
 * One tile per standard name, for the subject picker. Taps come through
 * GalleryAdapterSingle.RecyclerTouchListener.
 */
public class GalleryAdapterSingleSubject extends RecyclerView.Adapter<GalleryAdapterSingleSubject.MyViewHolder> {
    private final ArrayList<String> names;
    private final LayoutInflater inflater;

    public GalleryAdapterSingleSubject(Context context, ArrayList<String> names) {
        this.inflater = LayoutInflater.from(context);
        this.names = names != null ? names : new ArrayList<String>();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.gallery_item_single, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.name.setText(names.get(position));
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        MyViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.gallery_item_name);
        }
    }
}
