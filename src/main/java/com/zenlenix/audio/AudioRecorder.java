/*
 * Creates a recorder through the static factory and fluent setters, then `start` checks the
 * directory, creates it if needed and creates a new timestamp-named .mp3 file in it. After that it
 * asks for the RECORD_AUDIO runtime permission through AndPermission. A denial reports an error to
 * the status listener, and a grant calls `releaseAudio`. Each failure in `start` is reported only
 * through the listener's `onError`, never through the return value. A nested Handler holds the
 * recorder weakly, and two interfaces define the status and recording callbacks.
 */
package com.zenlenix.audio;

import android.Manifest;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

public class AudioRecorder {

    /**
     * The only `what` value that `RecordHandler` acts on.
     */
    private static final int MSG_WHAT = 0;

    private String filePath;
    private String directory;
    private MediaPlayer player;
    private RecordHandler handler;
    private AudioManager audioManager;
    private RecordCallback callback;
    private RecordStatusListener listener;
    /**
     * Defaults to 300 and is replaced by `setMaxDuration`; the shown code sets no unit for it.
     */
    private int maxDuration = 300;

    /**
     * Private, so instances come only from `create()`.
     */
    private AudioRecorder() {

    }

    private int state = 0;

    public static AudioRecorder create() {
        return new AudioRecorder();
    }


    public AudioRecorder setDirectory(String directory) {
        this.directory = directory;
        return this;
    }


    public AudioRecorder setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
        return this;
    }

    /**
     * Returns `this` on every path, so a caller must use the listener to learn of an empty
     * directory, a failed mkdirs or a failed file creation. The permission result arrives later
     * through the AndPermission callbacks, after this method has returned.
     */
    public AudioRecorder start(Context mContext) {
        if (TextUtils.isEmpty(directory)) {
            if (null != listener) {
                listener.onError("\u8bf7\u8bbe\u7f6e\u5f55\u97f3\u6587\u4ef6\u76ee\u5f55");
            }
            return this;
        }
        File file = new File(directory);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                if (null != listener) {
                    listener.onError("\u521b\u5efa\u5f55\u97f3\u76ee\u5f55\u5931\u8d25");
                    return this;
                }
            }
        }
        // The name is the directory, a slash and the current epoch milliseconds, so directory
        // "/rec" at 1234 ms gives "/rec/1234.mp3". Two calls in the same millisecond produce the
        // same path.
        filePath = directory + "/" + System.currentTimeMillis() + ".mp3";
        File audioFile = new File(filePath);
        // `createNewFile` returns false when the file already exists, so a leftover file is
        // deleted first.
        if (audioFile.exists()) {
            audioFile.delete();
        }
        try {
            if (!audioFile.createNewFile()) {
                if (null != listener) {
                    listener.onError("\u521b\u5efa\u5f55\u97f3\u6587\u4ef6\u5931\u8d25");
                    return this;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (null != listener) {
                listener.onError("\u521b\u5efa\u5f55\u97f3\u6587\u4ef6\u5931\u8d25");
                return this;
            }
        }

        // With a null context the empty file has already been created, but no permission request
        // is made.
        if (mContext == null)
            return this;
        AndPermission.with(mContext).runtime().permission(Manifest.permission.RECORD_AUDIO).onDenied(this::onPermissionDenied).onGranted(this::onPermissionGranted).start();
        return this;
    }

    private void onPermissionDenied(List<String> list) {
        if (null != listener)
            listener.onError("\u5f55\u97f3\u6743\u9650\u88ab\u62d2");
    }

    private void onPermissionGranted(List<String> list) {
        releaseAudio();
    }

    private void releaseAudio() {
        if (audioManager != null) {

        }
    }


    public AudioRecorder setCallback(RecordCallback callback) {
        this.callback = callback;
        return this;
    }


    /**
     * The recorder is held through a WeakReference, so queued messages do not keep it reachable.
     * The no-argument Handler constructor binds to the Looper of the thread that creates it.
     */
    private static class RecordHandler extends Handler {

        private WeakReference<AudioRecorder> weakReference;

        public RecordHandler(AudioRecorder recordSoundUtil) {
            super();
            weakReference = new WeakReference<>(recordSoundUtil);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == MSG_WHAT) {
                // This is null once the recorder has been garbage-collected.
                AudioRecorder util = weakReference.get();
                if (util != null) {

                }

            }
        }
    }

    /**
     * The status listener that receives the error strings built in `start` and
     * `onPermissionDenied`.
     */
    public interface RecordStatusListener {
        void onStart();

        void onProgress(int duration);

        void onError(String desc);

        void onErrorCode(String errorMsg, int errorCode);
    }

    public interface RecordCallback {
        void onStart();

        void onProgress(int duration);

        void onStop();

        void onFinish();
    }
}
