/*
 * Smooths a pen stroke as its samples arrive. addPoint buffers the points of the current stroke.
 * From the fifth point on, each new move or down point runs smoothWindow on the newest five
 * points, which settles the point two places behind the newest. At pen-up, flushWindow settles the
 * last three points, or smoothShort settles the whole stroke if it has five points or fewer. The
 * helpers measure segment lengths and turning angles on fixed-point coordinates (int part plus a
 * 1/128 fraction), then move points onto a neighbour, to a midpoint or to a line crossing, align
 * group labels, or split a stroke by changing pen states. Points are changed in place, so the
 * buffer, the returned list and the caller's own StrokePoint objects are the same instances.
 */
package com.dalnezo.smoothing;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 笔画平滑处理器
 * 对手写笔画的每个采样点执行分组、消除假点、平滑点位、去除尖锐点等算法
 */
public class StrokeSmoother {

    /**
     * Length threshold, in the same units as the coordinates, separating short segments from long
     * ones; many tests also use twice this value. The field is package-visible and not final, so
     * every threshold built from it moves if it is changed.
     */
    int minSpacing = 4;
    /**
     * Bend angle in degrees; only the five-point case of smoothShort reads it, to treat p3 as
     * nearly straight.
     */
    int angleLimit = 140;
    /**
     * Small length threshold, mostly used scaled: tolerance * 0.2 is 0.1 and tolerance * 0.5 is
     * 0.25.
     */
    float tolerance = 0.5f;

    /**
     * Oldest point first; smoothWindow and flushWindow read only its last five entries, and
     * addPoint clears it whenever a stroke is finished.
     */
    private List<StrokePoint> buffer = new ArrayList();// 处理过程临时数组
    /**
     * The same list instance is returned by every addPoint call and emptied at the start of the
     * next one, so a caller has to use or copy it before passing another point.
     */
    private List<StrokePoint> output = new ArrayList();// 处理结果输出数组

    /**
     * 当前笔画的每个点都要通过该函数处理
     *
     * @param point 输入点
     * @return 处理结果数据数组
     */
    public List<StrokePoint> addPoint(StrokePoint point) {
        // Emptying the list first means the result holds only the points settled by this call.
        output.clear();

        int count = buffer.size();

        // A first point has no neighbours to judge it against, so it is only buffered and the
        // empty list comes back.
        if (count == 0) {
            buffer.add(point);
            return output;
        } else if (count > 0) {
            // 处理相邻的落笔和抬笔
            StrokePoint lastPoint = buffer.get(count - 1);
            // A move arriving right after a buffered up is treated as the start of a new stroke,
            // and the caller's object is relabelled in place.
            if (lastPoint.state == StrokePoint.PenState.PEN_UP &&
                    point.state == StrokePoint.PenState.PEN_MOVE) {
                point.state = StrokePoint.PenState.PEN_DOWN;
            }
            // A down arriving while the last point is still a move means no up was received. The
            // last point is relabelled as an up and its count raised; the points not yet emitted
            // are output at once and the buffer is cleared.
            if (lastPoint.state == StrokePoint.PenState.PEN_MOVE &&
                    point.state == StrokePoint.PenState.PEN_DOWN) {
                lastPoint.state = StrokePoint.PenState.PEN_UP;
                ++lastPoint.count;
                // With fewer than five buffered points no window has run yet, so smoothShort
                // settles and emits them all. Otherwise the last window emitted index count-3 and
                // all earlier points, which leaves exactly the last two to emit here without
                // smoothing.
                if (count < 5) {
                    output = smoothShort(output, buffer);
                } else {
                    output.add(buffer.get(count - 2));
                    output.add(lastPoint);
                }
                // The down point then falls through to the non-up branch below and becomes the
                // first entry of the fresh buffer.
                buffer.clear();
            }
            // A sample equal to the last one in every field is dropped, but any points flushed
            // just above are still returned.
            if (samePoint(lastPoint, point)) {
                return output;
            }
        }

        if (point.state == StrokePoint.PenState.PEN_UP) { // 当前的是抬笔

            Log.i("TAG", "笔画结束");
            if (!samePoint(buffer.get(count - 1), point)) {
                buffer.add(point);
            }
            // The count includes the up point just added. Example: six points means a window ran
            // when the fifth point arrived and emitted indices 0 to 2, so flushWindow emits
            // indices 3 to 5.
            if (buffer.size() <= 5) {
                // 笔画点数不足一个窗口大小，需要一次处理完所有
                output = smoothShort(output, buffer);

            } else {
                // 清理窗口剩余点,（收笔的3个点额外处理）
                output = flushWindow(output, buffer);
            }
            // 消除所有点
            buffer.clear();
        } else {

            Log.i("TAG", "笔画正常");
            // From five points on, each move or down point triggers one window, which emits the
            // point two places behind the newest.
            buffer.add(point);
            if (buffer.size() >= 5) {
                // 当前处理的是正常的笔画，一次处理一个窗口大小的点数,5个窗口点
                output = smoothWindow(output, buffer);
            }
        }

        return output;
    }

