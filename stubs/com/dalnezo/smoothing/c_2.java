/* Stand-in for the pen SDK's error (obfuscated com.dalnezo.smoothing.c_2; the Bluetooth smart-pen SDK is not served): a() is its message. */
package com.dalnezo.smoothing;

public class c_2 {
    private final String message;

    public c_2(String message) {
        this.message = message;
    }

    public String a() {
        return message;
    }
}
