package com.dalrivan.basewrite.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Draws pen strokes into a bitmap of its own, dot by dot: a dot with index 0 starts a stroke, each
 * later one joins the previous dot, and the line is wider the harder the pen pressed.
 */
public class StrokeDrawer {
    private static final float BASE_WIDTH = 3f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap strokeBitmap;
    private Canvas canvas;
    private float scale = 1f;
    private float lastX;
    private float lastY;

    public StrokeDrawer() {
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setStrokeScale(float scale) {
        this.scale = scale;
    }

    public void setStrokeColor(int color) {
        paint.setColor(color);
    }

    public synchronized void createDrawer(int width, int height) {
        destroyDrawer();
        strokeBitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(strokeBitmap);
    }

    public synchronized void destroyDrawer() {
        if (strokeBitmap != null) {
            strokeBitmap.recycle();
        }
        strokeBitmap = null;
        canvas = null;
    }

    public synchronized void clearDrawer() {
        if (strokeBitmap != null && !strokeBitmap.isRecycled()) {
            strokeBitmap.eraseColor(Color.TRANSPARENT);
        }
    }

    /** Pressure runs from 0 to about 1000; no pressure draws at the base width. */
    public synchronized void drawDot(int index, int pressure, float x, float y) {
        if (canvas == null) {
            return;
        }
        paint.setStrokeWidth(BASE_WIDTH * scale * (1f + Math.max(pressure, 0) / 1000f));
        if (index == 0) {
            canvas.drawPoint(x, y, paint);
        } else {
            canvas.drawLine(lastX, lastY, x, y, paint);
        }
        lastX = x;
        lastY = y;
    }

    public Bitmap getStrokeBitmap() {
        return strokeBitmap;
    }
}
