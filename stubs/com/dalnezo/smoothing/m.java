/* Stand-in for a pen SDK report type (obfuscated com.dalnezo.smoothing.m; the Bluetooth smart-pen SDK is not served): the app only names it in the callback e.a(m), which the simulated pen never sends. */
package com.dalnezo.smoothing;

public class m {
}
