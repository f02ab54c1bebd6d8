/*
 * Stores the favorites list as one Gson JSON array under a single key in private
 * SharedPreferences. Every add and remove reads the whole list, changes it, and writes the whole
 * list back. getFavorites returns null until something has been saved, so callers must handle null
 * as well as an empty list.
 */
package com.telrarex.constant;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.telrarex.beans.ResponseData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SharePrefFavorite {

    public static final String PREFS_NAME = "PRODUCT_APP";
    public static final String FAVORITES = "Product_Favorite";

    public SharePrefFavorite() {
        super();
    }

    /**
     * Overwrites the stored array. apply() updates the in-memory preferences at once, so a
     * following getFavorites already sees the change.
     */
    public void saveFavorites(Context context, List<ResponseData> favorites) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;

        settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = settings.edit();

        Gson gson = new Gson();
        String jsonFavorites = gson.toJson(favorites);

        editor.putString(FAVORITES, jsonFavorites);

        editor.apply();
    }

    /**
     * Adds without any duplicate check; callers such as AddFavW compare ids first.
     */
    public void addFavorite(Context context, ResponseData product) {
        List<ResponseData> favorites = getFavorites(context);
        if (favorites == null)
            favorites = new ArrayList<ResponseData>();
        favorites.add(product);
        saveFavorites(context, favorites);
    }

    public void removeFavorite(Context context, ResponseData product) {
        ArrayList<ResponseData> favorites = getFavorites(context);
        if (favorites != null) {
            for (ResponseData produ : favorites) {
                // Compares cId case-sensitively and removes only the first matching entry, with a
                // toast naming it.
                if (produ.getcId().equals(product.getcId())) {
                    Toast.makeText(context,"Deleted "+ produ.getCountryName(),Toast.LENGTH_LONG).show();
                    boolean b = favorites.remove(produ);
                    saveFavorites(context,favorites);
                    Log.d("bb",b+" :");
                    // The list was modified, so iteration must stop here
                    break;
                }
            }
        }
    }

    public ArrayList<ResponseData> getFavorites(Context context) {
        SharedPreferences settings;
        List<ResponseData> favorites = null;

        settings = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);

        // When the key is absent, favorites stays null and null is returned rather than an empty
        // list.
        if (settings.contains(FAVORITES)) {
            String jsonFavorites = settings.getString(FAVORITES, null);
            Gson gson = new Gson();
            ResponseData[] favoriteItems = gson.fromJson(jsonFavorites,
                    ResponseData[].class);

            // The result is copied into an ArrayList because Arrays.asList is fixed-size, and add
            // and remove need a list that can grow and shrink.
            favorites = new ArrayList<ResponseData>(Arrays.asList(favoriteItems));
        }
        return (ArrayList<ResponseData>) favorites;
    }
}
