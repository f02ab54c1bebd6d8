/*
 * Launches the main activity through Host, then reads the store and country spinners and the
 * category grid back through their adapters, so each printout shows what those adapters hold once
 * launchMain has returned.
 */
package com.telrarex.main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: runs the app in its host against the stub server and prints what
 * the main screen shows. Not part of the default test run (its name is no test's).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        MyMainActivity activity = Host.launchMain();
        // When a spinner has no valid selection, for example because its adapter is empty,
        // getSelectedItem returns null and the line prints "selected: null".
        System.out.println("Stores: " + Host.entries(activity.spin.getAdapter())
                + ", selected: " + activity.spin.getSelectedItem());
        System.out.println("Countries: " + Host.entries(activity.spinCountry.getAdapter())
                + ", selected: " + activity.spinCountry.getSelectedItem());
        System.out.println("Categories: " + Host.entries(activity.gridView.getAdapter()));
    }
}
