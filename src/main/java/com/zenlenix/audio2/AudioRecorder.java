/*
 * Records microphone audio into a new file named by timestamp under a configured directory, with
 * an optional countdown limit and optional volume sampling. start checks the directory, creates an
 * empty output file and asks for RECORD_AUDIO permission. Only when permission is granted does
 * startRecording configure and start MediaRecorder, subscribe the countdown and, if volume
 * monitoring was configured, begin a 200 ms sampling loop on TickHandler. Each countdown tick
 * reports the elapsed value and calls stop at zero. stop resets the recorder, ends the timer and
 * sampling, and reports the file and the elapsed value; release frees the recorder and drops the
 * handler.
 */
package com.zenlenix.audio2;

import android.Manifest;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zenlenix.device.CountdownTicker;
import com.miroto.xlog.Logger;
import com.yanzhenjie.permission.AndPermission;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 录音工具，使用{@see MediaRecorder}直接进行录音
 */
public class AudioRecorder {

    /**
     * onError receives a message string for each failed step. onFinished receives the output path
     * and the elapsed count at the moment of stopping.
     */
    public interface RecorderListener {

        void onStart();

        void onError(String msg);

        void onFinished(String path, int elapsed);

        void onVolumeChanged(double volume);

        void onProgress(int elapsed);
    }

    private MediaRecorder recorder;
    private RecorderListener listener;
    private String outputDir;
    private String outputFile;

    /**
     * Counted in the units of CountdownTicker's emitted values; it is also the starting value
     * passed to the countdown.
     */
    private int maxDuration = 300;
    /**
     * Updated on every tick and reported by stop; it keeps its value until a later tick overwrites
     * it.
     */
    private int elapsed = 0;
    private Disposable durationTimer;

    /**
     * Boxed, so it has three states. Null means sampling never starts, and true samples every 200
     * ms. False posts one message, which the handler drops without sampling.
     */
    private Boolean volumeEnabled;
    private TickHandler tickHandler;

    private static final int MSG_COUNTDOWN = 0;
    private static final int MSG_VOLUME = 1;

    private AudioRecorder() {
    }

    public static AudioRecorder create() {
        return new AudioRecorder();
    }

    /**
     * @param outputDir 音频文件输出目录
     */
    public AudioRecorder setOutputDir(String outputDir) {
        this.outputDir = outputDir;
        return this;
    }

