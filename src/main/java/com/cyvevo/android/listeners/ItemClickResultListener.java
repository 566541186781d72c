/*
 * Reports a tapped row's item id and type; the home fragment opens video detail with them.
 */
package com.cyvevo.android.listeners;

public interface ItemClickResultListener {
    void satirClickResult(int id, String type);
}
