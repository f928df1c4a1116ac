/*
 * A ProgressBar with two visibility helpers; hideLoading uses GONE, so the hidden spinner also
 * gives up its layout space.
 */
package com.zenlenix.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** A spinner shown while something loads. */
public class LoadingView extends ProgressBar {

    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showLoading() {
        setVisibility(VISIBLE);
    }

    public void hideLoading() {
        setVisibility(GONE);
    }
}
