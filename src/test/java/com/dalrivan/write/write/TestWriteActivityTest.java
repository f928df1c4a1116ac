/*
 * Drives the pen test screen under Robolectric. The setup grants permissions, turns location and
 * Bluetooth on, and gives two pen addresses their names. Each test then starts the activity and
 * idles the main looper, so posted work has run before anything is asserted. The tests follow the
 * screen's flow: the connect dialog lists both pens, the chosen pen connects, its battery shows,
 * and a disconnect leads back to a fresh connect dialog. They also cover a denied permission,
 * Bluetooth or location being off, and fed dots reaching the app as EventBus events.
 */
package com.dalrivan.write.write;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dalnezo.smoothing.k;
import com.dalnezo.smoothing.o;
import com.dalrivan.basewrite.dialog.ErrorTipDialog;
import com.dalrivan.basewrite.utils.Events;
import com.dalrivan.write.R;
import com.dalrivan.write.dialog.ConnectPenDialog;
import com.dalrivan.write.dialog.DisconnectDialog;
import com.dalrivan.write.dialog.PenAdapter;
import com.zenlenix.device.PrefUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** The pen test screen against the simulated pen SDK holding two pens. */
@RunWith(RobolectricTestRunner.class)
public class TestWriteActivityTest {
    /**
     * The pen list is asserted to hold these two addresses in this order as items 0 and 1. PEN_2
     * is the one later expected under "pen_mac" after connecting.
     */
    private static final String PEN_SP = "AA:BB:CC:00:00:01";
    private static final String PEN_2 = "AA:BB:CC:00:00:02";

    /**
     * Runs before every test. A test that switches Bluetooth or location off does it after this,
     * and must switch it back itself before a second start in the same test, as the error-tip test
     * does.
     */
    @Before
    public void twoPensNearby() {
        Application app = RuntimeEnvironment.getApplication();
        // aDeniedPermissionIsAskedForAgainOnTheNextConnect later overrides the storage grant by
        // denying it, after this has run.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, "android.permission.BLUETOOTH_CONNECT");
        // High-accuracy mode counts as location on. The error-tip test writes LOCATION_MODE_OFF to
        // reach the location message.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE,
                Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        o.clearPens();
        shadowOf(o.registerPen("SP-A1", PEN_SP)).setName("SP-A1");
        shadowOf(o.registerPen("Pen-B2", PEN_2)).setName("Pen-B2");
    }

