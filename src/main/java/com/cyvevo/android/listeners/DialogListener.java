/*
 * One callback, onDismiss, taking no arguments and returning nothing.
 */
package com.cyvevo.android.listeners;

public interface DialogListener {
    void onDismiss();
}
