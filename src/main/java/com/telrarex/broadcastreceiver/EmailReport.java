/*
 * Opens an email compose screen addressed to a fixed support address, with a fixed subject and the
 * received URL as the body. It first looks for an ACTION_SEND activity in the
 * com.google.android.gm package and targets it directly. If starting fails, it retries with an
 * untargeted plain-text send intent.
 */
package com.telrarex.broadcastreceiver;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

public class EmailReport extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        String currentURL = intent.getDataString();

        final Intent gmailIntent = new Intent(android.content.Intent.ACTION_SEND);
        gmailIntent.setType("text/html");
        // NEW_TASK is needed because a receiver's context is not an activity.
        gmailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        String className = null;
        final List<ResolveInfo> matches = context.getPackageManager().queryIntentActivities( gmailIntent , 0);
        // Keeps the first non-empty activity name from that package. If none is found, className
        // stays null and the intent remains implicit, so the system picks a handler.
        for ( final ResolveInfo info : matches )
        {
            if ( info.activityInfo.packageName.equals( "com.google.android.gm" ))
            {
                className = info.activityInfo.name;

                if(className != null && !className.isEmpty())
                    break;
            }
        }
        if (className != null) {
            gmailIntent.setClassName( "com.google.android.gm", className);
        }


        gmailIntent.putExtra(Intent.EXTRA_EMAIL,
                new String[] { "support@example.com" });
        gmailIntent.putExtra(Intent.EXTRA_SUBJECT, "Report Linking Error");
        // String concatenation turns a null data string into the text "null" rather than failing.
        gmailIntent.putExtra(Intent.EXTRA_TEXT, "" +currentURL);

        try {
            context.startActivity(gmailIntent);
        } catch (ActivityNotFoundException e) {
            // Fallback for when no activity can handle the first intent, including when the pinned
            // class cannot be started.
            final Intent email = new Intent(Intent.ACTION_SEND);
            email.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            email.setType("text/plain");
            email.putExtra(Intent.EXTRA_EMAIL , new String[] { "support@example.com" });
            email.putExtra(Intent.EXTRA_SUBJECT, "Report Linking Error");
            email.putExtra(Intent.EXTRA_TEXT, "" +currentURL);
            context.startActivity(email);
        }
    }


}
