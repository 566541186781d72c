/*
 * Makes a progress dialog the user cannot cancel, and shows or hides it only when the activity and
 * the dialog exist and the activity is not finishing.
 */
package com.cyvevo.android.helper;

import android.app.Activity;
import android.app.ProgressDialog;

public class ShowDialogHelper {

    public static ProgressDialog dialog(Activity activity) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setCancelable(false);
        return dialog;
    }

    public static void dialogShow(Activity activity, ProgressDialog dialog) {
        // A finishing activity's window may no longer take dialogs, so nothing happens then; a
        // dialog already showing is left as is.
        if (activity == null || activity.isFinishing() || dialog == null) return;
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void dialogDismiss(Activity activity, ProgressDialog dialog) {
        if (activity == null || activity.isFinishing() || dialog == null) return;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
