/*
 * A receiver that saves the currently selected item as a favorite and shows a toast with the
 * result. The item is built from MyMainActivity's static fields, so those must be set before the
 * broadcast arrives. It is stored only if no saved favorite has the same id.
 */
package com.telrarex.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.telrarex.beans.ResponseData;
import com.telrarex.constant.SharePrefFavorite;
import com.telrarex.main.MyMainActivity;

import java.util.List;

public class AddFavW extends BroadcastReceiver {

    SharePrefFavorite sharePrefFavorite;

    @Override
    public void onReceive(Context context, Intent intent) {

        sharePrefFavorite = new SharePrefFavorite();
        ResponseData favorite = new ResponseData();
        favorite.setCountryName(MyMainActivity.CatNm);
        favorite.setcId(MyMainActivity.CatId);
        favorite.setCountryPic(MyMainActivity.CatUrl);
        favorite.setUrl(MyMainActivity.webUrl);

        Log.d("Broadcast on ", MyMainActivity.CatNm);
        List<ResponseData> favorites;
        favorites = sharePrefFavorite.getFavorites(context);

        // A null result means nothing has been saved yet. In both the null and empty cases the
        // duplicate scan is skipped.
        if (favorites == null || favorites.isEmpty()) {
            sharePrefFavorite.addFavorite(context, favorite);
            Toast.makeText(context, "Added in Favorite " + MyMainActivity.CatNm, Toast.LENGTH_LONG).show();
        } else {

            boolean alreadyAdded = false;
            for (ResponseData product : favorites) {
                // Ids are compared ignoring case here, so "ab" and "AB" count as the same
                // favorite. The loop does not stop early once a match is found.
                if (product.getcId().equalsIgnoreCase(favorite.getcId())) {
                    alreadyAdded = true;
                }
            }
            if (!alreadyAdded) {
                sharePrefFavorite.addFavorite(context, favorite);
                Toast.makeText(context, "Added in Favorite " + MyMainActivity.CatNm, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, "Already Added in Favorite " + MyMainActivity.CatNm, Toast.LENGTH_LONG).show();
            }
        }

    }
}
