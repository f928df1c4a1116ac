/*
 * Infers the soft keyboard height from changes in the activity content view's height, checking on
 * every global layout pass. The first nonzero height becomes the baseline. Each later change
 * reports the drop from that baseline, or reports a hidden keyboard when the height matches the
 * baseline again. unregisterListener detaches the detector.
 */
package com.zenlenix.keyboard;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import com.miroto.xlog.Logger;

public class KeyboardHeightDetector implements ViewTreeObserver.OnGlobalLayoutListener {

    private KeyboardHeightListener listener;
    private View contentView;
    private int previousHeight;
    private int initialHeight;

    public interface KeyboardHeightListener {

        void onHeightChanged(boolean keyboardShowing, int keyboardHeight);
    }

    public void setListener(KeyboardHeightListener listener) {
        this.listener = listener;
    }

    /**
     * Registers at once, so layout changes that happen before setListener are tracked but not
     * reported.
     */
    public KeyboardHeightDetector(Activity activity) {
        if (activity == null) return;
        this.contentView = findContentView(activity);
        if (contentView != null) {
            registerListener();
        }
    }

    private View findContentView(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    private void registerListener() {
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        final int currHeight = contentView.getHeight();
        if (currHeight == 0) {
            Logger.e("currHeight is 0");
            return;
        }

        boolean requestLayout = false;
        // Example: a first pass of 1800 sets both heights. A pass of 1100 then reports showing
        // with 700, and a return to 1800 reports hidden with 0. A repeated height is skipped.
        if (previousHeight == 0) {
            previousHeight = currHeight;
            initialHeight = currHeight;
        } else if (previousHeight == currHeight) {
            return;
        } else {
            previousHeight = currHeight;
            requestLayout = true;
        }

        if (requestLayout) {
            int keyboardHeight;
            boolean isKeyboardDisplay;
            if (initialHeight == currHeight) {
                keyboardHeight = 0;
                isKeyboardDisplay = false;
            } else {
                keyboardHeight = initialHeight - currHeight;
                isKeyboardDisplay = true;
            }

            if (listener != null) {
                listener.onHeightChanged(isKeyboardDisplay, keyboardHeight);
            }
        }
    }

    public void unregisterListener() {
        // removeOnGlobalLayoutListener exists only from API 16, so on older versions the listener
        // stays attached.
        if (contentView != null && Build.VERSION.SDK_INT >= 16) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
