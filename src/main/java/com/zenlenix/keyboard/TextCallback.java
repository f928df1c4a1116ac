/*
 * Callback for informational and warning text messages.
 */
package com.zenlenix.keyboard;

public interface TextCallback {

    void onInfo(String msg);

    void onWarning(String msg);

}
