/*
 * Runs MyMainActivity against the stub server and checks its chained loading: stores fill the
 * first spinner, the selected store's countries fill the second, and the selected country's
 * categories fill the grid. Further tests cover the saved store being restored on relaunch, a
 * store with no countries, an empty store list, grid taps, the options menu, the offline dialog
 * and the exit confirmation.
 */
package com.telrarex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.telrarex.constant.HttpUrlPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MyMainActivityTest {

    @Test
    public void chainsStoreCountryCategoryAndRestoresThePickedStore() throws Exception {
        final MyMainActivity activity = Host.launchMain();
        // The data file gives three stores; the first is selected by default, so its two countries
        // and the first country's two categories are shown.
        assertEquals(Arrays.asList("Amazon", "Flipkart", "Corner Shop"), Host.entries(activity.spin.getAdapter()));
        assertEquals(Arrays.asList("India", "USA"), Host.entries(activity.spinCountry.getAdapter()));
        assertEquals(Arrays.asList("Books", "Mobiles"), Host.entries(activity.gridView.getAdapter()));

        // Picking the second country reloads only the grid; the store spinner is untouched.
        activity.spinCountry.setSelection(1);
        Host.waitUntil(() -> Host.entries(activity.gridView.getAdapter()).equals(Arrays.asList("Laptops")));

        // Changing the store restarts the chain from countries, and the choice is saved under the
        // preference key store.
        activity.spin.setSelection(1);
        Host.waitUntil(() -> Host.entries(activity.gridView.getAdapter()).equals(Arrays.asList("Fashion", "Mobile Covers")));
        assertEquals("Flipkart", PreferenceManager.getDefaultSharedPreferences(activity).getString("store", null));

        // A second launch reads the saved name and selects it by name, so the grid opens on that
        // store's categories rather than the first store's.
        MyMainActivity again = Host.launchMain();
        assertEquals("Flipkart", again.spin.getSelectedItem());
        assertEquals(Arrays.asList("Fashion", "Mobile Covers"), Host.entries(again.gridView.getAdapter()));
    }

    @Test
    public void storeWithoutCountriesShowsTheNoCountryText() throws Exception {
        final MyMainActivity activity = Host.launchMain();
        // The third store has no countries: the country spinner empties, its message text appears,
        // the grid ends empty and the loading dialog does not stay up.
        activity.spin.setSelection(2);
        Host.waitUntil(() -> activity.countryTv.getVisibility() == View.VISIBLE);
        assertEquals(0, activity.spinCountry.getAdapter().getCount());
        Host.waitUntil(() -> activity.gridView.getAdapter().getCount() == 0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void emptyStoreListClosesTheProgressDialog() throws Exception {
        // A data file with an empty store list, served by its own server; urlPath is left pointing
        // there, and Host.serve resets it for later tests.
        java.nio.file.Path data = java.nio.file.Files.createTempFile("nostores", ".json");
        java.nio.file.Files.write(data, "{\"stores\": []}".getBytes());
        HttpUrlPath.urlPath = new appserver.AppServer(data.toString()).url();
        final MyMainActivity activity = Robolectric.buildActivity(MyMainActivity.class).setup().get();
        // The store spinner still receives an adapter, an empty one, and the dialog is dismissed
        // even though there is nothing to chain to.
        Host.waitUntil(() -> activity.spin.getAdapter() != null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void gridTapOpensTheItemInACustomTab() throws Exception {
        MyMainActivity activity = Host.launchMain();
        // Position 1 is the second category of the default store and country.
        activity.gridView.performItemClick(null, 1, 1);
        assertEquals("102", MyMainActivity.CatId);
        assertEquals("Mobiles", MyMainActivity.CatNm);
        assertEquals("https://amazon.example/in/mobiles", MyMainActivity.webUrl);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActWebView.class.getName(), started.getComponent().getClassName());
        // ActWebView is built from the captured intent; it starts a view intent for the page and
        // finishes itself at once.
        ActWebView page = Robolectric.buildActivity(ActWebView.class, started).setup().get();
        Intent tab = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("https://amazon.example/in/mobiles", tab.getDataString());
        assertTrue(page.isFinishing());
    }

    @Test
    public void menuOpensSearchAboutFavouritesAndSharesTheAppLink() throws Exception {
        MyMainActivity activity = Host.launchMain();
        shadowOf(activity).clickMenuItem(R.id.searchitem);
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.hymavourites);
        assertEquals(FavouriteStore.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        shadowOf(activity).clickMenuItem(R.id.hymaboutus);
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActAbout.class.getName(), about.getComponent().getClassName());
        ActAbout aboutScreen = Robolectric.buildActivity(ActAbout.class, about).setup().get();
        Host.pressBackArrow(aboutScreen.findViewById(R.id.toolbar));
        assertTrue(aboutScreen.isFinishing());

        shadowOf(activity).clickMenuItem(R.id.hymshare);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(HttpUrlPath.SHARE_URL));
    }

    @Test
    public void offlineShowsTheNetworkDialogAndOkRestarts() throws Exception {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network makes Utils.isConnected false, so the activity shows its own
        // network dialog instead of loading.
        shadowOf(manager).setActiveNetworkInfo(null);
        MyMainActivity activity = Robolectric.buildActivity(MyMainActivity.class).setup().get();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Please Check network conection..", ((TextView) dialog.findViewById(R.id.alert_text)).getText().toString());
        // OK finishes this instance and starts a new MyMainActivity in its place.
        dialog.findViewById(R.id.okbtn).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(MyMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAsksBeforeClosing() throws Exception {
        MyMainActivity activity = Host.launchMain();
        // Back does not close directly; it first shows a confirmation dialog.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the looper so the click handler and any finish call have taken effect.
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // A second back press opens a new dialog, so declining the first did not disable the
        // prompt.
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }
}
