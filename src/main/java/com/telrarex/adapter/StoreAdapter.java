/*
 * Backs a spinner with the caller's list, kept by reference, so the caller can change it and
 * notify. Both the closed spinner and its drop-down rows go through bind, each with its own
 * platform layout, and every row shows the entry's name.
 */
package com.telrarex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telrarex.beans.ResponseData;

import java.util.ArrayList;

/**
 * Spinner adapter over the caller's list. Each entry shows, and getItem gives, its name, which is
 * what MyMainActivity.getIndex compares with the saved store.
 */
public class StoreAdapter extends BaseAdapter {

    Context mcontext;
    ArrayList<ResponseData> list;

    public StoreAdapter(Context ct, ArrayList<ResponseData> c_list) {
        mcontext = ct;
        list = c_list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Gives the name, not the entry, so the spinner's selected item is a String that can be
        // compared directly with a saved store name.
        return list.get(position).getCountryName();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        return bind(android.R.layout.simple_spinner_item, position, row, parent);
    }

    @Override
    public View getDropDownView(int position, View row, ViewGroup parent) {
        return bind(android.R.layout.simple_spinner_dropdown_item, position, row, parent);
    }

    private View bind(int layout, int position, View row, ViewGroup parent) {
        // Only a null row is inflated; a recycled row is reused. The cast holds because both
        // platform layouts are a single TextView.
        if (row == null) {
            row = LayoutInflater.from(mcontext).inflate(layout, parent, false);
        }
        ((TextView) row).setText(list.get(position).getCountryName());
        return row;
    }
}
