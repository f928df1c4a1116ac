/* Stand-in for the handwriting-recognition engine (com.evtatec): told when a configuration value changes. */
package com.evtatec.iink;

public interface IConfigurationListener {
    void configurationChanged(Configuration configuration);
}