    /**
     * 一次处理一个窗口大小的点数，5个窗口点，窗口点为第3个点
     *
     * @param output 处理结果数组
     * @param buffer 当前笔画的点
     * @return 处理结果数组
     */
    private List<StrokePoint> smoothWindow(List<StrokePoint> output, List<StrokePoint> buffer) {
        StrokePoint p4;
        StrokePoint p5;
        StrokePoint p3;
        StrokePoint p2;
        StrokePoint p1;
        // p3 is the point this call settles; p1, p2, p4 and p5 only give context. The caller has
        // already made sure the buffer holds at least five points.
        int size = buffer.size();
        p3 = buffer.get(size - 3);//窗口的第三个点，即当前点
        p2 = buffer.get(size - 4);
        p1 = buffer.get(size - 5);
        p4 = buffer.get(size - 2);// 后面两个点
        p5 = buffer.get(size - 1);


        // 各个点之间的间距
        float l12 = distance(p1, p2);
        float l23 = distance(p2, p3);
        float l34 = distance(p3, p4);
        float l45 = distance(p4, p5);

        // 记录当前点、及其下一点的角度和线性
        float ang123 = angleAt(p1, p2, p3);
        // angleAt gives the interior angle at its middle argument: 180 means the three points lie
        // in a line, and values near 0 mean the stroke folds back. Example: p2 (0,0), p3 (1,0), p4
        // (1,1) gives 90.
        float ang234 = angleAt(p2, p3, p4);//23线段与第34线段夹角
        float ang345 = angleAt(p3, p4, p5);

        slope(p1, p2);
        slope(p2, p3);
        slope(p3, p4);
        slope(p4, p5);

        // Size five means this is the first window of the stroke, so p1 and p2 have never been
        // emitted; they are adjusted here and emitted ahead of p3. Later windows emit p3 alone.
        if (size == 5) {
            // 对比之前一个点的组属性，对当前点组包含

            if (p1.group != p2.group &&
                    p2.group == p3.group) {
                // p1 alone differs while p2 and p3 agree, so p1 joins their group.
                p1.group = p3.group;
            }
            if (p1.group != p2.group &&
                    p1.group == p3.group) {
                // p1 and p3 agree while p2 differs, so p2 takes p1's group and a one-point group
                // change disappears.
                p2.group = p1.group;
            }

            // && binds tighter than ||. A long first segment pulls p1 onto p2 when the second
            // segment is short with a bend under 120, or when the first is over 20 times the
            // second. Example: l12 10 and l23 0.4 pass the second test, since 10 > 8 and 10 > 8.
            if (l12 > minSpacing * 2 &&
                    (l23 < minSpacing * 2 && ang123 < 120 ||
                    l12 > l23 * 20)) {
                // shiftBackward moves its first argument 0.01 below the second in both coordinates
                // and ignores the third; with p2 at (10, 20), p1 becomes xInt 9, xFrac 126, yInt
                // 19, yFrac 126.
                p1 = shiftBackward(p1, p2, p3);
            }

            if (l12 > minSpacing) {
                // Two long segments folding back under 60 degrees at p2 move p2 next to p3.
                if (l23 > minSpacing * 2 && ang123 < 60) {
                    //两条线段夹角小，前面点拉开
                    p2 = shiftBackward(p2, p3, p4);
                } else if (l34 > minSpacing) {

                    // If seen from p1 the stroke turns back toward p4 (an angle under 60 at p2 or
                    // at p3), p3 and p2 are both pulled just before p4. The second call reads p4,
                    // not the moved p3, so both land on the same spot.
                    if (angleAt(p1, p2, p4) < 60 || angleAt(p1, p3, p4) < 60) {
                        p3 = shiftBackward(p3, p4, p5);
                        p2 = shiftBackward(p2, p4, p5);

                    }
                }
            } else {
                // A short first segment, a long middle one and a short third one, with a bend at
                // p2 under 120 or a middle segment over 5 times both neighbours. p2 is pulled onto
                // p3 first, then p1 onto the moved p2, so the order of the two calls matters.
                if (l23 > minSpacing * 2 &&
                        l34 < minSpacing * 2 &&
                        (ang123 < 120 || l23 > 5 * l12 &&
                                l23 > 5 * l34)) {
                    p2 = shiftBackward(p2, p3, p4);
                    p1 = shiftBackward(p1, p2, p3);
                }
            }

            if (l12 > minSpacing && l23 > minSpacing) {
                // Two long segments with a bend at p2 under 120 while p1, p3 and p4 run nearly
                // straight mark p2 as a side spike; it is moved onto p3.
                if (ang123 < 120 && angleAt(p1, p3, p4) > 150) {
                    p2 = shiftBackward(p2, p3, p4);
                }
            }


            // All three segments over 0.5, a bend at p4 under 150, and all four angles from p1
            // under 60 mean p4 and p5 turn back toward p1. p3 then goes just before p4 and p2 just
            // before the new p3.
            if (l12 > tolerance && l23 > tolerance && l34 > tolerance && ang345 < 150 &&
                    angleAt(p1, p2, p4) < 60 &&
                    angleAt(p1, p3, p4) < 60 &&
                    angleAt(p1, p2, p5) < 60 &&
                    angleAt(p1, p3, p5) < 60) {

                p3 = shiftBackward(p3, p4, p5);
                p2 = shiftBackward(p2, p3, p4);


            }

            // Both of the first two segments are short but not negligible. Each of the four tests
            // below looks at a different shape of small jitter at p2 and moves p2 just before p3;
            // because later tests reread p2, several of them can act one after another.
            if (l12 > 0.4 && l12 < minSpacing && l23 > 0.2 && l23 < minSpacing) {
                if ((ang123 < 135 && ang123 > 90) && ang234 < 150 && ang345 < 150 &&
                        angleAt(p1, p3, p4) > 150) {
                    p2 = shiftBackward(p2, p3, p4);
                }
                if ((ang123 > 30 && ang123 < 90) && angleAt(p1, p3, p4) > 150 &&
                        ang234 < 120) {
                    p2 = shiftBackward(p2, p3, p4);
                }
                if (l12 < 1 && l23 < 1 && ang123 > 30 && ang123 < 60) {
                    p2 = shiftBackward(p2, p3, p4);

                }
                // (表现为夹角很小的噪点)
                if (ang123 < 30 && distance(p1, p3) < 1 &&
                        angleAt(p1, p3, p4) < 120 && ang234 < 150) {
                    p2 = shiftBackward(p2, p3, p4);
                }

            }

            // Grouped as (l12 > 10 * l23 and l23 > 0.015) or (ang123 < 120 and (l12 > 4 * l23 or
            // ang234 > 150)). Example: l12 5 and l23 0.4 pass the first group, so p1 is moved
            // unless either segment is 0.05 or shorter.
            if (l12 > l23 * 10 && l23 > 0.015 ||
                    ang123 < 120 && (l12 > l23 * 4 || ang234 > 150)) {

                if (l12 > 0.05 && l23 > 0.05) {
                    p1 = shiftBackward(p1, p2, p3);

                }
            }

            // Segments all under 1 with a turn at p2 under 90 but a straight run at p3 pull p1
            // onto p2.
            if (l12 > tolerance * 0.2 && l23 > tolerance * 0.5 && l12 < 1 &&
                    l23 < 1 && l34 < 1 &&
                    ang123 < 90 && ang234 > 150 && angleAt(p1, p3, p4) < 120) {
                p1 = shiftBackward(p1, p2, p3);

            }

            // Inserting p1 at index size-5 pushes the old entry one place on, and removing index
            // size+1-5 drops it, so the slot ends up holding the same object the helpers changed
            // in place; the next pair does the same for p2.
            buffer.add(size - 5, p1);
            int tmpLater = size + 1;
            buffer.remove(tmpLater - 5);
            buffer.add(size - 4, p2);
            buffer.remove(tmpLater - 4);
            // p1 and p2 leave before p3 so the output stays in stroke order.
            output.add(p1);
            output.add(p2);

        }


        // 被处理的第三个点
        if (p2.group != p4.group ||
                p3.group != p2.group &&
                        p3.group != p4.group) {
            // p3 takes p1's group when p2 and p4 disagree, or when p3 matches neither of them.
            p3.group = p1.group;
        }

        // When p2, p3 and p4 share a group, both window ends are forced into it if either one
        // differs.
        if (p2.group == p3.group && p3.group == p4.group) {
            if (p1.group != p3.group || p5.group != p3.group) {

                p1.group = p3.group;
                p5.group = p3.group;
            }
        }

        // Likewise a run of p1, p2 and p3 in one group pulls p4 and p5 into that group.
        if (p1.group == p3.group && p3.group == p2.group) {
            if (p5.group != p3.group || p4.group != p3.group) {

                p4.group = p3.group;
                p5.group = p3.group;
            }
        }

        if (p1.group == p3.group && p3.group == p2.group) {
            if (p2.group != p3.group || p1.group != p3.group) {
                p2.group = p3.group;
                p1.group = p3.group;
            }
        }

        // 钝角，不需要处理
        if (ang123 > 160 && ang234 > 160 && ang345 > 160
                || l12 < 0.016 && l23 > 120) {
            // Three bends over 160 mean a nearly straight run; a tiny first segment followed by
            // one over 120 also keeps p3. The insert and remove pair rewrites slot size-3 with the
            // same object, so the list content does not change.
            buffer.add(size - 3, p3);
            int tmpLater = size + 1;
            buffer.remove(tmpLater - 3);

            output.add(p3);
            return output;
        }


        // A short hop, a jump over 8 and another short hop split the stroke. p3 becomes an up with
        // flags cleared and p4 a down, and a later call emits p4 as the start of the new piece.
        // Example: l23 1, l34 10, l45 1.
        if (l23 < 2 && l34 > 8 && l45 < 2) {
            p3.flags = 0;
            p3.state = StrokePoint.PenState.PEN_UP;
            p4.state = StrokePoint.PenState.PEN_DOWN;
            buffer.add(size - 3, p3);
            int tmpLater = size + 1;
            buffer.remove(tmpLater - 3);
            buffer.add(size - 2, p4);
            buffer.remove(tmpLater - 2);

            // 返回点信息
            output.add(p3);
            return output;
        }

        // Dense corner: both segments around p3 are shorter than minSpacing and the first segment
        // is not negligible. Each branch below either keeps p3 or collapses it onto p2, then emits
        // it and returns, so at most one of them acts.
        if (l12 > 0.016 && l23 < minSpacing && l34 < minSpacing) {
            // Grouped as both segments over 0.1, or one over 1 while the other is over 0.02.
            if (l23 > tolerance * 0.2 && l34 > tolerance * 0.2
                    || l23 > 1 && l34 > 0.02 || l34 > 1 && l23 > 0.02) {

                // A hairpin at p3 under 30, with one neighbour nearly straight and an outer angle
                // under 60, is kept as a real turn.
                if (ang234 < 30 && (ang123 > 150 || ang345 > 150) &&
                        (angleAt(p1, p2, p5) < 60 || angleAt(p1, p4, p5) < 60)) {
                    // 第3个点保持不变
                    buffer.add(size - 3, p3);
                    int tmpLater = size + 1;
                    buffer.remove(tmpLater - 3);

                    output.add(p3);
                    return output;
                }


                // shiftForward sets its third argument 0.01 above the second in both coordinates
                // and ignores the first; with p2 at (10, 20), p3 becomes xInt 10, xFrac 1, yInt
                // 20, yFrac 1, which flattens the hairpin onto p2.
                if (ang234 < 30 && (ang123 < 120 || ang345 < 120)) {
                    p3 = shiftForward(p1, p2, p3);
                    buffer.add(size - 3, p3);
                    int tmpLater = size + 1;
                    buffer.remove(tmpLater - 3);

                    output.add(p3);
                    return output;

                }

                // A bend at p3 between 30 and 60, sharper than at p4, collapses when a
                // neighbouring bend is under 120, or when both are under 150 and one of the four
                // outer angles is over 135.
                if (ang345 > ang234 && ang234 > 30 && ang234 < 60 &&
                        (ang123 < 120 || ang345 < 120 || ang123 < 150 && ang345 < 150 && (
                                angleAt(p1, p2, p4) > 135 ||
                                        angleAt(p1, p2, p5) > 135 ||
                                        angleAt(p1, p4, p5) > 135 ||
                                        angleAt(p2, p4, p5) > 135)
                        )) {

                    p3 = shiftForward(p1, p2, p3);
                    buffer.add(size - 3, p3);
                    int tmpLater = size + 1;
                    buffer.remove(tmpLater - 3);

                    output.add(p3);
                    return output;

                }


                // Runs only when p4 bends by more than 75 and p3 is sharper than at least one
                // neighbour. Each test checks ang234 in a band and how straight the outer points
                // are; the first one keeps p3 and the rest collapse it.
                if (ang345 > 75) {
                    if (ang234 < ang345 || ang234 < ang123) {
                        // A 90 to 120 bend with a straight neighbour, where an outer angle toward
                        // p5 is under 90, is kept as a true corner.
                        if (ang234 > 90 && ang234 < 120 && (ang123 > 150 || ang345 > 150) &&
                                (angleAt(p1, p2, p5) < 90 ||
                                        angleAt(p2, p4, p5) < 90)
                        ) {
                            // 第3个点保持不变
                            buffer.add(size - 3, p3);
                            int tmpLater = size + 1;
                            buffer.remove(tmpLater - 3);

                            output.add(p3);
                            return output;

                        }
                        // The same band with a bent neighbour but a straight line through any of
                        // four outer triples is flattened as a bump.
                        if (ang234 > 90 && ang234 < 120 && (ang123 < 150 || ang345 < 150) && (
                                angleAt(p1, p2, p4) > 150 ||
                                        angleAt(p1, p2, p5) > 150 ||
                                        angleAt(p1, p4, p5) > 150 ||
                                        angleAt(p2, p4, p5) > 150)
                        ) {
                            p3 = shiftForward(p1, p2, p3);

                            buffer.add(size - 3, p3);
                            int tmpLater = size + 1;
                            buffer.remove(tmpLater - 3);

                            output.add(p3);
                            return output;

                        }
                        // A 120 to 150 bend at p3 while all four outer triples exceed 150: p1 to
                        // p5 run almost straight, so p3 is only a kink.
                        if (ang234 > 120 && ang234 < 150 && ang123 < 150 && ang345 < 150 &&
                                angleAt(p1, p2, p4) > 150 && angleAt(p2, p4, p5) > 150 &&
                                angleAt(p1, p2, p5) > 150 && angleAt(p1, p4, p5) > 150) {
                            p3 = shiftForward(p1, p2, p3);

                            buffer.add(size - 3, p3);
                            int tmpLater = size + 1;
                            buffer.remove(tmpLater - 3);

                            output.add(p3);
                            return output;

                        }
                        if (ang234 > 60 && ang234 < 120 && ang345 > 90 && (
                                ang123 < 150 || ang345 < 150) && (
                                angleAt(p1, p2, p4) > 150 ||
                                        angleAt(p1, p2, p5) > 150 ||
                                        angleAt(p1, p4, p5) > 150 ||
                                        angleAt(p2, p4, p5) > 150)
                        ) {
                            p3 = shiftForward(p1, p2, p3);

                            buffer.add(size - 3, p3);
                            int tmpLater = size + 1;
                            buffer.remove(tmpLater - 3);

                            output.add(p3);
                            return output;

                        }
                        // A 60 to 120 bend between two straight neighbours, where p1-p2-p4 or
                        // p2-p4-p5 is over 160.
                        if (ang234 < 120 && ang234 > 60 && ang123 > 150 && ang345 > 150 && (
                                angleAt(p1, p2, p4) > 160 ||
                                        angleAt(p2, p4, p5) > 160)
                        ) {
                            p3 = shiftForward(p1, p2, p3);

                            buffer.add(size - 3, p3);
                            int tmpLater = size + 1;
                            buffer.remove(tmpLater - 3);

                            output.add(p3);
                            return output;

                        }
                        // A bend under 90 next to a straight neighbour, where either outer triple
                        // is over 120.
                        if (ang234 < 90 && (ang123 > 150 || ang345 > 150) && (
                                angleAt(p1, p2, p4) > 120 ||
                                        angleAt(p2, p4, p5) > 120)
                        ) {
                            p3 = shiftForward(p1, p2, p3);

                            buffer.add(size - 3, p3);
                            int tmpLater = size + 1;
                            buffer.remove(tmpLater - 3);

                            output.add(p3);
                            return output;

                        }
                        // Both neighbours and all four outer triples over 160 with p3 under 150.
                        if (ang234 < 150 && ang123 > 150 && ang345 > 150 && (
                                angleAt(p1, p2, p4) > 160.0 &&
                                        angleAt(p1, p2, p5) > 160.0 &&
                                        angleAt(p1, p4, p5) > 160.0 &&
                                        angleAt(p2, p4, p5) > 160.0)
                        ) {
                            p3 = shiftForward(p1, p2, p3);

                            buffer.add(size - 3, p3);
                            int tmpLater = size + 1;
                            buffer.remove(tmpLater - 3);

                            output.add(p3);
                            return output;

                        }
                        if (ang234 < 150 && (ang123 > 150 || ang345 > 150) && (
                                angleAt(p1, p2, p4) > 150 &&
                                        angleAt(p1, p2, p5) > 150 &&
                                        angleAt(p1, p4, p5) > 150 &&
                                        angleAt(p2, p4, p5) > 150)
                        ) {
                            p3 = shiftForward(p1, p2, p3);

                            buffer.add(size - 3, p3);
                            int tmpLater = size + 1;
                            buffer.remove(tmpLater - 3);

                            output.add(p3);
                            return output;

                        }
                        // The angle group reads as (p1-p2-p4 and p1-p2-p5 over 160) or (p1-p4-p5
                        // and p2-p4-p5 over 160).
                        if (ang234 > 150 && ang234 < 160 && ang123 > 160 && ang345 > 150 && (
                                angleAt(p1, p2, p4) > 160 &&
                                        angleAt(p1, p2, p5) > 160 ||
                                        angleAt(p1, p4, p5) > 160 &&
                                                angleAt(p2, p4, p5) > 160)
                        ) {
                            p3 = shiftForward(p1, p2, p3);

                            buffer.add(size - 3, p3);
                            int tmpLater = size + 1;
                            buffer.remove(tmpLater - 3);

                            output.add(p3);
                            return output;

                        }
                        // By precedence the last test stands alone: p2-p4-p5 over 170 collapses p3
                        // whatever ang234 is.
                        if (ang234 < 150 && angleAt(p1, p2, p4) > 170
                                || angleAt(p2, p4, p5) > 170) {
                            p3 = shiftForward(p1, p2, p3);

                            buffer.add(size - 3, p3);
                            int tmpLater = size + 1;
                            buffer.remove(tmpLater - 3);

                            output.add(p3);
                            return output;

                        }
                        // Needs both segments around p3 over 0.5; the angle group is grouped as in
                        // the test above.
                        if (l23 > 0.5 && l34 > 0.5 && ang234 > 120 && ang234 < 160 &&
                                (ang123 < 150 || ang345 < 150) && (
                                angleAt(p1, p2, p4) > 160.0 &&
                                        angleAt(p1, p2, p5) > 160.0 ||
                                        angleAt(p1, p4, p5) > 160.0 &&
                                                angleAt(p2, p4, p5) > 160.0)
                        ) {
                            p3 = shiftForward(p1, p2, p3);

                            buffer.add(size - 3, p3);
                            int tmpLater = size + 1;
                            buffer.remove(tmpLater - 3);

                            output.add(p3);
                            return output;


                        }
                    }
                }
            }
        }

        // Reached when no dense-corner branch returned. Both segments around p3 exceed minSpacing
        // and p3 bends between 60 and 120; if any of the four outer tests passes, p3 is collapsed
        // onto p2.
        if (l23 > minSpacing && l34 > minSpacing &&
                ang234 > 60 && ang234 < 120 &&
                (angleAt(p1, p2, p4) > 150 ||
                        angleAt(p1, p2, p5) < 150 ||
                        angleAt(p1, p4, p5) > 150 ||
                        angleAt(p2, p4, p5) > 150)
        ) {
            //直角的情况
            p3 = shiftForward(p1, p2, p3);

            buffer.add(size - 3, p3);
            int tmpLater = size + 1;
            buffer.remove(tmpLater - 3);

            output.add(p3);
            return output;


        } else if (l23 > minSpacing && l34 > minSpacing &&
                ang234 < 60 && l12 < 1 && l23 < 1) {
            p3 = shiftForward(p1, p2, p3);

            buffer.add(size - 3, p3);
            int tmpLater = size + 1;
            buffer.remove(tmpLater - 3);

            output.add(p3);
            return output;

        } else if (l23 > minSpacing && l23 < 1 &&
                l34 > minSpacing &&
                angleAt(p1, p2, p5) > 120) {
            p3 = shiftForward(p1, p2, p3);

            shiftForward(p2, p3, p4);

            buffer.add(size - 3, p3);
            int tmpLater = size + 1;
            buffer.remove(tmpLater - 3);
            buffer.add(size - 2, p3);
            buffer.remove(tmpLater - 2);

            output.add(p3);
            return output;

        } else if ((l23 > minSpacing ||
                l34 > minSpacing) &&
                ang234 < 90 && (
                angleAt(p1, p2, p4) > 150 ||
                        angleAt(p1, p2, p5) < 150 ||
                        angleAt(p1, p4, p5) > 150 ||
                        angleAt(p2, p4, p5) > 150)
        ) {
            // A long segment on either side of p3 with a bend under 90 and any outer test passing
            // also collapses p3.
            p3 = shiftForward(p1, p2, p3);

            buffer.add(size - 3, p3);
            int tmpLater = size + 1;
            buffer.remove(tmpLater - 3);

            output.add(p3);
            return output;
        }


        // 返回第三个点
        output.add(p3);

        // When no rule matched, p3 leaves unchanged.
        return output;
    }

