/*
 * Shows a short Snackbar on the given view with its text colored colorPrimaryDark. The text is
 * centered only on API 17 and above, where setTextAlignment is available.
 */
package com.telrarex.constant;

import android.app.Activity;
import android.os.Build;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

import com.telrarex.main.R;

public class Snackbar_Show {

    public static void showMsg(Activity activity, View coordinatorLayout, String msg) {

        Snackbar snackbar = Snackbar.make(coordinatorLayout, msg, Snackbar.LENGTH_SHORT);
        // Reaches the Snackbar's own message TextView through the design library's snackbar_text
        // id to restyle it.
        TextView tv = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        tv.setTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            tv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        }
        snackbar.show();
    }
}
