/* Stand-in for the pen SDK's pen manager (obfuscated com.dalnezo.smoothing.o; the Bluetooth smart-pen SDK is not served): a simulated pen. A scan finds the pens registered with registerPen; connecting, disconnecting, the battery and the dots fed with feedDot reach the registered callback (com.c.a.a.e) on the main thread, as the SDK sends them. Bluetooth on/off is read from the Android adapter. */
package com.dalnezo.smoothing;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.c.a.a.e;
import com.c.a.e.a_2;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class o {
    /** A scan that finds no pen to connect ends after this long with the error "扫描超时". */
    private static final long SCAN_TIMEOUT = 10000;
    /** While a scan runs, every pen is reported again at this interval, as its advertising is. */
    private static final long ADVERTISE_INTERVAL = 1000;

    private static final o pen = new o();
    /** The registry: MAC to device, and MAC to advertised name. */
    private static final Map<String, BluetoothDevice> devices = new LinkedHashMap<>();
    private static final Map<String, String> names = new LinkedHashMap<>();

    private e callback;
    private a_2 scan;
    private String connectedMac;
    private int battery = 100;

    /** The SDK singleton. */
    public static o a(Application application) {
        return pen;
    }

    /** Registers the callback that receives every report; the last one registered wins. */
    public void a(e callback) {
        this.callback = callback;
    }

    /** Asks the pen for its status: a connected pen answers with its battery. */
    public void l() {
        if (d()) {
            send(cb -> cb.a(battery, true));
        }
    }

    /** Whether a pen is connected. */
    public boolean d() {
        return connectedMac != null;
    }

    /** Whether Bluetooth is on. */
    public boolean c() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** Connects the pen with this MAC: b() and then the battery; c() if Bluetooth is off or no such pen is near. */
    public void d(final String mac) {
        f();
        final boolean found = c() && devices.containsKey(mac);
        send(cb -> {
            if (found) {
                connectedMac = mac;
                cb.b();
                cb.a(battery, true);
            } else {
                cb.c();
            }
        });
    }

    /** Starts a scan, which replaces any running one. */
    public void a(final a_2 callback) {
        f();
        if (!c()) {
            new Handler(Looper.getMainLooper()).post(() -> callback.a(new c_2("蓝牙未开启")));
            return;
        }
        scan = callback;
        final long end = SystemClock.uptimeMillis() + SCAN_TIMEOUT;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (scan != callback) {
                    return; // stopped or replaced
                }
                if (SystemClock.uptimeMillis() >= end) {
                    scan = null;
                    callback.a(new c_2("扫描超时"));
                    return;
                }
                for (String mac : new ArrayList<>(devices.keySet())) {
                    if (!mac.equals(connectedMac)) {
                        callback.a(devices.get(mac), -60, scanRecord(names.get(mac)));
                    }
                }
                new Handler(Looper.getMainLooper()).postDelayed(this, ADVERTISE_INTERVAL);
            }
        });
    }

    /** Stops the scan. */
    public void f() {
        scan = null;
    }

    /** Registers a pen that scans will find, by its advertised name and MAC, and returns its device. */
    public static BluetoothDevice registerPen(String name, String mac) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        devices.put(mac, device);
        names.put(mac, name);
        return device;
    }

    /** Forgets every pen and drops the connection, the scan and the callback. */
    public static void clearPens() {
        devices.clear();
        names.clear();
        pen.connectedMac = null;
        pen.scan = null;
        pen.callback = null;
        pen.battery = 100;
    }

    /** The connected pen reports its battery level. */
    public static void sendBattery(final int level) {
        pen.battery = level;
        pen.l();
    }

    /** The connected pen is switched off or goes out of range. */
    public static void disconnectPen() {
        if (pen.d()) {
            pen.connectedMac = null;
            pen.send(cb -> cb.d());
        }
    }

    /**
     * The connected pen writes one dot at (x, y), in pen units, on the given printed page; it
     * reaches the app through b(k).
     */
    public static void feedDot(int section, int owner, int book, int page, k.a_2 type, float x, float y, int force) {
        if (!pen.d()) {
            return;
        }
        final k dot = new k();
        dot.b = section;
        dot.c = owner;
        dot.d = book;
        dot.e = page;
        dot.m = type;
        dot.x = x;
        dot.y = y;
        dot.k_2 = force;
        pen.send(cb -> cb.b(dot));
    }

    private interface Report {
        void to(e callback);
    }

    private void send(final Report report) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                report.to(callback);
            }
        });
    }

    /** Advertising data holding the complete local name, as a pen's would. */
    private static byte[] scanRecord(String name) {
        byte[] text = name.getBytes(Charset.forName("UTF-8"));
        byte[] record = new byte[text.length + 2];
        record[0] = (byte) (text.length + 1);
        record[1] = 0x09;
        System.arraycopy(text, 0, record, 2, text.length);
        return record;
    }
}