    /**
     * 删除抬笔时的小笔画，点数很少，普通的方式
     *
     * @param output 处理结果数组
     * @param buffer 当前笔画的点
     * @return 处理结果数组
     */
    private List<StrokePoint> smoothShort(List<StrokePoint> output, List<StrokePoint> buffer) {
        StrokePoint p5;
        StrokePoint p4;
        StrokePoint p3;
        StrokePoint p2;
        StrokePoint p1;
        // 笔画在窗口大小以内，一次处理
        if (buffer.size() == 1) {
            // A lone point is emitted unchanged.
            output.add(buffer.get(0));
            return output;
        } else if (buffer.size() == 2) {
            p1 = buffer.get(0);
            p2 = buffer.get(1);

            // Two points more than 4 apart are collapsed: p2 is set to p1 plus one 1/128 step in
            // each axis, so the stroke comes out as a dot. Example: p1 at xInt 3, xFrac 10 gives
            // p2 xInt 3, xFrac 11.
            if (distance(buffer.get(0), buffer.get(1)) > 4) {
                p2.xInt = p1.xInt;
                p2.xFrac = p1.xFrac + 1;
                p2.yInt = p1.yInt;
                p2.yFrac = p1.yFrac + 1;
            }
            // The buffer is rebuilt from the same objects; addPoint clears it as soon as this
            // returns.
            buffer.clear();
            buffer.add(p1);
            buffer.add(p2);
            output.add(p1);
            output.add(p2);

            return output;
        } else if (buffer.size() == 3) {

            p1 = buffer.get(0);
            p2 = buffer.get(1);
            p3 = buffer.get(2);

            // With three points the rules depend on which of the two segments exceed minSpacing.
            float l12 = distance(p1, p2);
            float l23 = distance(p2, p3);
            slope(p1, p2);
            slope(p2, p3);
            float ang123 = angleAt(p1, p2, p3);
            // Long then short with a bend under 120 and a ratio over 5 pulls p1 onto p2. Two long
            // segments of nearly equal length with a bend under 120, or any bend under 30, put p2
            // at the midpoint of p1 and p3.
            if (l12 > minSpacing) {
                if (l23 < minSpacing) {
                    if (ang123 < 120) {
                        if (l12 > l23 * 5) {

                            p1 = shiftBackward(p1, p2, p3);

                        }
                    }
                } else {
                    if (ang123 < 120 && Math.abs(l12 - l23) < 1 || ang123 < 30) {

                        // setMidpoint ignores p2's old position: with p1 at (0,0) and p3 at (3,1),
                        // p2 becomes xInt 1, xFrac 64, yInt 0, yFrac 64.
                        p2 = setMidpoint(p1, p2, p3);

                    }
                }
            } else if (l23 > minSpacing) {
                // Short then long: p3 folds onto p2 when the second segment is over 5 times the
                // first with a bend under 150, or over 10 times a first segment shorter than 1.
                if (ang123 < 150 && l23 > l12 * 5 ||
                        l12 < 1 && l23 > 10 * l12
                ) {
                    p3 = shiftForward(p1, p2, p3);

                }
            } else {
                // Both segments short: whichever one is over ten times the other has its outer
                // point pulled in, provided the bend is under 120.
                if (ang123 < 120 && l12 > l23 * 10) {
                    p1 = shiftBackward(p1, p2, p3);
                }
                if (ang123 < 120 && l23 > 10 * l12) {
                    p3 = shiftForward(p1, p2, p3);
                }
            }

            // These tests reuse the lengths and angle measured before any of the moves above.
            if (l12 > l23 * 5 && ang123 < 90 && l23 < 1) {
                // 折线角度很小且第2条边很短，微调第3个点
                p3 = shiftForward(p1, p2, p3);

            }

            // The same test in the other direction for a tiny first segment: p1 is pulled onto p2.
            if (l23 > 5 * l12 && ang123 < 90 && l12 < 1) {
                p1 = shiftBackward(p1, p2, p3);

            }

            buffer.clear();
            buffer.add(p1);
            buffer.add(p2);
            buffer.add(p3);
            output.add(p1);
            output.add(p2);
            output.add(p3);

            return output;
        } else if (buffer.size() == 4) {
            p1 = buffer.get(0);
            p2 = buffer.get(1);
            p3 = buffer.get(2);
            p4 = buffer.get(3);

            // Four points: only the lengths and the bends at p2 and p3 are measured.
            float l12 = distance(p1, p2);
            float l23 = distance(p2, p3);
            float l34 = distance(p3, p4);
            float ang123 = angleAt(p1, p2, p3);
            float ang234 = angleAt(p2, p3, p4);

            if (l12 < minSpacing) {
                if (l23 > minSpacing) {
                    if (l34 < minSpacing) {
                        // A long middle segment between two short ones, with a bend at p2 under
                        // 150 or over ten times both neighbours, ends the stroke at p2: its state
                        // becomes up and its flags 0, while p3 and p4 keep their states.
                        if (ang123 < 150 || l23 > l12 * 10 && l23 > l34 * 10
                        ) {
                            p2.flags = 0;
                            p2.state = StrokePoint.PenState.PEN_UP;


                        }
                    } else {
                        // Long p2-p3 and p3-p4 folding under 80 put p3 at the midpoint of p2 and
                        // p4.
                        if (ang234 < 80) {
                            p3 = setMidpoint(p2, p3, p4);

                        }
                    }
                } else {
                    // Short, short, long with a bend at p3 under 150 pull p4 onto p3.
                    if (l34 > minSpacing && ang234 < 150) {

                        p4 = shiftForward(p2, p3, p4);

                    }

                }

            } else {
                if (l23 < minSpacing) {
                    // A long first segment followed by two short ones, with a bend at p2 under
                    // 150, pulls p1 onto p2.
                    if (l34 < minSpacing && ang123 < 150) {
                        p1 = shiftBackward(p1, p2, p3);

                    }
                } else if (l34 < minSpacing) {

                    if (ang123 < 120) {
                        p2 = setMidpoint(p1, p2, p3);

                    }
                } else {
                    // Three long segments: each bend under 120 is rounded by moving its point to
                    // the midpoint of its neighbours. The second call reads the p2 the first may
                    // have moved.
                    if (ang123 < 120) {
                        p2 = setMidpoint(p1, p2, p3);
                    }

                    if (ang234 < 120) {
                        p3 = setMidpoint(p2, p3, p4);

                    }
                }
            }

            // Uses the lengths and angles measured at the start, except angleAt(p1, p3, p4), which
            // sees any points moved above.
            if (ang123 < 120 && (angleAt(p1, p3, p4) < 120 || l12 < 1) &&
                    ang234 > 150) {
                p1 = shiftBackward(p1, p2, p3);

            }

            // Three tiny segments, straight at p2 but sharp at p3, pull p4 onto p3.
            if (l12 < 1 && l23 < 1 && l34 < 1 && ang123 > 150 && ang234 < 90) {
                p4 = shiftForward(p2, p3, p4);

            }

            buffer.clear();
            buffer.add(p1);
            buffer.add(p2);
            buffer.add(p3);
            buffer.add(p4);
            output.add(p1);
            output.add(p2);
            output.add(p3);
            output.add(p4);

            return output;
        } else if (buffer.size() == 5) {
            p1 = buffer.get(0);
            p2 = buffer.get(1);
            p3 = buffer.get(2);
            p4 = buffer.get(3);
            p5 = buffer.get(4);

            // Five points: nested tests on which segments exceed minSpacing choose the moves. A
            // second pass further down measures again after those moves.
            float l12 = distance(p1, p2);
            float l23 = distance(p2, p3);
            float l34 = distance(p3, p4);
            float l45 = distance(p4, p5);
            float ang123 = angleAt(p1, p2, p3);
            float ang234 = angleAt(p2, p3, p4);
            float ang345 = angleAt(p3, p4, p5);
            slope(p1, p2);
            slope(p2, p3);
            slope(p3, p4);
            slope(p4, p5);

            if (l12 < minSpacing) {
                if (l23 < minSpacing) {
                    if (l34 < minSpacing) {
                        if (l45 < minSpacing) {
                            // All four segments are short.
                            if (ang123 < 120) {
                                if (angleAt(p1, p3, p4) > 120) {
                                    p2 = shiftBackward(p2, p3, p4);

                                }
                                // angleLimit marks p3 as nearly straight. The bend at p2 is
                                // measured again because p2 may just have moved.
                                if (ang234 > angleLimit && angleAt(p1, p2, p3) < 120) {
                                    p1 = shiftBackward(p1, p2, p3);

                                }
                            }

                            // A bend at p4 under 120 pulls p4 onto p3 when p2-p3-p5 is straight or
                            // p2 bends under 150.
                            if (ang345 < 120 && (angleAt(p2, p3, p5) > 150 || ang123 < 150)) {

                                p4 = shiftForward(p2, p3, p4);

                            }
                            if (ang234 < 60) {
                                p3 = setMidpoint(p2, p3, p4);
                            }
                            // Grouped as (ang234 < 120 with p1-p2-p4 and p1-p2-p5 over 150) or
                            // (p1-p4-p5 and p2-p4-p5 over 150).
                            if (ang234 < 120 &&
                                    angleAt(p1, p2, p4) > 150 &&
                                    angleAt(p1, p2, p5) > 150 ||
                                    angleAt(p1, p4, p5) > 150 &&
                                            angleAt(p2, p4, p5) > 150) {
                                p3 = shiftForward(p1, p2, p3);
                            }
                        } else {
                            // Three short segments and a long last one.
                            if (ang345 < 150) {
                                p5 = shiftForward(p3, p4, p5);

                            }
                            if (ang123 < 120) {
                                p2 = shiftBackward(p2, p3, p4);

                            }
                            // 第3个点移到直线p1p2与直线p4p5的交点
                            if (ang234 < 120) {
                                // lineIntersectX and lineIntersectY return the crossing of line
                                // p1p2 with line p4p5. The float is split into an int part and a
                                // 1/128 fraction, both truncated toward zero, so 2.75 becomes xInt
                                // 2, xFrac 96.
                                float lx = lineIntersectX(p1, p2, p4, p5);
                                float ly = lineIntersectY(p1, p2, p4, p5);
                                p3.yInt = (int) ly;
                                p3.yFrac = (int) ((ly - p3.yInt) * 128);
                                p3.xInt = (int) lx;
                                p3.xFrac = (int) ((lx - p3.xInt) * 128);

                            }

                        }
                    } else if (l45 > minSpacing) {
                        // Short, short, long, long: a bend at p4 under 80 puts p4 at the midpoint
                        // of p3 and p5.
                        if (ang345 < 80) {
                            p4 = setMidpoint(p3, p4, p5);
                        }
                        if (ang123 < 120) {
                            p2 = shiftBackward(p2, p3, p4);
                        }
                    }
                } else if (l34 < minSpacing) {
                    // Short, long, short: a long last segment with a bend under 150 pulls p5 in;
                    // otherwise a bend at p4 under 120 pulls p4 onto p3.
                    if (l45 > minSpacing) {
                        if (ang345 < 150) {
                            p5 = shiftForward(p3, p4, p5);
                        }
                    } else {
                        if (ang345 < 120) {
                            p4 = shiftForward(p2, p3, p4);
                        }
                    }
                } else if (l45 < minSpacing) {
                    // Short first, long second and third, short last: a bend at p3 under 80
                    // centres p3.
                    if (ang234 < 80) {
                        p3 = setMidpoint(p2, p3, p4);
                    }
                } else {
                    // 2条长直线，第3个点移到两条直线的交点
                    if (ang234 < 80) {
                        float lx = lineIntersectX(p1, p2, p4, p5);
                        float ly = lineIntersectY(p1, p2, p4, p5);
                        p3.yInt = (int) ly;
                        p3.yFrac = (int) ((ly - p3.yInt) * 128);
                        p3.xInt = (int) lx;
                        p3.xFrac = (int) ((lx - p3.xInt) * 128);
                    }

                    // The angle at p4 is measured again after p3 may have moved to the crossing.
                    if (angleAt(p3, p4, p5) < 150) {
                        p5 = shiftForward(p3, p4, p5);
                    }
                }
            } else {
                if (l23 < minSpacing) {
                    // A long first segment and a short second pull p1 in when p2 bends under 150
                    // but p3 runs straight, or when the first is over ten times the second.
                    if (ang123 < 150 && ang234 > 150 ||
                            l12 > l23 * 10) {
                        p1 = shiftBackward(p1, p2, p3);

                    }

                    if (l34 < minSpacing) {
                        if (l45 < minSpacing) {
                            if (ang234 < 120) {
                                float lx = lineIntersectX(p1, p2, p4, p5);
                                float ly = lineIntersectY(p1, p2, p4, p5);
                                p3.yInt = (int) ly;
                                p3.yFrac = (int) ((ly - p3.yInt) * 128);
                                p3.xInt = (int) lx;
                                p3.xFrac = (int) ((lx - p3.xInt) * 128);

                            }

                            if (ang345 < 120) {
                                p4 = shiftForward(p2, p3, p4);

                            }
                        } else if (ang345 < 150) {
                            p5 = shiftForward(p3, p4, p5);

                        }
                    } else if (l45 > minSpacing &&
                            ang345 < 80) {
                        // A long last segment after a long third one, folding under 80 at p4,
                        // centres p4.
                        p4 = setMidpoint(p3, p4, p5);
                    }
                } else if (l34 < minSpacing) {
                    // Long first and second segments, short third: a bend at p2 under 80 centres
                    // p2.
                    if (ang123 < 80) {
                        p2 = setMidpoint(p1, p2, p3);

                    }

                    if (l45 < minSpacing) {
                        if (ang345 < 120) {
                            p4 = shiftForward(p2, p3, p4);
                        }

                    } else if (ang345 < 150) {
                        p5 = shiftForward(p3, p4, p5);

                    }
                }
            }

            // All four segments long: pull p1 in when only p2 bends, pull p5 in when only p4
            // bends, and centre p3 when it is a spike under 60 between straight outer lines.
            if (l12 > minSpacing && l23 > minSpacing &&
                    l34 > minSpacing && l45 > minSpacing) {
                if ((ang123 < 150 || l12 > l23 * 4) && ang234 > 150 &&
                        ang345 > 150) {
                    p1 = shiftBackward(p1, p2, p3);

                }

                if (ang123 > 150 && ang234 > 150 && ang345 < 120) {
                    p5 = shiftForward(p3, p4, p5);

                }

                if (angleAt(p1, p2, p4) > 150 && ang234 < 60 && angleAt(p2, p4, p5) > 150) {
                    p3 = setMidpoint(p2, p3, p4);

                }

            }

            // tps1 to tps5 are the same objects as p1 to p5, so these lengths and angles are
            // measured after every move above.
            if (buffer.size() == 5) {
                StrokePoint tps1 = buffer.get(0);
                StrokePoint tps2 = buffer.get(1);
                StrokePoint tps3 = buffer.get(2);
                StrokePoint tps4 = buffer.get(3);
                StrokePoint tps5 = buffer.get(4);

                float sl12 = distance(tps1, tps2);
                float sl23 = distance(tps2, tps3);
                float sl34 = distance(tps3, tps4);
                float sl45 = distance(tps4, tps5);
                angleAt(p1, p2, p3);
                float sang234 = angleAt(p2, p3, p4);
                float sang345 = angleAt(p3, p4, p5);

                // Two long segments around a bend at p3 under 120 collapse p3 onto p2.
                if (sl23 > minSpacing & sl34 > minSpacing && sang234 < 120) {
                    p3 = shiftForward(tps1, tps2, tps3);
                }

                // Long second and fourth segments with a bend under 120 at p3 or p4: p3 goes onto
                // p2, then p4 onto the moved p3.
                if (sl23 > minSpacing & sl45 > minSpacing
                        && (sang234 < 120 || sang345 < 120)) {
                    // 折线夹角小，则压点
                    p3 = shiftForward(tps1, tps2, tps3);
                    p4 = shiftForward(tps2, tps3, tps4);
                }

                // An angle from p1 under 60 means p4 lies back beside p1. p3 then moves just
                // before p4, and p2 just before the moved p3.
                if (sl12 > minSpacing && sl34 > minSpacing && (
                        // 平行线
                        angleAt(tps1, tps2, tps4) < 60 ||
                                angleAt(tps1, tps3, tps4) < 60)
                ) {
                    p3 = shiftBackward(p3, p4, p5);
                    p2 = shiftBackward(p2, p3, p4);

                }
            }

            // All five points are emitted in stroke order, as the same objects the buffer holds.
            buffer.clear();
            buffer.add(p1);
            buffer.add(p2);
            buffer.add(p3);
            buffer.add(p4);
            buffer.add(p5);
            output.add(p1);
            output.add(p2);
            output.add(p3);
            output.add(p4);
            output.add(p5);

            return output;
        }

        // A buffer of zero or more than five points falls through and adds nothing.
        return output;
    }

