/*
 * Plays one audio clip at a time, from a path or from a file-descriptor byte range, through one
 * MediaPlayer that is created lazily, and reports start, progress, pause and stop to a
 * PlaybackListener. Loading is asynchronous: play resets the player, sets the source and calls
 * prepareAsync. The prepared callback then starts playback and begins a 200 ms progress loop on
 * ProgressHandler. Pause, stop and completion cancel that loop, and resume restarts it only while
 * the prepared flag is set. release drops the player and the handler, and the next play builds new
 * ones.
 */
package com.zenlenix.audio2;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.miroto.xlog.Logger;

import io.reactivex.disposables.Disposable;

import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * 音频播放工具
 */
public class AudioPlayer {

    /**
     * Message.what value of the progress loop, which reposts itself. Every path that ends progress
     * reports does so by removing messages with this value.
     */
    private static final int MSG_UPDATE_PROGRESS = 0;
    private static final int MSG_RESERVED = 1;

    public static AudioPlayer create() {
        return new AudioPlayer();
    }

    private PlaybackListener listener;
    private MediaPlayer mediaPlayer;
    private String path;
    /**
     * Set only by the prepared callbacks and cleared by the reset paths. resume refuses to start
     * unless it is true, so after stop() playback can restart only through play.
     */
    private boolean prepared;

    private ProgressHandler progressHandler;
    private Disposable progressTimer;

    private AudioPlayer() {
    }

    /**
     * Only stores the path; nothing is loaded until play is called.
     */
    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Stores the path and loads it. An empty path is logged and ignored, and any clip already
     * loaded is left as it was.
     */
    public void play(String path) {
        Logger.e(path);
        this.path = path;
        prepare();
    }

