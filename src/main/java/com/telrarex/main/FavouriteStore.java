/*
 * Lists the user's saved favourites loaded through SharePrefFavorite and shown by a CustomFav
 * adapter, or shows an empty-state label when there are none. The list is read once, in onCreate,
 * after the helper is created. The toolbar's back arrow finishes the activity. The options menu
 * comes from the shared main menu with its favourites entries hidden; About and Share are handled
 * here and every other item goes to the superclass.
 */
package com.telrarex.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telrarex.adapter.CustomFav;
import com.telrarex.beans.ResponseData;
import com.telrarex.constant.HttpUrlPath;
import com.telrarex.constant.SharePrefFavorite;

import java.util.List;

public class FavouriteStore extends AppCompatActivity {
    private ListView favListView;
    SharePrefFavorite sharePrefFavorite;
    Toolbar toolbar;
     /**
      * Empty-state label; onCreate must bind it before setFavoritesAdapter can make it visible.
      */
     TextView textView =null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite_store);
       toolbar = (Toolbar) findViewById(R.id.toolbar1);
        toolbar.setTitle("Favorite Category");
        setSupportActionBar(toolbar);
        favListView = (ListView) findViewById(R.id.fav_list_view);
        textView = (TextView)findViewById(R.id.tvStore);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_left_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must exist before setFavoritesAdapter reads from it.
        sharePrefFavorite = new SharePrefFavorite();

        setFavoritesAdapter();
    }
    /**
     * Runs only from onCreate, so favourites changed elsewhere show up only when this activity is
     * created again.
     */
    private void setFavoritesAdapter() {
        List<ResponseData> mlocallist;
        mlocallist = sharePrefFavorite.getFavorites(FavouriteStore.this);
        // A null list and an empty list are treated alike: no adapter is set and the empty-state
        // label becomes visible.
        if(mlocallist!=null && mlocallist.size()>0) {
            CustomFav favAdapter = new CustomFav(FavouriteStore.this, mlocallist);
            favListView.setAdapter(favAdapter);
        }else{
                textView.setVisibility(View.VISIBLE);
            }

        }

    @Override
    public  boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu){
        // The main menu is shared with other screens; here the favourites and add-to-favourite
        // entries are hidden.
        MenuItem hymfavo = menu.findItem(R.id.hymavourites);
        hymfavo.setVisible(false);
        MenuItem addfa = menu.findItem(R.id.addtofav);
        addfa.setVisible(false);

        return super.onPrepareOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        // About and Share return true directly; any other id returns the superclass result.
        switch (item.getItemId()) {
            case R.id.hymaboutus:
                // A failure to start ActAbout is only logged, and the item still counts as
                // handled.
                try {
                    Intent intnavfav = new Intent(this,ActAbout.class);
                    startActivity(intnavfav);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            case R.id.hymshare:
                // A plain-text ACTION_SEND with no chooser, so the system picks or asks for the
                // target app.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hi from DealApp team. Download our app from the link:-" + HttpUrlPath.SHARE_URL);
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
                return true;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
}