    /**
     * 笔画结束时，清除窗口中剩余的点，收笔的3个点
     *
     * @param output 处理结果数组
     * @param buffer 当前笔画的点
     * @return 处理结果数组
     */
    private List<StrokePoint> flushWindow(List<StrokePoint> output, List<StrokePoint> buffer) {
        StrokePoint p4;
        StrokePoint p5;
        StrokePoint p3;
        StrokePoint p2;
        StrokePoint p1;

        // The five points read here end with the up point; p3, p4 and p5 are the three not yet
        // emitted.
        int size = buffer.size();
        p3 = buffer.get(size - 3);//窗口的第三个点，即当前点
        p2 = buffer.get(size - 4);
        p1 = buffer.get(size - 5);
        p4 = buffer.get(size - 2);// 后面两个点
        p5 = buffer.get(size - 1);

        // 各个点之间的间距
        float l12 = distance(p1, p2);
        float l23 = distance(p2, p3);
        float l34 = distance(p3, p4);
        float l45 = distance(p4, p5);

        // 记录当前点、及其下一点的角度和线性
        float ang123 = angleAt(p1, p2, p3);
        float ang234 = angleAt(p2, p3, p4);//23线段与第34线段夹角
        float ang345 = angleAt(p3, p4, p5);

        slope(p1, p2);
        slope(p2, p3);
        slope(p3, p4);
        slope(p4, p5);

        // Uses the same p3 group rule as the window. In addition, p4 takes p2's group when they
        // differ, and p5 does too if it also differs, so the tail ends in one group.
        if (p2.group != p4.group ||
                p3.group != p2.group &&
                        p3.group != p4.group) {
            p3.group = p1.group;

            // 当前点不等于下一点的组时
            if (p2.group != p4.group) {
                p4.group = p2.group;

                // 再下一个点也不等于时
                if (p2.group != p5.group) {
                    p5.group = p2.group;

                }
            }
        }

        // A nearly straight tail, or a third segment between 0.001 and 0.1 after two straight
        // bends, emits p3, p4 and p5 unchanged.
        if (ang123 > 160 && ang234 > 160 &&
                (ang345 > 160 || l34 < 0.1 && l34 > 0.001)) {

            // The last three entries are removed through removeAll and appended again as p3, p4,
            // p5; addPoint clears the buffer as soon as this returns.
            List<StrokePoint> tem = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                tem.add(buffer.get(size - 3 + i));
            }

            buffer.removeAll(tem);
            buffer.add(p3);
            buffer.add(p4);
            buffer.add(p5);

            output.add(p3);
            output.add(p4);
            output.add(p5);

            return output;
        }

