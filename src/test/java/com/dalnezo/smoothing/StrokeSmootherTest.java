package com.dalnezo.smoothing;

import org.junit.Test;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;

public class StrokeSmootherTest {
    private static StrokePoint at(int x, int y) {
        StrokePoint p = new StrokePoint();
        p.xInt = x;
        p.yInt = y;
        return p;
    }

    @Test
    public void linesMeetAtTheirIntersection() throws Exception {
        // y = 2x through (0,0) and (1,2); y = 3 - x through (0,3) and (3,0): they meet at (1, 2).
        Object[] points = {at(0, 0), at(1, 2), at(0, 3), at(3, 0)};
        Method x = StrokeSmoother.class.getDeclaredMethod("lineIntersectX", StrokePoint.class, StrokePoint.class, StrokePoint.class, StrokePoint.class);
        Method y = StrokeSmoother.class.getDeclaredMethod("lineIntersectY", StrokePoint.class, StrokePoint.class, StrokePoint.class, StrokePoint.class);
        x.setAccessible(true);
        y.setAccessible(true);
        StrokeSmoother smoother = new StrokeSmoother();
        assertEquals(1f, (float) x.invoke(smoother, points), 1e-4f);
        assertEquals(2f, (float) y.invoke(smoother, points), 1e-4f);
    }
}
