/*
 * Shows simple one-button alert dialogs in the app's DialogTheme: a fixed no-connection message
 * with an optional callback, and titled error and warning dialogs that show a message from the
 * caller. Each method builds its dialog, wires the OK button to dismiss it and shows it at once.
 */
package com.cyvevo.android.util;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.cyvevo.android.R;
import com.cyvevo.android.listeners.DialogListener;

public class DialogUtil {

    /**
     * Has no null or finishing check, so it must be called with a live activity; dialogListener
     * may be null.
     */
    public static void showNoInternetConnectionDialog(Activity activity, final DialogListener dialogListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.DialogTheme);
        builder.setMessage(R.string.no_internet_connection);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int i) {
                di.dismiss();
                // onDismiss runs only after the OK button; closing the dialog another way, such as
                // with the back key, does not call it.
                if (dialogListener != null) {
                    dialogListener.onDismiss();
                }
            }
        });
        builder.create().show();
    }

    public static void showErrorDialog(final AppCompatActivity activity, String message) {
        if (activity == null) return;
        // Showing a dialog for an activity that is finishing can fail with a window token error,
        // so the call is skipped instead.
        if (activity.isFinishing()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.DialogTheme);
        builder.setTitle(R.string.error);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int i) {
                di.dismiss();
            }
        });
        builder.create().show();
    }

    public static void showWarningDialog(final AppCompatActivity activity, String message) {
        if (activity == null) return;
        if (activity.isFinishing()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.DialogTheme);
        builder.setTitle(R.string.uyarı);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int i) {
                di.dismiss();
            }
        });
        builder.create().show();
    }
}
