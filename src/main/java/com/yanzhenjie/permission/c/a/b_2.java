/*
 * c_() goes straight to d(), and the a() and b() callbacks do nothing.
 */
package com.yanzhenjie.permission.c.a;

import com.yanzhenjie.permission.g_2;

class b_2 extends a_2 implements g_2 {

    b_2(com.yanzhenjie.permission.h.d request) {
        super(request);
    }

    @Override
    public void c_() {
        d();
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
    }

}
