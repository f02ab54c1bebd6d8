/*
 * Copies the URL from the received intent's data to the clipboard as plain text and confirms it
 * with a toast.
 */
package com.telrarex.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

public class CustomTabsBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String url = intent.getDataString();
        Log.d("URl",url);

        setClipboard(context, url);

        Toast.makeText(context,"Link Copied",Toast.LENGTH_LONG).show();
    }

    /**
     * Replaces whatever primary clip is current with a plain-text clip labelled "Copied Text".
     */
    private void setClipboard(Context context, String text) {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copied Text", text);
        clipboard.setPrimaryClip(clip);

    }
}
