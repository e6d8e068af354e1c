/*
 * Shows an alert with a fixed message and one button. The button's listener is null, so pressing
 * it only dismisses the dialog.
 */
package com.quamebex.hjreader.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.quamebex.hjreader.R;

public class AdClickDialog {

    public static void showDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.ad_click_dialog_message)
                .setPositiveButton(R.string.ad_click_dialog_close, null)
                .show();
    }
}
