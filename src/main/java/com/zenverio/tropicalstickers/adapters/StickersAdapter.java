/*
 * Shows sticker images in a grid from a list of file paths, one tile per path. getView inflates a
 * tile only when no recycled one is given and keeps the tile's ImageView in a ViewHolder tag. It
 * then asks Picasso to load the path as a file URI, fitted inside the tile, with a loading image
 * shown until the file is decoded.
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

import java.util.ArrayList;

public class StickersAdapter extends BaseAdapter{


    private ArrayList<String> list_sticker_paths;
    private String[] list_sticker_paths_favorites;
    Context m_context;
    LayoutInflater layoutInflater;


    public StickersAdapter(Context context, ArrayList<String> list_sticker_paths) {
        m_context = context;
        this.list_sticker_paths = list_sticker_paths;
    }


    @Override
    public int getCount() {
        return list_sticker_paths.size();
    }

    @Override
    public Object getItem(int position) {
        return list_sticker_paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Inflation and the lookup of the ImageView happen only for brand-new tiles. Recycled
        // tiles take the ViewHolder stored in their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            layoutInflater = (LayoutInflater) m_context .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.list_item_stickers, null);
            holder.sticker_preview = (ImageView) convertView.findViewById(R.id.stickers_grid_image);
            convertView.setTag(holder);

        }
        else
            holder = (ViewHolder) convertView.getTag();


        String path="file://"+list_sticker_paths.get(position);

        // Unlike the gallery adapter, this call keeps Picasso's memory cache on, so tiles that
        // scroll back into view can reuse decoded bitmaps.
        Picasso.with(m_context)
                .load(path)
                .noFade()
                .fit()
                .centerInside()
                .placeholder(R.drawable.loading)
                .into(holder.sticker_preview);


        return convertView;
    }


    class ViewHolder {
        ImageView sticker_preview;
    }
}
