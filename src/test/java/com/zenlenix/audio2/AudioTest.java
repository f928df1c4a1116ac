/*
 * Exercises AudioRecorder and AudioPlayer under Robolectric shadows. The recorder test grants
 * RECORD_AUDIO and records into the cache directory, then stops and starts again. After each start
 * it polls until the private "recorder" MediaRecorder writes to the file the recorder reports. The
 * player test registers media info for a path so the shadow MediaPlayer can prepare it, then
 * expects playback once the main looper has run.
 */
package com.zenlenix.audio2;

import android.Manifest;
import android.app.Application;
import android.media.MediaRecorder;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AudioTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Polls up to 500 times with a 10 ms sleep, about five seconds, and idles the main looper on
     * each pass so posted work runs. It returns as soon as the field named "recorder" holds a
     * MediaRecorder whose shadow output path equals getOutputFile(), and otherwise fails.
     */
    private void startAndAwaitRecording(AudioRecorder recorder) throws InterruptedException {
        recorder.start(app);
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            MediaRecorder media = ReflectionHelpers.getField(recorder, "recorder");
            if (media != null && recorder.getOutputFile().equals(shadowOf(media).getOutputPath())) {
                return;
            }
            Thread.sleep(10);
        }
        fail("not recording into " + recorder.getOutputFile());
    }

    @Test
    public void recorderStartsAgainAfterStop() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AudioRecorder recorder = AudioRecorder.create().setOutputDir(app.getCacheDir().getPath());
        startAndAwaitRecording(recorder);
        recorder.stop();
        Thread.sleep(2);
        startAndAwaitRecording(recorder);
        recorder.release();
    }

    @Test
    public void playerPlaysOncePrepared() {
        // ShadowMediaPlayer only knows a data source that has registered media info; here that is
        // a duration of 1000 and a preparation delay of 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/clip.mp3"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        AudioPlayer player = AudioPlayer.create();
        player.play("/clip.mp3");
        // Idling the main looper delivers the prepared callback, after which the player must
        // report that it is playing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isPlaying());
        player.release();
    }
}
