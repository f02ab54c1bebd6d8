/*
 * Backs the category grid and the search list with the caller's list, held by reference so
 * SearchActivity can clear, refill and notify. Creating an adapter also makes sure the shared
 * image options exist before any getView loads a picture.
 */
package com.telrarex.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrarex.beans.ResponseData;
import com.telrarex.constant.UniversalImageLoader;

import java.util.List;

/**
 * Grid adapter for categories (and search results): each cell shows the name and the picture, or
 * the store drawable when there is no picture. getItem gives the whole entry.
 */
public class CategoryAdapter extends BaseAdapter {

    Context mcontext;
    List<ResponseData> list;

    public CategoryAdapter(Context ct, List<ResponseData> c_list) {
        mcontext = ct;
        list = c_list;
        UniversalImageLoader.initUniversalImageLoaderOptions();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Returns the whole entry, unlike StoreAdapter, because a tap needs its id, name, picture and
     * page URL.
     */
    @Override
    public ResponseData getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        // Only a null row is inflated; a recycled row keeps its views and just gets new text and a
        // new image load.
        if (row == null) {
            row = LayoutInflater.from(mcontext).inflate(R.layout.category_item, parent, false);
        }
        ((TextView) row.findViewById(R.id.fname)).setText(getItem(position).getCountryName());
        // An empty or missing picture shows the store drawable (UniversalImageLoader's options).
        UniversalImageLoader.loadImageFromURI((ImageView) row.findViewById(R.id.icon), getItem(position).getCountryPic(), null);
        return row;
    }
}
