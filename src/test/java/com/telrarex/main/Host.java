/*
 * Test helper that runs the app against a local stub server loaded with a shipped data file. serve
 * must run before any activity that loads data, since it points HttpUrlPath.urlPath at the server;
 * waitUntil then turns the main looper until the asynchronous answers have landed. launchMain
 * combines both, and entries reads any adapter as a list of names.
 */
package com.telrarex.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.telrarex.constant.HttpUrlPath;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import appserver.AppServer;

/**
 * Runs the app as its host would: the stub server on loopback with the shipped data file,
 * HttpUrlPath.urlPath pointed at it, and the main looper turned until the server's answers land.
 */
final class Host {
    /**
     * Started on first use and kept for the whole test run, so every test shares one server.
     */
    private static AppServer server;

    static void serve() throws IOException {
        if (server == null) {
            server = new AppServer("stubs/appserver/data.json");
        }
        // Set on every call, not only when the server starts, because a test may point urlPath at
        // another server and leave it there.
        HttpUrlPath.urlPath = server.url();
    }

    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Each round advances the looper clock 20 ms and sleeps 10 ms of real time so network
        // threads can answer; after at most 500 rounds, about five seconds of real waiting, the
        // final assert fails the test if the condition never held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Launches MyMainActivity and waits until the chain has filled the grid. */
    static MyMainActivity launchMain() throws Exception {
        serve();
        final MyMainActivity activity = Robolectric.buildActivity(MyMainActivity.class).setup().get();
        waitUntil(() -> activity.gridView.getAdapter() != null && activity.gridView.getAdapter().getCount() > 0);
        return activity;
    }

    /** Clicks the toolbar's navigation button, the back arrow. */
    static void pressBackArrow(View toolbar) {
        ViewGroup bar = (ViewGroup) toolbar;
        // Clicks every ImageButton child; in these toolbars the navigation button is the one
        // found.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) {
                bar.getChildAt(i).performClick();
            }
        }
    }

    static List<String> entries(android.widget.Adapter adapter) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // Spinner adapters give names as Strings while grid adapters give whole entries; both
            // become names here.
            names.add(item instanceof String ? (String) item : ((com.telrarex.beans.ResponseData) item).getCountryName());
        }
        return names;
    }
}
