/*
 * c_() calls d() when the request's f() is true and otherwise calls a(this). a() sends a bridge
 * request tagged 0x07 with this object as callback, b() goes to e(), and c() rechecks f() to
 * choose between d() and e().
 */
package com.yanzhenjie.permission.c.a;

import com.yanzhenjie.permission.g_2;

class d extends a_2 implements com.yanzhenjie.permission.bridge.a_2.a_3, g_2 {

    private com.yanzhenjie.permission.h.d a;

    d(com.yanzhenjie.permission.h.d request) {
        super(request);
        this.a = request;
    }

    @Override
    public void c_() {
        if (a.f()) {
            d();
        } else {
            a(this);
        }
    }

    @Override
    public void a() {
        com.yanzhenjie.permission.bridge.a_2 bridgeRequest = new com.yanzhenjie.permission.bridge.a_2(a);
        bridgeRequest.a(0x07);
        bridgeRequest.a(this);
        com.yanzhenjie.permission.bridge.d.a().a(bridgeRequest);
    }

    @Override
    public void b() {
        e();
    }

    @Override
    public void c() {
        if (a.f()) {
            d();
        } else {
            e();
        }
    }
}
