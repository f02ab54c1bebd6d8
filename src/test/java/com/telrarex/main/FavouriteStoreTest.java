/*
 * Drives the favourites screen under Robolectric with favourites written into SharePrefFavorite
 * beforehand. One test lists two stored items, opens one, deletes the other and checks the
 * deletion survives reopening the screen; another checks the empty state; a third covers the
 * options menu, the share and about items and the toolbar's back arrow.
 */
package com.telrarex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telrarex.beans.ResponseData;
import com.telrarex.constant.HttpUrlPath;
import com.telrarex.constant.SharePrefFavorite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavouriteStoreTest {

    /**
     * Saves one favourite in the application's preferences before the screen opens; the picture is
     * empty so each row falls back to the store drawable.
     */
    private static void store(String id, String name, String url) {
        ResponseData item = new ResponseData();
        item.setcId(id);
        item.setCountryName(name);
        item.setCountryPic("");
        item.setUrl(url);
        new SharePrefFavorite().addFavorite(RuntimeEnvironment.getApplication(), item);
    }

    /**
     * Takes the screen through its whole start-up and then runs the main looper, so anything it
     * posted has happened before assertions.
     */
    private static FavouriteStore open() {
        FavouriteStore screen = Robolectric.buildActivity(FavouriteStore.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /**
     * Reads the name view of a laid-out row; row is a child index, so it only reaches rows the
     * list has created.
     */
    private static TextView name(ListView list, int row) {
        return (TextView) list.getChildAt(row).findViewById(R.id.fname);
    }

    @Test
    public void listsOpensAndDeletesFavourites() {
        store("101", "Books", "https://amazon.example/in/books");
        store("201", "Fashion", "https://flipkart.example/fashion");
        FavouriteStore screen = open();
        ListView list = (ListView) screen.findViewById(R.id.fav_list_view);
        // Saving order is kept: the first favourite stored is the first row.
        assertEquals(2, list.getChildCount());
        assertEquals("Books", name(list, 0).getText().toString());
        assertEquals("Fashion", name(list, 1).getText().toString());

        name(list, 1).performClick();
        assertEquals("https://flipkart.example/fashion", MyMainActivity.webUrl);
        assertEquals(ActWebView.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Changes the shared name so the toast below can only read Books if the delete takes the
        // name from its own row rather than from this static field.
        MyMainActivity.CatNm = "Something opened elsewhere";
        list.getChildAt(0).findViewById(R.id.delfavicon).performClick();
        assertEquals("Deleted Books", ShadowToast.getTextOfLatestToast());
        // Lets any posted refresh run before the adapter is counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Fashion", name(list, 0).getText().toString());

        // A fresh screen reads storage again, proving the deletion was saved and not only removed
        // from the on-screen list.
        ListView reopened = (ListView) open().findViewById(R.id.fav_list_view);
        assertEquals(1, reopened.getChildCount());
        assertEquals("Fashion", name(reopened, 0).getText().toString());
    }

    @Test
    public void withNoFavouritesTheEmptyTextShows() {
        FavouriteStore screen = open();
        // With nothing stored no adapter is set at all, and the empty-state text is visible
        // instead.
        assertNull(((ListView) screen.findViewById(R.id.fav_list_view)).getAdapter());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvStore).getVisibility());
    }

    @Test
    public void menuHidesFavouriteItemsAboutAndShareWorkBackArrowCloses() {
        FavouriteStore screen = open();
        RoboMenu menu = new RoboMenu(screen);
        // Calls the menu hooks directly on a RoboMenu, so visibility set in onPrepareOptionsMenu
        // can be checked without showing a menu.
        screen.onCreateOptionsMenu(menu);
        screen.onPrepareOptionsMenu(menu);
        assertFalse(menu.findItem(R.id.hymavourites).isVisible());
        assertFalse(menu.findItem(R.id.addtofav).isVisible());

        shadowOf(screen).clickMenuItem(R.id.hymaboutus);
        assertEquals(ActAbout.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        shadowOf(screen).clickMenuItem(R.id.hymshare);
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the end of the text is checked, so any lead-in before the share address may change
        // freely.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(HttpUrlPath.SHARE_URL));

        Host.pressBackArrow(screen.findViewById(R.id.toolbar1));
        assertTrue(screen.isFinishing());
    }
}
