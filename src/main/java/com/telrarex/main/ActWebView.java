/*
 * Opens a web address in a Custom Tab and then closes itself at once, so this activity only
 * launches the tab and never shows its own screen. The address comes from a static field on
 * MyMainActivity. The tab gets four overflow menu items, each firing a broadcast to its own
 * receiver, plus themed toolbar colours and a back-arrow close icon. Chrome handles the tab when
 * it is installed and enabled; otherwise the system chooses the browser.
 */
package com.telrarex.main;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.support.v7.app.AppCompatActivity;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.telrarex.broadcastreceiver.AddFavW;
import com.telrarex.broadcastreceiver.CustomTabsBroadcastReceiver;
import com.telrarex.broadcastreceiver.EmailReport;
import com.telrarex.broadcastreceiver.ShareLink;

public class ActWebView extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_web_view);

        // The value is read from a static field, so it must be set before this activity starts;
        // anything URLUtil rejects goes to the fallback branch below.
        String url = MyMainActivity.webUrl;


        Intent addF = new Intent(this, AddFavW.class);
        String favl = "Add to Favorite";
        // Each PendingIntent targets a different receiver class and has its own request code (5,
        // 0, 1, 123), so the four menu actions stay separate; FLAG_UPDATE_CURRENT refreshes an
        // existing matching one.
        PendingIntent pendingIntentfav = PendingIntent.getBroadcast(this, 5, addF, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent intent = new Intent(this, CustomTabsBroadcastReceiver.class);
        String label = "Copy link";
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent emailsend = new Intent(this, EmailReport  .class);
        emailsend.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent reportPI =
                PendingIntent.getBroadcast(this, 1, emailsend, 0);


        Intent share = new Intent(this, ShareLink.class);
        PendingIntent pendingIntentShare = PendingIntent.getBroadcast(this, 123, share, 0);



        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        // Items appear in the tab's overflow menu in the order they are added.
        builder.addMenuItem(favl,pendingIntentfav);

        builder.addMenuItem(label, pendingIntent);

        builder.addMenuItem("Share Link", pendingIntentShare );
        builder.addMenuItem("Report Linking Error", reportPI );

        builder.setToolbarColor(getResources().getColor(R.color.colorPrimary));
        builder.setSecondaryToolbarColor(getResources().getColor(R.color.colorAccent));
        builder.setCloseButtonIcon(BitmapFactory.decodeResource(this.getResources(),R.drawable.ic_arrow_left_white_24dp));

        // After build(), further changes go through customTabsIntent.intent, as the setPackage
        // call below does.
        CustomTabsIntent customTabsIntent = builder.build();



        // Prefer Chrome for the custom tab when it is installed and enabled
        if (appInstalledOrNot("com.android.chrome")) {
            ApplicationInfo ai = null;
            try {
                ai = getPackageManager().getApplicationInfo("com.android.chrome", 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            assert ai != null;
            // When Chrome is disabled, no package is pinned, so launchUrl lets any browser that
            // handles the address open it, and the toast asks the user to enable Chrome.
            if (ai.enabled) {
                customTabsIntent.intent.setPackage("com.android.chrome");
            } else {
                Toast.makeText(this, "Plz Enable Your Crome Browser", Toast.LENGTH_SHORT).show();
            }
        }

        if (URLUtil.isValidUrl(url)) {
            customTabsIntent.launchUrl(this, Uri.parse(url));
        }else{
            customTabsIntent.launchUrl(this, Uri.parse("http://dealsite.example/"));
            Toast.makeText(this, "Somting Wrong In Tool Url", Toast.LENGTH_SHORT).show();
        }

        // Finishing right after launching means leaving the tab returns to the previous screen
        // instead of this activity's layout.
        finish();
    }

    /**
     * Reports true when the package manager knows the package name and false on
     * NameNotFoundException; the returned PackageInfo is ignored, so the flag only affects the
     * lookup.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager packageManager = getPackageManager();
        boolean app_installed;
        try {
            packageManager.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }
}
