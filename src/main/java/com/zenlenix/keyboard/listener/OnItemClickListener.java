/*
 * Receives a click on an item, with its position and view.
 */
package com.zenlenix.keyboard.listener;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(int position, View v);
}
