/*
 * Stand-in for the handwriting-recognition engine (com.evtatec.iink.Engine), a licensed native
 * library that can't be had: it is created from this device's certificate, which the pen
 * authorisation gives the app, and refuses to start without one. It holds content packages and
 * parts in memory through NativeFunctions; it recognises nothing.
 */
package com.evtatec.iink;

import com.evtatec.util.IAutoCloseable;

import java.io.File;

public class Engine implements IAutoCloseable {
    private static final String[] PART_TYPES = {"Text", "Math", "Diagram", "Drawing", "Text Document"};
    private Configuration configuration;
    private boolean closed;

    private Engine() {
        configuration = new Configuration(NativeFunctions.createParameterSet());
    }

    public static Engine create(byte[] certificate) {
        if (certificate == null || certificate.length == 0) {
            throw new IllegalArgumentException("invalid certificate");
        }
        return new Engine();
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public String[] getSupportedPartTypes() {
        return PART_TYPES.clone();
    }

    public ContentPackage createPackage(File file) {
        return new ContentPackage(this, NativeFunctions.createPackage(file.getAbsolutePath()));
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        configuration.close();
        closed = true;
    }
}
