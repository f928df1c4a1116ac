/* Stand-in for the pen SDK's dot (obfuscated com.dalnezo.smoothing.k; the Bluetooth smart-pen SDK is not served): one sample of the pen on printed paper, sent to e.b(k). */
package com.dalnezo.smoothing;

public class k {
    /** Section, owner, book and page of the printed page the dot is on. */
    public int b;
    public int c;
    public int d;
    public int e;
    /** Down, move or up. */
    public a_2 m;
    /** Force. */
    public int k_2;
    /**
     * Position in pen units (1.524 mm). The app never names the SDK's own position fields, so
     * these are the stand-in's.
     */
    public float x;
    public float y;

    public enum a_2 {
        PEN_DOWN, PEN_MOVE, PEN_UP
    }
}
