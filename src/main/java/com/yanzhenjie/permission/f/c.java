/*
 * Requests permissions in stages. d_() checks the requested list synchronously with checker a and
 * keeps the failures in h. If any of those pass request.a(permission), they go to the rationale
 * callback with this object as executor; otherwise a() runs at once. a() sends h through a bridge
 * request tagged 0x02. c() rechecks the whole requested list with checker b on a background
 * thread, then calls the granted callback with every requested permission or the denied callback
 * with the ones still failing.
 */
package com.yanzhenjie.permission.f;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.yanzhenjie.permission.a.i;
import com.yanzhenjie.permission.a.l;
import com.yanzhenjie.permission.a.s;
import com.yanzhenjie.permission.f_2;
import com.yanzhenjie.permission.g_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class c implements com.yanzhenjie.permission.bridge.a_2.a_3, f, g_2 {

    private static final l a = new s();
    private static final l b = new i();

    private com.yanzhenjie.permission.h.d c_3;

    private com.yanzhenjie.permission.a_2<List<String>> f;
    private com.yanzhenjie.permission.a_2<List<String>> g;
    /**
     * The default rationale continues at once by calling a() on the executor, so without a custom
     * one the rationale step adds no pause.
     */
    private f_2<List<String>> e = new f_2<List<String>>() {
        @Override
        public void a(Context context, List<String> data, g_2 executor) {
            executor.a();
        }
    };
    private String[] d_3;
    private String[] h;

    c(com.yanzhenjie.permission.h.d request) {
        this.c_3 = request;
    }

    @Override
    public f a(String... permissions) {
        this.d_3 = permissions;
        return this;
    }

    @Override
    public f a(f_2<List<String>> rationale) {
        this.e = rationale;
        return this;
    }

    @Override
    public f a(com.yanzhenjie.permission.a_2<List<String>> granted) {
        this.f = granted;
        return this;
    }

    @Override
    public f b(com.yanzhenjie.permission.a_2<List<String>> denied) {
        this.g = denied;
        return this;
    }

    @Override
    public void d_() {
        List<String> deniedPermissions = b(a, c_3, d_3);
        // h is kept in a field because a(), which may run later from the rationale, sends exactly
        // this array.
        h = deniedPermissions.toArray(new String[deniedPermissions.size()]);
        if (h.length > 0) {
            List<String> rationalPermissions = a(c_3, h);
            if (rationalPermissions.size() > 0) {
                e.a(c_3.a(), rationalPermissions, this);
            } else {
                a();
            }
        } else {
            // Even when nothing fails the first check, c() still runs the second check before any
            // callback fires.
            c();
        }
    }

    @Override
    public void a() {
        com.yanzhenjie.permission.bridge.a_2 bridgeRequest = new com.yanzhenjie.permission.bridge.a_2(c_3);
        bridgeRequest.a(0x02);
        bridgeRequest.a(h);
        bridgeRequest.a(this);
        com.yanzhenjie.permission.bridge.d.a().a(bridgeRequest);
    }

    @Override
    public void b() {
        // b() skips the bridge request and goes straight to the recheck, whose result decides
        // which callback runs.
        c();
    }

    @Override
    public void c() {
        new AsyncTask<Void, Void, List<String>>() {
            @Override
            protected List<String> doInBackground(Void... params) {
                // The recheck covers all of d_3, not just h: for [A, B] with only B sent through
                // a(), A is checked again too.
                return c.b(c.b, c.this.c_3, c.this.d_3);
            }

            @Override
            protected void onPostExecute(List<String> deniedPermissions) {
                if (deniedPermissions.isEmpty()) {
                    c.this.e();
                } else {
                    c.this.a(deniedPermissions);
                }
            }
        }.execute();
    }

    private void e() {
        if (f != null) {
            List<String> list = Arrays.asList(d_3);
            // A granted callback that throws is logged and answered with the denied callback on
            // the same full list.
            try {
                f.onAction(list);
            } catch (Exception e) {
                Log.e("AndPermission", "Please check the onGranted() method body for bugs.", e);
                if (g != null) {
                    g.onAction(list);
                }
            }
        }
    }

    private void a(List<String> deniedPermissions) {
        if (g != null) {
            g.onAction(deniedPermissions);
        }
    }

    /**
     * Find denied permissions.
     */
    private static List<String> b(l checker, com.yanzhenjie.permission.h.d request, String... permissions) {
        List<String> deniedList = new ArrayList<>(1);
        for (String permission : permissions) {
            if (!checker.a(request.a(), permission)) {
                deniedList.add(permission);
            }
        }
        return deniedList;
    }

    private static List<String> a(com.yanzhenjie.permission.h.d request, String... permissions) {
        List<String> grantedList = new ArrayList<>(1);
        for (String permission : permissions) {
            if (request.a(permission)) {
                grantedList.add(permission);
            }
        }
        return grantedList;
    }

}
