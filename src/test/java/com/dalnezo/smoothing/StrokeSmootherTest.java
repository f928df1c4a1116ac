/*
 * Robolectric tests of StrokeSmoother. The first test feeds a stroke that ends with a new pen-down
 * instead of an up, then checks how the held-back points are flushed and that the next stroke
 * starts with none of them. The second test calls the private line-intersection helpers by
 * reflection.
 */
package com.dalnezo.smoothing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class StrokeSmootherTest {
    /**
     * Builds a point from integer coordinates only; its state keeps its default.
     */
    private static StrokePoint at(int x, int y) {
        StrokePoint p = new StrokePoint();
        p.xInt = x;
        p.yInt = y;
        return p;
    }

    private static StrokePoint at(int x, int y, StrokePoint.PenState state) {
        StrokePoint p = at(x, y);
        p.state = state;
        return p;
    }

    @Test
    public void aDownWithoutAnUpEndsTheStrokeAndTheNextStartsAfresh() {
        StrokeSmoother smoother = new StrokeSmoother();
        List<StrokePoint> first = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            // Points at x 0, 10 and so on up to 50, all on y 0: the first is the down and the rest
            // are moves.
            first.add(at(10 * i, 0, i == 0 ? StrokePoint.PenState.PEN_DOWN : StrokePoint.PenState.PEN_MOVE));
            smoother.addPoint(first.get(i));
        }
        // The stroke's last two points, not yet emitted, come out at once, the last as its up.
        assertEquals(Arrays.asList(first.get(4), first.get(5)),
                new ArrayList<>(smoother.addPoint(at(100, 50, StrokePoint.PenState.PEN_DOWN))));
        // The flush changes the state on the held point itself, so the caller's own object now
        // reads PEN_UP.
        assertEquals(StrokePoint.PenState.PEN_UP, first.get(5).state);
        // Moves at x 110 to 140 on the new stroke must emit only points of that stroke, none left
        // from the first.
        for (int i = 1; i < 5; i++) {
            for (StrokePoint p : smoother.addPoint(at(100 + 10 * i, 50, StrokePoint.PenState.PEN_MOVE))) {
                assertFalse(first.contains(p));
            }
        }
    }

    @Test
    public void linesMeetAtTheirIntersection() throws Exception {
        // y = 2x through (0,0) and (1,2); y = 3 - x through (0,3) and (3,0): they meet at (1, 2).
        Object[] points = {at(0, 0), at(1, 2), at(0, 3), at(3, 0)};
        // points is declared Object[] so that invoke spreads it as the four arguments: line one
        // runs through the first two points and line two through the last two.
        Method x = StrokeSmoother.class.getDeclaredMethod("lineIntersectX", StrokePoint.class, StrokePoint.class, StrokePoint.class, StrokePoint.class);
        Method y = StrokeSmoother.class.getDeclaredMethod("lineIntersectY", StrokePoint.class, StrokePoint.class, StrokePoint.class, StrokePoint.class);
        // Both helpers are private, so access must be opened before invoke.
        x.setAccessible(true);
        y.setAccessible(true);
        StrokeSmoother smoother = new StrokeSmoother();
        assertEquals(1f, (float) x.invoke(smoother, points), 1e-4f);
        assertEquals(2f, (float) y.invoke(smoother, points), 1e-4f);
    }
}
