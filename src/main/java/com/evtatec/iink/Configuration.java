/*
 * Wraps a native configuration as a ParameterSet and relays its change notifications to Java
 * listeners: the constructor registers this object with the native side, which later calls
 * configurationChanged, and that call passes the change to each listener added through
 * addListener.
 */
package com.evtatec.iink;

public class Configuration extends ParameterSet
{
  private ListenerList<IConfigurationListener> listeners = new ListenerList<>();

  Configuration(long nativeRef)
  {
    super(nativeRef);
    NativeFunctions.setConfigurationListener(nativeRef, this);
  }

  public final void addListener(IConfigurationListener listener) {
    checkNotClosed();
    if (listeners == null)
      throw new IllegalStateException();
    listeners.add(listener);
  }

  public final void removeListener(IConfigurationListener listener) {
    checkNotClosed();
    if (listeners == null)
      throw new IllegalStateException();
    listeners.remove(listener);
  }

  final void configurationChanged() {
    if (listeners != null) {
      listeners.forEach(new ListenerList.Consumer<IConfigurationListener>() {
        @Override
        public void accept(IConfigurationListener listener) {
          // Each listener receives the enclosing Configuration rather than the anonymous consumer.
          listener.configurationChanged(Configuration.this);
        }
      });
    }
  }
}
