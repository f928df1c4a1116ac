/*
 * Checks that AudioRecorder.start, called before any output directory is set, returns the same
 * recorder instance rather than throwing, with Robolectric's application as the context.
 */
package com.zenlenix.audio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class AudioRecorderTest {
    @Test
    public void startWithoutADirectoryReturnsWithoutAFile() {
        AudioRecorder recorder = AudioRecorder.create();
        assertSame(recorder, recorder.start(RuntimeEnvironment.getApplication()));
    }
}
