/*
 * Builds the display options once and routes every image load through them.
 * initUniversalImageLoaderOptions must run before the first load, as CategoryAdapter's constructor
 * does, or options is still null when passed on.
 */
package com.telrarex.constant;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.telrarex.main.R;

/**
 * Display options shared by every list and grid: the store drawable stands in for an image that is
 * missing, loading or failed. ImageLoader itself is set up by HymApplication.
 */
public class UniversalImageLoader {

    static DisplayImageOptions options;

    public static void initUniversalImageLoaderOptions() {
        // Built on the first call only; later calls keep the same instance, so any number of
        // adapters can call this.
        if (options == null) {
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.store)
                    .showImageForEmptyUri(R.drawable.store)
                    .showImageOnFail(R.drawable.store)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
        }
    }

    /**
     * Callers here pass a null listener; images are cached in memory and on disk under these
     * options.
     */
    public static void loadImageFromURI(ImageView imageView, String uri, ImageLoadingListener listener) {
        ImageLoader.getInstance().displayImage(uri, imageView, options, listener);
    }
}
