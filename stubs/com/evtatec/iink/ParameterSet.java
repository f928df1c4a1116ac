/* Stand-in for the handwriting-recognition engine (com.evtatec): a set of named values held by the native layer. */
package com.evtatec.iink;

import com.evtatec.util.IAutoCloseable;

public class ParameterSet implements IAutoCloseable {
    long nativeRef;

    ParameterSet(long nativeRef) {
        this.nativeRef = nativeRef;
    }

    @Override
    public void close() {
        // Only clears the reference in this stub; the values stay in NativeFunctions, unlike the
        // engine, which frees the native set.
        nativeRef = 0;
    }

    public final boolean isClosed() {
        return nativeRef == 0;
    }

    final void checkNotClosed() {
        if (nativeRef == 0)
            throw new IllegalStateException(getClass().getName() + " closed");
    }

    public final String getString(String key, String defaultValue) {
        checkNotClosed();
        Object value = NativeFunctions.getValue(nativeRef, key);
        return value == null ? defaultValue : value.toString();
    }

    public final void setString(String key, String value) {
        checkNotClosed();
        NativeFunctions.setValue(nativeRef, key, value);
    }

    public final double getNumber(String key, double defaultValue) {
        checkNotClosed();
        Object value = NativeFunctions.getValue(nativeRef, key);
        return value instanceof Double ? (Double) value : defaultValue;
    }

    public final void setNumber(String key, double value) {
        checkNotClosed();
        NativeFunctions.setValue(nativeRef, key, value);
    }
}
