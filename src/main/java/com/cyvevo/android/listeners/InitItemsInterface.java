/*
 * Two setup hooks; the home page fragment calls initViews, then initValues, on view creation.
 */
package com.cyvevo.android.listeners;

public interface InitItemsInterface {
    void initViews();

    void initValues();
}