        // Short p2-p3. The tests below may pull p3 onto p2, p4 onto p3 or p5 onto p4. Unlike the
        // window they do not return early, so later angle tests see points that earlier ones
        // moved.
        if (l23 < minSpacing) {
            if (l34 < minSpacing) {
                if (l23 > tolerance * 0.2) {
                    // tolerance * 0.2 is 0.1, so both segments around p3 must exceed it.
                    if (l34 > tolerance * 0.2 && l34 > tolerance * 0.2 && ang234 < 150
                            && (angleAt(p1, p2, p4) > 120 || angleAt(p2, p4, p5) > 120)
                            && (ang123 < 150 || ang345 < 150) && ang345 > 90
                    ) {
                        p3 = shiftForward(p1, p2, p3);

                    }
                }

                if (l45 < minSpacing && l23 > tolerance * 0.2) {
                    if (l34 > tolerance * 0.2 && l34 > tolerance * 0.2) {
                        if (ang345 > 90) {

                            // With p4 bending by over 90, each band of ang234 below collapses p3
                            // when the outer triples show a straight line through it.
                            if (ang234 > 120 && ang234 < 135 &&
                                    angleAt(p1, p2, p4) > 150 &&
                                    angleAt(p1, p2, p5) > 150 &&
                                    angleAt(p1, p4, p5) > 150 &&
                                    angleAt(p2, p4, p5) > 150
                            ) {
                                p3 = shiftForward(p1, p2, p3);

                            }

                            if (ang234 > 90 && ang234 < 120 &&
                                    (angleAt(p1, p2, p4) > 150 &&
                                            angleAt(p1, p2, p5) > 150 ||
                                            angleAt(p1, p4, p5) > 150 &&
                                                    angleAt(p2, p4, p5) > 150)
                            ) {
                                p3 = shiftForward(p1, p2, p3);

                            }


                            if (ang234 > 30 && ang234 < 90 &&
                                    (angleAt(p1, p2, p4) > 150 &&
                                            angleAt(p1, p2, p5) > 150 ||
                                            angleAt(p1, p4, p5) > 150 &&
                                                    angleAt(p2, p4, p5) > 150)
                            ) {

                                p3 = shiftForward(p1, p2, p3);

                            }

                            if (ang234 < 30 && (
                                    angleAt(p1, p2, p4) > 150 ||
                                            angleAt(p1, p2, p5) > 150 ||
                                            angleAt(p1, p4, p5) > 150 ||
                                            angleAt(p2, p4, p5) > 150)
                            ) {

                                p3 = shiftForward(p1, p2, p3);

                            }
                        }

                        // The same band tests for p4: when p4 is the kink, it is pulled onto p3.
                        if (ang345 > 120 && ang345 < 135 && ang234 < 150 &&
                                ang123 > 150 &&
                                angleAt(p1, p2, p5) > 150 && angleAt(p2, p3, p5) > 150 &&
                                angleAt(p1, p3, p5) > 150
                        ) {
                            p4 = shiftForward(p2, p3, p4);

                        }
                        // angleAt measures at its middle argument, so these six calls check the
                        // angles of triangles on p2, p3 and p5 at different corners.
                        if (ang345 > 90 && ang345 < 120 && ang234 < 150 &&
                                (angleAt(p2, p3, p5) > 150 || angleAt(p1, p3, p5) > 150 ||
                                        angleAt(p2, p5, p3) > 150 || angleAt(p5, p2, p3) > 150 ||
                                        angleAt(p3, p2, p5) > 150 || angleAt(p3, p5, p2) > 150)
                        ) {
                            p4 = shiftForward(p2, p3, p4);

                        }


                        if (ang345 > 30 && ang345 < 90 && ang234 < 150 &&
                                (angleAt(p1, p2, p3) > 120 || angleAt(p1, p3, p5) > 150 ||
                                        angleAt(p2, p5, p3) > 150 || angleAt(p5, p2, p3) > 150 ||
                                        angleAt(p3, p2, p5) > 150 || angleAt(p3, p5, p2) > 150)
                        ) {
                            p4 = shiftForward(p2, p3, p4);

                        }

                        // A hairpin at p4 under 30 whose ends p3 and p5 are under 1 apart pulls p4
                        // onto p3.
                        if (ang345 < 30 && distance(p3, p5) < 1 && ang234 < 150) {
                            p4 = shiftForward(p2, p3, p4);

                        }

                        // A last segment over ten times the one before it, with a 120 to 150 bend
                        // at p4, pulls p5 onto p4.
                        if (l45 > 10 * l34 && ang345 < 150 && ang345 > 120) {
                            p5 = shiftForward(p3, p4, p5);
                        }

                        if (l34 > l23 * 3 && angleAt(p3, p4, p5) < 120 && angleAt(p2, p3, p4) > 150
                                && (angleAt(p1, p2, p4) > 150 || angleAt(p1, p3, p4) > 150)) {
                            p5 = shiftForward(p3, p4, p5);
                        }
                    }
                }

                // A long final segment after a short one pulls p5 onto p4. Example: l34 0.3 and
                // l45 10 pass because 10 > 30 * 0.3.
                if (l45 > minSpacing) {
                    // 山峰、微锐角点，尖平
                    if ((l45 > l34 * 20 ||
                            ang345 < 150 && l45 > 5 * l34) && ang234 > 120 ||
                            l45 > 30 * l34 ||
                            l12 < 1 && l23 < 1 && l34 < 1 && l45 > 8 && ang345 < 140 ||
                            l45 > 20 && l34 < 2 && ang345 < 120
                    ) {

                        p5 = shiftForward(p3, p4, p5);

                    }
                }
            } else if (l45 < minSpacing) {
                // A long p3 to p4 segment between two short ones, with a bend at p2 under 150
                // degrees, marks p3 as an up.
                if (ang123 < 150) {
                    p3.flags = 0;
                    p3.state = StrokePoint.PenState.PEN_UP;
                }
            } else {
                // Long p3-p4 and p4-p5: a bend at p4 under 120, with a wide angle in the p2-p3-p5
                // triangle, centres p4 between p3 and p5.
                if (ang345 < 120 && (
                        angleAt(p2, p3, p5) > 120 || angleAt(p5, p2, p3) > 120 ||
                                angleAt(p2, p5, p3) > 120)) {
                    p4 = setMidpoint(p3, p4, p5);
                }

                // A bend at p4 between 80 and 150 then pulls p5 onto p4 as it now stands.
                if (ang345 < 150 && ang345 > 80) {
                    p5 = shiftForward(p3, p4, p5);
                }

                if (ang345 < 30) {
                    p4 = shiftForward(p2, p3, p4);
                }
            }

        } else if (l34 < minSpacing) {
            // Long p2-p3 and short p3-p4: a bend at p2 under 150 splits the stroke by making p2 an
            // up with flags 0.
            if (ang123 < 150) {
                p2.flags = 0;
                p2.state = StrokePoint.PenState.PEN_UP;
            }
            if (l45 < minSpacing) {
                if (ang345 < 120) {
                    p4 = shiftForward(p2, p3, p4);
                }
            } else {
                // A long last segment in this case always pulls p5 onto p4.
                p5 = shiftForward(p3, p4, p5);
            }
        } else {
            if (l45 < minSpacing) {
                if (ang234 < 80) {
                    // setMidpoint(p2, p3, p5) places p3 halfway between p2 and p5, not between p2
                    // and p4.
                    p3 = setMidpoint(p2, p3, p5);
                }
            } else {
                if (ang234 < 80) {
                    p3 = setMidpoint(p2, p3, p5);
                }

                // Here p5 moves when p2-p4-p5 bends under 150, not only when the bend at p4 itself
                // is sharp.
                if (angleAt(p2, p4, p5) < 150) {
                    p5 = shiftForward(p3, p4, p5);
                }
            }
        }


