/*
 * Uploads files with AudioUploadManager and PhotoUploadManager against the StandIn backend, then
 * reads each stored object back over HTTP by its key. Listener callbacks are recorded as strings
 * in the shared events list, which the tests poll with waitFor and compare with the expected
 * order. Photo keys arrive in their own list, and every stored object must match its source bytes
 * exactly.
 */
package com.dalrivan.write.upload;

import static com.dalrivan.stub.server.StandIn.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.dalrivan.stub.server.StandIn;
import com.dalrivan.stub.server.WriteServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okio.Okio;

/** Uploads into the stand-in's object store. */
@RunWith(RobolectricTestRunner.class)
public class UploadManagersTest {
    private static WriteServer server;
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Synchronized because listeners may add to it from worker threads while waitFor reads its
     * size on the test thread.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.start();
    }

    private static byte[] stored(String key) throws Exception {
        // Reads the whole object found at baseUrl plus the key into memory.
        return Okio.buffer(Okio.source(new URL(server.baseUrl() + key).openStream())).readByteArray();
    }

    @Test
    public void anAudioFileIsStoredUnderItsName() throws Exception {
        StandIn.login("13300000001");
        // 20000 zero bytes, written to the cache folder as rec_1.mp3.
        byte[] audio = new byte[20000];
        File file = new File(app.getCacheDir(), "rec_1.mp3");
        Okio.buffer(Okio.sink(file)).write(audio).close();
        AudioUploadManager manager = new AudioUploadManager(app);
        manager.setOnUploadListener(new AudioUploadManager.OnAudioUploadListener() {
            public void onUploadPrepare() { events.add("prepare"); }
            public void onUploadStart() { events.add("start"); }
            // Progress is recorded only when current equals max, so the expected list has four
            // entries however many progress calls there are.
            public void onUploadProgress(long current, long max) { if (current == max) events.add("sent"); }
            public void onUploadSuccess(String objectKey) { events.add(objectKey); }
            public void onUploadFail(String msg) { events.add("fail " + msg); }
        });
        manager.uploadAudio(file.getAbsolutePath());
        waitFor(() -> events.size() == 4);
        // The key is "app/audio/" followed by the file's own name.
        assertEquals(Arrays.asList("prepare", "start", "sent", "app/audio/rec_1.mp3"), events);
        assertArrayEquals(audio, stored("app/audio/rec_1.mp3"));
    }

    @Test
    public void photosAreStoredAndReportedInTheirOrder() throws Exception {
        StandIn.login("13300000002");
        UploadInfo info = new UploadInfo();
        info.mPhotoInfoList = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            UploadInfo.PhotoInfo photo = new UploadInfo.PhotoInfo();
            // The first byte is the photo's number, 1 or 2, so the stored contents tell the photos
            // apart and show their order.
            photo.bytes = new byte[]{(byte) i, 2, 3};
            photo.width = 640;
            photo.height = 480;
            info.mPhotoInfoList.add(photo);
        }
        info.mTotalCount = 2;
        List<List<String>> done = new ArrayList<>();
        PhotoUploadManager manager = new PhotoUploadManager(app);
        manager.setResultListener(new BaseUpload.OnUploadResultListener<List<String>>() {
            public void onPreStart() { events.add("prepare"); }
            public void onUploadStart() { events.add("start"); }
            public void onUploadProgress(int progress) { events.add(String.valueOf(progress)); }
            public void onUploadSuccess(List<String> keys) { done.add(keys); }
            public void onUploadFail(String error) { events.add("fail " + error); }
        });
        manager.uploadPhotos(info);
        waitFor(() -> !done.isEmpty());
        // Only the first two events and the last one are checked, since the number of progress
        // values in between is not fixed.
        assertEquals(Arrays.asList("prepare", "start", "100"), Arrays.asList(events.get(0), events.get(1), events.get(events.size() - 1)));
        List<String> keys = done.get(0);
        for (int i = 0; i < 2; i++) {
            // Each key holds a number, the photo's 1-based position and its size; the second
            // photo, for example, must match app/image/android_hw_image_<digits>-2_640x480.jpg.
            assertTrue(keys.get(i), keys.get(i).matches("app/image/android_hw_image_\\d+-" + (i + 1) + "_640x480\\.jpg"));
            assertArrayEquals(info.mPhotoInfoList.get(i).bytes, stored(keys.get(i)));
        }
    }
}
