/*
 * Receives a click on a view, tagged with an action id.
 */
package com.zenlenix.keyboard.listener;

import android.view.View;

public interface OnViewClickListener {
	void onViewClick(int actionId, View view);
}