        List<StrokePoint> tem = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            tem.add(buffer.get(size - 3 + i));
        }

        buffer.removeAll(tem);

        buffer.add(p3);
        buffer.add(p4);
        buffer.add(p5);

        // These are the last three points of the stroke.
        output.add(p3);
        output.add(p4);
        output.add(p5);

        return output;
    }

    /*
    求两条直线交点的x坐标
    */
    private float lineIntersectX(StrokePoint p1, StrokePoint p2,
                                 StrokePoint p3, StrokePoint p4) {
        // Converts all four points from fixed point to float; k1 over k2 is the x of the crossing
        // of line p1p2 with line p3p4. Example: (0,0)-(1,1) and (0,2)-(2,0) give k1 -4 and k2 -4,
        // so x is 1. Parallel lines make k2 zero, and float division then gives an infinity or
        // NaN.
        float fx1 = p1.xInt + p1.xFrac / 128f;
        float fy1 = p1.yInt + p1.yFrac / 128f;
        float fx2 = p2.xInt + p2.xFrac / 128f;
        float fy2 = p2.yInt + p2.yFrac / 128f;
        float fx3 = p3.xInt + p3.xFrac / 128f;
        float fy3 = p3.yInt + p3.yFrac / 128f;
        float fx4 = p4.xInt + p4.xFrac / 128f;
        float fy4 = p4.yInt + p4.yFrac / 128f;

        float k1 = (fx2 - fx1) * (fx3 - fx4) * (fy3 - fy1) - fx3 * (fx2 - fx1) * (fy3 - fy4) + fx1 * (fy2 - fy1) * (fx3 - fx4);
        float k2 = (fy2 - fy1) * (fx3 - fx4) - (fx2 - fx1) * (fy3 - fy4);

        return k1 / k2;
    }

    /*
    求两条直线交点的y坐标
    */
    private float lineIntersectY(StrokePoint p1, StrokePoint p2,
                                 StrokePoint p3, StrokePoint p4) {
        float fx1 = p1.xInt + p1.xFrac / 128f;
        float fy1 = p1.yInt + p1.yFrac / 128f;
        float fx2 = p2.xInt + p2.xFrac / 128f;
        float fy2 = p2.yInt + p2.yFrac / 128f;
        float fx3 = p3.xInt + p3.xFrac / 128f;
        float fy3 = p3.yInt + p3.yFrac / 128f;
        float fx4 = p4.xInt + p4.xFrac / 128f;
        float fy4 = p4.yInt + p4.yFrac / 128f;

        // For the same example k1 is 4 and k2 is 4, giving y 1. This k2 is the negative of the one
        // used for x, and k1 carries the matching sign.
        float k1 = (fx3 - fx1) * ((fy2 - fy1) * (fy3 - fy4)) - fy3 * (fy2 - fy1) * (fx3 - fx4) + fy1 * (fx2 - fx1) * (fy3 - fy4);
        float k2 = (fx2 - fx1) * (fy3 - fy4) - (fy2 - fy1) * (fx3 - fx4);
        return k1 / k2;
    }

    /**
     * 两点间的距离函数
     */
    private float distance(StrokePoint p1, StrokePoint p2) {
        // Euclidean distance after joining the int and 1/128 parts; (0,0) to (3,4) gives 5.
        float fx1 = p1.xInt + p1.xFrac / 128f;
        float fy1 = p1.yInt + p1.yFrac / 128f;
        float fx2 = p2.xInt + p2.xFrac / 128f;
        float fy2 = p2.yInt + p2.yFrac / 128f;
        return (float) Math.sqrt(Math.pow((fx1 - fx2), 2) + Math.pow((fy1 - fy2), 2));
    }

    /**
     * 计算三角形夹角大小（角度）
     */
    private float angleAt(StrokePoint p1, StrokePoint p2, StrokePoint p3) {
        int x1 = p1.xInt;
        int x1f = p1.xFrac;
        int y1 = p1.yInt;
        int y1f = p1.yFrac;
        int x2 = p2.xInt;
        int x2f = p2.xFrac;
        int y2 = p2.yInt;
        int y2f = p2.yFrac;
        int x3 = p3.xInt;
        int x3f = p3.xFrac;
        int y3 = p3.yInt;
        int y3f = p3.yFrac;
        float a, b, c;
        // Law of cosines: a and c are the arms at p2 and b is the side opposite it, so the result
        // is the angle at p2 in degrees. Using 3.1415 for pi makes a straight line read about
        // 180.005. If p1 or p3 coincides with p2 the fraction is 0/0, the result is NaN, and every
        // < or > test against it is false.
        a = distance(p1, p2);
        b = distance(p1, p3);
        c = distance(p2, p3);
        return (float) Math.acos((a * a + c * c - b * b) / (a * 2 * c)) * 180 / 3.1415f;
    }

    /**
     * 计算斜率 ,注意计算机y轴
     */
    private float slope(StrokePoint p1, StrokePoint p2) {
        float m = 0;
        float fx1 = p1.xInt + p1.xFrac / 128f;
        float fy1 = p1.yInt + p1.yFrac / 128f;
        float fx2 = p2.xInt + p2.xFrac / 128f;
        float fy2 = p2.yInt + p2.yFrac / 128f;
        // Rise over run between the two points; adding 0.001 to the run keeps a vertical pair from
        // dividing by zero.
        m = (fy1 - fy2) / (fx1 - fx2 + 0.001f);
        return m;
    }

    /**
     * 将p2移到p1与p3的中点
     */
    private StrokePoint setMidpoint(StrokePoint p1, StrokePoint p2, StrokePoint p3) {
        // 前后两个点的中点
        float fx1 = p1.xInt + p1.xFrac / 128f;
        float fy1 = p1.yInt + p1.yFrac / 128f;
        float fx2 = p3.xInt + p3.xFrac / 128f;
        float fy2 = p3.yInt + p3.yFrac / 128f;
        // The average is stored with the fraction truncated toward zero: a midpoint of 1.3 stores
        // xInt 1, xFrac 38.
        float xi = (fx1 + fx2) / 2;
        float yi = (fy1 + fy2) / 2;
        p2.xInt = (int) xi;
        p2.xFrac = (int) ((xi - p2.xInt) * 128);
        p2.yInt = (int) yi;
        p2.yFrac = (int) ((yi - p2.yInt) * 128);
        return p2;
    }

    /**
     * 将p3移到p2加0.01的位置
     */
    private StrokePoint shiftForward(StrokePoint p1, StrokePoint p2, StrokePoint p3) {
        // Truncation toward zero makes the fraction negative for negative values: -0.5 plus 0.01
        // gives xInt 0, xFrac -62.
        float fx2 = p2.xInt + p2.xFrac / 128f + 0.01f;
        float fy2 = p2.yInt + p2.yFrac / 128f + 0.01f;
        p3.xInt = (int) fx2;
        p3.xFrac = (int) ((fx2 - p3.xInt) * 128);
        p3.yInt = (int) fy2;
        p3.yFrac = (int) ((fy2 - p3.yInt) * 128);
        return p3;
    }

    /**
     * 将p1移到p2减0.01的位置
     */
    private StrokePoint shiftBackward(StrokePoint p1, StrokePoint p2, StrokePoint p3) {
        // Subtracting 0.01 and truncating drops below p2 by more than 0.01: 10.0 gives 9.99,
        // stored as xInt 9 and xFrac 126, about 9.984.
        float fx2 = p2.xInt + p2.xFrac / 128f - 0.01f;
        float fy2 = p2.yInt + p2.yFrac / 128f - 0.01f;
        p1.xInt = (int) fx2;
        p1.xFrac = (int) ((fx2 - p1.xInt) * 128);
        p1.yInt = (int) fy2;
        p1.yFrac = (int) ((fy2 - p1.yInt) * 128);
        return p1;
    }

    /**
     * 判断两个对象相同
     */
    private boolean samePoint(StrokePoint point1, StrokePoint point2) {
        // Every field listed has to match, with state checked last. Any difference, including a
        // count or flags value that smoothing changed, makes the points distinct.
        if (point1.timeStamp != point2.timeStamp) return false;
        if (point1.pressure != point2.pressure) return false;
        if (point1.width != point2.width) return false;
        if (point1.group != point2.group) return false;
        if (point1.xInt != point2.xInt) return false;
        if (point1.xFrac != point2.xFrac) return false;
        if (point1.yInt != point2.yInt) return false;
        if (point1.yFrac != point2.yFrac) return false;
        if (point1.tag != point2.tag) return false;
        if (point1.count != point2.count) return false;
        if (point1.flags != point2.flags) return false;
        if (point1.selected != point2.selected) return false;
        return point1.state == point2.state;

    }
}
