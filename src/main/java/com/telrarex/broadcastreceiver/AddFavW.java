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

/**
 * Saves the item described by MyMainActivity's static fields as a favorite, unless one with the
 * same cId is already stored.
 */
public class AddFavW extends BroadcastReceiver {

    SharePrefFavorite sharePrefFavorite;

    @Override
    public void onReceive(Context context, Intent intent) {

        sharePrefFavorite = new SharePrefFavorite();
        ResponseData personDetailsModel = new ResponseData();
        personDetailsModel.setCountryName(MyMainActivity.CatNm);
        personDetailsModel.setcId(MyMainActivity.CatId);
        personDetailsModel.setCountryPic(MyMainActivity.CatUrl);
        personDetailsModel.setUrl(MyMainActivity.webUrl);

        Log.d("Broadcast on ", MyMainActivity.CatNm);
        List<ResponseData> personDetailsModelList;
        personDetailsModelList = sharePrefFavorite.getFavorites(context);

        // A null list means nothing has been saved yet. addFavorite then starts a new list.
        if (personDetailsModelList == null || personDetailsModelList.isEmpty()) {
            sharePrefFavorite.addFavorite(context, personDetailsModel);
            Toast.makeText(context, "Added in Favorite " + MyMainActivity.CatNm, Toast.LENGTH_LONG).show();
        } else {

            // Duplicates are matched by cId, ignoring case. Every stored item must have a non-null
            // cId, or equalsIgnoreCase throws.
            boolean check = false;
            for (ResponseData product : personDetailsModelList) {
                if (product.getcId().equalsIgnoreCase(personDetailsModel.getcId())) {
                    check = true;
                }
            }
            if (!check) {
                sharePrefFavorite.addFavorite(context, personDetailsModel);
                Toast.makeText(context, "Added in Favorite " + MyMainActivity.CatNm, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, "Already Added in Favorite " + MyMainActivity.CatNm, Toast.LENGTH_LONG).show();
            }
        }

    }
}