    /**
     * setup() runs create, start and resume. idle() then drains what the activity posted, so the
     * caller can look up the shown dialog at once.
     */
    private static TestWriteActivity start() {
        TestWriteActivity activity = Robolectric.buildActivity(TestWriteActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * The main looper holds posted messages until idled, so every step that triggers UI work is
     * followed by this before its result is read.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog shown last (every one of them is added under this tag). */
    private static Fragment dialog(TestWriteActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag("QIE_DIALOG");
    }

    /**
     * Expects the dialog's view to exist and to hold a TextView under id; otherwise the cast or
     * lookup throws.
     */
    private static String text(Fragment dialog, int id) {
        return ((TextView) dialog.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void bothPensAreListedTheChosenOneConnectsAndItsBatteryAndDisconnectShow() throws InterruptedException {
        TestWriteActivity activity = start();
        Fragment connect = dialog(activity);
        assertTrue(connect instanceof ConnectPenDialog);
        RecyclerView list = connect.getView().findViewById(R.id.recyclerView);
        PenAdapter pens = (PenAdapter) list.getAdapter();
        assertEquals(2, pens.getItemCount());
        assertEquals(PEN_SP, pens.getItem(0).getDevice().getAddress());
        assertEquals(PEN_2, pens.getItem(1).getDevice().getAddress());
        // Without a measure and layout the RecyclerView has no child views and getChildAt returns
        // null. A 600 by 600 area gives room for both rows.
        list.measure(0, 0);
        list.layout(0, 0, 600, 600);
        assertEquals(activity.getString(R.string.pen_name_spl),
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_pen_name)).getText().toString());
        assertEquals(PEN_2, ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());

        // Selects the second row, PEN_2; the confirm click below then connects to it.
        list.getChildAt(1).performClick();
        Thread.sleep(510); // a second tap within 500 ms is dropped
        // After idling, the activity reports a connection, has stored the chosen address, and has
        // started the library index screen.
        connect.getView().findViewById(R.id.button_confirm).performClick();
        idle();
        assertTrue(activity.isPenConnected());
        assertEquals(PEN_2, PrefUtils.getString(activity, "pen_mac", ""));
        assertEquals("com.dalrivan.write.write.WriteLibraryIndexActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A reading of 42 must show as "42%" in the battery view's content description, which the
        // disconnect then clears to null.
        o.sendBattery(42);
        idle();
        assertEquals("42%", activity.findViewById(R.id.batteryView).getContentDescription());

        o.disconnectPen();
        idle();
        Fragment disconnect = dialog(activity);
        assertTrue(disconnect instanceof DisconnectDialog);
        assertNull(activity.findViewById(R.id.batteryView).getContentDescription());
        // Confirming offers the connect dialog and a new scan again.
        Thread.sleep(510);
        disconnect.getView().findViewById(R.id.button_confirm).performClick();
        idle();
        assertTrue(dialog(activity) instanceof ConnectPenDialog);
        // A new ConnectPenDialog instance is shown, not the first one again.
        assertTrue(dialog(activity) != connect);
    }

    @Test
    public void aDeniedPermissionIsAskedForAgainOnTheNextConnect() {
        // Denied before start, so the request made at start is answered with a denial below.
        // showStateError must then make a new request, seen as a different last-request object.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestWriteActivity activity = start();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Answers with the request code and permissions the activity itself asked for, as if the
        // user had refused.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        activity.showStateError();
        assertNotSame(asked, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void bluetoothOrLocationOffShowsTheErrorTipInsteadOfCrashing() {
        // The setup turned Bluetooth on, so it is switched off here to reach the Bluetooth
        // message. It is turned back on and location turned off before the second start, which
        // shows the location message instead.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        Fragment tip = dialog(start());
        assertTrue(tip instanceof ErrorTipDialog);
        assertEquals("连接智能笔失败", text(tip, R.id.tv_title));
        assertEquals("请打开手机蓝牙后重试", text(tip, R.id.tv_content));

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Settings.Secure.putInt(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
        tip = dialog(start());
        assertTrue(tip instanceof ErrorTipDialog);
        assertEquals("请打开手机定位服务后重试", text(tip, R.id.tv_content));
    }

    /**
     * Keeps every ReceiveDot posted while it is registered, in posting order. The list is read
     * only after unregistering.
     */
    public static class DotCatcher {
        final List<Events.ReceiveDot> dots = new ArrayList<>();

        @Subscribe
        public void onDot(Events.ReceiveDot dot) {
            dots.add(dot);
        }
    }

    @Test
    public void dotsFedToThePenReachTheAppAsReceiveDotEvents() {
        TestWriteActivity activity = start();
        activity.connectPen(PEN_SP);
        idle();
        DotCatcher catcher = new DotCatcher();
        EventBus.getDefault().register(catcher);
        // The finally block unregisters the catcher even if feeding fails, so the default EventBus
        // does not keep it for later tests.
        try {
            // Down, move, up, then a second down. The asserts expect the first three dots in one
            // stroke and the fourth starting its own.
            o.feedDot(1, 2, 3, 4, k.a_2.PEN_DOWN, 10.5f, 20.25f, 300);
            o.feedDot(1, 2, 3, 4, k.a_2.PEN_MOVE, 11f, 21f, 310);
            o.feedDot(1, 2, 3, 4, k.a_2.PEN_UP, 11.5f, 21.5f, 0);
            o.feedDot(1, 2, 3, 4, k.a_2.PEN_DOWN, 30f, 40f, 200);
            idle();
        } finally {
            EventBus.getDefault().unregister(catcher);
        }
        assertEquals(4, catcher.dots.size());
        Events.ReceiveDot first = catcher.dots.get(0);
        assertEquals(4, first.dot.e);
        assertEquals(10.5f, first.x, 0f);
        assertEquals(20.25f, first.y, 0f);
        // One stroke list per pen-down, holding "x,y,force" for each of its dots.
        assertSame(first.stroke, catcher.dots.get(2).stroke);
        // x is stored with two decimals ("10.50"), while the force 300 is stored as a whole
        // number.
        assertEquals("10.50,20.25,300", first.stroke.get(0));
        assertEquals(3, first.stroke.size());
        // The second pen-down starts a fresh stroke holding only its own dot.
        assertEquals(1, catcher.dots.get(3).stroke.size());
    }
}
