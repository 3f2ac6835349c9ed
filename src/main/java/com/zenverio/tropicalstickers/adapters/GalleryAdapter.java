/*
 * Feeds a list of image path strings to an AdapterView, one grid tile per string. getView reuses a
 * recycled tile when one is offered, finding its ImageView through a Holder kept in the view's
 * tag, and then has Picasso load the string exactly as given into that ImageView, scaled to fit
 * inside the tile with a loading placeholder.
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

public class GalleryAdapter extends BaseAdapter{

    Holder holder;
    /**
     * The constructor replaces this empty list with the caller's list reference, so the adapter
     * shows whatever that list holds when it is next asked.
     */
    ArrayList<String> pathArray = new ArrayList<String>();
    LayoutInflater inflater = null;
    private Context mContext;

    // Taking the context and my array into constructor, used in getView
    public GalleryAdapter(Context c, ArrayList<String> array)
    {
        mContext = c;
        this.pathArray = array;
        // Fetched once here so that each new tile does not look the service up again.
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return pathArray.size();
    }

    @Override
    public Object getItem(int i) {
        return pathArray.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is the id, so an item's id changes whenever items before it are added or
        // removed.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A null convertView means no recycled tile is available. The new tile stores its Holder
        // as a tag so later reuse skips findViewById.
        if(convertView == null)
        {
            holder = new Holder();
            convertView = inflater.inflate(R.layout.list_item_gallery, null);
            holder.img = (ImageView) convertView.findViewById(R.id.grid_picture);
            convertView.setTag(holder);
        }
        else
        {
            holder = (Holder) convertView.getTag();
        }

        // skipMemoryCache makes each bind decode the image again instead of reusing a bitmap held
        // in memory.
        Picasso.with(mContext)
                .load(pathArray.get(position))
                .fit()
                .centerInside()
                .noFade()
                .skipMemoryCache()
                .placeholder(R.drawable.loading)
                .into(holder.img);


        return convertView;
    }

    public class Holder {
        ImageView img;
    }
}
