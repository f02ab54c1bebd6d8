/*
 * Initialises the shared image loader with default settings when the process starts, and hands out
 * one analytics tracker, created on the first request and reused afterwards.
 */
package com.telrarex;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Sets up the image loader once for the whole app and holds the analytics tracker the screens
 * report to.
 */
public class HymApplication extends Application {
    private Tracker mTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    /**
     * Synchronized so two callers asking at once cannot each build a tracker; the first call
     * creates it and every later call returns that same instance.
     */
    public synchronized Tracker getDefaultTracker() {
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker("UA-TELRAREX-1");
        }
        return mTracker;
    }
}
