package com.lorrono.covaipost.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Shows a one-off dialog and returns nothing, so callers cannot dismiss it or react to it.
 */
public class AlertDialogManager {
    /**
     * Function to display simple Alert Dialog
     * @param context - application context
     * @param title - alert dialog title
     * @param message - alert message
     * @param status - when not null, an OK button is added
     * */
    public void showAlertDialog(Context context, String title, String message,
                                Boolean status) {

        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        // Setting Dialog Title
        alertDialog.setTitle(title);

        // Setting Dialog Message
        alertDialog.setMessage(message);

        // Only null leaves the button out; Boolean.FALSE still adds it. The listener does nothing,
        // and the tap just closes the dialog.
        if (status != null)
            // Setting OK Button
            alertDialog.setButton("OK",new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which)
                {


                }
            });

        // Showing Alert Message
        alertDialog.show();
    }
}
