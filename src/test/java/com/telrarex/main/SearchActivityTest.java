/*
 * Runs the search screen against the stub server, waiting for the list to load before typing, then
 * checks matching, opening a result, an empty result and cancel.
 */
package com.telrarex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private static SearchActivity loaded() throws Exception {
        Host.serve();
        final SearchActivity screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // searchData is replaced only when the answer arrives, so a non-empty list means the
        // request finished.
        Host.waitUntil(() -> !screen.searchData.isEmpty());
        return screen;
    }

    private static void search(SearchActivity screen, String word) {
        screen.etSearch.setText(word);
        screen.btnSearch.performClick();
    }

    @Test
    public void findsMatchingEntriesAndOpensOne() throws Exception {
        SearchActivity screen = loaded();
        // Lower-case mobile matches names from two stores, shown in the order the server sent
        // them.
        search(screen, "mobile");
        assertEquals(Arrays.asList("Mobiles", "Mobile Covers"), Host.entries(screen.listView.getAdapter()));
        // Index 1 is the second shown result, whose entry then sits in MyMainActivity's static
        // fields.
        screen.listView.performItemClick(null, 1, 1);
        assertEquals("202", MyMainActivity.CatId);
        assertEquals("https://flipkart.example/covers", MyMainActivity.webUrl);
        assertEquals(ActWebView.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wordWithNoMatchListsNothingAndCancelCloses() throws Exception {
        SearchActivity screen = loaded();
        search(screen, "Books");
        // The earlier Books result must be cleared by this search, not kept alongside an empty
        // one.
        search(screen, "zzz");
        assertEquals(Collections.emptyList(), Host.entries(screen.listView.getAdapter()));
        screen.btnCancel.performClick();
        assertTrue(screen.isFinishing());
    }
}
