/*
 * A list adapter for saved favorites that shows each item's name and picture. Rows are recycled
 * through a ViewHOlder kept in each row's tag. The delete icon removes the item from the
 * SharedPreferences store and from the backing list, then refreshes. Tapping the name copies the
 * item's fields into static fields of MyMainActivity and then starts ActWebView.
 */
package com.telrarex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrarex.beans.ResponseData;
import com.telrarex.constant.Progress_Dialog;
import com.telrarex.constant.SharePrefFavorite;
import com.telrarex.constant.UniversalImageLoader;
import com.telrarex.main.ActWebView;
import com.telrarex.main.MyMainActivity;
import com.telrarex.main.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

public class CustomFav extends BaseAdapter {

    Context mcontext;

    List<ResponseData> list;

    private ImageLoader imageLoader;

    Progress_Dialog progress_dailog = null;

    SharePrefFavorite sharePrefFavorite;


    /**
     * The caller's list is kept by reference, so removals made here change the caller's list as
     * well.
     */
    public CustomFav(Context ct, List<ResponseData> c_list) {
        super();
        mcontext = ct;
        list = c_list;
        sharePrefFavorite = new SharePrefFavorite();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Always returns null, so code that needs row data must read the list directly rather than
        // go through getItem.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressLint("NewApi")
    public View getView(final int position, View row, ViewGroup parent) {
        final ViewHOlder v;
        // A new row is inflated only when no recycled row is passed in; otherwise the holder
        // stored in the tag gives back the child views without more lookups.
        if (row == null) {
            v = new ViewHOlder();
            LayoutInflater inflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.favouritelistview, null);
            v.llMain = (LinearLayout) row.findViewById(R.id.ly_main);
            v.ivDel = (ImageView) row.findViewById(R.id.delfavicon);
            v.ivPro = (ImageView) row.findViewById(co.ceryle.fitgridview.R.id.icon);
            v.tvName = (TextView) row.findViewById(R.id.fname);
            row.setTag(v);
        } else {
            v = (ViewHOlder) row.getTag();
        }

        v.tvName.setText(list.get(position).getCountryName());

        v.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored entry is matched by cId, but the in-memory list is trimmed by
                // position. notifyDataSetChanged rebinds the visible rows, so listeners pick up
                // the shifted positions.
                sharePrefFavorite.removeFavorite(mcontext, list.get(position));
                list.remove(position);
                notifyDataSetChanged();
            }
        });

        v.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The four static fields are assigned before startActivity, so they hold this
                // item's values when ActWebView is launched.
                MyMainActivity.CatId = list.get(position).getcId();
                MyMainActivity.CatNm = list.get(position).getCountryName();
                MyMainActivity.CatUrl = list.get(position).getCountryPic();
                MyMainActivity.webUrl = list.get(position).getUrl();
                mcontext.startActivity(new Intent(mcontext, ActWebView.class));
            }
        });

        // Lifts StrictMode checks for the calling thread and is applied again on every bind.
        final StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        imageLoader = ImageLoader.getInstance();
        // 41943040 bytes is 40 × 1024 × 1024 (40 MiB) of memory cache, 104857600 bytes is 100 MiB
        // of disc cache, and 20 loader threads.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                mcontext).memoryCacheSize(41943040).discCacheSize(104857600)
                .threadPoolSize(20).build();
        imageLoader.init(config);

        UniversalImageLoader.initUniversalImageLoaderOptions();
        // Items whose picture URL is null or empty get the store drawable instead of a remote image.
        if (list.get(position).getCountryPic() != null && !list.get(position).getCountryPic().isEmpty()) {
            UniversalImageLoader.loadImageFromURI(v.ivPro, list.get(position).getCountryPic(), null);
        } else {
            v.ivPro.setImageResource(R.drawable.store);
        }

        return row;
    }


    public class ViewHOlder {
        public LinearLayout llMain;
        public ImageView ivPro;
        public ImageView ivDel;
        public TextView tvName;
    }

}
