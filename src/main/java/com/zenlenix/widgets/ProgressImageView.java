/*
 * Draws a stroked arc of 270 degrees. A ValueAnimator turns the arc's start angle through a full
 * circle each second and redraws the view on every frame. The arc spins only after start is
 * called; stop, or detaching the view from the window, cancels the animator.
 */
package com.zenlenix.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/** A spinning arc: the loading indicator of the base screen's progress overlay. */
public class ProgressImageView extends View {
    /**
     * Stroke paint, 4dp wide, with its colour set through setColor.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private ValueAnimator animator;
    /**
     * Start angle in degrees, 0 to 360, written by the animator and read in onDraw.
     */
    private float angle;

    public ProgressImageView(Context context) {
        this(context, null);
    }

    public ProgressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void start() {
        // Cancels any earlier animator, so repeated start calls never run two at once.
        stop();
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            angle = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the endless animator so it does not keep invalidating a view that has left the
        // window.
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insets the oval by the stroke width so the stroke, which is centred on the path, is not
        // clipped; at density 2 the stroke is 8 px, and a 100 px view gets an oval from 8 to 92.
        float inset = paint.getStrokeWidth();
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(oval, angle, 270f, false, paint);
    }
}
