/*
 * Wraps one ProgressDialog built for the given activity; the user cannot cancel it, so the screen
 * must call dialog_dismiss when loading ends or fails.
 */
package com.telrarex.constant;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * One loading dialog per screen; showing it again while it is up does nothing.
 */
public class Progress_Dialog {

    ProgressDialog dialog;

    public Progress_Dialog(Activity activity) {
        dialog = new ProgressDialog(activity);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
    }

    public void dialog_show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dialog_dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
