package com.yanzhenjie.permission.c.a;

import com.yanzhenjie.permission.f_2;

public interface f {

    /**
     * Starts the request; the other methods return this interface for chaining.
     */
    void c_();

    /**
     * When the permissions you apply for have been authorized.
     */
    f a(com.yanzhenjie.permission.a_2<Void> granted);

    /**
     * When the permissions you apply for are denied.
     */
    f b(com.yanzhenjie.permission.a_2<Void> denied);

    f a(f_2<Void> rationale);

}
