package com.dalrivan.stub.server;

import android.os.Looper;

import com.zenlenix.BaseApplication;
import com.zenlenix.mvp.DataCallback;
import com.zenlenix.net.model.HttpModel;
import com.zenlenix.net.request.LoginBasicRequest;
import com.zenlenix.net.response.LoginBasicResponse;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The backend stand-in for tests: one WriteServer per Robolectric sandbox on a free loopback port,
 * with write.server pointing at it. Every test class that reaches the network calls start() in
 * @BeforeClass, so the property is set before the app's network classes (BuildConfig,
 * RetrofitClient, BaseRequest) load in the sandbox and read it.
 */
public final class StandIn {
    private static WriteServer server;

    public static synchronized WriteServer start() throws IOException {
        if (server == null) {
            server = new WriteServer(0, WriteServer.DEFAULT_CONTENT);
        }
        System.setProperty("write.server", server.baseUrl());
        return server;
    }

    /** Signs in through HttpModel with the SMS code the stand-in sent, as LoginViewModel does. */
    public static LoginBasicResponse login(String mobile) {
        Reply<Boolean> sent = new Reply<>();
        HttpModel.getInstance().verifyCode1(mobile, "1000", "86", sent);
        assertTrue(sent.await().data);
        LoginBasicRequest request = new LoginBasicRequest();
        request.countryCode = "86";
        request.mobile = mobile;
        request.smsCode = server.issuedCode("86", mobile);
        request.type = "1000";
        Reply<LoginBasicResponse> login = new Reply<>();
        HttpModel.getInstance().loginBasic(request, login);
        assertNotNull(login.await().msg, login.data);
        BaseApplication.Companion.setToken(login.data.token);
        return login.data;
    }

    /** Runs the main looper until done holds, for at most 10 s. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** A DataCallback whose result the test waits for on the main looper. */
    public static class Reply<T> implements DataCallback<T> {
        public T data;
        public int code;
        public String msg;
        private boolean done;

        @Override
        public void onSuccess(T success) {
            data = success;
            done = true;
        }

        @Override
        public void onError(int code, String msg) {
            this.code = code;
            this.msg = msg;
            done = true;
        }

        public Reply<T> await() {
            long end = System.currentTimeMillis() + 10000;
            while (!done && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            assertTrue("no reply", done);
            return this;
        }
    }
}
