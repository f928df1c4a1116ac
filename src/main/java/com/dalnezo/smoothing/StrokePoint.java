package com.dalnezo.smoothing;

/**
 * One point of a stroke as StrokeSmoother takes it: the position is fixed-point, a whole part plus
 * a fraction in 1/128.
 */
public class StrokePoint {
    public enum PenState {
        PEN_DOWN, PEN_MOVE, PEN_UP
    }

    public PenState state;
    public int xInt;
    public int xFrac;
    public int yInt;
    public int yFrac;
    public int group;
    public int count;
    public int flags;
    public int tag;
    public int width;
    public int pressure;
    public long timeStamp;
    public boolean selected;
}
