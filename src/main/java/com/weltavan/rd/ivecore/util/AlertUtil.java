/*
 * Shows a one-button dialog in the device-default dialog theme. Because it isn't cancelable, back
 * presses and outside touches don't close it, so the positive button is the only way out.
 */
package com.weltavan.rd.ivecore.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class AlertUtil {
    public static void confirmThen(Context context, String title, CharSequence message, String positive, DialogInterface.OnClickListener okFunc) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Dialog);
        dialogBuilder
                .setCancelable(false)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, okFunc);

        dialogBuilder.create().show();
    }
}
