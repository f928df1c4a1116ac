package com.dalrivan.basewrite.utils;

import com.dalnezo.smoothing.k;

import java.util.ArrayList;

/**
 * Events the pen screens post on EventBus.
 */
public class Events {

    /**
     * One pen dot as the SDK sent it, for ReviewView.setEvent: the stroke it belongs to ("x,y,force"
     * per dot, started afresh on each pen-down) and its position in pen units.
     */
    public static class ReceiveDot {
        public k dot;
        public ArrayList<String> stroke;
        public float x;
        public float y;

        public ReceiveDot(k dot, ArrayList<String> stroke, float x, float y) {
            this.dot = dot;
            this.stroke = stroke;
            this.x = x;
            this.y = y;
        }

        @Override
        public String toString() {
            return "ReceiveDot{" + dot.m + " (" + x + ", " + y + ") force " + dot.k_2 + " page " + dot.b + "." + dot.c
                    + "." + dot.d + "." + dot.e + "}";
        }
    }
}
