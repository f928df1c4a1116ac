/* Stand-in for a pen SDK report type (obfuscated com.dalnezo.smoothing.p; the Bluetooth smart-pen SDK is not served): the app only names it in the callback e.a(p), which the simulated pen never sends. */
package com.dalnezo.smoothing;

public class p {
}
