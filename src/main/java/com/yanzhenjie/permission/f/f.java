package com.yanzhenjie.permission.f;

import com.yanzhenjie.permission.f_2;

import java.util.List;

/**
 * Set permissions and callbacks through the chained a/b methods, then call d_() to run the
 * request.
 */
public interface f {

    /**
     * Need to request permission.
     *
     * @param permissions one or a set of permissions.
     */
    f a(String... permissions);

    /**
     * user rejected, you can ask him again.
     */
    f a(f_2<List<String>> rationale);

    /**
     * User has already authorized.
     */
    f a(com.yanzhenjie.permission.a_2<List<String>> granted);

    /**
     * User has rejected.
     */
    f b(com.yanzhenjie.permission.a_2<List<String>> denied);

    /**
     * Do it.
     */
    void d_();

}
