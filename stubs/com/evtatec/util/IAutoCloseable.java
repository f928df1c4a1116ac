/* Stand-in for the handwriting-recognition engine's native layer (com.evtatec): a closeable engine object. */
package com.evtatec.util;

public interface IAutoCloseable extends AutoCloseable {
    @Override
    void close();
}
