/*
 * Country spinner adapter that adds nothing to StoreAdapter, so countries are inflated, shown and
 * returned by name exactly as stores are.
 */
package com.telrarex.adapter;

import android.content.Context;

import com.telrarex.beans.ResponseData;

import java.util.ArrayList;

/**
 * Spinner adapter for the selected store's countries; it shows them as StoreAdapter shows stores.
 */
public class ConutryAdapter extends StoreAdapter {

    public ConutryAdapter(Context ct, ArrayList<ResponseData> c_list) {
        super(ct, c_list);
    }
}
