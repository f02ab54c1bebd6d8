/*
 * Checks ActWebView's custom tab and the receivers behind its menu. openTab fills MyMainActivity's
 * static fields as a grid tap would, starts ActWebView and captures the tab intent it launches;
 * fire sends one menu item's PendingIntent with the page as data, as the browser would, and runs
 * the looper so the receiver acts. The tests cover the tab's URL and item order, the fallback for
 * an unusable URL, and each item's effect on favourites, clipboard and outgoing intents.
 */
package com.telrarex.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.customtabs.CustomTabsIntent;

import com.telrarex.constant.SharePrefFavorite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The custom tab that ActWebView launches, and the receivers behind its four menu items. */
@RunWith(RobolectricTestRunner.class)
public class ItemPageTest {
    private static final String PAGE = "https://amazon.example/in/books/deal-1";
    /**
     * Receivers fired by fire get this context, so activities they start are read from its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent openTab(String url) {
        MyMainActivity.CatId = "101";
        MyMainActivity.CatNm = "Books";
        MyMainActivity.CatUrl = "";
        MyMainActivity.webUrl = url;
        // Returns the next intent the screen started, which is the tab; ActWebView must start it
        // during setup.
        return shadowOf(Robolectric.buildActivity(ActWebView.class).setup().get()).getNextStartedActivity();
    }

    /** Fires the tab's menu item as the browser does, with the page's URL as data. */
    private void fire(String title) throws Exception {
        // Each call opens a new tab, so repeated fires in one test each use fresh PendingIntents.
        ArrayList<Bundle> items = openTab(PAGE).getParcelableArrayListExtra(CustomTabsIntent.EXTRA_MENU_ITEMS);
        for (Bundle item : items) {
            // Titles are matched exactly; a title with no match sends nothing and the test's later
            // checks fail.
            if (title.equals(item.getString(CustomTabsIntent.KEY_MENU_ITEM_TITLE))) {
                ((PendingIntent) item.getParcelable(CustomTabsIntent.KEY_PENDING_INTENT))
                        .send(app, 0, new Intent().setData(Uri.parse(PAGE)));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabCarriesTheFourMenuItems() {
        Intent tab = openTab(PAGE);
        assertEquals(PAGE, tab.getDataString());
        List<String> titles = new ArrayList<>();
        for (Bundle item : tab.<Bundle>getParcelableArrayListExtra(CustomTabsIntent.EXTRA_MENU_ITEMS)) {
            titles.add(item.getString(CustomTabsIntent.KEY_MENU_ITEM_TITLE));
        }
        // The list is in the order the items were added to the tab.
        assertEquals("[Add to Favorite, Copy link, Share Link, Report Linking Error]", titles.toString());
    }

    @Test
    public void invalidUrlOpensTheFallbackSite() {
        // An empty URL never reaches the tab: ActWebView opens a fallback site instead and shows a
        // toast.
        assertEquals("http://dealsite.example/", openTab("").getDataString());
        assertEquals("Somting Wrong In Tool Url", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addToFavoriteStoresTheItemOnce() throws Exception {
        fire("Add to Favorite");
        assertEquals("Added in Favorite Books", ShadowToast.getTextOfLatestToast());
        // The second add finds the item already saved, so the toast changes and storage still
        // holds a single entry.
        fire("Add to Favorite");
        assertEquals("Already Added in Favorite Books", ShadowToast.getTextOfLatestToast());
        List<com.telrarex.beans.ResponseData> stored = new SharePrefFavorite().getFavorites(app);
        assertEquals(1, stored.size());
        // The stored URL is the page the tab reported, equal here to the one opened.
        assertEquals(PAGE, stored.get(0).getUrl());
    }

    @Test
    public void copyLinkPutsThePageOnTheClipboard() throws Exception {
        fire("Copy link");
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        assertEquals(PAGE, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Link Copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareLinkSendsThePageAsText() throws Exception {
        fire("Share Link");
        // The receiver started the send from the application context, so the intent is read from
        // the application's shadow, not an activity's.
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals(PAGE, sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void reportLinkingErrorMailsSupport() throws Exception {
        fire("Report Linking Error");
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The report goes to one fixed support address, with the page URL as the body.
        assertArrayEquals(new String[]{"support@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(PAGE, mail.getStringExtra(Intent.EXTRA_TEXT));
    }
}
