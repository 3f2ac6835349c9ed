/*
 * Feeds the horizontal sticker bars. getView reuses or inflates one item view per slot and has
 * Picasso load that slot's asset into its image, showing the loading drawable until the load
 * arrives.
 */
package com.zenverio.tropicalstickers.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zenverio.tropicalstickers.R;
import com.squareup.picasso.Picasso;

/**
 * Adapter of the sticker bars. Items are asset-relative paths such as "pack_1/a.png".
 */
public class AdapterHorizontalItem extends BaseAdapter {

    private final Context m_context;
    /**
     * Used as given: its length is the item count, so it must not be null.
     */
    private final String[] paths;

    public AdapterHorizontalItem(Context context, String[] paths) {
        m_context = context;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.length;
    }

    @Override
    public Object getItem(int position) {
        return paths[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(m_context).inflate(R.layout.list_item_horizontal, parent, false);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.horizontal_item_image);
        Picasso.with(m_context)
                .load("file:///android_asset/" + paths[position])
                .placeholder(R.drawable.loading)
                .into(image);
        return convertView;
    }
}
