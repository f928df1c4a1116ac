/* Stand-in for the pen SDK's callback interface (obfuscated com.c.a.a.e; the Bluetooth smart-pen SDK is not served). The app registers one through o.a(e). The simulated pen (com.dalnezo.smoothing.o) sends b() on connect, c() when a connect fails, d() on disconnect, a(int, boolean) with the battery and b(k) with each dot; it never sends the others. */
package com.c.a.a;

import android.support.annotation.Nullable;

import com.dalnezo.smoothing.c_2;
import com.dalnezo.smoothing.k;
import com.dalnezo.smoothing.m;
import com.dalnezo.smoothing.p;

public interface e {
    void b();

    void c();

    void d();

    void a(long life);

    void a(int firstVer, int secondVer);

    void a(int battery, boolean isPowerOn);

    void a_(String value);

    void a(boolean value);

    void a(@Nullable Boolean value);

    void b(boolean value);

    void c(boolean value);

    void d(boolean value);

    void e(boolean value);

    void f(boolean value);

    void g(boolean value);

    void h(boolean value);

    void i(boolean value);

    void j(boolean value);

    void k(boolean value);

    void l(boolean value);

    void m(boolean value);

    void n(boolean value);

    void o(boolean value);

    void p(boolean value);

    void q(boolean value);

    void r(boolean value);

    void a(c_2 value);

    void a(String value);

    void a(int value);

    void b(int value);

    void b(k value);

    void c(int value);

    void c(String value);

    void d(int value);

    void d(String value);

    void e(int value);

    void e(String value);

    void f(int value);

    void g(int value);

    void h(int value);

    void i(int value);

    void a(m value);

    void a(p value);
}
