package com.zenlenix.cache;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.ArrayMap;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide registry of LiveData keyed by string. The same key always yields the same instance,
 * so separate components can exchange values through it.
 */
public class LiveDataCache {
    private final Map<String, CacheLiveData<Object>> entries = new ArrayMap<>();

    private LiveDataCache() {

    }

    /**
     * The instance is created on the first getInstance call; class initialization guarantees only
     * one.
     */
    private static class Holder {
        private static final LiveDataCache INSTANCE = new LiveDataCache();
    }

    private static LiveDataCache getInstance() {
        return Holder.INSTANCE;
    }

    public static MutableLiveData<Object> getLiveData(@Nullable String key){
        return getInstance().getOrCreate(key, Object.class,false);
    }

    public static <T> MutableLiveData<T> getLiveData(@Nullable String key, Class<T> type) {
        return getInstance().getOrCreate(key, type, false);
    }

    /**
     * 获取对应key的一个LiveData
     * @param key 唯一标识此liveData
     * @param type 类型
     * @param sticky 为true时，通过observe新注册的观察者也会收到注册前已设置的值
     * @param <T>
     * @return 对应key的LiveData
     */
    public static <T> MutableLiveData<T> getLiveData(@Nullable String key, Class<T> type, boolean sticky) {
        return getInstance().getOrCreate(key, type, sticky);
    }

    private <T> MutableLiveData<T> getOrCreate(String key, Class<T> type, boolean sticky) {
        // A key keeps a single instance whatever type is passed, so all callers must use the same
        // type for a key or the unchecked cast fails where the value is used.
        if (!entries.containsKey(key)) {
            entries.put(key, new CacheLiveData<>(key));
        }
        // A sticky lookup makes the key sticky for good; a plain lookup leaves the flag as it is.
        entries.get(key).sticky |= sticky;
        return (MutableLiveData<T>) entries.get(key);
    }

    private static class CacheLiveData<T> extends MutableLiveData<T> {
        private String key;
        private boolean sticky;
        private int version = 0; // values set so far; wrapped observers get only later ones unless sticky
        private final Map<Observer<T>, Observer<T>> wrappers = new HashMap<>();

        private CacheLiveData(String key) {
            this.key = key;
        }

        @Override
        public void setValue(T t) {
            // postValue ends in setValue on the main thread, so this counts posted values too.
            version++;
            super.setValue(t);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer) {
            // Only observe() wraps the observer. observeForever() observers receive the current
            // value on registration regardless of sticky.
            Observer<T> wrapper = new ObserverWrapper<>(observer, this);
            wrappers.put(observer, wrapper);
            super.observe(owner, wrapper);
        }

        @Override
        public void observeForever(@NonNull Observer<T> observer) {
            super.observeForever(observer);
        }

        @Override
        public void removeObserver(@NonNull Observer<T> observer) {
            // observe() registered a wrapper, so that is what goes. LiveData itself passes the
            // wrapper when the owner is destroyed.
            Observer<T> wrapper = wrappers.remove(observer);
            wrappers.values().remove(observer);
            super.removeObserver(wrapper != null ? wrapper : observer);
        }
    }

    private static class ObserverWrapper<T> implements Observer<T> {
        private Observer<T> observer;
        private CacheLiveData<T> liveData;
        private final int startVersion;

        private ObserverWrapper(Observer<T> observer, CacheLiveData<T> liveData) {
            this.observer = observer;
            this.liveData = liveData;
            this.startVersion = liveData.sticky ? -1 : liveData.version;// 新观察者注册时，由sticky决定是否接收已有的值
        }

        @Override
        public void onChanged(@Nullable T t) {
            // LiveData replays the current value to a newly active observer; this check drops that
            // replay unless the value was set after this registration.
            if (liveData.version > startVersion && observer != null) {
                observer.onChanged(t);
            }
        }
    }
}