    private void prepare() {
        if (TextUtils.isEmpty(path)) {
            Logger.i("audio path is null");
            return;
        }
        Logger.e();
        // The handler is created together with the MediaPlayer. Handler's no-argument constructor
        // binds to the current thread's Looper, so the first play must run on a thread that has
        // one.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            if (progressHandler == null) {
                progressHandler = new ProgressHandler(this);
            }
        }
        try {
            resetForNewClip();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(this::onPrepared);
            mediaPlayer.setOnCompletionListener(this::onCompletion);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends the previous clip's progress loop and puts the player back to idle, so setDataSource is
     * legal even if a previous clip was loaded.
     */
    private void resetForNewClip() {
        if (progressHandler != null) {
            progressHandler.removeMessages(MSG_UPDATE_PROGRESS);
        }
        prepared = false;
        mediaPlayer.reset();
    }

    /**
     * Runs when prepareAsync finishes: it marks the player prepared, starts it, and posts the
     * first progress message, which then reposts itself every 200 ms until removed.
     */
    private void onPrepared(MediaPlayer mp) {
        prepared = true;
        mediaPlayer.start();
        if (listener != null) {
            listener.onStart();
        }
        if (progressHandler != null) {
            progressHandler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
        }
    }

    /**
     * Natural end of the clip: reports onStop and ends the progress loop. The prepared flag stays
     * set, so resume can call start again on the finished clip.
     */
    private void onCompletion(MediaPlayer mp) {
        if (listener != null) {
            listener.onStop();
        }
        if (progressHandler != null) {
            progressHandler.removeMessages(MSG_UPDATE_PROGRESS);
        }
    }

    /**
     * Reads the current position in milliseconds and forwards it to the listener. It does nothing
     * once release has cleared the player.
     */
    private void reportProgress() {
        if (mediaPlayer == null) {
            return;
        }
        int pos = mediaPlayer.getCurrentPosition();
        if (listener != null) {
            listener.onProgress(pos);
        }
    }

    public void pause() {
        if (mediaPlayer == null) {
            return;
        }

        // Acts only while playing, so pausing an idle or already paused player fires no callback.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            if (listener != null) {
                listener.onPause();
            }
            if (progressHandler != null) {
                progressHandler.removeMessages(MSG_UPDATE_PROGRESS);
            }
        }
    }

    public void stop() {
        if (mediaPlayer == null) {
            return;
        }

        // Also acts only while playing. It resets the player to idle and clears prepared, so the
        // clip must be loaded again with play; the listener hears this through onPause.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            prepared = false;
            if (listener != null) {
                listener.onPause();
            }
            if (progressHandler != null) {
                progressHandler.removeMessages(MSG_UPDATE_PROGRESS);
            }
        }
    }

    public void resume() {
        if (mediaPlayer == null) {
            return;
        }
        // Example: after pause, prepared is true and isPlaying is false, so start continues from
        // the paused position. After stop, prepared is false and this does nothing.
        if (prepared && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            if (listener != null) {
                listener.onStart();
            }
            if (progressHandler != null) {
                progressHandler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
            }
        }
    }

    public boolean isPlaying() {
        if (mediaPlayer != null) {
            return mediaPlayer.isPlaying();
        }
        return false;
    }

    public String getPath() {
        return path;
    }

    /**
     * MediaPlayer.stop throws IllegalStateException in states such as idle, so the exception is
     * swallowed before release. Pending progress messages are removed so the loop ends, and the
     * nulled handler is rebuilt by the next play.
     */
    public void release() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (Exception ignore) {
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (progressTimer != null && !progressTimer.isDisposed()) {
            progressTimer.dispose();
        }
        progressTimer = null;

        if (progressHandler != null) {
            progressHandler.removeMessages(MSG_UPDATE_PROGRESS);
            progressHandler.removeMessages(MSG_RESERVED);
            progressHandler = null;
        }
    }

    public AudioPlayer setListener(PlaybackListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Runs the progress ticks on the thread that created it. The weak reference keeps the handler
     * from holding the player reachable; if the player has been collected, the loop stops without
     * rescheduling.
     */
    private static class ProgressHandler extends Handler {

        private WeakReference<AudioPlayer> playerRef;

        public ProgressHandler(AudioPlayer player) {
            super();
            playerRef = new WeakReference<>(player);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_UPDATE_PROGRESS) {
                AudioPlayer player = playerRef.get();
                if (player != null) {
                    player.reportProgress();
                    // Reposts itself 200 ms later, giving about five progress reports a second
                    // until a remove call or a missing player ends the chain.
                    sendMessageDelayed(obtainMessage(MSG_UPDATE_PROGRESS), 200);
                }
            }
        }
    }


    /**
     * onStart fires on load or resume, onProgress on each tick with the position, onPause from
     * both pause and stop, and onStop on natural completion.
     */
    public interface PlaybackListener {
        void onStart();

        void onProgress(int pos);

        void onPause();

        void onStop();
    }

    /**
     * Same load sequence as play(String), but reading a byte range of an open descriptor. The path
     * field is not changed, so getPath still returns the last path given, and the descriptor is
     * not closed here.
     */
    public void play(FileDescriptor fd, long offset, long length) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            if (progressHandler == null) {
                progressHandler = new ProgressHandler(this);
            }
        }
        try {
            resetForNewClip();
            mediaPlayer.setDataSource(fd, offset, length);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(this::onFdPrepared);
            mediaPlayer.setOnCompletionListener(this::onFdCompletion);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as onPrepared, for clips loaded from a descriptor.
     */
    private void onFdPrepared(MediaPlayer mp) {
        prepared = true;
        mediaPlayer.start();
        if (listener != null) {
            listener.onStart();
        }
        if (progressHandler != null) {
            progressHandler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
        }
    }

    private void onFdCompletion(MediaPlayer mp) {
        if (listener != null) {
            listener.onStop();
        }
        if (progressHandler != null) {
            progressHandler.removeMessages(MSG_UPDATE_PROGRESS);
        }
    }
}
