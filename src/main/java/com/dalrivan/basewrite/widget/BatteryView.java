package com.dalrivan.basewrite.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * The pen's battery: an outline filled to the level while a pen is connected (blue while it
 * reports power on, red at 20% or less), an empty grey outline while none is. A tap goes to the
 * OnBatteryClickListener, from which the pen screens reconnect.
 */
public class BatteryView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean connected;
    private boolean powerOn;
    private int battery;

    public BatteryView(Context context) {
        this(context, null);
    }

    public BatteryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnClickListener(final OnBatteryClickListener listener) {
        super.setOnClickListener(v -> listener.onBatteryClick());
    }

    /**
     * The level is clamped to 0..100 and also given as the content description ("80%"), which is
     * empty while no pen is connected.
     */
    public void updateState(boolean connected, boolean powerOn, int battery) {
        this.connected = connected;
        this.powerOn = powerOn;
        this.battery = Math.max(0, Math.min(100, battery));
        setContentDescription(connected ? this.battery + "%" : null);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float line = h / 10f;
        float tip = w / 12f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(line);
        paint.setColor(connected ? Color.DKGRAY : Color.LTGRAY);
        canvas.drawRect(line / 2, line / 2, w - tip - line / 2, h - line / 2, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(w - tip, h / 3, w, h * 2 / 3, paint);
        if (!connected) {
            return;
        }
        paint.setColor(powerOn ? Color.parseColor("#56B7FF") : battery <= 20 ? Color.parseColor("#FF5858")
                : Color.parseColor("#51B23E"));
        float full = w - tip - line * 3;
        canvas.drawRect(line * 1.5f, line * 1.5f, line * 1.5f + full * battery / 100f, h - line * 1.5f, paint);
    }

    public interface OnBatteryClickListener {
        void onBatteryClick();
    }
}