    /**
     * 设置录音的最大时长，默认是300
     *
     * @param maxDuration 上限时长
     * @return this
     */
    public AudioRecorder setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
        return this;
    }

    /**
     * Each failed check reports through onError and returns early; the method returns this for
     * chaining in every case.
     */
    public AudioRecorder start(Context context) {
        if (TextUtils.isEmpty(outputDir)) {
            if (listener != null) {
                listener.onError("请设置录音文件目录");
            }
            return this;
        }
        File ddir = new File(outputDir);
        if (!ddir.exists() && !ddir.mkdirs()) {
            if (listener != null) {
                listener.onError("创建录音目录失败");
            }
            return this;
        }
        // Example: outputDir "/x/rec" at millisecond time 12345 gives "/x/rec/12345.mp3".
        this.outputFile = this.outputDir + "/" + System.currentTimeMillis() + ".mp3";
        File ofile = new File(this.outputFile);
        // A leftover file with the same millisecond name is deleted first, so createNewFile can
        // return true.
        if (ofile.exists()) {
            ofile.delete();
        }
        try {
            if (!ofile.createNewFile()) {
                if (listener != null) {
                    listener.onError("创建录音文件失败");
                }
                return this;
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onError("创建录音文件失败");
            }
            return this;
        }
        // With a null context the empty file has already been created, but no permission request
        // and no listener callback happen.
        if (context == null) return this;
        // Recording starts only in the granted callback. Denial reports an error and leaves the
        // empty file in place.
        AndPermission.with(context)
                .runtime()
                .permission(Manifest.permission.RECORD_AUDIO)
                .onDenied(this::onPermissionDenied)
                .onGranted(this::onPermissionGranted)
                .start();
        return this;
    }

    private void onPermissionDenied(List<String> permissions) {
        if (listener != null) {
            listener.onError("录音权限被拒绝");
        }
    }

    private void onPermissionGranted(List<String> permissions) {
        startRecording();
    }

    /**
     * 是否启用音量变化监听
     *
     * @param volumeEnabled true - 启用音量监听，否则不启用
     * @return this
     */
    public AudioRecorder setVolumeEnabled(boolean volumeEnabled) {
        this.volumeEnabled = volumeEnabled;
        return this;
    }

    private void startRecording() {

        // Source, format, output file and encoder are set on every start, since stop() resets the
        // recorder and each start has a new file. MediaRecorder requires this order: format before
        // output file, and output file before encoder.
        if (recorder == null) {
            recorder = new MediaRecorder();
        }
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setOutputFile(outputFile);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        try {
            recorder.prepare();
            recorder.start();
            if (listener != null) {
                listener.onStart();
            }
            // 使用timer计时
            durationTimer = CountdownTicker.countdown(maxDuration)
                    .subscribe(this::onTick);
            if (volumeEnabled != null) {
                Logger.e("jd 监听分贝");
                if (tickHandler == null) {
                    tickHandler = new TickHandler(this);
                }
                tickHandler.sendEmptyMessage(MSG_VOLUME);
            }

        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            recorder.reset();
            if (listener != null) {
                listener.onError("启动录音失败");
            }
            if (durationTimer != null) {
                durationTimer.dispose();
            }
        }
    }

    /**
     * Treats each emitted value as the remaining count. Example: maxDuration 300 and a value of
     * 280 give elapsed 20. A value of 0 gives 300 and, since maxDuration is above 0, ends the
     * recording through stop. A non-positive maxDuration never triggers this stop.
     */
    private void onTick(Integer integer) throws Exception {
        elapsed = maxDuration - integer;
        if (listener != null) {
            listener.onProgress(elapsed);
        }

        // 当达到最大时长了就结束录制
        if (maxDuration > 0 && integer == 0) {
            stop();
        }
    }

    /**
     * 停止录音，主动
     */
    public void stop() {
        // The reset in finally runs whether or not stop throws, so an existing recorder returns to
        // its initial state, ready for startRecording to configure it.
        if (recorder != null) {
            try {
                // 清空可能的回调
                recorder.setOnErrorListener(null);
                recorder.setOnInfoListener(null);
                recorder.setPreviewDisplay(null);

                recorder.stop();
            } catch (IllegalStateException e) {
                //  在当前状态下调用了时，需要处理
                e.printStackTrace();
            } catch (RuntimeException e) {
                //并未接收或记录任何数据
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                recorder.reset();

                if (volumeEnabled != null && tickHandler != null) {
                    tickHandler.removeMessages(MSG_VOLUME);
                }
            }
        }
        // Runs even when there is no recorder, and onFinished fires in every case with the current
        // file name and elapsed value.
        if (durationTimer != null && !durationTimer.isDisposed()) {
            durationTimer.dispose();
        }
        if (listener != null) {
            listener.onFinished(outputFile, elapsed);
        }
    }

    public String getOutputFile() {
        return outputFile;
    }

    public int getElapsed() {
        return elapsed;
    }

    /**
     * Unlike stop, release reports nothing to the listener. A later start builds a new
     * MediaRecorder in startRecording and, if needed, a new TickHandler.
     */
    public void release() {
        if (recorder != null) {
            try {
                recorder.setOnErrorListener(null);
                recorder.setOnInfoListener(null);
                recorder.setPreviewDisplay(null);

                recorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            recorder.release();
            recorder = null;
        }
        if (durationTimer != null && !durationTimer.isDisposed()) {
            durationTimer.dispose();
        }
        durationTimer = null;

        if (tickHandler != null) {
            tickHandler.removeMessages(MSG_COUNTDOWN);
            tickHandler.removeMessages(MSG_VOLUME);
            tickHandler = null;
        }
    }

    public AudioRecorder setListener(RecorderListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * getMaxAmplitude returns the peak since its previous call, so each 200 ms sample covers the
     * interval since the last one. Example: amplitude 1000 gives 20 * log10(1000) = 60. Amplitudes
     * of 1 or less report 0, which keeps log10(0) from yielding negative infinity.
     */
    private void sampleVolume() {
        if (recorder != null) {
            double amp = recorder.getMaxAmplitude();// 获取声音的振幅值
            double db = 0;                      // 分贝
            if (amp > 1) {
                db = 20 * Math.log10(amp);
            }

            if (listener != null) {
                listener.onVolumeChanged(db);
            }
        }
    }

    /**
     * Binds to the Looper of the thread that first calls startRecording, and holds the recorder
     * weakly so it does not keep it reachable.
     */
    private static class TickHandler extends Handler {

        private WeakReference<AudioRecorder> recorderRef;

        public TickHandler(AudioRecorder recorder) {
            super();
            recorderRef = new WeakReference<>(recorder);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == MSG_VOLUME) {
                AudioRecorder recorder = recorderRef.get();
                // Unboxes volumeEnabled, which is safe because the message is posted only when the
                // flag is non-null. The loop ends when the flag is false, when the recorder has
                // been collected, or when stop removes the message.
                if (recorder != null && recorder.volumeEnabled) {
                    recorder.sampleVolume();
                    sendMessageDelayed(obtainMessage(MSG_VOLUME), 200);
                }
            }
        }
    }
}
