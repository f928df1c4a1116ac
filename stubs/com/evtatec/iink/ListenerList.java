/* Stand-in for the handwriting-recognition engine (com.evtatec): the listeners of a configuration. */
package com.evtatec.iink;

import java.util.concurrent.CopyOnWriteArrayList;

class ListenerList<T> {
    interface Consumer<T> {
        void accept(T listener);
    }

    private final CopyOnWriteArrayList<T> listeners = new CopyOnWriteArrayList<>();

    void add(T listener) {
        listeners.addIfAbsent(listener);
    }

    void remove(T listener) {
        listeners.remove(listener);
    }

    void forEach(Consumer<T> consumer) {
        for (T listener : listeners) {
            consumer.accept(listener);
        }
    }
}
