/*
 * Checks a set of permissions off the main thread and reports the outcome to one of two callbacks.
 * Permissions must be set with a(String...) before d_() runs. d_() runs the static checker on each
 * permission, then on the main thread calls the granted callback with the full requested list when
 * none failed, or the denied callback with only the failing ones.
 */
package com.yanzhenjie.permission.f;

import android.os.AsyncTask;
import android.util.Log;

import com.yanzhenjie.permission.a.l;
import com.yanzhenjie.permission.a.v;
import com.yanzhenjie.permission.f_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class a_2 implements f {

    private static final l a = new v();

    private com.yanzhenjie.permission.h.d b;

    private com.yanzhenjie.permission.a_2<List<String>> d;
    private com.yanzhenjie.permission.a_2<List<String>> e;
    private String[] c;

    a_2(com.yanzhenjie.permission.h.d request) {
        this.b = request;
    }

    @Override
    public f a(String... permissions) {
        this.c = permissions;
        return this;
    }

    @Override
    public f a(f_2<List<String>> rationale) {
        return this;
    }

    @Override
    public f a(com.yanzhenjie.permission.a_2<List<String>> granted) {
        this.d = granted;
        return this;
    }

    @Override
    public f b(com.yanzhenjie.permission.a_2<List<String>> denied) {
        this.e = denied;
        return this;
    }

    @Override
    public void d_() {
        new AsyncTask<Void, Void, List<String>>() {
            @Override
            protected List<String> doInBackground(Void... params) {
                // Each permission for which checker a returns false against the request's a() is
                // collected. With [A, B] and only B failing, the result is [B], which goes to the
                // denied callback.
                return a_2.b(a_2.a, a_2.this.b, a_2.this.c);
            }

            @Override
            protected void onPostExecute(List<String> deniedPermissions) {
                if (deniedPermissions.isEmpty()) {
                    a_2.this.c();
                } else {
                    a_2.this.a(deniedPermissions);
                }
            }
        }.execute();
    }

    private void c() {
        if (d != null) {
            List<String> list = Arrays.asList(c);
            // An exception thrown by the granted callback is logged and turned into a denied call
            // with the same full list, so a failing handler still reaches the denial path.
            try {
                d.onAction(list);
            } catch (Exception e) {
                Log.e("AndPermission", "Please check the onGranted() method body for bugs.", e);
                if (this.e != null) {
                    this.e.onAction(list);
                }
            }
        }
    }

    private void a(List<String> deniedPermissions) {
        if (e != null) {
            e.onAction(deniedPermissions);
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

}
