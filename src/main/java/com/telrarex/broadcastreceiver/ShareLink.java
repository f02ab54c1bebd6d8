/*
 * Builds a plain-text send intent whose text is the data the custom tab attached, the page's URL,
 * and starts it from the receiver's context directly, without a chooser.
 */
package com.telrarex.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The custom tab's "Share Link" item: shares the page's URL, which the tab sends as the intent's
 * data, as plain text.
 */
public class ShareLink extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, intent.getDataString());
        // A receiver is not an activity, so starting an activity from it needs NEW_TASK.
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(sendIntent);
    }
}
