/*
 * Callback handing a dialog's outcome of type T back to the caller.
 */
package com.zenlenix.dialog;

public interface ResultListener<T> {
    void onResult(T results);
}
