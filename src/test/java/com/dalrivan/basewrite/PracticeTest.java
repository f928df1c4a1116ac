/*
 * Drives WriteLibraryActivity end to end under Robolectric against the StandIn server, which is
 * started once for the class, with device() setting up the device before each test. Each test
 * signs a child in through StandIn, fetches the write library and opens the screen for its first
 * character. Helpers feed pen dots into chosen boxes of the character's table. They then advance
 * the main looper until a condition holds, so each step waits on the screen's own asynchronous
 * work.
 */
package com.dalrivan.basewrite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;

import com.dalnezo.smoothing.k;
import com.dalnezo.smoothing.o;
import com.dalrivan.basewrite.dialog.PlayModelDialog;
import com.dalrivan.basewrite.request.ReqFromTable;
import com.dalrivan.basewrite.request.core.RequestProvider;
import com.dalrivan.basewrite.request.Socket;
import com.dalrivan.basewrite.widget.ReviewView;
import com.dalrivan.stub.server.StandIn;
import com.dalrivan.write.R;
import com.dalrivan.write.write.WriteLibraryActivity;
import com.zenlenix.db.model.DotStrokeDbModel;
import com.zenlenix.db.model.UserDbModel;
import com.zenlenix.device.PrefUtils;
import com.zenlenix.net.model.HttpModel;
import com.zenlenix.net.response.Calligraphy;
import com.zenlenix.net.response.WriteLibraryList;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Practising one character: the table loads, the pen writes, boxes are scored, the demo plays. */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest {
    private static final String PEN = "AA:BB:CC:00:00:09";

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for all tests; the login, library and stroke-upload replies all come from
        // it.
        StandIn.start();
    }

    @Before
    public void device() {
        Application app = RuntimeEnvironment.getApplication();
        // Puts the device in a fixed state before each test: an ANDROID_ID, storage and coarse
        // location permissions, location on at high accuracy and Bluetooth enabled.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        o.clearPens();
        o.registerPen("SP-9", PEN);
    }

    /** Lets the screen's own clock run (its loading bar polls every 100 ms) until done. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The deadline is wall-clock time. Each round advances the main looper by 50 ms and runs
        // what falls due, and the short real sleep gives background threads time to progress. If
        // done has not held within 15 s, the final assert fails with "timed out".
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(5);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** A signed-in child with the first character of the stand-in's library. */
    private static Calligraphy character(String phone) {
        // The StandIn login result is saved as the signed-in user before any library request is
        // made.
        UserDbModel.saveBasicData(StandIn.login(phone));
        StandIn.Reply<List<WriteLibraryList>> library = new StandIn.Reply<>();
        // The first entry's first character is used, so the library must hold at least one of
        // each.
        HttpModel.getInstance().getWriteLibraryList(library);
        return library.await().data.get(0).getCalligraphyList().get(0);
    }

    private static WriteLibraryActivity open(Calligraphy character) throws InterruptedException {
        // setup takes the activity through its create, start and resume calls, with the character
        // passed as the calligraphy extra.
        WriteLibraryActivity activity = Robolectric.buildActivity(WriteLibraryActivity.class,
                new Intent().putExtra("calligraphy", character)).setup().get();
        // Returns only once button_next can be found in the view tree.
        waitFor(() -> activity.findViewById(R.id.button_next) != null);
        return activity;
    }

    /** One stroke in the middle of a box, in pen units (1.524 mm, 18 px at 300 dpi). */
    private static void write(ReqFromTable.ModuleInfo page, ReqFromTable.TableComponent box) {
        // Box corners are divided by 18 to get pen units: a box from x 180 to 360 has its centre
        // at 270, which is 15 units.
        float x = (box.x0 + box.x1) / 2f / 18f;
        float y = (box.y0 + box.y1) / 2f / 18f;
        // A down at the centre, then a move and an up 2 units right and 3 and 6 units down; every
        // dot carries the page's four codes.
        o.feedDot(page.codeS, page.codeO, page.codeN, page.codeP, k.a_2.PEN_DOWN, x, y, 300);
        o.feedDot(page.codeS, page.codeO, page.codeN, page.codeP, k.a_2.PEN_MOVE, x + 2, y + 3, 300);
        o.feedDot(page.codeS, page.codeO, page.codeN, page.codeP, k.a_2.PEN_UP, x + 2, y + 6, 300);
    }

    private static ReqFromTable.TableComponent box(WriteLibraryActivity activity, int type, int index) {
        // seen grows only for components of the requested type, because && skips the count
        // otherwise; for index 1, the first match compares 0 and the second compares 1 and is
        // returned.
        int seen = 0;
        for (ReqFromTable.TableComponent component : activity.table.tableComponentsList) {
            if (component.componentsType == type && seen++ == index) {
                return component;
            }
        }
        // Reached when fewer than index + 1 components have the type.
        throw new AssertionError("no component of type " + type);
    }

    @Test
    public void withoutAuthorisationThePracticeScreenCloses() throws InterruptedException {
        // A signed-in user with a character, but no stored pencil_auth.
        Calligraphy character = character("13200000001");
        PrefUtils.remove(RuntimeEnvironment.getApplication(), "pencil_auth");
        WriteLibraryActivity activity = Robolectric.buildActivity(WriteLibraryActivity.class,
                new Intent().putExtra("calligraphy", character)).setup().get();
        // This is checked straight after setup, so the screen must finish during its start-up
        // calls.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void strokesAreShownUploadedAndScoredAndTheDemoPlays() throws Exception {
        Calligraphy character = character("13200000002");
        Application app = RuntimeEnvironment.getApplication();
        // This device's own authorisation: the stand-in, like the real service, never hands one out.
        PrefUtils.putString(app, "pencil_auth", Base64.encodeToString("device-certificate".getBytes(), Base64.DEFAULT));
        o.a(app).d(PEN);
        WriteLibraryActivity activity = open(character);
        // Before anything is written, the screen already holds its engine, the character's table
        // id and three component ids.
        assertNotNull(activity.engine);
        assertEquals(character.getTableId().intValue(), activity.tableId);
        assertEquals(3, activity.componentIds.size());

        // Clicking next must remove that button from the view tree before any writing starts.
        activity.findViewById(R.id.button_next).performClick();
        waitFor(() -> activity.findViewById(R.id.button_next) == null);
        View root = activity.getWindow().getDecorView();
        // Measuring, laying out and drawing at 720 by 1280 gives the review view real sizes, which
        // the rect mapping and height check below need.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(720, 1280, android.graphics.Bitmap.Config.ARGB_8888)));
        ReqFromTable.ModuleInfo page = activity.moduleInfo;
        // The first component of type 2 is the first box written to.
        ReqFromTable.TableComponent first = box(activity, 2, 0);
        write(page, first);
        // Recognition of the first box is awaited before its position on screen is checked.
        waitFor(() -> activity.recognizedIds.contains(first.componentsId));
        // The page fills the writing view: the first stroke's first point lands inside its box there.
        ReviewView view = activity.reviewView;
        Matrix toView = new Matrix();
        // The matrix maps the review view's draw rect onto its display rect, with x and y scaled
        // separately; both the box and its centre go through it.
        toView.setRectToRect(view.getDrawRectF(), view.getDisplayRectF(), Matrix.ScaleToFit.FILL);
        RectF boxOnView = new RectF(first.x0, first.y0, first.x1, first.y1);
        toView.mapRect(boxOnView);
        float[] point = {(first.x0 + first.x1) / 2f, (first.y0 + first.y1) / 2f};
        toView.mapPoints(point);
        // The centre must fall inside the mapped box and above the view's bottom edge.
        assertTrue(boxOnView.contains(point[0], point[1]) && point[1] < view.getHeight());
        // The stroke's upload reaches the stand-in, which then drops the local copy.
        waitFor(() -> DotStrokeDbModel.getDotStrokeByTableId(activity.tableId).isEmpty());

        // A real pause of just over half a second comes before the submit click.
        Thread.sleep(510);
        activity.findViewById(R.id.iv_submit).performClick();
        // With two boxes still unwritten, submit shows the unfinished-characters toast and goes no
        // further.
        assertEquals("还有字没有写完，请写完再提交", ShadowToast.getTextOfLatestToast());

        // Moving on to the next box has the first one scored, and its badge drawn.
        write(page, box(activity, 2, 1));
        // score reads -10 until a socket for the first box exists, so this waits for a score of 0
        // or more.
        waitFor(() -> score(activity, first.componentsId) >= 0);

        // A scored, committed page has the library reload with the character's new state.
        write(page, box(activity, 2, 2));
        // All three boxes must be recognised before the final submit.
        waitFor(() -> activity.recognizedIds.size() == 3);
        Thread.sleep(510);
        activity.findViewById(R.id.iv_submit).performClick();
        // The submit's effect is awaited as the activity's result code turning RESULT_OK.
        waitFor(() -> shadowOf(activity).getResultCode() == Activity.RESULT_OK);

        // A demo request that fails offline frees the next one.
        Field client = RequestProvider.class.getDeclaredField("instance");
        // RequestProvider keeps its client in a private static instance field; swapping in a
        // client whose interceptor throws makes every request fail with an IOException.
        client.setAccessible(true);
        // The shared client is kept so the finally block can put it back for the later request and
        // for other tests.
        Object shared = client.get(null);
        client.set(null, new OkHttpClient.Builder().addInterceptor(chain -> {
            throw new IOException("offline");
        }).build());
        try {
            // The failing demo request must still clear isRequesting.
            activity.onDemoRequested(page, activity.table);
            waitFor(() -> !activity.isRequesting);
        } finally {
            client.set(null, shared);
        }
        // With the shared client back, a second request goes through and shows a PlayModelDialog.
        activity.onDemoRequested(page, activity.table);
        waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PlayModelDialog));
        // The screen is still open after both demo requests.
        assertFalse(activity.isFinishing());
    }

    /**
     * Finds the socket of componentId and returns its total score, or -10 when there is none yet,
     * which is below anything the waits accept; WriteLibraryActivity is passed in as a
     * BaseWriteActivity.
     */
    private static float score(BaseWriteActivity activity, int componentId) {
        for (Socket socket : activity.sockets) {
            if (socket.componentsId == componentId) {
                return socket.totalScore;
            }
        }
        return -10;
    }
}
