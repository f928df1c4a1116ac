/*
 * Receives a click or long-click on an item, with its position and view.
 */
package com.zenlenix.keyboard.listener;

import android.view.View;

public interface OnItemActionListener {

    void onItemClick(int position, View v);

    void onItemLongClick(int position, View v);
}
