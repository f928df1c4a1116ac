/*
 * Checks a MutableLiveData obtained from LiveDataCache.getLiveData by key string and type. Two
 * owners start out resumed. Owner a is dropped to CREATED while "x" is set, so a receives "x" only
 * when it resumes. The observer removed from b must never hear anything, and a fresh observer
 * added on b must not stop a's delivery.
 */
package com.zenlenix.cache;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LiveDataCacheTest {
    /**
     * A minimal LifecycleOwner whose registry is marked RESUMED in the constructor, so observers
     * added with it are active at once; the test moves its state by hand through registry.
     */
    static class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        Owner() {
            registry.markState(Lifecycle.State.RESUMED);
        }

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    @Test
    public void removedObserverHearsNothingAndALateOneMutesNoOther() {
        Owner a = new Owner(), b = new Owner();
        MutableLiveData<String> data = LiveDataCache.getLiveData("LiveDataCacheTest", String.class);
        List<String> heard = new ArrayList<>(), removed = new ArrayList<>();
        Observer<String> gone = removed::add;
        data.observe(a, heard::add);
        data.observe(b, gone);
        data.removeObserver(gone);
        // CREATED is below STARTED, so a's observer is inactive and setValue only stores "x" until
        // a resumes.
        a.registry.markState(Lifecycle.State.CREATED);
        data.setValue("x");
        data.observe(b, s -> { });
        // Returning to RESUMED makes a's observer active again, and LiveData hands it the latest
        // value, so it receives exactly one "x".
        a.registry.markState(Lifecycle.State.RESUMED);
        assertEquals("[x]", heard.toString());
        assertEquals("[]", removed.toString());
    }
}
